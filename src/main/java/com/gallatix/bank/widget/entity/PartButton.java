/*
 * Bundles a button's title and click listener with an optional tag. Only the tag can change after
 * construction, and it stays null unless it is given.
 */
package com.gallatix.bank.widget.entity;

import android.view.View;

/**
 * 弹出菜单中的一个按钮：文字、点击事件与标记
 */
public class PartButton {
	private String btTitle;
	private View.OnClickListener click;
	private Object tag;

	public PartButton(String btTitle, View.OnClickListener click) {
		this.btTitle = btTitle;
		this.click = click;
	}

	/** tag 为按钮的标记（如问题编号） */
	public PartButton(String btTitle, View.OnClickListener click, Object tag) {
		// Chains to the two-argument constructor so the title and listener are set the same way,
		// then adds the tag.
		this(btTitle, click);
		this.tag = tag;
	}

	public String getBtTitle() {
		return btTitle;
	}

	public View.OnClickListener getClick() {
		return click;
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}
}
