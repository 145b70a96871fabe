/*
 * Settings screen with back, change-password and about rows. The change-password row is shown only
 * while MyApp.getUid() returns non-zero and is hidden otherwise, decided once during onCreate.
 * Each row opens its target activity, and back finishes the screen.
 */
package com.zy.zhiyuanandroid.mine_activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zy.zhiyuanandroid.MyApp;
import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.utils.StatusBarUtil;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout relative_back;
    private RelativeLayout relative_changePassWord;
    private RelativeLayout relative_aboutUs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setImmersiveStatusBar(this, true);
        initView();
        initData();
    }

    /**
     * Visibility is read only here, called once from onCreate, so a uid change while this screen
     * is open shows only after it is recreated.
     */
    private void initData() {
        // The listener is set regardless of uid. A GONE row receives no clicks, so the uid check
        // alone gates access.
        relative_changePassWord.setOnClickListener(this);
        if(MyApp.getUid() != 0){
            relative_changePassWord.setVisibility(View.VISIBLE);
        }else {
            relative_changePassWord.setVisibility(View.GONE);
        }
        relative_aboutUs.setOnClickListener(this);
        relative_back.setOnClickListener(this);
    }

    private void initView() {
        relative_back = (RelativeLayout) findViewById(R.id.relative_back);
        relative_changePassWord = (RelativeLayout) findViewById(R.id.relative_changePassWord);
        relative_aboutUs = (RelativeLayout) findViewById(R.id.relative_aboutUs);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_back:
                finish();
                break;
            case R.id.relative_changePassWord:
                Intent intent = new Intent(SettingActivity.this, ChangePassWordActivity.class);
                startActivity(intent);
                break;
            case R.id.relative_aboutUs:
                // JieShaoActivity is opened without extras, and this screen stays on the back
                // stack beneath it.
                Intent intent1 = new Intent(SettingActivity.this, JieShaoActivity.class);
                startActivity(intent1);
                break;
        }
    }
}
