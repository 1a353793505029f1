/*
 * Dialog that shows a caller-supplied view on a transparent, undimmed window that lets touches
 * outside it pass through. The first constructor sizes the window to the full display width and
 * centres it; the second uses the caller's layout params and overwrites only their dim amount and
 * flags.
 */
package com.gallatix.bank.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class CODialog extends Dialog{


	public CODialog(Context context, View contentView) {
		super(context);
		WindowManager.LayoutParams lp = getWindow().getAttributes();  
		Display d = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		lp.width = d.getWidth();
		lp.gravity = Gravity.CENTER;
		lp.dimAmount = 0f;
		// Assigning the flags replaces any existing window flags instead of adding to them, and
		// NOT_TOUCH_MODAL sends touches outside the dialog to the windows behind it.
		lp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		getWindow().setAttributes(lp);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(contentView);

	}

	public CODialog(Context context, View contentView,WindowManager.LayoutParams lp) {
		super(context);
		lp.dimAmount = 0f;
		lp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		getWindow().setAttributes(lp);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(contentView);
	}

}
