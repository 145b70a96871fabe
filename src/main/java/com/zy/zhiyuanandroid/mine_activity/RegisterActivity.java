/*
 * Collects a phone number, a code requested from the server, real name, ID number, password and an
 * optional invitation code, and submits them as a registration request. The send-code button calls
 * the sendCode endpoint and, on success, locks itself behind a 120-second countdown that later
 * re-enables it. The register button runs a fixed chain of field checks, stops at the first
 * failure and reveals that field's error label, and otherwise sends the form to the register
 * endpoint. Both server replies are JSON whose integer status picks the label, toast or next
 * screen. onCreate must find the views before listeners are attached, and onDestroy cancels the
 * timer.
 */
package com.zy.zhiyuanandroid.mine_activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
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

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout relative_back;
    private TextView tv_back_to_login;
    private Button btn_register;
    private TextView tv_agreement;
    private  Button btn_send_code;
    //验证码
    private boolean runningThree;
    /**
     * Counts down 120 s in 1 s ticks, and each tick writes the whole seconds left into the
     * send-code button. For example, 119,400 ms left shows 119 because of integer division. It is
     * started only after a successful sendCode reply. onFinish restores the button's clickability,
     * its enabled background and the resend text so that a new code can be requested.
     */
    private CountDownTimer downTimer = new CountDownTimer(120000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            runningThree = true;
            btn_send_code.setText((millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            runningThree = false;
            btn_send_code.setClickable(true);
            btn_send_code.setBackground(getDrawable(R.drawable.login_btn_selector));
            btn_send_code.setText("重新发送");
        }
    };
    /**
     * Inputs read by the register check chain. et_input_identify_code is sent as yanzhengma and
     * et_identify_code as identity_card, so swapping them changes what the server receives.
     */
    private EditText et_user_tel;
    private EditText et_input_identify_code;
    private EditText et_password;
    private EditText et_password_again;
    /**
     * Error labels start with whatever visibility the layout gives them and are toggled only by
     * onClick and the server callbacks.
     */
    private TextView tv_error_tel;
    private TextView tv_error_identifyCode;
    private TextView tv_error_passWord;
    private TextView tv_error_rePassWord;
    private CheckBox checkbox_agreement;
    private EditText et_yaoqingma;
    private EditText et_name_true;
    private EditText et_identify_code;
    private TextView tv_error_nameTrue;
    private TextView tv_error_identify_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // The translucent status flag exists only from KitKat on, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setImmersiveStatusBar(this, true);
        // initView must run first, because initDate attaches listeners to the fields it fills, and
        // those fields are null before it runs.
        initView();
        initDate();
    }

    /**
     * Routes all five clickable views to the single onClick, which dispatches on view id.
     */
    private void initDate() {
        relative_back.setOnClickListener(this);
        tv_back_to_login.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        btn_send_code.setOnClickListener(this);
    }

    private void initView() {
        relative_back = (RelativeLayout) findViewById(R.id.relative_back);
        tv_back_to_login = (TextView) findViewById(R.id.tv_back_to_login);
        btn_register = (Button) findViewById(R.id.btn_register);
        tv_agreement = (TextView) findViewById(R.id.tv_agreement);
        btn_send_code = (Button) findViewById(R.id.btn_send_code);
        et_user_tel = (EditText) findViewById(R.id.et_user_tel);
        et_input_identify_code = (EditText) findViewById(R.id.et_input_identify_code);
        et_password = (EditText) findViewById(R.id.et_password);
        et_password_again = (EditText) findViewById(R.id.et_password_again);
        tv_error_tel = (TextView) findViewById(R.id.tv_error_tel);
        tv_error_identifyCode = (TextView) findViewById(R.id.tv_error_identifyCode);
        tv_error_passWord = (TextView) findViewById(R.id.tv_error_passWord);
        tv_error_rePassWord = (TextView) findViewById(R.id.tv_error_rePassWord);
        checkbox_agreement = (CheckBox) findViewById(R.id.checkbox_agreement);
        et_yaoqingma = (EditText) findViewById(R.id.et_yaoqingma);
        et_name_true = (EditText) findViewById(R.id.et_name_true);
        et_identify_code = (EditText) findViewById(R.id.et_identify_code);
        tv_error_nameTrue = (TextView) findViewById(R.id.tv_error_nameTrue);
        tv_error_identify_code = (TextView) findViewById(R.id.tv_error_identify_code);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids not listed here fall through and do nothing.
        switch (v.getId()) {
            case R.id.relative_back:
                finish();
                break;
            case R.id.tv_back_to_login:
                // Opens the login screen and finishes this one, so going back from login does not
                // return to this form.
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                finish();
                break;
            case R.id.btn_register:
                // Checks run in a fixed order and only the first failing one acts. Each branch
                // hides the labels of the checks above it but leaves later labels untouched, so a
                // label from an earlier tap stays as it was until a branch clears it.
                if (et_user_tel.getText().toString().trim().equals("")) {
                    tv_error_tel.setVisibility(View.VISIBLE);
                } else if (et_input_identify_code.getText().toString().trim().equals("")) {
                    tv_error_identifyCode.setVisibility(View.VISIBLE);
                    tv_error_tel.setVisibility(View.GONE);
                } else if (et_name_true.getText().toString().trim().equals("")) {
                    tv_error_identifyCode.setVisibility(View.GONE);
                    tv_error_tel.setVisibility(View.GONE);
                    tv_error_nameTrue.setVisibility(View.VISIBLE);
                } else if (et_identify_code.getText().toString().trim().equals("")) {
                    tv_error_identifyCode.setVisibility(View.GONE);
                    tv_error_tel.setVisibility(View.GONE);
                    tv_error_nameTrue.setVisibility(View.GONE);
                    tv_error_identify_code.setVisibility(View.VISIBLE);
                } else if (et_identify_code.getText().toString().trim().length() != 15 && et_identify_code.getText().toString().trim().length() != 18) {
                    tv_error_identifyCode.setVisibility(View.GONE);
                    tv_error_tel.setVisibility(View.GONE);
                    tv_error_nameTrue.setVisibility(View.GONE);
                    tv_error_identify_code.setVisibility(View.VISIBLE);
                } else if (et_password.getText().toString().trim().equals("") || (et_password.getText().toString().trim().length() < 6
                        || et_password.getText().toString().trim().length() > 15)) {
                    // Reached when the trimmed password length falls outside 6..15 inclusive. For
                    // example, 5 or 16 characters fail, while 6 and 15 pass.
                    tv_error_passWord.setVisibility(View.VISIBLE);
                    tv_error_identifyCode.setVisibility(View.GONE);
                    tv_error_tel.setVisibility(View.GONE);
                    tv_error_nameTrue.setVisibility(View.GONE);
                    tv_error_identify_code.setVisibility(View.GONE);
                } else if (et_password_again.getText().toString().trim().equals("") ||
                        !et_password.getText().toString().trim().equals(et_password_again.getText().toString().trim())) {
                    // The confirmation must be non-empty and equal to the password after both are
                    // trimmed.
                    tv_error_rePassWord.setVisibility(View.VISIBLE);
                    tv_error_passWord.setVisibility(View.GONE);
                    tv_error_identifyCode.setVisibility(View.GONE);
                    tv_error_tel.setVisibility(View.GONE);
                    tv_error_nameTrue.setVisibility(View.GONE);
                    tv_error_identify_code.setVisibility(View.GONE);
                } else {
                    // With the agreement unchecked, only a toast appears and nothing is sent.
                    if(!checkbox_agreement.isChecked()){
                        Utils.makeToast("请勾选同意协议",RegisterActivity.this);
                    }else {
                        // The button is disabled and greyed before the request and re-enabled in
                        // both callbacks, so it cannot be tapped again until a reply or failure
                        // arrives.
                        btn_register.setClickable(false);
                        btn_register.setBackground(getDrawable(R.drawable.input_tel_no_click_shape));
                        Map<String, String> registerMap = new HashMap<>();
                        registerMap.put("mobile", et_user_tel.getText().toString().trim());
                        registerMap.put("yanzhengma", et_input_identify_code.getText().toString().trim());
                        registerMap.put("password", et_password.getText().toString().trim());
                        // The invitation code is sent as typed, without trimming and without any
                        // check.
                        registerMap.put("zhuce_invitation_code", et_yaoqingma.getText().toString());
                        registerMap.put("name_true",et_name_true.getText().toString().trim());
                        registerMap.put("identity_card",et_identify_code.getText().toString().trim());
                        // Fields go to the register endpoint as a key-value map through NetUtils.
                        // The keys are what the request carries, so renaming them changes the
                        // request.
                        NetUtils.getInstance().get(Constant.httpUrl + "register", this, registerMap, new NetUtils.XCallBack() {
                            @Override
                            public void onFail(String result) {
                                btn_register.setClickable(true);
                                btn_register.setBackground(getDrawable(R.drawable.login_btn_selector));
                                Utils.makeToast("注册失败!",RegisterActivity.this);
                            }

                            @Override
                            public void onResponse(String result) {
                                // Every error label is cleared and the button is re-enabled before
                                // parsing, so even a reply that fails to parse leaves the form
                                // usable.
                                tv_error_rePassWord.setVisibility(View.GONE);
                                tv_error_passWord.setVisibility(View.GONE);
                                tv_error_identifyCode.setVisibility(View.GONE);
                                tv_error_tel.setVisibility(View.GONE);
                                tv_error_nameTrue.setVisibility(View.GONE);
                                tv_error_identify_code.setVisibility(View.GONE);
                                btn_register.setClickable(true);
                                btn_register.setBackground(getDrawable(R.drawable.login_btn_selector));
                                try {
                                    JSONObject jsonObject = new JSONObject(result.toString());
                                    // status selects the outcome: 1 is success, -1 is a code
                                    // problem split further by code, 0 means the phone is already
                                    // registered, -6 reveals the ID-number label, and any other
                                    // value gives a generic failure toast.
                                    int status = jsonObject.getInt("status");
                                    if(status == 1){
                                        //注册成功
                                        Intent intent = new Intent(RegisterActivity.this, RegisterSuccessActivity.class);
                                        // The trimmed phone number travels as the userName extra,
                                        // which RegisterSuccessActivity forwards on to login.
                                        intent.putExtra("userName", et_user_tel.getText().toString().trim());
                                        startActivity(intent);
                                        finish();
                                    }else if(status == -1){
                                        //验证码错误
                                        int code = jsonObject.getInt("code");
                                        // code 0 sets the first message on the code label; any
                                        // other code value sets the second message on the same
                                        // label.
                                        if(code == 0){
                                            tv_error_identifyCode.setText("验证码错误");
                                            tv_error_identifyCode.setVisibility(View.VISIBLE);
                                        }else{
                                            tv_error_identifyCode.setText("验证码已过期");
                                            tv_error_identifyCode.setVisibility(View.VISIBLE);
                                        }
                                    }else if(status == 0){
                                        //手机号码已存在
                                        tv_error_rePassWord.setVisibility(View.GONE);
                                        tv_error_passWord.setVisibility(View.GONE);
                                        tv_error_identifyCode.setVisibility(View.GONE);
                                        // tv_error_tel is shown with whatever text it currently
                                        // holds, which the send-code path may have replaced.
                                        tv_error_tel.setVisibility(View.VISIBLE);
                                    }else if(status == -6){
                                        tv_error_identify_code.setVisibility(View.VISIBLE);
                                    }else {
                                        Utils.makeToast("注册失败!",RegisterActivity.this);
                                        tv_error_rePassWord.setVisibility(View.GONE);
                                        tv_error_passWord.setVisibility(View.GONE);
                                        tv_error_identifyCode.setVisibility(View.GONE);
                                        tv_error_tel.setVisibility(View.GONE);
                                    }
                                } catch (JSONException e) {
                                    // A body that is not JSON or lacks status is only logged, and
                                    // no message reaches the user.
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(RegisterActivity.this, AgreementActivity.class));
                break;
            case R.id.btn_send_code:
                // Only emptiness is checked locally; the number's format is left to the server,
                // whose -1 reply shows this same label.
                if(et_user_tel.getText().toString().trim().equals("")){
                    tv_error_tel.setText("请输入正确的手机号码");
                    tv_error_tel.setVisibility(View.VISIBLE);
                }else {
                    Map<String,String> map = new HashMap<>();
                    map.put("mobile",et_user_tel.getText().toString().trim());
                    NetUtils.getInstance().get(Constant.httpUrl + "sendCode", this, map, new NetUtils.XCallBack() {
                        @Override
                        public void onFail(String result) {

                        }

                        @Override
                        public void onResponse(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result.toString());
                                int status = jsonObject.getInt("status");
                                // Only a status 1 reply disables the button and starts the
                                // countdown. Every other status leaves the button clickable so the
                                // user can retry.
                                if(status == 1){
                                    //发送成功
                                    btn_send_code.setClickable(false);
                                    tv_error_tel.setVisibility(View.GONE);
                                    btn_send_code.setBackground(getDrawable(R.drawable.input_tel_no_click_shape));
                                    downTimer.start();
                                }else if(status == -1){
                                    //验证码失败
                                    tv_error_tel.setText("请输入正确的手机号码");
                                    tv_error_tel.setVisibility(View.VISIBLE);
                                    btn_send_code.setClickable(true);
                                    btn_send_code.setBackground(getDrawable(R.drawable.login_btn_selector));
                                }else if(status == 0){
                                    tv_error_tel.setText("该手机号码已存在");
                                    tv_error_tel.setVisibility(View.VISIBLE);
                                    btn_send_code.setClickable(true);
                                    btn_send_code.setBackground(getDrawable(R.drawable.login_btn_selector));
                                }else if(status == -2){
                                    // A status of -2 carries a server-supplied message, which is
                                    // shown unchanged as a toast.
                                    String message = jsonObject.getString("message");
                                    Utils.makeToast(message,RegisterActivity.this);
                                    tv_error_tel.setVisibility(View.GONE);
                                    btn_send_code.setClickable(true);
                                    btn_send_code.setBackground(getDrawable(R.drawable.login_btn_selector));
                                }else{
                                    tv_error_tel.setVisibility(View.GONE);
                                    btn_send_code.setClickable(true);
                                    btn_send_code.setBackground(getDrawable(R.drawable.login_btn_selector));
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is a field that keeps ticking until cancelled. Cancelling here stops pending
        // ticks and onFinish from touching the button of a destroyed activity.
        downTimer.cancel();
    }
}
