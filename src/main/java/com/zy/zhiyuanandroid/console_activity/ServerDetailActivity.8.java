package com.zy.zhiyuanandroid.console_activity;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.bean.ServerDetail;
import java.util.ArrayList;
import java.util.List;

/**
 * Each adapter reads its list field at call time. After changing a list, the adapter must be told
 * with notifyDataSetChanged.
 */
public class ServerDetailActivity extends AppCompatActivity implements View.OnClickListener {


    private List<ServerDetail.IpsValBean> ipLists = new ArrayList<>();//存储IP的信息
    private List<ServerDetail.DataDisksValBean> dataDiskLists=new ArrayList<>();//存储磁盘的信息
    private List<ServerDetail.WorkFeaturesValBean> configLists=new ArrayList<>();

    private List<ServerDetail.PeizhiDataDisksBean> wait_change_dataDiskList=new ArrayList<>();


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
            View view=null;
            if(convertView!=null){
                view=convertView;
            }else{
                view=LayoutInflater.from(ServerDetailActivity.this).inflate(R.layout.item_datadisk,null);
            }
            TextView tv_data=(TextView)view.findViewById(R.id.tv_data);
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
