/*
 * Lets the user order a recharge product for one of four service kinds, chosen by the "KEY" extra
 * of the launching intent. installViews maps KEY to a transaction type. Each resume posts an init
 * request with that type and the login ID, which fills the shared beans list and the selected
 * goodsId. The selection can be changed in a bottom popup over beans, and the notification phone
 * can be typed or picked from contacts. Submit validates both values, posts the order with an
 * encrypted security block, and passes the returned bill number to requestCashier.
 */
package com.gallatix.bank.module.incrementservice;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.entity.transcode.ejyhappreciationinit.GoodsList;
import com.gallatix.bank.entity.transcode.ejyhappreciationinit.InPacketappreciationInitEntity;
import com.gallatix.bank.entity.transcode.ejyhappreciationinit.OutPacketappreciationInitEntity;
import com.gallatix.bank.entity.transcode.ejyhappreciationsub.Content;
import com.gallatix.bank.entity.transcode.ejyhappreciationsub.GoodsInfo;
import com.gallatix.bank.entity.transcode.ejyhappreciationsub.InPacketappreciationSubEntity;
import com.gallatix.bank.entity.transcode.ejyhappreciationsub.OutPacketappreciationSubEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.paycheckout.entity.PayType;
import com.gallatix.bank.module.phonerecharge.PhoneRechargeAdapter;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.encrpyt.NoCardAdapter;
import com.gallatix.bank.utils.encrpyt.NoCardEncryptEntity;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

public class XieChRechargeActivity extends AbsContentActivity {

    View bottomPopRelativeView;//要加pop的xml布局


    PopupWindow mBottomPop;


    ListView bankList;
    private LinearLayout showSelectDialog;

    private EditText notice;
    private String noticePhoneStr;
    private ImageView notice_img;

    /**
     * Trimmed "KEY" extra, compared as a string against each IconNum id converted to text; it
     * decides both the title bar and transType.
     */
    private String KEY = "";

    /**
     * Keeps its initial value when KEY matches none of the four ids; it is sent in both the init
     * and the submit packet.
     */
    private String transType = "";

    private TextView codename;

    private TextView codedetail;

    /**
     * Holds the picked contact's display name first, then is overwritten by each phone number of
     * that contact, so the last number read wins.
     */
    private String selectNoticePhoneStr = "";

    private Button submit;

