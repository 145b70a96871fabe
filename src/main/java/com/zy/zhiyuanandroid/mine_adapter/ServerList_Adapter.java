/*
 * Shows each of the user's servers as an expandable list row and handles the actions that start
 * from a row: renaming, opening details, opening a work order, and paying for a renewal. getView
 * builds every row from the Server.ListMsgBean list and attaches its listeners. The renew button
 * opens a full-screen popup. There the user picks a period from a dropdown fed by pop_list, each
 * pick fetches a fresh quote from getRenewTotal, and the confirm button sends renewSave using the
 * chosen method. Balance payment finishes in one request. Alipay is run by pay() on a worker
 * thread and its result returns through mHandler. WeChat builds a PayReq from the server's reply.
 * The fields pay_type_renew, month_count and mix_pay are shared by every row and popup, and they
 * are reset each time a popup opens.
 */
package com.zy.zhiyuanandroid.mine_adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zy.zhiyuanandroid.Constant;
import com.zy.zhiyuanandroid.MyApp;
import com.zy.zhiyuanandroid.NetUtils;
import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.Utils;
import com.zy.zhiyuanandroid.bean.AliPayResult;
import com.zy.zhiyuanandroid.bean.Renew;
import com.zy.zhiyuanandroid.bean.Server;
import com.zy.zhiyuanandroid.bean.WXInfo;
import com.zy.zhiyuanandroid.console_activity.ServerDetailActivity;
import com.zy.zhiyuanandroid.console_activity.ServerDetailSpecialActivity;
import com.zy.zhiyuanandroid.console_activity.ServerListActivity;
import com.zy.zhiyuanandroid.mine_activity.CreateWorkorderActivity;
import com.zy.zhiyuanandroid.mine_activity.OrderPaySuccessActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// 服务器列表
public class ServerList_Adapter extends BaseAdapter {
    /**
     * Value placed in Message.what by pay() to tag an Alipay result; mHandler only acts on
     * messages carrying this value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Row data, used by reference rather than copied. The adapter also writes to these beans:
     * setIs_show when a row expands or collapses, and setUser_balance_val after a balance renewal.
     */
    private List<Server.ListMsgBean> listList;
    /**
     * Labels for the renewal periods, always 14 entries in a fixed order. The order matters
     * because onItemClick turns a dropdown index into a month count. The list is cleared and
     * refilled each time a popup opens, and getRenewTotal can rewrite entries to add a discount
     * suffix.
     */
    private List<String> pop_list = new ArrayList<>();
    /**
     * The chosen payment method: 0 none, 1 balance, 2 Alipay, 4 WeChat. These same numbers are
     * sent as pay_type. One field serves all rows, and it is reset whenever a renew popup opens.
     */
    private int pay_type_renew = 0;
    /**
     * Number of months being renewed. It is sent both to getRenewTotal for the price quote and to
     * renewSave for the purchase, so both requests use the period the user last picked.
     */
    private int month_count = 1;
    /**
     * Set to 1 only when the confirm button is pressed while the agreement row is visible and its
     * checkbox is checked. Otherwise it is 0. It is sent as mix_pay for Alipay and WeChat only.
     */
    private int mix_pay=0;
    /**
     * Besides inflating views and reading resources, this is cast to Activity for Alipay and to
     * ServerListActivity after a balance renewal. Those paths need the adapter to be built with
     * that kind of context.
     */
    private Context context;

