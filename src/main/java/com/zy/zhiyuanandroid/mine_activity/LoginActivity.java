/*
 * Runs the login screen: it prefills the account field from the launching intent, draws a local
 * image captcha, and asks the server how many logins have failed to decide whether the captcha row
 * is shown. Pressing login checks the fields, and the typed code when the captcha row is visible,
 * then sends mobile and password to the server. The response status decides between storing the
 * user in the userMsg preferences, registering push and closing; showing a toast; or showing the
 * error and updating the captcha row. realCode is shared state: every path that draws a new
 * captcha image also replaces it.
 */
package com.zy.zhiyuanandroid.mine_activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.zy.zhiyuanandroid.Constant;
import com.zy.zhiyuanandroid.MyApp;
import com.zy.zhiyuanandroid.NetUtils;
import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.Utils;
import com.zy.zhiyuanandroid.utils.Code;
import com.zy.zhiyuanandroid.utils.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener
{
    private RelativeLayout relative_back, relative_refresh, relative_identify;
    private Button btn_login;
    private TextView tv_register, tv_forget_password, tv_error_notice, tv_error_notice_identify;
    private EditText et_user_name, et_password, et_identyCode;
    private ImageView iv_showCode;
    /**
     * Lowercased answer to the captcha image currently shown; the typed code is lowercased before
     * comparison, so case does not matter.
     */
    private String realCode;
    private String userName, mobile;
    /**
     * Read from the intent extra of the same name; after a successful login it is only compared
     * with "Zidingyi".
     */
    private String beforePage;//记录上一个页面

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setImmersiveStatusBar(this, true);

        // Any of the three extras may be absent; the fields then stay null and nothing is
        // prefilled from them.
        Intent intent = getIntent();
        userName = intent.getStringExtra("userName");
        mobile = intent.getStringExtra("mobile");
        beforePage = intent.getStringExtra("beforePage");

        initView();
        initDate();
    }

    private void initDate()
    {
        relative_refresh.setOnClickListener(this);//验证码刷新
        // A captcha is drawn even while its row is hidden, so realCode is already set if the row
        // is shown later.
        iv_showCode.setImageBitmap(Code.getInstance().createBitmap());
        realCode = Code.getInstance().getCode().toLowerCase();
        iv_showCode.setOnClickListener(this);
        if (userName != null)
        {
            et_user_name.setText(userName);
        }
        // Written after userName, so when the intent carries both, the account field ends up
        // showing the mobile number.
        if (mobile != null)
        {
            et_user_name.setText(mobile);
        }
        relative_back.setOnClickListener(this);//返回按钮
        btn_login.setOnClickListener(this);//登陆按钮
        tv_register.setOnClickListener(this);//注册按钮
        tv_forget_password.setOnClickListener(this);//找回密码

        /**
         * 先判断是否需要输入验证码
         */
        NetUtils.getInstance().get(Constant.httpUrl + "getLoginFailedNum", LoginActivity.this, null, new NetUtils.XCallBack()
        {
            @Override
            public void onResponse(String result)
            {
                Log.d("tag", result);
                try
                {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    int i = jsonObject.getInt("failed_num");
                    // The row appears only when more than three failures are reported: 4 shows it,
                    // 3 hides it. The check after a failed login uses >= 3 instead, so a count of
                    // 3 shows it there.
                    if (i > 3)
                    {
                        relative_identify.setVisibility(View.VISIBLE);
                    } else
                    {
                        relative_identify.setVisibility(View.GONE);
                    }
                } catch (JSONException e)
                {
                    // On unreadable JSON the row keeps its current visibility.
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
        btn_login = (Button) findViewById(R.id.btn_login);
        tv_register = (TextView) findViewById(R.id.tv_register);
        tv_forget_password = (TextView) findViewById(R.id.tv_forget_password);
        et_user_name = (EditText) findViewById(R.id.et_user_name);
        et_password = (EditText) findViewById(R.id.et_password);
        tv_error_notice = (TextView) findViewById(R.id.tv_error_notice);

        //验证码
        relative_refresh = (RelativeLayout) findViewById(R.id.relative_refresh);
        relative_identify = (RelativeLayout) findViewById(R.id.relative_identify);
        et_identyCode = (EditText) findViewById(R.id.et_identyCode);
        iv_showCode = (ImageView) findViewById(R.id.iv_showCode);
        tv_error_notice_identify = (TextView) findViewById(R.id.tv_error_notice_identify);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.relative_back:
                finish();
                break;
            case R.id.btn_login:
                // Checks run in order and stop at the first failure: empty account, empty
                // password, then the captcha, which is only checked while its row is visible.
                if (et_user_name.getText().toString().trim().equals(""))
                {
                    Utils.makeToast("请输入账号！", LoginActivity.this);
                } else if (et_password.getText().toString().trim().equals(""))
                {
                    Utils.makeToast("请输入密码！", LoginActivity.this);
                } else if (relative_identify.getVisibility() == View.VISIBLE && !et_identyCode.getText().toString().trim().toLowerCase().equals(realCode))
                {
                    // A wrong code sends no request; it shows the captcha error and draws a fresh
                    // image, so the next attempt must match the new one.
                    tv_error_notice_identify.setVisibility(View.VISIBLE);
                    iv_showCode.setImageBitmap(Code.getInstance().createBitmap());
                    realCode = Code.getInstance().getCode().toLowerCase();
                } else
                {
                    Map<String, String> sendMessage = new HashMap<>();
                    // Both values are trimmed and passed to NetUtils.get under the keys mobile and
                    // password; the account field goes out as mobile whatever it holds.
                    sendMessage.put("mobile", et_user_name.getText().toString().trim());
                    sendMessage.put("password", et_password.getText().toString().trim());
                    NetUtils.getInstance().get(Constant.httpUrl + "login", LoginActivity.this, sendMessage, new NetUtils.XCallBack()
                    {
                        @Override
                        public void onResponse(String result)
                        {
                            // Every response, success or not, replaces the captcha, so one code
                            // serves only one attempt.
                            iv_showCode.setImageBitmap(Code.getInstance().createBitmap());
                            realCode = Code.getInstance().getCode().toLowerCase();
                            Log.d("login", result);
                            try
                            {
                                JSONObject jsonObject = new JSONObject(result.toString());
                                // Status 1 is success, -2 and -1 show fixed toasts, and any other
                                // value is treated as a failed attempt.
                                int i = jsonObject.getInt("status");
                                if (i == 1)
                                {
                                    tv_error_notice.setVisibility(View.GONE);
                                    tv_error_notice_identify.setVisibility(View.GONE);
                                    int   uid = jsonObject.getInt("uid");
                                    String userName_show = jsonObject.getString("userName");
                                    //登陆成功之后保存用户信息
                                    SharedPreferences sf = getSharedPreferences("userMsg", MODE_PRIVATE);
                                    // Stores the server's userName, the trimmed password and the
                                    // uid in the private userMsg file; commit writes synchronously
                                    // before the screen closes.
                                    SharedPreferences.Editor editor = sf.edit();
                                    editor.putString("userName", userName_show);
                                    editor.putString("passWord", et_password.getText().toString().trim());
                                    editor.putInt("uid",uid);
                                    editor.commit();

                                    //以用户uid注册TPush
                                    XGPushManager.registerPush(LoginActivity.this, MyApp.getMyApp().getUid()+"", new XGIOperateCallback()
                                    {
                                        // The push callbacks only log, and the login flow goes on
                                        // without waiting for them; the account registered is the
                                        // value from MyApp.getUid() turned into a string.
                                        @Override
                                        public void onSuccess(Object data, int flag)
                                        {
                                            Log.d("TPush", "注册成功，设备token为：" + data);
                                        }
                                        @Override
                                        public void onFail(Object data, int errCode, String msg)
                                        {
                                            Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
                                        }
                                    });
                                    // Every branch below ends in finish(), so after success the
                                    // screen closes whatever getBeforePage and beforePage hold.
                                    if (MyApp.getMyApp().getBeforePage()==1)
                                    {
                                        finish();
                                    }
                                    else
                                    {
                                        if (beforePage != null)
                                        {
                                            if (beforePage.equals("Zidingyi"))
                                            {
                                                finish();
                                            } else
                                            {
                                                finish();
                                            }
                                        } else
                                        {
                                            finish();
                                        }
                                    }

                                }
                                else if (i == -2)
                                {
                                    Utils.makeToast("对不起，请去电脑端登陆!", LoginActivity.this);
                                    tv_error_notice.setVisibility(View.GONE);
                                }
                                else if (i == -1)
                                {
                                    // Status -1 likewise only shows a toast and hides the error
                                    // notice, leaving the captcha row as it was.
                                    Utils.makeToast("对不起，544!", LoginActivity.this);
                                    tv_error_notice.setVisibility(View.GONE);
                                } else
                                {
                                    tv_error_notice.setVisibility(View.VISIBLE);
                                    tv_error_notice_identify.setVisibility(View.GONE);
                                    // failed_num is read only in this branch; if it is missing,
                                    // the JSONException is caught below after the error notice has
                                    // already been shown. With 3 or more failures the captcha row
                                    // is shown for the next attempt.
                                    int failed_num = jsonObject.getInt("failed_num");
                                    if (failed_num >= 3)
                                    {
                                        relative_identify.setVisibility(View.VISIBLE);
                                    } else
                                    {
                                        relative_identify.setVisibility(View.GONE);
                                    }
                                }
                            } catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(String result)
                        {

                        }
                    });
                }
                break;
            // Tapping the refresh area or the image itself draws a new captcha and replaces
            // realCode.
            case R.id.relative_refresh:
                iv_showCode.setImageBitmap(Code.getInstance().createBitmap());
                realCode = Code.getInstance().getCode().toLowerCase();
                Log.d("code","realCode=="+realCode);
                break;
            case R.id.iv_showCode:
                iv_showCode.setImageBitmap(Code.getInstance().createBitmap());
                realCode = Code.getInstance().getCode().toLowerCase();
                Log.d("code","realCode=="+realCode);
                break;
            case R.id.tv_forget_password:
                // Forgot password and register replace this screen rather than stacking on it,
                // since finish() follows each start.
                startActivity(new Intent(LoginActivity.this, FindPasswordActivity.class));
                finish();
                break;
            case R.id.tv_register:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                finish();
                break;
        }
    }
}
