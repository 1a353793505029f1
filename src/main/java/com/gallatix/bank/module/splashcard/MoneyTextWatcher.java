/*
 * Keeps an amount EditText in a valid shape by rewriting its text after each change; all work
 * happens in onTextChanged, and the other two callbacks do nothing.
 */
package com.gallatix.bank.module.splashcard;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 金额输入框：最多两位小数，"." 开头补 "0."，不允许 "0" 后直接跟数字
 */
public class MoneyTextWatcher implements TextWatcher {

    private final EditText editText;

    public MoneyTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        String fixed = text;
        int dot = fixed.indexOf('.');
        // Cuts anything past two decimals, e.g. "1.234" becomes "1.23".
        if (dot >= 0 && fixed.length() - dot - 1 > 2) {
            fixed = fixed.substring(0, dot + 3);
        }
        if (fixed.startsWith(".")) {
            fixed = "0" + fixed;
        }
        // Removes one leading zero not followed by a dot, e.g. "012" becomes "12" and "00" becomes
        // "0", while "0.5" and "0" stay as they are.
        if (fixed.length() > 1 && fixed.startsWith("0") && fixed.charAt(1) != '.') {
            fixed = fixed.substring(1);
        }
        // setText fires this watcher again; on that second pass the text is already fixed, so this
        // check ends it. The cursor is then moved to the end.
        if (!fixed.equals(text)) {
            editText.setText(fixed);
            editText.setSelection(fixed.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
