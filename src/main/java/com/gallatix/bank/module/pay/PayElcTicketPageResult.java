/*
 * Shows the screen that follows a payment. It reads the payment body and a source code from the
 * launching intent, fills in the label and amount, sizes an advert banner, and asks the server for
 * activity adverts and a completion link. The server response is handled asynchronously: it fills
 * the banner adapter and stores the completion link, which the back-home button checks later.
 * Until that response arrives, the button takes its default route. Source codes 1 and 2 enable a
 * continue button to the card screen, and source 3 sends back-home to a violation order details
 * screen; the back key does not close the screen.
 */
package com.gallatix.bank.module.pay;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.ActiveList;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.CompleteLink;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.InPacketgetActiveInfoBody;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.InPacketgetActiveInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.OutPacketgetActiveInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhmpospayment.InPacketmposPaymentBody;
import com.gallatix.bank.entity.transcode.ejyhreceiveadvertisement.OutPacketreceiveAdvertisementEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.mainpage.ActiveClickListener;
import com.gallatix.bank.module.splashcard.SplashCardActivity;
import com.gallatix.bank.module.webview.WebViewAdActivity;
import com.gallatix.bank.module.weizhang.WeiZhangOrderListDetailsActivity;
import com.gallatix.bank.utils.DialogUtils;
import com.gallatix.bank.utils.DimenHelper;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.SpUtils;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.widget.adapter.AdvantViewPaggerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PayElcTicketPageResult extends AbsContentActivity implements View.OnClickListener {

    private FrameLayout mFlTicketAdvant;
    private TextView mTvPayType;
    private TextView mTvPayMoney;
    private TextView mTvTicketLook;
    private ImageView mIvLine;
    private TextView mTvTicketNext;
    private Button mBtBackHome;

    /**
     * Holds -1 when the extra is absent. Values 1 and 2 enable the continue button; 3 selects the
     * fixed violation label and the order-details route.
     */
    private int mFromWhere;
    private InPacketmposPaymentBody mPaymentBody;
    /**
     * Stays empty when no payment body was passed, and in that case requestOrderInf forwards the
     * empty value.
     */
    private String mOrderNo = "";
    private String mSignData;
    private String fid;
    private String fname;
    private AdvantViewPaggerAdapter mAdapter;
    /**
     * Null until the response to requestgetActiveInfo succeeds; onClick treats null the same as a
     * link that is not to be shown.
     */
    private CompleteLink mCompleteLink;
    private String showMessage;
    /**
     * Taken from the ftype and fmessage extras; a type of "03" shows the winning dialog with this
     * message.
     */
    private String showType;
    /**
     * Holds the winning dialog when one is shown and stays null otherwise.
     */
    Dialog dialogActive;
    private RelativeLayout layout_sdk;

    protected void initTitleBar() {
        super.initTitleBar();
         mTitleBar.setTitleText(getString(R.string.module_pay_payelcticketpage_title));
        mTitleBar.setViewVisiable(View.GONE, View.VISIBLE, View.GONE);
        mTitleBar.setImageVisiable(View.GONE, View.GONE);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.elc_ticket_result);
        // onClick reads these extras back and forwards the same keys to the ticket and card
        // screens, so the keys must match on both sides.
        fid = getIntent().getStringExtra("fid");
        fname = getIntent().getStringExtra("fname");
        mFromWhere = getIntent().getIntExtra("swipe_from_where", -1);
        mPaymentBody = (InPacketmposPaymentBody) getIntent().getSerializableExtra("swipe_pay_ticket_message");
        mSignData = getIntent().getStringExtra("sign_date");
        showType = getIntent().getStringExtra("ftype");
        showMessage = getIntent().getStringExtra("fmessage");
        if(mPaymentBody != null) {
            mOrderNo = mPaymentBody.getOrderNo();
        }
        mFlTicketAdvant = (FrameLayout)findViewById(R.id.fl_ticket_advant);

        LinearLayout.LayoutParams fl = (LinearLayout.LayoutParams) mFlTicketAdvant.getLayoutParams();
        // Gives the banner a 25:9 shape across the window width minus a 40dp margin, using integer
        // division. For example, a width of 1080 with a 120px margin gives 960/25 = 38, then 38*9
        // = 342px.
        fl.height = (getWindowWidthSize() - DimenHelper.dip2px(this,40))/25*9;
        mFlTicketAdvant.setLayoutParams(fl);

        mTvPayType = (TextView)findViewById(R.id.tv_pay_type);
        mTvPayMoney = (TextView)findViewById(R.id.tv_pay_money);
        mTvTicketLook = (TextView)findViewById(R.id.tv_ticket_look);
        mIvLine = (ImageView)findViewById(R.id.iv_line);
        mTvTicketNext = (TextView)findViewById(R.id.tv_ticket_next);
        mBtBackHome = (Button)findViewById(R.id.bt_back_home);
        SpUtils.getString(this,"sdkadflag");
        layout_sdk = (RelativeLayout)findViewById(R.id.layout_sdk);
        // When a name is present, source 3 gets a fixed violation-payment label and any other
        // source gets the name. When there is no name, a fixed amount label is used whatever the
        // source.
        if(!TextUtils.isEmpty(fname)) {
            if(mFromWhere == 3) {
                mTvPayType.setText("违章代缴");
            } else {
                mTvPayType.setText(fname);
            }

        } else {
            mTvPayType.setText("交易金额");
        }
        if(mPaymentBody != null) {
            mTvPayMoney.setText(mPaymentBody.getAmount());
        }

        if(mFromWhere != 1 && mFromWhere != 2) {//只有来源为1或2时才显示继续按钮
            mIvLine.setVisibility(View.GONE);
            mTvTicketNext.setVisibility(View.GONE);
        }
        // The request is asynchronous, so the banner and completion link are filled in its
        // callback and not by the time this line returns.
        requestgetActiveInfo();

        initShowTypeDialog();//判断是否显示中奖弹窗

    }

    private void initShowTypeDialog() {
        // Only the exact type "03" shows the dialog; an empty, null or other type shows nothing.
        if (!TextUtils.isEmpty(showType)) {
            if ("03".equals(showType)) {
                dialogActive = DialogUtils.showWinningDialog(mContext, showMessage,false);
            }
        }
    }


    @Override
    protected void registerEvents() {

        mTvTicketLook.setOnClickListener(this);
        mTvTicketNext.setOnClickListener(this);
        mBtBackHome.setOnClickListener(this);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ticket_look:
                // Reopens the ticket page with the payment body, source, sign data, fid and name,
                // then finishes so this result screen is not left beneath it.
                Intent intentShow = new Intent(mContext,PayElcTicketPage.class);
                intentShow.putExtra("swipe_pay_ticket_message",mPaymentBody);
                intentShow.putExtra("swipe_from_where",mFromWhere);
                intentShow.putExtra("sign_date",mSignData);
                intentShow.putExtra("fid",fid);
                intentShow.putExtra("fname",fname);
                startActivity(intentShow);
                finish();
                break;
            case R.id.tv_ticket_next:

                // Sets the app-wide flag before leaving. Sources 1 and 2 both open the card screen
                // with fid and fname; any other source only finishes, though installViews hides
                // the button for those sources.
                BankApp.getApp().isResetCity = true;
                if (mFromWhere == 1) {
                    Intent intent = new Intent(this, SplashCardActivity.class);
                    intent.putExtra("fid", fid);
                    intent.putExtra("fname", fname);
                    startActivity(intent);
                } else if (mFromWhere == 2) {
                    Intent intent = new Intent(this, SplashCardActivity.class);
                    intent.putExtra("fid", fid);
                    intent.putExtra("fname", fname);
                    startActivity(intent);
                }

                finish();
                break;
            case R.id.bt_back_home :
                // Only an isShow of "1" opens the completion web view. An isShow of "0", or a link
                // that has not loaded yet, falls through to oldDeal.
                if(mCompleteLink  != null) {
                    if(TextUtils.equals(mCompleteLink.getIsShow(),"1")) {
                        if(!TextUtils.isEmpty(mCompleteLink.getAdvertisementId())) {
                            sendAdvertise(mCompleteLink.getAdvertisementId());
                        }
                        // No finish call follows this start, so this screen stays on the stack
                        // behind the web view.
                        startActivity(new Intent(this,WebViewAdActivity.class).putExtra(
                                WebViewAdActivity.class.getSimpleName(),mCompleteLink.getLink()));
                    } else {
                        oldDeal();
                    }
                } else {
                    oldDeal();
                }
                break;
        }
    }

    /**
     * Reports the advert to the user module before the web view is opened. The response body is
     * ignored, so the report's result does not change the navigation.
     */
    private void sendAdvertise(String advertisementId) {
        //先发送广告统计
        OutPacketreceiveAdvertisementEntity outPacket = new OutPacketreceiveAdvertisementEntity();
        outPacket.setAdvertisementId(advertisementId);
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        // Concatenating with an empty string turns the member code into text, whatever type the
        // getter returns.
        outPacket.setMemberCode(BusinessFactory.getUserInstance().getUserInformation().getMemberCode() + "");
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
                LogFactory.d("test", "body:" + Contant.MODULE_USER);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //不做处理
            }
        });
    }


    /**
     * Default back-home route: violation payments (source 3) go to their order details, and every
     * other source goes to the home screen.
     */
    private void oldDeal() {
        if(mFromWhere == 3) {
            requestOrderInf();
        } else {
            turnToHome(mContext);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A first back press returns true and is handled here with no action; every other key
        // event goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {

        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;

    }

    /**
     * Left empty so the system back action does not finish this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Asks for activity adverts for one fixed section. The callback dismisses the loading dialog,
     * parses the packet and acts only when praseResult accepts it.
     */
    public void requestgetActiveInfo() {
        final OutPacketgetActiveInfoEntity oplie = new OutPacketgetActiveInfoEntity();
        oplie.setMemberCode(BusinessFactory.getUserInstance().getUserInformation().getMemberCode());
        oplie.setSection("100200");
        Requestsecurity requestsecurity = new Requestsecurity();
        final String map = PostRequest.getPostString(oplie.getFunctionName(), requestsecurity, oplie);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "getActiveInfoResponse=" + response);
                InPacketgetActiveInfoEntity ipack = (InPacketgetActiveInfoEntity) PayElcTicketPageResult.this.getInPacketEntity(
                        oplie.getFunctionName(), response.toString());
                if (PayElcTicketPageResult.this.praseResult(ipack)) {
                    InPacketgetActiveInfoBody body = ipack.getResponsebody();
                    final List<ActiveList> activtListData = body.getActivityList();
                    // The banner is built only when the list is non-empty and its first entry has
                    // an image. Later entries are added without that check, so three entries
                    // always give three pages.
                    if (activtListData.size() > 0
                            && !StringUtil.isEmpty(activtListData.get(0).getActiveImage())) {
                        List<String> imageUriList = new ArrayList<String>();
                        for (ActiveList activeList : activtListData) {
                            imageUriList.add(activeList.getActiveImage());
                        }
                        mAdapter = new AdvantViewPaggerAdapter(PayElcTicketPageResult.this,
                                imageUriList,mFlTicketAdvant);

                        // The clicked position indexes activtListData directly; this lines up
                        // because imageUriList was filled from the same list in the same order.
                        mAdapter.setonContentClickListener(new AdvantViewPaggerAdapter.onContentClickListener() {
                            @Override
                            public void Onclick(View view, int postin) {
                                new ActiveClickListener(PayElcTicketPageResult.this,
                                        null, activtListData.get(postin), true);

                            }
                        });
                    } else {
                        // Fallback image used when there are no activities or the first activity
                        // has no image.
                        mFlTicketAdvant.setBackgroundResource(R.drawable.loadimg_default);
                    }
                    // Stored even when the activity list was empty, so back-home can still use the
                    // link; a null value keeps the default route.
                    mCompleteLink = body.getCompleteLink();//选择链接
                }
            }
        });
    }

    private void requestOrderInf() {//跳转到违章代缴详情界面
        Intent intent = new Intent(mContext, WeiZhangOrderListDetailsActivity.class);
        // The details screen receives a flag value of 1 and the order number, which is empty when
        // no payment body was passed.
        intent.putExtra("orderprogress_piao",1);
        intent.putExtra("orderprogress_piao_order",mOrderNo);
        startActivity(intent);

    }

}
