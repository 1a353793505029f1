/*
 * Abstract dialog for the app-update prompt that shows a title, a message and one or two buttons,
 * with the buttons' actions supplied by subclasses. It works the same way as the other prompt
 * dialogs, but inflates the update layouts. onCreate chooses sys_okapkupdatedialogview when bt2 is
 * non-null and sys_okapkupdate1dialogview otherwise, and then sets the texts. A tap on either
 * button runs its hook and then cancels the dialog.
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
public abstract class DiaLogShowForUpdateApk extends Dialog implements View.OnClickListener {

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

    public DiaLogShowForUpdateApk(Context context) {
        super(context);
    }

    /**
     * Strings are used as given; null for title, message or bt1 leaves the layout's default text
     * in place.
     */
    public DiaLogShowForUpdateApk(Context context, String title, String message, String bt1, String bt2){
        super(context);
        this.message=message;
        this.title=title;
        this.bt1=bt1;
        this.bt2=bt2;
    }

    /**
     * Resource ids above 0 are resolved to strings, and anything else becomes "", so bt2 always
     * ends up non-null and the two-button update layout is chosen.
     */
    public DiaLogShowForUpdateApk(Context context,int title,int message,int bt1,int bt2){
        super(context);
        if(title>0){
            this.title = context.getResources().getString(title);
        } else {
            this.title = "";
        }
        if (message>0){
            this.message = context.getResources().getString(message);
        } else {
            this.message = "";
        }
        if (bt1>0){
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
     * bt2 stays null, so onCreate inflates the single-button update layout.
     */
    public DiaLogShowForUpdateApk(Context context, String title, String message, String bt1){
        super(context);
        this.message=message;
        this.title=title;
        this.bt1=bt1;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Changing a text field affects the dialog only before its first show, because onCreate reads
     * the fields once.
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
     * onCreate reassigns ok and cancel from the layout, so a button set here before showing does
     * not survive.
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
        // A BitmapDrawable without a bitmap draws nothing, so the layout supplies the visible
        // background.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.CENTER);
        if (bt2!=null) {
            setContentView(R.layout.sys_okapkupdatedialogview);
            cancel = (Button) findViewById(R.id.cancel);
            if(bt2!=null){
                cancel.setText(bt2);
            }
            cancel.setOnClickListener(this);
        } else {
            setContentView(R.layout.sys_okapkupdate1dialogview);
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
            // The ok button maps to leftBtDo and the cancel button to rightBtDo; in both cases
            // cancel() afterwards closes the dialog and fires any cancel listener.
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
     * Subclass hooks run before the dialog closes; rightBtDo is reachable only when bt2 was
     * non-null.
     */
    public abstract void leftBtDo();
    public abstract void rightBtDo();

    /**
     * Valid only after the dialog has been shown, because messageText is assigned in onCreate.
     */
    public void setMsgGravityLeft() {
        messageText.setGravity(Gravity.LEFT);
    }


}
