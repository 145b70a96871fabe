/*
 * Confirms a payment result by polling the server, then lets the user open the screen for what was
 * paid for. onCreate reads the order identifiers and a type code from the launching Intent, wires
 * the detail button, and starts a Timer whose ticks are forwarded to mHandler. Each tick posts a
 * getPayStatus request for out_trade_no. A status of 1 reveals the button and image and stops the
 * timer, while any other status only updates the message and leaves polling running. onDestroy
 * cancels the same timer.
 */
package com.zy.zhiyuanandroid.mine_activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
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

public class OrderPaySuccessActivity extends AppCompatActivity {
    private TextView tv_success, tv_toCheckOrder, tv_backToIndex;
    private ImageView img_success;
    private RelativeLayout relative_gone;
    /**
     * out_trade_no is what each status poll sends; order_number and order_id are only passed on to
     * the detail screens for types 1 and 2.
     */
    private String out_trade_no,order_number,order_id;
    /**
     * Selects the click destination: 1 order detail, 2 work order detail, 3 server detail, 4 just
     * close; the -1 default matches no branch, so the button then does nothing.
     */
    private int type;
    private Timer timer;

    /**
     * Read only when type is 3; 1 picks ServerDetailActivity, 2 picks ServerDetailSpecialActivity,
     * and any other value leaves the click with no effect.
     */
    private int server_type;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay_success);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        Intent intent=getIntent();
        out_trade_no=intent.getStringExtra("out_trade_no");
        order_number=intent.getStringExtra("order_number");
        order_id=intent.getStringExtra("order_id");
        type=intent.getIntExtra("type",-1);

        if (type==3){
            server_type=intent.getIntExtra("server_type",-1);
            id=intent.getStringExtra("id");
        }

        tv_toCheckOrder=(TextView)findViewById(R.id.tv_toCheckOrder);
        img_success=(ImageView)findViewById(R.id.img_success);
        tv_backToIndex=(TextView)findViewById(R.id.tv_backToIndex);
        // Placeholder message shown until a status response replaces it.
        tv_backToIndex.setText("正在确认支付结果...");
        tv_toCheckOrder.setOnClickListener(new View.OnClickListener() {  //查看详情
            @Override
            public void onClick(View v) {
                // Each branch starts its target screen and finishes this one, so pressing back
                // from the detail screen does not return to the payment result.
                if (type==1){   //跳转到订单详情
                    Intent intent = new Intent(OrderPaySuccessActivity.this, OrderDetailActivity.class);
                    intent.putExtra("order_number",order_number);  //传递订单号
                    startActivity(intent);
                    finish();
                }
                if (type==2){  //工单详情
                    Intent intent1=new Intent(OrderPaySuccessActivity.this, WorkorderDetailActivity.class);
                    intent1.putExtra("order_id", order_id);
                    startActivity(intent1);
                    finish();
                }
                if (type==3){      //跳转到两种类型服务器的详情
                    if (server_type==1){
                        Intent intent1=new Intent(OrderPaySuccessActivity.this, ServerDetailActivity.class);
                        intent1.putExtra("id", id);
                        startActivity(intent1);
                        finish();
                    }else if (server_type==2){
                        Intent intent1=new Intent(OrderPaySuccessActivity.this, ServerDetailSpecialActivity.class);
                        intent1.putExtra("id", id);
                        startActivity(intent1);
                        finish();
                    }
                }
                if (type==4){  //关闭页面
                    finish();
                }
            }
        });
        // Poll the payment status every 3 seconds after a 1 second delay
        timer=new Timer();
        // TimerTask runs on the Timer's own background thread, so it only sends a message;
        // mHandler, built with the no-argument constructor while the activity is constructed,
        // handles it on the main looper, where views may be touched.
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

                // The stored credentials are sent again with every poll; uid is turned into text
                // by string concatenation.
                final Map<String, String> map1=new HashMap<String, String>();
                map1.put("order_number",out_trade_no);
                map1.put("uid",MyApp.getMyApp().getUid()+"");
                map1.put("userName",MyApp.getMyApp().getUserName());
                map1.put("password",MyApp.getMyApp().getPassWord());
                NetUtils.getInstance().postChat(Constant.httpUrlAdmin + "getPayStatus", OrderPaySuccessActivity.this,map1,new NetUtils.XCallBack() {
                    @Override
                    public void onResponse(String result) {
                        try {
                            JSONObject object=new JSONObject(result);
                            int status=object.getInt("status");
                            // Status 1 is final: cancelling the timer stops further ticks, so the
                            // success view is not overwritten. Status 0 and any other value keep
                            // the timer running, so a later tick can still switch the screen to
                            // success.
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
                                String log=object.getString("log");
                                Utils.makeToast(log,OrderPaySuccessActivity.this);
                                tv_backToIndex.setText("付款失败:"+log+"!");
                            }


                        } catch (JSONException e) {
                            // Unparsable responses are only printed; polling goes on with the next
                            // tick.
                            e.printStackTrace();
                        }
                    }
                    // Network failures are ignored; the next timer tick simply sends the request
                    // again.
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
        // Stops polling once the activity is gone; calling cancel again after a status-1 cancel
        // has no further effect.
        timer.cancel();
    }
}
