/*
 * Binds a list of work order beans into rows showing number, work number, status, title, type and
 * creation time. Each bean's is_show flag decides whether its row's extra panel is shown. Tapping
 * a row resets the flag on every bean, sets it on the tapped one only if its panel was hidden,
 * then redraws, so at most one panel stays open after a tap. The flags are changed on the list
 * passed in, not on a copy.
 */
package com.zy.zhiyuanandroid.console_adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.Utils;
import com.zy.zhiyuanandroid.bean.ServerDetail;
import com.zy.zhiyuanandroid.mine_activity.WorkorderDetailActivity;

import java.util.List;

public class ServerDetail_WorkOrderAdapter extends BaseAdapter {


    private Context context;
    private List<ServerDetail.ListWorkorderBean> listList;

    public ServerDetail_WorkOrderAdapter(Context context, List<ServerDetail.ListWorkorderBean> listList){
        this.context = context;
        this.listList = listList;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows instead of failing.
        int count = 0;
        if (listList != null) {
            count = listList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // No bounds check, so callers must pass a position below getCount.
        return listList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView( final int position, View convertView, ViewGroup parent) {
        View view = null;
        // A recycled row is reused, which is why every field and visibility below is set again for
        // the current item.
        if (convertView != null) {
            view = convertView;
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_server_detail_workordermsg,null);
        }

        TextView tv_num = view.findViewById(R.id.tv_num);
        TextView tv_workorder_num = view.findViewById(R.id.tv_workorder_num);
        TextView tv_workorder_status = view.findViewById(R.id.tv_workorder_status);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView workorder_type = view.findViewById(R.id.workorder_type);
        TextView tv_create_time = view.findViewById(R.id.tv_create_time);
        final TextView tv_detail = view.findViewById(R.id.tv_detail);
        final TextView tv_line = view.findViewById(R.id.tv_line);
        TextView tv_line_bottom = view.findViewById(R.id.tv_line_bottom);
        RelativeLayout relative_show = view.findViewById(R.id.relative_show);
        final RelativeLayout relative_workorder = view.findViewById(R.id.relative_workorder);


        tv_num.setText(""+listList.get(position).getNum());
        tv_workorder_num.setText(listList.get(position).getWork_number());
        // The status string is parsed as an int, so a non-numeric value throws; status 0 gets its
        // own colour and any other value, such as 3, shares the second colour.
        tv_workorder_status.setText(Utils.get_work_status(Integer.parseInt(listList.get(position).getStatus())));
        if (Integer.parseInt(listList.get(position).getStatus()) == 0) {
            tv_workorder_status.setTextColor(context.getResources().getColor(R.color.workOrder_status_0));
        } else {
            tv_workorder_status.setTextColor(context.getResources().getColor(R.color.workOrder_status_others));
        }

        tv_title.setText(listList.get(position).getIssue_name());
        workorder_type.setText(listList.get(position).getType_val());
        tv_create_time.setText(listList.get(position).getCreate_time_val());


        // Both branches set both views because a recycled row keeps its old visibility; the
        // divider is hidden while the panel is open.
        if (listList.get(position).getIs_show() == 1) {
            relative_workorder.setVisibility(View.VISIBLE);
            tv_line.setVisibility(View.INVISIBLE);
        } else {
            relative_workorder.setVisibility(View.GONE);
            tv_line.setVisibility(View.VISIBLE);
        }


        //任何地方点击都可以展开工单
        relative_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel's visibility reflects is_show from binding, so tapping an open row
                // clears every flag and collapses it.
                if (relative_workorder.getVisibility() == View.GONE) {
                    for (int i = 0; i < listList.size(); i++) {
                        listList.get(i).setIs_show(0);
                    }
                    listList.get(position).setIs_show(1);
                } else {
                    for (int i = 0; i < listList.size(); i++) {
                        listList.get(i).setIs_show(0);
                    }
                }
                // Redraws all rows so the previously open row closes too.
                notifyDataSetChanged();
            }
        });

        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转工单详情
                String order_id = listList.get(position).getWork_number();
                Intent intent = new Intent(context, WorkorderDetailActivity.class);
                // The work number, not a separate id, is sent under the order_id key.
                intent.putExtra("order_id",order_id);
                context.startActivity(intent);
            }
        });


        return view;
    }


}
