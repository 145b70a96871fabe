/*
 * Paints a filled, anti-aliased circle centred in the layout, with a radius of half the shorter
 * side, before the children draw, so it sits behind them.
 */
package com.zy.zhiyuanandroid.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** RelativeLayout painting a filled circle of the set colour and alpha behind its children. */
public class CircleRelativeLayout extends RelativeLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int alpha = 255;

    public CircleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; without this the circle is never drawn.
        setWillNotDraw(false);
    }

    public void setColor(int color) {
        paint.setColor(color);
        // setColor also takes the colour's own alpha, so the stored alpha is put back after it.
        paint.setAlpha(alpha);
        invalidate();
    }

    public void setAlhpa(int alpha) {
        this.alpha = alpha;
        paint.setAlpha(alpha);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
