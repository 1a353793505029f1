/*
 * Shows the result of a submitted credit card verification: the card's bank logo, bank name, type
 * label, holder name and number, plus a checkbox that asks the server to change this card's use
 * type. installViews fills the views from the Intent extras and the cached credit bank list.
 * registerEvents makes submit close the screen and sends checkbox changes to
 * reuqestSetBankCardUse. The checkbox is left checked only after the server confirms the change.
 */
package com.gallatix.bank.module.store;

import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.BankListBean;
import com.gallatix.bank.entity.transcode.ejyhsetbankcarduse.InPacketsetBankCardUseEntity;
import com.gallatix.bank.entity.transcode.ejyhsetbankcarduse.OutPacketsetBankCardUseEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.entity.BankListEntity;
import com.gallatix.bank.widget.view.RadioCheckTextSmallView;

import java.util.List;

/**
 * 信用卡认证信息提交结果页面
 */
public class StoreCreditCardAuthResultActivity extends AbsContentActivity {
    private Button submit;
    /**
     * Read from the Intent extras; cardType uses "02" for credit and "01" for debit.
     */
    String cardType = "", cardNumber = "", cardName = "", cardSeq = "", orgNo = "";
    private RadioCheckTextSmallView checkBox;
    private ImageView bankCardImageView;
    TextView bankName, cardTypeName, userName, cardNumberTv;

    @Override
    protected void installViews() {
        setContentView(R.layout.module_credit_card_auth_result);
        // A missing key gives null; if the extras bundle is absent, the exception is swallowed and
        // the remaining fields stay empty strings.
        try {
            cardType = (String) getIntent().getExtras().get("cardType");
            cardNumber = (String) getIntent().getExtras().get("cardNumber");
            cardName = (String) getIntent().getExtras().get("cardName");
            orgNo = (String) getIntent().getExtras().get("orgNo");
            cardSeq = (String) getIntent().getExtras().get("cardSeq");
        } catch (Exception e) {
        }

        // The same view is looked up again in registerEvents.
        checkBox = (RadioCheckTextSmallView) findViewById(R.id.bank_card_adapter_item_bank_card_ifdefault);
        bankCardImageView = (ImageView) findViewById(R.id.bank_card_adapter_item_image);
        bankName = (TextView) findViewById(R.id.bank_card_adapter_item_bank_name);
        cardTypeName = (TextView) findViewById(R.id.bank_card_adapter_item_bank_card_type);
        userName = (TextView) findViewById(R.id.bank_card_adapter_item_bank_card_user_name);
        cardNumberTv = (TextView) findViewById(R.id.bank_card_adapter_item_bank_card_number);
        // Finds the bank whose orgNo matches. With no match, bean stays a new BankListBean, so a
        // null logo takes the default-image branch.
        List<BankListBean> creditCardList = BankListEntity.getBankList_credit();
        BankListBean bean = new BankListBean();
        for (BankListBean list : creditCardList) {
            if (list.getOrgNo().equals(orgNo)) {
                bean = list;
                break;
            }
        }
        if (bean.getBankLogo() != null && !bean.getBankLogo().equals("")) {
            Uri uri = Uri.parse(bean.getBankLogo());
            bankCardImageView.setImageURI(uri);
        } else {
            String uri = "res://" + BankApp.getApp().getApplicationInfo().packageName + "/" + R.drawable.bank_default;
            bankCardImageView.setImageURI(Uri.parse(uri));
        }
        bankName.setText(bean.getBankName());
        // Any type code other than "02" or "01" leaves the label with its layout text.
        if ("02".equals(cardType)) {
            cardTypeName.setText("信用卡");
        } else if ("01".equals(cardType)) {
            cardTypeName.setText("借记卡");
        }
        userName.setText(cardName);
        cardNumberTv.setText(cardNumber);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
        mTitleBar.setTitleText("认证结果");

    }

    @Override
    protected void registerEvents() {
        submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        checkBox = (RadioCheckTextSmallView) findViewById(R.id.bank_card_adapter_item_bank_card_ifdefault);
        // Starts unchecked each time the screen's events are registered.
        checkBox.setChecked(false);
        checkBox.setOnchange(new RadioCheckTextSmallView.OnChangeRadioCheck() {

            @Override
            public void valueChange(RadioCheckTextSmallView view) {
                // The user's tick is reverted at once and the request is sent. The box becomes
                // checked only in the success branch, so it never shows a change the server has
                // not accepted; unchecking sends nothing.
                if (view.isChecked()) {
                    view.setChecked(false);
                    reuqestSetBankCardUse(view);
                }
            }
        });
    }

    /**
     * 接口——>设置信用卡使用方式
     */
    private void reuqestSetBankCardUse(final RadioCheckTextSmallView view) {
        showProgress(ValueUtil.getString(R.string.string_StoreBankCardAdapter_tip02));

        final OutPacketsetBankCardUseEntity outPacket = new OutPacketsetBankCardUseEntity();
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        outPacket.setCardSeq(cardSeq);
        // Use type "02" is fixed here; the card is identified by the cardSeq from the extras.
        outPacket.setUseType("02");

        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity,
                outPacket);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "response" + response);
                InPacketsetBankCardUseEntity rp = getInPacketEntity(
                        outPacket.getFunctionName(), response.toString());
                // Success shows a toast and checks the box; a business failure leaves it
                // unchecked.
                if (praseResult(rp)) {
                    showToast(ValueUtil.getString(R.string.string_StoreBankCardAdapter_tip04));
                    view.setChecked(true);
                } else {
                    view.setChecked(false);
                }
            }

        }, new Response.ErrorListener() {
            // A network error also leaves the box unchecked, closes the dialog and passes the
            // error to praseVolleyError.
            @Override
            public void onErrorResponse(VolleyError error) {
                view.setChecked(false);
                dismissDialog();
                praseVolleyError(error);
            }
        });
    }
}
