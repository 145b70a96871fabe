/*
 * Shows the detail page of one server, chosen by the launching intent's "id" extra. From this page
 * the user can rename the server, edit its user note, pick a traffic-graph range, power it on, off
 * or reset, renew it, cancel a pending payment, request removal, or open a work order. Every field
 * on screen is filled from one ServerDetail record fetched from fuWuQiXiangQing. That fetch runs
 * in initData, again in onResume, and again after each successful action. Each time it replaces
 * the shared serverDetail field and refills, in place, the lists behind the IP, config and
 * work-order adapters. The action menu is built from flags on that record, and Alipay results
 * travel from a worker thread back to the main thread through mHandler.
 */
package com.zy.zhiyuanandroid.console_activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.zy.zhiyuanandroid.bean.ImgServerDetail;
import com.zy.zhiyuanandroid.bean.Renew;
import com.zy.zhiyuanandroid.bean.ServerDetail;
import com.zy.zhiyuanandroid.bean.WXInfo;
import com.zy.zhiyuanandroid.console_adapter.ServerDetail_WorkOrderAdapter;
import com.zy.zhiyuanandroid.mine_activity.CreateWorkorderActivity;
import com.zy.zhiyuanandroid.mine_activity.OrderPaySuccessActivity;
import com.zy.zhiyuanandroid.view.ListViewForScrollView;
import com.zy.zhiyuanandroid.view.SpinerPopWindow;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

/**
 * The activity is its own click listener for the header, the four section headers and the
 * graph-range field. onClick tells them apart by view id, so each view registered in initData
 * needs a matching case there.
 */
