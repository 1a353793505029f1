/*
 * Abstract long-click listener that adds nothing, so subclasses must implement onLongClick.
 */
package com.gallatix.bank.widget.adapter;

import android.view.View;

public abstract class MyOnLongClickListener implements View.OnLongClickListener {


}
