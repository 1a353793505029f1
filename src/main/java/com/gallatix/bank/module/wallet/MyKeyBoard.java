/*
 * Shows a popup number pad that edits an amount held in a text field as a five-character prefix
 * followed by the amount, and passes the amount to a callback on confirm. showKeyBoard builds the
 * popup and wires every key. Each digit key first runs init, which takes the first press after
 * showing when the replace flag is set, then is5and2 and isTwoDotsAfter. While typing, those two
 * cap the integer part at six digits, the fraction at two digits and the whole text at fourteen
 * characters. The delete key stops at the prefix, and the confirm key strips the prefix before
 * calling the callback. All state is held in fields that each showKeyBoard call overwrites.
 */
package com.gallatix.bank.module.wallet;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Editable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.common.CommonUtils;

import java.util.Random;

public class MyKeyBoard {

    /**
     * Created again on each showKeyBoard call; the confirm listener dismisses it.
     */
    private PopupWindow popupWindow;
    private Button btn0,btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9;
    private Button keyboard_point;
    private Button btn_del;
    private Button btn_conf;
    /**
     * The field every key listener reads and rewrites. Its text is the prefix plus the amount
     * typed so far, so length checks elsewhere count the five prefix characters.
     */
    private EditText m_money;
    private Editable editable;
    /**
     * True means the next key press replaces the preset amount instead of editing it. init clears
     * it on the first press, so only that one press is diverted.
     */
    private Boolean flagTag = true;


