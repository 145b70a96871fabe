/*
 * Drives the app's work-order screens under Robolectric against the test backend, all as one
 * account. Each test seeds state through backend helpers and direct HTTP endpoint calls, then
 * clicks through the create, list, detail and pay activities and checks both the widgets and what
 * the backend holds afterwards. Detail and main screens built in this class are kept in `opened`
 * so the @After hook can tear them down. The helpers at the end wrap repeated gestures: finding a
 * tab fragment once its view exists, filling a form, answering the file picker, reading list rows
 * through the adapter and choosing entries in the detail's menu.
 */
package com.zy.zhiyuanandroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.zy.zhiyuanandroid.mine_activity.CreateWorkorderActivity;
import com.zy.zhiyuanandroid.mine_activity.WorkOrderListActivity;
import com.zy.zhiyuanandroid.mine_activity.WorkOrderPayActivity;
import com.zy.zhiyuanandroid.mine_activity.WorkorderDetailActivity;
import com.zy.zhiyuanandroid.mine_fragment.CreateWorkorder_LeftFragment;
import com.zy.zhiyuanandroid.mine_fragment.CreateWorkorder_rightFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Work orders: create (both tabs), list, detail and conversation, pay, the Mine tab's unread badge. */
public class WorkOrderTest extends AppHarness {
    /**
     * Used both to log in and as the userName/password query of call(), so everything seeded
     * through call() and work() belongs to this same account.
     */
    private static final String M = "13800000013", PW = "secret13";
    /** Screens whose timers poll the backend; destroyed after each test so they poll no later test's backend. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        // Walks each screen back down the lifecycle in order. Only controllers added in this class
        // are closed here.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    @Test
    public void createsBothKindsWithAttachments() throws Exception {
        // Creates a server work order from the left tab with a log file attached and a finance one
        // from the right tab, then checks the list screen and the backend's stored fields and
        // attachment.
        loggedIn(M, PW);
        // Must run before the create screen opens, so that its server picker has exactly the one
        // server that the assertion below counts.
        String server = server();
        CreateWorkorderActivity c = openCreate();
        View left = fragment(c, CreateWorkorder_LeftFragment.class);
        // Waits until the latest dialog has closed before tapping the server field, so the tap
        // happens after the screen has finished loading.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        left.findViewById(R.id.tv_value).performClick();
        ListView servers = (ListView) popup().getContentView();
        assertEquals(1, servers.getAdapter().getCount());
        // Picks position 0, the only server; the field must then show that server's number.
        servers.performItemClick(null, 0, 0);
        assertEquals(server, ((TextView) left.findViewById(R.id.tv_value)).getText().toString());
        byte[] log = "disk error".getBytes(StandardCharsets.UTF_8);
        attach(c, left.findViewById(R.id.img_upload), log);
        submit(left, "Disk fails", "since today");
        // A create screen that finishes is the sign of success; next() then returns the list
        // screen it started.
        waitFor(c::isFinishing);
        ListView rows = next(c, WorkOrderListActivity.class).findViewById(R.id.list_view);
        // The list fills asynchronously, so the row count is polled rather than read at once.
        waitFor(() -> rows.getAdapter().getCount() == 1);
        assertEquals("Disk fails", text(row(rows, 0), R.id.tv_question_title));
        assertEquals(server, text(row(rows, 0), R.id.tv_servernum));

        c = openCreate();
        // Switches to the right (finance) tab, whose fragment view is awaited below before it is
        // used.
        c.findViewById(R.id.relative_right).performClick();
        View right = fragment(c, CreateWorkorder_rightFragment.class);
        attach(c, right.findViewById(R.id.img_upload), "invoice".getBytes(StandardCharsets.UTF_8));
        submit(right, "Invoice", "for May");
        waitFor(c::isFinishing);
        ListView both = next(c, WorkOrderListActivity.class).findViewById(R.id.list_view);
        waitFor(() -> both.getAdapter().getCount() == 2);
        // Rows come newest first, so index 0 is the finance order just created and index 1 is the
        // server order from the first half.
        JSONObject all = call("gongDanLieBiao", "page=0");
        assertEquals(2, all.getJSONArray("data").length());
        JSONObject money = all.getJSONArray("data").getJSONObject(0), srv = all.getJSONArray("data").getJSONObject(1);
        assertEquals("财务问题", money.getString("question_type_val"));
        assertEquals("服务器问题", srv.getString("question_type_val"));
        // The detail endpoint takes the work number as its id.
        JSONObject w = call("gongDanXiangQing", "id=" + srv.getString("work_number")).getJSONObject("work_order");
        assertEquals("since today", w.getString("issue_desc"));
        // attachment_url is relative and is joined to Constant.attUrl. Getting back the exact
        // bytes proves the upload worked end to end.
        assertArrayEquals(log, fetch(Constant.attUrl + w.getString("attachment_url")));
    }

    @Test
    public void createRefusesEmptyFieldsUnknownServerAndBigFiles() throws Exception {
        // The form checks run in a fixed order, and which message wins shows that order. A refused
        // submit must store nothing.
        loggedIn(M, PW);
        CreateWorkorderActivity c = openCreate();
        View left = fragment(c, CreateWorkorder_LeftFragment.class), right = fragment(c, CreateWorkorder_rightFragment.class);
        // No server has been picked, so the server message wins even though the description is
        // empty too.
        submit(left, "Disk fails", "");
        assertEquals("请选择服务器!", ShadowToast.getTextOfLatestToast());
        // These toasts are read straight after the click, with no wait, so they come without a
        // backend round trip.
        submit(right, "", "text");
        assertEquals("请填写标题!", ShadowToast.getTextOfLatestToast());
        submit(right, "Invoice", "");
        assertEquals("请填写描述!", ShadowToast.getTextOfLatestToast());
        // 5 << 20 is 5,242,880 bytes; one byte more is just over the limit that the backend's
        // upload step enforces with f.length > 5 << 20.
        byte[] big = new byte[(5 << 20) + 1];
        attach(c, right.findViewById(R.id.img_upload), big);
        submit(right, "Invoice", "big scan");
        // Awaited, because this refusal arrives only after the submit reaches the backend.
        waitFor(() -> "附件不能超过5M!".equals(ShadowToast.getTextOfLatestToast()));

        // opened from a server's screen with a server that is not the user's
        c = start(CreateWorkorderActivity.class, new Intent(app(), CreateWorkorderActivity.class).putExtra("id", "99").putExtra("server_number", "s99"));
        // The server comes preset from the intent extras, so the first failing check is now the
        // title.
        left = fragment(c, CreateWorkorder_LeftFragment.class);
        submit(left, "", "");
        assertEquals("请填写标题!", ShadowToast.getTextOfLatestToast());
        submit(left, "Disk fails", "");
        // s99 is not among the user's servers, so the backend refuses it, and the screen must stay
        // open.
        waitFor(() -> "该服务器不存在!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(c.isFinishing());
        // Page 0 is empty, so none of the refused submits in this test stored a work order.
        assertEquals(0, call("gongDanLieBiao", "page=0").getJSONArray("data").length());
    }

    @Test
    public void listPagesThroughWorkOrdersWithTheirStates() throws Exception {
        loggedIn(M, PW);
        // w0 is the oldest of 14 work orders (w0–w11, done, replied), so it sorts last, at index
        // 13.
        String first = work("w0");
        for (int i = 1; i < 12; i++) work("w" + i);
        String done = work("done"), replied = work("replied");
        // The reply passed true is asserted below as done (已完成). The one passed false is asserted
        // as in hand (处理中) with one unread message.
        backend.staffReply(done, "fixed", 0, true);
        backend.staffReply(replied, "looking", 0, false);
        MainActivity main = launchMain();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        // The Mine tab's views appear only after the tab is selected, so the entry is waited for
        // before it is clicked.
        waitFor(() -> main.findViewById(R.id.relative_worderorder) != null);
        main.findViewById(R.id.relative_worderorder).performClick();
        WorkOrderListActivity list = next(main, WorkOrderListActivity.class);
        ListView rows = list.findViewById(R.id.list_view);
        // The first page holds 10 of the 14 rows.
        waitFor(() -> rows.getAdapter().getCount() == 10);
        assertEquals(replied, text(row(rows, 0), R.id.tv_order_num));
        assertEquals("处理中", text(row(rows, 0), R.id.tv_status));
        assertEquals("(1)", text(row(rows, 0), R.id.tv_noread_count));
        assertEquals("已完成", text(row(rows, 1), R.id.tv_status));
        assertEquals("待处理", text(row(rows, 2), R.id.tv_status));
        // w11 has no replies, so it is waiting (待处理) and its unread badge is hidden, not shown as
        // (0).
        assertEquals(View.GONE, row(rows, 2).findViewById(R.id.tv_noread_count).getVisibility());

        // a page that fails is asked for again on the next scroll
        backend.down(true, "gongDanLieBiao");
        scrollToEnd(rows);
        // The hidden loading footer marks the failed attempt as over before the endpoint comes
        // back up.
        waitFor(() -> !list.findViewById(R.id.tv_loading).isShown());
        backend.down(false, "gongDanLieBiao");
        scrollToEnd(rows);
        // The second scroll must ask for page 1 again and add the last 4 rows: 10 + 4 = 14. Had
        // the failed page been counted as loaded, the count would stay at 10.
        waitFor(() -> rows.getAdapter().getCount() == 14);
        assertEquals(first, text(row(rows, 13), R.id.tv_order_num));

        ((TextView) list.findViewById(R.id.et_input)).setText(done);
        list.findViewById(R.id.tv_search).performClick();
        // Searching by a work number leaves only that order's row.
        waitFor(() -> rows.getAdapter().getCount() == 1);
        assertEquals("已完成", text(row(rows, 0), R.id.tv_status));
        ((TextView) list.findViewById(R.id.et_input)).setText("nothing like it");
        list.findViewById(R.id.tv_search).performClick();
        waitFor(() -> rows.getAdapter().getCount() == 0);
        // An empty result must show the no-data view as well as empty the list.
        assertEquals(View.VISIBLE, list.findViewById(R.id.relative_noData).getVisibility());
    }

    @Test
    public void detailShowsConversationSendsRepliesAndRefreshes() throws Exception {
        loggedIn(M, PW);
        String no = work("Invoice");
        // A reply that does not finish the order leaves it in hand (处理中) and gives the
        // conversation its one entry.
        backend.staffReply(no, "which month?", 0, false);
        WorkorderDetailActivity d = detail(no, "2");
        assertEquals("处理中", text(d, R.id.tv_status));
        assertEquals("财务问题", text(d, R.id.tv_questionType));
        // work() sends no file, so the detail shows 无附件.
        assertEquals("无附件", text(d, R.id.tv_fujian));
        ListView chat = d.findViewById(R.id.listView_chat);
        assertEquals(1, chat.getAdapter().getCount());
        View staff = row(chat, 0);
        assertEquals("售后工程师", text(staff, R.id.tv_name));
        assertEquals("which month?", text(staff, R.id.tv_desc));
        // Staff rows are told apart by the admin header drawable, checked through the resource it
        // was created from.
        assertEquals(R.mipmap.workorder_admin_header, shadowOf(((ImageView) staff.findViewById(R.id.img_header)).getDrawable()).getCreatedFromResId());

        byte[] scan = "scan of May".getBytes(StandardCharsets.UTF_8);
        // tv_add opens the file picker, which attach() answers with the scan's bytes.
        attach(d, d.findViewById(R.id.tv_add), scan);
        ((TextView) d.findViewById(R.id.et_chatMsg)).setText("May, see scan");
        d.findViewById(R.id.tv_send).performClick();
        // Both the new row and the cleared input are awaited, because the input is emptied only
        // once the send has succeeded.
        waitFor(() -> chat.getAdapter().getCount() == 2 && text(d, R.id.et_chatMsg).isEmpty());
        View mine = row(chat, 1);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.relative_right).getVisibility());
        assertEquals("May, see scan", text(mine, R.id.tv_desc_right));
        mine.findViewById(R.id.tv_downloadFujianRight).performClick();
        // The download button starts an activity whose data Uri is the attachment's URL; fetching
        // it must return the scan.
        assertArrayEquals(scan, fetch(shadowOf(d).getNextStartedActivity().getData().toString()));
        // A reply from the user moves the order back to waiting (待处理).
        assertEquals("待处理", text(d, R.id.tv_status));

        backend.staffReply(no, "done, invoice sent", 0, true);
        // No user action follows the staff reply, so the screen's own polling must pick up both
        // the new row and the done status.
        waitFor(() -> chat.getAdapter().getCount() == 3 && "已完成".equals(text(d, R.id.tv_status)));
    }

    @Test
    public void detailOpensFromLinkAndRefusesEmptyOrLateReplies() throws Exception {
        loggedIn(M, PW);
        String no = work("Invoice");
        backend.staffReply(no, "sent", 0, true);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zhiyuan://workorder?work_number=" + no + "&status=0"));
        assertEquals(WorkorderDetailActivity.class.getName(), app().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // setClass makes the component explicit, which open() asserts. The link's query still
        // carries the work number and status.
        WorkorderDetailActivity d = open(link.setClass(app(), WorkorderDetailActivity.class));
        waitFor(() -> no.equals(text(d, R.id.tv_workOrderNum)));
        assertEquals("已完成", text(d, R.id.tv_status));
        assertEquals("sent", text(d, R.id.tv_chuli));
        d.findViewById(R.id.tv_send).performClick();
        // An empty message is refused on the device, so the toast is read at once.
        assertEquals("请输入留言内容！", ShadowToast.getTextOfLatestToast());
        ((TextView) d.findViewById(R.id.et_chatMsg)).setText("thanks");
        d.findViewById(R.id.tv_send).performClick();
        // A finished order refuses the message at the backend, so this toast is awaited, and the
        // chat must keep its single entry.
        waitFor(() -> "工单已完成!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ((ListView) d.findViewById(R.id.listView_chat)).getAdapter().getCount());
    }

    @Test
    public void tapsBeforeTheWorkOrderHasLoadedDoNothing() throws Exception {
        loggedIn(M, PW);
        String a = work("Restore");
        backend.staffReply(a, "costs 50", 50, false);
        // Both endpoints that load the detail and the pay screen fail, so neither screen ever gets
        // its data.
        backend.down(true, "gongDanXiangQing", "payDetail");
        open(new Intent(app(), WorkorderDetailActivity.class).putExtra("order_id", a).putExtra("status", "2")).findViewById(R.id.relative_more).performClick();
        // No popup may open. popup() returns the latest popup app-wide, and this test opens no
        // other popup before this point.
        assertNull(popup());
        WorkOrderPayActivity p = start(WorkOrderPayActivity.class, new Intent(app(), WorkOrderPayActivity.class).putExtra("order_id", a).putExtra("status", "2"));
        // Every payment way and the submit button are tapped; none may finish the screen or move
        // money.
        for (int id : new int[]{R.id.relative_balance, R.id.relative_aliPay, R.id.relative_weChat, R.id.linear_submitOrder}) p.findViewById(id).performClick();
        assertFalse(p.isFinishing());
        // The balance was never topped up, so 0 shows that nothing was charged.
        assertEquals(0, backend.balance(M), 0);
    }

    @Test
    public void balancePaysGatewayStaysUnpaidAndIsCancelled() throws Exception {
        loggedIn(M, PW);
        // Two orders costing 50 each against a balance of 80: enough for one, not for both.
        String a = work("Restore"), b = work("Migrate");
        backend.staffReply(a, "costs 50", 50, false);
        backend.staffReply(b, "costs 50", 50, false);
        backend.topUp(M, 80);
        WorkorderDetailActivity d = detail(a, "2");
        assertTrue(menu(d, "付款"));
        WorkOrderPayActivity p = next(d, WorkOrderPayActivity.class);
        waitFor(() -> a.equals(text(p, R.id.tv_workOrderNum)));
        assertEquals("￥50", text(p, R.id.tv_totalPrice));
        assertEquals("￥80", text(p, R.id.tv_balance_top));
        p.findViewById(R.id.relative_balance).performClick();
        p.findViewById(R.id.linear_submitOrder).performClick();
        // A balance payment settles at once, so the pay screen finishes and starts the detail
        // screen again.
        waitFor(p::isFinishing);
        WorkorderDetailActivity paid = open(shadowOf(p).getNextStartedActivity());
        waitFor(() -> a.equals(text(paid, R.id.tv_workOrderNum)));
        // Once the order is paid, the menu no longer offers 付款.
        assertFalse(menu(paid, "付款"));
        // 80 − 50 = 30.
        assertEquals(30, backend.balance(M), 0.001);

        // balance short: Alipay with the balance part frozen, left unpaid by the gateway, then cancelled
        WorkOrderPayActivity q = start(WorkOrderPayActivity.class, new Intent(app(), WorkOrderPayActivity.class).putExtra("order_id", b).putExtra("status", "2"));
        waitFor(() -> b.equals(text(q, R.id.tv_workOrderNum)));
        q.findViewById(R.id.relative_aliPay).performClick();
        // Choosing Alipay shows an agreement that must be ticked before submitting.
        assertEquals(View.VISIBLE, q.findViewById(R.id.relative_agreement).getVisibility());
        q.findViewById(R.id.checkbox_agreement).performClick();
        q.findViewById(R.id.linear_submitOrder).performClick();
        // The whole balance of 30 goes toward the payment while the remaining 20 waits at the
        // gateway. The gateway never completes it, so the screen stays open.
        waitFor(() -> backend.balance(M) == 0);
        assertFalse(q.isFinishing());
        WorkorderDetailActivity e = detail(b, "2");
        assertFalse(menu(e, "付款"));
        // While a gateway payment is pending, the menu offers cancelling it (取消付款) instead of
        // paying.
        assertTrue(menu(e, "取消付款"));
        // Confirms the cancel in the dialog that the menu entry opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitFor(e::isFinishing);
        assertEquals("取消付款成功!", ShadowToast.getTextOfLatestToast());
        // Cancelling returns the 30 taken from the balance.
        assertEquals(30, backend.balance(M), 0.001);
        // With nothing pending, the order can be paid again.
        assertEquals(1, call("gongDanXiangQing", "id=" + b).getInt("isShowPay"));
    }

    @Test
    public void payRefusesWithoutWayShortBalanceAndUnpayable() throws Exception {
        loggedIn(M, PW);
        String a = work("Restore"), plain = work("Question");
        backend.staffReply(a, "costs 50", 50, false);
        // 40 is short of the 50 price.
        backend.topUp(M, 40);
        WorkOrderPayActivity p = start(WorkOrderPayActivity.class, new Intent(app(), WorkOrderPayActivity.class).putExtra("order_id", a).putExtra("status", "2"));
        waitFor(() -> a.equals(text(p, R.id.tv_workOrderNum)));
        // With no payment way chosen, the submit is refused on the device.
        p.findViewById(R.id.linear_submitOrder).performClick();
        assertEquals("请选择付款方式!", ShadowToast.getTextOfLatestToast());
        p.findViewById(R.id.relative_balance).performClick();
        p.findViewById(R.id.linear_submitOrder).performClick();
        // The balance check uses the balance the screen loaded (40 < 50), again without a request.
        assertEquals("余额不足，请选择其他付款方式!", ShadowToast.getTextOfLatestToast());

        // enough when the screen loaded, spent elsewhere before paying: refused, back to the detail with the work order's status
        backend.topUp(M, 20);
        WorkOrderPayActivity q = start(WorkOrderPayActivity.class, new Intent(app(), WorkOrderPayActivity.class).putExtra("order_id", a).putExtra("status", "2"));
        waitFor(() -> "￥60".equals(text(q, R.id.tv_balance_top)));
        // The screen loaded 60 (40 + 20), which covers 50, so the app sends the payment. The
        // backend, now at 40 after this −20, refuses it.
        backend.topUp(M, -20);
        q.findViewById(R.id.relative_balance).performClick();
        q.findViewById(R.id.linear_submitOrder).performClick();
        waitFor(q::isFinishing);
        assertEquals("支付失败!", ShadowToast.getTextOfLatestToast());
        // On failure the pay screen hands back the same order_id and status extras that it was
        // opened with.
        Intent back = shadowOf(q).getNextStartedActivity();
        assertEquals(a, back.getStringExtra("order_id"));
        assertEquals("2", back.getStringExtra("status"));
        // The refused payment leaves the balance untouched at 40.
        assertEquals(40, backend.balance(M), 0.001);

        start(WorkOrderPayActivity.class, new Intent(app(), WorkOrderPayActivity.class).putExtra("order_id", plain).putExtra("status", "1"));
        // A work order without a staff price is not payable, and the pay screen says so.
        waitFor(() -> "付款失败!".equals(ShadowToast.getTextOfLatestToast()));
        start(WorkOrderPayActivity.class, new Intent(app(), WorkOrderPayActivity.class).putExtra("order_id", "g0").putExtra("status", "1"));
        // g0 matches no work order, which gives a different message from an unpayable one.
        waitFor(() -> "该工单不存在!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void mineTabCountsUnreadReplies() throws Exception {
        loggedIn(M, PW);
        String a = work("Restore"), b = work("Invoice");
        // Two unread replies on a and one on b make the (3) asserted below.
        backend.staffReply(a, "on it", 0, false);
        backend.staffReply(a, "half done", 0, false);
        backend.staffReply(b, "sent", 0, true);
        // Built here rather than through launchMain so the controller is kept for the pause/resume
        // below, and so it is closed after the test.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(c);
        ((BottomNavigationBar) c.get().findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        waitFor(() -> c.get().findViewById(R.id.tv_workorder_message) != null && "(3)".equals(text(c.get(), R.id.tv_workorder_message)));
        // Opening each detail marks its replies as read on the backend.
        detail(a, "2");
        detail(b, "0");
        // Pausing and resuming makes the Mine tab fetch the count again; at zero the badge must be
        // hidden.
        c.pause().resume();
        waitFor(() -> c.get().findViewById(R.id.tv_workorder_message).getVisibility() == View.GONE);
    }

    // ---- helpers

    private CreateWorkorderActivity openCreate() {
        // Each call launches a fresh main screen and goes through the Mine tab's create entry.
        MainActivity main = launchMain();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        waitFor(() -> main.findViewById(R.id.relative_create_workorder) != null);
        main.findViewById(R.id.relative_create_workorder).performClick();
        return next(main, CreateWorkorderActivity.class);
    }

    private static View fragment(FragmentActivity a, Class<? extends Fragment> type) {
        // Waits until the fragment manager holds an instance of the type with its view created,
        // then returns the first such instance's view.
        waitFor(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return a.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    private static void submit(View form, String title, String desc) {
        ((TextView) form.findViewById(R.id.et_que_title)).setText(title);
        ((TextView) form.findViewById(R.id.et_que_desc)).setText(desc);
        // Does not wait: each caller awaits its own outcome, such as a toast or the screen
        // finishing.
        form.findViewById(R.id.tv_create_workorder).performClick();
    }

    /** Clicks the attach button and answers the file picker with a file:// Uri of a temp file holding these bytes. */
    private static void attach(Activity a, View button, byte[] content) throws Exception {
        File f = File.createTempFile("att", ".txt");
        // The temp file outlives the test only until the JVM exits.
        f.deleteOnExit();
        Files.write(f.toPath(), content);
        button.performClick();
        ShadowActivity s = shadowOf(a);
        // The app wraps a GET_CONTENT intent in a chooser (EXTRA_INTENT) and starts it for a
        // result.
        Intent picker = s.getNextStartedActivityForResult().intent;
        // The same start is also recorded as a plain started activity. Taking it off that queue
        // lets later getNextStartedActivity calls see the download or return intent instead.
        s.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Answers the picker as if the user had chosen the temp file.
        s.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    private static PopupWindow popup() {
        // Latest popup across the whole application, not just one activity. Callers open a new
        // popup first so that this returns theirs.
        return shadowOf((Application) app()).getLatestPopupWindow();
    }

    private static View row(ListView list, int i) {
        // Builds a fresh row from the adapter with no recycled view, so it reflects the adapter's
        // data whether or not the row is laid out on screen.
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The detail as the list's row opens it, once loaded. */
    private WorkorderDetailActivity detail(String no, String status) {
        // Passes the status extra that the list's row would pass.
        WorkorderDetailActivity d = open(new Intent(app(), WorkorderDetailActivity.class).putExtra("order_id", no).putExtra("status", status));
        waitFor(() -> no.equals(text(d, R.id.tv_workOrderNum)));
        return d;
    }

    private WorkorderDetailActivity open(Intent intent) {
        // Only explicit intents to the detail screen are accepted here; a deep link is resolved
        // separately and then given a class.
        assertEquals(WorkorderDetailActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<WorkorderDetailActivity> c = Robolectric.buildActivity(WorkorderDetailActivity.class, intent).setup();
        // Kept so that closeScreens stops this screen's polling after the test.
        opened.add(c);
        return c.get();
    }

    /** Opens the detail's 更多 menu and clicks this entry; false when the menu lacks it. */
    private static boolean menu(Activity d, String entry) {
        // Every call taps 更多 again, so the popup read next is the one this tap opened.
        d.findViewById(R.id.relative_more).performClick();
        ListView lv = popup().getContentView().findViewById(R.id.listView);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            TextView t = row(lv, i).findViewById(R.id.tv_operate);
            if (t.getText().toString().equals(entry)) {
                // The entry's text view itself is clicked, not the list item.
                t.performClick();
                return true;
            }
        }
        return false;
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) { return in.readAllBytes(); }
    }

    /** An account endpoint called as the logged-in user. */
    private static JSONObject call(String name, String query) throws Exception {
        // Query values are not URL-encoded, so titles passed to work() must avoid spaces, '&' and
        // '='.
        return get(Constant.httpUrlAdmin + name + "?userName=" + M + "&password=" + PW + "&" + query);
    }

    private static JSONObject get(String url) throws Exception {
        return new JSONObject(new String(fetch(url), StandardCharsets.UTF_8));
    }

    /** A finance work order raised through the backend's endpoint; returns its number. */
    private static String work(String title) throws Exception {
        call("saveMoney", "issue_name=" + title + "&issue_desc=d");
        // Rows come newest first, so row 0 of page 0 is the order just created, as long as nothing
        // else creates one in between.
        return call("gongDanLieBiao", "page=0").getJSONArray("data").getJSONObject(0).getString("work_number");
    }

    /** Gives the user (uid 1) a running server, bought and paid from the balance; returns its number. */
    private String server() throws Exception {
        String cfg = "uid=1&serverroom_id=15&cpu=1&ram=1&disk_system=1&bandwidth=5&protect=0&ip_amount=1&month_count=1&amount=1";
        // The quoted total is sent back as the price, and createOrder refuses a price that differs
        // from the quote by more than 0.005.
        double total = get(Constant.httpUrl + "getTotal?" + cfg).getDouble("total");
        String order = get(Constant.httpUrl + "createOrder?" + cfg + "&opsystem=3&price=" + total).getString("order_number");
        // Tops up exactly the total, so the balance payment succeeds and leaves the balance where
        // it was.
        backend.topUp(M, total);
        assertEquals(1, call("orderPay", "order_number=" + order + "&pay_type=1").getInt("status"));
        // Lists the servers that the user can raise work orders on; the new server is the first
        // entry.
        return call("tiJiaoGongDan", "").getJSONArray("server_numbers").getJSONObject(0).getString("server_number");
    }
}
