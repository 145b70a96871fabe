/*
 * Shows a paged, searchable list of server entries fetched from the admin endpoint "fuWuQiXinXi",
 * filtered by the search text and the "type" intent extra. Page 0 is requested on create, on
 * resume, on search and after a nickname save. Each of these resets flag to 0, bumps
 * firstPageLoads, replaces lists and takes total from the first returned entry. Scrolling to the
 * bottom while idle appends the next page, using tv_loading as the in-flight marker and
 * firstPageLoads to drop pages that belong to an older page-0 load. A touch outside the focused
 * EditText hides the keyboard and, when MyApp holds a pending edit, first sends the edited
 * nickname.
 */
package com.zy.zhiyuanandroid.console_activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import com.zy.zhiyuanandroid.Utils;
import com.zy.zhiyuanandroid.bean.Server;
import com.zy.zhiyuanandroid.mine_adapter.ServerList_Adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick handles both the back area and the search button, switching on the view id.
 */
public class ServerListActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout relative_back;
    /**
     * Read from the "type" intent extra, defaulting to 0, and sent as the "flag" parameter on
     * every list request.
     */
    private int type;
    private ListView list_view;
    /**
     * Wraps the same lists instance, so rows change only by mutating lists and then calling
     * notifyDataSetChanged.
     */
    private ServerList_Adapter adapter;


    // 存放listivew item的list
    private List<Server.ListMsgBean> lists = new ArrayList<>();
    /**
     * Index of the last visible row, kept current by onScroll and compared with the adapter's last
     * index to detect the bottom of the list.
     */
    private int lastItem;
    // 标记当前显示得页数
    private int flag = 0;
    /**
     * Counts page-0 requests. An append request captures it and ignores its response if it has
     * changed; e.g. captured 3, a search raises it to 4, so the late page-1 rows are skipped.
     */
    private int firstPageLoads = 0;
    /**
     * Row count that page 0 reports on its first entry, or 0 when the list is empty or null;
     * appending stops once the adapter count equals it.
     */
    private int total;
    private Button tv_search;
    private EditText et_input;
    private RelativeLayout relative_noData;
    /**
     * Visible while a next-page request is pending, which also blocks a second append request.
     */
    private TextView tv_loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_list);

        // The translucent status bar flag is only applied from KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4以上系统才可以
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Must be read before initData, whose first request sends it.
        type = getIntent().getIntExtra("type", 0);
        // initView has to run first because initData dereferences every view it looks up.
        initView();//控件初始化
        initData();//控件各种初始化
    }


    /**
     * 隐藏软键盘
     *
     * @param context
     * @param v
     * @return
     */
    public static Boolean hideInputMethod(Context context, View v) {
        // Returns true only when the input method service exists and hideSoftInputFromWindow
        // reports the keyboard was hidden; dispatchTouchEvent consumes the touch only in that
        // case.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * 点击edittext外, 做edittext失去焦点操作
     *
     * @param view
     * @param event
     * @return
     */
    public boolean isShouldHideInput(View view, MotionEvent event) {
        // A null focus or a non-EditText focus returns false, so the touch is dispatched normally.
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // Strict comparisons against the field's window rectangle, so a touch exactly on an
            // edge counts as outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                Log.d("tag", "22");
                return false;
            } else {
                Log.d("tag", "111");
                // Any value other than -1 marks a pending edit; the server id, uid and nickname
                // sent are the ones stored in MyApp.
                if (MyApp.getMyApp().getServerListETFlag() != -1) {//代表编辑框值发送改变
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("server_id", MyApp.getMyApp().getServerId());
                    map.put("uid", MyApp.getMyApp().getUid() + "");
                    map.put("server_nickname", MyApp.getMyApp().getServerListDesc());
                    map.put("userName", MyApp.getMyApp().getUserName());
                    map.put("password", MyApp.getMyApp().getPassWord());
                    NetUtils.getInstance().get(Constant.httpUrlAdmin + "nicknameSave", this, map, new NetUtils.XCallBack() {
                        @Override
                        public void onResponse(String result) {
                            try {
                                JSONObject json = new JSONObject(result);
                                int status = json.getInt("status");
                                // Status 1 shows success and reloads page 0 through fresh; 0, -1
                                // and 2 show a toast; any other status or a JSON parse error ends
                                // silently.
                                if (status == 1) {
                                    Utils.show_SuccessDialog("操作成功!", ServerListActivity.this);
                                    fresh();
                                } else if (status == 0) {
                                    Utils.makeToast("信息有误!", ServerListActivity.this);
                                } else if (status == -1) {
                                    Utils.makeToast("该记录不存在!", ServerListActivity.this);
                                } else if (status == 2) {
                                    Utils.makeToast("操作失败!", ServerListActivity.this);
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
                // Cleared whether or not a request was sent and before any response arrives, so
                // the same edit is never sent twice.
                MyApp.getMyApp().setServerListETFlag(-1, "", "");
                // True only asks for the keyboard to be hidden; the touch is consumed only if
                // hiding actually succeeds.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is examined, so the check runs once per gesture start.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                if (hideInputMethod(this, v)) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Reloads page 0 with the current search text; used after a successful nickname save and sent
     * through get, whereas onResume uses noDialog_get.
     */
    public void fresh() {
        flag = 0;
        // Raising the counter makes any pending append response stale.
        firstPageLoads++;
        Map<String, String> map = new HashMap<String, String>();
        map.put("main_name", et_input.getText().toString().trim());
        map.put("uid", MyApp.getMyApp().getUid() + "");
        map.put("page", flag + "");
        map.put("flag", type + "");
        map.put("userName", MyApp.getMyApp().getUserName());
        map.put("password", MyApp.getMyApp().getPassWord());
        NetUtils.getInstance().get(Constant.httpUrlAdmin + "fuWuQiXinXi", this, map, new NetUtils.XCallBack() {
            @Override
            public void onResponse(String result) {
                // The list is cleared inside the callback, so old rows stay visible until the new
                // page arrives.
                lists.clear();

                Gson gson = new Gson();
                Server server = gson.fromJson(result, Server.class);
                if (server.get_list_msg() != null) {
                    if (server.get_list_msg().size() != 0) {
                        // total is parsed from the first entry's string; a non-numeric value makes
                        // Integer.parseInt throw NumberFormatException.
                        total = Integer.parseInt(server.get_list_msg().get(0).getTotal());
                        relative_noData.setVisibility(View.GONE);
                    } else {
                        total = 0;
                        relative_noData.setVisibility(View.VISIBLE);
                    }
                    lists.addAll(server.get_list_msg());
                    adapter.notifyDataSetChanged();
                } else {
                    // lists was already cleared, so notifying shows an empty list behind the
                    // no-data view.
                    total = 0;
                    relative_noData.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFail(String result) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so a first start requests page 0 from initData
        // and again from here; the second response replaces the first.
        flag = 0;
        firstPageLoads++;
        Map<String, String> map = new HashMap<String, String>();
        map.put("main_name", et_input.getText().toString().trim());
        map.put("uid", MyApp.getMyApp().getUid() + "");
        map.put("page", flag + "");
        map.put("flag", type + "");
        map.put("userName", MyApp.getMyApp().getUserName());
        map.put("password", MyApp.getMyApp().getPassWord());

        NetUtils.getInstance().noDialog_get(Constant.httpUrlAdmin + "fuWuQiXinXi", this, map, new NetUtils.XCallBack() {
            @Override
            public void onResponse(String result) {
                lists.clear();

                Gson gson = new Gson();
                Server server = gson.fromJson(result, Server.class);
                if (server.get_list_msg() != null) {
                    if (server.get_list_msg().size() != 0) {
                        total = Integer.parseInt(server.get_list_msg().get(0).getTotal());
                        relative_noData.setVisibility(View.GONE);
                    } else {
                        total = 0;
                        relative_noData.setVisibility(View.VISIBLE);
                    }
                    lists.addAll(server.get_list_msg());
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
    }

    private void initData() {
        relative_back.setOnClickListener(this);

        // The adapter holds the lists reference that every callback below clears and refills.
        adapter = new ServerList_Adapter(ServerListActivity.this,lists);
        list_view.setAdapter(adapter);

        Map<String, String> map = new HashMap<String, String>();
        map.put("main_name", et_input.getText().toString().trim());
        map.put("uid", MyApp.getMyApp().getUid() + "");
        // flag is still 0 here, so this is the first page.
        map.put("page", flag + "");
        map.put("flag", type + "");
        map.put("userName", MyApp.getMyApp().getUserName());
        map.put("password", MyApp.getMyApp().getPassWord());

        NetUtils.getInstance().get(Constant.httpUrlAdmin + "fuWuQiXinXi", this, map, new NetUtils.XCallBack() {
            @Override
            public void onResponse(String result) {
                lists.clear();

                Gson gson = new Gson();
                Server server = gson.fromJson(result,Server.class);
                if (server.get_list_msg() != null) {
                    if (server.get_list_msg().size() != 0) {
                        total = Integer.parseInt(server.get_list_msg().get(0).getTotal());
                        relative_noData.setVisibility(View.GONE);
                    } else {
                        total = 0;
                        relative_noData.setVisibility(View.VISIBLE);
                    }
                    lists.addAll(server.get_list_msg());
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

        // The listener pages forward, reusing flag as the page number and tv_loading as the lock.
        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Bottom check: with 10 rows, first visible 5 and 5 visible, lastItem is 9, which
                // equals 10 - 1, and the state must be idle.
                if (lastItem == adapter.getCount() - 1 && scrollState == SCROLL_STATE_IDLE) {
                    // 还有未加载的数据且没有正在加载的页时加载下一页
                    if (adapter.getCount() != total && tv_loading.getVisibility() != View.VISIBLE) {
                        tv_loading.setVisibility(View.VISIBLE);
                        // Pages are 0-based; flag is advanced before the request and rolled back
                        // on failure.
                        flag++;
                        // Captured so the callbacks can tell whether a page-0 load happened
                        // meanwhile.
                        final int loads = firstPageLoads;
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("main_name", et_input.getText().toString().trim());
                        map.put("uid", MyApp.getMyApp().getUid() + "");
                        map.put("page", flag + "");
                        map.put("flag", type + "");
                        map.put("userName", MyApp.getMyApp().getUserName());
                        map.put("password", MyApp.getMyApp().getPassWord());

                        NetUtils.getInstance().get(Constant.httpUrlAdmin + "fuWuQiXinXi", ServerListActivity.this, map, new NetUtils.XCallBack() {
                            @Override
                            public void onResponse(String result) {
                                // Hidden even for stale responses so the lock is always released.
                                tv_loading.setVisibility(View.GONE);
                                // A newer page-0 load has replaced lists, so these rows would not
                                // follow them.
                                if (loads != firstPageLoads) return;
                                Gson gson = new Gson();
                                Server server = gson.fromJson(result, Server.class);
                                if (server.get_list_msg() != null) {
                                    // Appended rows leave total unchanged; only page-0 responses
                                    // set it.
                                    lists.addAll(server.get_list_msg());
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onFail(String result) {
                                tv_loading.setVisibility(View.GONE);
                                // Rolls the page back only if no page-0 load has already reset
                                // flag to 0; otherwise decrementing would make it -1.
                                if (loads == firstPageLoads) flag--;
                            }
                        });
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // E.g. first visible 5 with 5 visible gives lastItem 9.
                lastItem = firstVisibleItem + visibleItemCount - 1;
            }
        });

        // Search shares the activity's onClick with the back area.
        tv_search.setOnClickListener(this);
    }

    /**
     * Every view used by initData and the callbacks is looked up here.
     */
    private void initView() {
        relative_back = (RelativeLayout) findViewById(R.id.relative_back);
        list_view = (ListView) findViewById(R.id.list_view);
        tv_search = (Button) findViewById(R.id.tv_search);
        et_input = (EditText) findViewById(R.id.et_input);
        relative_noData = (RelativeLayout) findViewById(R.id.relative_noData);
        tv_loading = (TextView) findViewById(R.id.tv_loading);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_back:
                // Closes the list screen.
                finish();
                break;
            case R.id.tv_search:
                //搜索
                flag = 0;
                firstPageLoads++;
                Map<String, String> map = new HashMap<String, String>();
                map.put("main_name", et_input.getText().toString().trim());
                map.put("uid", MyApp.getMyApp().getUid() + "");
                map.put("page", flag + "");
                map.put("flag", type + "");
                map.put("userName", MyApp.getMyApp().getUserName());
                map.put("password", MyApp.getMyApp().getPassWord());

                NetUtils.getInstance().get(Constant.httpUrlAdmin + "fuWuQiXinXi", this, map, new NetUtils.XCallBack() {
                    @Override
                    public void onResponse(String result) {
                        lists.clear();
                        // Also releases the append lock, in case an append was pending when the
                        // search began.
                        tv_loading.setVisibility(View.GONE);

                        Gson gson = new Gson();
                        Server server = gson.fromJson(result,Server.class);
                        if (server.get_list_msg() != null) {
                            if (server.get_list_msg().size() != 0) {
                                total = Integer.parseInt(server.get_list_msg().get(0).getTotal());
                                relative_noData.setVisibility(View.GONE);
                            } else {
                                total = 0;
                                relative_noData.setVisibility(View.VISIBLE);
                            }
                            lists.addAll(server.get_list_msg());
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
