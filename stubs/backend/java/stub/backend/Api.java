// Stands in for the app's backend: one handler per endpoint, named as the endpoint, answering from State.
package stub.backend;

import stub.backend.BackendServer.Req;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;

public class Api extends State {
    static final Set<String> HOME = Set.of("getNewVersionCode", "getMainPhotos", "getLoginFailedNum", "login", "sendCode", "register",
            "sendCodeFind", "checkFind", "resetSubmit", "gongGao", "gongGaoYeMian", "getServerRentMsg", "getSystemTop", "rent", "getTotal",
            "createOrder", "huoDongLieBiao", "xinWen");

    Api(Path catalog) throws IOException { super(catalog); }

    /** Dispatches base + name to the handler of that name; account calls (httpUrlAdmin) get the caller's user. Null: no such endpoint. */
    synchronized Object call(boolean admin, String name, Req r) throws ReflectiveOperationException {
        Method h;
        try { h = Api.class.getMethod(name, Req.class, User.class); } catch (NoSuchMethodException e) { return null; }
        if (admin == HOME.contains(name)) return null;
        User u = admin ? auth(r) : null;
        if (admin && u == null && !name.equals("save")) return m("status", 0, "ststus", 0, "log", "登录信息有误，请重新登录!");
        return h.invoke(this, r, u);
    }

    /** The caller: by uid (or userName), with every credential sent matching. */
    User auth(Req r) {
        String name = r.s("userName"), pw = r.s("password");
        User u = r.i("uid") > 0 ? user(r.i("uid")) : name == null ? null : byMobile(name);
        return u == null || name != null && !name.equals(u.mobile) || pw != null && !pw.equals(u.password) ? null : u;
    }

    synchronized byte[] html(String id) {
        for (Post p : all()) if (p.id.equals(id)) return ("<html><body><h3>" + p.title + "</h3>" + p.desc + "</body></html>").getBytes(StandardCharsets.UTF_8);
        return null;
    }

    // ---- shared bits

    List<Post> all() { List<Post> l = new ArrayList<>(cat.notices); l.addAll(cat.news); return l; }
    static boolean months(int n) { return n >= 1 && n <= 12 || n == 24 || n == 36; }
    static String monthsText(int n) { return n % 12 == 0 ? n / 12 + "年" : n + "个月"; }
    String room(Cfg c) { return cat.rooms.get(c.room).name; }
    String osName(String id) { Map<String, String> o = os(id); return o == null ? "" : o.get("name"); }

    <T> List<Map<String, Object>> page(Req r, List<T> all, Predicate<T> mine, Function<T, Map<String, Object>> row) {
        String q = r.s("main_name");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (T t : all) if (mine.test(t)) { Map<String, Object> m = row.apply(t); if (q == null || m.values().toString().contains(q)) rows.add(m); }
        int from = Math.min(r.i("page") * 10, rows.size());
        List<Map<String, Object>> out = new ArrayList<>(rows.subList(from, Math.min(from + 10, rows.size())));
        for (Map<String, Object> m : out) m.put("total", rows.size() + "");
        return out;
    }

    Cfg cfg(Req r, String room) {
        Cfg c = new Cfg(); c.room = room; c.cpu = r.s("cpu"); c.ram = r.s("ram"); c.disk = r.s("disk_system"); c.bw = r.s("bandwidth");
        c.protect = "0".equals(r.s("protect")) ? null : r.s("protect"); c.ips = r.i("ip_amount");
        for (String d : String.valueOf(r.s("disks")).split("\\|")) if (!d.isEmpty() && !d.equals("null")) c.disks.add(d);
        return c;
    }

    /** A room's cheapest disk, bandwidth and protection: the first of each kind. */
    Cfg base(String room, String cpu, String ram) {
        Cfg c = new Cfg(); c.room = room; c.cpu = cpu; c.ram = ram; c.ips = 1;
        for (String f : cat.rooms.get(room).features) {
            String t = cat.features.get(f).type;
            if (t.equals("2") && c.disk == null) c.disk = f;
            if (t.equals("3") && c.bw == null) c.bw = f;
            if (t.equals("4") && c.protect == null) c.protect = f;
        }
        return c;
    }

    Order quote(Req r) {
        Cfg c = cfg(r, r.s("serverroom_id"));
        Order o = new Order(); o.c = c; o.months = r.i("month_count"); o.amount = r.i("amount");
        if (!valid(c) || o.amount < 1 || !months(o.months)) return null;
        o.original = r2(monthly(c) * o.months * o.amount);
        Promo p = promo(c);
        o.sales = p == null ? null : p.title;
        o.total = r2(o.original * (100 - (p != null ? p.rate : rate(c.room, o.months))) / 100);
        return o;
    }

    List<Object> features(String room) {
        List<Object> l = new ArrayList<>();
        for (String f : cat.rooms.get(room).features) l.add(m("serverroom_id", room, "type", cat.features.get(f).type, "feature_id", f, "name", fname(f)));
        return l;
    }

    List<Object> rams(String room, String cpu) {
        List<Object> l = new ArrayList<>();
        for (String ram : cat.cpus.get(cpu).rams) l.add(m("serverroom_id", room, "cpu_id", cpu, "ram_id", ram, "name", name(cat.rams, ram)));
        return l;
    }

    List<Object> rates(String room) {
        List<Object> l = new ArrayList<>();
        cat.rooms.get(room).rates.forEach((k, v) -> l.add(m("serverroom_id", room, "month", k, "rate", v)));
        return l;
    }

