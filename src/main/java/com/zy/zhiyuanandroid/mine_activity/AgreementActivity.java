/*
 * Shows the fixed user agreement page under its title.
 */
package com.zy.zhiyuanandroid.mine_activity;

import com.zy.zhiyuanandroid.Constant;

public class AgreementActivity extends MainBannerWebViewActivity {
    public AgreementActivity() {
        super("用户协议", Constant.attUrl + "Data/agreement.html");
    }
}
