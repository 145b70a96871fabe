package com.zy.zhiyuanandroid.console_activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.zy.zhiyuanandroid.bean.Change_Peizhi;
import com.zy.zhiyuanandroid.bean.ImgServerDetail;
import com.zy.zhiyuanandroid.bean.Renew;
import com.zy.zhiyuanandroid.bean.ServerDetail;
import com.zy.zhiyuanandroid.bean.ServerDetailDataDisks;
import com.zy.zhiyuanandroid.bean.WXInfo;
import com.zy.zhiyuanandroid.console_adapter.ServerDetail_WorkOrderAdapter;
import com.zy.zhiyuanandroid.mine_activity.CreateWorkorderActivity;
import com.zy.zhiyuanandroid.mine_activity.OrderPaySuccessActivity;
import com.zy.zhiyuanandroid.view.SpinerPopWindow;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class ServerDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private static final int SDK_PAY_FLAG = 1;

    private RelativeLayout relative_ram_change;
    private RelativeLayout relative_systemDisk_change;
    private RelativeLayout relative_dataDiskChange;
    private RelativeLayout relative_protectChange;
    private RelativeLayout relative_width_change;
    private TextView tv_ram;
    private TextView tv_ram_change;
    private TextView tv_systemDisk_change;
    private TextView tv_width;
    private TextView tv_width_change;
    private TextView tv_systemDisk;
    private TextView tv_protect;
    private TextView tv_protect_change;

    private TextView tv_config_none;
    private ListView listView_config;
    private MyConfigAdapter configAdapter;
    private List<ServerDetail.WorkFeaturesValBean> configLists = new ArrayList<>();
    private List<ServerDetail.PeizhiDataDisksBean> wait_change_dataDiskList = new ArrayList<>();
    private TextView tv_wait_change_none;
    private ListView listView_wait_change;
    private LinearLayout relative_waitChange;
    private RelativeLayout relative_waitChange_msg;
    private ImageView img_right_waitChange_msg;
    private LinearLayout linear_waitChange_msg;
    private MyWaitChangeDataDiskAdapter myWaitChangeDataDiskAdapter;
    private ImageView img_bottom_waitChange_msg;

    private ServerDetail serverDetail;
    private String server_number;
    private String res;
    private TextView tv_alias;
    private TextView tv_lable;
    private TextView tv_status_change;
    private TextView tv_ipCount;
    private TextView tv_peizhiPrice;

    private RelativeLayout relative_ipsCountChange;
    private RelativeLayout relative_ipmi;
    private PopupWindow window;

    private EditText et_alias;
    private EditText et_desc;
    private EditText et_start_time;
    private EditText et_end_time;
    private TextView tv_userName;
    private TextView tv_firstPassWord;
    private TextView tv_status;
    private TextView tv_serverNum;
    private TextView tv_serverRoom;
    private TextView tvCpu;
    private TextView tv_dianyuanStatus;
    private ListView listView_ips;
    private ListView listView_data_disk;
    private TextView tv_data_disk_none;
    private RelativeLayout relative_more;
    private RelativeLayout relative_back;
    private RelativeLayout relative_protect;
    private TextView tv_endTime;
    private TextView tv_submitTime;
    private TextView tv_open_time;
    private TextView tv_opSystem;
    private RelativeLayout relative_user_msg;
    private LinearLayout linear_user_msg;
    private LinearLayout linear_msg;
    private RelativeLayout relative_normal_msg;
    private LinearLayout linear_photo;
    private LinearLayout linear_others_msg;
    private RelativeLayout relative_others_msg;
    private RelativeLayout relative_workorder_msg;
    private LinearLayout linear_workorder_msg;
    private RelativeLayout relative_line_top;
    private LinearLayout relative_img;
    private ImageView img_liuliangtu;
    private ImageView img_bottom;
    private ImageView img_right_msg;
    private ImageView img_bottom_msg;
    private ImageView img_right_user_msg;
    private ImageView img_bottom_user_msg;
    private ImageView img_right_others_msg;
    private ImageView img_bottom_others_msg;
    private ImageView img_right_workorder_msg;
    private ImageView img_bottom_workorder_msg;


    private ListView workorder_msg_listView;
    private List<ServerDetail.ListWorkorderBean> list = new ArrayList<>();

    private MyIpAdapter myIpAdapter;
    private List<ServerDetail.IpsValBean> ipLists = new ArrayList<>();
    private MyDataDiskAdapter myDataDiskAdapter;
    private List<ServerDetail.DataDisksValBean> dataDiskLists = new ArrayList<>();

    private ImageView img_right;
    List<String> pop_list = new ArrayList<>();
    /**
     * 流量图相关控件
     */
    private TextView tv_start_time;
    private TextView tv_end_time;
    private TextView tv_value;

    private TextView tv_priceChae;
    private TextView tv_none;
    private SpinerPopWindow<String> mSpinerPopWindow;
    private ServerDetail_WorkOrderAdapter adapter;
    private List<String> dataDiskSelecteds;
    private int flag = 0;

    private String ram_id = "0";
    private String systemDisk_id = "0";
    private String width_id = "0";
    private String protect_id = "0";
    private String ip_amount = "0";
    private List<String> list_liuliangtu = new ArrayList<>();

    private int indexFor;

    private int aliasFocusFlag;
    private int descFocusFlag;

    List<String> pop_list_month = new ArrayList<>();
    private int pay_type_renew=0;
    private int month_count=1;
    private int disk_added;
    private int max_disk;
    private int pay_type_update;
    private int mix_pay_renew = 0;
    private int mix_pay_update = 0;


    class MyDataDiskAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return dataDiskLists.size();
        }

        @Override
        public Object getItem(int position) {
            return dataDiskLists.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            if (convertView != null) {
                view = convertView;
            } else {
                view = LayoutInflater.from(ServerDetailActivity.this).inflate(R.layout.item_datadisk, null);
            }
            TextView tv_data = (TextView) view.findViewById(R.id.tv_data);
            tv_data.setText(dataDiskLists.get(position).getData_disk_val());
            return view;
        }
    }
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // 按所选时间范围设置流量图起止日期
            if (position == 0) {
                tv_start_time.setText(serverDetail.get_today());
                tv_end_time.setText(serverDetail.get_today());
            } else if (position == 1) {
                tv_start_time.setText(serverDetail.get_today3());
                tv_end_time.setText(serverDetail.get_today());

            } else if (position == 2) {

                tv_start_time.setText(serverDetail.get_today7());
                tv_end_time.setText(serverDetail.get_today());

            } else if (position == 3) {

                tv_start_time.setText(serverDetail.get_today30());
                tv_end_time.setText(serverDetail.get_today());
            } else if (position == 4) {
                tv_start_time.setText(serverDetail.get_today365());
                tv_end_time.setText(serverDetail.get_today());
            } else if (position == 5) {
                tv_start_time.setText(serverDetail.get_server_start());
                tv_end_time.setText(serverDetail.get_today());
            }
            mSpinerPopWindow.dismiss();
            tv_value.setText(list_liuliangtu.get(position));
            String startNew = tv_start_time.getText().toString();
            String endNew = tv_end_time.getText().toString();
            //获取数据
            Map<String, String> mapImg = new HashMap<>();
            mapImg.put("id", serverDetail.get_server().getServer_number());//id为server_number
            mapImg.put("uid", MyApp.getUid() + "");//用户id
            mapImg.put("graph_start", startNew);
            mapImg.put("graph_end", endNew);
            mapImg.put("userName", MyApp.getUserName());
            mapImg.put("password", MyApp.getPassWord());

            NetUtils.getInstance().get(Constant.httpUrlAdmin + "getCactiImg", ServerDetailActivity.this, mapImg, new NetUtils.XCallBack() {
                @Override
                public void onResponse(String result) {
                    Gson gson = new Gson();
                    ImgServerDetail imgServerDetail = gson.fromJson(result, ImgServerDetail.class);
                    if (imgServerDetail.getStatusReturn() == 1) {
                        if (imgServerDetail.getStatus() == 1) {
                            //存储相应时间
                            serverDetail.set_today(imgServerDetail.getToday());
                            serverDetail.set_today3(imgServerDetail.getToday3());
                            serverDetail.set_today7(imgServerDetail.getToday7());
                            serverDetail.set_today30(imgServerDetail.getToday30());
                            serverDetail.set_today365(imgServerDetail.getToday365());
                            serverDetail.set_server_start(imgServerDetail.getServer_start());

                            tv_start_time.setText(imgServerDetail.getGraph_start());
                            tv_end_time.setText(imgServerDetail.getGraph_end());


                            //展示图片
                            x.image().bind(img_liuliangtu, Constant.liuliangtuUrl + imgServerDetail.getImg());


                        }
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
                case SDK_PAY_FLAG:
                    Log.d("tag","msg:"+msg);
                    AliPayResult payResult = new AliPayResult((String) msg.obj);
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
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

    @Override
    protected void onResume() {
        super.onResume();
        Map<String, String> map = new HashMap<>();

        map.put("id", server_number);
        map.put("uid", MyApp.getMyApp().getUid() + "");
        map.put("page", flag+"");
        Log.d("success", map.toString());
        map.put("userName", MyApp.getMyApp().getUserName());
        map.put("password", MyApp.getMyApp().getPassWord());
        NetUtils.getInstance().get(Constant.httpUrlAdmin + "fuWuQiXiangQing", this, map, new NetUtils.XCallBack() {
            @Override
            public void onResponse(String result) {

                Gson gson = new Gson();
                serverDetail = gson.fromJson(result, ServerDetail.class);

                if(!serverDetail.get_cacti_img().equals("")){
                    relative_img.setVisibility(View.VISIBLE);
                    x.image().bind(img_liuliangtu, Constant.liuliangtuUrl+serverDetail.get_cacti_img());

                }else {
                    relative_img.setVisibility(View.GONE);
                }

                tv_serverNum.setText(serverDetail.get_server().getServer_number());

                if(serverDetail.getIs_show_input_nickName()==1){
                    tv_alias.setVisibility(View.GONE);
                    et_alias.setVisibility(View.VISIBLE);
                    et_alias.setText(serverDetail.get_server().getServer_nickname());
                }else {
                    tv_alias.setVisibility(View.VISIBLE);
                    tv_alias.setText(serverDetail.get_server().getServer_nickname());
                    et_alias.setVisibility(View.GONE);
                }


                tv_serverRoom.setText(serverDetail.getServerroom_name_val());
                if (serverDetail.getIps_val() != null) {
                    ipLists.clear();
                    ipLists.addAll(serverDetail.getIps_val());
                    myIpAdapter.notifyDataSetChanged();
                    if(ipLists.size()==0){
                        tv_none.setVisibility(View.VISIBLE);
                    }else {
                        tv_none.setVisibility(View.GONE);
                    }
                } else {
                    tv_none.setVisibility(View.VISIBLE);
                }

                tv_lable.setText(serverDetail.get_server().getLable_ip());
                tv_opSystem.setText(serverDetail.getOpsystem_val());
                tvCpu.setText(serverDetail.getCpu_name_val());
                tv_ram.setText(serverDetail.getRam_val());
                tv_systemDisk.setText(serverDetail.getSysDisk_name_val());
                if (serverDetail.getDataDisks_val() != null) {
                    dataDiskLists.clear();
                    dataDiskLists.addAll(serverDetail.getDataDisks_val());
                    myDataDiskAdapter.notifyDataSetChanged();
                    if(dataDiskLists.size()==0){
                        tv_data_disk_none.setVisibility(View.VISIBLE);
                    }else {
                        tv_data_disk_none.setVisibility(View.GONE);
                    }
                } else {
                    tv_data_disk_none.setVisibility(View.VISIBLE);
                }
                tv_width.setText(serverDetail.getBandwidth_val());
                if(!serverDetail.getProtect_val().equals("")){
                    relative_protect.setVisibility(View.VISIBLE);
                    tv_protect.setText(serverDetail.getProtect_val());
                }else {
                    relative_protect.setVisibility(View.GONE);
                }

                if (serverDetail.getWork_features_val() != null) {
                    configLists.clear();
                    configLists.addAll(serverDetail.getWork_features_val());
                    configAdapter.notifyDataSetChanged();
                    if(configLists.size()==0){
                        tv_config_none.setVisibility(View.VISIBLE);
                    }else {
                        tv_config_none.setVisibility(View.GONE);
                    }
                } else {
                    tv_config_none.setVisibility(View.VISIBLE);
                }

                tv_status.setText(Utils.get_server_status(Integer.parseInt(serverDetail.get_server().getStatus())));
                if (Integer.parseInt(serverDetail.get_server().getStatus()) == 3) {
                    tv_status.setTextColor(getResources().getColor(R.color.server_status_3));
                } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 1) {
                    tv_status.setTextColor(getResources().getColor(R.color.server_status_1));
                } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 2) {
                    tv_status.setTextColor(getResources().getColor(R.color.server_status_2));
                } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 4 ||
                        Integer.parseInt(serverDetail.get_server().getStatus()) == 5 ||
                        Integer.parseInt(serverDetail.get_server().getStatus()) == 6 ||
                        Integer.parseInt(serverDetail.get_server().getStatus()) == 7 ||
                        Integer.parseInt(serverDetail.get_server().getStatus()) == 8) {
                    tv_status.setTextColor(getResources().getColor(R.color.server_status_6));
                } else {
                    tv_status.setTextColor(getResources().getColor(R.color.server_status_others));
                }

                if(serverDetail.get_is_ipmi_status_show()==1){
                    relative_ipmi.setVisibility(View.VISIBLE);
                    if (serverDetail.get_ipmi_power_status().equals("on")) {
                        tv_dianyuanStatus.setText("开");
                        tv_dianyuanStatus.setTextColor(getResources().getColor(R.color.dianyuan_open));
                    } else if (serverDetail.get_ipmi_power_status().equals("off")) {
                        tv_dianyuanStatus.setText("关");
                        tv_dianyuanStatus.setTextColor(getResources().getColor(R.color.dianyuan_close));
                    } else {
                        tv_dianyuanStatus.setText("未知");
                        tv_dianyuanStatus.setTextColor(getResources().getColor(R.color.dianyuan));
                    }
                }else {
                    relative_ipmi.setVisibility(View.GONE);
                }


                tv_userName.setText(serverDetail.getSystem_userName_val());
                tv_firstPassWord.setText(serverDetail.getFirst_passWord_val());

                if(serverDetail.getIs_can_changeStartTime()==1){
                    et_start_time.setVisibility(View.VISIBLE);
                    tv_open_time.setVisibility(View.GONE);
                    et_start_time.setText(serverDetail.get_server().getStart_time());
                    et_end_time.setVisibility(View.VISIBLE);
                    tv_endTime.setVisibility(View.GONE);
                    et_end_time.setText(serverDetail.get_server().getEnd_time());
                }else {
                    et_start_time.setVisibility(View.GONE);
                    tv_open_time.setVisibility(View.VISIBLE);
                    tv_open_time.setText(serverDetail.get_server().getStart_time());
                    et_end_time.setVisibility(View.GONE);
                    tv_endTime.setVisibility(View.VISIBLE);
                    tv_endTime.setText(serverDetail.get_server().getEnd_time());
                }
                DecimalFormat df = new DecimalFormat("###.####");
                if(serverDetail.getIs_showYuanjia()==1){
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.GRAY);
                    String start = "￥"+df.format(serverDetail.getPeizhi_show_price_val())+" ";
                    String end ="原价￥"+df.format(serverDetail.getShow_original_price_val());
                    String s = start+end;
                    int length = s.length();
                    SpannableStringBuilder ssb = new SpannableStringBuilder(s);
                    // grey out the original price after the first space
                    int where = s.indexOf(" ");
                    ssb.setSpan( redSpan, where, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
                    tv_peizhiPrice.setText(ssb);
                }else {
                    tv_peizhiPrice.setText("￥"+df.format(serverDetail.getPeizhi_show_price_val()));
                }

                et_desc.setText(serverDetail.get_server().getDesc_user());

                if(serverDetail.get_server().getStatus().equals("4")){
                    relative_waitChange.setVisibility(View.VISIBLE);
                    if(!serverDetail.get_server_update().getRam().equals("0")){
                        relative_ram_change.setVisibility(View.VISIBLE);
                        tv_ram_change.setText(""+serverDetail.getServer_update_ram_val());
                    }else {
                        relative_ram_change.setVisibility(View.GONE);
                    }
                    if(!serverDetail.get_server_update().getDisk().equals("0")){
                        relative_systemDisk_change.setVisibility(View.VISIBLE);
                        tv_systemDisk_change.setText(""+serverDetail.getServer_update_disk_val());
                    }else {
                        relative_systemDisk_change.setVisibility(View.GONE);
                    }
                    if(!serverDetail.get_server_update().getDisk_amount().equals("-1")){
                        relative_dataDiskChange.setVisibility(View.VISIBLE);
                        if (serverDetail.getPeizhi_dataDisks() != null) {
                            wait_change_dataDiskList.clear();
                            wait_change_dataDiskList.addAll(serverDetail.getPeizhi_dataDisks());
                            myWaitChangeDataDiskAdapter.notifyDataSetChanged();
                            if(wait_change_dataDiskList.size()==0){
                                tv_wait_change_none.setVisibility(View.VISIBLE);
                            }else {
                                tv_wait_change_none.setVisibility(View.GONE);
                            }
                        }else {
                            tv_wait_change_none.setVisibility(View.VISIBLE);
                        }
                    }else {
                        relative_dataDiskChange.setVisibility(View.GONE);
                    }
                    if(!serverDetail.get_server_update().getIp_amount().equals("0")){
                        relative_ipsCountChange.setVisibility(View.VISIBLE);
                        tv_ipCount.setText(""+serverDetail.getAdd_ipsCount());
                    }else {
                        relative_ipsCountChange.setVisibility(View.GONE);
                    }
                    if(!serverDetail.get_server_update().getBandwidth().equals("0")){
                        relative_width_change.setVisibility(View.VISIBLE);
                        tv_width_change.setText(""+serverDetail.getPeizhi_bandwidth_val());
                    }else {
                        relative_width_change.setVisibility(View.GONE);
                    }
                    if(!serverDetail.get_server_update().getProtect().equals("0")){
                        relative_protectChange.setVisibility(View.VISIBLE);
                        tv_protect_change.setText(""+serverDetail.getPeizhi_protect_val());
                    }else {
                        relative_protectChange.setVisibility(View.GONE);
                    }
                    DecimalFormat df1 = new DecimalFormat("###.####");
                    tv_priceChae.setText("￥"+df1.format(serverDetail.getPeizhi_chae_val()));
                    tv_status_change.setText("已付款("+serverDetail.getPeizhi_pay_status_val()+")");
                    tv_submitTime.setText(serverDetail.getPeizhi_create_time_val());
                }else {
                    relative_waitChange.setVisibility(View.GONE);
                }

                if (serverDetail.get_list_workorder() != null ) {
                    list.clear();
                    list.addAll(serverDetail.get_list_workorder());
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFail(String result) {

            }
        });
    }

    private void initData() {
        relative_back.setOnClickListener(this);
        relative_more.setOnClickListener(this);
        relative_line_top.setOnClickListener(this);
        relative_normal_msg.setOnClickListener(this);
        relative_user_msg.setOnClickListener(this);
        relative_others_msg.setOnClickListener(this);
        relative_waitChange_msg.setOnClickListener(this);
        relative_workorder_msg.setOnClickListener(this);

        tv_start_time.setText(Utils.getStrTime(Utils.getCurTimeLong()));
        tv_end_time.setText(Utils.getStrTime(Utils.getCurTimeLong()));

        myIpAdapter = new MyIpAdapter();
        listView_ips.setAdapter(myIpAdapter);
        myDataDiskAdapter = new MyDataDiskAdapter();
        listView_data_disk.setAdapter(myDataDiskAdapter);
        configAdapter = new MyConfigAdapter();
        listView_config.setAdapter(configAdapter);
        myWaitChangeDataDiskAdapter = new MyWaitChangeDataDiskAdapter();
        listView_wait_change.setAdapter(myWaitChangeDataDiskAdapter);
        adapter = new ServerDetail_WorkOrderAdapter(this, list);
        workorder_msg_listView.setAdapter(adapter);


        list_liuliangtu.clear();
        list_liuliangtu.add("今天");
        list_liuliangtu.add("三天");
        list_liuliangtu.add("一周");
        list_liuliangtu.add("一月");
        list_liuliangtu.add("一年");
        list_liuliangtu.add("自开通起");
        tv_value.setOnClickListener(this);
        mSpinerPopWindow = new SpinerPopWindow<>(this, list_liuliangtu, itemClickListener);


        Map<String, String> map = new HashMap<>();
        map.put("id", server_number);
        map.put("uid", "" + MyApp.getMyApp().getUid());
        map.put("page", flag + "");
        Log.d("success", map.toString());
        map.put("userName", MyApp.getMyApp().getUserName());
        map.put("password", MyApp.getMyApp().getPassWord());
        NetUtils.getInstance().get(Constant.httpUrlAdmin + "fuWuQiXiangQing", this, map, new NetUtils.XCallBack() {


            @Override
            public void onResponse(String result) {
                Gson gson = new Gson();
                serverDetail = gson.fromJson(result, ServerDetail.class);
                if (!serverDetail.get_cacti_img().equals("")) {
                    relative_img.setVisibility(View.VISIBLE);
                    x.image().bind(img_liuliangtu, Constant.liuliangtuUrl + serverDetail.get_cacti_img());
                } else {
                    relative_img.setVisibility(View.GONE);
                }
                tv_serverNum.setText(serverDetail.get_server().getServer_number());
                if (serverDetail.getIs_show_input_nickName() == 1) {
                    tv_alias.setVisibility(View.GONE);
                    et_alias.setVisibility(View.VISIBLE);
                    et_alias.setText(serverDetail.get_server().getServer_nickname());
                } else {
                    tv_alias.setVisibility(View.VISIBLE);
                    tv_alias.setText(serverDetail.get_server().getServer_nickname());
                    et_alias.setVisibility(View.GONE);
                }
                tv_serverRoom.setText(serverDetail.getServerroom_name_val());
                if (serverDetail.getIps_val() != null) {
                    ipLists.clear();
                    ipLists.addAll(serverDetail.getIps_val());
                    myIpAdapter.notifyDataSetChanged();
                    if (ipLists.size() == 0) {
                        tv_none.setVisibility(View.VISIBLE);
                    } else {
                        tv_none.setVisibility(View.GONE);
                    }
                } else {
                    tv_none.setVisibility(View.VISIBLE);
                }
                tv_lable.setText(serverDetail.get_server().getLable_ip());

                tv_opSystem.setText(serverDetail.getOpsystem_val());
                tvCpu.setText(serverDetail.getCpu_name_val());
                tv_ram.setText(serverDetail.getRam_val());
                tv_systemDisk.setText(serverDetail.getSysDisk_name_val());
                if (serverDetail.getDataDisks_val() != null) {
                    dataDiskLists.clear();
                    dataDiskLists.addAll(serverDetail.getDataDisks_val());
                    myDataDiskAdapter.notifyDataSetChanged();
                    if (dataDiskLists.size() == 0) {
                        tv_data_disk_none.setVisibility(View.VISIBLE);
                    } else {
                        tv_data_disk_none.setVisibility(View.GONE);
                    }
                } else {
                    tv_data_disk_none.setVisibility(View.VISIBLE);
                }
                tv_width.setText(serverDetail.getBandwidth_val());

                if (!serverDetail.getProtect_val().equals("")) {
                    relative_protect.setVisibility(View.VISIBLE);
                    tv_protect.setText(serverDetail.getProtect_val());
                } else {
                    relative_protect.setVisibility(View.GONE);
                }
                if (serverDetail.getWork_features_val() != null) {
                    configLists.clear();
                    configLists.addAll(serverDetail.getWork_features_val());
                    configAdapter.notifyDataSetChanged();
                    if (configLists.size() == 0) {
                        tv_config_none.setVisibility(View.VISIBLE);
                    } else {
                        tv_config_none.setVisibility(View.GONE);
                    }
                } else {
                    tv_config_none.setVisibility(View.VISIBLE);
                }
                //状态判断
                tv_status.setText(Utils.get_server_status(Integer.parseInt(serverDetail.get_server().getStatus())));


                if (Integer.parseInt(serverDetail.get_server().getStatus()) == 3) {
                    tv_status.setTextColor(getResources().getColor(R.color.server_status_3));
                } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 1) {
                    tv_status.setTextColor(getResources().getColor(R.color.server_status_1));
                } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 2) {
                    tv_status.setTextColor(getResources().getColor(R.color.server_status_2));
                } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 4
                        || Integer.parseInt(serverDetail.get_server().getStatus()) == 5
                        || Integer.parseInt(serverDetail.get_server().getStatus()) == 6
                        || Integer.parseInt(serverDetail.get_server().getStatus()) == 7
                        || Integer.parseInt(serverDetail.get_server().getStatus()) == 8) {
                    tv_status.setTextColor(getResources().getColor(R.color.server_status_6));
                } else {
                    tv_status.setTextColor(getResources().getColor(R.color.server_status_others));
                }
                //电源判断
                if (serverDetail.get_is_ipmi_status_show() == 1) {
                    relative_ipmi.setVisibility(View.VISIBLE);
                    if (serverDetail.get_ipmi_power_status().equals("on")) {
                        tv_dianyuanStatus.setText("开");
                        tv_dianyuanStatus.setTextColor(getResources().getColor(R.color.dianyuan_open));
                    } else if (serverDetail.get_ipmi_power_status().equals("off")) {
                        tv_dianyuanStatus.setText("关");
                        tv_dianyuanStatus.setTextColor(getResources().getColor(R.color.dianyuan_close));
                    } else {
                        tv_dianyuanStatus.setText("未知");
                        tv_dianyuanStatus.setTextColor(getResources().getColor(R.color.dianyuan));
                    }
                } else {
                    relative_ipmi.setVisibility(View.GONE);
                }
                //用户名和密码
                tv_userName.setText(serverDetail.getSystem_userName_val());
                tv_firstPassWord.setText(serverDetail.getFirst_passWord_val());

                //时间判断
                if (serverDetail.getIs_can_changeStartTime() == 1) {
                    et_start_time.setVisibility(View.VISIBLE);
                    tv_open_time.setVisibility(View.GONE);
                    et_start_time.setText(serverDetail.get_server().getStart_time());
                    et_end_time.setVisibility(View.VISIBLE);
                    tv_endTime.setVisibility(View.GONE);
                    et_end_time.setText(serverDetail.get_server().getEnd_time());
                } else {
                    et_start_time.setVisibility(View.GONE);
                    tv_open_time.setVisibility(View.VISIBLE);
                    tv_open_time.setText(serverDetail.get_server().getStart_time());
                    et_end_time.setVisibility(View.GONE);
                    tv_endTime.setVisibility(View.VISIBLE);
                    tv_endTime.setText(serverDetail.get_server().getEnd_time());
                }

                //原价判断
                DecimalFormat df = new DecimalFormat("###.####");
                if (serverDetail.getIs_showYuanjia() == 1) {
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.GRAY);
                    String str = "￥" + df.format(serverDetail.getPeizhi_show_price_val()) + " 原价￥" + df.format(serverDetail.getShow_original_price_val());
                    int length = str.length();
                    SpannableStringBuilder builder = new SpannableStringBuilder(str);
                    int index = str.indexOf(" ");
                    builder.setSpan(redSpan, index, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_peizhiPrice.setText(builder);
                } else {
                    tv_peizhiPrice.setText("￥" + df.format(serverDetail.getPeizhi_show_price_val()));
                }
                et_desc.setText(serverDetail.get_server().getDesc_user());
                if (serverDetail.get_server().getStatus().equals("4")) {
                    relative_waitChange.setVisibility(View.VISIBLE);
                    //处理待变更信息的逻辑
                    if (!serverDetail.get_server_update().getRam().equals("0")) {
                        relative_ram_change.setVisibility(View.VISIBLE);
                        tv_ram_change.setText("" + serverDetail.getServer_update_ram_val());
                    } else {
                        relative_ram_change.setVisibility(View.GONE);
                    }
                    if (!serverDetail.get_server_update().getDisk().equals("0")) {
                        relative_systemDisk_change.setVisibility(View.VISIBLE);
                        tv_systemDisk_change.setText("" + serverDetail.getServer_update_disk_val());
                    } else {
                        relative_systemDisk_change.setVisibility(View.GONE);
                    }
                    if (!serverDetail.get_server_update().getDisk_amount().equals("-1")) {
                        relative_dataDiskChange.setVisibility(View.VISIBLE);
                        if (serverDetail.getPeizhi_dataDisks() != null) {
                            wait_change_dataDiskList.clear();
                            wait_change_dataDiskList.addAll(serverDetail.getPeizhi_dataDisks());
                            myWaitChangeDataDiskAdapter.notifyDataSetChanged();
                            if (wait_change_dataDiskList.size() == 0) {
                                tv_wait_change_none.setVisibility(View.VISIBLE);
                            } else {
                                tv_wait_change_none.setVisibility(View.GONE);
                            }
                        } else {
                            tv_wait_change_none.setVisibility(View.VISIBLE);
                        }
                    } else {
                        relative_dataDiskChange.setVisibility(View.GONE);
                    }
                    if (!serverDetail.get_server_update().getIp_amount().equals("0")) {
                        relative_ipsCountChange.setVisibility(View.VISIBLE);
                        tv_ipCount.setText("" + serverDetail.getAdd_ipsCount());
                    } else {
                        relative_ipsCountChange.setVisibility(View.GONE);
                    }
                    if (!serverDetail.get_server_update().getBandwidth().equals("0")) {
                        relative_width_change.setVisibility(View.VISIBLE);
                        tv_width_change.setText("" + serverDetail.getPeizhi_bandwidth_val());
                    } else {
                        relative_width_change.setVisibility(View.GONE);
                    }
                    if (!serverDetail.get_server_update().getProtect().equals("0")) {
                        relative_protectChange.setVisibility(View.VISIBLE);
                        tv_protect_change.setText("" + serverDetail.getPeizhi_protect_val());
                    } else {
                        relative_protectChange.setVisibility(View.GONE);
                    }

                    DecimalFormat df1 = new DecimalFormat("###.####");
                    tv_priceChae.setText("￥" + df1.format(serverDetail.getPeizhi_chae_val()));
                    tv_status_change.setText("已付款(" + serverDetail.getPeizhi_pay_status_val() + ")");
                    tv_submitTime.setText(serverDetail.getPeizhi_create_time_val());

                } else {
                    relative_waitChange.setVisibility(View.GONE);
                }
                if (serverDetail.get_list_workorder() != null) {
                    list.clear();
                    list.addAll(serverDetail.get_list_workorder());
                    adapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onFail(String result) {
            }
        });
        et_alias.setOnKeyListener(onKey);
        et_desc.setOnKeyListener(onKey);
        et_start_time.setOnKeyListener(onKey);
        et_end_time.setOnKeyListener(onKey);

        et_alias.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Log.d("tag","获得焦点");
                    aliasFocusFlag=1;
                } else {
                    Log.d("tag","失去焦点");
                }
            }
        });

        et_desc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Log.d("tag","获得焦点");
                    descFocusFlag=1;
                } else {
                    Log.d("tag","失去焦点");
                }
            }
        });
    }

    /**
     * Binds every view field, so all of them stay null until this runs. It has to run after the
     * content view is set, because findViewById only searches that view tree. An id missing from
     * the layout leaves its field null. A layout element of a different type makes the cast throw
     * ClassCastException.
     */
    private void initView() {
        tv_value = (TextView) findViewById(R.id.tv_value);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        // tv_end_time and tv_endTime are separate fields bound to separate ids. Keep them apart
        // when editing either one.
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        relative_back = (RelativeLayout) findViewById(R.id.relative_back);
        relative_more = (RelativeLayout) findViewById(R.id.relative_more);
        relative_line_top = (RelativeLayout) findViewById(R.id.relative_line_top);
        linear_photo = (LinearLayout) findViewById(R.id.linear_photo);
        img_bottom = (ImageView) findViewById(R.id.img_bottom);
        // These are the arrow pair for the all status button. set_icon_status resets it along with
        // the other five pairs.
        img_right = (ImageView) findViewById(R.id.img_right);
        //----------------------------------全部状态------------------------------------
        //常规信息
        relative_normal_msg = (RelativeLayout) findViewById(R.id.relative_normal_msg);
        // This is the arrow holder and pair for general info. A newly added section needs its own
        // pair handled in set_icon_status as well.
        linear_msg = (LinearLayout) findViewById(R.id.linear_msg);
        img_bottom_msg = (ImageView) findViewById(R.id.img_bottom_msg);
        img_right_msg = (ImageView) findViewById(R.id.img_right_msg);
        //----------------------------------------------------------------------------
        //用户信息
        relative_user_msg = (RelativeLayout) findViewById(R.id.relative_user_msg);
        linear_user_msg = (LinearLayout) findViewById(R.id.linear_user_msg);
        img_bottom_user_msg = (ImageView) findViewById(R.id.img_bottom_user_msg);
        img_right_user_msg = (ImageView) findViewById(R.id.img_right_user_msg);
        //其他信息
        relative_others_msg = (RelativeLayout) findViewById(R.id.relative_others_msg);
        linear_others_msg = (LinearLayout) findViewById(R.id.linear_others_msg);
        img_bottom_others_msg = (ImageView) findViewById(R.id.img_bottom_others_msg);
        img_right_others_msg = (ImageView) findViewById(R.id.img_right_others_msg);
        //变更工单信息
        relative_waitChange_msg = (RelativeLayout) findViewById(R.id.relative_waitChange_msg);
        linear_waitChange_msg = (LinearLayout) findViewById(R.id.linear_waitChange_msg);
        img_bottom_waitChange_msg = (ImageView) findViewById(R.id.img_bottom_waitChange_msg);
        img_right_waitChange_msg = (ImageView) findViewById(R.id.img_right_waitChange_msg);
        //工单记录
        relative_workorder_msg = (RelativeLayout) findViewById(R.id.relative_workorder_msg);
        linear_workorder_msg = (LinearLayout) findViewById(R.id.linear_workorder_msg);
        img_bottom_workorder_msg = (ImageView) findViewById(R.id.img_bottom_workorder_msg);
        img_right_workorder_msg = (ImageView) findViewById(R.id.img_right_workorder_msg);
        // The work order record list is bound after its section's arrows. It is not part of
        // set_icon_status.
        workorder_msg_listView = (ListView) findViewById(R.id.workorder_msg_listView);

        //服务器ip的ListView

        listView_ips = (ListView) findViewById(R.id.listView_ips);
        // tv_none is bound alongside listView_ips, the server IP list.
        tv_none = (TextView) findViewById(R.id.tv_none);

        //数据盘
        listView_data_disk = (ListView) findViewById(R.id.listView_data_disk);
        // This is bound next to listView_data_disk. Keep the pair together when renaming.
        tv_data_disk_none = (TextView) findViewById(R.id.tv_data_disk_none);
        //配置
        listView_config = (ListView) findViewById(R.id.listView_config);
        // This is bound next to listView_config.
        tv_config_none = (TextView) findViewById(R.id.tv_config_none);
        //变更工单
        listView_wait_change = (ListView) findViewById(R.id.listView_wait_change);
        // This is bound next to listView_wait_change.
        tv_wait_change_none = (TextView) findViewById(R.id.tv_wait_change_none);

        //流量图
        img_liuliangtu = (ImageView) findViewById(R.id.img_liuliangtu);

        //-------常规信--------↓↓↓↓↓↓↓----↓↓↓↓↓↓↓----------------------------------------------------
        //服务器编号
        tv_serverNum = (TextView) findViewById(R.id.tv_serverNum);
        //服务器别名
        tv_alias = (TextView) findViewById(R.id.tv_alias);
        //服务器别名编辑框
        et_alias = (EditText) findViewById(R.id.et_alias);
        //所属机房
        tv_serverRoom = (TextView) findViewById(R.id.tv_serverRoom);
        //标签
        tv_lable = (TextView) findViewById(R.id.tv_lable);
        //操作系统
        tv_opSystem = (TextView) findViewById(R.id.tv_opSystem);
        //CPU
        tvCpu = (TextView) findViewById(R.id.tv_cpu);
        //内存
        tv_ram = (TextView) findViewById(R.id.tv_ram);
        //系统盘
        tv_systemDisk = (TextView) findViewById(R.id.tv_systemDisk);
        //带宽
        tv_width = (TextView) findViewById(R.id.tv_width);
        //防护值
        tv_protect = (TextView) findViewById(R.id.tv_protect);
        //服务器状态
        tv_status = (TextView) findViewById(R.id.tv_status);
        //电源状态
        tv_dianyuanStatus = (TextView) findViewById(R.id.tv_dianyuanStatus);
        //--------------------------用户信息--------↓↓↓↓↓↓↓----↓↓↓↓↓↓↓-------------------------------
        //默认用户名
        tv_userName = (TextView) findViewById(R.id.tv_userName);
        //默认密码
        tv_firstPassWord = (TextView) findViewById(R.id.tv_firstPassWord);
        //--------------------------其他信息--------↓↓↓↓↓↓↓----↓↓↓↓↓↓↓----------------------------------
        //上架时间
        tv_open_time = (TextView) findViewById(R.id.tv_open_time);
        //起租时间
        et_start_time = (EditText) findViewById(R.id.et_start_time);
        //到期时间
        tv_endTime = (TextView) findViewById(R.id.tv_endTime);
        //到期时间可编辑
        et_end_time = (EditText) findViewById(R.id.et_end_time);
        //配置价格
        tv_peizhiPrice = (TextView) findViewById(R.id.tv_peizhiPrice);
        //描述
        et_desc = (EditText) findViewById(R.id.et_desc);

        //----------------------以下 升降级-----------------
        //服务器内存升级
        tv_ram_change = (TextView) findViewById(R.id.tv_ram_change);
        //服务器系统盘升级
        tv_systemDisk_change = (TextView) findViewById(R.id.tv_systemDisk_change);
        //服务器IP升级
        tv_ipCount = (TextView) findViewById(R.id.tv_ipCount);
        //服务器带宽升级
        tv_width_change = (TextView) findViewById(R.id.tv_width_change);
        //服务器防护值升级
        tv_protect_change = (TextView) findViewById(R.id.tv_protect_change);
        //服务器总价格升级
        tv_priceChae = (TextView) findViewById(R.id.tv_priceChae);
        //服务器状态
        tv_status_change = (TextView) findViewById(R.id.tv_status_change);
        //提交时间
        tv_submitTime = (TextView) findViewById(R.id.tv_submitTime);
        //防护值布局
        relative_protect = (RelativeLayout) findViewById(R.id.relative_protect);
        //IPMI布局
        relative_ipmi = (RelativeLayout) findViewById(R.id.relative_ipmi);
        // This is bound as a LinearLayout despite the relative_ prefix. The cast must match the
        // element type in the layout file, so renaming to match the prefix alone would not work.
        relative_waitChange = (LinearLayout) findViewById(R.id.relative_waitChange);
        // This is a LinearLayout, not a RelativeLayout, for the same reason as
        // relative_waitChange.
        relative_img = (LinearLayout) findViewById(R.id.relative_img);


        //--------已出售,变更工单中---↓↓↓↓↓↓↓---------↓↓↓↓↓↓↓---------------------------------------

        //内存
        relative_ram_change = (RelativeLayout) findViewById(R.id.relative_ram_change);
        //系统盘
        relative_systemDisk_change = (RelativeLayout) findViewById(R.id.relative_systemDisk_change);
        //数据盘
        relative_dataDiskChange = (RelativeLayout) findViewById(R.id.relative_dataDiskChange);

        //IP
        relative_ipsCountChange = (RelativeLayout) findViewById(R.id.relative_ipsCountChange);
        //带宽
        relative_width_change = (RelativeLayout) findViewById(R.id.relative_width_change);
        //防护值
        relative_protectChange = (RelativeLayout) findViewById(R.id.relative_protectChange);
    }

    /**
     * 设置图标的状态，是两个图标其中一个显示
     */
    public void set_icon_status() {
        // Puts every section's arrow pair into the same state: the down image is GONE and the
        // right image is VISIBLE, for all six pairs (all status, general, user, others, change
        // order, work order). Only the arrows change here; the section layouts keep their
        // visibility. Every field used here is assigned in initView, so calling this first throws
        // NullPointerException.
        img_bottom.setVisibility(View.GONE);
        img_right.setVisibility(View.VISIBLE);
        img_bottom_msg.setVisibility(View.GONE);
        img_right_msg.setVisibility(View.VISIBLE);
        img_bottom_user_msg.setVisibility(View.GONE);
        img_right_user_msg.setVisibility(View.VISIBLE);
        img_bottom_others_msg.setVisibility(View.GONE);
        img_right_others_msg.setVisibility(View.VISIBLE);
        img_bottom_waitChange_msg.setVisibility(View.GONE);
        img_right_waitChange_msg.setVisibility(View.VISIBLE);
        img_bottom_workorder_msg.setVisibility(View.GONE);
        // This is the last pair. Any new section's arrows need an equal pair of calls here, or
        // they keep their old state.
        img_right_workorder_msg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_back:
                finish();
                break;
            case R.id.relative_more:
                if (serverDetail == null) break;
                pop_list.clear();
                View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_listview, null, false);
                ListView listView = (ListView) contentView.findViewById(R.id.listView);

                pop_list.add("返回");
                if (serverDetail.get_is_ipmi_auth()==1){
                    pop_list.add("开机");
                    pop_list.add("关机");
                    pop_list.add("重启");
                }

                if (serverDetail.getFlag() == 1) {
                    if (serverDetail.get_server().getStatus().equals("7") ||
                            serverDetail.get_server().getStatus().equals("8")) {
                        pop_list.add("取消付款");
                    } else {
                        if (!serverDetail.get_server().getStatus().equals("4")) {
                            if (serverDetail.get_server().getStatus().equals("3")) {
                                pop_list.add("修改配置");
                            }
                            pop_list.add("续费");
                        }
                        pop_list.add("提交工单");
                    }
                }

                if (serverDetail.getIs_show_xiajia()==1) {
                    pop_list.add("申请下架");
                }

                MyAdapter myAdapter = new MyAdapter();
                listView.setAdapter(myAdapter);
                window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setOutsideTouchable(true);
                window.setTouchable(true);
                window.showAsDropDown(v);
                break;
            case R.id.relative_line_top:
                if (linear_photo.getVisibility()==View.GONE){
                    linear_msg.setVisibility(View.GONE);
                    linear_user_msg.setVisibility(View.GONE);
                    linear_others_msg.setVisibility(View.GONE);
                    linear_waitChange_msg.setVisibility(View.GONE);
                    linear_workorder_msg.setVisibility(View.GONE);
                    set_icon_status();

                    linear_photo.setVisibility(View.VISIBLE);
                    img_bottom.setVisibility(View.VISIBLE);
                    img_right.setVisibility(View.GONE);
                }else {
                    linear_photo.setVisibility(View.GONE);
                    img_bottom.setVisibility(View.GONE);
                    img_right.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_value:
                mSpinerPopWindow.setWidth(tv_value.getWidth());
                mSpinerPopWindow.showAsDropDown(tv_value);
                break;
            case R.id.relative_normal_msg:
                if (linear_msg.getVisibility()==View.GONE){
                    linear_photo.setVisibility(View.GONE);
                    linear_user_msg.setVisibility(View.GONE);
                    linear_others_msg.setVisibility(View.GONE);
                    linear_waitChange_msg.setVisibility(View.GONE);
                    linear_workorder_msg.setVisibility(View.GONE);
                    set_icon_status();

                    linear_msg.setVisibility(View.VISIBLE);
                    img_bottom_msg.setVisibility(View.VISIBLE);
                    img_right_msg.setVisibility(View.GONE);
                }else {
                    linear_msg.setVisibility(View.GONE);
                    img_bottom_msg.setVisibility(View.GONE);
                    img_right_msg.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.relative_user_msg:
                if (linear_user_msg.getVisibility()==View.GONE){
                    linear_photo.setVisibility(View.GONE);
                    linear_msg.setVisibility(View.GONE);
                    linear_others_msg.setVisibility(View.GONE);
                    linear_waitChange_msg.setVisibility(View.GONE);
                    linear_workorder_msg.setVisibility(View.GONE);
                    set_icon_status();

                    linear_user_msg.setVisibility(View.VISIBLE);
                    img_bottom_user_msg.setVisibility(View.VISIBLE);
                    img_right_user_msg.setVisibility(View.GONE);
                }else {
                    linear_user_msg.setVisibility(View.GONE);
                    img_bottom_user_msg.setVisibility(View.GONE);
                    img_right_user_msg.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.relative_others_msg:
                if (linear_others_msg.getVisibility()==View.GONE){
                    linear_photo.setVisibility(View.GONE);
                    linear_msg.setVisibility(View.GONE);
                    linear_user_msg.setVisibility(View.GONE);
                    linear_waitChange_msg.setVisibility(View.GONE);
                    linear_workorder_msg.setVisibility(View.GONE);
                    set_icon_status();

                    linear_others_msg.setVisibility(View.VISIBLE);
                    img_bottom_others_msg.setVisibility(View.VISIBLE);
                    img_right_others_msg.setVisibility(View.GONE);
                }else {
                    linear_others_msg.setVisibility(View.GONE);
                    img_bottom_others_msg.setVisibility(View.GONE);
                    img_right_others_msg.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.relative_waitChange_msg:
                if (linear_waitChange_msg.getVisibility()==View.GONE){
                    linear_photo.setVisibility(View.GONE);
                    linear_msg.setVisibility(View.GONE);
                    linear_user_msg.setVisibility(View.GONE);
                    linear_others_msg.setVisibility(View.GONE);
                    linear_workorder_msg.setVisibility(View.GONE);
                    set_icon_status();

                    linear_waitChange_msg.setVisibility(View.VISIBLE);
                    img_bottom_waitChange_msg.setVisibility(View.VISIBLE);
                    img_right_waitChange_msg.setVisibility(View.GONE);
                }else {
                    linear_waitChange_msg.setVisibility(View.GONE);
                    img_bottom_waitChange_msg.setVisibility(View.GONE);
                    img_right_waitChange_msg.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.relative_workorder_msg:
                if (linear_workorder_msg.getVisibility()==View.GONE){
                    linear_photo.setVisibility(View.GONE);
                    linear_msg.setVisibility(View.GONE);
                    linear_user_msg.setVisibility(View.GONE);
                    linear_others_msg.setVisibility(View.GONE);
                    linear_waitChange_msg.setVisibility(View.GONE);
                    set_icon_status();

                    linear_workorder_msg.setVisibility(View.VISIBLE);
                    img_bottom_workorder_msg.setVisibility(View.VISIBLE);
                    img_right_workorder_msg.setVisibility(View.GONE);
                }else {
                    linear_workorder_msg.setVisibility(View.GONE);
                    img_bottom_workorder_msg.setVisibility(View.GONE);
                    img_right_workorder_msg.setVisibility(View.VISIBLE);
                }
                break;

        }
    }

    private void pay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask aliPay = new PayTask(ServerDetailActivity.this);

                String result = aliPay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj=result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //请求修改配置后的价格
    public String get_total_price(String str_ram_id, String str_disk_system_id, String str_ip_amount, String bandwidth_id,
                                  String protect_id, TextView tv_total, final TextView tv_originalPrice,
                                  RelativeLayout relative_agreement, TextView tv_total_price_hidden) {
        tv_total.setText("正在计算价格...");
        String server_id = serverDetail.get_server().getId();
        Map<String,String> map = new HashMap<>();
        map.put("ram",str_ram_id);
        map.put("disk_system",str_disk_system_id);
        map.put("ip_amount",str_ip_amount);
        map.put("bandwidth",bandwidth_id);
        if (!protect_id.equals("0")){
            map.put("protect",protect_id);
        }
        String disks = "";
        for (int i = 0; i <dataDiskSelecteds.size() ; i++) {
            disks += dataDiskSelecteds.get(i)+"|";
        }
        map.put("disks",disks);
        map.put("server_id",server_id);
        map.put("uid", MyApp.getMyApp().getUid()+"");
        map.put("userName",MyApp.getMyApp().getUserName());
        map.put("password",MyApp.getMyApp().getPassWord());
        Map<String,String> logMap = new HashMap<>(map);
        logMap.remove("password");
        Log.d("mapp_total",logMap.toString());
        NetUtils.getInstance().get(Constant.httpUrlAdmin+"getUpdateTotal", this, map, new NetUtils.XCallBack() {
            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    DecimalFormat df1 = new DecimalFormat("###.####");
                    Double total = 0.0;
                    Double yuanjia = 0.0;
                    if (jsonObject.getInt("status")==1){
                        total = jsonObject.getDouble("total");
                        yuanjia =  jsonObject.getDouble("original_total");
                        Log.d("success","total=="+total+"  yuanjia=="+yuanjia);
                        tv_total.setText("￥"+df1.format(total));
                        tv_total_price_hidden.setText(df1.format(total)+"");
                        if (total.equals(yuanjia)){
                            tv_originalPrice.setVisibility(View.INVISIBLE);
                        }else {
                            tv_originalPrice.setText(" 原价￥"+df1.format(yuanjia));
                            tv_originalPrice.setVisibility(View.VISIBLE);
                            tv_originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                    }else {
                        tv_total.setText("￥0");
                        tv_total_price_hidden.setText("0.0");
                        tv_originalPrice.setText("");
                        tv_originalPrice.setVisibility(View.INVISIBLE);
                    }

                    if (Float.parseFloat(serverDetail.get_user_balance())-total<0&&Float.parseFloat(serverDetail.get_user_balance())>0) {
                        if (pay_type_update == 1 || pay_type_update == 0) {
                            relative_agreement.setVisibility(View.INVISIBLE);
                        }else {
                            relative_agreement.setVisibility(View.VISIBLE);
                        }
                    } else {
                        relative_agreement.setVisibility(View.INVISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String result) {
            }
        });
        return res;
    }

    class MyAdapter_renew extends BaseAdapter {

        private List<String> list;
        public MyAdapter_renew(List<String> list_adapter){
            this.list= list_adapter;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v ;
            if (convertView != null) {
                v = convertView;
            } else {
                v = LayoutInflater.from(ServerDetailActivity.this).inflate(R.layout.spiner_item_layout,  null);
            }
            final TextView tv_name1= (TextView) v.findViewById(R.id.tv_name1);

            tv_name1.setText(list.get(position));
            return v;
        }
    }

    class MyAdapter_new extends BaseAdapter {
        @Override
        public int getCount() {
            return pop_list_month.size();
        }

        @Override
        public Object getItem(int position) {
            return pop_list_month.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v;
            if (convertView != null) {
                v = convertView;
            } else {
                v = LayoutInflater.from(ServerDetailActivity.this).inflate(R.layout.spiner_item_layout, null);
            }
            final TextView tv_name1 = (TextView) v.findViewById(R.id.tv_name1);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            String str = pop_list_month.get(position);
            if (str.contains("折")) {
                int length = pop_list_month.get(position).length();
                SpannableStringBuilder builder = new SpannableStringBuilder(str);
                int index = str.indexOf("(");
                builder.setSpan(redSpan, index, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_name1.setText(builder);
            } else {
                tv_name1.setText(str);
            }
            return v;
        }

    }

    class MyAdapter_update extends BaseAdapter {
        private List<Change_Peizhi> list;

        public MyAdapter_update(List<Change_Peizhi> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View inflate = convertView;
            if (convertView != null) {
                inflate = convertView;
            } else {
                inflate = LayoutInflater.from(ServerDetailActivity.this).inflate(R.layout.spiner_item_layout, null);
            }
            TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name1);
            tv_name.setText(list.get(position).getData());
            return inflate;
        }
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return pop_list.size();
        }

        @Override
        public Object getItem(int position) {
            return pop_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (convertView != null) {
                v = convertView;
            } else {
                v = LayoutInflater.from(ServerDetailActivity.this).inflate(R.layout.item_pop_orderlist, null);
            }
            final TextView tv_operate = (TextView) v.findViewById(R.id.tv_operate);
            tv_operate.setText(pop_list.get(position));
            tv_operate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tv_operate.getText().toString().equals("返回")) {
                        finish();
                    }
                    if (tv_operate.getText().toString().equals("开机")) {
                        window.dismiss();
                        final Dialog dialog = new Dialog(ServerDetailActivity.this);
                        View inflate=LayoutInflater.from(ServerDetailActivity.this).inflate(R.layout.dialog_view,null);
                        TextView tv_desc= (TextView) inflate.findViewById(R.id.tv_desc);
                        tv_desc.setText("确认开机吗?");
                        TextView tv_cancle= (TextView) inflate.findViewById(R.id.tv_cancle);
                        TextView tv_ok= (TextView) inflate.findViewById(R.id.tv_ok);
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
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("server_number", serverDetail.get_server().getServer_number());
                                map.put("uid", MyApp.getMyApp().getUid() + "");
                                map.put("userName", MyApp.getMyApp().getUserName());
                                map.put("password", MyApp.getMyApp().getPassWord());
                                NetUtils.getInstance().get(Constant.httpUrlAdmin + "powerOn", ServerDetailActivity.this, map, new NetUtils.XCallBack() {
                                    @Override
                                    public void onResponse(String result) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            int status = jsonObject.getInt("status");
                                            if (status == 1) {
                                                Utils.show_SuccessDialog("开机成功,请稍后查看!",ServerDetailActivity.this);
                                                Map<String, String> map = new HashMap<String, String>();
                                                map.put("id", server_number);
                                                map.put("uid", MyApp.getMyApp().getUid() + "");
                                                map.put("page", flag + "");
                                                Log.d("success", map.toString());
                                                map.put("userName", MyApp.getMyApp().getUserName());
                                                map.put("password", MyApp.getMyApp().getPassWord());
                                                NetUtils.getInstance().get(Constant.httpUrlAdmin + "fuWuQiXiangQing", ServerDetailActivity.this, map, new NetUtils.XCallBack() {
                                                    @Override
                                                    public void onResponse(String result) {
                                                        Gson gson = new Gson();
                                                        serverDetail = gson.fromJson(result, ServerDetail.class);
                                                        if (!serverDetail.get_cacti_img().equals("")) {
                                                            relative_img.setVisibility(View.VISIBLE);
                                                            x.image().bind(img_liuliangtu, Constant.liuliangtuUrl + serverDetail.get_cacti_img());
                                                        } else {
                                                            relative_img.setVisibility(View.GONE);
                                                        }
                                                        tv_serverNum.setText(serverDetail.get_server().getServer_number());
                                                        if (serverDetail.getIs_show_input_nickName() == 1) {
                                                            tv_alias.setVisibility(View.GONE);
                                                            et_alias.setVisibility(View.VISIBLE);
                                                            et_alias.setText(serverDetail.get_server().getServer_nickname());
                                                        } else {
                                                            tv_alias.setVisibility(View.VISIBLE);
                                                            tv_alias.setText(serverDetail.get_server().getServer_nickname());
                                                            et_alias.setVisibility(View.GONE);
                                                        }
                                                        tv_serverRoom.setText(serverDetail.getServerroom_name_val());
                                                        if (serverDetail.getIps_val() != null) {
                                                            ipLists.clear();
                                                            ipLists.addAll(serverDetail.getIps_val());
                                                            myIpAdapter.notifyDataSetChanged();
                                                            if (ipLists.size() == 0) {
                                                                tv_none.setVisibility(View.VISIBLE);
                                                            } else {
                                                                tv_none.setVisibility(View.GONE);
                                                            }
                                                        } else {
                                                            tv_none.setVisibility(View.VISIBLE);
                                                        }
                                                        tv_lable.setText(serverDetail.get_server().getLable_ip());
                                                        tv_opSystem.setText(serverDetail.getOpsystem_val());
                                                        tvCpu.setText(serverDetail.getCpu_name_val());
                                                        tv_ram.setText(serverDetail.getRam_val());
                                                        tv_systemDisk.setText(serverDetail.getSysDisk_name_val());
                                                        if (serverDetail.getDataDisks_val() != null) {
                                                            dataDiskLists.clear();
                                                            dataDiskLists.addAll(serverDetail.getDataDisks_val());
                                                            myDataDiskAdapter.notifyDataSetChanged();
                                                            if (dataDiskLists.size() == 0) {
                                                                tv_data_disk_none.setVisibility(View.VISIBLE);
                                                            } else {
                                                                tv_data_disk_none.setVisibility(View.GONE);
                                                            }
                                                        } else {
                                                            tv_data_disk_none.setVisibility(View.VISIBLE);
                                                        }
                                                        tv_width.setText(serverDetail.getBandwidth_val());
                                                        if (!serverDetail.getProtect_val().equals("")) {
                                                            relative_protect.setVisibility(View.VISIBLE);
                                                            tv_protect.setText(serverDetail.getProtect_val());
                                                        } else {
                                                            relative_protect.setVisibility(View.GONE);
                                                        }
                                                        if (serverDetail.getWork_features_val() != null) {
                                                            configLists.clear();
                                                            configLists.addAll(serverDetail.getWork_features_val());
                                                            configAdapter.notifyDataSetChanged();
                                                            if (configLists.size() == 0) {
                                                                tv_config_none.setVisibility(View.VISIBLE);
                                                            } else {
                                                                tv_config_none.setVisibility(View.GONE);
                                                            }
                                                        } else {
                                                            tv_config_none.setVisibility(View.VISIBLE);
                                                        }
                                                        tv_status.setText(Utils.get_server_status(Integer.parseInt(serverDetail.get_server().getStatus())));
                                                        if (Integer.parseInt(serverDetail.get_server().getStatus()) == 3) {
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_3));
                                                        } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 1) {
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_1));
                                                        } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 2) {
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_2));
                                                        } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 4 ||
                                                                Integer.parseInt(serverDetail.get_server().getStatus()) == 5 ||
                                                                Integer.parseInt(serverDetail.get_server().getStatus()) == 6 ||
                                                                Integer.parseInt(serverDetail.get_server().getStatus()) == 7 ||
                                                                Integer.parseInt(serverDetail.get_server().getStatus()) == 8) {
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_6));
                                                        } else {
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_others));
                                                        }
                                                        if (serverDetail.get_is_ipmi_status_show() == 1) {
                                                            relative_ipmi.setVisibility(View.VISIBLE);
                                                            if (serverDetail.get_ipmi_power_status().equals("on")) {
                                                                tv_dianyuanStatus.setText("开");
                                                                tv_dianyuanStatus.setTextColor(getResources().getColor(R.color.dianyuan_open));
                                                            } else if (serverDetail.get_ipmi_power_status().equals("off")) {
                                                                tv_dianyuanStatus.setText("关");
                                                                tv_dianyuanStatus.setTextColor(getResources().getColor(R.color.dianyuan_close));
                                                            } else {
                                                                tv_dianyuanStatus.setText("未知");
                                                                tv_dianyuanStatus.setTextColor(getResources().getColor(R.color.dianyuan));
                                                            }
                                                        } else {
                                                            relative_ipmi.setVisibility(View.GONE);
                                                        }
                                                        tv_userName.setText(serverDetail.getSystem_userName_val());
                                                        tv_firstPassWord.setText(serverDetail.getFirst_passWord_val());
                                                        if (serverDetail.getIs_can_changeStartTime() == 1) {
                                                            et_start_time.setVisibility(View.VISIBLE);
                                                            tv_open_time.setVisibility(View.GONE);
                                                            et_start_time.setText(serverDetail.get_server().getStart_time());
                                                            et_end_time.setVisibility(View.VISIBLE);
                                                            tv_endTime.setVisibility(View.GONE);
                                                            et_end_time.setText(serverDetail.get_server().getEnd_time());
                                                        } else {
                                                            et_start_time.setVisibility(View.GONE);
                                                            tv_open_time.setVisibility(View.VISIBLE);
                                                            tv_open_time.setText(serverDetail.get_server().getStart_time());
                                                            et_end_time.setVisibility(View.GONE);
                                                            tv_endTime.setVisibility(View.VISIBLE);
                                                            tv_endTime.setText(serverDetail.get_server().getEnd_time());
                                                        }
                                                        DecimalFormat decimalFormat = new DecimalFormat("###.####");
                                                        if (serverDetail.getIs_showYuanjia()==1){
                                                            ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.GRAY);
                                                            String white="￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val())+" 原价￥"+decimalFormat.format(serverDetail.getShow_original_price_val());
                                                            int end=white.length();
                                                            SpannableStringBuilder yellowSpannable=new SpannableStringBuilder(white);
                                                            int i=white.indexOf(" ");
                                                            yellowSpannable.setSpan(yellowSpan, i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                            tv_peizhiPrice.setText(yellowSpannable);
                                                        }else {
                                                            tv_peizhiPrice.setText("￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val()));
                                                        }
                                                        et_desc.setText(serverDetail.get_server().getDesc_user());

                                                        if (serverDetail.get_server().getStatus().equals("4")) {
                                                            relative_waitChange.setVisibility(View.VISIBLE);
                                                            if (!serverDetail.get_server_update().getRam().equals("0")) {
                                                                relative_ram_change.setVisibility(View.VISIBLE);
                                                                tv_ram_change.setText("" + serverDetail.getServer_update_ram_val());
                                                            } else {
                                                                relative_ram_change.setVisibility(View.GONE);
                                                            }
                                                            if (!serverDetail.get_server_update().getDisk().equals("0")) {
                                                                relative_systemDisk_change.setVisibility(View.VISIBLE);
                                                                tv_systemDisk_change.setText("" + serverDetail.getServer_update_disk_val());
                                                            } else {
                                                                relative_systemDisk_change.setVisibility(View.GONE);
                                                            }
                                                            if (!serverDetail.get_server_update().getDisk_amount().equals("-1")) {
                                                                relative_dataDiskChange.setVisibility(View.VISIBLE);
                                                                if (serverDetail.getPeizhi_dataDisks() != null) {
                                                                    wait_change_dataDiskList.clear();
                                                                    wait_change_dataDiskList.addAll(serverDetail.getPeizhi_dataDisks());
                                                                    myWaitChangeDataDiskAdapter.notifyDataSetChanged();
                                                                    if (wait_change_dataDiskList.size() == 0) {
                                                                        tv_wait_change_none.setVisibility(View.VISIBLE);
                                                                    } else {
                                                                        tv_wait_change_none.setVisibility(View.GONE);
                                                                    }
                                                                } else {
                                                                    tv_wait_change_none.setVisibility(View.VISIBLE);
                                                                }
                                                            } else {
                                                                relative_dataDiskChange.setVisibility(View.GONE);
                                                            }
                                                            if (!serverDetail.get_server_update().getIp_amount().equals("0")) {
                                                                relative_ipsCountChange.setVisibility(View.VISIBLE);
                                                                tv_ipCount.setText("" + serverDetail.getAdd_ipsCount());
                                                            } else {
                                                                relative_ipsCountChange.setVisibility(View.GONE);
                                                            }
                                                            if (!serverDetail.get_server_update().getBandwidth().equals("0")) {
                                                                relative_width_change.setVisibility(View.VISIBLE);
                                                                tv_width_change.setText("" + serverDetail.getPeizhi_bandwidth_val());
                                                            } else {
                                                                relative_width_change.setVisibility(View.GONE);
                                                            }
                                                            if (!serverDetail.get_server_update().getProtect().equals("0")) {
                                                                relative_protectChange.setVisibility(View.VISIBLE);
                                                                tv_protect_change.setText("" + serverDetail.getPeizhi_protect_val());
                                                            } else {
                                                                relative_protectChange.setVisibility(View.GONE);
                                                            }
                                                            DecimalFormat decimalFormat1 = new DecimalFormat("###.####");
                                                            tv_priceChae.setText("￥" + decimalFormat1.format(serverDetail.getPeizhi_chae_val()));
                                                            tv_status_change.setText("已付款(" + serverDetail.getPeizhi_pay_status_val() + ")");
                                                            tv_submitTime.setText(serverDetail.getPeizhi_create_time_val());
                                                        } else {
                                                            relative_waitChange.setVisibility(View.GONE);
                                                        }
                                                        if (serverDetail.get_list_workorder() != null) {
                                                            list.clear();
                                                            list.addAll(serverDetail.get_list_workorder());
                                                            adapter.notifyDataSetChanged();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFail(String result) {

                                                    }
                                                });
                                            } else if (status == 0) {
                                                Utils.show_failedDialog("信息有误!",ServerDetailActivity.this);
                                            } else if (status == 2) {
                                                Utils.show_failedDialog("开机失败!",ServerDetailActivity.this);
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
                        });
                        dialog.setContentView(inflate);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    }
                    if (tv_operate.getText().toString().equals("关机")) {
                        window.dismiss();
                        final Dialog dialog = new Dialog(ServerDetailActivity.this);
                        View inflate=LayoutInflater.from(ServerDetailActivity.this).inflate(R.layout.dialog_view,null);
                        TextView tv_desc= (TextView) inflate.findViewById(R.id.tv_desc);
                        tv_desc.setText("确认关机吗?");
                        TextView tv_cancle= (TextView) inflate.findViewById(R.id.tv_cancle);
                        TextView tv_ok= (TextView) inflate.findViewById(R.id.tv_ok);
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
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("server_number", serverDetail.get_server().getServer_number());
                                map.put("uid", MyApp.getMyApp().getUid() + "");
                                map.put("userName", MyApp.getMyApp().getUserName());
                                map.put("password", MyApp.getMyApp().getPassWord());
                                NetUtils.getInstance().get(Constant.httpUrlAdmin + "powerOff", ServerDetailActivity.this, map, new NetUtils.XCallBack() {
                                    @Override
                                    public void onResponse(String result) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            int status = jsonObject.getInt("status");
                                            if (status == 1) {
                                                Utils.show_SuccessDialog("关机成功,请稍后查看!",ServerDetailActivity.this);
                                                Map<String, String> map = new HashMap<String, String>();
                                                map.put("id", server_number);
                                                map.put("uid", MyApp.getMyApp().getUid() + "");
                                                map.put("page", flag + "");
                                                Log.d("success", map.toString());
                                                map.put("userName", MyApp.getMyApp().getUserName());
                                                map.put("password", MyApp.getMyApp().getPassWord());
                                                NetUtils.getInstance().get(Constant.httpUrlAdmin + "fuWuQiXiangQing", ServerDetailActivity.this, map, new NetUtils.XCallBack() {
                                                    @Override
                                                    public void onResponse(String result) {
                                                        Gson gson = new Gson();
                                                        serverDetail = gson.fromJson(result, ServerDetail.class);
                                                        if (!serverDetail.get_cacti_img().equals("")) {
                                                            relative_img.setVisibility(View.VISIBLE);
                                                            x.image().bind(img_liuliangtu, Constant.liuliangtuUrl + serverDetail.get_cacti_img());
                                                        } else {
                                                            relative_img.setVisibility(View.GONE);
                                                        }
                                                        tv_serverNum.setText(serverDetail.get_server().getServer_number());
                                                        if (serverDetail.getIs_show_input_nickName() == 1) {
                                                            tv_alias.setVisibility(View.GONE);
                                                            et_alias.setVisibility(View.VISIBLE);
                                                            et_alias.setText(serverDetail.get_server().getServer_nickname());
                                                        } else {
                                                            tv_alias.setVisibility(View.VISIBLE);
                                                            tv_alias.setText(serverDetail.get_server().getServer_nickname());
                                                            et_alias.setVisibility(View.GONE);
                                                        }
                                                        tv_serverRoom.setText(serverDetail.getServerroom_name_val());
                                                        if (serverDetail.getIps_val() != null) {
                                                            ipLists.clear();
                                                            ipLists.addAll(serverDetail.getIps_val());
                                                            myIpAdapter.notifyDataSetChanged();
                                                            if (ipLists.size() == 0) {
                                                                tv_none.setVisibility(View.VISIBLE);
                                                            } else {
                                                                tv_none.setVisibility(View.GONE);
                                                            }
                                                        } else {
                                                            tv_none.setVisibility(View.VISIBLE);
                                                        }
                                                        tv_lable.setText(serverDetail.get_server().getLable_ip());
                                                        tv_opSystem.setText(serverDetail.getOpsystem_val());
                                                        tvCpu.setText(serverDetail.getCpu_name_val());
                                                        tv_ram.setText(serverDetail.getRam_val());
                                                        tv_systemDisk.setText(serverDetail.getSysDisk_name_val());
                                                        if (serverDetail.getDataDisks_val() != null) {
                                                            dataDiskLists.clear();
                                                            dataDiskLists.addAll(serverDetail.getDataDisks_val());
                                                            myDataDiskAdapter.notifyDataSetChanged();
                                                            if (dataDiskLists.size() == 0) {
                                                                tv_data_disk_none.setVisibility(View.VISIBLE);
                                                            } else {
                                                                tv_data_disk_none.setVisibility(View.GONE);
                                                            }
                                                        } else {
                                                            tv_data_disk_none.setVisibility(View.VISIBLE);
                                                        }
                                                        tv_width.setText(serverDetail.getBandwidth_val());
                                                        if (!serverDetail.getProtect_val().equals("")) {
                                                            relative_protect.setVisibility(View.VISIBLE);
                                                            tv_protect.setText(serverDetail.getProtect_val());
                                                        } else {
                                                            relative_protect.setVisibility(View.GONE);
                                                        }
                                                        if (serverDetail.getWork_features_val() != null) {
                                                            configLists.clear();
                                                            configLists.addAll(serverDetail.getWork_features_val());
                                                            configAdapter.notifyDataSetChanged();
                                                            if (configLists.size() == 0) {
                                                                tv_config_none.setVisibility(View.VISIBLE);
                                                            } else {
                                                                tv_config_none.setVisibility(View.GONE);
                                                            }
                                                        } else {
                                                            tv_config_none.setVisibility(View.VISIBLE);
                                                        }
                                                        tv_status.setText(Utils.get_server_status(Integer.parseInt(serverDetail.get_server().getStatus())));
                                                        if (Integer.parseInt(serverDetail.get_server().getStatus()) == 3) {
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_3));
                                                        } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 1) {
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_1));
                                                        } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 2) {
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_2));
                                                        } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 4 ||
                                                                Integer.parseInt(serverDetail.get_server().getStatus()) == 5 ||
                                                                Integer.parseInt(serverDetail.get_server().getStatus()) == 6 ||
                                                                Integer.parseInt(serverDetail.get_server().getStatus()) == 7 ||
                                                                Integer.parseInt(serverDetail.get_server().getStatus()) == 8) {
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_6));
                                                        } else {
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_others));
                                                        }
                                                        if (serverDetail.get_is_ipmi_status_show() == 1) {
                                                            relative_ipmi.setVisibility(View.VISIBLE);
                                                            if (serverDetail.get_ipmi_power_status().equals("on")) {
                                                                tv_dianyuanStatus.setText("开");
                                                                tv_dianyuanStatus.setTextColor(getResources().getColor(R.color.dianyuan_open));
                                                            } else if (serverDetail.get_ipmi_power_status().equals("off")) {
                                                                tv_dianyuanStatus.setText("关");
                                                                tv_dianyuanStatus.setTextColor(getResources().getColor(R.color.dianyuan_close));
                                                            } else {
                                                                tv_dianyuanStatus.setText("未知");
                                                                tv_dianyuanStatus.setTextColor(getResources().getColor(R.color.dianyuan));
                                                            }
                                                        } else {
                                                            relative_ipmi.setVisibility(View.GONE);
                                                        }
                                                        tv_userName.setText(serverDetail.getSystem_userName_val());
                                                        tv_firstPassWord.setText(serverDetail.getFirst_passWord_val());
                                                        if (serverDetail.getIs_can_changeStartTime() == 1) {
                                                            et_start_time.setVisibility(View.VISIBLE);
                                                            tv_open_time.setVisibility(View.GONE);
                                                            et_start_time.setText(serverDetail.get_server().getStart_time());
                                                            et_end_time.setVisibility(View.VISIBLE);
                                                            tv_endTime.setVisibility(View.GONE);
                                                            et_end_time.setText(serverDetail.get_server().getEnd_time());
                                                        } else {
                                                            et_start_time.setVisibility(View.GONE);
                                                            tv_open_time.setVisibility(View.VISIBLE);
                                                            tv_open_time.setText(serverDetail.get_server().getStart_time());
                                                            et_end_time.setVisibility(View.GONE);
                                                            tv_endTime.setVisibility(View.VISIBLE);
                                                            tv_endTime.setText(serverDetail.get_server().getEnd_time());
                                                        }
                                                        DecimalFormat decimalFormat = new DecimalFormat("###.####");
                                                        if (serverDetail.getIs_showYuanjia()==1){
                                                            ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.GRAY);
                                                            String white="￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val())+" 原价￥"+decimalFormat.format(serverDetail.getShow_original_price_val());
                                                            int end=white.length();
                                                            SpannableStringBuilder yellowSpannable=new SpannableStringBuilder(white);
                                                            int i=white.indexOf(" ");
                                                            yellowSpannable.setSpan(yellowSpan, i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                            tv_peizhiPrice.setText(yellowSpannable);
                                                        }else {
                                                            tv_peizhiPrice.setText("￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val()));
                                                        }
                                                        et_desc.setText(serverDetail.get_server().getDesc_user());

                                                        if (serverDetail.get_server().getStatus().equals("4")) {
                                                            relative_waitChange.setVisibility(View.VISIBLE);
                                                            if (!serverDetail.get_server_update().getRam().equals("0")) {
                                                                relative_ram_change.setVisibility(View.VISIBLE);
                                                                tv_ram_change.setText("" + serverDetail.getServer_update_ram_val());
                                                            } else {
                                                                relative_ram_change.setVisibility(View.GONE);
                                                            }
                                                            if (!serverDetail.get_server_update().getDisk().equals("0")) {
                                                                relative_systemDisk_change.setVisibility(View.VISIBLE);
                                                                tv_systemDisk_change.setText("" + serverDetail.getServer_update_disk_val());
                                                            } else {
                                                                relative_systemDisk_change.setVisibility(View.GONE);
                                                            }
                                                            if (!serverDetail.get_server_update().getDisk_amount().equals("-1")) {
                                                                relative_dataDiskChange.setVisibility(View.VISIBLE);
                                                                if (serverDetail.getPeizhi_dataDisks() != null) {
                                                                    wait_change_dataDiskList.clear();
                                                                    wait_change_dataDiskList.addAll(serverDetail.getPeizhi_dataDisks());
                                                                    myWaitChangeDataDiskAdapter.notifyDataSetChanged();
                                                                    if (wait_change_dataDiskList.size() == 0) {
                                                                        tv_wait_change_none.setVisibility(View.VISIBLE);
                                                                    } else {
                                                                        tv_wait_change_none.setVisibility(View.GONE);
                                                                    }
                                                                } else {
                                                                    tv_wait_change_none.setVisibility(View.VISIBLE);
                                                                }
                                                            } else {
                                                                relative_dataDiskChange.setVisibility(View.GONE);
                                                            }
                                                            if (!serverDetail.get_server_update().getIp_amount().equals("0")) {
                                                                relative_ipsCountChange.setVisibility(View.VISIBLE);
                                                                tv_ipCount.setText("" + serverDetail.getAdd_ipsCount());
                                                            } else {
                                                                relative_ipsCountChange.setVisibility(View.GONE);
                                                            }
                                                            if (!serverDetail.get_server_update().getBandwidth().equals("0")) {
                                                                relative_width_change.setVisibility(View.VISIBLE);
                                                                tv_width_change.setText("" + serverDetail.getPeizhi_bandwidth_val());
                                                            } else {
                                                                relative_width_change.setVisibility(View.GONE);
                                                            }
                                                            if (!serverDetail.get_server_update().getProtect().equals("0")) {
                                                                relative_protectChange.setVisibility(View.VISIBLE);
                                                                tv_protect_change.setText("" + serverDetail.getPeizhi_protect_val());
                                                            } else {
                                                                relative_protectChange.setVisibility(View.GONE);
                                                            }
                                                            DecimalFormat decimalFormat1 = new DecimalFormat("###.####");
                                                            tv_priceChae.setText("￥" + decimalFormat1.format(serverDetail.getPeizhi_chae_val()));
                                                            tv_status_change.setText("已付款(" + serverDetail.getPeizhi_pay_status_val() + ")");
                                                            tv_submitTime.setText(serverDetail.getPeizhi_create_time_val());
                                                        } else {
                                                            relative_waitChange.setVisibility(View.GONE);
                                                        }
                                                        if (serverDetail.get_list_workorder() != null) {
                                                            list.clear();
                                                            list.addAll(serverDetail.get_list_workorder());
                                                            adapter.notifyDataSetChanged();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFail(String result) {

                                                    }
                                                });
                                            } else if (status == 0) {
                                                Utils.show_failedDialog("信息有误!",ServerDetailActivity.this);
                                            } else if (status == 2) {
                                                Utils.show_failedDialog("关机失败!",ServerDetailActivity.this);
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
                        });
                        dialog.setContentView(inflate);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    }
                    if (tv_operate.getText().toString().equals("重启")) {
                        window.dismiss();
                        final Dialog dialog = new Dialog(ServerDetailActivity.this);
                        View inflate = LayoutInflater.from(ServerDetailActivity.this).inflate(R.layout.dialog_view, null);
                        TextView tv_desc = (TextView) inflate.findViewById(R.id.tv_desc);
                        tv_desc.setText("确认重启吗?");
                        TextView tv_cancle = (TextView) inflate.findViewById(R.id.tv_cancle);
                        TextView tv_ok = (TextView) inflate.findViewById(R.id.tv_ok);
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
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("server_number", serverDetail.get_server().getServer_number());
                                map.put("uid", MyApp.getMyApp().getUid() + "");
                                map.put("userName", MyApp.getMyApp().getUserName());
                                map.put("password", MyApp.getMyApp().getPassWord());
                                NetUtils.getInstance().get(Constant.httpUrlAdmin + "powerReset", ServerDetailActivity.this, map, new NetUtils.XCallBack() {
                                    @Override
                                    public void onResponse(String result) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            int status = jsonObject.getInt("status");
                                            if (status == 1) {
                                                Utils.show_SuccessDialog("重启成功,请稍后查看!",ServerDetailActivity.this);
                                                Map<String, String> map = new HashMap<String, String>();
                                                map.put("id", server_number);
                                                map.put("uid", MyApp.getMyApp().getUid() + "");
                                                map.put("page", flag + "");
                                                Log.d("success", map.toString());
                                                map.put("userName", MyApp.getMyApp().getUserName());
                                                map.put("password", MyApp.getMyApp().getPassWord());
                                                NetUtils.getInstance().get(Constant.httpUrlAdmin + "fuWuQiXiangQing", ServerDetailActivity.this, map, new NetUtils.XCallBack() {
                                                    @Override
                                                    public void onResponse(String result) {
                                                        Gson gson = new Gson();
                                                        serverDetail = gson.fromJson(result, ServerDetail.class);
                                                        if (!serverDetail.get_cacti_img().equals("")) {
                                                            relative_img.setVisibility(View.VISIBLE);
                                                            x.image().bind(img_liuliangtu, Constant.liuliangtuUrl + serverDetail.get_cacti_img());
                                                        } else {
                                                            relative_img.setVisibility(View.GONE);
                                                        }
                                                        tv_serverNum.setText(serverDetail.get_server().getServer_number());
                                                        if (serverDetail.getIs_show_input_nickName() == 1) {
                                                            tv_alias.setVisibility(View.GONE);
                                                            et_alias.setVisibility(View.VISIBLE);
                                                            et_alias.setText(serverDetail.get_server().getServer_nickname());
                                                        } else {
                                                            tv_alias.setVisibility(View.VISIBLE);
                                                            tv_alias.setText(serverDetail.get_server().getServer_nickname());
                                                            et_alias.setVisibility(View.GONE);
                                                        }
                                                        tv_serverRoom.setText(serverDetail.getServerroom_name_val());
                                                        if (serverDetail.getIps_val() != null) {
                                                            ipLists.clear();
                                                            ipLists.addAll(serverDetail.getIps_val());
                                                            myIpAdapter.notifyDataSetChanged();
                                                            if (ipLists.size() == 0) {
                                                                tv_none.setVisibility(View.VISIBLE);
                                                            } else {
                                                                tv_none.setVisibility(View.GONE);
                                                            }
                                                        } else {
                                                            tv_none.setVisibility(View.VISIBLE);
                                                        }
                                                        tv_lable.setText(serverDetail.get_server().getLable_ip());
                                                        tv_opSystem.setText(serverDetail.getOpsystem_val());
                                                        tvCpu.setText(serverDetail.getCpu_name_val());
                                                        tv_ram.setText(serverDetail.getRam_val());
                                                        tv_systemDisk.setText(serverDetail.getSysDisk_name_val());
                                                        if (serverDetail.getDataDisks_val() != null) {
                                                            dataDiskLists.clear();
                                                            dataDiskLists.addAll(serverDetail.getDataDisks_val());
                                                            myDataDiskAdapter.notifyDataSetChanged();
                                                            if (dataDiskLists.size() == 0) {
                                                                tv_data_disk_none.setVisibility(View.VISIBLE);
                                                            } else {
                                                                tv_data_disk_none.setVisibility(View.GONE);
                                                            }
                                                        } else {
                                                            tv_data_disk_none.setVisibility(View.VISIBLE);
                                                        }
                                                        tv_width.setText(serverDetail.getBandwidth_val());
                                                        if (!serverDetail.getProtect_val().equals("")) {
                                                            relative_protect.setVisibility(View.VISIBLE);
                                                            tv_protect.setText(serverDetail.getProtect_val());
                                                        } else {
                                                            relative_protect.setVisibility(View.GONE);
                                                        }
                                                        if (serverDetail.getWork_features_val() != null) {
                                                            configLists.clear();
                                                            configLists.addAll(serverDetail.getWork_features_val());
                                                            configAdapter.notifyDataSetChanged();
                                                            if (configLists.size() == 0) {
                                                                tv_config_none.setVisibility(View.VISIBLE);
                                                            } else {
                                                                tv_config_none.setVisibility(View.GONE);
                                                            }
                                                        } else {
                                                            tv_config_none.setVisibility(View.VISIBLE);
                                                        }
                                                        tv_status.setText(Utils.get_server_status(Integer.parseInt(serverDetail.get_server().getStatus())));
                                                        if (Integer.parseInt(serverDetail.get_server().getStatus()) == 3) {
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_3));
                                                        } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 1) {
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_1));
                                                        } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 2) {
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_2));
                                                        } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 4 ||
                                                                Integer.parseInt(serverDetail.get_server().getStatus()) == 5 ||
                                                                Integer.parseInt(serverDetail.get_server().getStatus()) == 6 ||
                                                                Integer.parseInt(serverDetail.get_server().getStatus()) == 7 ||
                                                                Integer.parseInt(serverDetail.get_server().getStatus()) == 8) {
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_6));
                                                        } else {
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_others));
                                                        }
                                                        if (serverDetail.get_is_ipmi_status_show() == 1) {
                                                            relative_ipmi.setVisibility(View.VISIBLE);
                                                            if (serverDetail.get_ipmi_power_status().equals("on")) {
                                                                tv_dianyuanStatus.setText("开");
                                                                tv_dianyuanStatus.setTextColor(getResources().getColor(R.color.dianyuan_open));
                                                            } else if (serverDetail.get_ipmi_power_status().equals("off")) {
                                                                tv_dianyuanStatus.setText("关");
                                                                tv_dianyuanStatus.setTextColor(getResources().getColor(R.color.dianyuan_close));
                                                            } else {
                                                                tv_dianyuanStatus.setText("未知");
                                                                tv_dianyuanStatus.setTextColor(getResources().getColor(R.color.dianyuan));
                                                            }
                                                        } else {
                                                            relative_ipmi.setVisibility(View.GONE);
                                                        }
                                                        tv_userName.setText(serverDetail.getSystem_userName_val());
                                                        tv_firstPassWord.setText(serverDetail.getFirst_passWord_val());
                                                        if (serverDetail.getIs_can_changeStartTime() == 1) {
                                                            et_start_time.setVisibility(View.VISIBLE);
                                                            tv_open_time.setVisibility(View.GONE);
                                                            et_start_time.setText(serverDetail.get_server().getStart_time());
                                                            et_end_time.setVisibility(View.VISIBLE);
                                                            tv_endTime.setVisibility(View.GONE);
                                                            et_end_time.setText(serverDetail.get_server().getEnd_time());
                                                        } else {
                                                            et_start_time.setVisibility(View.GONE);
                                                            tv_open_time.setVisibility(View.VISIBLE);
                                                            tv_open_time.setText(serverDetail.get_server().getStart_time());
                                                            et_end_time.setVisibility(View.GONE);
                                                            tv_endTime.setVisibility(View.VISIBLE);
                                                            tv_endTime.setText(serverDetail.get_server().getEnd_time());
                                                        }
                                                        DecimalFormat decimalFormat = new DecimalFormat("###.####");
                                                        if (serverDetail.getIs_showYuanjia()==1){
                                                            ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.GRAY);
                                                            String white="￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val())+" 原价￥"+decimalFormat.format(serverDetail.getShow_original_price_val());
                                                            int end=white.length();
                                                            SpannableStringBuilder yellowSpannable=new SpannableStringBuilder(white);
                                                            int i=white.indexOf(" ");
                                                            yellowSpannable.setSpan(yellowSpan, i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                            tv_peizhiPrice.setText(yellowSpannable);
                                                        }else {
                                                            tv_peizhiPrice.setText("￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val()));
                                                        }
                                                        et_desc.setText(serverDetail.get_server().getDesc_user());

                                                        if (serverDetail.get_server().getStatus().equals("4")) {
                                                            relative_waitChange.setVisibility(View.VISIBLE);
                                                            if (!serverDetail.get_server_update().getRam().equals("0")) {
                                                                relative_ram_change.setVisibility(View.VISIBLE);
                                                                tv_ram_change.setText("" + serverDetail.getServer_update_ram_val());
                                                            } else {
                                                                relative_ram_change.setVisibility(View.GONE);
                                                            }
                                                            if (!serverDetail.get_server_update().getDisk().equals("0")) {
                                                                relative_systemDisk_change.setVisibility(View.VISIBLE);
                                                                tv_systemDisk_change.setText("" + serverDetail.getServer_update_disk_val());
                                                            } else {
                                                                relative_systemDisk_change.setVisibility(View.GONE);
                                                            }
                                                            if (!serverDetail.get_server_update().getDisk_amount().equals("-1")) {
                                                                relative_dataDiskChange.setVisibility(View.VISIBLE);
                                                                if (serverDetail.getPeizhi_dataDisks() != null) {
                                                                    wait_change_dataDiskList.clear();
                                                                    wait_change_dataDiskList.addAll(serverDetail.getPeizhi_dataDisks());
                                                                    myWaitChangeDataDiskAdapter.notifyDataSetChanged();
                                                                    if (wait_change_dataDiskList.size() == 0) {
                                                                        tv_wait_change_none.setVisibility(View.VISIBLE);
                                                                    } else {
                                                                        tv_wait_change_none.setVisibility(View.GONE);
                                                                    }
                                                                } else {
                                                                    tv_wait_change_none.setVisibility(View.VISIBLE);
                                                                }
                                                            } else {
                                                                relative_dataDiskChange.setVisibility(View.GONE);
                                                            }
                                                            if (!serverDetail.get_server_update().getIp_amount().equals("0")) {
                                                                relative_ipsCountChange.setVisibility(View.VISIBLE);
                                                                tv_ipCount.setText("" + serverDetail.getAdd_ipsCount());
                                                            } else {
                                                                relative_ipsCountChange.setVisibility(View.GONE);
                                                            }
                                                            if (!serverDetail.get_server_update().getBandwidth().equals("0")) {
                                                                relative_width_change.setVisibility(View.VISIBLE);
                                                                tv_width_change.setText("" + serverDetail.getPeizhi_bandwidth_val());
                                                            } else {
                                                                relative_width_change.setVisibility(View.GONE);
                                                            }
                                                            if (!serverDetail.get_server_update().getProtect().equals("0")) {
                                                                relative_protectChange.setVisibility(View.VISIBLE);
                                                                tv_protect_change.setText("" + serverDetail.getPeizhi_protect_val());
                                                            } else {
                                                                relative_protectChange.setVisibility(View.GONE);
                                                            }
                                                            DecimalFormat decimalFormat1 = new DecimalFormat("###.####");
                                                            tv_priceChae.setText("￥" + decimalFormat1.format(serverDetail.getPeizhi_chae_val()));
                                                            tv_status_change.setText("已付款(" + serverDetail.getPeizhi_pay_status_val() + ")");
                                                            tv_submitTime.setText(serverDetail.getPeizhi_create_time_val());
                                                        } else {
                                                            relative_waitChange.setVisibility(View.GONE);
                                                        }
                                                        if (serverDetail.get_list_workorder() != null) {
                                                            list.clear();
                                                            list.addAll(serverDetail.get_list_workorder());
                                                            adapter.notifyDataSetChanged();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFail(String result) {

                                                    }
                                                });
                                            } else if (status == 0) {
                                                Utils.show_failedDialog("信息有误!", ServerDetailActivity.this);
                                            } else if (status == 2) {
                                                Utils.show_failedDialog("重启失败!", ServerDetailActivity.this);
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
                        });
                        dialog.setContentView(inflate);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    }

                    if (tv_operate.getText().toString().equals("取消付款")) {
                        window.dismiss();
                        final Dialog dialog = new Dialog(ServerDetailActivity.this);
                        View inflate=LayoutInflater.from(ServerDetailActivity.this).inflate(R.layout.dialog_view,null);
                        TextView tv_desc= (TextView) inflate.findViewById(R.id.tv_desc);
                        tv_desc.setText("确认要取消付款吗?");
                        TextView tv_cancle= (TextView) inflate.findViewById(R.id.tv_cancle);
                        TextView tv_ok= (TextView) inflate.findViewById(R.id.tv_ok);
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
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("id", serverDetail.get_server().getServer_number());
                                map.put("uid", MyApp.getMyApp().getUid() + "");
                                map.put("userName", MyApp.getMyApp().getUserName());
                                map.put("password", MyApp.getMyApp().getPassWord());
                                NetUtils.getInstance().get(Constant.httpUrlAdmin + "serverMixPayCancel", ServerDetailActivity.this, map, new NetUtils.XCallBack() {
                                    @Override
                                    public void onResponse(String result) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            int status = jsonObject.getInt("status");
                                            if (status == 1) {
                                                String log = jsonObject.getString("log");
                                                Utils.show_SuccessDialog(log,ServerDetailActivity.this);
                                                Map<String, String> map = new HashMap<String, String>();
                                                map.put("id", server_number);
                                                map.put("uid", MyApp.getMyApp().getUid() + "");
                                                map.put("page", flag + "");
                                                Log.d("success", map.toString());
                                                map.put("userName", MyApp.getMyApp().getUserName());
                                                map.put("password", MyApp.getMyApp().getPassWord());
                                                NetUtils.getInstance().get(Constant.httpUrlAdmin + "fuWuQiXiangQing", ServerDetailActivity.this, map, new NetUtils.XCallBack() {
                                                    @Override
                                                    public void onResponse(String result) {
                                                        Gson gson = new Gson();
                                                        serverDetail = gson.fromJson(result, ServerDetail.class);
                                                        if (!serverDetail.get_cacti_img().equals("")) {
                                                            relative_img.setVisibility(View.VISIBLE);
                                                            x.image().bind(img_liuliangtu, Constant.liuliangtuUrl + serverDetail.get_cacti_img());
                                                        } else {
                                                            relative_img.setVisibility(View.GONE);
                                                        }
                                                        tv_serverNum.setText(serverDetail.get_server().getServer_number());
                                                        if (serverDetail.getIs_show_input_nickName() == 1) {
                                                            tv_alias.setVisibility(View.GONE);
                                                            et_alias.setVisibility(View.VISIBLE);
                                                            et_alias.setText(serverDetail.get_server().getServer_nickname());
                                                        } else {
                                                            tv_alias.setVisibility(View.VISIBLE);
                                                            tv_alias.setText(serverDetail.get_server().getServer_nickname());
                                                            et_alias.setVisibility(View.GONE);
                                                        }
                                                        tv_serverRoom.setText(serverDetail.getServerroom_name_val());
                                                        if (serverDetail.getIps_val() != null) {
                                                            ipLists.clear();
                                                            ipLists.addAll(serverDetail.getIps_val());
                                                            myIpAdapter.notifyDataSetChanged();
                                                            if (ipLists.size() == 0) {
                                                                tv_none.setVisibility(View.VISIBLE);
                                                            } else {
                                                                tv_none.setVisibility(View.GONE);
                                                            }
                                                        } else {
                                                            tv_none.setVisibility(View.VISIBLE);
                                                        }
                                                        tv_lable.setText(serverDetail.get_server().getLable_ip());
                                                        tv_opSystem.setText(serverDetail.getOpsystem_val());
                                                        tvCpu.setText(serverDetail.getCpu_name_val());
                                                        tv_ram.setText(serverDetail.getRam_val());
                                                        tv_systemDisk.setText(serverDetail.getSysDisk_name_val());
                                                        if (serverDetail.getDataDisks_val() != null) {
                                                            dataDiskLists.clear();
                                                            dataDiskLists.addAll(serverDetail.getDataDisks_val());
                                                            myDataDiskAdapter.notifyDataSetChanged();
                                                            if (dataDiskLists.size() == 0) {
                                                                tv_data_disk_none.setVisibility(View.VISIBLE);
                                                            } else {
                                                                tv_data_disk_none.setVisibility(View.GONE);
                                                            }
                                                        } else {
                                                            tv_data_disk_none.setVisibility(View.VISIBLE);
                                                        }
                                                        tv_width.setText(serverDetail.getBandwidth_val());
                                                        if (!serverDetail.getProtect_val().equals("")) {
                                                            relative_protect.setVisibility(View.VISIBLE);
                                                            tv_protect.setText(serverDetail.getProtect_val());
                                                        } else {
                                                            relative_protect.setVisibility(View.GONE);
                                                        }
                                                        if (serverDetail.getWork_features_val() != null) {
                                                            configLists.clear();
                                                            configLists.addAll(serverDetail.getWork_features_val());
                                                            configAdapter.notifyDataSetChanged();
                                                            if (configLists.size() == 0) {
                                                                tv_config_none.setVisibility(View.VISIBLE);
                                                            } else {
                                                                tv_config_none.setVisibility(View.GONE);
                                                            }
                                                        } else {
                                                            tv_config_none.setVisibility(View.VISIBLE);
                                                        }
                                                        tv_status.setText(Utils.get_server_status(Integer.parseInt(serverDetail.get_server().getStatus())));
                                                        if (Integer.parseInt(serverDetail.get_server().getStatus()) == 3) {
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_3));
                                                        } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 1) {
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_1));
                                                        } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 2) {
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_2));
                                                        } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 4 ||
                                                                Integer.parseInt(serverDetail.get_server().getStatus()) == 5 ||
                                                                Integer.parseInt(serverDetail.get_server().getStatus()) == 6 ||
                                                                Integer.parseInt(serverDetail.get_server().getStatus()) == 7 ||
                                                                Integer.parseInt(serverDetail.get_server().getStatus()) == 8) {
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_6));
                                                        } else {
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_others));
                                                        }
                                                        if (serverDetail.get_is_ipmi_status_show() == 1) {
                                                            relative_ipmi.setVisibility(View.VISIBLE);
                                                            if (serverDetail.get_ipmi_power_status().equals("on")) {
                                                                tv_dianyuanStatus.setText("开");
                                                                tv_dianyuanStatus.setTextColor(getResources().getColor(R.color.dianyuan_open));
                                                            } else if (serverDetail.get_ipmi_power_status().equals("off")) {
                                                                tv_dianyuanStatus.setText("关");
                                                                tv_dianyuanStatus.setTextColor(getResources().getColor(R.color.dianyuan_close));
                                                            } else {
                                                                tv_dianyuanStatus.setText("未知");
                                                                tv_dianyuanStatus.setTextColor(getResources().getColor(R.color.dianyuan));
                                                            }
                                                        } else {
                                                            relative_ipmi.setVisibility(View.GONE);
                                                        }
                                                        tv_userName.setText(serverDetail.getSystem_userName_val());
                                                        tv_firstPassWord.setText(serverDetail.getFirst_passWord_val());
                                                        if (serverDetail.getIs_can_changeStartTime() == 1) {
                                                            et_start_time.setVisibility(View.VISIBLE);
                                                            tv_open_time.setVisibility(View.GONE);
                                                            et_start_time.setText(serverDetail.get_server().getStart_time());
                                                            et_end_time.setVisibility(View.VISIBLE);
                                                            tv_endTime.setVisibility(View.GONE);
                                                            et_end_time.setText(serverDetail.get_server().getEnd_time());
                                                        } else {
                                                            et_start_time.setVisibility(View.GONE);
                                                            tv_open_time.setVisibility(View.VISIBLE);
                                                            tv_open_time.setText(serverDetail.get_server().getStart_time());
                                                            et_end_time.setVisibility(View.GONE);
                                                            tv_endTime.setVisibility(View.VISIBLE);
                                                            tv_endTime.setText(serverDetail.get_server().getEnd_time());
                                                        }
                                                        DecimalFormat decimalFormat = new DecimalFormat("###.####");
                                                        if (serverDetail.getIs_showYuanjia()==1){
                                                            ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.GRAY);
                                                            String white="￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val())+" 原价￥"+decimalFormat.format(serverDetail.getShow_original_price_val());
                                                            int end=white.length();
                                                            SpannableStringBuilder yellowSpannable=new SpannableStringBuilder(white);
                                                            int i=white.indexOf(" ");
                                                            yellowSpannable.setSpan(yellowSpan, i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                            tv_peizhiPrice.setText(yellowSpannable);
                                                        }else {
                                                            tv_peizhiPrice.setText("￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val()));
                                                        }
                                                        et_desc.setText(serverDetail.get_server().getDesc_user());

                                                        if (serverDetail.get_server().getStatus().equals("4")) {
                                                            relative_waitChange.setVisibility(View.VISIBLE);
                                                            if (!serverDetail.get_server_update().getRam().equals("0")) {
                                                                relative_ram_change.setVisibility(View.VISIBLE);
                                                                tv_ram_change.setText("" + serverDetail.getServer_update_ram_val());
                                                            } else {
                                                                relative_ram_change.setVisibility(View.GONE);
                                                            }
                                                            if (!serverDetail.get_server_update().getDisk().equals("0")) {
                                                                relative_systemDisk_change.setVisibility(View.VISIBLE);
                                                                tv_systemDisk_change.setText("" + serverDetail.getServer_update_disk_val());
                                                            } else {
                                                                relative_systemDisk_change.setVisibility(View.GONE);
                                                            }
                                                            if (!serverDetail.get_server_update().getDisk_amount().equals("-1")) {
                                                                relative_dataDiskChange.setVisibility(View.VISIBLE);
                                                                if (serverDetail.getPeizhi_dataDisks() != null) {
                                                                    wait_change_dataDiskList.clear();
                                                                    wait_change_dataDiskList.addAll(serverDetail.getPeizhi_dataDisks());
                                                                    myWaitChangeDataDiskAdapter.notifyDataSetChanged();
                                                                    if (wait_change_dataDiskList.size() == 0) {
                                                                        tv_wait_change_none.setVisibility(View.VISIBLE);
                                                                    } else {
                                                                        tv_wait_change_none.setVisibility(View.GONE);
                                                                    }
                                                                } else {
                                                                    tv_wait_change_none.setVisibility(View.VISIBLE);
                                                                }
                                                            } else {
                                                                relative_dataDiskChange.setVisibility(View.GONE);
                                                            }
                                                            if (!serverDetail.get_server_update().getIp_amount().equals("0")) {
                                                                relative_ipsCountChange.setVisibility(View.VISIBLE);
                                                                tv_ipCount.setText("" + serverDetail.getAdd_ipsCount());
                                                            } else {
                                                                relative_ipsCountChange.setVisibility(View.GONE);
                                                            }
                                                            if (!serverDetail.get_server_update().getBandwidth().equals("0")) {
                                                                relative_width_change.setVisibility(View.VISIBLE);
                                                                tv_width_change.setText("" + serverDetail.getPeizhi_bandwidth_val());
                                                            } else {
                                                                relative_width_change.setVisibility(View.GONE);
                                                            }
                                                            if (!serverDetail.get_server_update().getProtect().equals("0")) {
                                                                relative_protectChange.setVisibility(View.VISIBLE);
                                                                tv_protect_change.setText("" + serverDetail.getPeizhi_protect_val());
                                                            } else {
                                                                relative_protectChange.setVisibility(View.GONE);
                                                            }
                                                            DecimalFormat decimalFormat1 = new DecimalFormat("###.####");
                                                            tv_priceChae.setText("￥" + decimalFormat1.format(serverDetail.getPeizhi_chae_val()));
                                                            tv_status_change.setText("已付款(" + serverDetail.getPeizhi_pay_status_val() + ")");
                                                            tv_submitTime.setText(serverDetail.getPeizhi_create_time_val());
                                                        } else {
                                                            relative_waitChange.setVisibility(View.GONE);
                                                        }
                                                        if (serverDetail.get_list_workorder() != null) {
                                                            list.clear();
                                                            list.addAll(serverDetail.get_list_workorder());
                                                            adapter.notifyDataSetChanged();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFail(String result) {

                                                    }
                                                });
                                            } else {
                                                String log = jsonObject.getString("log");
                                                Utils.show_failedDialog(log,ServerDetailActivity.this);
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
                        });
                        dialog.setContentView(inflate);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    }
                    if (tv_operate.getText().toString().equals("续费")) {
                        window.dismiss();
                        pay_type_renew = 0;
                        pop_list_month.clear();
                        View view_renew = LayoutInflater.from(ServerDetailActivity.this).inflate(R.layout.popwindow_renew, null, false);

                        final TextView tv_renewOk = (TextView) view_renew.findViewById(R.id.tv_renewOk);
                        RelativeLayout relative_balance_renew = (RelativeLayout) view_renew.findViewById(R.id.relative_balance);
                        RelativeLayout relative_aliPay_renew = (RelativeLayout) view_renew.findViewById(R.id.relative_aliPay);
                        RelativeLayout relative_weChat_renew = (RelativeLayout) view_renew.findViewById(R.id.relative_weChat);
                        final TextView tv_balance_renew = (TextView) view_renew.findViewById(R.id.tv_yuePay);
                        final TextView tv_balance_bottom_renew = (TextView) view_renew.findViewById(R.id.tv_useYueFirst);
                        RelativeLayout relative_month_renew = (RelativeLayout) view_renew.findViewById(R.id.relative_choose_month);
                        final ImageView img_bottom_renew = (ImageView) view_renew.findViewById(R.id.img_bottom);
                        final ImageView img_right_renew = (ImageView) view_renew.findViewById(R.id.img_right);
                        final TextView tv_renew = (TextView) view_renew.findViewById(R.id.tv_month);
                        ImageView img_close_renew = (ImageView) view_renew.findViewById(R.id.img_close);
                        final TextView tv_original_price_renew=(TextView)view_renew.findViewById(R.id.tv_originalPrice);
                        tv_original_price_renew.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        TextView tv_cancle_renew = (TextView) view_renew.findViewById(R.id.tv_cancle_renew);
                        ListView listView_renew = (ListView) view_renew.findViewById(R.id.listView);
                        final TextView tv_end_time_renew = (TextView) view_renew.findViewById(R.id.tv_end_time);
                        final TextView tv_total_price_renew = (TextView) view_renew.findViewById(R.id.tv_total_price);
                        final RelativeLayout relative_agreement_renew = (RelativeLayout) view_renew.findViewById(R.id.relative_agreement);
                        final TextView tv_total_price_hidden_renew = (TextView) view_renew.findViewById(R.id.tv_total_price_hidden);
                        final CheckBox checkbox_renew = (CheckBox) view_renew.findViewById(R.id.checkbox_agreement);


                        pop_list_month.add("1个月");
                        pop_list_month.add("2个月");
                        pop_list_month.add("3个月");
                        pop_list_month.add("4个月");
                        pop_list_month.add("5个月");
                        pop_list_month.add("6个月");
                        pop_list_month.add("7个月");
                        pop_list_month.add("8个月");
                        pop_list_month.add("9个月");
                        pop_list_month.add("10个月");
                        pop_list_month.add("11个月");
                        pop_list_month.add("1年");
                        pop_list_month.add("2年");
                        pop_list_month.add("3年");

                        DecimalFormat decimalFormat = new DecimalFormat("###.####");
                        tv_balance_bottom_renew.setText("(￥" + decimalFormat.format(Double.parseDouble(serverDetail.get_user_balance())) + ")");
                        tv_balance_renew.setText("￥" + decimalFormat.format(Double.parseDouble(serverDetail.get_user_balance())));

                        month_count = 1;
                        final String server_id = serverDetail.get_server().getId();
                        final String server_number = serverDetail.get_server().getServer_number();
                        if (serverDetail.getIs_child_price_show() == 1) {
                            pay_type_renew = 1;
                        }

                        Map<String, String> getRenewTotal = new HashMap<String, String>();
                        getRenewTotal.put("server_id", server_id);
                        getRenewTotal.put("month_count", month_count + "");
                        getRenewTotal.put("uid", MyApp.getMyApp().getUid() + "");
                        getRenewTotal.put("userName", MyApp.getMyApp().getUserName());
                        getRenewTotal.put("password", MyApp.getMyApp().getPassWord());
                        NetUtils.getInstance().get(Constant.httpUrlAdmin + "getRenewTotal", ServerDetailActivity.this, getRenewTotal, new NetUtils.XCallBack() {
                            @Override
                            public void onResponse(String result) {
                                Gson gson = new Gson();
                                Renew renew = gson.fromJson(result, Renew.class);
                                if (renew.getStatus() == 1) {
                                    tv_end_time_renew.setText(renew.getEnd_time());
                                    DecimalFormat decimalFormat1 = new DecimalFormat("###.####");
                                    tv_total_price_renew.setText("￥" + decimalFormat1.format(renew.getTotal()));
                                    tv_total_price_hidden_renew.setText(renew.getTotal() + "");
                                    if (renew.getTotal()!=renew.getOriginal_total()){
                                        tv_original_price_renew.setVisibility(View.VISIBLE);
                                        tv_original_price_renew.setText("原价￥"+decimalFormat1.format(renew.getOriginal_total()));
                                    }else {
                                        tv_original_price_renew.setVisibility(View.INVISIBLE);
                                        tv_original_price_renew.setText("");
                                    }

                                } else {
                                    tv_end_time_renew.setText("");
                                    tv_total_price_renew.setText("￥0");
                                    tv_original_price_renew.setText("￥0");
                                    tv_total_price_hidden_renew.setText("0");
                                }
                                if (Float.parseFloat(serverDetail.get_user_balance()) - renew.getTotal() < 0 && Float.parseFloat(serverDetail.get_user_balance()) > 0) {
                                    if ((pay_type_renew != 1 && pay_type_renew != 0)) {
                                        relative_agreement_renew.setVisibility(View.VISIBLE);
                                    } else {
                                        relative_agreement_renew.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    relative_agreement_renew.setVisibility(View.INVISIBLE);
                                }
                                List<Renew.MonthsRateBean> monthsRate = renew.getMonths_rate();
                                if (monthsRate != null) {
                                    for (int j = 0; j < monthsRate.size(); j++) {
                                        if (monthsRate.get(j).getMonth().equals("1")) {
                                            if (Float.parseFloat(monthsRate.get(j).getRate())>0){
                                                float v = (100 - Float.parseFloat(monthsRate.get(j).getRate())) / 10;
                                                DecimalFormat decimalFormat1=new DecimalFormat("###.####");
                                                String s="1个月("+decimalFormat1.format(v)+"折)";
                                                pop_list_month.set(0, s);
                                            }
                                        }
                                        if (monthsRate.get(j).getMonth().equals("2")) {
                                            if (Float.parseFloat(monthsRate.get(j).getRate())>0){
                                                float v = (100 - Float.parseFloat(monthsRate.get(j).getRate())) / 10;
                                                DecimalFormat decimalFormat1=new DecimalFormat("###.####");
                                                String s="2个月("+decimalFormat1.format(v)+"折)";
                                                pop_list_month.set(1, s);
                                            }

                                        }
                                        if (monthsRate.get(j).getMonth().equals("3")) {
                                            if (Float.parseFloat(monthsRate.get(j).getRate())>0){
                                                float v = (100 - Float.parseFloat(monthsRate.get(j).getRate())) / 10;
                                                DecimalFormat decimalFormat1=new DecimalFormat("###.####");
                                                String s="3个月("+decimalFormat1.format(v)+"折)";
                                                pop_list_month.set(2, s);
                                            }

                                        }
                                        if (monthsRate.get(j).getMonth().equals("4")) {
                                            if (Float.parseFloat(monthsRate.get(j).getRate())>0){
                                                float v = (100 - Float.parseFloat(monthsRate.get(j).getRate())) / 10;
                                                DecimalFormat decimalFormat1=new DecimalFormat("###.####");
                                                String s="4个月("+decimalFormat1.format(v)+"折)";
                                                pop_list_month.set(3, s);
                                            }

                                        }
                                        if (monthsRate.get(j).getMonth().equals("5")) {
                                            if (Float.parseFloat(monthsRate.get(j).getRate())>0){
                                                float v = (100 - Float.parseFloat(monthsRate.get(j).getRate())) / 10;
                                                DecimalFormat decimalFormat1=new DecimalFormat("###.####");
                                                String s="5个月("+decimalFormat1.format(v)+"折)";
                                                pop_list_month.set(4, s);
                                            }

                                        }
                                        if (monthsRate.get(j).getMonth().equals("6")) {
                                            if (Float.parseFloat(monthsRate.get(j).getRate())>0){
                                                float v = (100 - Float.parseFloat(monthsRate.get(j).getRate())) / 10;
                                                DecimalFormat decimalFormat1=new DecimalFormat("###.####");
                                                String s="6个月("+decimalFormat1.format(v)+"折)";
                                                pop_list_month.set(5, s);
                                            }

                                        }
                                        if (monthsRate.get(j).getMonth().equals("7")) {
                                            if (Float.parseFloat(monthsRate.get(j).getRate())>0){
                                                float v = (100 - Float.parseFloat(monthsRate.get(j).getRate())) / 10;
                                                DecimalFormat decimalFormat1=new DecimalFormat("###.####");
                                                String s="7个月("+decimalFormat1.format(v)+"折)";
                                                pop_list_month.set(6, s);
                                            }

                                        }
                                        if (monthsRate.get(j).getMonth().equals("8")) {
                                            if (Float.parseFloat(monthsRate.get(j).getRate())>0){
                                                float v = (100 - Float.parseFloat(monthsRate.get(j).getRate())) / 10;
                                                DecimalFormat decimalFormat1=new DecimalFormat("###.####");
                                                String s="8个月("+decimalFormat1.format(v)+"折)";
                                                pop_list_month.set(7, s);
                                            }

                                        }
                                        if (monthsRate.get(j).getMonth().equals("9")) {
                                            if (Float.parseFloat(monthsRate.get(j).getRate())>0){
                                                float v = (100 - Float.parseFloat(monthsRate.get(j).getRate())) / 10;
                                                DecimalFormat decimalFormat1=new DecimalFormat("###.####");
                                                String s="9个月("+decimalFormat1.format(v)+"折)";
                                                pop_list_month.set(8, s);
                                            }

                                        }
                                        if (monthsRate.get(j).getMonth().equals("10")) {
                                            if (Float.parseFloat(monthsRate.get(j).getRate())>0){
                                                float v = (100 - Float.parseFloat(monthsRate.get(j).getRate())) / 10;
                                                DecimalFormat decimalFormat1=new DecimalFormat("###.####");
                                                String s="10个月("+decimalFormat1.format(v)+"折)";
                                                pop_list_month.set(9, s);
                                            }

                                        }
                                        if (monthsRate.get(j).getMonth().equals("11")) {
                                            if (Float.parseFloat(monthsRate.get(j).getRate())>0){
                                                float v = (100 - Float.parseFloat(monthsRate.get(j).getRate())) / 10;
                                                DecimalFormat decimalFormat1=new DecimalFormat("###.####");
                                                String s="11个月("+decimalFormat1.format(v)+"折)";
                                                pop_list_month.set(10, s);
                                            }

                                        }
                                        if (monthsRate.get(j).getMonth().equals("12")) {
                                            if (Float.parseFloat(monthsRate.get(j).getRate())>0){
                                                float v = (100 - Float.parseFloat(monthsRate.get(j).getRate())) / 10;
                                                DecimalFormat decimalFormat1=new DecimalFormat("###.####");
                                                String s="1年("+decimalFormat1.format(v)+"折)";
                                                pop_list_month.set(11, s);
                                            }

                                        }
                                        if (monthsRate.get(j).getMonth().equals("24")) {
                                            if (Float.parseFloat(monthsRate.get(j).getRate())>0){
                                                float v = (100 - Float.parseFloat(monthsRate.get(j).getRate())) / 10;
                                                DecimalFormat decimalFormat1=new DecimalFormat("###.####");
                                                String s="2年("+decimalFormat1.format(v)+"折)";
                                                pop_list_month.set(12, s);
                                            }

                                        }
                                        if (monthsRate.get(j).getMonth().equals("36")) {
                                            if (Float.parseFloat(monthsRate.get(j).getRate())>0){
                                                float v = (100 - Float.parseFloat(monthsRate.get(j).getRate())) / 10;
                                                DecimalFormat decimalFormat1=new DecimalFormat("###.####");
                                                String s="3年("+decimalFormat1.format(v)+"折)";
                                                pop_list_month.set(13, s);
                                            }

                                        }
                                    }
                                }
                                ForegroundColorSpan redSpan2 = new ForegroundColorSpan(Color.RED);
                                String str_unSelect=pop_list_month.get(0);
                                if (str_unSelect.contains("折")){
                                    int end=pop_list_month.get(0).length();
                                    SpannableStringBuilder redSpannable=new SpannableStringBuilder(str_unSelect);
                                    int i=str_unSelect.indexOf("(");
                                    redSpannable.setSpan(redSpan2, i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tv_renew.setText(redSpannable);
                                }else {
                                    tv_renew.setText(str_unSelect);
                                }

                            }

                            @Override
                            public void onFail(String result) {

                            }
                        });

                        if (pay_type_renew == 1) {
                            relative_balance_renew.setBackground(getDrawable(R.drawable.pay_type_selected_shape));
                            relative_aliPay_renew.setBackground(getDrawable(R.drawable.login_input_shape));
                            relative_weChat_renew.setBackground(getDrawable(R.drawable.login_input_shape));
                        }
                        if (pay_type_renew == 2) {
                            relative_balance_renew.setBackground(getDrawable(R.drawable.login_input_shape));
                            relative_aliPay_renew.setBackground(getDrawable(R.drawable.pay_type_selected_shape));
                            relative_weChat_renew.setBackground(getDrawable(R.drawable.login_input_shape));
                        }
                        if (pay_type_renew == 4) {
                            relative_balance_renew.setBackground(getDrawable(R.drawable.login_input_shape));
                            relative_aliPay_renew.setBackground(getDrawable(R.drawable.login_input_shape));
                            relative_weChat_renew.setBackground(getDrawable(R.drawable.pay_type_selected_shape));
                        }
                        relative_balance_renew.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                relative_balance_renew.setBackground(getDrawable(R.drawable.pay_type_selected_shape));
                                relative_aliPay_renew.setBackground(getDrawable(R.drawable.login_input_shape));
                                relative_weChat_renew.setBackground(getDrawable(R.drawable.login_input_shape));
                                pay_type_renew = 1;
                                if (Float.parseFloat(serverDetail.get_user_balance()) - Float.parseFloat(tv_total_price_hidden_renew.getText().toString()) < 0 && Float.parseFloat(serverDetail.get_user_balance()) > 0) {
                                    if (pay_type_renew != 1) {
                                        relative_agreement_renew.setVisibility(View.VISIBLE);
                                    } else {
                                        relative_agreement_renew.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    relative_agreement_renew.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                        relative_aliPay_renew.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                relative_balance_renew.setBackground(getDrawable(R.drawable.login_input_shape));
                                relative_aliPay_renew.setBackground(getDrawable(R.drawable.pay_type_selected_shape));
                                relative_weChat_renew.setBackground(getDrawable(R.drawable.login_input_shape));
                                pay_type_renew = 2;
                                if (Float.parseFloat(serverDetail.get_user_balance()) - Float.parseFloat(tv_total_price_hidden_renew.getText().toString()) < 0 && Float.parseFloat(serverDetail.get_user_balance()) > 0) {
                                    if (pay_type_renew != 1) {
                                        relative_agreement_renew.setVisibility(View.VISIBLE);
                                    } else {
                                        relative_agreement_renew.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    relative_agreement_renew.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                        relative_weChat_renew.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                relative_balance_renew.setBackground(getDrawable(R.drawable.login_input_shape));
                                relative_aliPay_renew.setBackground(getDrawable(R.drawable.login_input_shape));
                                relative_weChat_renew.setBackground(getDrawable(R.drawable.pay_type_selected_shape));
                                pay_type_renew = 4;
                                if (Float.parseFloat(serverDetail.get_user_balance()) - Float.parseFloat(tv_total_price_hidden_renew.getText().toString()) < 0 && Float.parseFloat(serverDetail.get_user_balance()) > 0) {
                                    if (pay_type_renew != 1) {
                                        relative_agreement_renew.setVisibility(View.VISIBLE);
                                    } else {
                                        relative_agreement_renew.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    relative_agreement_renew.setVisibility(View.INVISIBLE);
                                }
                            }
                        });

                        MyAdapter_new monthAdapter = new MyAdapter_new();
                        listView_renew.setAdapter(monthAdapter);

                        listView_renew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                ForegroundColorSpan redSpan2 = new ForegroundColorSpan(Color.RED);
                                String str_unSelect=pop_list_month.get(position);
                                if (str_unSelect.contains("折")){
                                    int end=pop_list_month.get(position).length();
                                    SpannableStringBuilder redSpannable=new SpannableStringBuilder(str_unSelect);
                                    int i=str_unSelect.indexOf("(");
                                    redSpannable.setSpan(redSpan2, i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tv_renew.setText(redSpannable);
                                }else {
                                    tv_renew.setText(str_unSelect);
                                }
                                img_bottom_renew.setVisibility(View.GONE);
                                img_right_renew.setVisibility(View.VISIBLE);
                                listView_renew.setVisibility(View.GONE);
                                if (position == 11) {
                                    month_count = 12;
                                } else if (position == 12) {
                                    month_count = 24;
                                } else if (position == 13) {
                                    month_count = 36;
                                } else {
                                    month_count = position + 1;
                                }
                                Map<String, String> getRenewTotal = new HashMap<String, String>();
                                getRenewTotal.put("server_id", server_id);
                                getRenewTotal.put("month_count", month_count + "");
                                getRenewTotal.put("uid", MyApp.getMyApp().getUid() + "");
                                getRenewTotal.put("userName", MyApp.getMyApp().getUserName());
                                getRenewTotal.put("password", MyApp.getMyApp().getPassWord());
                                NetUtils.getInstance().get(Constant.httpUrlAdmin + "getRenewTotal", ServerDetailActivity.this, getRenewTotal, new NetUtils.XCallBack() {
                                    @Override
                                    public void onResponse(String result) {
                                        Gson gson = new Gson();
                                        Renew renew = gson.fromJson(result, Renew.class);
                                        if (renew.getStatus() == 1) {
                                            DecimalFormat decimalFormat = new DecimalFormat("###.####");
                                            tv_end_time_renew.setText(renew.getEnd_time());
                                            tv_total_price_renew.setText("￥" + decimalFormat.format(renew.getTotal()));
                                            tv_total_price_hidden_renew.setText(renew.getTotal() + "");
                                            if (renew.getTotal()!=renew.getOriginal_total()){
                                                tv_original_price_renew.setVisibility(View.VISIBLE);
                                                tv_original_price_renew.setText("原价￥"+decimalFormat.format(renew.getOriginal_total()));
                                            }else {
                                                tv_original_price_renew.setVisibility(View.INVISIBLE);
                                                tv_original_price_renew.setText("");
                                            }

                                        } else {
                                            tv_end_time_renew.setText("");
                                            tv_total_price_renew.setText("￥0");
                                            tv_original_price_renew.setText("￥0");
                                            tv_total_price_hidden_renew.setText("0");
                                        }
                                        if (Float.parseFloat(serverDetail.get_user_balance()) - renew.getTotal() < 0 && Float.parseFloat(serverDetail.get_user_balance()) > 0) {
                                            if ((pay_type_renew != 1 && pay_type_renew != 0)) {
                                                relative_agreement_renew.setVisibility(View.VISIBLE);
                                            } else {
                                                relative_agreement_renew.setVisibility(View.INVISIBLE);
                                            }
                                        } else {
                                            relative_agreement_renew.setVisibility(View.INVISIBLE);
                                        }
                                    }

                                    @Override
                                    public void onFail(String result) {

                                    }
                                });
                            }
                        });
                        relative_month_renew.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (img_bottom_renew.getVisibility() == View.GONE) {
                                    img_bottom_renew.setVisibility(View.VISIBLE);
                                    img_right_renew.setVisibility(View.GONE);
                                    listView_renew.setVisibility(View.VISIBLE);
                                } else {
                                    img_bottom_renew.setVisibility(View.GONE);
                                    img_right_renew.setVisibility(View.VISIBLE);
                                    listView_renew.setVisibility(View.GONE);
                                }
                            }
                        });
                        final PopupWindow window1 = new PopupWindow(view_renew, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
                        window1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        window1.setOutsideTouchable(true);
                        window1.setTouchable(true);
                        window1.showAtLocation(relative_more, Gravity.NO_GRAVITY, 0, 0);

                        img_close_renew.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                window1.dismiss();
                            }
                        });
                        tv_cancle_renew.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                window1.dismiss();
                            }
                        });

                        tv_renewOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (pay_type_renew == 0) {
                                    Utils.show_NoticeDialog("请选择付款方式!",ServerDetailActivity.this);
                                } else if (pay_type_renew == 1) {
                                    if (Float.parseFloat(serverDetail.get_user_balance()) - Float.parseFloat(tv_total_price_hidden_renew.getText().toString()) < 0) {
                                        Utils.show_failedDialog("余额不足",ServerDetailActivity.this);
                                    } else {
                                        Map<String, String> mapp = new HashMap<String, String>();
                                        mapp.put("server_id", server_number);
                                        mapp.put("month_count", month_count + "");
                                        mapp.put("pay_type", "1");
                                        mapp.put("uid", MyApp.getMyApp().getUid() + "");
                                        mapp.put("userName", MyApp.getMyApp().getUserName());
                                        mapp.put("password", MyApp.getMyApp().getPassWord());
                                        NetUtils.getInstance().post(Constant.httpUrlAdmin + "renewSave", ServerDetailActivity.this, mapp, new NetUtils.XCallBack() {
                                            @Override
                                            public void onResponse(String result) {
                                                window1.dismiss();
                                                try {
                                                    JSONObject jsonObject = new JSONObject(result);
                                                    int status = jsonObject.getInt("status");
                                                    if (status == 1) {
                                                        Utils.show_SuccessDialog("续费成功!",ServerDetailActivity.this);
                                                        Map<String, String> map = new HashMap<String, String>();
                                                        map.put("id", server_number);
                                                        map.put("uid", MyApp.getMyApp().getUid() + "");
                                                        map.put("page", flag + "");
                                                        Log.d("success", map.toString());
                                                        map.put("userName", MyApp.getMyApp().getUserName());
                                                        map.put("password", MyApp.getMyApp().getPassWord());
                                                        NetUtils.getInstance().get(Constant.httpUrlAdmin + "fuWuQiXiangQing", ServerDetailActivity.this, map, new NetUtils.XCallBack() {
                                                            @Override
                                                            public void onResponse(String result) {
                                                                Gson gson = new Gson();
                                                                serverDetail = gson.fromJson(result, ServerDetail.class);
                                                                if (!serverDetail.get_cacti_img().equals("")) {
                                                                    relative_img.setVisibility(View.VISIBLE);
                                                                    x.image().bind(img_liuliangtu, Constant.liuliangtuUrl + serverDetail.get_cacti_img());
                                                                } else {
                                                                    relative_img.setVisibility(View.GONE);
                                                                }
                                                                tv_serverNum.setText(serverDetail.get_server().getServer_number());
                                                                if (serverDetail.getIs_show_input_nickName() == 1) {
                                                                    tv_alias.setVisibility(View.GONE);
                                                                    et_alias.setVisibility(View.VISIBLE);
                                                                    et_alias.setText(serverDetail.get_server().getServer_nickname());
                                                                } else {
                                                                    tv_alias.setVisibility(View.VISIBLE);
                                                                    tv_alias.setText(serverDetail.get_server().getServer_nickname());
                                                                    et_alias.setVisibility(View.GONE);
                                                                }
                                                                tv_serverRoom.setText(serverDetail.getServerroom_name_val());
                                                                if (serverDetail.getIps_val() != null) {
                                                                    ipLists.clear();
                                                                    ipLists.addAll(serverDetail.getIps_val());
                                                                    myIpAdapter.notifyDataSetChanged();
                                                                    if (ipLists.size() == 0) {
                                                                        tv_none.setVisibility(View.VISIBLE);
                                                                    } else {
                                                                        tv_none.setVisibility(View.GONE);
                                                                    }
                                                                } else {
                                                                    tv_none.setVisibility(View.VISIBLE);
                                                                }
                                                                tv_lable.setText(serverDetail.get_server().getLable_ip());
                                                                tv_opSystem.setText(serverDetail.getOpsystem_val());
                                                                tvCpu.setText(serverDetail.getCpu_name_val());
                                                                tv_ram.setText(serverDetail.getRam_val());
                                                                tv_systemDisk.setText(serverDetail.getSysDisk_name_val());
                                                                if (serverDetail.getDataDisks_val() != null) {
                                                                    dataDiskLists.clear();
                                                                    dataDiskLists.addAll(serverDetail.getDataDisks_val());
                                                                    myDataDiskAdapter.notifyDataSetChanged();
                                                                    if (dataDiskLists.size() == 0) {
                                                                        tv_data_disk_none.setVisibility(View.VISIBLE);
                                                                    } else {
                                                                        tv_data_disk_none.setVisibility(View.GONE);
                                                                    }
                                                                } else {
                                                                    tv_data_disk_none.setVisibility(View.VISIBLE);
                                                                }
                                                                tv_width.setText(serverDetail.getBandwidth_val());
                                                                if (!serverDetail.getProtect_val().equals("")) {
                                                                    relative_protect.setVisibility(View.VISIBLE);
                                                                    tv_protect.setText(serverDetail.getProtect_val());
                                                                } else {
                                                                    relative_protect.setVisibility(View.GONE);
                                                                }
                                                                if (serverDetail.getWork_features_val() != null) {
                                                                    configLists.clear();
                                                                    configLists.addAll(serverDetail.getWork_features_val());
                                                                    configAdapter.notifyDataSetChanged();
                                                                    if (configLists.size() == 0) {
                                                                        tv_config_none.setVisibility(View.VISIBLE);
                                                                    } else {
                                                                        tv_config_none.setVisibility(View.GONE);
                                                                    }
                                                                } else {
                                                                    tv_config_none.setVisibility(View.VISIBLE);
                                                                }
                                                                tv_status.setText(Utils.get_server_status(Integer.parseInt(serverDetail.get_server().getStatus())));
                                                                if (Integer.parseInt(serverDetail.get_server().getStatus()) == 3) {
                                                                    tv_status.setTextColor(getResources().getColor(R.color.server_status_3));
                                                                } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 1) {
                                                                    tv_status.setTextColor(getResources().getColor(R.color.server_status_1));
                                                                } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 2) {
                                                                    tv_status.setTextColor(getResources().getColor(R.color.server_status_2));
                                                                } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 4 ||
                                                                        Integer.parseInt(serverDetail.get_server().getStatus()) == 5 ||
                                                                        Integer.parseInt(serverDetail.get_server().getStatus()) == 6 ||
                                                                        Integer.parseInt(serverDetail.get_server().getStatus()) == 7 ||
                                                                        Integer.parseInt(serverDetail.get_server().getStatus()) == 8) {
                                                                    tv_status.setTextColor(getResources().getColor(R.color.server_status_6));
                                                                } else {
                                                                    tv_status.setTextColor(getResources().getColor(R.color.server_status_others));
                                                                }
                                                                if (serverDetail.get_is_ipmi_status_show() == 1) {
                                                                    relative_ipmi.setVisibility(View.VISIBLE);
                                                                    if (serverDetail.get_ipmi_power_status().equals("on")) {
                                                                        tv_dianyuanStatus.setText("开");
                                                                        tv_dianyuanStatus.setTextColor(getResources().getColor(R.color.dianyuan_open));
                                                                    } else if (serverDetail.get_ipmi_power_status().equals("off")) {
                                                                        tv_dianyuanStatus.setText("关");
                                                                        tv_dianyuanStatus.setTextColor(getResources().getColor(R.color.dianyuan_close));
                                                                    } else {
                                                                        tv_dianyuanStatus.setText("未知");
                                                                        tv_dianyuanStatus.setTextColor(getResources().getColor(R.color.dianyuan));
                                                                    }
                                                                } else {
                                                                    relative_ipmi.setVisibility(View.GONE);
                                                                }
                                                                tv_userName.setText(serverDetail.getSystem_userName_val());
                                                                tv_firstPassWord.setText(serverDetail.getFirst_passWord_val());
                                                                if (serverDetail.getIs_can_changeStartTime() == 1) {
                                                                    et_start_time.setVisibility(View.VISIBLE);
                                                                    tv_open_time.setVisibility(View.GONE);
                                                                    et_start_time.setText(serverDetail.get_server().getStart_time());
                                                                    et_end_time.setVisibility(View.VISIBLE);
                                                                    tv_endTime.setVisibility(View.GONE);
                                                                    et_end_time.setText(serverDetail.get_server().getEnd_time());
                                                                } else {
                                                                    et_start_time.setVisibility(View.GONE);
                                                                    tv_open_time.setVisibility(View.VISIBLE);
                                                                    tv_open_time.setText(serverDetail.get_server().getStart_time());
                                                                    et_end_time.setVisibility(View.GONE);
                                                                    tv_endTime.setVisibility(View.VISIBLE);
                                                                    tv_endTime.setText(serverDetail.get_server().getEnd_time());
                                                                }
                                                                DecimalFormat decimalFormat = new DecimalFormat("###.####");
                                                                if (serverDetail.getIs_showYuanjia()==1){
                                                                    ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.GRAY);
                                                                    String white="￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val())+" 原价￥"+decimalFormat.format(serverDetail.getShow_original_price_val());
                                                                    int end=white.length();
                                                                    SpannableStringBuilder yellowSpannable=new SpannableStringBuilder(white);
                                                                    int i=white.indexOf(" ");
                                                                    yellowSpannable.setSpan(yellowSpan, i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                    tv_peizhiPrice.setText(yellowSpannable);
                                                                }else {
                                                                    tv_peizhiPrice.setText("￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val()));
                                                                }
                                                                et_desc.setText(serverDetail.get_server().getDesc_user());

                                                                if (serverDetail.get_server().getStatus().equals("4")) {
                                                                    relative_waitChange.setVisibility(View.VISIBLE);
                                                                    if (!serverDetail.get_server_update().getRam().equals("0")) {
                                                                        relative_ram_change.setVisibility(View.VISIBLE);
                                                                        tv_ram_change.setText("" + serverDetail.getServer_update_ram_val());

                                                                    } else {
                                                                        relative_ram_change.setVisibility(View.GONE);
                                                                    }
                                                                    if (!serverDetail.get_server_update().getDisk().equals("0")) {
                                                                        relative_systemDisk_change.setVisibility(View.VISIBLE);
                                                                        tv_systemDisk_change.setText("" + serverDetail.getServer_update_disk_val());
                                                                    } else {
                                                                        relative_systemDisk_change.setVisibility(View.GONE);
                                                                    }
                                                                    if (!serverDetail.get_server_update().getDisk_amount().equals("-1")) {
                                                                        relative_dataDiskChange.setVisibility(View.VISIBLE);
                                                                        if (serverDetail.getPeizhi_dataDisks() != null) {
                                                                            wait_change_dataDiskList.clear();
                                                                            wait_change_dataDiskList.addAll(serverDetail.getPeizhi_dataDisks());
                                                                            myWaitChangeDataDiskAdapter.notifyDataSetChanged();
                                                                            if (wait_change_dataDiskList.size() == 0) {
                                                                                tv_wait_change_none.setVisibility(View.VISIBLE);
                                                                            } else {
                                                                                tv_wait_change_none.setVisibility(View.GONE);
                                                                            }
                                                                        } else {
                                                                            tv_wait_change_none.setVisibility(View.VISIBLE);
                                                                        }
                                                                    } else {
                                                                        relative_dataDiskChange.setVisibility(View.GONE);
                                                                    }
                                                                    if (!serverDetail.get_server_update().getIp_amount().equals("0")) {
                                                                        relative_ipsCountChange.setVisibility(View.VISIBLE);
                                                                        tv_ipCount.setText("" + serverDetail.getAdd_ipsCount());
                                                                    } else {
                                                                        relative_ipsCountChange.setVisibility(View.GONE);
                                                                    }
                                                                    if (!serverDetail.get_server_update().getBandwidth().equals("0")) {
                                                                        relative_width_change.setVisibility(View.VISIBLE);
                                                                        tv_width_change.setText("" + serverDetail.getPeizhi_bandwidth_val());
                                                                    } else {
                                                                        relative_width_change.setVisibility(View.GONE);
                                                                    }
                                                                    if (!serverDetail.get_server_update().getProtect().equals("0")) {
                                                                        relative_protectChange.setVisibility(View.VISIBLE);
                                                                        tv_protect_change.setText("" + serverDetail.getPeizhi_protect_val());
                                                                    } else {
                                                                        relative_protectChange.setVisibility(View.GONE);
                                                                    }
                                                                    DecimalFormat decimalFormat1 = new DecimalFormat("###.####");
                                                                    tv_priceChae.setText("￥" + decimalFormat1.format(serverDetail.getPeizhi_chae_val()));
                                                                    tv_status_change.setText("已付款(" + serverDetail.getPeizhi_pay_status_val() + ")");
                                                                    tv_submitTime.setText(serverDetail.getPeizhi_create_time_val());
                                                                } else {
                                                                    relative_waitChange.setVisibility(View.GONE);
                                                                }
                                                                if (serverDetail.get_list_workorder() != null) {
                                                                    list.clear();
                                                                    list.addAll(serverDetail.get_list_workorder());
                                                                    adapter.notifyDataSetChanged();
                                                                }
                                                            }

                                                            @Override
                                                            public void onFail(String result) {

                                                            }
                                                        });
                                                        Map<String, String> map_balance = new HashMap<String, String>();
                                                        map_balance.put("uid", MyApp.getMyApp().getUid() + "");
                                                        map_balance.put("userName", MyApp.getMyApp().getUserName());
                                                        map_balance.put("password", MyApp.getMyApp().getPassWord());
                                                        NetUtils.getInstance().get(Constant.httpUrlAdmin + "getBalance", ServerDetailActivity.this, map_balance, new NetUtils.XCallBack() {
                                                            @Override
                                                            public void onResponse(String result) {
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(result);
                                                                    double balance = jsonObject.getDouble("balance");
                                                                    serverDetail.set_user_balance(balance + "");
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }

                                                            @Override
                                                            public void onFail(String result) {

                                                            }
                                                        });
                                                    } else {
                                                        String log = jsonObject.getString("log");
                                                        Utils.show_failedDialog(log,ServerDetailActivity.this);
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
                                } else if (pay_type_renew == 2) {

                                    Map<String, String> mapp = new HashMap<String, String>();
                                    if (relative_agreement_renew.getVisibility()==View.VISIBLE){
                                        if (checkbox_renew.isChecked()){
                                            mix_pay_renew=1;
                                        }else {
                                            mix_pay_renew=0;
                                        }
                                    }else {
                                        mix_pay_renew=0;
                                    }
                                    mapp.put("server_id", serverDetail.get_server().getServer_number());
                                    mapp.put("month_count", month_count + "");
                                    mapp.put("pay_type", "2");
                                    mapp.put("mix_pay", mix_pay_renew+"");
                                    mapp.put("uid", MyApp.getMyApp().getUid() + "");
                                    Log.d("tag", mapp.toString());
                                    mapp.put("userName", MyApp.getMyApp().getUserName());
                                    mapp.put("password", MyApp.getMyApp().getPassWord());
                                    NetUtils.getInstance().post(Constant.httpUrlAdmin + "renewSave", ServerDetailActivity.this, mapp, new NetUtils.XCallBack() {
                                        @Override
                                        public void onResponse(String result) {
                                            if (!TextUtils.isEmpty(result)) {
                                                String res = result.replaceAll("amp;", "");
                                                String res2 = res.substring(0, res.indexOf("{"));
                                                pay(res2);
                                                window1.dismiss();
                                            }
                                            Log.d("tag", "res==" + result);
                                        }

                                        @Override
                                        public void onFail(String result) {
                                        }
                                    });
                                }else if (pay_type_renew==4){
                                    IWXAPI mWxApi = WXAPIFactory.createWXAPI(ServerDetailActivity.this, "WX_APP_ID_PLACEHOLDER", true);
                                    mWxApi.registerApp("WX_APP_ID_PLACEHOLDER");
                                    IWXAPI api = WXAPIFactory.createWXAPI(ServerDetailActivity.this, "WX_APP_ID_PLACEHOLDER", false);
                                    if (!api.isWXAppInstalled()){
                                        Utils.show_NoticeDialog("请先安装微信客户端!",ServerDetailActivity.this);
                                    }


                                    Map<String, String> mapp = new HashMap<String, String>();
                                    if (relative_agreement_renew.getVisibility()==View.VISIBLE){
                                        if (checkbox_renew.isChecked()){
                                            mix_pay_renew=1;
                                        }else {
                                            mix_pay_renew=0;
                                        }
                                    }else {
                                        mix_pay_renew=0;
                                    }
                                    mapp.put("server_id", serverDetail.get_server().getServer_number());
                                    mapp.put("month_count", month_count + "");
                                    mapp.put("pay_type", "4");
                                    mapp.put("mix_pay", mix_pay_renew+"");
                                    mapp.put("uid", MyApp.getMyApp().getUid() + "");
                                    Log.d("tag", mapp.toString());
                                    mapp.put("userName", MyApp.getMyApp().getUserName());
                                    mapp.put("password", MyApp.getMyApp().getPassWord());

                                    NetUtils.getInstance().post(Constant.httpUrlAdmin + "renewSave", ServerDetailActivity.this, mapp, new NetUtils.XCallBack() {
                                        @Override
                                        public void onResponse(String result) {
                                            window1.dismiss();
                                            try {
                                                JSONObject jsonObject=new JSONObject(result);
                                                int status=jsonObject.getInt("status");
                                                if (status==1){
                                                    Gson gson=new Gson();
                                                    final WXInfo wxInfo=gson.fromJson(result,WXInfo.class);
                                                    Runnable payRunnable=new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            PayReq request = new PayReq();
                                                            request.appId = wxInfo.getWx_pay_url().getAppid();
                                                            request.partnerId = "WX_PARTNER_ID_PLACEHOLDER";
                                                            request.prepayId = wxInfo.getWx_pay_url().getPrepayid();
                                                            request.nonceStr = wxInfo.getWx_pay_url().getNoncestr();
                                                            request.timeStamp = wxInfo.getWx_pay_url().getTimestamp()+"";
                                                            request.packageValue = wxInfo.getWx_pay_url().getPackageX();
                                                            request.sign = wxInfo.getWx_pay_url().getSign();
                                                            mWxApi.sendReq(request);

                                                            MyApp.getMyApp().setWXPayType(4);
                                                            MyApp.getMyApp().setOreder_num(serverDetail.get_server().getServer_number());
                                                            MyApp.getMyApp().setOut_Trade_num(wxInfo.getType_number_pay());
                                                        }
                                                    };
                                                    Thread payThread=new Thread(payRunnable);
                                                    payThread.start();

                                                }else {
                                                    String log=jsonObject.getString("log");
                                                    Utils.show_failedDialog(log,ServerDetailActivity.this);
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
                        });


                    }
                    if (tv_operate.getText().toString().equals("申请下架")) {

                        window.dismiss();

                        View view_xiajia = LayoutInflater.from(ServerDetailActivity.this).inflate(R.layout.popwindow_xiajia, null, false);
                        ImageView img_close_xiajia = (ImageView) view_xiajia.findViewById(R.id.img_close);
                        TextView tv_cancle_xiajia = (TextView) view_xiajia.findViewById(R.id.tv_cancle_renew);
                        TextView tv_ok_xiajia = (TextView) view_xiajia.findViewById(R.id.tv_ok);
                        final CheckBox checkBox_xiajia = (CheckBox) view_xiajia.findViewById(R.id.checkbox_agreement);
                        final TextView tv_tishi = (TextView) view_xiajia.findViewById(R.id.tv_tishi);
                        final PopupWindow window1 = new PopupWindow(view_xiajia, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
                        window1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        window1.setOutsideTouchable(true);
                        window1.setTouchable(true);
                        window1.showAtLocation(relative_more, Gravity.NO_GRAVITY, 0, 0);

                        img_close_xiajia.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                window1.dismiss();
                            }
                        });
                        tv_cancle_xiajia.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                window1.dismiss();
                            }
                        });

                        tv_ok_xiajia.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!checkBox_xiajia.isChecked()) {
                                    tv_tishi.setVisibility(View.VISIBLE);
                                } else {
                                    tv_tishi.setVisibility(View.GONE);
                                    window1.dismiss();
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("uid", MyApp.getMyApp().getUid() + "");
                                    map.put("server_id", serverDetail.get_server().getId());
                                    map.put("userName", MyApp.getMyApp().getUserName());
                                    map.put("password", MyApp.getMyApp().getPassWord());
                                    NetUtils.getInstance().get(Constant.httpUrlAdmin + "serverRequestClose", ServerDetailActivity.this, map, new NetUtils.XCallBack() {
                                        @Override
                                        public void onResponse(String result) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(result);
                                                int status = jsonObject.getInt("status");
                                                if (status == 1) {
                                                    Utils.show_SuccessDialog("操作成功!",ServerDetailActivity.this);
                                                    Map<String, String> map = new HashMap<String, String>();
                                                    map.put("id", server_number);
                                                    map.put("uid", MyApp.getMyApp().getUid() + "");
                                                    map.put("page", flag + "");
                                                    Log.d("success", map.toString());
                                                    map.put("userName", MyApp.getMyApp().getUserName());
                                                    map.put("password", MyApp.getMyApp().getPassWord());
                                                    NetUtils.getInstance().get(Constant.httpUrlAdmin + "fuWuQiXiangQing", ServerDetailActivity.this, map, new NetUtils.XCallBack() {
                                                        @Override
                                                        public void onResponse(String result) {
                                                            Gson gson = new Gson();
                                                            serverDetail = gson.fromJson(result, ServerDetail.class);
                                                            if (!serverDetail.get_cacti_img().equals("")) {
                                                                relative_img.setVisibility(View.VISIBLE);
                                                                x.image().bind(img_liuliangtu, Constant.liuliangtuUrl + serverDetail.get_cacti_img());
                                                            } else {
                                                                relative_img.setVisibility(View.GONE);
                                                            }
                                                            tv_serverNum.setText(serverDetail.get_server().getServer_number());
                                                            if (serverDetail.getIs_show_input_nickName() == 1) {
                                                                tv_alias.setVisibility(View.GONE);
                                                                et_alias.setVisibility(View.VISIBLE);
                                                                et_alias.setText(serverDetail.get_server().getServer_nickname());
                                                            } else {
                                                                tv_alias.setVisibility(View.VISIBLE);
                                                                tv_alias.setText(serverDetail.get_server().getServer_nickname());
                                                                et_alias.setVisibility(View.GONE);
                                                            }
                                                            tv_serverRoom.setText(serverDetail.getServerroom_name_val());
                                                            if (serverDetail.getIps_val() != null) {
                                                                ipLists.clear();
                                                                ipLists.addAll(serverDetail.getIps_val());
                                                                myIpAdapter.notifyDataSetChanged();
                                                                if (ipLists.size() == 0) {
                                                                    tv_none.setVisibility(View.VISIBLE);
                                                                } else {
                                                                    tv_none.setVisibility(View.GONE);
                                                                }
                                                            } else {
                                                                tv_none.setVisibility(View.VISIBLE);
                                                            }
                                                            tv_lable.setText(serverDetail.get_server().getLable_ip());
                                                            tv_opSystem.setText(serverDetail.getOpsystem_val());
                                                            tvCpu.setText(serverDetail.getCpu_name_val());
                                                            tv_ram.setText(serverDetail.getRam_val());
                                                            tv_systemDisk.setText(serverDetail.getSysDisk_name_val());
                                                            if (serverDetail.getDataDisks_val() != null) {
                                                                dataDiskLists.clear();
                                                                dataDiskLists.addAll(serverDetail.getDataDisks_val());
                                                                myDataDiskAdapter.notifyDataSetChanged();
                                                                if (dataDiskLists.size() == 0) {
                                                                    tv_data_disk_none.setVisibility(View.VISIBLE);
                                                                } else {
                                                                    tv_data_disk_none.setVisibility(View.GONE);
                                                                }
                                                            } else {
                                                                tv_data_disk_none.setVisibility(View.VISIBLE);
                                                            }
                                                            tv_width.setText(serverDetail.getBandwidth_val());
                                                            if (!serverDetail.getProtect_val().equals("")) {
                                                                relative_protect.setVisibility(View.VISIBLE);
                                                                tv_protect.setText(serverDetail.getProtect_val());
                                                            } else {
                                                                relative_protect.setVisibility(View.GONE);
                                                            }
                                                            if (serverDetail.getWork_features_val() != null) {
                                                                configLists.clear();
                                                                configLists.addAll(serverDetail.getWork_features_val());
                                                                configAdapter.notifyDataSetChanged();
                                                                if (configLists.size() == 0) {
                                                                    tv_config_none.setVisibility(View.VISIBLE);
                                                                } else {
                                                                    tv_config_none.setVisibility(View.GONE);
                                                                }
                                                            } else {
                                                                tv_config_none.setVisibility(View.VISIBLE);
                                                            }
                                                            tv_status.setText(Utils.get_server_status(Integer.parseInt(serverDetail.get_server().getStatus())));
                                                            if (Integer.parseInt(serverDetail.get_server().getStatus()) == 3) {
                                                                tv_status.setTextColor(getResources().getColor(R.color.server_status_3));
                                                            } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 1) {
                                                                tv_status.setTextColor(getResources().getColor(R.color.server_status_1));
                                                            } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 2) {
                                                                tv_status.setTextColor(getResources().getColor(R.color.server_status_2));
                                                            } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 4 ||
                                                                    Integer.parseInt(serverDetail.get_server().getStatus()) == 5 ||
                                                                    Integer.parseInt(serverDetail.get_server().getStatus()) == 6 ||
                                                                    Integer.parseInt(serverDetail.get_server().getStatus()) == 7 ||
                                                                    Integer.parseInt(serverDetail.get_server().getStatus()) == 8) {
                                                                tv_status.setTextColor(getResources().getColor(R.color.server_status_6));
                                                            } else {
                                                                tv_status.setTextColor(getResources().getColor(R.color.server_status_others));
                                                            }
                                                            if (serverDetail.get_is_ipmi_status_show() == 1) {
                                                                relative_ipmi.setVisibility(View.VISIBLE);
                                                                if (serverDetail.get_ipmi_power_status().equals("on")) {
                                                                    tv_dianyuanStatus.setText("开");
                                                                    tv_dianyuanStatus.setTextColor(getResources().getColor(R.color.dianyuan_open));
                                                                } else if (serverDetail.get_ipmi_power_status().equals("off")) {
                                                                    tv_dianyuanStatus.setText("关");
                                                                    tv_dianyuanStatus.setTextColor(getResources().getColor(R.color.dianyuan_close));
                                                                } else {
                                                                    tv_dianyuanStatus.setText("未知");
                                                                    tv_dianyuanStatus.setTextColor(getResources().getColor(R.color.dianyuan));
                                                                }
                                                            } else {
                                                                relative_ipmi.setVisibility(View.GONE);
                                                            }
                                                            tv_userName.setText(serverDetail.getSystem_userName_val());
                                                            tv_firstPassWord.setText(serverDetail.getFirst_passWord_val());
                                                            if (serverDetail.getIs_can_changeStartTime() == 1) {
                                                                et_start_time.setVisibility(View.VISIBLE);
                                                                tv_open_time.setVisibility(View.GONE);
                                                                et_start_time.setText(serverDetail.get_server().getStart_time());
                                                                et_end_time.setVisibility(View.VISIBLE);
                                                                tv_endTime.setVisibility(View.GONE);
                                                                et_end_time.setText(serverDetail.get_server().getEnd_time());
                                                            } else {
                                                                et_start_time.setVisibility(View.GONE);
                                                                tv_open_time.setVisibility(View.VISIBLE);
                                                                tv_open_time.setText(serverDetail.get_server().getStart_time());
                                                                et_end_time.setVisibility(View.GONE);
                                                                tv_endTime.setVisibility(View.VISIBLE);
                                                                tv_endTime.setText(serverDetail.get_server().getEnd_time());
                                                            }
                                                            DecimalFormat decimalFormat = new DecimalFormat("###.####");
                                                            if (serverDetail.getIs_showYuanjia()==1){
                                                                ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.GRAY);
                                                                String white="￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val())+" 原价￥"+decimalFormat.format(serverDetail.getShow_original_price_val());
                                                                int end=white.length();
                                                                SpannableStringBuilder yellowSpannable=new SpannableStringBuilder(white);
                                                                int i=white.indexOf(" ");
                                                                yellowSpannable.setSpan(yellowSpan, i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                tv_peizhiPrice.setText(yellowSpannable);
                                                            }else {
                                                                tv_peizhiPrice.setText("￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val()));
                                                            }
                                                            et_desc.setText(serverDetail.get_server().getDesc_user());

                                                            if (serverDetail.get_server().getStatus().equals("4")) {
                                                                relative_waitChange.setVisibility(View.VISIBLE);
                                                                if (!serverDetail.get_server_update().getRam().equals("0")) {
                                                                    relative_ram_change.setVisibility(View.VISIBLE);
                                                                    tv_ram_change.setText("" + serverDetail.getServer_update_ram_val());
                                                                } else {
                                                                    relative_ram_change.setVisibility(View.GONE);
                                                                }
                                                                if (!serverDetail.get_server_update().getDisk().equals("0")) {
                                                                    relative_systemDisk_change.setVisibility(View.VISIBLE);
                                                                    tv_systemDisk_change.setText("" + serverDetail.getServer_update_disk_val());
                                                                } else {
                                                                    relative_systemDisk_change.setVisibility(View.GONE);
                                                                }
                                                                if (!serverDetail.get_server_update().getDisk_amount().equals("-1")) {
                                                                    relative_dataDiskChange.setVisibility(View.VISIBLE);
                                                                    if (serverDetail.getPeizhi_dataDisks() != null) {
                                                                        wait_change_dataDiskList.clear();
                                                                        wait_change_dataDiskList.addAll(serverDetail.getPeizhi_dataDisks());
                                                                        myWaitChangeDataDiskAdapter.notifyDataSetChanged();
                                                                        if (wait_change_dataDiskList.size() == 0) {
                                                                            tv_wait_change_none.setVisibility(View.VISIBLE);
                                                                        } else {
                                                                            tv_wait_change_none.setVisibility(View.GONE);
                                                                        }
                                                                    } else {
                                                                        tv_wait_change_none.setVisibility(View.VISIBLE);
                                                                    }
                                                                } else {
                                                                    relative_dataDiskChange.setVisibility(View.GONE);
                                                                }
                                                                if (!serverDetail.get_server_update().getIp_amount().equals("0")) {
                                                                    relative_ipsCountChange.setVisibility(View.VISIBLE);
                                                                    tv_ipCount.setText("" + serverDetail.getAdd_ipsCount());
                                                                } else {
                                                                    relative_ipsCountChange.setVisibility(View.GONE);
                                                                }
                                                                if (!serverDetail.get_server_update().getBandwidth().equals("0")) {
                                                                    relative_width_change.setVisibility(View.VISIBLE);
                                                                    tv_width_change.setText("" + serverDetail.getPeizhi_bandwidth_val());
                                                                } else {
                                                                    relative_width_change.setVisibility(View.GONE);
                                                                }
                                                                if (!serverDetail.get_server_update().getProtect().equals("0")) {
                                                                    relative_protectChange.setVisibility(View.VISIBLE);
                                                                    tv_protect_change.setText("" + serverDetail.getPeizhi_protect_val());
                                                                } else {
                                                                    relative_protectChange.setVisibility(View.GONE);
                                                                }
                                                                DecimalFormat decimalFormat1 = new DecimalFormat("###.####");
                                                                tv_priceChae.setText("￥" + decimalFormat1.format(serverDetail.getPeizhi_chae_val()));
                                                                tv_status_change.setText("已付款(" + serverDetail.getPeizhi_pay_status_val() + ")");
                                                                tv_submitTime.setText(serverDetail.getPeizhi_create_time_val());
                                                            } else {
                                                                relative_waitChange.setVisibility(View.GONE);
                                                            }
                                                            if (serverDetail.get_list_workorder() != null) {
                                                                list.clear();
                                                                list.addAll(serverDetail.get_list_workorder());
                                                                adapter.notifyDataSetChanged();
                                                            }
                                                        }

                                                        @Override
                                                        public void onFail(String result) {

                                                        }
                                                    });
                                                } else if (status == 0) {
                                                    Utils.show_failedDialog("无权限!",ServerDetailActivity.this);
                                                } else if (status == -1) {
                                                    Utils.show_failedDialog("信息有误!",ServerDetailActivity.this);
                                                } else if (status == 2) {
                                                    Utils.show_failedDialog("操作失败!",ServerDetailActivity.this);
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
                        });
                    }

                    if (tv_operate.getText().toString().equals("修改配置")) {
                        window.dismiss();

                        pay_type_update=0;
                         ram_id = "0";
                         systemDisk_id = "0";
                         width_id= "0";
                         protect_id = "0";
                         ip_amount = "0";
                        View view_renew = LayoutInflater.from(ServerDetailActivity.this).inflate(R.layout.popwindow_changeconfig, null, false);
                        RelativeLayout relative_balance_update = (RelativeLayout) view_renew.findViewById(R.id.relative_balance);
                        RelativeLayout relative_aliPay_update = (RelativeLayout) view_renew.findViewById(R.id.relative_aliPay);
                        RelativeLayout relative_weChat_update = (RelativeLayout) view_renew.findViewById(R.id.relative_weChat);
                        final TextView tv_total_price_hidden = (TextView) view_renew.findViewById(R.id.tv_total_price_hidden);
                        final RelativeLayout relative_agreement_update = (RelativeLayout) view_renew.findViewById(R.id.relative_agreement);

                        final RelativeLayout relative_ram = (RelativeLayout) view_renew.findViewById(R.id.relative_ram);
                        final ImageView img_bottom_ram = (ImageView) view_renew.findViewById(R.id.img_bottom_ram);
                        final ImageView img_right_ram = (ImageView) view_renew.findViewById(R.id.img_right_ram);
                        final TextView tv_ram = (TextView) view_renew.findViewById(R.id.tv_ram);
                        final ListView listView_ram = (ListView) view_renew.findViewById(R.id.listView_ram);

                        RelativeLayout relative_system_disk = (RelativeLayout) view_renew.findViewById(R.id.relative_system_disk);
                        final ImageView img_bottom_systemDisk = (ImageView) view_renew.findViewById(R.id.img_bottom_systemDisk);
                        final ImageView img_right_systemDisk = (ImageView) view_renew.findViewById(R.id.img_right_systemDisk);
                        final TextView tv_systemDisk = (TextView) view_renew.findViewById(R.id.tv_systemDisk);
                        final ListView listView_systemDisk = (ListView) view_renew.findViewById(R.id.listView_systemDisk);

                        RelativeLayout relative_ip = (RelativeLayout) view_renew.findViewById(R.id.relative_ip);
                        final ImageView img_bottom_ip = (ImageView) view_renew.findViewById(R.id.img_bottom_ip);
                        final ImageView img_right_ip = (ImageView) view_renew.findViewById(R.id.img_right_ip);
                        final TextView tv_ip = (TextView) view_renew.findViewById(R.id.tv_ip);
                        final ListView listView_ip = (ListView) view_renew.findViewById(R.id.listView_ip);

                        RelativeLayout relative_width = (RelativeLayout) view_renew.findViewById(R.id.relative_width);
                        final ImageView img_bottom_width = (ImageView) view_renew.findViewById(R.id.img_bottom_width);
                        final ImageView img_right_width = (ImageView) view_renew.findViewById(R.id.img_right_width);
                        final TextView tv_width = (TextView) view_renew.findViewById(R.id.tv_width);
                        final ListView listView_width = (ListView) view_renew.findViewById(R.id.listView_width);

                        RelativeLayout relative_protect1 = (RelativeLayout) view_renew.findViewById(R.id.relative_protect);
                        final ImageView img_bottom_protect = (ImageView) view_renew.findViewById(R.id.img_bottom_protect);
                        final ImageView img_right_protect = (ImageView) view_renew.findViewById(R.id.img_right_protect);
                        final TextView tv_protect = (TextView) view_renew.findViewById(R.id.tv_protect);
                        final ListView listView_protect = (ListView) view_renew.findViewById(R.id.listView_protect);

                        final LinearLayout linear_protect=(LinearLayout)view_renew.findViewById(R.id.linear_protect);

                        final LinearLayout linear_add_dataDisk=(LinearLayout)view_renew.findViewById(R.id.linear_add_dataDisk);
                        final TextView tv_dataDisk_count=(TextView)view_renew.findViewById(R.id.tv_dataDisk_count);
                        RelativeLayout relative_add_dataDisk=(RelativeLayout)view_renew.findViewById(R.id.relative_add);

                        final ImageView img_close_renew = (ImageView) view_renew.findViewById(R.id.img_close);
                        TextView tv_cancle_update = (TextView) view_renew.findViewById(R.id.tv_cancle_changeConfig);

                        LinearLayout linear_price=(LinearLayout)view_renew.findViewById(R.id.linear_price);

                        TextView tv_total_price_renew = (TextView) view_renew.findViewById(R.id.tv_price);
                        TextView tv_original_price=(TextView)view_renew.findViewById(R.id.tv_originalPrice);
                        final TextView tv_balance_bottom = (TextView) view_renew.findViewById(R.id.tv_balance_bottom);
                        final TextView tv_balance_top = (TextView) view_renew.findViewById(R.id.tv_balance_top);
                        TextView tv_updateOk = (TextView) view_renew.findViewById(R.id.tv_updateOk);
                        final CheckBox checkbox_update=(CheckBox)view_renew.findViewById(R.id.checkbox_agreement);

                        DecimalFormat decimalFormat = new DecimalFormat("###.####");

                        tv_balance_bottom.setText("(￥" + decimalFormat.format(Double.parseDouble(serverDetail.get_user_balance())) + ")");
                        tv_balance_top.setText("￥" + decimalFormat.format(Double.parseDouble(serverDetail.get_user_balance())));


                        relative_balance_update.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                relative_balance_update.setBackground(getDrawable(R.drawable.pay_type_selected_shape));
                                relative_aliPay_update.setBackground(getDrawable(R.drawable.login_input_shape));
                                relative_weChat_update.setBackground(getDrawable(R.drawable.login_input_shape));
                                pay_type_update = 1;
                                if (Float.parseFloat(serverDetail.get_user_balance()) - Float.parseFloat(tv_total_price_hidden.getText().toString()) < 0 && Float.parseFloat(serverDetail.get_user_balance()) > 0) {
                                    if (pay_type_update!=1){
                                        relative_agreement_update.setVisibility(View.VISIBLE);
                                    }else {
                                        relative_agreement_update.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    relative_agreement_update.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                        relative_aliPay_update.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                relative_balance_update.setBackground(getDrawable(R.drawable.login_input_shape));
                                relative_aliPay_update.setBackground(getDrawable(R.drawable.pay_type_selected_shape));
                                relative_weChat_update.setBackground(getDrawable(R.drawable.login_input_shape));
                                pay_type_update = 2;
                                if (Float.parseFloat(serverDetail.get_user_balance()) - Float.parseFloat(tv_total_price_hidden.getText().toString()) < 0 && Float.parseFloat(serverDetail.get_user_balance()) > 0) {
                                    if (pay_type_update!=1){
                                        relative_agreement_update.setVisibility(View.VISIBLE);
                                    }else {
                                        relative_agreement_update.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    relative_agreement_update.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                        relative_weChat_update.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                relative_balance_update.setBackground(getDrawable(R.drawable.login_input_shape));
                                relative_aliPay_update.setBackground(getDrawable(R.drawable.login_input_shape));
                                relative_weChat_update.setBackground(getDrawable(R.drawable.pay_type_selected_shape));
                                pay_type_update = 4;
                                if (Float.parseFloat(serverDetail.get_user_balance()) - Float.parseFloat(tv_total_price_hidden.getText().toString()) < 0 && Float.parseFloat(serverDetail.get_user_balance()) > 0) {
                                    if (pay_type_update!=1){
                                        relative_agreement_update.setVisibility(View.VISIBLE);
                                    }else {
                                        relative_agreement_update.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    relative_agreement_update.setVisibility(View.INVISIBLE);
                                }
                            }
                        });

                        if (serverDetail.getIs_child_price_show()==1){
                            linear_price.setVisibility(View.GONE);
                        }else {
                            linear_price.setVisibility(View.VISIBLE);
                        }

                        final List<Change_Peizhi> ramList = new ArrayList<>();
                        List<ServerDetail.RamsBean> rams = serverDetail.get_rams();
                        int cpu_id = 0;
                        if (serverDetail.get_cpu() != null) {
                            cpu_id = Integer.parseInt(serverDetail.get_cpu().getCpu_id());  //用于筛选一样cpu_id的ram
                        }
                        if (rams != null) {
                            for (int i = 0; i < rams.size(); i++) {
                                if (Integer.parseInt(rams.get(i).getCpu_id()) == cpu_id) {
                                    Change_Peizhi peizhi = new Change_Peizhi();
                                    if (rams.get(i).getRam_id().equals(serverDetail.get_server().getRam())) {
                                        peizhi.setId(rams.get(i).getRam_id());
                                        peizhi.setData(rams.get(i).getName());
                                        ramList.add(peizhi);
                                        tv_ram.setText(rams.get(i).getName());
                                        ram_id = rams.get(i).getRam_id();
                                    } else {
                                        peizhi.setId(rams.get(i).getRam_id());
                                        peizhi.setData(rams.get(i).getName());
                                        ramList.add(peizhi);
                                    }
                                }
                            }
                            if (ram_id.equals("0") && ramList.size() > 0) {
                                tv_ram.setText(ramList.get(0).getData());
                                ram_id = ramList.get(0).getId();
                            }
                        }

                        final List<Change_Peizhi> systemDiskList = new ArrayList<>();
                        final List<Change_Peizhi> widthList = new ArrayList<>();
                        final List<Change_Peizhi> protectList = new ArrayList<>();
                        final List<Change_Peizhi> dialog_dataList = new ArrayList<>();

                        String is_protect = serverDetail.get_server_room().getIs_protect();
                        if (is_protect.equals("1")) {
                            linear_protect.setVisibility(View.VISIBLE);
                        } else {
                            Change_Peizhi peizhi_protect = new Change_Peizhi();
                            peizhi_protect.setId("0");
                            peizhi_protect.setData("选择防护");
                            protectList.add(peizhi_protect);
                        }
                        int flag_protect = 0;   //如果找不到防护配置,则隐藏
                        List<ServerDetail.FeaturesBean> features = serverDetail.get_features();
                        if (features != null) {
                            for (int j = 0; j < features.size(); j++) {
                                if (features.get(j).getType().equals("2")) {
                                    Change_Peizhi peizhi_disk = new Change_Peizhi();
                                    String disk = serverDetail.get_server().getDisk();
                                    if (features.get(j).getFeature_id().equals(serverDetail.get_server().getDisk())) {
                                        peizhi_disk.setId(features.get(j).getFeature_id());
                                        peizhi_disk.setData(features.get(j).getName());
                                        systemDiskList.add(peizhi_disk);
                                        tv_systemDisk.setText(features.get(j).getName());
                                        systemDisk_id = features.get(j).getFeature_id();
                                    } else {
                                        peizhi_disk.setId(features.get(j).getFeature_id());
                                        peizhi_disk.setData(features.get(j).getName());
                                        systemDiskList.add(peizhi_disk);
                                    }
                                    dialog_dataList.add(peizhi_disk);
                                } else if (features.get(j).getType().equals("3")) {
                                    Change_Peizhi peizhi_width = new Change_Peizhi();
                                    if (features.get(j).getFeature_id().equals(serverDetail.get_server().getBandwidth())) {
                                        peizhi_width.setId(features.get(j).getFeature_id());
                                        peizhi_width.setData(features.get(j).getName());
                                        widthList.add(peizhi_width);
                                        tv_width.setText(features.get(j).getName());
                                        width_id = features.get(j).getFeature_id();
                                    } else {
                                        peizhi_width.setId(features.get(j).getFeature_id());
                                        peizhi_width.setData(features.get(j).getName());
                                        widthList.add(peizhi_width);
                                    }
                                } else if (features.get(j).getType().equals("4")) {
                                    Change_Peizhi peizhi_protect = new Change_Peizhi();
                                    if (features.get(j).getFeature_id().equals(serverDetail.get_server().getProtect())) {
                                        peizhi_protect.setId(features.get(j).getFeature_id());
                                        peizhi_protect.setData(features.get(j).getName());
                                        protectList.add(peizhi_protect);
                                        tv_protect.setText(features.get(j).getName());
                                        protect_id = features.get(j).getFeature_id();
                                    } else {
                                        peizhi_protect.setId(features.get(j).getFeature_id());
                                        peizhi_protect.setData(features.get(j).getName());
                                        protectList.add(peizhi_protect);
                                    }
                                    flag_protect = 1;
                                }
                            }
                            if (systemDisk_id.equals("0") && systemDiskList.size() > 0) {
                                tv_systemDisk.setText(systemDiskList.get(0).getData());
                                systemDisk_id = systemDiskList.get(0).getId();
                            }
                            if (width_id.equals("0") && widthList.size() > 0) {
                                tv_width.setText(widthList.get(0).getData());
                                width_id = widthList.get(0).getId();
                            }
                            if (flag_protect==1&&protect_id.equals("0") && protectList.size() > 0) {
                                tv_protect.setText(protectList.get(0).getData());
                                protect_id = protectList.get(0).getId();
                            }
                        }

                        if (flag_protect==1) {
                            linear_protect.setVisibility(View.VISIBLE);
                        } else {
                            linear_protect.setVisibility(View.GONE);
                        }

                        //add data disks //max_disk:最大可加
                        max_disk=0;
                        if (serverDetail.get_cpu()!=null){
                            max_disk = Integer.parseInt(serverDetail.get_cpu().getMax_disk());
                        }
                        disk_added = Integer.parseInt(serverDetail.get_server().getDisk_amount());//原有的


                        tv_dataDisk_count.setText((max_disk-disk_added)+"");
                        indexFor=0;
                        Map<String,String> map=new HashMap<String, String>();
                        map.put("server_number",serverDetail.get_server().getServer_number());
                        map.put("userName", MyApp.getMyApp().getUserName());
                        map.put("password", MyApp.getMyApp().getPassWord());
                        NetUtils.getInstance().get(Constant.httpUrlAdmin + "getServerDisks", ServerDetailActivity.this, map, new NetUtils.XCallBack() {
                            @Override
                            public void onResponse(String result) {
                                Gson gson=new Gson();
                                final ServerDetailDataDisks serverDetailDataDisks=gson.fromJson(result,ServerDetailDataDisks.class);
                                if (serverDetailDataDisks.getData()!=null){

                                    for (int i=0;i<serverDetailDataDisks.getData().size();i++){
                                        indexFor=i;
                                        final int diskIndex=i;
                                        final View dataDiskView=LayoutInflater.from(ServerDetailActivity.this).inflate(R.layout.add_datadisk,null);
                                        TextView tv_delete=(TextView)dataDiskView.findViewById(R.id.tv_delete);
                                        final TextView tv_dataDisk=(TextView)dataDiskView.findViewById(R.id.tv_dataDisk);
                                        tv_dataDisk.setText(serverDetailDataDisks.getData().get(i).getName());
                                        tv_delete.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                linear_add_dataDisk.removeView(dataDiskView);
                                                disk_added=disk_added-1;
                                                tv_dataDisk_count.setText((max_disk-disk_added)+"");
                                                int index= dataDiskSelecteds.indexOf(serverDetailDataDisks.getData().get(diskIndex).getId());
                                                if (index>=0){
                                                    dataDiskSelecteds.remove(index);
                                                }
                                                get_total_price(ram_id,systemDisk_id,ip_amount,width_id,protect_id,tv_total_price_renew,tv_original_price, relative_agreement_update, tv_total_price_hidden);
                                            }
                                        });
                                        linear_add_dataDisk.addView(dataDiskView);
                                        dataDiskSelecteds.add(serverDetailDataDisks.getData().get(indexFor).getId());
                                    }

                                }
                            }

                            @Override
                            public void onFail(String result) {

                            }
                        });


                        final List<String> IPList = new ArrayList<>();
                        int max_ip = Integer.parseInt(serverDetail.get_server_room().getMax_ip());
                        for (int i = 1; i <= max_ip; i++) {
                            if (i==Integer.parseInt(serverDetail.get_server().getIp_amount())){
                                IPList.add(i+"");
                                tv_ip.setText(i+"");
                                ip_amount=i+"";
                            } else {
                                IPList.add(i+"");
                            }
                        }
                        if (max_ip<Integer.parseInt(serverDetail.get_server().getIp_amount())){
                            IPList.add(serverDetail.get_server().getIp_amount());
                            if (ip_amount.equals("0")){
                                tv_ip.setText(serverDetail.get_server().getIp_amount());
                                ip_amount=serverDetail.get_server().getIp_amount();
                            }
                        }
                        if (ip_amount.equals("0")&&ipLists.size()>0){
                            tv_ip.setText(IPList.get(0));
                            ip_amount=IPList.get(0);
                        }

                        MyAdapter_update myAdapter = new MyAdapter_update(ramList);
                        listView_ram.setAdapter(myAdapter);
                        listView_ram.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                tv_ram.setText(ramList.get(position).getData());
                                img_bottom_ram.setVisibility(View.GONE);
                                img_right_ram.setVisibility(View.VISIBLE);
                                listView_ram.setVisibility(View.GONE);
                                ram_id = ramList.get(position).getId();
                                get_total_price(ram_id,systemDisk_id,ip_amount,width_id,protect_id,tv_total_price_renew,tv_original_price, relative_agreement_update, tv_total_price_hidden);
                            }
                        });
                        MyAdapter_update myAdapter_systemDisk = new MyAdapter_update(systemDiskList);
                        listView_systemDisk.setAdapter(myAdapter_systemDisk);
                        listView_systemDisk.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                tv_systemDisk.setText(systemDiskList.get(position).getData());
                                img_bottom_systemDisk.setVisibility(View.GONE);
                                img_right_systemDisk.setVisibility(View.VISIBLE);
                                listView_systemDisk.setVisibility(View.GONE);
                                systemDisk_id = systemDiskList.get(position).getId();
                                get_total_price(ram_id,systemDisk_id,ip_amount,width_id,protect_id,tv_total_price_renew,tv_original_price, relative_agreement_update, tv_total_price_hidden);
                            }
                        });
                        MyAdapter_renew myAdapter_IP = new MyAdapter_renew(IPList);
                        listView_ip.setAdapter(myAdapter_IP);
                        listView_ip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                tv_ip.setText(IPList.get(position));
                                img_bottom_ip.setVisibility(View.GONE);
                                img_right_ip.setVisibility(View.VISIBLE);
                                listView_ip.setVisibility(View.GONE);
                                ip_amount = IPList.get(position);
                                get_total_price(ram_id,systemDisk_id,ip_amount,width_id,protect_id,tv_total_price_renew,tv_original_price, relative_agreement_update, tv_total_price_hidden);
                            }
                        });
                        MyAdapter_update myAdapter_width = new MyAdapter_update(widthList);
                        listView_width.setAdapter(myAdapter_width);
                        listView_width.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                tv_width.setText(widthList.get(position).getData());
                                img_bottom_width.setVisibility(View.GONE);
                                img_right_width.setVisibility(View.VISIBLE);
                                listView_width.setVisibility(View.GONE);
                                width_id= widthList.get(position).getId();
                                get_total_price(ram_id,systemDisk_id,ip_amount,width_id,protect_id,tv_total_price_renew,tv_original_price, relative_agreement_update, tv_total_price_hidden);
                            }
                        });
                        MyAdapter_update myAdapter_protect = new MyAdapter_update(protectList);
                        listView_protect.setAdapter(myAdapter_protect);
                        listView_protect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                tv_protect.setText(protectList.get(position).getData());
                                img_bottom_protect.setVisibility(View.GONE);
                                img_right_protect.setVisibility(View.VISIBLE);
                                listView_protect.setVisibility(View.GONE);
                                protect_id = protectList.get(position).getId();
                                get_total_price(ram_id,systemDisk_id,ip_amount,width_id,protect_id,tv_total_price_renew,tv_original_price, relative_agreement_update, tv_total_price_hidden);
                            }
                        });

                        relative_ram.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (img_bottom_ram.getVisibility() == View.GONE) {
                                    listView_systemDisk.setVisibility(View.GONE);
                                    img_bottom_systemDisk.setVisibility(View.GONE);
                                    img_right_systemDisk.setVisibility(View.VISIBLE);
                                    listView_ip.setVisibility(View.GONE);
                                    img_bottom_ip.setVisibility(View.GONE);
                                    img_right_ip.setVisibility(View.VISIBLE);
                                    listView_width.setVisibility(View.GONE);
                                    img_bottom_width.setVisibility(View.GONE);
                                    img_right_width.setVisibility(View.VISIBLE);
                                    img_bottom_protect.setVisibility(View.GONE);
                                    img_right_protect.setVisibility(View.VISIBLE);
                                    listView_protect.setVisibility(View.GONE);

                                    img_bottom_ram.setVisibility(View.VISIBLE);
                                    img_right_ram.setVisibility(View.GONE);
                                    listView_ram.setVisibility(View.VISIBLE);
                                } else {
                                    img_bottom_ram.setVisibility(View.GONE);
                                    img_right_ram.setVisibility(View.VISIBLE);
                                    listView_ram.setVisibility(View.GONE);
                                }

                            }
                        });
                        relative_system_disk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (img_bottom_systemDisk.getVisibility() == View.GONE) {
                                    img_bottom_ram.setVisibility(View.GONE);
                                    img_right_ram.setVisibility(View.VISIBLE);
                                    listView_ram.setVisibility(View.GONE);
                                    listView_ip.setVisibility(View.GONE);
                                    img_bottom_ip.setVisibility(View.GONE);
                                    img_right_ip.setVisibility(View.VISIBLE);
                                    listView_width.setVisibility(View.GONE);
                                    img_bottom_width.setVisibility(View.GONE);
                                    img_right_width.setVisibility(View.VISIBLE);
                                    img_bottom_protect.setVisibility(View.GONE);
                                    img_right_protect.setVisibility(View.VISIBLE);
                                    listView_protect.setVisibility(View.GONE);

                                    img_bottom_systemDisk.setVisibility(View.VISIBLE);
                                    img_right_systemDisk.setVisibility(View.GONE);
                                    listView_systemDisk.setVisibility(View.VISIBLE);
                                } else {
                                    img_bottom_systemDisk.setVisibility(View.GONE);
                                    img_right_systemDisk.setVisibility(View.VISIBLE);
                                    listView_systemDisk.setVisibility(View.GONE);
                                }
                            }
                        });
                        relative_ip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (img_bottom_ip.getVisibility() == View.GONE) {
                                    img_bottom_ram.setVisibility(View.GONE);
                                    img_right_ram.setVisibility(View.VISIBLE);
                                    listView_ram.setVisibility(View.GONE);
                                    img_bottom_systemDisk.setVisibility(View.GONE);
                                    img_right_systemDisk.setVisibility(View.VISIBLE);
                                    listView_systemDisk.setVisibility(View.GONE);
                                    listView_width.setVisibility(View.GONE);
                                    img_bottom_width.setVisibility(View.GONE);
                                    img_right_width.setVisibility(View.VISIBLE);
                                    img_bottom_protect.setVisibility(View.GONE);
                                    img_right_protect.setVisibility(View.VISIBLE);
                                    listView_protect.setVisibility(View.GONE);

                                    img_bottom_ip.setVisibility(View.VISIBLE);
                                    img_right_ip.setVisibility(View.GONE);
                                    listView_ip.setVisibility(View.VISIBLE);
                                } else {
                                    img_bottom_ip.setVisibility(View.GONE);
                                    img_right_ip.setVisibility(View.VISIBLE);
                                    listView_ip.setVisibility(View.GONE);
                                }

                            }
                        });
                        relative_width.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (img_bottom_width.getVisibility() == View.GONE) {
                                    img_bottom_ram.setVisibility(View.GONE);
                                    img_right_ram.setVisibility(View.VISIBLE);
                                    listView_ram.setVisibility(View.GONE);
                                    img_bottom_systemDisk.setVisibility(View.GONE);
                                    img_right_systemDisk.setVisibility(View.VISIBLE);
                                    listView_systemDisk.setVisibility(View.GONE);
                                    img_bottom_ip.setVisibility(View.GONE);
                                    img_right_ip.setVisibility(View.VISIBLE);
                                    listView_ip.setVisibility(View.GONE);
                                    img_bottom_protect.setVisibility(View.GONE);
                                    img_right_protect.setVisibility(View.VISIBLE);
                                    listView_protect.setVisibility(View.GONE);

                                    img_bottom_width.setVisibility(View.VISIBLE);
                                    img_right_width.setVisibility(View.GONE);
                                    listView_width.setVisibility(View.VISIBLE);
                                } else {
                                    img_bottom_width.setVisibility(View.GONE);
                                    img_right_width.setVisibility(View.VISIBLE);
                                    listView_width.setVisibility(View.GONE);
                                }

                            }
                        });
                        relative_protect1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (img_bottom_protect.getVisibility() == View.GONE) {
                                    img_bottom_ram.setVisibility(View.GONE);
                                    img_right_ram.setVisibility(View.VISIBLE);
                                    listView_ram.setVisibility(View.GONE);
                                    img_bottom_systemDisk.setVisibility(View.GONE);
                                    img_right_systemDisk.setVisibility(View.VISIBLE);
                                    listView_systemDisk.setVisibility(View.GONE);
                                    img_bottom_ip.setVisibility(View.GONE);
                                    img_right_ip.setVisibility(View.VISIBLE);
                                    listView_ip.setVisibility(View.GONE);
                                    listView_width.setVisibility(View.GONE);
                                    img_bottom_width.setVisibility(View.GONE);
                                    img_right_width.setVisibility(View.VISIBLE);

                                    img_bottom_protect.setVisibility(View.VISIBLE);
                                    img_right_protect.setVisibility(View.GONE);
                                    listView_protect.setVisibility(View.VISIBLE);
                                } else {
                                    img_bottom_protect.setVisibility(View.GONE);
                                    img_right_protect.setVisibility(View.VISIBLE);
                                    listView_protect.setVisibility(View.GONE);
                                }

                            }
                        });

                        dataDiskSelecteds=new ArrayList<String>();

                        relative_add_dataDisk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (max_disk - disk_added > 0) {
                                    Dialog dialog = new Dialog(ServerDetailActivity.this);
                                    final View dialog_View = LayoutInflater.from(ServerDetailActivity.this).inflate(R.layout.dialog_listview, null);
                                    ListView listView = (ListView) dialog_View.findViewById(R.id.listView);
                                    MyAdapter_update myAdapter_width = new MyAdapter_update(dialog_dataList);
                                    listView.setAdapter(myAdapter_width);
                                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                                            final View dataDiskView=LayoutInflater.from(ServerDetailActivity.this).inflate(R.layout.add_datadisk,null);
                                            TextView tv_delete=(TextView)dataDiskView.findViewById(R.id.tv_delete);
                                            TextView tv_dataDisk=(TextView)dataDiskView.findViewById(R.id.tv_dataDisk);
                                            tv_dataDisk.setText(dialog_dataList.get(position).getData());
                                            tv_delete.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    linear_add_dataDisk.removeView(dataDiskView);
                                                    disk_added=disk_added-1;
                                                    tv_dataDisk_count.setText((max_disk-disk_added)+"");
                                                    int index= dataDiskSelecteds.indexOf(dialog_dataList.get(position).getId());
                                                    if (index>=0){
                                                        dataDiskSelecteds.remove(index);
                                                    }
                                                    get_total_price(ram_id,systemDisk_id,ip_amount,width_id,protect_id,tv_total_price_renew,tv_original_price, relative_agreement_update, tv_total_price_hidden);
                                                }
                                            });
                                            linear_add_dataDisk.addView(dataDiskView);
                                            dataDiskSelecteds.add(dialog_dataList.get(position).getId());
                                            disk_added=disk_added+1;
                                            tv_dataDisk_count.setText((max_disk-disk_added)+"");
                                            get_total_price(ram_id,systemDisk_id,ip_amount,width_id,protect_id,tv_total_price_renew,tv_original_price, relative_agreement_update, tv_total_price_hidden);
                                            dialog.dismiss();
                                        }
                                    });
                                    TextView tv_cancle = (TextView) dialog_View.findViewById(R.id.tv_cancle);
                                    TextView tv_ok = (TextView) dialog_View.findViewById(R.id.tv_ok);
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
                                    dialog.setContentView(dialog_View);
                                    dialog.setTitle("请选择数据盘");
                                    dialog.setCanceledOnTouchOutside(true);
                                    dialog.show();
                                }

                            }
                        });


                        tv_total_price_renew.setText("正在计算价格...");
                        get_total_price(ram_id,systemDisk_id,ip_amount,width_id,protect_id,tv_total_price_renew,tv_original_price, relative_agreement_update, tv_total_price_hidden);
                        final PopupWindow window = new PopupWindow(view_renew, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        window.setOutsideTouchable(true);
                        window.setTouchable(true);
                        window.showAtLocation(relative_more, Gravity.NO_GRAVITY, 0, 0);

                        img_close_renew.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                window.dismiss();
                            }
                        });
                        tv_cancle_update.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                window.dismiss();
                            }
                        });

                        tv_updateOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (pay_type_update == 0) {
                                    Utils.show_NoticeDialog("请选择付款方式!",ServerDetailActivity.this);
                                } else if (pay_type_update == 1) {
                                    if (Float.parseFloat(serverDetail.get_user_balance()) - Float.parseFloat(tv_total_price_hidden.getText().toString()) < 0) {
                                        Utils.show_failedDialog("余额不足",ServerDetailActivity.this);
                                    } else {
                                        String server_id = serverDetail.get_server().getServer_number();
                                        Map<String, String> map = new HashMap<String, String>();
                                        map.put("ram", ram_id);
                                        map.put("disk_system", systemDisk_id);
                                        map.put("ip_amount", ip_amount);
                                        map.put("bandwidth", width_id);
                                        map.put("pay_type", "1");
                                        if (!protect_id.equals("0")){
                                            map.put("protect", protect_id);
                                        }
                                        String disks = "";
                                        for (int i = 0; i < dataDiskSelecteds.size(); i++) {
                                            disks = disks + dataDiskSelecteds.get(i) + "|";
                                        }
                                        map.put("disks", disks);
                                        map.put("server_id", server_id);
                                        map.put("uid", MyApp.getMyApp().getUid() + "");
                                        map.put("userName", MyApp.getMyApp().getUserName());
                                        map.put("password", MyApp.getMyApp().getPassWord());
                                        Map<String, String> logMap = new HashMap<String, String>(map);
                                        logMap.remove("password");
                                        Log.d("mapp", logMap.toString());
                                        NetUtils.getInstance().get(Constant.httpUrlAdmin + "updateSave", ServerDetailActivity.this, map, new NetUtils.XCallBack() {
                                            @Override
                                            public void onResponse(String result) {
                                                window.dismiss();
                                                try {
                                                    JSONObject jsonObject = new JSONObject(result);
                                                    int status = jsonObject.getInt("status");
                                                    if (status == 1) {
                                                        Utils.show_SuccessDialog("提交修改申请完成!",ServerDetailActivity.this);
                                                        Map<String, String> map = new HashMap<String, String>();
                                                        map.put("id", server_number);
                                                        map.put("uid", MyApp.getMyApp().getUid() + "");
                                                        map.put("page", flag + "");
                                                        Log.d("success", map.toString());
                                                        map.put("userName", MyApp.getMyApp().getUserName());
                                                        map.put("password", MyApp.getMyApp().getPassWord());
                                                        NetUtils.getInstance().get(Constant.httpUrlAdmin + "fuWuQiXiangQing", ServerDetailActivity.this, map, new NetUtils.XCallBack() {
                                                            @Override
                                                            public void onResponse(String result) {
                                                                Gson gson = new Gson();
                                                                serverDetail = gson.fromJson(result, ServerDetail.class);
                                                                if (!serverDetail.get_cacti_img().equals("")) {
                                                                    relative_img.setVisibility(View.VISIBLE);
                                                                    x.image().bind(img_liuliangtu, Constant.liuliangtuUrl + serverDetail.get_cacti_img());
                                                                } else {
                                                                    relative_img.setVisibility(View.GONE);
                                                                }
                                                                tv_serverNum.setText(serverDetail.get_server().getServer_number());
                                                                if (serverDetail.getIs_show_input_nickName() == 1) {
                                                                    tv_alias.setVisibility(View.GONE);
                                                                    et_alias.setVisibility(View.VISIBLE);
                                                                    et_alias.setText(serverDetail.get_server().getServer_nickname());
                                                                } else {
                                                                    tv_alias.setVisibility(View.VISIBLE);
                                                                    tv_alias.setText(serverDetail.get_server().getServer_nickname());
                                                                    et_alias.setVisibility(View.GONE);
                                                                }
                                                                tv_serverRoom.setText(serverDetail.getServerroom_name_val());
                                                                if (serverDetail.getIps_val() != null) {
                                                                    ipLists.clear();
                                                                    ipLists.addAll(serverDetail.getIps_val());
                                                                    myIpAdapter.notifyDataSetChanged();
                                                                    if (ipLists.size() == 0) {
                                                                        tv_none.setVisibility(View.VISIBLE);
                                                                    } else {
                                                                        tv_none.setVisibility(View.GONE);
                                                                    }
                                                                } else {
                                                                    tv_none.setVisibility(View.VISIBLE);
                                                                }
                                                                tv_lable.setText(serverDetail.get_server().getLable_ip());
                                                                tv_opSystem.setText(serverDetail.getOpsystem_val());
                                                                tvCpu.setText(serverDetail.getCpu_name_val());
                                                                ServerDetailActivity.this.tv_ram.setText(serverDetail.getRam_val());
                                                                ServerDetailActivity.this.tv_systemDisk.setText(serverDetail.getSysDisk_name_val());
                                                                if (serverDetail.getDataDisks_val() != null) {
                                                                    dataDiskLists.clear();
                                                                    dataDiskLists.addAll(serverDetail.getDataDisks_val());
                                                                    myDataDiskAdapter.notifyDataSetChanged();
                                                                    if (dataDiskLists.size() == 0) {
                                                                        tv_data_disk_none.setVisibility(View.VISIBLE);
                                                                    } else {
                                                                        tv_data_disk_none.setVisibility(View.GONE);
                                                                    }
                                                                } else {
                                                                    tv_data_disk_none.setVisibility(View.VISIBLE);
                                                                }
                                                                ServerDetailActivity.this.tv_width.setText(serverDetail.getBandwidth_val());
                                                                if (!serverDetail.getProtect_val().equals("")) {
                                                                    relative_protect.setVisibility(View.VISIBLE);
                                                                    ServerDetailActivity.this.tv_protect.setText(serverDetail.getProtect_val());
                                                                } else {
                                                                    relative_protect.setVisibility(View.GONE);
                                                                }
                                                                if (serverDetail.getWork_features_val() != null) {
                                                                    configLists.clear();
                                                                    configLists.addAll(serverDetail.getWork_features_val());
                                                                    configAdapter.notifyDataSetChanged();
                                                                    if (configLists.size() == 0) {
                                                                        tv_config_none.setVisibility(View.VISIBLE);
                                                                    } else {
                                                                        tv_config_none.setVisibility(View.GONE);
                                                                    }
                                                                } else {
                                                                    tv_config_none.setVisibility(View.VISIBLE);
                                                                }
                                                                tv_status.setText(Utils.get_server_status(Integer.parseInt(serverDetail.get_server().getStatus())));
                                                                if (Integer.parseInt(serverDetail.get_server().getStatus()) == 3) {
                                                                    tv_status.setTextColor(getResources().getColor(R.color.server_status_3));
                                                                } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 1) {
                                                                    tv_status.setTextColor(getResources().getColor(R.color.server_status_1));
                                                                } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 2) {
                                                                    tv_status.setTextColor(getResources().getColor(R.color.server_status_2));
                                                                } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 4 ||
                                                                        Integer.parseInt(serverDetail.get_server().getStatus()) == 5 ||
                                                                        Integer.parseInt(serverDetail.get_server().getStatus()) == 6 ||
                                                                        Integer.parseInt(serverDetail.get_server().getStatus()) == 7 ||
                                                                        Integer.parseInt(serverDetail.get_server().getStatus()) == 8) {
                                                                    tv_status.setTextColor(getResources().getColor(R.color.server_status_6));
                                                                } else {
                                                                    tv_status.setTextColor(getResources().getColor(R.color.server_status_others));
                                                                }
                                                                if (serverDetail.get_is_ipmi_status_show() == 1) {
                                                                    relative_ipmi.setVisibility(View.VISIBLE);
                                                                    if (serverDetail.get_ipmi_power_status().equals("on")) {
                                                                        tv_dianyuanStatus.setText("开");
                                                                        tv_dianyuanStatus.setTextColor(getResources().getColor(R.color.dianyuan_open));
                                                                    } else if (serverDetail.get_ipmi_power_status().equals("off")) {
                                                                        tv_dianyuanStatus.setText("关");
                                                                        tv_dianyuanStatus.setTextColor(getResources().getColor(R.color.dianyuan_close));
                                                                    } else {
                                                                        tv_dianyuanStatus.setText("未知");
                                                                        tv_dianyuanStatus.setTextColor(getResources().getColor(R.color.dianyuan));
                                                                    }
                                                                } else {
                                                                    relative_ipmi.setVisibility(View.GONE);
                                                                }
                                                                tv_userName.setText(serverDetail.getSystem_userName_val());
                                                                tv_firstPassWord.setText(serverDetail.getFirst_passWord_val());
                                                                if (serverDetail.getIs_can_changeStartTime() == 1) {
                                                                    et_start_time.setVisibility(View.VISIBLE);
                                                                    tv_open_time.setVisibility(View.GONE);
                                                                    et_start_time.setText(serverDetail.get_server().getStart_time());
                                                                    et_end_time.setVisibility(View.VISIBLE);
                                                                    tv_endTime.setVisibility(View.GONE);
                                                                    et_end_time.setText(serverDetail.get_server().getEnd_time());
                                                                } else {
                                                                    et_start_time.setVisibility(View.GONE);
                                                                    tv_open_time.setVisibility(View.VISIBLE);
                                                                    tv_open_time.setText(serverDetail.get_server().getStart_time());
                                                                    et_end_time.setVisibility(View.GONE);
                                                                    tv_endTime.setVisibility(View.VISIBLE);
                                                                    tv_endTime.setText(serverDetail.get_server().getEnd_time());
                                                                }
                                                                DecimalFormat decimalFormat = new DecimalFormat("###.####");
                                                                if (serverDetail.getIs_showYuanjia()==1){
                                                                    ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.GRAY);
                                                                    String white="￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val())+" 原价￥"+decimalFormat.format(serverDetail.getShow_original_price_val());
                                                                    int end=white.length();
                                                                    SpannableStringBuilder yellowSpannable=new SpannableStringBuilder(white);
                                                                    int i=white.indexOf(" ");
                                                                    yellowSpannable.setSpan(yellowSpan, i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                    tv_peizhiPrice.setText(yellowSpannable);
                                                                }else {
                                                                    tv_peizhiPrice.setText("￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val()));
                                                                }
                                                                et_desc.setText(serverDetail.get_server().getDesc_user());

                                                                if (serverDetail.get_server().getStatus().equals("4")) {
                                                                    relative_waitChange.setVisibility(View.VISIBLE);
                                                                    if (!serverDetail.get_server_update().getRam().equals("0")) {
                                                                        relative_ram_change.setVisibility(View.VISIBLE);
                                                                        tv_ram_change.setText("" + serverDetail.getServer_update_ram_val());
                                                                    } else {
                                                                        relative_ram_change.setVisibility(View.GONE);
                                                                    }
                                                                    if (!serverDetail.get_server_update().getDisk().equals("0")) {
                                                                        relative_systemDisk_change.setVisibility(View.VISIBLE);
                                                                        tv_systemDisk_change.setText("" + serverDetail.getServer_update_disk_val());
                                                                    } else {
                                                                        relative_systemDisk_change.setVisibility(View.GONE);
                                                                    }
                                                                    if (!serverDetail.get_server_update().getDisk_amount().equals("-1")) {
                                                                        relative_dataDiskChange.setVisibility(View.VISIBLE);
                                                                        if (serverDetail.getPeizhi_dataDisks() != null) {
                                                                            wait_change_dataDiskList.clear();
                                                                            wait_change_dataDiskList.addAll(serverDetail.getPeizhi_dataDisks());
                                                                            myWaitChangeDataDiskAdapter.notifyDataSetChanged();
                                                                            if (wait_change_dataDiskList.size() == 0) {
                                                                                tv_wait_change_none.setVisibility(View.VISIBLE);
                                                                            } else {
                                                                                tv_wait_change_none.setVisibility(View.GONE);
                                                                            }
                                                                        } else {
                                                                            tv_wait_change_none.setVisibility(View.VISIBLE);
                                                                        }
                                                                    } else {
                                                                        relative_dataDiskChange.setVisibility(View.GONE);
                                                                    }
                                                                    if (!serverDetail.get_server_update().getIp_amount().equals("0")) {
                                                                        relative_ipsCountChange.setVisibility(View.VISIBLE);
                                                                        tv_ipCount.setText("" + serverDetail.getAdd_ipsCount());
                                                                    } else {
                                                                        relative_ipsCountChange.setVisibility(View.GONE);
                                                                    }
                                                                    if (!serverDetail.get_server_update().getBandwidth().equals("0")) {
                                                                        relative_width_change.setVisibility(View.VISIBLE);
                                                                        tv_width_change.setText("" + serverDetail.getPeizhi_bandwidth_val());
                                                                    } else {
                                                                        relative_width_change.setVisibility(View.GONE);
                                                                    }
                                                                    if (!serverDetail.get_server_update().getProtect().equals("0")) {
                                                                        relative_protectChange.setVisibility(View.VISIBLE);
                                                                        tv_protect_change.setText("" + serverDetail.getPeizhi_protect_val());
                                                                    } else {
                                                                        relative_protectChange.setVisibility(View.GONE);
                                                                    }
                                                                    DecimalFormat decimalFormat1 = new DecimalFormat("###.####");
                                                                    tv_priceChae.setText("￥" + decimalFormat1.format(serverDetail.getPeizhi_chae_val()));
                                                                    tv_status_change.setText("已付款(" + serverDetail.getPeizhi_pay_status_val() + ")");
                                                                    tv_submitTime.setText(serverDetail.getPeizhi_create_time_val());
                                                                } else {
                                                                    relative_waitChange.setVisibility(View.GONE);
                                                                }
                                                                if (serverDetail.get_list_workorder() != null) {
                                                                    list.clear();
                                                                    list.addAll(serverDetail.get_list_workorder());
                                                                    adapter.notifyDataSetChanged();
                                                                }
                                                            }

                                                            @Override
                                                            public void onFail(String result) {

                                                            }
                                                        });
                                                        Map<String, String> map_balance = new HashMap<String, String>();
                                                        map_balance.put("uid", MyApp.getMyApp().getUid() + "");
                                                        map_balance.put("userName", MyApp.getMyApp().getUserName());
                                                        map_balance.put("password", MyApp.getMyApp().getPassWord());
                                                        NetUtils.getInstance().get(Constant.httpUrlAdmin + "getBalance", ServerDetailActivity.this, map_balance, new NetUtils.XCallBack() {
                                                            @Override
                                                            public void onResponse(String result) {
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(result);
                                                                    double balance = jsonObject.getDouble("balance");
                                                                    serverDetail.set_user_balance(balance + "");
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }

                                                            @Override
                                                            public void onFail(String result) {

                                                            }
                                                        });
                                                    } else {
                                                        String log = jsonObject.getString("log");
                                                        Utils.show_failedDialog(log,ServerDetailActivity.this);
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
                                } else if (pay_type_update == 2) {
                                    String server_id = serverDetail.get_server().getServer_number();
                                    if (relative_agreement_update.getVisibility()==View.VISIBLE){
                                        if (checkbox_update.isChecked()){
                                            mix_pay_update=1;
                                        }else {
                                            mix_pay_update=0;
                                        }
                                    }else {
                                        mix_pay_update=0;
                                    }
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("ram", ram_id);
                                    map.put("disk_system", systemDisk_id);
                                    map.put("ip_amount", ip_amount);
                                    map.put("bandwidth", width_id);
                                    map.put("pay_type", "2");
                                    map.put("mix_pay", mix_pay_update+"");
                                    if (!protect_id.equals("0")){
                                        map.put("protect", protect_id);
                                    }
                                    String disks = "";
                                    for (int i = 0; i < dataDiskSelecteds.size(); i++) {
                                        disks = disks + dataDiskSelecteds.get(i) + "|";
                                    }
                                    map.put("disks", disks);
                                    map.put("server_id", server_id);
                                    map.put("uid", MyApp.getMyApp().getUid() + "");
                                    map.put("userName", MyApp.getMyApp().getUserName());
                                    map.put("password", MyApp.getMyApp().getPassWord());
                                    Map<String, String> logMap = new HashMap<String, String>(map);
                                    logMap.remove("password");
                                    Log.d("mapp", logMap.toString());
                                    NetUtils.getInstance().get(Constant.httpUrlAdmin + "updateSave", ServerDetailActivity.this, map, new NetUtils.XCallBack() {
                                        @Override
                                        public void onResponse(String result) {
                                            if (!TextUtils.isEmpty(result)) {
                                                String res = result.replaceAll("amp;", "");
                                                String res2 = res.substring(0, res.indexOf("{"));
                                                pay(res2);
                                                window.dismiss();
                                            }
                                        }

                                        @Override
                                        public void onFail(String result) {
                                        }
                                    });
                                }else if (pay_type_update==4){
                                    IWXAPI mWxApi = WXAPIFactory.createWXAPI(ServerDetailActivity.this, "WX_APP_ID_PLACEHOLDER", true);
                                    mWxApi.registerApp("WX_APP_ID_PLACEHOLDER");
                                    IWXAPI api = WXAPIFactory.createWXAPI(ServerDetailActivity.this, "WX_APP_ID_PLACEHOLDER", false);
                                    if (!api.isWXAppInstalled()){
                                        Utils.show_NoticeDialog("请先安装微信客户端!",ServerDetailActivity.this);
                                    }


                                    String server_id = serverDetail.get_server().getServer_number();
                                    if (relative_agreement_update.getVisibility()==View.VISIBLE){
                                        if (checkbox_update.isChecked()){
                                            mix_pay_update=1;
                                        }else {
                                            mix_pay_update=0;
                                        }
                                    }else {
                                        mix_pay_update=0;
                                    }
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("ram", ram_id);
                                    map.put("disk_system", systemDisk_id);
                                    map.put("ip_amount", ip_amount);
                                    map.put("bandwidth", width_id);
                                    map.put("pay_type", "4");
                                    map.put("mix_pay", mix_pay_update+"");
                                    if (!protect_id.equals("0")){
                                        map.put("protect", protect_id);
                                    }
                                    String disks = "";
                                    for (int i = 0; i < dataDiskSelecteds.size(); i++) {
                                        disks = disks + dataDiskSelecteds.get(i) + "|";
                                    }
                                    map.put("disks", disks);
                                    map.put("server_id", server_id);
                                    map.put("uid", MyApp.getMyApp().getUid() + "");
                                    map.put("userName", MyApp.getMyApp().getUserName());
                                    map.put("password", MyApp.getMyApp().getPassWord());
                                    Map<String, String> logMap = new HashMap<String, String>(map);
                                    logMap.remove("password");
                                    Log.d("mapp", logMap.toString());
                                    NetUtils.getInstance().get(Constant.httpUrlAdmin + "updateSave", ServerDetailActivity.this, map, new NetUtils.XCallBack() {
                                        @Override
                                        public void onResponse(String result) {
                                            window.dismiss();
                                            try {
                                                JSONObject jsonObject=new JSONObject(result);
                                                int status=jsonObject.getInt("status");
                                                if (status==1){
                                                    Gson gson=new Gson();
                                                    final WXInfo wxInfo=gson.fromJson(result,WXInfo.class);
                                                    Runnable payRunnable=new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            PayReq request = new PayReq();
                                                            request.appId = wxInfo.getWx_pay_url().getAppid();
                                                            request.partnerId = "WX_PARTNER_ID_PLACEHOLDER";
                                                            request.prepayId = wxInfo.getWx_pay_url().getPrepayid();
                                                            request.nonceStr = wxInfo.getWx_pay_url().getNoncestr();
                                                            request.timeStamp = wxInfo.getWx_pay_url().getTimestamp()+"";
                                                            request.packageValue = wxInfo.getWx_pay_url().getPackageX();
                                                            request.sign = wxInfo.getWx_pay_url().getSign();
                                                            mWxApi.sendReq(request);

                                                            MyApp.getMyApp().setWXPayType(4);
                                                            MyApp.getMyApp().setOreder_num(serverDetail.get_server().getServer_number());
                                                            MyApp.getMyApp().setOut_Trade_num(wxInfo.getType_number_pay());
                                                        }
                                                    };
                                                    Thread payThread=new Thread(payRunnable);
                                                    payThread.start();

                                                }else {
                                                    String log=jsonObject.getString("log");
                                                    Utils.show_failedDialog(log,ServerDetailActivity.this);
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
                        });
                    }
                    if (tv_operate.getText().toString().equals("提交工单")) {
                        window.dismiss();
                        String server_number = serverDetail.get_server().getServer_number();
                        Intent intent = new Intent(ServerDetailActivity.this, CreateWorkorderActivity.class);
                        intent.putExtra("id", server_number);
                        startActivity(intent);
                    }
                }
            });
            return v;
        }
    }

    class MyIpAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return ipLists.size();
        }

        @Override
        public Object getItem(int position) {
            return ipLists.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so ids are not stable when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view=null;
            // convertView is a row scrolled off screen, so each row field must be set again below.
            if(convertView!=null){
                view=convertView;
            }else{
                view=LayoutInflater.from(ServerDetailActivity.this).inflate(R.layout.item_serverdetail_ips,null);
            }
            TextView tv_ip=(TextView)view.findViewById(R.id.tv_ip);
            TextView tv_ip_status=(TextView)view.findViewById(R.id.tv_ip_status);
            tv_ip.setText(ipLists.get(position).getIp_val());
            // Every branch sets a colour because a recycled row keeps the previous row's colour
            // otherwise. getStatus_closure() must not be null here; "1" and "2" get their own
            // colours, and any other value gets ip_status_other.
            tv_ip_status.setText(ipLists.get(position).getIp_status_closure_val());
            //设置tv_ip_status的文字颜色
            if(ipLists.get(position).getStatus_closure().equals("1")){
                tv_ip_status.setTextColor(getResources().getColor(R.color.ip_status_1));
            }else if(ipLists.get(position).getStatus_closure().equals("2")){
                tv_ip_status.setTextColor(getResources().getColor(R.color.ip_status_2));
            }else{
                tv_ip_status.setTextColor(getResources().getColor(R.color.ip_status_other));
            }

            return view;
        }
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
            View view=null;
            if(convertView!=null){
                view=convertView;
            }else{
                // Feature rows reuse the data-disk row layout; only tv_data is filled.
                view=LayoutInflater.from(ServerDetailActivity.this).inflate(R.layout.item_datadisk,null);
            }
            TextView tv_data=(TextView)view.findViewById(R.id.tv_data);
            tv_data.setText(configLists.get(position).getWork_feature());
            return view;
        }
    }

    class MyWaitChangeDataDiskAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return wait_change_dataDiskList.size();
        }

        @Override
        public Object getItem(int position) {
            return wait_change_dataDiskList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view=null;
            if(convertView!=null){
                view=convertView;
            }else{
                // Pending disk rows reuse the same single-text layout as data disks.
                view=LayoutInflater.from(ServerDetailActivity.this).inflate(R.layout.item_datadisk,null);
            }
            TextView tv_data=(TextView)view.findViewById(R.id.tv_data);
            // Concatenating "" turns whatever getDisk() returns into text, so a numeric value is
            // shown as-is and never taken by setText as a string resource id.
            tv_data.setText(wait_change_dataDiskList.get(position).getDisk()+"");
            return view;
        }
    }
}
