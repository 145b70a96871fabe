/*
 * Exercises the console tab, the server list and the two server detail screens against the
 * backend. Each test buys servers over HTTP with buy, paying from the balance, so server numbers
 * count up from s10001. Screens are started with loaded, which waits for their first two list
 * loads. Menu actions go through pick and confirm, and popups are read through Robolectric's
 * latest popup window. Results are checked both on screen and in the backend's own record of the
 * server, through detail and field.
 */
package com.zy.zhiyuanandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.zy.zhiyuanandroid.console_activity.ServerDetailActivity;
import com.zy.zhiyuanandroid.console_activity.ServerDetailSpecialActivity;
import com.zy.zhiyuanandroid.console_activity.ServerListActivity;
import com.zy.zhiyuanandroid.mine_activity.CloseAndOpenActivity;
import com.zy.zhiyuanandroid.mine_activity.CreateWorkorderActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/** Issue 12: the console, the server list and both server detail screens against the backend stand-in. */
public class ConsoleTest extends AppHarness {
    /**
     * call puts these credentials on every direct request.
     */
    private static final String MOB = "13900000012", PW = "pass123";
    /**
     * This is set by login before each test and sent by call with every request.
     */
    private int uid;

    @Before
    public void login() {
        uid = loggedIn(MOB, PW);
    }

    // ---- jobs

    @Test
    public void consoleCountsOpenTheServerListByTypeWithPaging() throws Exception {
        // Twelve servers in all: eleven, then one. s10002 is asked to close and staff finish it,
        // while s10003 is only asked. That gives one closed server and one waiting to close.
        buy(11, "5", "1", "1", "1", "5", "9", 1, "");
        buy(1, "14", "2", "2", "1", "5", "0", 1, "");
        admin("serverRequestClose", "server_id", "s10002");
        backend.staffDone("s10002");
        admin("serverRequestClose", "server_id", "s10003");
        MainActivity main = launchMain();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        // The console's count views exist only after the tab loads, so the wait covers both their
        // presence and the total.
        waitFor(() -> main.findViewById(R.id.tv_all_servers) != null && text(main, R.id.tv_all_servers).equals("全部服务器 (12)"));
        assertEquals("即将到期 (0)|已到期 (0)|待变更 (0)|已关闭 (1)|待关闭 (1)|待开通 (0)", String.join("|", text(main, R.id.tv_servers_will_expired),
                text(main, R.id.tv_servers_expired), text(main, R.id.tv_servers_waiting_update), text(main, R.id.tv_servers_closed),
                text(main, R.id.tv_servers_waiting_close), text(main, R.id.tv_servers_waiting_open)));

        main.findViewById(R.id.tv_servers_waiting_close).performClick();
        // Each count opens ServerListActivity limited to those servers.
        ListView waiting = list(loaded(main, ServerListActivity.class, R.id.list_view));
        assertEquals(1, waiting.getCount());
        assertTrue(rows(waiting), rows(waiting).startsWith("s10003\n处理中\n") && rows(waiting).endsWith("详情\n提交工单\n"));

        main.findViewById(R.id.tv_servers_closed).performClick();
        ListView closed = list(loaded(main, ServerListActivity.class, R.id.list_view));
        assertTrue(rows(closed), closed.getCount() == 1 && rows(closed).startsWith("s10002\n已关闭\n"));

        main.findViewById(R.id.tv_all_servers).performClick();
        ServerListActivity servers = loaded(main, ServerListActivity.class, R.id.list_view);
        ListView all = list(servers);
        // The first page holds 10 of the 12 servers.
        assertEquals(10, all.getCount());
        // a page that fails is asked for again on the next scroll
        backend.down(true, "fuWuQiXinXi");
        scrollToEnd(all);
        // The loading row hiding marks that the failed request was handled.
        waitFor(() -> !servers.findViewById(R.id.tv_loading).isShown());
        backend.down(false, "fuWuQiXinXi");
        scrollToEnd(all);
        // Trace: 10 rows plus the 2 on the retried page make 12.
        waitFor(() -> all.getCount() == 12);
        assertTrue(rows(all).contains("s10012\n运行中\n别名\n机房：\nCN2 专线\n"));
    }

