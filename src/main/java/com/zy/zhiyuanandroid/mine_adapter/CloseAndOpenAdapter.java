/*
 * Lists server closure records, one row each, showing server number, IP, closure time, reopening
 * time and server room. Tapping the number sends the server number and the stored login
 * credentials to getServerType, then opens one of two detail screens depending on the returned
 * type. A header tap expands or collapses a detail block, and the expanded flag is kept in the
 * record so getView redraws the row the same way. Rows are inflated fresh on each call and read
 * the caller's list by reference.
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
import com.zy.zhiyuanandroid.bean.CloseAndOpen;
import com.zy.zhiyuanandroid.console_activity.ServerDetailActivity;
import com.zy.zhiyuanandroid.console_activity.ServerDetailSpecialActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CloseAndOpenAdapter extends BaseAdapter {
    private Context context;
    private List<CloseAndOpen.ListBean> listList;
    public CloseAndOpenAdapter(Context context,List<CloseAndOpen.ListBean> listList){
        this.context=context;
        this.listList=listList;
    }
    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView shows nothing until data is supplied.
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
        // Each call inflates a new row, so the click listeners below are bound to this position
        // only.
        View view = LayoutInflater.from(context).inflate(R.layout.item_close_and_openlist,null);
        TextView tv_order_num = (TextView) view.findViewById(R.id.tv_order_num);
        TextView tv_ip = (TextView) view.findViewById(R.id.tv_ip);
        TextView tv_close_time = (TextView) view.findViewById(R.id.tv_close_time);
        TextView tv_open_time = (TextView) view.findViewById(R.id.tv_open_time);
        TextView tv_server_room = (TextView) view.findViewById(R.id.tv_server_room);

        tv_order_num.setText(listList.get(position).getServer_number());
        tv_ip.setText(listList.get(position).getIp());
        tv_close_time.setText(listList.get(position).getClosure_time_val());
        tv_open_time.setText(listList.get(position).getClosure_open_time_val());
        tv_server_room.setText(listList.get(position).getServerroom_val());

        final ImageView img_bottom = (ImageView) view.findViewById(R.id.img_bottom);
        final ImageView img_right = (ImageView) view.findViewById(R.id.img_right);
        final LinearLayout linear_detail_msg = (LinearLayout) view.findViewById(R.id.linear_detail_msg);

        // asks the server for the server type and opens the matching detail screen
        tv_order_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap sends three parameters: the record's server number as id, plus the
                // user name and password held by MyApp.
                Map<String,String> map_type = new HashMap<>();
                map_type.put("id",listList.get(position).getServer_number());
                map_type.put("userName", MyApp.getMyApp().getUserName());
                map_type.put("password", MyApp.getMyApp().getPassWord());
                // The request returns through the callback. Only onResponse acts on it, and onFail
                // is empty, so a failed request changes nothing on screen.
                NetUtils.getInstance().get(Constant.httpUrlAdmin + "getServerType",context,map_type,new NetUtils.XCallBack() {
                    @Override
                    public void onResponse(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Only status 1 leads anywhere. Any other status leaves the screen as
                            // it is and shows no message.
                            if(jsonObject.getInt("status")==1){//获取成功
                                // type is compared as a string. "1" opens ServerDetailActivity and
                                // any other string opens ServerDetailSpecialActivity. Both screens
                                // receive the server number under the extra key id.
                                if(jsonObject.getString("type").equals("1")){
                                    String id = listList.get(position).getServer_number();
                                    Intent intent = new Intent(context, ServerDetailActivity.class);
                                    intent.putExtra("id",id);
                                    context.startActivity(intent);
                                }else{
                                    String id = listList.get(position).getServer_number();
                                    Intent intent = new Intent(context, ServerDetailSpecialActivity.class);
                                    intent.putExtra("id",id);
                                    context.startActivity(intent);
                                }
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or one missing status or type, throws here
                            // and is only logged, so no screen opens.
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFail(String result) {
                    }
                });
            }
        });


        // Uses the same rule as the header listener below: 1 means expanded, and any other value
        // means collapsed.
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

                    // Flipping the flag in the record keeps later getView calls for this position
                    // in step with the user's last tap.
                    listList.get(position).setIs_show(0);
                }else{
                    img_bottom.setVisibility(View.VISIBLE);
                    img_right.setVisibility(View.GONE);
                    linear_detail_msg.setVisibility(View.VISIBLE);

                    listList.get(position).setIs_show(1);
                }
            }
        });
        return view;
    }
}
