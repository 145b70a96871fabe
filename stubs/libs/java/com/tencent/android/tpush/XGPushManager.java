// Stand-in for an unserved library (see the class comment and the README), compiled with the app.
package com.tencent.android.tpush;

import android.content.Context;

/** Stand-in for the XG push service (SDK not served): registering succeeds at once, unregistering forgets. */
public class XGPushManager {
    private static String account;

    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        XGPushManager.account = account;
        // Succeeds at once on the caller's thread with a made-up token, whereas the real SDK calls
        // back later, after registering with its servers.
        callback.onSuccess("token-" + account, 0);
    }

    public static void unregisterPush(Context context) {
        account = null;
    }
}
