package com.zy.zhiyuanandroid.console_activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.zy.zhiyuanandroid.Constant;
import com.zy.zhiyuanandroid.MyApp;
import com.zy.zhiyuanandroid.NetUtils;
import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.bean.Change_Peizhi;
import com.zy.zhiyuanandroid.bean.ServerDetail;
import com.zy.zhiyuanandroid.view.SpinerPopWindow;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private PopupWindow window;
    private RelativeLayout relative_back;
    private RelativeLayout relative_more;
    private ImageView img_right;
    private ImageView img_bottom;
    private ImageView img_right_msg;
    private ImageView img_bottom_msg;
    private ImageView img_right_user_msg;
    private ImageView img_bottom_user_msg;
    private ImageView img_bottom_others_msg;
    private ImageView img_right_others_msg;
    private ImageView img_bottom_waitChange_msg;
    private ImageView img_bottom_workorder_msg;
    private ImageView img_right_waitChange_msg;
    private ImageView img_right_workorder_msg;
    private RelativeLayout relative_line_top;
    private RelativeLayout relative_workorder_msg;
    private LinearLayout linear_photo;
    private LinearLayout linear_msg;
    private LinearLayout linear_user_msg;
    private LinearLayout linear_others_msg;
    private LinearLayout linear_workorder_msg;
    List<String> pop_list = new ArrayList<>();
    private TextView tv_value;
    private SpinerPopWindow<String> mSpinerPopWindow;


    private List<String> dataDiskSelecteds;
    private List<ServerDetail.ListWorkorderBean> list = new ArrayList<>();



    private String res;
    private RelativeLayout relative_normal_msg;
    private RelativeLayout relative_user_msg;
    private RelativeLayout relative_others_msg;
    private RelativeLayout relative_waitChange_msg;
    private LinearLayout linear_waitChange_msg;
    private ServerDetail serverDetail;
    private int pay_type_update;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_back:
                finish();
                break;
            case R.id.relative_more:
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
                window.setBackgroundDrawable(new ColorDrawable(000000000));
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
                msg.what = 1;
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
            View v;
            if (convertView != null) {
                v = convertView;
            } else {
                v = LayoutInflater.from(ServerDetailActivity.this).inflate(R.layout.spiner_item_layout, null);
            }
            TextView tv_name1 = (TextView) v.findViewById(R.id.tv_name1);

            tv_name1.setText(pop_list.get(position));
            return v;
        }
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


    class MyAdapter_update extends BaseAdapter {

        private List<Change_Peizhi> list;
        public MyAdapter_update(List<Change_Peizhi> list_adapter){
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
            View v;
            if (convertView != null) {
                v = convertView;
            } else {
                v = LayoutInflater.from(ServerDetailActivity.this).inflate(R.layout.spiner_item_layout, null);
            }
            final TextView tv_name1 = (TextView) v.findViewById(R.id.tv_name1);

            tv_name1.setText(list.get(position).getData());
            return v;
        }
    }


    List<String> pop_list_month = new ArrayList<>();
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
}
