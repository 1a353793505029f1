/*
 * Draws a filled wedge over the image that covers the unfinished share of progress; at 100 or more
 * nothing is drawn, and each setPercentage call forces a redraw.
 */
package com.pelnoren.chat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pelnoren.chat.R;

/**
 * 图片上盖一个扇形进度（上传/下载中），进度满时不再遮盖
 */
public class ChatbotSectorProgressView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Starts at 100, so a fresh view shows the image uncovered.
     */
    private float percentage = 100;

    public ChatbotSectorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(context.getResources().getColor(R.color.chatbot_sectorProgressView_fgColor));
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (percentage < 100) {
            // The oval spans the whole view, so a non-square view gets an elliptical sector.
            oval.set(0, 0, getWidth(), getHeight());
            // Angles run clockwise from 3 o'clock, so 270 is 12 o'clock: at 25 percent the wedge
            // starts at 360 and sweeps 270 degrees, leaving the first quarter clockwise from the
            // top clear.
            canvas.drawArc(oval, 270 + 3.6f * percentage, 360 - 3.6f * percentage, true, paint);
        }
    }
}