    Order order(User u, String number) { for (Order o : orders) if (o.uid == u.id && o.number.equals(number)) return o; return null; }
    Work work(User u, String number) { for (Work w : works) if (w.uid == u.id && w.number.equals(number)) return w; return null; }
    Server server(User u, String idOrNumber) {
        for (Server s : servers) if (s.uid == u.id && (s.number.equals(idOrNumber) || (s.id + "").equals(idOrNumber))) return s;
        return null;
    }

    /** Stores an attachment (key issue_attachment); "" when none, null when too big. */
    String upload(Req r) {
        byte[] f = r.files.get("issue_attachment");
        if (f == null) return "";
        if (f.length > 5 << 20) return null;
        String n = r.fileNames.get("issue_attachment"), path = "Uploads/" + (++seq) + (n.contains(".") ? n.substring(n.lastIndexOf('.')).replaceAll("[^.\\w]", "") : "");
        files.put(path, f);
        return path;
    }

    /** Answers a payment: balance (1) settles at once; Alipay (2) gives the order string, with a JSON tail where the
     *  app cuts at the first '{'; WeChat (4) gives WXInfo. Gateway payments stay pending until paid at the gateway. */
    Object charge(Req r, User u, String kind, String ref, String room, double total, int months, Cfg upd, String key, boolean tail) {
        int type = r.i("pay_type");
        if (type != 1 && type != 2 && type != 4) return m("status", 0, key, ref, "log", "请选择付款方式!");
        Pay p = pay(u, kind, ref, room, total, type, "1".equals(r.s("mix_pay")), months, upd);
        if (p == null) return m("status", -15, key, ref, "log", "余额不足!");
        if (type == 1) return m("status", 1, key, ref, "log", "付款成功!");
        String due = money(p.total - p.fromBalance), sign = Integer.toHexString((p.trade + due).hashCode());
        if (type == 4) return m("status", 1, "type_number_pay", p.trade, "wx_pay_url", m("appid", "WX_APP_ID_PLACEHOLDER", "prepayid", "wx" + p.trade,
                "noncestr", sign, "timestamp", p.time / 1000, "package", "Sign=WXPay", "sign", sign));
        String s = "partner=\"2088000000000000\"&seller_id=\"stand-in\"&out_trade_no=\"" + p.trade + "\"&subject=\"" + ref + "\"&total_fee=\"" + due
                + "\"&sign_type=\"RSA\"&sign=\"" + sign + "\"";
        return tail ? s + BackendServer.GSON.toJson(m("status", 1, "type_number_pay", p.trade)) : s;
    }

    Object cancelPay(String ref) {
        Pay p = pending(ref);
        if (p == null) return m("status", 0, "log", "没有待确认的付款!");
        unpay(p);
        return m("status", 1, "log", p.fromBalance > 0 ? "已取消付款，余额部分已退回!" : "已取消付款!");
    }

    Map<String, Object> ranges(Server s, String k) {
        LocalDate t = LocalDate.now();
        return m(k + "today", t + "", k + "today3", t.minusDays(2) + "", k + "today7", t.minusDays(6) + "", k + "today30", t.minusDays(29) + "",
                k + "today365", t.minusDays(364) + "", k + "server_start", day(s.start));
    }

    // ---- public endpoints (httpUrl)

    public Object getNewVersionCode(Req r, User x) { return cat.version; }

    public Object getMainPhotos(Req r, User x) {
        List<Object> pic = new ArrayList<>();
        for (Map<String, String> b : cat.banners) pic.add(m("img_address", b.get("img"), "server_id", b.get("server_id"), "url", b.get("url").isEmpty() ? "" : r.base + b.get("url")));
        return m("pic", pic);
    }

    public Object getLoginFailedNum(Req r, User x) { return m("failed_num", failed.getOrDefault(r.addr, 0)); }

    public Object login(Req r, User x) {
        User u = byMobile(String.valueOf(r.s("mobile")).trim());
        if (u == null || !u.password.equals(r.s("password"))) return m("status", 0, "failed_num", failed.merge(r.addr, 1, Integer::sum));
        failed.remove(r.addr);
        return m("status", 1, "uid", u.id, "userName", u.mobile);
    }

    public Object sendCode(Req r, User x) { return code(r, "reg:", false); }

    public Object sendCodeFind(Req r, User x) { return code(r, "find:", true); }

    Object code(Req r, String kind, boolean known) {
        String mob = r.s("mobile");
        if (mob == null || !mob.matches("1\\d{10}")) return m("status", -1);
        if ((byMobile(mob) != null) != known) return m("status", 0);
        Code c = codes.get(kind + mob);
        if (c != null && now() - c.sent < 60000) return m("status", -2, "message", "发送太频繁，请稍后再试");
        c = new Code(); c.code = String.format("%06d", rnd.nextInt(1000000)); c.sent = now();
        codes.put(kind + mob, c);
        System.out.println("[backend stand-in] SMS to " + mob + ": code " + c.code);
        return m("status", 1);
    }

    /** 1 right, 0 wrong, 2 expired (10 minutes). */
    int check(Req r, String kind) {
        Code c = codes.get(kind + r.s("mobile"));
        return c == null || !c.code.equals(r.s("yanzhengma")) ? 0 : now() - c.sent > 600000 ? 2 : 1;
    }

