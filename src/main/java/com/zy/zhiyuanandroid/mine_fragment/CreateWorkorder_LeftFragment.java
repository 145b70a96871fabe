/*
 * Lets the user file a work order against one of their servers, with a title, an optional
 * description and an optional attached file. When the view is created it reads the "id" and
 * "server_number" arguments and requests the user's server list. The response fills a dropdown,
 * and choosing an entry sets server_id. server_id starts from the "id" argument and is what the
 * submit request sends. A picked file is kept in a field until submit, which sends the form to
 * "saveServer" and, on status 1, opens the work-order list and finishes the host activity.
 */
package com.zy.zhiyuanandroid.mine_fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zy.zhiyuanandroid.Constant;
import com.zy.zhiyuanandroid.MyApp;
import com.zy.zhiyuanandroid.NetUtils;
import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.Utils;
import com.zy.zhiyuanandroid.bean.CreateWorkOrderServerList;
import com.zy.zhiyuanandroid.mine_activity.WorkOrderListActivity;
import com.zy.zhiyuanandroid.view.SpinerPopWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateWorkorder_LeftFragment extends Fragment implements View.OnClickListener {


    private Button tv_create_workorder;
    private EditText et_que_title, et_que_desc;
    private ImageView img_upload;
    private TextView tv_upload_fujian;
    private static final int FILE_SELECT_CODE = 0;
    private static final String TAG = "VideoActivity";
    private String id;
    /**
     * Server entries from the last list response. They are kept in the same order as show_List,
     * because the popup's item position is used directly as an index into this list.
     */
    private List<CreateWorkOrderServerList.ServerNumbersBean> list = new ArrayList<>();
    private TextView tvValue;
    /**
     * Only used to choose which label tvValue shows once the list arrives. It does not change
     * server_id.
     */
    private String server_number;
    /**
     * Attachment picked through the file chooser. It stays null until a pick returns RESULT_OK,
     * and a later pick replaces it.
     */
    private File file;
    private SpinerPopWindow<String> mSpinerPopWindow;
    List<String> show_List = new ArrayList<>();
    /**
     * An empty string means no server is chosen, and submit refuses it. It is preset from the "id"
     * argument and overwritten when a dropdown item is picked.
     */
    private String server_id = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_workorder__left, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Arguments are read only while the fragment is attached and was given a bundle. Otherwise
        // id, server_number and server_id keep their defaults.
        if (isAdded() && getArguments() != null) {
            id = getArguments().getString("id");
            server_number = getArguments().getString("server_number");
            server_id = id;
        }
        initData();

        tv_create_workorder = (Button) view.findViewById(R.id.tv_create_workorder);
        tv_create_workorder.setOnClickListener(this);
        tvValue = (TextView) view.findViewById(R.id.tv_value);
        tvValue.setOnClickListener(clickListener);


        img_upload = (ImageView) view.findViewById(R.id.img_upload);
        img_upload.setOnClickListener(this);

        et_que_title = (EditText) view.findViewById(R.id.et_que_title);
        et_que_desc = (EditText) view.findViewById(R.id.et_que_desc);
        tv_upload_fujian = (TextView) view.findViewById(R.id.tv_upload_fujian);
    }

    private void initData() {
        list.clear();
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + MyApp.getMyApp().getUid());
        map.put("userName", MyApp.getMyApp().getUserName());
        map.put("password", MyApp.getMyApp().getPassWord());

        // Sends the stored uid, userName and password as parameters to "tiJiaoGongDan". The JSON
        // reply is handled in onResponse below.
        NetUtils.getInstance().get(Constant.httpUrlAdmin + "tiJiaoGongDan", getActivity(), map, new NetUtils.XCallBack() {
            @Override
            public void onResponse(String result) {
                Gson gson = new Gson();
                CreateWorkOrderServerList createWorkOrderServerList = gson.fromJson(result, CreateWorkOrderServerList.class);
                list.clear();//避免重复添加数据
                if (createWorkOrderServerList.getServer_numbers() != null) {
                    list.addAll(createWorkOrderServerList.getServer_numbers());
                    show_List.clear();
                    // Builds the label list and, in the same pass, shows the entry whose label
                    // equals server_number. For example, with entries "A1" and "B2" and
                    // server_number "B2", tvValue shows "B2".
                    for (int i = 0; i < list.size(); i++) {
                        show_List.add(list.get(i).getServer_number());
                        if (server_number != null) {
                            if (list.get(i).getServer_number().equals(server_number)) {
                                tvValue.setText(list.get(i).getServer_number());
                            }
                        }
                    }
                    // The popup is created only here. Until a response arrives it stays null, and
                    // the tv_value click handler checks for that.
                    mSpinerPopWindow = new SpinerPopWindow<String>(getActivity(), show_List, itemClickListener);
                } else {
                    // With no server_numbers in the reply, the popup is built from show_List as it
                    // already stands, which is empty on a first load.
                    mSpinerPopWindow = new SpinerPopWindow<String>(getActivity(), show_List, itemClickListener);
                }
            }

            // On failure no popup is created, so tapping the label does nothing.
            @Override
            public void onFail(String result) {

            }
        });
    }

    /**
     * position indexes list, which is valid only because list and show_List were filled in the
     * same order. The entry's id, not its label, becomes server_id.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            mSpinerPopWindow.dismiss();
            tvValue.setText(list.get(position).getServer_number());
            server_id = list.get(position).getId();
        }
    };
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_value:
                    // the server list has not been loaded yet
                    if (mSpinerPopWindow == null) {
                        break;
                    }
                    // Makes the dropdown exactly as wide as the label it hangs from.
                    mSpinerPopWindow.setWidth(tvValue.getWidth());
                    mSpinerPopWindow.showAsDropDown(tvValue);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_upload:

                // Asks for any openable content. The choice comes back to onActivityResult with
                // FILE_SELECT_CODE.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(
                            Intent.createChooser(intent, "选择文件"),
                            FILE_SELECT_CODE);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), "没有文件管理器!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.tv_create_workorder:
                // The server is checked first and then the title. The description is not required
                // here and may be sent empty.
                if (server_id.equals("")) {
                    Utils.show_NoticeDialog("请选择服务器!", getActivity());
                    return;
                }
                if (et_que_title.getText().toString().trim().equals("")) {
                    Utils.show_NoticeDialog("请填写标题!", getActivity());
                    return;
                }
                Map<String, String> map = new HashMap<>();
                // The key is "server_number", but the value is the chosen entry's id, or the "id"
                // argument if nothing was picked.
                map.put("server_number", server_id);
                map.put("uid", "" + MyApp.getMyApp().getUid());
                map.put("issue_name", et_que_title.getText().toString().trim());
                map.put("issue_desc", et_que_desc.getText().toString().trim());
                map.put("userName", MyApp.getMyApp().getUserName());
                map.put("password", MyApp.getMyApp().getPassWord());
                // With no attachment, null is passed in place of an empty file map.
                Map<String, File> fileMap = new HashMap<>();
                if (file != null) {
                    fileMap.put("issue_attachment", file);
                } else {
                    fileMap = null;
                }
                Log.d("tag", map.keySet().toString());
                NetUtils.getInstance().upLoadFile(Constant.httpUrlAdmin + "saveServer", getActivity(), map, fileMap, new NetUtils.XCallBack() {
                    @Override
                    public void onResponse(String result) {
                        // the screen was left before the answer came: nothing is left to show it on
                        if (getActivity() == null) return;
                        try {
                            JSONObject object = new JSONObject(result);
                            // The server reports its result under the key "ststus": 1 success, -1
                            // failure, -2 an upload error whose text comes in "uploadError", 0
                            // unknown server. Any other value shows nothing.
                            int ststus = object.getInt("ststus");
                            if (ststus == 1) {
                                Utils.show_SuccessDialog("提交工单成功!", getActivity());
                                // The host activity is finished after the list screen is started,
                                // so going back does not return to the filled form.
                                getActivity().startActivity(new Intent(getActivity(), WorkOrderListActivity.class));
                                getActivity().finish();
                            } else if (ststus == -1) {
                                Utils.show_failedDialog("工单提交失败!", getActivity());
                            } else if (ststus == -2) {
                                String uploadError = object.getString("uploadError");
                                Utils.show_failedDialog(uploadError, getActivity());
                            } else if (ststus == 0) {
                                Utils.show_failedDialog("该服务器不存在!", getActivity());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(String result) {

                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            Log.d("path", data.getData().getPath().toString());
        }
        // A cancelled or failed pick leaves any earlier file and label unchanged.
        if (resultCode != Activity.RESULT_OK) {
            Log.e(TAG, "onActivityResult() error, resultCode: " + resultCode);
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            if (requestCode == FILE_SELECT_CODE) {
                Uri uri = data.getData();
                // The File is built from the resolved filesystem path, while the label shows the
                // URI's own path, so the two can differ.
                String realPath = Utils.getRealPathFromUri(getActivity(), uri);
                file = new File(realPath);
                tv_upload_fujian.setText(uri.getPath());
                Log.i("path", "------->" + uri.getPath());
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
