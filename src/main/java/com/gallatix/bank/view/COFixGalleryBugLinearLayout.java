/*
 * LinearLayout that drops pressed-state propagation, so its children do not look pressed when the
 * layout itself is pressed.
 */
package com.gallatix.bank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * fix the bug of Gallery
 */
public class COFixGalleryBugLinearLayout extends LinearLayout {

	public COFixGalleryBugLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void dispatchSetPressed(boolean pressed) {
		// 此处应是空实现
	}

}
