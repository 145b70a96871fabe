/*
 * Shows one notice, identified by the "id" extra, by requesting gongGaoYeMian with that id and
 * filling the screen from the parsed NoticeDetail. The response supplies the title, an HTML body
 * for the WebView, a header image, optional previous and next links, and two recommendation links.
 * noticeDetail stays null until the response arrives, and each click handler that reads it returns
 * early while it is null. The previous and next links start a new instance of this activity with
 * the neighbouring id.
 */
package com.zy.zhiyuanandroid.main_activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zy.zhiyuanandroid.Constant;
import com.zy.zhiyuanandroid.NetUtils;
import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.Utils;
import com.zy.zhiyuanandroid.bean.NoticeDetail;
import com.zy.zhiyuanandroid.utils.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import org.xutils.x;

public class NoticeDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout relative_back;
    private TextView tv_title, tv_desc, tv_recommend1, tv_recommend2, tv_pre, tv_next;
    private ImageView img_title;
    private WebView webView;
    private String id;
    /**
     * Set only in onResponse; the click handlers depend on it being non-null.
     */
    private NoticeDetail noticeDetail;
    private String pre_id;
    private String next_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setImmersiveStatusBar(this, true);
        // Read before initData, because the request parameter map is built from it.
        id = getIntent().getStringExtra("id");
        initView();
        initData();
    }

    private void initData() {
        relative_back.setOnClickListener(this);
        Map<String, String> map = new HashMap<>();
        // The notice id is the only request parameter.
        map.put("id", id);
        NetUtils.getInstance().get(Constant.httpUrl + "gongGaoYeMian", this, map, new NetUtils.XCallBack() {
            @Override
            public void onResponse(String result) {
                Gson gson = new Gson();
                noticeDetail = gson.fromJson(result, NoticeDetail.class);
                tv_title.setText(noticeDetail.getDetail().getTitle());
                // The body is an HTML string from the server, rendered directly as text/html in
                // UTF-8 rather than loaded from a URL.
                webView.loadDataWithBaseURL(null, noticeDetail.getDetail().getDesc(), "text/html", "UTF-8", null);
                WebSettings webSettings = webView.getSettings();
                webSettings.setTextSize(WebSettings.TextSize.SMALLER);
                // The image address is Constant.imgUrl plus the relative path title_img, and
                // xUtils' x.image() loads it into img_title.
                x.image().bind(img_title, Constant.imgUrl + noticeDetail.getTitle_img());
                // The link is shown only when pre_id is non-null and non-empty. For example, a
                // pre_id of "" makes tv_pre INVISIBLE, which keeps its space in the layout and
                // stops it receiving taps.
                if (noticeDetail.getDetail().getPre_id() != null && !noticeDetail.getDetail().getPre_id().equals("")) {
                    tv_pre.setText("上一篇：" + noticeDetail.getDetail().getPre_title());
                } else {
                    tv_pre.setVisibility(View.INVISIBLE);
                }
                // Same rule for the next link, using next_id.
                if (noticeDetail.getDetail().getNext_id() != null && !noticeDetail.getDetail().getNext_id().equals("")) {
                    tv_next.setText("下一篇：" + noticeDetail.getDetail().getNext_title());
                } else {
                    tv_next.setVisibility(View.INVISIBLE);
                }
                // Index 0 and 1 here must match the indices the two recommendation click handlers
                // use for their URLs.
                tv_recommend1.setText(noticeDetail.getRecommends().get(0).getTitle());
                tv_recommend2.setText(noticeDetail.getRecommends().get(1).getTitle());
            }

            @Override
            public void onFail(String result) {
                Utils.makeToast("加载失败!", NoticeDetailActivity.this);
            }
        });
        tv_recommend1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps that arrive before the response has been parsed.
                if (noticeDetail == null) return;
                //指定网址
                Uri uri = Uri.parse(noticeDetail.getRecommends().get(0).getUrl());
                // ACTION_VIEW hands the URL to whichever installed app handles its scheme, such as
                // a browser for http links.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        tv_recommend2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noticeDetail == null) return;
                //指定网址
                Uri uri = Uri.parse(noticeDetail.getRecommends().get(1).getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        tv_pre.setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }

    private void initView() {
        relative_back = (RelativeLayout) findViewById(R.id.relative_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        img_title = (ImageView) findViewById(R.id.img_title);
        webView = (WebView) findViewById(R.id.webView);
        tv_pre = (TextView) findViewById(R.id.tv_pre);
        tv_next = (TextView) findViewById(R.id.tv_next);
        tv_recommend1 = (TextView) findViewById(R.id.tv_recommend1);
        tv_recommend2 = (TextView) findViewById(R.id.tv_recommend2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_back:
                finish();
                break;
            // Each tap stacks a new detail screen instead of reloading this one, so Back steps
            // through every notice visited.
            case R.id.tv_pre:
                if (noticeDetail == null) break;
                Intent intent1 = new Intent(this, NoticeDetailActivity.class);
                intent1.putExtra("id", noticeDetail.getDetail().getPre_id());
                startActivity(intent1);
                break;
            case R.id.tv_next:
                if (noticeDetail == null) break;
                Intent intent2= new Intent(this, NoticeDetailActivity.class);
                intent2.putExtra("id", noticeDetail.getDetail().getNext_id());
                startActivity(intent2);
                break;
        }
    }
}
