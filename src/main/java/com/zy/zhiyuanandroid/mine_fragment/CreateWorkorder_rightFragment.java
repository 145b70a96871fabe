/*
 * Lets the user file a work order with a title, a description and an optional attached file, with
 * no server chosen. The attach button opens a system file chooser, and onActivityResult turns the
 * returned URI into a File kept in a field. The submit button requires a non-blank title and
 * description, then uploads them with the stored credentials and the file, if any, to "saveMoney".
 * On status 1 it opens the work-order list and finishes the host activity.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zy.zhiyuanandroid.Constant;
import com.zy.zhiyuanandroid.MyApp;
import com.zy.zhiyuanandroid.NetUtils;
import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.Utils;
import com.zy.zhiyuanandroid.mine_activity.WorkOrderListActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateWorkorder_rightFragment extends Fragment implements View.OnClickListener {


    private Button tv_create_workorder;
    /**
     * Both inputs are looked up as TextView, which is enough here since only their text is read.
     */
    private TextView et_que_title, et_que_desc;
    private ImageView img_upload;
    private TextView tv_upload_fujian;
    private static final int FILE_SELECT_CODE = 0;
    private static final String TAG = "VideoActivity";
    /**
     * Attachment picked through the chooser. It stays null until a pick returns RESULT_OK, and a
     * later pick replaces it.
     */
    private File file;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_workorder_right, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tv_create_workorder = (Button) view.findViewById(R.id.tv_create_workorder);
        et_que_title = (TextView) view.findViewById(R.id.et_que_title);
        et_que_desc = (TextView) view.findViewById(R.id.et_que_desc);
        tv_upload_fujian = (TextView) view.findViewById(R.id.tv_upload_fujian);
        img_upload = (ImageView) view.findViewById(R.id.img_upload);
        img_upload.setOnClickListener(this);
        tv_create_workorder.setOnClickListener(this);
    }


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
                // Title and description are both required and checked in that order, so a form
                // missing both only reports the title.
                if (et_que_title.getText().toString().trim().equals("")) {
                    Utils.show_NoticeDialog("请填写标题!", getActivity());
                    return;
                }
                if (et_que_desc.getText().toString().trim().equals("")) {
                    Utils.show_NoticeDialog("请填写描述!", getActivity());
                    return;
                }
                Map<String, String> map = new HashMap<>();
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
                NetUtils.getInstance().upLoadFile(Constant.httpUrlAdmin + "saveMoney", getActivity(), map, fileMap, new NetUtils.XCallBack() {
                    @Override
                    public void onResponse(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            // Status 1 is success, -1 is failure, and -2 carries an upload error
                            // text in "uploadError". Any other value shows nothing.
                            int ststus = object.getInt("ststus");
                            if (ststus == 1) {
                                Utils.show_SuccessDialog("提交工单成功!", getActivity());
                                getActivity().startActivity(new Intent(getActivity(), WorkOrderListActivity.class));
                                // The host activity is finished after the list screen is started,
                                // so going back does not return to the filled form.
                                getActivity().finish();
                            } else if (ststus == -1) {
                                Utils.show_failedDialog("工单提交失败!", getActivity());
                            } else if (ststus == -2) {
                                String uploadError = object.getString("uploadError");
                                Utils.show_failedDialog(uploadError, getActivity());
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