    public Object register(Req r, User x) {
        int k = check(r, "reg:");
        if (k != 1) return m("status", -1, "code", k == 0 ? 0 : 1);
        String mob = r.s("mobile"), pw = r.s("password"), card = r.s("identity_card"), inv = String.valueOf(r.s("zhuce_invitation_code")).trim();
        if (byMobile(mob) != null) return m("status", 0);
        if (card == null || !card.matches("\\d{15}|\\d{17}[\\dXx]")) return m("status", -6);
        User by = inv.isEmpty() || inv.equals("null") ? null : byMobile(inv) != null ? byMobile(inv) : inv.matches("\\d{1,9}") ? user(Integer.parseInt(inv)) : null;
        if (pw == null || pw.length() < 6 || pw.length() > 15 || by == null && !inv.isEmpty() && !inv.equals("null")) return m("status", -3);
        codes.remove("reg:" + mob);
        newUser(mob, pw, by);
        return m("status", 1);
    }

    public Object checkFind(Req r, User x) {
        int k = check(r, "find:");
        if (k != 1) return m("status", -1, "code", k == 0 ? 0 : 1);
        codes.remove("find:" + r.s("mobile"));
        verified.add(r.s("mobile"));
        return m("status", 1);
    }

    public Object resetSubmit(Req r, User x) {
        User u = byMobile(String.valueOf(r.s("mobile")));
        String pw = r.s("password");
        if (u == null || !verified.remove(u.mobile) || pw == null || pw.length() < 6 || pw.length() > 15) return m("status", 0);
        u.password = pw;
        return m("status", 1);
    }

    public Object gongGao(Req r, User x) { return posts(cat.notices); }

    public Object xinWen(Req r, User x) { return posts(cat.news); }

    /** Posts grouped by age; an empty group is left out (the app hides it). */
    @SuppressWarnings("unchecked")
    Object posts(List<Post> list) {
        String[] keys = {"three_days_gg", "week_gg", "month_gg", "month_ago_gg"};
        int[] upTo = {3, 7, 30, Integer.MAX_VALUE};
        Map<String, Object> out = new LinkedHashMap<>();
        for (Post p : list) {
            int g = 0;
            while (p.days > upTo[g]) g++;
            ((List<Object>) out.computeIfAbsent(keys[g], k -> new ArrayList<>())).add(m("id", p.id, "title", p.title, "update_time_val", day(at(-p.days))));
        }
        return out;
    }

    public Object gongGaoYeMian(Req r, User x) {
        for (List<Post> l : List.of(cat.notices, cat.news)) for (int i = 0; i < l.size(); i++) if (l.get(i).id.equals(r.s("id"))) {
            Post p = l.get(i), pre = i > 0 ? l.get(i - 1) : null, next = i + 1 < l.size() ? l.get(i + 1) : null;
            List<Post> other = l == cat.notices ? cat.news : cat.notices;
            return m("detail", m("title", p.title, "desc", p.desc, "pre_id", pre == null ? "" : pre.id, "pre_title", pre == null ? "" : pre.title,
                    "next_id", next == null ? "" : next.id, "next_title", next == null ? "" : next.title), "title_img", p.id + ".png",
                    "recommends", List.of(m("title", other.get(0).title, "url", r.base + "Data/news/" + other.get(0).id + ".html"),
                            m("title", other.get(1).title, "url", r.base + "Data/news/" + other.get(1).id + ".html")));
        }
        Post a = cat.news.get(0), b = cat.news.get(1);
        return m("detail", m("title", "该公告不存在", "desc", "", "pre_id", "", "next_id", ""), "title_img", "",
                "recommends", List.of(m("title", a.title, "url", r.base + "Data/news/" + a.id + ".html"), m("title", b.title, "url", r.base + "Data/news/" + b.id + ".html")));
    }

    public Object getServerRentMsg(Req r, User x) {
        String id = r.s("serverRoom_id");
        Room room = id == null ? null : cat.rooms.get(id);
        List<Object> data = new ArrayList<>();
        if (room != null) for (List<String> plan : room.plans) {
            Cfg c = base(id, plan.get(0), plan.get(1));
            data.add(m("title", room.name, "desc", room.desc, "CPU", name(cat.cpus, c.cpu), "ram", name(cat.rams, c.ram), "disk", fname(c.disk),
                    "width", fname(c.bw), "protect", fname(c.protect), "price", "￥" + money(monthly(c)) + "/月", "data_cpu", c.cpu, "data_ram", c.ram));
        }
        return m("data", data);
    }

    public Object getSystemTop(Req r, User x) { return m("data", cat.systems); }

    public Object rent(Req r, User x) {
        String id = r.s("serverroom_id");
        Room room = id == null ? null : cat.rooms.get(id);
        if (room == null) return m("title", "", "desc", "");
        List<Object> cpus = new ArrayList<>(), rams = new ArrayList<>();
        for (String c : room.cpus) {
            Item cpu = cat.cpus.get(c);
            cpus.add(m("serverroom_id", id, "cpu_id", c, "name", cpu.name, "max_disk", cpu.max_disk));
            rams.addAll(rams(id, c));
        }
        return m("title", room.name, "desc", room.desc, "_cpus", cpus, "_rams", rams, "_features", features(id), "_server_room", m("max_ip", room.max_ip),
                "_list", rates(id), "_opsystems", cat.opsystems);
    }

    public Object getTotal(Req r, User x) {
        Order o = quote(r);
        return o == null ? m("status", 0) : m("status", 1, "total", o.total, "original_total", o.original, "end_time", LocalDate.now().plusMonths(o.months) + "",
                "sales", o.sales == null ? 0 : 1, "sales_title", o.sales);
    }

