/*
 * Shows a searchable, paged list of work orders fetched from the admin endpoint, with an
 * empty-state panel and a loading label. initData loads page 0 and attaches a scroll listener that
 * asks for the next page when the last row is visible. The search button restarts from page 0 with
 * the typed name filter. All three request paths share the page index, the list behind the
 * adapter, the server total and a search counter that lets late next-page replies be ignored.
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
import com.zy.zhiyuanandroid.bean.WorkOrderList;
import com.zy.zhiyuanandroid.mine_adapter.WorkorderList_Adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkOrderListActivity extends AppCompatActivity implements View.OnClickListener{
    private RelativeLayout relative_back,relative_noData;
    private ListView list_view;
    private WorkorderList_Adapter adapter;
    /**
     * Rows shown by the adapter; the code only clears or appends to this same list and then calls
     * notifyDataSetChanged, never swapping in a new list.
     */
    private List<WorkOrderList.DataBean> lists = new ArrayList<>();
    private EditText et_input;
    /**
     * Zero-based page number sent as "page": raised before each next-page request, lowered again
     * if that request fails, and reset to 0 by a search.
     */
    private int flag = 0;
    /**
     * Bumped by every search; a next-page request keeps the value it started with, so a reply that
     * arrives after a later search can be told apart and dropped.
     */
    private int firstPageLoads = 0;
    /**
     * Adapter position of the bottom visible row, kept current by onScroll.
     */
    private int lastItem;
    /**
     * Total row count taken from the first row of the latest page-0 reply, or 0 when that reply
     * has no rows; paging stops once the adapter holds this many.
     */
    private int total;
    /**
     * Also works as the busy marker: while it is visible, no further next-page request is started.
     */
    private TextView tv_loading;
    private Button tv_search;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_order_list);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            //透明状态栏代码
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The views must be looked up first, because initData reads them and attaches listeners to
        // them.
        initView();
        initData();
    }

    private void initData() {
        lists.clear();
        relative_back.setOnClickListener(this);
        adapter = new WorkorderList_Adapter(this,lists);
        list_view.setAdapter(adapter);

        // Same parameters as the search request, with the page at 0 and the current filter text.
        Map<String, String> map = new HashMap<>();
        map.put("uid", MyApp.getMyApp().getUid()+"");
        map.put("page", flag+"");
        map.put("main_name", et_input.getText().toString().trim());
        map.put("userName", MyApp.getMyApp().getUserName());
        map.put("password", MyApp.getMyApp().getPassWord());
        NetUtils.getInstance().get(Constant.httpUrlAdmin+"gongDanLieBiao", this, map, new NetUtils.XCallBack() {
            @Override
            public void onResponse(String result) {
                // Clearing inside the reply makes page 0 replace whatever rows are shown rather
                // than add to them.
                lists.clear();
                Gson gson = new Gson();
                WorkOrderList workOrderList = gson.fromJson(result, WorkOrderList.class);
                if (workOrderList.getData()!=null){
                    if (workOrderList.getData().size()!=0){
                        // Every row carries the overall total, so the first row is enough; an
                        // empty page leaves total at 0 and shows the no-data panel.
                        total = Integer.parseInt(workOrderList.getData().get(0).getTotal());
                        relative_noData.setVisibility(View.GONE);
                    }else {
                        total = 0;
                        relative_noData.setVisibility(View.VISIBLE);
                    }
                    lists.addAll(workOrderList.getData());
                    adapter.notifyDataSetChanged();
                }else {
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
                // Fires only when scrolling has stopped with the final row on screen, e.g. 10 rows
                // loaded and lastItem 9.
                if (lastItem == adapter.getCount() - 1 && scrollState == SCROLL_STATE_IDLE) {
                    // load the next page while not everything has been fetched and no page is loading
                    if (adapter.getCount() != total && tv_loading.getVisibility() != View.VISIBLE) {
                        tv_loading.setVisibility(View.VISIBLE);
                        flag++;
                        // Captures the search counter at the moment this request starts.
                        final int loads = firstPageLoads;
                        Map<String, String> map = new HashMap<>();
                        map.put("uid", MyApp.getMyApp().getUid()+"");
                        map.put("page", flag+"");
                        map.put("main_name", et_input.getText().toString().trim());
                        map.put("userName", MyApp.getMyApp().getUserName());
                        map.put("password", MyApp.getMyApp().getPassWord());
                        NetUtils.getInstance().get(Constant.httpUrlAdmin+"gongDanLieBiao", WorkOrderListActivity.this, map, new NetUtils.XCallBack() {
                            @Override
                            public void onResponse(String result) {
                                tv_loading.setVisibility(View.GONE);
                                // The loading label is hidden first either way; the rows are
                                // appended only if no search has run since the request began.
                                if (loads != firstPageLoads) return;

                                Gson gson = new Gson();
                                WorkOrderList workOrderList = gson.fromJson(result, WorkOrderList.class);
                                if (workOrderList.getData() != null) {
                                    lists.addAll(workOrderList.getData());
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onFail(String result) {
                                tv_loading.setVisibility(View.GONE);
                                // Undoing the increment makes the next scroll ask for the same
                                // page again, e.g. page 1 fails, flag returns to 0, and the retry
                                // sends 1. A search in the meantime already set flag to 0, so
                                // nothing is undone then.
                                if (loads == firstPageLoads) flag--;
                            }
                        });
                    }



                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // e.g. firstVisibleItem 5 with 6 rows visible gives lastItem 10.
                lastItem = firstVisibleItem + visibleItemCount - 1;
            }
        });
        tv_search.setOnClickListener(this);
    }

    private void initView() {
        relative_back = (RelativeLayout) findViewById(R.id.relative_back);
        list_view = (ListView) findViewById(R.id.list_view);
        et_input = (EditText) findViewById(R.id.et_input);
        relative_noData = (RelativeLayout) findViewById(R.id.relative_noData);
        tv_loading = (TextView) findViewById(R.id.tv_loading);
        tv_search = (Button) findViewById(R.id.tv_search);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.relative_back:
                finish();
                break;
            case R.id.tv_search:
                // Restarting at page 0 and advancing the counter makes any next-page reply still
                // in flight be discarded on arrival.
                flag = 0;
                firstPageLoads++;
                Map<String, String> map = new HashMap<>();
                map.put("uid", MyApp.getMyApp().getUid()+"");
                map.put("page", flag+"");
                map.put("main_name", et_input.getText().toString().trim());
                map.put("userName", MyApp.getMyApp().getUserName());
                map.put("password", MyApp.getMyApp().getPassWord());
                NetUtils.getInstance().get(Constant.httpUrlAdmin+"gongDanLieBiao", this, map, new NetUtils.XCallBack() {
                    @Override
                    public void onResponse(String result) {
                        lists.clear();
                        // Hides a loading label left over from a next-page request that this
                        // search overtook.
                        tv_loading.setVisibility(View.GONE);
                        Gson gson = new Gson();
                        WorkOrderList workOrderList = gson.fromJson(result, WorkOrderList.class);
                        if (workOrderList.getData()!=null){
                            if (workOrderList.getData().size()!=0){
                                // Works as on first load: the total comes from the first row, and
                                // an empty or missing list sets 0 and shows the no-data panel.
                                total = Integer.parseInt(workOrderList.getData().get(0).getTotal());
                                relative_noData.setVisibility(View.GONE);
                            }else {
                                total = 0;
                                relative_noData.setVisibility(View.VISIBLE);
                            }
                            lists.addAll(workOrderList.getData());
                            adapter.notifyDataSetChanged();
                        }else {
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
