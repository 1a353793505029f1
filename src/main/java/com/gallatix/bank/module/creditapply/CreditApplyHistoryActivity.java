/*
 * Shows a user's credit-limit application history in two tabs, with rows of amount type "10" under
 * the first tab and "20" under the second. Each onResume posts a history request for the logged-in
 * user, and the success listener empties and refills three shared lists in place, then notifies
 * the current adapter. switchView installs a new CreditApplyHistoryAdapter over one of the two
 * sub-lists, so the adapters and the listener work on the same list objects. Those lists must be
 * mutated, never reassigned, or the adapter on screen would keep showing stale rows.
 */
package com.gallatix.bank.module.creditapply;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.Request;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhlimitapplyhistory.InPacketlimitApplyHistoryBody;
import com.gallatix.bank.entity.transcode.ejyhlimitapplyhistory.InPacketlimitApplyHistoryEntity;
import com.gallatix.bank.entity.transcode.ejyhlimitapplyhistory.OutPacketlimitApplyHistoryEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.widget.view.RadioCheckTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录
 */
public class CreditApplyHistoryActivity extends AbsContentActivity implements RadioCheckTextView.OnChangeRadioCheck {
    /**
     * The two tab views form one radio group: the first selects amount type "10" rows and the
     * second selects type "20" rows.
     */
    private RadioCheckTextView noPayBill, havePayBill;

    private ListView queryListView;

    /**
     * Tab last shown by switchView: 0 before any switch, then 1 or 2.
     */
    private int lastClick = 0;

    private Button submit;

    private boolean isFirst = true;


    /**
     * All rows from the last successful response, in server order; a row whose amount type is
     * neither "10" nor "20" stays here but appears in neither tab.
     */
    private List<LimitApplyListBean> beans = new ArrayList<LimitApplyListBean>();

    /**
     * Owned by this activity and handed by reference to each adapter, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<LimitApplyListBean> amountType10Beans = new ArrayList<LimitApplyListBean>();

    private List<LimitApplyListBean> amountType20Beans = new ArrayList<LimitApplyListBean>();


    @Override
    protected void installViews() {
        setContentView(R.layout.credit_apply_history_activity);
    }

    @Override
    protected void registerEvents() {

        noPayBill = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_no_pay);
        havePayBill = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_have_pay);


        queryListView = (ListView) findViewById(R.id.list);

        // Both views are registered into one group through the first view, and each reports its
        // changes back to valueChange.
        List<RadioCheckTextView> checkViews = new ArrayList<RadioCheckTextView>();
        checkViews.add(noPayBill);
        checkViews.add(havePayBill);

        noPayBill.startGroup(checkViews);
        noPayBill.setOnchange(this);
        havePayBill.setOnchange(this);

        // The explicit switchView(1) below then makes the type "10" list the one shown and sets
        // lastClick to 1, whatever checking the view does.
        queryListViweAdapter = new CreditApplyHistoryAdapter(amountType10Beans,mContext);
        queryListView.setAdapter(queryListViweAdapter);
        noPayBill.setChecked(true);
        switchView(1);
    }



    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
        mTitleBar.setTitleText("额度历史");
    }


    /**
     * 切换TAB
     */
    @Override
    public void valueChange(RadioCheckTextView view) {
        // Dispatches on the view id: the first tab maps to switchView(1) and the second to
        // switchView(2), while any other id is ignored.
        switch (view.getId()) {
            case R.id.rct_wallet_bill_no_pay:
                switchView(1);
                break;
            case R.id.rct_wallet_bill_have_pay:
                switchView(2);
                break;
        }
    }


