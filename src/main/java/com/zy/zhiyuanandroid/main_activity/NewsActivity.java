/*
 * Reuses NoticeActivity with a different endpoint and title.
 */
package com.zy.zhiyuanandroid.main_activity;

import android.os.Bundle;
import android.widget.TextView;

import com.zy.zhiyuanandroid.R;

public class NewsActivity extends NoticeActivity {
    {
        // Runs after NoticeActivity's constructor and before onCreate, so it replaces any endpoint
        // set there.
        endpoint = "xinWen";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_notice_title)).setText("新闻");
    }
}
