/*
 * Renders one grid cell with an icon, a main label, a second label for tips, and a small point
 * image that can be shown, hidden or given its own click handler. inflateView binds the child
 * views from the layout. setFatherLayoutParas sizes the cell and scales the icon, and setEntity
 * fills the icon and labels from a FunctionList. Click and long-click listeners go to the root,
 * the icon and the main label together, so a tap on any of them reaches the same handler.
 */
package com.gallatix.bank.view.draggablegirdview;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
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

public class DraggableItemView_four_head extends AbsCustomView {
	SimpleDraweeView mImg;
	FrameLayout mFatherLayout;
	TextView mText,mText_two;
	ImageView mPoint;
	FunctionList mEntity;
	Context mContext;

	public DraggableItemView_four_head(Context context) {
		super(context);
		this.mContext = context;
	}

	public DraggableItemView_four_head(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}

	@Override
	protected void inflateView() {
		setContentView(R.layout.draggable_item_view_four);
		mFatherLayout = (FrameLayout) findViewById(R.id.grid_father_layout);
		mImg = (SimpleDraweeView) findViewById(R.id.grid_icon);
		mText = (TextView) findViewById(R.id.grid_text);
		mText_two = (TextView) findViewById(R.id.grid_text_two);
		mPoint = (ImageView) findViewById(R.id.grid_point);
	}

	@Override
	protected void registerViewEvents() {
	}

	/**
	 * Writes into the cell's and icon's existing LayoutParams rather than replacing them. The icon
	 * gets half of each side, so a 200 x 160 cell yields a 100 x 80 icon.
	 */
	public void setFatherLayoutParas(ViewGroup.LayoutParams lp) {
		mFatherLayout.getLayoutParams().width = lp.width;
		mFatherLayout.getLayoutParams().height = lp.height;
		mImg.getLayoutParams().width = (int) (lp.width * 0.5f);
		mImg.getLayoutParams().height = (int) (lp.height * 0.5f);
	}

	/**
	 * Works like the one-argument form, but the icon scale is passed in. An imgFloat of 0.6 on a
	 * 200 x 160 cell gives 120 x 96, and the int cast truncates any fraction.
	 */
	public void setFatherLayoutParas(ViewGroup.LayoutParams lp, float imgFloat) {
		mFatherLayout.getLayoutParams().width = lp.width;
		mFatherLayout.getLayoutParams().height = lp.height;
		mImg.getLayoutParams().width = (int) (lp.width * imgFloat);
		mImg.getLayoutParams().height = (int) (lp.height * imgFloat);
	}

	public void setEntity(FunctionList entity) {
		this.mEntity = entity;
		// A non-null icon URL selects the remote-image path, which uses the display name and tips.
		// Otherwise the default drawable for the entity's fid is used with its plain name. A null
		// entity leaves every child view as it was.
		if (mEntity != null&&mEntity.getIconUrl() != null) {
			Uri uri = Uri.parse(mEntity.getIconUrl());
			SimpleDraweeView draweeView = (SimpleDraweeView) this.findViewById(R.id.grid_icon);
			draweeView.setImageURI(uri);
			if ("".equals(mEntity.getDisplayName())) {
				mText.setVisibility(View.GONE);
			} else {
				mText.setVisibility(View.VISIBLE);
				// Both branches write the same white-font label and keep the second line visible.
				// They differ only in whether the tips text is shown or the line is emptied.
				if (mEntity.getTips() !=null && mEntity.getTips()!=""){
					mText.setText(Html.fromHtml("<font color='#ffffff'>" + mEntity.getDisplayName() + "</font>"));
					mText_two.setVisibility(View.VISIBLE);
					mText_two.setText(mEntity.getTips());
				}
				else {
					mText.setText(Html.fromHtml("<font color='#ffffff'>"+mEntity.getDisplayName()+"</font>"));
					mText_two.setVisibility(View.VISIBLE);
					mText_two.setText("");
				}

			}
		} else if (mEntity != null) {
			// Here the default icon is set as the background. The tips line is not touched, so it
			// keeps whatever an earlier call left in it.
			mImg.setBackgroundResource(AndroidResouceUtil.getDrawableId(mContext,
					IconNum.getIconDefaultResId(mEntity.getFid())));
			if ("".equals(mEntity.getName())) {
				mText.setVisibility(View.GONE);
			} else {
				mText.setVisibility(View.VISIBLE);
				mText.setText(mEntity.getName());
			}
		}
	}

	public void setImageBg(int imgId) {
		mImg.setBackgroundResource(imgId);
	}

	public void setText(String text) {
		mText.setText(text);
	}

	public void setOnPointClickListener(OnClickListener l) {
		mPoint.setOnClickListener(l);
	}

	public void setOnClickListener(OnClickListener l) {
		super.setOnClickListener(l);
		mImg.setOnClickListener(l);
		mText.setOnClickListener(l);
	}

	public void setOnLongClickListener(OnLongClickListener l) {
		super.setOnLongClickListener(l);
		mImg.setOnLongClickListener(l);
		mText.setOnLongClickListener(l);
	}

	public void showPoint() {
		mPoint.setVisibility(View.VISIBLE);
	}

	public void hidePoint() {
		mPoint.setVisibility(View.GONE);
	}

	/**
	 * getTag and setTag are overridden to use this field, so a tag set on this view is kept here
	 * and not in View's own tag slot.
	 */
	private Object tag;

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}
}
