// Stand-in for an unserved library (see the class comment and the README), compiled with the app.
package com.tencent.android.tpush;

import android.content.Context;

/** Stand-in for the XG push SDK's settings (SDK not served): accepts and ignores them. */
public class XGPushConfig {
    /**
     * These calls do nothing here, whereas the real SDK keeps the settings for its vendor push
     * channels.
     */
    public static void setMiPushAppId(Context context, String appId) {
    }

    public static void setMiPushAppKey(Context context, String appKey) {
    }

    public static void enableOtherPush(Context context, boolean enable) {
    }
}
