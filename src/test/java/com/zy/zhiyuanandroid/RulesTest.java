/*
 * Checks, under Robolectric, how AliPayResult parses pay results, how NetUtils sends requests and
 * delivers answers and failures, and Utils' text, time and path conversions. The NetUtils tests
 * start a loopback HttpServer on a free port. Its single handler records each request into the
 * requests queue, then blocks on the release semaphore before answering, so a test can look at the
 * main thread while a request is still open and choose when the answer arrives. Callbacks built by
 * record() write into the shared answer array, which each new callback clears first, and
 * stopServer shuts the server after every test. Picked answers any content query with one fixed
 * path, so content URIs can be resolved.
 */
package com.zy.zhiyuanandroid;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zy.zhiyuanandroid.bean.AliPayResult;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

/** The rules the beans and helpers hold: AliPayResult's parsing, NetUtils' delivery and failures, Utils' conversions. */
public class RulesTest extends AppHarness {

    // ---- AliPayResult

    @Test
    public void aliPayResultKeepsBracesAndReadsTheTradeNumber() {
        // The pay result here must carry status {6001} with its braces kept, and it yields no
        // trade number.
        AliPayResult unpaid = new AliPayResult(new com.alipay.sdk.app.PayTask(null).pay("x", true));
        assertEquals("{6001}", unpaid.getResultStatus());
        assertNull(unpaid.get_out_trade_no());

        // The subject holds ';', '=' and braces, so the parser must not split on every such
        // character; the result must come back whole and out_trade_no's quoted value T42 must
        // still be picked out.
        String order = "partner=\"2088\"&out_trade_no=\"T42\"&subject=\"a;b={c}\"&success=\"true\"&sign=\"s\"";
        // The keys come in a different order than in the JSON case below, and memo is empty, so
        // parsing cannot rely on position.
        AliPayResult paid = new AliPayResult("resultStatus={9000};memo={};result={" + order + "}");
        assertEquals("{9000}", paid.getResultStatus());
        // The result keeps its outer braces exactly as received, just like the status does.
        assertEquals("{" + order + "}", paid.getResult());
        assertEquals("T42", paid.get_out_trade_no());

        // In the JSON form out_trade_no sits inside alipay_trade_app_pay_response, and T43 must be
        // found there; resultStatus is listed last this time.
        String json = "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"out_trade_no\":\"T43\"},\"sign\":\"s\"}";
        AliPayResult paidJson = new AliPayResult("memo={处理成功};result={" + json + "};resultStatus={9000}");
        assertEquals("{9000}", paidJson.getResultStatus());
        assertEquals("T43", paidJson.get_out_trade_no());
    }

    // ---- NetUtils, against a throwaway server that holds each answer until released

    private interface Call { void run(String url, Context c, Map<String, String> p, NetUtils.XCallBack cb); }

