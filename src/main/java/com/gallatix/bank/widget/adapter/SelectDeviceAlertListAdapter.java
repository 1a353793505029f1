/*
 * Adds nothing to MposListAdapter: it passes the context and the MposTypeEnum list straight to
 * that class's constructor, so all list behaviour comes from there.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;

import com.gallatix.bank.utils.mpos.adapter.MposTypeEnum;
import com.gallatix.bank.view.mpos.MposListAdapter;

import java.util.List;

/**
 * 设备选择弹框的列表：即 MposListAdapter
 */
public class SelectDeviceAlertListAdapter extends MposListAdapter {

	public SelectDeviceAlertListAdapter(Context context, List<MposTypeEnum> data) {
		super(context, data);
	}
}
