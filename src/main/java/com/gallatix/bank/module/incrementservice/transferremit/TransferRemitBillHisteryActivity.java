/*
 * Shows the remittance history for one transaction type, picked from the "KEY" intent extra,
 * filtered by one of three query-time options chosen through three radio text views. installViews
 * maps KEY to transType and title, then initBt checks the first option and initDatas wires the
 * list to the shared beans list and sends the first query. Each option change goes through
 * valueChange and showHistory to requestHistory, which posts the query through startDoHttp. A
 * successful response reaches refreshUI, which rebuilds beans in place and either refreshes the
 * list or shows the empty-tip layout.
 */
package com.gallatix.bank.module.incrementservice.transferremit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.Request;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.entity.transcode.ejyhquerytransferaccount.InPacketqueryTransferAccountBody;
import com.gallatix.bank.entity.transcode.ejyhquerytransferaccount.InPacketqueryTransferAccountEntity;
import com.gallatix.bank.entity.transcode.ejyhquerytransferaccount.OutPacketqueryTransferAccountEntity;
import com.gallatix.bank.entity.transcode.ejyhquerytransferaccount.RemittanceList;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.paycheckout.entity.PayType;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.widget.view.RadioCheckTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description : 汇款查询
*/
public class TransferRemitBillHisteryActivity extends AbsContentActivity implements RadioCheckTextView.OnChangeRadioCheck {
    private static final String ALL = "00";
    private static final String GET = "01";
    private static final String PAY = "02";
    private String KEY;
    /**
     * Backing list handed to the adapter by reference; refreshUI clears and refills this same
     * instance, so the adapter sees new rows once notifyDataSetChanged is called.
     */
    private List<TransferRemitBillHisteryEntity> beans;
    private ListView listView;
    private TransferRemitBillHisteryAdapter adapter;
    private ViewGroup mTipLayout;