    public Object createOrder(Req r, User x) {
        User u = user(r.i("uid"));
        if (u == null) return m("status", -1);
        Order o = quote(r);
        if (o == null || os(r.s("opsystem")) == null) return m("status", -5, "log", o == null ? "所选配置有误，请重新选择!" : "请选择操作系统!");
        if (Math.abs(r.d("price") - o.total) > 0.005) return m("status", -3, "log", "价格已变动，请重新确认价格!");
        o.id = orders.size() + 1; o.uid = u.id; o.os = r.s("opsystem"); o.created = now();
        o.number = "d" + day(o.created).replace("-", "") + (1000 + o.id);
        orders.add(0, o);
        return m("status", 1, "order_number", o.number);
    }

    public Object huoDongLieBiao(Req r, User x) {
        List<Object> list = new ArrayList<>();
        for (Promo p : cat.promotions) list.add(m("title", p.title, "cpu_val", name(cat.cpus, p.cpu), "serverroom_name_val", cat.rooms.get(p.room).name,
                "max_count", p.max_count, "time_between", day(at(p.start)) + " ~ " + day(at(p.end)), "is_count_down_time", now() < at(p.start) ? 1 : 2,
                "status", now() >= at(p.end) ? "0" : "1", "serverroom_id", p.room, "cpu_id", p.cpu, "ram_id", cat.cpus.get(p.cpu).rams.get(0), "month", "1"));
        return m("_list", list);
    }

    // ---- account endpoints (httpUrlAdmin)

    public Object getHeaderUrl(Req r, User u) { return m("headerUrl", u.id + ".png"); }

    double reward(User u) { double s = 0; for (Bonus b : bonuses) if (b.uid == u.id) s += b.reward; return r2(s); }

    public Object getBalance(Req r, User u) {
        return m("balance", u.balance, "orderWaitCount", orders.stream().filter(o -> o.uid == u.id && o.status == 1).count(), "_sum_reward", reward(u));
    }

    public Object getMessage(Req r, User u) {
        String rm = r.s("remove_id");
        if (rm != null) msgs.removeIf(g -> g.uid == u.id && (rm.equals("del_all") || rm.equals(g.id + "")));
        List<Object> list = new ArrayList<>();
        for (Msg g : msgs) if (g.uid == u.id) list.add(m("message_id", g.id + "", "desc", g.text, "create_time", time(g.time), "message_link", g.link));
        return m("status", 1, "count", list.size(), "messages", list);
    }

    public Object getAllWorkOrderMsgCount(Req r, User u) { return m("count", works.stream().filter(w -> w.uid == u.id).mapToInt(w -> w.unread).sum()); }

    /** Change password: password = the current one (checked, as is old_password when sent), new_password = the new one. */
    public Object save(Req r, User u) {
        User x = user(r.i("uid"));
        if (x == null) return m("status", 3);
        String old = r.s("old_password"), pw = r.s("new_password");
        if (u == null || old != null && !old.equals(x.password)) return m("status", 0);
        if (pw == null || pw.length() < 6 || pw.length() > 15) return m("status", 2);
        x.password = pw;
        return m("status", 1);
    }

    public Object getCaiwuMsg(Req r, User u) {
        Map<String, double[]> sums = new LinkedHashMap<>();
        String today = day(now());
        for (Record c : records) if (c.uid == u.id && c.room != null) {
            double[] s = sums.computeIfAbsent(cat.rooms.get(c.room).name, k -> new double[3]);
            String d = day(c.time);
            for (int i = 0; i < 3; i++) if (d.startsWith(today.substring(0, new int[]{10, 7, 4}[i]))) s[i] -= c.amount;
        }
        List<Object> data = new ArrayList<>();
        sums.forEach((k, s) -> data.add(m("serverRoomName", k, "day", r2(s[0]), "month", r2(s[1]), "year", r2(s[2]))));
        return m("data", data);
    }

    public Object bonuslist(Req r, User u) {
        return m("_sum_reward", reward(u), "_list", page(r, bonuses, b -> b.uid == u.id, b -> m("balance_reward_val", money(b.reward), "balance_val", money(b.base),
                "type_number_val", b.number, "desc", "推荐用户消费奖励", "user_val", b.from, "time_val", time(b.time))));
    }

    List<Object> labels(String number) {
        List<Object> l = new ArrayList<>();
        for (Server s : servers) if (s.number.equals(number) || s.order.number.equals(number)) l.add(m("lable", s.ips.get(0)));
        return l;
    }

    public Object shouZhiMingXi(Req r, User u) {
        return m("_list", page(r, records, c -> c.uid == u.id, c -> m("type_number", c.number, "moneyType", "人民币", "price_val", (c.amount > 0 ? "+" : "") + money(c.amount),
                "balance_val", money(c.after), "pay_type_val", c.via, "desc", c.desc, "operator_val", u.mobile, "operator_time_val", time(c.time), "lable_ips_val", labels(c.number))));
    }

    public Object pingBiJieFeng(Req r, User u) {
        return m("list", page(r, closures, c -> c.uid == u.id, c -> m("server_number", c.server, "ip", c.ip, "closure_time_val", time(c.closed),
                "closure_open_time_val", time(c.opened), "serverroom_val", c.room, "is_show", 1)));
    }

    public Object dingDanXinXi(Req r, User u) {
        return m("data", page(r, orders, o -> o.uid == u.id, o -> m("id", o.id + "", "order_number", o.number, "serverRoom_name", room(o.c), "cpu_name", name(cat.cpus, o.c.cpu),
                "ram_name", name(cat.rams, o.c.ram), "disk_name", fname(o.c.disk), "status", o.status + "", "create_time_format", time(o.created), "is_show_price", 1,
                "price_total_format", o.total)));
    }

