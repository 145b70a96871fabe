/*
 * Shows the user's orders, one row each, with order number, server room, CPU, RAM, disk, a colored
 * status, creation date and price. The status string is parsed to an int, turned into display text
 * by Utils.getOrderStatus, and mapped to one of six colors or a fallback color. A header tap
 * expands or collapses the detail block and stores the flag on the record. A separate detail link
 * opens the order detail screen with the order number. The caller's list is read by reference on
 * every getView.
 */
package com.zy.zhiyuanandroid.mine_adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.Utils;
import com.zy.zhiyuanandroid.bean.OrderList;
import com.zy.zhiyuanandroid.mine_activity.OrderDetailActivity;

import java.util.List;

public class OrderList_Adapter extends BaseAdapter {
    private Context context;
    private List<OrderList.DataBean> listList;
    public OrderList_Adapter(Context context,List<OrderList.DataBean> listList){
        this.context=context;
        this.listList=listList;
    }
    @Override
    public int getCount() {
        // A null list counts as zero rows.
        int count = 0;
        if(listList != null){
            count = listList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return listList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so each row's listeners capture only this position.
        View view = LayoutInflater.from(context).inflate(R.layout.item_orderlist,null);
        TextView tv_order_num = (TextView) view.findViewById(R.id.tv_order_num);
        TextView tv_serverroom = (TextView) view.findViewById(R.id.tv_serverroom);
        TextView tv_cpu = (TextView) view.findViewById(R.id.tv_cpu);
        TextView tv_ram = (TextView) view.findViewById(R.id.tv_ram);
        TextView tv_system_disk = (TextView) view.findViewById(R.id.tv_system_disk);
        TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
        TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);

        tv_order_num.setText(listList.get(position).getOrder_number());
        tv_serverroom.setText(listList.get(position).getServerRoom_name());
        tv_cpu.setText(listList.get(position).getCpu_name());
        tv_ram.setText(listList.get(position).getRam_name());
        tv_system_disk.setText(listList.get(position).getDisk_name());
        // The status arrives as a string and is parsed with Integer.parseInt here and again in
        // each branch below. A non-numeric value throws NumberFormatException and the row cannot
        // be built.
        tv_status.setText(Utils.getOrderStatus(Integer.parseInt(listList.get(position).getStatus())));
        // Statuses 1 to 6 each have their own color resource. For example, "3" parses to 3 and
        // picks order_status_3, while 0, 7 or any negative value falls through to
        // order_status_others.
        if(Integer.parseInt(listList.get(position).getStatus())==1){
            tv_status.setTextColor(context.getResources().getColor(R.color.order_status_1));
        }else if(Integer.parseInt(listList.get(position).getStatus())==2){
            tv_status.setTextColor(context.getResources().getColor(R.color.order_status_2));
        }else if(Integer.parseInt(listList.get(position).getStatus())==3){
            tv_status.setTextColor(context.getResources().getColor(R.color.order_status_3));
        }else if(Integer.parseInt(listList.get(position).getStatus())==4){
            tv_status.setTextColor(context.getResources().getColor(R.color.order_status_4));
        }else if(Integer.parseInt(listList.get(position).getStatus())==5){
            tv_status.setTextColor(context.getResources().getColor(R.color.order_status_5));
        }else if(Integer.parseInt(listList.get(position).getStatus())==6){
            tv_status.setTextColor(context.getResources().getColor(R.color.order_status_6));
        }else{
            tv_status.setTextColor(context.getResources().getColor(R.color.order_status_others));
        }
        tv_date.setText(listList.get(position).getCreate_time_format());
        // The formatted total is shown after the currency sign only when is_show_price is exactly
        // 1. Any other value shows a zero amount rather than leaving the field blank.
        if(listList.get(position).getIs_show_price() == 1){
            tv_price.setText("￥"+listList.get(position).getPrice_total_format());
        }else{
            tv_price.setText("￥0");
        }


        TextView tv_detail = (TextView) view.findViewById(R.id.tv_detail);

        final ImageView img_bottom = (ImageView) view.findViewById(R.id.img_bottom);
        final ImageView img_right = (ImageView) view.findViewById(R.id.img_right);
        final LinearLayout linear_detail_msg = (LinearLayout) view.findViewById(R.id.linear_detail_msg);
        // Only 1 draws the row expanded; every other value draws it collapsed with the
        // right-pointing icon.
        if (listList.get(position).getIs_show()==1){
            img_bottom.setVisibility(View.VISIBLE);
            img_right.setVisibility(View.GONE);
            linear_detail_msg.setVisibility(View.VISIBLE);
        }else{
            img_bottom.setVisibility(View.GONE);
            img_right.setVisibility(View.VISIBLE);
            linear_detail_msg.setVisibility(View.GONE);
        }
        RelativeLayout relative_num_top = (RelativeLayout) view.findViewById(R.id.relative_num_top);
        relative_num_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listList.get(position).getIs_show()==1){
                    img_bottom.setVisibility(View.GONE);
                    img_right.setVisibility(View.VISIBLE);
                    linear_detail_msg.setVisibility(View.GONE);

                    listList.get(position).setIs_show(0);
                }else{
                    img_bottom.setVisibility(View.VISIBLE);
                    img_right.setVisibility(View.GONE);
                    linear_detail_msg.setVisibility(View.VISIBLE);

                    // The flag is written back to the record so later getView calls for this
                    // position redraw the same state.
                    listList.get(position).setIs_show(1);
                }
            }
        });

        // The detail link reads the order number from the list at tap time and passes only that,
        // under the extra key order_number.
        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String order_number = listList.get(position).getOrder_number();
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("order_number",order_number);
                context.startActivity(intent);
            }
        });

        return view;
    }
}
