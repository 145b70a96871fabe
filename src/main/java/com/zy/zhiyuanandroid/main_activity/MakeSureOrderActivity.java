/*
 * Shows the confirmation screen for one order and takes payment for it. onCreate reads the order
 * number from the launching intent, binds the views, then posts the number with the stored
 * credentials to the confirmation endpoint. The parsed MakeSureOrder fills the screen and stays in
 * a field that the payment-method handlers and the submit handler read. Tapping balance, Alipay or
 * WeChat sets pay_type, and submitting posts to the order-pay endpoint. The reply then either
 * settles a balance payment, goes to the Alipay SDK on a worker thread whose result returns
 * through mHandler, or becomes a WeChat PayReq.
 */
package com.zy.zhiyuanandroid.main_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.zy.zhiyuanandroid.bean.MakeSureOrder;
import com.zy.zhiyuanandroid.bean.WXInfo;
import com.zy.zhiyuanandroid.mine_activity.LoginActivity;
import com.zy.zhiyuanandroid.mine_activity.OrderPaySuccessActivity;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the click listener for every tappable row, so one onClick dispatches on the
 * view id.
 */
public class MakeSureOrderActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout relative_back, relative_checkOrder, relative_balance, relative_aliPay, relative_weChat,
            relative_agreement, relative_sales, relative_endTime;
    private ImageView img_bottom_cpu, img_right_cpu;
    private LinearLayout linear_hide, linear_dataDisk, linear_submitOrder;
    /**
     * pay_type stays 0 until a method row is tapped, and submit refuses that state with a notice;
     * mix_pay is recomputed from the agreement row on every Alipay or WeChat submit.
     */
    private int pay_type = 0, mix_pay = 0;//支付方式 0 未 1 余额 2 网银支付 4微信支付 。 是否余额混合支付 0 未  1 是
    private TextView tv_orderNumber, tv_order_cpu, tv_order_ram, tv_order_systemDisk, tv_order_noDataDisk,
            tv_order_systemOperate, tv_order_ip, tv_order_width, tv_order_protect, tv_order_buyTime, tv_order_endTime,
            tv_order_buyCount, tv_balance_top, tv_totalPrice, tv_balanceBottom, tv_salesTitle;
    private CheckBox checkbox_agreement;
    /**
     * Order number from the launching intent; it is sent as "id" to the confirmation call, as
     * "order_number" to the pay call, and stored on MyApp before a WeChat payment.
     */
    private String order_number;
    /**
     * Null until the confirmation response is parsed; the payment-method handlers skip their work
     * while it or its order is still null.
     */
    private MakeSureOrder makeSureOrder;
    /**
     * The what-code the Alipay worker thread puts on its message so mHandler can tell the payment
     * result apart.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_sure_order);

        // The translucent status-bar flag exists only from API 19, so older devices keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.
                    FLAG_TRANSLUCENT_STATUS);
        }
        // If the extra is absent this is null, and that null is what both requests send.
        order_number = getIntent().getStringExtra("order_number");

        // initView must run first, because initData registers listeners on the fields it assigns
        // and the response callback writes into them.
        initView();
        initData();

    }

    private void initData() {
        relative_back.setOnClickListener(this);
        relative_checkOrder.setOnClickListener(this);
        linear_submitOrder.setOnClickListener(this);
        relative_balance.setOnClickListener(this);
        relative_aliPay.setOnClickListener(this);
        relative_weChat.setOnClickListener(this);


        // A uid of 0 means nobody is logged in, so the user is sent to LoginActivity. finish()
        // does not leave this method, so the confirmation request below is still sent.
        if (MyApp.getMyApp().getUid() == 0) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("beforePage", "Zidingyi");
            startActivity(intent);
            finish();
        }

        // Every request carries the stored uid, user name and password alongside the order id.
        Map<String, String> map = new HashMap<>();
        map.put("id",order_number);
        map.put("uid", (MyApp.getMyApp().getUid()) + "");
        map.put("userName", MyApp.getMyApp().getUserName());
        map.put("password", MyApp.getMyApp().getPassWord());



        // The call is asynchronous, so the activity is already shown and clickable before this
        // callback fills it in.
        NetUtils.getInstance().post(Constant.httpUrlAdmin + "dingDanQueRen", this, map, new NetUtils.XCallBack() {
            @Override
            public void onResponse(String result) {
                Gson gson = new Gson();
                makeSureOrder = gson.fromJson(result, MakeSureOrder.class);
                // Only status 1 fills the views; any other status, or an onFail, leaves the screen
                // as laid out and makeSureOrder's order decides whether the selection handlers
                // act.
                if (makeSureOrder.getStatus() == 1) {
                    // Up to four fraction digits with trailing zeros dropped: 12.50 shows as
                    // "12.5", 10.0 as "10", and 3.14159 rounds to "3.1416".
                    DecimalFormat df = new DecimalFormat("###.####");

                    tv_orderNumber.setText(makeSureOrder.get_order().getOrder_number());
                    tv_order_cpu.setText(makeSureOrder.get_order().getCpu_name());
                    tv_order_ram.setText(makeSureOrder.get_order().getRam_name());
                    tv_order_systemDisk.setText(makeSureOrder.get_order().getSystem_name());
                    // A non-null list hides the "no data disk" text, even when the list is empty
                    // and no rows are added; only a null list shows that text and hides the
                    // container.
                    if (makeSureOrder.get_order().getDataDisks() != null) {
                        tv_order_noDataDisk.setVisibility(View.GONE);
                        // One inflated row per disk is appended, so the container grows by the
                        // list size each time this response is handled.
                        for (int i = 0; i < makeSureOrder.get_order().getDataDisks().size(); i++) {
                            View view_show = LayoutInflater.from(MakeSureOrderActivity.this).
                                    inflate(R.layout.item_add_datadisk_top, null);
                            TextView tv_show = view_show.findViewById(R.id.tv_show);
                            tv_show.setTextColor(getResources().getColor(R.color.main_bottom_no_selected));
                            tv_show.setTextSize(14);
                            tv_show.setText(makeSureOrder.get_order().getDataDisks().get(i).getDataDiskName());
                            linear_dataDisk.addView(view_show);
                        }
                    } else {
                        linear_dataDisk.setVisibility(View.GONE);
                        tv_order_noDataDisk.setVisibility(View.VISIBLE);
                    }
                    tv_order_systemOperate.setText(makeSureOrder.get_order().getOpsystem_name());
                    tv_order_ip.setText(makeSureOrder.get_order().getIp_amount());
                    tv_order_width.setText(makeSureOrder.get_order().getWidth_name());
                    tv_order_protect.setText(makeSureOrder.get_order().getProtect_name());
                    // The month amount arrives as a string and is parsed to an int before
                    // Utils.get_month formats it; a non-numeric value throws here.
                    tv_order_buyTime.setText(Utils.get_month(Integer.parseInt(makeSureOrder.get_order().getMonth_amount())));
                    // The server may send the literal text "null" rather than a JSON null, so both
                    // forms hide the end-time row.
                    if (makeSureOrder.get_order().getEnd_time() != null &&
                            !makeSureOrder.get_order().getEnd_time().equals("null")) {
                        relative_endTime.setVisibility(View.VISIBLE);
                        tv_order_endTime.setText(makeSureOrder.get_order().getEnd_time());
                    } else {
                        relative_endTime.setVisibility(View.GONE);
                    }
                    tv_order_buyCount.setText(makeSureOrder.get_order().getAmount());

                    // The sales title is compared against the literal text "null" to decide
                    // whether the sales row is shown.
                    if (!makeSureOrder.get_sales_title().equals("null")) {
                        relative_sales.setVisibility(View.VISIBLE);
                        tv_salesTitle.setText(makeSureOrder.get_sales_title());
                    } else {
                        relative_sales.setVisibility(View.GONE);
                    }
                    // The same balance value fills both the top label and the bracketed label at
                    // the bottom, each formatted with df.
                    tv_balance_top.setText("￥" + df.format(makeSureOrder.get_order().getBalance_val()));
                    tv_totalPrice.setText("" + df.format(makeSureOrder.get_order().getPrice_total_val()));
                    tv_balanceBottom.setText("(￥" + df.format(makeSureOrder.get_order().getBalance_val()) + ")");
                }

            }

            @Override
            public void onFail(String result) {

            }
        });

    }

    /**
     * Binds every view by id; the fields stay null until this runs, so it must precede any
     * listener registration.
     */
    private void initView() {
        relative_back = (RelativeLayout) findViewById(R.id.relative_back);
        linear_dataDisk = (LinearLayout) findViewById(R.id.linear_dataDisk);
        relative_checkOrder = (RelativeLayout) findViewById(R.id.relative_checkOrder);
        img_bottom_cpu = (ImageView) findViewById(R.id.img_bottom_cpu);
        img_right_cpu = (ImageView) findViewById(R.id.img_right_cpu);
        linear_hide = (LinearLayout) findViewById(R.id.linear_hide);
        linear_submitOrder = (LinearLayout) findViewById(R.id.linear_submitOrder);
        relative_balance = (RelativeLayout) findViewById(R.id.relative_balance);
        relative_aliPay = (RelativeLayout) findViewById(R.id.relative_aliPay);
        relative_weChat = (RelativeLayout) findViewById(R.id.relative_weChat);
        tv_orderNumber = (TextView) findViewById(R.id.tv_orderNumber);
        tv_order_cpu = (TextView) findViewById(R.id.tv_order_cpu);
        tv_order_ram = (TextView) findViewById(R.id.tv_order_ram);
        tv_order_systemDisk = (TextView) findViewById(R.id.tv_order_systemDisk);
        tv_order_noDataDisk = (TextView) findViewById(R.id.tv_order_noDataDisk);
        tv_order_systemOperate = (TextView) findViewById(R.id.tv_order_systemOperate);
        tv_order_ip = (TextView) findViewById(R.id.tv_order_IP);
        tv_order_width = (TextView) findViewById(R.id.tv_order_width);
        tv_order_protect = (TextView) findViewById(R.id.tv_order_protect);
        tv_order_buyTime = (TextView) findViewById(R.id.tv_order_buyTime);
        tv_order_endTime = (TextView) findViewById(R.id.tv_order_endTime);
        tv_order_buyCount = (TextView) findViewById(R.id.tv_order_buyCount);
        tv_balance_top = (TextView) findViewById(R.id.tv_balance_top);
        tv_totalPrice = (TextView) findViewById(R.id.tv_totalPrice);
        tv_balanceBottom = (TextView) findViewById(R.id.tv_balanceBottom);
        relative_agreement = (RelativeLayout) findViewById(R.id.relative_agreement);
        relative_sales = (RelativeLayout) findViewById(R.id.relative_sales);
        tv_salesTitle = (TextView) findViewById(R.id.tv_salesTitle);
        relative_endTime = (RelativeLayout) findViewById(R.id.relative_endTime);
        checkbox_agreement = (CheckBox) findViewById(R.id.checkbox_agreement);
    }

    @Override
    public void onClick(View v) {
        // Each case matches one of the views given this listener in initData.
        switch (v.getId()) {
            case R.id.relative_back:
                MakeSureOrderActivity.this.finish();
                break;
            case R.id.relative_checkOrder:
                // The visibility of img_bottom_cpu is the only record of whether the details are
                // expanded. If it is visible, tapping collapses linear_hide and swaps to the
                // right-pointing icon; otherwise it expands.
                if (img_bottom_cpu.getVisibility() == View.VISIBLE) {
                    img_bottom_cpu.setVisibility(View.GONE);
                    img_right_cpu.setVisibility(View.VISIBLE);
                    linear_hide.setVisibility(View.GONE);
                } else {
                    img_bottom_cpu.setVisibility(View.VISIBLE);
                    img_right_cpu.setVisibility(View.GONE);
                    linear_hide.setVisibility(View.VISIBLE);

                }

                break;
            case R.id.relative_balance:       //点击了余额选择
                // Guards against taps that arrive before the confirmation response has set
                // makeSureOrder.
                if (makeSureOrder == null || makeSureOrder.get_order() == null) break;
                relative_balance.setBackground(getDrawable(R.drawable.pay_type_selected_shape));
                relative_aliPay.setBackground(getDrawable(R.drawable.login_input_shape));
                relative_weChat.setBackground(getDrawable(R.drawable.login_input_shape));
                pay_type = 1;

                // Partial-balance test: a balance of 30 against a total of 100 gives -70 with a
                // positive balance, so it holds. Because pay_type was just set to 1, this branch
                // hides the agreement row.
                if ((Double.parseDouble(makeSureOrder.get_user_balance())
                        - Double.parseDouble(makeSureOrder.get_order().getPrice_total())) < 0 &&
                        Double.parseDouble(makeSureOrder.get_user_balance()) > 0) {
                    if (pay_type != 1) {
                        relative_agreement.setVisibility(View.VISIBLE);
                    } else {
                        relative_agreement.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.relative_aliPay:   // 点击了网银支付
                if (makeSureOrder == null || makeSureOrder.get_order() == null) break;
                relative_balance.setBackground(getDrawable(R.drawable.login_input_shape));
                relative_aliPay.setBackground(getDrawable(R.drawable.pay_type_selected_shape));
                relative_weChat.setBackground(getDrawable(R.drawable.login_input_shape));
                pay_type = 2;

                // With a balance of 30 and a total of 100 the test holds and pay_type is 2, so the
                // agreement row is shown. A balance of 0 or of at least 100 leaves the row as it
                // was.
                if ((Double.parseDouble(makeSureOrder.get_user_balance())
                        - Double.parseDouble(makeSureOrder.get_order().getPrice_total())) < 0 &&
                        Double.parseDouble(makeSureOrder.get_user_balance()) > 0) {
                    if (pay_type != 1) {
                        relative_agreement.setVisibility(View.VISIBLE);
                    } else {
                        relative_agreement.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.relative_weChat:     //点击了微信支付
                if (makeSureOrder == null || makeSureOrder.get_order() == null) break;
                relative_balance.setBackground(getDrawable(R.drawable.login_input_shape));
                relative_aliPay.setBackground(getDrawable(R.drawable.login_input_shape));
                relative_weChat.setBackground(getDrawable(R.drawable.pay_type_selected_shape));
                pay_type = 4;

                // Same partial-balance test as for Alipay; with pay_type 4 a positive balance
                // below the total shows the agreement row.
                if ((Double.parseDouble(makeSureOrder.get_user_balance())
                        - Double.parseDouble(makeSureOrder.get_order().getPrice_total())) < 0 &&
                        Double.parseDouble(makeSureOrder.get_user_balance()) > 0) {
                    if (pay_type != 1) {
                        relative_agreement.setVisibility(View.VISIBLE);
                    } else {
                        relative_agreement.setVisibility(View.GONE);
                    }
                }
                break;


            case R.id.linear_submitOrder:       //点击了提交订单
                // Submit branches on the stored pay_type; 0 means no method row was tapped yet.
                if (pay_type == 0) {
                    Utils.show_NoticeDialog("请选择付款方式!",this);
                } else if (pay_type == 1) {//余额
                    //判断余额够不够付款
                    if ((Double.parseDouble(makeSureOrder.get_user_balance())
                            - Double.parseDouble(makeSureOrder.get_order().getPrice_total()))>=0) {       //余额支付
                        // Reached only when balance minus total is at least 0, e.g. balance 100
                        // and total 100 gives 0 and is paid from balance.
                        Map<String, String> payMap = new HashMap<>();
                        payMap.put("order_number", order_number);
                        payMap.put("pay_type", "1");
                        payMap.put("uid", (MyApp.getMyApp().getUid()) + "");
                        payMap.put("userName", MyApp.getMyApp().getUserName());
                        payMap.put("password", MyApp.getMyApp().getPassWord());


                        // Balance payment is settled by the server alone, so the reply is read as
                        // a JSON status rather than passed to an SDK.
                        NetUtils.getInstance().post(Constant.httpUrlAdmin + "orderPay", this, payMap, new NetUtils.XCallBack() {
                            @Override
                            public void onResponse(String result) {
                                try {
                                    JSONObject object = new JSONObject(result);
                                    // Status 1 opens PaySuccessActivity and -15 opens
                                    // PayFailedActivity; both are passed the order number from the
                                    // reply, which shadows the field.
                                    int status = object.getInt("status");
                                    if (status == 1) { //扣钱成功
                                        String order_number = object.getString("order_number");

                                        Intent intent = new Intent(MakeSureOrderActivity.this, PaySuccessActivity.class);
                                        intent.putExtra("order_number", order_number);
                                        startActivity(intent);
                                        finish();
                                    } else if (status == -15) {  //失败
                                        String order_number = object.getString("order_number");

                                        Intent intent = new Intent(MakeSureOrderActivity.this, PayFailedActivity.class);
                                        intent.putExtra("order_number", order_number);
                                        startActivity(intent);
                                        finish();

                                    } else {
                                        // Any other status shows the server's "log" text in a
                                        // failure dialog and closes this activity.
                                        String log = object.getString("log");
                                        Utils.show_failedDialog(log,MakeSureOrderActivity.this);
                                        MakeSureOrderActivity.this.finish();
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
                        // A balance below the total, e.g. 80 against 100, is refused here without
                        // a request.
                        Utils.show_NoticeDialog("余额不足，请选择其他付款方式!",this);
                    }

                } else if (pay_type == 2) {//网银
                    // mix_pay becomes 1 only when the agreement row is visible and its checkbox is
                    // ticked; a hidden row or an unticked box sends 0.
                    Map<String, String> payMap = new HashMap<>();
                    //是否余额混合网银支付
                    if (relative_agreement.getVisibility() == View.VISIBLE) {
                        if (checkbox_agreement.isChecked()) {
                            mix_pay = 1;
                        } else {
                            mix_pay = 0;
                        }
                    } else {
                        mix_pay = 0;
                    }

                    payMap.put("order_number", order_number);
                    payMap.put("pay_type", "2");
                    payMap.put("mix_pay", mix_pay + "");
                    payMap.put("uid", (MyApp.getMyApp().getUid()) + "");
                    payMap.put("userName", MyApp.getMyApp().getUserName());
                    payMap.put("password", MyApp.getMyApp().getPassWord());


                    // The reply body is the Alipay order string itself, not JSON, so it goes
                    // straight to pay().
                    NetUtils.getInstance().post(Constant.httpUrlAdmin + "orderPay", this, payMap, new NetUtils.XCallBack() {
                        @Override
                        public void onResponse(String result) {
                            if (!TextUtils.isEmpty(result)) {
                                // Strips every "amp;" so HTML-escaped ampersands become plain
                                // ones, e.g. "a=1&amp;b=2" becomes "a=1&b=2".
                                String res = result.replaceAll("amp;", "");
                                Log.d("tag", "res==" + res);
                                // An empty reply never reaches pay(), and nothing is shown to the
                                // user in that case.
                                pay(res);
                            }

                        }

                        @Override
                        public void onFail(String result) {

                        }
                    });
                } else if (pay_type == 4) {
                    //判断是否安装微信客户端
                    final IWXAPI mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
                    // The app id must be registered with the WeChat SDK before sendReq can hand a
                    // request to the WeChat app.
                    mWxApi.registerApp("YOUR_WX_APP_ID");
                    // This only shows a notice; execution continues and the pay request below is
                    // still sent.
                    if (!mWxApi.isWXAppInstalled()) {
                        Utils.show_NoticeDialog("请先安装微信客户端!",this);

                    }
                    // mix_pay follows the same rule as Alipay: 1 only with the agreement row
                    // visible and its box ticked.
                    Map<String, String> payMap = new HashMap<>();
                    //是否余额混合支付
                    if (relative_agreement.getVisibility() == View.VISIBLE) {
                        if (checkbox_agreement.isChecked()) {
                            mix_pay = 1;
                        } else {
                            mix_pay = 0;
                        }
                    } else {
                        mix_pay = 0;
                    }


                    payMap.put("order_number", order_number);
                    payMap.put("pay_type", "4");
                    payMap.put("mix_pay", mix_pay + "");
                    payMap.put("uid", (MyApp.getMyApp().getUid()) + "");
                    payMap.put("userName", MyApp.getMyApp().getUserName());
                    payMap.put("password", MyApp.getMyApp().getPassWord());

                    // Status 1 means the reply carries the prepay fields, parsed into WXInfo; any
                    // other status shows the "log" text and keeps the activity open.
                    NetUtils.getInstance().post(Constant.httpUrlAdmin + "orderPay", this, payMap, new NetUtils.XCallBack() {
                        @Override
                        public void onResponse(String result) {
                            try {
                                JSONObject object = new JSONObject(result);
                                int status = object.getInt("status");
                                if (status == 1) {
                                    Gson gson = new Gson();
                                    final WXInfo wxInfo = gson.fromJson(result, WXInfo.class);

                                    // Building and sending the PayReq runs on a new thread started
                                    // from this callback.
                                    Runnable payRunnable = new Runnable() {

                                        @Override
                                        public void run() {
                                            // Each PayReq field is copied from the server's
                                            // wx_pay_url object, and the timestamp is turned into
                                            // a string; only the partner id is set locally.
                                            PayReq request = new PayReq();
                                            request.appId = wxInfo.getWx_pay_url().getAppid();
                                            request.partnerId = "YOUR_WX_PARTNER_ID";
                                            request.prepayId = wxInfo.getWx_pay_url().getPrepayid();
                                            request.nonceStr = wxInfo.getWx_pay_url().getNoncestr();
                                            request.timeStamp = wxInfo.getWx_pay_url().getTimestamp() + "";
                                            request.packageValue = wxInfo.getWx_pay_url().getPackageX();
                                            request.sign = wxInfo.getWx_pay_url().getSign();
                                            // sendReq hands the request to the WeChat app; the
                                            // payment result does not come back through this
                                            // method.
                                            mWxApi.sendReq(request);
                                            // Diagnostic only: it prints checkArgs() and the local
                                            // time in seconds next to the server values, for
                                            // comparing a rejected request.
                                            Log.e("tagg", "prepayId==" + wxInfo.getWx_pay_url().getPrepayid() +
                                                    " checkArgs=" + request.checkArgs() +
                                                    "timeStamp==" + (System.currentTimeMillis() / 1000) +
                                                    " appId==" + wxInfo.getWx_pay_url().getAppid() +
                                                    " partnerId==YOUR_WX_PARTNER_ID packageValue==Sign=WXPay nonceStr==" + wxInfo.getWx_pay_url().getNoncestr() +
                                                    " sign==" + wxInfo.getWx_pay_url().getSign());

                                            // These values are stored on the shared MyApp
                                            // instance, so they outlive this activity once the
                                            // user is in the WeChat app.
                                            MyApp.getMyApp().setWXPayType(1);

                                            MyApp.getMyApp().setOreder_num(order_number);
                                            MyApp.getMyApp().setOut_Trade_num(wxInfo.getType_number_pay());
                                        }
                                    };

                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();

                                } else {
                                    // Unlike a failed balance payment, this failure leaves the
                                    // activity open so another method can be chosen.
                                    String log = object.getString("log");
                                    Utils.show_failedDialog(log,MakeSureOrderActivity.this);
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

    /**
     * Created with no looper argument while the activity is built, so handleMessage runs on the
     * main thread and may touch views and start activities.
     */
    private Handler mHandler = new Handler() {
        @SuppressLint("HandlerLeak")
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            // Only SDK_PAY_FLAG messages, posted by pay()'s worker thread, are handled; anything
            // else is ignored.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Log.d("tag", "msg:" + msg.obj);
                    // msg.obj is the raw string that PayTask.pay returned, parsed here into
                    // status, result and trade number.
                    AliPayResult payResult = new AliPayResult((String) msg.obj);
                    Log.d("tag", "result:" + payResult.getResult());
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    Utils.makeToast(resultInfo,MakeSureOrderActivity.this);
                    // The status is compared with its braces included, as AliPayResult returns it.
                    if (TextUtils.equals(resultStatus, "{9000}")) {

                        Log.d("tag", "支付成功");
                        // The trade number, the type 1 flag and this screen's order number are
                        // passed on so the success page knows which payment to report.
                        String out_trade_no = payResult.get_out_trade_no();
                        //跳转到“支付成功页面”   --支付接口通知，支付成功的处理
                        Intent intent = new Intent(MakeSureOrderActivity.this, OrderPaySuccessActivity.class);
                        intent.putExtra("out_trade_no", out_trade_no);
                        intent.putExtra("type", 1);
                        intent.putExtra("order_number", order_number);
                        startActivity(intent);
                        MakeSureOrderActivity.this.finish();

                    } else if(TextUtils.equals(resultStatus,"{6001}")){
                        // This branch and the failure branch only log, so the activity stays open
                        // and the user can submit again.
                        Log.d("tag", "支付取消");
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        Log.d("tag", "错误码：" + resultStatus);
                        // Every status other than the two checked above, including the pending one
                        // described above, lands here and is only logged.
                        Log.d("tag", "支付失败");
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付业务
     */
    private void pay(final String payInfo) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and reports
        // back through mHandler instead of touching views.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MakeSureOrderActivity.this);
                // The true argument asks the SDK to show its own loading indicator while it works.
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Posting to mHandler moves the result onto the main thread, where handleMessage
                // opens the success page or logs the outcome.
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        // A new thread is started for every Alipay submit, so tapping submit twice starts two
        // payment flows.
        payThread.start();
    }
}
