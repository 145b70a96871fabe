/*
 * Builds a popup whose content is a ListView filled by an ArrayAdapter, which shows each item's
 * toString() in tv_name1 of spiner_item_layout. The window sizes itself to the list, has a white
 * background and is focusable. It only appears once a caller shows it.
 */
package com.zy.zhiyuanandroid.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zy.zhiyuanandroid.R;

import java.util.List;

/** Drop-down list of the items' toString(); clicks go to the given listener. */
public class SpinerPopWindow<T> extends PopupWindow {

    public SpinerPopWindow(Context context, List<T> list, AdapterView.OnItemClickListener listener) {
        super(context);
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<T>(context, R.layout.spiner_item_layout, R.id.tv_name1, list));
        // The listener receives the row position, which indexes the same list that was passed in.
        listView.setOnItemClickListener(listener);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
    }
}
