/*
 * Measures how wide a TextView's text is when drawn with the view's own paint.
 */
package com.gallatix.bank.utils.common;

import android.text.TextPaint;
import android.widget.TextView;

/**
 * 布局对象测量工具.
 */
public class ViewMeasureUtil {

    /**
     * 得到TextView里面内容 所占的宽度
     *
     * @param textView
     * @return view内容宽度
     */
    public static int getTextViewContentWith(TextView textView) {
        TextPaint paint = textView.getPaint();
        float textWidth = paint.measureText(textView.getText().toString());
        // The float width is truncated, so 41.8 pixels becomes 41.
        return (int) textWidth;
    }

}
