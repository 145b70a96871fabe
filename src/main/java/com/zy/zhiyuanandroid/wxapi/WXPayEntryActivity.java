/*
 * Receives WeChat SDK callbacks. A fresh launch and a re-delivered intent are both handed to
 * handleIntent, which calls back onReq or onResp on this activity. Any response opens
 * OrderPayWXSuccessActivity with the trade number kept in MyApp and then closes this screen.
 * Requests are ignored.
 */
package com.zy.zhiyuanandroid.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zy.zhiyuanandroid.MyApp;
import com.zy.zhiyuanandroid.mine_activity.OrderPayWXSuccessActivity;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent, which is the one handed to the
        // SDK.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Intent intent = new Intent(this, OrderPayWXSuccessActivity.class);
        intent.putExtra("out_trade_no", MyApp.getOut_Trade_num());
        startActivity(intent);
        finish();
    }
}
