/*
 * One row of the quick start list: copies title, content, image, indicator flags and background
 * from a QuickStartItemInfo when built, and getView binds them into a recycled row view through a
 * ViewHolder. The row image comes either from imgUri through a Volley ImageLoader or from a
 * drawable resource id. Taps are forwarded to the OnBodyClickListener set through
 * setOnCleanListener. Items built with the info constructor share one static RequestQueue, created
 * lazily.
 */
package com.gallatix.bank.module.quickstart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.mainpage.SafeCenterClickListener;
import com.gallatix.bank.view.base.Item;
import com.gallatix.bank.widget.adapter.MyListAdapter;
import com.gallatix.bank.widget.view.CircleImageView;

public class QuickStartItem implements Item{
	
	/**
	 * A value of 0 or below makes getView paint the default white background.
	 */
	private int bgId = 0;
	private OnBodyClickListener listener = null;
	private Context mContext;
    private String mTitle;
    private String mContent;
    private int imageId;
    private String intent;
    private String imgUri;
    private boolean showR;
    private boolean showArrow;
    RequestQueue newRequestQueue;
    /**
     * Created once from the application context and reused by every item built with the info
     * constructor.
     */
    private static RequestQueue sSharedQueue;
    ImageLoader il;
    private QuickStartItemInfo itemInfo;
    private String ifCertification;   
    private String ifSuperAuth;
    
    public QuickStartItem(Context context, QuickStartItemInfo info){
    	mContext = context;
    	mTitle = info.getTitle();
    	mContent = info.getContent();
    	imageId = info.getImageId();
    	intent = info.getIntent();
    	imgUri = info.getImgUri();
    	showR = info.isShowRbtn();
    	bgId = info.getBgId();
    	showArrow = info.isShowArrow();
    	// All items share one request queue, and the loader shares the app-wide image cache.
    	newRequestQueue = getSharedQueue(mContext);
        il = new ImageLoader(newRequestQueue,BankApp.getApp().getImageCache());
        ifCertification = BusinessFactory.getUserInstance().getUserInformation().getCertStatus();
        ifSuperAuth = BusinessFactory.getUserInstance().getUserInformation().getSuperCertStatus();
    }

    /**
     * Synchronized so two callers building the first items at once cannot create two queues.
     */
    private static synchronized RequestQueue getSharedQueue(Context context) {
        if (sSharedQueue == null) {
            sSharedQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sSharedQueue;
    }
	
	/**
	 * Sets only context, title and content. The image loader, flags, listener and imageId keep
	 * their defaults, so getView takes the resource-id path with imageId 0 and hides both
	 * indicators.
	 */
	public QuickStartItem(Context context, String title, String content) {  
        
        mContext = context;
        mTitle = title;
        mContent = content;
    }
	
	public QuickStartItem setOnCleanListener(OnBodyClickListener listener){
		this.listener = listener;
		return this;
	}
	/**
	 * This overload stores the listener in the same field, so it only compiles because
	 * SafeCenterClickListener is an OnBodyClickListener.
	 */
	public QuickStartItem setOnCleanListener(SafeCenterClickListener listener){
		this.listener = listener;
		return this;
	}

    @Override  
    public int getViewType() {  
        // Returns the ordinal of QUICK_START_ITEM so rows of this kind report one shared view
        // type.
        return MyListAdapter.RowType.QUICK_START_ITEM.ordinal();  
    }  

    @Override  
    public View getView(LayoutInflater inflater, View convertView, int position) {  
        
        ViewHolder viewH;  
        // Inflates and looks up child views only when there is no view to recycle. The holder
        // rides in the view's tag so later calls skip findViewById.
        if (convertView == null) {  
        	convertView = inflater.inflate(R.layout.module_quick_start_view_item, null); 
        	viewH = new ViewHolder();
            viewH.mBg = (LinearLayout) convertView.findViewById(R.id.quick_start_item_bg);
            viewH.arrow = (ImageView) convertView.findViewById(R.id.quick_start_item_jiantou);
            viewH.qsImage = (CircleImageView)convertView.findViewById(R.id.quick_start_item_image);
            viewH.mTitle = (TextView) convertView.findViewById(R.id.quick_start_item_title);
            viewH.mContent = (TextView) convertView.findViewById(R.id.quick_start_item_content);
            viewH.mRight = (ImageView) convertView.findViewById(R.id.quick_start_right_button);
            convertView.setTag(viewH);
        } else {  
            viewH = (ViewHolder) convertView.getTag();    
        }
        // Every property, including visibility, background and click listener, is set on each call
        // because a recycled view may still carry another row's state.
        viewH.mTitle.setText(mTitle);
        viewH.mContent.setText(mContent);
        if(imgUri != null){
        	// imageId serves as both the placeholder and the error image while the remote image
        	// loads.
        	ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(viewH.qsImage, imageId, imageId);
        	il.get(imgUri, imageListener);
        }
        else{
        	viewH.qsImage.setImageResource(imageId);
        }
        if(showR){
        	viewH.mRight.setVisibility(View.VISIBLE);
        }
        else{
        	viewH.mRight.setVisibility(View.INVISIBLE);
        }
        if(showArrow){
        	viewH.arrow.setVisibility(View.VISIBLE);
        }
        else{
        	viewH.arrow.setVisibility(View.INVISIBLE);
        }
        if(bgId>0){
        	viewH.mBg.setBackgroundResource(bgId);
        }
        else{
        	viewH.mBg.setBackgroundResource(R.drawable.bg_quick_start_list_white);
        }
        if(listener != null){
        	convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) { 
					listener.convertViewClick(arg0);
				}   
			});
        }
        else{
        	// Clearing the listener stops a recycled view from firing a previous row's handler.
        	convertView.setOnClickListener(null);
        }
        return convertView;   
    }   

    static class ViewHolder {
    	public LinearLayout mBg;
        public CircleImageView qsImage;
        public TextView mTitle;  
        public TextView mContent;  
        public ImageView mRight;
        public ImageView arrow;
    }  
    
    public interface OnBodyClickListener{
    	void convertViewClick (View view);
    }
}
