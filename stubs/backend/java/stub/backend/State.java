// Stands in for the app's backend: its in-memory state (catalogue seeded from data/catalog.json) and the calls tests may make.
package stub.backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;

public class State {
    static class Catalog {
        Map<String, String> version;
        double ip_price, bonus_rate;
        List<Map<String, String>> systems, opsystems, banners;
        Map<String, Item> cpus, rams, features;
        Map<String, Room> rooms;
        List<Post> notices, news;
        List<Promo> promotions;
    }
    static class Item { String name, type, max_disk; double price; List<String> rams; }
    static class Room { String name, desc; String max_ip; boolean special; List<String> cpus, features; Map<String, String> rates; List<List<String>> plans; }
    static class Post { String id, title, desc; int days; }
    static class Promo { String title, room, cpu, max_count; double rate; int start, end; }

    static class User { int id; String mobile, password; User inviter; double balance; }
    static class Cfg { String room, cpu, ram, disk, bw, protect; int ips; List<String> disks = new ArrayList<>(); }
    static class Order { int id, uid, status = 1, months, amount; String number, os, sales, via = "未付款"; Cfg c; double total, original; long created; LocalDate end; List<Server> servers = new ArrayList<>(); }
    static class Server { int id, uid, status = 3; String number, os, nick = "", note = "", power = "on", pass, updVia; Cfg c, upd; Order order; List<String> ips = new ArrayList<>(); Set<String> closed = new HashSet<>(); long start, updTime; LocalDate end; double updTotal; }
    static class Work { int id, uid, status = 1, type = 1, question, unread; boolean paid; String number, name, desc, result = "", attachment = ""; Server server; double price; long created; List<Chat> chat = new ArrayList<>(); }
    static class Chat { int uid; String who, text, attachment; long time; }
    static class Msg { int id, uid; String text, link; long time; }
    static class Record { int uid; String number, room, via, desc; double amount, after; long time; }
    static class Bonus { int uid; String from, number; double base, reward; long time; }
    static class Pay { int uid, type, status, months; String trade, kind, ref, room; double total, fromBalance; Cfg upd; long time; }
    static class Closure { int uid; String server, ip, room; long closed, opened; }
    static class Code { String code; long sent; }

    final Catalog cat;
    final List<User> users = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Server> servers = new ArrayList<>();
    final List<Work> works = new ArrayList<>();
    final List<Msg> msgs = new ArrayList<>();
    final List<Record> records = new ArrayList<>();
    final List<Bonus> bonuses = new ArrayList<>();
    final List<Pay> pays = new ArrayList<>();
    final List<Closure> closures = new ArrayList<>();
    final Map<String, Code> codes = new HashMap<>();
    final Set<String> verified = new HashSet<>();
    final Map<String, Integer> failed = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Set<String> failing = java.util.concurrent.ConcurrentHashMap.newKeySet();
    final Map<String, Long> slow = new java.util.concurrent.ConcurrentHashMap<>();
    final Random rnd = new Random();
    final long born = now();
    int seq, ipSeq;

    State(Path catalog) throws IOException {
        cat = BackendServer.GSON.fromJson(new String(Files.readAllBytes(catalog), StandardCharsets.UTF_8), Catalog.class);
    }

    // ---- calls for tests (no HTTP way in)

    /** Adds an account as registration would; returns its uid. */
    public synchronized int addUser(String mobile, String password) { return newUser(mobile, password, null).id; }

    /** Tops up the balance of the account with this mobile (as a payment at the counter would). */
    public synchronized void topUp(String mobile, double amount) { book(byMobile(mobile), "t" + (++seq), null, amount, true, "充值", "账户充值"); }

    public synchronized double balance(String mobile) { return byMobile(mobile).balance; }

    /** Sets the latest app version the backend offers (getNewVersionCode). */
    public synchronized void version(String code, String desc, String force) { cat.version = Map.of("version_code", code, "update_desc", desc, "is_force_update", force); }

    /** The last SMS code issued to this mobile, or null. */
    public synchronized String smsCode(String mobile) {
        Code a = codes.get("reg:" + mobile), b = codes.get("find:" + mobile);
        return a == null ? b == null ? null : b.code : b == null || a.sent >= b.sent ? a.code : b.code;
    }

    /** Marks a pending gateway payment paid, as the gateway's notice would; by trade number or by the
     *  order, work-order or server number it pays for. */
    public synchronized boolean payGateway(String tradeOrRef) {
        Pay p = pending(tradeOrRef);
        if (p == null) return false;
        settle(p);
        return true;
    }

    /** A staff reply on a work order; a price above 0 makes it a paid work order, done closes it with this text. */
    public synchronized void staffReply(String workNumber, String text, double price, boolean done) {
        for (Work w : works) if (w.number.equals(workNumber)) {
            Chat c = new Chat(); c.who = "售后工程师"; c.text = text; c.attachment = ""; c.time = now();
            w.chat.add(c); w.unread++;
            if (price > 0) { w.type = 2; w.price = price; }
            w.status = done ? 0 : 2;
            if (done) w.result = text;
            msg(w.uid, "工单 " + w.number + " 有新的回复", "msg/workOrder/" + w.number + ".html");
        }
    }

