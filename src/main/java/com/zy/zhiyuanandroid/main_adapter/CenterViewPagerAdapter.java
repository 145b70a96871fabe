/*
 * Shows one ViewPager page for each View in a list the caller keeps and may refill. A page is
 * added to the pager when needed and removed when destroyed, and every data change rebuilds all
 * pages.
 */
package com.zy.zhiyuanandroid.main_adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** One page per view of the caller's list (kept by reference; refilled lists redraw all pages). */
public class CenterViewPagerAdapter extends PagerAdapter {
    private final List<View> views;

    public CenterViewPagerAdapter(Context context, List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The item object returned by instantiateItem is the View itself, so identity is the right
        // test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A View can have only one parent, so each list entry must be free of any other container
        // before it is paged in.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports every page as gone, so notifyDataSetChanged() destroys and rebuilds each page,
        // which picks up a refilled list at the cost of redrawing.
        return POSITION_NONE;
    }
}