    /** Order status: 1 unpaid (a gateway payment may be pending), 3 paid and opened, 5 cancelled. */
    public Object dingDanXiangQing(Req r, User u) {
        Order o = order(u, r.s("id"));
        if (o == null) return m("status", 0);
        List<Object> disks = new ArrayList<>();
        for (String d : o.c.disks) disks.add(m("id", d, "name", fname(d)));
        StringJoiner nums = new StringJoiner(","), ips = new StringJoiner(",");
        for (Server s : o.servers) { nums.add(s.number); s.ips.forEach(ips::add); }
        return m("status", 1, "sales_title", o.sales, "data", m("id", o.id + "", "order_number", o.number, "serverroom_name", room(o.c), "cpu_name", name(cat.cpus, o.c.cpu),
                "ram_name", name(cat.rams, o.c.ram), "disk_name", fname(o.c.disk), "system_name", osName(o.os), "ip_amount", o.c.ips + "", "bandwidth_name", fname(o.c.bw),
                "isShow_protect", o.c.protect == null ? 0 : 1, "protect_name", fname(o.c.protect), "month_amount", o.months + "", "month_amount_val", monthsText(o.months),
                "end_time", o.end == null ? null : o.end + "", "amount", o.amount + "", "pay_type_val", o.via, "isShow_price", 1, "price_total_val", o.total,
                "status", o.status + "", "review_desc", "", "create_time_val", time(o.created), "disks", disks, "is_show_payBtn", o.status == 1 && pending(o.number) == null ? 1 : 0,
                "is_show_continue_pay", pending(o.number) != null ? 1 : 0, "is_show_cancle", o.status == 1 ? 1 : 0,
                "is_special", cat.rooms.get(o.c.room).special ? "1" : "0", "special_lable_ip", cat.rooms.get(o.c.room).desc, "special_link_servers", nums.toString(),
                "special_ips", ips.toString()));
    }

    public Object dingDanQueRen(Req r, User u) {
        Order o = order(u, r.s("id"));
        if (o == null || o.status != 1 || pending(o.number) != null) return m("status", 0, "_sales_title", "null");
        List<Object> disks = new ArrayList<>();
        for (String d : o.c.disks) disks.add(m("dataDiskName", fname(d)));
        return m("status", 1, "_user_balance", money(u.balance), "_sales_title", o.sales == null ? "null" : o.sales, "_order", m("order_number", o.number,
                "cpu_name", name(cat.cpus, o.c.cpu), "ram_name", name(cat.rams, o.c.ram), "system_name", fname(o.c.disk), "dataDisks", disks.isEmpty() ? null : disks,
                "opsystem_name", osName(o.os), "ip_amount", o.c.ips + "", "width_name", fname(o.c.bw), "protect_name", o.c.protect == null ? "无" : fname(o.c.protect),
                "month_amount", o.months + "", "end_time", LocalDate.now().plusMonths(o.months) + "", "amount", o.amount + "", "balance_val", u.balance,
                "price_total_val", o.total, "price_total", money(o.total)));
    }

    public Object orderPay(Req r, User u) {
        Order o = order(u, r.s("order_number"));
        if (o == null || o.status != 1 || pending(o.number) != null) return m("status", 0, "order_number", r.s("order_number"), "log", o == null ? "该订单不存在!" : "该订单当前不能付款!");
        return charge(r, u, "order", o.number, o.c.room, o.total, 0, null, "order_number", false);
    }

    public Object orderMixPayCancel(Req r, User u) { return order(u, r.s("id")) == null ? m("status", 0, "log", "该订单不存在!") : cancelPay(r.s("id")); }

    public Object cancel(Req r, User u) {
        for (Order o : orders) if (o.uid == u.id && (o.id + "").equals(r.s("id"))) {
            if (o.status != 1) return m("status", -5);
            if (pending(o.number) != null) unpay(pending(o.number));
            o.status = 5;
            return m("status", 1);
        }
        return m("status", 0);
    }

    public Object getPayStatus(Req r, User u) {
        Pay last = null;
        for (Pay p : pays) if (p.uid == u.id && (p.trade.equals(r.s("order_number")) || p.ref.equals(r.s("order_number")))) last = p;
        if (last == null || last.status < 0) return m("status", -1, "log", last == null ? "付款记录不存在" : "付款已取消");
        return m("status", last.status, "log", last.status == 1 ? "付款成功" : "等待付款确认");
    }

    /** Work-order status: 0 done, 1 waiting, 2 in hand. A paid work order (type 2) is payable until paid. */
    public Object gongDanLieBiao(Req r, User u) {
        return m("data", page(r, works, w -> w.uid == u.id, w -> m("no_read_count", w.unread, "work_number", w.number, "server_number", w.server == null ? "" : w.server.number,
                "serverroom_name", w.server == null ? "" : room(w.server.c), "lable_ip", w.server == null ? "" : w.server.ips.get(0), "issue_name", w.name,
                "question_type_val", w.question == 1 ? "服务器问题" : "财务问题", "workType", w.type == 2 ? "收费工单" : "普通工单", "create_time_val", time(w.created),
                "status", w.status + "", "is_show", 1)));
    }

