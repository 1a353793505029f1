/*
 * Forces the height to width divided by rate, whatever height the parent offers: at the default
 * 1.58, a 316-pixel-wide frame is 200 pixels tall.
 */
package com.garrator.ocrsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 扫描框：高度按宽度乘以比例（宽/高）计算，默认按身份证/银行卡 1.58
 */
public class CropRelativeLayout extends RelativeLayout {
    private float rate = 1.58f;

    public CropRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * rate must be above zero for a usable height.
     */
    public void setRate(float rate) {
        this.rate = rate;
        // Asks for a new measure so the changed ratio takes effect.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (width / rate), MeasureSpec.EXACTLY));
    }
}
