/*
 * Shows the user's past balance-query records fetched from the server and opens the card-reading
 * payment screen in balance-query mode. installViews builds the layout, starts a device-list
 * request whose reply may set hasDevice, and wires the query button. onResume reloads the record
 * list each time the activity comes to the front. The button opens the payment screen when
 * hasDevice is set or the shared MposContant.MPOS_DEVICE_LIST is non-empty, and otherwise shows a
 * tip. A dialog lets the user pick a reader from two shared lists, stores a number for that pick
 * in MposContant.DEFAULT_READ_DEVICE, and then opens the same screen.
 */
package com.gallatix.bank.module.incrementservice.balance;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ViewFlipper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhcardqueryinit.InPacketcardQueryInitEntity;
import com.gallatix.bank.entity.transcode.ejyhcardqueryinit.OutPacketcardQueryInitEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.InPacketgetDeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.OutPacketgetDeviceListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.paycheckout.MposPayNewActivity;
import com.gallatix.bank.module.paycheckout.entity.MposType;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.mpos.MposContant;
import com.gallatix.bank.utils.mpos.adapter.MposTypeEnum;
import com.gallatix.bank.widget.adapter.BalanceQueryAdapter;
import com.gallatix.bank.widget.adapter.SelectDeviceAlertListAdapter;
import com.gallatix.bank.widget.entity.BalanceQueryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额查询
 */
public class BalanceQueryActivity extends AbsContentActivity {
    private static final int code = 2000;
    /**
     * Starts false and is only ever set to true, in the device-list reply when the server returns
     * at least one device. A click that arrives before that reply falls back to the
     * MPOS_DEVICE_LIST check.
     */
    private boolean hasDevice;
    private Button bt_query;

    private ViewFlipper flipper;
    /**
     * Backs the record ListView. The code changes this list in place and then notifies
     * queryListViweAdapter rather than assigning a new list.
     */
    private List<BalanceQueryEntity> beans;
    List<DeviceListEntity> deviceList;
    private ListView queryListViwe;
    private BalanceQueryAdapter queryListViweAdapter;
    /**
     * Empty-state tip, visible only while beans holds no records.
     */
    private LinearLayout wallet_bill_history_tip_layout;
    private final int REQUEST_DEVICE_TYPE = 1298;

    @Override
    protected void registerEvents() {
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(R.string.string_balance_query_tip01);
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
    }


