package com.zy.zhiyuanandroid.console_activity;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class ServerDetailSpecialActivity extends AppCompatActivity implements View.OnClickListener {
    private ServerDetailSpecialActivity.MyConfigAdapter configAdapter;
    private ServerDetailSpecialActivity.MyIpAdapter myIpAdapter;
    private ServerDetail_WorkOrderAdapter adapter;
    private String server_number;
    private TextView tv_endTime;
    private TextView tv_open_time;
    //页码
    private int flag = 0;
    private ServerDetail serverDetail;
    private int aliasFocusFlag;
    private int descFocusFlag;
    private EditText et_alias;
    private EditText et_desc;
    private EditText et_end_time;
    private EditText et_start_time;
    private TextView tv_alias;
    private TextView tv_desc11;
    private TextView tv_lable;
    private TextView tv_link_server_none;
    private TextView tv_none;
    private TextView tv_status;

    private TextView tv_serverNum;
    private TextView tv_serverRoom;
    private TextView tv_config_none;
    private TextView tv_peizhiPrice;
    private List<ServerDetail.ListWorkorderBean> list = new ArrayList<>();
    private List<ServerDetail.IpsValBean> ipLists = new ArrayList<>();
    private List<ServerDetail.WorkFeaturesValBean> configLists = new ArrayList<>();

    class MyAdapterSpecial extends BaseAdapter {
        private List<String> list;
        public MyAdapterSpecial(List<String> list){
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
            if (convertView!=null){
                view = convertView;
            }else {
                view = LayoutInflater.from(ServerDetailSpecialActivity.this).inflate(R.layout.item_datadisk,null);
            }
            TextView tv_data = (TextView) view.findViewById(R.id.tv_data);
            tv_data.setText(list.get(position));
            return view;
        }
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        boolean tag = false;
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            //点击EditText的事件，忽略它。
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                tag=false;
                Log.d("tag","22");
            } else {
                tag=true;
                Log.d("tag","111");
                if (aliasFocusFlag == 1) {
                    aliasFocusFlag = 0;
                    Log.d("tag","别名失去焦点");
                    if (et_alias.getVisibility()== View.VISIBLE){
                        Map<String,String> params = new HashMap<>();
                        params.put("server_id",serverDetail.get_server().getId());
                        params.put("uid", MyApp.getUid()+"");
                        params.put("server_nickname",et_alias.getText().toString().trim());
                        params.put("userName",MyApp.getUserName());
                        params.put("password",MyApp.getPassWord());
                        NetUtils.getInstance().get(Constant.httpUrlAdmin+"nicknameSave",ServerDetailSpecialActivity.this, params, new NetUtils.XCallBack() {
                            @Override
                            public void onResponse(String result) {
                                try {
                                    JSONObject data = new JSONObject(result);
                                    int status = data.getInt("status");
                                    if (status==1){
                                        Utils.show_SuccessDialog("操作成功!",ServerDetailSpecialActivity.this);
                                        et_alias.setText(et_alias.getText().toString().trim());
                                    }else if (status==0){
                                        Utils.makeToast("信息有误!",ServerDetailSpecialActivity.this);
                                    }else if (status==-1){
                                        Utils.makeToast("该记录不存在!",ServerDetailSpecialActivity.this);
                                    }else if (status==2){
                                        Utils.makeToast("操作失败!",ServerDetailSpecialActivity.this);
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
                if (descFocusFlag == 1) {
                    descFocusFlag = 0;
                    Log.d("tag","备注失去焦点");
                    if (et_desc.getVisibility()== View.VISIBLE){
                        Map<String,String> params = new HashMap<>();
                        params.put("server_id",serverDetail.get_server().getId());
                        params.put("uid", MyApp.getUid()+"");
                        params.put("desc",et_desc.getText().toString().trim());
                        params.put("userName",MyApp.getUserName());
                        params.put("password",MyApp.getPassWord());
                        NetUtils.getInstance().get(Constant.httpUrlAdmin+"descSave",ServerDetailSpecialActivity.this, params, new NetUtils.XCallBack() {
                            @Override
                            public void onResponse(String result) {
                                try {
                                    JSONObject data = new JSONObject(result);
                                    int status = data.getInt("status");
                                    if (status==1){
                                        Utils.show_SuccessDialog("操作成功!",ServerDetailSpecialActivity.this);
                                        et_desc.setText(et_desc.getText().toString().trim());
                                    }else if (status==0){
                                        Utils.makeToast("信息有误!",ServerDetailSpecialActivity.this);
                                    }else if (status==-1){
                                        Utils.makeToast("该记录不存在!",ServerDetailSpecialActivity.this);
                                    }else if (status==2){
                                        Utils.makeToast("操作失败!",ServerDetailSpecialActivity.this);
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
        }
        return tag;
    }

    /**
     * 生命周期onResume
     */
    @Override
    protected void onResume() {
        super.onResume();
        Map<String,String> params = new HashMap<>();
        params.put("id",server_number);
        params.put("uid", MyApp.getUid()+"");
        params.put("page",flag+"");
        Log.d("success",params.toString());
        params.put("userName",MyApp.getUserName());
        params.put("password",MyApp.getPassWord());
        NetUtils.getInstance().get(Constant.httpUrlAdmin + "fuWuQiXiangQing", ServerDetailSpecialActivity.this,
                params, new NetUtils.XCallBack() {


                    @Override
                    public void onResponse(String result) {

                        Gson gson = new Gson();
                        serverDetail = gson.fromJson(result, ServerDetail.class);


                        if (!serverDetail.get_cacti_img().equals("")) {
                            relative_img.setVisibility(View.VISIBLE);
                            x.image().bind(img_liuliangtu, serverDetail.get_cacti_img());
                        } else {
                            relative_img.setVisibility(View.GONE);
                        }

                        tv_serverNum.setText(serverDetail.get_server().getServer_number());

                        //专线数据
                        if (serverDetail.getIs_show_input_nickName()==1){
                            tv_alias.setVisibility(View.GONE);
                            et_alias.setVisibility(View.VISIBLE);
                            et_alias.setText(serverDetail.get_server().getServer_nickname());
                        }else {
                            tv_alias.setVisibility(View.VISIBLE);
                            tv_alias.setText(serverDetail.get_server().getServer_nickname());
                            et_alias.setVisibility(View.GONE);
                        }


                        if (!serverDetail.get_server().getSpecial_link_servers().equals("")){
                            String[] strArr = serverDetail.get_server().getSpecial_link_servers().split(",");
                            if (strArr.length>0){
                                tv_link_server_none.setVisibility(View.GONE);
                                List<String> dataList = new ArrayList<String>();
                                for (int i = 0; i < strArr.length; i++) {
                                    dataList.add(strArr[i]);
                                }
                                MyAdapterSpecial myAdapter = new MyAdapterSpecial(dataList);
                                listView_link_server.setAdapter(myAdapter);
                            }else {
                                tv_link_server_none.setText("无");
                                tv_link_server_none.setVisibility(View.VISIBLE);
                            }
                        }else {
                            tv_link_server_none.setText("无");
                            tv_link_server_none.setVisibility(View.VISIBLE);
                        }

                                tv_desc11.setText(serverDetail.get_server().getDesc());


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
                        //标签iP等
                        tv_lable.setText(serverDetail.get_server().getLable_ip());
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
                        } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 4
                                ||Integer.parseInt(serverDetail.get_server().getStatus()) == 5
                        ||Integer.parseInt(serverDetail.get_server().getStatus()) == 6
                        ||Integer.parseInt(serverDetail.get_server().getStatus()) == 7
                        ||Integer.parseInt(serverDetail.get_server().getStatus()) == 8){
                            tv_status.setTextColor(getResources().getColor(R.color.server_status_6));
                        }else {
                            tv_status.setTextColor(getResources().getColor(R.color.server_status_others));
                        }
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

                        DecimalFormat df = new DecimalFormat("###.####");



                        if (serverDetail.getIs_showYuanjia() == 1) {
                            int textColor = Color.GRAY;
                            String str = "￥"+df.format(serverDetail.getPeizhi_show_price_val())+" 原价￥"+df.format(serverDetail.getShow_original_price_val());
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(textColor);
                            int textSize = str.length();
                            SpannableStringBuilder style = new SpannableStringBuilder(str);
                            int firstIndex = str.indexOf(" ");
                            style.setSpan(redSpan, firstIndex,textSize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_peizhiPrice.setText(style);
                        } else {
                            tv_peizhiPrice.setText("￥"+df.format(serverDetail.getPeizhi_show_price_val()));
                        }



                        et_desc.setText(serverDetail.get_server().getDesc_user());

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
    }

    /**
     * 定义监听事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                if (hideInputMethod(ServerDetailSpecialActivity.this,v)){
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private ListViewForScrollView listView_link_server;
    private LinearLayout relative_img;
    private ImageView img_liuliangtu;
}