    public Object gongDanXiangQing(Req r, User u) {
        Work w = work(u, r.s("id"));
        if (w == null) return m("status", 0);
        w.unread = 0;
        Server s = w.server;
        List<Object> chat = new ArrayList<>();
        for (Chat c : w.chat) chat.add(m("id", chat.size() + 1 + "", "work_number", w.number, "creater_id", c.uid + "", "creater", c.who, "time", time(c.time), "desc", c.text,
                "pic", c.uid == 0 ? "" : c.uid + ".png", "attachment_url", c.attachment, "is_admin_group", c.uid == 0 ? 1 : 0, "is_salesman", 0));
        return m("status", 1, "com_count", chat.size(), "work_order", m("id", w.id + "", "server_id", s == null ? "0" : s.id + "", "server_number", s == null ? "" : s.number,
                "status", w.status + "", "question_type", w.question + "", "work_number", w.number, "work_order_type", w.question == 1 ? "服务器问题" : "财务问题",
                "creater_id", u.id + "", "creater", u.mobile, "create_time_val", time(w.created), "type", w.type + "", "price_type", "1", "price_type_val", "一次性收费",
                "price", money(w.price), "price_total", money(w.price), "price_val", w.price, "price_total_val", w.price, "desc", w.result,
                "issue_name", w.name, "issue_desc", w.desc, "attachment_url", w.attachment), "lable_ip", s == null ? "" : s.ips.get(0),
                "serverroom_id", s == null ? "0" : s.c.room, "serverroom_name", s == null ? "" : room(s.c), "isShowPay", payable(w) ? 1 : 0,
                "isShowPayContinue", pending(w.number) != null ? 1 : 0, "communication_list", chat);
    }

    public Object submitWords(Req r, User u) {
        Work w = work(u, r.s("number"));
        String text = r.s("input_words"), att = upload(r);
        if (w == null || w.status == 0 || att == null || text == null || text.trim().isEmpty())
            return m("status", 0, "log", w == null ? "该工单不存在!" : w.status == 0 ? "工单已完成!" : att == null ? "附件不能超过5M!" : "请输入留言内容!");
        Chat c = new Chat(); c.uid = u.id; c.who = u.mobile; c.text = text; c.attachment = att; c.time = now();
        w.chat.add(c);
        w.status = 1;
        return m("status", 1, "log", "提交成功!");
    }

    boolean payable(Work w) { return w.type == 2 && !w.paid && pending(w.number) == null; }

    public Object payDetail(Req r, User u) {
        Work w = work(u, r.s("id"));
        if (w == null || !payable(w)) return m("status", w == null ? -1 : 0);
        return m("status", 1, "_order", m("work_number", w.number, "price_total", money(w.price)), "_user_balance", money(u.balance));
    }

    public Object workPay(Req r, User u) {
        Work w = work(u, r.s("work_number"));
        if (w == null || !payable(w)) return m("status", 0, "work_number", r.s("work_number"), "log", w == null ? "该工单不存在!" : "该工单当前不能付款!");
        return charge(r, u, "work", w.number, w.server == null ? null : w.server.c.room, w.price, 0, null, "work_number", false);
    }

    public Object workOrderMixPayCancel(Req r, User u) {
        Work w = work(u, r.s("id"));
        return w == null ? m("status", 0) : pending(w.number) == null ? m("status", -1) : cancelPay(w.number);
    }

    public Object tiJiaoGongDan(Req r, User u) {
        List<Object> l = new ArrayList<>();
        for (Server s : servers) if (s.uid == u.id && status(s) != 6) l.add(m("id", s.id + "", "server_number", s.number));
        return m("server_numbers", l);
    }

    public Object saveServer(Req r, User u) {
        Server s = server(u, r.s("server_number"));
        return s == null ? m("ststus", 0) : newWork(r, u, s, 1);
    }

    public Object saveMoney(Req r, User u) { return newWork(r, u, null, 2); }

    Object newWork(Req r, User u, Server s, int question) {
        String name = r.s("issue_name"), att = upload(r);
        if (name == null || name.trim().isEmpty()) return m("ststus", -1);
        if (att == null) return m("ststus", -2, "uploadError", "附件不能超过5M!");
        Work w = new Work(); w.id = works.size() + 1; w.uid = u.id; w.server = s; w.question = question; w.name = name; w.attachment = att; w.created = now();
        w.desc = r.s("issue_desc") == null ? "" : r.s("issue_desc");
        w.number = "g" + day(w.created).replace("-", "") + (1000 + w.id);
        works.add(0, w);
        return m("ststus", 1);
    }

    /** Console filter (flag = index of the ServerCount field): 0 all, 1 expiring within 7 days, 2 expired,
     *  3 change pending, 4 closed, 5 close requested, 6 waiting to open. */
    boolean in(Server s, int flag) {
        int st = status(s);
        return flag == 1 ? st == 3 && s.end.isBefore(LocalDate.now().plusDays(8)) : flag < 1 || flag > 6 || st == new int[]{0, 0, 2, 4, 6, 5, 1}[flag];
    }

    public Object fuWuQiShuLiang(Req r, User u) {
        String[] keys = {"_all_servers", "_servers_will_expired", "_servers_expired", "_servers_waiting_update", "_servers_closed", "_servers_waiting_close", "_servers_waiting_open"};
        Map<String, Object> out = new LinkedHashMap<>();
        for (int f = 0; f < keys.length; f++) { int n = 0; for (Server s : servers) if (s.uid == u.id && in(s, f)) n++; out.put(keys[f], n + ""); }
        return out;
    }

