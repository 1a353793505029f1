/*
 * Lists the user's bound bank cards and lets them be deleted or, when opened for a withdrawal,
 * picked. On each resume refrushDate chooses the source: with the "get money" extra it switches to
 * selection state and copies cards from WalletGetMoneyActivity, otherwise it fetches them from the
 * server; both paths turn each card into a BankCardinfo through resolve, which needs the bank list
 * that initData parses from LockHelper. In normal state a long press opens a bottom popup whose
 * left text deletes the pressed card; in selection state a tap returns the position as a result.
 * The static mState is handed to the adapter at construction and reset to normal in onStop.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhdelbankcard.InPacketdelBankCardEntity;
import com.gallatix.bank.entity.transcode.ejyhdelbankcard.OutPacketdelBankCardEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.InPacketgetBankCardListBody;
import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.InPacketgetBankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.OutPacketgetBankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.BankListBean;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.InPacketgetBankListBody;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.BankCardListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.user.helper.LockHelper;
import com.gallatix.bank.module.wallet.WalletGetMoneyActivity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.adapter.StoreBankCardAdapter;
import com.gallatix.bank.widget.entity.BankCardinfo;

import java.util.ArrayList;
import java.util.List;

public class StoreBankCardActivity extends AbsContentActivity implements View.OnClickListener {

    /**
     * 显示银行卡列表的类型 是默认 还是 用于提现
     */
    public static final String SHOW_BANK_CARD_TYPE_INTENT_KEY = "show bank card type key";
    /**
     * Value of the SHOW_BANK_CARD_TYPE_INTENT_KEY extra that puts the screen into selection state.
     */
    public static final String INTENT_KEY_TYPE_GETMONEY = "get money";

    /**
     * Being static, the value outlives a single instance; onStop sets it back to 0 and refrushDate
     * sets it to 1.
     */
    private static int mState = 0; // 0 普通查看状态 1 用于提款选择状态
    /**
     * Bank metadata parsed from stored JSON; resolve matches each card to it by organisation
     * number.
     */
    private List<BankListBean> bankList;
    StoreBankCardAdapter adapter;
    private ListView bankCards;
    /**
     * Backing list shared by reference with the adapter; it is cleared and refilled in place so
     * the adapter sees changes after notifyDataSetChanged.
     */
    ArrayList<BankCardinfo> bankCardinfos;

    private ViewGroup group;



    // 底部弹框部分
    PopupWindow mBottomPop;
    View bottomPopRelativeView;
    /**
     * Position of the last tapped or long-pressed row; requestDelBankCard uses it to pick the card
     * to delete and again to remove it after success.
     */
    private int nowClick;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        mTitleBar.setTitleText(R.string.module_store_bank_card_title);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_store_bank_card_view);
        bankCards = (ListView) findViewById(R.id.lv_module_store_bank_card);
        bankCardinfos = new ArrayList<>();
        // This first adapter gets whatever mState holds at this point; refrushDate replaces it
        // when selection state is requested.
        adapter = new StoreBankCardAdapter(this, bankCardinfos, mState);
        bankCards.setAdapter(adapter);

        group = (ViewGroup) findViewById(R.id.rl_module_add_bank_card_toadd);
        // Fills bankList, which resolve iterates for every card it converts.
        initData();

    }

    private void initData() {
        String bankcard = LockHelper.getInstance().getBankcard();

        // Parses the JSON string kept by LockHelper into the bank list body.
        InPacketgetBankListBody listBody = new Gson().fromJson(bankcard, InPacketgetBankListBody.class);
        bankList = listBody.getBankList();
    }

    /**
     * 刷新数据列表
     */
    private void refrushDate() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String state = bundle.getString(SHOW_BANK_CARD_TYPE_INTENT_KEY);
                // Only the exact "get money" value switches to selection state; any other or
                // missing value falls through to the server request below.
                if (StringUtil.isNotEmpty(state) && state.equals(INTENT_KEY_TYPE_GETMONEY)) {
                    mState = 1;
                    // Rebuilt so the new adapter carries state 1, since the state reaches the
                    // adapter only through its constructor here.
                    adapter = new StoreBankCardAdapter(this, bankCardinfos, mState);
                    bankCards.setAdapter(adapter);
                    List<BankCardListEntity> list = WalletGetMoneyActivity.getList();
                    if (list != null) {
                        // Converts each card from the withdrawal screen's entity type into the
                        // card-list entity type that resolve accepts, copying number, sequence,
                        // type and organisation.
                        List<com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity> mNewList = new ArrayList<>();
                        for (BankCardListEntity bankCardListEntity : list) {
                            com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity entity = new com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity();
                            entity.setCardNo(bankCardListEntity.getCardNo());
                            entity.setCardSeq(bankCardListEntity.getCardSeq());
                            entity.setCardType(bankCardListEntity.getCardType());
                            entity.setOrgNo(bankCardListEntity.getOrgNo());
                            // A default flag of "1" maps to use type "01", which resolve shows as
                            // isb true; other cards get no use type, so both flags stay false.
                            if (bankCardListEntity.getDefaultFlg().equals("1")) {
                                entity.setUseType("01");
                            }
                            mNewList.add(entity);
                        }
                        // Clears the shared list in place so the adapter keeps the same backing
                        // list.
                        bankCardinfos.removeAll(bankCardinfos);
                        if (list != null && list.size() > 0) {
                            for (com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity bankEntity : mNewList) {
                                resolve(bankEntity);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                    // Returning here skips the server request, so in selection state the list
                    // comes only from the withdrawal screen; if getList returned null the list is
                    // left as it was.
                    return;
                }
            }
        }
        // Reached with no intent, no extras, or an extra other than "get money"; each such resume
        // refetches from the server.
        requestGetBankCards();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running on every resume refreshes the list after coming back from other screens.
        refrushDate();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Resetting here means a later instance opened without the extra starts in normal state.
        mState = 0;
    }

    private void requestGetBankCards() {
        showProgress(getResources().getString(R.string.requesting));

        // Final so the response listener can decode the reply with the same function name.
        final OutPacketgetBankCardListEntity outPacket = new OutPacketgetBankCardListEntity();
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        LogFactory.d("test", "response" + response);
                        // The reply is decoded with the function name that built the request, and
                        // only a true result from praseResult changes the list.
                        InPacketgetBankCardListEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());
                        if (praseResult(rp)) {
                            InPacketgetBankCardListBody body = rp.getResponsebody();
                            List<com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity> bankCardList = body.getBankCardList();
                            bankCardinfos.removeAll(bankCardinfos);
                            // A null or empty card list leaves the display empty after the clear
                            // above.
                            if (bankCardList != null && bankCardList.size() > 0) {
                                for (com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity bankEntity : bankCardList) {
                                    resolve(bankEntity);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog();
                        praseVolleyError(error);
                        // The list is redrawn on error too, keeping whatever it held before.
                        adapter.notifyDataSetChanged();
                    }
                });
    }


    /**
     * Maps one card into a BankCardinfo row. Use type "01" sets isb, "02" sets isa, anything else
     * leaves both false; the bank logo and name come from the first bankList entry with the same
     * organisation number. Card type "01" is labelled a savings deposit card and every other type
     * a credit card, e.g. type "02" with use type "01" gives a credit card row with isb true.
     */
    private void resolve(com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity bankEntity) {
        boolean isa = false;
        boolean isb = false;
        if ("01".equals(bankEntity.getUseType())) {
            isb = true;
        } else if ("02".equals(bankEntity.getUseType())) {
            isa = true;
        } else {
            isa = false;
            isb = false;
        }

        // Fallback kept when no organisation number matches, so the row is still added with
        // whatever the empty bean returns for logo and name.
        BankListBean beanData = new BankListBean();
        for (BankListBean list : bankList) {
            if (list.getOrgNo().equals(bankEntity.getOrgNo())) {
                beanData = list;
                break;
            }
        }

        BankCardinfo bean = new BankCardinfo(beanData.getBankLogo(), beanData.getBankName(), "01".equals(bankEntity.getCardType()) ? ValueUtil.getString(R.string.string_add_bank_card_tip13_savings_deposit_card) : ValueUtil.getString(R.string.string_add_bank_card_tip14_credit_card), bankEntity.getCardNo(), isa, isb, bankEntity.getCardSeq());
        bankCardinfos.add(bean);
    }

    @Override
    protected void registerEvents() {

        bankCards.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before the state check so a later delete from the popup targets this row.
                nowClick = position;
                if (mState == 1) {
                    // 此时点击不做处理
                } else if (mState == 0) {
                    // 显示弹框
                    showBottomPop();
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

        bankCards.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                nowClick = position;
                // In selection state the tapped position goes back to the caller under the "get
                // selected card key" extra with RESULT_OK and the screen closes; in normal state a
                // tap only records the position.
                if (mState == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("get selected card key", position);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * 隐藏底部弹框
     */
    private void hideBottomPop() {
        if (mBottomPop != null && mBottomPop.isShowing()) {
            mBottomPop.dismiss();
        }
    }

    /**
     * 显示底部弹框
     */
    private void showBottomPop() {
        // A new popup is built only when none is showing, so repeated long presses do not stack
        // windows.
        if (mBottomPop == null || !mBottomPop.isShowing()) {
            LinearLayout textLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.module_wallet_bancard_bottompop, null);
            TextView leftTv = (TextView) textLayout.findViewById(R.id.left_text);
            leftTv.setOnClickListener(this);
            // The background drawable, outside-touch and focusable settings that follow let a
            // touch outside the popup close it.
            mBottomPop = new PopupWindow(textLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            mBottomPop.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mBottomPop.setBackgroundDrawable(new BitmapDrawable());
            mBottomPop.setOutsideTouchable(true);
            // A freshly inflated layout serves only as the anchor for showAtLocation at the bottom
            // of the screen.
            bottomPopRelativeView = LayoutInflater.from(mContext).inflate(R.layout.base_activity, null);
            mBottomPop.setFocusable(true);
            mBottomPop.setBackgroundDrawable(new BitmapDrawable());
            mBottomPop.showAtLocation(bottomPopRelativeView, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_text:
                hideBottomPop();
                // The popup is hidden before the delete request starts.
                customDeleteItem();
                break;
            default:
                break;
        }
    }

    /**
     * 删除银行卡列表中的其中一项
     */
    private void customDeleteItem() {
        requestDelBankCard();

    }

    private void requestDelBankCard() {
        showProgress(null);
        final OutPacketdelBankCardEntity outPacket = new OutPacketdelBankCardEntity();
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        // Reads the card sequence at the long-pressed position, so nowClick must still index a row
        // in bankCardinfos.
        outPacket.setCardSeq(bankCardinfos.get(nowClick).getCardSeq());
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);

        // Only a success listener is passed; on success the row is removed locally instead of
        // refetching the list.
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                InPacketdelBankCardEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());

                if (praseResult(rp)) {
                    showToast(ValueUtil.getString(R.string.string_add_bank_card_tip15_delete_succ));
                    // Removes by the index recorded at long-press time, then redraws.
                    bankCardinfos.remove(nowClick);
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

}
