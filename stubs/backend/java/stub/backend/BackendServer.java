// Stands in for the app's backend: a small in-memory HTTP server at the address Constant holds (127.0.0.1:18080).
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.management.ManagementFactory;
import java.lang.reflect.InvocationTargetException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.management.JMException;
import javax.management.ObjectName;
import javax.management.StandardMBean;

public class BackendServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String JMX = "stub.backend:type=BackendServer,port=";
    private static BackendServer running;
    private final HttpServer http;
    private static final Path data = Paths.get(System.getProperty("backend.data", "stubs/backend/data")).toAbsolutePath().normalize();
    private volatile Api api;

    private BackendServer(HttpServer http) { this.http = http; }

    /** Starts the server once per JVM; a later call returns the running one. When the port is taken by this
     *  server loaded in another class loader (Robolectric), that one is stopped and this one takes over, so
     *  state() works here; when taken by anything else, the result is a handle that serves nothing itself. */
    public static synchronized BackendServer start(int port) {
        if (running != null) return running;
        try {
            Api a = load();
            HttpServer h = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            running = new BackendServer(h);
            running.api = a;
            h.createContext("/", running::handle);
            h.start();
            ManagementFactory.getPlatformMBeanServer().registerMBean(new StandardMBean((Runnable) running::stop, Runnable.class), new ObjectName(JMX + port));
            return running;
        } catch (BindException e) {
            try {
                if (!ManagementFactory.getPlatformMBeanServer().isRegistered(new ObjectName(JMX + port))) return new BackendServer(null);
                ManagementFactory.getPlatformMBeanServer().invoke(new ObjectName(JMX + port), "run", null, null);
            } catch (JMException x) {
                throw new IllegalStateException(x);
            }
            return start(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (JMException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The running server's state, for tests; null when none runs in this class loader. */
    public static State state() { return running == null ? null : running.api; }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        try {
            ManagementFactory.getPlatformMBeanServer().unregisterMBean(new ObjectName(JMX + http.getAddress().getPort()));
        } catch (JMException ignored) {
        }
        synchronized (BackendServer.class) { if (running == this) running = null; }
    }

    /** Back to a fresh state seeded from data/catalog.json. */
    public void reset() {
        if (http != null) api = load();
    }

    private static Api load() {
        try { return new Api(data.resolve("catalog.json")); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port);
        System.out.println("Backend stand-in on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    static class Req {
        final Map<String, String> p = new HashMap<>(), fileNames = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final String addr, base;

        Req(HttpExchange x) throws IOException {
            addr = x.getRemoteAddress().getAddress().getHostAddress();
            base = "http://" + x.getRequestHeaders().getFirst("Host") + "/";
            form(x.getRequestURI().getRawQuery());
            byte[] body = x.getRequestBody().readAllBytes();
            String type = x.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) multipart(body, type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
            else form(new String(body, StandardCharsets.UTF_8));
        }

        /** A parameter; absent, empty and "null" all read as null. */
        String s(String k) { String v = p.get(k); return v == null || v.isEmpty() || v.equals("null") ? null : v; }
        int i(String k) { try { return Integer.parseInt(s(k).trim()); } catch (RuntimeException e) { return 0; } }
        double d(String k) { try { return Double.parseDouble(s(k).trim()); } catch (RuntimeException e) { return -1; } }

        private void form(String q) {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int e = kv.indexOf('=');
                if (e > 0) p.put(URLDecoder.decode(kv.substring(0, e), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8));
            }
        }

        private void multipart(byte[] b, String boundary) {
            byte[] d = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            for (int i = find(b, d, 0), next; i >= 0 && (next = find(b, d, i + d.length)) >= 0; i = next) {
                int h = find(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), i);
                if (h < 0 || h > next) continue;
                String head = new String(b, i, h - i, StandardCharsets.UTF_8);
                byte[] v = Arrays.copyOfRange(b, h + 4, Math.max(h + 4, next - 2));
                String name = attr(head, "[; ]name"), file = attr(head, "filename");
                if (name == null) continue;
                if (file == null) p.put(name, new String(v, StandardCharsets.UTF_8));
                else { files.put(name, v); fileNames.put(name, file); }
            }
        }

        private static String attr(String head, String key) {
            Matcher m = Pattern.compile(key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int find(byte[] b, byte[] d, int from) {
            outer:
            for (int i = from; i <= b.length - d.length; i++) {
                for (int j = 0; j < d.length; j++) if (b[i + j] != d[j]) continue outer;
                return i;
            }
            return -1;
        }
    }

    private void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        Api a = api;
        byte[] out = null;
        String type = "application/json; charset=utf-8";
        Long delay = null;
        try {
            Req r = new Req(x);
            String[] p = path.split("/", 4);
            if (p.length == 4 && p[2].equals("Index") && (p[1].equals("Home") || p[1].equals("Admin"))) {
                if (a.failing.contains(p[3])) { x.sendResponseHeaders(503, -1); x.close(); return; }
                delay = a.slow.remove(p[3]);
                Object o = a.call(p[1].equals("Admin"), p[3], r);
                if (o instanceof String) type = "text/plain; charset=utf-8";
                if (o != null) out = (o instanceof String ? (String) o : GSON.toJson(o)).getBytes(StandardCharsets.UTF_8);
            } else {
                String f = path.substring(1);
                type = f.endsWith(".png") ? "image/png" : f.endsWith(".html") ? "text/html; charset=utf-8" : f.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
                Path file = data.resolve(f).normalize();
                if (f.startsWith("img/")) out = png(f.hashCode() & 0xffffff);
                else if (f.startsWith("Data/news/")) out = a.html(f.replaceAll(".*/|\\.html$", ""));
                else if (f.startsWith("Uploads/")) synchronized (a) { out = a.files.get(f); }
                else if (file.startsWith(data.resolve("Data")) && Files.isRegularFile(file)) out = Files.readAllBytes(file);
            }
        } catch (InvocationTargetException | RuntimeException e) {
            (e instanceof InvocationTargetException ? e.getCause() : e).printStackTrace();
            out = GSON.toJson(State.m("status", 0, "log", "服务器错误")).getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(500, out.length);
            x.getResponseBody().write(out);
            x.close();
            return;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (delay == null) { reply(x, out, type); return; }
        // a slow answer goes out from its own thread, so the calls after it are not held up
        long wait = delay;
        byte[] o = out;
        String t = type;
        Thread later = new Thread(() -> {
            try { Thread.sleep(wait); reply(x, o, t); } catch (InterruptedException | IOException e) { x.close(); }
        });
        later.setDaemon(true);
        later.start();
    }

    private static void reply(HttpExchange x, byte[] out, String type) throws IOException {
        if (out == null) { x.sendResponseHeaders(404, -1); x.close(); return; }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(200, out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    /** A plain one-colour placeholder PNG. */
    static byte[] png(int rgb) throws IOException {
        int w = 96, h = 48;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int i = 0; i < raw.length; i++) { int c = i % (1 + w * 3); if (c > 0) raw[i] = (byte) (rgb >> (16 - 8 * ((c - 1) % 3))); }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { d.write(raw); }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        d.writeInt(body.length);
        d.write(t);
        d.write(body);
        d.writeInt((int) crc.getValue());
    }
}
