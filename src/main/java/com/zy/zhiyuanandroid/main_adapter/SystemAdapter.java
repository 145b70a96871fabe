/*
 * Feeds system options to a spinner, one row each, labelled with the option's name.
 */
package com.zy.zhiyuanandroid.main_adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.bean.AllServerRoom;

import java.util.List;

/** One spiner_item_layout row per option, showing its name; keeps the caller's list. */
public class SystemAdapter extends ArrayAdapter<AllServerRoom.FeaturesBean> {

    public SystemAdapter(List<AllServerRoom.FeaturesBean> list, Context context) {
        // Passing tv_name1 lets ArrayAdapter find the TextView in each reused row.
        super(context, R.layout.spiner_item_layout, R.id.tv_name1, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super fills the row with the item's toString(), and the next line replaces that with
        // getName(). Drop-down rows come from ArrayAdapter's own getDropDownView, which uses
        // toString().
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(R.id.tv_name1)).setText(getItem(position).getName());
        return view;
    }
}
