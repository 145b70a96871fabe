/*
 * Runs the first step of password recovery. The user enters a phone number and asks for an SMS
 * code through "sendCodeFind", then submits the number and code to "checkFind". When the check
 * succeeds, it opens SetNewPassWordActivity with the number and closes itself. After a code is
 * sent, the send button is locked and shows a 120-second countdown driven by downTimer, which
 * gives the button back when it finishes. Two error labels under the fields show both local
 * blank-field checks and server outcomes, and the timer is cancelled in onDestroy.
 */
package com.zy.zhiyuanandroid.mine_activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zy.zhiyuanandroid.Constant;
import com.zy.zhiyuanandroid.NetUtils;
import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.Utils;
import com.zy.zhiyuanandroid.utils.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPasswordActivity extends AppCompatActivity implements View.OnClickListener{

    private RelativeLayout relative_back;
    private Button btn_login, btn_send_code;
    private EditText et_tel, et_identify;
    private TextView tv_error_identifyCode, tv_error_tel;
    /**
     * Set to true on every countdown tick and to false when the countdown finishes.
     */
    private boolean runningThree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setImmersiveStatusBar(this, true);
        initView();
        initData();
    }

    private void initData() {
        relative_back.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        btn_send_code.setOnClickListener(this);
    }

    private void initView() {
        relative_back = (RelativeLayout) findViewById(R.id.relative_back);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_send_code = (Button) findViewById(R.id.btn_send_code);
        et_tel = (EditText) findViewById(R.id.et_tel);
        tv_error_identifyCode = (TextView) findViewById(R.id.tv_error_identifyCode);
        tv_error_tel = (TextView) findViewById(R.id.tv_error_tel);
        et_identify = (EditText) findViewById(R.id.et_identify);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_back:
                finish();
                break;
            // Only blank fields are caught locally. Whether the number and code are valid is left
            // to the server's reply.
            case R.id.btn_login://验证-跳转修改密码
                // Declared final so the callback can capture them; tel is also passed on to the
                // next screen as "mobile".
                final String tel = et_tel.getText().toString().trim();
                final String identifyCode = et_identify.getText().toString().trim();
                // The phone check comes first, so the code error appears only once a phone number
                // is present, and it hides any earlier phone error.
                if (tel.equals("")) {
                    tv_error_tel.setText("请输入正确的手机号码");
                    tv_error_tel.setVisibility(View.VISIBLE);
                } else if (identifyCode.equals("")) {
                    tv_error_identifyCode.setVisibility(View.VISIBLE);
                    tv_error_tel.setVisibility(View.GONE);
                } else {
                    Map<String, String> findMap = new HashMap<>();
                    findMap.put("mobile",tel);
                    findMap.put("yanzhengma",identifyCode);
                    NetUtils.getInstance().get(Constant.httpUrl + "checkFind", FindPasswordActivity.this, findMap, new NetUtils.XCallBack() {
                        @Override
                        public void onResponse(String result) {

                            // Both labels are cleared before parsing, so errors from an earlier
                            // attempt disappear whatever this reply says.
                            tv_error_identifyCode.setVisibility(View.GONE);
                            tv_error_tel.setVisibility(View.GONE);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int status = jsonObject.getInt("status");
                                // Status 1 means the code was accepted. Calling finish after
                                // startActivity removes this screen, so Back from the new-password
                                // screen does not return here.
                                if (status == 1){
                                    Intent intent = new Intent(FindPasswordActivity.this,SetNewPassWordActivity.class);
                                    intent.putExtra("mobile",tel);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // For any other status, "code" tells the two failures apart: 0
                                    // shows the wrong-code text and any other value shows the
                                    // expired-code text.
                                    int code = jsonObject.getInt("code");
                                    if (code == 0) {
                                        tv_error_identifyCode.setText("验证码错误");
                                        tv_error_identifyCode.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_error_identifyCode.setText("验证码已过期");
                                        tv_error_identifyCode.setVisibility(View.VISIBLE);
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
                break;
            case R.id.btn_send_code:
                // The same blank-number check as the verify path; the number is not checked
                // further before sending.
                if (et_tel.getText().toString().trim().equals("")) {
                    tv_error_tel.setText("请输入正确的手机号码");
                    tv_error_tel.setVisibility(View.VISIBLE);
                } else {
                    Map<String,String> map = new HashMap<>();
                    map.put("mobile",et_tel.getText().toString().trim());
                    NetUtils.getInstance().get(Constant.httpUrl + "sendCodeFind", FindPasswordActivity.this, map, new NetUtils.XCallBack() {
                        @Override
                        public void onResponse(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result.toString());
                                int status = jsonObject.getInt("status");
                                // Only status 1 locks the button and starts the countdown. Status
                                // -1 shows the invalid-number text, 0 shows the
                                // number-not-registered text, and any other status clears the
                                // phone error. In every case except 1, the button is left
                                // clickable with its normal background.
                                if (status == 1){
                                    btn_send_code.setClickable(false);
                                    tv_error_tel.setVisibility(View.GONE);
                                    btn_send_code.setBackground(getDrawable(R.drawable.input_tel_no_click_shape));
                                    downTimer.start();
                                } else if (status == -1){
                                    tv_error_tel.setText("请输入正确的手机号码");
                                    tv_error_tel.setVisibility(View.VISIBLE);
                                    btn_send_code.setClickable(true);
                                    btn_send_code.setBackground(getDrawable(R.drawable.login_btn_selector));
                                } else if (status == 0){
                                    tv_error_tel.setText("该手机号码不存在");
                                    tv_error_tel.setVisibility(View.VISIBLE);
                                    btn_send_code.setClickable(true);
                                    btn_send_code.setBackground(getDrawable(R.drawable.login_btn_selector));
                                } else {
                                    // Only -2 carries a server "message" that is shown as a toast;
                                    // other unknown statuses reset the button silently.
                                    if (status == -2){
                                        String message = jsonObject.getString("message");
                                        Utils.makeToast(message,FindPasswordActivity.this);
                                    }
                                    tv_error_tel.setVisibility(View.GONE);
                                    btn_send_code.setClickable(true);
                                    btn_send_code.setBackground(getDrawable(R.drawable.login_btn_selector));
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

    //倒计时
    private CountDownTimer downTimer = new CountDownTimer(120000, 1000) {
        // Runs for 120000 ms with a tick about every 1000 ms. The label uses integer seconds, so
        // 119400 ms left shows as "119秒".
        @Override
        public void onTick(long millisUntilFinished) {
            runningThree = true;
            btn_send_code.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Gives the button back its click, its normal background and the resend text, undoing
            // what status 1 set above.
            runningThree = false;
            btn_send_code.setClickable(true);
            btn_send_code.setBackground(getDrawable(R.drawable.login_btn_selector));
            btn_send_code.setText("重新发送");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching this activity's views after it is
        // destroyed.
        downTimer.cancel();
    }
}