    public Object fuWuQiXinXi(Req r, User u) {
        return m("_list_msg", page(r, servers, s -> s.uid == u.id && in(s, r.i("flag")), s -> {
            List<Object> ips = new ArrayList<>();
            s.ips.forEach(ip -> ips.add(m("ip", ip)));
            int st = status(s);
            return m("id", s.id + "", "server_number", s.number, "show_input_nickName", 1, "server_nickname", s.nick, "serverroom_name_val", room(s.c), "ips", ips,
                    "lable_ip", s.ips.get(0), "systemDisk_val", fname(s.c.disk), "status", st + "", "end_time_val", s.end + "", "showPrice", monthly(s.c),
                    "is_show_yuanjia", 0, "show_original_price", monthly(s.c), "is_show", 1, "is_show_renew", st == 2 || st == 3 ? 1 : 0,
                    "is_show_submitWorkOrder", st == 6 ? 0 : 1, "user_balance_val", u.balance, "is_child_price_show", 0);
        }));
    }

    public Object getServerType(Req r, User u) {
        Server s = server(u, r.s("id"));
        return s == null ? m("status", 0) : m("status", 1, "type", cat.rooms.get(s.c.room).special ? "2" : "1");
    }

    public Object fuWuQiXiangQing(Req r, User u) {
        Server s = server(u, r.s("id"));
        if (s == null) return m("status", 0);
        Room room = cat.rooms.get(s.c.room);
        Cfg n = s.upd;
        int st = status(s);
        boolean win = "1".equals(os(s.os).get("type"));
        List<Object> ips = new ArrayList<>(), disks = new ArrayList<>(), newDisks = new ArrayList<>(), tickets = new ArrayList<>();
        for (String ip : s.ips) ips.add(m("ip_val", ip, "ip_status_closure_val", s.closed.contains(ip) ? "已屏蔽" : "正常", "status_closure", s.closed.contains(ip) ? "2" : "1"));
        for (String d : s.c.disks) disks.add(m("data_disk_val", fname(d)));
        if (n != null) for (String d : n.disks) newDisks.add(m("disk", fname(d)));
        for (Work w : works) if (w.server == s) tickets.add(m("num", tickets.size() + 1, "work_number", w.number, "status", w.status + "", "issue_name", w.name,
                "type_val", w.type == 2 ? "收费工单" : "普通工单", "create_time_val", time(w.created), "is_show", 1));
        StringJoiner links = new StringJoiner(",");
        if (room.special) for (Server o : s.order.servers) if (o != s) links.add(o.number);
        Map<String, Object> out = m("_cacti_img", room.special ? cacti(r, s) : s.number + ".png",
                "_server", m("id", s.id + "", "server_number", s.number, "server_nickname", s.nick, "lable_ip", s.ips.get(0), "start_time", time(s.start),
                        "end_time", s.end + "", "desc_user", s.note, "status", st + "", "ram", s.c.ram, "disk", s.c.disk, "bandwidth", s.c.bw, "protect", or0(s.c.protect),
                        "disk_amount", s.c.disks.size() + "", "ip_amount", s.c.ips + "", "special_link_servers", links.toString(),
                        "desc", name(cat.cpus, s.c.cpu) + " / " + name(cat.rams, s.c.ram) + " / " + fname(s.c.disk) + " / " + osName(s.os)),
                "is_show_input_nickName", 1, "serverroom_name_val", room.name, "ips_val", ips, "opsystem_val", osName(s.os), "cpu_name_val", name(cat.cpus, s.c.cpu),
                "ram_val", name(cat.rams, s.c.ram), "sysDisk_name_val", fname(s.c.disk), "bandwidth_val", fname(s.c.bw), "dataDisks_val", disks,
                "protect_val", fname(s.c.protect), "work_features_val", new ArrayList<>(), "_is_ipmi_status_show", 1, "_ipmi_power_status", s.power,
                "system_userName_val", win ? "Administrator" : "root", "first_passWord_val", s.pass, "is_can_changeStartTime", 0, "is_showYuanjia", 0,
                "peizhi_show_price_val", monthly(s.c), "show_original_price_val", monthly(s.c),
                "_server_update", n == null ? null : m("ram", n.ram.equals(s.c.ram) ? "0" : n.ram, "disk", n.disk.equals(s.c.disk) ? "0" : n.disk,
                        "ip_amount", n.ips == s.c.ips ? "0" : n.ips + "", "bandwidth", n.bw.equals(s.c.bw) ? "0" : n.bw,
                        "protect", Objects.equals(n.protect, s.c.protect) ? "0" : or0(n.protect), "disk_amount", n.disks.equals(s.c.disks) ? "-1" : n.disks.size() + ""),
                "server_update_ram_val", n == null ? "" : name(cat.rams, n.ram), "server_update_disk_val", n == null ? "" : fname(n.disk),
                "add_ipsCount", n == null ? 0 : n.ips, "peizhi_bandwidth_val", n == null ? "" : fname(n.bw), "peizhi_protect_val", n == null ? "" : fname(n.protect),
                "peizhi_pay_status_val", n == null ? "" : s.updVia, "peizhi_create_time_val", time(s.updTime), "peizhi_dataDisks", newDisks, "peizhi_chae_val", s.updTotal,
                "_list_workorder", tickets, "_is_ipmi_auth", 1, "flag", 1, "flag_teshu", 1, "is_show_xiajia", st == 2 || st == 3 ? 1 : 0,
                "_user_balance", money(u.balance), "is_child_price_show", 0, "_rams", rams(s.c.room, s.c.cpu),
                "_cpu", m("cpu_id", s.c.cpu, "max_disk", cat.cpus.get(s.c.cpu).max_disk), "_server_room", m("is_protect", hasProtect(room) ? "1" : "0", "max_ip", room.max_ip),
                "_features", features(s.c.room));
        ranges(s, "_").forEach(out::put);
        return out;
    }

