/*
 * Contract for list entries that report a view type and build or reuse their own row view.
 */
package com.gallatix.bank.view.base;

import android.view.LayoutInflater;
import android.view.View;

/**
 * 为了实现viewtype功能，我们需要封装一个类，这个类返回ViewType，这个类就叫Item
 *
 */
public interface Item {

  int getViewType();


  View getView(LayoutInflater inflater, View convertView,int position);

}
