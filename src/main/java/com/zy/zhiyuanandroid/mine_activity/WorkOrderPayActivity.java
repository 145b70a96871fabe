/*
 * Shows the payment screen for one work order and pays it from the account balance, Alipay or
 * WeChat. onCreate reads the order id and status from the intent, binds the views, then fetches
 * the order's price and the user's balance from payDetail into workOrderPay. Tapping a method row
 * stores its code in pay_type, and may reveal the mixed-payment agreement row when the balance is
 * positive but short. Submitting branches on pay_type and posts to workPay. The Alipay result
 * comes back from a worker thread through mHandler, and WeChat is handed a PayReq built from the
 * server reply.
 */
package com.zy.zhiyuanandroid.mine_activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zy.zhiyuanandroid.Constant;
import com.zy.zhiyuanandroid.MyApp;
import com.zy.zhiyuanandroid.NetUtils;
import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.Utils;
import com.zy.zhiyuanandroid.bean.AliPayResult;
import com.zy.zhiyuanandroid.bean.WXInfo;
import com.zy.zhiyuanandroid.bean.WorkOrderPay;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the click listener for every tappable row, so all taps are dispatched by view id
 * in onClick.
 */
public class WorkOrderPayActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout relative_back;
    //提交订单
    private LinearLayout linear_submitOrder;
    /**
     * The three method rows get a highlighted background when chosen, and the agreement row is
     * shown only for a partial-balance case.
     */
    private RelativeLayout relative_balance, relative_aliPay, relative_weChat, relative_agreement;
    //工单号
    private TextView tv_workOrderNum;
    //总价
    private TextView tv_totalPrice;
    //用户余额
    private TextView tv_balance_top, tv_balance_bottom;
    //付款方式
    private int pay_type;
    //工单实例化
    private WorkOrderPay workOrderPay;
    /**
     * The order id from the intent is sent as "id" to payDetail and as "work_number" to workPay.
     */
    private String order_id;
    /**
     * The incoming status is only forwarded to the detail screen when a balance payment answers
     * with -15.
     */
    private String status;
    //勾选是否同意混合付款的复选框
    private CheckBox checkbox_agreement;
    /**
     * This is 1 only when the agreement row is visible and its checkbox is ticked at submit time.
     * It is recomputed on every Alipay or WeChat submit.
     */
    private int mix_pay=0;

    /**
     * This is the message code the Alipay worker thread uses to hand its result to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs on the UI thread and may show toasts and start activities.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Log.d("tag", "msg:" + msg);
                    // The raw string returned by PayTask.pay is split into result text, status and
                    // trade number by AliPayResult.
                    AliPayResult payResult = new AliPayResult((String) msg.obj);
                    Log.d("tag", "payresult:" + payResult.toString());
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    //将返回结果提示
                    Utils.makeToast(resultInfo,
                            WorkOrderPayActivity.this);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "{9000}")) {
                        Log.d("tag", "支付成功");
                        // On success the trade number, type 2 and the order id go to the success
                        // screen, and this screen closes so Back cannot reach a paid order.
                        String out_trade_no = payResult.get_out_trade_no();
                        Intent intent = new Intent(WorkOrderPayActivity.this, OrderPaySuccessActivity.class);
                        intent.putExtra("out_trade_no", out_trade_no);
                        intent.putExtra("type", 2);
                        intent.putExtra("order_id", order_id);
                        startActivity(intent);
                        finish();
                    } else if(TextUtils.equals(resultStatus, "{6001}")){
                        //支付取消，留在页面
                        Log.d("tag","支付取消");
                    }else {
                        // Any other code is only logged, so the user stays here and may pick a
                        // method and submit again.
                        Log.d("tag", "错误码：" + resultStatus);
                        Log.d("tag", "支付失败");

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_order_pay);
        // Translucent status bars exist from KITKAT on, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // getStringExtra returns null for a missing extra, so a missing order id is sent as a null
        // "id" value.
        Intent intent = getIntent();
        //传过来的订单号
        order_id = intent.getStringExtra("order_id");
        status = intent.getStringExtra("status");
        // initView must run first because initData attaches listeners to the views it finds.
        initView();
        initData();
    }

    private void initData() {
        relative_back.setOnClickListener(this);
        linear_submitOrder.setOnClickListener(this);
        relative_balance.setOnClickListener(this);
        relative_aliPay.setOnClickListener(this);
        relative_weChat.setOnClickListener(this);
        // This pattern keeps up to four decimals and drops trailing zeros. For example 100.0 shows
        // as "100", 12.50 as "12.5" and 3.14159 as "3.1416".
        final DecimalFormat df = new DecimalFormat("###.####");
        //请求网络，查询订单详情
        Map<String, String> map = new HashMap<>();
        // The request carries the order id plus the logged-in user's uid, name and password from
        // MyApp.
        map.put("id", order_id);
        MyApp myApp = MyApp.getMyApp();
        map.put("uid", "" + myApp.getUid());
        map.put("userName", myApp.getUserName());
        map.put("password", myApp.getPassWord());
        NetUtils netUtils = NetUtils.getInstance();
        // Until this response arrives workOrderPay stays null, and the method-row clicks guard
        // against that by doing nothing.
        netUtils.get(Constant.httpUrlAdmin + "payDetail", this, map, new NetUtils.XCallBack() {
            @Override
            public void onResponse(String result) {
                Gson gson = new Gson();
                // The whole reply is parsed into workOrderPay, and its status field picks one of
                // four outcomes. Other values leave the screen unchanged.
                workOrderPay = gson.fromJson(result, WorkOrderPay.class);
                //业务返回的结果的status
                if (workOrderPay.getStatus() == 1) {
                    //展示工单数据
                    tv_workOrderNum.setText(workOrderPay.get_order().getWork_number());
                    //总价
                    tv_totalPrice.setText("￥" + df.format(Double.parseDouble(workOrderPay.get_order().getPrice_total())));
                    //用户余额
                    tv_balance_top.setText("￥" + df.format(Double.parseDouble(workOrderPay.get_user_balance())));
                    // Both balance labels show the same formatted number, the lower one in
                    // parentheses. A balance of "20.5" becomes "￥20.5" and "(￥20.5)". A
                    // non-numeric or null value makes Double.parseDouble throw.
                    tv_balance_bottom.setText("(￥" + df.format(Double.parseDouble(workOrderPay.get_user_balance())) + ")");
                } else if (workOrderPay.getStatus() == 0) {
                    Utils.show_failedDialog("付款失败!", WorkOrderPayActivity.this);
                } else if (workOrderPay.getStatus() == -1) {
                    Utils.show_failedDialog("该工单不存在!", WorkOrderPayActivity.this);
                } else if (workOrderPay.getStatus() == -2) {
                    // A -2 status closes the screen without any message.
                    finish();
                }
            }

            // A failed request is ignored, so the labels stay empty and no method row can be
            // selected.
            @Override
            public void onFail(String result) {

            }
        });
    }

    private void initView() {
        relative_back = (RelativeLayout) findViewById(R.id.relative_back);
        linear_submitOrder = (LinearLayout) findViewById(R.id.linear_submitOrder);
        relative_balance = (RelativeLayout) findViewById(R.id.relative_balance);
        relative_aliPay = (RelativeLayout) findViewById(R.id.relative_aliPay);
        relative_weChat = (RelativeLayout) findViewById(R.id.relative_weChat);
        tv_workOrderNum = (TextView) findViewById(R.id.tv_workOrderNum);
        tv_totalPrice = (TextView) findViewById(R.id.tv_totalPrice);
        tv_balance_top = (TextView) findViewById(R.id.tv_balance_top);
        tv_balance_bottom = (TextView) findViewById(R.id.tv_balance_bottom);
        relative_agreement = (RelativeLayout) findViewById(R.id.relative_agreement);
        checkbox_agreement = (CheckBox) findViewById(R.id.checkbox_agreement);
    }

    @Override
    public void onClick(View v) {
        // Submitting uses the pay_type last set by a method row. 0 means none was chosen, 1 is
        // balance, 2 is Alipay and 4 is WeChat.
        switch (v.getId()) {
            case R.id.relative_back:
                finish();
                break;
            case R.id.linear_submitOrder:
                //判断用户是否选择了付款方式
                if (pay_type == 0) {
                    Utils.show_NoticeDialog("请选择付款方式!", WorkOrderPayActivity.this);
                } else if (pay_type == 1) {
                    // A balance payment is sent only when balance minus total is not negative. A
                    // balance of 100 against a total of 80 passes, while 50 against 80 gives -30
                    // and shows the insufficient-balance notice.
                    if (Double.parseDouble(workOrderPay.get_user_balance()) - Double.parseDouble(workOrderPay.get_order().getPrice_total()) >= 0) {
                        Map<String, String> payMap = new HashMap<String, String>();
                        payMap.put("work_number", order_id);
                        payMap.put("pay_type", "1");
                        MyApp myapp = MyApp.getMyApp();
                        payMap.put("uid", "" + myapp.getUid());
                        payMap.put("userName", myapp.getUserName());
                        payMap.put("password", myapp.getPassWord());
                        NetUtils netUtils = NetUtils.getInstance();
                        // The server reply is a JSON object whose "status" picks success, -15 or a
                        // failure with a "log" message.
                        netUtils.post(Constant.httpUrlAdmin + "workPay", this, payMap, new NetUtils.XCallBack() {
                            @Override
                            public void onResponse(String result) {
                                try {
                                    JSONObject object = new JSONObject(result);
                                    int status = object.getInt("status");
                                    // On success the detail screen opens with the order number
                                    // from the reply and status "1".
                                    if (status == 1) {
                                        Utils.show_SuccessDialog("支付成功!", WorkOrderPayActivity.this);
                                        String order_number = object.getString("work_number");
                                        Intent intent = new Intent(WorkOrderPayActivity.this, WorkorderDetailActivity.class);
                                        intent.putExtra("order_id", order_number);
                                        intent.putExtra("status", "1");
                                        startActivity(intent);
                                        finish();
                                    }
                                    else if (status==-15){
                                        // A -15 reply reopens the detail screen with the status
                                        // this screen was started with, not "1".
                                        Utils.show_SuccessDialog("支付失败!", WorkOrderPayActivity.this);
                                        String order_number = object.getString("work_number");
                                        Intent intent = new Intent(WorkOrderPayActivity.this, WorkorderDetailActivity.class);
                                        intent.putExtra("order_id", order_number);
                                        intent.putExtra("status", WorkOrderPayActivity.this.status);
                                        startActivity(intent);
                                        finish();
                                    }else {
                                        // Any other status shows the server's "log" text and
                                        // closes this screen.
                                        String log = object.getString("log");
                                        Utils.show_failedDialog(log, WorkOrderPayActivity.this);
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
                    } else {
                        Utils.show_NoticeDialog("余额不足，请选择其他付款方式!", WorkOrderPayActivity.this);
                    }

                } else if (pay_type == 2) {
                    //支付宝支付
                    Map<String, String> payMap = new HashMap<>();
                    // Mixed payment is requested only if the agreement row is on screen and
                    // ticked. A hidden row always sends 0, even if the box was ticked earlier.
                    if (relative_agreement.getVisibility()==View.VISIBLE){
                        if (checkbox_agreement.isChecked()){
                            mix_pay=1;
                        }else {
                            mix_pay=0;
                        }
                    }else {
                        mix_pay=0;
                    }
                    payMap.put("work_number", order_id);
                    payMap.put("pay_type", "2");
                    MyApp myapp = MyApp.getMyApp();
                    payMap.put("uid", "" + myapp.getUid());
                    payMap.put("mix_pay",""+mix_pay);
                    payMap.put("userName", myapp.getUserName());
                    payMap.put("password", myapp.getPassWord());
                    NetUtils netUtils = NetUtils.getInstance();
                    netUtils.post(Constant.httpUrlAdmin + "workPay", this, payMap, new NetUtils.XCallBack() {
                        @Override
                        public void onResponse(String result) {
                            // An empty reply is dropped. Otherwise the body is used as the Alipay
                            // order string.
                            if (!TextUtils.isEmpty(result)) {
                                //去掉返回结果中转义出来的 amp;，还原成 &
                                String res = result.replaceAll("amp;", "");
                                pay(res);
                            }
                        }

                        @Override
                        public void onFail(String result) {

                        }
                    });
                } else if (pay_type == 4) {
                    // The API object is created and registered before the install check. The check
                    // shows a notice but does not stop the request that follows.
                    final IWXAPI mWxApi = WXAPIFactory.createWXAPI(WorkOrderPayActivity.this, "YOUR_WX_APP_ID",true);
                    mWxApi.registerApp("YOUR_WX_APP_ID");
                    if (!mWxApi.isWXAppInstalled()) {
                        Utils.show_NoticeDialog("请先安装微信客户端!",WorkOrderPayActivity.this);
                    }
                    // The request has the same shape as the Alipay one, with pay_type "4".
                    Map<String, String> payMap = new HashMap<String, String>();
                    if (relative_agreement.getVisibility()==View.VISIBLE){
                        if (checkbox_agreement.isChecked()){
                            mix_pay=1;
                        }else {
                            mix_pay=0;
                        }
                    }else {
                        mix_pay=0;
                    }
                    payMap.put("work_number", order_id);
                    payMap.put("pay_type", "4");
                    MyApp myapp = MyApp.getMyApp();
                    payMap.put("uid", "" + myapp.getUid());
                    payMap.put("mix_pay", ""+mix_pay);
                    payMap.put("userName", myapp.getUserName());
                    payMap.put("password", myapp.getPassWord());
                    NetUtils netUtils = NetUtils.getInstance();
                    // A status of 1 means the reply also holds the WeChat prepay fields read
                    // below.
                    netUtils.post(Constant.httpUrlAdmin + "workPay", this, payMap, new NetUtils.XCallBack() {
                        @Override
                        public void onResponse(String result) {
                            try {
                                JSONObject object = new JSONObject(result);
                                int status = object.getInt("status");
                                if (status == 1) {
                                    Gson gson = new Gson();
                                    // The same JSON text is parsed again into WXInfo to reach the
                                    // nested wx_pay_url block and the type_number_pay value.
                                    final WXInfo wxInfo = gson.fromJson(result, WXInfo.class);
                                    Runnable payRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            // Each PayReq field is copied from the server's prepay
                                            // data. Only partnerId is a literal here.
                                            PayReq request = new PayReq();
                                            request.appId = wxInfo.getWx_pay_url().getAppid();
                                            request.partnerId ="YOUR_WX_PARTNER_ID";
                                            request.prepayId = wxInfo.getWx_pay_url().getPrepayid();
                                            request.nonceStr = wxInfo.getWx_pay_url().getNoncestr();
                                            // Concatenating with "" turns the numeric timestamp
                                            // into the String that PayReq.timeStamp expects.
                                            request.timeStamp = ""+wxInfo.getWx_pay_url().getTimestamp();
                                            request.packageValue = wxInfo.getWx_pay_url().getPackageX();
                                            request.sign =wxInfo.getWx_pay_url().getSign();
                                            mWxApi.sendReq(request);
                                            // After sending the request, payment type 2, the order
                                            // id and the trade number are recorded on the shared
                                            // MyApp instance.
                                            MyApp.getMyApp().setWXPayType(2);
                                            MyApp.getMyApp().setOreder_num(order_id);
                                            MyApp.getMyApp().setOut_Trade_num(wxInfo.getType_number_pay());
                                        }
                                    };
                                    // The WeChat request is sent from a new thread, and this
                                    // screen does not close.
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                }
                                else {
                                    String log = object.getString("log");
                                    Utils.show_failedDialog(log, WorkOrderPayActivity.this);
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
            case R.id.relative_balance:
                // This guard keeps a row tap from reaching parseDouble before payDetail has filled
                // workOrderPay.
                if (workOrderPay == null || workOrderPay.get_order() == null) break;
                //余额支付
                relative_balance.setBackground(getDrawable(R.drawable.pay_type_selected_shape));
                relative_aliPay.setBackground(getDrawable(R.drawable.login_input_shape));
                relative_weChat.setBackground(getDrawable(R.drawable.login_input_shape));
                // pay_type is set to 1 before the test, so the inner check always takes the else
                // branch and hides the agreement row for balance payment. If the balance covers
                // the total, the row's visibility is left as it was.
                pay_type = 1;
                if (Double.parseDouble(workOrderPay.get_user_balance()) - Double.parseDouble(workOrderPay.get_order().getPrice_total()) < 0&&Double.parseDouble(workOrderPay.get_user_balance())>0) {
                    if (pay_type != 1) {
                        relative_agreement.setVisibility(View.VISIBLE);
                    }else {
                        relative_agreement.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.relative_aliPay:
                if (workOrderPay == null || workOrderPay.get_order() == null) break;
                //支付宝支付
                relative_balance.setBackground(getDrawable(R.drawable.login_input_shape));
                relative_aliPay.setBackground(getDrawable(R.drawable.pay_type_selected_shape));
                relative_weChat.setBackground(getDrawable(R.drawable.login_input_shape));
                // Here pay_type is 2, so a positive balance below the total shows the agreement. A
                // balance of 30 against a total of 80 gives -30 < 0 and 30 > 0, so the row
                // appears, while a balance of 0 leaves it as it was.
                pay_type = 2;
                if (Double.parseDouble(workOrderPay.get_user_balance()) - Double.parseDouble(workOrderPay.get_order().getPrice_total()) < 0&&Double.parseDouble(workOrderPay.get_user_balance())>0) {
                    if (pay_type != 1) {
                        relative_agreement.setVisibility(View.VISIBLE);
                    }else {
                        relative_agreement.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.relative_weChat:
                if (workOrderPay == null || workOrderPay.get_order() == null) break;
                //微信支付
                relative_balance.setBackground(getDrawable(R.drawable.login_input_shape));
                relative_aliPay.setBackground(getDrawable(R.drawable.login_input_shape));
                relative_weChat.setBackground(getDrawable(R.drawable.pay_type_selected_shape));
                // The WeChat row follows the same rule as Alipay, with pay_type 4.
                pay_type = 4;
                if (Double.parseDouble(workOrderPay.get_user_balance()) - Double.parseDouble(workOrderPay.get_order().getPrice_total()) < 0&&Double.parseDouble(workOrderPay.get_user_balance())>0) {
                    if (pay_type != 1) {
                        relative_agreement.setVisibility(View.VISIBLE);
                    } else {
                        relative_agreement.setVisibility(View.GONE);
                    }
                }
                break;

        }
    }

    /**
     * Starts Alipay with the order string and reports the outcome through mHandler.
     */
    private void pay(final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask aliPay = new PayTask(WorkOrderPayActivity.this);
                // PayTask.pay blocks until the user finishes or cancels in Alipay, which is why it
                // runs on a separate thread and not on the UI thread.
                String result = aliPay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result string rides in msg.obj under SDK_PAY_FLAG, and handleMessage casts
                // it back to String.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