    /** Staff finish a server's pending request: a paid configuration change is applied, a close request closes it. */
    public synchronized void staffDone(String serverNumber) {
        for (Server s : servers) if (s.number.equals(serverNumber)) {
            if (s.status == 4) { s.c = s.upd; s.upd = null; s.status = 3; while (s.ips.size() < s.c.ips) s.ips.add(ip()); while (s.ips.size() > s.c.ips) s.ips.remove(s.ips.size() - 1); }
            else if (s.status == 5) s.status = 6;
            msg(s.uid, "服务器 " + s.number + " 的申请已处理", "msg/server/" + s.number + ".html");
        }
    }

    /** Blocks (closed=true) or unblocks one IP of a server, as the network team would. */
    public synchronized void closeIp(String serverNumber, String ip, boolean closed) {
        for (Server s : servers) if (s.number.equals(serverNumber) && s.ips.contains(ip)) {
            if (closed && s.closed.add(ip)) {
                Closure c = new Closure(); c.uid = s.uid; c.server = s.number; c.ip = ip; c.room = cat.rooms.get(s.c.room).name; c.closed = now();
                closures.add(0, c);
            } else if (!closed && s.closed.remove(ip)) for (Closure c : closures) if (c.ip.equals(ip) && c.opened == 0) c.opened = now();
        }
    }

    /** Calls of these names fail (HTTP 503) until given again with down=false, as a network or server failure would. */
    public void down(boolean down, String... names) { for (String n : names) if (down) failing.add(n); else failing.remove(n); }

    /** The next call of this name is answered only after the given delay; calls of other names are not held up. */
    public void slowNext(String name, long millis) { slow.put(name, millis); }

    // ---- helpers

    static long now() { return System.currentTimeMillis(); }
    static String time(long t) { return t == 0 ? "" : LocalDateTime.ofInstant(Instant.ofEpochMilli(t), ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }
    static String day(long t) { return time(t).substring(0, 10); }
    static double r2(double v) { return Math.round(v * 100) / 100.0; }
    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }
    static String or0(String s) { return s == null ? "0" : s; }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    User newUser(String mobile, String password, User inviter) {
        User u = new User(); u.id = users.size() + 1; u.mobile = mobile; u.password = password; u.inviter = inviter;
        users.add(u);
        return u;
    }
    User user(int id) { return id > 0 && id <= users.size() ? users.get(id - 1) : null; }
    User byMobile(String mobile) { for (User u : users) if (u.mobile.equals(mobile)) return u; return null; }

    String name(Map<String, Item> items, String id) { Item i = id == null ? null : items.get(id); return i == null ? "" : i.name; }
    String fname(String id) { return name(cat.features, id); }
    Map<String, String> os(String id) { for (Map<String, String> o : cat.opsystems) if (o.get("id").equals(id)) return o; return null; }

    boolean feature(Cfg c, String id, String type) {
        Item f = id == null ? null : cat.features.get(id);
        return f != null && f.type.equals(type) && cat.rooms.get(c.room).features.contains(id);
    }
    boolean hasProtect(Room r) { for (String f : r.features) if (cat.features.get(f).type.equals("4")) return true; return false; }

    boolean valid(Cfg c) {
        Room r = c.room == null ? null : cat.rooms.get(c.room);
        Item cpu = c.cpu == null ? null : cat.cpus.get(c.cpu);
        if (r == null || cpu == null || !r.cpus.contains(c.cpu) || !cpu.rams.contains(c.ram)) return false;
        if (!feature(c, c.disk, "2") || !feature(c, c.bw, "3") || c.protect != null && !feature(c, c.protect, "4")) return false;
        for (String d : c.disks) if (!feature(c, d, "2")) return false;
        return c.ips >= 1 && c.ips <= Integer.parseInt(r.max_ip) && c.disks.size() <= Integer.parseInt(cpu.max_disk);
    }

    double monthly(Cfg c) {
        double p = cat.cpus.get(c.cpu).price + cat.rams.get(c.ram).price + cat.features.get(c.disk).price + cat.features.get(c.bw).price + (c.ips - 1) * cat.ip_price;
        if (c.protect != null) p += cat.features.get(c.protect).price;
        for (String d : c.disks) p += cat.features.get(d).price;
        return r2(p);
    }

    double rate(String room, int months) { return Double.parseDouble(cat.rooms.get(room).rates.getOrDefault(months + "", "0")); }

    long at(int days) { return born + days * 86400000L; }

    Promo promo(Cfg c) {
        for (Promo p : cat.promotions) if (p.room.equals(c.room) && p.cpu.equals(c.cpu) && at(p.start) <= now() && now() < at(p.end)) return p;
        return null;
    }

    String ip() { ipSeq++; return (ipSeq <= 254 ? "203.0.113." : "198.51.100.") + ((ipSeq - 1) % 254 + 1); }

    void msg(int uid, String text, String link) {
        Msg m = new Msg(); m.id = ++seq; m.uid = uid; m.text = text; m.link = link; m.time = now();
        msgs.add(0, m);
    }

