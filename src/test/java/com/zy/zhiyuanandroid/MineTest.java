/*
 * Drives the app's Mine tab and the screens it opens against the harness's backend, partly over
 * plain HTTP requests built by call. Each test logs in and seeds money, orders, work orders or
 * invitees through backend and the order, friendPays and work helpers. It then opens a screen
 * through mine, click or start and polls with waitFor until the UI matches what the backend holds.
 * Lists are read through row, which builds a fresh row view from the adapter. texts joins several
 * fields of a row with newlines, so one assertEquals checks them all.
 */
package com.zy.zhiyuanandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.zy.zhiyuanandroid.console_activity.ServerDetailActivity;
import com.zy.zhiyuanandroid.console_activity.ServerDetailSpecialActivity;
import com.zy.zhiyuanandroid.mine_activity.*;
import com.zy.zhiyuanandroid.view.CenterViewPager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** The Mine tab and the screens it opens: balance, income and expense records, bonus records, messages. */
public class MineTest extends AppHarness {
    /**
     * ME invites FRIEND in friendPays, and both accounts use PW, which order, work and every admin
     * call send as the password.
     */
    static final String ME = "13800138000", FRIEND = "13900139000", PW = "secret1";

    @Test
    public void mineTabShowsAccountAndOpensEachScreen() throws Exception {
        int uid = loggedIn(ME, PW);
        backend.topUp(ME, 1000);
        // The 1000 top-up minus the one order paid from the balance (200) leaves ￥ 800.0; the pay
        // 0 order charges nothing and stays unpaid.
        order(uid, ME, "15", 1);
        order(uid, ME, "15", 0);
        String work = work(ME);
        backend.staffReply(work, "已收到", 0, false);
        MainActivity main = mine();
        waitFor(() -> text(main, R.id.tv_balance).equals("￥ 800.0") && text(main, R.id.tv_workorder_message).equals("(1)"));
        assertEquals(ME, text(main, R.id.tv_userName));
        assertEquals("(1)", text(main, R.id.tv_order_message));
        // three messages: server opened, order paid, work order reply
        waitFor(() -> shown((View) main.findViewById(R.id.relative_msg).getParent()).equals("消息\n3\n"));
        ImageView header = main.findViewById(R.id.img_header);
        // the served avatar (a 96x48 placeholder, fitted to the view), not the square default
        waitFor(() -> header.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) header.getDrawable()).getBitmap().getWidth() == 2 * ((BitmapDrawable) header.getDrawable()).getBitmap().getHeight());

        // click returns the intent that was actually started; the balance screen gets the balance
        // as the already formatted text, not as a number.
        Intent balance = click(main, main.findViewById(R.id.relative_balance_left));
        assertEquals(BalanceActivity.class.getName(), balance.getComponent().getClassName());
        assertEquals("￥ 800.0", balance.getStringExtra("balance"));
        Object[][] entries = {{R.id.relative_bonusList, BonusListActivity.class},
                {R.id.relative_orderlist, OrderListActivity.class}, {R.id.relative_worderorder, WorkOrderListActivity.class},
                {R.id.relative_create_workorder, CreateWorkorderActivity.class}, {R.id.relative_inAndOut, InAnOutListActivity.class},
                {R.id.relative_closeAndOpen, CloseAndOpenActivity.class}, {R.id.relative_change_password, ChangePassWordActivity.class},
                {R.id.relative_about_us, AboutUsActivity.class}, {R.id.relative_setting, SettingActivity.class}, {R.id.relative_msg, MessageActivity.class}};
        // Each pair is a row id and the activity it must start; because click consumes the intent
        // it reads, every entry is checked against only its own start.
        for (Object[] e : entries) assertOpens(main, (int) e[0], (Class<?>) e[1]);
    }

    @Test
    public void tappingTheAvatarPicksAndCropsANewOne() {
        loggedIn(ME, PW);
        MainActivity main = mine();
        ImageView header = main.findViewById(R.id.img_header);
        waitFor(() -> header.getDrawable() instanceof BitmapDrawable); // the served avatar first
        // Tapping the avatar opens a chooser dialog, and item 0 of it picks a local photo.
        header.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 选择本地照片
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Answering the pick with a photo URI makes the screen ask to crop that same URI.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(photo, crop.getData());
        Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        // The crop answer carries the bitmap in the "data" extra, and assertSame requires the
        // avatar to show that very instance, not a copy.
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        assertSame(cropped, ((BitmapDrawable) header.getDrawable()).getBitmap());
    }

    @Test
    public void loggedOutUserIsSentToLogInAndBackSeesTheAccount() throws Exception {
        loggedIn(ME, PW);
        // One paid 200 order by the invitee earns ME 10, which later shows both as the balance ￥
        // 10.0 and as the bonus count 10.0.
        friendPays(1);
        MainActivity main = mine();
        waitFor(() -> main.findViewById(R.id.relative_quit).isShown());
        main.findViewById(R.id.relative_quit).performClick();
        // Confirming the quit dialog must both start LoginActivity and reset MyApp's uid to 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, MyApp.getUid());

        // A second MainActivity, built after the logout, shows the logged-out state; its
        // controller c is kept so that pause and resume can refresh it later.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity out = mine(c.get());
        waitFor(() -> out.findViewById(R.id.relative_notLogin).isShown());
        assertEquals("￥ 0", text(out, R.id.tv_balance));
        assertTrue(!out.findViewById(R.id.tv_userName).isShown() && !out.findViewById(R.id.relative_quit).isShown());
        // Every account-bound row sends a logged-out user to LoginActivity instead of to its own
        // screen.
        for (int id : new int[]{R.id.relative_msg, R.id.relative_balance_left, R.id.relative_bonusList, R.id.relative_orderlist,
                R.id.relative_worderorder, R.id.relative_create_workorder, R.id.relative_inAndOut, R.id.relative_closeAndOpen})
            assertOpens(out, id, LoginActivity.class);
        assertOpens(out, R.id.tv_register, RegisterActivity.class);

        // logging in from the tab and coming back shows the account, the bonus too
        LoginActivity login = next(clickThen(out, R.id.tv_login), LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_user_name)).setText(ME);
        ((EditText) login.findViewById(R.id.et_password)).setText(PW);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        // Pausing and resuming the logged-out MainActivity makes the tab reload, now with the
        // account that just logged in.
        c.pause().resume();
        waitFor(() -> text(out, R.id.tv_balance).equals("￥ 10.0"));
        assertTrue(out.findViewById(R.id.relative_quit).isShown());
        assertEquals("10.0", text(out, R.id.tv_bonusCount));

        // the friend pays again; switching back to the tab shows the new bonus total
        int fid = new JSONObject(call(Constant.httpUrl + "login", "mobile", FRIEND, "password", PW)).getInt("uid");
        backend.topUp(FRIEND, 200);
        order(fid, FRIEND, "15", 1);
        ((BottomNavigationBar) out.findViewById(R.id.bottom_navigation_bar)).selectTab(0);
        mine(out);
        waitFor(() -> text(out, R.id.tv_bonusCount).equals("20.0"));
    }

    @Test
    public void balanceShowsSpendingPerServerRoom() throws Exception {
        int uid = loggedIn(ME, PW);
        backend.topUp(ME, 1000);
        order(uid, ME, "15", 1);
        order(uid, ME, "14", 2);
        MainActivity main = mine();
        waitFor(() -> text(main, R.id.tv_balance).equals("￥ 800.0"));
        BalanceActivity a = next(clickThen(main, R.id.relative_balance_left), BalanceActivity.class);
        View pager = a.findViewById(R.id.centerViewPager);
        // The pager gets one page per room with spending: two here, room 15 paid from the balance
        // and room 14 paid at the gateway.
        waitFor(() -> ((CenterViewPager) pager).getAdapter().getCount() == 2);
        assertEquals("￥ 800.0", text(a, R.id.tv_balance));
        // the top-up is no spending; the gateway payment is, though the balance kept it
        waitFor(() -> shown(pager).contains("台湾机房"));
        // The room 14 page comes first, and each page repeats the same figure for today, month and
        // year because every payment is from this run.
        assertEquals("CN2 专线\n今日：￥450\n本月：￥450\n本年：￥450\n台湾机房\n今日：￥200\n本月：￥200\n本年：￥200\n", shown(pager));
    }

    @Test
    public void balanceWithoutSpendingShowsNoRoom() {
        loggedIn(ME, PW);
        backend.topUp(ME, 50.5);
        MainActivity main = mine();
        waitFor(() -> text(main, R.id.tv_balance).equals("￥ 50.5"));
        BalanceActivity a = next(clickThen(main, R.id.relative_balance_left), BalanceActivity.class);
        // Waiting until the latest dialog is gone means the empty pager is checked after the load
        // has ended, not before it began.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("￥ 50.5", text(a, R.id.tv_balance));
        assertEquals(0, ((CenterViewPager) a.findViewById(R.id.centerViewPager)).getAdapter().getCount());
    }

    @Test
    public void recordsPageAndOpenTheirOrderWorkOrderOrServer() throws Exception {
        int uid = loggedIn(ME, PW);
        for (int i = 0; i < 9; i++) backend.topUp(ME, 100);
        String order = order(uid, ME, "15", 1), work = work(ME);
        // Renewing s10001 for one month also takes 200 from the balance: 9 × 100 = 900, minus the
        // 200 order, the 200 renewal and the 30 work-order charge, gives the 470.00 in row 0.
        call(Constant.httpUrlAdmin + "renewSave", "userName", ME, "password", PW, "server_id", "s10001", "month_count", "1", "pay_type", "1");
        backend.staffReply(work, "收费处理", 30, false);
        call(Constant.httpUrlAdmin + "workPay", "userName", ME, "password", PW, "work_number", work, "pay_type", "1");
        MainActivity main = mine();
        InAnOutListActivity a = next(clickThen(main, R.id.relative_inAndOut), InAnOutListActivity.class);
        ListView lv = a.findViewById(R.id.list_view);
        waitFor(() -> lv.getAdapter().getCount() > 0);
        // There are 12 records (nine top-ups, the order, the renewal and the work payment), served
        // newest first in pages of 10.
        assertEquals(10, lv.getAdapter().getCount());
        assertEquals(work + "\n-30.00\n人民币\n470.00\n余额", texts(row(lv, 0), R.id.tv_order_num, R.id.tv_price, R.id.tv_money_type, R.id.tv_balance, R.id.tv_pay_type));
        scrollToEnd(lv);
        waitFor(() -> lv.getAdapter().getCount() == 12);
        // Row 11 is the oldest record, the first top-up, so page two holds the last two top-ups.
        assertEquals("t1\n+100.00", texts(row(lv, 11), R.id.tv_order_num, R.id.tv_price));
        scrollToEnd(lv);
        waitFor(() -> true);
        // Another scroll past the end leaves the count at 12 and the loading row hidden.
        assertEquals(12, lv.getAdapter().getCount());
        assertTrue(!a.findViewById(R.id.tv_loading).isShown());

        // Rows 0, 1 and 2 are the work payment, the renewal and the order; tapping each number
        // opens that record's own detail screen with its id as the extra.
        Intent w = click(a, row(lv, 0).findViewById(R.id.tv_order_num));
        assertEquals(WorkorderDetailActivity.class.getName(), w.getComponent().getClassName());
        assertEquals(work, w.getStringExtra("order_id"));
        Intent s = click(a, row(lv, 1).findViewById(R.id.tv_order_num));
        assertEquals(ServerDetailActivity.class.getName(), s.getComponent().getClassName());
        assertEquals("s10001", s.getStringExtra("id"));
        Intent o = click(a, row(lv, 2).findViewById(R.id.tv_order_num));
        assertEquals(OrderDetailActivity.class.getName(), o.getComponent().getClassName());
        assertEquals(order, o.getStringExtra("order_number"));

        // a search while a page still loads: that page comes too late to join the results
        a.findViewById(R.id.tv_search).performClick();
        // A search with the text field empty brings back the first page of 10.
        waitFor(() -> lv.getAdapter().getCount() == 10);
        // Delaying the next shouZhiMingXi answer by 800 ms keeps the page-two load started by the
        // scroll running while the search starts.
        backend.slowNext("shouZhiMingXi", 800);
        scrollToEnd(lv);
        ((EditText) a.findViewById(R.id.et_search)).setText(order);
        a.findViewById(R.id.tv_search).performClick();
        waitFor(() -> lv.getAdapter().getCount() == 1);
        // Settling for 1500 ms outlasts the 800 ms delay, so the late page has arrived; a count
        // still at 1 shows it was dropped.
        settle(1500);
        assertEquals(1, lv.getAdapter().getCount());
    }

    @Test
    public void recordsSearchNarrowsOrShowsNoData() throws Exception {
        int uid = loggedIn(ME, PW);
        backend.topUp(ME, 500);
        String order = order(uid, ME, "15", 1);
        InAnOutListActivity a = start(InAnOutListActivity.class);
        ListView lv = a.findViewById(R.id.list_view);
        // The top-up and the paid order make two records, and searching the order number leaves
        // only its -200.00 line.
        waitFor(() -> lv.getAdapter().getCount() == 2);
        ((EditText) a.findViewById(R.id.et_search)).setText(order);
        a.findViewById(R.id.tv_search).performClick();
        waitFor(() -> lv.getAdapter().getCount() == 1);
        assertEquals(order + "\n-200.00", texts(row(lv, 0), R.id.tv_order_num, R.id.tv_price));
        ((EditText) a.findViewById(R.id.et_search)).setText("无此记录");
        a.findViewById(R.id.tv_search).performClick();
        waitFor(() -> lv.getAdapter().getCount() == 0);
        assertTrue(a.findViewById(R.id.relative_noData).isShown());
    }

    @Test
    public void bonusRecordsPageThroughInviteesPayments() throws Exception {
        loggedIn(ME, PW);
        // Eleven paid orders of 200 by the invitee credit ME with 10 each, so 110 goes into both
        // the balance and the bonus count.
        String first = friendPays(11);
        assertEquals(110, backend.balance(ME), 0.001);

        MainActivity main = mine();
        waitFor(() -> text(main, R.id.tv_bonusCount).equals("110.0"));
        BonusListActivity a = next(clickThen(main, R.id.relative_bonusList), BonusListActivity.class);
        ListView lv = a.findViewById(R.id.list_view);
        waitFor(() -> lv.getAdapter().getCount() > 0);
        // The first page holds 10 records, which leaves the eleventh for page two.
        assertEquals(10, lv.getAdapter().getCount());
        // a page that fails is asked for again on the next scroll
        backend.down(true, "bonuslist");
        scrollToEnd(lv);
        waitFor(() -> !a.findViewById(R.id.tv_loading).isShown());
        backend.down(false, "bonuslist");
        scrollToEnd(lv);
        waitFor(() -> lv.getAdapter().getCount() == 11);
        // Row 10 is the oldest record, FRIEND's first order: a bonus of 10.00 on its 200.00
        // payment.
        assertEquals(first + "\n积分 : 10.00\n200.00\n推荐用户消费奖励\n" + FRIEND,
                texts(row(lv, 10), R.id.tv_orderNumber, R.id.tv_bonus, R.id.tv_money, R.id.tv_desc, R.id.tv_user));
    }

    @Test
    public void noBonusRecordsWithoutInvitees() throws Exception {
        int uid = loggedIn(ME, PW);
        backend.topUp(ME, 500);
        // ME's own paid order earns no bonus record; only invitees' payments do.
        order(uid, ME, "15", 1);
        BonusListActivity a = start(BonusListActivity.class);
        waitFor(() -> a.findViewById(R.id.relative_noData).isShown());
        assertEquals(0, ((ListView) a.findViewById(R.id.list_view)).getAdapter().getCount());
    }

    @Test
    public void messagesOpenTheirTargetAndAreDeletedWhenRead() throws Exception {
        int uid = loggedIn(ME, PW);
        backend.topUp(ME, 500);
        String order = order(uid, ME, "15", 1), work = work(ME);
        backend.staffReply(work, "已收到", 0, false);
        MainActivity main = mine();
        // Clicking earlier would do nothing, because performClick has no listener to run until the
        // tab has set one on relative_msg.
        waitFor(() -> main.findViewById(R.id.relative_msg).hasOnClickListeners());
        MessageActivity a = next(clickThen(main, R.id.relative_msg), MessageActivity.class);
        ListView lv = a.findViewById(R.id.listView);
        // The three messages are listed newest first: the work reply, then the order payment, then
        // the server opening, which is the order of targets.
        waitFor(() -> lv.getAdapter().getCount() == 3);
        assertEquals("工单 " + work + " 有新的回复", texts(row(lv, 0), R.id.tv_desc));

        String[][] targets = {{WorkorderDetailActivity.class.getName(), "order_id", work}, {OrderDetailActivity.class.getName(), "order_number", order},
                {ServerDetailActivity.class.getName(), "id", "s10001"}};
        for (int i = 0; i < 3; i++) {
            // It is always row 0, because confirming a message deletes it and moves the next one
            // up.
            lv.performItemClick(row(lv, 0), 0, 0);
            Dialog d = ShadowDialog.getLatestDialog();
            Intent t = click(a, d.findViewById(R.id.tv_desc));
            assertEquals(targets[i][0], t.getComponent().getClassName());
            assertEquals(targets[i][2], t.getStringExtra(targets[i][1]));
            d.findViewById(R.id.tv_ok).performClick();
            // left is a separate final local so that the lambda can capture it; after round i, 2 -
            // i messages remain both in the list and in the backend's getMessage count.
            int left = 2 - i;
            waitFor(() -> lv.getAdapter().getCount() == left);
            assertEquals(left, new JSONObject(call(Constant.httpUrlAdmin + "getMessage", "userName", ME, "password", PW)).getInt("count"));
        }
        assertTrue(a.findViewById(R.id.relative_noData).isShown());
    }

    @Test
    public void badgeCapsAt99AndIgnoreAllClearsMessages() throws Exception {
        int uid = loggedIn(ME, PW);
        // 50 orders at 200 plus one room 14 order at 450 use exactly 10450; each of the 51 orders
        // leaves two messages (102), so the badge is capped at 99+.
        backend.topUp(ME, 10450);
        for (int i = 0; i < 50; i++) order(uid, ME, "15", 1);
        order(uid, ME, "14", 1);
        MainActivity main = mine();
        View badge = ((ViewGroup) main.findViewById(R.id.relative_msg).getParent()).getChildAt(1);
        waitFor(() -> shown(badge).equals("99+\n"));
        MessageActivity a = next(clickThen(main, R.id.relative_msg), MessageActivity.class);
        ListView lv = a.findViewById(R.id.listView);
        waitFor(() -> lv.getAdapter().getCount() == 102);
        // a server of the special room opens its own detail screen
        lv.performItemClick(row(lv, 1), 1, 1);
        Intent t = click(a, ShadowDialog.getLatestDialog().findViewById(R.id.tv_desc));
        assertEquals(ServerDetailSpecialActivity.class.getName(), t.getComponent().getClassName());
        a.findViewById(R.id.relative_ignoreAll).performClick();
        waitFor(() -> a.findViewById(R.id.relative_noData).isShown());
        assertEquals(0, lv.getAdapter().getCount());

        // A newly launched MainActivity reads the cleared messages, so its badge becomes GONE.
        View none = ((ViewGroup) mine().findViewById(R.id.relative_msg).getParent()).getChildAt(1);
        waitFor(() -> none.getVisibility() == View.GONE);
    }

    @Test
    public void messagesCloseWhenTheLoginNoLongerHolds() throws Exception {
        int uid = loggedIn(ME, PW);
        backend.topUp(ME, 500);
        order(uid, ME, "15", 1);
        MessageActivity a = start(MessageActivity.class);
        ListView lv = a.findViewById(R.id.listView);
        waitFor(() -> lv.getAdapter().getCount() == 2);
        // Changing the password on the backend leaves the app holding a login that no longer
        // holds.
        call(Constant.httpUrlAdmin + "save", "uid", uid + "", "password", PW, "new_password", "changed1");
        lv.performItemClick(row(lv, 0), 0, 0);
        // Closing the dialog with the stale login finishes the screen, and both messages are left
        // on the backend, as the count under the new password shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_close).performClick();
        waitFor(a::isFinishing);
        assertEquals(2, new JSONObject(call(Constant.httpUrlAdmin + "getMessage", "userName", ME, "password", "changed1")).getInt("count"));
    }

    // ---- helpers

    private static MainActivity mine() {
        // The same steps as mine(main), applied to a newly launched MainActivity.
        return mine(launchMain());
    }

    private static MainActivity mine(MainActivity main) {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        waitFor(() -> main.findViewById(R.id.relative_msg) != null);
        while (shadowOf(main).getNextStartedActivity() != null) ; // the permission request of its start
        return main;
    }

    /** Clicks the view and returns the intent of the activity it starts, once started (after a network answer if any). */
    private static Intent click(Activity a, View v) {
        v.performClick();
        // peek leaves the intent queued and the get below consumes it, so the next click never
        // sees this one.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static Activity clickThen(Activity a, int id) {
        // Returning the activity lets the click be written inline as the argument of next.
        a.findViewById(id).performClick();
        return a;
    }

    private static void assertOpens(Activity a, int id, Class<?> type) {
        assertEquals(type.getName(), click(a, a.findViewById(id)).getComponent().getClassName());
    }

    private static String texts(View row, int... ids) {
        StringBuilder b = new StringBuilder();
        // A newline goes only between values, never after the last, unlike the output of shown.
        for (int id : ids) b.append(b.length() > 0 ? "\n" : "").append(((TextView) row.findViewById(id)).getText());
        return b.toString();
    }

    private static View row(ListView lv, int i) {
        // Passing a null convertView makes the adapter build a fresh row, so a row can be read
        // even when it is off screen or not laid out.
        return lv.getAdapter().getView(i, null, lv);
    }

    private static String call(String url, String... kv) throws Exception {
        StringBuilder q = new StringBuilder(url).append('?');
        // Only the values are URL-encoded, as UTF-8; keys go in as given, and the query keeps a
        // trailing '&'.
        for (int i = 0; i < kv.length; i += 2) q.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8")).append('&');
        // The whole response body is read and decoded as UTF-8.
        try (InputStream in = new URL(q.toString()).openStream()) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    }

    /** A one-month order for one server in room 15 (200) or the special room 14 (450); pay 0 unpaid, 1 from the balance,
     *  2 by Alipay (confirmed at the gateway). */
    private String order(int uid, String mobile, String room, int pay) throws Exception {
        // A room 14 order asks for cpu 2, ram 2 and price 450; any other room gets 1, 1 and 200.
        boolean cn2 = room.equals("14");
        String n = new JSONObject(call(Constant.httpUrl + "createOrder", "uid", uid + "", "serverroom_id", room, "cpu", cn2 ? "2" : "1", "ram", cn2 ? "2" : "1",
                "disk_system", "1", "bandwidth", "5", "protect", "0", "ip_amount", "1", "month_count", "1", "amount", "1", "opsystem", "3",
                "price", cn2 ? "450" : "200")).getString("order_number");
        // The pay value goes unchanged into pay_type; pay 2 is then also confirmed through
        // payGateway.
        if (pay > 0) call(Constant.httpUrlAdmin + "orderPay", "userName", mobile, "password", PW, "order_number", n, "pay_type", pay + "");
        if (pay == 2) backend.payGateway(n);
        return n;
    }

    /** Registers FRIEND, invited by ME, who pays n orders (200 each) from a top-up; the first order's number. */
    private String friendPays(int n) throws Exception {
        // sendCode has to come first so that backend.smsCode has a code to return for FRIEND.
        call(Constant.httpUrl + "sendCode", "mobile", FRIEND);
        // Registering with ME as the invitation code is what ties FRIEND's payments to ME's bonus;
        // status "1" marks a successful registration.
        assertEquals("1", new JSONObject(call(Constant.httpUrl + "register", "mobile", FRIEND, "password", PW, "identity_card", "11010119900101123X",
                "yanzhengma", backend.smsCode(FRIEND), "zhuce_invitation_code", ME)).getString("status"));
        int fid = new JSONObject(call(Constant.httpUrl + "login", "mobile", FRIEND, "password", PW)).getInt("uid");
        // The top-up of 200 × n exactly covers the n orders, so FRIEND ends with nothing left.
        backend.topUp(FRIEND, 200 * n);
        String first = order(fid, FRIEND, "15", 1);
        // The loop starts at 1 because the first order is placed above so that its number can be
        // returned as the oldest one.
        for (int i = 1; i < n; i++) order(fid, FRIEND, "15", 1);
        return first;
    }

    /** A work order on the user's first server; its number. */
    private static String work(String mobile) throws Exception {
        call(Constant.httpUrlAdmin + "saveServer", "userName", mobile, "password", PW, "server_number", "s10001", "issue_name", "无法连接");
        // It takes data[0]; the tests create one work order each, so that entry is the new one.
        return new JSONObject(call(Constant.httpUrlAdmin + "gongDanLieBiao", "userName", mobile, "password", PW))
                .getJSONArray("data").getJSONObject(0).getString("work_number");
    }
}
