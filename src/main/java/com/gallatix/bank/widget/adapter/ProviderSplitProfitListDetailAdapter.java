/*
 * Drives an expandable list of split-profit transactions. Each group is a SplitProfitTransListBody
 * showing description, amount, count and split-profit amount, and its children are the entries of
 * that body's fee detail list. Group rows and child rows are recycled through separate holders
 * stored as view tags. A child whose split-profit amount is the exact string "0.00" is drawn in a
 * hint color. Other children get back the colors their layout gave them, which the child holder
 * saves when the row is first inflated.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhsplitprofitdetail.FeeDetailListBody;
import com.gallatix.bank.entity.transcode.ejyhsplitprofitdetail.SplitProfitTransListBody;

import java.util.List;

public class ProviderSplitProfitListDetailAdapter extends BaseExpandableListAdapter{
	
	
	private List<SplitProfitTransListBody> beans;
	private Context context;
	
	public ProviderSplitProfitListDetailAdapter(Context context,List<SplitProfitTransListBody> beans){
		this.context=context;
		this.beans=beans;
	}

	@Override
	public int getGroupCount() {
		// Reads beans directly, so beans must be non-null here.
		return beans.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null list, a null group or a null fee list counts as zero children, so such a group
		// expands to nothing.
		if(beans==null
				||beans.get(groupPosition)==null
				||beans.get(groupPosition).getFeeDetailList()==null){
			return 0;
		}else{
			return beans.get(groupPosition).getFeeDetailList().size();
		}
	}

	@Override
	public SplitProfitTransListBody getGroup(int groupPosition) {
		// Returns null for a null list or a null entry at this position.
		if(beans!=null&&beans.get(groupPosition)!=null){
			return beans.get(groupPosition);
		}else{
			return null;
		}
	}

	@Override
	public FeeDetailListBody getChild(int groupPosition, int childPosition) {
		if(beans!=null
			&&beans.get(groupPosition)!=null
			&&beans.get(groupPosition).getFeeDetailList()!=null){
			 return beans.get(groupPosition).getFeeDetailList().get(childPosition);
		}else{
			return null;
		}
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are unique only within a group; hasStableIds returns false, so the list does
		// not rely on ids staying the same across data changes.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		ViewHolderGroup holderGroup;
		if(convertView==null){
			convertView = View.inflate(context, R.layout.module_wallet_profitback_detail_one_view_detail_item, null);
			holderGroup = new ViewHolderGroup();
			holderGroup.tv_profit_one_title1=(TextView)convertView.findViewById(R.id.tv_profit_one_title1);
			holderGroup.tv_profit_one_title2=(TextView)convertView.findViewById(R.id.tv_profit_one_title2);
			holderGroup.tv_profit_one_title3=(TextView)convertView.findViewById(R.id.tv_profit_one_title3);
			holderGroup.tv_profit_one_title4=(TextView)convertView.findViewById(R.id.tv_profit_one_title4);
			holderGroup.iv_profit_one=(ImageView)convertView.findViewById(R.id.iv_profit_one);
			convertView.setTag(holderGroup);
		}else{
			holderGroup = (ViewHolderGroup) convertView.getTag();
		}
		SplitProfitTransListBody body = beans.get(groupPosition);
		// The indicator image is hidden for a group with no fee list; INVISIBLE keeps the image's
		// layout space.
		if(body.getFeeDetailList()==null){
	    	 holderGroup.iv_profit_one.setVisibility(View.INVISIBLE);
		}else{
			holderGroup.iv_profit_one.setVisibility(View.VISIBLE);
		}
		holderGroup.tv_profit_one_title1.setText(body.getTransDesc());
		holderGroup.tv_profit_one_title2.setText(body.getTransAmount());
		holderGroup.tv_profit_one_title3.setText(body.getTransCount()+"笔");
		holderGroup.tv_profit_one_title4.setText(body.getTransSplitProfitAmount());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolderChild holderChild; 
		if(convertView==null){
			holderChild = new ViewHolderChild();
			convertView = View.inflate(context, R.layout.module_wallet_profitback_detail_one_view_detail_item_1, null);
			holderChild.tv_detail_one_name=(TextView)
					convertView.findViewById(R.id.tv_detail_one_name);
			holderChild.tv_detail_one_amount = (TextView) convertView.findViewById(R.id.tv_detail_one_amount);
			holderChild.tv_detail_one_count = (TextView) convertView.findViewById(R.id.tv_detail_one_count);
			holderChild.tv_detail_one_split = (TextView) convertView.findViewById(R.id.tv_detail_one_split);
			// The layout's original text colors are saved once per inflated row, so a recycled row
			// that was greyed can be restored later.
			holderChild.amountColors = holderChild.tv_detail_one_amount.getTextColors();
			holderChild.countColors = holderChild.tv_detail_one_count.getTextColors();
			holderChild.splitColors = holderChild.tv_detail_one_split.getTextColors();
			convertView.setTag(holderChild);
		}else{
			holderChild = (ViewHolderChild)convertView.getTag();
		}
		// getChildrenCount returns 0 for a null fee list, so this branch is the one taken whenever
		// children exist.
		if(beans.get(groupPosition).getFeeDetailList()!=null){
			FeeDetailListBody body = beans.get(groupPosition).getFeeDetailList().get(childPosition);
			holderChild.tv_detail_one_name.setText(body.getFeeDesc());
			// The name is set to the hint color whether or not the amount is zero.
			holderChild.tv_detail_one_name.setTextColor(context.getResources().getColor(R.color.black_hint));
			holderChild.tv_detail_one_amount.setText(body.getFeeAmount());
			holderChild.tv_detail_one_count.setText(body.getFeeCount()+"笔");
			holderChild.tv_detail_one_split.setText(body.getFeeSplitProfitAmount());
			// Exact string comparison: only "0.00" greys the row, so "0" or "0.0" keep the
			// original colors; the amount must not be null for equals to be called.
			if(body.getFeeSplitProfitAmount().equals("0.00")){
				holderChild.tv_detail_one_amount.setTextColor(context.getResources().getColor(R.color.black_hint));
				holderChild.tv_detail_one_count.setTextColor(context.getResources().getColor(R.color.black_hint));
				holderChild.tv_detail_one_split.setTextColor(context.getResources().getColor(R.color.black_hint));
			}else{
				// Restoring is needed because a recycled view may still carry the hint color from
				// an earlier zero row.
				holderChild.tv_detail_one_amount.setTextColor(holderChild.amountColors);
				holderChild.tv_detail_one_count.setTextColor(holderChild.countColors);
				holderChild.tv_detail_one_split.setTextColor(holderChild.splitColors);
			}
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	
	@Override
	public void onGroupCollapsed(int groupPosition) {
		// Both collapse and expand overrides only delegate to the base class.
		super.onGroupCollapsed(groupPosition);
		
	}
	
	@Override
	public void onGroupExpanded(int groupPosition) {
		super.onGroupExpanded(groupPosition);
	}
	
	/**
	 * Besides the views, holds the three ColorStateLists taken at inflation and used to restore
	 * non-zero rows.
	 */
	static class ViewHolderChild {
		TextView tv_detail_one_name;
		TextView tv_detail_one_amount;
		TextView tv_detail_one_count;
		TextView tv_detail_one_split;
		ColorStateList amountColors;
		ColorStateList countColors;
		ColorStateList splitColors;
	}
	
	/**
	 * Caches the group row's four texts and its indicator image.
	 */
	static class ViewHolderGroup {
		TextView tv_profit_one_title1;
		TextView tv_profit_one_title2;
		TextView tv_profit_one_title3;
		TextView tv_profit_one_title4;
		ImageView iv_profit_one;
	}

}