    /** Books a money movement: on the balance when balance is true, else a gateway payment (balance unchanged). */
    void book(User u, String number, String room, double amount, boolean balance, String via, String desc) {
        if (balance) u.balance = r2(u.balance + amount);
        Record r = new Record(); r.uid = u.id; r.number = number; r.room = room; r.amount = r2(amount); r.after = u.balance; r.via = via; r.desc = desc; r.time = now();
        records.add(0, r);
    }

    static String via(int type) { return type == 1 ? "余额" : type == 2 ? "支付宝" : "微信"; }

    /** Starts a payment. Balance (type 1) is taken at once and settled; gateways (2, 4) stay pending, with
     *  the balance used first when mix is asked and the balance is short. Null when the balance is short. */
    Pay pay(User u, String kind, String ref, String room, double total, int type, boolean mix, int months, Cfg upd) {
        if (type == 1 && u.balance < total) return null;
        Pay p = new Pay(); p.uid = u.id; p.kind = kind; p.ref = ref; p.room = room; p.total = total; p.type = type; p.time = now(); p.months = months; p.upd = upd;
        p.trade = "p" + day(p.time).replace("-", "") + (++seq);
        p.fromBalance = type == 1 ? total : mix && u.balance > 0 && u.balance < total ? u.balance : 0;
        if (p.fromBalance > 0) book(u, ref, room, -p.fromBalance, true, "余额", (type == 1 ? "付款 " : "混合付款冻结 ") + ref);
        pays.add(p);
        if (type == 1) settle(p);
        else {
            for (Server s : servers) if (s.number.equals(ref)) s.status = kind.equals("renew") ? 7 : 8;
        }
        return p;
    }

    Pay pending(String tradeOrRef) {
        for (Pay p : pays) if (p.status == 0 && (p.trade.equals(tradeOrRef) || p.ref.equals(tradeOrRef))) return p;
        return null;
    }

    void settle(Pay p) {
        p.status = 1;
        User u = user(p.uid);
        double gw = r2(p.total - p.fromBalance);
        if (gw > 0) book(u, p.ref, p.room, -gw, false, via(p.type), "付款 " + p.ref);
        if (p.kind.equals("order")) {
            for (Order o : orders) if (o.number.equals(p.ref)) open(o, via(p.type));
        } else if (p.kind.equals("work")) {
            for (Work w : works) if (w.number.equals(p.ref)) { w.paid = true; msg(u.id, "工单 " + w.number + " 已付款", "msg/workOrder/" + w.number + ".html"); }
        } else for (Server s : servers) if (s.number.equals(p.ref)) {
            if (p.kind.equals("renew")) { s.end = (s.end.isBefore(LocalDate.now()) ? LocalDate.now() : s.end).plusMonths(p.months); s.status = 3; }
            else { s.upd = p.upd; s.updTotal = p.total; s.updTime = now(); s.updVia = via(p.type); s.status = 4; }
            msg(u.id, "服务器 " + s.number + (p.kind.equals("renew") ? " 续费成功，到期日 " + s.end : " 配置变更已提交"), "msg/server/" + s.number + ".html");
        }
        if (u.inviter != null) {
            Bonus b = new Bonus(); b.uid = u.inviter.id; b.from = u.mobile; b.number = p.ref; b.base = p.total; b.reward = r2(p.total * cat.bonus_rate / 100); b.time = now();
            bonuses.add(0, b);
            book(u.inviter, p.ref, null, b.reward, true, "奖励", "推荐奖励 " + u.mobile);
        }
    }

    /** Drops a pending gateway payment and returns its balance part. */
    void unpay(Pay p) {
        p.status = -1;
        if (p.fromBalance > 0) book(user(p.uid), p.ref, p.room, p.fromBalance, true, "余额", "取消付款退回 " + p.ref);
        for (Server s : servers) if (s.number.equals(p.ref) && s.status >= 7) s.status = 3;
    }

    void open(Order o, String via) {
        o.status = 3; o.via = via; o.end = LocalDate.now().plusMonths(o.months);
        for (int i = 0; i < o.amount; i++) {
            Server s = new Server(); s.id = servers.size() + 1; s.number = "s" + (10000 + s.id); s.uid = o.uid; s.os = o.os; s.order = o;
            s.c = o.c; s.start = now(); s.end = o.end; s.pass = Long.toString(rnd.nextLong() & 0xffffffffffL, 36);
            for (int k = 0; k < o.c.ips; k++) s.ips.add(ip());
            servers.add(s); o.servers.add(s);
            msg(o.uid, "服务器 " + s.number + " 已开通", "msg/server/" + s.number + ".html");
        }
        msg(o.uid, "订单 " + o.number + " 已付款", "msg/order/" + o.number + ".html");
    }

    /** Server status: 1 waiting to open, 2 expired, 3 running, 4 change pending, 5 close requested, 6 closed,
     *  7 renewal payment pending, 8 change payment pending. */
    int status(Server s) { return s.status == 3 && s.end.isBefore(LocalDate.now()) ? 2 : s.status; }
}
