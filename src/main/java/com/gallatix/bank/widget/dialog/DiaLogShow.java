/*
 * Abstract prompt dialog that fills in a title, a message and one or two buttons from strings held
 * in fields, leaving what each button does to subclasses. onCreate picks the two-button layout
 * when bt2 is non-null and the one-button layout otherwise, then binds the texts. Each button runs
 * its subclass hook and then cancels the dialog.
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
public abstract class DiaLogShow extends Dialog implements View.OnClickListener {

    /**
     * 弹框上的信息
     */
    private String message;
    private String title;
    private String bt1;
    private String bt2;
    private Button ok;
    private Button cancel;
    private TextView titleText,messageText;

    public DiaLogShow(Context context) {
        super(context);
    }

    /**
     * Texts given here are used as they are; a null title, message or bt1 keeps the layout's own
     * text.
     */
    public DiaLogShow(Context context,String title,String message,String bt1,String bt2){
        super(context);
        this.message=message;
        this.title=title;
        this.bt1=bt1;
        this.bt2=bt2;
    }

    /**
     * Each id above 0 is loaded from resources, and any other value becomes an empty string, so
     * bt2 is never null here and this constructor always gives the two-button layout.
     */
    public DiaLogShow(Context context,int title,int message,int bt1,int bt2){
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
     * Leaves bt2 null, which gives the single-button layout.
     */
    public DiaLogShow(Context context,String title,String message,String bt1){
        super(context);
        this.message=message;
        this.title=title;
        this.bt1=bt1;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Text setters have an effect only before the first show, since onCreate reads the fields
     * once.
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
     * A button set here is replaced when onCreate assigns ok and cancel from the inflated layout.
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
        // Replaces the default dialog background with a drawable that has no bitmap, so the
        // layout's own background shows.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.CENTER);
        if (bt2!=null) {
            setContentView(R.layout.sys_okcanceldialogview);
            cancel  = (Button) findViewById(R.id.cancel);
            if(bt2!=null){
                cancel.setText(bt2);
            }
            cancel.setOnClickListener(this);
        } else {
            setContentView(R.layout.sys_okdialogview);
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
            // ok runs leftBtDo and cancel runs rightBtDo; cancel() then closes the dialog and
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
    /**
     * Subclass hooks, called from onClick before the dialog closes; rightBtDo can only fire when
     * the two-button layout is in use.
     */
    public abstract void leftBtDo();
    public abstract void rightBtDo();

    /**
     * messageText is only set in onCreate, so this must be called after the dialog has been shown.
     */
    public void setMsgGravityLeft() {
        messageText.setGravity(Gravity.LEFT);
    }


}
