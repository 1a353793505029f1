/*
 * Grid cell view like DraggableItemView, but it always inflates the draggable_item_view_four
 * layout and adds the entry's tips as a second label line. setFatherLayoutParas sizes the cell and
 * icon, and setEntity fills the icon and label. Listeners set on the cell also go to the icon and
 * label.
 */
package com.gallatix.bank.view.draggablegirdview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.utils.AndroidResouceUtil;
import com.gallatix.bank.view.base.AbsCustomView;

public class DraggableItemView_four extends AbsCustomView {
	
	//最大父viewgroup
	FrameLayout mFatherLayout;
	
	//外界可操作img
	SimpleDraweeView mImg;
	
	//外界可操作文字
	TextView mText;
	
	//外界可操控的消息点
	ImageView mPoint;
	
	//所传递的实体类（暂定）
	FunctionList mEntity;
	
	/**
	 * Shadows AbsCustomView.mContext and is set only after the super constructor returns;
	 * inflateView runs before that, and only setEntity reads it.
	 */
	Context mContext;
	
	public DraggableItemView_four(Context context) {
		super(context);
		mContext = context;
	}

	public DraggableItemView_four(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	@Override
	protected void inflateView() {
		setContentView(R.layout.draggable_item_view_four);
		mFatherLayout = (FrameLayout)findViewById(R.id.grid_father_layout);
		mImg = (SimpleDraweeView)findViewById(R.id.grid_icon);
		mText = (TextView)findViewById(R.id.grid_text);
		mPoint = (ImageView)findViewById(R.id.grid_point);
	}
	
	/**
	 * 设置最大布局宽和高
	 */
	public void setFatherLayoutParas(ViewGroup.LayoutParams lp){
		mFatherLayout.getLayoutParams().width = lp.width;
		mFatherLayout.getLayoutParams().height = lp.height;
		// The icon gets half of each cell side, truncated by the int cast: a 150 by 75 px cell
		// gives a 75 by 37 px icon.
		mImg.getLayoutParams().width = (int) (lp.width*0.5F);
		mImg.getLayoutParams().height = (int) (lp.height*0.5F);
	}
	
	/**
	 * 设置最大布局宽和高
	 * @param imgFloat
	 */
	public void setFatherLayoutParas(ViewGroup.LayoutParams lp , float imgFloat){
		mFatherLayout.getLayoutParams().width = lp.width;
		mFatherLayout.getLayoutParams().height = lp.height;
		// imgFloat replaces the fixed half: 200 px at 0.6 gives 120 px.
		mImg.getLayoutParams().width = (int) (lp.width*imgFloat);
		mImg.getLayoutParams().height = (int) (lp.height*imgFloat);
	}
	
	public void setEntity(FunctionList entity){
		mEntity = entity;

		// An icon URL, when present, is loaded into the icon. A display name equal to the empty
		// string hides the label, and nothing here makes it visible again.
		if(mEntity!=null&&mEntity.getIconUrl() != null){
			Uri imgUri = Uri.parse(mEntity.getIconUrl());
			SimpleDraweeView imgImageView = (SimpleDraweeView)findViewById(R.id.grid_icon);
			imgImageView.setImageURI(imgUri);
			if("".equals(mEntity.getDisplayName())){
				mText.setVisibility(GONE);
			}else{
				// Non-empty tips go on a second line: display name Pay with tips New gives the
				// text Pay, a line break, then New.
				if(mEntity.getTips()!=null&&!"".equals(mEntity.getTips())){
					mText.setText(mEntity.getDisplayName()+"\n"+mEntity.getTips());
				}else{
					mText.setText(mEntity.getDisplayName());
				}
			}
		}
		else{
			// Without an icon URL, the background is the default drawable for the entry's fid, the
			// label uses the name, and tips are not shown.
			mImg.setBackgroundResource(AndroidResouceUtil.getDrawableId(mContext, IconNum.getIconDefaultResId(mEntity.getFid()))) ;
			if("".equals(mEntity.getName())){
				mText.setVisibility(GONE);
			}else{
				mText.setText(mEntity.getName());
			}
		}
	}
	
	/**
	 * 如果用户有手动设置图片
	 * @param imgId
	 */
	public void setImageBg(int imgId){
		mImg.setBackgroundResource(imgId);
	}
	
	/**
	 * 如果用户有手动设置文字
	 */
	public void setText(String text){
		mText.setText(text);
	}
	
	/**
	 * 如果用户要监听消息点的点击事件
	 * @param l
	 */
	public void setOnPointClickListener(View.OnClickListener l){
		mPoint.setOnClickListener(l);
	}
	
	/**
	 * 对外绑定总体的监听器，同时绑定给img和text
	 */
	
	@Override
	public void setOnClickListener(View.OnClickListener l){
		// A click on the icon or label then acts like a click on the cell; the message dot keeps
		// the listener from setOnPointClickListener.
		super.setOnClickListener(l);
		mImg.setOnClickListener(l);
		mText.setOnClickListener(l);
	}
	
	@Override
	public void setOnLongClickListener(View.OnLongClickListener l){
		super.setOnLongClickListener(l);
		mImg.setOnLongClickListener(l);
		mText.setOnLongClickListener(l);
	}

	@Override
	protected void registerViewEvents() {

	}
	
	/**
	 * 显示消息点
	 */
	public void showPoint(){
		mPoint.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 影藏消息点
	 */
	public void hidePoint(){
		mPoint.setVisibility(View.GONE);
	}

	
	private Object tag;

	@Override
	public Object getTag() {
	    return tag;
	}

	@Override
	public void setTag(Object tag) {
	    this.tag = tag;
	}

}
