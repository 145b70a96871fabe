package com.zy.zhiyuanandroid.console_activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import com.zy.zhiyuanandroid.Constant;
import com.zy.zhiyuanandroid.MyApp;
import com.zy.zhiyuanandroid.NetUtils;
import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.Utils;
import com.zy.zhiyuanandroid.bean.AliPayResult;
import com.zy.zhiyuanandroid.bean.ServerDetail;
import com.zy.zhiyuanandroid.mine_activity.OrderPaySuccessActivity;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerDetailActivity extends AppCompatActivity  implements View.OnClickListener{

    private int aliasFocusFlag,descFocusFlag;

    private ServerDetail serverDetail;
    private String server_number;
    private EditText et_alias,et_desc,et_start_time,et_end_time;


    View.OnKeyListener onKey = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_UP) {
                InputMethodManager im = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                im.hideSoftInputFromWindow(ServerDetailActivity.this.getCurrentFocus()
                        .getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // 回车键按下时要执行的事件
                switch (v.getId()){
                    case R.id.et_alias:
                        Map<String,String> map = new HashMap<>();
                        map.put("server_id",serverDetail.get_server().getId());
                        map.put("uid",MyApp.getMyApp().getUid()+"");
                        map.put("server_nickname",et_alias.getText().toString().trim());
                        map.put("userName",MyApp.getMyApp().getUserName());
                        map.put("password",MyApp.getMyApp().getPassWord());
                        NetUtils.getInstance().get(Constant.httpUrlAdmin + "nicknameSave", ServerDetailActivity.this, map,new NetUtils.XCallBack() {
                            @Override
                            public void onResponse(String result) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    int status = jsonObject.getInt("status");
                                    if (status == 1){
                                        Utils.show_SuccessDialog("操作成功!",ServerDetailActivity.this);
                                        et_alias.setText(et_alias.getText().toString().trim());
                                    }else if (status  == 0){
                                        Utils.makeToast("信息有误!",ServerDetailActivity.this);
                                    }else if (status == -1){
                                        Utils.makeToast("该记录不存在!",ServerDetailActivity.this);
                                    }else if (status == 2){
                                        Utils.makeToast("操作失败!",ServerDetailActivity.this);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(String result) {

                            }
                        });
                        break;
                    case R.id.et_desc:
                        Map<String,String> map1 = new HashMap<>();
                        map1.put("server_id",serverDetail.get_server().getId());
                        map1.put("uid",MyApp.getMyApp().getUid()+"");
                        map1.put("desc",et_desc.getText().toString().trim());
                        map1.put("userName",MyApp.getMyApp().getUserName());
                        map1.put("password",MyApp.getMyApp().getPassWord());
                        NetUtils.getInstance().get(Constant.httpUrlAdmin + "descSave", ServerDetailActivity.this, map1,new NetUtils.XCallBack() {
                            @Override
                            public void onResponse(String result) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    int status = jsonObject.getInt("status");
                                    if (status == 1){
                                        Utils.show_SuccessDialog("操作成功!",ServerDetailActivity.this);
                                        et_desc.setText(et_desc.getText().toString().trim());
                                    }else if (status  == 0){
                                        Utils.makeToast("信息有误!",ServerDetailActivity.this);
                                    }else if (status == -1){
                                        Utils.makeToast("该记录不存在!",ServerDetailActivity.this);
                                    }else if (status == 2){
                                        Utils.makeToast("操作失败!",ServerDetailActivity.this);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(String result) {

                            }
                        });
                        break;
                    case R.id.et_start_time:
                        final Dialog dialog = new Dialog(ServerDetailActivity.this);
                        View view1 = LayoutInflater.from(ServerDetailActivity.this).inflate(R.layout.dialog_view, null);
                        ((TextView) view1.findViewById(R.id.tv_desc)).setText("无权限!");
                        TextView tv_cancle = (TextView) view1.findViewById(R.id.tv_cancle);
                        TextView tv_ok = (TextView) view1.findViewById(R.id.tv_ok);
                        tv_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setContentView(view1);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                        break;
                    case R.id.et_end_time:
                        final Dialog dialog1 = new Dialog(ServerDetailActivity.this);
                        View view2 = LayoutInflater.from(ServerDetailActivity.this).inflate(R.layout.dialog_view, null);
                        ((TextView) view2.findViewById(R.id.tv_desc)).setText("无权限!");
                        TextView tv_cancle1 = (TextView) view2.findViewById(R.id.tv_cancle);
                        TextView tv_ok1 = (TextView) view2.findViewById(R.id.tv_ok);
                        tv_cancle1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog1.dismiss();
                            }
                        });
                        tv_ok1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog1.dismiss();
                            }
                        });
                        dialog1.setContentView(view2);
                        dialog1.setCanceledOnTouchOutside(true);
                        dialog1.show();
                        break;
                }
            }
            return false;
        }
    };


    //处理支付结果
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    Log.d("tag","msg:"+msg);
                    Object obj = msg.obj;
                    AliPayResult payResult = new AliPayResult((String) obj);
                    Log.d("tag","payresult:"+payResult.toString());
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "{9000}")) {
                        Log.d("tag","支付成功");
                        String out_trade_no = payResult.get_out_trade_no();
                        Intent intent = new Intent(ServerDetailActivity.this, OrderPaySuccessActivity.class);
                        intent.putExtra("out_trade_no",out_trade_no);
                        intent.putExtra("type",4);
                        startActivity(intent);
                    } else if(TextUtils.equals(resultStatus, "{6001}")){
                    // 支付取消
                        Log.d("tag","支付取消");
                    }else {
                        Log.d("tag","错误码："+resultStatus);
                        Log.d("tag","支付失败");
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_detail);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        server_number = getIntent().getStringExtra("id");
        initView();
        initData();
    }

    public static Boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                Log.d("tag","22");
                return false;
            } else {
                Log.d("tag","111");
                if (aliasFocusFlag == 1){
                    //别名失去焦点
                    aliasFocusFlag = 0;
                    Log.d("tag","别名失去焦点");
                    if (et_alias.getVisibility()== View.VISIBLE){
                            Map<String,String> map = new HashMap<>();
                            map.put("server_id",serverDetail.get_server().getId());
                            map.put("uid",MyApp.getMyApp().getUid()+"");
                            map.put("server_nickname",et_alias.getText().toString().trim());
                            map.put("userName",MyApp.getMyApp().getUserName());
                            map.put("password",MyApp.getMyApp().getPassWord());
                            NetUtils.getInstance().get(Constant.httpUrlAdmin + "nicknameSave", ServerDetailActivity.this, map,new NetUtils.XCallBack() {
                                @Override
                                public void onResponse(String result) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        int status = jsonObject.getInt("status");
                                        if (status == 1){
                                            Utils.show_SuccessDialog("操作成功!",ServerDetailActivity.this);
                                            et_alias.setText(et_alias.getText().toString().trim());
                                        }else if (status  == 0){
                                            Utils.makeToast("信息有误!",ServerDetailActivity.this);
                                        }else if (status == -1){
                                            Utils.makeToast("该记录不存在!",ServerDetailActivity.this);
                                        }else if (status == 2){
                                            Utils.makeToast("操作失败!",ServerDetailActivity.this);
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
                }
                if (descFocusFlag == 1){
                    descFocusFlag = 0;
                    //备注失去焦点
                    Log.d("tag","备注失去焦点");
                    if (et_desc.getVisibility() == View.VISIBLE){
                            Map<String,String> map = new HashMap<>();
                            map.put("server_id",serverDetail.get_server().getId());
                            map.put("uid",MyApp.getMyApp().getUid()+"");
                            map.put("desc",et_desc.getText().toString().trim());
                            map.put("userName",MyApp.getMyApp().getUserName());
                            map.put("password",MyApp.getMyApp().getPassWord());
                            NetUtils.getInstance().get(Constant.httpUrlAdmin + "descSave", ServerDetailActivity.this, map,new NetUtils.XCallBack() {
                                @Override
                                public void onResponse(String result) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        int status = jsonObject.getInt("status");
                                        if (status == 1){
                                            Utils.show_SuccessDialog("操作成功!",ServerDetailActivity.this);
                                            et_desc.setText(et_desc.getText().toString().trim());
                                        }else if (status  == 0){
                                            Utils.makeToast("信息有误!",ServerDetailActivity.this);
                                        }else if (status == -1){
                                            Utils.makeToast("该记录不存在!",ServerDetailActivity.this);
                                        }else if (status == 2){
                                            Utils.makeToast("操作失败!",ServerDetailActivity.this);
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
                }
                //点击的不是输入框。隐藏键盘
                return true;
            }
        }
         //不能编辑的状态
        return false;
    }



    //这里重写dispatchTouchEvent是为了输入时点击空白处隐藏键盘，如果不是输入框而是文本框的话不需要重写此函数
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                if (ServerDetailActivity.hideInputMethod(this, v)) {
                    return true; //隐藏键盘时，其他控件不响应点击事件
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}
