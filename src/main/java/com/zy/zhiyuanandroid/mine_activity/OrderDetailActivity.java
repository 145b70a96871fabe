/*
 * Loads one order from the server by the "order_number" Intent extra and fills a detail screen
 * with it. It shows either a normal block or a special block with comma-separated server and IP
 * lists, and offers a drop-down menu of order actions. onCreate must bind every view in initView
 * before initData runs, because initData attaches the click listeners and its response callback
 * writes straight into those view fields. The parsed response is kept in orderDetail; the menu
 * reads it to decide which actions to list and which ids to post. Three BaseAdapters render the
 * menu labels, the data disks, and the special servers and IPs.
 */
package com.zy.zhiyuanandroid.mine_activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zy.zhiyuanandroid.Constant;
import com.zy.zhiyuanandroid.MyApp;
import com.zy.zhiyuanandroid.NetUtils;
import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.Utils;
import com.zy.zhiyuanandroid.bean.OrderDetail;
import com.zy.zhiyuanandroid.main_activity.MakeSureOrderActivity;
import com.zy.zhiyuanandroid.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the back and more buttons; the inner adapters are non-static
 * so they can read the activity's fields and use it as their Context.
 */
public class OrderDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout relative_back;
    private RelativeLayout relative_more;
    private ListViewForScrollView listView_special_server;
    private ListViewForScrollView listView_special_ip;
    private TextView tv_order_number;
    private TextView tv_server_room;
    private TextView tv_cpu;
    private TextView tv_ram;
    private TextView tv_systemDisk;
    private ListView listView_data_disk;
    private TextView tv_data_disk_none;
    private TextView tv_operateSystem;
    private TextView tv_ipCount;
    private TextView tv_width;
    private TextView tv_protect;
    private TextView tv_buyTime;
    private TextView tv_endTime;
    private TextView tv_count;
    private TextView tv_payType;
    private TextView tv_salesTitle;
    private TextView tv_pricePeizhi;
    private TextView tv_status;
    private TextView tv_desc;
    private TextView tv_createTime;
    /**
     * Labels for the drop-down menu, shared with MyAdapter, which reads it on every getCount and
     * getView; onClick rebuilds it each time the menu opens.
     */
    List<String> pop_list = new ArrayList<>();
    /**
     * Stays null until the detail request answers; the more-button branch checks it, so the menu
     * cannot open before data has arrived.
     */
    private OrderDetail orderDetail;
    private RelativeLayout relative_protect;
    private RelativeLayout relative_endTime;
    private RelativeLayout relative_salesTitle;
    private RelativeLayout relative_pricePeizhi;
    private RelativeLayout relative_desc;
    /**
     * Taken from the launching Intent. It is used both as the "id" of the detail request and as
     * the extra handed on to MakeSureOrderActivity.
     */
    private String order_number;
    /**
     * Backing list of MyDataDiskAdapter; the response callback refills it in place, so the adapter
     * always reads the latest disks.
     */
    private List<OrderDetail.DataBean.DisksBean> list = new ArrayList<>();
    private LinearLayout linear_normal;
    private LinearLayout linear_server;
    private TextView tv_special_server_val;
    private TextView tv_special_desc_val;
    private TextView tv_special_ip_val;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // FLAG_TRANSLUCENT_STATUS only exists from API 19 (KitKat), so older devices skip it and
        // keep an opaque status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 透明状态栏
        order_number = getIntent().getStringExtra("order_number");

        // initView must come first: initData calls setOnClickListener on relative_back and
        // relative_more, which would still be null otherwise.
        initView();
        initData();
    }

    private void initData() {
        relative_back.setOnClickListener(this);
        relative_more.setOnClickListener(this);
        //从网络中加载数据
        Map<String, String> map = new HashMap<>();
        // The "" + prefix turns a missing extra into the text "null" instead of a null map value;
        // for example, an absent order_number is sent as id=null.
        map.put("id", "" + order_number);
        map.put("uid", "" + MyApp.getMyApp().getUid());
        map.put("userName", MyApp.getMyApp().getUserName());
        map.put("password", MyApp.getMyApp().getPassWord());
        // The response is handled in onResponse; onFail is empty, so after a failed request the
        // screen keeps its layout defaults and the menu stays disabled because orderDetail remains
        // null.
        NetUtils.getInstance().get(Constant.httpUrlAdmin + "dingDanXiangQing", this, map, new NetUtils.XCallBack() {
            @Override
            public void onResponse(String result) {
                Gson gson = new Gson();
                orderDetail = gson.fromJson(result, OrderDetail.class);
                // A top-level status of 0 means the order was not found. The toast, finish and
                // return stop the method before any getData() field is read.
                if (orderDetail.getStatus() == 0) {
                    Utils.makeToast("该订单不存在！", OrderDetailActivity.this);
                    finish();
                    return;
                }

                // Only the exact string "1" selects the special layout; any other value, such as
                // "0", shows the normal block and hides the server block.
                if (!orderDetail.getData().getIs_special().equals("1")) {
                    linear_normal.setVisibility(View.VISIBLE);
                    linear_server.setVisibility(View.GONE);
                } else {
                    linear_normal.setVisibility(View.GONE);
                    linear_server.setVisibility(View.VISIBLE);

                    tv_special_desc_val.setText(orderDetail.getData().getSpecial_lable_ip());
                    // String.split drops trailing empty pieces, so "a,b," gives ["a","b"] and two
                    // rows. An empty string gives [""], which the check below treats as no servers
                    // and shows "无" instead.
                    String[] split = orderDetail.getData().getSpecial_link_servers().split(",");
                    if (split.length > 0 && !split[0].isEmpty()) {
                        tv_special_server_val.setVisibility(View.GONE);
                        // This local list shadows the disk list field, so filling it never touches
                        // the data-disk adapter's contents.
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < split.length; i++) {
                            list.add(split[i]);
                        }
                        // Each special list gets its own adapter instance holding its own copy of
                        // the split values.
                        MyAdapterSpecial myAdapter = new MyAdapterSpecial(list);
                        listView_special_server.setAdapter(myAdapter);
                    } else {
                        tv_special_server_val.setText("无");
                        tv_special_server_val.setVisibility(View.VISIBLE);
                    }
                    // Same rule as for servers: an empty special_ips string yields [""], so the IP
                    // list stays unset and "无" is shown.
                    String[] split_ip = orderDetail.getData().getSpecial_ips().split(",");
                    if (split_ip.length > 0 && !split_ip[0].isEmpty()) {
                        tv_special_ip_val.setVisibility(View.GONE);
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < split_ip.length; i++) {
                            list.add(split_ip[i]);
                        }
                        MyAdapterSpecial myAdapter = new MyAdapterSpecial(list);
                        listView_special_ip.setAdapter(myAdapter);
                    } else {
                        tv_special_ip_val.setText("无");
                        tv_special_ip_val.setVisibility(View.VISIBLE);
                    }
                }


                // The shared fields below are filled in both layouts, after the normal or special
                // block has been chosen.
                tv_order_number.setText(orderDetail.getData().getOrder_number());
                tv_server_room.setText(orderDetail.getData().getServerroom_name());
                tv_cpu.setText(orderDetail.getData().getCpu_name());
                tv_ram.setText(orderDetail.getData().getRam_name());
                tv_systemDisk.setText(orderDetail.getData().getDisk_name());
                tv_operateSystem.setText(orderDetail.getData().getSystem_name());
                tv_ipCount.setText(orderDetail.getData().getIp_amount());
                tv_width.setText(orderDetail.getData().getBandwidth_name());
                // The protection row appears only when the flag is exactly 1; any other value
                // hides the whole row, not just its text.
                if (orderDetail.getData().getIsShow_protect() == 1) {
                    relative_protect.setVisibility(View.VISIBLE);
                    tv_protect.setText(orderDetail.getData().getProtect_name());
                } else {
                    relative_protect.setVisibility(View.GONE);
                }
                tv_buyTime.setText(orderDetail.getData().getMonth_amount_val());
                // A null end time hides its row. An empty string still shows the row with blank
                // text.
                if (orderDetail.getData().getEnd_time() != null) {
                    relative_endTime.setVisibility(View.VISIBLE);
                    tv_endTime.setText(orderDetail.getData().getEnd_time());
                } else {
                    relative_endTime.setVisibility(View.GONE);
                }
                tv_count.setText(orderDetail.getData().getAmount());
                tv_payType.setText(orderDetail.getData().getPay_type_val());
                // The sales title is read from the top level of the response, not from getData();
                // null hides its row.
                if (orderDetail.getSales_title() != null) {
                    relative_salesTitle.setVisibility(View.VISIBLE);
                    // Prefixing "" gives setText a String whatever type getSales_title returns.
                    tv_salesTitle.setText("" + orderDetail.getSales_title());
                } else {
                    relative_salesTitle.setVisibility(View.GONE);
                }
                if (orderDetail.getData().getIsShow_price() == 1) {
                    relative_pricePeizhi.setVisibility(View.VISIBLE);
                    // The price row is shown only when isShow_price is 1, and the value is
                    // prefixed with the yuan sign "￥".
                    tv_pricePeizhi.setText("￥" + orderDetail.getData().getPrice_total_val());
                } else {
                    relative_pricePeizhi.setVisibility(View.GONE);
                }
                // The status arrives as a string and is parsed to int for Utils.getOrderStatus.
                // The same parse is repeated for the review check and for every color branch
                // below.
                tv_status.setText(Utils.getOrderStatus(Integer.parseInt(orderDetail.getData().getStatus())));
                // Only status 4 shows the review description row; every other status hides it.
                if (Integer.parseInt(orderDetail.getData().getStatus()) == 4) {
                    relative_desc.setVisibility(View.VISIBLE);
                    tv_desc.setText(orderDetail.getData().getReview_desc());

                } else {
                    relative_desc.setVisibility(View.GONE);
                }

                tv_createTime.setText(orderDetail.getData().getCreate_time_val());

                //设置listview
                if (orderDetail.getData().getDisks() != null) {
                    // Clearing before addAll keeps disks from a previous response from piling up
                    // if the callback runs again.
                    list.clear();
                    list.addAll(orderDetail.getData().getDisks());
                    // A fresh adapter is attached each time; it reads the field list, so it shows
                    // exactly the entries copied in above.
                    MyDataDiskAdapter myDataDiskAdapter = new MyDataDiskAdapter();
                    listView_data_disk.setAdapter(myDataDiskAdapter);
                    if (list.size() == 0)
                        tv_data_disk_none.setVisibility(View.VISIBLE);
                    else
                        tv_data_disk_none.setVisibility(View.GONE);
                } else {
                    tv_data_disk_none.setVisibility(View.VISIBLE);
                }

                //设置status颜色
                if (Integer.parseInt(orderDetail.getData().getStatus()) == 1) {
                    tv_status.setTextColor(getResources().getColor(R.color.order_status_1));
                } else if (Integer.parseInt(orderDetail.getData().getStatus()) == 2) {
                    tv_status.setTextColor(getResources().getColor(R.color.order_status_2));
                } else if (Integer.parseInt(orderDetail.getData().getStatus()) == 3) {
                    tv_status.setTextColor(getResources().getColor(R.color.order_status_3));
                } else if (Integer.parseInt(orderDetail.getData().getStatus()) == 4) {
                    tv_status.setTextColor(getResources().getColor(R.color.order_status_4));
                } else if (Integer.parseInt(orderDetail.getData().getStatus()) == 5) {
                    tv_status.setTextColor(getResources().getColor(R.color.order_status_5));
                } else if (Integer.parseInt(orderDetail.getData().getStatus()) == 6) {
                    tv_status.setTextColor(getResources().getColor(R.color.order_status_6));
                } else {
                    tv_status.setTextColor(getResources().getColor(R.color.order_status_others));
                }

            }

            @Override
            public void onFail(String result) {
            }
        });
    }

    private void initView() {
        relative_back = findViewById(R.id.relative_back);
        relative_more = findViewById(R.id.relative_more);
        tv_order_number = findViewById(R.id.tv_order_number);
        tv_server_room = findViewById(R.id.tv_server_room);
        tv_cpu = findViewById(R.id.tv_cpu);
        tv_ram = findViewById(R.id.tv_ram);
        tv_systemDisk = findViewById(R.id.tv_systemDisk);
        listView_data_disk = findViewById(R.id.listView_data_disk);
        tv_data_disk_none = findViewById(R.id.tv_data_disk_none);
        tv_operateSystem = findViewById(R.id.tv_operateSystem);
        tv_ipCount = findViewById(R.id.tv_ipCount);
        tv_width = findViewById(R.id.tv_width);
        tv_protect = findViewById(R.id.tv_protect);
        tv_buyTime = findViewById(R.id.tv_buyTime);
        tv_endTime = findViewById(R.id.tv_endTime);
        tv_count = findViewById(R.id.tv_count);
        tv_payType = findViewById(R.id.tv_payType);
        tv_salesTitle = findViewById(R.id.tv_salesTitle);
        tv_pricePeizhi = findViewById(R.id.tv_pricePeizhi);
        tv_status = findViewById(R.id.tv_status);
        tv_desc = findViewById(R.id.tv_desc);
        tv_createTime = findViewById(R.id.tv_createTime);
        relative_protect = findViewById(R.id.relative_protect);
        relative_endTime = findViewById(R.id.relative_endTime);
        relative_salesTitle = findViewById(R.id.relative_salesTitle);
        relative_pricePeizhi = findViewById(R.id.relative_pricePeizhi);
        relative_desc = findViewById(R.id.relative_desc);
        linear_normal = findViewById(R.id.linear_normal);
        linear_server = findViewById(R.id.linear_server);
        tv_special_server_val = findViewById(R.id.tv_special_server_val);
        listView_special_server = findViewById(R.id.listView_special_server);
        tv_special_desc_val = findViewById(R.id.tv_special_desc_val);
        tv_special_ip_val = findViewById(R.id.tv_special_ip_val);
        listView_special_ip = findViewById(R.id.listView_special_ip);
    }

    /**
     * Back press and the on-screen back button lead to the same place: OrderListActivity is
     * started and this screen is finished.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(OrderDetailActivity.this, OrderListActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_back:
                startActivity(new Intent(OrderDetailActivity.this, OrderListActivity.class));
                finish();
                break;
            case R.id.relative_more:
                // Without this guard, a tap before the response arrives would read getData() from
                // a null orderDetail.
                if (orderDetail == null) break;
                // The shared label list is cleared first so that opening the menu twice does not
                // duplicate entries.
                pop_list.clear();
                final View contentView = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.popwindow_listview, null, false);
                final ListView listView = (ListView) contentView.findViewById(R.id.listView);
                // "返回" always comes first, and the other actions follow in a fixed order set by
                // their flags. For example, is_show_payBtn=1 and is_show_cancle=1 give [返回, 付款,
                // 取消订单].
                pop_list.add("返回");
                if (orderDetail.getData().getIs_show_payBtn() == 1) {
                    pop_list.add("付款");
                }
                // The is_show_continue_pay flag adds the "取消付款" label, which the adapter's click
                // handler maps to the cancel-payment request.
                if (orderDetail.getData().getIs_show_continue_pay() == 1) {
                    pop_list.add("取消付款");
                }
                if (orderDetail.getData().getIs_show_cancle() == 1) {
                    pop_list.add("取消订单");
                }
                MyAdapter myAdapter = new MyAdapter();
                listView.setAdapter(myAdapter);
                // The popup is focusable (last argument true) and sized to its content. Together
                // with the transparent background and outside-touchable set below, a tap outside
                // dismisses it.
                PopupWindow window = new PopupWindow(
                        contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setOutsideTouchable(true);
                window.setTouchable(true);
                // The popup is anchored below the view that was tapped, which is the more button.
                window.showAsDropDown(v);
                break;
            default:
                break;
        }
    }


    /**
     * Renders the labels in pop_list. Each row's click handler picks its action by comparing the
     * row text, so these strings must match the ones added in onClick exactly.
     */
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
            // A recycled row is reused, so the text and click listener are overwritten on every
            // call to match the current position.
            if (convertView != null) {
                view = convertView;
            } else {
                view = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.item_pop_orderlist, null);
            }
            final TextView tv_operate = view.findViewById(R.id.tv_operate);
            tv_operate.setText(pop_list.get(position));
            // All four checks are plain ifs on the label text. Only one can match, because the
            // labels are distinct.
            tv_operate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tv_operate.getText().toString().equals("返回")) {
                        finish();
                    }
                    if (tv_operate.getText().toString().equals("付款")) {
                        Intent intent = new Intent(OrderDetailActivity.this, MakeSureOrderActivity.class);
                        // The Intent's original order_number, not the one from the response, is
                        // passed on to the payment confirmation screen.
                        intent.putExtra("order_number", order_number);
                        startActivity(intent);
                        finish();
                    }
                    if (tv_operate.getText().toString().equals("取消付款")) {
                        // The cancel-payment and cancel-order branches build the same confirm
                        // dialog from dialog_view. They differ in the prompt text, the id sent and
                        // the endpoint.
                        final Dialog dialog = new Dialog(OrderDetailActivity.this);
                        View view1 = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.dialog_view, null);
                        TextView tv_desc = (TextView) view1.findViewById(R.id.tv_desc);
                        tv_desc.setText("确认要取消付款吗？");

                        TextView tv_cancle = (TextView) view1.findViewById(R.id.tv_cancle);
                        TextView tv_ok = (TextView) view1.findViewById(R.id.tv_ok);
                        tv_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is dismissed before the request is posted, so the
                                // confirmation cannot be sent twice from the same dialog.
                                dialog.dismiss();
                                Map<String, String> map = new HashMap<>();
                                // The cancel-payment request sends the order number from the
                                // response as "id". The cancel-order request below sends getId()
                                // instead.
                                map.put("id", orderDetail.getData().getOrder_number());
                                map.put("uid", "" + MyApp.getMyApp().getUid());
                                map.put("userName", MyApp.getMyApp().getUserName());
                                map.put("password", MyApp.getMyApp().getPassWord());

                                NetUtils.getInstance().post(Constant.httpUrlAdmin + "orderMixPayCancel", OrderDetailActivity.this, map, new NetUtils.XCallBack() {
                                    @Override
                                    public void onResponse(String result) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            // Both outcomes show the server's "log" text through
                                            // show_SuccessDialog and leave this screen open. A
                                            // response without a "status" or "log" key throws
                                            // JSONException, which is only printed.
                                            if (jsonObject.getInt("status") == 1) {
                                                String log = jsonObject.getString("log");
                                                Utils.show_SuccessDialog(log, OrderDetailActivity.this);
                                            } else {
                                                String log = jsonObject.getString("log");
                                                Utils.show_SuccessDialog(log, OrderDetailActivity.this);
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
                        });

                        dialog.setContentView(view1);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();


                    }
                    if (tv_operate.getText().toString().equals("取消订单")) {
                        final Dialog dialog = new Dialog(OrderDetailActivity.this);
                        View view1 = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.dialog_view, null);
                        TextView tv_desc = (TextView) view1.findViewById(R.id.tv_desc);
                        tv_desc.setText("确认要取消该订单吗？");

                        TextView tv_cancle = (TextView) view1.findViewById(R.id.tv_cancle);
                        TextView tv_ok = (TextView) view1.findViewById(R.id.tv_ok);
                        tv_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                Map<String, String> map = new HashMap<>();
                                // Unlike cancel-payment, this request identifies the order by
                                // getData().getId() rather than by its order number.
                                map.put("id", orderDetail.getData().getId());
                                map.put("uid", "" + MyApp.getMyApp().getUid());
                                map.put("userName", MyApp.getMyApp().getUserName());
                                map.put("password", MyApp.getMyApp().getPassWord());
                                NetUtils.getInstance().post(Constant.httpUrlAdmin + "cancel", OrderDetailActivity.this, map, new NetUtils.XCallBack() {
                                    @Override
                                    public void onResponse(String result) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            int status = jsonObject.getInt("status");
                                            // Status 0 reports a missing order. Statuses 1 and 2
                                            // both count as cancelled and close the screen, with 2
                                            // adding that the payment was refunded. Statuses -2 to
                                            // -4 name which refund step failed, and -5 or any
                                            // other code shows a generic failure while the screen
                                            // stays open.
                                            if (status == 0) {
                                                Utils.show_failedDialog("该订单不存在!", OrderDetailActivity.this);
                                            } else if (status == 1) {//取消成功
                                                Utils.show_SuccessDialog("取消成功!", OrderDetailActivity.this);
                                                finish();
                                            } else if (status == 2) {//取消成功
                                                Utils.show_SuccessDialog("取消成功，订单费用已按原支付路径退回!", OrderDetailActivity.this);
                                                finish();
                                            } else if (status == -2) {
                                                Utils.show_failedDialog("操作失败,支付宝退款失败!", OrderDetailActivity.this);

                                            } else if (status == -3) {
                                                Utils.show_failedDialog("操作失败,记录支付宝退款信息失败!", OrderDetailActivity.this);

                                            } else if (status == -4) {
                                                Utils.show_failedDialog("操作失败,微信退款失败!", OrderDetailActivity.this);

                                            } else if (status == -5) {
                                                Utils.show_failedDialog("操作失败!", OrderDetailActivity.this);

                                            } else {
                                                Utils.show_failedDialog("操作失败!", OrderDetailActivity.this);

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
                        });

                        dialog.setContentView(view1);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();

                    }
                }
            });
            return view;
        }
    }


    /**
     * Lists each disk's name from the activity's list field, one item_datadisk row per entry; an
     * empty list gives zero rows.
     */
    class MyDataDiskAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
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
                view = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.item_datadisk, null);
            }
            TextView tv_data = view.findViewById(R.id.tv_data);
            tv_data.setText(list.get(position).getName());
            return view;
        }
    }

    /**
     * Shows plain strings from the list it was built with, reusing the item_datadisk row layout.
     * One instance backs the server list and another backs the IP list.
     */
    class MyAdapterSpecial extends BaseAdapter {
        /**
         * This field shadows the activity's disk list inside the adapter, so getCount and getView
         * use only the strings passed to the constructor.
         */
        private List<String> list;

        public MyAdapterSpecial(List<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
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
                view = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.item_datadisk, null);
            }
            TextView tv_data = view.findViewById(R.id.tv_data);
            tv_data.setText(list.get(position));
            return view;
        }
    }


}
