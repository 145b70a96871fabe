/*
 * Puts a small rounded text badge over one corner or the centre of a target view. The constructor
 * moves the target into a new FrameLayout that takes its place and index in the parent, then
 * stacks the hidden badge on top. show() applies the chosen position and margin and makes the
 * badge visible; hide() hides it again.
 */
package com.zy.zhiyuanandroid.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Badge drawn over a corner of its target; the target is wrapped in a FrameLayout in its parent. */
public class BadgeView extends TextView {
    /**
     * Indexed by position − 1, so valid positions run from 1 to 5.
     */
    private static final int[] GRAVITY = {Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT,
            Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.RIGHT, Gravity.CENTER};
    private final float density;
    /**
     * Default 2, the top right corner; margin is in dp.
     */
    private int position = 2;
    private int margin = 5;

    public BadgeView(Context context, View target) {
        super(context);
        // Density has to be read before the first dip() call below.
        density = getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        setPadding(dip(5), 0, dip(5), 0);
        setVisibility(GONE);
        // The target must already be attached to a parent, or this is null and the constructor
        // throws.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        // The index and layout params are read before removal, so the container can take the
        // target's exact slot and size.
        parent.removeView(target);
        FrameLayout container = new FrameLayout(context);
        parent.addView(container, index, lp);
        // The target fills the container, so the container matches its old footprint.
        container.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Added last, so the badge draws above the target.
        container.addView(this);
    }

    private int dip(int value) {
        // Rounds to the nearest pixel; for example, 5 dp at density 2.75 gives 13.75 + 0.5 =
        // 14.25, which becomes 14.
        return (int) (value * density + 0.5f);
    }

    /**
     * Takes effect at the next show() call.
     */
    public void setBadgeMargin(int margin) {
        this.margin = margin;
    }

    /** 1 top left, 2 top right, 3 bottom left, 4 bottom right, 5 centre. */
    public void setBadgePosition(int position) {
        // Read at the next show(); a value outside 1 to 5 makes show() throw
        // ArrayIndexOutOfBoundsException.
        this.position = position;
    }

    public void setBadgeBackgroundColor(int color) {
        GradientDrawable drawable = new GradientDrawable();
        // An 8 dp corner radius on a fill of the given colour.
        drawable.setCornerRadius(dip(8));
        drawable.setColor(color);
        setBackground(drawable);
    }

    public void show() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, GRAVITY[position - 1]);
        // The same dp margin on all four sides, so it offsets the badge from whichever edges its
        // gravity picks.
        lp.setMargins(dip(margin), dip(margin), dip(margin), dip(margin));
        setLayoutParams(lp);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
