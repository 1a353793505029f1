/*
 * Shows the user's bank card history in a list. Every resume sends a history query for the
 * logged-in user, and a successful reply replaces the contents of listBeans, which the adapter
 * holds, then redraws the list and shows a toast when there are no records. requestInit instead
 * fills the same list with three fixed sample entries that differ in status code and description.
 */
package com.gallatix.bank.module.store;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.Request;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhquerybankcardhistory.CardHistoryListBean;
import com.gallatix.bank.entity.transcode.ejyhquerybankcardhistory.InPacketqueryBankCardHistoryBody;
import com.gallatix.bank.entity.transcode.ejyhquerybankcardhistory.InPacketqueryBankCardHistoryEntity;
import com.gallatix.bank.entity.transcode.ejyhquerybankcardhistory.OutPacketqueryBankCardHistoryEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.widget.view.RadioCheckTextView;

import java.util.ArrayList;
import java.util.List;

public class StoreBankCardHistoryActivity extends AbsContentActivity {
    private RadioCheckTextView havePayBill;
    private RadioCheckTextView noPayBill;
    private ListView list;
    private Button submit;
    private int lastClick = 0;
    private boolean isFirst = true;
    InPacketqueryBankCardHistoryBody mBody;
    private StoreBankCardHistoryListAdapter adapter;
    /**
     * Created once and passed to the adapter; it is cleared and refilled in place rather than
     * replaced so the adapter keeps seeing it.
     */
    List<CardHistoryListBean> listBeans = new ArrayList<CardHistoryListBean>();

    @Override
    protected void installViews() {
        setContentView(R.layout.backcard_history_activity);
    }

    @Override
    protected void registerEvents() {

        // The list view and its adapter are set up here, before any reply can call
        // notifyDataSetChanged.
        list = (ListView) findViewById(R.id.list);
        adapter = new StoreBankCardHistoryListAdapter(listBeans, mContext);
        list.setAdapter(adapter);


    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
        mTitleBar.setTitleText("银行卡历史查询");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queries on each resume, so returning to the screen refreshes the history.
        requestInitFromServer();

    }

    private void requestInitFromServer() {
        // Final so the listener can decode the reply with the same function name.
        final OutPacketqueryBankCardHistoryEntity opde = new OutPacketqueryBankCardHistoryEntity();
        opde.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());

        Requestsecurity requestsecurity = new Requestsecurity();
        String request = PostRequest.getPostString(opde.getFunctionName(), requestsecurity, opde);
        // The progress dialog is shown just before the request and dismissed first thing in the
        // listener.
        showProgress(null);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "response" + response);
                InPacketqueryBankCardHistoryEntity rp = getInPacketEntity(opde.getFunctionName(), response.toString());
                if (praseResult(rp)) {
                    mBody = rp.getResponsebody();
                    // A reply that passes praseResult but carries no body leaves the previous list
                    // unchanged.
                    if (mBody != null) {
                        // Clearing before addAll makes the list hold only the latest reply rather
                        // than piling up results; the second identical check then finds it already
                        // empty.
                        if (listBeans != null && listBeans.size() > 0) {
                            listBeans.removeAll(listBeans);
                        }

                        if (listBeans != null && listBeans.size() > 0) {
                            listBeans.removeAll(listBeans);
                        }
                        listBeans.addAll(mBody.getCardHistoryList());

                        adapter.notifyDataSetChanged();
                        // An empty history shows the toast meaning no history records yet, while
                        // the list stays empty.
                        if (mBody.getCardHistoryList().size() == 0) {
                            CommonUtils.showToast("暂无历史记录");
                        }

                    }
                }
            }

        });
    }

    /**
     * Replaces the list with three entries sharing organisation, card type, masked number and
     * holder, with status codes "10", "20" and "30" paired with success, in-review and failure
     * descriptions; only the failed one carries a remark.
     */
    private void requestInit() {
        if (listBeans != null && listBeans.size() > 0) {
            listBeans.removeAll(listBeans);
        }
        CardHistoryListBean item = new CardHistoryListBean();
        item.setOrgNo("308");
        item.setCardType("02");
        item.setCardNo("622222****1234");
        item.setIsSelfCard("1");
        item.setCardholder("张三");
        item.setTitle("信用卡认证");
        item.setStatus("10");
        item.setStatusDesc("审核成功");
        item.setRemark("");

        CardHistoryListBean item1 = new CardHistoryListBean();
        item1.setOrgNo("308");
        item1.setCardType("02");
        item1.setCardNo("622222****1234");
        item1.setIsSelfCard("1");
        item1.setCardholder("张三");
        item1.setTitle("信用卡认证");
        item1.setStatus("20");
        item1.setStatusDesc("审核中");
        item1.setRemark("");

        CardHistoryListBean item2 = new CardHistoryListBean();
        item2.setOrgNo("308");
        item2.setCardType("02");
        item2.setCardNo("622222****1234");
        item2.setIsSelfCard("1");
        item2.setCardholder("张三");
        item2.setTitle("信用卡认证");
        item2.setStatus("30");
        item2.setStatusDesc("审核失败");
        item2.setRemark("失败原因，某某某问题");

        listBeans.add(item);
        listBeans.add(item1);
        listBeans.add(item2);
        // Notified once after all three adds, so the list redraws a single time.
        adapter.notifyDataSetChanged();

    }


}
