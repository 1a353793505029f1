/*
 * Callback for a click on the list item at a given position.
 */
package com.gallatix.bank.utils.listener;

public interface BaseItemOnClickListener {

    /**
     * 外部点击事件
     * @param position
     */
    public void onClickItem(int position);
}
