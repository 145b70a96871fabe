/*
 * Shows the promotions list fetched from the server and lets an ongoing promotion open a
 * server-room purchase screen with its preset choices. onCreateView builds the ListView around the
 * shared list, binds the adapter, then sends the first GET with a progress dialog. The callback
 * replaces the list's contents in place and tells the adapter. refresh repeats the request without
 * a dialog, but only once flag shows that onCreateView has run, so the callback always finds an
 * adapter. Both requests share the one callback.
 */
package com.zy.zhiyuanandroid;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.zy.zhiyuanandroid.activity_adapter.ActivitiesAdapter;
import com.zy.zhiyuanandroid.bean.Activities;
import com.zy.zhiyuanandroid.main_activity.AllServerRoomActivity;
import com.zy.zhiyuanandroid.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityFragment extends Fragment {
    private ListView list_view;
    /**
     * The adapter holds this same list object, so the callback clears and refills it rather than
     * assigning a new list.
     */
    private List<Activities.ListBean> list = new ArrayList<>();
    private ActivitiesAdapter adapter;
    /**
     * 0 until onCreateView has run, then 1; refresh checks it before sending.
     */
    private int flag = 0;

    private NetUtils.XCallBack callBack = new NetUtils.XCallBack() {
        @Override
        public void onResponse(String result) {
            Gson gson = new Gson();
            Activities activities = gson.fromJson(result, Activities.class);
            // Clearing before adding means each response fully replaces the rows rather than
            // appending to them.
            list.clear();
            list.addAll(activities.get_list());
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFail(String result) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity, container, false);
        list_view = (ListView) view.findViewById(R.id.list_view);
        adapter = new ActivitiesAdapter(getActivity(), list);
        list_view.setAdapter(adapter);
        // Only an ongoing promotion (the rows whose 详情 the adapter shows) opens its configuration.
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Activities.ListBean bean = list.get(position);
                if (bean.getIs_count_down_time() == 2 && !bean.getStatus().equals("0")) {
                    Intent intent = new Intent(getActivity(), AllServerRoomActivity.class);
                    // serverroom_id arrives as a string but is passed on as an int extra; cpu_id,
                    // ram_id and month are passed on as strings.
                    intent.putExtra("serverRoom_id", Integer.parseInt(bean.getServerroom_id()));
                    intent.putExtra("cpu_id", bean.getCpu_id());
                    intent.putExtra("ram_id", bean.getRam_id());
                    intent.putExtra("month", bean.getMonth());
                    startActivity(intent);
                }
            }
        });
        StatusBarUtil.setImmersiveStatusBar(getActivity(), true);
        NetUtils.getInstance().get(Constant.httpUrl + "huoDongLieBiao", getActivity(), null, callBack);
        flag = 1;
        return view;
    }

    public void refresh() {
        if (flag == 1) {
            NetUtils.getInstance().noDialog_get(Constant.httpUrl + "huoDongLieBiao", getActivity(), null, callBack);
        }
    }
}
