package com.zy.zhiyuanandroid.console_activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zy.zhiyuanandroid.Constant;
import com.zy.zhiyuanandroid.MyApp;
import com.zy.zhiyuanandroid.NetUtils;
import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.Utils;
import com.zy.zhiyuanandroid.bean.Renew;
import com.zy.zhiyuanandroid.bean.ServerDetail;
import com.zy.zhiyuanandroid.bean.WXInfo;
import com.zy.zhiyuanandroid.console_adapter.ServerDetail_WorkOrderAdapter;
import com.zy.zhiyuanandroid.mine_activity.CreateWorkorderActivity;
import com.zy.zhiyuanandroid.view.ListViewForScrollView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class ServerDetailSpecialActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout relative_more;
    private LinearLayout relative_img;
    private ImageView img_right, img_bottom;
    private ImageView img_liuliangtu;
    private ListViewForScrollView listView_link_server;
    private TextView tv_none, tv_config_none, tv_status, tv_alias, tv_lable, tv_open_time, tv_endTime, tv_end_time;
    private EditText et_alias, et_start_time, et_end_time;
    private TextView tv_serverNum, tv_serverRoom, tv_desc11, tv_link_server_none, tv_peizhiPrice;
    private EditText et_desc; // 用户备注信息

    private ServerDetail serverDetail;
    private String server_number;

    private ServerDetail_WorkOrderAdapter adapter;
    private List<ServerDetail.ListWorkorderBean> list = new ArrayList<>();

    private MyIpAdapter myIpAdapter;
    private List<ServerDetail.IpsValBean> ipLists = new ArrayList<>();

    private MyConfigAdapter configAdapter;
    private List<ServerDetail.WorkFeaturesValBean> configLists = new ArrayList<>();

    List<String> pop_list = new ArrayList<>();
    List<String> pop_list_month = new ArrayList<>();

    private int flag = 0;
    private int pay_type_renew = 0;
    private int month_count = 1;
    private int mix_pay = 0;

    class MyAdapterSpecial extends BaseAdapter{
        private  List<String> list;
        public MyAdapterSpecial(List<String> lists) {
            this.list = lists;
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
            View v;
            if (convertView != null){
                v = convertView;
            }else {
                v = LayoutInflater.from(ServerDetailSpecialActivity.this).inflate(R.layout.item_datadisk,null);
            }
            TextView tv_data = v.findViewById(R.id.tv_data);
            tv_data.setText(list.get(position));
            return v;
        }
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v;
            if (convertView != null) {
                v = convertView;
            } else {
                v = LayoutInflater.from(ServerDetailSpecialActivity.this).inflate(R.layout.item_pop_orderlist, null);
            }

            final TextView tv_operate = (TextView) v.findViewById(R.id.tv_operate);
            tv_operate.setText(pop_list.get(position));

            tv_operate.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    if(tv_operate.getText().toString().equals("返回")) {
                        finish();
                    }
                    if(tv_operate.getText().toString().equals("开机")) {
                        final Dialog dialog = new Dialog(ServerDetailSpecialActivity.this);
                        View view = LayoutInflater.from(ServerDetailSpecialActivity.this).inflate(R.layout.dialog_view, null);
                        TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
                        tv_desc.setText("确认开机吗?");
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

                                // 请求接口
                                Map<String, String> map = new HashMap<>();
                                map.put("server_number", serverDetail.get_server().getServer_number());
                                MyApp.getMyApp();
                                map.put("uid", "" + MyApp.getUid());
                                MyApp.getMyApp();
                                map.put("userName",MyApp.getUserName());
                                MyApp.getMyApp();
                                map.put("password",MyApp.getPassWord());

                                NetUtils.getInstance().get(Constant.httpUrlAdmin + "powerOn", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                                    @Override
                                    public void onResponse(String result) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            int status = jsonObject.getInt("status");
                                            if (status == 1) {
                                                Utils.show_SuccessDialog("开机成功,请稍后查看!", ServerDetailSpecialActivity.this);
                                                // 刷新列表
                                                Map<String, String> map = new HashMap<>();
                                                map.put("id", server_number);
                                                MyApp.getMyApp();
                                                map.put("uid", "" + MyApp.getUid());
                                                map.put("page", "" + flag);
                                                Log.d("success", map.toString());
                                                MyApp.getMyApp();
                                                map.put("userName",MyApp.getUserName());
                                                MyApp.getMyApp();
                                                map.put("password",MyApp.getPassWord());

                                                NetUtils.getInstance().get(Constant.httpUrlAdmin + "fuWuQiXiangQing", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                                                    @Override
                                                    public void onResponse(String result) {
                                                        Gson gson = new Gson();
                                                        serverDetail = gson.fromJson(result, ServerDetail.class);

                                                        // 流量图
                                                        if (!serverDetail.get_cacti_img().equals("")){
                                                            relative_img.setVisibility(View.VISIBLE);
                                                            x.image().bind(img_liuliangtu, serverDetail.get_cacti_img());
                                                        }else {
                                                            relative_img.setVisibility(View.GONE);
                                                        }

                                                        // 服务器编号
                                                        tv_serverNum.setText(serverDetail.get_server().getServer_number());

                                                        // 别名
                                                        if (serverDetail.getIs_show_input_nickName() == 1){
                                                            tv_alias.setVisibility(View.GONE);
                                                            et_alias.setVisibility(View.VISIBLE);
                                                            et_alias.setText(serverDetail.get_server().getServer_nickname());
                                                        }else {
                                                            tv_alias.setVisibility(View.VISIBLE);
                                                            tv_alias.setText(serverDetail.get_server().getServer_nickname());
                                                            et_alias.setVisibility(View.GONE);
                                                        }
                                                        //服务器列表
                                                        if (!serverDetail.get_server().getSpecial_link_servers().equals("")){
                                                            String[] strings=serverDetail.get_server().getSpecial_link_servers().split(",");
                                                            if (strings.length>0){
                                                                tv_link_server_none.setVisibility(View.GONE);
                                                                List<String> list = new ArrayList<>();
                                                                for (int i = 0; i < strings.length ; i++) {
                                                                    list.add(strings[i]);
                                                          }
                                                          MyAdapterSpecial dataDiskAdapter = new MyAdapterSpecial(list);
                                                          listView_link_server.setAdapter(dataDiskAdapter);
                                                    }else {
                                                          tv_link_server_none.setText("无");
                                                          tv_link_server_none.setVisibility(View.VISIBLE);

                                                      }
                                                        }else {
                                                            tv_link_server_none.setText("无");
                                                            tv_link_server_none.setVisibility(View.VISIBLE);

                                                        }
                                                        // 业务备注
                                                        tv_desc11.setText(serverDetail.get_server().getDesc());

                                                        // 机房
                                                        tv_serverRoom.setText(serverDetail.getServerroom_name_val());

                                                        // IP列表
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
                                                        // 标签
                                                        tv_lable.setText(serverDetail.get_server().getLable_ip());
                                                        // 配置参数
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
                                                        // 状态
                                                        tv_status.setText(Utils.get_server_status(Integer.parseInt(serverDetail.get_server().getStatus())));
                                                        if (Integer.parseInt(serverDetail.get_server().getStatus()) == 3){
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_3));
                                                        }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 1){
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_1));
                                                        }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 2){
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_2));
                                                        }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 4
                                                                || Integer.parseInt(serverDetail.get_server().getStatus()) == 5
                                                                || Integer.parseInt(serverDetail.get_server().getStatus()) == 6
                                                                || Integer.parseInt(serverDetail.get_server().getStatus()) == 7
                                                                || Integer.parseInt(serverDetail.get_server().getStatus()) == 8){
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_6));
                                                        }else {
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_others));
                                                        }
                                                        // 开始、结束时间
                                                        if (serverDetail.getIs_can_changeStartTime() == 1){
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
                                                        // 配置价格/原价
                                                        DecimalFormat decimalFormat = new DecimalFormat("###.####");
                                                        if (serverDetail.getIs_showYuanjia() == 1){
                                                            ForegroundColorSpan colorSpan_gray = new ForegroundColorSpan(Color.GRAY);
                                                            String str1 = "￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val())
                                                                    +" "+"原价￥"+decimalFormat.format(serverDetail.getShow_original_price_val());
                                                            int length = str1.length();
                                                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str1);
                                                            int i = str1.indexOf(" ");
                                                            //需要变颜色的字符在str1中的位置(开始，结束)
                                                            spannableStringBuilder.setSpan(colorSpan_gray, i, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                            tv_peizhiPrice.setText(spannableStringBuilder);
                                                        }else {
                                                            tv_peizhiPrice.setText("￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val()));
                                                        }
                                                        // 用户备注
                                                        et_desc.setText(serverDetail.get_server().getDesc_user());

                                                        // 工单列表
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

                                            }else if (status == 0){
                                                Utils.show_failedDialog("信息有误!", ServerDetailSpecialActivity.this);
                                            }else if (status == 2){
                                                Utils.show_failedDialog("开机失败!", ServerDetailSpecialActivity.this);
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

                        dialog.setContentView(view);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    }
                    if(tv_operate.getText().toString().equals("关机")) {
                        final Dialog dialog = new Dialog(ServerDetailSpecialActivity.this);
                        View view = LayoutInflater.from(ServerDetailSpecialActivity.this).inflate(R.layout.dialog_view, null);
                        TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
                        tv_desc.setText("确认关机吗?");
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

                                // 请求接口
                                Map<String, String> map = new HashMap<>();
                                map.put("server_number", serverDetail.get_server().getServer_number());
                                MyApp.getMyApp();
                                map.put("uid", "" + MyApp.getUid());
                                MyApp.getMyApp();
                                map.put("userName",MyApp.getUserName());
                                MyApp.getMyApp();
                                map.put("password",MyApp.getPassWord());

                                NetUtils.getInstance().get(Constant.httpUrlAdmin + "powerOff", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                                    @Override
                                    public void onResponse(String result) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            int status = jsonObject.getInt("status");
                                            if (status == 1) {
                                                Utils.show_SuccessDialog("关机成功,请稍后查看!", ServerDetailSpecialActivity.this);
                                                // 刷新列表
                                                Map<String, String> map = new HashMap<>();
                                                map.put("id", server_number);
                                                MyApp.getMyApp();
                                                map.put("uid", "" + MyApp.getUid());
                                                map.put("page", "" + flag);
                                                Log.d("success", map.toString());
                                                MyApp.getMyApp();
                                                map.put("userName",MyApp.getUserName());
                                                MyApp.getMyApp();
                                                map.put("password",MyApp.getPassWord());

                                                NetUtils.getInstance().get(Constant.httpUrlAdmin + "fuWuQiXiangQing", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                                                    @Override
                                                    public void onResponse(String result) {
                                                        Gson gson = new Gson();
                                                        serverDetail = gson.fromJson(result, ServerDetail.class);

                                                        // 流量图
                                                        if (!serverDetail.get_cacti_img().equals("")){
                                                            relative_img.setVisibility(View.VISIBLE);
                                                            x.image().bind(img_liuliangtu, serverDetail.get_cacti_img());
                                                        }else {
                                                            relative_img.setVisibility(View.GONE);
                                                        }

                                                        // 服务器编号
                                                        tv_serverNum.setText(serverDetail.get_server().getServer_number());

                                                        // 别名
                                                        if (serverDetail.getIs_show_input_nickName() == 1){
                                                            tv_alias.setVisibility(View.GONE);
                                                            et_alias.setVisibility(View.VISIBLE);
                                                            et_alias.setText(serverDetail.get_server().getServer_nickname());
                                                        }else {
                                                            tv_alias.setVisibility(View.VISIBLE);
                                                            tv_alias.setText(serverDetail.get_server().getServer_nickname());
                                                            et_alias.setVisibility(View.GONE);
                                                        }
                                                        //服务器列表
                                                        if (!serverDetail.get_server().getSpecial_link_servers().equals("")){
                                                            String[] strings=serverDetail.get_server().getSpecial_link_servers().split(",");
                                                            if (strings.length>0){
                                                                tv_link_server_none.setVisibility(View.GONE);
                                                                List<String> list = new ArrayList<>();
                                                                for (int i = 0; i < strings.length ; i++) {
                                                                    list.add(strings[i]);
                                                                }
                                                                MyAdapterSpecial dataDiskAdapter = new MyAdapterSpecial(list);
                                                                listView_link_server.setAdapter(dataDiskAdapter);
                                                            }else {
                                                                tv_link_server_none.setText("无");
                                                                tv_link_server_none.setVisibility(View.VISIBLE);

                                                            }
                                                        }else {
                                                            tv_link_server_none.setText("无");
                                                            tv_link_server_none.setVisibility(View.VISIBLE);

                                                        }
                                                        // 业务备注
                                                        tv_desc11.setText(serverDetail.get_server().getDesc());

                                                        // 机房
                                                        tv_serverRoom.setText(serverDetail.getServerroom_name_val());

                                                        // IP列表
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
                                                        // 标签
                                                        tv_lable.setText(serverDetail.get_server().getLable_ip());
                                                        // 配置参数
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
                                                        // 状态
                                                        tv_status.setText(Utils.get_server_status(Integer.parseInt(serverDetail.get_server().getStatus())));
                                                        if (Integer.parseInt(serverDetail.get_server().getStatus()) == 3){
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_3));
                                                        }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 1){
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_1));
                                                        }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 2){
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_2));
                                                        }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 4
                                                                || Integer.parseInt(serverDetail.get_server().getStatus()) == 5
                                                                || Integer.parseInt(serverDetail.get_server().getStatus()) == 6
                                                                || Integer.parseInt(serverDetail.get_server().getStatus()) == 7
                                                                || Integer.parseInt(serverDetail.get_server().getStatus()) == 8){
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_6));
                                                        }else {
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_others));
                                                        }
                                                        // 开始、结束时间
                                                        if (serverDetail.getIs_can_changeStartTime() == 1){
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
                                                        // 配置价格/原价
                                                        DecimalFormat decimalFormat = new DecimalFormat("###.####");
                                                        if (serverDetail.getIs_showYuanjia() == 1){
                                                            ForegroundColorSpan colorSpan_gray = new ForegroundColorSpan(Color.GRAY);
                                                            String str1 = "￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val())
                                                                    +" "+"原价￥"+decimalFormat.format(serverDetail.getShow_original_price_val());
                                                            int length = str1.length();
                                                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str1);
                                                            int i = str1.indexOf(" ");
                                                            //需要变颜色的字符在str1中的位置(开始，结束)
                                                            spannableStringBuilder.setSpan(colorSpan_gray, i, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                            tv_peizhiPrice.setText(spannableStringBuilder);
                                                        }else {
                                                            tv_peizhiPrice.setText("￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val()));
                                                        }
                                                        // 用户备注
                                                        et_desc.setText(serverDetail.get_server().getDesc_user());

                                                        // 工单列表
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

                                            }else if (status == 0){
                                                Utils.show_failedDialog("信息有误!", ServerDetailSpecialActivity.this);
                                            }else if (status == 2){
                                                Utils.show_failedDialog("关机失败!", ServerDetailSpecialActivity.this);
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

                        dialog.setContentView(view);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    }
                    if(tv_operate.getText().toString().equals("重启")) {
                        final Dialog dialog = new Dialog(ServerDetailSpecialActivity.this);
                        View view = LayoutInflater.from(ServerDetailSpecialActivity.this).inflate(R.layout.dialog_view, null);
                        TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
                        tv_desc.setText("确认重启吗?");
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

                                // 请求接口
                                Map<String, String> map = new HashMap<>();
                                map.put("server_number", serverDetail.get_server().getServer_number());
                                MyApp.getMyApp();
                                map.put("uid", "" + MyApp.getUid());
                                MyApp.getMyApp();
                                map.put("userName",MyApp.getUserName());
                                MyApp.getMyApp();
                                map.put("password",MyApp.getPassWord());

                                NetUtils.getInstance().get(Constant.httpUrlAdmin + "powerReset", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                                    @Override
                                    public void onResponse(String result) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            int status = jsonObject.getInt("status");
                                            if (status == 1) {
                                                Utils.show_SuccessDialog("重启成功,请稍后查看!", ServerDetailSpecialActivity.this);
                                                // 刷新列表
                                                Map<String, String> map = new HashMap<>();
                                                map.put("id", server_number);
                                                MyApp.getMyApp();
                                                map.put("uid", "" + MyApp.getUid());
                                                map.put("page", "" + flag);
                                                Log.d("success", map.toString());
                                                MyApp.getMyApp();
                                                map.put("userName",MyApp.getUserName());
                                                MyApp.getMyApp();
                                                map.put("password",MyApp.getPassWord());

                                                NetUtils.getInstance().get(Constant.httpUrlAdmin + "fuWuQiXiangQing", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                                                    @Override
                                                    public void onResponse(String result) {
                                                        Gson gson = new Gson();
                                                        serverDetail = gson.fromJson(result, ServerDetail.class);

                                                        // 流量图
                                                        if (!serverDetail.get_cacti_img().equals("")){
                                                            relative_img.setVisibility(View.VISIBLE);
                                                            x.image().bind(img_liuliangtu, serverDetail.get_cacti_img());
                                                        }else {
                                                            relative_img.setVisibility(View.GONE);
                                                        }

                                                        // 服务器编号
                                                        tv_serverNum.setText(serverDetail.get_server().getServer_number());

                                                        // 别名
                                                        if (serverDetail.getIs_show_input_nickName() == 1){
                                                            tv_alias.setVisibility(View.GONE);
                                                            et_alias.setVisibility(View.VISIBLE);
                                                            et_alias.setText(serverDetail.get_server().getServer_nickname());
                                                        }else {
                                                            tv_alias.setVisibility(View.VISIBLE);
                                                            tv_alias.setText(serverDetail.get_server().getServer_nickname());
                                                            et_alias.setVisibility(View.GONE);
                                                        }
                                                        //服务器列表
                                                        if (!serverDetail.get_server().getSpecial_link_servers().equals("")){
                                                            String[] strings=serverDetail.get_server().getSpecial_link_servers().split(",");
                                                            if (strings.length>0){
                                                                tv_link_server_none.setVisibility(View.GONE);
                                                                List<String> list = new ArrayList<>();
                                                                for (int i = 0; i < strings.length ; i++) {
                                                                    list.add(strings[i]);
                                                                }
                                                                MyAdapterSpecial dataDiskAdapter = new MyAdapterSpecial(list);
                                                                listView_link_server.setAdapter(dataDiskAdapter);
                                                            }else {
                                                                tv_link_server_none.setText("无");
                                                                tv_link_server_none.setVisibility(View.VISIBLE);

                                                            }
                                                        }else {
                                                            tv_link_server_none.setText("无");
                                                            tv_link_server_none.setVisibility(View.VISIBLE);

                                                        }
                                                        // 业务备注
                                                        tv_desc11.setText(serverDetail.get_server().getDesc());

                                                        // 机房
                                                        tv_serverRoom.setText(serverDetail.getServerroom_name_val());

                                                        // IP列表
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
                                                        // 标签
                                                        tv_lable.setText(serverDetail.get_server().getLable_ip());
                                                        // 配置参数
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
                                                        // 状态
                                                        tv_status.setText(Utils.get_server_status(Integer.parseInt(serverDetail.get_server().getStatus())));
                                                        if (Integer.parseInt(serverDetail.get_server().getStatus()) == 3){
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_3));
                                                        }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 1){
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_1));
                                                        }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 2){
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_2));
                                                        }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 4
                                                                || Integer.parseInt(serverDetail.get_server().getStatus()) == 5
                                                                || Integer.parseInt(serverDetail.get_server().getStatus()) == 6
                                                                || Integer.parseInt(serverDetail.get_server().getStatus()) == 7
                                                                || Integer.parseInt(serverDetail.get_server().getStatus()) == 8){
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_6));
                                                        }else {
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_others));
                                                        }
                                                        // 开始、结束时间
                                                        if (serverDetail.getIs_can_changeStartTime() == 1){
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
                                                        // 配置价格/原价
                                                        DecimalFormat decimalFormat = new DecimalFormat("###.####");
                                                        if (serverDetail.getIs_showYuanjia() == 1){
                                                            ForegroundColorSpan colorSpan_gray = new ForegroundColorSpan(Color.GRAY);
                                                            String str1 = "￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val())
                                                                    +" "+"原价￥"+decimalFormat.format(serverDetail.getShow_original_price_val());
                                                            int length = str1.length();
                                                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str1);
                                                            int i = str1.indexOf(" ");
                                                            //需要变颜色的字符在str1中的位置(开始，结束)
                                                            spannableStringBuilder.setSpan(colorSpan_gray, i, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                            tv_peizhiPrice.setText(spannableStringBuilder);
                                                        }else {
                                                            tv_peizhiPrice.setText("￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val()));
                                                        }
                                                        // 用户备注
                                                        et_desc.setText(serverDetail.get_server().getDesc_user());

                                                        // 工单列表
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

                                            }else if (status == 0){
                                                Utils.show_failedDialog("信息有误!", ServerDetailSpecialActivity.this);
                                            }else if (status == 2){
                                                Utils.show_failedDialog("重启失败!", ServerDetailSpecialActivity.this);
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

                        dialog.setContentView(view);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    }

                    if(tv_operate.getText().toString().equals("取消付款")) {
                        final Dialog dialog = new Dialog(ServerDetailSpecialActivity.this);
                        View view = LayoutInflater.from(ServerDetailSpecialActivity.this).inflate(R.layout.dialog_view, null);
                        TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
                        tv_desc.setText("确认要取消付款吗?");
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

                                // 请求接口
                                Map<String, String> map = new HashMap<>();
                                map.put("id", serverDetail.get_server().getServer_number());
                                MyApp.getMyApp();
                                map.put("uid", "" + MyApp.getUid());
                                MyApp.getMyApp();
                                map.put("userName",MyApp.getUserName());
                                MyApp.getMyApp();
                                map.put("password",MyApp.getPassWord());

                                NetUtils.getInstance().get(Constant.httpUrlAdmin + "serverMixPayCancel", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                                    @Override
                                    public void onResponse(String result) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            int status = jsonObject.getInt("status");
                                            if (status == 1) {//1成功
                                                String log = jsonObject.getString("log");
                                                Utils.show_SuccessDialog(log, ServerDetailSpecialActivity.this);

                                                // 刷新列表
                                                Map<String, String> map = new HashMap<>();
                                                map.put("id", server_number);
                                                MyApp.getMyApp();
                                                map.put("uid", "" + MyApp.getUid());
                                                map.put("page", "" + flag);
                                                Log.d("success", map.toString());
                                                MyApp.getMyApp();
                                                map.put("userName",MyApp.getUserName());
                                                MyApp.getMyApp();
                                                map.put("password",MyApp.getPassWord());

                                                NetUtils.getInstance().get(Constant.httpUrlAdmin + "fuWuQiXiangQing", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                                                    @Override
                                                    public void onResponse(String result) {
                                                        Gson gson = new Gson();
                                                        serverDetail = gson.fromJson(result, ServerDetail.class);

                                                        // 流量图
                                                        if (!serverDetail.get_cacti_img().equals("")){
                                                            relative_img.setVisibility(View.VISIBLE);
                                                            x.image().bind(img_liuliangtu, serverDetail.get_cacti_img());
                                                        }else {
                                                            relative_img.setVisibility(View.GONE);
                                                        }

                                                        // 服务器编号
                                                        tv_serverNum.setText(serverDetail.get_server().getServer_number());

                                                        // 别名
                                                        if (serverDetail.getIs_show_input_nickName() == 1){
                                                            tv_alias.setVisibility(View.GONE);
                                                            et_alias.setVisibility(View.VISIBLE);
                                                            et_alias.setText(serverDetail.get_server().getServer_nickname());
                                                        }else {
                                                            tv_alias.setVisibility(View.VISIBLE);
                                                            tv_alias.setText(serverDetail.get_server().getServer_nickname());
                                                            et_alias.setVisibility(View.GONE);
                                                        }
                                                        //服务器列表
                                                        if (!serverDetail.get_server().getSpecial_link_servers().equals("")){
                                                            String[] strings=serverDetail.get_server().getSpecial_link_servers().split(",");
                                                            if (strings.length>0){
                                                                tv_link_server_none.setVisibility(View.GONE);
                                                                List<String> list = new ArrayList<>();
                                                                for (int i = 0; i < strings.length ; i++) {
                                                                    list.add(strings[i]);
                                                                }
                                                                MyAdapterSpecial dataDiskAdapter = new MyAdapterSpecial(list);
                                                                listView_link_server.setAdapter(dataDiskAdapter);
                                                            }else {
                                                                tv_link_server_none.setText("无");
                                                                tv_link_server_none.setVisibility(View.VISIBLE);

                                                            }
                                                        }else {
                                                            tv_link_server_none.setText("无");
                                                            tv_link_server_none.setVisibility(View.VISIBLE);

                                                        }
                                                        // 业务备注
                                                        tv_desc11.setText(serverDetail.get_server().getDesc());

                                                        // 机房
                                                        tv_serverRoom.setText(serverDetail.getServerroom_name_val());

                                                        // IP列表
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
                                                        // 标签
                                                        tv_lable.setText(serverDetail.get_server().getLable_ip());
                                                        // 配置参数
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
                                                        // 状态
                                                        tv_status.setText(Utils.get_server_status(Integer.parseInt(serverDetail.get_server().getStatus())));
                                                        if (Integer.parseInt(serverDetail.get_server().getStatus()) == 3){
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_3));
                                                        }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 1){
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_1));
                                                        }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 2){
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_2));
                                                        }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 4
                                                                || Integer.parseInt(serverDetail.get_server().getStatus()) == 5
                                                                || Integer.parseInt(serverDetail.get_server().getStatus()) == 6
                                                                || Integer.parseInt(serverDetail.get_server().getStatus()) == 7
                                                                || Integer.parseInt(serverDetail.get_server().getStatus()) == 8){
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_6));
                                                        }else {
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_others));
                                                        }
                                                        // 开始、结束时间
                                                        if (serverDetail.getIs_can_changeStartTime() == 1){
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
                                                        // 配置价格/原价
                                                        DecimalFormat decimalFormat = new DecimalFormat("###.####");
                                                        if (serverDetail.getIs_showYuanjia() == 1){
                                                            ForegroundColorSpan colorSpan_gray = new ForegroundColorSpan(Color.GRAY);
                                                            String str1 = "￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val())
                                                                    +" "+"原价￥"+decimalFormat.format(serverDetail.getShow_original_price_val());
                                                            int length = str1.length();
                                                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str1);
                                                            int i = str1.indexOf(" ");
                                                            //需要变颜色的字符在str1中的位置(开始，结束)
                                                            spannableStringBuilder.setSpan(colorSpan_gray, i, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                            tv_peizhiPrice.setText(spannableStringBuilder);
                                                        }else {
                                                            tv_peizhiPrice.setText("￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val()));
                                                        }
                                                        // 用户备注
                                                        et_desc.setText(serverDetail.get_server().getDesc_user());

                                                        // 工单列表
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
                                            }else {
                                                String log = jsonObject.getString("log");
                                                Utils.show_failedDialog(log, ServerDetailSpecialActivity.this);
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

                        dialog.setContentView(view);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    }

                    if(tv_operate.getText().toString().equals("续费")) {
                        pay_type_renew = 0;
                        pop_list_month.clear();

                        View contentView = LayoutInflater.from(ServerDetailSpecialActivity.this).inflate(R.layout.popwindow_renew, null, false);
                        final RelativeLayout relative_balance,relative_aliPay,relative_weChat;
                        final TextView tv_yuePay,tv_useYueFirst, tv_month, tv_originalPrice, tv_cancle_renew, tv_end_time, tv_total_price, tv_total_price_hidden, tv_renewOk;
                        final RelativeLayout relative_choose_month, relative_agreement;
                        final ImageView img_bottom, img_right, img_close;
                        final ListView listView;
                        final CheckBox checkbox_agreement;
                        relative_balance = contentView.findViewById(R.id.relative_balance);
                        relative_aliPay = contentView.findViewById(R.id.relative_aliPay);
                        relative_weChat = contentView.findViewById(R.id.relative_weChat);
                        tv_yuePay = contentView.findViewById(R.id.tv_yuePay);
                        tv_useYueFirst = contentView.findViewById(R.id.tv_useYueFirst);
                        relative_choose_month = contentView.findViewById(R.id.relative_choose_month);
                        img_bottom = contentView.findViewById(R.id.img_bottom);
                        img_right = contentView.findViewById(R.id.img_right);
                        tv_month = contentView.findViewById(R.id.tv_month);
                        img_close = contentView.findViewById(R.id.img_close);
                        tv_originalPrice = contentView.findViewById(R.id.tv_originalPrice);
                        tv_originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tv_cancle_renew = contentView.findViewById(R.id.tv_cancle_renew);
                        listView = contentView.findViewById(R.id.listView);
                        tv_end_time = contentView.findViewById(R.id.tv_end_time);
                        tv_total_price = contentView.findViewById(R.id.tv_total_price);
                        relative_agreement = contentView.findViewById(R.id.relative_agreement);
                        tv_total_price_hidden = contentView.findViewById(R.id.tv_total_price_hidden);
                        tv_renewOk = contentView.findViewById(R.id.tv_renewOk);
                        checkbox_agreement = contentView.findViewById(R.id.checkbox_agreement);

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

                        DecimalFormat df=new DecimalFormat("###.####");
                        tv_useYueFirst.setText("("+"￥"+df.format(Double.parseDouble(serverDetail.get_user_balance()))+")");
                        tv_yuePay.setText("￥"+df.format(Double.parseDouble(serverDetail.get_user_balance())));
                        month_count=1;
                        final String server_id = serverDetail.get_server().getId();
                        final String server_number = serverDetail.get_server().getServer_number();

                        if (serverDetail.getIs_child_price_show() == 1){
                            pay_type_renew =1;
                        }

                        // 调接口查询
                        Map<String, String> map = new HashMap<>();
                        map.put("server_id", server_id);
                        map.put("month_count", ""+month_count);
                        MyApp.getMyApp();
                        map.put("uid", "" + MyApp.getUid());
                        MyApp.getMyApp();
                        map.put("userName",MyApp.getUserName());
                        MyApp.getMyApp();
                        map.put("password",MyApp.getPassWord());

                        NetUtils.getInstance().get(Constant.httpUrlAdmin + "getRenewTotal", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                            @Override
                            public void onResponse(String result) {
                                Gson gson = new Gson();
                                Renew renew = gson.fromJson(result, Renew.class);

                                if (renew.getStatus() == 1) {
                                    tv_end_time.setText(renew.getEnd_time());
                                    DecimalFormat df=new DecimalFormat("###.####");
                                    tv_total_price.setText("￥"+df.format(renew.getTotal()));
                                    tv_total_price_hidden.setText(""+renew.getTotal());

                                    if (renew.getTotal() != renew.getOriginal_total()){
                                        tv_originalPrice.setVisibility(View.VISIBLE);
                                        tv_originalPrice.setText("原价￥"+df.format(renew.getOriginal_total()));
                                    }else {
                                        tv_originalPrice.setVisibility(View.INVISIBLE);
                                        tv_originalPrice.setText("");
                                    }
                                } else {
                                    tv_end_time.setText("");
                                    tv_total_price.setText("￥"+0);
                                    tv_originalPrice.setText("￥"+0);
                                    tv_total_price_hidden.setText("0");
                                }

                                if (Float.parseFloat(serverDetail.get_user_balance()) - renew.getTotal() < 0 && Float.parseFloat(serverDetail.get_user_balance()) > 0){
                                    if (pay_type_renew != 1 && pay_type_renew != 0) {
                                        relative_agreement.setVisibility(View.VISIBLE);
                                    }else {
                                        relative_agreement.setVisibility(View.INVISIBLE);
                                    }
                                }else {
                                    relative_agreement.setVisibility(View.INVISIBLE);
                                }

                                List<Renew.MonthsRateBean> months_rate = renew.getMonths_rate();
                                if (months_rate != null){
                                    for (int i = 0; i < months_rate.size(); i++) {
                                        if (months_rate.get(i).getMonth().equals("1") && Float.parseFloat(months_rate.get(i).getRate()) > 0){
                                            float srr = (float) 100 - Float.parseFloat(months_rate.get(i).getRate());
                                            float zhekou = srr / 10;
                                            DecimalFormat df=new DecimalFormat("###.####");
                                            String s = "1个月("+df.format(zhekou)+"折)";
                                            pop_list_month.set(0, s);
                                        }
                                        if (months_rate.get(i).getMonth().equals("2") && Float.parseFloat(months_rate.get(i).getRate()) > 0){
                                            float srr = (float) 100 - Float.parseFloat(months_rate.get(i).getRate());
                                            float zhekou = srr / 10;
                                            DecimalFormat df=new DecimalFormat("###.####");
                                            String s = "2个月("+df.format(zhekou)+"折)";
                                            pop_list_month.set(1, s);
                                        }
                                        if (months_rate.get(i).getMonth().equals("3") && Float.parseFloat(months_rate.get(i).getRate()) > 0){
                                            float srr = (float) 100 - Float.parseFloat(months_rate.get(i).getRate());
                                            float zhekou = srr / 10;
                                            DecimalFormat df=new DecimalFormat("###.####");
                                            String s = "3个月("+df.format(zhekou)+"折)";
                                            pop_list_month.set(2, s);
                                        }
                                        if (months_rate.get(i).getMonth().equals("4") && Float.parseFloat(months_rate.get(i).getRate()) > 0){
                                            float srr = (float) 100 - Float.parseFloat(months_rate.get(i).getRate());
                                            float zhekou = srr / 10;
                                            DecimalFormat df=new DecimalFormat("###.####");
                                            String s = "4个月("+df.format(zhekou)+"折)";
                                            pop_list_month.set(3, s);
                                        }
                                        if (months_rate.get(i).getMonth().equals("5") && Float.parseFloat(months_rate.get(i).getRate()) > 0){
                                            float srr = (float) 100 - Float.parseFloat(months_rate.get(i).getRate());
                                            float zhekou = srr / 10;
                                            DecimalFormat df=new DecimalFormat("###.####");
                                            String s = "5个月("+df.format(zhekou)+"折)";
                                            pop_list_month.set(4, s);
                                        }
                                        if (months_rate.get(i).getMonth().equals("6") && Float.parseFloat(months_rate.get(i).getRate()) > 0){
                                            float srr = (float) 100 - Float.parseFloat(months_rate.get(i).getRate());
                                            float zhekou = srr / 10;
                                            DecimalFormat df=new DecimalFormat("###.####");
                                            String s = "6个月("+df.format(zhekou)+"折)";
                                            pop_list_month.set(5, s);
                                        }
                                        if (months_rate.get(i).getMonth().equals("7") && Float.parseFloat(months_rate.get(i).getRate()) > 0){
                                            float srr = (float) 100 - Float.parseFloat(months_rate.get(i).getRate());
                                            float zhekou = srr / 10;
                                            DecimalFormat df=new DecimalFormat("###.####");
                                            String s = "7个月("+df.format(zhekou)+"折)";
                                            pop_list_month.set(6, s);
                                        }
                                        if (months_rate.get(i).getMonth().equals("8") && Float.parseFloat(months_rate.get(i).getRate()) > 0){
                                            float srr = (float) 100 - Float.parseFloat(months_rate.get(i).getRate());
                                            float zhekou = srr / 10;
                                            DecimalFormat df=new DecimalFormat("###.####");
                                            String s = "8个月("+df.format(zhekou)+"折)";
                                            pop_list_month.set(7, s);
                                        }
                                        if (months_rate.get(i).getMonth().equals("9") && Float.parseFloat(months_rate.get(i).getRate()) > 0){
                                            float srr = (float) 100 - Float.parseFloat(months_rate.get(i).getRate());
                                            float zhekou = srr / 10;
                                            DecimalFormat df=new DecimalFormat("###.####");
                                            String s = "9个月("+df.format(zhekou)+"折)";
                                            pop_list_month.set(8, s);
                                        }
                                        if (months_rate.get(i).getMonth().equals("10") && Float.parseFloat(months_rate.get(i).getRate()) > 0){
                                            float srr = (float) 100 - Float.parseFloat(months_rate.get(i).getRate());
                                            float zhekou = srr / 10;
                                            DecimalFormat df=new DecimalFormat("###.####");
                                            String s = "10个月("+df.format(zhekou)+"折)";
                                            pop_list_month.set(9, s);
                                        }
                                        if (months_rate.get(i).getMonth().equals("11") && Float.parseFloat(months_rate.get(i).getRate()) > 0){
                                            float srr = (float) 100 - Float.parseFloat(months_rate.get(i).getRate());
                                            float zhekou = srr / 10;
                                            DecimalFormat df=new DecimalFormat("###.####");
                                            String s = "11个月("+df.format(zhekou)+"折)";
                                            pop_list_month.set(10, s);
                                        }
                                        if (months_rate.get(i).getMonth().equals("12") && Float.parseFloat(months_rate.get(i).getRate()) > 0){
                                            float srr = (float) 100 - Float.parseFloat(months_rate.get(i).getRate());
                                            float zhekou = srr / 10;
                                            DecimalFormat df=new DecimalFormat("###.####");
                                            String s = "1年("+df.format(zhekou)+"折)";
                                            pop_list_month.set(11, s);
                                        }
                                        if (months_rate.get(i).getMonth().equals("24") && Float.parseFloat(months_rate.get(i).getRate()) > 0){
                                            float srr = (float) 100 - Float.parseFloat(months_rate.get(i).getRate());
                                            float zhekou = srr / 10;
                                            DecimalFormat df=new DecimalFormat("###.####");
                                            String s = "2年("+df.format(zhekou)+"折)";
                                            pop_list_month.set(12, s);
                                        }
                                        if (months_rate.get(i).getMonth().equals("36") && Float.parseFloat(months_rate.get(i).getRate()) > 0){
                                            float srr = (float) 100 - Float.parseFloat(months_rate.get(i).getRate());
                                            float zhekou = srr / 10;
                                            DecimalFormat df=new DecimalFormat("###.####");
                                            String s = "3年("+df.format(zhekou)+"折)";
                                            pop_list_month.set(13, s);
                                        }
                                    }
                                }

                                // 设置月份为默认值
                                ForegroundColorSpan colorSpan_red = new ForegroundColorSpan(Color.RED);
                                String str = pop_list_month.get(0);
                                if (str.contains("折")){
                                    int length = pop_list_month.get(0).length();
                                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
                                    int i = str.indexOf("(");
                                    spannableStringBuilder.setSpan(colorSpan_red, i, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tv_month.setText(spannableStringBuilder);
                                }else {
                                    tv_month.setText(str);
                                }
                            }

                            @Override
                            public void onFail(String result) {

                            }
                        });

                        // 标记当前选中的付款方式
                        if (pay_type_renew == 1){
                            relative_balance.setBackground(getDrawable(R.drawable.pay_type_selected_shape));
                            relative_aliPay.setBackground(getDrawable(R.drawable.login_input_shape));
                            relative_weChat.setBackground(getDrawable(R.drawable.login_input_shape));
                        }
                        if (pay_type_renew == 2){
                            relative_balance.setBackground(getDrawable(R.drawable.login_input_shape));
                            relative_aliPay.setBackground(getDrawable(R.drawable.pay_type_selected_shape));
                            relative_weChat.setBackground(getDrawable(R.drawable.login_input_shape));
                        }
                        if (pay_type_renew == 4){
                            relative_balance.setBackground(getDrawable(R.drawable.login_input_shape));
                            relative_aliPay.setBackground(getDrawable(R.drawable.login_input_shape));
                            relative_weChat.setBackground(getDrawable(R.drawable.pay_type_selected_shape));
                        }

                        // 余额支付
                        relative_balance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                relative_balance.setBackground(getDrawable(R.drawable.pay_type_selected_shape));
                                relative_aliPay.setBackground(getDrawable(R.drawable.login_input_shape));
                                relative_weChat.setBackground(getDrawable(R.drawable.login_input_shape));
                                pay_type_renew =1;

                                //混合支付

                                if (Float.parseFloat(serverDetail.get_user_balance()) - Float.parseFloat(tv_total_price_hidden.getText().toString()) < 0 && Float.parseFloat(serverDetail.get_user_balance()) > 0){
                                    if (pay_type_renew !=1){
                                        relative_agreement.setVisibility(View.VISIBLE);
                                    }else {
                                        relative_agreement.setVisibility(View.INVISIBLE);
                                    }
                                }else {
                                    relative_agreement.setVisibility(View.INVISIBLE);
                                }
                            }
                        });

                        // 支付宝支付
                        relative_aliPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                relative_balance.setBackground(getDrawable(R.drawable.login_input_shape));
                                relative_aliPay.setBackground(getDrawable(R.drawable.pay_type_selected_shape));
                                relative_weChat.setBackground(getDrawable(R.drawable.login_input_shape));
                                pay_type_renew =2;

                                //混合支付
                                if (Float.parseFloat(serverDetail.get_user_balance()) - Float.parseFloat(tv_total_price_hidden.getText().toString()) < 0 && Float.parseFloat(serverDetail.get_user_balance()) > 0){
                                    if (pay_type_renew !=1){
                                        relative_agreement.setVisibility(View.VISIBLE);
                                    }else {
                                        relative_agreement.setVisibility(View.INVISIBLE);
                                    }
                                }else {
                                    relative_agreement.setVisibility(View.INVISIBLE);
                                }
                            }
                        });

                        // 微信支付
                        relative_weChat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                relative_balance.setBackground(getDrawable(R.drawable.login_input_shape));
                                relative_aliPay.setBackground(getDrawable(R.drawable.login_input_shape));
                                relative_weChat.setBackground(getDrawable(R.drawable.pay_type_selected_shape));
                                pay_type_renew =4;

                                //混合支付
                                if (Float.parseFloat(serverDetail.get_user_balance()) - Float.parseFloat(tv_total_price_hidden.getText().toString()) < 0 && Float.parseFloat(serverDetail.get_user_balance()) > 0){
                                    if (pay_type_renew !=1){
                                        relative_agreement.setVisibility(View.VISIBLE);
                                    }else {
                                        relative_agreement.setVisibility(View.INVISIBLE);
                                    }
                                }else {
                                    relative_agreement.setVisibility(View.INVISIBLE);
                                }

                            }
                        });

                        final MyAdapter_renew myAdapter = new MyAdapter_renew();
                        listView.setAdapter(myAdapter);

                        // listView条目点击事件
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                ForegroundColorSpan colorSpan_red = new ForegroundColorSpan(Color.RED);
                                String str = pop_list_month.get(position);
                                if (str.contains("折")){
                                    int length = pop_list_month.get(position).length();
                                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
                                    int i = str.indexOf("(");
                                    spannableStringBuilder.setSpan(colorSpan_red, i, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tv_month.setText(spannableStringBuilder);
                                }else {
                                    tv_month.setText(str);
                                }

                                img_bottom.setVisibility(View.GONE);
                                img_right.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);

                                if (position == 11) {
                                    month_count = 12;
                                }else if (position == 12){
                                    month_count = 24;
                                }else if (position == 13){
                                    month_count = 36;
                                }else {
                                    month_count = position + 1;
                                }

                                // 调接口查询
                                Map<String, String> map = new HashMap<>();
                                map.put("server_id", server_id);
                                map.put("month_count", ""+month_count);
                                MyApp.getMyApp();
                                map.put("uid", "" + MyApp.getUid());
                                MyApp.getMyApp();
                                map.put("userName",MyApp.getUserName());
                                MyApp.getMyApp();
                                map.put("password",MyApp.getPassWord());

                                NetUtils.getInstance().get(Constant.httpUrlAdmin + "getRenewTotal", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                                    @Override
                                    public void onResponse(String result) {
                                        Gson gson = new Gson();
                                        Renew renew = gson.fromJson(result, Renew.class);
                                        if (renew.getStatus() == 1) {
                                            DecimalFormat df=new DecimalFormat("###.####");
                                            tv_end_time.setText(renew.getEnd_time());
                                            tv_total_price.setText("￥"+df.format(renew.getTotal()));
                                            tv_total_price_hidden.setText(""+renew.getTotal());

                                            if (renew.getTotal() != renew.getOriginal_total()){
                                                tv_originalPrice.setVisibility(View.VISIBLE);
                                                tv_originalPrice.setText("原价￥"+df.format(renew.getOriginal_total()));
                                            }else {
                                                tv_originalPrice.setVisibility(View.INVISIBLE);
                                                tv_originalPrice.setText("");
                                            }
                                        } else {
                                            tv_end_time.setText("");
                                            tv_total_price.setText("￥"+0);
                                            tv_originalPrice.setText("￥"+0);
                                            tv_total_price_hidden.setText("0");
                                        }

                                        if (Float.parseFloat(serverDetail.get_user_balance()) - renew.getTotal() < 0 && Float.parseFloat(serverDetail.get_user_balance()) > 0){
                                            if (pay_type_renew != 1 && pay_type_renew != 0) {
                                                relative_agreement.setVisibility(View.VISIBLE);
                                            }else {
                                                relative_agreement.setVisibility(View.INVISIBLE);
                                            }
                                        }else {
                                            relative_agreement.setVisibility(View.INVISIBLE);
                                        }
                                    }

                                    @Override
                                    public void onFail(String result) {

                                    }
                                });

                            }
                        });

                        // 选择月份的布局点击事件
                        relative_choose_month.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (img_bottom.getVisibility() == View.GONE) {
                                    img_bottom.setVisibility(View.VISIBLE);
                                    img_right.setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                } else {
                                    img_bottom.setVisibility(View.GONE);
                                    img_right.setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                }
                            }
                        });

                        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
                        window.setOutsideTouchable(true);
                        window.setTouchable(true);
                        window.showAtLocation(relative_more, Gravity.NO_GRAVITY, 0, 0);

                        img_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                window.dismiss();
                            }
                        });

                        tv_cancle_renew.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                window.dismiss();
                            }
                        });

                        // 点击续费
                        tv_renewOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (pay_type_renew == 0) {
                                    Utils.show_NoticeDialog("请选择付款方式!", ServerDetailSpecialActivity.this);
                                }else {
                                    if (pay_type_renew ==1){

                                        // 先判断余额是否充足
                                        if (Float.parseFloat(serverDetail.get_user_balance()) - Float.parseFloat(tv_total_price_hidden.getText().toString()) < 0){
                                            Utils.show_failedDialog("余额不足",ServerDetailSpecialActivity.this);
                                        }else {
                                            Map<String, String> map = new HashMap<>();
                                            map.put("server_id", server_number);
                                            map.put("month_count", ""+month_count);
                                            map.put("pay_type", "1");
                                            MyApp.getMyApp();
                                            map.put("uid", "" + MyApp.getUid());
                                            MyApp.getMyApp();
                                            map.put("userName",MyApp.getUserName());
                                            MyApp.getMyApp();
                                            map.put("password",MyApp.getPassWord());

                                            NetUtils.getInstance().post(Constant.httpUrlAdmin + "renewSave", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                                                @Override
                                                public void onResponse(String result) {
                                                    window.dismiss();
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(result);
                                                        int status = jsonObject.getInt("status");
                                                        if (status == 1) {//1成功
                                                            Utils.show_SuccessDialog("续费成功!", ServerDetailSpecialActivity.this);

                                                            // 刷新列表
                                                            Map<String, String> map = new HashMap<>();
                                                            map.put("id", server_number);
                                                            MyApp.getMyApp();
                                                            map.put("uid", "" + MyApp.getUid());
                                                            map.put("page", "" + flag);
                                                            Log.d("success", map.toString());
                                                            MyApp.getMyApp();
                                                            map.put("userName",MyApp.getUserName());
                                                            MyApp.getMyApp();
                                                            map.put("password",MyApp.getPassWord());

                                                            NetUtils.getInstance().get(Constant.httpUrlAdmin + "fuWuQiXiangQing", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                                                                @Override
                                                                public void onResponse(String result) {
                                                                    Gson gson = new Gson();
                                                                    serverDetail = gson.fromJson(result, ServerDetail.class);

                                                                    // 流量图
                                                                    if (!serverDetail.get_cacti_img().equals("")){
                                                                        relative_img.setVisibility(View.VISIBLE);
                                                                        x.image().bind(img_liuliangtu, serverDetail.get_cacti_img());
                                                                    }else {
                                                                        relative_img.setVisibility(View.GONE);
                                                                    }

                                                                    // 服务器编号
                                                                    tv_serverNum.setText(serverDetail.get_server().getServer_number());

                                                                    // 别名
                                                                    if (serverDetail.getIs_show_input_nickName() == 1){
                                                                        tv_alias.setVisibility(View.GONE);
                                                                        et_alias.setVisibility(View.VISIBLE);
                                                                        et_alias.setText(serverDetail.get_server().getServer_nickname());
                                                                    }else {
                                                                        tv_alias.setVisibility(View.VISIBLE);
                                                                        tv_alias.setText(serverDetail.get_server().getServer_nickname());
                                                                        et_alias.setVisibility(View.GONE);
                                                                    }
                                                                    //服务器列表
                                                                    if (!serverDetail.get_server().getSpecial_link_servers().equals("")){
                                                                        String[] strings=serverDetail.get_server().getSpecial_link_servers().split(",");
                                                                        if (strings.length>0){
                                                                            tv_link_server_none.setVisibility(View.GONE);
                                                                            List<String> list = new ArrayList<>();
                                                                            for (int i = 0; i < strings.length ; i++) {
                                                                                list.add(strings[i]);
                                                                            }
                                                                            MyAdapterSpecial dataDiskAdapter = new MyAdapterSpecial(list);
                                                                            listView_link_server.setAdapter(dataDiskAdapter);
                                                                        }else {
                                                                            tv_link_server_none.setText("无");
                                                                            tv_link_server_none.setVisibility(View.VISIBLE);

                                                                        }
                                                                    }else {
                                                                        tv_link_server_none.setText("无");
                                                                        tv_link_server_none.setVisibility(View.VISIBLE);

                                                                    }
                                                                    // 业务备注
                                                                    tv_desc11.setText(serverDetail.get_server().getDesc());

                                                                    // 机房
                                                                    tv_serverRoom.setText(serverDetail.getServerroom_name_val());

                                                                    // IP列表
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
                                                                    // 标签
                                                                    tv_lable.setText(serverDetail.get_server().getLable_ip());
                                                                    // 配置参数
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
                                                                    // 状态
                                                                    tv_status.setText(Utils.get_server_status(Integer.parseInt(serverDetail.get_server().getStatus())));
                                                                    if (Integer.parseInt(serverDetail.get_server().getStatus()) == 3){
                                                                        tv_status.setTextColor(getResources().getColor(R.color.server_status_3));
                                                                    }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 1){
                                                                        tv_status.setTextColor(getResources().getColor(R.color.server_status_1));
                                                                    }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 2){
                                                                        tv_status.setTextColor(getResources().getColor(R.color.server_status_2));
                                                                    }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 4
                                                                            || Integer.parseInt(serverDetail.get_server().getStatus()) == 5
                                                                            || Integer.parseInt(serverDetail.get_server().getStatus()) == 6
                                                                            || Integer.parseInt(serverDetail.get_server().getStatus()) == 7
                                                                            || Integer.parseInt(serverDetail.get_server().getStatus()) == 8){
                                                                        tv_status.setTextColor(getResources().getColor(R.color.server_status_6));
                                                                    }else {
                                                                        tv_status.setTextColor(getResources().getColor(R.color.server_status_others));
                                                                    }
                                                                    // 开始、结束时间
                                                                    if (serverDetail.getIs_can_changeStartTime() == 1){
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
                                                                    // 配置价格/原价
                                                                    DecimalFormat decimalFormat = new DecimalFormat("###.####");
                                                                    if (serverDetail.getIs_showYuanjia() == 1){
                                                                        ForegroundColorSpan colorSpan_gray = new ForegroundColorSpan(Color.GRAY);
                                                                        String str1 = "￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val())
                                                                                +" "+"原价￥"+decimalFormat.format(serverDetail.getShow_original_price_val());
                                                                        int length = str1.length();
                                                                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str1);
                                                                        int i = str1.indexOf(" ");
                                                                        //需要变颜色的字符在str1中的位置(开始，结束)
                                                                        spannableStringBuilder.setSpan(colorSpan_gray, i, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                        tv_peizhiPrice.setText(spannableStringBuilder);
                                                                    }else {
                                                                        tv_peizhiPrice.setText("￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val()));
                                                                    }
                                                                    // 用户备注
                                                                    et_desc.setText(serverDetail.get_server().getDesc_user());

                                                                    // 工单列表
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

                                                            // 重新获取余额
                                                            Map<String, String> balanceMap = new HashMap<>();
                                                            MyApp.getMyApp();
                                                            balanceMap.put("uid", ""+MyApp.getUid());
                                                            MyApp.getMyApp();
                                                            balanceMap.put("userName",MyApp.getUserName());
                                                            MyApp.getMyApp();
                                                            balanceMap.put("password",MyApp.getPassWord());

                                                            NetUtils.getInstance().get(Constant.httpUrlAdmin + "getBalance", ServerDetailSpecialActivity.this, balanceMap, new NetUtils.XCallBack() {
                                                                @Override
                                                                public void onResponse(String result) {
                                                                    try {
                                                                        JSONObject jsonObject1 = new JSONObject(result);
                                                                        double balance = jsonObject1.getDouble("balance");
                                                                        serverDetail.set_user_balance(""+balance);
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
                                                            Utils.show_failedDialog(log, ServerDetailSpecialActivity.this);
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
                                    if (pay_type_renew == 2) {
                                        Map<String, String> map = new HashMap<>();
                                        if (relative_agreement.getVisibility() == View.VISIBLE){
                                            if (checkbox_agreement.isChecked()){
                                                mix_pay =1;
                                            }else {
                                                mix_pay =0;
                                            }
                                        }else {
                                            mix_pay =0;
                                        }

                                        map.put("server_id", serverDetail.get_server().getServer_number());
                                        map.put("month_count", ""+month_count);
                                        map.put("pay_type", "2");
                                        map.put("mix_pay", ""+mix_pay);
                                        MyApp.getMyApp();
                                        map.put("uid", "" + MyApp.getUid());
                                        Log.d("tag",map.toString());
                                        MyApp.getMyApp();
                                        map.put("userName",MyApp.getUserName());
                                        MyApp.getMyApp();
                                        map.put("password",MyApp.getPassWord());

                                        NetUtils.getInstance().post(Constant.httpUrlAdmin + "renewSave", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                                            @Override
                                            public void onResponse(String result) {
                                                if (!TextUtils.isEmpty(result)) {
                                                    String result_str = result.replaceAll("amp;","");
                                                    String substring = result_str.substring(0, result_str.indexOf("{"));
                                                    pay(substring);
                                                    window.dismiss();
                                                }
                                            }

                                            @Override
                                            public void onFail(String result) {

                                            }
                                        });
                                    }
                                    if(pay_type_renew == 4) {
                                        final IWXAPI mWxApi = WXAPIFactory.createWXAPI(ServerDetailSpecialActivity.this, "YOUR_WX_APP_ID", true);
                                        mWxApi.registerApp("YOUR_WX_APP_ID");

                                        IWXAPI api = WXAPIFactory.createWXAPI(ServerDetailSpecialActivity.this, "YOUR_WX_APP_ID", false);
                                        boolean b = api.isWXAppInstalled();
                                        if (!b) {
                                            Utils.show_NoticeDialog("请先安装微信客户端!", ServerDetailSpecialActivity.this);
                                        }
                                        Map<String, String> map = new HashMap<>();

                                        if (relative_agreement.getVisibility() == View.VISIBLE){
                                            if (checkbox_agreement.isChecked()){
                                                mix_pay =1;
                                            }else {
                                                mix_pay =0;
                                            }
                                        }else {
                                            mix_pay =0;
                                        }

                                        map.put("server_id", serverDetail.get_server().getServer_number());
                                        map.put("month_count", ""+month_count);
                                        map.put("pay_type", "4");
                                        map.put("mix_pay", ""+mix_pay);
                                        MyApp.getMyApp();
                                        map.put("uid", "" + MyApp.getUid());
                                        Log.d("tag",map.toString());
                                        MyApp.getMyApp();
                                        map.put("userName",MyApp.getUserName());
                                        MyApp.getMyApp();
                                        map.put("password",MyApp.getPassWord());

                                        NetUtils.getInstance().post(Constant.httpUrlAdmin + "renewSave", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                                            @Override
                                            public void onResponse(String result) {
                                                window.dismiss();

                                                try {
                                                    JSONObject jsonObject = new JSONObject(result);
                                                    int status = jsonObject.getInt("status");
                                                    if (status == 1) {//1成功
                                                        Gson gson = new Gson();
                                                        final WXInfo wxInfo = gson.fromJson(result, WXInfo.class);
                                                        Runnable payRunnable = new Runnable() {

                                                            @Override
                                                            public void run() {
                                                                PayReq request = new PayReq();
                                                                request.appId = wxInfo.getWx_pay_url().getAppid();
                                                                request.partnerId = "YOUR_WX_PARTNER_ID";
                                                                request.prepayId = wxInfo.getWx_pay_url().getPrepayid();
                                                                request.nonceStr = wxInfo.getWx_pay_url().getNoncestr();
                                                                request.timeStamp = "" + wxInfo.getWx_pay_url().getTimestamp();
                                                                request.packageValue = wxInfo.getWx_pay_url().getPackageX();
                                                                request.sign = wxInfo.getWx_pay_url().getSign();
                                                                mWxApi.sendReq(request);
                                                                MyApp.getMyApp();
                                                                MyApp.setWXPayType(4);
                                                                MyApp.getMyApp();
                                                                MyApp.setOreder_num(serverDetail.get_server().getServer_number());
                                                                MyApp.getMyApp();
                                                                MyApp.setOut_Trade_num(wxInfo.getType_number_pay());
                                                            }
                                                        };

                                                        // 在子线程中发起支付请求
                                                        Thread payThread = new Thread(payRunnable);
                                                        payThread.start();
                                                    } else {
                                                        String log = jsonObject.getString("log");
                                                        Utils.show_failedDialog(log, ServerDetailSpecialActivity.this);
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
                            }
                        });
                    }
                    if(tv_operate.getText().toString().equals("申请下架")) {
                        // 弹窗
                        View contentView = LayoutInflater.from(ServerDetailSpecialActivity.this).inflate(R.layout.popwindow_xiajia, null, false);
                        ImageView img_close;
                        TextView tv_cancle_renew, tv_ok;
                        final CheckBox checkbox_agreement;
                        final TextView tv_tishi;
                        img_close = contentView.findViewById(R.id.img_close);
                        tv_cancle_renew = contentView.findViewById(R.id.tv_cancle_renew);
                        tv_ok = contentView.findViewById(R.id.tv_ok);
                        checkbox_agreement = contentView.findViewById(R.id.checkbox_agreement);
                        tv_tishi = contentView.findViewById(R.id.tv_tishi);

                        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
                        window.setOutsideTouchable(true);
                        window.setTouchable(true);
                        window.showAtLocation(relative_more, Gravity.NO_GRAVITY, 0, 0);

                        img_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                window.dismiss();
                            }
                        });

                        tv_cancle_renew.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                window.dismiss();
                            }
                        });

                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!checkbox_agreement.isChecked()){
                                    tv_tishi.setVisibility(View.VISIBLE);
                                }else {
                                    tv_tishi.setVisibility(View.GONE);
                                    // 提交申请下架
                                    window.dismiss();

                                    Map<String, String> map = new HashMap<>();
                                    MyApp.getMyApp();
                                    map.put("uid", "" + MyApp.getUid());
                                    map.put("server_id", serverDetail.get_server().getId());
                                    MyApp.getMyApp();
                                    map.put("userName",MyApp.getUserName());
                                    MyApp.getMyApp();
                                    map.put("password",MyApp.getPassWord());

                                    NetUtils.getInstance().get(Constant.httpUrlAdmin + "serverRequestClose", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                                        @Override
                                        public void onResponse(String result) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(result);
                                                int status = jsonObject.getInt("status");
                                                if (status == 1) {
                                                    Utils.show_SuccessDialog("操作成功!", ServerDetailSpecialActivity.this);

                                                    // 刷新页面
                                                    Map<String, String> map = new HashMap<>();
                                                    map.put("id", server_number);
                                                    MyApp.getMyApp();
                                                    map.put("uid", "" + MyApp.getUid());
                                                    map.put("page", "" + flag);
                                                    Log.d("success", map.toString());
                                                    MyApp.getMyApp();
                                                    map.put("userName",MyApp.getUserName());
                                                    MyApp.getMyApp();
                                                    map.put("password",MyApp.getPassWord());

                                                    NetUtils.getInstance().get(Constant.httpUrlAdmin + "fuWuQiXiangQing", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                                                        @Override
                                                        public void onResponse(String result) {
                                                            Gson gson = new Gson();
                                                            serverDetail = gson.fromJson(result, ServerDetail.class);

                                                            // 流量图
                                                            if (!serverDetail.get_cacti_img().equals("")){
                                                                relative_img.setVisibility(View.VISIBLE);
                                                                x.image().bind(img_liuliangtu, serverDetail.get_cacti_img());
                                                            }else {
                                                                relative_img.setVisibility(View.GONE);
                                                            }

                                                            // 服务器编号
                                                            tv_serverNum.setText(serverDetail.get_server().getServer_number());

                                                            // 别名
                                                            if (serverDetail.getIs_show_input_nickName() == 1){
                                                                tv_alias.setVisibility(View.GONE);
                                                                et_alias.setVisibility(View.VISIBLE);
                                                                et_alias.setText(serverDetail.get_server().getServer_nickname());
                                                            }else {
                                                                tv_alias.setVisibility(View.VISIBLE);
                                                                tv_alias.setText(serverDetail.get_server().getServer_nickname());
                                                                et_alias.setVisibility(View.GONE);
                                                            }
                                                            //服务器列表
                                                            if (!serverDetail.get_server().getSpecial_link_servers().equals("")){
                                                                String[] strings=serverDetail.get_server().getSpecial_link_servers().split(",");
                                                                if (strings.length>0){
                                                                    tv_link_server_none.setVisibility(View.GONE);
                                                                    List<String> list = new ArrayList<>();
                                                                    for (int i = 0; i < strings.length ; i++) {
                                                                        list.add(strings[i]);
                                                                    }
                                                                    MyAdapterSpecial dataDiskAdapter = new MyAdapterSpecial(list);
                                                                    listView_link_server.setAdapter(dataDiskAdapter);
                                                                }else {
                                                                    tv_link_server_none.setText("无");
                                                                    tv_link_server_none.setVisibility(View.VISIBLE);

                                                                }
                                                            }else {
                                                                tv_link_server_none.setText("无");
                                                                tv_link_server_none.setVisibility(View.VISIBLE);

                                                            }
                                                            // 业务备注
                                                            tv_desc11.setText(serverDetail.get_server().getDesc());

                                                            // 机房
                                                            tv_serverRoom.setText(serverDetail.getServerroom_name_val());

                                                            // IP列表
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
                                                            // 标签
                                                            tv_lable.setText(serverDetail.get_server().getLable_ip());
                                                            // 配置参数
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
                                                            // 状态
                                                            tv_status.setText(Utils.get_server_status(Integer.parseInt(serverDetail.get_server().getStatus())));
                                                            if (Integer.parseInt(serverDetail.get_server().getStatus()) == 3){
                                                                tv_status.setTextColor(getResources().getColor(R.color.server_status_3));
                                                            }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 1){
                                                                tv_status.setTextColor(getResources().getColor(R.color.server_status_1));
                                                            }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 2){
                                                                tv_status.setTextColor(getResources().getColor(R.color.server_status_2));
                                                            }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 4
                                                                    || Integer.parseInt(serverDetail.get_server().getStatus()) == 5
                                                                    || Integer.parseInt(serverDetail.get_server().getStatus()) == 6
                                                                    || Integer.parseInt(serverDetail.get_server().getStatus()) == 7
                                                                    || Integer.parseInt(serverDetail.get_server().getStatus()) == 8){
                                                                tv_status.setTextColor(getResources().getColor(R.color.server_status_6));
                                                            }else {
                                                                tv_status.setTextColor(getResources().getColor(R.color.server_status_others));
                                                            }
                                                            // 开始、结束时间
                                                            if (serverDetail.getIs_can_changeStartTime() == 1){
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
                                                            // 配置价格/原价
                                                            DecimalFormat decimalFormat = new DecimalFormat("###.####");
                                                            if (serverDetail.getIs_showYuanjia() == 1){
                                                                ForegroundColorSpan colorSpan_gray = new ForegroundColorSpan(Color.GRAY);
                                                                String str1 = "￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val())
                                                                        +" "+"原价￥"+decimalFormat.format(serverDetail.getShow_original_price_val());
                                                                int length = str1.length();
                                                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str1);
                                                                int i = str1.indexOf(" ");
                                                                //需要变颜色的字符在str1中的位置(开始，结束)
                                                                spannableStringBuilder.setSpan(colorSpan_gray, i, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                tv_peizhiPrice.setText(spannableStringBuilder);
                                                            }else {
                                                                tv_peizhiPrice.setText("￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val()));
                                                            }
                                                            // 用户备注
                                                            et_desc.setText(serverDetail.get_server().getDesc_user());

                                                            // 工单列表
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
                                                    Utils.show_failedDialog("无权限!", ServerDetailSpecialActivity.this);
                                                } else if (status == -1) {
                                                    Utils.show_failedDialog("信息有误!", ServerDetailSpecialActivity.this);
                                                } else if (status == 2) {
                                                    Utils.show_failedDialog("操作失败!", ServerDetailSpecialActivity.this);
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
                        String server_number = serverDetail.get_server().getServer_number();
                        Intent intent = new Intent(ServerDetailSpecialActivity.this, CreateWorkorderActivity.class);
                        intent.putExtra("id", server_number);
                        startActivity(intent);
                    }
                }
            });

            return v;
        }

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
    }
}
