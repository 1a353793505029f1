/*
 * Abstract prompt dialog with a title, a message and one or two buttons, whose actions subclasses
 * supply. onCreate inflates sys_okcanceldialogview2 when bt2 is non-null and sys_okdialogview2
 * otherwise, then applies the text fields. Either button runs its hook and then cancels the
 * dialog.
 */
package com.gallatix.bank.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;

/**
 * 自定义对话框
 */
public abstract class DiaLogShowNew extends Dialog implements
		android.view.View.OnClickListener {

	/**
	 * 提示信息
	 * */
	private String message;
	/**
	 * 标题
	 * */
	private String title;
	/**
	 * 左边按钮文字
	 * */
	private String bt1;
	/**
	 * 右边按钮文字
	 * */
	private String bt2;
	private Button ok;
	private Button cancel;
	private TextView titleText,messageText;

	public DiaLogShowNew(Context context) {
		super(context);
	}

	/**
	 * Given strings are used as they are; a null title, message or bt1 keeps the layout's text.
	 */
	public DiaLogShowNew(Context context,String title,String message,String bt1,String bt2){
		super(context);
		this.message=message;
		this.title=title;
		this.bt1=bt1;
		this.bt2=bt2;
	}

	/**
	 * Ids of 0 or below become "", so bt2 is never null here and the two-button layout is always
	 * used.
	 */
	public DiaLogShowNew(Context context,int title,int message,int bt1,int bt2){
		super(context);
		if(title>0){
			this.title = context.getResources().getString(title);
		} else {
			this.title = "";
		}
		if (message > 0){
			this.message = context.getResources().getString(message);
		} else {
			this.message = "";
		}
		if (bt1 > 0){
			this.bt1 = context.getResources().getString(bt1);
		} else {
			this.bt1 = "";
		}
		if (bt2 > 0){
			this.bt2 = context.getResources().getString(bt2);
		} else {
			this.bt2 = "";
		}
	}

	/**
	 * Without bt2 the single-button layout is inflated.
	 */
	public DiaLogShowNew(Context context,String title,String message,String bt1){
		super(context);
		this.message=message;
		this.title=title;
		this.bt1=bt1;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Setters only matter before the first show, since onCreate reads each field once.
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBt1() {
		return bt1;
	}

	public void setBt1(String bt1) {
		this.bt1 = bt1;
	}

	public String getBt2() {
		return bt2;
	}

	public void setBt2(String bt2) {
		this.bt2 = bt2;
	}

	public Button getOk() {
		return ok;
	}

	/**
	 * onCreate overwrites ok and cancel with the layout's buttons.
	 */
	public void setOk(Button ok) {
		this.ok = ok;
	}

	public Button getCancel() {
		return cancel;
	}

	public void setCancel(Button cancel) {
		this.cancel = cancel;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window=getWindow();
		// A drawable with no bitmap hides the default dialog background.
		window.setBackgroundDrawable(new BitmapDrawable());
		window.setGravity(Gravity.CENTER);
		if (bt2!=null) {
			setContentView(R.layout.sys_okcanceldialogview2);
			cancel  = (Button) findViewById(R.id.cancel);
			if(bt2!=null){
				cancel.setText(bt2);
			}
			cancel.setOnClickListener(this);
		}else{
			setContentView(R.layout.sys_okdialogview2);
		}
		titleText = (TextView) findViewById(R.id.dialog_title);
		messageText = (TextView) findViewById(R.id.dialog_message);
		if(title!=null){
			titleText.setText(title);
		}
		if(message!=null){
			messageText.setText(message);
		}
		ok = (Button) findViewById(R.id.ok);
		if (bt1!=null) {
			ok.setText(bt1);
		}
		ok.setOnClickListener(this);
	}



	@Override
	public void onClick(View view) {
		switch (view.getId()) {

			// ok runs leftBtDo and cancel runs rightBtDo, then cancel() closes the dialog and
			// notifies any cancel listener.
			case R.id.ok: {
				leftBtDo();
				this.cancel();

			}
			break;
			case R.id.cancel: {
				rightBtDo();
				this.cancel();
			}
			break;
			default:
				break;
		}
	}
	public abstract void leftBtDo();
	public abstract void rightBtDo();
	/**
	 * messageText exists only after onCreate, so call this after the dialog has been shown.
	 */
	public void setMsgGravityLeft() {
		messageText.setGravity(Gravity.LEFT);
	}


}
