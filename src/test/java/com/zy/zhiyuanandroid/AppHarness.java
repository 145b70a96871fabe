/*
 * Base class for the app tests. Before each test it resets the backend on port 18080 and points
 * xUtils at the current Application. Its helpers run the main looper until a condition holds,
 * start activities as the system would, and read texts from views. Tests follow the intents an
 * activity queued by calling next, and seed a signed-in user with loggedIn.
 */
package com.zy.zhiyuanandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;
import stub.backend.State;

/** Runs the app under Robolectric against the backend stand-in, which each test starts afresh. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    protected State backend;

    @Before
    public void startApp() throws Exception {
        // reset clears the backend's data, so no test sees another test's users or servers.
        BackendServer.start(18080).reset();
        backend = BackendServer.state();
        // x.Ext keeps the first test's Application; point it at this test's one
        Field app = x.Ext.class.getDeclaredField("app");
        app.setAccessible(true);
        app.set(null, RuntimeEnvironment.getApplication());
    }

    /** Lets the main looper run until the condition holds (network answers arrive on it). */
    protected static void waitFor(BooleanSupplier condition) {
        // Each pass idles the main looper, so answers posted from network threads get handled, and
        // the 20 ms sleep lets those threads progress. After 15000 ms the wait fails.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Lets the main looper run for this long: answers that must change nothing arrive meanwhile. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Passing a time check to waitFor keeps the looper running for the whole span, unlike a
        // plain sleep.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Scrolls the list to its last row and lets it rest there. */
    protected static void scrollToEnd(ListView lv) {
        AbsListView.OnScrollListener l = shadowOf(lv).getOnScrollListener();
        int n = lv.getAdapter().getCount();
        // This reports first visible 0 with n of n rows visible, so first + visible equals total.
        // With 10 rows, 0 + 10 = 10, which is the end of the list.
        l.onScroll(lv, 0, n, n);
        // It then reports the scroll as stopped.
        l.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static MainActivity launchMain() {
        return start(MainActivity.class);
    }

    /** The activity that `from` started next, which must be of the given type, started as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each queued start can be
        // followed once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Logs a new user in as LoginActivity does: uid, userName and password in MyApp's preferences. */
    protected int loggedIn(String mobile, String password) {
        int uid = backend.addUser(mobile, password);
        // commit writes at once, so an activity started right after this finds the user.
        RuntimeEnvironment.getApplication().getSharedPreferences("userMsg", 0).edit()
                .putInt("uid", uid).putString("userName", mobile).putString("passWord", password).commit();
        return uid;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** All texts shown under the view, one per line. */
    protected static String shown(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        // isShown needs the view and all its ancestors visible and attached, so hidden branches
        // are skipped whole.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
        }
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }
}
