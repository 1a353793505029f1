/*
 * Shows the signed-in member's vehicles and their violation statistics in a pull-to-refresh list,
 * with buttons to add a vehicle or open the order list. The list is filled either from a body
 * passed in the launching intent or, when that is absent, from a POST request keyed by the member
 * code. Both paths end in refreshUi, which refills the mDatas list shared with the adapter and
 * then notifies it. A fresh request is made after a RESULT_OK return from the add/edit vehicle
 * screen, after a pull-down, and on each resume while the intent extra "orderlisttoreplace" equals
 * 1.
 */
package com.gallatix.bank.module.weizhang;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.android.volley.Response;
import com.android.volley.Request;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetplateviolationstat.InPacketgetPlateViolationStatBody;
import com.gallatix.bank.entity.transcode.ejyhgetplateviolationstat.InPacketgetPlateViolationStatEntity;
import com.gallatix.bank.entity.transcode.ejyhgetplateviolationstat.OutPacketgetPlateViolationStatEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.widget.pull.PullToRefreshLayout;
import com.gallatix.bank.widget.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class WeiZhangReplacePayActivity extends AbsContentActivity implements View.OnClickListener {

    private MyListView mLvCar;
    private PullToRefreshLayout mRefreshLayout;
    private Button mBtAddCar;
    /**
     * Vehicle limit: once the list holds this many entries or more, the add button is hidden.
     */
    private int maxCarNumber = 5;
    /**
     * The adapter is given this same list instance, so refreshUi clears and refills it rather than
     * replacing it; assigning a new list here would leave the adapter on the old one.
     */
    private List<InPacketgetPlateViolationStatBody.DataBean> mDatas;
    private WeiZhangReplacePayAdapter mAdapter;
    /**
     * Request code for the add/edit vehicle screen; the adapter starts that screen with an equal
     * constant, so both routes reach the same case in onActivityResult.
     */
    private final int RESULT_FROM_ADD_CAR = 1;
    private InPacketgetPlateViolationStatBody mBody;
    private int mExtra;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        mTitleBar.setTitleText("车辆列表");
        // The right title button opens the order list without expecting a result.
        mTitleBar.setTitleRightBtn("订单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WeiZhangReplacePayActivity.this,WeiZhangOrderListActivity.class));
            }
        });
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_weizhang_acitvity);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        // Only pull-down refresh is enabled; pull-up is off, and MyListener ends any load-more at
        // once.
        mRefreshLayout.setCanPullDown(true);
        mRefreshLayout.setCanPullUp(false);
        mRefreshLayout.setOnRefreshListener(new MyListener());
        mLvCar = (MyListView) findViewById(R.id.lv_car);
        mDatas = new ArrayList<>();
        mAdapter = new WeiZhangReplacePayAdapter(WeiZhangReplacePayActivity.this, mDatas);
        mLvCar.setAdapter(mAdapter);

        mBtAddCar = (Button) findViewById(R.id.bt_add_car);
        mBtAddCar.setOnClickListener(this);

        // When the previous screen already passed the data, it is rendered directly, with no
        // network call and no progress dialog.
        mBody = (InPacketgetPlateViolationStatBody) getIntent().getSerializableExtra("main_to_wz_car");
        if (mBody != null) {
            String imageBaseUrl = mBody.getImageBaseUrl();
            List<InPacketgetPlateViolationStatBody.DataBean> dataBeen = mBody.getData();
            refreshUi(dataBeen, imageBaseUrl, false);
        } else {
            requestDate(false);
        }
    }

    @Override
    protected void registerEvents() {
    }

    @Override

    protected void onResume() {
        super.onResume();

        // The extra is read on every resume, not only on creation, so while the launching intent
        // carries 1 the list is requested again each time the screen returns to the front; a
        // missing extra gives -1 and skips the request.
        mExtra = getIntent().getIntExtra("orderlisttoreplace",-1);
        if (mExtra == 1) {
            requestDate(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the pull layout's state when the screen is destroyed.
        mRefreshLayout.clearPull();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_add_car:
                // The literal 1 equals RESULT_FROM_ADD_CAR, so a successful add reloads the list
                // in onActivityResult.
                startActivityForResult(new Intent(this, WeiZhangAddCarActivity.class), 1);
                break;
            default:
                break;
        }
    }

    /**
     * fromPull selects the busy indicator: a pull shows the layout's own refresh header, and any
     * other caller shows the progress dialog.
     */
    private void requestDate(final boolean fromPull) {
        if (!fromPull) {
            showProgress(null);
        }
        final OutPacketgetPlateViolationStatEntity outPacket = new OutPacketgetPlateViolationStatEntity();
        // The member code is concatenated onto an empty string to turn it into a String.
        outPacket.setMemberCode(""+BusinessFactory.getUserInstance().getUserInformation().getMemberCode());
        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Called for every response, including pull requests that never showed the dialog.
                dismissDialog();
                LogFactory.d("test", "response" + response);
                InPacketgetPlateViolationStatEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());
                if (praseResult(rp)) {
                    InPacketgetPlateViolationStatBody body = rp.getResponsebody();
                    String imageBaseUrl = body.getImageBaseUrl();
                    List<InPacketgetPlateViolationStatBody.DataBean> dataBeen = body.getData();
                    refreshUi(dataBeen, imageBaseUrl, fromPull);
                } else if (fromPull) {
                    mRefreshLayout.refreshFinish(0);
                }
            }
        });
    }

    private void refreshUi(List<InPacketgetPlateViolationStatBody.DataBean> dataBeen, String imageBaseUrl, boolean fromPull) {
        //设置图片的地址
        mAdapter.setImageBaseUrl(imageBaseUrl);
        mDatas.clear();
        mDatas.addAll(dataBeen);
        //根据数据的条数决定是否显示添加按钮
        if (mDatas != null && (mDatas.size() >= maxCarNumber)) {
            mBtAddCar.setVisibility(View.GONE);
        } else {
            mBtAddCar.setVisibility(View.VISIBLE);
        }
        mAdapter.notifyDataSetChanged();
        // Only a pull-started refresh has a header to close.
        if (fromPull) {
            mRefreshLayout.refreshFinish(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return does not trigger a reload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_FROM_ADD_CAR:
                    requestDate(false);
                    break;
            }
        }

    }

    private class MyListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            requestDate(true);
        }
        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // Load-more is finished immediately with status 0 because pull-up is disabled and
            // there is nothing more to load.
            pullToRefreshLayout.loadmoreFinish(0);
        }
    }


}
