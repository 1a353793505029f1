package com.gallatix.bank.view;

import android.view.View;

/**
 * Callback that receives the view that was touched.
 */
public interface ClickListener {
	/**
	 * touch事件的具体实现方法
	 * @param v
	 */
	public void	touch(View v);
}
