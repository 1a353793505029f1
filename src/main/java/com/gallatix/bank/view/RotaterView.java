/*
 * Draws a progress ring as a stroked arc that starts at the top and runs clockwise, its length
 * proportional to progress out of 100. Setting the colour or the progress triggers a redraw.
 */
package com.gallatix.bank.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 认证结果页的圆环：按进度（0-100）画出一段彩色圆弧
 */
public class RotaterView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int colour = 0xFF4AE8AB;
    private int progress;

    public RotaterView(Context context) {
        this(context, null);
    }

    public RotaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setColour(int colour) {
        this.colour = colour;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stroke is a twentieth of the shorter side but at least 4 px; e.g. a 200 px view gets 10
        // px, and a 60 px view gets 4 px.
        float stroke = Math.max(4f, Math.min(getWidth(), getHeight()) / 20f);
        paint.setStrokeWidth(stroke);
        paint.setColor(colour);
        // Inset by the stroke width on every side so the thick line stays inside the view bounds.
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // -90 degrees is the top; progress 25 sweeps 360 * 25 / 100 = 90 degrees, a quarter ring.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
    }
}
