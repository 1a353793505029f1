/*
 * Renders violation rows for the order details screen from whichever of two lists it was given.
 * One holds ViolationDetailBean items, unwrapped with getData, and the other holds order progress
 * DetailListBean items. getCount and getItem use the confirmation list whenever it is non-null and
 * fall back to the progress list only when it is null. getView reads fields from the first
 * non-empty list into local strings and fills the same row layout the selectable list uses. Rows
 * are display only: the checkbox is hidden on every row, no click handlers are set, and the
 * progress label and reason row follow processStatus and processDesc.
 */
package com.gallatix.bank.module.weizhang;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhgetorderinf.InPacketgetOrderInfBody;
import com.gallatix.bank.entity.transcode.ejyhgetviolationdetaillist.InPacketgetViolationDetailListBody;
import com.gallatix.bank.entity.transcode.ejyhgetviolationdetaillist.ViolationDetailBean;

import java.util.List;

public class WeiZhangOrderDetailsAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Both lists are set only by the constructor and never changed afterwards, and either may be
     * null.
     */
    private List<ViolationDetailBean> mSureDatas = null;
    private List<InPacketgetOrderInfBody.DetailListBean> mProgressDatas = null;

    /**
     * 构造函数
     *
     * @param context
     */
    public WeiZhangOrderDetailsAdapter(Context context, List<ViolationDetailBean> detilesData, List<InPacketgetOrderInfBody.DetailListBean> progressDetailList) {
        this.mContext = context;
        this.mSureDatas = detilesData;
        this.mProgressDatas = progressDetailList;
    }

    /**
     * The confirmation list takes priority. If it is non-null its size is returned even when zero,
     * and the progress list is counted only when the confirmation list is null.
     */
    @Override
    public int getCount() {
        // 待确认的违章列表详情
        if (mSureDatas != null) {
            return mSureDatas.size();
        } else {
            // 办理进度详情
            if (mProgressDatas != null) {
                return mProgressDatas.size();
            } else {
                return 0;
            }
        }
    }

    @Override
    public Object getItem(int position) {
        // Follows the same priority as getCount. With both lists null an empty string is returned,
        // but getCount is then 0, so no position is requested.
        if (mSureDatas != null) {
            return mSureDatas.get(position);
        } else {
            // 办理进度详情
            if (mProgressDatas != null) {
                return mProgressDatas.get(position);
            } else {
                return "";
            }
        }


    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates the shared row layout once per recycled view and caches the child lookups in a
        // holder kept in the view tag. The clickable box is not looked up here because this list
        // sets no click handling.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.weizhang_car_details_adapter, null);
            viewHolder = new ViewHolder();
            // 详情
            viewHolder.mTvCarTime = (TextView) convertView
                    .findViewById(R.id.tv_car_time);
            //checkBox
            viewHolder.mCbChoose = (CheckBox) convertView
                    .findViewById(R.id.cb_choose);
            viewHolder.mTvBookNumber = (TextView) convertView
                    .findViewById(R.id.tv_car_bookNumber);
            viewHolder.mTvProgress = (TextView) convertView
                    .findViewById(R.id.tv_progress);
            //原因
            viewHolder.mLlReason = (LinearLayout) convertView
                    .findViewById(R.id.ll_reason);
            viewHolder.mTvReason = (TextView) convertView
                    .findViewById(R.id.tv_reason);
            viewHolder.mTvCarName = (TextView) convertView
                    .findViewById(R.id.tv_car_name);
            viewHolder.mTvCarPlace = (TextView) convertView
                    .findViewById(R.id.tv_car_place);
            // 详情补充数据
            viewHolder.mLlCarInfo = (LinearLayout) convertView
                    .findViewById(R.id.ll_car_info);
            viewHolder.mTvScore = (TextView) convertView
                    .findViewById(R.id.tv_score);
            viewHolder.mTvMoney = (TextView) convertView
                    .findViewById(R.id.tv_money);
            viewHolder.mTvNumber = (TextView) convertView
                    .findViewById(R.id.tv_number);
            viewHolder.mTvServiceMoney = (TextView) convertView
                    .findViewById(R.id.tv_service_money);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //时间
        String time = "";
        //违章描述
        String reason = "";
        //违章地点+地区名
        String place = "";
        //状态码
        int processStatus = 0;
        //办理失败原因
        String processDesc = "";
        //扣分提醒
        String point = "";
        //罚款
        String forfeit = "";
        //滞纳金
        String latefee = "";
        //服务费
        String servicefee = "";
        //档案编号
        String archiveId = "";
        // The locals default to empty strings and status 0. They are filled from the confirmation
        // bean when that list has items, and otherwise from the progress bean, whose getters carry
        // the same names.
        if (mSureDatas != null && mSureDatas.size() > 0) {
            // 待确认的违章列表详情
            InPacketgetViolationDetailListBody.DataBean sureBean;
            sureBean = mSureDatas.get(position).getData();
            time = sureBean.getTriggeringTime();
            reason = sureBean.getViolationDesc();
            // Here the region name is always appended in parentheses, whether or not it is empty.
            place = sureBean.getLocality() + "(" + sureBean.getRegionName() + ")";
            // Each amount gets its unit character appended, and the spans below colour that
            // character.
            point = sureBean.getDeductionPoints() + "分";
            forfeit = sureBean.getForfeit() + "元";
            latefee = sureBean.getLateFee() + "元";
            servicefee = sureBean.getServiceFee() + "元";
            processStatus = sureBean.getProcessStatus();
            processDesc = sureBean.getProcessDesc();
            archiveId = sureBean.getArchiveId();
        } else {
            if (mProgressDatas != null && mProgressDatas.size() > 0) {
                // 办理进度详情
                InPacketgetOrderInfBody.DetailListBean progressBean;
                progressBean = mProgressDatas.get(position);
                time = progressBean.getTriggeringTime();
                reason = progressBean.getViolationDesc();
                place = progressBean.getLocality() + "(" + progressBean.getRegionName() + ")";
                point = progressBean.getDeductionPoints() + "分";
                forfeit = progressBean.getForfeit() + "元";
                latefee = progressBean.getLateFee() + "元";
                servicefee = progressBean.getServiceFee() + "元";
                processStatus = progressBean.getProcessStatus();
                processDesc = progressBean.getProcessDesc();
                archiveId = progressBean.getArchiveId();
            }

        }

        viewHolder.mTvCarTime.setText(time);
        viewHolder.mTvCarName.setText(reason);
        viewHolder.mTvCarPlace.setText(place);
        // An empty or null archive id falls back to the "none" record number text.
        if (!TextUtils.isEmpty(archiveId)) {
            viewHolder.mTvBookNumber.setText("违章编号：" + archiveId);
        } else {
            viewHolder.mTvBookNumber.setText("违章编号：无");
        }
        // Only the final unit character is coloured grey. For a forfeit of 200 the text "200元" has
        // length 4, so the span covers index 3 to 4. Each string needs at least that one character
        // here, since an empty one would give a start index of -1.
        SpannableString spanPoint = new SpannableString(point);
        spanPoint.setSpan(new ForegroundColorSpan(Color.parseColor("#808080")),
                point.length() - 1, point.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        viewHolder.mTvScore.setText(spanPoint);
        SpannableString spanForfeit = new SpannableString(forfeit);
        spanForfeit.setSpan(new ForegroundColorSpan(Color.parseColor("#808080")),
                forfeit.length() - 1, forfeit.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        viewHolder.mTvMoney.setText(spanForfeit);
        SpannableString spanLatefee = new SpannableString(latefee);
        spanLatefee.setSpan(new ForegroundColorSpan(Color.parseColor("#808080")),
                latefee.length() - 1, latefee.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        viewHolder.mTvNumber.setText(spanLatefee);
        SpannableString spanServicefee = new SpannableString(servicefee);
        spanServicefee.setSpan(new ForegroundColorSpan(Color.parseColor("#808080")),
                servicefee.length() - 1, servicefee.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        viewHolder.mTvServiceMoney.setText(spanServicefee);
        // 未办理返回
        if (processStatus == 0) {
            //隐藏处理进程
            viewHolder.mTvProgress.setVisibility(View.INVISIBLE);
            //原因隐藏
            viewHolder.mLlReason.setVisibility(View.GONE);
            // 办理中,黄色
        } else if (processStatus == 10) {
            // 显示为办理中
            viewHolder.mTvProgress.setVisibility(View.VISIBLE);
            //原因隐藏
            viewHolder.mLlReason.setVisibility(View.GONE);
            // Status 0 above hides the label with INVISIBLE, which keeps its space, and hides the
            // reason row. Status 10 is labelled in progress, in yellow.
            viewHolder.mTvProgress.setText("办理中");
            viewHolder.mTvProgress.setTextColor(mContext.getResources().getColor(R.color.car_yellow));
            // 办理成干,黄色
        } else if (processStatus == 20) {
            // 显示办理成功
            viewHolder.mTvProgress.setVisibility(View.VISIBLE);
            //原因隐藏
            viewHolder.mLlReason.setVisibility(View.GONE);
            // Status 20 is labelled success, also in yellow, with the reason row hidden.
            viewHolder.mTvProgress.setText("办理成功");
            viewHolder.mTvProgress.setTextColor(mContext.getResources().getColor(R.color.car_yellow));
            // 办理失败
        } else if (processStatus < 0) {
            // 显示办理失败
            viewHolder.mTvProgress.setVisibility(View.VISIBLE);
            // Every negative status counts as failure and is shown in red.
            viewHolder.mTvProgress.setText("办理失败");
            viewHolder.mTvProgress.setTextColor(mContext.getResources().getColor(R.color.car_red));
            //原因文本不为空，显示原因
            if (!TextUtils.isEmpty(processDesc)) {
                // The reason row is shown only when the description is non-empty, and hidden
                // otherwise because a recycled row may have shown one.
                viewHolder.mLlReason.setVisibility(View.VISIBLE);
                viewHolder.mTvReason.setText(processDesc);
            } else {
                viewHolder.mLlReason.setVisibility(View.GONE);
            }
        }
        //选择框全部隐藏
        viewHolder.mCbChoose.setVisibility(View.INVISIBLE);
        // The row goes back with its checkbox hidden just above, so this list offers no selection.
        return convertView;
    }

    /**
     * 缓存类
     *
     */
    private class ViewHolder {
        //车卡状态
        private TextView mTvCarTime, mTvBookNumber, mTvProgress, mTvCarName, mTvCarPlace;
        //详情补充数据
        private LinearLayout mLlCarInfo;
        private TextView mTvScore, mTvMoney, mTvNumber, mTvServiceMoney;
        //checkbox
        private CheckBox mCbChoose;
        //原因布局
        private LinearLayout mLlReason;
        //原因文本
        private TextView mTvReason;

    }

}
