// Stand-in for an unserved library (see the class comment and the README), compiled with the app.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Billing stand-in for the Alipay SDK's PayTask (not served). pay() answers unpaid (6001, cancelled by the user)
 * in the SDK's result format; only a test's own call to setNextResult changes the next answer.
 */
public class PayTask {
    private static final String UNPAID = "resultStatus={6001};memo={用户中途取消};result={}";
    private static String next;

    public PayTask(Activity activity) {
    }

    public static synchronized void setNextResult(String result) {
        next = result;
    }

    /**
     * Returns at once without showing anything, whereas the real SDK opens the Alipay payment flow
     * and blocks until the user finishes it.
     */
    public String pay(String orderInfo, boolean showLoading) {
        synchronized (PayTask.class) {
            String result = next != null ? next : UNPAID;
            next = null;
            return result;
        }
    }
}
