/*
 * Drives the server-rental screens end to end: it taps rows and list entries on the configuration
 * screen and checks the quoted total after each change, then confirms orders and pays by balance,
 * Alipay or WeChat, and finally walks the order list and the order detail menu. Some tests start
 * from the home screen and others from orders placed directly over HTTP by order(). Account state
 * is read back through json() and payStatus() with the ME/PW credentials, so loggedIn must use
 * those same values. Screens load asynchronously, so each check that depends on a network answer
 * sits behind waitFor, usually through price, confirm or detail. The helpers join several view
 * texts into one string so a single assertEquals compares a whole row of fields.
 */
package com.zy.zhiyuanandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zy.zhiyuanandroid.main_activity.*;
import com.zy.zhiyuanandroid.mine_activity.*;
import com.zy.zhiyuanandroid.view.CenterViewPager;
import com.zy.zhiyuanandroid.wxapi.WXPayEntryActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

/** Renting a server: preset plans, the custom configuration and its prices, confirming and paying the order, the orders. */
public class RentTest extends AppHarness {
    /**
     * json() and payStatus() build their queries from these two values, so they must match the
     * account the test logged in with.
     */
    static final String ME = "13900001111", PW = "rent123";

    /**
     * The pager holds three plans, and the level label follows the current page. The custom button
     * carries the shown plan into the configuration screen, where its 450 gets the 8折 spring
     * promotion: 450 × 0.8 = 360.
     */
    @Test
    public void presetPlansLeadToTheChosenConfiguration() {
        MainActivity main = launchMain();
        main.findViewById(R.id.relative_kt).performClick();
        ServerRentActivity rent = next(main, ServerRentActivity.class);
        CenterViewPager pager = rent.findViewById(R.id.centerViewPager);
        // The adapter is filled only after the plan list arrives, so the page count is polled
        // before any text is read.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // shown() flattens the pager's text into label and value lines, so each contains() checks
        // one whole card down to its monthly price.
        assertTrue(shown(pager).contains("香港机房\n国际带宽，免备案\nCPU：\nE3-1230v2 四核\n内存：\n8G\n硬盘：\n240G SSD\n带宽：\n10M 独享\n防护\n20G 防护\n价格：\n￥200.00/月\n"));
        assertTrue(shown(pager).contains("E5-2620 双路十二核\n内存：\n16G\n硬盘：\n240G SSD\n带宽：\n10M 独享\n防护\n20G 防护\n价格：\n￥450.00/月\n"));
        assertEquals("基础级", text(rent, R.id.tv_jibie));

        // Selects the second plan by index. The level label must change with it before the custom
        // screen is opened.
        pager.setCurrentItem(1, false);
        assertEquals("中等级", text(rent, R.id.tv_jibie));
        rent.findViewById(R.id.tv_zidingyi).performClick();
        AllServerRoomActivity room = next(rent, AllServerRoomActivity.class);
        // The second plan's CPU, RAM and other parts come preselected, and the promotion title
        // appears because this CPU carries the spring discount.
        price(room, "￥360");
        assertEquals("香港机房|E5-2620 双路十二核|16G|240G SSD|10M 独享|20G 防护|春季特惠 8折",
                texts(room, R.id.tv_title, R.id.tv_cpu, R.id.tv_ram, R.id.tv_systemDisk, R.id.tv_width, R.id.tv_protect, R.id.tv_sales_title));
    }

