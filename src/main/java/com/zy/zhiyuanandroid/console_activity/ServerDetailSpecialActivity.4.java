package com.zy.zhiyuanandroid.console_activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.bean.ServerDetail;
import com.zy.zhiyuanandroid.view.ListViewForScrollView;
import com.zy.zhiyuanandroid.view.SpinerPopWindow;
import java.util.ArrayList;
import java.util.List;

/**
 * Server detail screen with four collapsible sections (photo, normal info, other info, work
 * orders) and a "more" menu whose entries depend on flags in serverDetail. At most one section is
 * expanded at a time.
 */
public class ServerDetailSpecialActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout relative_back;
    private RelativeLayout relative_line_top;
    private LinearLayout linear_photo;
    private ImageView img_bottom, img_right;
    private ImageView img_liuliangtu;

    private TextView tv_desc11;
    private EditText et_desc; //备注
    private TextView tv_value;
    private TextView tv_start_time, tv_end_time;
    private ServerDetail serverDetail;


    private RelativeLayout relative_normal_msg;
    private LinearLayout linear_msg;
    private ImageView img_bottom_msg, img_right_msg;

    private RelativeLayout relative_others_msg;
    private LinearLayout linear_others_msg;
    private ImageView img_bottom_others_msg, img_right_others_msg;

    private RelativeLayout relative_workorder_msg;
    private LinearLayout linear_workorder_msg;
    private ImageView img_bottom_workorder_msg, img_right_workorder_msg;
    private ListView workorder_msg_listView;

    private TextView tv_none;
    private ListView listView_ips;

    private TextView tv_config_none;
    private ListView listView_config; //普通信息 -- 配置

    private RelativeLayout relative_more; //点击 更多
    private SpinerPopWindow<String> mSpinerPopWindow;
    List<String> pop_list = new ArrayList<String>();
    List<String> pop_list_month = new ArrayList<String>();

    private TextView tv_alias, tv_serverNum, tv_serverRoom, tv_lable, tv_status, tv_open_time, tv_endTime, tv_link_server_none, tv_peizhiPrice;
    private EditText et_alias, et_start_time, et_end_time;
    private ListViewForScrollView listView_link_server;
    private LinearLayout relative_img;

    /**
     * Must run before any click or set_icon_status call, since both use these views. tv_desc11 is
     * bound to R.id.tv_desc.
     */
    private void initView() {
        tv_value = (TextView) findViewById(R.id.tv_value);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);

        relative_back = (RelativeLayout) findViewById(R.id.relative_back);
        relative_more = (RelativeLayout) findViewById(R.id.relative_more);
        relative_line_top = (RelativeLayout) findViewById(R.id.relative_line_top); //点击展开或收起 linear_photo
        linear_photo = (LinearLayout) findViewById(R.id.linear_photo);
        img_bottom = (ImageView) findViewById(R.id.img_bottom);
        img_right = (ImageView) findViewById(R.id.img_right);

        relative_normal_msg = (RelativeLayout) findViewById(R.id.relative_normal_msg);
        linear_msg = (LinearLayout) findViewById(R.id.linear_msg);
        img_bottom_msg = (ImageView) findViewById(R.id.img_bottom_msg);
        img_right_msg = (ImageView) findViewById(R.id.img_right_msg);

        relative_others_msg = (RelativeLayout) findViewById(R.id.relative_others_msg);
        linear_others_msg = (LinearLayout) findViewById(R.id.linear_others_msg);
        img_bottom_others_msg = (ImageView) findViewById(R.id.img_bottom_others_msg);
        img_right_others_msg = (ImageView) findViewById(R.id.img_right_others_msg);

        relative_workorder_msg = (RelativeLayout) findViewById(R.id.relative_workorder_msg);
        linear_workorder_msg = (LinearLayout) findViewById(R.id.linear_workorder_msg);
        img_bottom_workorder_msg = (ImageView) findViewById(R.id.img_bottom_workorder_msg);
        img_right_workorder_msg = (ImageView) findViewById(R.id.img_right_workorder_msg);
        workorder_msg_listView = (ListView) findViewById(R.id.workorder_msg_listView);

        listView_ips = (ListView) findViewById(R.id.listView_ips);
        tv_none = (TextView) findViewById(R.id.tv_none);

        listView_config = (ListView) findViewById(R.id.listView_config);
        tv_config_none = (TextView) findViewById(R.id.tv_config_none);

        relative_img = (LinearLayout) findViewById(R.id.relative_img);
        img_liuliangtu = (ImageView) findViewById(R.id.img_liuliangtu);

        tv_alias = (TextView) findViewById(R.id.tv_alias);
        et_alias = (EditText) findViewById(R.id.et_alias);
        tv_serverNum = (TextView) findViewById(R.id.tv_serverNum);
        tv_serverRoom = (TextView) findViewById(R.id.tv_serverRoom);
        tv_lable = (TextView) findViewById(R.id.tv_lable);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_open_time = (TextView) findViewById(R.id.tv_open_time);
        tv_endTime = (TextView) findViewById(R.id.tv_endTime);
        et_start_time = (EditText) findViewById(R.id.et_start_time);
        et_end_time = (EditText) findViewById(R.id.et_end_time);
        tv_peizhiPrice = (TextView) findViewById(R.id.tv_peizhiPrice);
        et_desc = (EditText) findViewById(R.id.et_desc);

        tv_link_server_none = (TextView) findViewById(R.id.tv_link_server_none);
        listView_link_server = (ListViewForScrollView) findViewById(R.id.listView_link_server);
        tv_desc11 =(TextView) findViewById(R.id.tv_desc);

    }

    //初始化图标的状态 -- 全部设置为收起（向右）
    public void set_icon_status() {
        img_bottom.setVisibility(View.GONE);
        img_right.setVisibility(View.VISIBLE);

        img_bottom_msg.setVisibility(View.GONE);
        img_right_msg.setVisibility(View.VISIBLE);

        img_bottom_others_msg.setVisibility(View.GONE);
        img_right_others_msg.setVisibility(View.VISIBLE);

        img_bottom_workorder_msg.setVisibility(View.GONE);
        img_right_workorder_msg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_back:
                finish();
                break;

            case R.id.relative_more:
                //popwindow -- listView
                pop_list.clear();
                View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_listview, null, false);
                ListView listView = (ListView) contentView.findViewById(R.id.listView);

                // "返回" is always the first entry. Everything after it is added only when its flag
                // equals 1.
                pop_list.add("返回");

                if (serverDetail.get_is_ipmi_auth() == 1) {
                    pop_list.add("开机");
                    pop_list.add("关机");
                    pop_list.add("重启");
                }
                if (serverDetail.getFlag_teshu() == 1) {
                    // Status "7" or "8" shows only "取消付款". Any other status shows "续费" and "提交工单"
                    // instead, never both groups together.
                    if(serverDetail.get_server().getStatus().equals("7")
                            || serverDetail.get_server().getStatus().equals("8")){
                        pop_list.add("取消付款");
                    }else{
                        pop_list.add("续费");
                        pop_list.add("提交工单");
                    }

                }
                if (serverDetail.getIs_show_xiajia() == 1) {
                    pop_list.add("申请下架");
                }
                // The adapter reads pop_list live, so the list must be complete before the adapter
                // is set.
                MyAdapter myAdapter = new MyAdapter();
                listView.setAdapter(myAdapter);
                // The window is focusable (last argument true), so it takes key and touch focus
                // while shown.
                PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // Outside-touch dismissal needs a background drawable. ColorDrawable(0) is fully
                // transparent.
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setOutsideTouchable(true);
                window.setTouchable(true);
                window.showAsDropDown(v);

                break;

            case R.id.relative_line_top:
                // Opening a section first collapses the other three and resets all icons, then
                // expands this one. Tapping an open section only collapses it.
                if (linear_photo.getVisibility() == View.GONE) {
                    //先关闭其他的，再展开当前的
                    linear_msg.setVisibility(View.GONE);
                    linear_others_msg.setVisibility(View.GONE);
                    linear_workorder_msg.setVisibility(View.GONE);
                    set_icon_status(); //图标重置为收起

                    linear_photo.setVisibility(View.VISIBLE);
                    img_bottom.setVisibility(View.VISIBLE);
                    img_right.setVisibility(View.GONE);
                } else {
                    linear_photo.setVisibility(View.GONE);
                    img_bottom.setVisibility(View.GONE);
                    img_right.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.tv_value:

                // Matches the dropdown width to tv_value before it is shown, so the list lines up
                // under the field.
                mSpinerPopWindow.setWidth(tv_value.getWidth());
                mSpinerPopWindow.showAsDropDown(tv_value);
                break;

            case R.id.relative_normal_msg:
                if (linear_msg.getVisibility() == View.GONE) {
                    linear_photo.setVisibility(View.GONE);
                    linear_others_msg.setVisibility(View.GONE);
                    linear_workorder_msg.setVisibility(View.GONE);
                    set_icon_status(); //图标重置为收起

                    linear_msg.setVisibility(View.VISIBLE);
                    img_bottom_msg.setVisibility(View.VISIBLE);
                    img_right_msg.setVisibility(View.GONE);
                } else {
                    linear_msg.setVisibility(View.GONE);
                    img_bottom_msg.setVisibility(View.GONE);
                    img_right_msg.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.relative_others_msg:
                if (linear_others_msg.getVisibility() == View.GONE) {
                    linear_photo.setVisibility(View.GONE);
                    linear_msg.setVisibility(View.GONE);
                    linear_workorder_msg.setVisibility(View.GONE);
                    set_icon_status(); //图标重置为收起

                    linear_others_msg.setVisibility(View.VISIBLE);
                    img_bottom_others_msg.setVisibility(View.VISIBLE);
                    img_right_others_msg.setVisibility(View.GONE);
                } else {
                    linear_others_msg.setVisibility(View.GONE);
                    img_bottom_others_msg.setVisibility(View.GONE);
                    img_right_others_msg.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.relative_workorder_msg: //工单
                if (linear_workorder_msg.getVisibility() == View.GONE) {
                    linear_photo.setVisibility(View.GONE);
                    linear_msg.setVisibility(View.GONE);
                    linear_others_msg.setVisibility(View.GONE);
                    set_icon_status(); //图标重置为收起

                    linear_workorder_msg.setVisibility(View.VISIBLE);
                    img_bottom_workorder_msg.setVisibility(View.VISIBLE);
                    img_right_workorder_msg.setVisibility(View.GONE);
                } else {
                    linear_workorder_msg.setVisibility(View.GONE);
                    img_bottom_workorder_msg.setVisibility(View.GONE);
                    img_right_workorder_msg.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    // 支付宝支付
    private void pay(final String payInfo) {
        // PayTask.pay blocks until the payment flow returns, so it runs on a new thread instead of
        // the main thread.
        final String orderInfo = payInfo;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ServerDetailSpecialActivity.this);
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                // The raw result string goes back through mHandler with what = 1. Any code that
                // handles it must match this code.
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //popwindow -- 弹出更多
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return pop_list.size();
        }

        @Override
        public Object getItem(int position) {
            return pop_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // Reuses the recycled row when one is given, and inflates spiner_item_layout only when
            // none is. Either way, tv_name1 is reset for this position.
            if (convertView != null) {
                view = convertView;
            } else {
                view = LayoutInflater.from(ServerDetailSpecialActivity.this).inflate(R.layout.spiner_item_layout, null);
            }
            TextView tv_name1 = (TextView) view.findViewById(R.id.tv_name1);
            tv_name1.setText(pop_list.get(position));
            return view;
        }

    }

    /**
     * Backs the renewal-period list from pop_list_month. It uses the same row layout as MyAdapter
     * but colours discount text red.
     */
    class MyAdapter_renew extends BaseAdapter{

        @Override
        public int getCount() {
            return pop_list_month.size();
        }

        @Override
        public Object getItem(int position) {
            return pop_list_month.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            if (convertView != null) {
                view = convertView;
            } else {
                view = LayoutInflater.from(ServerDetailSpecialActivity.this).inflate(R.layout.spiner_item_layout, null);
            }
            TextView tv_name1 = (TextView) view.findViewById(R.id.tv_name1);

            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);

            String str=pop_list_month.get(position);
            // Only entries containing "折" get colouring. The span runs from the first "(" to the
            // end of the string. For example, in "3个月(9折)" the length is 7 and "(" is at 3, so
            // "(9折)" turns red. Such entries are expected to contain "(".
            if(str.contains("折")){
                int length=pop_list_month.get(position).length();
                SpannableStringBuilder ss = new SpannableStringBuilder(str);
                int n=str.indexOf("(");
                // EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is later inserted at
                // either edge.
                ss.setSpan(redSpan, n, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_name1.setText(ss);
            }else{
                // Plain text is set here too, so a recycled row never keeps an old red span.
                tv_name1.setText(str);

            }


            return view;
        }
    }

}