    /**
     * When flag is true, the first key pressed replaces the preset amount instead of appending to
     * it. mAck receives only the digits after the prefix, and only when confirm is pressed with an
     * amount other than blank, "0", "0." or "0.0".
     */
    public void showKeyBoard(Context context, View view, String allcount, final keybordAck mAck,Boolean flag) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.test_keybord, null);
        flagTag = flag;
        m_money = contentView.findViewById(R.id.m_money);

        // A preset of "0.00" counts as no amount, so the field shows only the prefix and the first
        // digit typed starts a fresh amount.
        if("0.00".equals(allcount)){
            m_money.setText("确认金额￥");
        }else{
            m_money.setText("确认金额￥"+allcount);
        }

        editable = m_money.getEditableText();

        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int height = (int) context.getResources().getDimension(R.dimen.height);
        // The popup spans the full display width and is five times the dimension tall; the same
        // product is used again below to place it at the bottom.
        popupWindow = new PopupWindow(contentView,display.getWidth(),height*5,false);
        popupWindow.setFocusable(true);//获取焦点
        popupWindow.setOutsideTouchable(true);//外部点击popup消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());



        btn0 = contentView.findViewById(R.id.keyboard_btn0);
        btn1 = contentView.findViewById(R.id.keyboard_btn1);
        btn2 = contentView.findViewById(R.id.keyboard_btn2);
        btn3 = contentView.findViewById(R.id.keyboard_btn3);
        btn4 = contentView.findViewById(R.id.keyboard_btn4);
        btn5 = contentView.findViewById(R.id.keyboard_btn5);
        btn6 = contentView.findViewById(R.id.keyboard_btn6);
        btn7 = contentView.findViewById(R.id.keyboard_btn7);
        btn8 = contentView.findViewById(R.id.keyboard_btn8);
        btn9 = contentView.findViewById(R.id.keyboard_btn9);

        keyboard_point = contentView.findViewById(R.id.keyboard_point);

        btn_del = contentView.findViewById(R.id.keyboard_btn_del);

        btn_conf = contentView.findViewById(R.id.keyboard_btn_conf);


        btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The order matters. init runs first, so the first press after showing replaces
                // the amount and skips the other checks. is5and2 then blocks a seventh integer
                // digit, and isTwoDotsAfter blocks input past two decimals or fourteen characters.
                if(init(flagTag,m_money,btn0.getText().toString()) || is5and2(m_money)){//初始化判断

                }else if(isTwoDotsAfter(m_money.getText().toString())){

                }else{
                    int index = m_money.getSelectionStart();
                    String mBtn0 = btn0.getText().toString();
                    // A zero is not appended to a lone "0" or once the text contains ".0". For
                    // example, "1.0" stays "1.0", but an empty prefix plus this key becomes
                    // prefix+"0".
                    if("确认金额￥0".equals(m_money.getText().toString()) ||m_money.getText().toString().contains(".0")){

                    }else{
                        m_money.setText(m_money.getText().toString() + mBtn0);
                    }
                }

            }
        });

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These are the same checks as the zero key without the zero rule. Because
                // isTwoDotsAfter reports prefix+"0" as full, a digit after a lone zero is dropped,
                // so "05" cannot form and only the point key can continue it.
                if(init(flagTag,m_money,btn1.getText().toString()) || is5and2(m_money)){//初始化判断

                }else if(isTwoDotsAfter(m_money.getText().toString())){

                }else{
                    int index = m_money.getSelectionStart();
                    String mBtn0 = btn1.getText().toString();
                    m_money.setText(m_money.getText().toString()+mBtn0);
                }

            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(init(flagTag,m_money,btn2.getText().toString()) || is5and2(m_money)){//初始化判断

                }else if(isTwoDotsAfter(m_money.getText().toString())){

                }else{
                    int index = m_money.getSelectionStart();
                    String mBtn0 = btn2.getText().toString();
                    m_money.setText(m_money.getText().toString()+mBtn0);
                }

            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(init(flagTag,m_money,btn3.getText().toString()) || is5and2(m_money)){//初始化判断

                }else if(isTwoDotsAfter(m_money.getText().toString())){

                }else{
                    int index = m_money.getSelectionStart();
                    String mBtn0 = btn3.getText().toString();
                    m_money.setText(m_money.getText().toString()+mBtn0);

                }
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(init(flagTag,m_money,btn4.getText().toString()) || is5and2(m_money)){//初始化判断

                }else if(isTwoDotsAfter(m_money.getText().toString())){

                }else{
                    int index = m_money.getSelectionStart();
                    String mBtn0 = btn4.getText().toString();
                    m_money.setText(m_money.getText().toString()+mBtn0);
                }
            }
        });

        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(init(flagTag,m_money,btn5.getText().toString()) || is5and2(m_money)){//初始化判断

                }else if(isTwoDotsAfter(m_money.getText().toString())){

                }else{
                    int index = m_money.getSelectionStart();
                    String mBtn0 = btn5.getText().toString();
                    m_money.setText(m_money.getText().toString()+mBtn0);
                }
            }
        });

        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(init(flagTag,m_money,btn6.getText().toString()) || is5and2(m_money)){//初始化判断

                }else if(isTwoDotsAfter(m_money.getText().toString())){

                }else{
                    int index = m_money.getSelectionStart();
                    String mBtn0 = btn6.getText().toString();
                    m_money.setText(m_money.getText().toString()+mBtn0);
                }
            }
        });

        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(init(flagTag,m_money,btn7.getText().toString()) || is5and2(m_money)){//初始化判断

                }else if(isTwoDotsAfter(m_money.getText().toString())){

                }else{
                    int index = m_money.getSelectionStart();
                    String mBtn0 = btn7.getText().toString();
                    m_money.setText(m_money.getText().toString()+mBtn0);
                }
            }
        });

        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(init(flagTag,m_money,btn8.getText().toString()) || is5and2(m_money)){//初始化判断

                }else if(isTwoDotsAfter(m_money.getText().toString())){

                }else{
                    int index = m_money.getSelectionStart();
                    String mBtn0 = btn8.getText().toString();
                    m_money.setText(m_money.getText().toString()+mBtn0);
                }
            }
        });

        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(init(flagTag,m_money,btn9.getText().toString()) || is5and2(m_money)){//初始化判断

                }else if(isTwoDotsAfter(m_money.getText().toString())){

                }else{
                    int index = m_money.getSelectionStart();
                    String mBtn0 = btn9.getText().toString();
                    m_money.setText(m_money.getText().toString()+mBtn0);
                }
            }
        });


        btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete key passes its own label to init. Only the label "退格" resets the
                // field to the bare prefix. Any other label leaves the text unchanged, but the
                // press is still used up, because init returns true whenever the flag was set.
                if(init(flagTag,m_money,btn_del.getText().toString())){//初始化判断

                }else{
                    try {
                        String content = m_money.getText().toString().trim();

                        // Anything at or below five characters is only the prefix, so it is never
                        // shortened. If the cut exposes a trailing point, that point is removed
                        // too: prefix+"12.5" becomes prefix+"12." and then prefix+"12".
                        if(content.length()>5){
                            content = content.substring(0,content.length()-1);
                            if(content.endsWith(".")){
                                content =content.substring(0,content.length()-1);
                            }
                            m_money.setText(content);
                        }
                    }catch (Exception e){

                    }
                }
            }
        });

        btn_conf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before validation, so a rejected amount also closes the pad.
                popupWindow.dismiss();
                String money = m_money.getText().toString().trim();

                // Only these four exact texts are rejected: an empty amount, "0", "0." and "0.0".
                // Any other text, such as "0.5", goes to the callback.
                if(money.equals("确认金额￥")
                        || money.equals("确认金额￥0")
                        || money.equals("确认金额￥0.")
                        || money.equals("确认金额￥0.0")){
                    CommonUtils.showToast("金额必须大于0");
                }else{

                    // Index 5 is the end of the prefix, so prefix+"12.5" yields "12.5".
                    money = money.substring(5,money.length());
                    mAck.ack(money);
                }
            }
        });


        keyboard_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(init(flagTag,m_money,keyboard_point.getText().toString())){//初始化判断

                }else{
                    int index = m_money.getSelectionStart();
                    String mkeyboard_point = keyboard_point.getText().toString();
                    // No point is added to an empty field, to a field that already has one, or to
                    // the bare prefix. This means an amount cannot start with a point; prefix+"3"
                    // becomes prefix+"3.".
                    if("".equals(m_money.getText().toString().trim())){

                    }else if(m_money.getText().toString().trim().contains(".")){

                    }else if(m_money.getText().toString().trim().equals("确认金额￥")){

                    }else{
                        m_money.setText(m_money.getText().toString()+mkeyboard_point);
                    }
                }
            }
        });


        updateKeyBoard();
        // From API level 24 the popup is placed by explicit coordinates from the top-left corner.
        // Older levels use bottom, horizontally centred gravity with no offset.
        if (android.os.Build.VERSION.SDK_INT >= 24){
            int [] location = new int[2];
            view.getLocationOnScreen(location);    // 获取控件在屏幕上的位置坐标
            // Gravity.NO_GRAVITY places the popup from the top-left corner. Its top is set to the display
            // height minus its own height, which puts its bottom edge at the bottom of the screen.
            popupWindow.showAtLocation(view,Gravity.NO_GRAVITY, 0, display.getHeight() - height*5);
            popupWindow.update();

        }else{
            popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popupWindow.update();
        }
    }

    private void updateKeyBoard() {

    }

    /**
     * 根据0-9产生不重复的随机数-num
     */
    private int[] getRandomNum() {
        Random random = new Random();
        int[] data = new int[10];
        boolean isNew = false;
        boolean isExistFlag = true;
        // Each pass fills slot i with a digit not yet in data. Unfilled slots still hold 0, so a
        // drawn 0 normally matches and is redrawn.
        for (int i = 0; i < 10; ++i) {
            boolean flag = true;
            while (flag) {
                int t = random.nextInt(10);
                // The first time 0 is drawn, this ends the loop for slot i without writing, which
                // leaves that slot at its initial 0. Every later 0 is rejected. The result is a
                // permutation of 0 to 9 with 0 at the slot where it was first drawn.
                if(t == 0 && isExistFlag) {
                    isExistFlag = false;
                    flag = false;
                }
                // This scans all ten slots, including the unfilled zeros. isNew ends true only if
                // no slot matches t.
                for (int a : data) {
                    if (t == a) {
                        isNew = false;
                        break;
                    }
                    isNew = true;
                }
                if (isNew) {
                    data[i] = t;
                    break;
                }
            }
        }
        return data;
    }


    /**
     * Returns true when the text is fourteen characters or longer, is exactly prefix+"0", or
     * already has two or more digits after a single point. Digit keys use it to refuse more input.
     */
    public Boolean isTwoDotsAfter(String mMoney) {
        Boolean key = false;
        if(mMoney.length() >= 14){
            key = true;
        }else if(mMoney.equals("确认金额￥0")){
            key = true;
        }else{
            // For example, prefix+"3.25" splits into two parts whose second part, "25", has two
            // characters, so the result is true. A trailing point such as "12." splits into one
            // part and gives false.
            String Money[] = mMoney.split("\\.");
            if (mMoney.indexOf(".") != -1){
                if(Money.length == 2){
                    String s = Money[1];
                    if (s.length() >= 2){
                        key = true;
                    }else{
                        key = false;
                    }
                }else {
                    key = false;
                }
            }
        }
        return key;
    }

    /**
     * When flag is false, this returns false and the caller goes on normally. When flag is true,
     * it clears flagTag and returns true, so the caller does nothing more. A pressed digit from 1
     * to 9 becomes the whole amount; "0", "." or "退格" leave the bare prefix. Any other label
     * leaves the text as it was.
     */
    public Boolean init(Boolean flag, EditText money,String userPressdStr){
        Boolean key = false;

        if(!flag){
            key = false;
            flagTag = false;
        }else{
            key = false;
            flagTag = false;
            if("1".equals(userPressdStr) || "2".equals(userPressdStr) || "3".equals(userPressdStr) || "4".equals(userPressdStr)||
                    "5".equals(userPressdStr) || "6".equals(userPressdStr) || "7".equals(userPressdStr) || "8".equals(userPressdStr) || "9".equals(userPressdStr)
                    || "0".equals(userPressdStr) || ".".equals(userPressdStr) || "退格".equals(userPressdStr)){

                if("1".equals(userPressdStr) || "2".equals(userPressdStr) || "3".equals(userPressdStr) || "4".equals(userPressdStr)||
                        "5".equals(userPressdStr) || "6".equals(userPressdStr) || "7".equals(userPressdStr) || "8".equals(userPressdStr) || "9".equals(userPressdStr)){
                    money.setText("确认金额￥"+userPressdStr);
                }else{
                    money.setText("确认金额￥");
                }

            }

            key = true;
        }

        return key;
    }

    /**
     * Returns true only for exactly eleven characters with no point, which is the prefix plus six
     * integer digits. Digit keys then stop, while the point key can still extend the amount, for
     * example to "123456.78".
     */
    public Boolean is5and2(EditText money){
        Boolean key = false;
        String mMoney =money.getText().toString();
        if(mMoney.length() == 11){
            if(mMoney.contains(".")){
                key = false;
            }else{
                key = true;
            }
        }else{
            key = false;
        }
        return key;
    }
}
