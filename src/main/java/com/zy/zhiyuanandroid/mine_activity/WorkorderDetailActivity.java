/*
 * Shows one work order's details and message thread, lets the user post messages with an optional
 * picked file, and offers pay or cancel-payment actions from a popup menu. onCreate reads the
 * order id and status from Intent extras, or from URI query parameters when opened through a link.
 * It then binds views in initView, and initData fetches the detail once and starts a timer. Each
 * timer tick goes through mHandler to fetch the thread and status again. The fields list and
 * status are rewritten by every response; workOrderDetail changes only on the first load and on
 * the fetch after a send. A file picked in onActivityResult stays in file until a send succeeds.
 */
package com.zy.zhiyuanandroid.mine_activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zy.zhiyuanandroid.Constant;
import com.zy.zhiyuanandroid.MyApp;
import com.zy.zhiyuanandroid.NetUtils;
import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.Utils;
import com.zy.zhiyuanandroid.bean.WorkOrderDetail;
import com.zy.zhiyuanandroid.mine_adapter.Workorder_ChatList_Adapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkorderDetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Work order identifier sent as id or number in the detail, polling and send requests; it
     * comes from the order_id extra or the work_number URI parameter.
     */
    private String order_id;
    private RelativeLayout relative_more;
    /**
     * Popup menu labels, rebuilt on each tap of relative_more and read by MyAdapter, whose row
     * click handler matches on these exact texts.
     */
    List<String> pop_list = new ArrayList<>();
    private ImageView img_jiantou_shang;
    private ImageView img_jiantou_xia;
    private RelativeLayout relative_jiantou;
    private LinearLayout linear_desc;
    private RelativeLayout relative_back;
    private ListView listView_chat;
    /**
     * Backing list handed to adapter; it is cleared and refilled in place and never replaced, so
     * the adapter keeps the same reference and only notifyDataSetChanged is needed.
     */
    private List<WorkOrderDetail.CommunicationListBean> list = new ArrayList<>();
    private Workorder_ChatList_Adapter adapter;
    /**
     * Last detail parsed by the first load or by the fetch after a send; it is null until the
     * first response arrives, which is why the menu tap checks it.
     */
    private WorkOrderDetail workOrderDetail;
    private LinearLayout linear_jilu;
    private TextView tv_questionType;
    private TextView tv_workOrderNum;
    private TextView tv_workOrderType;
    private TextView tv_serverNum;
    private TextView tv_lable;
    private TextView tv_serverRoom;
    private TextView tv_creater;
    private TextView tv_createTime;
    private TextView tv_status;
    private RelativeLayout relative_priceType;
    private TextView tv_priceType;
    private RelativeLayout relative_danjia;
    private RelativeLayout relative_zongjia;
    private TextView tv_danjia;
    private TextView tv_zongjia;
    private RelativeLayout relative_chuli;
    private TextView tv_chuli;
    private TextView tv_questionTitle;
    private TextView tv_questionDesc;
    private TextView tv_fujian;
    private EditText et_chatMsg;
    private TextView tv_send;
    private TextView tv_add;
    private Timer timer;
    /**
     * Request code passed with the file chooser and matched again in onActivityResult.
     */
    private static final int FILE_SELECT_CODE = 0;
    /**
     * File chosen for the next message; null means the message is sent without an attachment.
     */
    private File file;
    private TextView tv_upload_fujian;
    /**
     * Order status text, first taken from the extra or URI, then overwritten by detail responses;
     * it is sent with each message and passed on to the pay screen.
     */
    private String status;
    private ScrollView scrollView;
    private RelativeLayout relative_questionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workorder_detail);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {//沉浸状态栏
            Window window = getWindow();
            //设置透明状态栏,这样才能让 ContentView 向上
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Extras are read first; a data URI, when present, overrides both values, so a link wins
        // over extras.
        Intent intent = getIntent();
         order_id = intent.getStringExtra("order_id");
       status = intent.getStringExtra("status");

        Uri uri = getIntent().getData();
        if (uri != null) {
            // A URI missing either parameter leaves that field null, since getQueryParameter
            // returns null for an absent key.
            order_id = uri.getQueryParameter("work_number");
           status = uri.getQueryParameter("status");
            Log.d("tag", "work_number==" + order_id);
        } else {
            Log.d("tag", "work_number==nulll");
        }
        // initView must run before initData, which attaches listeners to and fills the views
        // looked up there.
        initView();
        initData();
    }
    @Override
    public void onBackPressed() {
        // Back opens the work order list screen and closes this one, the same as the relative_back
        // button.
        super.onBackPressed();
        startActivity(new Intent(this,WorkOrderListActivity.class));
        finish();
    }
    private void initData() {
        relative_more.setOnClickListener(this);
        relative_back.setOnClickListener(this);
        relative_jiantou.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        // The list is cleared before the adapter wraps it, so the thread stays empty until the
        // first response.
        list.clear();
        adapter = new Workorder_ChatList_Adapter(this, list);
        listView_chat.setAdapter(adapter);
        Map<String, String> map = new HashMap<>();
        map.put("id",order_id);
        map.put("uid", MyApp.getUid()+"");
        map.put("userName",  MyApp.getUserName());
        map.put("password",  MyApp.getPassWord());
        // One-time load of the full detail; its response fills both the thread and every header
        // field, unlike the periodic refresh.
        NetUtils.getInstance().get(Constant.httpUrlAdmin + "gongDanXiangQing", this, map, new NetUtils.XCallBack() {
            @Override
            public void onResponse(String result) {
                Gson gson = new Gson();
                workOrderDetail = gson.fromJson(result, WorkOrderDetail.class);
                list.clear();
                // The server's status replaces the one from the intent, so later sends and the pay
                // screen use it.
                status = workOrderDetail.getWork_order().getStatus();
                // linear_jilu is shown when the thread is null or empty and hidden when it holds
                // at least one entry.
                if (workOrderDetail.getCommunication_list() != null) {
                    list.addAll(workOrderDetail.getCommunication_list());
                    if (workOrderDetail.getCommunication_list().size() != 0) {
                        linear_jilu.setVisibility(View.GONE);
                    } else {
                        linear_jilu.setVisibility(View.VISIBLE);
                    }
                } else {
                    linear_jilu.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();

                // question_type 1 and 2 each pick a fixed label; any other value hides the whole
                // relative_questionType row.
                if(Integer.parseInt(workOrderDetail.getWork_order().getQuestion_type())==1){
                    relative_questionType.setVisibility(View.VISIBLE);
                    tv_questionType.setText("服务器问题");
                }else if(Integer.parseInt(workOrderDetail.getWork_order().getQuestion_type())==2){
                    relative_questionType.setVisibility(View.VISIBLE);
                    tv_questionType.setText("财务问题");
                }else{
                    relative_questionType.setVisibility(View.GONE);
                }
                tv_workOrderNum.setText(workOrderDetail.getWork_order().getWork_number());
                tv_workOrderType.setText(workOrderDetail.getWork_order().getWork_order_type());
                // server_id and serverroom_id are numeric strings. Zero hides the related views,
                // and any other number shows them with their names and label.
                if (Integer.parseInt(workOrderDetail.getWork_order().getServer_id()) != 0) {
                    tv_serverNum.setVisibility(View.VISIBLE);
                    tv_lable.setVisibility(View.VISIBLE);
                    tv_serverNum.setText(workOrderDetail.getWork_order().getServer_number());
                    tv_lable.setText(workOrderDetail.getLable_ip());
                } else {
                    tv_serverNum.setVisibility(View.GONE);
                    tv_lable.setVisibility(View.GONE);
                }
                if (Integer.parseInt(workOrderDetail.getServerroom_id()) != 0) {
                    tv_serverRoom.setVisibility(View.VISIBLE);
                    tv_serverRoom.setText(workOrderDetail.getServerroom_name());
                } else {
                    tv_serverRoom.setVisibility(View.GONE);
                }
                tv_creater.setText(workOrderDetail.getWork_order().getCreater());
                tv_createTime.setText(workOrderDetail.getWork_order().getCreate_time_val());
                // Status text comes from Utils.get_work_status, and its colour is picked
                // separately: 0 and 2 have their own colours, and every other value shares
                // workOrder_status_others.
                tv_status.setText(Utils.get_work_status(Integer.parseInt(workOrderDetail.getWork_order().getStatus())));
                if (Integer.parseInt(workOrderDetail.getWork_order().getStatus()) == 0) {
                    tv_status.setTextColor(WorkorderDetailActivity.this.getResources().getColor(R.color.workOrder_status_0));
                } else if (Integer.parseInt(workOrderDetail.getWork_order().getStatus()) == 2) {
                    tv_status.setTextColor(WorkorderDetailActivity.this.getResources().getColor(R.color.workOrder_status_2));
                } else {
                    tv_status.setTextColor(WorkorderDetailActivity.this.getResources().getColor(R.color.workOrder_status_others));
                }
                if (Integer.parseInt(workOrderDetail.getWork_order().getType()) == 2) {//收费工单
                    relative_priceType.setVisibility(View.VISIBLE);
                    tv_priceType.setText(workOrderDetail.getWork_order().getPrice_type_val());
                    // Within a type 2 order, price_type 2 shows both relative_danjia and
                    // relative_zongjia, while other price types show only relative_zongjia. Each
                    // amount gets a ￥ prefix, so a price_val of 50 displays as ￥50.
                    if (Integer.parseInt(workOrderDetail.getWork_order().getPrice_type()) == 2) {
                        relative_danjia.setVisibility(View.VISIBLE);
                        relative_zongjia.setVisibility(View.VISIBLE);
                        tv_danjia.setText("￥" + workOrderDetail.getWork_order().getPrice_val());
                        tv_zongjia.setText("￥" + workOrderDetail.getWork_order().getPrice_total_val());
                    } else {
                        relative_danjia.setVisibility(View.GONE);
                        relative_zongjia.setVisibility(View.VISIBLE);
                        tv_zongjia.setText("￥" + workOrderDetail.getWork_order().getPrice_total_val());
                    }
                } else {
                    relative_priceType.setVisibility(View.GONE);

                }
                // relative_chuli with the desc text appears only when status is 0 and type is 1
                // together; status 0 with type 2, for example, hides it.
                if (Integer.parseInt(workOrderDetail.getWork_order().getStatus()) == 0&&Integer.parseInt(workOrderDetail.getWork_order().getType()) ==1) {
                    relative_chuli.setVisibility(View.VISIBLE);
                    tv_chuli.setText(workOrderDetail.getWork_order().getDesc());
                } else {
                    relative_chuli.setVisibility(View.GONE);
                }
                tv_questionTitle.setText(workOrderDetail.getWork_order().getIssue_name());
                tv_questionDesc.setText(workOrderDetail.getWork_order().getIssue_desc());
                // An empty attachment_url shows the no-attachment text in the unselected colour,
                // and no listener is set. Otherwise a tap opens Constant.attUrl plus that path
                // with ACTION_VIEW, handled by whichever app accepts the URI.
                if (!workOrderDetail.getWork_order().getAttachment_url().equals("")) {
                    tv_fujian.setText("下载附件");
                    tv_fujian.setTextColor(WorkorderDetailActivity.this.getResources().getColor(R.color.fujianColor));
                    tv_fujian.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Uri uri = Uri.parse(Constant.attUrl + workOrderDetail.getWork_order().getAttachment_url());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    });
                } else {
                    tv_fujian.setText("无附件");
                    tv_fujian.setTextColor(WorkorderDetailActivity.this.getResources().getColor(R.color.main_bottom_no_selected));
                }
            }

            // A failed first load only shows a toast; the timer below still starts and keeps
            // polling the thread and status.
            @Override
            public void onFail(String result) {
                Utils.makeToast("加载失败!", WorkorderDetailActivity.this);
            }
        });
        tv_send.setOnClickListener(this);
        // The first tick fires after 1000 ms and then every 6000 ms, at about 1 s, 7 s and 13 s.
        // The TimerTask runs on the timer's own thread, so it only posts message 0 to mHandler,
        // which runs on the main thread where the handler was created.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 0;
                mHandler.sendMessage(message);
            }
        }, 1000, 6000);

    }

    // Periodically refreshes the chat list and status
    private Handler mHandler = new Handler() {
        // Each tick requests the same detail through postChat and refreshes only the thread, the
        // empty-thread note and the status text and colour; header fields keep their first-loaded
        // values.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Map<String, String> map = new HashMap<>();
                map.put("id", order_id);
                map.put("uid", MyApp.getUid()+"");
                map.put("userName",  MyApp.getUserName());
                map.put("password",  MyApp.getPassWord());
                NetUtils.getInstance().postChat(Constant.httpUrlAdmin + "gongDanXiangQing", WorkorderDetailActivity.this, map, new NetUtils.XCallBack() {
                    @Override
                    public void onResponse(String result) {
                        Gson gson = new Gson();
                        // The parsed detail stays local, so polling never updates the
                        // workOrderDetail field that the popup menu reads.
                        WorkOrderDetail workOrderDetail = gson.fromJson(result, WorkOrderDetail.class);
                        status = workOrderDetail.getWork_order().getStatus();
                        if (workOrderDetail.getCommunication_list() != null) {
                            // Unlike the first load, the list is cleared only when the response
                            // carries a thread; a null thread keeps the earlier entries on screen
                            // while linear_jilu is shown.
                            list.clear();
                            list.addAll(workOrderDetail.getCommunication_list());
                            if (workOrderDetail.getCommunication_list().size() != 0) {
                                linear_jilu.setVisibility(View.GONE);
                            } else {
                                linear_jilu.setVisibility(View.VISIBLE);
                            }
                        } else {
                            linear_jilu.setVisibility(View.VISIBLE);
                        }
                        tv_status.setText(Utils.get_work_status(Integer.parseInt(workOrderDetail.getWork_order().getStatus())));
                        if (Integer.parseInt(workOrderDetail.getWork_order().getStatus()) == 0) {
                            tv_status.setTextColor(WorkorderDetailActivity.this.getResources().getColor(R.color.workOrder_status_0));
                        } else if (Integer.parseInt(workOrderDetail.getWork_order().getStatus()) == 2) {
                            tv_status.setTextColor(WorkorderDetailActivity.this.getResources().getColor(R.color.workOrder_status_2));
                        } else {
                            tv_status.setTextColor(WorkorderDetailActivity.this.getResources().getColor(R.color.workOrder_status_others));
                        }
                        adapter.notifyDataSetChanged();

                    }

                    // Polling failures are ignored; the next tick simply tries again.
                    @Override
                    public void onFail(String result) {

                    }
                });
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further ticks once the activity is destroyed.
        timer.cancel();
    }

    private void initView() {
        // Every view used by the listeners and callbacks is looked up here; a view field not
        // assigned here stays null.
        relative_more = (RelativeLayout) findViewById(R.id.relative_more);
        relative_back = (RelativeLayout) findViewById(R.id.relative_back);
        relative_jiantou = (RelativeLayout) findViewById(R.id.relative_jiantou);
        img_jiantou_shang = (ImageView) findViewById(R.id.img_jiantou_shang);
        img_jiantou_xia = (ImageView) findViewById(R.id.img_jiantou_xia);
        linear_desc = (LinearLayout) findViewById(R.id.linear_desc);
        listView_chat = (ListView) findViewById(R.id.listView_chat);
        linear_jilu = (LinearLayout) findViewById(R.id.linear_jilu);
        tv_questionType = (TextView) findViewById(R.id.tv_questionType);
        tv_workOrderNum = (TextView) findViewById(R.id.tv_workOrderNum);
        tv_workOrderType = (TextView) findViewById(R.id.tv_workOrderType);
        tv_serverNum = (TextView) findViewById(R.id.tv_serverNum);
        tv_lable = (TextView) findViewById(R.id.tv_lable);
        tv_serverRoom = (TextView) findViewById(R.id.tv_serverRoom);
        tv_creater = (TextView) findViewById(R.id.tv_creater);
        tv_createTime = (TextView) findViewById(R.id.tv_createTime);
        tv_status = (TextView) findViewById(R.id.tv_status);
        relative_priceType = (RelativeLayout) findViewById(R.id.relative_priceType);
        tv_priceType = (TextView) findViewById(R.id.tv_priceType);
        relative_danjia = (RelativeLayout) findViewById(R.id.relative_danjia);
        relative_zongjia = (RelativeLayout) findViewById(R.id.relative_zongjia);
        tv_danjia = (TextView) findViewById(R.id.tv_danjia);
        tv_zongjia = (TextView) findViewById(R.id.tv_zongjia);
        relative_chuli = (RelativeLayout) findViewById(R.id.relative_chuli);
        tv_chuli = (TextView) findViewById(R.id.tv_chuli);
        tv_questionTitle = (TextView) findViewById(R.id.tv_questionTitle);
        tv_questionDesc = (TextView) findViewById(R.id.tv_questionDesc);
        tv_fujian = (TextView) findViewById(R.id.tv_fujian);
        relative_questionType = (RelativeLayout) findViewById(R.id.relative_questionType);
        tv_send = (TextView) findViewById(R.id.tv_send);
        et_chatMsg = (EditText) findViewById(R.id.et_chatMsg);
        tv_add = (TextView) findViewById(R.id.tv_add);
        tv_upload_fujian = (TextView) findViewById(R.id.tv_upload_fujian);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Same navigation as the system back key: open the list screen, then close this one.
            case R.id.relative_back:
                startActivity(new Intent(this,WorkOrderListActivity.class));
                finish();
                break;
            case R.id.relative_more:
                // The menu needs the parsed detail to choose its entries, so taps before the first
                // response do nothing.
                if (workOrderDetail == null) break;
                pop_list.clear();
                View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_listview, null, false);
                ListView listView = (ListView) contentView.findViewById(R.id.listView);
                // The return entry is always present; pay and cancel-payment are added when
                // isShowPay or isShowPayContinue equals 1, so the menu holds one to three entries.
                pop_list.add("返回");
                if (workOrderDetail.getIsShowPay() == 1) {
                    pop_list.add("付款");
                }
                if (workOrderDetail.getIsShowPayContinue() == 1) {
                    pop_list.add("取消付款");
                }
                MyAdapter myAdapter = new MyAdapter();
                listView.setAdapter(myAdapter);
                // The popup is focusable and has a transparent background with outside touches
                // enabled, so tapping outside it dismisses it; it drops down below the tapped
                // view.
                PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow.setOutsideTouchable(true);
                popupWindow.setTouchable(true);
                popupWindow.showAsDropDown(v);
                break;
            case R.id.tv_add:
                // Opens a chooser for any openable file type, and the pick comes back in
                // onActivityResult under FILE_SELECT_CODE. When no app can handle it,
                // ActivityNotFoundException is caught and shown as a toast.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(Intent.createChooser(intent, "选择文件"), FILE_SELECT_CODE);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, "没有文件管理器!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_send:
                // Whitespace-only input counts as empty and only shows a prompt; the trimmed text
                // is what gets sent.
                if (et_chatMsg.getText().toString().trim().equals("")) {
                    Utils.makeToast("请输入留言内容！", WorkorderDetailActivity.this);
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("input_words", et_chatMsg.getText().toString().trim());
                    map.put("uid", MyApp.getUid()+"");
                    map.put("number", order_id);
                    map.put("status", status);
                    map.put("userName",  MyApp.getUserName());
                    map.put("password",  MyApp.getPassWord());
                    // When no file is picked, map_file is set to null, so upLoadFile receives null
                    // rather than an empty map.
                    Map<String, File> map_file = new HashMap<>();
                    if (file != null) {
                        map_file.put("issue_attachment", file);
                    } else {
                        map_file = null;
                    }
                    // On a response with status 1, the attachment, its label and the input are
                    // cleared and the detail is fetched again; any other status shows the server's
                    // log text in a failure dialog.
                    NetUtils.getInstance().upLoadFile(Constant.httpUrlAdmin + "submitWords", this, map, map_file, new NetUtils.XCallBack() {
                        @Override
                        public void onResponse(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getInt("status") == 1) {
                                    file = null;
                                    tv_upload_fujian.setVisibility(View.GONE);
                                    et_chatMsg.setText("");
                                    Map<String, String> map = new HashMap<>();
                                    map.put("id", order_id);
                                    map.put("uid", MyApp.getUid()+"");
                                    map.put("userName",  MyApp.getUserName());
                                    map.put("password",  MyApp.getPassWord());
                                    // This fetch updates workOrderDetail, the thread and the
                                    // status text, then scrolls to the bottom so the new message
                                    // is visible; the status colour and the status field are left
                                    // as they were.
                                    NetUtils.getInstance().get(Constant.httpUrlAdmin + "gongDanXiangQing", WorkorderDetailActivity.this, map, new NetUtils.XCallBack() {
                                        @Override
                                        public void onResponse(String result) {
                                            Gson gson = new Gson();
                                            workOrderDetail = gson.fromJson(result, WorkOrderDetail.class);
                                            tv_status.setText(Utils.get_work_status(Integer.parseInt(workOrderDetail.getWork_order().getStatus())));
                                            if (workOrderDetail.getCommunication_list() != null) {
                                                list.clear();
                                                list.addAll(workOrderDetail.getCommunication_list());
                                                if (workOrderDetail.getCommunication_list().size() != 0) {
                                                    linear_jilu.setVisibility(View.GONE);
                                                } else {
                                                    linear_jilu.setVisibility(View.VISIBLE);
                                                }
                                            } else {
                                                linear_jilu.setVisibility(View.VISIBLE);
                                            }
                                            adapter.notifyDataSetChanged();
                                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                        }

                                        @Override
                                        public void onFail(String result) {

                                        }
                                    });
                                } else {
                                    String log = jsonObject.getString("log");
                                    Utils.show_failedDialog(log, WorkorderDetailActivity.this);
                                }
                            } catch (JSONException e) {
                                // A response that is not valid JSON, or lacks status or log, is
                                // only printed; the input and file stay as they were.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(String result) {

                        }
                    });
                }
                break;
            case R.id.relative_jiantou:
                // The up arrow's visibility is the toggle state: when it shows, the description
                // collapses and the down arrow appears; otherwise the reverse happens.
                if (img_jiantou_shang.getVisibility() == View.VISIBLE) {
                    img_jiantou_shang.setVisibility(View.GONE);
                    img_jiantou_xia.setVisibility(View.VISIBLE);
                    linear_desc.setVisibility(View.GONE);
                } else {
                    img_jiantou_shang.setVisibility(View.VISIBLE);
                    img_jiantou_xia.setVisibility(View.GONE);
                    linear_desc.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 1) {
            Log.d("path", data.getData().getPath().toString());
        }

        // A cancelled or failed pick is logged and passed to the superclass without touching file,
        // so an earlier selection is kept.
        if (resultCode != RESULT_OK) {
            Log.e("tag", "onActivityResult() error, resultCode: " + resultCode);
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        switch (requestCode) {
            case FILE_SELECT_CODE:
                // Utils.getRealPathFromUri turns the content URI into a filesystem path, kept in
                // file until the next successful send; the label shows the URI's path, not the
                // resolved one.
                Uri uri = data.getData();
                file = new File(Utils.getRealPathFromUri(this, uri));
                tv_upload_fujian.setVisibility(View.VISIBLE);
                tv_upload_fujian.setText(uri.getPath());
                Log.i("path", "------->" + uri.getPath());
                break;
            default:
                break;
        }
        // Successful picks also reach the superclass after file and the label are set.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Feeds pop_list into the popup ListView. Each row's click handler acts on the row's text, so
     * the labels added in onClick must match the strings compared here exactly.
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
            // Recycled rows are reused, but text and listener are set again on every call, so a
            // recycled row acts on its new position.
            if (convertView != null) {
                view = convertView;
            } else {
                view = LayoutInflater.from(WorkorderDetailActivity.this).inflate(R.layout.item_pop_orderlist, null);
            }
            final TextView tv_operate = (TextView) view.findViewById(R.id.tv_operate);
            tv_operate.setText(pop_list.get(position));
            tv_operate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Return only finishes this activity. Pay opens WorkOrderPayActivity with the
                    // same order_id and the current status, then finishes. Cancel-payment asks for
                    // confirmation first.
                    if (tv_operate.getText().toString().equals("返回")) {
                        finish();
                    }
                    if (tv_operate.getText().toString().equals("付款")) {
                        Intent intent = new Intent(WorkorderDetailActivity.this, WorkOrderPayActivity.class);
                        intent.putExtra("order_id", order_id);
                        intent.putExtra("status", status);
                        startActivity(intent);
                        finish();
                    }
                    if (tv_operate.getText().toString().equals("取消付款")) {
                        final Dialog dialog = new Dialog(WorkorderDetailActivity.this);
                        View view = LayoutInflater.from(WorkorderDetailActivity.this).inflate(R.layout.dialog_view, null);
                        TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
                        tv_desc.setText("确认要取消付款吗？");
                        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
                        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String, String> map = new HashMap<>();
                                // The cancel request uses the work_number from the loaded detail
                                // as its id, not order_id.
                                map.put("id", workOrderDetail.getWork_order().getWork_number());
                                map.put("uid", MyApp.getUid()+"");
                                map.put("userName",  MyApp.getUserName());
                                map.put("password",  MyApp.getPassWord());
                                NetUtils.getInstance().get(Constant.httpUrlAdmin + "workOrderMixPayCancel", WorkorderDetailActivity.this, map, new NetUtils.XCallBack() {
                                    @Override
                                    public void onResponse(String result) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            // Status 1 shows success and closes the screen, while
                                            // -1 and 0 show their own failure texts; any other
                                            // value shows nothing.
                                            int status = jsonObject.getInt("status");
                                            if (status == 1) {
                                                Utils.show_SuccessDialog("取消付款成功!", WorkorderDetailActivity.this);
                                                finish();
                                            } else if (status == -1) {
                                                Utils.show_failedDialog("取消失败!", WorkorderDetailActivity.this);
                                            } else if (status == 0) {
                                                Utils.show_failedDialog("该订单不存在!", WorkorderDetailActivity.this);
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
                        tv_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        // Tapping outside the dialog or the cancel text closes it without sending
                        // anything.
                        dialog.setContentView(view);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    }
                }
            });
            return view;
        }
    }
}
