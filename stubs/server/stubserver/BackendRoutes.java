package stubserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's own backend (the routes of ApiService, FeedbackSetUserFeedbackApi and
 * VersionUpdataApi): members and their VIP orders, agreement links and pages, feedback, contacts,
 * ad counters, version, ad and app switches, and the update file. Every answer is the envelope
 * {code, msg, data} (code 200 = done) computed from the request and this server's own state.
 * Orders are created and never paid: nothing here marks one paid. Version info comes from the
 * config below (system properties stub.version.code / stub.version.name may set it at start).
 */
public class BackendRoutes {

    /** The version the backend offers, and its file. */
    static volatile int versionCode = Integer.getInteger("stub.version.code", 1);
    static volatile String versionName = System.getProperty("stub.version.name", "1.0");
    static volatile String versionContent = "修复已知问题，提升稳定性。";

    /** Ad switches per network, "1" on: kp splash, cp interstitial, hp popup, eccp, cjjlsp, gnjlsp. */
    static final Map<String, Map<String, String>> AD_SWITCH = new LinkedHashMap<>();

    /**
     * The app's own switches, answered with the ad switches: open_vip (the VIP offer and its
     * gates), ads and games, each ad place and each network. "1" is on, the default;
     * -Dstub.switch.NAME=0 at start turns one off.
     */
    static final Map<String, String> APP_SWITCH = new LinkedHashMap<>();

    /** VIP plans: type, price, cycle_day, first_pay_price. */
    static final String[][] PLANS = {
            {"2", "19.9", "30", "19.9"},
            {"3", "68", "365", "68"},
            {"4", "15", "30", "9.9"},
            {"5", "25", "90", "19.9"},
    };

    static final String[][] CONTACTS = {
            {"客服小李", "800001", "kefu_li", "400-000-0001"},
            {"客服小王", "800002", "kefu_wang", "400-000-0002"},
            {"客服小张", "800003", "kefu_zhang", "400-000-0003"},
    };

    static final String[][] CATEGORIES = {{"1", "家常菜"}, {"2", "汤羹"}, {"3", "面点"}};
    static final String[][] MENUS = {{"1", "番茄炒蛋"}, {"1", "青椒土豆丝"}, {"2", "紫菜蛋花汤"}, {"3", "葱油饼"}};

    /** A member of one app, by app id and user code. */
    static class Member {
        int m_type = 1;
        long m_end_time;
        String sign_data = "";
    }

    static final Map<String, Member> MEMBERS = new ConcurrentHashMap<>();
    static final List<Map<String, String>> ORDERS = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    static final List<Map<String, String>> FEEDBACKS = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    static final Map<String, AtomicInteger> COUNTERS = new ConcurrentHashMap<>();
    static final AtomicInteger LOGOFFS = new AtomicInteger();
    static final AtomicInteger BREAKS = new AtomicInteger();

    static {
        for (String net : new String[]{"csj", "gdt", "qs"}) {
            Map<String, String> m = new LinkedHashMap<>();
            for (String place : new String[]{"kp", "cp", "hp", "eccp", "cjjlsp", "gnjlsp"}) {
                m.put(place, "1");
            }
            AD_SWITCH.put(net, m);
        }
        for (String name : new String[]{"is_open_ad", "is_open_game", "open_vip", "ad_cp_on", "ad_hp_on", "ad_tc_on",
                "ad_zgn_on", "ad_gn2_on", "ad_gn3_on", "ad_is_open_csj_on", "ad_is_open_gdt_on"}) {
            APP_SWITCH.put(name, System.getProperty("stub.switch." + name, "1"));
        }
    }

