/*
 * Loads the violation details for the plate number passed in the intent, shows totals across all
 * items and a selectable list, and turns the chosen items into an order. installViews wires the
 * views and calls requestDate. Its reply fills mData, which the adapter shares, and
 * refreshTopAndButtomUi computes both the overall totals and an initial selection. Each checkbox
 * click changes one bean's choose flag, and refreshButtomUi then recomputes mChooseData and the
 * selection totals from those flags. The go button is enabled only while mChooseData is non-empty.
 * requestOrder posts the chosen ids joined by commas, then opens WeiZhangOrderSureDetailsActivity
 * with the reply and the chosen beans.
 */
package com.gallatix.bank.module.weizhang;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.Request;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgenorder.InPacketgenOrderBody;
import com.gallatix.bank.entity.transcode.ejyhgenorder.InPacketgenOrderEntity;
import com.gallatix.bank.entity.transcode.ejyhgenorder.OutPacketgenOrderEntity;
import com.gallatix.bank.entity.transcode.ejyhgetviolationdetaillist.InPacketgetViolationDetailListBody;
import com.gallatix.bank.entity.transcode.ejyhgetviolationdetaillist.InPacketgetViolationDetailListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetviolationdetaillist.OutPacketgetViolationDetailListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetviolationdetaillist.ViolationDetailBean;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.utils.common.LogFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WeiZhangDetailsActivity extends AbsContentActivity implements View.OnClickListener {

    /**
     * Starts as "" and is replaced from the "platenumber" intent extra in installViews; it is sent
     * as the query key and shown as the title.
     */
    private String mPlatenumber = "";
    private LinearLayout mLlTop;
    private LinearLayout mRlButtom;
    private TextView mTvAllNumber;
    private TextView mTvAllScore;
    private TextView mTvAllMoney;
    private TextView mTvAllAddMoney;
    private ScrollView mScrollView;
    private ListView mLvDetails;
    private WeiZhangDetailsAdapter mAdapter;
    private LinearLayout mLlNoDetails;
    private Button mBtGo;
    /**
     * A single list shared with mAdapter: it is cleared and refilled in place, never replaced
     * after the adapter is built, so notifyDataSetChanged shows the new content.
     */
    private List<ViolationDetailBean> mData = new ArrayList<>();
    private TextView mTvChooseNumber;
    private TextView mTvChooseMoney;
    private TextView mTvChooseScore;
    /**
     * The beans counted in the bottom totals and sent by requestOrder; both refresh methods
     * rebuild it from scratch.
     */
    private List<ViolationDetailBean> mChooseData = new ArrayList<>();

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
        // The title shows whatever mPlatenumber holds at this call, which is "" unless
        // installViews has already read the extra.
        mTitleBar.setTitleText(mPlatenumber);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_weizhang_details_activity);
        // Read before requestDate, which sends it; a missing extra gives null.
        mPlatenumber = getIntent().getStringExtra("platenumber");
        //前半部分
        mLlTop = (LinearLayout) findViewById(R.id.ll_top);
        mRlButtom = (LinearLayout) findViewById(R.id.rl_buttom);
        mTvAllNumber = (TextView) findViewById(R.id.tv_all_number);
        mTvAllScore = (TextView) findViewById(R.id.tv_all_score);
        mTvAllMoney = (TextView) findViewById(R.id.tv_all_money);
        mTvAllAddMoney = (TextView) findViewById(R.id.tv_all_add_money);
        //中间listview部分
        mScrollView = (ScrollView) findViewById(R.id.sv_list);
        mLvDetails = (ListView) findViewById(R.id.lv_details);
        // Replaces the initial list before the adapter is created, so from here on the adapter and
        // the activity hold the same instance.
        mData = new ArrayList<>();
        mAdapter = new WeiZhangDetailsAdapter(this, mData);
        mLvDetails.setAdapter(mAdapter);
        //没有明细界面
        mLlNoDetails = (LinearLayout) findViewById(R.id.ll_no_details);
        //后半部分，buttom
        mTvChooseNumber = (TextView) findViewById(R.id.tv_choose_number);
        mTvChooseMoney = (TextView) findViewById(R.id.tv_choose_money);
        mTvChooseScore = (TextView) findViewById(R.id.tv_choose_score);
        mBtGo = (Button) findViewById(R.id.bt_go);
        // Disabled and gray until at least one item is chosen; after this point only
        // changeButtomState changes it.
        mBtGo.setEnabled(false);
        mBtGo.setBackgroundResource(R.color.shallowgray);
        mBtGo.setOnClickListener(this);

        //数据请求
        requestDate();

        mAdapter.setOnCheckedClickListener(new WeiZhangDetailsAdapter.OnCheckedClickListener() {
            @Override
            public void onCheckedClick(int position, boolean isChecked) {
                // position indexes mData, which matches the adapter's rows because both use the
                // same list.
                mData.get(position).setChoose(isChecked);
                mAdapter.notifyDataSetChanged();
                refreshButtomUi();
            }
        });
    }

    /**
     * Recomputes the bottom totals from scratch by scanning every bean's choose flag, so an item
     * counts only while its flag is true. Example: one chosen item with forfeit 200, late fee 50
     * and service fee 10 gives count 1, money 260 and its deduction points as the score.
     */
    private void refreshButtomUi() {

        int numberButtom = 0;
        int scoreButtom = 0;
        int moneyButtom = 0;

        mChooseData.clear();
        for (ViolationDetailBean bean : mData) {
            boolean choose = bean.isChoose();
            InPacketgetViolationDetailListBody.DataBean data = bean.getData();
            if (choose) {
                numberButtom++;
                scoreButtom += data.getDeductionPoints();
                // Money here includes the service fee, unlike the top totals, which add only the
                // forfeit and the late fee.
                moneyButtom += data.getForfeit() + data.getLateFee() + data.getServiceFee();
                mChooseData.add(bean);
            }
        }

        // mChooseData was just rebuilt, so its size equals numberButtom.
        changeButtomState(mChooseData.size());
        mTvChooseNumber.setText(numberButtom + "");
        mTvChooseMoney.setText(moneyButtom + "");
        mTvChooseScore.setText(scoreButtom + "");
    }

    private void changeButtomState(int chooseDataSize) {
        if (chooseDataSize > 0) {
            mBtGo.setEnabled(true);
            mBtGo.setBackgroundResource(R.color.titlebar_global);
        } else {
            mBtGo.setEnabled(false);
            mBtGo.setBackgroundResource(R.color.shallowgray);
        }
    }

    @Override
    protected void registerEvents() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bt_go:
                requestOrder();
                break;
        }
    }

    /**
     * Fetches the list for mPlatenumber. After a successful parse, a non-empty list shows the top,
     * bottom and list views and hides the empty view; an empty or null list does the opposite. A
     * failed parse leaves visibility unchanged.
     */
    private void requestDate() {
        showProgress(null);
        final OutPacketgetViolationDetailListEntity outPacket = new OutPacketgetViolationDetailListEntity();
        outPacket.setPlateNumber(mPlatenumber);
        //发起网络请求
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "ViolationDetailListResponse" + response);
                InPacketgetViolationDetailListEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());
                if (praseResult(rp)) {
                    LogFactory.d("test", "获取车辆违章明细列表成功");
                    InPacketgetViolationDetailListBody body = rp.getResponsebody();
                    List<InPacketgetViolationDetailListBody.DataBean> data = body.getData();
                    if (data != null && data.size() > 0) {
                        mLlTop.setVisibility(View.VISIBLE);
                        mRlButtom.setVisibility(View.VISIBLE);
                        mScrollView.setVisibility(View.VISIBLE);
                        mLlNoDetails.setVisibility(View.GONE);
                        // mData is refilled before the adapter is notified, so the list redraws
                        // with the new beans.
                        refreshTopAndButtomUi(data);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mLlTop.setVisibility(View.GONE);
                        mRlButtom.setVisibility(View.GONE);
                        mScrollView.setVisibility(View.GONE);
                        mLlNoDetails.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds mData with one bean per returned item and sets the top totals over all items:
     * count, deduction points, forfeit and late fee. In the same pass it picks the initial
     * selection. An item enters mChooseData and the bottom totals only when canAgencyProcess is
     * non-zero and processStatus is 0; the others get setChoose(false). Example: items with
     * (canAgencyProcess, processStatus) of (1,0), (0,0) and (1,2) give one selected item out of
     * three.
     */
    private void refreshTopAndButtomUi(List<InPacketgetViolationDetailListBody.DataBean> data) {
        mData.clear();

        int weizhang = data.size();
        int score = 0;
        int money = 0;
        int lastMoney = 0;

        int numberButtom = 0;
        int scoreButtom = 0;
        int moneyButtom = 0;

        mChooseData.clear();
        for (int i = 0; i < data.size(); i++) {
            InPacketgetViolationDetailListBody.DataBean dataBean = data.get(i);
            score += dataBean.getDeductionPoints();
            money += dataBean.getForfeit();
            lastMoney += dataBean.getLateFee();

            ViolationDetailBean bean = new ViolationDetailBean();
            bean.setData(dataBean);
            int canAgencyProcess = dataBean.getCanAgencyProcess();
            int processStatus = dataBean.getProcessStatus();

            // An item that cannot be agency-processed is never preselected, whatever its status.
            if (canAgencyProcess == 0) {
                bean.setChoose(false);
            } else {
                if (processStatus == 0) {
                    numberButtom++;
                    scoreButtom += dataBean.getDeductionPoints();
                    moneyButtom += dataBean.getForfeit() + dataBean.getLateFee() + dataBean.getServiceFee();
                    mChooseData.add(bean);
                } else {
                    bean.setChoose(false);
                }
            }

            // Called on every pass of the loop, so only the last call, made with the final
            // selection size, decides the button state.
            changeButtomState(mChooseData.size());
            mData.add(bean);
        }

        String number = weizhang + "次";
        SpannableString spannNumber = new SpannableString(number);
        // Colors only the last character, the unit suffix, in opaque black (ARGB 0xff000000); for
        // "3次" the span covers index 1 to 2.
        spannNumber.setSpan(new ForegroundColorSpan(0xff000000), number.length() - 1, number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//部分变色
        mTvAllNumber.setText(spannNumber);

        String point = score + "分";
        SpannableString spanPoint = new SpannableString(point);
        spanPoint.setSpan(new ForegroundColorSpan(0xff000000), point.length() - 1, point.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//部分变色
        mTvAllScore.setText(spanPoint);

        String moneyAll = money + "元";
        SpannableString spanMoneyAll = new SpannableString(moneyAll);
        spanMoneyAll.setSpan(new ForegroundColorSpan(0xff000000), moneyAll.length() - 1, moneyAll.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//部分变色
        mTvAllMoney.setText(spanMoneyAll);

        String moneyAdd = lastMoney + "元";
        SpannableString spanMoneyAdd = new SpannableString(moneyAdd);
        spanMoneyAdd.setSpan(new ForegroundColorSpan(0xff000000), moneyAdd.length() - 1, moneyAdd.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//部分变色
        mTvAllAddMoney.setText(spanMoneyAdd);

        // mChooseData.size() equals numberButtom here, so either value could be shown.
        mTvChooseNumber.setText(mChooseData.size() + "");
        mTvChooseMoney.setText(moneyButtom + "");
        mTvChooseScore.setText(scoreButtom + "");
    }


    /**
     * 请求预订单
     */
    private void requestOrder() {
        showProgress(null);
        String violationDetails = "";
        // Joins the chosen ids with commas, for example ids 11, 12 and 13 become "11,12,13"; with
        // nothing chosen the string stays empty.
        for (int i = 0; i < mChooseData.size(); i++
                ) {
            if (i == 0) {
                violationDetails += mChooseData.get(i).getData().getViolationDetailId();
            } else {
                violationDetails += "," + mChooseData.get(i).getData().getViolationDetailId();

            }
        }

        LogFactory.d("test", violationDetails);

        // An empty id string means no item is chosen; that case only shows a toast and sends
        // nothing.
        if (!TextUtils.isEmpty(violationDetails)) {
            final OutPacketgenOrderEntity outPacket = new OutPacketgenOrderEntity();
            outPacket.setViolationDetailIdStr(violationDetails);
            //发起网络请求
            Requestsecurity requestsecurity = new Requestsecurity();
            String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
            startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    dismissDialog();
                    LogFactory.d("test", "searchField" + response);
                    InPacketgenOrderEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());
                    if (praseResult(rp)) {
                        InPacketgenOrderBody body = rp.getResponsebody();
                        LogFactory.d("test", "生成订单成功");
                        Intent intent = new Intent(WeiZhangDetailsActivity.this, WeiZhangOrderSureDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("wzxqtoorder", body);//序列化的对象
                        intent.putExtras(bundle);
                        // The response body goes under "wzxqtoorder" and the chosen beans under
                        // "wzxqtoorderdata". The cast holds because mChooseData is always an
                        // ArrayList, and each bean must also be serializable for the intent to
                        // carry it. This screen stays open beneath the order screen.
                        intent.putExtra("wzxqtoorderdata", (Serializable) mChooseData);
                        startActivity(intent);
                    }
                }
            });
        } else {
            showToast("请选择订单");
        }

    }
}
