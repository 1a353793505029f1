/*
 * Shows the history for one limit type passed in the Intent, split into two tabs by amount type
 * "10" and "20". Each onResume posts a request carrying the login id and that limit type. The
 * success listener empties and refills three shared lists in place and notifies the adapter
 * currently set on the ListView. switchView builds a new CreditApplyHistory_newAdapter over the
 * chosen sub-list, so the lists must be mutated, not reassigned. A tip layout is hidden when the
 * checked tab's list has rows and shown when it is empty; valueChange, switchView and the response
 * listener each apply that rule.
 */
package com.gallatix.bank.module.creditapply;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.Request;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhlimitamounthistory.InPacketlimitAmountHistoryBody;
import com.gallatix.bank.entity.transcode.ejyhlimitamounthistory.InPacketlimitAmountHistoryEntity;
import com.gallatix.bank.entity.transcode.ejyhlimitamounthistory.LimitAmountHistoryBean;
import com.gallatix.bank.entity.transcode.ejyhlimitamounthistory.OutPacketlimitAmountHistoryEntity;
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
public class CreditApplyHistory_newActivity extends AbsContentActivity implements RadioCheckTextView.OnChangeRadioCheck {
    private RadioCheckTextView noPayBill, havePayBill;

    private ListView queryListView;

    private int lastClick = 0;

    private Button submit;

    private boolean isFirst = true;

    /**
     * Read from the Intent's "limitType" extra and sent unchanged in every request.
     */
    private String limitType;

    /**
     * Used only for the title.
     */
    private String limitName;

    /**
     * Visible when the checked tab's list is empty, gone when it has rows.
     */
    private LinearLayout credit_apply_tip_layout;

    /**
     * All rows from the last successful response; a row whose amount type is neither "10" nor "20"
     * stays here but shows in neither tab.
     */
    private List<LimitAmountHistoryBean> beans = new ArrayList<LimitAmountHistoryBean>();

    /**
     * Handed by reference to the adapters, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<LimitAmountHistoryBean> amountType10Beans = new ArrayList<LimitAmountHistoryBean>();

    private List<LimitAmountHistoryBean> amountType20Beans = new ArrayList<LimitAmountHistoryBean>();


    @Override
    protected void installViews() {
        setContentView(R.layout.credit_apply_history_activity);
        credit_apply_tip_layout = (LinearLayout) findViewById(R.id.credit_apply_tip_layout);
        // getStringExtra returns null for a missing key, and a null Intent skips both reads, so
        // limitType and limitName may stay null.
        Intent intent = getIntent();
        if (intent != null) {
            limitType = intent.getStringExtra("limitType");
            limitName = intent.getStringExtra("limitName");
        }
    }

    @Override
    protected void registerEvents() {

        noPayBill = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_no_pay);
        havePayBill = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_have_pay);


        queryListView = (ListView) findViewById(R.id.list);

        List<RadioCheckTextView> checkViews = new ArrayList<RadioCheckTextView>();
        checkViews.add(noPayBill);
        checkViews.add(havePayBill);

        noPayBill.startGroup(checkViews);
        noPayBill.setOnchange(this);
        havePayBill.setOnchange(this);

        // The switchView(1) below does not set the tip, so the tip keeps the layout's own
        // visibility until a tab change or the server response sets it.
        queryListViweAdapter = new CreditApplyHistory_newAdapter(amountType10Beans, mContext);
        queryListView.setAdapter(queryListViweAdapter);
        noPayBill.setChecked(true);
        switchView(1);
    }


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
        // String concatenation turns a null limitName into the text "null" ahead of the history
        // suffix.
        mTitleBar.setTitleText(limitName + "历史");
    }


    /**
     * 切换TAB
     */
    @Override
    public void valueChange(RadioCheckTextView view) {
        switch (view.getId()) {
            case R.id.rct_wallet_bill_no_pay:
                // The first tab's tip is decided here because switchView's case 1 does not touch
                // it; the second tab's tip is set inside switchView.
                if (amountType10Beans != null && amountType10Beans.size() != 0) {
                    credit_apply_tip_layout.setVisibility(View.GONE);
                } else {
                    credit_apply_tip_layout.setVisibility(View.VISIBLE);
                }
                switchView(1);
                break;
            case R.id.rct_wallet_bill_have_pay:
                switchView(2);
                break;
        }
    }


