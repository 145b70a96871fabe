/*
 * Shows account income and expense records, one row each: type number, money type, amount,
 * balance, payment type, description, operator and time, plus a variable list of IP labels built
 * in code. The number field acts as a link whose target depends on its first character. Server
 * numbers first ask getServerType which detail screen to use, while other numbers open an order or
 * work order screen directly. A header tap expands or collapses the detail block, and the flag is
 * stored on the record so rebuilt rows match. The caller's list is held by reference and read
 * fresh on every getView.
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
import com.zy.zhiyuanandroid.bean.InAndOutList;
import com.zy.zhiyuanandroid.console_activity.ServerDetailActivity;
import com.zy.zhiyuanandroid.console_activity.ServerDetailSpecialActivity;
import com.zy.zhiyuanandroid.mine_activity.OrderDetailActivity;
import com.zy.zhiyuanandroid.mine_activity.WorkorderDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InAndOutListAdapter extends BaseAdapter {
    private Context context;
    private List<InAndOutList.ListBean> listList;
    public InAndOutListAdapter(Context context,List<InAndOutList.ListBean> listList){
        this.context=context;
        this.listList=listList;
    }
    @Override
    public int getCount() {
        // A null list counts as zero rows instead of failing.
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
        // Because the row is inflated anew on every call, the labels added below go into a newly
        // created linear_lable and never pile up on labels from an earlier call.
        View view = LayoutInflater.from(context).inflate(R.layout.item_in_and_out,null);
        TextView tv_order_num = (TextView) view.findViewById(R.id.tv_order_num);
        TextView tv_money_type = (TextView) view.findViewById(R.id.tv_money_type);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        TextView tv_balance = (TextView) view.findViewById(R.id.tv_balance);
        TextView tv_pay_type = (TextView) view.findViewById(R.id.tv_pay_type);
        TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        TextView tv_operater = (TextView) view.findViewById(R.id.tv_operater);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        LinearLayout linear_lable = (LinearLayout) view.findViewById(R.id.linear_lable);

        tv_order_num.setText(listList.get(position).getType_number());
        tv_money_type.setText(listList.get(position).getMoneyType());
        tv_price.setText(listList.get(position).getPrice_val());
        tv_balance.setText(listList.get(position).getBalance_val());
        tv_pay_type.setText(listList.get(position).getPay_type_val());
        tv_desc.setText(listList.get(position).getDesc());
        tv_operater.setText(listList.get(position).getOperator_val());
        tv_time.setText(listList.get(position).getOperator_time_val());

        // One TextView is created per label. With three labels, indexes 1 and 2 get 5 pixels of
        // top padding and index 0 gets none, so spacing appears only between labels. An empty
        // label list adds nothing.
        for(int i = 0;i<listList.get(position).getLable_ips_val().size();i++){
            TextView textView = new TextView(context);
            textView.setTextColor(context.getResources().getColor(R.color.text_color));
            textView.setTextSize(14);
            textView.setText(listList.get(position).getLable_ips_val().get(i).getLable());
            if(i!=0){
                textView.setPadding(0,5,0,0);
            }
            linear_lable.addView(textView);

        }
        // the first letter of the number tells the kind of record: "s" server, "d" order, otherwise work order
        tv_order_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is captured once in a final local, so the response callback opens the
                // number that was tapped without reading the list again.
                final String typeNum = listList.get(position).getType_number();
                // Matching uses the exact first character and is case-sensitive, so a number
                // starting with "S" falls through to the work order screen. An empty number throws
                // here before any branch runs.
                String type = typeNum.substring(0,1);
                if(type.equals("s")){
                    // These are the same request parameters as the closure list: the tapped number
                    // as id, plus the user name and password held by MyApp.
                    Map<String,String> map_type = new HashMap<>();
                    map_type.put("id",typeNum);
                    map_type.put("userName", MyApp.getMyApp().getUserName());
                    map_type.put("password", MyApp.getMyApp().getPassWord());
                    NetUtils.getInstance().get(Constant.httpUrlAdmin + "getServerType",context,map_type,new NetUtils.XCallBack() {
                        @Override
                        public void onResponse(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Only status 1 opens a screen. Other statuses, onFail and
                                // unparsable bodies all leave the screen unchanged.
                                if(jsonObject.getInt("status")==1){//获取成功
                                    // A type string of "1" opens ServerDetailActivity, and any
                                    // other value opens ServerDetailSpecialActivity. Both receive
                                    // the number under the extra key id.
                                    if(jsonObject.getString("type").equals("1")){

                                        Intent intent = new Intent(context, ServerDetailActivity.class);
                                        intent.putExtra("id",typeNum);
                                        context.startActivity(intent);
                                    }else{

                                        Intent intent = new Intent(context, ServerDetailSpecialActivity.class);
                                        intent.putExtra("id",typeNum);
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

                }else if(type.equals("d")){
                    // The order screen takes the number under order_number, while the work order
                    // screen below takes the same number under order_id.
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("order_number",typeNum);
                    context.startActivity(intent);
                }else{
                    Intent intent = new Intent(context, WorkorderDetailActivity.class);
                    intent.putExtra("order_id",typeNum);
                    context.startActivity(intent);
                }
            }
        });

        final ImageView img_bottom = (ImageView) view.findViewById(R.id.img_bottom);
        final ImageView img_right = (ImageView) view.findViewById(R.id.img_right);
        final LinearLayout linear_detail_msg = (LinearLayout) view.findViewById(R.id.linear_detail_msg);
        // Only 1 draws the row expanded, with the down icon and the detail block showing. Every
        // other value collapses it.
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

                    // Writing the flag back to the record lets getView restore this row's state
                    // when it is rebuilt.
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
