/*
 * Lets the user choose a new password for the phone number passed in the mobile extra and submits
 * it to the resetSubmit endpoint. onCreate reads the extra before initView and initData, because
 * initData shows it in tv_userName and onClick sends it. Two local checks gate the request. The
 * JSON reply's status then either opens ResetSuccessActivity or simply closes the screen.
 */
package com.zy.zhiyuanandroid.mine_activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zy.zhiyuanandroid.Constant;
import com.zy.zhiyuanandroid.NetUtils;
import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.utils.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SetNewPassWordActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout relative_back;
    private Button btn_sure;
    private TextView tv_userName;
    private EditText et_newPassword;
    private EditText et_password_again;
    /**
     * Phone number from the launching intent. When it is null, the label is not filled and a valid
     * submit closes the screen without a request.
     */
    private  String mobile;
    private TextView tv_newPassword_notice;
    private TextView tv_password_again_notice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_pass_word);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setImmersiveStatusBar(this, true);
        mobile = getIntent().getStringExtra("mobile");
        initView();
        initData();
    }

    private void initData() {
        relative_back.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
        // Without the extra, tv_userName keeps its layout text.
        if(mobile != null){
            tv_userName.setText(mobile);
        }
    }

    private void initView() {
        relative_back = (RelativeLayout) findViewById(R.id.relative_back);
        btn_sure = (Button) findViewById(R.id.btn_sure);
        tv_userName = (TextView) findViewById(R.id.tv_userName);
        et_newPassword = (EditText) findViewById(R.id.et_newPassword);
        et_password_again = (EditText) findViewById(R.id.et_password_again);
        tv_newPassword_notice = (TextView) findViewById(R.id.tv_newPassword_notice);
        tv_password_again_notice = (TextView) findViewById(R.id.tv_Password_again_notice);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_back:
                finish();
                break;
            case R.id.btn_sure:
                // The trimmed length must be 6..15 inclusive, the same rule as registration. For
                // example, 5 characters fail and 15 pass.
                if(et_newPassword.getText().toString().trim().equals("")||
                        (et_newPassword.getText().toString().trim().length() <6||et_newPassword.getText().toString().trim().length()>15)){
                    tv_newPassword_notice.setText("请填写6-15位密码");
                    tv_newPassword_notice.setVisibility(View.VISIBLE);
                }else if(et_password_again.getText().toString().trim().equals("") ||
                        !et_newPassword.getText().toString().trim().equals(et_password_again.getText().toString().trim())){
                    // The confirmation must match the trimmed new password. Reaching this branch
                    // means the first check passed, so its notice is hidden.
                    tv_password_again_notice.setText("两次密码不一致");
                    tv_password_again_notice.setVisibility(View.VISIBLE);
                    tv_newPassword_notice.setVisibility(View.GONE);
                }else {
                    // The break leaves the switch, so no request is built when there is no number
                    // to reset.
                    if(mobile == null){

                        finish();
                        break;
                    }
                    Map<String,String> reSetMap = new HashMap<>();
                    reSetMap.put("mobile",mobile);
                    reSetMap.put("password",et_newPassword.getText().toString().trim());
                    // Sends the number and the trimmed password as request parameters through
                    // NetUtils.
                    NetUtils.getInstance().get(Constant.httpUrl + "resetSubmit", this, reSetMap, new NetUtils.XCallBack() {
                        @Override
                        public void onFail(String result) {

                        }

                        @Override
                        public void onResponse(String result) {
                            // Both notices are cleared on any reply, before parsing.
                            tv_newPassword_notice.setVisibility(View.GONE);
                            tv_password_again_notice.setVisibility(View.GONE);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int status = jsonObject.getInt("status");
                                // Status 1 opens the success screen with the number, and any other
                                // status just closes this screen with no message. A parse failure
                                // is only logged and keeps the screen open.
                                if(status == 1){
                                    //修改成功
                                    Intent intent = new Intent(SetNewPassWordActivity.this,ResetSuccessActivity.class);
                                    intent.putExtra("mobile",mobile);
                                    startActivity(intent);
                                    finish();
                                }else {
                                    //修改失败
                                   finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                break;
        }
    }
}
