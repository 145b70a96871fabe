/*
 * Shows the balance passed in by the launching intent, plus a pager of spending cards, one per
 * server room. initView binds the views, then initData displays the balance, attaches an adapter
 * over the views list and requests getCaiwuMsg with the uid, user name and password held in MyApp.
 * On success the parsed entries replace list, one card per entry is rebuilt into the same views
 * list, and the adapter is notified. Each card shows the room name and the day, month and year
 * amounts formatted with df.
 */
package com.zy.zhiyuanandroid.mine_activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zy.zhiyuanandroid.Constant;
import com.zy.zhiyuanandroid.MyApp;
import com.zy.zhiyuanandroid.NetUtils;
import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.bean.CaiWuMsg;
import com.zy.zhiyuanandroid.main_adapter.CenterViewPagerAdapter;
import com.zy.zhiyuanandroid.utils.ZoomOutPageTransformer;
import com.zy.zhiyuanandroid.view.CenterViewPager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BalanceActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_balance;
    private CenterViewPager centerViewPager;
    private RelativeLayout relative_back;
    private List<CaiWuMsg.DataBean> list=new ArrayList<>();
    private CenterViewPagerAdapter adapter;
    private List<View> views;
    private String balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Shown as-is; null when the intent carries no balance extra.
        balance = getIntent().getStringExtra("balance");

        initView();
        initData();
    }

    private void initView() {
        tv_balance= (TextView) findViewById(R.id.tv_balance);
        relative_back= (RelativeLayout) findViewById(R.id.relative_back);
        centerViewPager= (CenterViewPager) findViewById(R.id.centerViewPager);
    }

    private void initData() {
        tv_balance.setText(balance);
        tv_balance.getPaint().setFakeBoldText(true);
        relative_back.setOnClickListener(this);

        // list is still empty at this point, so the loop builds no cards and the pager starts
        // empty until the response arrives.
        views = new ArrayList<>();
        for (int i=0;i<list.size();i++){
            View card= LayoutInflater.from(this).inflate(R.layout.item_balance_viewpager,null);
            TextView tv_serverRoomName= (TextView) card.findViewById(R.id.tv_serverRoomName);
            TextView tv_day= (TextView) card.findViewById(R.id.tv_day);
            TextView tv_month= (TextView) card.findViewById(R.id.tv_month);
            TextView tv_year= (TextView) card.findViewById(R.id.tv_year);

            tv_serverRoomName.setText(list.get(i).getServerRoomName());
            tv_day.setText("今日：￥"+df.format(list.get(i).getDay()));
            tv_month.setText("本月：￥"+df.format(list.get(i).getMonth()));
            tv_year.setText("本年：￥"+df.format(list.get(i).getYear()));
            views.add(card);
        }

        // The callback clears and refills this same views list and then notifies the adapter,
        // rather than creating a new adapter.
        adapter = new CenterViewPagerAdapter(this, views);
        centerViewPager.setAdapter(adapter);
        centerViewPager.enableCenterLockOfChilds();
        centerViewPager.setPageTransformer(true, new ZoomOutPageTransformer());


        Map<String,String> map=new HashMap<>();
        // The uid is turned into a string by concatenation; the user name and password are passed
        // through unchanged from MyApp.
        map.put("uid",MyApp.getUid()+"");
        map.put("userName",MyApp.getUserName());
        map.put("password",MyApp.getPassWord());
        NetUtils.getInstance().get(Constant.httpUrlAdmin + "getCaiwuMsg", this, map, new NetUtils.XCallBack() {
            @Override
            public void onResponse(String result) {
               Gson gson=new Gson();
                CaiWuMsg caiWuMsg = gson.fromJson(result, CaiWuMsg.class);
                // A null data field leaves the previous list and cards untouched.
                if(caiWuMsg.getData()!=null){
                    // list is replaced, not appended to, so a repeated response never duplicates
                    // cards.
                    list.clear();
                    list.addAll(caiWuMsg.getData());
                    views.clear();
                    for (int i=0;i<list.size();i++){
                        View card= LayoutInflater.from(BalanceActivity.this).inflate(R.layout.item_balance_viewpager,null);
                        TextView tv_serverRoomName= (TextView) card.findViewById(R.id.tv_serverRoomName);
                        TextView tv_day= (TextView) card.findViewById(R.id.tv_day);
                        TextView tv_month= (TextView) card.findViewById(R.id.tv_month);
                        TextView tv_year= (TextView) card.findViewById(R.id.tv_year);

                        tv_serverRoomName.setText(list.get(i).getServerRoomName());
                        tv_day.setText("今日：￥"+df.format(list.get(i).getDay()));
                        tv_month.setText("本月：￥"+df.format(list.get(i).getMonth()));
                        tv_year.setText("本年：￥"+df.format(list.get(i).getYear()));
                        views.add(card);
                    }
                    adapter.notifyDataSetChanged();
                    centerViewPager.setPageMargin(30);
                }
            }

            // Failures are ignored: the pager keeps its current cards and no message is shown.
            @Override
            public void onFail(String result) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.relative_back:
                BalanceActivity.this.finish();
                break;
        }
    }
    /**
     * Formats amounts with no grouping and at most four fraction digits, e.g. 3.14159 shows as
     * 3.1416 and 100.0 as 100. As a field initializer it is ready before onCreate uses it.
     */
    DecimalFormat df = new DecimalFormat("###.####");
}