    String title = "";

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
        // title is filled only in installViews from KEY; while it is still empty the bar reads
        // just "查询".
        mTitleBar.setTitleText(title + "查询");
    }

    @Override
    protected void installViews() {

        setContentView(R.layout.module_increament_bill_history_view);
        mTipLayout = (ViewGroup) findViewById(R.id.wallet_bill_history_tip_layout);
        // Both getExtras() and getString("KEY") must be non-null for trim() to run, so the caller
        // has to supply a "KEY" string extra.
        KEY = getIntent().getExtras().getString("KEY").trim();
        // Each branch turns an icon id into its decimal string with + "" so it can be compared
        // with the string extra, then takes that PayType's code and display text; if no branch
        // matches, transType stays null and title stays empty.
        if (KEY.equals(IconNum.IconNum1011.getId() + "")) {
            transType=PayType.DDF16.getCode();
            title = PayType.DDF16.getContent();
        } else if (KEY.equals(IconNum.IconNum1012.getId() + "")) {
            transType = PayType.DDF17.getCode();
            title = PayType.DDF17.getContent();
        } else if (KEY.equals(IconNum.IconNum1013.getId() + "")) {
            transType = PayType.DDF18.getCode();
            title = PayType.DDF18.getContent();
        }else if(KEY.equals(IconNum.IconNum1015.getId()+"")){
            transType=PayType.DDF20.getCode();
            title = PayType.DDF20.getContent();
        }else if(KEY.equals(IconNum.IconNum1016.getId()+"")){
            transType=PayType.DDF21.getCode();
            title = PayType.DDF21.getContent();
        }else if(KEY.equals(IconNum.IconNum1017.getId()+"")){
            transType = PayType.DDF22.getCode();
            title = PayType.DDF22.getContent();
        }else if(KEY.equals(IconNum.IconNum1018.getId()+"")){
            transType=PayType.DDF23.getCode();
            title = PayType.DDF23.getContent();
        } else if(KEY.equals(IconNum.IconNum1019.getId()+"")){
            transType=PayType.DDF24.getCode();
            title = PayType.DDF24.getContent();
        } else if(KEY.equals(IconNum.IconNum1020.getId()+"")){
            transType=PayType.DDF25.getCode();
            title = PayType.DDF25.getContent();
        } else if(KEY.equals(IconNum.IconNum1021.getId()+"")){
            transType=PayType.DDF26.getCode();
            title = PayType.DDF26.getContent();
        } else if(KEY.equals(IconNum.IconNum1022.getId()+"")){
            transType=PayType.DDF27.getCode();
            title = PayType.DDF27.getContent();
        } else if(KEY.equals(IconNum.IconNum1023.getId()+"")){
            transType=PayType.DDF29.getCode();
            title = PayType.DDF29.getContent();
        } else if(KEY.equals(IconNum.IconNum1024.getId()+"")) {
            transType=PayType.DDF30.getCode();
            title = PayType.DDF30.getContent();
        }else if(KEY.equals(IconNum.IconNum1037.getId()+"")){
            transType=PayType.DDF30.getCode();
            title = "集中收款历史";
        }

        ifPay = false;
        allNumber = (TextView) findViewById(R.id.tv_module_wallet_bill_histery_number_value);
        allCount = (TextView) findViewById(R.id.tv_module_wallet_bill_histery_money_value);

        mTipLayout = (ViewGroup) findViewById(R.id.wallet_bill_history_tip_layout);

        // initBt runs before initDatas because initDatas sends the first query (option 0) right
        // away, and that option is the one bt1 marks as checked.
        initBt();
        initDatas();
    }

    /**
     * Swaps between the list and the tip layout; listView must already be set by initDatas before
     * this is called.
     */
    private void showView(boolean haveDate) {
        if (haveDate) {
            listView.setVisibility(View.VISIBLE);
            mTipLayout.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            mTipLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initBt() {
        bt1 = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_histery_bt1);
        bt2 = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_histery_bt2);
        bt3 = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_histery_bt3);
        bt1.setChecked(true);
        List<RadioCheckTextView> checkViews = new ArrayList<>();
        checkViews.add(bt1);
        checkViews.add(bt2);
        checkViews.add(bt3);
        // Passes all three views to bt1.startGroup so they act as one group of options.
        bt1.startGroup(checkViews);
    }

    private void initDatas() {
        listView = (ListView) findViewById(R.id.module_wallet_bill_histery_list_value);
        beans = new ArrayList<>();
        adapter = new TransferRemitBillHisteryAdapter(TransferRemitBillHisteryActivity.this, beans);
        listView.setAdapter(adapter);
        // First load uses option 0, which showHistory turns into query-time "1".
        showHistory(0);
    }

    private RadioCheckTextView bt1;
    private RadioCheckTextView bt2;
    private RadioCheckTextView bt3;
    private TextView allNumber;
    private TextView allCount;
    private String transType;
    private boolean ifPay;
    private int lastClick = 0;

    @Override
    protected void registerEvents() {
        // The activity itself is the change listener for all three views, so every change lands in
        // valueChange.
        bt1.setOnchange(this);
        bt2.setOnchange(this);
        bt3.setOnchange(this);
    }

    @Override
    public void valueChange(RadioCheckTextView view) {
        // Maps the view id to option index 0–2 and queries before recording lastClick; an id
        // outside the three views does nothing.
        switch (view.getId()) {
            case R.id.rct_wallet_bill_histery_bt1:
                showHistory(0);
                lastClick = 0;
                break;
            case R.id.rct_wallet_bill_histery_bt2:
                showHistory(1);
                lastClick = 1;
                break;
            case R.id.rct_wallet_bill_histery_bt3:
                showHistory(2);
                lastClick = 2;
                break;
        }
    }

    /**
     * Maps the option index to the query-time code the server expects: 0→"1", 1→"2", 2→"3"; for
     * example the second view gives index 1 and sends "2". Any other index sends no request.
     */
    private void showHistory(int now) {

        switch (now) {
            case 0:
                requestHistory(null, "1", transType);
                break;
            case 1:
                requestHistory(null, "2", transType);
                break;
            case 2:
                requestHistory(null, "3", transType);
                break;
        }
    }

    private void requestHistory(String loginID, String queryTime, String transType) {
        // The progress shown here is dismissed only inside the response listener.
        showProgress(null);
        final OutPacketqueryTransferAccountEntity outPacket = new OutPacketqueryTransferAccountEntity();
        // The login ID sent comes from the current user's information, not from the loginID
        // argument, which showHistory passes as null.
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        outPacket.setQueryTime(queryTime);
        outPacket.setTransType(transType);
        Requestsecurity requestsecurity = new Requestsecurity();
        // getPostString combines the function name, a new security object and the packet into the
        // POST body sent to Contant.MODULE_USER.
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity,
                outPacket);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test1", "response:" + response);
                // outPacket is final so the listener can reuse its function name to pick the
                // matching response type when parsing.
                InPacketqueryTransferAccountEntity rp = getInPacketEntity(outPacket.getFunctionName(),
                        response.toString());
                // If praseResult fails or the body is null, beans and the screen stay as they were
                // and only the progress is dismissed.
                if (praseResult(rp)) {
                    InPacketqueryTransferAccountBody body = rp.getResponsebody();
                    if (body != null) {
                        refreshUI(body);
                    }
                }
            }
        });
    }

    private void refreshUI(InPacketqueryTransferAccountBody body) {
        // removeAll(beans) empties the list before refilling, so switching options replaces rows
        // instead of appending to them.
        beans.removeAll(beans);
        List<RemittanceList> orderDetails = body.getRemittanceList();
        // A null or empty remittance list hides the list view and shows the tip layout; only a
        // non-empty list refreshes the adapter.
        if (orderDetails != null && orderDetails.size() > 0) {
            showView(true);
            for (RemittanceList o : orderDetails) {
                TransferRemitBillHisteryEntity entity = new TransferRemitBillHisteryEntity();
                entity.setApplyTime(o.getApplyTime());
                entity.setPayAmount(o.getPayAmount());
                entity.setStatus(o.getStatus());
                // Summary is always blank here; the other fields are copied straight from each
                // RemittanceList record.
                entity.setSummary("");
                entity.setTitleName(o.getTitleName());
                entity.setPayee(o.getPayee());
                beans.add(entity);
            }
            adapter.notifyDataSetChanged();
        } else {
            showView(false);
        }
    }
}
