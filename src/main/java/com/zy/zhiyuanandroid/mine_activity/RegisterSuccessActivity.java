/*
 * Confirms a completed registration and sends the user on to login with the phone number carried
 * over from the register screen.
 */
package com.zy.zhiyuanandroid.mine_activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zy.zhiyuanandroid.MyApp;
import com.zy.zhiyuanandroid.R;

public class RegisterSuccessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_success);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // userName is the phone number put there by RegisterActivity. It is null if the extra is
        // absent and is passed on unchanged.
        String userName = getIntent().getStringExtra("userName");
        TextView tv_toCheckOrder = (TextView)findViewById(R.id.tv_toCheckOrder);
        tv_toCheckOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the value 1 through MyApp before opening login. LoginActivity receives
                // the phone under the same userName key, and this screen finishes.
                MyApp.setBeforePage(1);
                Intent intent = new Intent(RegisterSuccessActivity.this,LoginActivity.class);
                intent.putExtra("userName",userName);
                startActivity(intent);
                finish();
            }
        });
    }
}