    /** Traffic graph: the ordinary screen prefixes liuliangtuUrl, the special one takes the value as the whole URL. */
    String cacti(Req r, Server s) { return r.base + "img/cacti/" + s.number + ".png"; }

    Object note(Req r, User u, boolean nick) {
        Server s = server(u, r.s("server_id"));
        if (s == null) return m("status", -1);
        String v = r.s(nick ? "server_nickname" : "desc");
        if (nick) s.nick = v == null ? "" : v; else s.note = v == null ? "" : v;
        return m("status", 1);
    }

    public Object nicknameSave(Req r, User u) { return note(r, u, true); }

    public Object descSave(Req r, User u) { return note(r, u, false); }

    public Object getCactiImg(Req r, User u) {
        Server s = server(u, r.s("id"));
        if (s == null) return m("status", 0, "statusReturn", 0);
        String a = r.s("graph_start"), b = r.s("graph_end");
        Map<String, Object> out = m("status", 1, "statusReturn", 1, "img", s.number + "-" + Integer.toHexString((a + "~" + b).hashCode()) + ".png", "graph_start", a, "graph_end", b);
        out.putAll(ranges(s, ""));
        return out;
    }

    Object power(Req r, User u, String to) {
        Server s = server(u, r.s("server_number"));
        if (s == null) return m("status", 0);
        int st = status(s);
        if (st == 1 || st == 2 || st == 6 || s.power.equals(to) || to.equals("reset") && s.power.equals("off")) return m("status", 2);
        s.power = to.equals("off") ? "off" : "on";
        return m("status", 1);
    }

    public Object powerOn(Req r, User u) { return power(r, u, "on"); }

    public Object powerOff(Req r, User u) { return power(r, u, "off"); }

    public Object powerReset(Req r, User u) { return power(r, u, "reset"); }

    public Object serverMixPayCancel(Req r, User u) { return server(u, r.s("id")) == null ? m("status", 0, "log", "该服务器不存在!") : cancelPay(server(u, r.s("id")).number); }

    double renewPrice(Server s, int months) { return r2(monthly(s.c) * months * (100 - rate(s.c.room, months)) / 100); }

    public Object getRenewTotal(Req r, User u) {
        Server s = server(u, r.s("server_id"));
        int months = r.i("month_count");
        if (s == null || !months(months)) return m("status", 0, "months_rate", s == null ? new ArrayList<>() : rates(s.c.room));
        LocalDate end = s.end.isBefore(LocalDate.now()) ? LocalDate.now() : s.end;
        return m("status", 1, "end_time", end.plusMonths(months) + "", "total", renewPrice(s, months), "original_total", r2(monthly(s.c) * months), "months_rate", rates(s.c.room));
    }

    public Object renewSave(Req r, User u) {
        Server s = server(u, r.s("server_id"));
        int months = r.i("month_count");
        if (s == null || status(s) != 2 && status(s) != 3 || !months(months)) return m("status", 0, "log", s == null ? "该服务器不存在!" : "当前状态不能续费!");
        return charge(r, u, "renew", s.number, s.c.room, renewPrice(s, months), months, null, "server_number", true);
    }

    /** The asked configuration (same room and CPU), or null when it is not on offer. */
    Cfg upgrade(Req r, Server s) {
        if (s == null) return null;
        Cfg c = cfg(r, s.c.room);
        c.cpu = s.c.cpu;
        return valid(c) ? c : null;
    }

    /** Monthly difference for the days left; a cheaper configuration costs nothing. */
    double upgradePrice(Server s, Cfg c) {
        return r2(Math.max(0, (monthly(c) - monthly(s.c)) * Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), s.end)) / 30.0));
    }

    public Object getUpdateTotal(Req r, User u) {
        Server s = server(u, r.s("server_id"));
        Cfg c = upgrade(r, s);
        return c == null ? m("status", 0) : m("status", 1, "total", upgradePrice(s, c), "original_total", upgradePrice(s, c));
    }

    public Object updateSave(Req r, User u) {
        Server s = server(u, r.s("server_id"));
        Cfg c = upgrade(r, s);
        if (c == null || status(s) != 3 || BackendServer.GSON.toJson(c).equals(BackendServer.GSON.toJson(s.c)))
            return m("status", 0, "log", c == null ? "所选配置有误!" : status(s) != 3 ? "当前状态不能修改配置!" : "配置未修改!");
        double total = upgradePrice(s, c);
        if (total > 0) return charge(r, u, "update", s.number, s.c.room, total, 0, c, "server_number", true);
        s.upd = c; s.updTotal = 0; s.updTime = now(); s.updVia = "无需付款"; s.status = 4;
        return m("status", 1, "log", "提交修改申请完成!");
    }

    public Object getServerDisks(Req r, User u) {
        Server s = server(u, r.s("server_number"));
        List<Object> l = new ArrayList<>();
        if (s != null) for (String d : s.c.disks) l.add(m("id", d, "name", fname(d)));
        return m("data", l);
    }

    public Object serverRequestClose(Req r, User u) {
        Server s = server(u, r.s("server_id"));
        if (s == null) return m("status", -1);
        if (status(s) != 2 && status(s) != 3) return m("status", 2);
        s.status = 5;
        msg(u.id, "服务器 " + s.number + " 已申请下架", "msg/server/" + s.number + ".html");
        return m("status", 1);
    }
}
