/*
 * Static helpers shared across screens. They look up the app version, download an APK and hand it
 * to the installer, show toasts, map server-side status codes to display text, format months and
 * timestamps, and resolve a content Uri to a file path. None of them keeps state; each one takes
 * what it needs as arguments.
 */
package com.zy.zhiyuanandroid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {

    /**
     * Falls back to 0 when the package is not found; getVersion_name falls back to "" in the same
     * case.
     */
    public static int getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersion_name(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Downloads the APK into the app's own files folder, then hands it to the installer. */
    public static void showDownloadAPK(final Context context, String url) {
        // Uses the external app files folder when it is available, else the internal cache; every
        // call writes the same file name, so a later download replaces an earlier one.
        File dir = context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getCacheDir();
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(new File(dir, "funi.apk").getPath());
        x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File file) {
                // Installation is handed to MineFragment.installApk; cancellation and finish do
                // nothing.
                MineFragment.installApk(context, file);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                makeToast("下载失败!", context);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    // Toasts on the application context, so they outlive a caller that finishes right after.
    public static void makeToast(String msg, Context context) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * These three differ from makeToast only in their long duration; despite their names, all
     * three show a toast, not a dialog.
     */
    public static void show_SuccessDialog(String msg, Context context) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    public static void show_failedDialog(String msg, Context context) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    public static void show_NoticeDialog(String msg, Context context) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Any unlisted code, including 0 and negative values, maps to "未知"; get_work_status and
     * get_server_status do the same, and in get_server_status codes 7 and 8 share one label.
     */
    public static String getOrderStatus(int status) {
        switch (status) {
            case 1: return "待付款";
            case 2: return "待审核";
            case 3: return "已开通";
            case 4: return "审核未通过";
            case 5: return "已取消";
            case 6: return "已退款";
            default: return "未知";
        }
    }

    public static String get_work_status(int status) {
        switch (status) {
            case 0: return "已完成";
            case 1: return "待处理";
            case 2: return "处理中";
            default: return "未知";
        }
    }

    public static String get_server_status(int status) {
        switch (status) {
            case 1: return "待开通";
            case 2: return "已到期";
            case 3: return "运行中";
            case 4: return "配置变更中";
            case 5: return "处理中";
            case 6: return "已关闭";
            case 7:
            case 8: return "待付款";
            default: return "未知";
        }
    }

    /** Months as shown in the renew lists: whole years as "n年", else "n个月". */
    public static String get_month(int months) {
        // For example, 24 gives "2年" and 18 gives "18个月"; 0 is divisible by 12, so it gives "0年".
        return months % 12 == 0 ? months / 12 + "年" : months + "个月";
    }

    /** Current time in seconds. */
    public static String getCurTimeLong() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String getStrTime(String seconds) {
        // The input is epoch seconds as text and is multiplied by 1000 for Date; text that is not
        // a number throws NumberFormatException. The day shown follows the device's default time
        // zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(seconds) * 1000));
    }

    public static String getRealPathFromUri(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            // Asks the provider for the "_data" column; the finally block closes the cursor
            // whether or not a path is found.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst() && cursor.getString(0) != null) {
                        return cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        // Reached for non-content schemes, a null cursor, or a missing or null column; for a file
        // Uri this returns the file path.
        return uri.getPath();
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }
}
