/*
 * Shows seven server-count rows for the logged-in user and opens the matching server list on a
 * tap. ids, names and tv_counts are parallel arrays indexed by row. onCreateView binds each
 * TextView, gives it its bare label and a click listener that carries the row index as type, then
 * requests the counts with a dialog. The callback rewrites each label as the name plus the count
 * in parentheses. refresh repeats the request without a dialog once flag shows the views exist.
 */
package com.zy.zhiyuanandroid;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zy.zhiyuanandroid.bean.ServerCount;
import com.zy.zhiyuanandroid.console_activity.ServerListActivity;
import com.zy.zhiyuanandroid.utils.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's server counts. Row i opens ServerListActivity with type i (0 = all servers).
 */
public class ConsoleFragment extends Fragment {
    /**
     * Order matters: position i here, in names and in the callback's counts array must describe
     * the same row, and i is the type passed to ServerListActivity.
     */
    private static final int[] ids = {R.id.tv_all_servers, R.id.tv_servers_will_expired, R.id.tv_servers_expired,
            R.id.tv_servers_waiting_update, R.id.tv_servers_closed, R.id.tv_servers_waiting_close, R.id.tv_servers_waiting_open};
    private static final String[] names = {"全部服务器", "即将到期", "已到期", "待变更", "已关闭", "待关闭", "待开通"};
    private TextView[] tv_counts = new TextView[ids.length];
    /**
     * 0 until onCreateView has bound the TextViews, then 1; refresh checks it so the callback
     * never writes to unbound views.
     */
    private int flag = 0;

    private NetUtils.XCallBack callBack = new NetUtils.XCallBack() {
        @Override
        public void onResponse(String result) {
            Gson gson = new Gson();
            ServerCount serverCount = gson.fromJson(result, ServerCount.class);
            // Built in ids order so that counts[i] lands in tv_counts[i]; for example, an
            // all_servers value of "5" makes row 0 read its label followed by " (5)".
            String[] counts = {serverCount.get_all_servers(), serverCount.get_servers_will_expired(),
                    serverCount.get_servers_expired(), serverCount.get_servers_waiting_update(),
                    serverCount.get_servers_closed(), serverCount.get_servers_waiting_close(),
                    serverCount.get_servers_waiting_open()};
            for (int i = 0; i < counts.length; i++) {
                tv_counts[i].setText(names[i] + " (" + counts[i] + ")");
            }
        }

        @Override
        public void onFail(String result) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_console, container, false);
        for (int i = 0; i < ids.length; i++) {
            tv_counts[i] = (TextView) view.findViewById(ids[i]);
            tv_counts[i].setText(names[i]);
            // Copied into a final local so that each listener keeps its own row index rather than
            // the loop variable.
            final int type = i;
            tv_counts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ServerListActivity.class);
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            });
        }
        StatusBarUtil.setImmersiveStatusBar(getActivity(), true);
        NetUtils.getInstance().get(Constant.httpUrlAdmin + "fuWuQiShuLiang", getActivity(), getMap(), callBack);
        flag = 1;
        return view;
    }

    public void refresh() {
        if (flag == 1) {
            NetUtils.getInstance().noDialog_get(Constant.httpUrlAdmin + "fuWuQiShuLiang", getActivity(), getMap(), callBack);
        }
    }

    /**
     * A new map is built on each call, so changes to the uid, name or password in MyApp take
     * effect on the next refresh. Because the map contains "password", NetUtils sends these GETs
     * as POSTs.
     */
    private Map<String, String> getMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", MyApp.getMyApp().getUid() + "");
        map.put("userName", MyApp.getMyApp().getUserName());
        map.put("password", MyApp.getMyApp().getPassWord());
        return map;
    }
}
