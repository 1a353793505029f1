/*
 * Scales each ViewPager page from its offset, but since min_scale is 1 every page is drawn at full
 * size.
 */
package com.gallatix.bank.module.paihangbang;

import android.support.v4.view.ViewPager;
import android.view.View;

public class MyGallyPageTransformer implements ViewPager.PageTransformer {

    private static final float min_scale = 1f;

    @Override
    public void transformPage(View page, float position) {
        // 缩放
        float sclaleFactor = Math.max(min_scale, 1 - Math.abs(position));
        // For position 0.4, 1 - 0.4 = 0.6 and max(1, 0.6) = 1, so each of the four ranges below
        // sets scale 1.
        if (position < -1f) {
            page.setScaleX(sclaleFactor);
            page.setScaleY(sclaleFactor);
        } else if (position < 0) { // [-1,0)
            page.setScaleX(sclaleFactor);
            page.setScaleY(sclaleFactor);
        } else if (position >= 0 && position < 1) {// [0,1)
            page.setScaleX(sclaleFactor);
            page.setScaleY(sclaleFactor);
        } else if (position >= 1) {
            page.setScaleX(sclaleFactor);
            page.setScaleY(sclaleFactor);
        }
    }


}
