/*
 * Wraps xUtils HTTP calls behind a callback interface with two methods. The public methods differ
 * only in the HTTP method, whether a progress dialog shows, and whether files go as multipart. All
 * of them go through request, which builds RequestParams, may show a dialog, and forwards the
 * outcome to XCallBack. One shared instance is created eagerly and holds no state.
 */
package com.zy.zhiyuanandroid;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** HTTP over xUtils: requests run off the main thread, callbacks arrive on it. */
public class NetUtils {
    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final NetUtils instance = new NetUtils();

    /**
     * onResponse receives the raw body string; onFail receives the exception's string form, for
     * errors and cancellations alike.
     */
    public interface XCallBack {
        void onResponse(String result);

        void onFail(String result);
    }

    public static NetUtils getInstance() {
        return instance;
    }

    public void get(String url, Context ctx, Map<String, String> params, XCallBack callBack) {
        request(HttpMethod.GET, url, ctx, params, null, callBack, true);
    }

    public void noDialog_get(String url, Context ctx, Map<String, String> params, XCallBack callBack) {
        request(HttpMethod.GET, url, ctx, params, null, callBack, false);
    }

    public void post(String url, Context ctx, Map<String, String> params, XCallBack callBack) {
        request(HttpMethod.POST, url, ctx, params, null, callBack, true);
    }

    public void postChat(String url, Context ctx, Map<String, String> params, XCallBack callBack) {
        request(HttpMethod.POST, url, ctx, params, null, callBack, false);
    }

    public void upLoadFile(String url, Context ctx, Map<String, String> params, Map<String, File> files, XCallBack callBack) {
        // Passing an empty map instead of null still makes the request multipart when there are no
        // files.
        request(HttpMethod.POST, url, ctx, params, files != null ? files : new HashMap<String, File>(), callBack, true);
    }

    private void request(HttpMethod method, String url, Context ctx, Map<String, String> params,
                         Map<String, File> files, final XCallBack callBack, boolean showDialog) {
        // the password never goes in a URL: a request that carries it sends its parameters in a POST body
        if (method == HttpMethod.GET && params != null && params.containsKey("password")) {
            method = HttpMethod.POST;
        }
        RequestParams requestParams = new RequestParams(url);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // After the switch above, GET here means no password key was present, so entries
                // go in the query string; for POST they are sent as body parameters.
                if (method == HttpMethod.GET) {
                    requestParams.addQueryStringParameter(e.getKey(), e.getValue());
                } else {
                    requestParams.addBodyParameter(e.getKey(), e.getValue());
                }
            }
        }
        if (files != null) {
            requestParams.setMultipart(true);
            for (Map.Entry<String, File> e : files.entrySet()) {
                requestParams.addBodyParameter(e.getKey(), e.getValue());
            }
        }
        // The dialog needs a live Activity window; an application context, a finishing activity or
        // showDialog false all give null, and then no dialog is shown.
        final Activity activity = showDialog && ctx instanceof Activity && !((Activity) ctx).isFinishing() ? (Activity) ctx : null;
        final ProgressDialog dialog = activity != null ? ProgressDialog.show(activity, null, "加载中...") : null;
        x.http().request(method, requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                callBack.onResponse(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callBack.onFail(String.valueOf(ex));
            }

            @Override
            public void onCancelled(CancelledException cex) {
                callBack.onFail(String.valueOf(cex));
            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancellation, so the dialog is dismissed
                // on every path; activity is non-null whenever dialog is, and dismissal is skipped
                // once the activity is destroyed.
                if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) {
                    dialog.dismiss();
                }
            }
        });
    }
}
