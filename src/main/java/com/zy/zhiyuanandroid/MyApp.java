/*
 * Keeps app-wide state in static fields: the application instance, the userMsg preferences, and
 * values passed between screens such as order numbers, the chosen host and the payment type.
 * onCreate must run before the preference-backed getters, because sf is assigned only there; it
 * also initialises xUtils and sets push options. The user name, password and uid getters read the
 * preferences fresh on each call. The other fields live only in memory and are lost when the
 * process ends.
 */
package com.zy.zhiyuanandroid;

import android.app.Application;
import android.content.SharedPreferences;

import com.tencent.android.tpush.XGPushConfig;

import org.xutils.x;

public class MyApp extends Application {

    private static MyApp myApp;
    private static SharedPreferences sf;
    private static String userName,passWord;
    private static int uid,beforePage,payCode;
    public static String order_num,data_cpu,data_ram,out_Trade_num;
    /**
     * Stays -1 until setServerListETFlag stores a selection.
     */
    private static int position=-1;
    private static String inputDesc,serverId;
    public static int serverRoom_id;


    @Override
    public void onCreate() {
        super.onCreate();
        myApp = this;
        x.Ext.init(this);
        sf =getSharedPreferences("userMsg", MODE_PRIVATE);
        // 小米
        XGPushConfig.setMiPushAppId(this, "YOUR_MIPUSH_APP_ID");
        XGPushConfig.setMiPushAppKey(this, "YOUR_MIPUSH_APP_KEY");
        //启用信鸽的多推功能
        XGPushConfig.enableOtherPush(this, true);
    }
    public static String getData_cpu() {
        return data_cpu;
    }

    public static void setData_cpu(String data_cpu) {
        MyApp.data_cpu = data_cpu;
    }

    public static String getData_ram() {
        return data_ram;
    }

    public static void setData_ram(String data_ram) {
        MyApp.data_ram = data_ram;
    }

    public static int getServerRoom_id() {
        return serverRoom_id;
    }

    public static void setServerRoom_id(int serverRoom_id) {
        MyApp.serverRoom_id = serverRoom_id;
    }

    /**
     * Returns the instance saved in onCreate; MainActivity uses it only to reach the static
     * getUid.
     */
    public static MyApp getMyApp(){
        if (myApp==null){
            myApp = new MyApp();
        }
        return myApp;
    }

    public static String getUserName() {
        // Returns the text "null", not a Java null, when nothing is stored.
        userName =sf.getString("userName", "null");
        return userName;
    }

    public static String getPassWord() {
        passWord =sf.getString("passWord", "null");
        return passWord;
    }

    public static int getUid() {
        // Returns 0 when no uid is stored; MainActivity treats 0 as logged out.
        uid=sf.getInt("uid",0);
         return uid;
    }
    public static void setBeforePage(int flag) {
        beforePage = flag;
    }
    public static int getBeforePage() {
        return beforePage;
    }

    /**
     * 储存选择主机的信息
     * */
    public static void setServerListETFlag(int flag, String desc, String id) {
        // All three are set together, so position, desc and id always describe the same selection.
        position=flag;
        inputDesc=desc;
        serverId=id;
    }
    public static Integer getServerListETFlag() {
        return position;
    }
    public static String getServerListDesc() {
        return inputDesc;
    }
    /**
     * 储存选择支付方式和订单信息
     * */
    public static void setWXPayType(int flag) {
        payCode = flag;
    }
    public static String getServerId() {
        return serverId;
    }

    public static Integer getWXPayType() {
        return payCode;
    }

    public static void setOreder_num(String order_num) {
        MyApp.order_num = order_num;
    }

    public static String getOut_Trade_num() {
        return out_Trade_num;
    }

    public static void setOut_Trade_num(String out_trade_num) {
        out_Trade_num = out_trade_num;
    }

    public static String getOrder_num() {
        return order_num;
    }
}
