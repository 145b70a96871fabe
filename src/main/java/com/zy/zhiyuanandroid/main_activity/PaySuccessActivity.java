/*
 * Shown after a successful payment. Its only action opens OrderDetailActivity for the
 * "order_number" extra it was launched with, then closes itself.
 */
package com.zy.zhiyuanandroid.main_activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.mine_activity.OrderDetailActivity;

public class PaySuccessActivity extends AppCompatActivity {

    private String order_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Kept as a field so the click listener can forward it; it is null if the extra is absent.
        order_number = getIntent().getStringExtra("order_number");
        TextView tv_toCheckOrder = (TextView) findViewById(R.id.tv_toCheckOrder);
        tv_toCheckOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaySuccessActivity.this, OrderDetailActivity.class);
                intent.putExtra("order_number", order_number);
                PaySuccessActivity.this.startActivity(intent);
                // Removes this screen from the back stack, so Back from the order detail does not
                // return here.
                finish();
            }
        });
    }
}
