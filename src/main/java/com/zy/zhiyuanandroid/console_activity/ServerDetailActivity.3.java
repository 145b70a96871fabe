package com.zy.zhiyuanandroid.console_activity;

import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.xutils.x;

public class ServerDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_serverNum, tv_alias, tv_serverRoom, tv_lable, tv_opSystem, tvCpu, tv_ram, tv_systemDisk,
            tv_width, tv_protect,tv_protect_change, tv_status, tv_dianyuanStatus, tv_peizhiPrice, tv_userName, tv_firstPassWord,
            tv_open_time, tv_endTime,tv_ram_change,tv_systemDisk_change,tv_ipCount,tv_width_change,tv_priceChae,tv_submitTime,tv_status_change,
            tv_none,tv_data_disk_none,tv_config_none,tv_wait_change_none;
    private List<ServerDetail.ListWorkorderBean> list = new ArrayList<>();
    private ServerDetail_WorkOrderAdapter adapter;
    private String server_number;
    private EditText et_start_time,et_end_time,et_desc,et_alias;
    private RelativeLayout relative_protect,relative_ipmi,relative_ram_change,relative_systemDisk_change,relative_dataDiskChange,
            relative_ipsCountChange,relative_width_change,relative_protectChange;
    private LinearLayout relative_img,relative_waitChange;
    private ImageView img_liuliangtu;
    private ServerDetail serverDetail;
    private List<ServerDetail.IpsValBean> ipLists = new ArrayList<>();
    private List<ServerDetail.DataDisksValBean> dataDiskLists = new ArrayList<>();
    private List<ServerDetail.WorkFeaturesValBean> configLists = new ArrayList<>();
    private List<ServerDetail.PeizhiDataDisksBean> wait_change_dataDiskList = new ArrayList<>();
    private MyIpAdapter myIpAdapter;
    private MyDataDiskAdapter myDataDiskAdapter;
    private MyConfigAdapter configAdapter;
    private MyWaitChangeDataDiskAdapter myWaitChangeDataDiskAdapter;
    private int flag = 0;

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

}
