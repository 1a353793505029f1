/*
 * Runs a QQ account recharge screen. Each resume posts an init request with the login ID and
 * transaction type, and the goods it returns refill beans, the list the bottom popup shows; the
 * first item is preselected if nothing is chosen yet. The user types the QQ number twice and a
 * notification phone, which starts as the login ID or can be picked from contacts through
 * onActivityResult, then chooses a goods item in the popup. Submit runs check(), then posts a
 * submit request, and the bill number it returns goes to requestCashier. goodsId, beans and the
 * text fields are the state shared by the popup, the init response and the submit.
 */
package com.gallatix.bank.module.incrementservice;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.Request;
import com.google.gson.Gson;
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

public class QQRechargeActivity extends AbsContentActivity {

    private EditText qqnumber;
    private EditText qqnumberACK;
    private EditText notice;
    private TextView codename;
    private TextView codedetail;
    private Button submit;
    private ImageView notice_img;
    private LinearLayout showSelectDialog;

    /**
     * Sent in both the init and the submit request, so the goods list and the order use the same
     * type code.
     */
    private String transType = PayType.DDF24.getCode();
    /**
     * Takes the contact's display name and then each of its numbers in turn, so it ends up holding
     * the last number read.
     */
    private String selectNoticePhoneStr = "";
    private String qqnumberStr;
    private String qqnumberACKStr;
    private String noticeStr;
    /**
     * Stays null until the init response or a popup selection sets it, and check() blocks
     * submitting while it is empty.
     */
    private String goodsId;
    PopupWindow mBottomPop;
    View bottomPopRelativeView;
    ListView bankList;
    /**
     * Refilled in place by requestInit rather than replaced, so the popup adapter is given this
     * same list object.
     */
    List<GoodsList> beans = new ArrayList<>();


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf24_title);
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.VISIBLE);

        // Opens the history screen and passes the icon id as a string, built by concatenating it
        // with "".
        mTitleBar.setTitleRightBtn("查询", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, IncrementBillHisteryActivity.class)
                        .putExtra("KEY", "" + IconNum.IconNum1019.getId()));
            }
        });
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_ddf_qbi_view);
    }

    @Override
    protected void registerEvents() {
        notice_img = (ImageView) findViewById(R.id.notice_img);
        notice_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cleared before the contact picker opens; request code 1 is the only code
                // onActivityResult handles.
                isNeedLock = false;
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI), 1);
            }
        });
        qqnumber = (EditText) findViewById(R.id.qqnumber);
        qqnumberACK = (EditText) findViewById(R.id.qqnumberACK);
        notice = (EditText) findViewById(R.id.notice);
        codename = (TextView) findViewById(R.id.codename);
        codedetail = (TextView) findViewById(R.id.codedetail);
        submit = (Button) findViewById(R.id.submit);
        showSelectDialog = (LinearLayout) findViewById(R.id.showSelectDialog);
        showSelectDialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showBottomPop();
            }
        });

        codename.setText("");
        codedetail.setText("");

        // By default the notification goes to the login ID, until the user edits it or picks a
        // contact.
        notice.setText(BusinessFactory.getUserInstance().getUserInformation()
                .getLoginID());

        // Caps both QQ fields at 13 characters and the phone field at 11.
        EditTextUtil.controlEditTextInputLength(qqnumber, 13);
        EditTextUtil.controlEditTextInputLength(qqnumberACK, 13);
        EditTextUtil.controlEditTextInputLength(notice, 11);

        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                qqnumberStr = qqnumber.getText().toString().trim();
                qqnumberACKStr = qqnumberACK.getText().toString().trim();
                noticeStr = notice.getText().toString().trim();

                // goodsId is checked together with the typed fields, so nothing is sent until a
                // recharge type is chosen.
                if (check(qqnumberStr, qqnumberACKStr, noticeStr, goodsId)) {
                    requestSubmit();
                }
            }
        });
    }

    /**
     * Tests the rules in order and toasts only the first failure, returning false. For example,
     * "12345" and "12346" give the mismatch message and the phone is never looked at. An empty
     * goods id is reported before a badly formed phone.
     */
    protected boolean check(String qqnumberStr, String qqnumberACKStr,
                            String noticeStr, String goodId) {
        boolean result = false;
        if (ValueUtil.isStrEmpty(qqnumberStr)) {
            CommonUtils.showToast("请输入充值QQ号");
        } else if (ValueUtil.isStrEmpty(qqnumberACKStr)) {
            CommonUtils.showToast("请输入确认QQ号");
        } else if (!qqnumberStr.equals(qqnumberACKStr)) {
            CommonUtils.showToast("请核对充值QQ号和确认QQ号");
        } else if (ValueUtil.isStrEmpty(noticeStr)) {
            CommonUtils.showToast("请输入通知手机号");
        } else if (ValueUtil.isStrEmpty(goodId)) {
            CommonUtils.showToast("请选择充值类型");
        } else if (!EditTextUtil.validateMobile(noticeStr)) {
            CommonUtils.showToast("请输入正确的通知手机号");
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Does nothing when the popup was never built or is already closed, so it can be called at any
     * time.
     */
    private void hideBottomPop() {
        if (mBottomPop != null && mBottomPop.isShowing()) {
            mBottomPop.dismiss();
        }
    }

    /**
     * 充值类型
     */
    private void showBottomPop() {

        // Hides the keyboard for all three inputs before the popup opens at the bottom.
        hideKeyBoardNew(qqnumber);
        hideKeyBoardNew(qqnumberACK);
        hideKeyBoardNew(notice);
        // Builds a new popup and adapter from the current beans each time it opens, unless one is
        // already showing.
        if (null == mBottomPop || !mBottomPop.isShowing()) {
            // 布局填充
            LinearLayout textLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.pop_phone_recharge, null);

            bankList = (ListView) textLayout.findViewById(R.id.pop_list_view);

            PhoneRechargeAdapter adapter = new PhoneRechargeAdapter(beans,
                    this);
            bankList.setAdapter(adapter);
            bankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // Copies the chosen item's name, formatted price and id from beans at the
                    // tapped position, then closes the popup.
                    codename.setText(beans.get(position).getGoodsName());
                    codedetail.setText(MoneyUtil.showMoneyWithPoint(beans.get(position).getPrice()) + "元");
                    goodsId = beans.get(position).getGoodsId();
                    hideBottomPop();
                }
            });

            // The popup is full width and as tall as its list, and the last constructor argument
            // makes it focusable.
            mBottomPop = new PopupWindow(textLayout, LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, true);
            mBottomPop.setWindowLayoutMode(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            mBottomPop.setOutsideTouchable(true);

            // Freshly inflated and never attached; it is used only as the anchor passed to
            // showAtLocation.
            bottomPopRelativeView = LayoutInflater.from(mContext).inflate(R.layout.base_activity, null);
            // 设置触摸外面时消失
            mBottomPop.setFocusable(true);
            // A non-null background drawable is what lets a PopupWindow react to outside touches
            // on older Android releases.
            mBottomPop.setBackgroundDrawable(new BitmapDrawable());
            mBottomPop.showAtLocation(bottomPopRelativeView, Gravity.BOTTOM,
                    0, 0);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the goods on every resume, including the return from the contact picker or the
        // cashier.
        requestInit();
    }

    public void requestInit() {
        final OutPacketappreciationInitEntity outPacket = new OutPacketappreciationInitEntity();

        outPacket.setLoginID(BusinessFactory.getUserInstance()
                .getUserInformation().getLoginID());
        outPacket.setTransType(transType);

        Requestsecurity requestsecurity = new Requestsecurity();
        String request = PostRequest.getPostString(
                outPacket.getFunctionName(), requestsecurity, outPacket);

        // The progress dialog is closed at the start of the response listener.
        showProgress(null);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, request,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        LogFactory.d("test", "response" + response);
                        InPacketappreciationInitEntity inPacket = getInPacketEntity(
                                outPacket.getFunctionName(), response.toString());
                        new Gson();
                        // When praseResult rejects the packet, nothing else in this listener runs.
                        if (praseResult(inPacket)) {
                            List<GoodsList> list = inPacket.getResponsebody().getGoodsList();
                            if (list != null && list.size() > 0) {
                                // removeAll(beans) empties the list in place before the new goods
                                // are added.
                                beans.removeAll(beans);
                                beans.addAll(list);

                                // Picks a default only when nothing is selected. The first load
                                // shows beans.get(0), and a later resume keeps the user's earlier
                                // choice.
                                if (ValueUtil.isStrEmpty(goodsId)) {
                                    codename.setText(beans.get(0).getGoodsName());
                                    codedetail.setText(MoneyUtil.showMoneyWithPoint(beans.get(0).getPrice()) + "元");
                                    goodsId = beans.get(0).getGoodsId();
                                }
                            } else {
                                // With an empty or missing list, only a tip is shown and beans
                                // keeps whatever it held before.
                                CommonUtils.showToast(ValueUtil.getString(R.string.string_increament_tip01));
                            }
                        }
                    }
                });
    }

    protected void requestSubmit() {

        final OutPacketappreciationSubEntity outPacket = new OutPacketappreciationSubEntity();

        // Encrypts the login ID joined directly with the QQ number, together with the default pin.
        // A login "u1" and QQ "12345" give "u112345". The result goes into the request's security
        // block.
        NoCardEncryptEntity noCardEncrypt = NoCardAdapter.getInstance()
                .noCardEncrypt(
                        BusinessFactory.getUserInstance().getUserInformation().getLoginID() + qqnumberStr,
                        NoCardAdapter.getDefaultPin());
        Content mContent = new Content();
        mContent.setPayer(BusinessFactory.getUserInstance()
                .getUserInformation().getLoginID());
        // Payee is the typed QQ number, and the name and amount fields are sent as empty strings.
        mContent.setPayee(qqnumberStr);
        mContent.setPayeeName("");
        mContent.setAmount("");
        mContent.setPayAmount("");
        mContent.setTransType(transType);
        mContent.setNotifier(noticeStr);

        outPacket.setContent(mContent);

        GoodsInfo mGoodsInfo = new GoodsInfo();
        mGoodsInfo.setGoodsId(goodsId);
        // The goods list holds a single entry that carries only the selected goodsId.
        GoodsInfo mGoodsInfos[] = {mGoodsInfo};
        outPacket.setGoodsList(mGoodsInfos);

        Requestsecurity requestsecurity = new Requestsecurity(noCardEncrypt);

        String request = PostRequest.getPostString(
                outPacket.getFunctionName(), requestsecurity, outPacket);
        showProgress(null);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, request,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        LogFactory.d("test", "response" + response);
                        InPacketappreciationSubEntity inPacket = getInPacketEntity(
                                outPacket.getFunctionName(), response.toString());
                        new Gson();
                        if (praseResult(inPacket)) {
                            // The bill number is handed to requestCashier on the UI thread.
                            final String billNo = inPacket.getResponsebody()
                                    .getBillNo();
                            inPacket.getResponsebody().getOrderNo();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so cancelling the picker leaves the phone field unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    ContentResolver contentResolver = getContentResolver();
                    // 获取联系人的Uri
                    Uri contactData = data.getData();
                    // 查询获得Cursor
                    Cursor cursor = managedQuery(contactData, null, null, null,
                            null);
                    // The if below calls moveToFirst again and is the check that matters: a cursor
                    // with no row leads to the permission tip.
                    cursor.moveToFirst();
                    // 获取 NAME 这一列的值
                    if (cursor.moveToFirst()) {
                        // 获取NAME这列所在的列索引
                        int nameFieldColumnIndex = cursor
                                .getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                        // 根据列索引获取 联系人姓名
                        selectNoticePhoneStr = cursor
                                .getString(nameFieldColumnIndex);

                        // 获取联系人ID
                        String contactId = cursor.getString(cursor
                                .getColumnIndex(ContactsContract.Contacts._ID));

                        // Selects the phone rows whose CONTACT_ID equals the picked contact's _ID.
                        Cursor phone = contentResolver
                                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                        null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                                + " = " + contactId, null, null);

                        // 遍历该联系人的电话号码
                        while (phone.moveToNext()) {
                            // Each number overwrites the field in turn, so a contact with several
                            // numbers leaves the last one shown.
                            selectNoticePhoneStr = phone
                                    .getString(phone
                                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                            // Strips dashes and spaces, so "138-0000 0000" becomes "13800000000".
                            selectNoticePhoneStr = selectNoticePhoneStr
                                    .replaceAll("-", "");
                            selectNoticePhoneStr = selectNoticePhoneStr
                                    .replaceAll(" ", "");
                            notice.setText(selectNoticePhoneStr);
                        }
                        phone.close();
                    } else {
                        showDialogTip("请开启读取联系人权限");
                    }
                    break;
            }
        }
    }

}
