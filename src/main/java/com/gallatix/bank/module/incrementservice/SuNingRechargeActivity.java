/*
 * Screen for ordering a recharge goods item and paying for it through the cashier flow. The
 * incoming "KEY" extra sets transType, which the title bar and both server requests read, so they
 * see empty values until installViews has run. Each resume reloads the goods list into beans. The
 * init response and a choice in the bottom popup both write the chosen item into goodsId and the
 * two labels. Submitting validates the notice phone and goodsId, posts the order with encrypted
 * data and passes the returned bill number to requestCashier, while the contact picker only fills
 * the notice phone field.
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

public class SuNingRechargeActivity extends AbsContentActivity {
    private TextView codename;
    private TextView codedetail;
    private ImageView notice_img;
    private EditText notice;
    private Button submit;
    /**
     * Holds the trimmed "KEY" extra as text; every comparison turns an IconNum id into a string
     * with "" + id before calling equals.
     */
    private String KEY = "";

    /**
     * Stays empty for any KEY outside the four handled ids, and is then sent as-is in both
     * requests.
     */
    private String transType = "";

    /**
     * Copy of the notice field taken on each submit click; requestSubmit reads this copy rather
     * than the live field.
     */
    private String noticePhoneStr;
    private LinearLayout showSelectDialog;
    ListView bankList;
    /**
     * Null until the init response or a popup click sets it, and check rejects a submit while it
     * is empty.
     */
    private String goodsId;
    /**
     * Scratch value for the contact result; it ends up holding the last number read, which is also
     * written into notice.
     */
    private String selectNoticePhoneStr = "";

    /**
     * Shared list: each popup adapter wraps this same instance, and requestInit refills it in
     * place.
     */
    List<GoodsList> beans = new ArrayList<GoodsList>();

    @Override
    protected void installViews() {
        setContentView(R.layout.module_ddf_jd_rechange_view);
        // Throws if the intent has no extras or no "KEY" string, so whoever starts this screen
        // must supply it.
        KEY = getIntent().getExtras().getString("KEY").trim();
        // Maps each of four launch ids to its own pay-type code.
        if (KEY.equals("" + IconNum.IconNum1020.getId())) {
            transType = PayType.DDF25.getCode();
        } else if (KEY.equals("" + IconNum.IconNum1021.getId())) {
            transType = PayType.DDF26.getCode();
        } else if (KEY.equals("" + IconNum.IconNum1023.getId())) {
            transType = PayType.DDF29.getCode();
        } else if (KEY.equals("" + IconNum.IconNum1024.getId())) {
            transType = PayType.DDF30.getCode();
        }
    }

    @Override
    protected void registerEvents() {

        // 通知设置
        notice_img = (ImageView) findViewById(R.id.notice_img);
        notice_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI);
                // Request code 1 is the case onActivityResult switches on to read the picked
                // contact.
                startActivityForResult(intent, 1);
            }
        });
        // 通知手机
        notice = (EditText) findViewById(R.id.notice);
        // Defaults the notice phone to the login ID; the user may overwrite it by typing or
        // through the contact picker.
        notice.setText(BusinessFactory.getUserInstance().getUserInformation()
                .getLoginID());
        // 设置输入框字符最大长度为11位
        EditTextUtil.controlEditTextInputLength(notice, 11);
        codename = (TextView) findViewById(R.id.codename);
        codedetail = (TextView) findViewById(R.id.codedetail);
        showSelectDialog = (LinearLayout) findViewById(R.id.showSelectDialog);
        // 重置给定值
        codename.setText("");
        // Both labels start blank and are filled only by the init response or a popup choice.
        codedetail.setText("");
        showSelectDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomPop();

            }
        });

        submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //保存输入
                noticePhoneStr = notice.getText().toString().trim();
                // The field is trimmed before validation, so surrounding spaces don't fail the
                // check; no request is sent unless check returns true.
                if (check(noticePhoneStr, goodsId)) {
                    requestSubmit();
                }
            }
        });
    }

    /**
     * Tests run in a fixed order and only the first failure is toasted: with an empty phone and no
     * goods chosen, only the phone prompt appears, and a missing goods item is reported before a
     * badly formed phone.
     */
    protected boolean check(String phoneStr, String goodsId) {
        boolean isSuc = false;
        if (ValueUtil.isStrEmpty((phoneStr))) {
            CommonUtils.showToast("请输入通知手机号");
        } else if (ValueUtil.isStrEmpty(goodsId)) {
            CommonUtils.showToast("请选择充值类型");
        } else if (!EditTextUtil.validateMobile(phoneStr)) {
            CommonUtils.showToast("请输入正确的通知手机号");
        } else {
            isSuc = true;
        }
        return isSuc;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        // Each of the four branches sets its own title and a "查询" button that opens the bill
        // history screen with the same id as its KEY extra; an unmatched KEY sets no title and
        // adds no button.
        if (KEY.equals("" + IconNum.IconNum1020.getId())) {
            mTitleBar
                    .setTitleText(R.string.module_page_ddf_grid_Ddf25_title);
            mTitleBar.setTitleRightBtn("查询", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 账单查询
                    startActivity(new Intent(mContext,
                            IncrementBillHisteryActivity.class).putExtra(
                            "KEY", IconNum.IconNum1020.getId() + ""));
                }
            });
        } else if (KEY.equals("" + IconNum.IconNum1021.getId())) {
            mTitleBar
                    .setTitleText(R.string.module_page_ddf_grid_Ddf26_title);
            mTitleBar.setTitleRightBtn("查询", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 账单查询
                    startActivity(new Intent(mContext,
                            IncrementBillHisteryActivity.class).putExtra(
                            "KEY", IconNum.IconNum1021.getId() + ""));
                }
            });
        } else if (KEY.equals("" + IconNum.IconNum1023.getId())) {
            mTitleBar
                    .setTitleText(R.string.module_page_ddf_grid_Ddf29_title);
            mTitleBar.setTitleRightBtn("查询", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 账单查询
                    startActivity(new Intent(mContext,
                            IncrementBillHisteryActivity.class).putExtra(
                            "KEY", IconNum.IconNum1023.getId() + ""));
                }
            });
        } else if (KEY.equals("" + IconNum.IconNum1024.getId())) {
            mTitleBar
                    .setTitleText(R.string.module_page_ddf_grid_Ddf30_title);
            mTitleBar.setTitleRightBtn("查询", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 账单查询
                    startActivity(new Intent(mContext,
                            IncrementBillHisteryActivity.class).putExtra(
                            "KEY", IconNum.IconNum1024.getId() + ""));
                }
            });
        }
    }

    /**
     * Created anew by showBottomPop whenever none is showing, so a dismissed popup is not reused.
     */
    PopupWindow mBottomPop;
    /**
     * Inflated but not attached here; it only serves as the parent view passed to showAtLocation.
     */
    View bottomPopRelativeView;

    //隐藏
    private void hideBottomPop() {
        // The null check covers a call made before the popup was ever opened.
        if (mBottomPop != null && mBottomPop.isShowing()) {
            mBottomPop.dismiss();
        }
    }

    //展示
    private void showBottomPop() {
        // 隐藏软键盘
        hideKeyBoardNew(notice);

        // 弹出自定义PopupWindow
        if (mBottomPop == null || !mBottomPop.isShowing()) {
            // Builds only when no popup is visible, so repeated taps don't stack windows; the list
            // view and adapter are recreated each time over the current beans.
            LinearLayout textLayout = (LinearLayout) LayoutInflater.from(mContext)
                    .inflate(R.layout.pop_phone_recharge, null);
            bankList = (ListView) textLayout.findViewById(R.id.pop_list_view);
            PhoneRechargeAdapter adapter = new PhoneRechargeAdapter(beans, this);
            bankList.setAdapter(adapter);
            bankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    codename.setText(beans.get(position).getGoodsName());
                    // Price is formatted by MoneyUtil.showMoneyWithPoint with a yuan suffix, the
                    // same format the init response uses.
                    codedetail.setText(MoneyUtil.showMoneyWithPoint(beans.get(position).getPrice()) + "元");
                    // goodsId is what check validates and requestSubmit sends; the two labels are
                    // display only.
                    goodsId = beans.get(position).getGoodsId();
                    //隐藏
                    hideBottomPop();
                }
            });

            mBottomPop = new PopupWindow(textLayout,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mBottomPop.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mBottomPop.setOutsideTouchable(true);

            bottomPopRelativeView = LayoutInflater.from(mContext).inflate(
                    R.layout.base_activity, null);

            mBottomPop.setFocusable(true);
            // A non-null background together with outside touch lets a tap outside the window
            // dismiss it.
            mBottomPop.setBackgroundDrawable(new BitmapDrawable());
            // Anchored to the bottom edge with no offset.
            mBottomPop.showAtLocation(bottomPopRelativeView,
                    Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Init is requested on every resume, including the return from the contact picker. Each
     * successful non-empty response keeps the chosen goods item if it is still listed, else
     * selects the first one.
     */
    @Override
    protected void onResume() {

        // 获取初始数据
        super.onResume();
        // 请求网络
        requestInit();
    }

    public void requestInit() {
        // The init packet carries only the login ID and transType, and its Requestsecurity is
        // built without encrypted data.
        final OutPacketappreciationInitEntity opde = new OutPacketappreciationInitEntity();
        // 账号
        String account = BusinessFactory.getUserInstance()
                .getUserInformation().getLoginID();
        // 设置数据
        opde.setLoginID(account);
        opde.setTransType(transType);
        final Requestsecurity requestsecurity = new Requestsecurity();
        // 请求服务器
        String request = PostRequest.getPostString(opde.getFunctionName(), requestsecurity, opde);
        showProgress(null);
        // The progress dialog shown just before this call is dismissed first thing in the
        // listener, before parsing.
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "response" + response);

                InPacketappreciationInitEntity rp=getInPacketEntity(opde.getFunctionName(), response.toString());
                Gson mGson=new Gson();
                // A failed result leaves beans and the current selection untouched.
                if (praseResult(rp)) {
                    List<GoodsList> list = rp.getResponsebody().getGoodsList();
                    // An empty list shows a tip and keeps the previous beans, so the popup goes on
                    // showing the old items.
                    if (list == null || list.size() <= 0) {
                        CommonUtils.showToast(ValueUtil
                                .getString(R.string.string_increament_tip01));
                    } else {
                        // 清空原数据
                        beans.removeAll(beans);
                        // Refilled in place rather than replaced, so an adapter already holding
                        // this list sees the new items.
                        beans.addAll(list);
                        // 默认选中第一项
                        int sel = 0;
                        // Example: goodsId "B" with items A, B, C gives sel 1; goodsId null or "D"
                        // gives sel 0.
                        for (int i = 0; i < beans.size(); i++) {
                            if (goodsId != null && goodsId.equals(beans.get(i).getGoodsId())) {
                                sel = i;
                                break;
                            }
                        }
                        codename.setText(beans.get(sel).getGoodsName());
                        codedetail.setText(MoneyUtil.showMoneyWithPoint(beans.get(sel).getPrice()) + "元");
                        // Re-read from the list so that afterwards goodsId names an item the
                        // latest response contained.
                        goodsId = beans.get(sel).getGoodsId();
                    }
                }
            }
        });
    }

    protected void requestSubmit() {
        final OutPacketappreciationSubEntity opde = new OutPacketappreciationSubEntity();
        // Encrypts the login ID concatenated with the notice phone under the default PIN; the
        // result travels in Requestsecurity, unlike the init request.
        NoCardEncryptEntity noCardEncrypt = NoCardAdapter.getInstance().noCardEncrypt(
                BusinessFactory.getUserInstance().getUserInformation().getLoginID() + noticePhoneStr,
                NoCardAdapter.getDefaultPin());
        Content mContent=new Content();
        mContent.setPayer(BusinessFactory.getUserInstance().getUserInformation()
                .getLoginID());
        // The notice phone is sent as both payee and notifier; payee name and both amounts are
        // sent as empty strings.
        mContent.setPayee(noticePhoneStr);
        mContent.setPayeeName("");
        mContent.setAmount("");
        mContent.setPayAmount("");
        mContent.setTransType(transType);
        mContent.setNotifier(noticePhoneStr);
        opde.setContent(mContent);
        GoodsInfo mGoodsInfo=new GoodsInfo();
        mGoodsInfo.setGoodsId(goodsId);
        // The goods list is a one-element array holding just the selected goodsId.
        GoodsInfo[] mGoodsInfos=new GoodsInfo[1];
        mGoodsInfos[0]=mGoodsInfo;
        opde.setGoodsList(mGoodsInfos);
        // 提交到服务器
        final Requestsecurity requestsecurity = new Requestsecurity(noCardEncrypt);
        // 请求服务器
        String request = PostRequest.getPostString(opde.getFunctionName(), requestsecurity, opde);

        showProgress(null);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "response" + response);
                InPacketappreciationSubEntity rp=getInPacketEntity(opde.getFunctionName(), response.toString());

                if (praseResult(rp)) {
                    // Only billNo is used afterwards; it is handed to requestCashier through a
                    // Runnable posted to the UI thread.
                    final String billNo = rp.getResponsebody().getBillNo();
                    final String orderNo = rp.getResponsebody().getOrderNo();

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
        // Any result other than RESULT_OK, such as a cancelled pick, changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Matches the request code used by the notice_img click.
                case 1:
                    ContentResolver contentResolver = getContentResolver();
                    Uri contactData = data.getData();
                    // Queries the picked contact URI; the first row supplies the display name and
                    // the _ID used below.
                    Cursor cursor = managedQuery(contactData, null, null, null, null);
                    cursor.moveToFirst();// 游标移动到第一项
                    // With no first row, a tip asks the user to enable permission to read
                    // contacts.
                    if (cursor.moveToFirst()) {
                        // 游标移动到第一项(因为只有一项)
                        selectNoticePhoneStr = cursor
                                .getString(cursor
                                        .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        // 取得联系人的ID索引值
                        String contactIdStr = cursor
                                .getString(cursor
                                        .getColumnIndex(ContactsContract.Contacts._ID));
                        // Phone rows are looked up by matching CONTACT_ID against the picked
                        // contact's _ID.
                        Cursor phone = contentResolver.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                        + " = " + contactIdStr, null, null);
                        // Each number overwrites the previous one, so with several numbers the
                        // last row read stays in the field; the display name read above is
                        // replaced as soon as one number is found.
                        while (phone.moveToNext()) {
                            // Hyphens and spaces are stripped before display: "12-34 56" becomes
                            // "123456", which still has to pass validateMobile on submit.
                            selectNoticePhoneStr = phone
                                    .getString(phone
                                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            // 去除特殊符号
                            selectNoticePhoneStr = (selectNoticePhoneStr.replaceAll("-", ""))
                                    .replaceAll(" ", "");
                            notice.setText(selectNoticePhoneStr);
                        }
                        // Only the phone cursor is closed here; the cursor from managedQuery is
                        // managed by the activity.
                        phone.close();
                    } else {
                        showDialogTip("请开启读取联系人权限");
                    }
                    break;

            }
        }
    }

}
