/*
 * Shows the rental plans of one server room as swipeable cards and lets the user open a custom
 * configuration screen for the selected plan. onCreate reads serverRoom_id from the launching
 * intent and stores it in MyApp. initView then binds the views, and initData wires the listeners
 * and requests getServerRentMsg. The response is parsed into serverRent, and one card per plan is
 * inflated and handed to the CenterViewPager through CenterViewPagerAdapter. Selecting a page
 * copies that plan's data_cpu and data_ram into fields and MyApp, and restyles the header for the
 * first three positions. Tapping tv_zidingyi forwards the room id and those two values to
 * AllServerRoomActivity.
 */
package com.zy.zhiyuanandroid.main_activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zy.zhiyuanandroid.Constant;
import com.zy.zhiyuanandroid.MyApp;
import com.zy.zhiyuanandroid.NetUtils;
import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.Utils;
import com.zy.zhiyuanandroid.bean.ServerRent;
import com.zy.zhiyuanandroid.main_adapter.CenterViewPagerAdapter;
import com.zy.zhiyuanandroid.utils.ZoomOutPageTransformer;
import com.zy.zhiyuanandroid.view.CenterViewPager;
import com.zy.zhiyuanandroid.view.CircleRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerRentActivity extends AppCompatActivity implements View.OnClickListener {

    private CenterViewPager viewPager;
    private List<ServerRent> list=new ArrayList<>();
    private RelativeLayout relative_back;
    private TextView tv_zidingyi,tv_jibie;
    private View view_top_1,view_top_2,view_top_3;
    private CircleRelativeLayout circle_relative1,circle_relative2,circle_relative3;
    /**
     * Parsed response, null until getServerRentMsg answers; onPageSelected reads its data list by
     * the selected position.
     */
    private ServerRent serverRent;
    private int serverRoom_id;
    /**
     * Values of the currently selected plan, null until the first onPageSelected call, and sent as
     * cpu_id and ram_id when tv_zidingyi is tapped.
     */
    private String data_cpu,data_ram;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_rent);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Defaults to 0 when the intent has no serverRoom_id extra; the same value goes into MyApp
        // and into the request below.
        serverRoom_id = getIntent().getIntExtra("serverRoom_id", 0);
        MyApp.setServerRoom_id(serverRoom_id);
        // initView must run first because initData sets listeners and colors on the views it
        // binds.
        initView();
        initData();

    }

    private void initData() {
        relative_back.setOnClickListener(this);
        // The starting circle colors match position 0, the same colors onPageSelected applies when
        // the first page is chosen.
        circle_relative1.setColor(getResources().getColor(R.color.small_circle_bg1));
        circle_relative2.setColor(getResources().getColor(R.color.small_circle));
        circle_relative3.setColor(getResources().getColor(R.color.small_circle));

        circle_relative1.setAlhpa(240);
        circle_relative2.setAlhpa(240);
        circle_relative3.setAlhpa(240);
        tv_zidingyi.setOnClickListener(this);

        // The room id travels as a string request parameter, e.g. 14 becomes "14".
        Map<String,String> map = new HashMap<>();
        map.put("serverRoom_id",""+serverRoom_id);
        NetUtils.getInstance().get(Constant.httpUrl + "getServerRentMsg", this, map, new NetUtils.XCallBack() {
            @Override
            public void onResponse(String result) {
                Gson gson = new Gson();
                serverRent = gson.fromJson(result, ServerRent.class);
                if(serverRent.getData()!=null){
                    // Clearing first means a later response replaces the cards instead of
                    // appending to them.
                    views.clear();
                    for (int i = 0; i < serverRent.getData().size(); i++) {
                        View card= LayoutInflater.from(ServerRentActivity.this).inflate(R.layout.item_server_rent_viewpager, null);
                        LinearLayout linear_protect= (LinearLayout) card.findViewById(R.id.linear_protect);
                        TextView tv_server_roomName= (TextView) card.findViewById(R.id.tv_server_roomName);
                        TextView tv_server_roomDesc= (TextView) card.findViewById(R.id.tv_server_roomDesc);
                        TextView tv_cpu= (TextView) card.findViewById(R.id.tv_cpu);
                        TextView tv_ram= (TextView) card.findViewById(R.id.tv_ram);
                        TextView tv_disk= (TextView) card.findViewById(R.id.tv_disk);
                        TextView tv_width= (TextView) card.findViewById(R.id.tv_width);
                        TextView tv_protect= (TextView) card.findViewById(R.id.tv_protect);
                        TextView tv_price= (TextView) card.findViewById(R.id.tv_price);
                        // Rooms 15, 14 and 10 hide the protect row on every card; every other id
                        // shows it.
                        if(serverRoom_id==15||serverRoom_id==14||serverRoom_id==10){
                            linear_protect.setVisibility(View.GONE);
                        }else{
                            linear_protect.setVisibility(View.VISIBLE);
                        }
                        tv_server_roomName.setText(serverRent.getData().get(i).getTitle());
                        tv_server_roomDesc.setText(serverRent.getData().get(i).getDesc());
                        tv_cpu.setText(serverRent.getData().get(i).getCPU());
                        tv_ram.setText(serverRent.getData().get(i).getRam());
                        tv_disk.setText(serverRent.getData().get(i).getDisk());
                        tv_width.setText(serverRent.getData().get(i).getWidth());
                        tv_protect.setText(serverRent.getData().get(i).getProtect());
                        tv_price.setText(serverRent.getData().get(i).getPrice());

                        views.add(card);
                    }
                    // A fresh adapter is built from views on each successful response and
                    // installed on the pager.
                    CenterViewPagerAdapter adapter = new CenterViewPagerAdapter(ServerRentActivity.this, views);
                    viewPager.setAdapter(adapter);
                    viewPager.enableCenterLockOfChilds();
                    viewPager.setPageTransformer(true, new ZoomOutPageTransformer());

                    // Moves to the last card and then to the first, so the pager ends on card 0;
                    // with a single card both calls target index 0. The size check keeps an empty
                    // list from asking for index -1.
                    if(serverRent.getData().size()>0){
                        viewPager.setCurrentItemInCenter(serverRent.getData().size()-1);
                        viewPager.setCurrentItemInCenter(0);
                    }
                    viewPager.setPageMargin(30);
                }

            }
            @Override

            public void onFail(String result) {
                Utils.makeToast("加载失败!", ServerRentActivity.this);
            }
        });



        viewPager.setOnPageChangeListener(new CenterViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("tag","position=="+position+"  positionOffset=="+positionOffset+"  positionOffsetPixels=="+positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // The position indexes serverRent's data list directly, which matches because the
                // cards were built from that list in the same order.
                data_cpu = serverRent.getData().get(position).getData_cpu();
                data_ram = serverRent.getData().get(position).getData_ram();
                MyApp.setData_cpu(data_cpu);
                MyApp.setData_ram(data_ram);
                // Only positions 0, 1 and 2 restyle the header: each shows its own top view,
                // tv_zidingyi background, highlighted circle color and level label. Pages beyond 2
                // keep whatever styling was applied last.
                if(position==0){
                    view_top_1.setVisibility(View.VISIBLE);
                    view_top_2.setVisibility(View.GONE);
                    view_top_3.setVisibility(View.GONE);
                    tv_zidingyi.setBackgroundResource(R.drawable.config_by_self_shape1);

                    circle_relative1.setColor(getResources().getColor(R.color.small_circle_bg1));
                    circle_relative2.setColor(getResources().getColor(R.color.small_circle));
                    circle_relative3.setColor(getResources().getColor(R.color.small_circle));

                    tv_jibie.setText("基础级");
                }
                if(position==1){
                    view_top_1.setVisibility(View.GONE);
                    view_top_2.setVisibility(View.VISIBLE);
                    view_top_3.setVisibility(View.GONE);
                    tv_zidingyi.setBackgroundResource(R.drawable.config_by_self_shape2);

                    circle_relative1.setColor(getResources().getColor(R.color.small_circle));
                    circle_relative2.setColor(getResources().getColor(R.color.small_circle_bg2));
                    circle_relative3.setColor(getResources().getColor(R.color.small_circle));

                    tv_jibie.setText("中等级");
                }
                if(position==2){
                    view_top_1.setVisibility(View.GONE);
                    view_top_2.setVisibility(View.GONE);
                    view_top_3.setVisibility(View.VISIBLE);
                    tv_zidingyi.setBackgroundResource(R.drawable.config_by_self_shape3);

                    circle_relative1.setColor(getResources().getColor(R.color.small_circle));
                    circle_relative2.setColor(getResources().getColor(R.color.small_circle));
                    circle_relative3.setColor(getResources().getColor(R.color.small_circle_bg3));

                    tv_jibie.setText("企业级");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }



    private void initView() {
        viewPager= (CenterViewPager) findViewById(R.id.centerViewPager);
        view_top_1=findViewById(R.id.view_top_1);
        view_top_2=findViewById(R.id.view_top_2);
        view_top_3=findViewById(R.id.view_top_3);
        relative_back= (RelativeLayout) findViewById(R.id.relative_back);
        tv_zidingyi= (TextView) findViewById(R.id.tv_zidingyi);

        circle_relative1= (CircleRelativeLayout) findViewById(R.id.circle_relative1);
        circle_relative2= (CircleRelativeLayout) findViewById(R.id.circle_relative2);
        circle_relative3= (CircleRelativeLayout) findViewById(R.id.circle_relative3);

        tv_jibie= (TextView) findViewById(R.id.tv_jibie);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.relative_back:
                ServerRentActivity.this.finish();
                break;
            case R.id.tv_zidingyi:
                // The custom screen receives the room id plus the cpu and ram values of the last
                // selected plan; these are null if no page has been selected yet.
                Intent intent=new Intent(this,AllServerRoomActivity.class);
                intent.putExtra("serverRoom_id",serverRoom_id);
                intent.putExtra("cpu_id",data_cpu);
                intent.putExtra("ram_id",data_ram);
                startActivity(intent);
                break;
        }
    }
    /**
     * Card views shared by the response callback and the adapter; cleared and refilled on each
     * successful response.
     */
    List<View> views=new ArrayList<>();
}