    /**
     * now selects the list: 1 shows amountType10Beans and any other value shows amountType20Beans.
     * A new adapter is built on every call, so the ListView rebuilds its rows, but the list
     * contents themselves are not touched.
     */
    private void switchView(int now) {
        if (lastClick != now) {
            isFirst = false;
            lastClick = now;
        }
        if (isFirst) {
        }
        switch (now) {
            case 1:
                queryListViweAdapter = new CreditApplyHistoryAdapter(amountType10Beans,mContext);
                queryListView.setAdapter(queryListViweAdapter);
                queryListViweAdapter.notifyDataSetChanged();
                break;
            default:
                queryListViweAdapter = new CreditApplyHistoryAdapter(amountType20Beans,mContext);
                queryListView.setAdapter(queryListViweAdapter);
                queryListViweAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Always the adapter most recently set on the ListView, so the response listener notifies the
     * one actually shown.
     */
    CreditApplyHistoryAdapter queryListViweAdapter;

    InPacketlimitApplyHistoryBody mBody;


    @Override
    protected void onResume() {
        super.onResume();

        requestInitFromServer();
    }

    /**
     * Builds the request from the logged-in user's login id with an empty amount type and posts it
     * to the user module; a progress dialog is shown first and dismissed in the success listener.
     */
    private void requestInitFromServer() {
        final OutPacketlimitApplyHistoryEntity opde = new OutPacketlimitApplyHistoryEntity();

        opde.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        opde.setAmountType("");

        final Requestsecurity requestsecurity = new Requestsecurity();
        String request = PostRequest.getPostString(opde.getFunctionName(), requestsecurity, opde);

        showProgress(null);

        startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "response" + response);
                InPacketlimitApplyHistoryEntity rp = getInPacketEntity(opde.getFunctionName(), response.toString());
                // When praseResult rejects the response or the body is null, nothing changes and
                // the previous rows stay visible.
                if (praseResult(rp)) {


                    mBody = rp.getResponsebody();
                    if (mBody != null) {
                        // removeAll with the list itself as argument empties it while keeping the
                        // same object that the adapter holds.
                        if (beans != null && beans.size() > 0) {
                            beans.removeAll(beans);
                        }
                        if (amountType10Beans != null && amountType10Beans.size() > 0) {
                            amountType10Beans.removeAll(amountType10Beans);
                        }
                        if (amountType20Beans != null && amountType20Beans.size() > 0) {
                            amountType20Beans.removeAll(amountType20Beans);
                        }
                        beans.addAll(mBody.getLimitApplyList());
                        // Sorts rows by amount type, calling equals on the bean's value, so every
                        // row must carry a non-null amount type. Example: types "10", "20", "10"
                        // give two rows in the first tab and one in the second.
                        for (LimitApplyListBean bean : beans) {
                            if (bean.getAmountType().equals("10")) {
                                amountType10Beans.add(bean);
                            } else if (bean.getAmountType().equals("20")) {
                                amountType20Beans.add(bean);
                            }

                        }
                        // Only the adapter on screen is notified; the other list is picked up by
                        // the new adapter built on the next tab switch.
                        queryListViweAdapter.notifyDataSetChanged();
                    }

                }
            }
        });

    }

    private void requestInit() {
        if (beans != null && beans.size() > 0) {
            beans.removeAll(beans);
        }
        if (amountType10Beans != null && amountType10Beans.size() > 0) {
            amountType10Beans.removeAll(amountType10Beans);
        }
        if (amountType20Beans != null && amountType20Beans.size() > 0) {
            amountType20Beans.removeAll(amountType20Beans);
        }
        for (int i = 1; i < 4; i++) {
            LimitApplyListBean item = new LimitApplyListBean();
            item.setAmount(i + "000");
            item.setLastAmount(i * 3 + "000");
            item.setPeriod("2015-5-6 至 2015-6-6");
            item.setApplyDate("2015-6-6");
            item.setRemark("我操你大爷的");
            if (i % 2 == 0) {
                item.setApplyStatus("20");
                item.setOperateType("2");
                item.setAmountType("20");
                item.setLimitType("20");
            } else if (i % 3 == 0) {
                item.setApplyStatus("30");
                item.setOperateType("2");
                item.setAmountType("10");
                item.setLimitType("10");
            } else {
                item.setApplyStatus("10");
                item.setOperateType("1");
                item.setAmountType("10");
                item.setLimitType("10");
            }


            beans.add(item);
        }
        for (LimitApplyListBean bean : beans) {
            if (bean.getAmountType().equals("10")) {
                amountType10Beans.add(bean);
            } else if (bean.getAmountType().equals("20")) {
                amountType20Beans.add(bean);
            }

        }
        queryListViweAdapter.notifyDataSetChanged();

    }
}
