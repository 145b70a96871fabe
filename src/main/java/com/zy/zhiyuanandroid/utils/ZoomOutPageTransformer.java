/*
 * Scales and fades each page by how far its centre sits from the pager's visible centre.
 */
package com.zy.zhiyuanandroid.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Shrinks and fades pages by their distance from the pager's centre. */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        View pager = (View) page.getParent();
        // Pixel gap between centres. For example, a 1000 px pager at scrollX 0 with an 800 px page
        // at left 900 gives 1300 − 500 = 800.
        float center = page.getLeft() + page.getWidth() / 2f - pager.getScrollX() - pager.getWidth() / 2f;
        // Gap over page width, capped at 1; a zero width gives 0, which avoids a NaN. Offset 1
        // gives scale 0.85 and alpha 0.5, and offset 0 gives 1 and 1.
        float offset = page.getWidth() == 0 ? 0 : Math.min(1f, Math.abs(center / page.getWidth()));
        float scale = 1 - offset * (1 - MIN_SCALE);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1 - offset * (1 - MIN_ALPHA));
    }
}
