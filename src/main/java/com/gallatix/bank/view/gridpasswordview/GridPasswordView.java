/*
 * Collects a password of up to six characters in a single EditText inside this layout. Every text
 * change goes to the listener, and completion is reported once the text reaches six characters.
 * The password type (number or text) chooses the input class, and visibility changes only the
 * variation bits within that class, so setPasswordType resets the field to hidden. setPassword and
 * clearPassword pass through the same text watcher, so the listener hears about them too.
 */
package com.gallatix.bank.view.gridpasswordview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 六格密码输入框：一个输入框收取密码，密码满位时回调
 */
public class GridPasswordView extends LinearLayout implements PasswordView {

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    /**
     * Both the input length cap and the completion check use this value.
     */
    private static final int PASSWORD_LENGTH = 6;

    private final EditText mInputView;
    private OnPasswordChangedListener mListener;
    private PasswordType mPasswordType = PasswordType.NUMBER;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInputView = new EditText(context);
        mInputView.setGravity(Gravity.CENTER);
        // The length filter also trims text given to setPassword, so a longer value is cut to its
        // first six characters.
        mInputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        // Starts as a hidden numeric field, matching the NUMBER default of mPasswordType.
        mInputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener set, changes are not reported and nothing is kept for later.
                if (mListener == null) {
                    return;
                }
                String psw = s.toString();
                mListener.onTextChanged(psw);
                // Fires on every change that leaves exactly six characters, e.g. deleting the
                // sixth and typing it again fires a second time; onTextChanged is always called
                // just before it.
                if (psw.length() == PASSWORD_LENGTH) {
                    mListener.onInputFinish(psw);
                }
            }
        });
        addView(mInputView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getInputView() {
        return mInputView;
    }

    @Override
    public void setPassword(String text) {
        // Passes through the text watcher, so the listener sees it like typed input.
        mInputView.setText(text);
    }

    @Override
    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        mListener = listener;
    }

    @Override
    public void clearPassword() {
        // With a listener set, this reports the empty text to onTextChanged.
        mInputView.setText("");
    }

    @Override
    public String getPassWord() {
        return mInputView.getText().toString();
    }

    @Override
    public void setPasswordVisibility(boolean visible) {
        // Number fields switch between the normal and password number variations; text fields
        // switch between the visible and hidden text password variations.
        if (mPasswordType == PasswordType.NUMBER) {
            mInputView.setInputType(InputType.TYPE_CLASS_NUMBER
                    | (visible ? InputType.TYPE_NUMBER_VARIATION_NORMAL : InputType.TYPE_NUMBER_VARIATION_PASSWORD));
        } else {
            mInputView.setInputType(InputType.TYPE_CLASS_TEXT
                    | (visible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        }
    }

    @Override
    public void togglePasswordVisibility() {
        // Masks the current input type down to its variation bits.
        int variation = mInputView.getInputType() & InputType.TYPE_MASK_VARIATION;
        // visible is true when the field is hidden now, so each call flips the state; e.g. a
        // number field in NUMBER_VARIATION_PASSWORD moves to NUMBER_VARIATION_NORMAL.
        boolean visible = variation == (mPasswordType == PasswordType.NUMBER
                ? InputType.TYPE_NUMBER_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setPasswordVisibility(visible);
    }

    @Override
    public void setPasswordType(PasswordType passwordType) {
        mPasswordType = passwordType;
        // Always leaves the field hidden, whatever visibility was set before.
        if (passwordType == PasswordType.NUMBER) {
            mInputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        } else {
            mInputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
