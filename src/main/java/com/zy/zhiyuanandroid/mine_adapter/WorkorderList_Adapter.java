/*
 * Binds each work-order entry to a list row showing its number, server, room, IP, issue, types,
 * creation time, status and unread-message badge, and wires up the row's taps. Each row has an
 * expandable detail section. Its open or closed state is stored in the entry's is_show field, so
 * the state survives rows being rebuilt and is read back on every bind. Tapping the server number
 * asks the getServerType endpoint which server detail screen to open. Tapping the row header
 * toggles the detail section, and tapping the detail link opens the work-order detail screen with
 * the order number and status.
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

import com.zy.zhiyuanandroid.Constant;
import com.zy.zhiyuanandroid.MyApp;
import com.zy.zhiyuanandroid.NetUtils;
import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.Utils;
import com.zy.zhiyuanandroid.bean.WorkOrderList;
import com.zy.zhiyuanandroid.console_activity.ServerDetailActivity;
import com.zy.zhiyuanandroid.console_activity.ServerDetailSpecialActivity;
import com.zy.zhiyuanandroid.mine_activity.WorkorderDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkorderList_Adapter extends BaseAdapter {

    private Context context;
    /**
     * Backing list, held by reference; toggling a row writes is_show back into these entries, so
     * the caller's list sees the change.
     */
    private List<WorkOrderList.DataBean> listList;

    public WorkorderList_Adapter(Context context, List<WorkOrderList.DataBean> listList) {
        this.context = context;
        this.listList = listList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows and never calls getView or
        // getItem for it.
        int count = 0;
        if (listList != null) {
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
        // The position itself is the id, so ids only stay tied to an entry while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not used, so each bind starts
        // from the layout's default visibility and gets new listeners.
        View view = LayoutInflater.from(context).inflate(R.layout.item_workorder_list, null);
        TextView tv_order_num = (TextView) view.findViewById(R.id.tv_order_num);
        TextView tv_servernum = (TextView) view.findViewById(R.id.tv_servernum);
        TextView tv_serverroom = (TextView) view.findViewById(R.id.tv_serverroom);
        TextView tv_lable_ip = (TextView) view.findViewById(R.id.tv_lable_ip);
        TextView tv_question_title = (TextView) view.findViewById(R.id.tv_question_title);
        TextView tv_question_type = (TextView) view.findViewById(R.id.tv_question_type);
        TextView tv_workorder_type = (TextView) view.findViewById(R.id.tv_workorder_type);
        TextView tv_create_time = (TextView) view.findViewById(R.id.tv_create_time);
        TextView tv_status = (TextView) view.findViewById(R.id.tv_status);

        RelativeLayout layout =  (RelativeLayout) view.findViewById(R.id.relative_msg);
        TextView tv_noread_count = (TextView) view.findViewById(R.id.tv_noread_count);

        // The badge shows only for a nonzero unread count and caps its text: 5 becomes "(5)" and
        // 150 becomes "(99+)". A count of zero uses GONE so the badge takes no space.
        if (listList.get(position).getNo_read_count() != 0){
            //有未读消息
            tv_noread_count.setVisibility(View.VISIBLE);
            if (listList.get(position).getNo_read_count() > 99){
                tv_noread_count.setText("(99+)");
            }else{
                tv_noread_count.setText("(" + listList.get(position).getNo_read_count() + ")");
            }
        }else{
            //无未读消息
            tv_noread_count.setVisibility(View.GONE);
        }


        tv_order_num.setText(listList.get(position).getWork_number());
        tv_servernum.setText(listList.get(position).getServer_number());
        tv_serverroom.setText(listList.get(position).getServerroom_name());
        tv_lable_ip.setText(listList.get(position).getLable_ip());
        tv_question_title.setText(listList.get(position).getIssue_name());
        tv_question_type.setText(listList.get(position).getQuestion_type_val());
        tv_workorder_type.setText(listList.get(position).getWorkType());
        tv_create_time.setText(listList.get(position).getCreate_time_val());

        // Status arrives as a string and is parsed to int for both the label lookup and the colour
        // choice; a non-numeric value throws NumberFormatException here. For example, "0" uses
        // workOrder_status_0, "2" uses workOrder_status_2, and "1" or any other number uses
        // workOrder_status_others.
        tv_status.setText(Utils.get_work_status(Integer.parseInt(listList.get(position).getStatus())));
        if (Integer.parseInt(listList.get(position).getStatus()) == 0){
            tv_status.setTextColor(context.getResources().getColor(R.color.workOrder_status_0));
        }else if (Integer.parseInt(listList.get(position).getStatus()) == 2){
            tv_status.setTextColor(context.getResources().getColor(R.color.workOrder_status_2));
        }else{
            tv_status.setTextColor(context.getResources().getColor(R.color.workOrder_status_others));
        }

        TextView tv_detail = (TextView) view.findViewById(R.id.tv_detail);

        final ImageView img_bottom = (ImageView) view.findViewById(R.id.img_bottom);
        final ImageView img_right =  (ImageView) view.findViewById(R.id.img_right);
        final LinearLayout linear_detail_msg = (LinearLayout) view.findViewById(R.id.linear_detail_msg);

        // Restores the expanded or collapsed look from the stored flag: 1 shows the down arrow and
        // the detail block, and any other value shows the right arrow and hides the block.
        if (listList.get(position).getIs_show() == 1){
            img_bottom.setVisibility(View.VISIBLE);
            img_right.setVisibility(View.GONE);
            linear_detail_msg.setVisibility(View.VISIBLE);
        }else{
            img_bottom.setVisibility(View.GONE);
            img_right.setVisibility(View.VISIBLE);
            linear_detail_msg.setVisibility(View.GONE);
        }

        tv_servernum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The query sends the server number as id, plus the user name and password held by
                // MyApp; the response decides which detail screen opens.
                Map<String,String> map_type = new HashMap<>();
                map_type.put("id",listList.get(position).getServer_number());
                map_type.put("userName", MyApp.getMyApp().getUserName());
                map_type.put("password",MyApp.getMyApp().getPassWord());
                NetUtils.getInstance().get(Constant.httpUrlAdmin + "getServerType",
                        context,
                        map_type,
                        new NetUtils.XCallBack() {
                            @Override
                            public void onResponse(String result) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    int status = jsonObject.getInt("status");
                                    // Only status 1 leads anywhere: type "1" opens
                                    // ServerDetailActivity and any other type opens
                                    // ServerDetailSpecialActivity, both given the server number as
                                    // "id". Any other status, a failed request or malformed JSON
                                    // leaves the user on the list, and parse errors are only
                                    // printed.
                                    if (status == 1) {
                                        String type = jsonObject.getString("type");
                                        if (type.equals("1")) {
                                            // position was captured when the row was bound, so the
                                            // entry is read again from the list at the moment the
                                            // response arrives.
                                            String id = listList.get(position).getServer_number();
                                            Intent intent = new Intent(context, ServerDetailActivity.class);
                                            intent.putExtra("id", id);
                                            context.startActivity(intent);
                                        } else {
                                            String id = listList.get(position).getServer_number();
                                            Intent intent = new Intent(context, ServerDetailSpecialActivity.class);
                                            intent.putExtra("id", id);
                                            context.startActivity(intent);
                                        }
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
        });


        RelativeLayout relative_num_top = (RelativeLayout) view.findViewById(R.id.relative_num_top);
        relative_num_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle changes both the visible widgets and the stored is_show flag.
                // Updating the flag is what keeps the section in the same state when the row is
                // rebuilt after scrolling.
                if (listList.get(position).getIs_show() == 1){
                    //此时为打开状态，需要关闭
                    img_bottom.setVisibility(View.GONE);
                    img_right.setVisibility(View.VISIBLE);
                    linear_detail_msg.setVisibility(View.GONE);
                    listList.get(position).setIs_show(0);
                }else{
                    //此时为关闭状态，需要打开
                    img_bottom.setVisibility(View.VISIBLE);
                    img_right.setVisibility(View.GONE);
                    linear_detail_msg.setVisibility(View.VISIBLE);
                    listList.get(position).setIs_show(1);
                }
            }
        });

        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The work number goes to the detail screen as "order_id", and the raw status
                // string as "status".
                String id = listList.get(position).getWork_number();
                Intent intent = new Intent(context, WorkorderDetailActivity.class);
                intent.putExtra("status",listList.get(position).getStatus());
                intent.putExtra("order_id",id);
                context.startActivity(intent);
            }
        });

        return view;
    }
}
