/*
 * Shows the app's about and version screen: it displays the installed version name, asks the
 * server for the newest version code in the background, and records in isHaveNewVersion whether
 * that code is higher than the installed one. Tapping the version row opens a CenterDialog whose
 * text depends on that flag. The dialog's button callback then either starts the APK download or
 * just closes. The window is dimmed when the dialog opens and restored from that callback, so the
 * two steps must stay paired.
 */
package com.zy.zhiyuanandroid.mine_activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zy.zhiyuanandroid.Constant;
import com.zy.zhiyuanandroid.NetUtils;
import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.Utils;
import com.zy.zhiyuanandroid.utils.CenterDialog;
import com.zy.zhiyuanandroid.utils.StatusBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JieShaoActivity extends AppCompatActivity implements View.OnClickListener, CenterDialog.OnCenterItemClickListener
{
    private RelativeLayout relative_back, relative_jieshao, relative_checkVersion;
    private CenterDialog centerDialog;
    private TextView tv_newest, tv_now_version;
    /**
     * Filled from the version response; update_desc stays null until the response arrives and is
     * only displayed when a newer version was found.
     */
    private String update_desc, is_force_update;
    /**
     * 1 when the server reports a higher version code, otherwise 0; as an int field it starts at
     * 0, so tapping the version row before the response arrives reports the app as up to date.
     */
    private int isHaveNewVersion;
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jie_shao);
        // On KitKat and later the status bar is made translucent before StatusBarUtil adjusts it,
        // letting the layout draw beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setImmersiveStatusBar(this, true);
        // initView must run first, since initData attaches listeners to the views it looks up and
        // writes into them.
        initView();
        initData();
    }

    private void initData()
    {
        relative_jieshao.setOnClickListener(this);
        relative_back.setOnClickListener(this);
        relative_checkVersion.setOnClickListener(this);
        final int code = Utils.getVersion(JieShaoActivity.this);//当前的版本
        String version_name = Utils.getVersion_name(JieShaoActivity.this);//版本名称
        tv_now_version.setText("当前版本:" + version_name);

        // Fetches the newest version with no parameters; a failure is ignored and leaves
        // isHaveNewVersion at 0.
        NetUtils.getInstance().get(Constant.httpUrl + "getNewVersionCode", JieShaoActivity.this, null, new NetUtils.XCallBack()
        {
            @Override
            public void onResponse(String result)
            {
                try
                {
                    JSONObject object = new JSONObject(result);
                    String version_code = object.getString("version_code");
                     update_desc = object.getString("update_desc");
                     is_force_update = object.getString("is_force_update");
                    Log.d("tag", "当前的版本：" + code + "  服务器最新的版本==" + version_code);
                    // Only a strictly higher server code counts as new: with installed code 5, a
                    // server value of "7" sets the flag to 1, while "5" or "3" set it to 0.
                    if (code != Integer.parseInt(version_code))
                    {
                        if (Integer.parseInt(version_code) > code)
                        {
                            isHaveNewVersion = 1;
                        }
                        else
                        {
                            isHaveNewVersion = 0;
                        }
                    }
                    else
                    {
                        isHaveNewVersion = 0;
                    }
                } catch (JSONException e)
                {
                    // On malformed JSON the fields keep their earlier values.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String result)
            {

            }
        });
    }

    private void initView()
    {
        relative_back = (RelativeLayout) findViewById(R.id.relative_back);
        relative_jieshao = (RelativeLayout) findViewById(R.id.relative_jieshao);
        relative_checkVersion = (RelativeLayout) findViewById(R.id.relative_checkVersion);
        tv_newest = (TextView) findViewById(R.id.tv_newest);
        tv_now_version = (TextView) findViewById(R.id.tv_now_version);
    }

    @Override
    public void onClick(View v)
    {
        Intent i=null;
        switch (v.getId())
        {
            case R.id.relative_jieshao:
                i = new Intent(JieShaoActivity.this,AboutUsActivity.class);
                startActivity(i);
                break;
            case R.id.relative_back:
                finish();
                break;
            case R.id.relative_checkVersion:
                // Dims this window to half opacity while the dialog is open; OnCenterItemClick
                // sets it back to 1.
                backgroundAlpha(0.5f);
                // A new dialog is built on every tap, listening to the cancel and sure buttons and
                // carrying the APK download URL.
                centerDialog = new CenterDialog(JieShaoActivity.this,new int[]{ R.id.dialog_cancel, R.id.dialog_sure}, Constant.attUrl+"Data/funi.apk");
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_center_layout, null);
                TextView dialog_text = (TextView) view.findViewById(R.id.dialog_text);
                TextView tv_update_desc = (TextView) view.findViewById(R.id.tv_update_desc);
                // The text and the description's visibility follow the flag as it stands at the
                // moment of the tap.
                if (isHaveNewVersion==1)
                {
                    tv_update_desc.setText("更新说明:" + update_desc);
                    dialog_text.setText("有新版本，点击更新!");
                    tv_update_desc.setVisibility(View.VISIBLE);
                }
                else
                {
                    tv_update_desc.setVisibility(View.GONE);
                    dialog_text.setText("已是最新版本!");
                }
                centerDialog.setContentView(view);
                centerDialog.setOnCenterItemClickListener(this);
                // Outside touches cannot close the dialog, so it is left through its buttons,
                // whose handler also undoes the dimming.
                centerDialog.setCanceledOnTouchOutside(false);
                centerDialog.show();
                break;
        }
    }
    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view, String apkUrl)
    {
        // Both buttons close the dialog and reset the alpha; only the sure button with a newer
        // version available passes apkUrl to the download and shows a toast.
        switch (view.getId())
        {
            case R.id.dialog_cancel:
                centerDialog.cancel();
                backgroundAlpha(1f);
                break;
            case R.id.dialog_sure:
                if (isHaveNewVersion==1)
                {
                    // 如果有新版本,下载最新的安装包
                    Utils.showDownloadAPK(JieShaoActivity.this, apkUrl);
                    centerDialog.cancel();
                    Toast.makeText(JieShaoActivity.this, "正在下载最新版本!", Toast.LENGTH_LONG).show();
                }
                else
                {
                    centerDialog.cancel();
                }
                backgroundAlpha(1f);
                break;
        }
    }
}
