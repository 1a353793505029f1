/*
 * Switches a card-reader picture in the hosting activity: the image view is looked up by id in the
 * Activity passed in, and Glide loads a drawable picked by the stored type code together with
 * which of plugIn, plugOut or splashCard is called. setType must come before those calls, or the
 * default type from MposContant is used. Two helpers recolour a given text and line in light blue
 * or deep gray for a selected or unselected look.
 */
package com.gallatix.bank.view.mpos;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.mpos.MposContant;

public class MposView {

	private Context mContext;
	private ImageView swipImg;
	/**
	 * Holds the default from MposContant until setType replaces it; only 19, 20 and 21 change the
	 * picture.
	 */
	private int dType = MposContant.DEFAULT_READ_DEVICE;
	
	public MposView(Context context) {
		mContext = context;
		initView();
	}
	
	private void initView(){
		// The context must be an Activity whose layout is already set: any other context fails the
		// cast, and a layout without this id leaves swipImg null.
		swipImg = (ImageView) ((Activity)mContext).findViewById(R.id.iv_mpos_device);
	}
	
	public void setType(int type){
		this.dType = type;
	}
	
	public void setText(String text){
	}
	
	public void changeToSelect(TextView tv,LinearLayout line){
		tv.setTextColor(mContext.getResources().getColor(R.color.lightblue));
        line.setBackgroundColor(mContext.getResources().getColor(R.color.lightblue));
	}
	
	public void changeToUnSelect(TextView tv,LinearLayout line){
		tv.setTextColor(mContext.getResources().getColor(R.color.deepgray));
        line.setBackgroundColor(mContext.getResources().getColor(R.color.deepgray));
	}
	
	View.OnClickListener imgListener;
	public void setOnImgClickListener(View.OnClickListener listener){
		imgListener = listener;
		// The listener is set straight on the image view, so a later call replaces the earlier
		// one.
		swipImg.setOnClickListener(imgListener);
	}
	
	/**
	 * Each of the codes 19, 20 and 21 selects a drawable, and any other type leaves the current
	 * image in place; an exception during loading is caught and ignored, which also keeps the old
	 * image.
	 */
	public void plugIn(){
		try{
			if(mContext != null){
				if(dType == 19){
					Glide.with(mContext).load(R.drawable.bg_mp100_blue_swipe_phone).into(swipImg);
				}else if(dType == 20){
					Glide.with(mContext).load(R.drawable.bg_m35_blue_swipe_phone).into(swipImg);
				}else if(dType == 21){
					Glide.with(mContext).load(R.drawable.bg_m35_blue_swipe_phone).into(swipImg);
				}
			}
		}catch(Exception e){
			
		}
	}
	
	public void plugOut(){
		try{
			if(mContext != null){
				if(dType == 19){
					Glide.with(mContext).load(R.drawable.bg_mp100_blue_swipe_not_plugin).into(swipImg);
				}else if(dType == 20){
					Glide.with(mContext).load(R.drawable.bg_m35_blue_swipe_not_plugin).into(swipImg);
				}else if(dType == 21){
					Glide.with(mContext).load(R.drawable.bg_mp46_blue_swipe_not_plugin).into(swipImg);
				}
			}
		}catch(Exception e){
			
		}
	}
	
	public void splashCard(){
		try{
			if(mContext != null){
				if(dType == 19){
					Glide.with(mContext).load(R.drawable.bg_mp100_blue_swipe_waiting_ic).into(swipImg);
				}else if(dType == 20){
					Glide.with(mContext).load(R.drawable.bg_m35_blue_swipe_waiting_ic).into(swipImg);
				}else if(dType == 21){
					Glide.with(mContext).load(R.drawable.bg_m35_blue_swipe_waiting_ic).into(swipImg);
				}
			}
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Works like splashCard() but where == 6 picks a separate drawable per type; for example, type
	 * 20 with where 6 loads y_s_f_m35, and with any other where it loads the m35 waiting image.
	 */
	public void splashCard(int where){
		try{
			if(mContext != null){
				if(dType == 19){
					if(where == 6){
						Glide.with(mContext).load(R.drawable.y_s_f_mp100).into(swipImg);
					}else{
						Glide.with(mContext).load(R.drawable.bg_mp100_blue_swipe_waiting_ic).into(swipImg);
					}
				}else if(dType == 20){
					if(where == 6){
						Glide.with(mContext).load(R.drawable.y_s_f_m35).into(swipImg);
					}else{
						Glide.with(mContext).load(R.drawable.bg_m35_blue_swipe_waiting_ic).into(swipImg);
					}
				}else if(dType == 21){
					if(where == 6){
						Glide.with(mContext).load(R.drawable.y_s_f_mp46).into(swipImg);
					}else{
						Glide.with(mContext).load(R.drawable.bg_mp46_blue_swipe_waiting_ic).into(swipImg);
					}
				}
			}
		}catch(Exception e){
			
		}
	}
}