    @Override
    protected void installViews() {
        // Must run before any findViewById call, because every view lookup below reads from this
        // layout.
        setContentView(R.layout.balance_query_activity);
        flipper = (ViewFlipper) findViewById(R.id.store_add_cards_flipper);
        wallet_bill_history_tip_layout = (LinearLayout) findViewById(R.id.wallet_bill_history_tip_layout);
        // Asynchronous, so hasDevice is still false when the click listener below is attached.
        requestDeviceList();
        bt_query = (Button) findViewById(R.id.bt_query);
        bt_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Either source of devices is enough: the server's device list or the shared
                // MPOS_DEVICE_LIST. The tip appears only when both are empty.
                if (hasDevice) {
                    jumpToSplashCard();
                } else {
                    if (MposContant.MPOS_DEVICE_LIST.size() <= 0) {
                        showDialogTip(getString(R.string.module_store_bank_no_devices_pay));
                    } else {
                        jumpToSplashCard();
                    }
                }
            }
        });

        queryListViwe = (ListView) findViewById(R.id.list);
        beans = new ArrayList<BalanceQueryEntity>();
        queryListViweAdapter = new BalanceQueryAdapter(beans, this);
        queryListViwe.setAdapter(queryListViweAdapter);
        // beans is still empty here, so the tip is shown until a query reply brings records.
        showOrHiddenView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the payment screen, so the record list is
        // fetched again each time.
        requestCardQueryInit();
    }

    private void showDeviceDialog(List<MposTypeEnum> mlist) {
        // The dialog is shown first and its window content is replaced afterwards, so all the view
        // lookups go through window rather than through the activity.
        final AlertDialog alert = new AlertDialog.Builder(mContext).create();
        alert.show();
        Window window = alert.getWindow();
        window.setContentView(R.layout.mpos_device_select_alertview_);
        final SelectDeviceAlertListAdapter sdb = new SelectDeviceAlertListAdapter(mContext, MposContant.AMPOS_DEVICE_LIST);
        final SelectDeviceAlertListAdapter sdv = new SelectDeviceAlertListAdapter(mContext, MposContant.HEAD_DEVICE_LIST);
        final ListView list = (ListView) window.findViewById(R.id.alertview_list);
        // The dialog opens on the HEAD_DEVICE_LIST adapter (sdv), which the voice button also
        // selects. The initial click listener below uses the matching list.
        list.setAdapter(sdv);
        RadioGroup deviceSwitch = (RadioGroup) window.findViewById(R.id.device_switch);
        final RadioButton blueSwitch = (RadioButton) window.findViewById(R.id.bluetooeth_switch);
        final RadioButton voiceSwitch = (RadioButton) window.findViewById(R.id.voice_switch);
        // Each switch swaps both the adapter and the click listener together, so a tapped position
        // is always looked up in the list that is on screen.
        deviceSwitch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == blueSwitch.getId()) {
                    blueSwitch.setTextColor(Color.WHITE);
                    voiceSwitch.setTextColor(Color.BLACK);
                    list.setAdapter(sdb);
                    list.setOnItemClickListener(new MyOnItemClickListener(MposContant.AMPOS_DEVICE_LIST, alert));
                    sdb.notifyDataSetChanged();
                } else if (checkedId == voiceSwitch.getId()) {
                    blueSwitch.setTextColor(Color.BLACK);
                    voiceSwitch.setTextColor(Color.WHITE);
                    list.setAdapter(sdv);
                    list.setOnItemClickListener(new MyOnItemClickListener(MposContant.HEAD_DEVICE_LIST, alert));
                    sdv.notifyDataSetChanged();
                }
                // Caps the list at three visible rows. With three or more items, the first row is
                // measured and the height is set to three times that row. For example, a row of 60
                // px gives 180 px, and any further items scroll. Shorter lists go back to
                // wrap_content.
                if (list.getAdapter().getCount() >= 3) {
                    View view = list.getAdapter().getView(0, null, list);
                    // measure(0, 0) passes UNSPECIFIED for both dimensions, so the row reports its
                    // natural height.
                    view.measure(0, 0);
                    int itemH = view.getMeasuredHeight();
                    ViewGroup.LayoutParams param = list.getLayoutParams();
                    param.height = itemH * 3;
                    list.setLayoutParams(param);
                } else {
                    ViewGroup.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    list.setLayoutParams(p);
                }
            }
        });

        // Same three-row cap for the initial list, because the checked-change listener fires only
        // when the user switches.
        if (list.getAdapter().getCount() >= 3) {
            View view = list.getAdapter().getView(0, null, list);
            view.measure(0, 0);
            int itemH = view.getMeasuredHeight();
            ViewGroup.LayoutParams param = list.getLayoutParams();
            param.height = itemH * 3;
            list.setLayoutParams(param);
        }
        list.setOnItemClickListener(new MyOnItemClickListener(MposContant.HEAD_DEVICE_LIST, alert));
        Button btn = (Button) window.findViewById(R.id.alertview_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alert != null) {
                    alert.dismiss();
                }
            }
        });

        // Cancelling by back press or by touching outside does nothing beyond closing the dialog;
        // no device is chosen and no screen is opened.
        alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        alert.setCancelable(true);
        alert.setCanceledOnTouchOutside(true);
    }

    /**
     * Holds the list that was on screen and the dialog it belongs to, so a tap can resolve its
     * position in that list and then close the dialog.
     */
    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        private List<MposTypeEnum> list;
        private AlertDialog alert;

        public MyOnItemClickListener(List<MposTypeEnum> mlist, AlertDialog malert) {
            list = mlist;
            alert = malert;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Maps each known reader type to a number from 1 to 18 in
            // MposContant.DEFAULT_READ_DEVICE. For example, BBpos stores 3 and WM31Blue stores 18.
            // A type not listed here leaves the previous value in place, yet the payment screen is
            // still opened.
            if (list.get(position).equals(MposTypeEnum.Aishua_5)) {
                MposContant.DEFAULT_READ_DEVICE = 1;
            } else if (list.get(position).equals(MposTypeEnum.BlueTooth_1)) {
                MposContant.DEFAULT_READ_DEVICE = 2;
            } else if (list.get(position).equals(MposTypeEnum.BBpos)) {
                MposContant.DEFAULT_READ_DEVICE = 3;
            } else if (list.get(position).equals(MposTypeEnum.BBposBlue)) {
                MposContant.DEFAULT_READ_DEVICE = 4;
            } else if (list.get(position).equals(MposTypeEnum.ZFTBlue)) {
                MposContant.DEFAULT_READ_DEVICE = 5;
            } else if (list.get(position).equals(MposTypeEnum.XDL)) {
                MposContant.DEFAULT_READ_DEVICE = 6;
            } else if (list.get(position).equals(MposTypeEnum.BBposBlueHead)) {
                MposContant.DEFAULT_READ_DEVICE = 7;
            } else if (list.get(position).equals(MposTypeEnum.BBposBlue11)) {
                MposContant.DEFAULT_READ_DEVICE = 8;
            } else if (list.get(position).equals(MposTypeEnum.P27)) {
                MposContant.DEFAULT_READ_DEVICE = 9;
            } else if (list.get(position).equals(MposTypeEnum.BBposM361)) {
                MposContant.DEFAULT_READ_DEVICE = 10;
            } else if (list.get(position).equals(MposTypeEnum.Aishua_i21v)) {
                MposContant.DEFAULT_READ_DEVICE = 11;
            } else if (list.get(position).equals(MposTypeEnum.Aishua_i21bv)) {
                MposContant.DEFAULT_READ_DEVICE = 12;
            } else if (list.get(position).equals(MposTypeEnum.AnFuBlueHead)) {
                MposContant.DEFAULT_READ_DEVICE = 13;
            } else if (list.get(position).equals(MposTypeEnum.AnFuBlue)) {
                MposContant.DEFAULT_READ_DEVICE = 14;
            } else if (list.get(position).equals(MposTypeEnum.LanFuBao)) {
                MposContant.DEFAULT_READ_DEVICE = 15;
            } else if (list.get(position).equals(MposTypeEnum.BBposBlueHead198)) {
                MposContant.DEFAULT_READ_DEVICE = 16;
            } else if (list.get(position).equals(MposTypeEnum.JHL60Blue)) {
                MposContant.DEFAULT_READ_DEVICE = 17;
            } else if (list.get(position).equals(MposTypeEnum.WM31Blue)) {
                MposContant.DEFAULT_READ_DEVICE = 18;
            }
            // Closes the dialog before the new activity starts, so it is not left open behind the
            // payment screen.
            if (alert != null) {
                alert.dismiss();
            }
            jumpToSplashCard();
        }
    }

    /**
     * 跳转刷卡支付
     */
    protected void jumpToSplashCard() {
        Intent intent = new Intent(mContext, MposPayNewActivity.class);
        // The payment screen receives a MposType built with code 3 and a label, under the key
        // "pay_type".
        intent.putExtra("pay_type", new MposType(3, "余额查询"));
        startActivity(intent);
    }

    private void showOrHiddenView() {
        // Checks for null as well as empty; either case shows the tip and hides nothing else.
        if (beans != null && beans.size() > 0) {
            wallet_bill_history_tip_layout.setVisibility(View.GONE);
        } else {
            wallet_bill_history_tip_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the current login ID, packed by PostRequest, to the user module. On a successful reply
     * it replaces the shown records with the server's list.
     */
    private void requestCardQueryInit() {
        final OutPacketcardQueryInitEntity opde = new OutPacketcardQueryInitEntity();
        opde.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        String request = PostRequest.getPostString(opde.getFunctionName(), requestsecurity, opde);
        // Shows a progress indicator, unlike requestDeviceList. It is dismissed at the top of
        // onResponse.
        showProgress(null);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing, so the progress indicator closes even when praseResult
                // rejects the reply.
                dismissDialog();
                LogFactory.d("test", "response" + response);
                InPacketcardQueryInitEntity rp = getInPacketEntity(opde.getFunctionName(), response.toString());
                if (praseResult(rp)) {
                    List<BalanceQueryEntity> list = rp.getResponsebody().getNewlyQueryList();
                    if (list != null && list.size() > 0) {
                        // removeAll(beans) empties the list in place, then addAll copies the new
                        // records in. The same list object stays attached to the adapter.
                        beans.removeAll(beans);
                        beans.addAll(list);
                        queryListViweAdapter.notifyDataSetChanged();
                        showOrHiddenView();
                    } else {
                        // With an empty or missing list, beans is left untouched, so records from
                        // an earlier load stay visible. The tip's visibility follows those old
                        // records, and a toast reports that nothing came back.
                        showOrHiddenView();
                        CommonUtils.showToast(ValueUtil.getString(R.string.string_balance_query_tip08));
                    }
                }
            }
        });
    }

    /**
     * 获取设备列表
     */
    private void requestDeviceList() {
        // Same request pattern as requestCardQueryInit, but without a progress indicator. The
        // reply only affects hasDevice.
        final OutPacketgetDeviceListEntity opde = new OutPacketgetDeviceListEntity();
        opde.setLoginId(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        String request = PostRequest.getPostString(opde.getFunctionName(), requestsecurity, opde);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                InPacketgetDeviceListEntity rp = getInPacketEntity(opde.getFunctionName(), response.toString());
                if (praseResult(rp)) {
                    List<DeviceListEntity> deviceList = rp.getResponsebody().getDeviceList();
                    // A reply with no devices, or a failed reply, leaves hasDevice as it was. It
                    // is never set back to false.
                    if (deviceList != null && deviceList.size() > 0) {
                        hasDevice = true;
                    }
                }
            }
        });
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
