/*
 * A single-line TextView that scrolls its text as a marquee with no repeat limit; it scrolls only
 * while selected, which continueRoll and stopRoll switch.
 */
package com.gallatix.bank.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯公告：单行滚动显示一条内容
 */
public class MarqueeView extends TextView {

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 makes the marquee repeat indefinitely.
        setMarqueeRepeatLimit(-1);
    }

    public void setContent(String content) {
        setText(content);
    }

    /** 继续滚动 */
    public void continueRoll() {
        setSelected(true);
    }

    /** 停止滚动 */
    public void stopRoll() {
        setSelected(false);
    }
}
