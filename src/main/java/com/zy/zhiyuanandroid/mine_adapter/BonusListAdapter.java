/*
 * Feeds a ListView with one row per bonus record, inflating a new item layout on every getView
 * call and filling six text fields from the record at that position. Each row has a header that
 * expands or collapses a detail block. The expanded flag lives in the record itself (is_show), so
 * a row rebuilt after scrolling is drawn in the state the user last chose. The list is held by
 * reference, so the caller owns its contents and must call notifyDataSetChanged after changing
 * them.
 */
package com.zy.zhiyuanandroid.mine_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.bean.BonusList;

import java.util.ArrayList;
import java.util.List;

public class BonusListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts as an empty list, but the constructor always overwrites it, so the row listeners read
     * and change the caller's own list.
     */
    private List<BonusList.ListBean> listList = new ArrayList<BonusList.ListBean>();
    public BonusListAdapter(Context context,List<BonusList.ListBean> listList){
        this.context=context;
        this.listList=listList;
    }
    @Override
    public int getCount() {
        return listList.size();
    }

    @Override
    public Object getItem(int position) {
        return listList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids follow list order rather than identifying a
        // record.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not used, so the listeners
        // attached below always belong to this row and this position.
        View view = LayoutInflater.from(context).inflate(R.layout.item_bonuslist, null);
        TextView tv_bonus = (TextView) view.findViewById(R.id.tv_bonus);
        TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
        TextView tv_orderNumber = (TextView) view.findViewById(R.id.tv_orderNumber);
        TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        TextView tv_user = (TextView) view.findViewById(R.id.tv_user);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);

        // The points value is appended after a fixed label, while the other fields are set exactly
        // as the record getters return them.
        tv_bonus.setText("积分 : "+listList.get(position).getBalance_reward_val());
        tv_money.setText(listList.get(position).getBalance_val());
        tv_orderNumber.setText(listList.get(position).getType_number_val());
        tv_desc.setText(listList.get(position).getDesc());
        tv_user.setText(listList.get(position).getUser_val());
        tv_time.setText(listList.get(position).getTime_val());

        final ImageView img_bottom = (ImageView) view.findViewById(R.id.img_bottom);
        final ImageView img_right = (ImageView) view.findViewById(R.id.img_right);
        final LinearLayout linear_detail_msg = (LinearLayout) view.findViewById(R.id.linear_detail_msg);
        // Only the value 1 means expanded; any other value, including 0, draws the row collapsed
        // with the right-pointing icon.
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
        // toggles the detail section and remembers the state in the item
        relative_num_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listList.get(position).getIs_show()==1){
                    img_bottom.setVisibility(View.GONE);
                    img_right.setVisibility(View.VISIBLE);
                    linear_detail_msg.setVisibility(View.GONE);

                    // The views are changed directly, so this row updates at once without
                    // notifyDataSetChanged.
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