    @Test
    public void customConfigurationQuotesEachChangeAndPlacesTheOrder() {
        MainActivity main = launchMain();
        main.findViewById(R.id.relative_kts).performClick();
        AllServerRoomActivity a = next(main, AllServerRoomActivity.class);
        // The default quote is 200 for one month of the cheapest parts and one unit. The original
        // price stays hidden because no discount applies.
        price(a, "￥200");
        assertEquals("华南机房|E3-1230v2 四核|8G|240G SSD|10M 独享|20G 防护|1个月|1",
                texts(a, R.id.tv_title, R.id.tv_cpu, R.id.tv_ram, R.id.tv_systemDisk, R.id.tv_width, R.id.tv_protect, R.id.tv_buyTime, R.id.tv_count_canAdd));
        assertFalse(a.findViewById(R.id.tv_originalPrice).isShown());

        // The second CPU raises the base to 450, resets RAM to 16G and raises the data-disk
        // allowance in tv_count_canAdd from 1 to 3.
        pick(a, R.id.relative_cpu, R.id.listView_cpu, 1);
        price(a, "￥450");
        assertEquals("16G|3", texts(a, R.id.tv_ram, R.id.tv_count_canAdd));
        pick(a, R.id.relative_ram, R.id.listView_ram, 1);
        price(a, "￥520");
        pick(a, R.id.relative_systemDisk, R.id.listView_systemDisk, 1);
        price(a, "￥560");
        // Adding a data-disk row leaves the total at 560, so a row costs nothing until a size is
        // chosen in it.
        a.findViewById(R.id.relative_dataDisk).performClick();
        a.findViewById(R.id.linear_add).performClick();
        price(a, "￥560");
        // The added row is the first child of linear_addDataDisk and has its own size list. Entry
        // 3 adds 80: 560 → 640.
        ListView disk = ((ViewGroup) a.findViewById(R.id.linear_addDataDisk)).getChildAt(0).findViewById(R.id.listView_dataDisk);
        disk.performItemClick(null, 3, 3);
        price(a, "￥640");
        assertEquals("2T SATA\n", shown(a.findViewById(R.id.linear_dataDisk)));
        // Each later pick adds its own step: IP +60, bandwidth +150 and protection +300, for a
        // monthly 1150.
        pick(a, R.id.relative_ip, R.id.listView_ip, 2);
        price(a, "￥700");
        pick(a, R.id.relative_width, R.id.listView_width, 1);
        price(a, "￥850");
        pick(a, R.id.relative_protect, R.id.listView_protect, 1);
        price(a, "￥1150");
        // Entry 9 is one year at that period's 8折 rate. 1150 × 12 = 13800 is shown as the original
        // price, 13800 × 0.8 = 11040 is the total, and the end date is twelve months from today.
        pick(a, R.id.relative_buyTime, R.id.listView_buyTime, 9);
        price(a, "￥11040");
        assertEquals("1年(8折)|(原价 ￥13800)|" + LocalDate.now().plusMonths(12), texts(a, R.id.tv_buyTime, R.id.tv_originalPrice, R.id.tv_endTime));
        a.findViewById(R.id.relative_buyCount).performClick();
        // A second unit doubles the yearly total: 11040 × 2 = 22080.
        a.findViewById(R.id.img_add_count).performClick();
        price(a, "￥22080");
        a.findViewById(R.id.relative_systemOperate).performClick();
        // The top list chooses the OS family, here Linux at index 2. The bottom text then shows a
        // concrete version.
        pick(a, R.id.relative_top_show_operate, R.id.listView_systemOperate_top, 2);
        assertEquals("Linux|CentOS 7.6", texts(a, R.id.tv_systemOperate_top, R.id.tv_systemOperate_bottom));

        // Submitting while logged out starts login instead of creating an order, and the intent
        // names this screen in beforePage.
        a.findViewById(R.id.linear_submitOrder).performClick();
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("Zidingyi", login.getStringExtra("beforePage"));

        // After logging in, the same tap opens the confirmation screen. Once its total arrives,
        // every field there must match a choice made above.
        loggedIn(ME, PW);
        a.findViewById(R.id.linear_submitOrder).performClick();
        MakeSureOrderActivity m = opened(a, MakeSureOrderActivity.class);
        waitFor(() -> text(m, R.id.tv_totalPrice).equals("22080"));
        assertEquals("E5-2620 双路十二核|32G|1T SATA|CentOS 7.6|3|20M 独享|50G 防护|1年|2",
                texts(m, R.id.tv_order_cpu, R.id.tv_order_ram, R.id.tv_order_systemDisk, R.id.tv_order_systemOperate, R.id.tv_order_IP,
                        R.id.tv_order_width, R.id.tv_order_protect, R.id.tv_order_buyTime, R.id.tv_order_buyCount));
        // The data disk is missing from the summary fields and shows only after the check-order
        // section is expanded.
        m.findViewById(R.id.relative_checkOrder).performClick();
        assertEquals("2T SATA\n", shown(m.findViewById(R.id.linear_dataDisk)));
    }

