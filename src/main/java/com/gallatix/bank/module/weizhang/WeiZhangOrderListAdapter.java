/*
 * Binds one of three order lists to rows showing plate number, amount, update time and violation
 * count, and opens an order's details when its row is tapped. The list in use is the first
 * non-null one in the order process, unsuccess, success, so callers pass exactly one list and null
 * for the rest. A tap posts the row's bill number through the hosting activity's HTTP helpers. A
 * response accepted by praseResult starts WeiZhangOrderListDetailsActivity with the order body as
 * a serializable extra. The context must therefore be an AbsContentActivity.
 */
package com.gallatix.bank.module.weizhang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetorderinf.InPacketgetOrderInfBody;
import com.gallatix.bank.entity.transcode.ejyhgetorderinf.InPacketgetOrderInfEntity;
import com.gallatix.bank.entity.transcode.ejyhgetorderinf.OutPacketgetOrderInfEntity;
import com.gallatix.bank.entity.transcode.ejyhgetorderlist.InPacketgetOrderListBody;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.utils.common.LogFactory;

import java.util.List;

public class WeiZhangOrderListAdapter extends BaseAdapter {
    /**
     * Used both to inflate rows and, cast to AbsContentActivity, to send the detail request and
     * start the next screen.
     */
    private Context mContext;
    private List<InPacketgetOrderListBody.ProcessListBean> mProcessDatas = null;
    private List<InPacketgetOrderListBody.UnSuccessListBean> mUnSuccessDatas = null;
    private List<InPacketgetOrderListBody.SuccessListBean> mSuccessDatas = null;

    public WeiZhangOrderListAdapter(Context context,List<InPacketgetOrderListBody.ProcessListBean> processDatas
    ,List<InPacketgetOrderListBody.SuccessListBean> successDatas,List<InPacketgetOrderListBody.UnSuccessListBean> unSuccessDatas) {
        mContext=context;
        mProcessDatas=processDatas;
        mSuccessDatas=successDatas;
        mUnSuccessDatas=unSuccessDatas;
    }

    @Override
    public int getCount() {
        // Checked in the order process, unsuccess, success, which differs from the constructor's
        // parameter order; this matters only if more than one list is non-null. With all three
        // null, the count is 0 and no row is bound.
        return mProcessDatas!=null?mProcessDatas.size():mUnSuccessDatas!=null?mUnSuccessDatas.size():mSuccessDatas!=null?mSuccessDatas.size():0;
    }
    @Override
    public Object getItem(int i) {
        // Returns an empty string instead of an item when all three lists are null.
        return mProcessDatas!=null?mProcessDatas.get(i):mUnSuccessDatas!=null?mUnSuccessDatas.get(i):mSuccessDatas!=null?mSuccessDatas.get(i):"";
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Recycled rows reuse the ViewHolder stored in their tag and skip the view lookups.
        if (view==null){
            view = LayoutInflater.from(mContext).inflate(R.layout.weizhang_car_order_list_adapter, null);
            viewHolder=new ViewHolder();
            viewHolder.mLlContent=(LinearLayout)view.findViewById(R.id.ll_content);
            viewHolder.mTvCarName=(TextView)view.findViewById(R.id.tv_car_name);
            viewHolder.mTvCarMoney=(TextView)view.findViewById(R.id.tv_car_money);
            viewHolder.mTvCarTime=(TextView)view.findViewById(R.id.tv_car_time);
            viewHolder.mTvCarWeizhang=(TextView)view.findViewById(R.id.tv_car_weizhang);
            viewHolder.mLlImage=(LinearLayout)view.findViewById(R.id.ll_image);
            viewHolder.mIvArrow=(ImageView)view.findViewById(R.id.iv_arrow);
            view.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)view.getTag();
        }
        // These defaults apply only if all lists are null, and then getCount returns 0, so no row
        // is built.
        int totalAmount=0;
        int itemCount=0;
        long billNo=0;
        String plateNumber="";
        String time="";
        if (mProcessDatas!=null){
           InPacketgetOrderListBody.ProcessListBean  processData = mProcessDatas.get(i);
           totalAmount=processData.getTotalAmount();
            itemCount=processData.getItemCount();
            billNo=processData.getBillNo();
            plateNumber=processData.getPlateNumber();
            time=processData.getUpdateTime();
        }else if (mUnSuccessDatas!=null) {
            InPacketgetOrderListBody.UnSuccessListBean unSuccessData = mUnSuccessDatas.get(i);
            totalAmount=unSuccessData.getTotalAmount();
            itemCount=unSuccessData.getItemCount();
            billNo=unSuccessData.getBillNo();
            plateNumber=unSuccessData.getPlateNumber();
            time=unSuccessData.getUpdateTime();
        }else if (mSuccessDatas!=null) {
            InPacketgetOrderListBody.SuccessListBean successData = mSuccessDatas.get(i);
            totalAmount=successData.getTotalAmount();
            itemCount=successData.getItemCount();
            billNo=successData.getBillNo();
            plateNumber=successData.getPlateNumber();
            time=successData.getUpdateTime();
        }
        viewHolder.mTvCarName.setText(plateNumber);
        // Amounts are shown as whole numbers: totalAmount 200 gives ¥200, and itemCount 3 gives
        // "共3个违章".
        viewHolder.mTvCarMoney.setText("¥"+totalAmount);
        viewHolder.mTvCarTime.setText(time);
        viewHolder.mTvCarWeizhang.setText("共"+itemCount+"个违章");

        // billNo is reassigned above, so the listener needs this final copy. The listener is set
        // on every bind, so a recycled row always opens its current order.
        final long finalBillNo = billNo;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestOrderInf(finalBillNo);
            }
        });
        return view;
    }


    private class ViewHolder{
            private LinearLayout mLlContent,mLlImage;
            private TextView mTvCarName,mTvCarMoney,mTvCarTime,mTvCarWeizhang;
        private ImageView mIvArrow;
    }

    /**
     * Takes a boxed Long; the long from getView is autoboxed on the call.
     */
    private  void requestOrderInf(Long billNo){

        // Throws ClassCastException if the adapter was built with a context that is not an
        // AbsContentActivity.
        final AbsContentActivity activity = (AbsContentActivity) mContext;
        activity.showProgress(null);
        final OutPacketgetOrderInfEntity outPacket = new OutPacketgetOrderInfEntity();
        // The bill number is sent as its decimal string; for example, 12345 becomes "12345".
        outPacket.setBillNo(billNo+"");

        LogFactory.d("test","billNo:"+billNo);

        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(
                outPacket.getFunctionName(), requestsecurity, outPacket);
        activity.startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The progress dialog from showProgress is closed before parsing, whether
                        // or not the result is accepted.
                        activity.dismissDialog();
                        LogFactory.d("test", "response" + response);
                        InPacketgetOrderInfEntity rp =
                                (InPacketgetOrderInfEntity) activity.getInPacketEntity(
                                        outPacket.getFunctionName(),
                                        response.toString());
                        // Only an accepted result opens the details screen; otherwise nothing more
                        // happens here.
                        if (activity.praseResult(rp)) {
                            InPacketgetOrderInfBody body = rp.getResponsebody();
                            //成功
                            LogFactory.d("test","获取订单信息成功");
                            Intent intent=new Intent(mContext,WeiZhangOrderListDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            // The details activity must read the body under the key
                            // "orderprogress"; putSerializable only compiles because the body type
                            // is Serializable.
                            bundle.putSerializable("orderprogress", body);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    }
                });


    }
}
