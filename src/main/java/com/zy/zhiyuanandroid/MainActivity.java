/*
 * Hosts the app's four bottom-tab screens in one frame, asks for camera and storage permissions,
 * checks the server for a newer app version and handles a press-twice-to-quit back key. onCreate
 * finds the navigation bar, then builds the tab items and the four fragments, adding only the
 * first one at start. Later tab picks go through onTabSelected to switchFragment, which hides the
 * current fragment and adds or shows the new one, tracked in mFragment. The console tab opens only
 * when the stored uid is non-zero; otherwise the login screen starts. A server version newer than
 * the installed one shows a dialog whose buttons come back through OnCenterItemClick.
 */
package com.zy.zhiyuanandroid;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.zy.zhiyuanandroid.mine_activity.LoginActivity;
import com.zy.zhiyuanandroid.utils.CenterDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements BottomNavigationBar.OnTabSelectedListener, CenterDialog.OnCenterItemClickListener {

    /**
     * Static so setActivityPage can reach it without an instance; initView assigns it from the
     * layout on each onCreate that does not finish early.
     */
    private static BottomNavigationBar mBottomNavigationBar;
    private MainFragment mainFragment;
    private ActivityFragment activityFragment;
    private MineFragment mineFragment;
    /**
     * The fragment now visible in the frame; switchFragment compares against it to skip a switch
     * to itself and hides it before showing the next one.
     */
    private Fragment mFragment;
    private FragmentTransaction transaction;
    private ConsoleFragment consoleFragment;
    /**
     * True for two seconds after the first back press; mHandler resets it to false.
     */
    private static boolean isExit = false;// 用于判断是否退出
    /**
     * Taken from the version reply; when it equals "1", the cancel button closes the whole
     * activity.
     */
    private String is_force_update;
    private CenterDialog centerDialog;

    /**
     * Any message clears the back-press flag; exit posts one 2000 ms after the first press, so a
     * second press must land inside that window to quit.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        //设置透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // 如果本Activity是被带到前台的，直接关闭
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // 6.0运行时权限
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // All three permissions are requested together even if only one is missing, and setup
            // continues below without waiting for the answer.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        }

        initView();
        initData();
    }

    /**
     * Selects tab index 1, which in initData's item order is the activity tab; MainFragment calls
     * this for banner entries with server id "111". Needs initView to have run, or the bar is
     * null.
     */
    public static void setActivityPage(){
        mBottomNavigationBar.selectTab(1);
    }

    /**
     * The order of the added items fixes the positions that onTabSelected switches on: 0 main, 1
     * activity, 2 console, 3 mine. The fragments must exist before any tab callback, because each
     * case calls refresh on its fragment.
     */
    private void initData() {

        Log.d("tag", "hahahah");
        //底部NavigationBar
        mBottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED).setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        //这是设置按钮被选中和没被选中的颜色
        mBottomNavigationBar.setActiveColor(R.color.main_selected).setInActiveColor(R.color.main_bottom_no_selected).setBarBackgroundColor(R.color.main_bottom_bg);
        mBottomNavigationBar.addItem(new BottomNavigationItem(R.mipmap.shouye1, "首页").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.shouye)))
                .addItem(new BottomNavigationItem(R.mipmap.huodong1, "活动").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.huodong)))
                .addItem(new BottomNavigationItem(R.mipmap.kongzhitai1, "控制台").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.kongzhitaipng)))
                .addItem(new BottomNavigationItem(R.mipmap.wode1, "我的").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.wode)))
                .setFirstSelectedPosition(0) //设置默认选择的按钮
                .initialise();
        // The listener is attached after initialise, and the first fragment is added directly by
        // initFragment rather than through onTabSelected.
        mBottomNavigationBar.setTabSelectedListener(this);

        //默认是首页
        initFragment();

        /**
         * 检查版本更新
         */

        int code = Utils.getVersion(this);

        // The reply is read as JSON with string fields version_code, update_desc and
        // is_force_update. Bad JSON or a missing field lands in the catch, and onFail does
        // nothing, so a failed check shows nothing.
        NetUtils.getInstance().get(Constant.httpUrl + "getNewVersionCode", this, null, new NetUtils.XCallBack() {


            @Override
            public void onResponse(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String version_code = object.getString("version_code");
                    String update_desc = object.getString("update_desc");
                    is_force_update = object.getString("is_force_update");
                    Log.d("tag", "当前的版本：" + code + "  服务器最新的版本==" + version_code);
                    if (code != Integer.parseInt(version_code)) {
                        // Only a strictly larger server code shows the dialog. For example, with
                        // installed code 5, a server code of 6 prompts, while 5 or 4 does not.
                        if (Integer.parseInt(version_code) > code) {
                            //传递参数，实例化该Dialog类
                            centerDialog = new CenterDialog(MainActivity.this,
                                    new int[]{R.id.dialog_cancel, R.id.dialog_sure}, Constant.attUrl + "Data/funi.apk");
                            //提示内容
                            View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_center_layout, null);
                            TextView dialog_text = (TextView) view.findViewById(R.id.dialog_text);
                            TextView tv_update_desc = (TextView) view.findViewById(R.id.tv_update_desc);
                            dialog_text.setText("有新版本，点击更新!");
                            tv_update_desc.setText("更新说明:"+update_desc);
                            // The inflated view becomes the dialog's content, so the two texts set
                            // above are what the user sees. The cancel and sure ids passed to the
                            // constructor route their clicks to OnCenterItemClick.
                            centerDialog.setContentView(view);
                            centerDialog.setOnCenterItemClickListener(MainActivity.this);
                            // Touching outside cannot dismiss it, so the user can only leave
                            // through a button, and both buttons restore the window alpha.
                            centerDialog.setCanceledOnTouchOutside(false);
                            //显示dialog
                            centerDialog.show();
                            // Dims this window to half opacity while the dialog is up; both button
                            // paths set it back to 1.
                            backgroundAlpha(0.5f);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String result) {
            }
        });
    }

    /**
     * 设置手机屏幕背景
     */
    public void backgroundAlpha(float bgAlpha) {
        // Writes the alpha into the window's layout params and reapplies them: 0.5 dims the
        // window, and 1 restores full opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Creates all four fragments at once but adds only mainFragment; switchFragment adds each of
     * the others the first time its tab is picked.
     */
    private void initFragment() {
        mainFragment = new MainFragment();
        activityFragment = new ActivityFragment();
        consoleFragment = new ConsoleFragment();
        mineFragment = new MineFragment();
        transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.frameLayout, mainFragment).commit();
        mFragment = mainFragment;
    }

    private void initView() {
        mBottomNavigationBar = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar);
    }

    @Override
    public void onTabSelected(int position) {
        switch (position) {
            case 0:
                switchFragment(mainFragment);
                // refresh runs after every switch, so returning to a tab reloads its data.
                mainFragment.refresh();
                break;
            case 1:
                switchFragment(activityFragment);
                activityFragment.refresh();
                break;
            case 2:
                // MyApp returns 0 when no uid is stored, so 0 means not logged in.
                int uid = MyApp.getMyApp().getUid();
                if (uid != 0) {
                    switchFragment(consoleFragment);
                    consoleFragment.refresh();
                } else {
                    // mFragment and the visible fragment stay unchanged here.
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                }

                break;
            case 3:
                switchFragment(mineFragment);
                mineFragment.refresh();
                break;
        }
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {
        // the console tab stays selected while a logged-out user is sent to log in: tapping it again opens it
        if (position == 2 && mFragment != consoleFragment) {
            onTabSelected(position);
        }
    }

    /**
     * Does nothing when the target is already shown. Otherwise one transaction hides the current
     * fragment and either adds the target to the frame on first use or shows it if it was added
     * earlier, so hidden fragments keep their views and state.
     */
    private void switchFragment(Fragment fragment) {
        if (mFragment != fragment) {
            if (!fragment.isAdded()) {
                getFragmentManager().beginTransaction().hide(mFragment).add(R.id.frameLayout, fragment).commit();
            } else {
                getFragmentManager().beginTransaction().hide(mFragment).show(fragment).commit();
            }
            mFragment = fragment;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //退出操作
            exit(); //调用双击退出函数
            // Because super is skipped, the default back handling does not run for this key; exit
            // alone decides whether to quit.
            ret = false;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * The first press sets the flag, shows the toast and schedules the reset 2000 ms later. A
     * second press while the flag is still true finishes the activity and ends the process with
     * System.exit(0).
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // 利用handler延迟发送更改状态信息
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view, String url) {
        switch (view.getId()) {
            case R.id.dialog_cancel:
                // 取消
                if (is_force_update.equals("1")) {
                    centerDialog.cancel();
                    finish();
                } else {
                    centerDialog.cancel();
                }
                backgroundAlpha(1f);
                break;
            case R.id.dialog_sure:
                // 确定下载
                Utils.showDownloadAPK(this, url);
                centerDialog.cancel();
                Toast.makeText(this, "正在下载最新版本!", Toast.LENGTH_LONG).show();
                backgroundAlpha(1f);
                break;
        }
    }
}