    /**
     * now selects the list: 1 shows amountType10Beans and any other value shows amountType20Beans.
     * A new adapter is built on each call, and lastClick records the tab for the response
     * listener's tip check.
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
                queryListViweAdapter = new CreditApplyHistory_newAdapter(amountType10Beans, mContext);

                queryListView.setAdapter(queryListViweAdapter);
                queryListViweAdapter.notifyDataSetChanged();
                break;
            default:
                queryListViweAdapter = new CreditApplyHistory_newAdapter(amountType20Beans, mContext);
                // Example: after a response with two type "20" rows, switching to this tab hides
                // the tip; with none, it shows the tip.
                if (amountType20Beans != null && amountType20Beans.size() != 0) {
                    credit_apply_tip_layout.setVisibility(View.GONE);
                } else {
                    credit_apply_tip_layout.setVisibility(View.VISIBLE);
                }
                queryListView.setAdapter(queryListViweAdapter);
                queryListViweAdapter.notifyDataSetChanged();
                break;
        }
    }

    CreditApplyHistory_newAdapter queryListViweAdapter;

    InPacketlimitAmountHistoryBody mBody;


    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so returning to this screen reloads the history for the same limit
        // type.
        requestInitFromServer();
    }

    /**
     * Builds the request from the logged-in user's login id and limitType and posts it to the user
     * module; a progress dialog is shown first and dismissed in the success listener.
     */
    private void requestInitFromServer() {
        final OutPacketlimitAmountHistoryEntity opde = new OutPacketlimitAmountHistoryEntity();

        opde.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        // limitType is passed as is, including null when the Intent carried no such extra.
        opde.setLimitType(limitType);

        final Requestsecurity requestsecurity = new Requestsecurity();
        String request = PostRequest.getPostString(opde.getFunctionName(), requestsecurity, opde);

        showProgress(null);

        startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "response" + response);
                InPacketlimitAmountHistoryEntity rp = getInPacketEntity(opde.getFunctionName(), response.toString());
                // When praseResult rejects the response or the body is null, the lists and the tip
                // stay as they were.
                if (praseResult(rp)) {


                    mBody = rp.getResponsebody();
                    if (mBody != null) {
                        if (beans != null && beans.size() > 0) {
                            // removeAll with the list itself as argument empties it while keeping
                            // the object that the adapter holds.
                            beans.removeAll(beans);
                        }
                        if (amountType10Beans != null && amountType10Beans.size() > 0) {
                            amountType10Beans.removeAll(amountType10Beans);
                        }
                        if (amountType20Beans != null && amountType20Beans.size() > 0) {
                            amountType20Beans.removeAll(amountType20Beans);
                        }
                        beans.addAll(mBody.getLimitApplyHistoryList());
                        // Sorts rows by amount type, calling equals on the bean's value, so every
                        // row must carry a non-null amount type. Example: types "10", "20", "10"
                        // give two rows in the first tab and one in the second.
                        for (LimitAmountHistoryBean bean : beans) {
                            if (bean.getAmountType().equals("10")) {
                                amountType10Beans.add(bean);
                            } else if (bean.getAmountType().equals("20")) {
                                amountType20Beans.add(bean);
                            }

                        }
                        // The tip is recomputed from the list of the tab that is checked.
                        List<LimitAmountHistoryBean> shownBeans = lastClick == 2 ? amountType20Beans : amountType10Beans;
                        if (shownBeans != null && shownBeans.size() != 0) {
                            credit_apply_tip_layout.setVisibility(View.GONE);
                        } else {
                            credit_apply_tip_layout.setVisibility(View.VISIBLE);
                        }
                        // Only the adapter on screen is notified; the other tab's list is picked
                        // up when switchView builds its adapter.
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
            LimitAmountHistoryBean item = new LimitAmountHistoryBean();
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
        for (LimitAmountHistoryBean bean : beans) {
            if (bean.getAmountType().equals("10")) {
                amountType10Beans.add(bean);
            } else if (bean.getAmountType().equals("20")) {
                amountType20Beans.add(bean);
            }

        }
        queryListViweAdapter.notifyDataSetChanged();

    }
}
