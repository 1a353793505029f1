/*
 * Abstract centered dialog for a VIP upgrade prompt, with an ok button, an optional cancel button
 * and a checkbox whose state callers read through getCheckBoxStatus. Constructors store the texts;
 * the int constructor first resolves string resource ids. onCreate reads the texts once to choose
 * a layout and bind views, and onClick runs the subclass callback for either button and then
 * closes the dialog.
 */
package com.gallatix.bank.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;

/**
 * vip会员升级使用
 */
public abstract class DiaLogShowVip extends Dialog implements OnClickListener {
	
	private String title;
	
	private String message;

	private String bt1;
	
	private String bt2;
	
	private TextView text1,text2;

	private Button ok,cancel;
    
	private CheckBox mCbVip;
	
	public DiaLogShowVip(Context context) {
        super(context);
    }
	
	public DiaLogShowVip(Context context, String title,String message,String bt1,String bt2) {
        super(context);
        this.message = message;
        this.title = title;
        this.bt1=bt1;
        this.bt2=bt2;
    }
	
	/**
	 * Ids greater than zero are resolved with getString; zero or a negative id becomes an empty
	 * string. bt2 is therefore never null here: bt2 = 0 gives "", and onCreate still chooses the
	 * two-button VIP layout.
	 */
	public DiaLogShowVip(Context context, int title,int message,int bt1,int bt2) {
        super(context);
        if(title>0){
        	this.title = context.getResources().getString(title);
        }else{
        	this.title = "";
        }
        if(message>0){
        	this.message = context.getResources().getString(message);
        }else{
        	this.message = "";
        }
        if(bt1>0){
        	this.bt1=context.getResources().getString(bt1);
        }else{
        	this.bt1="";
        }
        if(bt2>0){
        	this.bt2=context.getResources().getString(bt2);
        }else{
        	this.bt2="";
        }
    }
	
	/**
	 * No bt2, so onCreate uses sys_okdialogview and cancel stays null.
	 */
	public DiaLogShowVip(Context context, String title,String message,String bt1) {
        super(context);
        this.message = message;
        this.title = title;
        this.bt1=bt1;        
    }

    public String getMessage() {
		return message;
	}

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
        
        Window dialogWindow=getWindow();
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());        
        dialogWindow.setGravity(Gravity.CENTER);
                
        // Any non-null bt2, even an empty string, loads sys_okcanceldialogview_vip with a cancel
        // button; null loads sys_okdialogview.
        if(bt2!=null){
        	setContentView(R.layout.sys_okcanceldialogview_vip);
        	cancel = (Button)findViewById(R.id.cancel);        
            if(bt2!=null){
            	cancel.setText(bt2);
            }       
            cancel.setOnClickListener(this);
        }else{
        	setContentView(R.layout.sys_okdialogview);
        }
        
        text1 = (TextView)findViewById(R.id.dialog_title);
        text2 = (TextView)findViewById(R.id.dialog_message);
        if(title!=null){
        	text1.setText(title);
        }
        
        if(message!=null){
            text2.setText(message);
        }

        ok = (Button)findViewById(R.id.ok);  
        if(bt1!=null){
        	ok.setText(bt1);
        }
        ok.setOnClickListener(this); 
        
        // Looked up in whichever layout was loaded; stays null if that layout has no cb_vip view.
        mCbVip = (CheckBox) findViewById(R.id.cb_vip);
        
    }
    
    @Override
    public void onClick(View v) {
        // Both buttons run their callback first and then cancel().
        switch (v.getId()) {
        case R.id.ok:
        	leftBtDo();
            cancel();
            break;
        case R.id.cancel:
        	rightBtDo();
            cancel();        
        }
    }

    /**
     * Valid only after onCreate, because text2 is null until then.
     */
    public void setMsgGravityLeft(){
    	text2.setGravity(Gravity.LEFT);
    }
    
    /**
     * 按钮1点击
     */
    public abstract void leftBtDo();
    
    /**
     * 右边按钮
     */
    public abstract void rightBtDo();
    
    /**
     * 查看checkbox值
     */
    public boolean getCheckBoxStatus() {
    	// Returns true when no checkbox is bound, that is before onCreate or when the layout lacks
    	// cb_vip; otherwise returns its checked state.
    	return mCbVip != null ? mCbVip.isChecked() : true;
    }
}
