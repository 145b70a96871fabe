/*
 * Confirms a payment result by polling the server, for a flow where the order data comes from the
 * MyApp singleton instead of the Intent. Only out_trade_no is read from the Intent; the type code
 * and the order number used by every destination come from MyApp. A Timer forwards ticks to
 * mHandler, which posts getPayStatus each time until a status of 1 reveals the detail button and
 * stops the timer. For type 3 the click first asks getServerType which of the two server detail
 * screens to open. onDestroy cancels the timer.
 */
package com.zy.zhiyuanandroid.mine_activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zy.zhiyuanandroid.Constant;
import com.zy.zhiyuanandroid.MyApp;
import com.zy.zhiyuanandroid.NetUtils;
import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.Utils;
import com.zy.zhiyuanandroid.console_activity.ServerDetailActivity;
import com.zy.zhiyuanandroid.console_activity.ServerDetailSpecialActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayWXSuccessActivity extends AppCompatActivity {
    private TextView tv_success, tv_toCheckOrder, tv_backToIndex;
    private ImageView img_success;
    private RelativeLayout relative_gone;
    /**
     * The only Intent extra used; it is the order number sent in every status poll.
     */
    private String out_trade_no;
    private int type;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay_wxsuccess);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        tv_toCheckOrder=(TextView)findViewById(R.id.tv_toCheckOrder);
        img_success=(ImageView)findViewById(R.id.img_success);
        tv_backToIndex=(TextView)findViewById(R.id.tv_backToIndex);
        tv_backToIndex.setText("正在确认支付结果...");
        out_trade_no=getIntent().getStringExtra("out_trade_no");
        Log.d("tag","out_trade_no=="+out_trade_no);
        // Taken from MyApp, so it reflects whatever was stored there before this screen opened; 1
        // to 4 choose the click destination, and any other value makes the button do nothing.
        type= MyApp.getMyApp().getWXPayType();

        tv_toCheckOrder.setOnClickListener(new View.OnClickListener() {  //查看详情
            @Override
            public void onClick(View v) {
                if (type==1){
                    Intent intent = new Intent(OrderPayWXSuccessActivity.this, OrderDetailActivity.class);
                    // Every destination uses MyApp's order number: sent as order_number here, as
                    // order_id for type 2 and as id for type 3.
                    intent.putExtra("order_number", MyApp.getMyApp().getOrder_num());  //传递订单号
                    startActivity(intent);
                    finish();
                }
                if (type==2){
                    Intent intent1=new Intent(OrderPayWXSuccessActivity.this, WorkorderDetailActivity.class);
                    intent1.putExtra("order_id", MyApp.getMyApp().getOrder_num());
                    startActivity(intent1);
                    finish();
                }
                if (type==3){      //跳转到两种类型服务器的详情
                    // The server kind is not known on this screen, so it is fetched before
                    // navigating; this activity stays open until that response arrives.
                    Map<String, String> map_type=new HashMap<String, String>();
                    map_type.put("id",MyApp.getMyApp().getOrder_num());
                    map_type.put("userName",MyApp.getMyApp().getUserName());
                    map_type.put("password",MyApp.getMyApp().getPassWord());
                    NetUtils.getInstance().get(Constant.httpUrlAdmin + "getServerType", OrderPayWXSuccessActivity.this, map_type, new NetUtils.XCallBack() {
                        @Override
                        public void onResponse(String result) {
                            try {
                                JSONObject jsonObject=new JSONObject(result);
                                // A status other than 1 leads to no navigation and no message, so
                                // the user can only tap again.
                                if (jsonObject.getInt("status")==1){
                                    // The type is compared as a string: exactly "1" opens
                                    // ServerDetailActivity, and any other value, for example "2",
                                    // opens ServerDetailSpecialActivity. A missing type key throws
                                    // JSONException and nothing opens.
                                    if (jsonObject.getString("type").equals("1")){
                                        Intent intent1=new Intent(OrderPayWXSuccessActivity.this, ServerDetailActivity.class);
                                        intent1.putExtra("id", MyApp.getMyApp().getOrder_num());
                                        startActivity(intent1);
                                        finish();
                                    }else {
                                        Intent intent1=new Intent(OrderPayWXSuccessActivity.this, ServerDetailSpecialActivity.class);
                                        intent1.putExtra("id", MyApp.getMyApp().getOrder_num());
                                        startActivity(intent1);
                                        finish();
                                    }

                                }
                            } catch (JSONException e) {
                                // Bad JSON or missing keys are only printed, leaving the user on
                                // this screen.
                                e.printStackTrace();
                            }
                        }

                        // Request failures are ignored, so the tap has no visible effect.
                        @Override
                        public void onFail(String result) {

                        }
                    });
                }
                if (type==4){  //关闭页面
                    finish();
                }
            }
        });
        // Poll the payment status every 3 seconds after a 1 second delay
        timer=new Timer();
        // TimerTask runs on the Timer's background thread, so it only sends a message; mHandler,
        // created with the no-argument constructor during activity construction, handles it on the
        // main looper where the views can be updated.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 0;
                mHandler.sendMessage(message);
            }
        },1000,3000);

    }
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==0){
                // The stored credentials are sent again on every poll; uid becomes text through
                // string concatenation.
                final Map<String, String> map1=new HashMap<String, String>();
                map1.put("order_number",out_trade_no);  //传递订单号
                map1.put("uid",MyApp.getMyApp().getUid()+"");
                map1.put("userName",MyApp.getMyApp().getUserName());
                map1.put("password",MyApp.getMyApp().getPassWord());
                NetUtils.getInstance().postChat(Constant.httpUrlAdmin + "getPayStatus", OrderPayWXSuccessActivity.this,map1,new NetUtils.XCallBack() {
                    @Override
                    public void onResponse(String result) {
                        try {
                            JSONObject object=new JSONObject(result);
                            int status=object.getInt("status");
                            // Status 1 is final: cancelling the timer stops further ticks, so the
                            // success view stays. Status 0 and any other value keep polling, so a
                            // later tick can still report success.
                            if (status==1){
                                tv_toCheckOrder.setVisibility(View.VISIBLE);
                                img_success.setVisibility(View.VISIBLE);
                                tv_backToIndex.setText("恭喜您支付成功!");
                                timer.cancel();
                            }else if (status==0){
                                tv_toCheckOrder.setVisibility(View.GONE);
                                img_success.setVisibility(View.GONE);
                                tv_backToIndex.setText("付款失败!");
                            }else {
                                // Any other status is expected to include a log field; without it
                                // getString throws JSONException, which is caught below and leaves
                                // the message as it was.
                                String log=object.getString("log");
                                Utils.makeToast(log,OrderPayWXSuccessActivity.this);
                                tv_backToIndex.setText("付款失败:"+log+"!");
                            }


                        } catch (JSONException e) {
                            // Unparsable responses are only printed; the next tick polls again.
                            e.printStackTrace();
                        }
                    }

                    // Network failures are ignored; the timer keeps retrying.
                    @Override
                    public void onFail(String result) {

                    }
                });
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling once the activity is destroyed; a second cancel after the status-1 cancel
        // has no further effect.
        timer.cancel();
    }
}
