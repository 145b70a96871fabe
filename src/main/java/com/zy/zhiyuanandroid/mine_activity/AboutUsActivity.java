/*
 * Shows the fixed about page under its title.
 */
package com.zy.zhiyuanandroid.mine_activity;

import com.zy.zhiyuanandroid.Constant;

public class AboutUsActivity extends MainBannerWebViewActivity {
    public AboutUsActivity() {
        super("关于我们", Constant.attUrl + "Data/about.html");
    }
}
