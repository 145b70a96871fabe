// Stand-in for an unserved library (see the class comment and the README), compiled with the app.
package com.tencent.android.tpush;

/** Stand-in for the XG push SDK's operation callback (SDK not served). */
public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