    /**
     * Only stores the references. A null list is allowed and makes getCount report zero rows.
     */
    public ServerList_Adapter(Context context, List<Server.ListMsgBean> listList) {
        this.context = context;
        this.listList = listList;

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows nothing instead of failing.
        int count = 0;
        if (listList != null) {
            count = listList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // No bounds check; the position comes from the ListView, which stays within getCount.
        return listList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable ids of their own, so the position is used as the id.
        return position;
    }

    /**
     * 隐藏键盘
     */
    public static Boolean hideInputMethod(Context context, View v) {
        // Returns whatever hideSoftInputFromWindow reports for v's window. If the input method
        // service is unavailable it returns false without doing anything.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * 判断软件盘是否需要隐藏
     *
     * @param v
     * @param ev
     * @return 触屏点处于EditView之外返回为true，点处于EditView为false
     */
    public static boolean isShouldHideInput(View v, MotionEvent ev) {
        // A null view or any view that is not an EditText never asks for the keyboard to be
        // hidden.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // Fills leftTop with the view's top-left corner in window coordinates. Adding the
            // width and height then gives the right and bottom edges.
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside. For
            // example, with left 100 and width 200, x = 100 or x = 300 returns true, while x = 150
            // returns false.
            if (!(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Built with the no-argument constructor, so it handles messages on the Looper of the thread
     * that creates the adapter. pay() posts the blocking Alipay result here from its worker
     * thread, so the follow-up request and the activity start happen on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Log.d("tag", "msg:" + msg);
                    // msg.obj is the raw String returned by PayTask.pay. AliPayResult parses it
                    // into a status, a result and an out_trade_no.
                    AliPayResult payResult = new AliPayResult((String) msg.obj);

                    Log.d("tag", "payresult:" + payResult.toString());
                    // The return value is not used. Only the status and the out_trade_no drive
                    // what follows.
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "{9000}")) {
                        Log.d("tag", "支付成功");
                        // arg1 holds the row index that pay() received. The row must still be at
                        // that index in listList when the result arrives, or the wrong server, or
                        // an IndexOutOfBoundsException, follows.
                        final int position = msg.arg1;
                        Map<String, String> map_type = new HashMap<>();
                        // getServerType is looked up by the server number, not the bean id, with
                        // the stored account credentials.
                        map_type.put("id", listList.get(position).getServer_number());
                        map_type.put("userName", MyApp.getMyApp().getUserName());
                        map_type.put("password", MyApp.getMyApp().getPassWord());

                        // The server type is queried again so the success screen gets the correct
                        // server_type extra. A non-1 status, a JSON error or onFail all end
                        // silently with no screen opened.
                        NetUtils.getInstance().get(Constant.httpUrlAdmin + "getServerType", context, map_type, new NetUtils.XCallBack() {
                            @Override
                            public void onResponse(String result) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    int status = jsonObject.getInt("status");
                                    if (status == 1) {
                                        // Type "1" maps to server_type 1. Any other type string
                                        // maps to server_type 2. Both branches otherwise pass the
                                        // same extras.
                                        if (jsonObject.getString("type").equals("1")) {
                                            String id = listList.get(position).getServer_number();
                                            String out_trade_no = payResult.get_out_trade_no();
                                            // The success screen receives the Alipay out_trade_no,
                                            // type 3, server_type and the server number as id.
                                            Intent intent = new Intent(context, OrderPaySuccessActivity.class);
                                            intent.putExtra("out_trade_no", out_trade_no);
                                            intent.putExtra("type", 3);
                                            intent.putExtra("server_type", 1);
                                            intent.putExtra("id", id);
                                            context.startActivity(intent);
                                        } else {
                                            String id = listList.get(position).getServer_number();
                                            String out_trade_no = payResult.get_out_trade_no();
                                            Intent intent = new Intent(context, OrderPaySuccessActivity.class);
                                            intent.putExtra("out_trade_no", out_trade_no);
                                            intent.putExtra("type", 3);
                                            intent.putExtra("server_type", 2);
                                            intent.putExtra("id", id);
                                            context.startActivity(intent);
                                        }

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(String result) {

                            }
                        });

                    } else if (TextUtils.equals(resultStatus, "{6001}")) {
                        // The status is compared as the literal string including braces, the same
                        // way as the success check. A cancel only logs.
                        Log.d("tag", "支付取消");
                    } else {
                        // Any other status, including a null one, is logged as a failure and
                        // nothing is shown to the user.
                        Log.d("tag", "错误码：" + resultStatus);
                        Log.d("tag", "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored. Because of this, the
        // listeners added below and the IP TextViews added to linear_ips never pile up on a reused
        // view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_server_list, null);
        final EditText ed_alias = (EditText) view.findViewById(R.id.ed_alias);
        TextView tv_order_num = (TextView) view.findViewById(R.id.tv_order_num);
        TextView tv_serverroom = (TextView) view.findViewById(R.id.tv_serverroom);
        TextView tv_ip = (TextView) view.findViewById(R.id.tv_ip);
        TextView tv_lable = (TextView) view.findViewById(R.id.tv_lable);
        TextView tv_system_disk = (TextView) view.findViewById(R.id.tv_system_disk);
        TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
        TextView tv_end_time = (TextView) view.findViewById(R.id.tv_end_time);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        TextView tv_price_yuanjia = (TextView) view.findViewById(R.id.tv_price_yuanjia);
        // Draws a strike-through on the original price. Only the paint flag is set, so the text
        // itself does not change.
        tv_price_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        final TextView tv_alias = (TextView) view.findViewById(R.id.tv_alias);


        final TextView tv_detail = (TextView) view.findViewById(R.id.tv_detail);//详情
        final TextView tv_renew = (TextView) view.findViewById(R.id.tv_renew);//续费
        final TextView tv_create_workorder = (TextView) view.findViewById(R.id.tv_create_workorder);//提交工单
        // Container that receives one TextView per IP when the server has any.
        LinearLayout linear_ips = (LinearLayout) view.findViewById(R.id.linear_ips);
        //nickName
        if (listList.get(position).getShow_input_nickName() == 1) {
            // When the flag is 1 the row shows an editable alias field instead of the plain label.
            // An empty nickname leaves the field blank with a hint, and a non-empty one is
            // pre-filled. The equals calls need a non-null nickname.
            ed_alias.setVisibility(View.VISIBLE);
            tv_alias.setVisibility(View.GONE);
            if (listList.get(position).getServer_nickname().equals("")) {
                ed_alias.setHint("输入别名");
            } else {
                ed_alias.setText(listList.get(position).getServer_nickname());
            }

        } else {
            // Read-only mode, where an empty nickname shows as empty text in the label.
            ed_alias.setVisibility(View.GONE);
            tv_alias.setVisibility(View.VISIBLE);
            if (!listList.get(position).getServer_nickname().equals("")) {
                tv_alias.setText(listList.get(position).getServer_nickname());
            } else {
                tv_alias.setText("");
            }

        }


        // Added after setText above, so pre-filling does not trigger it. Later edits, including
        // the trimmed rewrite after a save, do.
        ed_alias.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Only logs; the change is acted on in onTextChanged.
                Log.d("tag", "rrr");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke passes this row's position, the current text and the bean id to
                // MyApp.setServerListETFlag.
                MyApp.getMyApp().setServerListETFlag(position, s.toString(), listList.get(position).getId());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Enter on the alias field hides the keyboard and saves the nickname; other keys are
        // ignored.
        ed_alias.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of Enter acts, so one press triggers a single save and not one
                // for the press and another for the release.
                if (keyCode == KeyEvent.KEYCODE_ENTER&&event.getAction()==KeyEvent.ACTION_UP)  {
                    //隐藏键盘
                    InputMethodManager im=(InputMethodManager)context.getSystemService(context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard using the alias field's window token.
                    im.hideSoftInputFromWindow(ed_alias.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    // 松开回车键时保存别名
                    switch (v.getId()){
                        case  R.id.ed_alias://别名修改
                            // The trimmed text is sent together with the bean id as server_id, the
                            // uid and the credentials.
                            Map<String, String> map = new HashMap<>();
                            map.put("server_id", listList.get(position).getId());
                            map.put("uid", MyApp.getMyApp().getUid() + "");
                            map.put("server_nickname", ed_alias.getText().toString().trim());
                            map.put("userName", MyApp.getMyApp().getUserName());
                            map.put("password", MyApp.getMyApp().getPassWord());

                            // nicknameSave result: status 1 shows success, while 0, -1 and 2 each
                            // show their own toast. Any other status and onFail show nothing.
                            NetUtils.getInstance().get(Constant.httpUrlAdmin + "nicknameSave", context, map, new NetUtils.XCallBack() {
                                @Override
                                public void onResponse(String result) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        int status = jsonObject.getInt("status");
                                        if (status == 1) {
                                            Utils.show_SuccessDialog("操作成功!", context);
                                            // Writes back the trimmed text. This fires the
                                            // TextWatcher again, so MyApp also receives the
                                            // trimmed value.
                                            ed_alias.setText(ed_alias.getText().toString().trim());
                                        } else if (status == 0) {
                                            Utils.makeToast("信息有误!", context);
                                        } else if (status == -1) {
                                            Utils.makeToast("该记录不存在!", context);
                                        } else if (status == 2) {
                                            Utils.makeToast("操作失败!", context);
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFail(String result) {

                                }
                            });

                                // Only the ed_alias id is handled; the listener is attached to
                                // nothing else.
                                break;
                        default:
                            break;
                    }


                }
                // Always returns false, so the Enter event still reaches the EditText's own key
                // handling.
                return false;
            }


        });


        // The number shown here is the server number, the same value later sent as id to
        // getServerType and as server_id to renewSave.
        tv_order_num.setText(listList.get(position).getServer_number());//订单号
        tv_serverroom.setText(listList.get(position).getServerroom_name_val());//所在机房
        // ip
        if (listList.get(position).getIps() != null) {
            if (listList.get(position).getIps().size() > 0) {
                tv_ip.setVisibility(View.GONE);
                // Each IP becomes a 14sp TextView in ip_color with 5px of top padding, added in
                // list order.
                for (int i = 0; i < listList.get(position).getIps().size(); i++) {
                    TextView textView = new TextView(context);
                    textView.setText(listList.get(position).getIps().get(i).getIp());
                    textView.setTextSize(14);
                    textView.setTextColor(context.getResources().getColor(R.color.ip_color));
                    textView.setPadding(0, 5, 0, 0);
                    linear_ips.addView(textView);
                }
            } else {
                tv_ip.setVisibility(View.VISIBLE);
                linear_ips.setVisibility(View.GONE);
            }
        } else {
            tv_ip.setVisibility(View.VISIBLE);
            linear_ips.setVisibility(View.GONE);
        }
        tv_lable.setText(listList.get(position).getLable_ip());//标签
        tv_system_disk.setText(listList.get(position).getSystemDisk_val());//系统盘
        //【状态】
        tv_status.setText(Utils.get_server_status(Integer.parseInt(listList.get(position).getStatus())));
        if (listList.get(position).getStatus().equals("3")) {
            tv_status.setTextColor(context.getResources().getColor(R.color.server_status_3));
        } else if (listList.get(position).getStatus().equals("1")) {
            tv_status.setTextColor(context.getResources().getColor(R.color.server_status_1));
        } else if (listList.get(position).getStatus().equals("2")) {
            tv_status.setTextColor(context.getResources().getColor(R.color.server_status_2));

        } else if (listList.get(position).getStatus().equals("4") || listList.get(position).getStatus().equals("5") || listList.get(position).getStatus().equals("6") || listList.get(position).getStatus().equals("7") || listList.get(position).getStatus().equals("8")) {
            tv_status.setTextColor(context.getResources().getColor(R.color.server_status_4));
        } else {
            tv_status.setTextColor(context.getResources().getColor(R.color.server_status_others));
        }

        // Prints up to four decimal places and drops trailing zeros. For example, 12.5 becomes
        // "12.5", 30.0 becomes "30" and 9.99999 becomes "10".
        DecimalFormat df = new DecimalFormat("###.####");
        tv_end_time.setText(listList.get(position).getEnd_time_val());//到期时间
        // The current price, prefixed with the yuan sign.
        tv_price.setText("￥" + df.format(listList.get(position).getShowPrice()));
        // The struck-through original price appears only when the flag is 1. INVISIBLE keeps its
        // space, so the layout does not shift between rows.
        if (listList.get(position).getIs_show_yuanjia() == 1) {//原价显示
            tv_price_yuanjia.setVisibility(View.VISIBLE);
            tv_price_yuanjia.setText("原价￥" + df.format(listList.get(position).getShow_original_price()));
        } else {
            tv_price_yuanjia.setVisibility(View.INVISIBLE);
        }
        final ImageView img_bottom = (ImageView) view.findViewById(R.id.img_bottom);
        final ImageView img_right = (ImageView) view.findViewById(R.id.img_right);
        final LinearLayout linear_detail_msg = (LinearLayout) view.findViewById(R.id.linear_detail_msg);
        // The expanded state is kept on the bean, so a row rebuilt by getView opens in the same
        // state the user left it.
        if (listList.get(position).getIs_show() == 1) {//是否展开
            img_bottom.setVisibility(View.VISIBLE);
            img_right.setVisibility(View.GONE);
            linear_detail_msg.setVisibility(View.VISIBLE);
        } else {
            img_bottom.setVisibility(View.GONE);
            img_right.setVisibility(View.VISIBLE);
            linear_detail_msg.setVisibility(View.GONE);
        }
        RelativeLayout relative_num_top = (RelativeLayout) view.findViewById(R.id.relative_num_top);
        // Tapping the header toggles the detail section and its arrow icons, and records the new
        // state on the bean so it survives rebinding.
        relative_num_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listList.get(position).getIs_show() == 1) {
                    img_bottom.setVisibility(View.GONE);
                    img_right.setVisibility(View.VISIBLE);
                    linear_detail_msg.setVisibility(View.GONE);
                    listList.get(position).setIs_show(0);
                } else {
                    img_bottom.setVisibility(View.VISIBLE);
                    img_right.setVisibility(View.GONE);
                    linear_detail_msg.setVisibility(View.VISIBLE);
                    listList.get(position).setIs_show(1);
                }
            }
        });
        //是否显示续费按钮和工单按钮
        if (listList.get(position).getIs_show_renew() == 1) {
            // The renew and work-order buttons each appear only when their bean flag is 1.
            tv_renew.setVisibility(View.VISIBLE);
        } else {
            tv_renew.setVisibility(View.GONE);
        }
        if (listList.get(position).getIs_show_submitWorkOrder() == 1) {
            tv_create_workorder.setVisibility(View.VISIBLE);
        } else {
            tv_create_workorder.setVisibility(View.GONE);
        }


        //跳转详情界面
        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 先查询服务器类型
                Map<String, String> map_type = new HashMap<>();
                // The detail screen depends on the server type, so getServerType is asked first,
                // using the server number and the credentials.
                map_type.put("id", listList.get(position).getServer_number());
                map_type.put("userName", MyApp.getMyApp().getUserName());
                map_type.put("password", MyApp.getMyApp().getPassWord());
                // Type "1" opens ServerDetailActivity and any other type opens
                // ServerDetailSpecialActivity, each given the server number as id. A non-1 status,
                // a JSON error or onFail open nothing.
                NetUtils.getInstance().get(Constant.httpUrlAdmin + "getServerType", context, map_type, new NetUtils.XCallBack() {
                    @Override
                    public void onResponse(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                if (jsonObject.getString("type").equals("1")) {
                                    String id = listList.get(position).getServer_number();
                                    Intent intent = new Intent(context, ServerDetailActivity.class);
                                    intent.putExtra("id", id);
                                    context.startActivity(intent);
                                } else {
                                    String id = listList.get(position).getServer_number();
                                    Intent intent = new Intent(context, ServerDetailSpecialActivity.class);
                                    intent.putExtra("id", id);
                                    context.startActivity(intent);

                                }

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
        //跳转工单
        tv_create_workorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The work-order screen receives two identifiers: the bean id under "id" and the
                // server number under "server_number".
                String server_number = listList.get(position).getId();
                Intent intent = new Intent(context, CreateWorkorderActivity.class);
                intent.putExtra("id", server_number);
                intent.putExtra("server_number", listList.get(position).getServer_number());
                context.startActivity(intent);
            }
        });
        // Builds and shows the renewal popup. Its state is reset, an initial one-month quote is
        // requested, the payment-method and period listeners are wired, and the confirm button
        // sends the chosen payment.
        tv_renew.setOnClickListener(new View.OnClickListener() {// 弹出续费窗口
            @Override
            public void onClick(View v) {
                // Clears the method chosen in any earlier popup, since this field is shared by
                // every row.
                pay_type_renew = 0;

                // Removes labels from the previous popup, including their discount suffixes,
                // before the 14 defaults are added again.
                pop_list.clear();
                // A new layout is inflated for each popup, so nothing from an earlier popup's
                // views remains.
                View contentView1 = LayoutInflater.from(context).inflate(R.layout.popwindow_renew, null, false);
                //初始化控件
                RelativeLayout relative_balance = (RelativeLayout) contentView1.findViewById(R.id.relative_balance);
                RelativeLayout relative_aliPay = (RelativeLayout) contentView1.findViewById(R.id.relative_aliPay);
                RelativeLayout relative_weChat = (RelativeLayout) contentView1.findViewById(R.id.relative_weChat);
                final TextView tv_yuePay = (TextView) contentView1.findViewById(R.id.tv_yuePay);
                final TextView tv_useYueFirst = (TextView) contentView1.findViewById(R.id.tv_useYueFirst);//（xxxx）
                RelativeLayout relative_choose_month = (RelativeLayout) contentView1.findViewById(R.id.relative_choose_month);
                final ImageView img_bottom = (ImageView) contentView1.findViewById(R.id.img_bottom);
                final ImageView img_right = (ImageView) contentView1.findViewById(R.id.img_right);
                final TextView tv_month = (TextView) contentView1.findViewById(R.id.tv_month);//下拉选项框
                ImageView img_close = (ImageView) contentView1.findViewById(R.id.img_close);//右上角的X
                final TextView tv_originalPrice = (TextView) contentView1.findViewById(R.id.tv_originalPrice);//原价
                tv_originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                TextView tv_cancle_renew = (TextView) contentView1.findViewById(R.id.tv_cancle_renew);//取消按钮
                // The period dropdown. relative_choose_month shows and hides it, and MyAdapter
                // fills it from pop_list.
                final ListView listView = (ListView) contentView1.findViewById(R.id.listView);
                final TextView tv_end_time = (TextView) contentView1.findViewById(R.id.tv_end_time);//根据变化得到的，即为续费后新到期时间
                final TextView tv_total_price = (TextView) contentView1.findViewById(R.id.tv_total_price);//尾部续费总计
                final RelativeLayout relative_agreement = (RelativeLayout) contentView1.findViewById(R.id.relative_agreement);//协议
                // Holds the latest raw total as text. Each getRenewTotal reply writes it, and the
                // method clicks and the confirm button read it back with Float.parseFloat, so it
                // must always hold a number.
                final TextView tv_total_price_hidden = (TextView) contentView1.findViewById(R.id.tv_total_price_hidden);//隐藏域的总价
                final TextView tv_renewOk = (TextView) contentView1.findViewById(R.id.tv_renewOk);//续费按钮
                final CheckBox checkbox_agreement = (CheckBox) contentView1.findViewById(R.id.checkbox_agreement);//协议读取



                // Index order is fixed: 0 to 10 stand for 1 to 11 months, and 11, 12 and 13 stand
                // for 12, 24 and 36 months. onItemClick and the months_rate loop both rely on this
                // order.
                pop_list.add("1个月");
                pop_list.add("2个月");
                pop_list.add("3个月");
                pop_list.add("4个月");
                pop_list.add("5个月");
                pop_list.add("6个月");
                pop_list.add("7个月");
                pop_list.add("8个月");
                pop_list.add("9个月");
                pop_list.add("10个月");
                pop_list.add("11个月");
                pop_list.add("1年");
                pop_list.add("2年");
                pop_list.add("3年");


                DecimalFormat df = new DecimalFormat("###.####");

                // The row's balance fills both balance labels, tv_useYueFirst in parentheses and
                // tv_yuePay with the yuan sign.
                tv_useYueFirst.setText("(￥" + df.format(listList.get(position).getUser_balance_val()) + ")");
                tv_yuePay.setText("￥" + df.format(listList.get(position).getUser_balance_val()));
                //初始化数据
                month_count = 1;
                // The quote requests use the bean id as server_id, while renewSave below sends the
                // server number under the same key.
                String server_id = listList.get(position).getId();
                // When the flag is 0, balance payment is selected in advance. Otherwise no method
                // is selected until the user taps one.
                if (listList.get(position).getIs_child_price_show() == 0) {
                    pay_type_renew = 1;
                }


                // The first quote always asks for one month, matching the month_count reset just
                // above and the first pop_list label.
                Map<String, String> map = new HashMap<>();
                map.put("server_id", server_id);
                map.put("month_count", "" + month_count);
                map.put("uid", MyApp.getMyApp().getUid() + "");
                map.put("userName", MyApp.getMyApp().getUserName());
                map.put("password", MyApp.getMyApp().getPassWord());

                // The request is asynchronous. The listeners below are attached before the reply
                // arrives, and until then tv_total_price_hidden holds whatever the layout gave it.
                NetUtils.getInstance().get(Constant.httpUrlAdmin + "getRenewTotal", context, map, new NetUtils.XCallBack() {
                    @Override
                    public void onResponse(String result) {

                        Gson gson = new Gson();
                        // Gson maps the whole reply into Renew. An unparseable reply throws here,
                        // inside the callback.
                        Renew renew = gson.fromJson(result, Renew.class);
                        // A status of 1 fills in the new end date and the totals. Any other status
                        // clears the date, shows zero prices and sets the hidden total to "0".
                        if (renew.getStatus() == 1) {
                            tv_end_time.setText(renew.getEnd_time());
                            DecimalFormat df = new DecimalFormat("###.####");
                            tv_total_price.setText("￥" + df.format(renew.getTotal()));
                            tv_total_price_hidden.setText("" + renew.getTotal());
                            // The original total is shown only when it differs from the charged
                            // total, meaning a discount applies.
                            if (renew.getTotal() != renew.getOriginal_total()) {//不相等即有折扣价
                                tv_originalPrice.setVisibility(View.VISIBLE);
                                tv_originalPrice.setText("原价￥" + df.format(renew.getOriginal_total()));
                            } else {
                                tv_originalPrice.setVisibility(View.INVISIBLE);
                                tv_originalPrice.setText("");
                            }
                        } else {
                            tv_end_time.setText("");
                            tv_total_price.setText("￥0");
                            tv_originalPrice.setText("￥0");
                            tv_total_price_hidden.setText("0");
                        }
                        // The mixed-pay agreement row appears only when three things hold: the
                        // balance is positive, the balance is less than the total, and Alipay or
                        // WeChat is selected. For example, a balance of 30 and a total of 50 with
                        // Alipay shows it. A balance of 0, or a balance of 60, hides it.
                        if (listList.get(position).getUser_balance_val() - renew.getTotal() < 0 && listList.get(position).getUser_balance_val() > 0) {//余额不足且余额大于0
                            if (pay_type_renew != 1 && pay_type_renew != 0) {
                                relative_agreement.setVisibility(View.VISIBLE);
                            } else {
                                relative_agreement.setVisibility(View.INVISIBLE);
                            }
                        } else {//余额充足或者没有余额
                            relative_agreement.setVisibility(View.INVISIBLE);

                        }

                        // Each entry pairs a month string with a rate string. An entry with a
                        // positive rate rewrites the label at that period's fixed index, and
                        // months with no entry keep their plain label.
                        List<Renew.MonthsRateBean> months_rate = renew.getMonths_rate();//得到折扣率集合
                        if (months_rate != null) {
                            for (int i = 0; i < months_rate.size(); i++) {
                                // The rate string must parse as a float. For example, a rate of
                                // "20" gives (100 - 20) / 10 = 8, so the label becomes "1个月(8折)".
                                // A rate of "5" gives 9.5, shown as "9.5折".
                                if (months_rate.get(i).getMonth().equals("1") && Float.parseFloat(months_rate.get(i).getRate()) > 0) {
                                    float rate_val = (100 - Float.parseFloat(months_rate.get(i).getRate())) / 10;
                                    DecimalFormat df = new DecimalFormat("###.####");
                                    String str = "1个月" + "(" + df.format(rate_val) + "折)";
                                    pop_list.set(0, str);
                                }
                                if (months_rate.get(i).getMonth().equals("2") && Float.parseFloat(months_rate.get(i).getRate()) > 0) {
                                    float rate_val = (100 - Float.parseFloat(months_rate.get(i).getRate())) / 10;
                                    DecimalFormat df = new DecimalFormat("###.####");
                                    String str = "2个月" + "(" + df.format(rate_val) + "折)";
                                    pop_list.set(1, str);
                                }
                                if (months_rate.get(i).getMonth().equals("3") && Float.parseFloat(months_rate.get(i).getRate()) > 0) {
                                    float rate_val = (100 - Float.parseFloat(months_rate.get(i).getRate())) / 10;
                                    DecimalFormat df = new DecimalFormat("###.####");
                                    String str = "3个月" + "(" + df.format(rate_val) + "折)";
                                    pop_list.set(2, str);
                                }
                                if (months_rate.get(i).getMonth().equals("4") && Float.parseFloat(months_rate.get(i).getRate()) > 0) {
                                    float rate_val = (100 - Float.parseFloat(months_rate.get(i).getRate())) / 10;
                                    DecimalFormat df = new DecimalFormat("###.####");
                                    String str = "4个月" + "(" + df.format(rate_val) + "折)";
                                    pop_list.set(3, str);
                                }
                                if (months_rate.get(i).getMonth().equals("5") && Float.parseFloat(months_rate.get(i).getRate()) > 0) {
                                    float rate_val = (100 - Float.parseFloat(months_rate.get(i).getRate())) / 10;
                                    DecimalFormat df = new DecimalFormat("###.####");
                                    String str = "5个月" + "(" + df.format(rate_val) + "折)";
                                    pop_list.set(4, str);
                                }
                                if (months_rate.get(i).getMonth().equals("6") && Float.parseFloat(months_rate.get(i).getRate()) > 0) {
                                    float rate_val = (100 - Float.parseFloat(months_rate.get(i).getRate())) / 10;
                                    DecimalFormat df = new DecimalFormat("###.####");
                                    String str = "6个月" + "(" + df.format(rate_val) + "折)";
                                    pop_list.set(5, str);
                                }
                                if (months_rate.get(i).getMonth().equals("7") && Float.parseFloat(months_rate.get(i).getRate()) > 0) {
                                    float rate_val = (100 - Float.parseFloat(months_rate.get(i).getRate())) / 10;
                                    DecimalFormat df = new DecimalFormat("###.####");
                                    String str = "7个月" + "(" + df.format(rate_val) + "折)";
                                    pop_list.set(6, str);
                                }
                                if (months_rate.get(i).getMonth().equals("8") && Float.parseFloat(months_rate.get(i).getRate()) > 0) {
                                    float rate_val = (100 - Float.parseFloat(months_rate.get(i).getRate())) / 10;
                                    DecimalFormat df = new DecimalFormat("###.####");
                                    String str = "8个月" + "(" + df.format(rate_val) + "折)";
                                    pop_list.set(7, str);
                                }
                                if (months_rate.get(i).getMonth().equals("9") && Float.parseFloat(months_rate.get(i).getRate()) > 0) {
                                    float rate_val = (100 - Float.parseFloat(months_rate.get(i).getRate())) / 10;
                                    DecimalFormat df = new DecimalFormat("###.####");
                                    String str = "9个月" + "(" + df.format(rate_val) + "折)";
                                    pop_list.set(8, str);
                                }
                                if (months_rate.get(i).getMonth().equals("10") && Float.parseFloat(months_rate.get(i).getRate()) > 0) {
                                    float rate_val = (100 - Float.parseFloat(months_rate.get(i).getRate())) / 10;
                                    DecimalFormat df = new DecimalFormat("###.####");
                                    String str = "10个月" + "(" + df.format(rate_val) + "折)";
                                    pop_list.set(9, str);
                                }
                                if (months_rate.get(i).getMonth().equals("11") && Float.parseFloat(months_rate.get(i).getRate()) > 0) {
                                    float rate_val = (100 - Float.parseFloat(months_rate.get(i).getRate())) / 10;
                                    DecimalFormat df = new DecimalFormat("###.####");
                                    String str = "11个月" + "(" + df.format(rate_val) + "折)";
                                    pop_list.set(10, str);
                                }
                                // Months "12", "24" and "36" map to indexes 11, 12 and 13 with
                                // year labels. A month string outside the fourteen handled here
                                // changes nothing.
                                if (months_rate.get(i).getMonth().equals("12") && Float.parseFloat(months_rate.get(i).getRate()) > 0) {
                                    float rate_val = (100 - Float.parseFloat(months_rate.get(i).getRate())) / 10;
                                    DecimalFormat df = new DecimalFormat("###.####");
                                    String str = "1年" + "(" + df.format(rate_val) + "折)";
                                    pop_list.set(11, str);
                                }
                                if (months_rate.get(i).getMonth().equals("24") && Float.parseFloat(months_rate.get(i).getRate()) > 0) {
                                    float rate_val = (100 - Float.parseFloat(months_rate.get(i).getRate())) / 10;
                                    DecimalFormat df = new DecimalFormat("###.####");
                                    String str = "2年" + "(" + df.format(rate_val) + "折)";
                                    pop_list.set(12, str);
                                }
                                if (months_rate.get(i).getMonth().equals("36") && Float.parseFloat(months_rate.get(i).getRate()) > 0) {
                                    float rate_val = (100 - Float.parseFloat(months_rate.get(i).getRate())) / 10;
                                    DecimalFormat df = new DecimalFormat("###.####");
                                    String str = "3年" + "(" + df.format(rate_val) + "折)";
                                    pop_list.set(13, str);
                                }
                            }
                        }
                        //初始化pop_list 的折扣显示

                        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                        // Only the first label is written to tv_month, because the popup opens on
                        // one month. When it has a discount, the part from "(" to the end is
                        // coloured red, for example "(8折)" in "1个月(8折)".
                        String str = pop_list.get(0);
                        if (str.contains("折")) {
                            int length = pop_list.get(0).length();
                            SpannableStringBuilder builder = new SpannableStringBuilder(str);
                            int index = str.indexOf("(");
                            builder.setSpan(redSpan, index, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_month.setText(builder);
                        } else {
                            tv_month.setText(str);
                        }
                    }

                    @Override
                    public void onFail(String result) {

                    }
                });

                // Highlights the method selected in advance, if any. The selected shape goes on
                // one box and login_input_shape on the other two.
                if (pay_type_renew == 1) {//余额
                    relative_balance.setBackground(context.getDrawable(R.drawable.pay_type_selected_shape));
                    relative_aliPay.setBackground(context.getDrawable(R.drawable.login_input_shape));
                    relative_weChat.setBackground(context.getDrawable(R.drawable.login_input_shape));
                }
                if (pay_type_renew == 2) {//支付宝
                    relative_balance.setBackground(context.getDrawable(R.drawable.login_input_shape));
                    relative_aliPay.setBackground(context.getDrawable(R.drawable.pay_type_selected_shape));
                    relative_weChat.setBackground(context.getDrawable(R.drawable.login_input_shape));
                }
                if (pay_type_renew == 4) {//微信
                    relative_balance.setBackground(context.getDrawable(R.drawable.login_input_shape));
                    relative_aliPay.setBackground(context.getDrawable(R.drawable.login_input_shape));
                    relative_weChat.setBackground(context.getDrawable(R.drawable.pay_type_selected_shape));
                }

                // Selects balance and refreshes the agreement row. Since pay_type_renew is now 1,
                // both branches below end with the row invisible.
                relative_balance.setOnClickListener(new View.OnClickListener() {//余额支付
                    @Override
                    public void onClick(View v) {
                        relative_balance.setBackground(context.getDrawable(R.drawable.pay_type_selected_shape));
                        relative_aliPay.setBackground(context.getDrawable(R.drawable.login_input_shape));
                        relative_weChat.setBackground(context.getDrawable(R.drawable.login_input_shape));
                        pay_type_renew = 1;
                        // Reads the total from the hidden field. A balance below that total is
                        // only rejected later, on confirm.
                        if (listList.get(position).getUser_balance_val() - Float.parseFloat(tv_total_price_hidden.getText().toString()) < 0 && listList.get(position).getUser_balance_val() > 0) {
                            if (pay_type_renew != 1) {
                                relative_agreement.setVisibility(View.VISIBLE);
                            } else {
                                relative_agreement.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            relative_agreement.setVisibility(View.INVISIBLE);

                        }


                    }
                });
                // Selects Alipay. The agreement row appears if the balance is positive but below
                // the current total.
                relative_aliPay.setOnClickListener(new View.OnClickListener() {//支付宝支付
                    @Override
                    public void onClick(View v) {

                        relative_balance.setBackground(context.getDrawable(R.drawable.login_input_shape));
                        relative_aliPay.setBackground(context.getDrawable(R.drawable.pay_type_selected_shape));
                        relative_weChat.setBackground(context.getDrawable(R.drawable.login_input_shape));
                        pay_type_renew = 2;
                        if (listList.get(position).getUser_balance_val() - Float.parseFloat(tv_total_price_hidden.getText().toString()) < 0 && listList.get(position).getUser_balance_val() > 0) {
                            if (pay_type_renew != 1) {
                                relative_agreement.setVisibility(View.VISIBLE);
                            } else {
                                relative_agreement.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            relative_agreement.setVisibility(View.INVISIBLE);

                        }


                    }
                });
                // Selects WeChat, with the same agreement-row rule as Alipay.
                relative_weChat.setOnClickListener(new View.OnClickListener() {//微信
                    @Override
                    public void onClick(View v) {
                        relative_balance.setBackground(context.getDrawable(R.drawable.login_input_shape));
                        relative_aliPay.setBackground(context.getDrawable(R.drawable.login_input_shape));
                        relative_weChat.setBackground(context.getDrawable(R.drawable.pay_type_selected_shape));
                        pay_type_renew = 4;
                        if (listList.get(position).getUser_balance_val() - Float.parseFloat(tv_total_price_hidden.getText().toString()) < 0 && listList.get(position).getUser_balance_val() > 0) {
                            if (pay_type_renew != 1) {
                                relative_agreement.setVisibility(View.VISIBLE);
                            } else {
                                relative_agreement.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            relative_agreement.setVisibility(View.INVISIBLE);

                        }


                    }
                });
                // MyAdapter reads pop_list each time it draws a row, so it shows the labels as
                // they are at drawing time.
                MyAdapter myAdapter = new MyAdapter();
                listView.setAdapter(myAdapter);
                // position1 is the index in the dropdown. The captured position remains the server
                // row the popup belongs to.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {

                        // The header text shows the picked label, with the discount suffix in red
                        // just as in the dropdown rows.
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                        String str = pop_list.get(position1);
                        if (str.contains("折")) {
                            int length = pop_list.get(position1).length();
                            SpannableStringBuilder builder = new SpannableStringBuilder(str);
                            int index = str.indexOf("(");
                            builder.setSpan(redSpan, index, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_month.setText(builder);
                        } else {
                            tv_month.setText(str);

                        }
                        // Picking an entry closes the dropdown and resets the arrow icons.
                        img_bottom.setVisibility(View.GONE);
                        img_right.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);

                        final int opt = position1;
                        // Turns the dropdown index into months. Indexes 0 to 10 give index + 1, so
                        // index 4 gives 5 months; indexes 11, 12 and 13 give 12, 24 and 36.
                        if (opt == 11) {//月份的显示month_count
                            month_count = 12;
                        } else if (opt == 12) {
                            month_count = 24;
                        } else if (opt == 13) {
                            month_count = 36;
                        } else {
                            month_count = opt + 1;
                        }

                        // Requests a new quote for the picked period, with the same parameters as
                        // the first quote.
                        Map<String, String> map = new HashMap<>();
                        map.put("server_id", server_id);
                        map.put("month_count", "" + month_count);
                        map.put("uid", MyApp.getMyApp().getUid() + "");
                        map.put("userName", MyApp.getMyApp().getUserName());
                        map.put("password", MyApp.getMyApp().getPassWord());

                        NetUtils.getInstance().get(Constant.httpUrlAdmin + "getRenewTotal", context, map, new NetUtils.XCallBack() {
                            @Override
                            public void onResponse(String result) {
                                Gson gson = new Gson();
                                Renew renew = gson.fromJson(result, Renew.class);
                                // Handles the reply the same way as the first quote: status 1
                                // fills the fields and anything else zeroes them, including the
                                // hidden total.
                                if (renew.getStatus() == 1) {
                                    DecimalFormat df = new DecimalFormat("###.####");
                                    tv_end_time.setText(renew.getEnd_time());
                                    tv_total_price.setText("￥" + df.format(renew.getTotal()));
                                    tv_total_price_hidden.setText("" + renew.getTotal());
                                    if (renew.getTotal() != renew.getOriginal_total()) {
                                        tv_originalPrice.setVisibility(View.VISIBLE);
                                        tv_originalPrice.setText("原价￥" + df.format(renew.getOriginal_total()));
                                    } else {
                                        tv_originalPrice.setVisibility(View.INVISIBLE);
                                        tv_originalPrice.setText("");
                                    }
                                } else {
                                    tv_end_time.setText("");
                                    tv_total_price.setText("￥0");
                                    tv_originalPrice.setText("￥0");
                                    tv_total_price_hidden.setText("0");
                                }
                                // The agreement row is worked out again against the new total and
                                // the current method, since a longer period can push the total
                                // past the balance.
                                if (listList.get(position).getUser_balance_val() - renew.getTotal() < 0 && listList.get(position).getUser_balance_val() > 0) {
                                    if (pay_type_renew != 1 && pay_type_renew != 0) {
                                        relative_agreement.setVisibility(View.VISIBLE);
                                    } else {
                                        relative_agreement.setVisibility(View.INVISIBLE);
                                    }
                                } else {//余额充足或者没有余额
                                    relative_agreement.setVisibility(View.INVISIBLE);
                                }
                            }

                            @Override
                            public void onFail(String result) {

                            }
                        });

                    }
                });


                // Whether img_bottom is showing tells whether the dropdown is open. A tap flips
                // the dropdown and both icons together.
                relative_choose_month.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (img_bottom.getVisibility() == View.GONE) {
                            img_bottom.setVisibility(View.VISIBLE);
                            img_right.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        } else {
                            img_bottom.setVisibility(View.GONE);
                            img_right.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);

                        }

                    }
                });
                // A full-screen popup that takes focus, so it receives touches and key events
                // while open.
                final PopupWindow window = new PopupWindow(contentView1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//加了这个就可以点击外面取消
                window.setOutsideTouchable(true);
                window.setTouchable(true);
                // Placed at 0,0 in the window of the tapped renew button.
                window.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);


                // Both the close icon and the cancel button simply dismiss the popup. Nothing has
                // been charged before confirm.
                img_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                    }
                });
                tv_cancle_renew.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                    }
                });
                // Confirm chooses its path by pay_type_renew. Value 0 only prompts, and each other
                // value sends renewSave with its own pay_type.
                tv_renewOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No method has been picked yet, so nothing is sent.
                        if (pay_type_renew == 0) {//未选择支付方式
                            Utils.show_NoticeDialog("请选择付款方式!", context);
                        } else if (pay_type_renew == 1) {//选的是余额支付方式
                            // Balance payment is refused on the device when the balance is below
                            // the quoted total, and no request is made.
                            if (listList.get(position).getUser_balance_val() - Float.parseFloat(tv_total_price_hidden.getText().toString()) < 0) {
                                Utils.show_failedDialog("余额不足", context);
                            } else {
                                // renewSave is posted with the server number, the chosen
                                // month_count and pay_type "1". mix_pay is not sent on this path.
                                Map<String, String> payMap = new HashMap<>();
                                payMap.put("server_id", listList.get(position).getServer_number());
                                payMap.put("month_count", "" + month_count);
                                payMap.put("pay_type", "1");
                                payMap.put("uid", MyApp.getMyApp().getUid() + "");
                                payMap.put("userName", MyApp.getMyApp().getUserName());
                                payMap.put("password", MyApp.getMyApp().getPassWord());
                                NetUtils.getInstance().post(Constant.httpUrlAdmin + "renewSave", context, payMap, new NetUtils.XCallBack() {
                                    @Override
                                    public void onResponse(String result) {
                                        // The popup closes when any reply arrives, before its
                                        // status is checked.
                                        window.dismiss();
                                        JSONObject object = null;
                                        try {
                                            object = new JSONObject(result);
                                            if (object.getInt("status") == 1) {
                                                // On success, fresh() is called on the context cast
                                                // to ServerListActivity, and then getBalance is
                                                // requested.
                                                Utils.show_SuccessDialog("续费成功!", context);
                                                ((ServerListActivity) context).fresh();
                                                //同时更改余额
                                                Map<String, String> balanceMap = new HashMap<>();
                                                balanceMap.put("uid", MyApp.getMyApp().getUid() + "");
                                                balanceMap.put("userName", MyApp.getMyApp().getUserName());
                                                balanceMap.put("password", MyApp.getMyApp().getPassWord());

                                                // The returned balance is written into this row's
                                                // bean, and notifyDataSetChanged redraws the rows so
                                                // the next popup shows the new balance.
                                                NetUtils.getInstance().get(Constant.httpUrlAdmin + "getBalance", context, balanceMap, new NetUtils.XCallBack() {
                                                    @Override
                                                    public void onResponse(String result) {
                                                        try {
                                                            JSONObject object = new JSONObject(result);
                                                            double balance = object.getDouble("balance");
                                                            listList.get(position).setUser_balance_val(balance);
                                                            ServerList_Adapter.this.notifyDataSetChanged();
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFail(String result) {

                                                    }
                                                });

                                            } else {
                                                // On failure the server's "log" text is shown as it
                                                // is.
                                                String log = object.getString("log");
                                                Utils.show_failedDialog(log, context);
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
                        } else if (pay_type_renew == 2) {//支付宝
                            Map<String, String> payMap = new HashMap<>();
                            // mix_pay is 1 only if the agreement row is visible and its checkbox
                            // is checked at the moment of confirm.
                            if (relative_agreement.getVisibility() == View.VISIBLE) {
                                if (checkbox_agreement.isChecked()) {
                                    mix_pay = 1;
                                } else {
                                    mix_pay = 0;
                                }
                            } else {
                                mix_pay = 0;
                            }

                            // Same parameters as the balance path, with pay_type "2" and mix_pay
                            // added.
                            payMap.put("server_id", listList.get(position).getServer_number());
                            payMap.put("month_count", "" + month_count);
                            payMap.put("pay_type", "2");
                            payMap.put("mix_pay", "" + mix_pay);
                            payMap.put("uid", MyApp.getMyApp().getUid() + "");
                            Log.d("tag", payMap.toString());
                            payMap.put("userName", MyApp.getMyApp().getUserName());
                            payMap.put("password", MyApp.getMyApp().getPassWord());

                            NetUtils.getInstance().post(Constant.httpUrlAdmin + "renewSave", context, payMap, new NetUtils.XCallBack() {
                                @Override
                                public void onResponse(String result) {
                                    //  去掉amp;，只取"{"前面的字符串
                                    if (!TextUtils.isEmpty(result)) {
                                        // "amp;" is stripped and only the text before the first
                                        // "{" is kept as the Alipay order string. For example,
                                        // "a=1&amp;b=2{...}" becomes "a=1&b=2". The reply must
                                        // contain a "{", or substring(0, -1) throws.
                                        String res = result.replaceAll("amp;", "");
                                        int index = res.indexOf("{");
                                        String res2 = res.substring(0, index);
                                        // The order string goes to pay() along with this row's
                                        // index, so mHandler can find the server when the result
                                        // arrives. An empty reply leaves the popup open.
                                        pay(res2, ((Activity) context), position);
                                        window.dismiss();
                                    }
                                    Log.d("tag", "res==" + result);
                                }

                                @Override
                                public void onFail(String result) {

                                }
                            });
                        } else if (pay_type_renew == 4) {//微信支付
                            // One API instance is registered and later sends the PayReq. The
                            // second instance is used only to check whether WeChat is installed.
                            final IWXAPI mWxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
                            mWxApi.registerApp("YOUR_WX_APP_ID");
                            IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
                            if (!wxapi.isWXAppInstalled()) {
                                Utils.show_NoticeDialog("请先安装微信客户端!", context);
                            }

                            // Same mix_pay rule as Alipay: 1 only when the agreement row is
                            // visible and checked.
                            Map<String, String> payMap = new HashMap<>();
                            if (relative_agreement.getVisibility() == View.VISIBLE) {
                                if (checkbox_agreement.isChecked()) {
                                    mix_pay = 1;
                                } else {
                                    mix_pay = 0;
                                }
                            } else {
                                mix_pay = 0;
                            }

                            payMap.put("server_id", listList.get(position).getServer_number());
                            payMap.put("month_count", "" + month_count);
                            payMap.put("pay_type", "4");
                            payMap.put("mix_pay", "" + mix_pay);
                            payMap.put("uid", MyApp.getMyApp().getUid() + "");
                            Log.d("tag", payMap.toString());
                            payMap.put("userName", MyApp.getMyApp().getUserName());
                            payMap.put("password", MyApp.getMyApp().getPassWord());

                            // renewSave is posted with pay_type "4". On status 1 the reply also
                            // carries the WeChat payment parameters.
                            NetUtils.getInstance().post(Constant.httpUrlAdmin + "renewSave", context, payMap, new NetUtils.XCallBack() {
                                @Override
                                public void onResponse(String result) {

                                    // The popup closes as soon as any reply arrives, before it is
                                    // parsed.
                                    window.dismiss();
                                    try {
                                        JSONObject object = new JSONObject(result);
                                        if (object.getInt("status") == 1) {
                                            Gson gson = new Gson();
                                            // The same JSON is parsed again into WXInfo, and its
                                            // wx_pay_url fields fill the PayReq.
                                            final WXInfo wxInfo = gson.fromJson(result, WXInfo.class);
                                            // Runs on a new thread. It sends the request and then
                                            // records the pay type, the server number and the
                                            // payment number in the MyApp singleton.
                                            Runnable payRunnable = new Runnable() {

                                                @Override
                                                public void run() {
                                                    PayReq request = new PayReq();
                                                    request.appId = wxInfo.getWx_pay_url().getAppid();
                                                    request.partnerId = "YOUR_WX_PARTNER_ID";
                                                    request.prepayId = wxInfo.getWx_pay_url().getPrepayid();
                                                    request.nonceStr = wxInfo.getWx_pay_url().getNoncestr();
                                                    // The timestamp is turned into a String because the
                                                    // PayReq field is a String.
                                                    request.timeStamp = "" + wxInfo.getWx_pay_url().getTimestamp();
                                                    request.packageValue = wxInfo.getWx_pay_url().getPackageX();
                                                    request.sign = wxInfo.getWx_pay_url().getSign();
                                                    mWxApi.sendReq(request);
                                                    MyApp.getMyApp().setWXPayType(3);//3表示服务器续费
                                                    MyApp.getMyApp().setOreder_num(listList.get(position).getServer_number());
                                                    MyApp.getMyApp().setOut_Trade_num(wxInfo.getType_number_pay());//支付单号
                                                }
                                            };
                                            Thread payThread = new Thread(payRunnable);
                                            payThread.start();
                                        } else {
                                            // On failure the server's "log" text is shown as it
                                            // is.
                                            String log = object.getString("log");
                                            Utils.show_failedDialog(log, context);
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
                    }
                });
            }
        });

        // The new row, with all its listeners attached.
        return view;
    }



    /**
     * PayTask.pay blocks until Alipay returns, so it runs on a new thread. The raw result is then
     * posted to mHandler as SDK_PAY_FLAG with the row index in arg1.
     */
    private void pay(String payInfo, final Activity context, final int position) {
        final String orderInfo = payInfo;   // 订单信息
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                // The returned string is passed unchanged to mHandler, where AliPayResult parses
                // it.
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Carries the row index so mHandler can look up the server number after payment.
                msg.arg1 = position;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * A callback type with one method that receives an EditText.
     */
    public interface click {
        void onClickOut(EditText ed);
    }

    /**
     * Adapter for the renewal-period dropdown. It shows pop_list as it is at drawing time, with
     * positions matching pop_list indexes.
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
            // Unlike the outer adapter, this one reuses recycled views and inflates
            // spiner_item_layout only when none is given.
            if (convertView != null) {
                view = convertView;
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.spiner_item_layout, null);
            }
            TextView tv_name1 = (TextView) view.findViewById(R.id.tv_name1);

            // Labels with a discount get the part from "(" to the end in red. For example,
            // "(9.5折)" in "3个月(9.5折)" is red, while plain labels stay unstyled.
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            String str = pop_list.get(position);
            if (str.contains("折")) {
                int length = pop_list.get(position).length();
                SpannableStringBuilder builder = new SpannableStringBuilder(str);
                int index = str.indexOf("(");
                builder.setSpan(redSpan, index, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_name1.setText(builder);
            } else {
                tv_name1.setText(str);

            }
            return view;
        }
    }
}
