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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.zy.zhiyuanandroid.Constant;
import com.zy.zhiyuanandroid.MyApp;
import com.zy.zhiyuanandroid.NetUtils;
import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.Utils;
import com.zy.zhiyuanandroid.bean.AliPayResult;
import com.zy.zhiyuanandroid.bean.ImgServerDetail;
import com.zy.zhiyuanandroid.bean.ServerDetail;
import com.zy.zhiyuanandroid.console_adapter.ServerDetail_WorkOrderAdapter;
import com.zy.zhiyuanandroid.mine_activity.OrderPaySuccessActivity;
import com.zy.zhiyuanandroid.view.ListViewForScrollView;
import com.zy.zhiyuanandroid.view.SpinerPopWindow;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class ServerDetailSpecialActivity extends AppCompatActivity implements View.OnClickListener {

    private static final int SDK_PAY_FLAG = 1;

    private TextView tv_serverNum;//服务器编号
    private TextView tv_serverRoom;//服务器机房
    private TextView tv_status;
    private TextView tv_peizhiPrice;
    private TextView tv_lable;
    private TextView tv_none;
    private TextView tv_desc11;
    private TextView tv_alias;
    private TextView tv_open_time,tv_config_none,tv_link_server_none;
    private TextView tv_endTime,tv_start_time,tv_end_time,tv_value;
    private ListViewForScrollView listView_link_server;
    private ListView listView_config,listView_ips,workorder_msg_listView;

    private LinearLayout relative_img, linear_msg, linear_workorder_msg, linear_others_msg,linear_photo;
    private RelativeLayout relative_more, relative_normal_msg, relative_workorder_msg,
            relative_others_msg,relative_back,relative_line_top;
    private ImageView img_right,img_liuliangtu,img_right_msg,img_bottom,img_right_workorder_msg
            ,img_bottom_msg,img_bottom_workorder_msg,img_bottom_others_msg,img_right_others_msg;
    private EditText et_alias,et_desc,et_start_time,et_end_time;

    List<String> pop_list = new ArrayList<>();//流量图浮窗数据
    private SpinerPopWindow<String> mSpinerPopWindow;//流量图浮窗
    private ServerDetail_WorkOrderAdapter adapter;
    private MyConfigAdapter configAdapter;
    private MyIpAdapter myIpAdapter;
    private ServerDetail serverDetail;

    private String server_number;
    private List<ServerDetail.ListWorkorderBean> list = new ArrayList<ServerDetail.ListWorkorderBean>();
    private List<ServerDetail.IpsValBean> ipLists = new ArrayList<>();
    private List<ServerDetail.WorkFeaturesValBean> configLists = new ArrayList<>();
    private List<String> list_liuliangtu = new ArrayList<>();

    private int aliasFocusFlag;
    private int descFocusFlag;

    List<String> pop_list_month = new ArrayList<>();
    private int flag = 0;
    private int pay_type_renew = 0;
    private int month_count = 1;
    private int mix_pay = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_detail_special);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        server_number = getIntent().getStringExtra("id");
        initView();
        initData();
    }

    /**
     * 隐藏键盘
     * @param context
     */
    public static Boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
        }
        return false;
    }

    class MyConfigAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return configLists.size();
        }

        @Override
        public Object getItem(int position) {
            return configLists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            if(convertView != null){
                view = convertView;
            }else{
                view = LayoutInflater.from(ServerDetailSpecialActivity.this).inflate(R.layout.item_datadisk,null);
            }
            TextView tv_data = (TextView)view.findViewById(R.id.tv_data);
            tv_data.setText(configLists.get(position).getWork_feature());
            return view;
        }
    }


    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            if(position == 0){
                tv_start_time.setText(Utils.getStrTime(Utils.getCurTimeLong()));
                tv_end_time.setText(Utils.getStrTime(Utils.getCurTimeLong()));
            }else if(position == 1){
                tv_start_time.setText(Utils.getStrTime((Integer.parseInt(Utils.getCurTimeLong())-172800)+""));
                tv_end_time.setText(Utils.getStrTime(Utils.getCurTimeLong()));
            }else if(position == 2){
                tv_start_time.setText(Utils.getStrTime((Integer.parseInt(Utils.getCurTimeLong())-518400)+""));
                tv_end_time.setText(Utils.getStrTime(Utils.getCurTimeLong()));
            }else if(position == 3){
                tv_start_time.setText(Utils.getStrTime((Integer.parseInt(Utils.getCurTimeLong())-2505600)+""));
                tv_end_time.setText(Utils.getStrTime(Utils.getCurTimeLong()));
            }else if(position == 4){
                tv_start_time.setText(Utils.getStrTime((Integer.parseInt(Utils.getCurTimeLong())-31449600)+""));
                tv_end_time.setText(Utils.getStrTime(Utils.getCurTimeLong()));
            }else if(position == 5){
                tv_start_time.setText(serverDetail.get_server_start());
                tv_end_time.setText(Utils.getStrTime(Utils.getCurTimeLong()));
            }

            mSpinerPopWindow.dismiss();
            tv_value.setText(list_liuliangtu.get(position));//日图/周图/....

            String startNew = tv_start_time.getText().toString();
            String endNew = tv_end_time.getText().toString();

            Map<String, String> mapImg = new HashMap<>();
            mapImg.put("id",serverDetail.get_server().getServer_number());
            mapImg.put("uid", MyApp.getUid()+"");
            mapImg.put("graph_start",startNew);
            mapImg.put("graph_end",endNew);
            mapImg.put("userName",MyApp.getUserName());
            mapImg.put("password",MyApp.getPassWord());
            NetUtils.getInstance().get(Constant.httpUrlAdmin + "getCactiImg", ServerDetailSpecialActivity.this, mapImg, new NetUtils.XCallBack() {
                @Override
                public void onResponse(String result) {
                    Gson gson = new Gson();
                   final ImgServerDetail imgServerDetail = gson.fromJson(result,ImgServerDetail.class);
                    if(imgServerDetail.getStatusReturn() == 1 && imgServerDetail.getStatus() == 1){
                        serverDetail.set_today(imgServerDetail.getToday());
                        serverDetail.set_today3(imgServerDetail.getToday3());
                        serverDetail.set_today7(imgServerDetail.getToday7());
                        serverDetail.set_today30(imgServerDetail.getToday30());
                        serverDetail.set_today365(imgServerDetail.getToday365());
                        serverDetail.set_server_start(imgServerDetail.getServer_start());
                        tv_start_time.setText(imgServerDetail.getGraph_start());//开始时间
                        tv_end_time.setText(imgServerDetail.getGraph_end());//结束时间
                        x.image().bind(img_liuliangtu,Constant.liuliangtuUrl+imgServerDetail.getImg());
                    }
                }

                @Override
                public void onFail(String result) {

                }
            });
        }
    };

    View.OnKeyListener onKey = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {

                //回车事件：隐藏虚拟键盘
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                if(v.getId() == R.id.et_alias ){
                    Map<String, String> map = new HashMap<>();
                    map.put("server_id", serverDetail.get_server().getId());
                    map.put("uid", MyApp.getUid()+"");
                    map.put("server_nickname",et_alias.getText().toString().trim());
                    map.put("userName", MyApp.getUserName());
                    map.put("password", MyApp.getPassWord());
                    NetUtils.getInstance().get(Constant.httpUrlAdmin + "nicknameSave", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                        @Override
                        public void onResponse(String result) {
                            JSONObject object = null;
                            try {
                                object = new JSONObject(result);
                                int status = object.getInt("status");
                                if (status == 1) {//更新成功
                                    Utils.show_SuccessDialog("操作成功!", ServerDetailSpecialActivity.this);
                                    et_alias.setText(et_alias.getText().toString().trim());
                                } else if (status == 0) {//失败
                                    Utils.makeToast("信息有误!", ServerDetailSpecialActivity.this);
                                } else if (status == -1) {
                                    Utils.makeToast("该记录不存在!", ServerDetailSpecialActivity.this);
                                } else if (status == 2) {
                                    Utils.makeToast("操作失败!", ServerDetailSpecialActivity.this);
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
                if(v.getId() == R.id.et_desc ){
                    Map<String, String> map = new HashMap<>();
                    map.put("server_id", serverDetail.get_server().getId());
                    map.put("uid", MyApp.getUid()+"");
                    map.put("desc",et_desc.getText().toString().trim());
                    map.put("userName", MyApp.getUserName());
                    map.put("password", MyApp.getPassWord());
                    NetUtils.getInstance().get(Constant.httpUrlAdmin + "descSave", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                        @Override
                        public void onResponse(String result) {
                            JSONObject object = null;
                            try {
                                object = new JSONObject(result);
                                int status = object.getInt("status");
                                if (status == 1) {//更新成功
                                    Utils.show_SuccessDialog("操作成功!", ServerDetailSpecialActivity.this);
                                    et_desc.setText(et_desc.getText().toString().trim());
                                } else if (status == 0) {//失败
                                    Utils.makeToast("信息有误!", ServerDetailSpecialActivity.this);
                                } else if (status == -1) {
                                    Utils.makeToast("该记录不存在!", ServerDetailSpecialActivity.this);
                                } else if (status == 2) {
                                    Utils.makeToast("操作失败!", ServerDetailSpecialActivity.this);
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
                if(v.getId() == R.id.et_start_time ){
                    final Dialog dialog = new Dialog(ServerDetailSpecialActivity.this);
                    View view = LayoutInflater.from(ServerDetailSpecialActivity.this).inflate(R.layout.dialog_view, null);
                    TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
                    tv_desc.setText("无权限!");
                    TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
                    TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);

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
                    dialog.setContentView(view);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();

                }
                if(v.getId() == R.id.et_end_time ){

                    final Dialog dialog = new Dialog(ServerDetailSpecialActivity.this);
                    View view = LayoutInflater.from(ServerDetailSpecialActivity.this).inflate(R.layout.dialog_view, null);
                    TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
                    tv_desc.setText("无权限!");
                    TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
                    TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);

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
                    dialog.setContentView(view);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }
            }
            return false;
        }
    };
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Log.d("tag", "msg:" + msg);
                    AliPayResult payResult = new AliPayResult((String) msg.obj);
                    Log.d("tag", "payresult:" + payResult.toString());
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "{9000}")) {
                        Log.d("tag","支付成功");

                        String out_trade_no = payResult.get_out_trade_no();//订单号
                        Intent intent = new Intent(ServerDetailSpecialActivity.this, OrderPaySuccessActivity.class);
                        intent.putExtra("out_trade_no", out_trade_no);
                        intent.putExtra("type", 4);
                        startActivity(intent);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "{6001}")) {
                            Log.d("tag", "支付取消");
                        } else {
                            Log.d("tag", "错误码：" + resultStatus);
                            Log.d("tag", "支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