    public static void register(StubServer s) {
        s.route("/Version/getCurrent", BackendRoutes::versionCurrent);
        s.route("/Version/versionAdSwitch", BackendRoutes::versionAdSwitch);
        s.route("/download/update.apk", BackendRoutes::updateFile);
        s.route("/Agreement/getlink", BackendRoutes::getLink);
        s.route("/agreement/user", r -> page("用户协议", r));
        s.route("/agreement/privacy", r -> page("隐私政策", r));
        s.route("/agreement/logout", r -> page("注销协议", r));
        s.route("/Member/getInfo", BackendRoutes::memberInfo);
        s.route("/Member/logoff", BackendRoutes::logoff);
        s.route("/Member/payVip", r -> order(r, "payVip"));
        s.route("/Member/payVipAgreement1", r -> order(r, "payVipAgreement1"));
        s.route("/Member/payVipAgreement", BackendRoutes::payVipAgreement);
        s.route("/Member/payVipAgreementBreak", BackendRoutes::agreementBreak);
        s.route("/Feedback/setUserFeedback", BackendRoutes::feedback);
        s.route("/Contact/getRandomInfo", BackendRoutes::contact);
        s.route("/Config/getNetworkSpeedtest", BackendRoutes::speedtest);
        s.route("/download/speedtest.bin", r -> bytes(256 * 1024, 7));
        s.route("/Ad/getRandomInfo", BackendRoutes::adRandom);
        s.route("/Ad/incClickNum", r -> count(r, "click", "ad_id"));
        s.route("/Ad/incPopNum", r -> count(r, "pop", "ad_id"));
        s.route("/Ad/staticPop", r -> count(r, "static", "position"));
        s.route("/countDetail", r -> count(r, "download", "ad_id"));
        s.route("/category/query", BackendRoutes::categories);
        s.route("/menu/search", BackendRoutes::menuSearch);
        s.route("/1164-1", BackendRoutes::menuSearch);
        // For tests, which may run in another class loader or JVM than the serving server.
        s.route("/stub/backend/state", r -> state());
        s.route("/stub/backend/version", r -> {
            versionCode = parseInt(r.param("code"), versionCode);
            versionName = r.param("name") == null ? versionName : r.param("name");
            return ok(versionCode);
        });
    }