public class ServerDetailSpecialActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Message.what tag that pay() sets on the Alipay result and mHandler switches on. Both sides
     * must use this same constant, or the result is dropped by the default branch.
     */
    private static final int SDK_PAY_FLAG = 1;

    private TextView tv_serverNum;//服务器编号
    private TextView tv_serverRoom;//服务器机房
    private TextView tv_status;
    private TextView tv_peizhiPrice;
    private TextView tv_lable;
    private TextView tv_none;
    /**
     * Bound to R.id.tv_desc in initView and filled with get_server().getDesc(). et_desc, by
     * contrast, holds getDesc_user(), so the two note fields must not be swapped when editing the
     * fill code.
     */
    private TextView tv_desc11;
    /**
     * Read-only alias, shown when is_show_input_nickName is not 1. When it is 1, et_alias takes
     * its place. Every fill block sets both views, so exactly one of the pair is visible after
     * each fetch.
     */
    private TextView tv_alias;
    /**
     * tv_open_time shows the start time when start and end cannot be edited. tv_config_none and
     * tv_link_server_none are placeholders, made visible whenever their lists come back null or
     * empty.
     */
    private TextView tv_open_time,tv_config_none,tv_link_server_none;
    /**
     * tv_endTime is the read-only end time. tv_start_time and tv_end_time are the graph range
     * labels, which the range request reads back. tv_value shows the chosen range name and opens
     * the range dropdown when tapped.
     */
    private TextView tv_endTime,tv_start_time,tv_end_time,tv_value;
    /**
     * Shows the comma-separated linked servers. Unlike the other lists, it gets a fresh
     * MyAdapterSpecial over a new list on every fetch instead of a shared backing list.
     */
    private ListViewForScrollView listView_link_server;
    /**
     * These three ListViews are backed by the shared fields configLists, ipLists and list. Their
     * adapters are created once in initData and only notified afterwards.
     */
    private ListView listView_config,listView_ips,workorder_msg_listView;

    /**
     * Each linear_* panel is one collapsible section, and onClick keeps at most one of the four
     * open. relative_img wraps the traffic graph and is hidden when the fetch returns an empty
     * graph URL.
     */
    private LinearLayout relative_img, linear_msg, linear_workorder_msg, linear_others_msg,linear_photo;
    /**
     * The relative_* rows are tap targets that toggle the sections. relative_more opens the action
     * menu and also anchors the full-screen renewal and removal popups.
     */
    private RelativeLayout relative_more, relative_normal_msg, relative_workorder_msg,
            relative_others_msg,relative_back,relative_line_top;
    /**
     * Each section has an img_right arrow (collapsed) and an img_bottom arrow (expanded). onClick
     * and set_icon_status keep exactly one arrow of each pair visible.
     */
    private ImageView img_right,img_liuliangtu,img_right_msg,img_bottom,img_right_workorder_msg
            ,img_bottom_msg,img_bottom_workorder_msg,img_bottom_others_msg,img_right_others_msg;
    /**
     * Editable forms of alias, user note and start and end time. onKey and the focus listeners set
     * in initData decide when alias and note are saved; Enter in the time fields never sends
     * anything.
     */
    private EditText et_alias,et_desc,et_start_time,et_end_time;

    List<String> pop_list = new ArrayList<>();//流量图浮窗数据
    private SpinerPopWindow<String> mSpinerPopWindow;//流量图浮窗
    /**
     * Adapter for the work-order list. It holds the field list by reference, so that list is only
     * ever cleared and refilled, never reassigned.
     */
    private ServerDetail_WorkOrderAdapter adapter;
    private MyConfigAdapter configAdapter;
    private MyIpAdapter myIpAdapter;
    /**
     * The single shared server record. It is null until the first fetch answers and is replaced
     * wholesale by every later fetch. The menu, the range handler and every action read it, and
     * only the range handler and the balance refresh modify it.
     */
    private ServerDetail serverDetail;

    /**
     * Taken from the intent and sent as the id parameter of every detail fetch. Inside MyAdapter,
     * the renewal and work-order branches declare locals with the same name that shadow this
     * field.
     */
    private String server_number;
    /**
     * Backing list for the work-order adapter. The fill blocks clear and refill it in place, so
     * the adapter keeps seeing the same object.
     */
    private List<ServerDetail.ListWorkorderBean> list = new ArrayList<ServerDetail.ListWorkorderBean>();
    /**
     * ipLists and configLists are read live by MyIpAdapter and MyConfigAdapter. They must be
     * changed only in place and followed by notifyDataSetChanged, or the lists show stale rows.
     */
    private List<ServerDetail.IpsValBean> ipLists = new ArrayList<>();
    private List<ServerDetail.WorkFeaturesValBean> configLists = new ArrayList<>();
    /**
     * Labels of the graph-range dropdown. The position chosen in itemClickListener indexes into
     * this list, so its order must match the position branches there.
     */
    private List<String> list_liuliangtu = new ArrayList<>();

    /**
     * Set to 1 when et_alias gains focus. isShouldHideInput puts it back to 0 and saves the alias
     * on the first outside touch after that. The focus-loss branch in initData only logs and
     * leaves the flag alone.
     */
    private int aliasFocusFlag;
    /**
     * Same arming rule as aliasFocusFlag, but for et_desc and the descSave request.
     */
    private int descFocusFlag;

    /**
     * Renewal period labels, rebuilt as exactly fourteen entries each time the renewal popup
     * opens. Indices 0 to 13 map to 1–11, 12, 24 and 36 months, both in the item click handler and
     * in the months_rate loop.
     */
    List<String> pop_list_month = new ArrayList<>();
    /**
     * Sent as the page parameter of every detail fetch. The shown code never changes it, so every
     * fetch sends page 0.
     */
    private int flag = 0;
    /**
     * Chosen renewal payment method: 0 means none, 1 balance, 2 Alipay, 4 WeChat. It is reset to 0
     * each time the popup opens and set to 1 at once when is_child_price_show is 1.
     */
    private int pay_type_renew = 0;
    /**
     * Months requested for renewal. Reset to 1 on each popup, changed by the period list, and read
     * by getRenewTotal and renewSave.
     */
    private int month_count = 1;
    /**
     * Sent as mix_pay with Alipay and WeChat renewals. It is 1 only when the agreement row is
     * visible and its checkbox is ticked, and 0 in every other case.
     */
    private int mix_pay = 0;


    /**
     * Reads the id before building anything, because initData's first fetch uses server_number.
     * initView must also run before initData, since initData attaches listeners and adapters to
     * the views initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_detail_special);
        // FLAG_TRANSLUCENT_STATUS only exists from KitKat on, so older devices keep the normal
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // A missing extra leaves server_number null. That null is then put into the request map of
        // every detail fetch.
        server_number = getIntent().getStringExtra("id");
        initView();
        initData();
    }

    /**
     * 隐藏键盘
     * @param context
     */
    public static Boolean hideInputMethod(Context context, View v) {
        // Returns what hideSoftInputFromWindow reports, which is true only if a visible keyboard
        // was actually hidden. dispatchTouchEvent consumes the touch only in that case. A null
        // manager gives false, and v must be non-null for its window token to be read.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
        }
        return false;
    }


    /**
     * Handles a choice in the graph-range dropdown. It sets both range labels from the current
     * time, closes the dropdown, and asks getCactiImg for a graph over that range. On success it
     * caches the returned per-range values on serverDetail and shows the new image.
     */
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Positions follow list_liuliangtu: 0 today, 1 three days, 2 one week, 3 one month, 4
            // one year, 5 since opening. For position 0, both the start and the end label get the
            // current time.
            if(position == 0){
                tv_start_time.setText(Utils.getStrTime(Utils.getCurTimeLong()));
                tv_end_time.setText(Utils.getStrTime(Utils.getCurTimeLong()));
            }else if(position == 1){
                // The current time string is parsed to int, a fixed offset is subtracted, and the
                // difference is turned back into a string for Utils.getStrTime. Integer.parseInt
                // throws NumberFormatException if that string is not a plain value that fits an
                // int.
                tv_start_time.setText(Utils.getStrTime((Integer.parseInt(Utils.getCurTimeLong())-172800)+""));
                tv_end_time.setText(Utils.getStrTime(Utils.getCurTimeLong()));
            }else if(position == 2){
                // Same start-label computation for the one-week entry, with a larger offset. The
                // end label is again the current time.
                tv_start_time.setText(Utils.getStrTime((Integer.parseInt(Utils.getCurTimeLong())-518400)+""));
                tv_end_time.setText(Utils.getStrTime(Utils.getCurTimeLong()));
            }else if(position == 3){
                // Same computation for the one-month entry. Only the subtracted offset differs
                // from the branches above.
                tv_start_time.setText(Utils.getStrTime((Integer.parseInt(Utils.getCurTimeLong())-2505600)+""));
                tv_end_time.setText(Utils.getStrTime(Utils.getCurTimeLong()));
            }else if(position == 4){
                // Same computation for the one-year entry. It uses the largest offset of the five.
                tv_start_time.setText(Utils.getStrTime((Integer.parseInt(Utils.getCurTimeLong())-31449600)+""));
                tv_end_time.setText(Utils.getStrTime(Utils.getCurTimeLong()));
            }else if(position == 5){
                // Since-opening uses the stored server_start string as is, rather than an offset.
                // This branch and the request below both dereference serverDetail, so the dropdown
                // only works once the first fetch has answered.
                tv_start_time.setText(serverDetail.get_server_start());
                tv_end_time.setText(Utils.getStrTime(Utils.getCurTimeLong()));
            }

            // Closes the dropdown before the request starts, so it goes away even if the network
            // call never answers.
            mSpinerPopWindow.dismiss();
            // position is always a valid index here, because the dropdown was built from this same
            // list in initData.
            tv_value.setText(list_liuliangtu.get(position));//日图/周图/....

            // Reads back the labels just set, so the requested range matches what the user sees. A
            // successful answer may then overwrite both labels with the server's own values.
            String startNew = tv_start_time.getText().toString();
            String endNew = tv_end_time.getText().toString();

            // The graph request identifies the server by its server_number under key id, together
            // with the login fields MyApp supplies.
            Map<String, String> mapImg = new HashMap<>();
            mapImg.put("id",serverDetail.get_server().getServer_number());
            mapImg.put("uid", MyApp.getUid()+"");
            mapImg.put("graph_start",startNew);
            mapImg.put("graph_end",endNew);
            mapImg.put("userName",MyApp.getUserName());
            mapImg.put("password",MyApp.getPassWord());
            // The answer is parsed with Gson into ImgServerDetail. statusReturn and status must
            // both be 1; any other combination leaves the screen as the local labels set it.
            NetUtils.getInstance().get(Constant.httpUrlAdmin + "getCactiImg", ServerDetailSpecialActivity.this, mapImg, new NetUtils.XCallBack() {
                @Override
                public void onResponse(String result) {
                    Gson gson = new Gson();
                   final ImgServerDetail imgServerDetail = gson.fromJson(result,ImgServerDetail.class);
                    if(imgServerDetail.getStatusReturn() == 1 && imgServerDetail.getStatus() == 1){
                        // Caches every per-range value on the shared record. A later position-5
                        // choice therefore reads the newest server_start, at least until the next
                        // detail fetch replaces serverDetail.
                        serverDetail.set_today(imgServerDetail.getToday());
                        serverDetail.set_today3(imgServerDetail.getToday3());
                        serverDetail.set_today7(imgServerDetail.getToday7());
                        serverDetail.set_today30(imgServerDetail.getToday30());
                        serverDetail.set_today365(imgServerDetail.getToday365());
                        serverDetail.set_server_start(imgServerDetail.getServer_start());
                        // The server's graph_start and graph_end replace the locally computed
                        // labels, so the shown range is the one the image was drawn for.
                        tv_start_time.setText(imgServerDetail.getGraph_start());//开始时间
                        tv_end_time.setText(imgServerDetail.getGraph_end());//结束时间
                        // Here the image URL is Constant.liuliangtuUrl plus the returned path. The
                        // detail fetch, in contrast, binds get_cacti_img as a complete URL.
                        x.image().bind(img_liuliangtu,Constant.liuliangtuUrl+imgServerDetail.getImg());
                    }
                }

                // Network failures are ignored. The range labels keep their locally computed
                // values and the old image stays.
                @Override
                public void onFail(String result) {

                }
            });
        }
    };

    /**
     * Shared key listener for alias, note and both time fields. It acts only on the Enter key's
     * ACTION_UP, so one press does not run the work twice, once on down and once on up.
     */
    View.OnKeyListener onKey = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            // Any other key, or the down half of Enter, falls straight through to return false.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {

                //回车事件：隐藏虚拟键盘
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly. The
                // save requests below run whether or not it hides. getCurrentFocus must be
                // non-null for the token lookup.
                im.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // Enter in the alias field saves the trimmed text through nicknameSave, keyed by
                // the record id from get_server().getId(). The same request also runs from
                // isShouldHideInput when the user taps outside.
                if(v.getId() == R.id.et_alias ){
                    Map<String, String> map = new HashMap<>();
                    map.put("server_id", serverDetail.get_server().getId());
                    map.put("uid", MyApp.getUid()+"");
                    map.put("server_nickname",et_alias.getText().toString().trim());
                    map.put("userName", MyApp.getUserName());
                    map.put("password", MyApp.getPassWord());
                    // The answer is parsed as a plain JSONObject, not through Gson, because only
                    // its status field is read.
                    NetUtils.getInstance().get(Constant.httpUrlAdmin + "nicknameSave", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                        @Override
                        public void onResponse(String result) {
                            JSONObject object = null;
                            try {
                                object = new JSONObject(result);
                                // Status 1 shows success, while 0, −1 and 2 each show their own
                                // toast. Any other value shows nothing. A missing status key
                                // throws JSONException, which is only logged.
                                int status = object.getInt("status");
                                if (status == 1) {//更新成功
                                    Utils.show_SuccessDialog("操作成功!", ServerDetailSpecialActivity.this);
                                    // Writes the trimmed text back, so the field shows exactly
                                    // what was sent and not any surrounding spaces the user typed.
                                    et_alias.setText(et_alias.getText().toString().trim());
                                } else if (status == 0) {//失败
                                    Utils.makeToast("信息有误!", ServerDetailSpecialActivity.this);
                                } else if (status == -1) {
                                    Utils.makeToast("该记录不存在!", ServerDetailSpecialActivity.this);
                                } else if (status == 2) {
                                    Utils.makeToast("操作失败!", ServerDetailSpecialActivity.this);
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
                // Enter in the note field saves through descSave under key desc. It uses the same
                // status handling as the alias save.
                if(v.getId() == R.id.et_desc ){
                    Map<String, String> map = new HashMap<>();
                    map.put("server_id", serverDetail.get_server().getId());
                    map.put("uid", MyApp.getUid()+"");
                    map.put("desc",et_desc.getText().toString().trim());
                    map.put("userName", MyApp.getUserName());
                    map.put("password", MyApp.getPassWord());
                    // Same request pattern as nicknameSave, with descSave and the note text.
                    NetUtils.getInstance().get(Constant.httpUrlAdmin + "descSave", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                        @Override
                        public void onResponse(String result) {
                            JSONObject object = null;
                            try {
                                object = new JSONObject(result);
                                int status = object.getInt("status");
                                if (status == 1) {//更新成功
                                    Utils.show_SuccessDialog("操作成功!", ServerDetailSpecialActivity.this);
                                    // Writes the trimmed note back into the field on success, as
                                    // the alias branch does.
                                    et_desc.setText(et_desc.getText().toString().trim());
                                } else if (status == 0) {//失败
                                    Utils.makeToast("信息有误!", ServerDetailSpecialActivity.this);
                                } else if (status == -1) {
                                    Utils.makeToast("该记录不存在!", ServerDetailSpecialActivity.this);
                                } else if (status == 2) {
                                    Utils.makeToast("操作失败!", ServerDetailSpecialActivity.this);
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
                // Enter in either time field sends no request. It only opens a dialog with the
                // text "无权限!", and both of its buttons just dismiss it.
                if(v.getId() == R.id.et_start_time ){
                    // The dialog is built fresh on every Enter press and uses the shared
                    // dialog_view layout, whose tv_desc, tv_cancle and tv_ok are looked up by id.
                    final Dialog dialog = new Dialog(ServerDetailSpecialActivity.this);
                    View view = LayoutInflater.from(ServerDetailSpecialActivity.this).inflate(R.layout.dialog_view, null);
                    TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
                    tv_desc.setText("无权限!");
                    TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
                    TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);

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

                        }
                    });
                    dialog.setContentView(view);
                    // Touching outside the dialog closes it too, so all three ways out lead to the
                    // same result.
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();

                }
                // Same dialog as the start-time branch, shown for the end-time field.
                if(v.getId() == R.id.et_end_time ){

                    final Dialog dialog = new Dialog(ServerDetailSpecialActivity.this);
                    View view = LayoutInflater.from(ServerDetailSpecialActivity.this).inflate(R.layout.dialog_view, null);
                    TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
                    tv_desc.setText("无权限!");
                    TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
                    TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);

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
                        }
                    });
                    dialog.setContentView(view);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }
            }
            // Returning false lets the EditText still handle the key itself after the work above.
            return false;
        }
    };
    /**
     * Receives the Alipay result that pay() posts from its worker thread. The Handler is created
     * on the main thread together with the activity, so handleMessage runs there and may start
     * activities.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only SDK_PAY_FLAG is handled; any other what value is ignored by the default branch.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Log.d("tag", "msg:" + msg);
                    // AliPayResult parses the raw SDK string. Its resultStatus alone decides which
                    // branch runs.
                    AliPayResult payResult = new AliPayResult((String) msg.obj);
                    Log.d("tag", "payresult:" + payResult.toString());
                    payResult.getResult();// 同步返回需要验证的信息
                    // resultStatus is compared as an exact string, including its braces, against
                    // the two codes checked below.
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "{9000}")) {
                        Log.d("tag","支付成功");

                        // On success, the order number goes to OrderPaySuccessActivity with type
                        // 4. The renewal popup was already dismissed when pay() started.
                        String out_trade_no = payResult.get_out_trade_no();//订单号
                        Intent intent = new Intent(ServerDetailSpecialActivity.this, OrderPaySuccessActivity.class);
                        intent.putExtra("out_trade_no", out_trade_no);
                        // type 4 is the value this screen passes for renewals.
                        // OrderPaySuccessActivity reads it together with out_trade_no.
                        intent.putExtra("type", 4);
                        startActivity(intent);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "{6001}")) {
                            Log.d("tag", "支付取消");
                        } else {
                            // Every code other than the two checked ones is only logged. The user
                            // sees no message on cancel or failure.
                            Log.d("tag", "错误码：" + resultStatus);
                            Log.d("tag", "支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only for a touch outside a focused EditText, and dispatchTouchEvent then
        // tries to hide the keyboard. As a side effect, the first such touch after alias or note
        // gained focus also saves that field.
        boolean tag = false;
        if (v != null && (v instanceof EditText)) {
            // getLocationInWindow gives window coordinates. These are compared with event.getX and
            // getY, which dispatchTouchEvent receives relative to the activity window.
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // Example: a field at left 40 and top 300, 600 wide and 80 tall, spans x 41 to 639 and
            // y 301 to 379 under the strict comparisons. A tap at (100, 350) is inside and keeps
            // the keyboard; a tap at (100, 400) is outside.
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            //点击EditText的事件，忽略它。
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // A touch inside the focused field never hides the keyboard and never triggers a
                // save.
                tag=false;
                Log.d("tag","22");
            } else {
                // Any touch outside, on any other view, marks the keyboard for hiding, even if the
                // tap lands on another EditText.
                tag=true;
                Log.d("tag","111");
                // The flag is cleared before the request is sent, so further outside touches do
                // not save again. It is set again only when et_alias regains focus.
                if (aliasFocusFlag == 1) {
                    aliasFocusFlag = 0;
                    Log.d("tag","别名失去焦点");
                    // Skips the save while the alias is shown as read-only text, that is, when
                    // is_show_input_nickName is not 1.
                    if (et_alias.getVisibility()== View.VISIBLE){
                        Map<String,String> params = new HashMap<>();
                        params.put("server_id",serverDetail.get_server().getId());
                        params.put("uid", MyApp.getUid()+"");
                        params.put("server_nickname",et_alias.getText().toString().trim());
                        params.put("userName",MyApp.getUserName());
                        params.put("password",MyApp.getPassWord());
                        // Same nicknameSave request and status handling as in onKey. Enter and a
                        // touch outside therefore end an alias edit the same way.
                        NetUtils.getInstance().get(Constant.httpUrlAdmin+"nicknameSave",ServerDetailSpecialActivity.this, params, new NetUtils.XCallBack() {
                            @Override
                            public void onResponse(String result) {
                                try {
                                    JSONObject data = new JSONObject(result);
                                    int status = data.getInt("status");
                                    if (status==1){
                                        Utils.show_SuccessDialog("操作成功!",ServerDetailSpecialActivity.this);
                                        et_alias.setText(et_alias.getText().toString().trim());
                                    }else if (status==0){
                                        Utils.makeToast("信息有误!",ServerDetailSpecialActivity.this);
                                    }else if (status==-1){
                                        Utils.makeToast("该记录不存在!",ServerDetailSpecialActivity.this);
                                    }else if (status==2){
                                        Utils.makeToast("操作失败!",ServerDetailSpecialActivity.this);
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
                // Independent of the alias check above, so one outside touch can save both fields
                // if both were armed.
                if (descFocusFlag == 1) {
                    descFocusFlag = 0;
                    Log.d("tag","备注失去焦点");
                    // Only saves while et_desc is on screen, and uses the same descSave request as
                    // the Enter path.
                    if (et_desc.getVisibility()== View.VISIBLE){
                        Map<String,String> params = new HashMap<>();
                        params.put("server_id",serverDetail.get_server().getId());
                        params.put("uid", MyApp.getUid()+"");
                        params.put("desc",et_desc.getText().toString().trim());
                        params.put("userName",MyApp.getUserName());
                        params.put("password",MyApp.getPassWord());
                        NetUtils.getInstance().get(Constant.httpUrlAdmin+"descSave",ServerDetailSpecialActivity.this, params, new NetUtils.XCallBack() {
                            @Override
                            public void onResponse(String result) {
                                try {
                                    JSONObject data = new JSONObject(result);
                                    int status = data.getInt("status");
                                    if (status==1){
                                        Utils.show_SuccessDialog("操作成功!",ServerDetailSpecialActivity.this);
                                        et_desc.setText(et_desc.getText().toString().trim());
                                    }else if (status==0){
                                        Utils.makeToast("信息有误!",ServerDetailSpecialActivity.this);
                                    }else if (status==-1){
                                        Utils.makeToast("该记录不存在!",ServerDetailSpecialActivity.this);
                                    }else if (status==2){
                                        Utils.makeToast("操作失败!",ServerDetailSpecialActivity.this);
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
            }
        }
        // tag stays false when v is null or not an EditText, so touches with nothing focused pass
        // through unchanged.
        return tag;
    }

    /**
     * 生命周期onResume
     */
    @Override
    protected void onResume() {
        // Refetches the detail every time the activity resumes. This includes the first start
        // right after onCreate, so at launch this request and initData's both run; whichever
        // answers last fills the screen.
        super.onResume();
        Map<String,String> params = new HashMap<>();
        params.put("id",server_number);
        params.put("uid", MyApp.getUid()+"");
        // page is always "0" here, because flag is never changed in the shown code.
        params.put("page",flag+"");
        // Logs the map before userName and password are added, so the log holds only id, uid and
        // page.
        Log.d("success",params.toString());
        params.put("userName",MyApp.getUserName());
        params.put("password",MyApp.getPassWord());
        // Same fuWuQiXiangQing request as initData. It reaches uid, userName and password through
        // static MyApp getters.
        NetUtils.getInstance().get(Constant.httpUrlAdmin + "fuWuQiXiangQing", ServerDetailSpecialActivity.this,
                params, new NetUtils.XCallBack() {


                    @Override
                    public void onResponse(String result) {

                        Gson gson = new Gson();
                        // Gson replaces the whole record, so per-range values cached by the graph
                        // handler and a refreshed balance are both overwritten.
                        serverDetail = gson.fromJson(result, ServerDetail.class);


                        // get_cacti_img must be non-null for equals to be called. An empty string
                        // hides the graph block; anything else is bound as the image URL.
                        if (!serverDetail.get_cacti_img().equals("")) {
                            relative_img.setVisibility(View.VISIBLE);
                            x.image().bind(img_liuliangtu, serverDetail.get_cacti_img());
                        } else {
                            relative_img.setVisibility(View.GONE);
                        }

                        // The server number is shown as text only. The intent id in server_number
                        // is what identifies the server for later fetches.
                        tv_serverNum.setText(serverDetail.get_server().getServer_number());

                        //专线数据
                        if (serverDetail.getIs_show_input_nickName()==1){
                            // Alias editable: the text view hides and the EditText shows with the
                            // current nickname, which the Enter and outside-touch handlers can
                            // then save.
                            tv_alias.setVisibility(View.GONE);
                            et_alias.setVisibility(View.VISIBLE);
                            et_alias.setText(serverDetail.get_server().getServer_nickname());
                        }else {
                            tv_alias.setVisibility(View.VISIBLE);
                            tv_alias.setText(serverDetail.get_server().getServer_nickname());
                            et_alias.setVisibility(View.GONE);
                        }


                        // split(",") drops trailing empty strings. "a,b" gives two rows, "a,,b"
                        // three with an empty middle row, and "," gives an empty array, so the
                        // else branch shows "无".
                        if (!serverDetail.get_server().getSpecial_link_servers().equals("")){
                            // getSpecial_link_servers is read twice, once for the empty check and
                            // once here, and must be non-null for both.
                            String[] strArr = serverDetail.get_server().getSpecial_link_servers().split(",");
                            if (strArr.length>0){
                                tv_link_server_none.setVisibility(View.GONE);
                                List<String> dataList = new ArrayList<String>();
                                for (int i = 0; i < strArr.length; i++) {
                                    dataList.add(strArr[i]);
                                }
                                // A new adapter is built over a new list on every fill. Earlier
                                // adapters are dropped rather than updated.
                                MyAdapterSpecial myAdapter = new MyAdapterSpecial(dataList);
                                listView_link_server.setAdapter(myAdapter);
                            }else {
                                tv_link_server_none.setText("无");
                                tv_link_server_none.setVisibility(View.VISIBLE);
                            }
                        }else {
                            tv_link_server_none.setText("无");
                            tv_link_server_none.setVisibility(View.VISIBLE);
                        }

                                // The business note comes from getDesc. The user note is filled
                                // into et_desc further down.
                                tv_desc11.setText(serverDetail.get_server().getDesc());


                        tv_serverRoom.setText(serverDetail.getServerroom_name_val());
                        // A null ips list shows the placeholder but does not clear ipLists, so the
                        // adapter keeps its previous rows.
                        if (serverDetail.getIps_val() != null) {
                            ipLists.clear();
                            ipLists.addAll(serverDetail.getIps_val());
                            myIpAdapter.notifyDataSetChanged();
                            // An empty but non-null list also shows the placeholder, after the
                            // adapter has been cleared.
                            if (ipLists.size() == 0) {
                                tv_none.setVisibility(View.VISIBLE);
                            } else {
                                tv_none.setVisibility(View.GONE);
                            }
                        } else {
                            tv_none.setVisibility(View.VISIBLE);
                        }
                        //标签iP等
                        tv_lable.setText(serverDetail.get_server().getLable_ip());
                        // Same null and empty handling as the IP block, applied to configLists and
                        // tv_config_none.
                        if (serverDetail.getWork_features_val() != null) {
                            configLists.clear();
                            configLists.addAll(serverDetail.getWork_features_val());
                            configAdapter.notifyDataSetChanged();
                            if (configLists.size() == 0) {
                                tv_config_none.setVisibility(View.VISIBLE);
                            } else {
                                tv_config_none.setVisibility(View.GONE);
                            }
                        } else {
                            tv_config_none.setVisibility(View.VISIBLE);
                        }
                        // getStatus is a numeric string, and Integer.parseInt throws
                        // NumberFormatException for anything else. Utils.get_server_status gives
                        // the label. Codes 3, 1 and 2 each have their own colour, 4 to 8 share
                        // server_status_6, and every other code uses server_status_others.
                        tv_status.setText(Utils.get_server_status(Integer.parseInt(serverDetail.get_server().getStatus())));
                        // The status string is parsed again for each comparison. The value is the
                        // same every time, so the order of the checks only matters for
                        // readability.
                        if (Integer.parseInt(serverDetail.get_server().getStatus()) == 3) {
                            tv_status.setTextColor(getResources().getColor(R.color.server_status_3));
                        } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 1) {
                            tv_status.setTextColor(getResources().getColor(R.color.server_status_1));
                        } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 2) {
                            tv_status.setTextColor(getResources().getColor(R.color.server_status_2));
                        } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 4
                                ||Integer.parseInt(serverDetail.get_server().getStatus()) == 5
                        ||Integer.parseInt(serverDetail.get_server().getStatus()) == 6
                        ||Integer.parseInt(serverDetail.get_server().getStatus()) == 7
                        ||Integer.parseInt(serverDetail.get_server().getStatus()) == 8){
                            // Five codes, 4 through 8, collapse into one colour here, while their
                            // labels still come from Utils.get_server_status.
                            tv_status.setTextColor(getResources().getColor(R.color.server_status_6));
                        }else {
                            tv_status.setTextColor(getResources().getColor(R.color.server_status_others));
                        }
                        // When start time is editable, both EditTexts show and both TextViews
                        // hide; otherwise the reverse. Start and end always switch together, so an
                        // editable start never pairs with a read-only end.
                        if (serverDetail.getIs_can_changeStartTime() == 1) {
                            et_start_time.setVisibility(View.VISIBLE);
                            tv_open_time.setVisibility(View.GONE);
                            et_start_time.setText(serverDetail.get_server().getStart_time());

                            et_end_time.setVisibility(View.VISIBLE);
                            tv_endTime.setVisibility(View.GONE);
                            et_end_time.setText(serverDetail.get_server().getEnd_time());
                        } else {
                            et_start_time.setVisibility(View.GONE);
                            tv_open_time.setVisibility(View.VISIBLE);
                            tv_open_time.setText(serverDetail.get_server().getStart_time());

                            et_end_time.setVisibility(View.GONE);
                            tv_endTime.setVisibility(View.VISIBLE);
                            tv_endTime.setText(serverDetail.get_server().getEnd_time());
                        }

                        // Pattern ###.#### prints up to four decimals and drops trailing zeros.
                        // For example, 99.0 shows as "99", 120.5 as "120.5" and 1.23456 as
                        // "1.2346".
                        DecimalFormat df = new DecimalFormat("###.####");



                        // The grey span starts at the first space, so the grey part is " 原价￥…"
                        // including the space. With price 100 and original 120, the text is "￥100
                        // 原价￥120", length 11, space at index 4, grey from 4 to 11.
                        if (serverDetail.getIs_showYuanjia() == 1) {
                            int textColor = Color.GRAY;
                            String str = "￥"+df.format(serverDetail.getPeizhi_show_price_val())+" 原价￥"+df.format(serverDetail.getShow_original_price_val());
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(textColor);
                            int textSize = str.length();
                            SpannableStringBuilder style = new SpannableStringBuilder(str);
                            // indexOf finds the space this code inserted before "原价". The
                            // formatted numbers never contain a space, so the first space is
                            // always that one.
                            int firstIndex = str.indexOf(" ");
                            style.setSpan(redSpan, firstIndex,textSize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_peizhiPrice.setText(style);
                        } else {
                            tv_peizhiPrice.setText("￥"+df.format(serverDetail.getPeizhi_show_price_val()));
                        }



                        // The user note is refilled on every fetch, which replaces any unsaved
                        // text in et_desc.
                        et_desc.setText(serverDetail.get_server().getDesc_user());

                        // A null work-order list leaves the previous rows in place; only a
                        // non-null list clears and refills them.
                        if (serverDetail.get_list_workorder() != null) {
                            list.clear();
                            list.addAll(serverDetail.get_list_workorder());
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onFail(String result) {

                    }
                });
    }

    /**
     * 定义监听事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard decision and any save happen once per
        // gesture, not for every move event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The focused view may be null or not an EditText; isShouldHideInput returns false for
            // both.
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                // If the keyboard was really hidden, the down event is consumed and the tapped
                // view never gets this gesture. If it was already hidden, the touch is dispatched
                // normally.
                if (hideInputMethod(ServerDetailSpecialActivity.this,v)){
                    return true;
                }
            }
        }
        // All other events, and down events that did not hide the keyboard, go through normal
        // dispatch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Registers listeners, builds the adapters over the shared lists, then starts the first detail
     * fetch. The adapters must exist before that fetch answers, because its callback calls
     * notifyDataSetChanged on them.
     */
    private void initData() {
        relative_back.setOnClickListener(this);
        relative_more.setOnClickListener(this);
        relative_line_top.setOnClickListener(this);
        relative_normal_msg.setOnClickListener(this);
        relative_others_msg.setOnClickListener(this);
        relative_workorder_msg.setOnClickListener(this);

        // Both range labels start at the current time, matching the first dropdown entry before
        // any choice is made.
        tv_start_time.setText(Utils.getStrTime(Utils.getCurTimeLong()));
        tv_end_time.setText(Utils.getStrTime(Utils.getCurTimeLong()));

        // Clearing first keeps the six labels from doubling if initData ever runs again. Their
        // order must stay in step with the position branches in itemClickListener.
        list_liuliangtu.clear();
        list_liuliangtu.add("今天");
        list_liuliangtu.add("三天");
        list_liuliangtu.add("一周");
        list_liuliangtu.add("一月");
        list_liuliangtu.add("一年");
        list_liuliangtu.add("自开通起");
        tv_value.setOnClickListener(this);
        /*****初始化弹出的PopWindow*****/
        mSpinerPopWindow = new SpinerPopWindow<>(this, list_liuliangtu, itemClickListener);
        //设置要显示工单的adapter
        adapter = new ServerDetail_WorkOrderAdapter(ServerDetailSpecialActivity.this, list);
        // The work-order adapter wraps the field list, which every later fill refills in place.
        workorder_msg_listView.setAdapter(adapter);
        //设置配置adapter
        configAdapter = new MyConfigAdapter();
        listView_config.setAdapter(configAdapter);
        // Both shared lists are still empty here, so both placeholders start visible until the
        // fetch fills them.
        if (configLists.size() == 0) {
            tv_config_none.setVisibility(View.VISIBLE);
        } else {
            tv_config_none.setVisibility(View.GONE);
        }
        //设置关联ip
        myIpAdapter = new MyIpAdapter();
        listView_ips.setAdapter(myIpAdapter);
        if (ipLists.size() == 0) {
            tv_none.setVisibility(View.VISIBLE);
        } else {
            tv_none.setVisibility(View.GONE);
        }

        // Same request as in onResume, but built through MyApp.getMyApp() instance getters instead
        // of the static ones.
        Map<String, String> map = new HashMap<>();
        map.put("id", server_number);
        // uid is sent as its string form, built by concatenating it with an empty string.
        map.put("uid", MyApp.getMyApp().getUid() + "");
        map.put("page", flag + "");
        Log.d("success", map.toString());
        map.put("userName", MyApp.getMyApp().getUserName());
        map.put("password", MyApp.getMyApp().getPassWord());
        // This is the first of several copies of the detail fill. A new field shown on screen has
        // to be added to each copy, including those after every action in MyAdapter.
        NetUtils.getInstance().get(Constant.httpUrlAdmin + "fuWuQiXiangQing", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
            @Override
            public void onResponse(String result) {
                Gson gson = new Gson();
                // Parsing assumes a complete record. The getters called below must return non-null
                // values where equals or split is called on them.
                serverDetail = gson.fromJson(result, ServerDetail.class);
                // An empty URL hides the whole graph wrapper rather than binding an empty image.
                if (!serverDetail.get_cacti_img().equals("")) {
                    //有图片显示图片,如果没有图片隐藏图片
                    relative_img.setVisibility(View.VISIBLE);
                    x.image().bind(img_liuliangtu, serverDetail.get_cacti_img());
                } else {
                    relative_img.setVisibility(View.GONE);
                }
                //填充服务器详情
                tv_serverNum.setText(serverDetail.get_server().getServer_number());

                //服务器的别名
                if (serverDetail.getIs_show_input_nickName() == 1) {
                    tv_alias.setVisibility(View.GONE);
                    et_alias.setVisibility(View.VISIBLE);
                    et_alias.setText(serverDetail.get_server().getServer_nickname());
                } else {
                    //显示别名
                    tv_alias.setVisibility(View.VISIBLE);
                    tv_alias.setText(serverDetail.get_server().getServer_nickname());
                    et_alias.setVisibility(View.GONE);
                }

                //关联服务器
                if (!serverDetail.get_server().getSpecial_link_servers().equals("")) {
                    String str = serverDetail.get_server().getSpecial_link_servers();
                    // Same split rule as in onResume: "," yields an empty array, and the else
                    // branch then shows "无".
                    String[] strings = str.split(",");
                    if (strings.length > 0) {
                        tv_link_server_none.setVisibility(View.GONE);
                        // This local list shadows the work-order field list; only the new
                        // link-server adapter sees it.
                        List<String> list = new ArrayList<String>();
                        for (int i = 0; i < strings.length; i++) {
                            list.add(strings[i]);
                        }
                        // A fresh adapter per fetch, as in onResume, so nothing else needs
                        // notifying.
                        MyAdapterSpecial myAdapter = new MyAdapterSpecial(list);
                        listView_link_server.setAdapter(myAdapter);
                    } else {
                        tv_link_server_none.setText("无");
                        tv_link_server_none.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_link_server_none.setText("无");
                    tv_link_server_none.setVisibility(View.VISIBLE);
                }
                //系统信息
                tv_desc11.setText(serverDetail.get_server().getDesc());
                //服务器所在机房
                tv_serverRoom.setText(serverDetail.getServerroom_name_val());
                //IP地址
                if (serverDetail.getIps_val() != null) {
                    //清除数据,然后重新填充数据
                    ipLists.clear();
                    // Refilled in place, so myIpAdapter, which reads ipLists directly, sees the
                    // new rows after the notify.
                    ipLists.addAll(serverDetail.getIps_val());
                    myIpAdapter.notifyDataSetChanged();
                    if (ipLists.size() == 0) {
                        tv_none.setVisibility(View.VISIBLE);
                    } else {
                        tv_none.setVisibility(View.GONE);
                    }
                } else {
                    tv_none.setVisibility(View.VISIBLE);
                }

                //备注
                tv_lable.setText(serverDetail.get_server().getLable_ip());
                //配置
                if (serverDetail.getWork_features_val() != null) {
                    configLists.clear();
                    configLists.addAll(serverDetail.getWork_features_val());
                    configAdapter.notifyDataSetChanged();
                    if (configLists.size() == 0) {
                        tv_config_none.setVisibility(View.VISIBLE);
                    } else {
                        tv_config_none.setVisibility(View.GONE);
                    }
                } else {
                    tv_config_none.setVisibility(View.VISIBLE);
                }
                //状态
                tv_status.setText(Utils.get_server_status(Integer.parseInt(serverDetail.get_server().getStatus())));
                // Same status-to-colour mapping as in onResume. Each Integer.parseInt call must
                // succeed for the branch to be chosen.
                if (Integer.parseInt(serverDetail.get_server().getStatus()) == 3) {
                    tv_status.setTextColor(getResources().getColor(R.color.server_status_3));
                } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 1) {
                    tv_status.setTextColor(getResources().getColor(R.color.server_status_1));
                } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 2) {
                    tv_status.setTextColor(getResources().getColor(R.color.server_status_2));
                } else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 4 || Integer.parseInt(serverDetail.get_server().getStatus()) == 5
                        || Integer.parseInt(serverDetail.get_server().getStatus()) == 6 || Integer.parseInt(serverDetail.get_server().getStatus()) == 7
                        || Integer.parseInt(serverDetail.get_server().getStatus()) == 8) {
                    tv_status.setTextColor(getResources().getColor(R.color.server_status_6));
                } else {
                    tv_status.setTextColor(getResources().getColor(R.color.server_status_others));
                }
                //开通时间
                if (serverDetail.getIs_can_changeStartTime() == 1) {
                    // Editable start and end times, shown only when is_can_changeStartTime is 1.
                    // Enter in them opens the "无权限!" dialog from onKey.
                    et_start_time.setVisibility(View.VISIBLE);
                    tv_open_time.setVisibility(View.GONE);
                    et_start_time.setText(serverDetail.get_server().getStart_time());
                    et_end_time.setVisibility(View.VISIBLE);
                    tv_endTime.setVisibility(View.GONE);
                    et_end_time.setText(serverDetail.get_server().getEnd_time());
                } else {
                    //直接显示时间,不能编辑
                    et_start_time.setVisibility(View.GONE);
                    tv_open_time.setVisibility(View.VISIBLE);
                    tv_open_time.setText(serverDetail.get_server().getStart_time());
                    et_end_time.setVisibility(View.GONE);
                    tv_endTime.setVisibility(View.VISIBLE);
                    tv_endTime.setText(serverDetail.get_server().getEnd_time());
                }
                //配置价格
                DecimalFormat df = new DecimalFormat("###.####");
                if (serverDetail.getIs_showYuanjia() == 1) {
                    //有原价要显示
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.GRAY);
                    // Adding the char '￥' to a String yields plain text, so this builds the same
                    // "￥price 原价￥list" string as onResume. The grey span again starts at the first
                    // space.
                    String price = '￥' + df.format(serverDetail.getPeizhi_show_price_val()) + " 原价￥" +
                            df.format(serverDetail.getShow_original_price_val());
                    int strlength = price.length();
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(price);
                    int index = price.indexOf(" ");
                    spannableStringBuilder.setSpan(redSpan, index, strlength,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_peizhiPrice.setText(spannableStringBuilder);
                } else {
                    tv_peizhiPrice.setText('￥' + df.format(serverDetail.getPeizhi_show_price_val()));
                }

                //服务器的自定义信息
                et_desc.setText(serverDetail.get_server().getDesc_user());
                //要显示的工单中的信息
                if (serverDetail.get_list_workorder() != null) {
                    // The work-order list is replaced in place, so the adapter set above keeps
                    // working without being set again.
                    list.clear();
                    list.addAll(serverDetail.get_list_workorder());
                    adapter.notifyDataSetChanged();
                }
            }

            // A failed first fetch leaves serverDetail null. The menu's null check then keeps the
            // action menu closed.
            @Override
            public void onFail(String result) {

            }
        }

        );
        // One listener instance serves all four fields, because onKey branches on the view id.
        et_alias.

                setOnKeyListener(onKey);

        et_desc.

                setOnKeyListener(onKey);

        et_start_time.

                setOnKeyListener(onKey);

        et_end_time.

                setOnKeyListener(onKey);
        // Gaining focus arms aliasFocusFlag. Losing focus only logs, so the save happens on Enter
        // in onKey or on the next outside touch in isShouldHideInput.
        et_alias.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The flag is set on every focus gain, so each editing session is saved at most
                // once per outside touch.
                if (hasFocus) {
                    Log.d("tag", "获得焦点");
                    aliasFocusFlag = 1;
                } else {
                    Log.d("tag", "失去焦点");
                }
            }
        });
        // Same arming logic for the note field, through descFocusFlag.
        et_desc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Log.d("tag", "获得焦点");
                    descFocusFlag = 1;
                } else {
                    Log.d("tag", "失去焦点");
                }
            }
        });
    }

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

        // relative_img is a LinearLayout despite its prefix, so the cast has to match the type
        // declared in the layout.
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
        // The time EditTexts are looked up here and kept hidden or shown by each fill, depending
        // on is_can_changeStartTime.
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
        // Resets only the arrows. Callers hide the other panels themselves, then flip the arrows
        // of the section they open, so this call must come before that flip.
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
        // Dispatches on the id of the view that was tapped. Only views registered in initData
        // reach this method.
        switch (v.getId()) {
            case R.id.relative_back:
                // Closes this screen; no unsaved alias or note text is sent first.
                finish();
                break;

            case R.id.relative_more:
                // Menu entries depend on serverDetail flags, so taps before the first fetch has
                // answered do nothing.
                if (serverDetail == null) break;
                //popwindow -- listView
                pop_list.clear();
                // Inflated without a parent, so the popup's size comes from WRAP_CONTENT in the
                // PopupWindow constructor below.
                View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_listview, null, false);
                ListView listView = (ListView) contentView.findViewById(R.id.listView);

                // "返回" is always the first entry. Everything after it is added only when its flag
                // equals 1.
                pop_list.add("返回");

                // The three power entries always appear together, and only when get_is_ipmi_auth
                // is 1.
                if (serverDetail.get_is_ipmi_auth() == 1) {
                    pop_list.add("开机");
                    pop_list.add("关机");
                    pop_list.add("重启");
                }
                // With flag_teshu 1, status "7" or "8" offers payment cancellation, any other
                // status offers renewal and a work order. With flag_teshu not 1, none of these
                // three entries appears.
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
                // The removal request entry depends on its own flag, independent of the power and
                // payment groups.
                if (serverDetail.getIs_show_xiajia() == 1) {
                    pop_list.add("申请下架");
                }
                // The adapter reads pop_list live, so the list must be complete before the adapter
                // is set.
                MyAdapter myAdapter = new MyAdapter();
                // The adapter is set once the list is complete. Later changes to pop_list would
                // only show after another notify.
                listView.setAdapter(myAdapter);
                // The window is focusable (last argument true), so it takes key and touch focus
                // while shown.
                PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // Outside-touch dismissal needs a background drawable. A transparent ColorDrawable
                // serves.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // With a background drawable set, touching outside closes the menu.
                window.setOutsideTouchable(true);
                // Keeps the menu rows touchable, so their listeners in MyAdapter receive taps.
                window.setTouchable(true);
                // Anchored below the tapped header view, v, which is relative_more in this case.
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
                    // Runs before this section's arrows are flipped. Calling it afterwards would
                    // reset them to collapsed again.
                    set_icon_status(); //图标重置为收起

                    // The photo panel opens only after the other three panels have been hidden, so
                    // at most one section is expanded at a time.
                    linear_photo.setVisibility(View.VISIBLE);
                    img_bottom.setVisibility(View.VISIBLE);
                    img_right.setVisibility(View.GONE);
                } else {
                    // Tapping an open section only collapses it and leaves the other sections'
                    // state unchanged.
                    linear_photo.setVisibility(View.GONE);
                    img_bottom.setVisibility(View.GONE);
                    img_right.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.tv_value:

                // Matches the dropdown width to tv_value before it is shown, so the list lines up
                // under the field.
                mSpinerPopWindow.setWidth(tv_value.getWidth());
                // Drops the dropdown below tv_value. Choosing an entry runs itemClickListener.
                mSpinerPopWindow.showAsDropDown(tv_value);
                break;

            // Same accordion logic as relative_line_top, for the basic-information panel and its
            // arrow pair.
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

            // Same accordion logic, for the other-information panel.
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

            // Same accordion logic, for the work-order panel holding workorder_msg_listView.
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
        // orderInfo is captured as final, so the worker thread sees the exact string passed to
        // pay().
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask is built inside the worker thread with the activity as its context.
                PayTask alipay = new PayTask(ServerDetailSpecialActivity.this);
                String result = alipay.pay(orderInfo, true);
                // The result string travels as msg.obj. mHandler casts it back to String, so
                // nothing else may be put there.
                Message msg = new Message();
                // The raw result string goes back through mHandler with what = SDK_PAY_FLAG. Any code that
                // handles it must match this code.
                msg.what = SDK_PAY_FLAG;
                // obj carries the SDK's raw result; AliPayResult in mHandler parses it.
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // A plain Thread per payment; nothing keeps track of it after it starts.
        Thread payThread = new Thread(payRunnable);
        // pay() returns at once; the outcome arrives later through mHandler.
        payThread.start();
    }

    /**
     * Backs the renewal-period list from pop_list_month. It uses the same row layout as MyAdapter
     * but colours discount text red.
     */
    class MyAdapter_renew extends BaseAdapter{

        @Override
        public int getCount() {
            // Reads pop_list_month live. The list is rebuilt before this adapter is created, and
            // the discount labels replace entries in place.
            return pop_list_month.size();
        }

        @Override
        public Object getItem(int position) {
            return pop_list_month.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position; the period list's item click handler maps position to a
            // month count itself.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            if (convertView != null) {
                view = convertView;
            } else {
                // Inflated with a null parent, so layout params on the row's root element are not
                // applied.
                view = LayoutInflater.from(ServerDetailSpecialActivity.this).inflate(R.layout.spiner_item_layout, null);
            }
            // tv_name1 is the only view in the row that is filled.
            TextView tv_name1 = (TextView) view.findViewById(R.id.tv_name1);

            // A new red span per row, because one span object can only be attached to one text.
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);

            String str=pop_list_month.get(position);
            // Only entries containing "折" get colouring. The span runs from the first "(" to the
            // end of the string. For example, in "3个月(9折)" the length is 7 and "(" is at 3, so
            // "(9折)" turns red. Such entries are expected to contain "(".
            if(str.contains("折")){
                // For "3个月(9折)", length is 7 and "(" is at index 3, so "(9折)" turns red.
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

    /**
     * Backs the action menu. Each row shows one pop_list label, and tapping it runs the action
     * whose label matches. The labels tested here must therefore equal the strings added in
     * onClick exactly.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v;
            if (convertView != null) {
                v = convertView;
            } else {
                // The menu rows use the item_pop_orderlist layout and fill only its tv_operate
                // text.
                v = LayoutInflater.from(ServerDetailSpecialActivity.this).inflate(R.layout.item_pop_orderlist, null);
            }

            // Declared final so the click listener below can read the row's current label when it
            // is tapped.
            final TextView tv_operate = (TextView) v.findViewById(R.id.tv_operate);
            // Rows are recycled, so the label is set on every call before the listener is
            // attached.
            tv_operate.setText(pop_list.get(position));

            // A new listener is attached on every getView call. It reads the label from the
            // TextView at tap time, so a recycled row acts on what it currently shows.
            tv_operate.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    // The checks are separate ifs, not else-ifs, but each label matches at most
                    // one of them, so exactly one action runs per tap.
                    if(tv_operate.getText().toString().equals("返回")) {
                        // "返回" closes the detail screen immediately; the menu window is not
                        // dismissed first.
                        finish();
                    }
                    // The power-on branch shows a confirmation dialog, and only OK sends the
                    // powerOn request.
                    if(tv_operate.getText().toString().equals("开机")) {
                        // Built fresh for each tap, with the shared dialog_view layout, as the
                        // other confirmation dialogs are.
                        final Dialog dialog = new Dialog(ServerDetailSpecialActivity.this);
                        View view = LayoutInflater.from(ServerDetailSpecialActivity.this).inflate(R.layout.dialog_view, null);
                        TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
                        tv_desc.setText("确认开机吗?");
                        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
                        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);

                        tv_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismisses before the request starts, so the dialog cannot be
                                // confirmed twice.
                                dialog.dismiss();

                                // 请求接口
                                Map<String, String> map = new HashMap<>();
                                // Power actions identify the server by
                                // get_server().getServer_number() under key server_number. Alias,
                                // note and removal use get_server().getId() instead.
                                map.put("server_number", serverDetail.get_server().getServer_number());
                                map.put("uid", "" + MyApp.getUid());
                                map.put("userName",MyApp.getUserName());
                                map.put("password",MyApp.getPassWord());

                                // The answer is read as plain JSON for its status field only.
                                NetUtils.getInstance().get(Constant.httpUrlAdmin + "powerOn", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                                    @Override
                                    public void onResponse(String result) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            int status = jsonObject.getInt("status");
                                            // On status 1, shows success and refetches the detail,
                                            // so the status text and menu flags reflect the
                                            // change. Status 0 and 2 show failure dialogs; any
                                            // other value shows nothing.
                                            if (status == 1) {
                                                Utils.show_SuccessDialog("开机成功,请稍后查看!", ServerDetailSpecialActivity.this);
                                                // 刷新列表
                                                Map<String, String> map = new HashMap<>();
                                                // server_number here is the activity field from the
                                                // intent, not the number just sent to powerOn.
                                                map.put("id", server_number);
                                                map.put("uid", "" + MyApp.getUid());
                                                map.put("page", "" + flag);
                                                Log.d("success", map.toString());
                                                map.put("userName",MyApp.getUserName());
                                                map.put("password",MyApp.getPassWord());

                                                // A nested fetch inside the power-on callback. Its
                                                // answer replaces serverDetail exactly as initData's
                                                // does.
                                                NetUtils.getInstance().get(Constant.httpUrlAdmin + "fuWuQiXiangQing", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                                                    @Override
                                                    public void onResponse(String result) {
                                                        Gson gson = new Gson();
                                                        // The rest of this callback repeats the fill from
                                                        // initData, field by field. Changes to what the
                                                        // screen shows must be made in this copy too.
                                                        serverDetail = gson.fromJson(result, ServerDetail.class);

                                                        // 流量图
                                                        if (!serverDetail.get_cacti_img().equals("")){
                                                            // Only the graph wrapper's visibility and image
                                                            // change; the range labels keep their last values.
                                                            relative_img.setVisibility(View.VISIBLE);
                                                            x.image().bind(img_liuliangtu, serverDetail.get_cacti_img());
                                                        }else {
                                                            relative_img.setVisibility(View.GONE);
                                                        }

                                                        // 服务器编号
                                                        tv_serverNum.setText(serverDetail.get_server().getServer_number());

                                                        // 别名
                                                        if (serverDetail.getIs_show_input_nickName() == 1){
                                                            tv_alias.setVisibility(View.GONE);
                                                            et_alias.setVisibility(View.VISIBLE);
                                                            et_alias.setText(serverDetail.get_server().getServer_nickname());
                                                        }else {
                                                            tv_alias.setVisibility(View.VISIBLE);
                                                            tv_alias.setText(serverDetail.get_server().getServer_nickname());
                                                            et_alias.setVisibility(View.GONE);
                                                        }
                                                        //服务器列表
                                                        if (!serverDetail.get_server().getSpecial_link_servers().equals("")){
                                                            // Same split rule as the other fills: an input of
                                                            // "," produces no rows and shows "无".
                                                            String[] strings=serverDetail.get_server().getSpecial_link_servers().split(",");
                                                            if (strings.length>0){
                                                                tv_link_server_none.setVisibility(View.GONE);
                                                                // This local list shadows the work-order field;
                                                                // refilling it does not touch the work-order rows.
                                                                List<String> list = new ArrayList<>();
                                                                for (int i = 0; i < strings.length ; i++) {
                                                                    list.add(strings[i]);
                                                          }
                                                          // The name dataDiskAdapter is only a local label; it
                                                          // is the same MyAdapterSpecial used for linked
                                                          // servers elsewhere.
                                                          MyAdapterSpecial dataDiskAdapter = new MyAdapterSpecial(list);
                                                          listView_link_server.setAdapter(dataDiskAdapter);
                                                    }else {
                                                          tv_link_server_none.setText("无");
                                                          tv_link_server_none.setVisibility(View.VISIBLE);

                                                      }
                                                        }else {
                                                            tv_link_server_none.setText("无");
                                                            tv_link_server_none.setVisibility(View.VISIBLE);

                                                        }
                                                        // 业务备注
                                                        tv_desc11.setText(serverDetail.get_server().getDesc());

                                                        // 机房
                                                        tv_serverRoom.setText(serverDetail.getServerroom_name_val());

                                                        // IP列表
                                                        if (serverDetail.getIps_val() != null) {
                                                            // Cleared and refilled only when the new ips list is
                                                            // non-null. Otherwise the old rows stay while the
                                                            // placeholder shows.
                                                            ipLists.clear();
                                                            ipLists.addAll(serverDetail.getIps_val());
                                                            myIpAdapter.notifyDataSetChanged();
                                                            if (ipLists.size() == 0) {
                                                                tv_none.setVisibility(View.VISIBLE);
                                                            } else {
                                                                tv_none.setVisibility(View.GONE);
                                                            }
                                                        } else {
                                                            tv_none.setVisibility(View.VISIBLE);
                                                        }
                                                        // 标签
                                                        tv_lable.setText(serverDetail.get_server().getLable_ip());
                                                        // 配置参数
                                                        if (serverDetail.getWork_features_val() != null) {
                                                            configLists.clear();
                                                            configLists.addAll(serverDetail.getWork_features_val());
                                                            configAdapter.notifyDataSetChanged();
                                                            if (configLists.size() == 0) {
                                                                tv_config_none.setVisibility(View.VISIBLE);
                                                            } else {
                                                                tv_config_none.setVisibility(View.GONE);
                                                            }
                                                        } else {
                                                            tv_config_none.setVisibility(View.VISIBLE);
                                                        }
                                                        // 状态
                                                        tv_status.setText(Utils.get_server_status(Integer.parseInt(serverDetail.get_server().getStatus())));
                                                        // Same colour mapping as initData. Status strings
                                                        // that are not numeric throw during the first
                                                        // Integer.parseInt.
                                                        if (Integer.parseInt(serverDetail.get_server().getStatus()) == 3){
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_3));
                                                        }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 1){
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_1));
                                                        }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 2){
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_2));
                                                        }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 4
                                                                || Integer.parseInt(serverDetail.get_server().getStatus()) == 5
                                                                || Integer.parseInt(serverDetail.get_server().getStatus()) == 6
                                                                || Integer.parseInt(serverDetail.get_server().getStatus()) == 7
                                                                || Integer.parseInt(serverDetail.get_server().getStatus()) == 8){
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_6));
                                                        }else {
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_others));
                                                        }
                                                        // 开始、结束时间
                                                        if (serverDetail.getIs_can_changeStartTime() == 1){
                                                            // The editable time pair shows only when
                                                            // is_can_changeStartTime is 1 in the fresh record.
                                                            et_start_time.setVisibility(View.VISIBLE);
                                                            tv_open_time.setVisibility(View.GONE);
                                                            et_start_time.setText(serverDetail.get_server().getStart_time());

                                                            et_end_time.setVisibility(View.VISIBLE);
                                                            tv_endTime.setVisibility(View.GONE);
                                                            et_end_time.setText(serverDetail.get_server().getEnd_time());
                                                        }else {
                                                            et_start_time.setVisibility(View.GONE);
                                                            tv_open_time.setVisibility(View.VISIBLE);
                                                            tv_open_time.setText(serverDetail.get_server().getStart_time());

                                                            et_end_time.setVisibility(View.GONE);
                                                            tv_endTime.setVisibility(View.VISIBLE);
                                                            tv_endTime.setText(serverDetail.get_server().getEnd_time());
                                                        }
                                                        // 配置价格/原价
                                                        DecimalFormat decimalFormat = new DecimalFormat("###.####");
                                                        if (serverDetail.getIs_showYuanjia() == 1){
                                                            ForegroundColorSpan colorSpan_gray = new ForegroundColorSpan(Color.GRAY);
                                                            String str1 = "￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val())
                                                                    +" "+"原价￥"+decimalFormat.format(serverDetail.getShow_original_price_val());
                                                            int length = str1.length();
                                                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str1);
                                                            // The first space, the one before "原价", marks where
                                                            // the grey span starts.
                                                            int i = str1.indexOf(" ");
                                                            //需要变颜色的字符在str1中的位置(开始，结束)
                                                            spannableStringBuilder.setSpan(colorSpan_gray, i, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                            tv_peizhiPrice.setText(spannableStringBuilder);
                                                        }else {
                                                            tv_peizhiPrice.setText("￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val()));
                                                        }
                                                        // 用户备注
                                                        et_desc.setText(serverDetail.get_server().getDesc_user());

                                                        // 工单列表
                                                        if (serverDetail.get_list_workorder() != null) {
                                                            // The work-order list is refreshed in place, as in
                                                            // the other fills.
                                                            list.clear();
                                                            list.addAll(serverDetail.get_list_workorder());
                                                            adapter.notifyDataSetChanged();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFail(String result) {

                                                    }
                                                });

                                            }else if (status == 0){
                                                // Status 0 after powerOn shows "信息有误!" and skips the
                                                // refresh.
                                                Utils.show_failedDialog("信息有误!", ServerDetailSpecialActivity.this);
                                            }else if (status == 2){
                                                // Status 2 shows "开机失败!"; values other than 0, 1 and
                                                // 2 show nothing.
                                                Utils.show_failedDialog("开机失败!", ServerDetailSpecialActivity.this);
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

                        // Touching outside also cancels, and no request is sent in that case.
                        dialog.setContentView(view);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    }
                    // The power-off branch uses the same confirm, request and refresh flow as
                    // power-on, but calls powerOff.
                    if(tv_operate.getText().toString().equals("关机")) {
                        final Dialog dialog = new Dialog(ServerDetailSpecialActivity.this);
                        View view = LayoutInflater.from(ServerDetailSpecialActivity.this).inflate(R.layout.dialog_view, null);
                        TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
                        tv_desc.setText("确认关机吗?");
                        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
                        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);

                        tv_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismissed before the request starts, as in power-on.
                                dialog.dismiss();

                                // 请求接口
                                Map<String, String> map = new HashMap<>();
                                // Identifies the server by server_number, the same way the powerOn
                                // request does.
                                map.put("server_number", serverDetail.get_server().getServer_number());
                                map.put("uid", "" + MyApp.getUid());
                                map.put("userName",MyApp.getUserName());
                                map.put("password",MyApp.getPassWord());

                                // Only the endpoint name differs from the power-on request.
                                NetUtils.getInstance().get(Constant.httpUrlAdmin + "powerOff", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                                    @Override
                                    public void onResponse(String result) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            int status = jsonObject.getInt("status");
                                            // Status 1 shows "关机成功,请稍后查看!" and refetches; 0 and 2
                                            // show failure dialogs.
                                            if (status == 1) {
                                                Utils.show_SuccessDialog("关机成功,请稍后查看!", ServerDetailSpecialActivity.this);
                                                // 刷新列表
                                                Map<String, String> map = new HashMap<>();
                                                // Uses the activity's intent id for the refresh, so
                                                // the same server is reloaded.
                                                map.put("id", server_number);
                                                map.put("uid", "" + MyApp.getUid());
                                                map.put("page", "" + flag);
                                                Log.d("success", map.toString());
                                                map.put("userName",MyApp.getUserName());
                                                map.put("password",MyApp.getPassWord());

                                                NetUtils.getInstance().get(Constant.httpUrlAdmin + "fuWuQiXiangQing", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                                                    @Override
                                                    public void onResponse(String result) {
                                                        Gson gson = new Gson();
                                                        // Replaces serverDetail; the refill below repeats
                                                        // initData's fill unchanged.
                                                        serverDetail = gson.fromJson(result, ServerDetail.class);

                                                        // 流量图
                                                        if (!serverDetail.get_cacti_img().equals("")){
                                                            relative_img.setVisibility(View.VISIBLE);
                                                            x.image().bind(img_liuliangtu, serverDetail.get_cacti_img());
                                                        }else {
                                                            relative_img.setVisibility(View.GONE);
                                                        }

                                                        // 服务器编号
                                                        tv_serverNum.setText(serverDetail.get_server().getServer_number());

                                                        // 别名
                                                        if (serverDetail.getIs_show_input_nickName() == 1){
                                                            tv_alias.setVisibility(View.GONE);
                                                            et_alias.setVisibility(View.VISIBLE);
                                                            et_alias.setText(serverDetail.get_server().getServer_nickname());
                                                        }else {
                                                            tv_alias.setVisibility(View.VISIBLE);
                                                            tv_alias.setText(serverDetail.get_server().getServer_nickname());
                                                            et_alias.setVisibility(View.GONE);
                                                        }
                                                        //服务器列表
                                                        if (!serverDetail.get_server().getSpecial_link_servers().equals("")){
                                                            // Linked servers are split again from the fresh
                                                            // record, under the same "," rule.
                                                            String[] strings=serverDetail.get_server().getSpecial_link_servers().split(",");
                                                            if (strings.length>0){
                                                                tv_link_server_none.setVisibility(View.GONE);
                                                                // This local list shadows the work-order field, as
                                                                // in the other copies.
                                                                List<String> list = new ArrayList<>();
                                                                for (int i = 0; i < strings.length ; i++) {
                                                                    list.add(strings[i]);
                                                                }
                                                                MyAdapterSpecial dataDiskAdapter = new MyAdapterSpecial(list);
                                                                listView_link_server.setAdapter(dataDiskAdapter);
                                                            }else {
                                                                tv_link_server_none.setText("无");
                                                                tv_link_server_none.setVisibility(View.VISIBLE);

                                                            }
                                                        }else {
                                                            tv_link_server_none.setText("无");
                                                            tv_link_server_none.setVisibility(View.VISIBLE);

                                                        }
                                                        // 业务备注
                                                        tv_desc11.setText(serverDetail.get_server().getDesc());

                                                        // 机房
                                                        tv_serverRoom.setText(serverDetail.getServerroom_name_val());

                                                        // IP列表
                                                        if (serverDetail.getIps_val() != null) {
                                                            // The IP list is refilled only when the fresh ips
                                                            // list is non-null.
                                                            ipLists.clear();
                                                            ipLists.addAll(serverDetail.getIps_val());
                                                            myIpAdapter.notifyDataSetChanged();
                                                            if (ipLists.size() == 0) {
                                                                tv_none.setVisibility(View.VISIBLE);
                                                            } else {
                                                                tv_none.setVisibility(View.GONE);
                                                            }
                                                        } else {
                                                            tv_none.setVisibility(View.VISIBLE);
                                                        }
                                                        // 标签
                                                        tv_lable.setText(serverDetail.get_server().getLable_ip());
                                                        // 配置参数
                                                        if (serverDetail.getWork_features_val() != null) {
                                                            configLists.clear();
                                                            configLists.addAll(serverDetail.getWork_features_val());
                                                            configAdapter.notifyDataSetChanged();
                                                            if (configLists.size() == 0) {
                                                                tv_config_none.setVisibility(View.VISIBLE);
                                                            } else {
                                                                tv_config_none.setVisibility(View.GONE);
                                                            }
                                                        } else {
                                                            tv_config_none.setVisibility(View.VISIBLE);
                                                        }
                                                        // 状态
                                                        tv_status.setText(Utils.get_server_status(Integer.parseInt(serverDetail.get_server().getStatus())));
                                                        // Same colour mapping for the fresh status code.
                                                        if (Integer.parseInt(serverDetail.get_server().getStatus()) == 3){
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_3));
                                                        }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 1){
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_1));
                                                        }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 2){
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_2));
                                                        }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 4
                                                                || Integer.parseInt(serverDetail.get_server().getStatus()) == 5
                                                                || Integer.parseInt(serverDetail.get_server().getStatus()) == 6
                                                                || Integer.parseInt(serverDetail.get_server().getStatus()) == 7
                                                                || Integer.parseInt(serverDetail.get_server().getStatus()) == 8){
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_6));
                                                        }else {
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_others));
                                                        }
                                                        // 开始、结束时间
                                                        if (serverDetail.getIs_can_changeStartTime() == 1){
                                                            // Time fields switch between editable and read-only
                                                            // according to the fresh flag.
                                                            et_start_time.setVisibility(View.VISIBLE);
                                                            tv_open_time.setVisibility(View.GONE);
                                                            et_start_time.setText(serverDetail.get_server().getStart_time());

                                                            et_end_time.setVisibility(View.VISIBLE);
                                                            tv_endTime.setVisibility(View.GONE);
                                                            et_end_time.setText(serverDetail.get_server().getEnd_time());
                                                        }else {
                                                            et_start_time.setVisibility(View.GONE);
                                                            tv_open_time.setVisibility(View.VISIBLE);
                                                            tv_open_time.setText(serverDetail.get_server().getStart_time());

                                                            et_end_time.setVisibility(View.GONE);
                                                            tv_endTime.setVisibility(View.VISIBLE);
                                                            tv_endTime.setText(serverDetail.get_server().getEnd_time());
                                                        }
                                                        // 配置价格/原价
                                                        DecimalFormat decimalFormat = new DecimalFormat("###.####");
                                                        if (serverDetail.getIs_showYuanjia() == 1){
                                                            ForegroundColorSpan colorSpan_gray = new ForegroundColorSpan(Color.GRAY);
                                                            String str1 = "￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val())
                                                                    +" "+"原价￥"+decimalFormat.format(serverDetail.getShow_original_price_val());
                                                            int length = str1.length();
                                                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str1);
                                                            int i = str1.indexOf(" ");
                                                            //需要变颜色的字符在str1中的位置(开始，结束)
                                                            spannableStringBuilder.setSpan(colorSpan_gray, i, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                            tv_peizhiPrice.setText(spannableStringBuilder);
                                                        }else {
                                                            tv_peizhiPrice.setText("￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val()));
                                                        }
                                                        // 用户备注
                                                        et_desc.setText(serverDetail.get_server().getDesc_user());

                                                        // 工单列表
                                                        if (serverDetail.get_list_workorder() != null) {
                                                            // The work-order rows are refreshed in place.
                                                            list.clear();
                                                            list.addAll(serverDetail.get_list_workorder());
                                                            adapter.notifyDataSetChanged();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFail(String result) {

                                                    }
                                                });

                                            }else if (status == 0){
                                                Utils.show_failedDialog("信息有误!", ServerDetailSpecialActivity.this);
                                            }else if (status == 2){
                                                // Status 2 shows "关机失败!" and leaves the screen as it
                                                // was.
                                                Utils.show_failedDialog("关机失败!", ServerDetailSpecialActivity.this);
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

                        // The power-off dialog is shown last, after both buttons are wired.
                        dialog.setContentView(view);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    }
                    // The reset branch follows the same confirm, request and refresh flow, sending
                    // powerReset.
                    if(tv_operate.getText().toString().equals("重启")) {
                        final Dialog dialog = new Dialog(ServerDetailSpecialActivity.this);
                        View view = LayoutInflater.from(ServerDetailSpecialActivity.this).inflate(R.layout.dialog_view, null);
                        TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
                        tv_desc.setText("确认重启吗?");
                        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
                        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);

                        tv_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismissed before the request, as in the other power branches.
                                dialog.dismiss();

                                // 请求接口
                                Map<String, String> map = new HashMap<>();
                                // Same server_number key as the other power requests.
                                map.put("server_number", serverDetail.get_server().getServer_number());
                                map.put("uid", "" + MyApp.getUid());
                                map.put("userName",MyApp.getUserName());
                                map.put("password",MyApp.getPassWord());

                                // Only the endpoint name distinguishes reset from power on and
                                // off.
                                NetUtils.getInstance().get(Constant.httpUrlAdmin + "powerReset", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                                    @Override
                                    public void onResponse(String result) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            int status = jsonObject.getInt("status");
                                            // Status 1 shows "重启成功,请稍后查看!" and triggers the
                                            // refetch below.
                                            if (status == 1) {
                                                Utils.show_SuccessDialog("重启成功,请稍后查看!", ServerDetailSpecialActivity.this);
                                                // 刷新列表
                                                Map<String, String> map = new HashMap<>();
                                                // The refresh uses the intent id under key id, not
                                                // the number that was reset.
                                                map.put("id", server_number);
                                                map.put("uid", "" + MyApp.getUid());
                                                map.put("page", "" + flag);
                                                Log.d("success", map.toString());
                                                map.put("userName",MyApp.getUserName());
                                                map.put("password",MyApp.getPassWord());

                                                NetUtils.getInstance().get(Constant.httpUrlAdmin + "fuWuQiXiangQing", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                                                    @Override
                                                    public void onResponse(String result) {
                                                        Gson gson = new Gson();
                                                        // The fresh record replaces the shared one before
                                                        // any view is touched.
                                                        serverDetail = gson.fromJson(result, ServerDetail.class);

                                                        // 流量图
                                                        if (!serverDetail.get_cacti_img().equals("")){
                                                            relative_img.setVisibility(View.VISIBLE);
                                                            x.image().bind(img_liuliangtu, serverDetail.get_cacti_img());
                                                        }else {
                                                            relative_img.setVisibility(View.GONE);
                                                        }

                                                        // 服务器编号
                                                        tv_serverNum.setText(serverDetail.get_server().getServer_number());

                                                        // 别名
                                                        if (serverDetail.getIs_show_input_nickName() == 1){
                                                            tv_alias.setVisibility(View.GONE);
                                                            et_alias.setVisibility(View.VISIBLE);
                                                            et_alias.setText(serverDetail.get_server().getServer_nickname());
                                                        }else {
                                                            tv_alias.setVisibility(View.VISIBLE);
                                                            tv_alias.setText(serverDetail.get_server().getServer_nickname());
                                                            et_alias.setVisibility(View.GONE);
                                                        }
                                                        //服务器列表
                                                        if (!serverDetail.get_server().getSpecial_link_servers().equals("")){
                                                            // Same comma split of the linked servers as in the
                                                            // other fills.
                                                            String[] strings=serverDetail.get_server().getSpecial_link_servers().split(",");
                                                            if (strings.length>0){
                                                                tv_link_server_none.setVisibility(View.GONE);
                                                                // This local list shadows the work-order field.
                                                                List<String> list = new ArrayList<>();
                                                                for (int i = 0; i < strings.length ; i++) {
                                                                    list.add(strings[i]);
                                                                }
                                                                MyAdapterSpecial dataDiskAdapter = new MyAdapterSpecial(list);
                                                                listView_link_server.setAdapter(dataDiskAdapter);
                                                            }else {
                                                                tv_link_server_none.setText("无");
                                                                tv_link_server_none.setVisibility(View.VISIBLE);

                                                            }
                                                        }else {
                                                            tv_link_server_none.setText("无");
                                                            tv_link_server_none.setVisibility(View.VISIBLE);

                                                        }
                                                        // 业务备注
                                                        tv_desc11.setText(serverDetail.get_server().getDesc());

                                                        // 机房
                                                        tv_serverRoom.setText(serverDetail.getServerroom_name_val());

                                                        // IP列表
                                                        if (serverDetail.getIps_val() != null) {
                                                            // IP rows are refilled in place when the list is
                                                            // non-null.
                                                            ipLists.clear();
                                                            ipLists.addAll(serverDetail.getIps_val());
                                                            myIpAdapter.notifyDataSetChanged();
                                                            if (ipLists.size() == 0) {
                                                                tv_none.setVisibility(View.VISIBLE);
                                                            } else {
                                                                tv_none.setVisibility(View.GONE);
                                                            }
                                                        } else {
                                                            tv_none.setVisibility(View.VISIBLE);
                                                        }
                                                        // 标签
                                                        tv_lable.setText(serverDetail.get_server().getLable_ip());
                                                        // 配置参数
                                                        if (serverDetail.getWork_features_val() != null) {
                                                            configLists.clear();
                                                            configLists.addAll(serverDetail.getWork_features_val());
                                                            configAdapter.notifyDataSetChanged();
                                                            if (configLists.size() == 0) {
                                                                tv_config_none.setVisibility(View.VISIBLE);
                                                            } else {
                                                                tv_config_none.setVisibility(View.GONE);
                                                            }
                                                        } else {
                                                            tv_config_none.setVisibility(View.VISIBLE);
                                                        }
                                                        // 状态
                                                        tv_status.setText(Utils.get_server_status(Integer.parseInt(serverDetail.get_server().getStatus())));
                                                        // Same status-to-colour mapping.
                                                        if (Integer.parseInt(serverDetail.get_server().getStatus()) == 3){
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_3));
                                                        }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 1){
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_1));
                                                        }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 2){
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_2));
                                                        }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 4
                                                                || Integer.parseInt(serverDetail.get_server().getStatus()) == 5
                                                                || Integer.parseInt(serverDetail.get_server().getStatus()) == 6
                                                                || Integer.parseInt(serverDetail.get_server().getStatus()) == 7
                                                                || Integer.parseInt(serverDetail.get_server().getStatus()) == 8){
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_6));
                                                        }else {
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_others));
                                                        }
                                                        // 开始、结束时间
                                                        if (serverDetail.getIs_can_changeStartTime() == 1){
                                                            // Same switch between editable and read-only time
                                                            // fields.
                                                            et_start_time.setVisibility(View.VISIBLE);
                                                            tv_open_time.setVisibility(View.GONE);
                                                            et_start_time.setText(serverDetail.get_server().getStart_time());

                                                            et_end_time.setVisibility(View.VISIBLE);
                                                            tv_endTime.setVisibility(View.GONE);
                                                            et_end_time.setText(serverDetail.get_server().getEnd_time());
                                                        }else {
                                                            et_start_time.setVisibility(View.GONE);
                                                            tv_open_time.setVisibility(View.VISIBLE);
                                                            tv_open_time.setText(serverDetail.get_server().getStart_time());

                                                            et_end_time.setVisibility(View.GONE);
                                                            tv_endTime.setVisibility(View.VISIBLE);
                                                            tv_endTime.setText(serverDetail.get_server().getEnd_time());
                                                        }
                                                        // 配置价格/原价
                                                        DecimalFormat decimalFormat = new DecimalFormat("###.####");
                                                        if (serverDetail.getIs_showYuanjia() == 1){
                                                            ForegroundColorSpan colorSpan_gray = new ForegroundColorSpan(Color.GRAY);
                                                            String str1 = "￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val())
                                                                    +" "+"原价￥"+decimalFormat.format(serverDetail.getShow_original_price_val());
                                                            int length = str1.length();
                                                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str1);
                                                            // The grey span again starts at the first space of
                                                            // the price string.
                                                            int i = str1.indexOf(" ");
                                                            //需要变颜色的字符在str1中的位置(开始，结束)
                                                            spannableStringBuilder.setSpan(colorSpan_gray, i, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                            tv_peizhiPrice.setText(spannableStringBuilder);
                                                        }else {
                                                            tv_peizhiPrice.setText("￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val()));
                                                        }
                                                        // 用户备注
                                                        et_desc.setText(serverDetail.get_server().getDesc_user());

                                                        // 工单列表
                                                        if (serverDetail.get_list_workorder() != null) {
                                                            // Work-order rows are replaced in place.
                                                            list.clear();
                                                            list.addAll(serverDetail.get_list_workorder());
                                                            adapter.notifyDataSetChanged();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFail(String result) {

                                                    }
                                                });

                                            }else if (status == 0){
                                                Utils.show_failedDialog("信息有误!", ServerDetailSpecialActivity.this);
                                            }else if (status == 2){
                                                // Status 2 shows "重启失败!" and skips the refresh.
                                                Utils.show_failedDialog("重启失败!", ServerDetailSpecialActivity.this);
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

                        // Dialog setup is the same as in the other power branches.
                        dialog.setContentView(view);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    }

                    // Payment cancellation, offered only when flag_teshu is 1 and the status is
                    // "7" or "8". Confirming sends serverMixPayCancel.
                    if(tv_operate.getText().toString().equals("取消付款")) {
                        final Dialog dialog = new Dialog(ServerDetailSpecialActivity.this);
                        View view = LayoutInflater.from(ServerDetailSpecialActivity.this).inflate(R.layout.dialog_view, null);
                        TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
                        tv_desc.setText("确认要取消付款吗?");
                        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
                        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);

                        tv_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismissed first, so a second tap on OK cannot send a second
                                // cancellation.
                                dialog.dismiss();

                                // 请求接口
                                Map<String, String> map = new HashMap<>();
                                // This request sends the server number under key id, unlike the
                                // power requests, which use key server_number.
                                map.put("id", serverDetail.get_server().getServer_number());
                                map.put("uid", "" + MyApp.getUid());
                                map.put("userName",MyApp.getUserName());
                                map.put("password",MyApp.getPassWord());

                                // The answer is read as JSON for status and log.
                                NetUtils.getInstance().get(Constant.httpUrlAdmin + "serverMixPayCancel", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                                    @Override
                                    public void onResponse(String result) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            int status = jsonObject.getInt("status");
                                            // Success and failure messages both come from the
                                            // answer's log field. getString throws JSONException
                                            // if log is missing, which on success skips the
                                            // refresh below.
                                            if (status == 1) {//1成功
                                                // The server-supplied log text is shown as is in the
                                                // success dialog.
                                                String log = jsonObject.getString("log");
                                                Utils.show_SuccessDialog(log, ServerDetailSpecialActivity.this);

                                                // 刷新列表
                                                Map<String, String> map = new HashMap<>();
                                                // The refresh uses the intent id, so the record now
                                                // reflects the cancelled payment.
                                                map.put("id", server_number);
                                                map.put("uid", "" + MyApp.getUid());
                                                map.put("page", "" + flag);
                                                Log.d("success", map.toString());
                                                map.put("userName",MyApp.getUserName());
                                                map.put("password",MyApp.getPassWord());

                                                NetUtils.getInstance().get(Constant.httpUrlAdmin + "fuWuQiXiangQing", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                                                    @Override
                                                    public void onResponse(String result) {
                                                        Gson gson = new Gson();
                                                        // Replaces serverDetail, so the next menu build
                                                        // offers entries based on the new status.
                                                        serverDetail = gson.fromJson(result, ServerDetail.class);

                                                        // 流量图
                                                        if (!serverDetail.get_cacti_img().equals("")){
                                                            relative_img.setVisibility(View.VISIBLE);
                                                            x.image().bind(img_liuliangtu, serverDetail.get_cacti_img());
                                                        }else {
                                                            relative_img.setVisibility(View.GONE);
                                                        }

                                                        // 服务器编号
                                                        tv_serverNum.setText(serverDetail.get_server().getServer_number());

                                                        // 别名
                                                        if (serverDetail.getIs_show_input_nickName() == 1){
                                                            tv_alias.setVisibility(View.GONE);
                                                            et_alias.setVisibility(View.VISIBLE);
                                                            et_alias.setText(serverDetail.get_server().getServer_nickname());
                                                        }else {
                                                            tv_alias.setVisibility(View.VISIBLE);
                                                            tv_alias.setText(serverDetail.get_server().getServer_nickname());
                                                            et_alias.setVisibility(View.GONE);
                                                        }
                                                        //服务器列表
                                                        if (!serverDetail.get_server().getSpecial_link_servers().equals("")){
                                                            // Same linked-server split as elsewhere.
                                                            String[] strings=serverDetail.get_server().getSpecial_link_servers().split(",");
                                                            if (strings.length>0){
                                                                tv_link_server_none.setVisibility(View.GONE);
                                                                // This local list shadows the work-order field.
                                                                List<String> list = new ArrayList<>();
                                                                for (int i = 0; i < strings.length ; i++) {
                                                                    list.add(strings[i]);
                                                                }
                                                                MyAdapterSpecial dataDiskAdapter = new MyAdapterSpecial(list);
                                                                listView_link_server.setAdapter(dataDiskAdapter);
                                                            }else {
                                                                tv_link_server_none.setText("无");
                                                                tv_link_server_none.setVisibility(View.VISIBLE);

                                                            }
                                                        }else {
                                                            tv_link_server_none.setText("无");
                                                            tv_link_server_none.setVisibility(View.VISIBLE);

                                                        }
                                                        // 业务备注
                                                        tv_desc11.setText(serverDetail.get_server().getDesc());

                                                        // 机房
                                                        tv_serverRoom.setText(serverDetail.getServerroom_name_val());

                                                        // IP列表
                                                        if (serverDetail.getIps_val() != null) {
                                                            // The IP list is refilled in place when non-null.
                                                            ipLists.clear();
                                                            ipLists.addAll(serverDetail.getIps_val());
                                                            myIpAdapter.notifyDataSetChanged();
                                                            if (ipLists.size() == 0) {
                                                                tv_none.setVisibility(View.VISIBLE);
                                                            } else {
                                                                tv_none.setVisibility(View.GONE);
                                                            }
                                                        } else {
                                                            tv_none.setVisibility(View.VISIBLE);
                                                        }
                                                        // 标签
                                                        tv_lable.setText(serverDetail.get_server().getLable_ip());
                                                        // 配置参数
                                                        if (serverDetail.getWork_features_val() != null) {
                                                            configLists.clear();
                                                            configLists.addAll(serverDetail.getWork_features_val());
                                                            configAdapter.notifyDataSetChanged();
                                                            if (configLists.size() == 0) {
                                                                tv_config_none.setVisibility(View.VISIBLE);
                                                            } else {
                                                                tv_config_none.setVisibility(View.GONE);
                                                            }
                                                        } else {
                                                            tv_config_none.setVisibility(View.VISIBLE);
                                                        }
                                                        // 状态
                                                        tv_status.setText(Utils.get_server_status(Integer.parseInt(serverDetail.get_server().getStatus())));
                                                        // Same colour mapping for the fresh status.
                                                        if (Integer.parseInt(serverDetail.get_server().getStatus()) == 3){
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_3));
                                                        }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 1){
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_1));
                                                        }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 2){
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_2));
                                                        }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 4
                                                                || Integer.parseInt(serverDetail.get_server().getStatus()) == 5
                                                                || Integer.parseInt(serverDetail.get_server().getStatus()) == 6
                                                                || Integer.parseInt(serverDetail.get_server().getStatus()) == 7
                                                                || Integer.parseInt(serverDetail.get_server().getStatus()) == 8){
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_6));
                                                        }else {
                                                            tv_status.setTextColor(getResources().getColor(R.color.server_status_others));
                                                        }
                                                        // 开始、结束时间
                                                        if (serverDetail.getIs_can_changeStartTime() == 1){
                                                            // Same switch between editable and read-only time
                                                            // fields.
                                                            et_start_time.setVisibility(View.VISIBLE);
                                                            tv_open_time.setVisibility(View.GONE);
                                                            et_start_time.setText(serverDetail.get_server().getStart_time());

                                                            et_end_time.setVisibility(View.VISIBLE);
                                                            tv_endTime.setVisibility(View.GONE);
                                                            et_end_time.setText(serverDetail.get_server().getEnd_time());
                                                        }else {
                                                            et_start_time.setVisibility(View.GONE);
                                                            tv_open_time.setVisibility(View.VISIBLE);
                                                            tv_open_time.setText(serverDetail.get_server().getStart_time());

                                                            et_end_time.setVisibility(View.GONE);
                                                            tv_endTime.setVisibility(View.VISIBLE);
                                                            tv_endTime.setText(serverDetail.get_server().getEnd_time());
                                                        }
                                                        // 配置价格/原价
                                                        DecimalFormat decimalFormat = new DecimalFormat("###.####");
                                                        if (serverDetail.getIs_showYuanjia() == 1){
                                                            ForegroundColorSpan colorSpan_gray = new ForegroundColorSpan(Color.GRAY);
                                                            String str1 = "￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val())
                                                                    +" "+"原价￥"+decimalFormat.format(serverDetail.getShow_original_price_val());
                                                            int length = str1.length();
                                                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str1);
                                                            int i = str1.indexOf(" ");
                                                            //需要变颜色的字符在str1中的位置(开始，结束)
                                                            spannableStringBuilder.setSpan(colorSpan_gray, i, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                            tv_peizhiPrice.setText(spannableStringBuilder);
                                                        }else {
                                                            tv_peizhiPrice.setText("￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val()));
                                                        }
                                                        // 用户备注
                                                        et_desc.setText(serverDetail.get_server().getDesc_user());

                                                        // 工单列表
                                                        if (serverDetail.get_list_workorder() != null) {
                                                            // The work-order rows are refreshed in place.
                                                            list.clear();
                                                            list.addAll(serverDetail.get_list_workorder());
                                                            adapter.notifyDataSetChanged();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFail(String result) {

                                                    }
                                                });
                                            }else {
                                                // Any status other than 1 shows the answer's log
                                                // text as a failure.
                                                String log = jsonObject.getString("log");
                                                Utils.show_failedDialog(log, ServerDetailSpecialActivity.this);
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

                        dialog.setContentView(view);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    }

                    // Renewal builds a full-screen popup holding payment methods, a period list, a
                    // quote and an agreement row. It fetches the first quote and sends renewSave
                    // when the user confirms.
                    if(tv_operate.getText().toString().equals("续费")) {
                        // Each opening starts with no payment method and an empty period list. The
                        // popup's views are locals, so every listener below captures them as
                        // finals.
                        pay_type_renew = 0;
                        pop_list_month.clear();

                        View contentView = LayoutInflater.from(ServerDetailSpecialActivity.this).inflate(R.layout.popwindow_renew, null, false);
                        final RelativeLayout relative_balance,relative_aliPay,relative_weChat;
                        final TextView tv_yuePay,tv_useYueFirst, tv_month, tv_originalPrice, tv_cancle_renew, tv_end_time, tv_total_price, tv_total_price_hidden, tv_renewOk;
                        final RelativeLayout relative_choose_month, relative_agreement;
                        final ImageView img_bottom, img_right, img_close;
                        final ListView listView;
                        final CheckBox checkbox_agreement;
                        relative_balance = contentView.findViewById(R.id.relative_balance);
                        relative_aliPay = contentView.findViewById(R.id.relative_aliPay);
                        relative_weChat = contentView.findViewById(R.id.relative_weChat);
                        tv_yuePay = contentView.findViewById(R.id.tv_yuePay);
                        tv_useYueFirst = contentView.findViewById(R.id.tv_useYueFirst);
                        relative_choose_month = contentView.findViewById(R.id.relative_choose_month);
                        img_bottom = contentView.findViewById(R.id.img_bottom);
                        img_right = contentView.findViewById(R.id.img_right);
                        tv_month = contentView.findViewById(R.id.tv_month);
                        img_close = contentView.findViewById(R.id.img_close);
                        tv_originalPrice = contentView.findViewById(R.id.tv_originalPrice);
                        tv_originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tv_cancle_renew = contentView.findViewById(R.id.tv_cancle_renew);
                        listView = contentView.findViewById(R.id.listView);
                        tv_end_time = contentView.findViewById(R.id.tv_end_time);
                        tv_total_price = contentView.findViewById(R.id.tv_total_price);
                        relative_agreement = contentView.findViewById(R.id.relative_agreement);
                        tv_total_price_hidden = contentView.findViewById(R.id.tv_total_price_hidden);
                        tv_renewOk = contentView.findViewById(R.id.tv_renewOk);
                        checkbox_agreement = contentView.findViewById(R.id.checkbox_agreement);

                        // Fourteen default labels. The discount loop overwrites entries by index,
                        // so this order fixes which index belongs to which month key.
                        pop_list_month.add("1个月");
                        pop_list_month.add("2个月");
                        pop_list_month.add("3个月");
                        pop_list_month.add("4个月");
                        pop_list_month.add("5个月");
                        pop_list_month.add("6个月");
                        pop_list_month.add("7个月");
                        pop_list_month.add("8个月");
                        pop_list_month.add("9个月");
                        pop_list_month.add("10个月");
                        pop_list_month.add("11个月");
                        pop_list_month.add("1年");
                        pop_list_month.add("2年");
                        pop_list_month.add("3年");

                        // get_user_balance is a string. Double.parseDouble throws
                        // NumberFormatException on non-numeric text, which would stop the popup
                        // from opening.
                        DecimalFormat df=new DecimalFormat("###.####");
                        tv_useYueFirst.setText("("+"￥"+df.format(Double.parseDouble(serverDetail.get_user_balance()))+")");
                        tv_yuePay.setText("￥"+df.format(Double.parseDouble(serverDetail.get_user_balance())));
                        // Every opening starts with one month, matching the first quote request
                        // and the default label at index 0.
                        month_count=1;
                        // These locals shadow the field server_number. server_id is the record id
                        // sent to getRenewTotal, while the number is what renewSave receives under
                        // key server_id.
                        final String server_id = serverDetail.get_server().getId();
                        final String server_number = serverDetail.get_server().getServer_number();

                        // When child pricing is shown, balance is preselected: pay_type_renew
                        // becomes 1 and the balance row is highlighted below.
                        if (serverDetail.getIs_child_price_show() == 1){
                            pay_type_renew =1;
                        }

                        // 调接口查询
                        Map<String, String> map = new HashMap<>();
                        // The first quote uses month_count 1. Its answer arrives after the popup
                        // is already on screen.
                        map.put("server_id", server_id);
                        map.put("month_count", ""+month_count);
                        map.put("uid", "" + MyApp.getUid());
                        map.put("userName",MyApp.getUserName());
                        map.put("password",MyApp.getPassWord());

                        // Quote requests go through get; the renewal itself is sent with post.
                        NetUtils.getInstance().get(Constant.httpUrlAdmin + "getRenewTotal", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                            @Override
                            public void onResponse(String result) {
                                Gson gson = new Gson();
                                Renew renew = gson.fromJson(result, Renew.class);

                                // On status 1, shows end time and total. tv_total_price_hidden
                                // keeps the raw total as text, which the payment buttons and the
                                // balance check parse later.
                                if (renew.getStatus() == 1) {
                                    tv_end_time.setText(renew.getEnd_time());
                                    DecimalFormat df=new DecimalFormat("###.####");
                                    tv_total_price.setText("￥"+df.format(renew.getTotal()));
                                    tv_total_price_hidden.setText(""+renew.getTotal());

                                    // Exact float comparison. The struck-through list price shows
                                    // only when it differs from the total; otherwise it turns
                                    // invisible and empty.
                                    if (renew.getTotal() != renew.getOriginal_total()){
                                        tv_originalPrice.setVisibility(View.VISIBLE);
                                        tv_originalPrice.setText("原价￥"+df.format(renew.getOriginal_total()));
                                    }else {
                                        tv_originalPrice.setVisibility(View.INVISIBLE);
                                        tv_originalPrice.setText("");
                                    }
                                } else {
                                    // On any other status every price falls back to 0, so later
                                    // balance checks parse "0".
                                    tv_end_time.setText("");
                                    tv_total_price.setText("￥"+0);
                                    tv_originalPrice.setText("￥"+0);
                                    tv_total_price_hidden.setText("0");
                                }

                                // The agreement row shows only when the balance is positive but
                                // below the total and the method is neither none nor balance.
                                // Example: balance 50, total 80, Alipay chosen gives a visible
                                // row; a balance of 100 against 80 hides it.
                                if (Float.parseFloat(serverDetail.get_user_balance()) - renew.getTotal() < 0 && Float.parseFloat(serverDetail.get_user_balance()) > 0){
                                    if (pay_type_renew != 1 && pay_type_renew != 0) {
                                        relative_agreement.setVisibility(View.VISIBLE);
                                    }else {
                                        relative_agreement.setVisibility(View.INVISIBLE);
                                    }
                                }else {
                                    relative_agreement.setVisibility(View.INVISIBLE);
                                }

                                // Each rate above 0 becomes a discount label. Example: rate 15
                                // gives (100 − 15) / 10 = 8.5, so month "3" turns index 2 into
                                // "3个月(8.5折)".
                                List<Renew.MonthsRateBean> months_rate = renew.getMonths_rate();
                                if (months_rate != null){
                                    for (int i = 0; i < months_rate.size(); i++) {
                                        // Month "1" writes index 0. A rate of 0 or below leaves
                                        // the plain label.
                                        if (months_rate.get(i).getMonth().equals("1") && Float.parseFloat(months_rate.get(i).getRate()) > 0){
                                            float srr = 100 - Float.parseFloat(months_rate.get(i).getRate());
                                            float zhekou = srr / 10;
                                            DecimalFormat df=new DecimalFormat("###.####");
                                            String s = "1个月("+df.format(zhekou)+"折)";
                                            pop_list_month.set(0, s);
                                        }
                                        // Month "2" maps to index 1; the same formula applies.
                                        if (months_rate.get(i).getMonth().equals("2") && Float.parseFloat(months_rate.get(i).getRate()) > 0){
                                            float srr = 100 - Float.parseFloat(months_rate.get(i).getRate());
                                            float zhekou = srr / 10;
                                            DecimalFormat df=new DecimalFormat("###.####");
                                            String s = "2个月("+df.format(zhekou)+"折)";
                                            pop_list_month.set(1, s);
                                        }
                                        // Month "3" maps to index 2.
                                        if (months_rate.get(i).getMonth().equals("3") && Float.parseFloat(months_rate.get(i).getRate()) > 0){
                                            float srr = 100 - Float.parseFloat(months_rate.get(i).getRate());
                                            float zhekou = srr / 10;
                                            DecimalFormat df=new DecimalFormat("###.####");
                                            String s = "3个月("+df.format(zhekou)+"折)";
                                            pop_list_month.set(2, s);
                                        }
                                        // Month "4" maps to index 3.
                                        if (months_rate.get(i).getMonth().equals("4") && Float.parseFloat(months_rate.get(i).getRate()) > 0){
                                            float srr = 100 - Float.parseFloat(months_rate.get(i).getRate());
                                            float zhekou = srr / 10;
                                            DecimalFormat df=new DecimalFormat("###.####");
                                            String s = "4个月("+df.format(zhekou)+"折)";
                                            pop_list_month.set(3, s);
                                        }
                                        // Month "5" maps to index 4.
                                        if (months_rate.get(i).getMonth().equals("5") && Float.parseFloat(months_rate.get(i).getRate()) > 0){
                                            float srr = 100 - Float.parseFloat(months_rate.get(i).getRate());
                                            float zhekou = srr / 10;
                                            DecimalFormat df=new DecimalFormat("###.####");
                                            String s = "5个月("+df.format(zhekou)+"折)";
                                            pop_list_month.set(4, s);
                                        }
                                        // Month "6" maps to index 5.
                                        if (months_rate.get(i).getMonth().equals("6") && Float.parseFloat(months_rate.get(i).getRate()) > 0){
                                            float srr = 100 - Float.parseFloat(months_rate.get(i).getRate());
                                            float zhekou = srr / 10;
                                            DecimalFormat df=new DecimalFormat("###.####");
                                            String s = "6个月("+df.format(zhekou)+"折)";
                                            pop_list_month.set(5, s);
                                        }
                                        // Month "7" maps to index 6.
                                        if (months_rate.get(i).getMonth().equals("7") && Float.parseFloat(months_rate.get(i).getRate()) > 0){
                                            float srr = 100 - Float.parseFloat(months_rate.get(i).getRate());
                                            float zhekou = srr / 10;
                                            DecimalFormat df=new DecimalFormat("###.####");
                                            String s = "7个月("+df.format(zhekou)+"折)";
                                            pop_list_month.set(6, s);
                                        }
                                        // Month "8" maps to index 7.
                                        if (months_rate.get(i).getMonth().equals("8") && Float.parseFloat(months_rate.get(i).getRate()) > 0){
                                            float srr = 100 - Float.parseFloat(months_rate.get(i).getRate());
                                            float zhekou = srr / 10;
                                            DecimalFormat df=new DecimalFormat("###.####");
                                            String s = "8个月("+df.format(zhekou)+"折)";
                                            pop_list_month.set(7, s);
                                        }
                                        // Month "9" maps to index 8.
                                        if (months_rate.get(i).getMonth().equals("9") && Float.parseFloat(months_rate.get(i).getRate()) > 0){
                                            float srr = 100 - Float.parseFloat(months_rate.get(i).getRate());
                                            float zhekou = srr / 10;
                                            DecimalFormat df=new DecimalFormat("###.####");
                                            String s = "9个月("+df.format(zhekou)+"折)";
                                            pop_list_month.set(8, s);
                                        }
                                        // Month "10" maps to index 9.
                                        if (months_rate.get(i).getMonth().equals("10") && Float.parseFloat(months_rate.get(i).getRate()) > 0){
                                            float srr = 100 - Float.parseFloat(months_rate.get(i).getRate());
                                            float zhekou = srr / 10;
                                            DecimalFormat df=new DecimalFormat("###.####");
                                            String s = "10个月("+df.format(zhekou)+"折)";
                                            pop_list_month.set(9, s);
                                        }
                                        // Month "11" maps to index 10.
                                        if (months_rate.get(i).getMonth().equals("11") && Float.parseFloat(months_rate.get(i).getRate()) > 0){
                                            float srr = 100 - Float.parseFloat(months_rate.get(i).getRate());
                                            float zhekou = srr / 10;
                                            DecimalFormat df=new DecimalFormat("###.####");
                                            String s = "11个月("+df.format(zhekou)+"折)";
                                            pop_list_month.set(10, s);
                                        }
                                        // Month "12" writes the "1年" label at index 11, matching
                                        // the 12-month branch in the period click handler.
                                        if (months_rate.get(i).getMonth().equals("12") && Float.parseFloat(months_rate.get(i).getRate()) > 0){
                                            float srr = 100 - Float.parseFloat(months_rate.get(i).getRate());
                                            float zhekou = srr / 10;
                                            DecimalFormat df=new DecimalFormat("###.####");
                                            String s = "1年("+df.format(zhekou)+"折)";
                                            pop_list_month.set(11, s);
                                        }
                                        // Month "24" writes "2年" at index 12, which the click
                                        // handler maps back to 24.
                                        if (months_rate.get(i).getMonth().equals("24") && Float.parseFloat(months_rate.get(i).getRate()) > 0){
                                            float srr = 100 - Float.parseFloat(months_rate.get(i).getRate());
                                            float zhekou = srr / 10;
                                            DecimalFormat df=new DecimalFormat("###.####");
                                            String s = "2年("+df.format(zhekou)+"折)";
                                            pop_list_month.set(12, s);
                                        }
                                        // Month "36" writes "3年" at index 13, the last entry.
                                        if (months_rate.get(i).getMonth().equals("36") && Float.parseFloat(months_rate.get(i).getRate()) > 0){
                                            float srr = 100 - Float.parseFloat(months_rate.get(i).getRate());
                                            float zhekou = srr / 10;
                                            DecimalFormat df=new DecimalFormat("###.####");
                                            String s = "3年("+df.format(zhekou)+"折)";
                                            pop_list_month.set(13, s);
                                        }
                                    }
                                }

                                // 设置月份为默认值
                                ForegroundColorSpan colorSpan_red = new ForegroundColorSpan(Color.RED);
                                // Shows the default period, index 0, in tv_month. It is coloured
                                // the way MyAdapter_renew colours rows whenever the label contains
                                // "折".
                                String str = pop_list_month.get(0);
                                if (str.contains("折")){
                                    int length = pop_list_month.get(0).length();
                                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
                                    int i = str.indexOf("(");
                                    spannableStringBuilder.setSpan(colorSpan_red, i, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tv_month.setText(spannableStringBuilder);
                                }else {
                                    tv_month.setText(str);
                                }
                            }

                            @Override
                            public void onFail(String result) {

                            }
                        });

                        // 标记当前选中的付款方式
                        if (pay_type_renew == 1){
                            // Runs right after the request is sent, not in its callback, so only
                            // the balance preselection can apply here.
                            relative_balance.setBackground(getDrawable(R.drawable.pay_type_selected_shape));
                            relative_aliPay.setBackground(getDrawable(R.drawable.login_input_shape));
                            relative_weChat.setBackground(getDrawable(R.drawable.login_input_shape));
                        }
                        // pay_type_renew is 0 or 1 when this runs, so neither the Alipay nor the
                        // WeChat highlight is applied on opening.
                        if (pay_type_renew == 2){
                            relative_balance.setBackground(getDrawable(R.drawable.login_input_shape));
                            relative_aliPay.setBackground(getDrawable(R.drawable.pay_type_selected_shape));
                            relative_weChat.setBackground(getDrawable(R.drawable.login_input_shape));
                        }
                        if (pay_type_renew == 4){
                            relative_balance.setBackground(getDrawable(R.drawable.login_input_shape));
                            relative_aliPay.setBackground(getDrawable(R.drawable.login_input_shape));
                            relative_weChat.setBackground(getDrawable(R.drawable.pay_type_selected_shape));
                        }

                        // 余额支付
                        relative_balance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Choosing a method only highlights one row and stores the code;
                                // nothing is sent until tv_renewOk is tapped.
                                relative_balance.setBackground(getDrawable(R.drawable.pay_type_selected_shape));
                                relative_aliPay.setBackground(getDrawable(R.drawable.login_input_shape));
                                relative_weChat.setBackground(getDrawable(R.drawable.login_input_shape));
                                // Balance is code 1, matching the pay_type "1" sent in the balance
                                // branch of tv_renewOk.
                                pay_type_renew =1;

                                //混合支付

                                if (Float.parseFloat(serverDetail.get_user_balance()) - Float.parseFloat(tv_total_price_hidden.getText().toString()) < 0 && Float.parseFloat(serverDetail.get_user_balance()) > 0){
                                    // The comparison reads the hidden total that the latest quote
                                    // wrote.
                                    if (pay_type_renew !=1){
                                        relative_agreement.setVisibility(View.VISIBLE);
                                    }else {
                                        relative_agreement.setVisibility(View.INVISIBLE);
                                    }
                                }else {
                                    // A balance that covers the total, or one of 0 or less, always
                                    // hides the agreement row.
                                    relative_agreement.setVisibility(View.INVISIBLE);
                                }
                            }
                        });

                        // 支付宝支付
                        relative_aliPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Alipay highlights its own row and un-highlights the other two.
                                relative_balance.setBackground(getDrawable(R.drawable.login_input_shape));
                                relative_aliPay.setBackground(getDrawable(R.drawable.pay_type_selected_shape));
                                relative_weChat.setBackground(getDrawable(R.drawable.login_input_shape));
                                // Alipay is code 2, matching pay_type "2" in the renewal request.
                                pay_type_renew =2;

                                //混合支付
                                if (Float.parseFloat(serverDetail.get_user_balance()) - Float.parseFloat(tv_total_price_hidden.getText().toString()) < 0 && Float.parseFloat(serverDetail.get_user_balance()) > 0){
                                    // Same agreement rule as the quote callbacks. With code 2, a
                                    // positive balance below the total shows the row.
                                    if (pay_type_renew !=1){
                                        relative_agreement.setVisibility(View.VISIBLE);
                                    }else {
                                        relative_agreement.setVisibility(View.INVISIBLE);
                                    }
                                }else {
                                    // Hidden when the balance covers the total or is 0 or less.
                                    relative_agreement.setVisibility(View.INVISIBLE);
                                }
                            }
                        });

                        // 微信支付
                        relative_weChat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // WeChat highlights its own row and un-highlights the others.
                                relative_balance.setBackground(getDrawable(R.drawable.login_input_shape));
                                relative_aliPay.setBackground(getDrawable(R.drawable.login_input_shape));
                                relative_weChat.setBackground(getDrawable(R.drawable.pay_type_selected_shape));
                                // WeChat is code 4, matching pay_type "4" in its renewal request.
                                pay_type_renew =4;

                                //混合支付
                                if (Float.parseFloat(serverDetail.get_user_balance()) - Float.parseFloat(tv_total_price_hidden.getText().toString()) < 0 && Float.parseFloat(serverDetail.get_user_balance()) > 0){
                                    // Same agreement rule for WeChat as for Alipay.
                                    if (pay_type_renew !=1){
                                        relative_agreement.setVisibility(View.VISIBLE);
                                    }else {
                                        relative_agreement.setVisibility(View.INVISIBLE);
                                    }
                                }else {
                                    relative_agreement.setVisibility(View.INVISIBLE);
                                }

                            }
                        });

                        // Reads pop_list_month live, so discount labels written by the quote
                        // callback appear the next time the list is drawn.
                        final MyAdapter_renew myAdapter = new MyAdapter_renew();
                        listView.setAdapter(myAdapter);

                        // listView条目点击事件
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Tapping a period shows its label in tv_month, collapses the list
                                // and asks for a fresh quote.
                                ForegroundColorSpan colorSpan_red = new ForegroundColorSpan(Color.RED);
                                String str = pop_list_month.get(position);
                                if (str.contains("折")){
                                    int length = pop_list_month.get(position).length();
                                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
                                    int i = str.indexOf("(");
                                    spannableStringBuilder.setSpan(colorSpan_red, i, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tv_month.setText(spannableStringBuilder);
                                }else {
                                    tv_month.setText(str);
                                }

                                // Collapsing resets the arrow pair, which doubles as the list's
                                // open or closed state.
                                img_bottom.setVisibility(View.GONE);
                                img_right.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);

                                // Index to months: 0 to 10 give index + 1, 11 gives 12, 12 gives
                                // 24, 13 gives 36. For example, position 4 gives 5 months and
                                // position 12 gives 24.
                                if (position == 11) {
                                    month_count = 12;
                                }else if (position == 12){
                                    month_count = 24;
                                }else if (position == 13){
                                    month_count = 36;
                                }else {
                                    month_count = position + 1;
                                }

                                // 调接口查询
                                Map<String, String> map = new HashMap<>();
                                map.put("server_id", server_id);
                                map.put("month_count", ""+month_count);
                                map.put("uid", "" + MyApp.getUid());
                                map.put("userName",MyApp.getUserName());
                                map.put("password",MyApp.getPassWord());

                                // Each tap sends its own request. The callback repeats the first
                                // quote's display and agreement-row rules.
                                NetUtils.getInstance().get(Constant.httpUrlAdmin + "getRenewTotal", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                                    @Override
                                    public void onResponse(String result) {
                                        Gson gson = new Gson();
                                        Renew renew = gson.fromJson(result, Renew.class);
                                        if (renew.getStatus() == 1) {
                                            DecimalFormat df=new DecimalFormat("###.####");
                                            tv_end_time.setText(renew.getEnd_time());
                                            tv_total_price.setText("￥"+df.format(renew.getTotal()));
                                            tv_total_price_hidden.setText(""+renew.getTotal());

                                            if (renew.getTotal() != renew.getOriginal_total()){
                                                tv_originalPrice.setVisibility(View.VISIBLE);
                                                tv_originalPrice.setText("原价￥"+df.format(renew.getOriginal_total()));
                                            }else {
                                                tv_originalPrice.setVisibility(View.INVISIBLE);
                                                tv_originalPrice.setText("");
                                            }
                                        } else {
                                            tv_end_time.setText("");
                                            tv_total_price.setText("￥"+0);
                                            tv_originalPrice.setText("￥"+0);
                                            tv_total_price_hidden.setText("0");
                                        }

                                        // Same agreement rule as the first quote, using the method
                                        // already chosen.
                                        if (Float.parseFloat(serverDetail.get_user_balance()) - renew.getTotal() < 0 && Float.parseFloat(serverDetail.get_user_balance()) > 0){
                                            if (pay_type_renew != 1 && pay_type_renew != 0) {
                                                relative_agreement.setVisibility(View.VISIBLE);
                                            }else {
                                                relative_agreement.setVisibility(View.INVISIBLE);
                                            }
                                        }else {
                                            relative_agreement.setVisibility(View.INVISIBLE);
                                        }
                                    }

                                    @Override
                                    public void onFail(String result) {

                                    }
                                });

                            }
                        });

                        // 选择月份的布局点击事件
                        relative_choose_month.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The arrow visibility is the only state recording whether the
                                // period list is open.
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

                        // Full-screen and focusable, shown at the top-left of the window;
                        // relative_more only supplies the window token.
                        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        window.setOutsideTouchable(true);
                        window.setTouchable(true);
                        // NO_GRAVITY with offset (0, 0) places the popup at the window's origin.
                        window.showAtLocation(relative_more, Gravity.NO_GRAVITY, 0, 0);

                        // Closing the popup keeps month_count and pay_type_renew until the next
                        // opening resets them.
                        img_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                window.dismiss();
                            }
                        });

                        tv_cancle_renew.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                window.dismiss();
                            }
                        });

                        // 点击续费
                        tv_renewOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // With no method chosen, shows a notice and sends nothing.
                                if (pay_type_renew == 0) {
                                    Utils.show_NoticeDialog("请选择付款方式!", ServerDetailSpecialActivity.this);
                                }else {
                                    if (pay_type_renew ==1){

                                        // 先判断余额是否充足
                                        if (Float.parseFloat(serverDetail.get_user_balance()) - Float.parseFloat(tv_total_price_hidden.getText().toString()) < 0){
                                            // Example: a balance of 50 and a total of 80 give 50 −
                                            // 80 < 0, so this dialog shows and no request is sent.
                                            Utils.show_failedDialog("余额不足",ServerDetailSpecialActivity.this);
                                        }else {
                                            Map<String, String> map = new HashMap<>();
                                            // Here server_id carries the server number from the
                                            // local captured when the popup opened.
                                            map.put("server_id", server_number);
                                            map.put("month_count", ""+month_count);
                                            map.put("pay_type", "1");
                                            map.put("uid", "" + MyApp.getUid());
                                            map.put("userName",MyApp.getUserName());
                                            map.put("password",MyApp.getPassWord());

                                            // Renewal is sent with post, unlike the other requests
                                            // on this screen.
                                            NetUtils.getInstance().post(Constant.httpUrlAdmin + "renewSave", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                                                @Override
                                                public void onResponse(String result) {
                                                    // The popup closes as soon as any answer arrives,
                                                    // before its status is read.
                                                    window.dismiss();
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(result);
                                                        int status = jsonObject.getInt("status");
                                                        if (status == 1) {//1成功
                                                            Utils.show_SuccessDialog("续费成功!", ServerDetailSpecialActivity.this);

                                                            // 刷新列表
                                                            Map<String, String> map = new HashMap<>();
                                                            map.put("id", server_number);
                                                            map.put("uid", "" + MyApp.getUid());
                                                            map.put("page", "" + flag);
                                                            Log.d("success", map.toString());
                                                            map.put("userName",MyApp.getUserName());
                                                            map.put("password",MyApp.getPassWord());

                                                            NetUtils.getInstance().get(Constant.httpUrlAdmin + "fuWuQiXiangQing", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                                                                @Override
                                                                public void onResponse(String result) {
                                                                    Gson gson = new Gson();
                                                                    // The refresh after renewal replaces serverDetail,
                                                                    // so a new end time and status show up on the page.
                                                                    serverDetail = gson.fromJson(result, ServerDetail.class);

                                                                    // 流量图
                                                                    if (!serverDetail.get_cacti_img().equals("")){
                                                                        relative_img.setVisibility(View.VISIBLE);
                                                                        x.image().bind(img_liuliangtu, serverDetail.get_cacti_img());
                                                                    }else {
                                                                        relative_img.setVisibility(View.GONE);
                                                                    }

                                                                    // 服务器编号
                                                                    tv_serverNum.setText(serverDetail.get_server().getServer_number());

                                                                    // 别名
                                                                    if (serverDetail.getIs_show_input_nickName() == 1){
                                                                        tv_alias.setVisibility(View.GONE);
                                                                        et_alias.setVisibility(View.VISIBLE);
                                                                        et_alias.setText(serverDetail.get_server().getServer_nickname());
                                                                    }else {
                                                                        tv_alias.setVisibility(View.VISIBLE);
                                                                        tv_alias.setText(serverDetail.get_server().getServer_nickname());
                                                                        et_alias.setVisibility(View.GONE);
                                                                    }
                                                                    //服务器列表
                                                                    if (!serverDetail.get_server().getSpecial_link_servers().equals("")){
                                                                        String[] strings=serverDetail.get_server().getSpecial_link_servers().split(",");
                                                                        if (strings.length>0){
                                                                            tv_link_server_none.setVisibility(View.GONE);
                                                                            List<String> list = new ArrayList<>();
                                                                            for (int i = 0; i < strings.length ; i++) {
                                                                                list.add(strings[i]);
                                                                            }
                                                                            MyAdapterSpecial dataDiskAdapter = new MyAdapterSpecial(list);
                                                                            listView_link_server.setAdapter(dataDiskAdapter);
                                                                        }else {
                                                                            tv_link_server_none.setText("无");
                                                                            tv_link_server_none.setVisibility(View.VISIBLE);

                                                                        }
                                                                    }else {
                                                                        tv_link_server_none.setText("无");
                                                                        tv_link_server_none.setVisibility(View.VISIBLE);

                                                                    }
                                                                    // 业务备注
                                                                    tv_desc11.setText(serverDetail.get_server().getDesc());

                                                                    // 机房
                                                                    tv_serverRoom.setText(serverDetail.getServerroom_name_val());

                                                                    // IP列表
                                                                    if (serverDetail.getIps_val() != null) {
                                                                        ipLists.clear();
                                                                        ipLists.addAll(serverDetail.getIps_val());
                                                                        myIpAdapter.notifyDataSetChanged();
                                                                        if (ipLists.size() == 0) {
                                                                            tv_none.setVisibility(View.VISIBLE);
                                                                        } else {
                                                                            tv_none.setVisibility(View.GONE);
                                                                        }
                                                                    } else {
                                                                        tv_none.setVisibility(View.VISIBLE);
                                                                    }
                                                                    // 标签
                                                                    tv_lable.setText(serverDetail.get_server().getLable_ip());
                                                                    // 配置参数
                                                                    if (serverDetail.getWork_features_val() != null) {
                                                                        configLists.clear();
                                                                        configLists.addAll(serverDetail.getWork_features_val());
                                                                        configAdapter.notifyDataSetChanged();
                                                                        if (configLists.size() == 0) {
                                                                            tv_config_none.setVisibility(View.VISIBLE);
                                                                        } else {
                                                                            tv_config_none.setVisibility(View.GONE);
                                                                        }
                                                                    } else {
                                                                        tv_config_none.setVisibility(View.VISIBLE);
                                                                    }
                                                                    // 状态
                                                                    tv_status.setText(Utils.get_server_status(Integer.parseInt(serverDetail.get_server().getStatus())));
                                                                    if (Integer.parseInt(serverDetail.get_server().getStatus()) == 3){
                                                                        tv_status.setTextColor(getResources().getColor(R.color.server_status_3));
                                                                    }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 1){
                                                                        tv_status.setTextColor(getResources().getColor(R.color.server_status_1));
                                                                    }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 2){
                                                                        tv_status.setTextColor(getResources().getColor(R.color.server_status_2));
                                                                    }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 4
                                                                            || Integer.parseInt(serverDetail.get_server().getStatus()) == 5
                                                                            || Integer.parseInt(serverDetail.get_server().getStatus()) == 6
                                                                            || Integer.parseInt(serverDetail.get_server().getStatus()) == 7
                                                                            || Integer.parseInt(serverDetail.get_server().getStatus()) == 8){
                                                                        tv_status.setTextColor(getResources().getColor(R.color.server_status_6));
                                                                    }else {
                                                                        tv_status.setTextColor(getResources().getColor(R.color.server_status_others));
                                                                    }
                                                                    // 开始、结束时间
                                                                    if (serverDetail.getIs_can_changeStartTime() == 1){
                                                                        et_start_time.setVisibility(View.VISIBLE);
                                                                        tv_open_time.setVisibility(View.GONE);
                                                                        et_start_time.setText(serverDetail.get_server().getStart_time());

                                                                        et_end_time.setVisibility(View.VISIBLE);
                                                                        tv_endTime.setVisibility(View.GONE);
                                                                        et_end_time.setText(serverDetail.get_server().getEnd_time());
                                                                    }else {
                                                                        et_start_time.setVisibility(View.GONE);
                                                                        tv_open_time.setVisibility(View.VISIBLE);
                                                                        tv_open_time.setText(serverDetail.get_server().getStart_time());

                                                                        et_end_time.setVisibility(View.GONE);
                                                                        tv_endTime.setVisibility(View.VISIBLE);
                                                                        tv_endTime.setText(serverDetail.get_server().getEnd_time());
                                                                    }
                                                                    // 配置价格/原价
                                                                    DecimalFormat decimalFormat = new DecimalFormat("###.####");
                                                                    if (serverDetail.getIs_showYuanjia() == 1){
                                                                        ForegroundColorSpan colorSpan_gray = new ForegroundColorSpan(Color.GRAY);
                                                                        String str1 = "￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val())
                                                                                +" "+"原价￥"+decimalFormat.format(serverDetail.getShow_original_price_val());
                                                                        int length = str1.length();
                                                                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str1);
                                                                        int i = str1.indexOf(" ");
                                                                        //需要变颜色的字符在str1中的位置(开始，结束)
                                                                        spannableStringBuilder.setSpan(colorSpan_gray, i, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                        tv_peizhiPrice.setText(spannableStringBuilder);
                                                                    }else {
                                                                        tv_peizhiPrice.setText("￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val()));
                                                                    }
                                                                    // 用户备注
                                                                    et_desc.setText(serverDetail.get_server().getDesc_user());

                                                                    // 工单列表
                                                                    if (serverDetail.get_list_workorder() != null) {
                                                                        list.clear();
                                                                        list.addAll(serverDetail.get_list_workorder());
                                                                        adapter.notifyDataSetChanged();
                                                                    }
                                                                }

                                                                @Override
                                                                public void onFail(String result) {

                                                                }
                                                            });

                                                            // 重新获取余额
                                                            Map<String, String> balanceMap = new HashMap<>();
                                                            // The balance is refetched separately. Its answer is
                                                            // written onto whichever serverDetail object is
                                                            // current when it arrives.
                                                            balanceMap.put("uid", ""+MyApp.getUid());
                                                            balanceMap.put("userName",MyApp.getUserName());
                                                            balanceMap.put("password",MyApp.getPassWord());

                                                            NetUtils.getInstance().get(Constant.httpUrlAdmin + "getBalance", ServerDetailSpecialActivity.this, balanceMap, new NetUtils.XCallBack() {
                                                                @Override
                                                                public void onResponse(String result) {
                                                                    try {
                                                                        JSONObject jsonObject1 = new JSONObject(result);
                                                                        double balance = jsonObject1.getDouble("balance");
                                                                        // Stored as a string because the balance checks
                                                                        // parse get_user_balance. For example, "" + 12.5
                                                                        // gives "12.5".
                                                                        serverDetail.set_user_balance(""+balance);
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }

                                                                @Override
                                                                public void onFail(String result) {

                                                                }
                                                            });
                                                        } else {
                                                            // Non-success statuses show the answer's log text,
                                                            // and the popup has already closed.
                                                            String log = jsonObject.getString("log");
                                                            Utils.show_failedDialog(log, ServerDetailSpecialActivity.this);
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
                                    // Alipay branch. mix_pay reflects the agreement checkbox only
                                    // while its row is visible.
                                    if (pay_type_renew == 2) {
                                        Map<String, String> map = new HashMap<>();
                                        // A hidden agreement row forces mix_pay to 0, whatever the
                                        // checkbox shows.
                                        if (relative_agreement.getVisibility() == View.VISIBLE){
                                            if (checkbox_agreement.isChecked()){
                                                mix_pay =1;
                                            }else {
                                                mix_pay =0;
                                            }
                                        }else {
                                            mix_pay =0;
                                        }

                                        map.put("server_id", serverDetail.get_server().getServer_number());
                                        map.put("month_count", ""+month_count);
                                        map.put("pay_type", "2");
                                        map.put("mix_pay", ""+mix_pay);
                                        map.put("uid", "" + MyApp.getUid());
                                        Log.d("tag",map.toString());
                                        map.put("userName",MyApp.getUserName());
                                        map.put("password",MyApp.getPassWord());

                                        // This renewSave call uses the record's server number read
                                        // at tap time, not the local captured when the popup
                                        // opened.
                                        NetUtils.getInstance().post(Constant.httpUrlAdmin + "renewSave", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                                            @Override
                                            public void onResponse(String result) {
                                                // An empty answer does nothing, and the popup stays
                                                // open.
                                                if (!TextUtils.isEmpty(result)) {
                                                    // Removes every "amp;" sequence, then keeps
                                                    // everything before the first "{". For example,
                                                    // "a=1&amp;b=2{...}" becomes "a=1&b=2". Without a
                                                    // "{", indexOf returns −1 and substring throws
                                                    // StringIndexOutOfBoundsException.
                                                    String result_str = result.replaceAll("amp;","");
                                                    String substring = result_str.substring(0, result_str.indexOf("{"));
                                                    // pay() runs the SDK on a worker thread, and its
                                                    // result reaches mHandler.
                                                    pay(substring);
                                                    window.dismiss();
                                                }
                                            }

                                            @Override
                                            public void onFail(String result) {

                                            }
                                        });
                                    }
                                    // WeChat branch. Two API objects are created: the first is
                                    // registered and later sends the request, the second only
                                    // checks whether the app is installed.
                                    if(pay_type_renew == 4) {
                                        final IWXAPI mWxApi = WXAPIFactory.createWXAPI(ServerDetailSpecialActivity.this, "YOUR_WX_APP_ID", true);
                                        mWxApi.registerApp("YOUR_WX_APP_ID");

                                        IWXAPI api = WXAPIFactory.createWXAPI(ServerDetailSpecialActivity.this, "YOUR_WX_APP_ID", false);
                                        // isWXAppInstalled is checked before the renewal request
                                        // is built.
                                        boolean b = api.isWXAppInstalled();
                                        // The notice does not stop the flow; the renewSave request
                                        // below is still sent.
                                        if (!b) {
                                            Utils.show_NoticeDialog("请先安装微信客户端!", ServerDetailSpecialActivity.this);
                                        }
                                        Map<String, String> map = new HashMap<>();

                                        if (relative_agreement.getVisibility() == View.VISIBLE){
                                            if (checkbox_agreement.isChecked()){
                                                mix_pay =1;
                                            }else {
                                                mix_pay =0;
                                            }
                                        }else {
                                            mix_pay =0;
                                        }

                                        map.put("server_id", serverDetail.get_server().getServer_number());
                                        map.put("month_count", ""+month_count);
                                        map.put("pay_type", "4");
                                        map.put("mix_pay", ""+mix_pay);
                                        map.put("uid", "" + MyApp.getUid());
                                        Log.d("tag",map.toString());
                                        map.put("userName",MyApp.getUserName());
                                        map.put("password",MyApp.getPassWord());

                                        NetUtils.getInstance().post(Constant.httpUrlAdmin + "renewSave", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                                            @Override
                                            public void onResponse(String result) {
                                                // The popup closes on any answer, before the status
                                                // is checked.
                                                window.dismiss();

                                                try {
                                                    JSONObject jsonObject = new JSONObject(result);
                                                    int status = jsonObject.getInt("status");
                                                    if (status == 1) {//1成功
                                                        Gson gson = new Gson();
                                                        // WXInfo is parsed from the same JSON. Its
                                                        // wx_pay_url block supplies the PayReq fields, with
                                                        // the timestamp turned into text.
                                                        final WXInfo wxInfo = gson.fromJson(result, WXInfo.class);
                                                        Runnable payRunnable = new Runnable() {

                                                            @Override
                                                            public void run() {
                                                                PayReq request = new PayReq();
                                                                request.appId = wxInfo.getWx_pay_url().getAppid();
                                                                request.partnerId = "YOUR_WX_PARTNER_ID";
                                                                request.prepayId = wxInfo.getWx_pay_url().getPrepayid();
                                                                request.nonceStr = wxInfo.getWx_pay_url().getNoncestr();
                                                                request.timeStamp = "" + wxInfo.getWx_pay_url().getTimestamp();
                                                                request.packageValue = wxInfo.getWx_pay_url().getPackageX();
                                                                request.sign = wxInfo.getWx_pay_url().getSign();
                                                                mWxApi.sendReq(request);
                                                                // After sendReq, the pay type, server number and
                                                                // trade number are stored on MyApp.
                                                                MyApp.setWXPayType(4);
                                                                MyApp.setOreder_num(serverDetail.get_server().getServer_number());
                                                                MyApp.setOut_Trade_num(wxInfo.getType_number_pay());
                                                            }
                                                        };

                                                        // 在子线程中发起支付请求
                                                        Thread payThread = new Thread(payRunnable);
                                                        // The WeChat request is sent from a new thread, like
                                                        // the Alipay flow.
                                                        payThread.start();
                                                    } else {
                                                        String log = jsonObject.getString("log");
                                                        Utils.show_failedDialog(log, ServerDetailSpecialActivity.this);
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
                            }
                        });
                    }
                    // The removal request opens a full-screen popup whose OK button sends nothing
                    // until the agreement box is ticked.
                    if(tv_operate.getText().toString().equals("申请下架")) {
                        // 弹窗
                        View contentView = LayoutInflater.from(ServerDetailSpecialActivity.this).inflate(R.layout.popwindow_xiajia, null, false);
                        ImageView img_close;
                        TextView tv_cancle_renew, tv_ok;
                        final CheckBox checkbox_agreement;
                        final TextView tv_tishi;
                        // The popup's views are looked up from its own inflated layout, not from
                        // the activity.
                        img_close = contentView.findViewById(R.id.img_close);
                        tv_cancle_renew = contentView.findViewById(R.id.tv_cancle_renew);
                        tv_ok = contentView.findViewById(R.id.tv_ok);
                        checkbox_agreement = contentView.findViewById(R.id.checkbox_agreement);
                        tv_tishi = contentView.findViewById(R.id.tv_tishi);

                        // Same full-screen focusable setup as the renewal popup.
                        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        window.setOutsideTouchable(true);
                        window.setTouchable(true);
                        window.showAtLocation(relative_more, Gravity.NO_GRAVITY, 0, 0);

                        img_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                window.dismiss();
                            }
                        });

                        tv_cancle_renew.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                window.dismiss();
                            }
                        });

                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // An unticked box shows tv_tishi and keeps the popup open.
                                if (!checkbox_agreement.isChecked()){
                                    tv_tishi.setVisibility(View.VISIBLE);
                                }else {
                                    tv_tishi.setVisibility(View.GONE);
                                    // 提交申请下架
                                    window.dismiss();

                                    Map<String, String> map = new HashMap<>();
                                    map.put("uid", "" + MyApp.getUid());
                                    // Removal identifies the server by record id, as the alias and
                                    // note saves do.
                                    map.put("server_id", serverDetail.get_server().getId());
                                    map.put("userName",MyApp.getUserName());
                                    map.put("password",MyApp.getPassWord());

                                    // Sent through get with only uid, server_id and the login
                                    // fields.
                                    NetUtils.getInstance().get(Constant.httpUrlAdmin + "serverRequestClose", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                                        @Override
                                        public void onResponse(String result) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(result);
                                                int status = jsonObject.getInt("status");
                                                // Status 1 refreshes the page. 0, −1 and 2 each have
                                                // their own failure dialog; other values show
                                                // nothing.
                                                if (status == 1) {
                                                    Utils.show_SuccessDialog("操作成功!", ServerDetailSpecialActivity.this);

                                                    // 刷新页面
                                                    Map<String, String> map = new HashMap<>();
                                                    map.put("id", server_number);
                                                    map.put("uid", "" + MyApp.getUid());
                                                    map.put("page", "" + flag);
                                                    Log.d("success", map.toString());
                                                    map.put("userName",MyApp.getUserName());
                                                    map.put("password",MyApp.getPassWord());

                                                    NetUtils.getInstance().get(Constant.httpUrlAdmin + "fuWuQiXiangQing", ServerDetailSpecialActivity.this, map, new NetUtils.XCallBack() {
                                                        @Override
                                                        public void onResponse(String result) {
                                                            Gson gson = new Gson();
                                                            // Replaces the shared record, so the menu and status
                                                            // reflect the removal request.
                                                            serverDetail = gson.fromJson(result, ServerDetail.class);

                                                            // 流量图
                                                            if (!serverDetail.get_cacti_img().equals("")){
                                                                relative_img.setVisibility(View.VISIBLE);
                                                                x.image().bind(img_liuliangtu, serverDetail.get_cacti_img());
                                                            }else {
                                                                relative_img.setVisibility(View.GONE);
                                                            }

                                                            // 服务器编号
                                                            tv_serverNum.setText(serverDetail.get_server().getServer_number());

                                                            // 别名
                                                            if (serverDetail.getIs_show_input_nickName() == 1){
                                                                tv_alias.setVisibility(View.GONE);
                                                                et_alias.setVisibility(View.VISIBLE);
                                                                et_alias.setText(serverDetail.get_server().getServer_nickname());
                                                            }else {
                                                                tv_alias.setVisibility(View.VISIBLE);
                                                                tv_alias.setText(serverDetail.get_server().getServer_nickname());
                                                                et_alias.setVisibility(View.GONE);
                                                            }
                                                            //服务器列表
                                                            if (!serverDetail.get_server().getSpecial_link_servers().equals("")){
                                                                String[] strings=serverDetail.get_server().getSpecial_link_servers().split(",");
                                                                if (strings.length>0){
                                                                    tv_link_server_none.setVisibility(View.GONE);
                                                                    List<String> list = new ArrayList<>();
                                                                    for (int i = 0; i < strings.length ; i++) {
                                                                        list.add(strings[i]);
                                                                    }
                                                                    MyAdapterSpecial dataDiskAdapter = new MyAdapterSpecial(list);
                                                                    listView_link_server.setAdapter(dataDiskAdapter);
                                                                }else {
                                                                    tv_link_server_none.setText("无");
                                                                    tv_link_server_none.setVisibility(View.VISIBLE);

                                                                }
                                                            }else {
                                                                tv_link_server_none.setText("无");
                                                                tv_link_server_none.setVisibility(View.VISIBLE);

                                                            }
                                                            // 业务备注
                                                            tv_desc11.setText(serverDetail.get_server().getDesc());

                                                            // 机房
                                                            tv_serverRoom.setText(serverDetail.getServerroom_name_val());

                                                            // IP列表
                                                            if (serverDetail.getIps_val() != null) {
                                                                ipLists.clear();
                                                                ipLists.addAll(serverDetail.getIps_val());
                                                                myIpAdapter.notifyDataSetChanged();
                                                                if (ipLists.size() == 0) {
                                                                    tv_none.setVisibility(View.VISIBLE);
                                                                } else {
                                                                    tv_none.setVisibility(View.GONE);
                                                                }
                                                            } else {
                                                                tv_none.setVisibility(View.VISIBLE);
                                                            }
                                                            // 标签
                                                            tv_lable.setText(serverDetail.get_server().getLable_ip());
                                                            // 配置参数
                                                            if (serverDetail.getWork_features_val() != null) {
                                                                configLists.clear();
                                                                configLists.addAll(serverDetail.getWork_features_val());
                                                                configAdapter.notifyDataSetChanged();
                                                                if (configLists.size() == 0) {
                                                                    tv_config_none.setVisibility(View.VISIBLE);
                                                                } else {
                                                                    tv_config_none.setVisibility(View.GONE);
                                                                }
                                                            } else {
                                                                tv_config_none.setVisibility(View.VISIBLE);
                                                            }
                                                            // 状态
                                                            tv_status.setText(Utils.get_server_status(Integer.parseInt(serverDetail.get_server().getStatus())));
                                                            if (Integer.parseInt(serverDetail.get_server().getStatus()) == 3){
                                                                tv_status.setTextColor(getResources().getColor(R.color.server_status_3));
                                                            }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 1){
                                                                tv_status.setTextColor(getResources().getColor(R.color.server_status_1));
                                                            }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 2){
                                                                tv_status.setTextColor(getResources().getColor(R.color.server_status_2));
                                                            }else if (Integer.parseInt(serverDetail.get_server().getStatus()) == 4
                                                                    || Integer.parseInt(serverDetail.get_server().getStatus()) == 5
                                                                    || Integer.parseInt(serverDetail.get_server().getStatus()) == 6
                                                                    || Integer.parseInt(serverDetail.get_server().getStatus()) == 7
                                                                    || Integer.parseInt(serverDetail.get_server().getStatus()) == 8){
                                                                tv_status.setTextColor(getResources().getColor(R.color.server_status_6));
                                                            }else {
                                                                tv_status.setTextColor(getResources().getColor(R.color.server_status_others));
                                                            }
                                                            // 开始、结束时间
                                                            if (serverDetail.getIs_can_changeStartTime() == 1){
                                                                et_start_time.setVisibility(View.VISIBLE);
                                                                tv_open_time.setVisibility(View.GONE);
                                                                et_start_time.setText(serverDetail.get_server().getStart_time());

                                                                et_end_time.setVisibility(View.VISIBLE);
                                                                tv_endTime.setVisibility(View.GONE);
                                                                et_end_time.setText(serverDetail.get_server().getEnd_time());
                                                            }else {
                                                                et_start_time.setVisibility(View.GONE);
                                                                tv_open_time.setVisibility(View.VISIBLE);
                                                                tv_open_time.setText(serverDetail.get_server().getStart_time());

                                                                et_end_time.setVisibility(View.GONE);
                                                                tv_endTime.setVisibility(View.VISIBLE);
                                                                tv_endTime.setText(serverDetail.get_server().getEnd_time());
                                                            }
                                                            // 配置价格/原价
                                                            DecimalFormat decimalFormat = new DecimalFormat("###.####");
                                                            if (serverDetail.getIs_showYuanjia() == 1){
                                                                ForegroundColorSpan colorSpan_gray = new ForegroundColorSpan(Color.GRAY);
                                                                String str1 = "￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val())
                                                                        +" "+"原价￥"+decimalFormat.format(serverDetail.getShow_original_price_val());
                                                                int length = str1.length();
                                                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str1);
                                                                int i = str1.indexOf(" ");
                                                                //需要变颜色的字符在str1中的位置(开始，结束)
                                                                spannableStringBuilder.setSpan(colorSpan_gray, i, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                tv_peizhiPrice.setText(spannableStringBuilder);
                                                            }else {
                                                                tv_peizhiPrice.setText("￥"+decimalFormat.format(serverDetail.getPeizhi_show_price_val()));
                                                            }
                                                            // 用户备注
                                                            et_desc.setText(serverDetail.get_server().getDesc_user());

                                                            // 工单列表
                                                            if (serverDetail.get_list_workorder() != null) {
                                                                list.clear();
                                                                list.addAll(serverDetail.get_list_workorder());
                                                                adapter.notifyDataSetChanged();
                                                            }
                                                        }

                                                        @Override
                                                        public void onFail(String result) {

                                                        }
                                                    });
                                                } else if (status == 0) {
                                                    // Status 0 shows "无权限!", −1 "信息有误!" and 2 "操作失败!",
                                                    // and none of them refreshes.
                                                    Utils.show_failedDialog("无权限!", ServerDetailSpecialActivity.this);
                                                } else if (status == -1) {
                                                    Utils.show_failedDialog("信息有误!", ServerDetailSpecialActivity.this);
                                                } else if (status == 2) {
                                                    Utils.show_failedDialog("操作失败!", ServerDetailSpecialActivity.this);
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
                    if (tv_operate.getText().toString().equals("提交工单")) {
                        // This local shadows the field server_number and is passed as the "id"
                        // extra to CreateWorkorderActivity.
                        String server_number = serverDetail.get_server().getServer_number();
                        Intent intent = new Intent(ServerDetailSpecialActivity.this, CreateWorkorderActivity.class);
                        intent.putExtra("id", server_number);
                        startActivity(intent);
                    }
                }
            });

            // The row view is returned whether it was recycled or newly inflated.
            return v;
        }

        @Override
        public int getCount() {
            // The count reads pop_list live, so it must not change while the menu is showing.
            return pop_list.size();
        }

        @Override
        public Object getItem(int position) {
            return pop_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions; nothing in the menu uses them.
            return position;
        }
    }

    /**
     * Shows one row per IP, with the text and colour of its closure status.
     */
    class MyIpAdapter extends BaseAdapter {

        @Override
        public int getCount()
        {
            // Reads the shared ipLists directly, so the size changes as soon as a fill refills the
            // list.
            return ipLists.size();
        }

        @Override
        public Object getItem(int position)
        {
            // Returns the bean at that position; callers only go through getView.
            return ipLists.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // Ids are just positions, so they change whenever the list is reordered or shrunk.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View view;
            if (convertView != null) {
                view = convertView;
            } else {
                // Inflated with a null parent, so the row's root layout params are not applied.
                view = LayoutInflater.from(ServerDetailSpecialActivity.this).inflate(R.layout.item_serverdetail_ips, null);
            }
            // A recycled row still shows the previous item, so every field below is rewritten on
            // each call.
            TextView tv_ip = (TextView) view.findViewById(R.id.tv_ip);
            TextView tv_ip_status = (TextView) view.findViewById(R.id.tv_ip_status);
            // getStatus_closure must be non-null, because the equals checks below are called on
            // it.
            tv_ip.setText(ipLists.get(position).getIp_val());
            tv_ip_status.setText(ipLists.get(position).getIp_status_closure_val());
            // Status text colour depends on the closure status code
            if (ipLists.get(position).getStatus_closure().equals("1")) {
                tv_ip_status.setTextColor(getResources().getColor(R.color.ip_status_1));
            } else if (ipLists.get(position).getStatus_closure().equals("2")) {
                tv_ip_status.setTextColor(getResources().getColor(R.color.ip_status_2));
            } else {
                // This branch also clears a colour left on a recycled row, so codes other than "1"
                // and "2" never keep an earlier colour.
                tv_ip_status.setTextColor(getResources().getColor(R.color.ip_status_other));
            }
            return view;

        }
    }

    /**
     * Shows a caller-owned list of strings, one per row, using the data-disk row layout; the list
     * is never changed here.
     */
    class MyAdapterSpecial extends BaseAdapter{
        private  List<String> list;
        public MyAdapterSpecial(List<String> lists) {
            // Keeps the caller's list by reference. The fill blocks build a new list per fetch, so
            // no other code changes it.
            this.list = lists;
        }

        @Override
        public int getCount() {
            // Row count equals the number of entries from the comma split.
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
            View v;
            if (convertView != null){
                v = convertView;
            }else {
                // Shares the item_datadisk layout with MyConfigAdapter.
                v = LayoutInflater.from(ServerDetailSpecialActivity.this).inflate(R.layout.item_datadisk,null);
            }
            TextView tv_data = v.findViewById(R.id.tv_data);
            // Each row's text is set on every call, so recycled rows never keep old text.
            tv_data.setText(list.get(position));
            return v;
        }
    }

    /**
     * Like MyIpAdapter, reads the shared configLists live and shows each entry's work_feature
     * text.
     */
    class MyConfigAdapter extends BaseAdapter {

        @Override
        public int getCount()
        {
            // The size follows configLists, which only the fill blocks change.
            return configLists.size();
        }

        @Override
        public Object getItem(int position)
        {
            return configLists.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View view;
            if (convertView != null) {
                view = convertView;
            } else {
                // Config rows reuse the data-disk row layout and fill only its tv_data text.
                view = LayoutInflater.from(ServerDetailSpecialActivity.this).inflate(R.layout.item_datadisk, null);
            }
            // tv_data is the only field filled in the reused row layout.
            TextView tv_data = (TextView) view.findViewById(R.id.tv_data);
            // getWork_feature provides the whole row text; no formatting is applied.
            tv_data.setText(configLists.get(position).getWork_feature());
            return view;

        }

    }
}