    /**
     * Created per test by serve; it stays null in tests that start no server, which is why
     * stopServer checks it.
     */
    private HttpServer server;
    /**
     * One entry per request received, holding method, raw query, Content-Type and UTF-8 body, in
     * that order; tests read indices 0 to 3.
     */
    private final BlockingQueue<String[]> requests = new LinkedBlockingQueue<>();
    /**
     * Starts with no permits, so the handler waits until a test releases one; tests that don't
     * need to watch the pending state release permits up front.
     */
    private final Semaphore release = new Semaphore(0);
    /**
     * Slot 0 holds the onResponse text and slot 1 the onFail text, or the marker "off main" when
     * the callback ran on another thread.
     */
    private final String[] answer = new String[2];

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    private String serve(int code) throws Exception {
        // Port 0 lets the system pick a free loopback port, and the returned URL reads the real
        // port back from the server.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // The body is read in full before the wait, so the client finishes sending even while
            // the answer is held back.
            requests.add(new String[]{ex.getRequestMethod(), ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Content-Type"), new String(ex.getRequestBody().readAllBytes(), UTF_8)});
            // Holds the answer until a permit arrives, for at most 60 seconds; an interrupted wait
            // returns without answering.
            try { release.tryAcquire(60, SECONDS); } catch (InterruptedException e) { return; }
            byte[] out = "{\"status\":1}".getBytes(UTF_8);
            // Sends the given status with a fixed body, so serve(500) gives an error status that
            // still carries the same JSON.
            ex.sendResponseHeaders(code, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/x";
    }

    /** Records the answer (onResponse in [0], onFail in [1]), or that it came off the main thread. */
    private NetUtils.XCallBack record() {
        // Clears both slots, so waiting for a non-null slot cannot be satisfied by an earlier
        // call's answer.
        answer[0] = answer[1] = null;
        return new NetUtils.XCallBack() {
            @Override
            public void onResponse(String result) {
                // Only an answer delivered on the main looper is kept; one from any other thread
                // writes the marker, and the equality check then fails.
                answer[0] = Looper.myLooper() == Looper.getMainLooper() ? result : "off main";
            }

            @Override
            public void onFail(String result) {
                // A null failure text becomes "null", so the wait for a non-null slot still ends
                // and the failure test can reject it.
                answer[1] = Looper.myLooper() != Looper.getMainLooper() ? "off main" : result == null ? "null" : result;
            }
        };
    }

    /**
     * Turns an urlencoded form back into a map; splitting with limit 2 keeps any '=' inside a
     * value, and both key and value are percent-decoded. Every pair must contain '='.
     */
    private static Map<String, String> decode(String form) throws Exception {
        Map<String, String> m = new HashMap<>();
        for (String kv : form.split("&")) {
            String[] p = kv.split("=", 2);
            m.put(URLDecoder.decode(p[0], "UTF-8"), URLDecoder.decode(p[1], "UTF-8"));
        }
        return m;
    }

    @Test
    public void requestsGoOffTheMainThreadAnswersComeOnItWithADialogWhereNamed() throws Exception {
        String url = serve(200);
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> params = new HashMap<>();
        params.put("uid", "7");
        // The title holds '&', '=' and non-ASCII text, so it only comes back intact if NetUtils
        // percent-encodes values in UTF-8.
        params.put("title", "工单 a&b=c");
        NetUtils n = NetUtils.getInstance();
        // Even indices (get, post) must show a dialog while the request is open; odd indices
        // (noDialog_get, postChat) must not.
        Call[] calls = {n::get, n::noDialog_get, n::post, n::postChat};
        for (int i = 0; i < calls.length; i++) {
            Dialog before = ShadowDialog.getLatestDialog();
            calls[i].run(url, act, params, record());
            String[] req = requests.poll(60, SECONDS); // arrived while the main thread is blocked here
            assertNotNull(req);
            // The server has not been released yet, so any answer present at this point would not
            // have come from the response.
            assertNull("answered before the main looper ran", answer[0]);
            Dialog d = ShadowDialog.getLatestDialog();
            boolean named = i % 2 == 0;
            // A dialog counts only if it is newer than the one seen before the call and is
            // showing; for the calls without a dialog, this must be false.
            assertEquals("dialog of call " + i, named, d != before && d.isShowing());
            release.release();
            // The permit lets the server answer; the callback must then run on the main looper,
            // and by then any dialog must be dismissed.
            waitFor(() -> answer[0] != null);
            assertEquals("{\"status\":1}", answer[0]);
            assertFalse(d != null && d.isShowing());
            // Calls 0 and 1 are GETs that carry the parameters in the query with an empty body;
            // calls 2 and 3 are form POSTs with no query.
            if (i < 2) {
                assertEquals("GET", req[0]);
                assertEquals(params, decode(req[1]));
                assertEquals("", req[3]);
            } else {
                assertEquals("POST", req[0]);
                assertTrue(req[2], req[2].startsWith("application/x-www-form-urlencoded"));
                assertNull(req[1]);
                assertEquals(params, decode(req[3]));
            }
        }
        // a request that carries the password sends it in the body, never in the URL
        params.put("password", "secret1");
        // With a password among the parameters, even get and noDialog_get must switch to POST with
        // a form body; each call gets its own permit because the handler uses one per answer.
        for (Call c : new Call[]{n::get, n::noDialog_get}) {
            c.run(url, act, params, record());
            String[] req = requests.poll(60, SECONDS);
            release.release();
            waitFor(() -> answer[0] != null);
            assertEquals("POST", req[0]);
            assertNull(req[1]);
            assertEquals(params, decode(req[3]));
        }
    }

    @Test
    public void upLoadFileSendsMultipartWithAndWithoutAFile() throws Exception {
        String url = serve(200);
        // One permit per upload, given in advance, so the handler answers at once and the test
        // only waits for the callback.
        release.release(2);
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> params = new HashMap<>();
        params.put("issue_name", "无法登录");
        File f = new File(act.getCacheDir(), "note.txt");
        Files.write(f.toPath(), "attached bytes".getBytes(UTF_8));
        Map<String, File> files = new HashMap<>();
        files.put("issue_attachment", f);
        // The second pass with a null file map must still send multipart form data, only without
        // the attachment part.
        for (Map<String, File> fm : new Map[]{files, null}) {
            NetUtils.getInstance().upLoadFile(url, act, params, fm, record());
            waitFor(() -> answer[0] != null);
            // A poll without timeout is enough because the answer has already arrived, and the
            // handler records the request before it answers.
            String[] req = requests.poll();
            assertEquals("POST", req[0]);
            assertTrue(req[2], req[2].startsWith("multipart/form-data"));
            assertTrue(req[3], req[3].contains("name=\"issue_name\"") && req[3].contains("无法登录"));
            assertEquals(fm != null, req[3].contains("name=\"issue_attachment\"; filename=\"note.txt\""));
            assertEquals(fm != null, req[3].contains("attached bytes"));
        }
    }

    @Test
    public void failuresReachOnFailWithATextAndCloseTheDialog() throws Exception {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        int closed;
        // Binds and then closes a socket to obtain a loopback port that nothing listens on, so
        // connecting there fails.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) { closed = s.getLocalPort(); }
        NetUtils.getInstance().get("http://127.0.0.1:" + closed + "/x", act, null, record());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        waitFor(() -> answer[1] != null);
        assertNull(answer[0]);
        // The failure text must be real: not the "null" marker, not the off-main marker, and not
        // empty.
        assertTrue(answer[1], !answer[1].matches("null|off main|"));
        assertFalse(d.isShowing());

        // Here the server answers with status 500; even though the body is JSON, only onFail may
        // be called.
        String url = serve(500);
        release.release();
        NetUtils.getInstance().post(url, act, new HashMap<>(), record());
        waitFor(() -> answer[1] != null);
        assertNull(answer[0]);
        assertTrue(answer[1], !answer[1].matches("null|off main|"));
    }

    // ---- Utils

    @Test
    public void utilsConversions() {
        // months as the renew menu of ServerDetailActivity writes them, without "(" or "折"
        for (int m = 1; m <= 11; m++) assertEquals(m + "个月", Utils.get_month(m));
        // Multiples of twelve switch to years: 12, 24 and 36 give 1, 2 and 3 years.
        assertEquals("1年", Utils.get_month(12));
        assertEquals("2年", Utils.get_month(24));
        assertEquals("3年", Utils.get_month(36));

        // seconds, as callers parseInt and subtract days from it; dates as the backend writes graph dates
        long now = Integer.parseInt(Utils.getCurTimeLong());
        // getCurTimeLong is in seconds, not milliseconds, and it must fit an int; the 60 second
        // slack allows for the clock moving during the test.
        assertTrue(Math.abs(now - System.currentTimeMillis() / 1000) < 60);
        // Noon in the system zone means a one-hour daylight-saving shift cannot move the expected
        // day.
        long noon = LocalDateTime.of(2024, 3, 1, 12, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        assertEquals("2024-03-01", Utils.getStrTime(noon + ""));
        // 172800 is 2 × 86400 seconds, so the expected string is two calendar days earlier, across
        // a month end.
        assertEquals("2024-02-28", Utils.getStrTime((noon - 172800) + ""));

        // codes as the backend and the screens use them
        assertEquals("待付款", Utils.getOrderStatus(1));
        assertEquals("已开通", Utils.getOrderStatus(3));
        assertEquals("审核未通过", Utils.getOrderStatus(4));
        assertEquals("已取消", Utils.getOrderStatus(5));
        assertEquals("已完成", Utils.get_work_status(0));
        assertEquals("待处理", Utils.get_work_status(1));
        assertEquals("处理中", Utils.get_work_status(2));
        assertEquals("已到期", Utils.get_server_status(2));
        assertEquals("运行中", Utils.get_server_status(3));
        assertEquals("配置变更中", Utils.get_server_status(4));
        assertEquals("待付款", Utils.get_server_status(7));
        assertEquals("待付款", Utils.get_server_status(8));
    }

    /**
     * Answers any query with a single row holding a fixed path, so getRealPathFromUri can read a
     * path from a content URI; the write methods do nothing.
     */
    public static class Picked extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] projection, String s, String[] a, String o) {
            // The requested projection becomes the cursor's columns, so the one value fills the
            // column Utils asks for, whatever its name; this holds for a one-column projection.
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"/storage/pick/日志.txt"});
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void realPathOfAPickedFile() {
        // A file URI resolves straight to its path, with the space kept unescaped.
        assertEquals("/storage/a b.png", Utils.getRealPathFromUri(app(), Uri.fromFile(new File("/storage/a b.png"))));
        // Registers Picked under the authority used on the next line, so that content URI resolves
        // to it.
        Robolectric.setupContentProvider(Picked.class, "h34.picked");
        assertEquals("/storage/pick/日志.txt", Utils.getRealPathFromUri(app(), Uri.parse("content://h34.picked/document/7")));
    }
}
