package com.zy.zhiyuanandroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.zy.zhiyuanandroid.main_activity.AllServerRoomActivity;
import com.zy.zhiyuanandroid.main_activity.NewsActivity;
import com.zy.zhiyuanandroid.main_activity.NoticeActivity;
import com.zy.zhiyuanandroid.main_activity.NoticeDetailActivity;
import com.zy.zhiyuanandroid.main_activity.ServerRentActivity;
import com.zy.zhiyuanandroid.mine_activity.LoginActivity;
import com.zy.zhiyuanandroid.mine_activity.MainBannerWebViewActivity;
import com.zy.zhiyuanandroid.utils.CenterDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/** Issue 9: the app's start, its tabs, the version check, home, notices and news, and the activities tab. */
public class StartTest extends AppHarness {

    @Test
    public void startShowsHomeWithTabs() {
        MainActivity main = launchMain();
        // Launching without granted permissions first starts the permission request, which is why
        // the other tests go through home() instead.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        assertTrue(app() instanceof MyApp);
        assertEquals(app(), x.app());
        assertNotNull(x.task());
        // The four labels are expected in this order, each followed by a newline.
        assertEquals("首页\n活动\n控制台\n我的\n", shown(main.findViewById(R.id.bottom_navigation_bar)));
        assertEquals(0, ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).getCurrentSelectedPosition());
        assertTrue(main.findViewById(R.id.banner).isShown());
        assertTrue(shown(main.findViewById(R.id.frameLayout)).contains("公告\n新闻\n服务器租用"));
    }

    @Test
    public void tabsAndBack() throws Exception {
        MainActivity main = home();
        tab(main, "活动");
        assertTrue(main.findViewById(R.id.list_view).isShown());
        assertFalse(main.findViewById(R.id.banner).isShown());

        tab(main, "控制台");
        // Tapping the console tab while logged out opens LoginActivity, and the previous tab's
        // list stays in view.
        next(main, LoginActivity.class);
        assertTrue(main.findViewById(R.id.list_view).isShown());
        tab(main, "我的");
        assertTrue(main.findViewById(R.id.tv_login).isShown());
        assertFalse(main.findViewById(R.id.list_view).isShown());

        // After logging in, an order is created, paid and passed through the gateway, so the
        // console has exactly one server to count.
        int uid = loggedIn("13800000001", "secret1");
        String order = new JSONObject(get("Home/Index/createOrder?uid=" + uid + "&serverroom_id=5&cpu=1&ram=1&disk_system=1&bandwidth=5"
                + "&ip_amount=1&month_count=1&amount=1&opsystem=3&price=200")).getString("order_number");
        get("Admin/Index/orderPay?uid=" + uid + "&password=secret1&order_number=" + order + "&pay_type=2");
        assertTrue(backend.payGateway(order));
        tab(main, "控制台");
        // Once logged in, the console tab opens in place and starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        waitFor(() -> text(main, R.id.tv_all_servers).equals("全部服务器 (1)"));
        assertEquals("已到期 (0)", text(main, R.id.tv_servers_expired));
        assertFalse(main.findViewById(R.id.tv_login).isShown());

        tab(main, "我的");
        waitFor(() -> main.findViewById(R.id.tv_userName).isShown() && text(main, R.id.tv_userName).equals("13800000001"));
        assertFalse(main.findViewById(R.id.tv_all_servers).isShown());
        tab(main, "首页");
        assertTrue(main.findViewById(R.id.banner).isShown());

        // back once: a toast and a flag that the handler clears after two seconds (a second press within them exits)
        Field isExit = MainActivity.class.getDeclaredField("isExit");
        // The field is read with getBoolean(null), so it is static and shared by every
        // MainActivity instance.
        isExit.setAccessible(true);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(isExit.getBoolean(null));
        assertFalse(main.isFinishing());
        // Two seconds of main-looper time run the delayed message that clears the flag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(isExit.getBoolean(null));
    }

    @Test
    public void versionCheck() throws Exception {
        // With this version answer no update dialog may appear; the test waits for every dialog to
        // close, then none may be a CenterDialog.
        backend.version("0", "旧版", "1");
        home();
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof CenterDialog));

        // With this answer, cancelling only dismisses the dialog; when the last argument is "1",
        // as below, cancelling finishes the activity.
        backend.version("2", "新增活动页", "0");
        MainActivity main = home();
        Dialog d = dialog();
        assertEquals("更新说明:新增活动页", ((TextView) d.findViewById(R.id.tv_update_desc)).getText().toString());
        d.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(d.isShowing());
        assertFalse(main.isFinishing());

        backend.version("2", "必须更新", "1");
        MainActivity forced = home();
        dialog().findViewById(R.id.dialog_cancel).performClick();
        assertTrue(forced.isFinishing());

        // The same forced answer is kept, and confirming starts the download and then an install
        // intent for the saved APK.
        MainActivity update = home();
        Dialog u = dialog();
        u.findViewById(R.id.dialog_sure).performClick();
        assertFalse(u.isShowing());
        assertEquals("正在下载最新版本!", ShadowToast.getTextOfLatestToast());
        waitFor(() -> shadowOf(update).peekNextStartedActivity() != null);
        Intent install = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("funi.apk", install.getData().getLastPathSegment());
        // The file saved in the app's external files directory must match the one the backend
        // serves, byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/data/Data/funi.apk")),
                Files.readAllBytes(new File(app().getExternalFilesDir(null), "funi.apk").toPath()));
    }

    @Test
    public void homeBannerAndTiles() {
        MainActivity main = home();
        // The banner's first child is its ViewPager, and the adapter is ready once it holds four
        // photos.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        // each photo opens its target
        String[] targets = {ServerRentActivity.class.getName() + " 5", AllServerRoomActivity.class.getName() + " 17", "tab 1",
                MainBannerWebViewActivity.class.getName() + " http://127.0.0.1:18080/Data/about.html"};
        for (int p = 0; p < 4; p++) {
            pager.setCurrentItem(p, false);
            waitFor(() -> true);
            View photo = null;
            // Pages sit side by side, so the page on screen is the child whose left edge equals
            // the pager's scroll offset.
            for (int i = 0; i < pager.getChildCount(); i++) if (pager.getChildAt(i).getLeft() == pager.getScrollX()) photo = pager.getChildAt(i);
            final ImageView img = (ImageView) photo;
            waitFor(() -> img.getDrawable() != null);
            photo.performClick();
            waitFor(() -> true);
            Intent i = shadowOf(main).getNextStartedActivity();
            // A photo either starts an activity, described by class name plus its url or
            // serverRoom_id extra, or switches tab, described by "tab" and the selected position;
            // photo 2 expects tab 1.
            assertEquals(targets[p], i == null ? "tab " + ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).getCurrentSelectedPosition()
                    : i.getComponent().getClassName() + " " + (i.hasExtra("url") ? i.getStringExtra("url") : i.getIntExtra("serverRoom_id", 0)));
            if (p == 3) {
                WebView web = start(MainBannerWebViewActivity.class, i).findViewById(R.id.webView);
                assertEquals(i.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
            }
        }
        // Photo 2 switched to the activities tab, which is why its list is showing now.
        assertTrue(main.findViewById(R.id.list_view).isShown());
        // the banner plays on by itself
        tab(main, "首页");
        int at = pager.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five seconds of looper time move the banner forward one page, wrapping from 3 back to 0.
        assertEquals((at + 1) % 4, pager.getCurrentItem());

        // Each pair is a tile's view id and the serverRoom_id it must pass; rooms 16 and up open
        // AllServerRoomActivity, the others ServerRentActivity.
        int[][] tiles = {{R.id.relative_kt, 5}, {R.id.relative_kt_gao, 7}, {R.id.relative_ktb, 15}, {R.id.relative_kt_cn2, 14},
                {R.id.relative_skb, 10}, {R.id.relative_kts, 16}, {R.id.relative_sks, 17}};
        for (int[] t : tiles) {
            Class<? extends Activity> type = t[1] >= 16 ? AllServerRoomActivity.class : ServerRentActivity.class;
            main.findViewById(t[0]).performClick();
            assertEquals(t[1], shadowOf(main).peekNextStartedActivity().getIntExtra("serverRoom_id", 0));
            Activity a = next(main, type);
            // Only rooms 5 and 16 are also checked for their room name on screen.
            String room = t[1] == 5 ? "香港机房" : t[1] == 16 ? "华南机房" : null;
            if (room != null) waitFor(() -> shown(a.getWindow().getDecorView()).contains(room));
        }
        main.findViewById(R.id.relative_gonggao).performClick();
        assertEquals(NoticeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.relative_news).performClick();
        assertEquals(NewsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noticesGroupedAndDetail() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.relative_gonggao).performClick();
        NoticeActivity notices = next(main, NoticeActivity.class);
        int[] lists = {R.id.listView_threeDays, R.id.listView_oneWeek, R.id.listView_oneMonth, R.id.listView_oneMonthAgo};
        String[] titles = {"香港机房网络升级公告", "工单系统支持上传附件", "续费优惠调整", "春节假期客服安排"};
        // The oldest group's list holding its notice is taken as the sign that loading has
        // finished.
        waitFor(() -> ((ListView) notices.findViewById(lists[3])).getCount() == 1);
        for (int g = 0; g < 4; g++) {
            ListView lv = notices.findViewById(lists[g]);
            assertEquals(1, lv.getCount());
            View row = row(lv, 0);
            assertEquals(titles[g], ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
            assertTrue(((TextView) row.findViewById(R.id.tv_date)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d"));
            lv.performItemClick(row, 0, 0);
            // Each group's single notice passes its id as a string, 1 to 4 in group order.
            assertEquals(String.valueOf(g + 1), shadowOf(notices).getNextStartedActivity().getStringExtra("id"));
        }
        lvClick(notices, R.id.listView_threeDays);
        NoticeDetailActivity detail = next(notices, NoticeDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_title).equals("香港机房网络升级公告"));
        // The first notice has no previous one, so its link is invisible rather than gone.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.tv_pre).getVisibility());
        assertEquals("下一篇：工单系统支持上传附件", text(detail, R.id.tv_next));
        assertEquals("华东机房正式上线", text(detail, R.id.tv_recommend1));
        assertEquals("如何选择合适的服务器配置", text(detail, R.id.tv_recommend2));
        waitFor(() -> ((ImageView) detail.findViewById(R.id.img_title)).getDrawable() != null);
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("核心网络升级"));

        detail.findViewById(R.id.tv_recommend2).performClick();
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The second recommendation opens a viewer on a backend URL; fetching that path shows it
        // is the recommended article.
        assertTrue(get(page.getDataString().substring("http://127.0.0.1:18080/".length())).contains("如何选择合适的服务器配置"));

        detail.findViewById(R.id.tv_next).performClick();
        NoticeDetailActivity second = next(detail, NoticeDetailActivity.class);
        waitFor(() -> text(second, R.id.tv_title).equals("工单系统支持上传附件"));
        assertEquals("上一篇：香港机房网络升级公告", text(second, R.id.tv_pre));
        assertEquals("下一篇：续费优惠调整", text(second, R.id.tv_next));

        // news: same screen, its own list; an empty age group is hidden
        main.findViewById(R.id.relative_news).performClick();
        NewsActivity news = next(main, NewsActivity.class);
        waitFor(() -> ((ListView) news.findViewById(R.id.listView_oneMonth)).getCount() == 1);
        assertEquals("新闻", text(news, R.id.tv_notice_title));
        // The one-week group has no news, so its whole section is hidden while the others show.
        assertFalse(news.findViewById(R.id.linear_oneWeek).isShown());
        assertTrue(news.findViewById(R.id.linear_threeDays).isShown());
        lvClick(news, R.id.listView_oneMonth);
        NoticeDetailActivity n = next(news, NoticeDetailActivity.class);
        waitFor(() -> text(n, R.id.tv_title).equals("如何选择合适的服务器配置"));
        assertEquals("香港机房网络升级公告", text(n, R.id.tv_recommend1));

        // a failed load says so; the links do nothing while no notice has loaded
        backend.down(true, "gongGaoYeMian");
        lvClick(notices, R.id.listView_threeDays);
        NoticeDetailActivity failed = next(notices, NoticeDetailActivity.class);
        waitFor(() -> "加载失败!".equals(ShadowToast.getTextOfLatestToast()));
        for (int id : new int[]{R.id.tv_recommend1, R.id.tv_recommend2, R.id.tv_pre, R.id.tv_next}) failed.findViewById(id).performClick();
        assertNull(shadowOf(failed).getNextStartedActivity());
    }

    @Test
    public void consoleTabOpensWhenTappedAgainAfterLoggingInFromIt() {
        MainActivity main = home();
        tab(main, "控制台");
        next(main, LoginActivity.class);
        loggedIn("13800000001", "secret1");
        tab(main, "控制台");
        // Logging in from the pushed LoginActivity must let the second tap open the console in
        // place.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(main.findViewById(R.id.tv_all_servers).isShown());
    }

    @Test
    public void activitiesTab() {
        MainActivity main = home();
        tab(main, "活动");
        ListView lv = main.findViewById(R.id.list_view);
        waitFor(() -> lv.getCount() == 3);
        String[] state = {"进行中", "即将开始", "已结束"};
        for (int p = 0; p < 3; p++) {
            View row = row(lv, p);
            assertEquals(state[p], ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
            // Only the running activity shows its detail link, and only the ended one hides its
            // time span.
            assertEquals(p == 0, row.findViewById(R.id.tv_detail).isShown());
            assertEquals(p < 2, row.findViewById(R.id.tv_time_between).isShown());
            if (p > 0) {
                // Tapping the upcoming or the ended activity starts nothing.
                lv.performItemClick(row, p, p);
                assertNull(shadowOf(main).getNextStartedActivity());
            }
        }
        View first = row(lv, 0);
        assertEquals("春季特惠 8折", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("香港机房", ((TextView) first.findViewById(R.id.tv_server_room)).getText().toString());
        lv.performItemClick(first, 0, 0);
        Intent i = shadowOf(main).peekNextStartedActivity();
        // The running activity passes room 5, cpu_id 2, ram_id 2 and month 1 to the room screen,
        // which then shows the sale title and the matching CPU and RAM.
        assertEquals("5 2 2 1", i.getIntExtra("serverRoom_id", 0) + " " + i.getStringExtra("cpu_id") + " " + i.getStringExtra("ram_id") + " " + i.getStringExtra("month"));
        AllServerRoomActivity room = next(main, AllServerRoomActivity.class);
        waitFor(() -> text(room, R.id.tv_sales_title).equals("春季特惠 8折"));
        assertEquals("E5-2620 双路十二核", text(room, R.id.tv_cpu));
        assertEquals("16G", text(room, R.id.tv_ram));
    }

    /** MainActivity as launched once the user has granted the permissions it asks for. */
    private static MainActivity home() {
        // Granting these before launch skips the permission request seen in
        // startShowsHomeWithTabs.
        shadowOf((Application) app()).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        return launchMain();
    }

    private static Dialog dialog() {
        // Only a showing CenterDialog counts, so dialogs of other types do not end the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CenterDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the bottom bar's tab with this label, as a tap would. */
    private static void tab(MainActivity main, String label) {
        View v = find(main.findViewById(R.id.bottom_navigation_bar), label);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        waitFor(() -> true);
    }

    /**
     * Depth-first search for the first TextView whose text equals the label; returns null when
     * nothing matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static View row(ListView lv, int p) {
        // setSelection brings the position into view; ListView only holds child views for visible
        // rows, so the child index is offset by the first visible position.
        lv.setSelection(p);
        waitFor(() -> p >= lv.getFirstVisiblePosition() && p <= lv.getLastVisiblePosition());
        View row = lv.getChildAt(p - lv.getFirstVisiblePosition());
        assertNotNull("row " + p + " not shown", row);
        return row;
    }

    private static void lvClick(Activity a, int list) {
        ListView lv = a.findViewById(list);
        // Clicks the list's first row once it is on screen.
        lv.performItemClick(row(lv, 0), 0, 0);
    }

    private static String get(String path) throws Exception {
        // Reads the whole response from the fixed local backend address as UTF-8 and closes the
        // stream.
        try (InputStream in = new URL("http://127.0.0.1:18080/" + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
