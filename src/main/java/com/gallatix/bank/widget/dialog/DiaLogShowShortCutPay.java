/*
 * Abstract payment-confirmation dialog pinned to the top of the screen, showing a title, a
 * message, card-out and card-in labels and a grid password entry. Constructors only store the
 * texts. onCreate reads them once to pick a layout, bind the views and register this dialog as
 * click listener for the buttons and the password grid. onClick then dispatches on view id to
 * abstract callbacks that a subclass supplies, closing the dialog after some of them. Texts must
 * be set before the dialog is first shown, because later setter calls are not pushed to the views.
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
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhcashier.DrawCardListBean;
import com.gallatix.bank.entity.transcode.ejyhcashier.QuickPayCardListBean;
import com.gallatix.bank.view.gridpasswordview.GridPasswordView;

import java.util.List;

public abstract class DiaLogShowShortCutPay extends Dialog implements OnClickListener {
	
	private String title;
	
	private String message;

	private String bt1;
	
	private String bt2;
	
	/**
	 * Bound from the layout in onCreate; null until then.
	 */
	private TextView titleText,messageText,tv_cardin,tv_cardout;

	private Button ok,cancel,leftTopClose,leftBtn,rightBtn;
	/**
	 * Public so code outside the class can reach the password grid, but null until onCreate binds
	 * it.
	 */
	public  GridPasswordView gpv_normal;
    
	/**
	 * Card label texts, set only by the nine-argument constructor and null with every other
	 * constructor.
	 */
	private String tv_cardinStr;
	private String tv_cardoutStr;
	private List<QuickPayCardListBean> quickPayCardList;
	private List<DrawCardListBean> drawCardList;
	
	public DiaLogShowShortCutPay(Context context) {
        super(context);
    }
	
	/**
	 * A non-null bt2 makes onCreate choose the layout with cancel, top-left close and left/right
	 * buttons.
	 */
	public DiaLogShowShortCutPay(Context context, String title,String message,String bt1,String bt2) {
        super(context);
        this.message = message;
        this.title = title;
        this.bt1=bt1;
        this.bt2=bt2;
    }
	
	public DiaLogShowShortCutPay(Context context, String title,String tv_cardoutStr,String tv_cardinStr,String message,String bt1,String bt2,List<QuickPayCardListBean> quickPayCardList,List<DrawCardListBean> drawCardList) {
        super(context);
        this.title = title;
        this.message = message;
        this.bt1=bt1;
        this.bt2=bt2;
        this.tv_cardinStr = tv_cardinStr; 
        this.tv_cardoutStr = tv_cardoutStr;
        this.quickPayCardList = quickPayCardList;
        this.drawCardList = drawCardList;
    }
	
	/**
	 * bt2 stays null here, so onCreate uses the single-button layout.
	 */
	public DiaLogShowShortCutPay(Context context, String title,String message,String bt1) {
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

	/**
	 * onCreate reassigns ok from the layout, so a button set before the dialog is created gets
	 * replaced.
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
        
        Window dialogWindow=getWindow();
        // An empty BitmapDrawable replaces the default window background, and Gravity.TOP anchors
        // the dialog to the top edge.
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());        
        dialogWindow.setGravity(Gravity.TOP);
                
        // bt2 picks the layout: non-null loads sys_okcanceldialogview3 and wires cancel,
        // leftTopClose, leftBtn and rightBtn to onClick; null loads sys_okdialogview3 and leaves
        // those four null, so getCancel then returns null.
        if(bt2!=null){
        	setContentView(R.layout.sys_okcanceldialogview3);
        	cancel = (Button)findViewById(R.id.cancel);        
            leftTopClose = (Button)findViewById(R.id.leftTopClose);
            leftBtn = (Button)findViewById(R.id.leftBtn);
            rightBtn = (Button)findViewById(R.id.rightBtn);
            // Always true inside this branch.
            if(bt2!=null){
            	cancel.setText(bt2);
            }       
            cancel.setOnClickListener(this);
            leftTopClose.setOnClickListener(this);
            leftBtn.setOnClickListener(this);
            rightBtn.setOnClickListener(this);
        }else{
        	setContentView(R.layout.sys_okdialogview3);
        }
        
        titleText = (TextView)findViewById(R.id.dialog_title);
        messageText = (TextView)findViewById(R.id.dialog_message);
        tv_cardin = (TextView)findViewById(R.id.tv_cardin);
        tv_cardout = (TextView)findViewById(R.id.tv_cardout);
        tv_cardin.setText(tv_cardinStr);
        tv_cardout.setText(tv_cardoutStr);
        gpv_normal = (GridPasswordView)findViewById(R.id.gpv_normal);
        // Both the grid's input view and the grid itself are listened to, so a tap on either part
        // reaches pwdBtDo.
        gpv_normal.getInputView().setOnClickListener(this);
        gpv_normal.setOnClickListener(this);
        // A null title or message keeps whatever text the layout defines.
        if(title!=null){
        	titleText.setText(title);
        }
        
        if(message!=null){
            messageText.setText(message);
        }

        ok = (Button)findViewById(R.id.ok);  
        if(bt1!=null){
        	ok.setText(bt1);
        }
        ok.setOnClickListener(this); 
    }
    
    @Override
    public void onClick(View v) {
        // ok, cancel and leftTopClose run their callback and then cancel(); leftBtn only cancels;
        // rightBtn goes to rightBtnDo; the two password ids call pwdBtDo and leave the dialog
        // open.
        switch (v.getId()) {
        case R.id.ok:
        	leftBtDo();
            cancel();
            break;
        case R.id.inputView:
        	pwdBtDo();
            break;
        case R.id.cancel:
        	rightBtDo();
            cancel();
            break;
        case R.id.leftTopClose:
        	leftTopBtDo();
            cancel();
            break;
        case R.id.gpv_normal:
			pwdBtDo();
			break;
        case R.id.leftBtn:
			cancel();
			break;
		case R.id.rightBtn:
			rightBtnDo();
			break;
        }
    }
    
    /**
     * 右侧按钮点击, 默认关闭对话框
     */
    public void rightBtnDo() {
    	// An override that skips cancel() keeps the dialog open after a right-button tap.
    	cancel();
    }

	/**
	 * Call this only after onCreate has run, because messageText is null until then.
	 */
	public void setMsgGravityLeft(){
    	messageText.setGravity(Gravity.LEFT);
    }
    
    /**
     * 按钮1点击
     */
    public abstract void leftBtDo();
    
    /**
     * 左上角X
     */
    public abstract void leftTopBtDo();
    
    /**
     * 右边按钮
     */
    public abstract void rightBtDo();
    
    /**
     * 密码输入框点击
     */
    public abstract void pwdBtDo();

}
