/*
 * Confirms a password reset and returns to login, handing over the phone number received from
 * SetNewPassWordActivity under the mobile key.
 */
package com.zy.zhiyuanandroid.mine_activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zy.zhiyuanandroid.R;

public class ResetSuccessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_success);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Declared final so the click listener below can capture it. If the extra is absent, null
        // passes through unchanged.
        final String mobile = getIntent().getStringExtra("mobile");
        TextView tv_backToIndex = (TextView) findViewById(R.id.tv_backToIndex);
        tv_backToIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ResetSuccessActivity.this,LoginActivity.class);
                // Login receives the number under mobile, unlike the userName key used after
                // registration.
                intent.putExtra("mobile",mobile);
                startActivity(intent);
                finish();
            }
        });
    }
}
