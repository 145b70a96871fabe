/*
 * A title-less dialog that, once its content view is set, forwards clicks on the given child ids
 * to one listener, together with the url fixed at construction.
 */
package com.zy.zhiyuanandroid.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/** Dialog that reports clicks on the given ids of its content view, with the url it was made with. */
public class CenterDialog extends Dialog implements View.OnClickListener {
    private final int[] ids;
    private final String url;
    private OnCenterItemClickListener listener;

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(CenterDialog dialog, View view, String url);
    }

    public CenterDialog(Context context, int[] ids, String url) {
        super(context);
        // Window features must be requested before any content is set, so this has to stay in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.ids = ids;
        this.url = url;
    }

    /**
     * Only this View overload wires the ids; setContentView(int) adds no listeners. Each id must
     * exist in the view, or findViewById returns null and the loop throws.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Clicks before a listener is set are ignored, and the dialog never dismisses itself, so
        // the listener must do that.
        if (listener != null) {
            listener.OnCenterItemClick(this, view, url);
        }
    }
}
