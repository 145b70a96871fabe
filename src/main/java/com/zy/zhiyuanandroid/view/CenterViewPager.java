/*
 * A ViewPager whose side padding lets the neighbouring pages show beside the current one.
 */
package com.zy.zhiyuanandroid.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** ViewPager that keeps the current page in the centre with its neighbours showing at the sides. */
public class CenterViewPager extends ViewPager {

    public CenterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableCenterLockOfChilds() {
        // One eighth of the screen width on each side; for example, a 1080 px screen gives 135 px,
        // leaving 810 px per page in a full-width pager.
        int side = getResources().getDisplayMetrics().widthPixels / 8;
        setPadding(side, getPaddingTop(), side, getPaddingBottom());
        // Without this, the padding would clip the neighbouring pages instead of showing them.
        setClipToPadding(false);
    }

    public void setCurrentItemInCenter(int item) {
        // Padding already centres the current page, so a plain setCurrentItem is enough.
        setCurrentItem(item);
    }
}