    @Test
    public void promotionAndMonthRatesAndOrderRules() throws Exception {
        MainActivity main = launchMain();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        // The home list is filled from the network, so three entries must exist before the first
        // is tapped.
        waitFor(() -> main.findViewById(R.id.list_view) != null && ((ListView) main.findViewById(R.id.list_view)).getAdapter().getCount() == 3);
        ((ListView) main.findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        AllServerRoomActivity a = next(main, AllServerRoomActivity.class);
        // the promotion's rate, not the month's, and its title
        price(a, "￥360");
        assertEquals("E5-2620 双路十二核|16G|春季特惠 8折|(原价 ￥450)", texts(a, R.id.tv_cpu, R.id.tv_ram, R.id.tv_sales_title, R.id.tv_originalPrice));
        // Six months under the promotion: 450 × 6 = 2700, and 2700 × 0.8 = 2160. The promotion's
        // title replaces the period's rate in the label.
        pick(a, R.id.relative_buyTime, R.id.listView_buyTime, 5);
        price(a, "￥2160");
        assertEquals("6个月(春季特惠 8折)", text(a, R.id.tv_buyTime));
        // another CPU: no promotion, the month's rate (9折); its disk limit, its RAMs
        pick(a, R.id.relative_cpu, R.id.listView_cpu, 0);
        // The first CPU has no promotion, so the six-month 9折 applies: 200 × 6 = 1200 is shown as
        // the original price, and 1200 × 0.9 = 1080.
        price(a, "￥1080");
        assertFalse(a.findViewById(R.id.tv_sales_title).isShown());
        assertEquals("8G|(原价 ￥1200)", texts(a, R.id.tv_ram, R.id.tv_originalPrice));
        a.findViewById(R.id.relative_dataDisk).performClick();
        a.findViewById(R.id.linear_add).performClick();
        price(a, "￥1080");
        // A second add is ignored because this CPU allows one data disk, and the counter already
        // reads 0 after the first.
        a.findViewById(R.id.linear_add).performClick();
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.linear_addDataDisk)).getChildCount());
        assertEquals("0", text(a, R.id.tv_count_canAdd));
        // Switching CPU clears the added disks, restores this CPU's allowance of 3, and brings
        // back the promoted total of 2160.
        pick(a, R.id.relative_cpu, R.id.listView_cpu, 1);
        price(a, "￥2160");
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.linear_addDataDisk)).getChildCount());
        assertEquals("3", text(a, R.id.tv_count_canAdd));
        // no operating system: no order
        loggedIn(ME, PW);
        // Without an OS, submitting only shows a toast. The account's empty order list proves that
        // no order was created.
        a.findViewById(R.id.linear_submitOrder).performClick();
        assertEquals("请选择操作系统!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, json("dingDanXinXi", "").getJSONArray("data").length());
    }

    /**
     * With 500 in the balance the 200 order is paid in full. The balance drops to 300, one server
     * is counted, and the detail shows the order opened and paid from the balance.
     */
    @Test
    public void confirmAndPayFromTheBalanceOpensTheServer() throws Exception {
        int uid = loggedIn(ME, PW);
        backend.topUp(ME, 500);
        String n = order(uid);
        MakeSureOrderActivity m = confirm(n);
        // tv_balance_top shows the full 500 just topped up, while the total shows the order's 200.
        assertEquals("E3-1230v2 四核|8G|240G SSD|CentOS 7.6|1|10M 独享|20G 防护|1个月|1|￥500|200",
                texts(m, R.id.tv_order_cpu, R.id.tv_order_ram, R.id.tv_order_systemDisk, R.id.tv_order_systemOperate, R.id.tv_order_IP,
                        R.id.tv_order_width, R.id.tv_order_protect, R.id.tv_order_buyTime, R.id.tv_order_buyCount, R.id.tv_balance_top, R.id.tv_totalPrice));
        // Balance must be chosen before submitting. opened() is needed because the payment answer
        // arrives asynchronously.
        m.findViewById(R.id.relative_balance).performClick();
        m.findViewById(R.id.linear_submitOrder).performClick();
        PaySuccessActivity ok = opened(m, PaySuccessActivity.class);
        assertEquals(300, backend.balance(ME), 0);
        assertEquals("1", json("fuWuQiShuLiang", "").getString("_all_servers"));
        ok.findViewById(R.id.tv_toCheckOrder).performClick();
        detailShows(next(ok, OrderDetailActivity.class), "已开通", "余额");
    }

    @Test
    public void payRules() throws Exception {
        int uid = loggedIn(ME, PW);
        backend.topUp(ME, 150);
        String n = order(uid);
        MakeSureOrderActivity m = confirm(n);
        // Submitting before any payment method is chosen is refused with a toast.
        m.findViewById(R.id.linear_submitOrder).performClick();
        assertEquals("请选择付款方式!", ShadowToast.getTextOfLatestToast());
        // the balance covers part of the order: only the gateways offer to use it
        m.findViewById(R.id.relative_aliPay).performClick();
        // With 150 against 200, Alipay shows the agreement row that would spend the 150 and leave
        // 50 for the gateway. Choosing balance hides the row again.
        assertTrue(m.findViewById(R.id.relative_agreement).isShown());
        m.findViewById(R.id.relative_balance).performClick();
        assertFalse(m.findViewById(R.id.relative_agreement).isShown());
        m.findViewById(R.id.linear_submitOrder).performClick();
        // Balance alone is refused on the screen, and the order's pay status stays at -1.
        assertEquals("余额不足，请选择其他付款方式!", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, payStatus(n));
        // enough when shown, spent meanwhile: the backend refuses and the failure screen opens
        backend.topUp(ME, 100);
        MakeSureOrderActivity m2 = confirm(n);
        backend.topUp(ME, -200);
        m2.findViewById(R.id.relative_balance).performClick();
        m2.findViewById(R.id.linear_submitOrder).performClick();
        PayFailedActivity failed = opened(m2, PayFailedActivity.class);
        // After the backend refuses, the status has not moved and the detail still shows the order
        // as awaiting payment.
        assertEquals(-1, payStatus(n));
        failed.findViewById(R.id.tv_toCheckOrder).performClick();
        detailShows(next(failed, OrderDetailActivity.class), "待付款", "未付款");
    }

    /**
     * Gateway payments start but are never confirmed here, so every order ends at status 0 and no
     * result screen opens.
     */
    @Test
    public void gatewayPaymentsStayUnpaid() throws Exception {
        int uid = loggedIn(ME, PW);
        String ali = order(uid), wx = order(uid);
        MakeSureOrderActivity m = confirm(ali);
        m.findViewById(R.id.relative_aliPay).performClick();
        // With an empty balance there is nothing to combine, so choosing Alipay shows no agreement
        // row.
        assertFalse(m.findViewById(R.id.relative_agreement).isShown());
        m.findViewById(R.id.linear_submitOrder).performClick();
        // Waiting for this toast means the gateway call has returned before the test checks that
        // nothing was started.
        waitFor(() -> "{}".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(m).getNextStartedActivity());
        assertEquals(0, payStatus(ali));

        // Clearing the shared trade number first means the later wait proves that this payment set
        // a fresh one.
        MyApp.setOut_Trade_num(null);
        MakeSureOrderActivity w = confirm(wx);
        w.findViewById(R.id.relative_weChat).performClick();
        w.findViewById(R.id.linear_submitOrder).performClick();
        // The WeChat client is reported missing, yet a trade number is still obtained before the
        // flow stops.
        assertEquals("请先安装微信客户端!", ShadowToast.getTextOfLatestToast());
        waitFor(() -> MyApp.getOut_Trade_num() != null);
        assertNull(shadowOf(w).getNextStartedActivity());
        assertEquals(0, payStatus(wx));

        // mixed: the balance part is held, the rest waits at the gateway
        backend.topUp(ME, 50);
        // With 50 against 200 and the agreement ticked, the 50 leaves the balance while the status
        // stays 0. The detail then offers to continue paying.
        String mix = order(uid);
        MakeSureOrderActivity x = confirm(mix);
        x.findViewById(R.id.relative_aliPay).performClick();
        ((CheckBox) x.findViewById(R.id.checkbox_agreement)).setChecked(true);
        x.findViewById(R.id.linear_submitOrder).performClick();
        waitFor(() -> backend.balance(ME) == 0);
        assertEquals(0, payStatus(mix));
        assertEquals(1, json("dingDanXiangQing", "&id=" + mix).getJSONObject("data").getInt("is_show_continue_pay"));
    }

    @Test
    public void paymentResultScreensPollAndLeadToTheOrder() throws Exception {
        int uid = loggedIn(ME, PW);
        String ali = order(uid), wx = order(uid);
        // the gateway's answer names the merchant's reference as out_trade_no
        PayTask.setNextResult("resultStatus={9000};memo={};result={out_trade_no=\"" + ali + "\"&success=\"true\"}");
        MakeSureOrderActivity m = confirm(ali);
        m.findViewById(R.id.relative_aliPay).performClick();
        m.findViewById(R.id.linear_submitOrder).performClick();
        OrderPaySuccessActivity s = opened(m, OrderPaySuccessActivity.class);
        // The result screen polls the backend. It shows the failure text and hides the check-order
        // link until payGateway marks the order paid, then switches to success.
        waitFor(() -> text(s, R.id.tv_backToIndex).equals("付款失败!"));
        assertFalse(s.findViewById(R.id.tv_toCheckOrder).isShown());
        backend.payGateway(ali);
        waitFor(() -> text(s, R.id.tv_backToIndex).equals("恭喜您支付成功!"));
        s.findViewById(R.id.tv_toCheckOrder).performClick();
        detailShows(next(s, OrderDetailActivity.class), "已开通", "支付宝");

        MyApp.setOut_Trade_num(null);
        MakeSureOrderActivity w = confirm(wx);
        w.findViewById(R.id.relative_weChat).performClick();
        w.findViewById(R.id.linear_submitOrder).performClick();
        waitFor(() -> MyApp.getOut_Trade_num() != null);
        String trade = MyApp.getOut_Trade_num();
        // The entry screen receives the callback intent from fromWeChat and forwards the trade
        // number saved earlier to the WeChat result screen, which polls the same way.
        WXPayEntryActivity entry = start(WXPayEntryActivity.class, fromWeChat());
        OrderPayWXSuccessActivity ws = next(entry, OrderPayWXSuccessActivity.class);
        assertEquals(trade, ws.getIntent().getStringExtra("out_trade_no"));
        waitFor(() -> text(ws, R.id.tv_backToIndex).equals("付款失败!"));
        assertTrue(backend.payGateway(trade));
        waitFor(() -> text(ws, R.id.tv_backToIndex).equals("恭喜您支付成功!"));
        ws.findViewById(R.id.tv_toCheckOrder).performClick();
        detailShows(next(ws, OrderDetailActivity.class), "已开通", "微信");
    }

    @Test
    public void orderListPagesAndOpensAnOrder() throws Exception {
        int uid = loggedIn(ME, PW);
        String first = order(uid);
        // There are 22 orders and pages of 10, so the counts go 10, 20, 22. The list is newest
        // first, which puts the first order at row 21.
        for (int i = 0; i < 21; i++) order(uid);
        MainActivity main = launchMain();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        waitFor(() -> main.findViewById(R.id.relative_orderlist) != null);
        main.findViewById(R.id.relative_orderlist).performClick();
        OrderListActivity l = next(main, OrderListActivity.class);
        ListView lv = l.findViewById(R.id.list_view);
        waitFor(() -> lv.getAdapter().getCount() == 10);
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("华南机房|E3-1230v2 四核|8G|240G SSD|待付款|￥200.0",
                texts(row, R.id.tv_serverroom, R.id.tv_cpu, R.id.tv_ram, R.id.tv_system_disk, R.id.tv_status, R.id.tv_price));
        // a page that fails is asked for again on the next scroll
        backend.down(true, "dingDanXinXi");
        // While the endpoint is down, the scroll's request fails and the loading footer hides
        // without adding rows.
        scrollToEnd(lv);
        waitFor(() -> !l.findViewById(R.id.tv_loading).isShown());
        backend.down(false, "dingDanXinXi");
        // scrolling again while a page loads asks for no other page
        backend.slowNext("dingDanXinXi", 500);
        // Two scrolls during a 500 ms delay must yield exactly one more page, 20 rows, with no
        // page skipped or repeated.
        scrollToEnd(lv);
        scrollToEnd(lv);
        waitFor(() -> lv.getAdapter().getCount() == 20 && !l.findViewById(R.id.tv_loading).isShown());
        scrollToEnd(lv);
        waitFor(() -> lv.getAdapter().getCount() == 22 && !l.findViewById(R.id.tv_loading).isShown());
        // Row 21's detail link opens the oldest order, which must be the one created first.
        lv.getAdapter().getView(21, null, lv).findViewById(R.id.tv_detail).performClick();
        OrderDetailActivity d = next(l, OrderDetailActivity.class);
        detailShows(d, "待付款", "未付款");
        assertEquals(first, text(d, R.id.tv_order_number));

        ((TextView) l.findViewById(R.id.et_input)).setText(first);
        // Searching by order number narrows the list to that single order.
        l.findViewById(R.id.tv_search).performClick();
        waitFor(() -> lv.getAdapter().getCount() == 1);
    }

    @Test
    public void tapsBeforeTheDataHasLoadedDoNothing() throws Exception {
        String n = order(loggedIn(ME, PW));
        // With these endpoints down, no screen receives its data, so taps on payment options and
        // submit must start nothing.
        backend.down(true, "dingDanQueRen", "dingDanXiangQing", "rent");
        MakeSureOrderActivity m = start(MakeSureOrderActivity.class, new Intent(app(), MakeSureOrderActivity.class).putExtra("order_number", n));
        for (int id : new int[]{R.id.relative_balance, R.id.relative_aliPay, R.id.relative_weChat, R.id.linear_submitOrder}) m.findViewById(id).performClick();
        assertNull(shadowOf(m).getNextStartedActivity());
        OrderDetailActivity d = start(OrderDetailActivity.class, new Intent(app(), OrderDetailActivity.class).putExtra("order_number", n));
        // The more menu depends on the order's loaded state, so without it no popup window
        // appears.
        d.findViewById(R.id.relative_more).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        // the operating systems have loaded, the room has not
        AllServerRoomActivity a = start(AllServerRoomActivity.class);
        // More than two entries show that the OS list arrived. With the room endpoint down, the
        // version list stays empty after a family is picked.
        waitFor(() -> ((ListView) a.findViewById(R.id.listView_systemOperate_top)).getCount() > 2);
        a.findViewById(R.id.relative_systemOperate).performClick();
        pick(a, R.id.relative_top_show_operate, R.id.listView_systemOperate_top, 2);
        assertEquals(0, ((ListView) a.findViewById(R.id.listView_systemOperate_bottom)).getCount());
    }

    @Test
    public void orderDetailCancelsPaymentPaysAgainAndCancels() throws Exception {
        int uid = loggedIn(ME, PW);
        backend.topUp(ME, 50);
        String n = order(uid), other = order(uid);
        get(Constant.httpUrlAdmin + "orderPay?userName=" + ME + "&password=" + PW + "&order_number=" + n + "&pay_type=2&mix_pay=1");
        assertEquals(0, backend.balance(ME), 0);
        OrderDetailActivity d = detail(n);
        // A held balance adds cancel-payment to the menu. Confirming its dialog returns the 50 to
        // the balance.
        assertEquals("返回 取消付款 取消订单", menu(d, "取消付款"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitFor(() -> "已取消付款，余额部分已退回!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50, backend.balance(ME), 0);

        // Topped up to 200, the order offers plain pay. Paying by balance empties the balance, and
        // afterwards only back is left in the menu.
        backend.topUp(ME, 150);
        OrderDetailActivity again = detail(n);
        assertEquals("返回 付款 取消订单", menu(again, "付款"));
        MakeSureOrderActivity m = next(again, MakeSureOrderActivity.class);
        waitFor(() -> text(m, R.id.tv_orderNumber).equals(n));
        m.findViewById(R.id.relative_balance).performClick();
        m.findViewById(R.id.linear_submitOrder).performClick();
        opened(m, PaySuccessActivity.class);
        assertEquals(0, backend.balance(ME), 0);
        assertEquals("返回", menu(detail(n), ""));

        // Cancelling the other order closes its detail screen, and reopening it shows the order
        // cancelled and unpaid.
        OrderDetailActivity c = detail(other);
        menu(c, "取消订单");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitFor(c::isFinishing);
        assertEquals("取消成功!", ShadowToast.getTextOfLatestToast());
        detailShows(detail(other), "已取消", "未付款");
    }

    // ---- helpers

    /** Opens a row's list and picks its i-th entry. */
    private static void pick(Activity a, int row, int list, int i) {
        // Tapping the row first opens its list. The item click then passes i as both position and
        // id, with no view.
        a.findViewById(row).performClick();
        ((ListView) a.findViewById(list)).performItemClick(null, i, i);
    }

    /**
     * Polls because each change is quoted asynchronously. The expected text includes the currency
     * sign.
     */
    private static void price(Activity a, String total) {
        waitFor(() -> text(a, R.id.tv_totalPrice).equals(total));
    }

    /**
     * Takes an activity or a view such as an adapter row and joins each TextView's text with a
     * bar. An id that is not a TextView throws ClassCastException, and a missing one throws
     * NullPointerException.
     */
    private static String texts(Object v, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) b.append(b.length() > 0 ? "|" : "").append(((TextView) (v instanceof Activity ? ((Activity) v).findViewById(id) : ((View) v).findViewById(id))).getText());
        return b.toString();
    }

    /** The activity `from` starts, once started (after a network answer or a payment SDK's answer). */
    private static <T extends Activity> T opened(Activity from, Class<T> type) {
        // peek leaves the intent in place so next() can still take it. Intents without a component
        // are waited past.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null && shadowOf(from).peekNextStartedActivity().getComponent() != null);
        return next(from, type);
    }

    private static MakeSureOrderActivity confirm(String n) {
        // Once the order number shows, the confirmation data has arrived, so later taps act on
        // loaded state.
        MakeSureOrderActivity m = start(MakeSureOrderActivity.class, new Intent(app(), MakeSureOrderActivity.class).putExtra("order_number", n));
        waitFor(() -> text(m, R.id.tv_orderNumber).equals(n));
        return m;
    }

    private static OrderDetailActivity detail(String n) {
        OrderDetailActivity d = start(OrderDetailActivity.class, new Intent(app(), OrderDetailActivity.class).putExtra("order_number", n));
        // Waits on the number the same way, so menu and status checks see a loaded order.
        waitFor(() -> text(d, R.id.tv_order_number).equals(n));
        return d;
    }

    /**
     * Every order from order() has the same parts and price, so callers vary only the status and
     * the payment method.
     */
    private static void detailShows(OrderDetailActivity d, String status, String via) {
        waitFor(() -> text(d, R.id.tv_status).equals(status));
        assertEquals("华南机房|E3-1230v2 四核|CentOS 7.6|1个月|" + via + "|￥200.0",
                texts(d, R.id.tv_server_room, R.id.tv_cpu, R.id.tv_operateSystem, R.id.tv_buyTime, R.id.tv_payType, R.id.tv_pricePeizhi));
    }

    /** Taps the entry of the order's "more" menu with this label; returns the labels offered. */
    private static String menu(OrderDetailActivity d, String label) {
        d.findViewById(R.id.relative_more).performClick();
        // The menu is the application's latest popup window, whose list holds one row per offered
        // action.
        ListView lv = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            TextView t = lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_operate);
            all.append(all.length() > 0 ? " " : "").append(t.getText());
            // The matching row is clicked while the labels are still being collected. An empty or
            // absent label clicks nothing, and the call just reports the labels.
            if (t.getText().toString().equals(label)) t.performClick();
        }
        return all.toString();
    }

    /** The intent WeChat sends back to the app after a payment. */
    private static Intent fromWeChat() {
        Bundle b = new Bundle();
        // An empty PayResp fills the bundle, and the extras added next name the WeChat package as
        // the sender.
        new PayResp().toBundle(b);
        String c = "weixin://sendresp", p = "com.tencent.mm";
        int v = 638058496;
        return new Intent(app(), WXPayEntryActivity.class).putExtras(b).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", c).putExtra("_mmessage_sdkVersion", v).putExtra("_mmessage_appPackage", p)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(c, v, p));
    }

    private static String get(String url) throws Exception {
        // Reads the whole body and decodes it as UTF-8. The stream closes even when reading fails,
        // and any failure surfaces as an exception.
        try (InputStream in = new URL(url).openStream()) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    }

    /** An account call as the logged-in user. */
    private static JSONObject json(String endpoint, String query) throws Exception {
        // query is appended right after the password, so it must start with & or be empty.
        return new JSONObject(get(Constant.httpUrlAdmin + endpoint + "?userName=" + ME + "&password=" + PW + query));
    }

    private static int payStatus(String n) throws Exception {
        // Reads the status field of the pay-status answer. A reply without that field throws
        // JSONException.
        return json("getPayStatus", "&order_number=" + n).getInt("status");
    }

    /** Places the cheapest one-month order in room 16 (200) as the configuration screen would; its number. */
    private static String order(int uid) throws Exception {
        // Uses httpUrl rather than httpUrlAdmin and passes uid instead of credentials. The
        // returned order_number is what confirm and detail wait for.
        return new JSONObject(get(Constant.httpUrl + "createOrder?uid=" + uid + "&serverroom_id=16&cpu=1&ram=1&disk_system=1&bandwidth=5"
                + "&protect=9&ip_amount=1&amount=1&month_count=1&opsystem=3&price=200")).getString("order_number");
    }
}