    @Test
    public void serverRowRenamesRenewsRaisesWorkOrderAndOpensTheRightDetail() throws Exception {
        // Two servers, s10001 and s10002, are bought, and the 3000 top-up pays for the renewal
        // below.
        buy(1, "5", "1", "1", "1", "5", "9", 1, "");
        buy(1, "14", "2", "2", "1", "5", "0", 1, "");
        backend.topUp(MOB, 3000);
        ServerListActivity a = loaded(ServerListActivity.class, listIntent(0), R.id.list_view);
        EditText alias = row(a, 0).findViewById(R.id.ed_alias);
        alias.setText(" web-1 ");
        // The padding spaces are trimmed before saving, as field shows.
        enter(alias);
        waitFor(() -> "操作成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("web-1", field("s10001", "server_nickname"));
        alias.setText("web-2");
        // A touch on the screen also saves an edited alias, without pressing Enter.
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitFor(() -> field("s10001", "server_nickname").equals("web-2") && rows(list(a)).contains("web-2"));

        row(a, 0).findViewById(R.id.tv_renew).performClick();
        View pop = popup();
        // The renew window first shows the one-month price, ￥200.
        waitFor(() -> text(pop, R.id.tv_total_price).equals("￥200"));
        ListView months = pop.findViewById(R.id.listView);
        assertEquals("1年(8折)", months.getAdapter().getItem(11));
        // Position 11 is 1年(8折): 12 × 200 = 2400 and 2400 × 0.8 = 1920, with 2400 shown as the
        // original price.
        months.performItemClick(null, 11, 11);
        waitFor(() -> text(pop, R.id.tv_total_price).equals("￥1920"));
        assertEquals("原价￥2400", text(pop, R.id.tv_originalPrice));
        // The server was bought for one month, so the new end date is that month plus twelve more.
        String end = LocalDate.now().plusMonths(1).plusMonths(12).toString();
        assertEquals(end, text(pop, R.id.tv_end_time));
        pop.findViewById(R.id.relative_balance).performClick();
        pop.findViewById(R.id.tv_renewOk).performClick();
        waitFor(() -> rows(list(a)).contains(end));
        // Trace: 3000 − 1920 leaves 1080 after paying from the balance.
        assertEquals(1080, backend.balance(MOB), 0.001);

        row(a, 0).findViewById(R.id.tv_create_workorder).performClick();
        CreateWorkorderActivity w = next(a, CreateWorkorderActivity.class);
        waitFor(() -> shown(w.getWindow().getDecorView()).contains("s10001"));

        row(a, 0).findViewById(R.id.tv_detail).performClick();
        // The detail screen is started after the click returns, so the queued intent is polled
        // for.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("s10001", next(a, ServerDetailActivity.class).getIntent().getStringExtra("id"));
        ((EditText) a.findViewById(R.id.et_input)).setText("s10002");
        a.findViewById(R.id.tv_search).performClick();
        waitFor(() -> list(a).getCount() == 1 && rows(list(a)).startsWith("s10002"));
        row(a, 0).findViewById(R.id.tv_detail).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // Searching narrows the list to s10002, whose detail opens ServerDetailSpecialActivity
        // instead.
        next(a, ServerDetailSpecialActivity.class);
    }

    @Test
    public void detailScreensShowTheServerAndSaveAliasAndNote() throws Exception {
        // s10001 gets two IPs and one data disk, and s10002 and s10003 are then bought in one
        // order. A work order and a blocked second IP are added to s10001 through the backend.
        buy(1, "5", "1", "1", "1", "6", "10", 2, "2|");
        buy(2, "14", "2", "2", "1", "5", "0", 1, "");
        admin("saveServer", "server_number", "s10001", "issue_name", "无法远程");
        backend.closeIp("s10001", "203.0.113.2", true);
        // The backend's record of s10001 supplies the generated values, such as the first password
        // and the start time.
        JSONObject d = detail("s10001");

        ServerDetailActivity a = detailScreen(ServerDetailActivity.class, "s10001");
        assertEquals("运行中|香港机房|E3-1230v2 四核|8G|240G SSD|20M 独享|50G 防护|CentOS 7.6|开|root|" + d.getString("first_passWord_val"),
                String.join("|", text(a, R.id.tv_status), text(a, R.id.tv_serverRoom), text(a, R.id.tv_cpu), text(a, R.id.tv_ram),
                        text(a, R.id.tv_systemDisk), text(a, R.id.tv_width), text(a, R.id.tv_protect), text(a, R.id.tv_opSystem),
                        text(a, R.id.tv_dianyuanStatus), text(a, R.id.tv_userName), text(a, R.id.tv_firstPassWord)));
        assertEquals("1T SATA\n", rows(a.findViewById(R.id.listView_data_disk)));
        // Each IP is listed with its state: the first normal, the second blocked by closeIp above.
        assertEquals("203.0.113.1\n正常\n203.0.113.2\n已屏蔽\n", rows(a.findViewById(R.id.listView_ips)));
        assertEquals(d.getJSONObject("_server").getString("start_time") + "|" + LocalDate.now().plusMonths(1),
                text(a, R.id.tv_open_time) + "|" + text(a, R.id.tv_endTime));
        assertEquals("￥720", text(a, R.id.tv_peizhiPrice));
        // No configuration change is pending, so that section stays gone.
        assertEquals(View.GONE, a.findViewById(R.id.relative_waitChange).getVisibility());
        assertTrue(rows(a.findViewById(R.id.workorder_msg_listView)).contains("无法远程"));
        EditText alias = a.findViewById(R.id.et_alias), note = a.findViewById(R.id.et_desc);
        alias.setText("db ");
        enter(alias);
        // Once the alias is saved, the field shows the trimmed alias.
        waitFor(() -> "db".equals(alias.getText().toString()));
        note.setText("主库");
        enter(note);
        waitFor(() -> "操作成功!".equals(ShadowToast.getTextOfLatestToast()) && !field("s10001", "desc_user").isEmpty());
        assertEquals("db|主库", field("s10001", "server_nickname") + "|" + field("s10001", "desc_user"));

        ServerDetailSpecialActivity s = detailScreen(ServerDetailSpecialActivity.class, "s10002");
        assertEquals("s10002|运行中|CN2 专线|E5-2620 双路十二核 / 16G / 240G SSD / CentOS 7.6", String.join("|", text(s, R.id.tv_serverNum),
                text(s, R.id.tv_status), text(s, R.id.tv_serverRoom), text(s, R.id.tv_desc)));
        // s10003, bought in the same order, is listed as linked to s10002.
        assertEquals("s10003\n", rows(s.findViewById(R.id.listView_link_server)));
        assertEquals("203.0.113.3\n正常\n", rows(s.findViewById(R.id.listView_ips)));
        EditText note2 = s.findViewById(R.id.et_desc);
        note2.setText("专线备注");
        enter(note2);
        waitFor(() -> field("s10002", "desc_user").equals("专线备注"));
    }

    @Test
    public void powerOffOnAndRestartAfterConfirmation() throws Exception {
        // Power actions go through a confirmation, and cancelling changes nothing. Restart fails
        // while the power is off, and power-on fails while it is on.
        buy(1, "5", "1", "1", "1", "5", "9", 1, "");
        ServerDetailActivity a = detailScreen(ServerDetailActivity.class, "s10001");
        assertEquals("开", text(a, R.id.tv_dianyuanStatus));
        pick(a, "关机");
        assertEquals("确认关机吗?", confirm(false));
        assertEquals("on", detail("s10001").getString("_ipmi_power_status"));
        pick(a, "关机");
        confirm(true);
        waitFor(() -> text(a, R.id.tv_dianyuanStatus).equals("关"));
        assertEquals("off", detail("s10001").getString("_ipmi_power_status"));
        assertEquals("关机成功,请稍后查看!", ShadowToast.getTextOfLatestToast());
        pick(a, "重启");
        assertEquals("确认重启吗?", confirm(true));
        waitFor(() -> "重启失败!".equals(ShadowToast.getTextOfLatestToast()));
        pick(a, "开机");
        assertEquals("确认开机吗?", confirm(true));
        waitFor(() -> text(a, R.id.tv_dianyuanStatus).equals("开"));
        assertEquals("on", detail("s10001").getString("_ipmi_power_status"));
        pick(a, "重启");
        confirm(true);
        waitFor(() -> "重启成功,请稍后查看!".equals(ShadowToast.getTextOfLatestToast()));
        pick(a, "开机");
        confirm(true);
        waitFor(() -> "开机失败!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void trafficGraphForTodayAndAChosenRange() throws Exception {
        // Both detail screens show the traffic graph. It opens on today to today, and choosing
        // position 2 moves the start six days back, which is seven days counting today, and loads
        // a new image.
        buy(1, "5", "1", "1", "1", "5", "9", 1, "");
        buy(1, "14", "2", "2", "1", "5", "0", 1, "");
        String today = LocalDate.now().toString(), week = LocalDate.now().minusDays(6).toString();
        for (Class<? extends Activity> type : List.of(ServerDetailActivity.class, ServerDetailSpecialActivity.class)) {
            Activity a = detailScreen(type, type == ServerDetailActivity.class ? "s10001" : "s10002");
            a.findViewById(R.id.relative_line_top).performClick();
            assertEquals(View.VISIBLE, a.findViewById(R.id.linear_photo).getVisibility());
            assertEquals(today + "|" + today, text(a, R.id.tv_start_time) + "|" + text(a, R.id.tv_end_time));
            ImageView graph = a.findViewById(R.id.img_liuliangtu);
            waitFor(() -> graph.getDrawable() != null);
            Drawable first = graph.getDrawable();
            a.findViewById(R.id.tv_value).performClick();
            // The range list is a popup whose content view is the ListView itself.
            ListView ranges = (ListView) shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            assertEquals("一周", ranges.getAdapter().getItem(2));
            ranges.performItemClick(null, 2, 2);
            assertEquals("一周|" + week, text(a, R.id.tv_value) + "|" + text(a, R.id.tv_start_time));
            // The drawables are compared by identity, so the new range must replace the drawable,
            // not just redraw it.
            waitFor(() -> graph.getDrawable() != first);
            assertEquals(week + "|" + today, text(a, R.id.tv_start_time) + "|" + text(a, R.id.tv_end_time));
        }
    }

    @Test
    public void renewWithMonthRatesPaidFromTheBalance() throws Exception {
        buy(1, "5", "1", "1", "1", "5", "9", 1, "");
        backend.topUp(MOB, 1500);
        ServerDetailActivity a = detailScreen(ServerDetailActivity.class, "s10001");
        assertEquals("返回|开机|关机|重启|修改配置|续费|提交工单|申请下架", String.join("|", menu(a)));
        // Position 5 is 6个月(9折): 6 × 200 = 1200 and 1200 × 0.9 = 1080, so paying from 1500 leaves
        // 420.
        View pop = renew(a, 5);
        // Only 3, 6 and 12 months carry a rate.
        assertEquals("1个月|2个月|3个月(9.5折)|4个月|5个月|6个月(9折)|7个月|8个月|9个月|10个月|11个月|1年(8折)|2年|3年", months(pop));
        assertEquals("￥1080|原价￥1200|" + LocalDate.now().plusMonths(1).plusMonths(6), text(pop, R.id.tv_total_price) + "|" + text(pop, R.id.tv_originalPrice) + "|" + text(pop, R.id.tv_end_time));
        pop.findViewById(R.id.relative_balance).performClick();
        pop.findViewById(R.id.tv_renewOk).performClick();
        // The new end date is the bought month plus six.
        waitFor(() -> text(a, R.id.tv_endTime).equals(LocalDate.now().plusMonths(1).plusMonths(6).toString()));
        assertEquals("续费成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(420, backend.balance(MOB), 0.001);
    }

    @Test
    public void changeConfigurationIsQuotedPaidAndPending() throws Exception {
        // A server with one data disk, plus 2000 on the balance to pay for the change.
        buy(1, "5", "2", "2", "1", "5", "9", 1, "2|");
        backend.topUp(MOB, 2000);
        ServerDetailActivity a = detailScreen(ServerDetailActivity.class, "s10001");
        pick(a, "修改配置");
        View pop = popup();
        // The window is ready once the existing data disk is listed and the unchanged price reads
        // ￥0.
        waitFor(() -> ((ViewGroup) pop.findViewById(R.id.linear_add_dataDisk)).getChildCount() == 1 && text(pop, R.id.tv_price).equals("￥0"));
        assertEquals("16G|240G SSD|1|10M 独享|20G 防护|2", String.join("|", text(pop, R.id.tv_ram), text(pop, R.id.tv_systemDisk),
                text(pop, R.id.tv_ip), text(pop, R.id.tv_width), text(pop, R.id.tv_protect), text(pop, R.id.tv_dataDisk_count)));
        assertEquals("1T SATA\n", texts(pop.findViewById(R.id.linear_add_dataDisk)).replace("删除\n", ""));
        choose(pop, R.id.relative_ram, R.id.listView_ram, 2);
        choose(pop, R.id.relative_system_disk, R.id.listView_systemDisk, 2);
        choose(pop, R.id.relative_ip, R.id.listView_ip, 1);
        choose(pop, R.id.relative_width, R.id.listView_width, 1);
        choose(pop, R.id.relative_protect, R.id.listView_protect, 1);
        // Adds a data disk from the dialog's first entry.
        pop.findViewById(R.id.relative_add).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, 0, 0);
        settled();
        assertEquals("1", text(pop, R.id.tv_dataDisk_count));
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.now().plusMonths(1));
        // The quote is 750 per 30 days times the days left in the paid month, rounded to cents.
        // With 31 days that is 750 × 31 / 30 = 775.0, shown as ￥775 because the pattern drops
        // trailing zeros.
        String quote = "￥" + new DecimalFormat("###.####").format(Math.round(750.0 * days / 30 * 100) / 100.0);
        waitFor(() -> text(pop, R.id.tv_price).equals(quote));
        assertEquals("64G|480G SSD|2|20M 独享|50G 防护", String.join("|", text(pop, R.id.tv_ram), text(pop, R.id.tv_systemDisk),
                text(pop, R.id.tv_ip), text(pop, R.id.tv_width), text(pop, R.id.tv_protect)));
        pop.findViewById(R.id.relative_balance).performClick();
        pop.findViewById(R.id.tv_updateOk).performClick();
        waitFor(() -> text(a, R.id.tv_status).equals("配置变更中"));
        assertEquals("提交修改申请完成!", ShadowToast.getTextOfLatestToast());
        assertEquals("64G|480G SSD|2|20M 独享|50G 防护|" + quote + "|已付款(余额)", String.join("|", text(a, R.id.tv_ram_change),
                text(a, R.id.tv_systemDisk_change), text(a, R.id.tv_ipCount), text(a, R.id.tv_width_change), text(a, R.id.tv_protect_change),
                text(a, R.id.tv_priceChae), text(a, R.id.tv_status_change)));
        // The pending disks are the kept 1T SATA and the added 240G SSD.
        assertEquals("1T SATA\n240G SSD\n", rows(a.findViewById(R.id.listView_wait_change)));
        // Only the quote leaves the balance, for example 2000 − 775 = 1225.
        assertEquals(2000 - Double.parseDouble(quote.substring(1)), backend.balance(MOB), 0.001);
        assertEquals("1", admin("fuWuQiShuLiang").getString("_servers_waiting_update"));
        // Compared with the full menu, a pending change drops the change, renew and request-close
        // entries.
        assertEquals("返回|开机|关机|重启|提交工单", String.join("|", menu(a)));
    }

    @Test
    public void requestCloseThenCloseAndOpenRecords() throws Exception {
        // Asking to close needs the agreement box ticked. Until then a notice shows and the status
        // stays 3; after it, the status is 5 and the server counts as waiting to close.
        buy(1, "5", "1", "1", "1", "5", "9", 2, "");
        ServerDetailActivity a = detailScreen(ServerDetailActivity.class, "s10001");
        pick(a, "申请下架");
        View pop = popup();
        pop.findViewById(R.id.tv_ok).performClick();
        assertEquals(View.VISIBLE, pop.findViewById(R.id.tv_tishi).getVisibility());
        assertEquals("3", field("s10001", "status"));
        ((CheckBox) pop.findViewById(R.id.checkbox_agreement)).setChecked(true);
        pop.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> text(a, R.id.tv_status).equals("处理中"));
        assertEquals("操作成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("5", field("s10001", "status"));
        assertEquals("1", admin("fuWuQiShuLiang").getString("_servers_waiting_close"));
        assertFalse(menu(a).contains("申请下架"));

        // Closing and reopening .1, and only closing .2, gives two records. The pattern expects
        // .2's record, with no reopen time, first, and then .1's record with both times.
        backend.closeIp("s10001", "203.0.113.1", true);
        backend.closeIp("s10001", "203.0.113.2", true);
        backend.closeIp("s10001", "203.0.113.1", false);
        MainActivity main = launchMain();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        waitFor(() -> main.findViewById(R.id.relative_closeAndOpen) != null);
        main.findViewById(R.id.relative_closeAndOpen).performClick();
        CloseAndOpenActivity c = next(main, CloseAndOpenActivity.class);
        ListView records = c.findViewById(R.id.list_view);
        waitFor(() -> records.getCount() == 2);
        String rows = rows(records);
        // Each time is 19 characters of digits, dashes, colons and spaces.
        assertTrue(rows, rows.matches("(?s)服务器：\ns10001\n.*IP：\n203.0.113.2\n机房：\n香港机房\n关机时间：\n[-\\d: ]{19}\n开机时间：\n"
                + "服务器：\ns10001\n.*IP：\n203.0.113.1\n机房：\n香港机房\n关机时间：\n[-\\d: ]{19}\n开机时间：\n[-\\d: ]{19}\n"));

        // a page that fails is asked for again on the next scroll
        for (int i = 0; i < 10; i++) {
            // Ten more close-and-open pairs make 12 records, more than the first page of 10.
            backend.closeIp("s10001", "203.0.113.1", true);
            backend.closeIp("s10001", "203.0.113.1", false);
        }
        CloseAndOpenActivity more = start(CloseAndOpenActivity.class);
        ListView pages = more.findViewById(R.id.list_view);
        waitFor(() -> pages.getCount() == 10);
        backend.down(true, "pingBiJieFeng");
        scrollToEnd(pages);
        waitFor(() -> !more.findViewById(R.id.tv_loading).isShown());
        backend.down(false, "pingBiJieFeng");
        scrollToEnd(pages);
        waitFor(() -> pages.getCount() == 12);
    }

    /**
     * With the detail endpoint down the screens never load, and their menu button opens no popup.
     */
    @Test
    public void detailMenusWaitForTheServer() throws Exception {
        buy(1, "5", "1", "1", "1", "5", "9", 1, "");
        backend.down(true, "fuWuQiXiangQing");
        for (Class<? extends Activity> type : List.of(ServerDetailActivity.class, ServerDetailSpecialActivity.class)) {
            start(type, new Intent(app(), type).putExtra("id", "s10001")).findViewById(R.id.relative_more).performClick();
        }
        assertNull(shadowOf((Application) app()).getLatestPopupWindow());
    }

    // ---- rules

    @Test
    public void renewPaymentRulesGatewayStaysUnpaidAndMixedPaymentCancels() throws Exception {
        // With 500 on the balance, the 1080 renewal cannot be paid from the balance alone. Adding
        // Alipay takes the 500 at once but leaves the renewal unpaid with the end date unchanged,
        // and cancelling returns the 500.
        buy(1, "5", "1", "1", "1", "5", "9", 1, "");
        backend.topUp(MOB, 500);
        ServerDetailActivity a = detailScreen(ServerDetailActivity.class, "s10001");
        View pop = renew(a, 5);
        pop.findViewById(R.id.tv_renewOk).performClick();
        assertEquals("请选择付款方式!", ShadowToast.getTextOfLatestToast());
        pop.findViewById(R.id.relative_balance).performClick();
        assertEquals(View.INVISIBLE, pop.findViewById(R.id.relative_agreement).getVisibility());
        pop.findViewById(R.id.tv_renewOk).performClick();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        pop.findViewById(R.id.relative_aliPay).performClick();
        // The agreement row is hidden for balance payment and shown once Alipay is chosen.
        assertEquals(View.VISIBLE, pop.findViewById(R.id.relative_agreement).getVisibility());
        ((CheckBox) pop.findViewById(R.id.checkbox_agreement)).setChecked(true);
        pop.findViewById(R.id.tv_renewOk).performClick();
        // The balance reaching 0 marks the request as handled; the renewal itself stays unpaid, as
        // status 7 and the unchanged end date show.
        waitFor(() -> backend.balance(MOB) == 0);
        assertEquals("7", field("s10001", "status"));
        assertEquals(LocalDate.now().plusMonths(1).toString(), field("s10001", "end_time"));

        // A fresh screen reads the unpaid state from the backend.
        ServerDetailActivity b = detailScreen(ServerDetailActivity.class, "s10001");
        assertEquals("待付款", text(b, R.id.tv_status));
        assertEquals("返回|开机|关机|重启|取消付款", String.join("|", menu(b)));
        pick(b, "取消付款");
        assertEquals("确认要取消付款吗?", confirm(true));
        waitFor(() -> text(b, R.id.tv_status).equals("运行中"));
        assertEquals("已取消付款，余额部分已退回!", ShadowToast.getTextOfLatestToast());
        assertEquals(500, backend.balance(MOB), 0.001);
    }

    @Test
    public void unchangedConfigurationIsRefusedAndWechatLeavesItUnpaid() throws Exception {
        // buy tops up exactly the order total and pays it, so the balance starts at 0. Both the
        // balance refusal below and the untouched 0 at the end follow from this.
        buy(1, "5", "1", "1", "1", "5", "9", 1, "");
        ServerDetailActivity a = detailScreen(ServerDetailActivity.class, "s10001");
        pick(a, "修改配置");
        View pop = popup();
        waitFor(() -> text(pop, R.id.tv_price).equals("￥0"));
        pop.findViewById(R.id.tv_updateOk).performClick();
        assertEquals("请选择付款方式!", ShadowToast.getTextOfLatestToast());
        pop.findViewById(R.id.relative_balance).performClick();
        pop.findViewById(R.id.tv_updateOk).performClick();
        // A request goes out, and the backend refuses an unchanged configuration.
        waitFor(() -> "配置未修改!".equals(ShadowToast.getTextOfLatestToast()));
        pick(a, "修改配置");
        View pop2 = popup();
        waitFor(() -> text(pop2, R.id.tv_price).equals("￥0"));
        choose(pop2, R.id.relative_width, R.id.listView_width, 2);
        waitFor(() -> text(pop2, R.id.tv_price).matches("￥[1-9].*"));
        pop2.findViewById(R.id.relative_balance).performClick();
        pop2.findViewById(R.id.tv_updateOk).performClick();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        pop2.findViewById(R.id.relative_weChat).performClick();
        pop2.findViewById(R.id.tv_updateOk).performClick();
        // WeChat payment leaves the change unpaid: the status moves to 8 and no _server_update is
        // recorded.
        waitFor(() -> "8".equals(field("s10001", "status")));
        assertTrue(detail("s10001").isNull("_server_update"));
        assertEquals(0, backend.balance(MOB), 0.001);
    }

    // ---- helpers

    /** Orders servers for a month (room, cpu, ram, system disk, bandwidth, protection, IPs, data disks "a|b|") and pays from the balance. */
    private void buy(int amount, String room, String cpu, String ram, String disk, String bw, String protect, int ips, String disks) throws Exception {
        // The array holds key and value pairs. The last value, price, is left empty for getTotal
        // and then filled with the total, so createOrder gets the same price. The exact total is
        // topped up and paid, leaving the balance where it was.
        String[] cfg = {"serverroom_id", room, "cpu", cpu, "ram", ram, "disk_system", disk, "bandwidth", bw, "protect", protect,
                "ip_amount", ips + "", "disks", disks, "month_count", "1", "amount", amount + "", "opsystem", "3", "price", ""};
        double total = call(Constant.httpUrl + "getTotal", cfg).getDouble("total");
        cfg[cfg.length - 1] = total + "";
        String number = call(Constant.httpUrl + "createOrder", cfg).getString("order_number");
        backend.topUp(MOB, total);
        assertEquals(1, admin("orderPay", "order_number", number, "pay_type", "1").getInt("status"));
    }

    private JSONObject call(String url, String... kv) throws Exception {
        // The account's uid, name and password go on every call. Only values are URL-encoded, so
        // keys must be plain.
        StringBuilder q = new StringBuilder(url + "?uid=" + uid + "&userName=" + MOB + "&password=" + PW);
        for (int i = 0; i < kv.length; i += 2) q.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        // The whole response body is read as one UTF-8 JSON object.
        try (InputStream in = new URL(q.toString()).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private JSONObject admin(String name, String... kv) throws Exception {
        return call(Constant.httpUrlAdmin + name, kv);
    }

    private JSONObject detail(String number) {
        // The checked exception is wrapped so that detail and field fit inside waitFor lambdas.
        try {
            return admin("fuWuQiXiangQing", "id", number);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** A field of the server as the backend holds it (fuWuQiXiangQing's _server). */
    private String field(String number, String key) {
        try {
            return detail(number).getJSONObject("_server").getString(key);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Intent listIntent(int type) {
        return new Intent(app(), ServerListActivity.class).putExtra("type", type);
    }

    private <T extends Activity> T detailScreen(Class<T> type, String number) {
        return loaded(type, new Intent(app(), type).putExtra("id", number), R.id.listView_ips);
    }

    /** The activity `from` started, started as the system would, once both its first loads (onCreate's and onResume's) are in. */
    private static <T extends Activity> T loaded(Activity from, Class<T> type, int listId) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return loaded(type, intent, listId);
    }

    private static <T extends Activity> T loaded(Class<T> type, Intent intent, int listId) {
        // Only create runs first, so the observer is registered before the looper runs and
        // onCreate's answer lands. Start through visible then triggers onResume's load.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).create();
        int[] loads = {0};
        ((ListView) c.get().findViewById(listId)).getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                loads[0]++;
            }
        });
        c.start().postCreate(null).resume().visible();
        waitFor(() -> loads[0] >= 2);
        return c.get();
    }

    private static ListView list(Activity a) {
        return a.findViewById(R.id.list_view);
    }

    /** Row i of the server list as laid out on screen. */
    private static View row(Activity a, int i) {
        ListView lv = list(a);
        waitFor(() -> {
            // Adapter rows become child views only after a measure and layout pass. The pass is
            // repeated at 480 by 4000 pixels until row i exists.
            lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            lv.layout(0, 0, 480, 4000);
            return lv.getChildCount() > i;
        });
        return lv.getChildAt(i);
    }

    /** The texts of every row the list's adapter renders, one per line. */
    private static String rows(ListView lv) {
        StringBuilder b = new StringBuilder();
        // getView with no recycled view renders every row, including rows a real layout would not
        // show.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) b.append(texts(lv.getAdapter().getView(i, null, lv)));
        return b.toString();
    }

    /** Texts of the visible TextViews under v (by their own visibility), one per line. */
    private static String texts(View v) {
        // Adapter rows are not attached to a window, so isShown would be false for them; only each
        // view's own visibility is checked.
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText().length() > 0 ? ((TextView) v).getText() + "\n" : "";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static View popup() {
        PopupWindow w = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // This is the latest popup from the whole application, so the window wanted must be the
        // last one shown.
        return w.getContentView();
    }

    /** Focuses the field (Robolectric's getCurrentFocus needs telling) and presses and releases Enter. */
    private static void enter(EditText e) {
        e.requestFocus();
        if (e.getContext() instanceof Activity) shadowOf((Activity) e.getContext()).setCurrentFocus(e);
        e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** The detail screen's menu entries (relative_more). */
    private static List<String> menu(Activity a) {
        a.findViewById(R.id.relative_more).performClick();
        // The click opened the popup, whose content is the ListView of entries.
        ListView lv = (ListView) popup();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < lv.getCount(); i++) items.add((String) lv.getAdapter().getItem(i));
        return items;
    }

    private static void pick(Activity a, String item) {
        int i = menu(a).indexOf(item);
        if (i < 0) fail(item + " not in the menu");
        // The popup menu opened is read again, and the click goes to tv_operate in a freshly
        // rendered row view.
        ListView lv = (ListView) popup();
        lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_operate).performClick();
    }

    /** Answers the confirmation dialog; returns its question. */
    private static String confirm(boolean ok) {
        Dialog d = ShadowDialog.getLatestDialog();
        String q = ((TextView) d.findViewById(R.id.tv_desc)).getText().toString();
        d.findViewById(ok ? R.id.tv_ok : R.id.tv_cancle).performClick();
        return q;
    }

    /** Opens the renew window from the detail menu and picks the months at list position i. */
    private static View renew(Activity a, int i) {
        pick(a, "续费");
        View pop = popup();
        // Waits for the one-month price and the month label, so the month list is filled before it
        // opens.
        waitFor(() -> text(pop, R.id.tv_total_price).equals("￥200") && text(pop, R.id.tv_month).length() > 0);
        pop.findViewById(R.id.relative_choose_month).performClick();
        ((ListView) pop.findViewById(R.id.listView)).performItemClick(null, i, i);
        // Any price other than the one-month ￥200 means the choice was applied.
        waitFor(() -> !text(pop, R.id.tv_total_price).equals("￥200"));
        return pop;
    }

    private static String months(View pop) {
        ListView lv = pop.findViewById(R.id.listView);
        // Row texts are joined by |, with the trailing separator removed.
        return rows(lv).replace('\n', '|').replaceAll("\\|$", "");
    }

    /** Opens a drop-down of the change-configuration window and picks entry i. */
    private static void choose(View pop, int opener, int listId, int i) {
        pop.findViewById(opener).performClick();
        ListView lv = pop.findViewById(listId);
        // The drop-down must be open before an entry is clicked.
        assertEquals(View.VISIBLE, lv.getVisibility());
        lv.performItemClick(null, i, i);
        settled();
    }

    /** Waits until the latest request's progress dialog is gone (its answer handled). */
    private static void settled() {
        // Only the latest dialog is checked, so it must belong to the request just made.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
