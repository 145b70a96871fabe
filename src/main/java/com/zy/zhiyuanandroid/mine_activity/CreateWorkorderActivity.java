/*
 * Shows a two-page swipeable screen for creating a work order, with a left page and a right page
 * chosen by swiping or by tapping one of two header areas. Both fragments are built in onCreate,
 * and the left one receives the caller's "id" and "server_number" extras. The header styling
 * (underline visibility and text colour) is kept in step with the current page from two sides.
 * onPageSelected handles swipes, and onClick handles taps, applies the same styling and then moves
 * the pager. initView must run before initData, because initData attaches listeners and the
 * adapter to the views it finds.
 */
package com.zy.zhiyuanandroid.mine_activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.mine_fragment.CreateWorkorder_LeftFragment;
import com.zy.zhiyuanandroid.mine_fragment.CreateWorkorder_rightFragment;

import java.util.ArrayList;
import java.util.List;

public class CreateWorkorderActivity extends AppCompatActivity implements View.OnClickListener{

    private RelativeLayout relative_back;
    private ViewPager viewPager;
    private TextView tv_server_que, tv_line_server, tv_money_que, tv_line_money;
    private CreateWorkorder_LeftFragment createWorkorder_leftFragment;
    private CreateWorkorder_rightFragment createWorkorder_rightFragment;
    /**
     * Page order for the pager: index 0 is the left fragment and index 1 is the right one. The
     * adapter reads this list each time it is asked for a page.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private RelativeLayout relative_left, relative_right;
    /**
     * Copied from the launching intent's extras and passed on only to the left fragment.
     */
    private String id, server_number;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_workorder);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        server_number = intent.getStringExtra("server_number");
        createWorkorder_leftFragment = new CreateWorkorder_LeftFragment();
        createWorkorder_rightFragment = new CreateWorkorder_rightFragment();
        // Arguments are attached only when the caller sent an "id". When they are attached,
        // server_number goes along too, even if it is null.
        if (id != null){
            Bundle bundle = new Bundle();
            bundle.putString("id",id);
            bundle.putString("server_number",server_number);
            createWorkorder_leftFragment.setArguments(bundle);
        }
        // Views are looked up first so that initData can wire listeners and the adapter to
        // non-null fields.
        initView();
        initData();
    }

    private void initData() {
        relative_back.setOnClickListener(this);
        // Clearing first keeps exactly two entries, so getCount stays 2 even if initData ran
        // again.
        fragmentList.clear();
        fragmentList.add(createWorkorder_leftFragment);
        fragmentList.add(createWorkorder_rightFragment);
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myPagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 highlights the server header and its underline; any other position
                // highlights the money header.
                if (position == 0) {
                    tv_line_server.setVisibility(View.VISIBLE);
                    tv_line_money.setVisibility(View.GONE);
                    tv_server_que.setTextColor(getResources().getColor(R.color.colorEF9884));
                    tv_money_que.setTextColor(getResources().getColor(R.color.main_bottom_no_selected));
                } else {
                    tv_line_server.setVisibility(View.GONE);
                    tv_line_money.setVisibility(View.VISIBLE);
                    tv_server_que.setTextColor(getResources().getColor(R.color.main_bottom_no_selected));
                    tv_money_que.setTextColor(getResources().getColor(R.color.colorEF9884));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        relative_left.setOnClickListener(this);
        relative_right.setOnClickListener(this);
    }

    private void initView() {
        relative_back = (RelativeLayout) findViewById(R.id.relative_back);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tv_server_que = (TextView) findViewById(R.id.tv_server_que);
        tv_line_server = (TextView) findViewById(R.id.tv_line_server);
        tv_money_que = (TextView) findViewById(R.id.tv_money_que);
        tv_line_money = (TextView) findViewById(R.id.tv_line_money);
        relative_left = (RelativeLayout) findViewById(R.id.relative_left);
        relative_right = (RelativeLayout) findViewById(R.id.relative_right);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_back:
                finish();
                break;
            // A tap styles the headers itself and then switches the page. When the page actually
            // changes, onPageSelected applies the same styling again, so the two paths must stay
            // identical.
            case R.id.relative_left:
                tv_line_server.setVisibility(View.VISIBLE);
                tv_line_money.setVisibility(View.GONE);
                tv_server_que.setTextColor(getResources().getColor(R.color.colorEF9884));
                tv_money_que.setTextColor(getResources().getColor(R.color.main_bottom_no_selected));
                viewPager.setCurrentItem(0);
                break;
            case R.id.relative_right:
                tv_line_server.setVisibility(View.GONE);
                tv_line_money.setVisibility(View.VISIBLE);
                tv_server_que.setTextColor(getResources().getColor(R.color.main_bottom_no_selected));
                tv_money_que.setTextColor(getResources().getColor(R.color.colorEF9884));
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * FragmentPagerAdapter asks getItem only when a page's fragment does not yet exist in the
     * fragment manager, and keeps it afterwards.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in onCreate rather than new ones, so the left fragment
            // keeps the arguments set there.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
