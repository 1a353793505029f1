/*
 * Abstract top-anchored dialog with a title, a message, card labels and a password grid, which
 * hands button taps to subclass callbacks. Constructors store the texts, onCreate reads them once
 * to pick a layout and bind views, and onClick dispatches on view id. Only the top-left close
 * button dismisses the dialog itself; after ok or cancel the dialog stays up unless the subclass
 * callback closes it. Texts must be set before the dialog is first shown, since the setters do not
 * update the views afterwards.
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

public abstract class DiaLogShowShortCutPayInCard extends Dialog implements OnClickListener {
	
	private String title;
	
	private String message;

	private String bt1;
	
	private String bt2;
	
	private TextView titleText,messageText,tv_cardin,tv_cardout;

	private Button ok,cancel,leftTopClose;
	/**
	 * Public, but null until onCreate binds it; no click listener is attached, so taps on the grid
	 * do not go through onClick.
	 */
	public  GridPasswordView gpv_normal;
    
	/**
	 * Set only by the nine-argument constructor; null otherwise.
	 */
	private String tv_cardinStr;
	private String tv_cardoutStr;
	private List<QuickPayCardListBean> quickPayCardList;
	private List<DrawCardListBean> drawCardList;
	
	public DiaLogShowShortCutPayInCard(Context context) {
        super(context);
    }
	
	/**
	 * A non-null bt2 selects the two-button layout in onCreate.
	 */
	public DiaLogShowShortCutPayInCard(Context context, String title,String message,String bt1,String bt2) {
        super(context);
        this.message = message;
        this.title = title;
        this.bt1=bt1;
        this.bt2=bt2;
    }
	
	public DiaLogShowShortCutPayInCard(Context context, String title,String tv_cardoutStr,String tv_cardinStr,String message,String bt1,String bt2,List<QuickPayCardListBean> quickPayCardList,List<DrawCardListBean> drawCardList) {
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
	 * Leaves bt2 null, so onCreate uses the single-button layout and cancel stays null.
	 */
	public DiaLogShowShortCutPayInCard(Context context, String title,String message,String bt1) {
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
	 * Replaced when onCreate looks ok up in the layout.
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
        // An empty background drawable replaces the default window frame, and top gravity pins the
        // dialog to the top of the screen.
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());        
        dialogWindow.setGravity(Gravity.TOP);
                
        // A non-null bt2 loads sys_okcanceldialogview3 and wires cancel and leftTopClose;
        // otherwise sys_okdialogview3 is used and both buttons stay null.
        if(bt2!=null){
        	setContentView(R.layout.sys_okcanceldialogview3);
        	cancel = (Button)findViewById(R.id.cancel);        
            leftTopClose = (Button)findViewById(R.id.leftTopClose);
            // Always true inside this branch.
            if(bt2!=null){
            	cancel.setText(bt2);
            }       
            cancel.setOnClickListener(this);
            leftTopClose.setOnClickListener(this);
        }else{
        	setContentView(R.layout.sys_okdialogview3);
        }
        
        titleText = (TextView)findViewById(R.id.dialog_title);
        messageText = (TextView)findViewById(R.id.dialog_message);
        tv_cardin = (TextView)findViewById(R.id.tv_cardin);
        tv_cardout = (TextView)findViewById(R.id.tv_cardout);
        gpv_normal = (GridPasswordView)findViewById(R.id.gpv_normal);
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
        // ok and cancel only call leftBtDo or rightBtDo, so the dialog remains open unless the
        // subclass closes it; leftTopClose calls leftTopBtDo and then cancel().
        switch (v.getId()) {
        case R.id.ok:
        	leftBtDo();
            break;
        case R.id.cancel:
        	rightBtDo();
            break;
        case R.id.leftTopClose:
        	leftTopBtDo();
            cancel();
        }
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
    
}
