/*
 * A ViewPager with the two standard constructors and no changed behaviour, so layout files and
 * code can create it under this name.
 */
package com.gallatix.bank.widget.dialog;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 图片轮播用的ViewPager
 */
public class ImageViewPager extends ViewPager {

	public ImageViewPager(Context context) {
		super(context);
	}

	public ImageViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
