package com.zy.zhiyuanandroid.console_activity;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.zy.zhiyuanandroid.view.SpinerPopWindow;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.xutils.x;

public class ServerDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText et_alias;//别名输入框
    private EditText et_desc;//服务器描述
    private EditText et_start_time;//时间选择按钮
    private EditText et_end_time;//时间选择按钮

    private RelativeLayout relative_user_msg;//用户信息按钮
    private RelativeLayout relative_others_msg;//收费及时间信息按钮
    private RelativeLayout relative_workorder_msg;//工单按钮

    private RelativeLayout relative_normal_msg;//服务器基本信息布局
    private ListView workorder_msg_listView;

    private RelativeLayout relative_more;

    private RelativeLayout relative_line_top;


    private ListView listView_ips;
    private ListView listView_data_disk;
    private ListView listView_config;

    private TextView tv_serverNum;//服务器编号
    private TextView tv_serverRoom;//服务器机房

    private TextView tv_alias;//服务器别名
    private TextView tv_lable;//标签ip

    private TextView tv_opSystem;//操作系统及位数
    private TextView tvCpu;
    private TextView tv_ram;
    private TextView tv_systemDisk;

    private TextView tv_width;
    private TextView tv_protect;


    private List<ServerDetail.ListWorkorderBean> list = new ArrayList<>();
    private List<ServerDetail.IpsValBean> ipLists = new ArrayList<>();
    private List<ServerDetail.DataDisksValBean> dataDiskLists = new ArrayList<>();
    private List<ServerDetail.WorkFeaturesValBean> configLists = new ArrayList<>();
    private List<ServerDetail.PeizhiDataDisksBean> wait_change_dataDiskList = new ArrayList<>();

    private ServerDetail_WorkOrderAdapter adapter;
    private MyIpAdapter myIpAdapter;
    private MyDataDiskAdapter myDataDiskAdapter;
    private MyConfigAdapter configAdapter;
    private MyWaitChangeDataDiskAdapter myWaitChangeDataDiskAdapter;

    private ServerDetail serverDetail;
    private String server_number;

    private TextView tv_userName;//初始用户名
    private TextView tv_firstPassWord;//初始密码
    private TextView tv_dianyuanStatus;//ipmi的电源状态
    private TextView tv_ipCount;//Ip个数
    private TextView tv_peizhiPrice;//配置价格
    private TextView tv_status;//服务器状态
    private RelativeLayout relative_ram_change;//内存
    private TextView tv_ram_change;
    private RelativeLayout relative_systemDisk_change;//硬盘
    private TextView tv_systemDisk_change;
    private RelativeLayout relative_ipsCountChange;//ip个数
    private RelativeLayout relative_dataDiskChange;//数据盘
    private RelativeLayout relative_width_change;//宽带
    private TextView tv_width_change;
    private RelativeLayout relative_protectChange;//防护峰值
    private TextView tv_protect_change;
    private TextView tv_priceChae;//差价
    private TextView tv_status_change;//支付状态
    private TextView tv_submitTime;//下单时间


    private ListView listView_wait_change;//待变更数据盘
    private TextView tv_wait_change_none;
    private LinearLayout relative_waitChange;//待变更整个布局


    private TextView tv_open_time;
    private TextView tv_endTime;

    private TextView tv_none;//IP空视图
    private TextView tv_data_disk_none;//数据盘空视图
    private TextView tv_config_none;

    private LinearLayout relative_img;


    private ImageView img_liuliangtu;

    private RelativeLayout relative_protect;
    private RelativeLayout relative_back;
    private TextView tv_value;
    private TextView tv_start_time;
    private TextView tv_end_time;
    private RelativeLayout relative_ipmi;
    private RelativeLayout relative_waitChange_msg;

    private SpinerPopWindow<String> mSpinerPopWindow;
    private List<String> list_liuliangtu = new ArrayList<>();

    private int flag = 0;
    private int aliasFocusFlag;
    private int descFocusFlag;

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

    class MyWaitChangeDataDiskAdapter extends BaseAdapter {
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
            View view;
            if (convertView != null) {
                view = convertView;
            } else {
                view = LayoutInflater.from(ServerDetailActivity.this).inflate(R.layout.item_datadisk, null);
            }
            TextView tv_data;

            tv_data = (TextView) view.findViewById(R.id.tv_data);
            tv_data.setText("" + wait_change_dataDiskList.get(position).getDisk());
            return view;
        }
    }

}
