/*
 * Shows an earnings screen with a customer count from the server, a flipping banner of notices
 * built on the device, and links to three other screens. installViews binds the views, makes this
 * activity the click handler and fills the ViewFlipper. registerEvents posts a request built from
 * an empty OutPacketwealthEntity. A successful response stores the max customer id and the count
 * in fields. onClick reads those fields, so the customer screen opens only once a response has set
 * a non-empty id.
 */
package com.gallatix.bank.module.wealth;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhwealth.InPacketwealthBody;
import com.gallatix.bank.entity.transcode.ejyhwealth.InPacketwealthEntity;
import com.gallatix.bank.entity.transcode.ejyhwealth.OutPacketwealthEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.utils.common.LogFactory;

import java.util.ArrayList;
import java.util.List;

public class WealthActivity extends AbsContentActivity implements View.OnClickListener {

    private LinearLayout llWealthTopContainer;
    private TextView tvMyCustomer;
    private RelativeLayout tvQrcodeShare;
    private RelativeLayout tvPictureShare;
    private ViewFlipper flipper;
    /**
     * These two fields are overwritten on each pass of the notice loop, so afterwards they point
     * at the last inflated item.
     */
    private LinearLayout llContainer;
    private TextView tvContent;
    /**
     * Filled only by initNoticeData and never cleared, so calling that method again would append
     * the nine notices a second time.
     */
    private List<String> noticeList = new ArrayList<>();
    private ImageView image_remote;
    /**
     * Both stay null until a response passes praseResult; onClick depends on this to tell whether
     * data has arrived.
     */
    private String customerCount;
    private String currentMaxCustomerId;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText("享赚");

    }

    @Override
    protected void installViews() {
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_wealth);

        llWealthTopContainer = (LinearLayout) findViewById(R.id.ll_wealth_top_container);
        tvMyCustomer = (TextView) findViewById(R.id.tv_my_customer);
        tvQrcodeShare = (RelativeLayout) findViewById(R.id.tv_qrcode_share);
        tvPictureShare = (RelativeLayout) findViewById(R.id.tv_picture_share);
        flipper = (ViewFlipper) findViewById(R.id.flipper);
        image_remote = (ImageView) findViewById(R.id.image_remote);

        llWealthTopContainer.setOnClickListener(this);
        tvQrcodeShare.setOnClickListener(this);
        tvPictureShare.setOnClickListener(this);

        // Runs last because it adds children to flipper, which must already be bound.
        initNoticeData();
    }

    /**
     * 初始化推荐公告栏数据
     */
    private void initNoticeData() {
        // Builds nine notices, with i from 0 to 8; the index is appended after the literal "13",
        // so i = 3 gives "133" before the masked digits.
        for (int i = 0; i < 9; i++) {
            noticeList.add("用户13"+i+"****1234累计获得180天超低费率VIP！！！");
        }
        // Each notice gets its own inflated row, added to the flipper as a separate child that it
        // cycles through.
        for (int i = 0; i < noticeList.size(); i++) {
            View ll_content = View.inflate(this,
                    R.layout.flip_item_text_view_fromwealth, null);
            llContainer = (LinearLayout) ll_content
                    .findViewById(R.id.ll_container);
            tvContent = (TextView) ll_content
                    .findViewById(R.id.tv_content);
            tvContent.setText(noticeList.get(i).toString());
            flipper.addView(ll_content);
        }
    }

    @Override
    protected void registerEvents() {
        OutPacketwealthEntity outPacket = new OutPacketwealthEntity();
        Requestsecurity requestsecurity = new Requestsecurity();
        // The body is built from the packet's function name, a fresh Requestsecurity and the
        // outbound packet. The same function name is used again to parse the reply.
        String postString = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        LogFactory.d("test1","map:"+postString);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The dialog is dismissed before parsing, so it closes even when the result is
                // rejected.
                dismissDialog();
                LogFactory.d("test1","response:"+response);
                InPacketwealthEntity resultEntity = getInPacketEntity(outPacket.getFunctionName(), response);
                // The fields change only on a successful result; on failure they keep their
                // previous values and the count label is left as it was.
                if (praseResult(resultEntity)) {

                    InPacketwealthBody responsebody = resultEntity.getResponsebody();
                    currentMaxCustomerId = responsebody.getCurrentMaxCustomerId();
                    customerCount = responsebody.getCustomerCount();

                    tvMyCustomer.setText(customerCount);
                    String url = responsebody.getRichTeacher();
                    // The image is loaded only for a non-empty URL; Glide.with(this activity) ties
                    // the load to the activity's lifecycle.
                    if (!TextUtils.isEmpty(url)){
                        Glide.with(WealthActivity.this).load(url).into(image_remote);
                    }
                }

            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_wealth_top_container:
                // Before a response, or when the server sent an empty id, a tap here does nothing.
                // Otherwise both the id and the count are passed under their Contant keys.
                if (!TextUtils.isEmpty(currentMaxCustomerId)){
                    startActivity(new Intent(WealthActivity.this, MyCustomerActivity.class)
                            .putExtra(Contant.currentMaxCustomerId,currentMaxCustomerId)
                            .putExtra(Contant.customerCount,customerCount));
                }
                break;
            case R.id.tv_qrcode_share:
                // The two share entries open their screens with no extras and need no server data.
                startActivity(new Intent(WealthActivity.this, QrcodeActivity.class));
                break;
            case R.id.tv_picture_share:
                startActivity(new Intent(WealthActivity.this, PictureShareActivity.class));
                break;
        }
    }


}
