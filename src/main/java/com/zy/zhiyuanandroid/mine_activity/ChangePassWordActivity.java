/*
 * A password-change form that checks its three inputs on the device and sends the change to the
 * "save" endpoint under Constant.httpUrlAdmin. onClick runs the checks in a fixed order and stops
 * at the first that fails, showing its notice. Only when all pass does it send uid, new_password,
 * old_password and the stored login values. The integer status in the JSON reply decides the
 * outcome; on status 1 the new password is written to the "userMsg" preferences under "passWord"
 * before the screen closes.
 */
package com.zy.zhiyuanandroid.mine_activity;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zy.zhiyuanandroid.Constant;
import com.zy.zhiyuanandroid.MyApp;
import com.zy.zhiyuanandroid.NetUtils;
import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.Utils;
import com.zy.zhiyuanandroid.utils.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 修改密码界面
* */

public class ChangePassWordActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout relative_back;
    private EditText et_user_name;
    private EditText et_newPassword;
    private EditText et_password_again;
    private Button btn_login;
    /**
     * Shown when the et_user_name field is empty and again when the server answers status 0.
     */
    private TextView tv_error_notice;
    private TextView tv_newPassword_notice;
    private TextView tv_password_again_notice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass_word);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Runs after the translucent flag so both apply before the content is laid out.
        StatusBarUtil.setImmersiveStatusBar(this, true);
        initView();
        initData();
    }

    private void initData() {
        relative_back.setOnClickListener(this);
        btn_login.setOnClickListener(this);
    }

    private void initView() {
        relative_back = (RelativeLayout) findViewById(R.id.relative_back);
        btn_login = (Button) findViewById(R.id.btn_login);
        et_user_name = (EditText) findViewById(R.id.et_user_name);
        et_newPassword = (EditText) findViewById(R.id.et_newPassword);
        et_password_again = (EditText) findViewById(R.id.et_password_again);
        tv_error_notice = (TextView) findViewById(R.id.tv_error_notice);
        tv_newPassword_notice = (TextView) findViewById(R.id.tv_newPassword_notice);
        tv_password_again_notice = (TextView) findViewById(R.id.tv_Password_again_notice);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.relative_back:
                //关闭该Activity
                finish();
                break;
            case R.id.btn_login:
                // et_user_name is the value later sent as old_password; an empty value stops here
                // before the other fields are checked.
                if(et_user_name.getText().toString().trim().equals("")){
                    tv_error_notice.setVisibility(View.VISIBLE);
                }else if(et_newPassword.getText().toString().trim().equals("")
                        ||et_newPassword.getText().toString().trim().length()<6
                        ||et_newPassword.getText().toString().trim().length()>15){
                    tv_newPassword_notice.setVisibility(View.VISIBLE);
                    // Each later check hides the notices of the earlier checks that have now
                    // passed.
                    tv_error_notice.setVisibility(View.GONE);
                }else if(!et_password_again.getText().toString().trim().equals(et_newPassword.getText().toString().trim())) {
                    tv_password_again_notice.setVisibility(View.VISIBLE);
                    tv_newPassword_notice.setVisibility(View.GONE);
                    tv_error_notice.setVisibility(View.GONE);
                }else {
                    // Reached only when all three checks pass.
                    Map<String, String> map = new HashMap<>();
                    map.put("uid", MyApp.getMyApp().getUid() + "");
                    map.put("new_password", et_newPassword.getText().toString().trim());
                    // The value sent as old_password comes from the et_user_name field.
                    map.put("old_password",et_user_name.getText().toString().trim());
                    map.put("userName", MyApp.getMyApp().getUserName());
                    map.put("password", MyApp.getMyApp().getPassWord());
                    NetUtils.getInstance().get(Constant.httpUrlAdmin+"save", this, map, new NetUtils.XCallBack() {
                        @Override
                        public void onResponse(String result) {
                            // Every notice is cleared on any reply before the status is read.
                            tv_error_notice.setVisibility(View.GONE);
                            tv_newPassword_notice.setVisibility(View.GONE);
                            tv_password_again_notice.setVisibility(View.GONE);
                            try {
                                JSONObject object = new JSONObject(result);
                                int status = object.getInt("status");
                                if(status == 1){
                                    Utils.makeToast("修改成功",ChangePassWordActivity.this);
                                    SharedPreferences sf = getSharedPreferences("userMsg", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sf.edit();
                                    // The trimmed text is read from the field again when the reply
                                    // arrives and saved for later logins.
                                    editor.putString("passWord", et_newPassword.getText().toString().trim());
                                    // commit writes before finish runs, so the next screen sees
                                    // the new value.
                                    editor.commit();
                                    finish();
                                } else if(status == 0){
                                    tv_error_notice.setVisibility(View.VISIBLE);
                                }else if (status == 3){
                                    Utils.makeToast("该用户不存在",ChangePassWordActivity.this);
                                }else {
                                    finish();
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
                break;

        }
    }
}
