/*
 * Shows a titled WebView page, either a fixed page set by a subclass constructor or the page named
 * in the starting Intent. The title and url are fixed when the activity is built and applied in
 * onCreate. The back row closes the activity.
 */
package com.zy.zhiyuanandroid.mine_activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.utils.StatusBarUtil;

/**
 * Shows a web page: the "url" extra here, a fixed page in the subclasses.
 */
public class MainBannerWebViewActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout relative_back;
    private TextView tv_title;
    private WebView webView;
    private String title, url;

    /**
     * The constructor used when this class is started itself: title is empty and url is null,
     * which sends onCreate to the Intent's "url" extra.
     */
    public MainBannerWebViewActivity() {
        this("", null);
    }

    /**
     * Subclasses pass a fixed title and a non-null url, so their Intent extras are never read.
     */
    protected MainBannerWebViewActivity(String title, String url) {
        this.title = title;
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // The translucent status flag exists from KitKat on; earlier versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Lays the content under the status bar with dark icons, so the layout must leave room at
        // its top.
        StatusBarUtil.setImmersiveStatusBar(this, true);
        relative_back = (RelativeLayout) findViewById(R.id.relative_back);
        relative_back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(title);
        webView = (WebView) findViewById(R.id.webView);
        // With a WebViewClient set, links open inside this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // A fixed url always wins over the Intent extra.
        webView.loadUrl(url != null ? url : getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_back:
                finish();
                break;
        }
    }
}