    // ---- envelope ----

    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 200);
        m.put("msg", "ok");
        m.put("data", data);
        return m;
    }

    static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", null);
        return m;
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String base(StubServer.Request r) {
        String host = r.headers.get("host");
        return "http://" + (host == null ? "127.0.0.1:" + StubServer.DEFAULT_PORT : host) + "/";
    }

    // ---- version ----

    static Object versionCurrent(StubServer.Request r) {
        if (empty(r.param("app_application_id"))) {
            return fail(400, "app_application_id missing");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("version_code", versionCode);
        d.put("version_name", versionName);
        d.put("content", versionContent);
        d.put("down_url", base(r) + "download/update.apk?v=" + versionCode);
        d.put("is_new", parseInt(r.param("version_code"), 0) < versionCode ? 1 : 0);
        return ok(d);
    }

    static Object versionAdSwitch(StubServer.Request r) {
        if (empty(r.param("app_application_id"))) {
            return fail(400, "app_application_id missing");
        }
        // data is the switches as a JSON text, as the app keeps it.
        Map<String, Object> switches = new LinkedHashMap<>(APP_SWITCH);
        switches.putAll(AD_SWITCH);
        return ok(new Gson().toJson(switches));
    }

    /** The update file: a byte run that starts like a zip (as an apk does) and depends on the version asked. */
    static Object updateFile(StubServer.Request r) {
        int v = parseInt(r.param("v"), versionCode);
        return bytes(64 * 1024 + v, v);
    }

    static byte[] bytes(int n, int seed) {
        byte[] b = new byte[n];
        b[0] = 'P';
        b[1] = 'K';
        b[2] = 3;
        b[3] = 4;
        long x = seed * 2654435761L;
        for (int i = 4; i < n; i++) {
            x = x * 6364136223846793005L + 1442695040888963407L;
            b[i] = (byte) (x >>> 56);
        }
        return b;
    }

    // ---- agreements ----

    static Object getLink(StubServer.Request r) {
        String app = r.param("app_application_id");
        if (empty(app)) {
            return fail(400, "app_application_id missing");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(link(1, "用户协议", base(r) + "agreement/user?app=" + app));
        list.add(link(2, "隐私政策", base(r) + "agreement/privacy?app=" + app));
        return ok(list);
    }

    static Map<String, Object> link(int type, String title, String url) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("title", title);
        m.put("link_url", url);
        return m;
    }

    static Object page(String title, StubServer.Request r) {
        String app = r.param("app") == null ? "" : r.param("app");
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + app + "</p></body></html>";
    }

    // ---- members ----

    static String memberKey(StubServer.Request r) {
        return r.param("app_application_id") + "/" + r.param("user_code");
    }

    static Object memberInfo(StubServer.Request r) {
        if (empty(r.param("user_code")) || empty(r.param("app_application_id"))) {
            return fail(400, "user_code or app_application_id missing");
        }
        Member m = MEMBERS.computeIfAbsent(memberKey(r), k -> new Member());
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("m_type", m.m_type);
        d.put("m_end_time", m.m_end_time);
        d.put("sign_data", m.sign_data);
        List<Map<String, Object>> peizhi = new ArrayList<>();
        for (String[] p : PLANS) {
            Map<String, Object> pm = new LinkedHashMap<>();
            pm.put("type", Integer.parseInt(p[0]));
            pm.put("price", p[1]);
            pm.put("cycle_day", p[2]);
            pm.put("first_pay_price", p[3]);
            pm.put("max_pay_time", "1");
            pm.put("last_zengsong_day", "0");
            peizhi.add(pm);
        }
        d.put("peizhi", peizhi);
        return ok(d);
    }

    static Object logoff(StubServer.Request r) {
        if (empty(r.param("user_code")) || empty(r.param("app_application_id"))) {
            return fail(400, "user_code or app_application_id missing");
        }
        MEMBERS.remove(memberKey(r));
        LOGOFFS.incrementAndGet();
        return ok("logoff");
    }

    static String[] plan(String type) {
        for (String[] p : PLANS) {
            if (p[0].equals(type)) {
                return p;
            }
        }
        return null;
    }

    static Object order(StubServer.Request r, String kind) {
        String[] p = plan(r.param("type"));
        if (empty(r.param("user_code")) || p == null) {
            return fail(400, "user_code missing or unknown type");
        }
        Map<String, String> o = new LinkedHashMap<>();
        o.put("order_no", kind + "-" + (ORDERS.size() + 1));
        o.put("user_code", r.param("user_code"));
        o.put("app_application_id", r.param("app_application_id"));
        o.put("type", p[0]);
        o.put("total_amount", p[3]);
        o.put("status", "unpaid");
        ORDERS.add(o);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("order_no", o.get("order_no"));
        d.put("pay_info", "out_trade_no=" + o.get("order_no") + "&total_amount=" + p[3] + "&subject=VIP" + p[0]);
        return ok(d);
    }

    static Object payVipAgreement(StubServer.Request r) {
        String[] p = plan(r.param("type"));
        if (empty(r.param("user_code")) || p == null) {
            return fail(400, "user_code missing or unknown type");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("pay_info", "method=alipay.user.agreement.page.sign&external_agreement_no="
                + r.param("user_code") + "-" + p[0] + "&period=" + p[2]);
        return ok(d);
    }

    static Object agreementBreak(StubServer.Request r) {
        Member m = MEMBERS.get(memberKey(r));
        if (m == null || empty(m.sign_data)) {
            return fail(404, "no agreement");
        }
        m.sign_data = "";
        BREAKS.incrementAndGet();
        return ok("break");
    }

    // ---- feedback, contact, config ----

    static Object feedback(StubServer.Request r) {
        if (empty(r.param("content"))) {
            return fail(400, "content empty");
        }
        Map<String, String> record = new LinkedHashMap<>(r.params);
        record.put("id", String.valueOf(FEEDBACKS.size() + 1));
        FEEDBACKS.add(record);
        return ok(record.get("id"));
    }

    static Object contact(StubServer.Request r) {
        String app = r.param("throw_app_application_id") == null ? "" : r.param("throw_app_application_id");
        String[] c = CONTACTS[Math.abs(app.hashCode() + COUNTERS.computeIfAbsent("contact", k -> new AtomicInteger()).getAndIncrement()) % CONTACTS.length];
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("name", c[0]);
        d.put("qq", c[1]);
        d.put("wechat", c[2]);
        d.put("phone", c[3]);
        return ok(d);
    }

    static Object speedtest(StubServer.Request r) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("speedtest_url", base(r) + "download/speedtest.bin");
        d.put("size", 256 * 1024);
        return ok(d);
    }

    // ---- ads ----

    /** This backend holds no ads of its own, so every place answers "no ad". */
    static Object adRandom(StubServer.Request r) {
        if (empty(r.param("app_application_id"))) {
            return fail(400, "app_application_id missing");
        }
        count(r, "random", "position");
        return fail(404, "no ad");
    }

    static Object count(StubServer.Request r, String kind, String keyParam) {
        String key = r.param(keyParam);
        if (empty(key)) {
            return fail(400, keyParam + " missing");
        }
        int n = COUNTERS.computeIfAbsent(kind + "/" + key, k -> new AtomicInteger()).incrementAndGet();
        return ok(String.valueOf(n));
    }

    // ---- menus ----

    static Object categories(StubServer.Request r) {
        List<Map<String, String>> list = new ArrayList<>();
        for (String[] c : CATEGORIES) {
            Map<String, String> m = new HashMap<>();
            m.put("id", c[0]);
            m.put("name", c[1]);
            list.add(m);
        }
        return ok(new Gson().toJson(list));
    }

    static Object menuSearch(StubServer.Request r) {
        String name = r.param("name") == null ? "" : r.param("name");
        String cid = r.param("cid");
        List<String> found = new ArrayList<>();
        for (String[] m : MENUS) {
            if (m[1].contains(name) && (cid == null || cid.equals(m[0]))) {
                found.add(m[1]);
            }
        }
        return ok(new Gson().toJson(found));
    }

    static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    // ---- for tests: the serving server's state, asked over HTTP ----

    static Map<String, Object> state() {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("feedbacks", new ArrayList<>(FEEDBACKS));
        d.put("orders", new ArrayList<>(ORDERS));
        d.put("logoffs", LOGOFFS.get());
        d.put("breaks", BREAKS.get());
        d.put("members", new ArrayList<>(MEMBERS.keySet()));
        Map<String, Integer> counters = new LinkedHashMap<>();
        for (Map.Entry<String, AtomicInteger> e : COUNTERS.entrySet()) {
            counters.put(e.getKey(), e.getValue().get());
        }
        d.put("counters", counters);
        return d;
    }

    static String call(String pathAndQuery) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                    "http://127.0.0.1:" + StubServer.DEFAULT_PORT + pathAndQuery).openConnection();
            try (java.io.InputStream in = c.getInputStream()) {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return new String(out.toByteArray(), "UTF-8");
            } finally {
                c.disconnect();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String enc(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static com.google.gson.JsonObject askState() {
        return new Gson().fromJson(call("/stub/backend/state"), com.google.gson.JsonObject.class);
    }

    static List<Map<String, String>> records(String name) {
        return new Gson().fromJson(askState().get(name),
                new com.google.gson.reflect.TypeToken<List<Map<String, String>>>() {
                }.getType());
    }

    public static List<Map<String, String>> feedbacks() {
        return records("feedbacks");
    }

    public static List<Map<String, String>> orders() {
        return records("orders");
    }

    /** A counter of the Ad/*, countDetail routes, e.g. "static/11" or "click/<ad_id>"; 0 when never counted. */
    public static int counter(String key) {
        com.google.gson.JsonElement n = askState().getAsJsonObject("counters").get(key);
        return n == null ? 0 : n.getAsInt();
    }

    public static int logoffs() {
        return askState().get("logoffs").getAsInt();
    }

    public static int breaks() {
        return askState().get("breaks").getAsInt();
    }

    public static boolean isMember(String app, String userCode) {
        return askState().getAsJsonArray("members").contains(new com.google.gson.JsonPrimitive(app + "/" + userCode));
    }

    /**
     * A test's own call, in its own JVM (no route does this): the member holds an auto-renew
     * agreement of the given type (4 or 5).
     */
    public static void signAgreement(String app, String userCode, int type) {
        Member m = MEMBERS.computeIfAbsent(app + "/" + userCode, k -> new Member());
        m.m_type = type;
        m.m_end_time = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
        m.sign_data = "{\"agreement_no\":\"" + userCode + "-" + type + "\"}";
    }

    /** A test's own call: the version the backend offers. */
    public static void setVersion(int code, String name) {
        call("/stub/backend/version?code=" + code + "&name=" + enc(name));
    }
}
