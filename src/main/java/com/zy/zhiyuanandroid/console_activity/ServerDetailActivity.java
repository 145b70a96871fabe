package com.zy.zhiyuanandroid.console_activity;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.zy.zhiyuanandroid.Constant;
import com.zy.zhiyuanandroid.MyApp;
import com.zy.zhiyuanandroid.NetUtils;
import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.bean.ImgServerDetail;
import com.zy.zhiyuanandroid.bean.ServerDetail;
import com.zy.zhiyuanandroid.console_adapter.ServerDetail_WorkOrderAdapter;
import com.zy.zhiyuanandroid.view.SpinerPopWindow;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
                view = LayoutInflater.from(ServerDetailActivity.this).inflate(R.layout.item_datadisk, null);
            }
            TextView tv_data = (TextView) view.findViewById(R.id.tv_data);

            tv_data.setText(configLists.get(position).getWork_feature());
            return view;
        }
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
            TextView tv_data = (TextView) view.findViewById(R.id.tv_data);

            tv_data.setText(wait_change_dataDiskList.get(position).getDisk() + "");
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

}
