/*
 * Turns a list of Activities.ListBean rows into item_activity views for a list widget. The widget
 * sizes itself with getCount and calls getView for each visible position. getView reads that row's
 * bean, fills seven text views, and picks a status label, colours and visibilities from the row's
 * count-down value and status string.
 */
package com.zy.zhiyuanandroid.activity_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.bean.Activities;

import java.util.List;

public class ActivitiesAdapter extends BaseAdapter{
    private Context context;
    /**
     * Held by reference; getItem and getView index it directly, so positions must stay below
     * getCount.
     */
    private List<Activities.ListBean> list;
    public ActivitiesAdapter(Context context,List<Activities.ListBean> list){
        super();
        this.context=context;
        this.list=list;
    }
    /**
     * Reporting 0 for a null list means the widget asks for no row views at all.
     */
    @Override
    public int getCount() {
        return list!=null?list.size():0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * The position doubles as the id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // Reuses a recycled row instead of inflating item_activity again.
        if(convertView!=null){
            view=convertView;
        }else{
            view = LayoutInflater.from(context).inflate(R.layout.item_activity,null);
        }
        TextView tv_cpu=(TextView)view.findViewById(R.id.tv_cpu);
        TextView tv_server_room=(TextView)view.findViewById(R.id.tv_server_room);
        TextView tv_max_count=(TextView)view.findViewById(R.id.tv_max_count);
        TextView tv_title=(TextView)view.findViewById(R.id.tv_title);
        TextView tv_time_between=(TextView)view.findViewById(R.id.tv_time_between);
        TextView tv_status=(TextView)view.findViewById(R.id.tv_status);
        TextView tv_detail=(TextView)view.findViewById(R.id.tv_detail);
        // Value 2 means in progress, with detail and time range shown; value 1 below means about
        // to start, with detail hidden.
        if(list.get(position).getIs_count_down_time()==2){
            tv_status.setText("进行中");
            tv_status.setBackgroundResource(R.drawable.activity_status_shape);
            tv_status.setTextColor(context.getResources().getColor(R.color.jinxingzhong));
            tv_detail.setVisibility(View.VISIBLE);
            tv_time_between.setVisibility(View.VISIBLE);
        }
        if (list.get(position).getIs_count_down_time()==1){
            tv_status.setText("即将开始");
            tv_status.setBackgroundResource(R.drawable.jijiangkaishi_shape);
            tv_status.setTextColor(context.getResources().getColor(R.color.jijiangkaishi));
            tv_detail.setVisibility(View.GONE);
            tv_time_between.setVisibility(View.VISIBLE);
        }
        // Checked last so it wins: a row with count-down 2 and status "0" ends up labelled as
        // ended, with detail and time range hidden.
        if(list.get(position).getStatus().equals("0")){
            tv_status.setText("已结束");
            tv_status.setTextColor(context.getResources().getColor(R.color.main_bottom_no_selected));
            tv_status.setBackgroundResource(R.drawable.yijieshu_shape);
            tv_detail.setVisibility(View.GONE);
            tv_time_between.setVisibility(View.GONE);
        }
        // These texts are filled for every status, even when the time view is hidden.
        tv_title.setText(list.get(position).getTitle());
        tv_cpu.setText(list.get(position).getCpu_val());
        tv_server_room.setText(list.get(position).getServerroom_name_val());
        tv_max_count.setText(list.get(position).getMax_count());
        tv_time_between.setText(list.get(position).getTime_between());
        return view;
    }
}
