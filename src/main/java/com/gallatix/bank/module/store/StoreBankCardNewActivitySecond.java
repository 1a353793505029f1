/*
 * Lists the user's settlement cards under three tabs, each backed by its own ListView, item list
 * and MyListAdapter; only one list is visible at a time. Each resume rebuilds the debit list (card
 * type "01"). It comes from WalletGetMoneyActivity.getList() when the intent carries the get-money
 * extra, and from a server card-list request otherwise. Each card's bank is matched by orgNo
 * against bankList, which initData loads from LockHelper, so that data must be loaded before any
 * card is resolved. Deleting sends the cardSeq of the item at nowClick and, on success, removes
 * that item from the list named by clickListType.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhdelbankcard.InPacketdelBankCardEntity;
import com.gallatix.bank.entity.transcode.ejyhdelbankcard.OutPacketdelBankCardEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.BankListBean;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.InPacketgetBankListBody;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.InPacketuserBankCardListBody;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.InPacketuserBankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.OutPacketuserBankCardListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.user.helper.LockHelper;
import com.gallatix.bank.module.wallet.WalletGetMoneyActivity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.view.base.Item;
import com.gallatix.bank.widget.adapter.MyListAdapter;
import com.gallatix.bank.widget.entity.BankCardinfo;
import com.gallatix.bank.widget.view.RadioCheckTextView;

import java.util.ArrayList;
import java.util.List;

public class StoreBankCardNewActivitySecond extends AbsContentActivity implements View.OnClickListener,
        RadioCheckTextView.OnChangeRadioCheck {

    /**
     * refrushDate compares the SHOW_BANK_CARD_TYPE_INTENT_KEY extra against this value to choose
     * the withdraw-list path instead of the server request.
     */
    public static final String INTENT_KEY_TYPE_GETMONEY = "get money";

    public static final String SHOW_BANK_CARD_TYPE_INTENT_KEY = "show bank card type key";
    /**
     * 0请求只修改默认账户，1提现前请求修改
     */
    private static int mState = 0;

    /**
     * Items for the list behind the "second" tab. A successful delete removes entries from it when
     * clickListType is "30".
     */
    private List<Item> miaoShuaCreditItem;

    /**
     * Items for the debit-card list. They are rebuilt on each refresh, and a lone AddChuXuItem is
     * shown when no debit card exists.
     */
    private List<Item> chuxuCardItem;

    private List<Item> wukaCreditItem;
    private MyListAdapter miaoshuaCreditAdapter;
    private MyListAdapter chuxuCardAdapter;
    private MyListAdapter wukaCreditAdapter;

    private ListView miaoshuaCards;
    private ListView chuxuCards;
    private ListView wukaCards;

    private LayoutInflater inflater;

    /**
     * Static, so it keeps the last successful card-list response body across instances of this
     * activity.
     */
    public static InPacketuserBankCardListBody body = null;

    private RadioCheckTextView noPayBill;
    private RadioCheckTextView havePayBill;
    private RadioCheckTextView secondPayBill;

    /**
     * 记录当前点击的位置
     */
    private int nowClick = 0;
    /**
     * 记录当前点击的类型
     */
    private String clickListType = "10";

    /**
     * Last tab number passed to switchView. It starts at 0, so the first call with any nonzero
     * page counts as a change and clears isFirst.
     */
    private int lastClick = 0;

    private boolean isFirst = true;
    /**
     * Debit-bank lookup table that resolve scans by orgNo. bankList_credit is loaded alongside it
     * from a separate stored string.
     */
    private List<BankListBean> bankList;
    private List<BankListBean> bankList_credit;
    private BankCardinfo mOutBankCardinfo;
    private BankCardinfo mInBankCardinfo;
    BankCardListEntity mNewAddBankCardinfo;


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
        mTitleBar.setTitleText("我的结算卡");
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_store_bank_card_view_new_second);
        Intent intent = getIntent();
        // Without the extra, page 2 selects the debit tab.
        int page = 2;
        if (intent != null) {
            page = intent.getIntExtra("start_page", 2);
        }
        inflater = getLayoutInflater();

        //为第一个ListView加载数据
        miaoshuaCards = (ListView) findViewById(R.id.lv_module_store_second_card);
        miaoShuaCreditItem = new ArrayList<>();
        miaoshuaCreditAdapter = new MyListAdapter(this, inflater, miaoShuaCreditItem);
        miaoshuaCards.setAdapter(miaoshuaCreditAdapter);


        //为第二个ListView加载数据
        chuxuCards = (ListView) findViewById(R.id.lv_module_store_bank_card);
        chuxuCardItem = new ArrayList<>();
        chuxuCardAdapter = new MyListAdapter(this, inflater, chuxuCardItem);
        chuxuCards.setAdapter(chuxuCardAdapter);


        //为第三个ListView加载数据
        wukaCards = (ListView) findViewById(R.id.lv_module_store_bank_cardNew);
        wukaCreditItem = new ArrayList<>();
        wukaCreditAdapter = new MyListAdapter(this, inflater, wukaCreditItem);
        wukaCards.setAdapter(wukaCreditAdapter);


        //设置默认显示效果
        chuxuCards.setVisibility(View.GONE);
        wukaCards.setVisibility(View.GONE);
        //初始化按钮体系
        noPayBill = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_no_pay);
        havePayBill = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_have_pay);
        secondPayBill = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_second);
        // The group order is second, no-pay, have-pay. startGroup is called on secondPayBill with
        // the whole list, and all three report changes to valueChange here.
        List<RadioCheckTextView> checkViews = new ArrayList<>();
        checkViews.add(secondPayBill);
        checkViews.add(noPayBill);
        checkViews.add(havePayBill);
        //设置默认效果
        secondPayBill.startGroup(checkViews);
        secondPayBill.setOnchange(this);
        noPayBill.setOnchange(this);
        havePayBill.setOnchange(this);
        // Exactly one radio is checked for pages 1 to 3. Any other page leaves the check states as
        // startGroup set them.
        switch (page) {
            case 1:
                secondPayBill.setChecked(true);
                noPayBill.setChecked(false);
                havePayBill.setChecked(false);
                break;
            case 2:
                secondPayBill.setChecked(false);
                noPayBill.setChecked(true);
                havePayBill.setChecked(false);
                break;
            case 3:
                secondPayBill.setChecked(false);
                noPayBill.setChecked(false);
                havePayBill.setChecked(true);
                break;
            default:
                break;
        }

        // Visibility is set directly from page, whatever setChecked did, so page 3, or any value
        // other than 1 or 2, shows the wuka list.
        switchView(page);

        initData();
    }

    /**
     * Parses the two JSON strings stored by LockHelper with Gson. Both must be present, because
     * Gson returns null for null input and the next getBankList call would then fail.
     */
    private void initData() {
        String bankcard = LockHelper.getInstance().getBankcard();
        InPacketgetBankListBody listBody = new Gson().fromJson(bankcard, InPacketgetBankListBody.class);
        bankList = listBody.getBankList();
        String bankcardcredit = LockHelper.getInstance().getBankcard_credit();
        InPacketgetBankListBody listBody_credit = new Gson().fromJson(bankcardcredit, InPacketgetBankListBody.class);
        bankList_credit = listBody_credit.getBankList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means the debit list reflects changes made on screens opened
        // from here.
        refrushDate();
    }

    private void refrushDate() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String string = extras.getString(SHOW_BANK_CARD_TYPE_INTENT_KEY);
                // The withdraw path rebuilds the list from data already held by
                // WalletGetMoneyActivity and returns before any network request is made.
                if (StringUtil.isNotEmpty(string) && string.equals(INTENT_KEY_TYPE_GETMONEY)) {
                    mState = 1;
                    //为第二个ListView加载数据
                    chuxuCardAdapter = new MyListAdapter(this, inflater, chuxuCardItem);
                    chuxuCards.setAdapter(chuxuCardAdapter);

                    List<com.gallatix.bank.entity.transcode.ejyhwithdrawinit.BankCardListEntity>
                            list = WalletGetMoneyActivity.getList();

                    if (list != null) {
                        List<BankCardListEntity> mNewList = new ArrayList<>();
                        for (com.gallatix.bank.entity.transcode.ejyhwithdrawinit.BankCardListEntity
                                bankCardListEntity : list) {
                            BankCardListEntity entity = new BankCardListEntity();
                            entity.setCardNo(bankCardListEntity.getCardNo());
                            entity.setCardSeq(bankCardListEntity.getCardSeq());
                            entity.setCardType(bankCardListEntity.getCardType());
                            entity.setOrgNo(bankCardListEntity.getOrgNo());
                            // Only a default flag of "1" marks the converted entry as use type
                            // "01"; every other entry leaves the use type unset.
                            if (bankCardListEntity.getDefaultFlg().equals("1")) {
                                entity.setUseType("01");
                            }
                            mNewList.add(entity);
                        }

                        // Counts converted entries of type "01". For example, types "01", "02",
                        // "01" give 2, and that count is passed to every debit item.
                        int cardnumber = 0;
                        if (list != null && list.size() > 0) {
                            for (BankCardListEntity bankEntity : mNewList) {
                                if (bankEntity.getCardType().equals("01")) {
                                    cardnumber++;
                                }
                            }
                        }
                        // removeAll with the list itself empties it, so resolve rebuilds the items
                        // from scratch.
                        chuxuCardItem.removeAll(chuxuCardItem);
                        if (list != null && list.size() > 0) {
                            for (BankCardListEntity bankEntity : mNewList) {
                                resolve(bankEntity, cardnumber);
                            }
                        }

                        // With no debit card at all, the add-card placeholder becomes the only
                        // item.
                        if (cardnumber == 0) {
                            chuxuCardItem.add(new AddChuXuItem(mContext));
                        }
                        chuxuCardAdapter.notifyDataSetChanged();
                    }
                    return;
                }
            }
        }
        // Reached when there is no intent or extras, or when the extra is anything but the
        // get-money value.
        requestUserBankCardList();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Resets the shared static flag, so a later visit stays in mode 0 unless refrushDate sets
        // it to 1 again.
        mState = 0;
    }

    /**
     * Sends the login ID, packed by PostRequest with the packet's function name, as a POST to
     * Contant.MODULE_USER. A progress dialog stays up until either listener runs.
     */
    private void requestUserBankCardList() {
        showProgress(getResources().getString(R.string.requesting));
        final OutPacketuserBankCardListEntity outPacket = new OutPacketuserBankCardListEntity();
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "userBankCardResponse" + response);
				InPacketuserBankCardListEntity rp =
						getInPacketEntity (outPacket.getFunctionName(), response.toString());
				// If praseResult rejects the reply, the current debit items stay as they are.
				if (praseResult(rp)) {
					//用户的银行卡列表返回成功
					body = rp.getResponsebody();
					List<BankCardListEntity> allBankCardList = new ArrayList<>();
					allBankCardList.clear();
					List<BankCardListEntity> bankCardList = body.getBankCardList();
					List<BankCardListEntity> auditBankCardList = body.getAuditBankCardList();
					int cardnumber = 0;
					// Bound cards of type "01" are added first and audit cards after them, so the
					// list shows confirmed cards before those in audit.
					if (bankCardList != null && bankCardList.size() > 0) {
						for (BankCardListEntity bankEntity : bankCardList) {
							if (bankEntity.getCardType().equals("01")) {
								allBankCardList.add(bankEntity);
								cardnumber++;
							}
						}
					}

					int auditCardnumber = 0;
					if (auditBankCardList != null && auditBankCardList.size() > 0) {
						for (BankCardListEntity bankEntity : auditBankCardList) {
							if (bankEntity.getCardType().equals("01")) {
								allBankCardList.add(bankEntity);
								auditCardnumber++;
							}
						}
					}

					// For example, 2 bound debit cards and 1 in audit give 3. The placeholder is
					// added only when both lists have none.
					int allCradNumber = cardnumber + auditCardnumber;
					chuxuCardItem.removeAll(chuxuCardItem);
					if (allBankCardList != null && allBankCardList.size() > 0) {
						for (BankCardListEntity bankEntity : allBankCardList) {
							// Each item here is given auditCardnumber as its count, for example 1
							// in the case above.
							resolve(bankEntity, auditCardnumber);
						}
					}

					if (allCradNumber == 0) {
						chuxuCardItem.add(new AddChuXuItem(mContext));
					}
                    chuxuCardAdapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                praseVolleyError(error);
            }
        });

    }

    /**
     * Only type "01" entries become items. The bank is the first bankList entry with the same
     * orgNo, or an empty bean if none matches. When an item reports a default-card change,
     * refrushDate rebuilds the whole list from the same source it came from.
     */
    private void resolve(BankCardListEntity bankEntity, int cardNumber) {
        if (bankEntity.getCardType().equals("01")) {
            BankListBean beanData = new BankListBean();
            for (BankListBean bean : bankList) {
                if (bean.getOrgNo().equals(bankEntity.getOrgNo())) {
                    beanData = bean;
                    break;
                }
            }
            chuxuCardItem.add(new chuxuBankItem(mContext, bankEntity, beanData, cardNumber)
                    .setOnCleanListener(new chuxuBankItem.OnDefaultBankClickListenerB() {
                        @Override
                        public void onChangeUserTypeListener() {
                            refrushDate();
                        }
                    }));
        }
    }

    @Override
    protected void registerEvents() {

    }

    PopupWindow mBottomPop;

    private void hideBottomPop() {
        if (mBottomPop != null && mBottomPop.isShowing()) {
            mBottomPop.dismiss();
        }
    }

    /**
     * Builds and shows the popup only when none is showing, so repeated calls do not stack popups.
     */
    private void showBottomPop() {
        if (mBottomPop == null || !mBottomPop.isShowing()) {

            LinearLayout mBottomLinearLayout = (LinearLayout) LayoutInflater.from(mContext)
                    .inflate(R.layout.module_wallet_bancard_bottompop, null);

            TextView leftTv = (TextView) mBottomLinearLayout.findViewById(R.id.left_text);

            leftTv.setOnClickListener(this);

            // Created non-focusable, then made focusable below. setWindowLayoutMode makes it full
            // width with its height wrapped to the content.
            mBottomPop = new PopupWindow(mBottomLinearLayout, RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT, false);
            mBottomPop.setWindowLayoutMode(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // A non-null background, together with outside-touchable, lets touches outside the
            // popup dismiss it.
            mBottomPop.setBackgroundDrawable(new BitmapDrawable());
            mBottomPop.setOutsideTouchable(true);
            bottomPopRelativeView = LayoutInflater.from(mContext).inflate(R.layout.base_activity, null);

            mBottomPop.setFocusable(true);
            mBottomPop.setBackgroundDrawable(new BitmapDrawable());
            // The popup is placed at the bottom of the screen, anchored to a freshly inflated
            // base_activity view.
            mBottomPop
                    .showAtLocation(bottomPopRelativeView, Gravity.BOTTOM, 0, 0);
        }
    }

    View bottomPopRelativeView;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The popup's left button closes the popup and then starts the delete request.
            case R.id.left_text:
                hideBottomPop();
                customDeleteItem();
                break;
            default:
                break;
        }
    }

    private void customDeleteItem() {
        requestDelBankCard();
    }

    /**
     * For type "10", cardSeq comes from the debit item at nowClick, so that item must be a
     * chuxuBankItem; the add-card placeholder cannot be cast to it.
     */
    private void requestDelBankCard() {
        final OutPacketdelBankCardEntity outPacket = new OutPacketdelBankCardEntity();
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        if (clickListType.equals("10")) {
            outPacket.setCardSeq(((chuxuBankItem) chuxuCardItem.get(nowClick)).getBCEntity().getCardSeq());
        }
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        showProgress(null);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                InPacketdelBankCardEntity rp =
                        getInPacketEntity (outPacket.getFunctionName(), response.toString());
                // Only a reply that praseResult accepts shows the success toast and removes the
                // item.
                if (praseResult(rp)) {
                    showToast(ValueUtil.getString(R.string.string_add_bank_card_tip15_delete_succ));
                    // Type "10" removes from the debit list, "30" from the second-tab list, and
                    // any other type from the wuka list.
                    if (clickListType.equals("10")) {
                        chuxuCardItem.remove(nowClick);
                        chuxuCardAdapter.notifyDataSetChanged();
                        //储蓄卡列表为空时显示添加项
                        if (chuxuCardAdapter.getCount() <= 0) {
                            chuxuCardItem.add(new AddChuXuItem(mContext));
                            mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
                        }
                    } else if (clickListType.equals("30")) {
                        miaoShuaCreditItem.remove(nowClick);
                        miaoshuaCreditAdapter.notifyDataSetChanged();
                    } else {
                        wukaCreditItem.remove(nowClick);
                        wukaCreditAdapter.notifyDataSetChanged();
                    }

                }
            }
        });
    }

    @Override
    public void valueChange(RadioCheckTextView view) {
        // Maps each radio to a tab number: no-pay gives 2 (debit list), have-pay gives 3 (wuka
        // list) and second gives 1.
        switch (view.getId()) {
            case R.id.rct_wallet_bill_no_pay:
                switchView(2);
                break;
            case R.id.rct_wallet_bill_have_pay:
                switchView(3);
                break;
            case R.id.rct_wallet_bill_second://秒刷
                switchView(1);
                break;
        }
    }

    /**
     * Shows exactly one of the three lists: 1 the second-tab list, 2 the debit list, and any other
     * number the wuka list.
     */
    private void switchView(int now) {
        if (lastClick != now) {
            isFirst = false;
            lastClick = now;
        }

        if (isFirst) {

        }

        if (now == 1) {
            miaoshuaCards.setVisibility(View.VISIBLE);
            chuxuCards.setVisibility(View.GONE);
            wukaCards.setVisibility(View.GONE);
        } else if (now == 2) {
            miaoshuaCards.setVisibility(View.GONE);
            chuxuCards.setVisibility(View.VISIBLE);
            wukaCards.setVisibility(View.GONE);
        } else {
            miaoshuaCards.setVisibility(View.GONE);
            chuxuCards.setVisibility(View.GONE);
            wukaCards.setVisibility(View.VISIBLE);
        }
    }


}
