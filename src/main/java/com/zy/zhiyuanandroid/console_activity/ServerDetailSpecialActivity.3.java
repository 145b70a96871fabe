package com.zy.zhiyuanandroid.console_activity;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zy.zhiyuanandroid.bean.ServerDetail;
import com.zy.zhiyuanandroid.console_adapter.ServerDetail_WorkOrderAdapter;
import com.zy.zhiyuanandroid.view.ListViewForScrollView;
import com.zy.zhiyuanandroid.view.SpinerPopWindow;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.xutils.x;

public class ServerDetailSpecialActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView tv_desc11;

    private RelativeLayout relative_back;
    private ImageView img_liuliangtu;  //流量图
    private TextView tv_value;
    private RelativeLayout relative_more;
    private RelativeLayout relative_line_top;
    private ListView listView_config;
    private RelativeLayout relative_normal_msg;
    private RelativeLayout relative_others_msg;
    private RelativeLayout relative_workorder_msg;
    private LinearLayout relative_img;
    private ListViewForScrollView listView_link_server;
    private TextView tv_endTime;
    private EditText et_end_time;
    private TextView tv_open_time;
    private EditText et_start_time;

    private SpinerPopWindow<String> mSpinerPopWindow;
    private String server_number;
    private TextView tv_none;
    private ListView listView_ips;
    private TextView tv_lable;
    private TextView tv_status;
    private TextView tv_peizhiPrice;
    private TextView tv_serverRoom;
    private EditText et_desc;
    private EditText et_alias;
    private TextView tv_alias;
    private ServerDetail serverDetail;
    private ListView workorder_msg_listView;
    private List<ServerDetail.ListWorkorderBean> list = new ArrayList<>();
    private ServerDetail_WorkOrderAdapter adapter;
    private MyIpAdapter myIpAdapter;
    private List<ServerDetail.IpsValBean> ipLists = new ArrayList<>();
    private List<ServerDetail.WorkFeaturesValBean> configLists = new ArrayList<>();
    private MyConfigAdapter configAdapter;
    private List<String> list_liuliangtu = new ArrayList<>();  //流量图的值的list
    private TextView tv_config_none;
    private TextView tv_link_server_none;
    private TextView tv_start_time;
    private TextView tv_end_time;
    private TextView tv_serverNum;
    private int descFocusFlag;
    private int aliasFocusFlag;

    private int flag = 0; //请求中作为page参数发送

    private void initData() {
        relative_back.setOnClickListener(this);
        relative_more.setOnClickListener(this);
        relative_line_top.setOnClickListener(this);
        relative_normal_msg.setOnClickListener(this);
        relative_others_msg.setOnClickListener(this);
        relative_workorder_msg.setOnClickListener(this);

        tv_start_time.setText(Utils.getStrTime(Utils.getCurTimeLong()));
        tv_end_time.setText(Utils.getStrTime(Utils.getCurTimeLong()));

        list_liuliangtu.clear();
        list_liuliangtu.add("今天");
        list_liuliangtu.add("三天");
        list_liuliangtu.add("一周");
        list_liuliangtu.add("一月");
        list_liuliangtu.add("一年");
        list_liuliangtu.add("自开通起");
        tv_value.setOnClickListener(this);
        /*****初始化弹出的PopWindow*****/
        mSpinerPopWindow = new SpinerPopWindow<>(this, list_liuliangtu, itemClickListener);
        //设置要显示工单的adapter
        adapter = new ServerDetail_WorkOrderAdapter(ServerDetailSpecialActivity.this, list);
        workorder_msg_listView.setAdapter(adapter);
        //设置配置adapter
        configAdapter = new MyConfigAdapter();
        listView_config.setAdapter(configAdapter);
        if (configLists.size() == 0) {
            tv_config_none.setVisibility(View.VISIBLE);
        } else {
            tv_config_none.setVisibility(View.GONE);
        }
        //设置关联ip
        myIpAdapter = new MyIpAdapter();
        listView_ips.setAdapter(myIpAdapter);
        if (ipLists.size() == 0) {
            tv_none.setVisibility(View.VISIBLE);
        } else {
            tv_none.setVisibility(View.GONE);
        }

        Map<String, String> map = new HashMap<>();
        map.put("id", server_number);
        map.put("uid", MyApp.getMyApp().getUid() + "");
        map.put("page", flag + "");
        Log.d("success", map.toString());
        map.put("userName", MyApp.getMyApp().getUserName());
        map.put("password", MyApp.getMyApp().getPassWord());
        NetUtils.getInstance().get(Constant.httpUrlAdmin + "fuWuQiXiangQing", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
            @Override
            public void onResponse(String result) {
                Gson gson = new Gson();
                serverDetail = gson.fromJson(result, ServerDetail.class);
                if (!serverDetail.get_cacti_img().equals("")) {
                    //有图片显示图片,如果没有图片隐藏图片
                    relative_img.setVisibility(View.VISIBLE);
                    x.image().bind(img_liuliangtu, serverDetail.get_cacti_img());
                } else {
                    relative_img.setVisibility(View.GONE);
                }
                //填充服务器详情
                tv_serverNum.setText(serverDetail.get_server().getServer_number());

                //服务器的别名
                if (serverDetail.getIs_show_input_nickName() == 1) {
                    tv_alias.setVisibility(View.GONE);
                    et_alias.setVisibility(View.VISIBLE);
                    et_alias.setText(serverDetail.get_server().getServer_nickname());
                } else {
                    //显示别名
                    tv_alias.setVisibility(View.VISIBLE);
                    tv_alias.setText(serverDetail.get_server().getServer_nickname());
                    et_alias.setVisibility(View.GONE);
                }

                //关联服务器
                if (!serverDetail.get_server().getSpecial_link_servers().equals("")) {
                    String str = serverDetail.get_server().getSpecial_link_servers();
                    String[] strings = str.split(",");
                    if (strings.length > 0) {
                        tv_link_server_none.setVisibility(View.GONE);
                        List<String> list = new ArrayList<String>();
                        for (int i = 0; i < strings.length; i++) {
                            list.add(strings[i]);
                        }
                        MyAdapterSpecial myAdapter = new MyAdapterSpecial(list);
                        listView_link_server.setAdapter(myAdapter);
                    } else {
                        tv_link_server_none.setText("无");
                        tv_link_server_none.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_link_server_none.setText("无");
                    tv_link_server_none.setVisibility(View.VISIBLE);
                }
                //系统信息
                tv_desc11.setText(serverDetail.get_server().getDesc());
                //服务器所在机房
                tv_serverRoom.setText(serverDetail.getServerroom_name_val());
                //IP地址
                if (serverDetail.getIps_val() != null) {
                    //清除数据,然后重新填充数据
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

                //备注
                tv_lable.setText(serverDetail.get_server().getLable_ip());
                //配置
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
                //状态
                tv_status.setText(Utils.get_server_status(Integer.parseInt(serverDetail.get_server().getStatus())));
                if (Integer.parseInt(serverDetail.get_server().getStatus()) == 3) {
                    tv_status.setTextColor(getResources().getColor(R.color.server_status_3));
                } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 1) {
                    tv_status.setTextColor(getResources().getColor(R.color.server_status_1));
                } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 2) {
                    tv_status.setTextColor(getResources().getColor(R.color.server_status_2));
                } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 4 || Integer.parseInt(serverDetail.get_server().getStatus()) == 5
                        || Integer.parseInt(serverDetail.get_server().getStatus()) == 6 || Integer.parseInt(serverDetail.get_server().getStatus()) == 7
                        || Integer.parseInt(serverDetail.get_server().getStatus()) == 8) {
                    tv_status.setTextColor(getResources().getColor(R.color.server_status_6));
                } else {
                    tv_status.setTextColor(getResources().getColor(R.color.server_status_others));
                }
                //开通时间
                if (serverDetail.getIs_can_changeStartTime() == 1) {
                    et_start_time.setVisibility(View.VISIBLE);
                    tv_open_time.setVisibility(View.GONE);
                    et_start_time.setText(serverDetail.get_server().getStart_time());
                    et_end_time.setVisibility(View.VISIBLE);
                    tv_endTime.setVisibility(View.GONE);
                    et_end_time.setText(serverDetail.get_server().getEnd_time());
                } else {
                    //直接显示时间,不能编辑
                    et_start_time.setVisibility(View.GONE);
                    tv_open_time.setVisibility(View.VISIBLE);
                    tv_open_time.setText(serverDetail.get_server().getStart_time());
                    et_end_time.setVisibility(View.GONE);
                    tv_endTime.setVisibility(View.VISIBLE);
                    tv_endTime.setText(serverDetail.get_server().getEnd_time());
                }
                //配置价格
                DecimalFormat df = new DecimalFormat("###.####");
                if (serverDetail.getIs_showYuanjia() == 1) {
                    //有原价要显示
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.GRAY);
                    String price = '￥' + df.format(serverDetail.getPeizhi_show_price_val()) + " 原价￥" +
                            df.format(serverDetail.getShow_original_price_val());
                    int strlength = price.length();
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(price);
                    int index = price.indexOf(" ");
                    spannableStringBuilder.setSpan(redSpan, index, strlength,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_peizhiPrice.setText(spannableStringBuilder);
                } else {
                    tv_peizhiPrice.setText('￥' + df.format(serverDetail.getPeizhi_show_price_val()));
                }

                //服务器的自定义信息
                et_desc.setText(serverDetail.get_server().getDesc_user());
                //要显示的工单中的信息
                if (serverDetail.get_list_workorder() != null) {
                    list.clear();
                    list.addAll(serverDetail.get_list_workorder());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String result) {

            }
        }

        );
        et_alias.

                setOnKeyListener(onKey);

        et_desc.

                setOnKeyListener(onKey);

        et_start_time.

                setOnKeyListener(onKey);

        et_end_time.

                setOnKeyListener(onKey);
        et_alias.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Log.d("tag", "获得焦点");
                    aliasFocusFlag = 1;
                } else {
                    Log.d("tag", "失去焦点");
                }
            }
        });
        et_desc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Log.d("tag", "获得焦点");
                    descFocusFlag = 1;
                } else {
                    Log.d("tag", "失去焦点");
                }
            }
        });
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
            View view;
            if (convertView != null) {
                view = convertView;
            } else {
                view = LayoutInflater.from(ServerDetailSpecialActivity.this).inflate(R.layout.item_datadisk, null);
            }
            TextView tv_data = (TextView) view.findViewById(R.id.tv_data);
            tv_data.setText(configLists.get(position).getWork_feature());
            return view;
        }
    }

    class MyAdapterSpecial extends BaseAdapter {

        private List<String> list;

        public MyAdapterSpecial(List<String> list) {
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
            View view;
            if (convertView != null) {
                view = convertView;
            } else {
                view = LayoutInflater.from(ServerDetailSpecialActivity.this).inflate(R.layout.item_datadisk, null);
            }
            TextView tv_data = (TextView) view.findViewById(R.id.tv_data);
            tv_data.setText(list.get(position));
            return view;
        }
    }
}
