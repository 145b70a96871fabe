/*
 * Makes an activity's content extend under the status bar and chooses dark or light status-bar
 * icons.
 */
package com.zy.zhiyuanandroid.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarUtil {
    /** Lays the content under the status bar; dark selects dark status-bar icons (API 23+). */
    public static void setImmersiveStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // ORs into the current flags so other system UI settings are kept.
        int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // LIGHT_STATUS_BAR gives dark icons; before API 23 the dark argument has no effect.
            flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
