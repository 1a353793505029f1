/*
 * Base LinearLayout whose constructors inflate the subclass layout into itself via inflateView,
 * then call registerViewEvents. Both hooks run inside this constructor, before subclass field
 * initializers and constructor bodies, so fields they set must have no initializer.
 */
package com.gallatix.bank.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public abstract class AbsCustomView extends LinearLayout {
    
    protected Context mContext;
    
	protected LayoutInflater mInflater;

	public void dLog(String fmt) {
		
	}
	
    public AbsCustomView(Context context) {
        super(context);
        init(context);
    }

    public AbsCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    /**
     * 初始化
     */
    protected void init(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        inflateView();
        registerViewEvents();
    }
    
    /**
     * 关联视图
     */
    protected void setContentView (int resLayoutId) {
    	// Inflates with this view as the parent, adding the layout's views as its children.
    	mInflater.inflate(resLayoutId, this);
    }
    
    /**
     * 初始化视图
     */
    protected abstract void inflateView();
    
    /**
     * 注册事件
     */
    protected abstract void registerViewEvents();
}
