/*
 * Shows a paged list of income and expense entries from "shouZhiMingXi", filtered by the name
 * typed in the search box. The first load in initData and the search button both request page 0
 * and replace the list. Stopping the scroll on the last row requests the next page and appends it.
 * flag holds the page index last requested, and total holds the entry count the server reports.
 * firstPageLoads is a generation counter that lets page replies started before a newer search be
 * dropped.
 */
package com.zy.zhiyuanandroid.mine_activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zy.zhiyuanandroid.Constant;
import com.zy.zhiyuanandroid.MyApp;
import com.zy.zhiyuanandroid.NetUtils;
import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.bean.InAndOutList;
import com.zy.zhiyuanandroid.mine_adapter.InAndOutListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InAnOutListActivity extends AppCompatActivity implements View.OnClickListener{

    private RelativeLayout relative_back, relative_noData;
    private ListView list_view;
    private TextView tv_loading;
    private EditText et_search;
    private Button tv_search;
    private InAndOutListAdapter adapter;
    /**
     * The adapter wraps this list directly, so every change is made here and followed by
     * notifyDataSetChanged.
     */
    private List<InAndOutList.ListBean> lists = new ArrayList<>();
    /**
     * lastItem is the index of the last visible row, updated by onScroll. total is the server's
     * full entry count, taken from the first row. flag is the page index, where 0 is the first
     * page.
     */
    private int lastItem, total, flag = 0;
    /**
     * Goes up by one on each search. Page requests capture it to recognise replies made stale by a
     * newer search.
     */
    private int firstPageLoads = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_an_out_list);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initView();
        initData();
    }

    private void initData() {
        relative_back.setOnClickListener(this);
        // The adapter is attached before the request, because the reply callback notifies it.
        adapter = new InAndOutListAdapter(InAnOutListActivity.this,lists);
        list_view.setAdapter(adapter);
        Map<String,String> map = new HashMap<>();
        map.put("main_name",et_search.getText().toString().trim());
        map.put("uid",MyApp.getMyApp().getUid()+"");
        map.put("page",flag+"");
        map.put("userName",MyApp.getMyApp().getUserName());
        map.put("password",MyApp.getMyApp().getPassWord());
        NetUtils.getInstance().get(Constant.httpUrlAdmin + "shouZhiMingXi", this, map, new NetUtils.XCallBack() {
            @Override
            public void onResponse(String result) {
                // Clearing first makes this reply replace the rows instead of adding to them.
                lists.clear();
                Gson gson = new Gson();
                InAndOutList  inAndOutList = gson.fromJson(result,InAndOutList.class);
                if (inAndOutList.get_list() != null) {
                    if (inAndOutList.get_list().size() != 0) {
                        // The total is read from the first entry's getTotal. For example, "37"
                        // gives 37, and pages keep loading until the adapter holds 37 rows.
                        total = Integer.parseInt(inAndOutList.get_list().get(0).getTotal());
                        relative_noData.setVisibility(View.GONE);
                    } else {
                        total = 0;
                        relative_noData.setVisibility(View.VISIBLE);
                    }
                    lists.addAll(inAndOutList.get_list());
                    adapter.notifyDataSetChanged();
                } else {
                    total = 0;
                    relative_noData.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String result) {

            }
        });
        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires only when scrolling has stopped with the last adapter row visible. For
                // example, with 20 rows, lastItem 19 equals 20 - 1. With no rows, lastItem is -1
                // and the count is 0, so -1 equals 0 - 1 as well.
                if (lastItem == adapter.getCount() - 1 && scrollState == SCROLL_STATE_IDLE) {
                    // Together with the next test, this means more pages are requested only while
                    // the row count differs from total.
                    if (adapter.getCount() < total || adapter.getCount() > total) {
                        // The visible loading label doubles as the in-flight marker, so at most
                        // one page request runs at a time.
                        if (adapter.getCount() != total && tv_loading.getVisibility() != View.VISIBLE){
                            tv_loading.setVisibility(View.VISIBLE);
                            // Advanced before the request, so after page 0 the request asks for
                            // page 1.
                            flag = flag + 1;
                            // Captures the search generation in effect when this page was
                            // requested.
                            final int loads = firstPageLoads;
                            Map<String, String> map = new HashMap<>();
                            map.put("uid", MyApp.getMyApp().getUid() + "");
                            map.put("page", flag + "");
                            map.put("main_name",et_search.getText().toString().trim());
                            map.put("userName", MyApp.getMyApp().getUserName());
                            map.put("password", MyApp.getMyApp().getPassWord());
                            NetUtils.getInstance().get(Constant.httpUrlAdmin + "shouZhiMingXi", InAnOutListActivity.this, map, new NetUtils.XCallBack() {
                                @Override
                                public void onResponse(String result) {
                                    // The label is hidden even for a stale reply, so the in-flight
                                    // guard opens again.
                                    tv_loading.setVisibility(View.GONE);
                                    // A search started after this request reset the list, so these
                                    // rows belong to the old query and are dropped.
                                    if (loads != firstPageLoads) return;
                                    Gson gson = new Gson();
                                    InAndOutList inAndOutList = gson.fromJson(result,InAndOutList.class);
                                    if (inAndOutList.get_list() != null){
                                        // Appended after the rows already shown. A null list adds
                                        // nothing, but flag stays advanced.
                                        lists.addAll(inAndOutList.get_list());
                                        adapter.notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void onFail(String result) {
                                    tv_loading.setVisibility(View.GONE);
                                    // Rolls the page back so the next idle scroll retries the same
                                    // page. This is skipped if a search has since reset flag to 0.
                                    if (loads == firstPageLoads) flag--;
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // When the list is empty, visibleItemCount is 0, so lastItem becomes
                // firstVisibleItem - 1.
                lastItem = firstVisibleItem + visibleItemCount - 1;
            }
        });
        tv_search.setOnClickListener(this);
    }

    private void initView() {
        relative_back = (RelativeLayout) findViewById(R.id.relative_back);
        list_view = (ListView) findViewById(R.id.list_view);
        et_search = (EditText) findViewById(R.id.et_search);
        relative_noData = (RelativeLayout) findViewById(R.id.relative_noData);
        tv_loading = (TextView) findViewById(R.id.tv_loading);
        tv_search = (Button) findViewById(R.id.tv_search);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_back:
                finish();
                break;
            case R.id.tv_search://搜索主材名称
                // A search restarts at page 0 and starts a new generation, so any page reply still
                // in flight is ignored when it arrives.
                flag = 0;
                firstPageLoads++;
                Map<String, String> map = new HashMap<>();
                map.put("uid", MyApp.getMyApp().getUid() + "");
                map.put("page", flag + "");
                map.put("main_name", et_search.getText().toString().trim());
                map.put("userName", MyApp.getMyApp().getUserName());
                map.put("password", MyApp.getMyApp().getPassWord());
                NetUtils.getInstance().get(Constant.httpUrlAdmin + "shouZhiMingXi", this, map, new NetUtils.XCallBack() {
                    @Override
                    public void onResponse(String result) {
                        // Like the first load, this reply replaces the rows rather than appending.
                        lists.clear();
                        // Hidden here so the scroll listener is not blocked if a page request from
                        // before the search was still showing the label.
                        tv_loading.setVisibility(View.GONE);
                        Gson gson = new Gson();
                        InAndOutList inAndOutList = gson.fromJson(result, InAndOutList.class);
                        if (inAndOutList.get_list() != null) {
                            if (inAndOutList.get_list().size() != 0) {
                                total = Integer.parseInt(inAndOutList.get_list().get(0).getTotal());
                                relative_noData.setVisibility(View.GONE);
                            } else {
                                total = 0;
                                relative_noData.setVisibility(View.VISIBLE);
                            }
                            lists.addAll(inAndOutList.get_list());
                            adapter.notifyDataSetChanged();
                        } else {
                            total = 0;
                            relative_noData.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(String result) {

                    }
                });
                break;
        }
    }
}