    /**
     * Shared by the popup adapter and the init response handler; the handler clears and refills
     * this same list object rather than assigning a new one.
     */
    List<GoodsList> beans = new ArrayList<>();
    /**
     * Set by a successful init response or by a popup pick; check blocks submit while it is null
     * or empty.
     */
    private String goodsId;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        // Each of the four branches sets a title and a "查询" button that opens the history screen
        // with the same KEY; if KEY matches none of them, no title text or right button is set
        // here.
        if (KEY.equals(IconNum.IconNum1020.getId() + "")) {
            mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf25_title);
            mTitleBar.setTitleRightBtn("查询", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    startActivity(new Intent(mContext, IncrementBillHisteryActivity.class).putExtra("KEY", IconNum.IconNum1020.getId() + ""));

                }
            });
        } else if (KEY.equals(IconNum.IconNum1021.getId() + "")) {
            mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf26_title);
            mTitleBar.setTitleRightBtn("查询", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    startActivity(new Intent(mContext, IncrementBillHisteryActivity.class).putExtra("KEY", IconNum.IconNum1021.getId() + ""));

                }
            });
        } else if (KEY.equals(IconNum.IconNum1023.getId() + "")) {
            mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf29_title);
            mTitleBar.setTitleRightBtn("查询", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    startActivity(new Intent(mContext, IncrementBillHisteryActivity.class).putExtra("KEY", IconNum.IconNum1023.getId() + ""));

                }
            });
        } else if (KEY.equals(IconNum.IconNum1024.getId() + "")) {
            mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf30_title);
            mTitleBar.setTitleRightBtn("查询", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    startActivity(new Intent(mContext, IncrementBillHisteryActivity.class).putExtra("KEY", IconNum.IconNum1024.getId() + ""));

                }
            });
        }
    }

    @Override
    protected void installViews() {

        setContentView(R.layout.module_ddf_jd_rechange_view);

        // The launching intent must carry a "KEY" string extra; without it this chain throws
        // before any view is set up.
        KEY = getIntent().getExtras().getString("KEY").trim();

        if (KEY.equals(IconNum.IconNum1020.getId() + "")) {

            transType = PayType.DDF25.getCode();
        } else if (KEY.equals(IconNum.IconNum1021.getId() + "")) {
            transType = PayType.DDF26.getCode();
        } else if (KEY.equals(IconNum.IconNum1023.getId() + "")) {

            transType = PayType.DDF29.getCode();
        } else if (KEY.equals(IconNum.IconNum1024.getId() + "")) {
            transType = PayType.DDF30.getCode();
        }
    }

    @Override
    protected void registerEvents() {


        notice_img = (ImageView) findViewById(R.id.notice_img);
        notice_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Request code 1 is the case handled in onActivityResult.
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 1);
            }
        });


        notice = (EditText) findViewById(R.id.notice);
        // Prefilled with the login ID so the user's own number is the default notification target.
        notice.setText(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        // Caps input at 11 characters, the length validateMobile is then applied to.
        EditTextUtil.controlEditTextInputLength(notice, 11);

        codename = (TextView) findViewById(R.id.codename);
        codedetail = (TextView) findViewById(R.id.codedetail);

        showSelectDialog = (LinearLayout) findViewById(R.id.showSelectDialog);

        codename.setText("");
        codedetail.setText("");


        showSelectDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showBottomPop();
            }
        });


        submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept in a field because requestSubmit reads noticePhoneStr directly instead of
                // taking it as a parameter.
                noticePhoneStr = notice.getText().toString().trim();
                if (check(noticePhoneStr, goodsId)) {


                    requestSubmit();

                }
            }
        });
    }


    /**
     * Rules run in a fixed order and only the first failure is toasted: an empty phone beats an
     * empty goodsId, and the mobile format is checked only when both are present.
     */
    protected boolean check(String phoneStr, String goodsId) {


        if (ValueUtil.isStrEmpty(phoneStr)) {
            CommonUtils.showToast("请输入通知手机号");
            return false;
        } else if (ValueUtil.isStrEmpty(goodsId)) {
            CommonUtils.showToast("请选择充值类型");
            return false;
        }

        if (!EditTextUtil.validateMobile(phoneStr)) {
            CommonUtils.showToast("请输入正确的通知手机号");
            return false;
        }

        return true;
    }


    private void hideBottomPop() {


        if (mBottomPop != null && mBottomPop.isShowing()) {
            mBottomPop.dismiss();
        }


    }


    private void showBottomPop() {

        hideKeyBoardNew(notice);
        // A new popup is built on every call unless one is already showing, so a second tap while
        // it is open does nothing.
        if (mBottomPop == null || !mBottomPop.isShowing()) {

            //调用LayoutInflater实例化pop的布局

            LinearLayout textLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.pop_phone_recharge, null);


            bankList = (ListView) textLayout.findViewById(R.id.pop_list_view);

            PhoneRechargeAdapter adapter = new PhoneRechargeAdapter(beans, this);

            bankList.setAdapter(adapter);

            bankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Copies name, formatted price plus "元", and goodsId from the tapped row;
                    // goodsId is what requestSubmit later sends.
                    codename.setText(beans.get(position).getGoodsName());
                    codedetail.setText(MoneyUtil.showMoneyWithPoint(beans.get(position).getPrice()) + "元");
                    goodsId = beans.get(position).getGoodsId();

                    hideBottomPop();
                }
            });

            // The last argument makes the popup focusable, so it takes touches and keys away from
            // the form behind it.
            mBottomPop = new PopupWindow(textLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            mBottomPop.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


            mBottomPop.setOutsideTouchable(true);


            //找到要显示pop位置的最外层父布局

            bottomPopRelativeView = LayoutInflater.from(mContext).inflate(R.layout.base_activity, null);

            mBottomPop.setFocusable(true);

            // A background drawable, even an empty one, lets the outside-touchable setting dismiss
            // the popup when the user taps outside it.
            mBottomPop.setBackgroundDrawable(new BitmapDrawable());

            mBottomPop.showAtLocation(bottomPopRelativeView, Gravity.BOTTOM, 0, 0);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the return from the contact picker. A successful
        // response keeps an earlier choice from the popup if that goods is still in the list.
        requestInit();
    }

    /**
     * Requires transType to be set already, which installViews does.
     */
    public void requestInit() {

        OutPacketappreciationInitEntity opde = new OutPacketappreciationInitEntity();
        opde.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        opde.setTransType(transType);
        Requestsecurity requestsecurity = new Requestsecurity();

        String request = PostRequest.getPostString(opde.getFunctionName(), requestsecurity, opde);



        showProgress(null);

        startDoHttp(Request.Method.POST, Contant.MODULE_USER, request,
                new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        dismissDialog();

                        LogFactory.d("test", "response" + response);

                        // The response is parsed by the request's function name, and praseResult
                        // gates all further handling.
                        InPacketappreciationInitEntity rp = getInPacketEntity(opde.getFunctionName(), response.toString());
                        if (praseResult(rp)) {


                            List<GoodsList> list = rp.getResponsebody().getGoodsList();

                            if (list != null && list.size() > 0) {
                                // Removing every element clears the list in place, keeping the
                                // same list object the popup adapter was given.
                                beans.removeAll(beans);
                                beans.addAll(list);


                                // The earlier choice is kept if still listed, else the first goods
                                // is preselected. This means submit can pass check without the user
                                // ever opening the popup.
                                int sel = 0;
                                // Example: with an earlier goodsId "B" and a new list [A, B, C],
                                // sel becomes 1. With goodsId null or not in the list, sel stays 0
                                // and the first goods is shown.
                                for (int i = 0; i < beans.size(); i++) {
                                    if (goodsId != null && goodsId.equals(beans.get(i).getGoodsId())) {
                                        sel = i;
                                    }
                                }
                                codename.setText(beans.get(sel).getGoodsName());
                                codedetail.setText(MoneyUtil.showMoneyWithPoint(beans.get(sel).getPrice()) + "元");
                                goodsId = beans.get(sel).getGoodsId();


                            } else {
                                // An empty or missing list only shows a tip; beans, the displayed
                                // choice and goodsId keep their previous values.
                                CommonUtils.showToast(ValueUtil.getString(R.string.string_increament_tip01));

                            }


                        }
                    }
                });
    }

    protected void requestSubmit() {

        OutPacketappreciationSubEntity opde = new OutPacketappreciationSubEntity();
        // The encrypted block is built from the login ID concatenated with the notification phone,
        // using the adapter's default PIN.
        NoCardEncryptEntity noCardEncrypt = NoCardAdapter.getInstance().noCardEncrypt(BusinessFactory.getUserInstance().getUserInformation().getLoginID() + noticePhoneStr, NoCardAdapter.getDefaultPin());
        Content mContent = new Content();
        mContent.setPayer(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        mContent.setPayee(noticePhoneStr);
        // Payee name and both amount fields are sent empty; the order is identified by transType
        // and the goods entry below.
        mContent.setPayeeName("");
        mContent.setAmount("");
        mContent.setPayAmount("");
        mContent.setTransType(transType);
        mContent.setNotifier(noticePhoneStr);

        opde.setContent(mContent);


        GoodsInfo mGoodsInfo = new GoodsInfo();

        mGoodsInfo.setGoodsId(goodsId);

        // Exactly one goods entry is sent, carrying the goodsId chosen in the popup or preselected
        // by requestInit.
        GoodsInfo[] mGoodsInfos = {mGoodsInfo};

        opde.setGoodsList(mGoodsInfos);

        Requestsecurity requestsecurity = new Requestsecurity(noCardEncrypt);

        String request = PostRequest.getPostString(opde.getFunctionName(), requestsecurity, opde);


        showProgress(null);

        startDoHttp(Request.Method.POST, Contant.MODULE_USER, request,
                new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        dismissDialog();

                        LogFactory.d("test", "response" + response);

                        InPacketappreciationSubEntity rp = getInPacketEntity(opde.getFunctionName(), response.toString());
                        if (praseResult(rp)) {

                            final String billNo = rp.getResponsebody().getBillNo();

                            String orderNo = rp.getResponsebody().getOrderNo();


                            // Only the bill number from the submit response is passed on, and
                            // requestCashier is called on the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    requestCashier(billNo);
                                }
                            });


                        }
                    }
                });
    }

    /**
     * 选取联系人后读取其手机号填入通知手机号
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other result codes are ignored, leaving the phone field unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    ContentResolver contentResolver = getContentResolver();
                    //通过uri,进行查询
                    Uri contactData = data.getData();
                    //下面是具体遍历联系人

                    Cursor cursor = managedQuery(contactData, null, null, null, null);

                    cursor.moveToFirst();
                    // When the contact lookup returns no row, the user is asked to allow reading
                    // contacts instead.
                    if (cursor.moveToFirst()) {
                        //获得到 姓名
                        selectNoticePhoneStr = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        //通过电话的连接contentUrl,即ContactsContract.CommonDataKinds.Phone.CONTENT_URI

                        Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);

                        // The field is rewritten on every row, so a contact with several numbers
                        // ends with the last one; with no numbers the field keeps its old text.
                        while (phone.moveToNext()) {

                            selectNoticePhoneStr = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            // Removes dashes and spaces, e.g. "123-4567 890" becomes "1234567890",
                            // so the number can pass validateMobile.
                            selectNoticePhoneStr = selectNoticePhoneStr.replaceAll("-", "").replaceAll(" ", "");
                            notice.setText(selectNoticePhoneStr);

                        }
                        phone.close();

                        // Returning here or breaking has the same effect, since nothing follows
                        // the switch.
                        return;

                    } else {

                        showDialogTip("请开启读取联系人权限");
                    }


                    break;
                default:
                    break;
            }
        }

    }

}
