/*
 * Shows a notice board split into four sections, each backed by its own list, adapter, ListView
 * and container layout. onCreate binds the views with initView, then initData attaches adapters
 * over empty lists and sends a GET to Constant.httpUrl plus endpoint. When the response arrives,
 * Gson parses it into NewsAndNotice, and each group fills its list or, if that group is null,
 * hides its section. The lists are shared by the callback that fills them, the adapters that draw
 * them and the click listeners that open NoticeDetailActivity with the tapped row's id.
 */
package com.zy.zhiyuanandroid.main_activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zy.zhiyuanandroid.Constant;
import com.zy.zhiyuanandroid.NetUtils;
import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.bean.NewsAndNotice;
import com.zy.zhiyuanandroid.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout relative_back;
    private ListView listView_threeDays, listView_oneWeek, listView_oneMonth, listView_oneMonthAgo;
    private LinearLayout linear_threeDays, linear_oneWeek, linear_oneMonth, linear_oneMonthAgo;
    /**
     * Each list is indexed the same way by its adapter and its click listener, so row N on screen
     * is always element N here.
     */
    private List<NewsAndNotice.ThreeDaysGgBean> threeDaysList = new ArrayList<>();
    private List<NewsAndNotice.WeekGgBean> aWeekList = new ArrayList<>();
    private List<NewsAndNotice.MonthGgBean> aMonthList = new ArrayList<>();
    private List<NewsAndNotice.MonthAgoGgBean> aMonthAgoList = new ArrayList<>();
    private ThreeDaysAdapter threeDaysAdapter;
    private AWeekAdapter aWeekAdapter;
    private AMonthAdapter aMonthAdapter;
    private AMonthAgoAdapter aMonthAgoAdapter;
    /**
     * Path segment added to Constant.httpUrl in initData; it is read once, when the request is
     * built during onCreate.
     */
    protected String endpoint = "gongGao";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        // FLAG_TRANSLUCENT_STATUS exists only from API 19 (KITKAT), so it is set only there;
        // StatusBarUtil is still called on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setImmersiveStatusBar(this, true);
        // initView must run first, because initData calls methods on the view fields it assigns;
        // reversed, those fields would still be null.
        initView();
        initData();
    }

    private void initData() {
        relative_back.setOnClickListener(this);
        // Adapters are created and attached before the request, so each ListView shows zero rows
        // until the response fills the lists.
        threeDaysAdapter = new ThreeDaysAdapter();
        aWeekAdapter = new AWeekAdapter();
        aMonthAdapter = new AMonthAdapter();
        aMonthAgoAdapter = new AMonthAgoAdapter();
        // Ensures every adapter's getCount starts at 0 when it is attached.
        threeDaysList.clear();
        aWeekList.clear();
        aMonthList.clear();
        aMonthAgoList.clear();
        listView_threeDays.setAdapter(threeDaysAdapter);
        listView_oneWeek.setAdapter(aWeekAdapter);
        listView_oneMonth.setAdapter(aMonthAdapter);
        listView_oneMonthAgo.setAdapter(aMonthAgoAdapter);
        // No parameters are sent; the four sections stay empty until onResponse or onFail runs.
        NetUtils.getInstance().get(Constant.httpUrl + endpoint, this, null, new NetUtils.XCallBack() {
            @Override
            public void onResponse(String result) {
                Gson gson = new Gson();
                NewsAndNotice newsAndNotice = gson.fromJson(result, NewsAndNotice.class);
                // A null group hides the whole section container, but an empty array keeps the
                // section visible with no rows. Clearing before addAll makes the list mirror this
                // response only, and notifyDataSetChanged makes the ListView call getCount and
                // getView again.
                if (newsAndNotice.getThree_days_gg() != null) {
                    threeDaysList.clear();
                    threeDaysList.addAll(newsAndNotice.getThree_days_gg());
                    threeDaysAdapter.notifyDataSetChanged();
                } else {
                    linear_threeDays.setVisibility(View.GONE);
                }
                if (newsAndNotice.getWeek_gg() != null) {
                    aWeekList.clear();
                    aWeekList.addAll(newsAndNotice.getWeek_gg());
                    aWeekAdapter.notifyDataSetChanged();
                } else {
                    linear_oneWeek.setVisibility(View.GONE);
                }
                if (newsAndNotice.getMonth_gg() != null) {
                    aMonthList.clear();
                    aMonthList.addAll(newsAndNotice.getMonth_gg());
                    aMonthAdapter.notifyDataSetChanged();
                } else {
                    linear_oneMonth.setVisibility(View.GONE);
                }
                if (newsAndNotice.getMonth_ago_gg() != null) {
                    aMonthAgoList.clear();
                    aMonthAgoList.addAll(newsAndNotice.getMonth_ago_gg());
                    aMonthAgoAdapter.notifyDataSetChanged();
                } else {
                    linear_oneMonthAgo.setVisibility(View.GONE);
                }
            }

            // Nothing changes on failure, so all four sections stay visible with no rows.
            @Override
            public void onFail(String result) {

            }
        });
        // position indexes threeDaysList directly, matching ThreeDaysAdapter.getItem. The notice's
        // id is passed as extra "id", which NoticeDetailActivity reads with getStringExtra.
        listView_threeDays.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NoticeActivity.this, NoticeDetailActivity.class);
                intent.putExtra("id", threeDaysList.get(position).getId());
                startActivity(intent);
            }
        });
        // Same lookup as above, against aWeekList.
        listView_oneWeek.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NoticeActivity.this, NoticeDetailActivity.class);
                intent.putExtra("id", aWeekList.get(position).getId());
                startActivity(intent);
            }
        });
        // Same lookup as above, against aMonthList.
        listView_oneMonth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NoticeActivity.this, NoticeDetailActivity.class);
                intent.putExtra("id", aMonthList.get(position).getId());
                startActivity(intent);
            }
        });
        // Same lookup as above, against aMonthAgoList.
        listView_oneMonthAgo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NoticeActivity.this, NoticeDetailActivity.class);
                intent.putExtra("id", aMonthAgoList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * The casts must match the view types declared in activity_notice, or these lines throw
     * ClassCastException.
     */
    private void initView() {
        relative_back = (RelativeLayout) findViewById(R.id.relative_back);
        listView_threeDays = (ListView) findViewById(R.id.listView_threeDays);
        listView_oneWeek = (ListView) findViewById(R.id.listView_oneWeek);
        listView_oneMonth = (ListView) findViewById(R.id.listView_oneMonth);
        listView_oneMonthAgo = (ListView) findViewById(R.id.listView_oneMonthAgo);
        linear_threeDays = (LinearLayout) findViewById(R.id.linear_threeDays);
        linear_oneWeek = (LinearLayout) findViewById(R.id.linear_oneWeek);
        linear_oneMonth = (LinearLayout) findViewById(R.id.linear_oneMonth);
        linear_oneMonthAgo = (LinearLayout) findViewById(R.id.linear_oneMonthAgo);
    }

    /**
     * Only relative_back is registered with this listener, so the single case covers every click
     * it receives.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_back:
                finish();
                break;
        }
    }

    /**
     * Binds threeDaysList rows into item_newslist, showing the update time as the date and the
     * title. The three adapters below repeat this pattern, each over its own list.
     */
    class ThreeDaysAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return threeDaysList.size();
        }

        @Override
        public Object getItem(int position) {
            return threeDaysList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, not the notice id; click handlers read the real id
            // from the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // A recycled row is reused and a new one is inflated only when none is offered. Both
            // text fields are overwritten on every call, so a reused row never keeps the previous
            // notice's text.
            if (convertView != null) {
                view = convertView;
            } else {
                view = LayoutInflater.from(NoticeActivity.this).inflate(R.layout.item_newslist, null);
            }
            TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_date.setText(threeDaysList.get(position).getUpdate_time_val());
            tv_title.setText(threeDaysList.get(position).getTitle());
            return view;
        }
    }

    /**
     * Same row binding as ThreeDaysAdapter, over aWeekList.
     */
    class AWeekAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return aWeekList.size();
        }

        @Override
        public Object getItem(int position) {
            return aWeekList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            if (convertView != null) {
                view = convertView;
            } else {
                view = LayoutInflater.from(NoticeActivity.this).inflate(R.layout.item_newslist, null);
            }
            TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_date.setText(aWeekList.get(position).getUpdate_time_val());
            tv_title.setText(aWeekList.get(position).getTitle());
            return view;
        }
    }

    /**
     * Same row binding as ThreeDaysAdapter, over aMonthList.
     */
    class AMonthAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return aMonthList.size();
        }

        @Override
        public Object getItem(int position) {
            return aMonthList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            if (convertView != null) {
                view = convertView;
            } else {
                view = LayoutInflater.from(NoticeActivity.this).inflate(R.layout.item_newslist, null);
            }
            TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_date.setText(aMonthList.get(position).getUpdate_time_val());
            tv_title.setText(aMonthList.get(position).getTitle());
            return view;
        }
    }

    /**
     * Same row binding as ThreeDaysAdapter, over aMonthAgoList.
     */
    class AMonthAgoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return aMonthAgoList.size();
        }

        @Override
        public Object getItem(int position) {
            return aMonthAgoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            if (convertView != null) {
                view = convertView;
            } else {
                view = LayoutInflater.from(NoticeActivity.this).inflate(R.layout.item_newslist, null);
            }
            TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_date.setText(aMonthAgoList.get(position).getUpdate_time_val());
            tv_title.setText(aMonthAgoList.get(position).getTitle());
            return view;
        }
    }
}
