/*
 * Binds a list of violation records to rows of a selectable list. Each row shows the violation's
 * time, description, place, record number and four amounts, plus a checkbox and a progress label.
 * getView reads the wrapped data bean and the item's separate choose flag. From choose,
 * canAgencyProcess and processStatus it decides whether the row is enabled and checked, which
 * label and checkbox drawable it shows, and then attaches click handlers. Clicks on the checkbox
 * or the row box do not change the data here. They are passed on, with the row position and the
 * inverse of the bound choose flag, to the listener registered through setOnCheckedClickListener.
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
import com.gallatix.bank.entity.transcode.ejyhgetviolationdetaillist.InPacketgetViolationDetailListBody;
import com.gallatix.bank.entity.transcode.ejyhgetviolationdetaillist.ViolationDetailBean;

import java.util.List;

public class WeiZhangDetailsAdapter extends BaseAdapter {
	private Context mContext;
	private List<ViolationDetailBean> mDatas;
	/**
	 * Receives row toggle requests. It stays null until setOnCheckedClickListener is called, and
	 * while it is null clicks are ignored.
	 */
	public OnCheckedClickListener mOnCheckedClickListener;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public WeiZhangDetailsAdapter(Context context, List<ViolationDetailBean> detilesData) {
		this.mContext = context;
		this.mDatas = detilesData;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return mDatas != null ? mDatas.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the row slot, not the violation.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Rows are recycled. A new row is inflated and its child views are looked up once, and the
		// holder stored in the tag is reused for later positions.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.weizhang_car_details_adapter, null);
			viewHolder = new ViewHolder();
			// 框
			viewHolder.mLlCarBox = (LinearLayout) convertView
					.findViewById(R.id.ll_box);
			// checkBox
			viewHolder.mCbChoose = (CheckBox) convertView
					.findViewById(R.id.cb_choose);
			// 详情
			viewHolder.mTvBookNumber = (TextView) convertView
					.findViewById(R.id.tv_car_bookNumber);
			viewHolder.mTvCarTime = (TextView) convertView
					.findViewById(R.id.tv_car_time);
			viewHolder.mTvProgress = (TextView) convertView
					.findViewById(R.id.tv_progress);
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

			// 原因布局
			viewHolder.mLlReason = (LinearLayout) convertView
					.findViewById(R.id.ll_reason);
			viewHolder.mTvReason = (TextView) convertView
					.findViewById(R.id.tv_reason);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Each item wraps the displayed data bean and a separate choose flag. The choose flag
		// drives the checkbox state below, and the bean drives the texts and status.
		InPacketgetViolationDetailListBody.DataBean bean = mDatas.get(position).getData();
		final boolean choose = mDatas.get(position).isChoose();

		viewHolder.mTvCarTime.setText(bean.getTriggeringTime());
		viewHolder.mTvCarName.setText(bean.getViolationDesc());
		String archiveId = bean.getArchiveId();
		// An empty or null archive id falls back to the "none" record number text.
		if (!TextUtils.isEmpty(archiveId)) {
			viewHolder.mTvBookNumber.setText("违章编号：" + archiveId);
		} else {
			viewHolder.mTvBookNumber.setText("违章编号：无");
		}

		// The region name is added in parentheses only when non-empty: locality A with region B
		// shows "A(B)", and with no region just "A".
		if (!TextUtils.isEmpty(bean.getRegionName())) {
			viewHolder.mTvCarPlace.setText(bean.getLocality() + "("
					+ bean.getRegionName() + ")");
		} else {
			viewHolder.mTvCarPlace.setText(bean.getLocality());
		}
		// Each amount gets its unit appended, and only that last unit character is coloured grey.
		// For 3 points the text is "3分" of length 2, so the span runs from index 1 to 2.
		String point = bean.getDeductionPoints() + "分";
		SpannableString spanPoint = new SpannableString(point);
		spanPoint.setSpan(new ForegroundColorSpan(Color.parseColor("#808080")),
				point.length() - 1, point.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		viewHolder.mTvScore.setText(spanPoint);
		// 罚款
		String forfeit = bean.getForfeit() + "元";
		SpannableString spanForfeit = new SpannableString(forfeit);
		spanForfeit.setSpan(new ForegroundColorSpan(Color.parseColor("#808080")),
				forfeit.length() - 1, forfeit.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		viewHolder.mTvMoney.setText(spanForfeit);
		// 滞纳金
		String lateFee = bean.getLateFee() + "元";
		SpannableString spanLateFee = new SpannableString(lateFee);
		spanLateFee.setSpan(new ForegroundColorSpan(Color.parseColor("#808080")),
				lateFee.length() - 1, lateFee.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		viewHolder.mTvNumber.setText(spanLateFee);
		// 服务费
		String serviceFee = bean.getServiceFee() + "元";
		SpannableString spanServiceFee = new SpannableString(serviceFee);
		spanServiceFee.setSpan(new ForegroundColorSpan(Color.parseColor("#808080")),
				serviceFee.length() - 1, serviceFee.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		viewHolder.mTvServiceMoney.setText(spanServiceFee);
		// 默认原因布局隐藏，原因信息空
		viewHolder.mLlReason.setVisibility(View.GONE);
		viewHolder.mTvProgress.setText("");
		// 是否可办理
		// 0 不可办理
		// 1 可办理
		int canAgencyProcess = bean.getCanAgencyProcess();
		// 办理状态
		int processStatus = bean.getProcessStatus();
		// With choose false the row starts disabled. Only an item that can be handled and has
		// processStatus 0 is enabled again, so only those rows and chosen rows can send clicks.
		if (!choose) {
			// choose为false时一定是不可办理或办理中或办理干或者办理失败
			// 且不允许点击
			viewHolder.mCbChoose.setEnabled(false);
			viewHolder.mLlCarBox.setEnabled(false);
			// canAgencyProcess 0 means the item cannot be handled: unchecked, empty grey drawable
			// and a grey label, whatever its processStatus.
			if (canAgencyProcess == 0) {
				// 不可办理
				// 未选中,灰色
				viewHolder.mCbChoose.setChecked(false);
				viewHolder.mCbChoose.setButtonDrawable(R.drawable.checkbox_empty_enable);
				viewHolder.mTvProgress.setText("不可办理");
				viewHolder.mTvProgress.setTextColor(mContext.getResources().getColor(R.color.car_gry));
			} else {
				// 可办理
				// 已选中，蓝色
				viewHolder.mCbChoose.setChecked(true);
				if (processStatus == 0) {
					// 未办理返回左边对勾
					// 且可点击
					viewHolder.mCbChoose.setChecked(false);
					viewHolder.mCbChoose.setButtonDrawable(R.drawable.checkbox_selector);
					viewHolder.mCbChoose.setEnabled(true);
					viewHolder.mLlCarBox.setEnabled(true);
					viewHolder.mCbChoose.setVisibility(View.VISIBLE);
					viewHolder.mTvProgress.setText("");
					viewHolder.mTvProgress.setTextColor(mContext.getResources().getColor(R.color.car_blue));
				} else if (processStatus == 10) {
					// 办理中,黄色
					viewHolder.mTvProgress.setText("办理中");
					viewHolder.mTvProgress.setTextColor(mContext.getResources().getColor(R.color.car_yellow));
					// 已选中，蓝色
					viewHolder.mCbChoose.setButtonDrawable(R.drawable.checkbox_enable);
				} else if (processStatus == 20) {
					// 办理成干,黄色
					viewHolder.mTvProgress.setText("办理成功");
					viewHolder.mTvProgress.setTextColor(mContext.getResources().getColor(R.color.car_yellow));
					// 已选中，蓝色
					viewHolder.mCbChoose.setButtonDrawable(R.drawable.checkbox_enable);
				} else {
					// 办理失败or办理错误
					// 原因信息不为空，显示原因
					if (!TextUtils.isEmpty(bean.getProcessDesc())) {
						viewHolder.mLlReason.setVisibility(View.VISIBLE);
						viewHolder.mTvReason.setText(bean.getProcessDesc());
					}
					// Codes -10, -15, -20 and any other failure code all show the same failure
					// label.
					if (processStatus == -10) {
						viewHolder.mTvProgress.setText("办理失败");
					} else if (processStatus == -15) {
						viewHolder.mTvProgress.setText("办理失败");
					} else if (processStatus == -20) {
						viewHolder.mTvProgress.setText("办理失败");
					} else {
						viewHolder.mTvProgress.setText("办理失败");
					}
					viewHolder.mTvProgress.setTextColor(mContext.getResources().getColor(R.color.car_red));
					// 已选中，蓝色
					viewHolder.mCbChoose.setButtonDrawable(R.drawable.checkbox_enable);
				}
			}
		} else {
			// choose为true时一定是可办理
			// 已选中，蓝色
			viewHolder.mLlCarBox.setEnabled(true);
			// A chosen row is always shown checked and enabled, so clicking it can ask to unchoose
			// it.
			viewHolder.mCbChoose.setButtonDrawable(R.drawable.checkbox_selector);
			viewHolder.mCbChoose.setChecked(true);
			viewHolder.mCbChoose.setEnabled(true);
			viewHolder.mCbChoose.setVisibility(View.VISIBLE);
		}

		// Listeners are replaced on every bind because they capture this row's position and choose
		// value. The reported state is the opposite of the bound choose: a chosen row reports
		// false, an enabled unchosen row reports true. The CheckBox still flips its own checked
		// look when clicked, but the item is not modified here, so the next bind redraws from the
		// item's choose flag.
		viewHolder.mCbChoose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				boolean c = !choose;
				if (mOnCheckedClickListener != null) {
					mOnCheckedClickListener.onCheckedClick(position, c);
				}
			}
		});

		// Clicking the box sends the same callback with the same values as the checkbox.
		viewHolder.mLlCarBox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				boolean c = !choose;
				if (mOnCheckedClickListener != null) {
					mOnCheckedClickListener.onCheckedClick(position, c);
				}
			}
		});
		return convertView;
	}

	public void setOnCheckedClickListener(
			OnCheckedClickListener onCheckedClickListener) {
		this.mOnCheckedClickListener = onCheckedClickListener;
	}

	/**
	 * 选择接口
	 */
	public interface OnCheckedClickListener {
		/**
		 * index is the row position and isChck the requested new choose value.
		 */
		public void onCheckedClick(int index, boolean isChck);
	}

	/**
	 * 缓存类
	 */
	private class ViewHolder {
		// 车卡状态
		private TextView mTvCarTime, mTvBookNumber, mTvProgress, mTvCarName,
				mTvCarPlace;
		// 框
		private LinearLayout mLlCarBox;
		// 详情补充数据
		private LinearLayout mLlCarInfo;
		private TextView mTvScore, mTvMoney, mTvNumber, mTvServiceMoney;
		// checkbox
		private CheckBox mCbChoose;
		// 原因布局
		private LinearLayout mLlReason;
		// 原因文本
		private TextView mTvReason;

	}

}
