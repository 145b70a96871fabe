/*
 * Shows the signed-in user's messages in a list, fetched from the getMessage endpoint with the uid
 * and stored credentials, and lets the user read, follow and remove them. Each getMessage response
 * is parsed into the message field and copied into list, which Myadapter renders. The no-data
 * panel appears when a response holds no messages. Tapping a row opens a dialog with the full
 * text, and tapping that text follows the message link to a server, order or work-order detail
 * screen. Closing the dialog sends getMessage a remove_id, and the returned remaining messages
 * replace the list; the ignore-all button does the same with del_all.
 */
package com.zy.zhiyuanandroid.mine_activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zy.zhiyuanandroid.Constant;
import com.zy.zhiyuanandroid.MyApp;
import com.zy.zhiyuanandroid.NetUtils;
import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.bean.Message;
import com.zy.zhiyuanandroid.console_activity.ServerDetailActivity;
import com.zy.zhiyuanandroid.console_activity.ServerDetailSpecialActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout relative_back;
    private ListView listView;
    /**
     * Rows the adapter renders. Each successful response replaces its contents wholesale, so after
     * a load it holds the same entries as message.getMessages().
     */
    private List<Message.MessagesBean> list = new ArrayList<>();
    /**
     * Latest parsed response. The item-click and dismiss handlers index into its messages by row
     * position, which only works while it and list hold the same entries.
     */
    private Message message;
    private Myadapter myadapter;
    private RelativeLayout relative_ignoreAll;
    private RelativeLayout relative_noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // On KitKat and later the status bar is made translucent so the layout draws beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // initView must run first, because initData attaches the adapter and listeners to the
        // views it looks up.
        initView();
        initData();
    }

    private void initData() {
        myadapter = new Myadapter();
        listView.setAdapter(myadapter);

        relative_back.setOnClickListener(this);
        // The initial request carries no remove_id, so it only lists messages. The response's
        // status is not checked here, only whether messages is present.
        Map<String , String > map = new HashMap<>();
        map.put("uid",""+ MyApp.getMyApp().getUid()+"");
        map.put("userName",MyApp.getMyApp().getUserName());
        map.put("password",MyApp.getMyApp().getPassWord());
        NetUtils.getInstance().get(Constant.httpUrlAdmin + "getMessage", MessageActivity.this, map, new NetUtils.XCallBack() {
            @Override
            public void onResponse(String result) {
                Gson gson = new Gson();
                message = gson.fromJson(result, Message.class);
                // A null messages array and an empty one both end with the no-data panel visible.
                // In the null case list is left holding whatever it had before.
                if (message.getMessages()!=null) {
                    list.clear();
                    list.addAll(message.getMessages());
                    myadapter.notifyDataSetChanged();
                    if (list.size()==0){
                        relative_noData.setVisibility(View.VISIBLE);
                    }else {
                        relative_noData.setVisibility(View.GONE);
                    }
                }else {
                    relative_noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String result) {

            }
        });

        // Ignore-all reuses getMessage with remove_id set to del_all. On status 1 the returned
        // messages replace the list, and any other status closes the screen.
        relative_ignoreAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String , String > map = new HashMap<>();
                map.put("uid",""+MyApp.getMyApp().getUid()+"");
                map.put("remove_id","del_all");
                map.put("userName",MyApp.getMyApp().getUserName());
                map.put("password",MyApp.getMyApp().getPassWord());
                NetUtils.getInstance().get(Constant.httpUrlAdmin + "getMessage", MessageActivity.this, map, new NetUtils.XCallBack() {
                    @Override
                    public void onResponse(String result) {
                        Gson gson = new Gson();
                        message = gson.fromJson(result, Message.class);
                        if (message.getStatus()==1) {
                            if (message.getMessages()!=null) {
                                list.clear();
                                list.addAll(message.getMessages());
                                myadapter.notifyDataSetChanged();
                                if (list.size()==0){
                                    relative_noData.setVisibility(View.VISIBLE);
                                }else {
                                    relative_noData.setVisibility(View.GONE);
                                }
                            }else {
                                relative_noData.setVisibility(View.VISIBLE);
                            }
                        }else {
                            finish();
                        }
                    }

                    @Override
                    public void onFail(String result) {

                    }
                });

            }
        });

        // Each tap builds a fresh dialog. Both buttons only dismiss it and the removal request
        // lives in the dismiss listener, so closing, confirming or tapping outside all remove the
        // tapped message.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                final Dialog dialog = new Dialog(MessageActivity.this);
                View dialog_View = LayoutInflater.from(MessageActivity.this).inflate(R.layout.pop_msg_detail, null);
                TextView tv_desc = (TextView) dialog_View.findViewById(R.id.tv_desc);
                TextView tv_time = (TextView)dialog_View.findViewById(R.id.tv_time);
                TextView tv_close = (TextView) dialog_View.findViewById(R.id.tv_close);
                TextView tv_ok = (TextView) dialog_View.findViewById(R.id.tv_ok);

                tv_close.setOnClickListener(new View.OnClickListener() {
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

                // Text and time are read from message rather than list. Both hold the same entries
                // after any load, so the tapped position indexes either one.
                tv_desc.setText(message.getMessages().get(position).getDesc());
                tv_time.setText(message.getMessages().get(position).getCreate_time());

                // Only messages with a non-empty link make their text clickable; the rest just
                // show it.
                if (message.getMessages().get(position).getMessage_link()!=null&&!message.getMessages().get(position).getMessage_link().equals("")){
                    // The id is the last path segment of the link without its 5-character suffix
                    tv_desc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The link is matched by substring, tried in the order server, order,
                            // workOrder, and the first match picks the target screen.
                            if (message.getMessages().get(position).getMessage_link().contains("server")){
                                // For a link ending in /42 followed by a five-character suffix,
                                // the start is one past the last slash and the end drops the final
                                // five characters, leaving 42.
                                final String server_number = message.getMessages().get(position).getMessage_link().substring(
                                        message.getMessages().get(position).getMessage_link().lastIndexOf("/")+1,
                                        message.getMessages().get(position).getMessage_link().length()-5
                                );
                                Map<String , String > map_type = new HashMap<>();
                                map_type.put("id",server_number);
                                map_type.put("userName",MyApp.getMyApp().getUserName());
                                map_type.put("password",MyApp.getMyApp().getPassWord());
                                // Server links need a second request. getServerType reports the
                                // server's type: type 1 opens ServerDetailActivity and any other
                                // value opens ServerDetailSpecialActivity, both given the id
                                // extra. A status other than 1, or a body that fails to parse,
                                // opens nothing.
                                NetUtils.getInstance().get(Constant.httpUrlAdmin + "getServerType", MessageActivity.this, map_type, new NetUtils.XCallBack() {
                                    @Override
                                    public void onResponse(String result) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            if (jsonObject.getInt("status")==1){
                                                if (jsonObject.getString("type").equals("1")){
                                                    Intent intent = new Intent(MessageActivity.this, ServerDetailActivity.class);
                                                    intent.putExtra("id",server_number);
                                                    startActivity(intent);
                                                }else {
                                                    Intent intent = new Intent(MessageActivity.this, ServerDetailSpecialActivity.class);
                                                    intent.putExtra("id",server_number);
                                                    startActivity(intent);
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
                            }else if (message.getMessages().get(position).getMessage_link().contains("order")){
                                final String order_number = message.getMessages().get(position).getMessage_link().substring(
                                        message.getMessages().get(position).getMessage_link().lastIndexOf("/")+1,
                                        message.getMessages().get(position).getMessage_link().length()-5
                                );
                                // Order links open OrderDetailActivity directly, passing the
                                // extracted id as order_number.
                                Intent intent = new Intent(MessageActivity.this,OrderDetailActivity.class);
                                intent.putExtra("order_number",order_number);
                                startActivity(intent);
                            }else if (message.getMessages().get(position).getMessage_link().contains("workOrder")){
                                final String workOrder_number = message.getMessages().get(position).getMessage_link().substring(
                                        message.getMessages().get(position).getMessage_link().lastIndexOf("/")+1,
                                        message.getMessages().get(position).getMessage_link().length()-5
                                );
                                // This screen receives the extracted id under the order_id key.
                                Intent intent = new Intent(MessageActivity.this,WorkorderDetailActivity.class);
                                intent.putExtra("order_id",workOrder_number);
                                startActivity(intent);
                            }
                        }
                    });
                }



                dialog.setContentView(dialog_View);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                // The listener is set after show(), but it still fires, because dismissal only
                // comes from a later user action.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        Map<String , String > map = new HashMap<>();
                        map.put("uid",""+MyApp.getMyApp().getUid()+"");
                        // The id is read from message when the dialog closes, using the position
                        // captured when the row was tapped.
                        map.put("remove_id",message.getMessages().get(position).getMessage_id());
                        map.put("userName",MyApp.getMyApp().getUserName());
                        map.put("password",MyApp.getMyApp().getPassWord());
                        NetUtils.getInstance().get(Constant.httpUrlAdmin + "getMessage", MessageActivity.this, map, new NetUtils.XCallBack() {
                            @Override
                            public void onResponse(String result) {
                                Gson gson = new Gson();
                                message = gson.fromJson(result, Message.class);
                                // Unlike the initial load, a status other than 1 here closes the
                                // screen.
                                if (message.getStatus()==1) {
                                    if (message.getMessages() != null) {
                                        list.clear();
                                        list.addAll(message.getMessages());
                                        myadapter.notifyDataSetChanged();
                                        if (list.size()==0){
                                            relative_noData.setVisibility(View.VISIBLE);
                                        }else {
                                            relative_noData.setVisibility(View.GONE);
                                        }
                                    } else {
                                        relative_noData.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    finish();
                                }
                            }

                            @Override
                            public void onFail(String result) {

                            }
                        });
                    }
                });
            }
        });

    }

    private void initView() {
        relative_back = (RelativeLayout) findViewById(R.id.relative_back);
        listView = (ListView) findViewById(R.id.listView);
        relative_ignoreAll = (RelativeLayout) findViewById(R.id.relative_ignoreAll);
        relative_noData = (RelativeLayout) findViewById(R.id.relative_noData);
    }

    /**
     * Only relative_back is registered with this listener, so any click that reaches it closes the
     * screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * Renders list as item_message rows showing description and creation time. Item ids are simply
     * positions.
     */
    class Myadapter extends BaseAdapter{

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
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = null;
            // Recycled row views are reused as they are. Both text views are rebound on every
            // call, so no old content carries over.
            if (convertView != null){
                view = convertView;
            }else {
                view = LayoutInflater.from(MessageActivity.this).inflate(R.layout.item_message,null);
            }
            final TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
            TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);

            tv_desc.setText(list.get(position).getDesc());
            tv_time.setText(list.get(position).getCreate_time());

            return view;
        }
    }
}
