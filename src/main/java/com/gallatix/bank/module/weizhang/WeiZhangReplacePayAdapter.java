/*
 * Binds each vehicle entry from the list it shares with WeiZhangReplacePayActivity into a recycled
 * row showing plate number, last query date, violation count, fine, deduction points and a label
 * controlled by a flag. Tapping the plate or the edit area opens WeiZhangAddCarActivity for
 * editing, passing the entry and two photo URLs built from the image base URL. That screen is
 * started for a result through the activity, so a successful edit triggers the activity's reload.
 * Tapping the info area opens the details screen for that plate number. The context must be a
 * WeiZhangReplacePayActivity, because the edit handlers cast it to that type.
 */
package com.gallatix.bank.module.weizhang;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhgetplateviolationstat.InPacketgetPlateViolationStatBody;

import java.util.List;

public class WeiZhangReplacePayAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, not copied: the activity clears and refills this list and then calls
     * notifyDataSetChanged.
     */
    private List<InPacketgetPlateViolationStatBody.DataBean> mDatas;
    private final int RESULT_FROM_ADD_CAR = 1;
    /**
     * Empty until setImageBaseUrl is called, so until then the photo URLs are just the relative
     * paths from the entry.
     */
    private String mImageBaseUrl = "";

    public WeiZhangReplacePayAdapter(Context mContext, List<InPacketgetPlateViolationStatBody.DataBean> mList) {
        this.mContext = mContext;
        this.mDatas = mList;
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.mImageBaseUrl = imageBaseUrl;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id; ids are not stable across refills.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its child views are found once and stored in the tag; a
        // recycled row takes its holder from the tag and skips the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.weizhang_car_adapter, null);
            viewHolder = new ViewHolder();
            viewHolder.tvCarName = (TextView) convertView.findViewById(R.id.tv_car_name);
            viewHolder.ivCarEdit = (ImageView) convertView.findViewById(R.id.iv_car_edit);
            viewHolder.llCarEdit = (LinearLayout) convertView.findViewById(R.id.ll_car_edit);
            viewHolder.tvCarTime = (TextView) convertView.findViewById(R.id.tv_car_time);
            viewHolder.llCarInformation = (LinearLayout) convertView.findViewById(R.id.ll_car_info);
            viewHolder.tvNumber = (TextView) convertView.findViewById(R.id.tv_number);
            viewHolder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.tvScore = (TextView) convertView.findViewById(R.id.tv_score);
            viewHolder.tvQuick = (TextView) convertView.findViewById(R.id.tv_quick);
            viewHolder.ivArrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final InPacketgetPlateViolationStatBody.DataBean bean = mDatas.get(position);
        // Full URL = base URL + the entry's relative path. Both URLs are computed when the row is
        // bound and captured by the click handlers below.
        final String imageUrlZheng = mImageBaseUrl + bean.getDvlicenseFaceFileUrl();   //正面照片
        final String imageUrlFu = mImageBaseUrl + bean.getDvlicenseSideFileUrl();     //副面照片
        viewHolder.tvCarName.setText(bean.getPlateNumber());
        viewHolder.tvCarTime.setText(bean.getLastQryDate());
        //次、元、分
        String number = bean.getViolationCount() + "次";
        SpannableString spannNumber = new SpannableString(number);
        spannNumber.setSpan(new ForegroundColorSpan(Color.BLACK), number.length() - 1, number.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        viewHolder.tvNumber.setText(spannNumber);
        String money = bean.getForfeit() + "元";
        SpannableString spanMoney = new SpannableString(money);
        spanMoney.setSpan(new ForegroundColorSpan(Color.BLACK), money.length() - 1, money.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        viewHolder.tvMoney.setText(spanMoney);
        String point = bean.getDeductionPoints() + "分";
        SpannableString spanPoint = new SpannableString(point);
        spanPoint.setSpan(new ForegroundColorSpan(Color.BLACK), point.length() - 1, point.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        viewHolder.tvScore.setText(spanPoint);
        int processFlag = bean.getProcessFlag();
        // Only flags 0 and 1 change visibility. Any other value leaves the label as the recycled
        // row last had it.
        if (processFlag == 0) {
            viewHolder.tvQuick.setVisibility(View.GONE);
        } else if (processFlag == 1) {
            viewHolder.tvQuick.setVisibility(View.VISIBLE);
        }
        // Listeners are attached again on every bind, so they capture this position's entry and
        // not the one the recycled row showed before.
        viewHolder.tvCarName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WeiZhangAddCarActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                intent.putExtras(bundle);
                intent.putExtra("imageurlzheng", imageUrlZheng);
                intent.putExtra("imageurlfu", imageUrlFu);
                ((WeiZhangReplacePayActivity) mContext).startActivityForResult(intent, RESULT_FROM_ADD_CAR);
            }
        });
        // Same edit launch as tapping the plate number, with the same extras.
        viewHolder.llCarEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WeiZhangAddCarActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                intent.putExtras(bundle);
                intent.putExtra("imageurlzheng", imageUrlZheng);
                intent.putExtra("imageurlfu", imageUrlFu);
                ((WeiZhangReplacePayActivity) mContext).startActivityForResult(intent, RESULT_FROM_ADD_CAR);
            }
        });
        // The details screen gets only the plate number and is started without expecting a result,
        // so returning from it does not reload the list.
        viewHolder.llCarInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WeiZhangDetailsActivity.class);
                intent.putExtra("platenumber", bean.getPlateNumber());
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views so that recycled rows skip the findViewById lookups.
     */
    private class ViewHolder {
        private TextView tvCarName;
        private ImageView ivCarEdit;
        private LinearLayout llCarEdit;
        private TextView tvCarTime;
        private LinearLayout llCarInformation;
        private TextView tvNumber;
        private TextView tvMoney;
        private TextView tvScore;
        private TextView tvQuick;
        private ImageView ivArrow;
    }
}
