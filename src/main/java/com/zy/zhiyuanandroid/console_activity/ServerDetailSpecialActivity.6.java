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

public class ServerDetailSpecialActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Starting empty means each adapter reports 0 rows before any data arrives. The adapters read
     * these lists directly, so any change must be followed by notifyDataSetChanged.
     */
    private List<ServerDetail.ListWorkorderBean> list = new ArrayList<>();
    private List<ServerDetail.IpsValBean> ipLists = new ArrayList<>();
    private List<ServerDetail.WorkFeaturesValBean> configLists = new ArrayList<>();

    /**
     * Shows one row per IP, with the text and colour of its closure status.
     */
    class MyIpAdapter extends BaseAdapter {

        @Override
        public int getCount()
        {
            return ipLists.size();
        }

        @Override
        public Object getItem(int position)
        {
            return ipLists.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // Ids are just positions, so they change whenever the list is reordered or shrunk.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View view;
            if (convertView != null) {
                view = convertView;
            } else {
                view = LayoutInflater.from(ServerDetailSpecialActivity.this).inflate(R.layout.item_serverdetail_ips, null);
            }
            // A recycled row still shows the previous item, so every field below is rewritten on
            // each call.
            TextView tv_ip = (TextView) view.findViewById(R.id.tv_ip);
            TextView tv_ip_status = (TextView) view.findViewById(R.id.tv_ip_status);
            tv_ip.setText(ipLists.get(position).getIp_val());
            tv_ip_status.setText(ipLists.get(position).getIp_status_closure_val());
            // Status text colour depends on the closure status code
            if (ipLists.get(position).getStatus_closure().equals("1")) {
                tv_ip_status.setTextColor(getResources().getColor(R.color.ip_status_1));
            } else if (ipLists.get(position).getStatus_closure().equals("2")) {
                tv_ip_status.setTextColor(getResources().getColor(R.color.ip_status_2));
            } else {
                // This branch also clears a colour left on a recycled row, so codes other than "1"
                // and "2" never keep an earlier colour.
                tv_ip_status.setTextColor(getResources().getColor(R.color.ip_status_other));
            }
            return view;

        }
    }

    class MyConfigAdapter extends BaseAdapter {

        @Override
        public int getCount()
        {
            return configLists.size();
        }

        @Override
        public Object getItem(int position)
        {
            return configLists.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View view;
            if (convertView != null) {
                view = convertView;
            } else {
                // Config rows reuse the data-disk row layout and fill only its tv_data text.
                view = LayoutInflater.from(ServerDetailSpecialActivity.this).inflate(R.layout.item_datadisk, null);
            }
            TextView tv_data = (TextView) view.findViewById(R.id.tv_data);
            tv_data.setText(configLists.get(position).getWork_feature());
            return view;

        }

    }

    class MyAdapterSpecial extends BaseAdapter {
        /**
         * This field hides the activity's work-order list, so this adapter reads only the list
         * given to its constructor.
         */
        private List<String> list;

        public MyAdapterSpecial(List<String> list) {
            this.list = list;
        }

        @Override
        public int getCount()
        {
            return list.size();
        }

        @Override
        public Object getItem(int position)
        {
            return list.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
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
