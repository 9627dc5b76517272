/*
 * Answers the content and translation routes registered on the StubServer with maps built from the
 * request alone. The showapi routes go through showapi, which wraps the chosen Body's map as
 * showapi_res_body. The nlp routes go through aiSigned, which recomputes the request sign with the
 * key from AI_APP_KEYS before the Body runs. The root route is the cloud TextTranslate action.
 * Picks among the small fixed lists come from seed, an MD5 of the key texts, so the same sign and
 * period always give the same fortune. The brain-teaser counter nextTeaser is the only value that
 * changes between calls.
 */
package stubserver;


import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * Stand-in (stubs/) for the outside content and AI translation hosts that the library's content
 * calls use (showapi almanac 856-2/856-4, horoscope 872-1, today in history 119-42, dreams 1601-2,
 * brain teasers 1618-2/1618-3, number auspiciousness, the AI platform's nlp_* translation routes
 * and the cloud TextTranslate action). Every answer is computed from the request (the date, the
 * sign, the key words, the number, the text or image sent) with this class's own small data.
 */
public class ContentRoutes {

    /** App keys of the AI platform by app_id, to check the request sign with. */
    static final Map<String, String> AI_APP_KEYS = new LinkedHashMap<>();

    static {
        AI_APP_KEYS.put("YOUR_APP_ID", "YOUR_APP_KEY");
    }

    public static void register(StubServer s) {
        s.route("/856-2", r -> showapi(r.params, p -> almanac(p, false)));
        s.route("/856-4", r -> showapi(r.params, p -> almanac(p, true)));
        s.route("/872-1", r -> showapi(r.params, ContentRoutes::constellation));
        s.route("/119-42", r -> showapi(r.params, ContentRoutes::todayHistory));
        s.route("/1601-2", r -> showapi(r.params, ContentRoutes::dream));
        s.route("/1618-2", r -> showapi(r.params, ContentRoutes::teaserPage));
        s.route("/1618-3", r -> showapi(r.params, ContentRoutes::teaserRandom));
        s.route("/number-luck", r -> showapi(r.params, ContentRoutes::numberLuck));
        s.route("/fcgi-bin/nlp/nlp_texttranslate", r -> aiSigned(r.params, ContentRoutes::aiText));
        s.route("/fcgi-bin/nlp/nlp_imagetranslate", r -> aiSigned(r.params, ContentRoutes::aiImage));
        s.route("/fcgi-bin/nlp/nlp_speechtranslate", r -> aiSigned(r.params, ContentRoutes::aiSpeech));
        s.route("/", r -> cloudTextTranslate(r.params));
    }

    interface Body {
        Map<String, Object> answer(Map<String, String> params) throws Exception;
    }

    // ---------------------------------------------------------------- showapi envelope

    static Map<String, Object> showapi(Map<String, String> p, Body body) throws Exception {
        Map<String, Object> out = new LinkedHashMap<>();
        // Only the presence of showapi_appid and showapi_sign is checked; showapi_sign is never
        // verified, whereas the real showapi host checks the sign against the app's secret.
        if (empty(p.get("showapi_appid")) || empty(p.get("showapi_sign"))) {
            out.put("showapi_res_code", -1);
            out.put("showapi_res_error", "showapi_appid and showapi_sign are required");
            return out;
        }
        out.put("showapi_res_code", 0);
        out.put("showapi_res_error", "");
        out.put("showapi_res_body", body.answer(p));
        return out;
    }

    static Map<String, Object> ok() {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("ret_code", 0);
        return b;
    }

    static Map<String, Object> fail(String remark) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("ret_code", -1);
        b.put("remark", remark);
        return b;
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** A stable number from some texts, to pick from the small lists. */
    static int seed(String... parts) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(String.join("|", parts).getBytes(StandardCharsets.UTF_8));
            return ((d[0] & 0x7f) << 24) | ((d[1] & 0xff) << 16) | ((d[2] & 0xff) << 8) | (d[3] & 0xff);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- almanac (856-2, 856-4)

    static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    static final String ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
    static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    /** 1949-10-01 was a 甲子 day: the day cycle counts from it. */
    static final LocalDate JIAZI_DAY = LocalDate.of(1949, 10, 1);
    /** The usual day of each month (January first) on which its opening solar term falls. */
    static final int[] JIE_DAY = {6, 4, 6, 5, 6, 6, 7, 8, 8, 8, 7, 7};
    /** The twelve day officers, counted from the day whose branch is the month's branch. */
    static final String[] OFFICERS = {"建", "除", "满", "平", "定", "执", "破", "危", "成", "收", "开", "闭"};
    static final String[][] OFFICER_YI_JI = {
            {"出行 上任 求财", "动土 开仓"},
            {"扫舍 求医 沐浴", "嫁娶 远行"},
            {"祭祀 祈福 开市", "栽种 上任"},
            {"修饰垣墙 平治道涂", "嫁娶 开市 安葬"},
            {"纳采 订盟 会友", "诉讼 出行"},
            {"捕捉 纳财 立券", "开仓 出货财"},
            {"破屋坏垣 求医", "诸事不宜"},
            {"祭祀 安床", "登高 行船 远行"},
            {"嫁娶 开市 入学 出行", "诉讼"},
            {"纳财 收割 进人口", "安葬 放债"},
            {"开市 入学 开渠 出行", "安葬 伐木"},
            {"筑堤 补垣 塞穴", "开市 出行 动土"},
    };

    static Map<String, Object> almanac(Map<String, String> p, boolean withHours) {
        LocalDate date;
        try {
            date = parseYmd(p.get("ymd"));
        } catch (DateTimeParseException | IllegalArgumentException e) {
            return fail("ymd must be a date such as 20240101");
        }
        int dayIndex = (int) Math.floorMod(ChronoUnit.DAYS.between(JIAZI_DAY, date), 60L);
        int dayStem = dayIndex % 10;
        int dayBranch = dayIndex % 12;
        // The almanac year begins at the start of spring (about 4 February).
        int year = date.getMonthValue() < 2 || (date.getMonthValue() == 2 && date.getDayOfMonth() < 4) ? date.getYear() - 1 : date.getYear();
        int yearIndex = Math.floorMod(year - 4, 60);
        // Month branch by the solar term that opens each month (its usual day in JIE_DAY): 寅 month from February.
        int solarMonth = date.getDayOfMonth() < JIE_DAY[date.getMonthValue() - 1] ? date.getMonthValue() - 1 : date.getMonthValue();
        int monthBranch = Math.floorMod(solarMonth + 1, 12);
        int officer = Math.floorMod(dayBranch - monthBranch, 12);

        Map<String, Object> b = ok();
        b.put("gongli", date.getYear() + "年" + date.getMonthValue() + "月" + date.getDayOfMonth() + "日");
        b.put("week", WEEK[date.getDayOfWeek().getValue() - 1]);
        b.put("ganzhi", ganzhi(yearIndex) + "年 " + ganzhi(dayIndex) + "日");
        b.put("shengxiao", String.valueOf(ANIMALS.charAt(yearIndex % 12)));
        b.put("xingzuo", starOfDate(date.getMonthValue(), date.getDayOfMonth()) + "座");
        b.put("yi", OFFICER_YI_JI[officer][0]);
        b.put("ji", OFFICER_YI_JI[officer][1]);
        b.put("chong", "冲" + ANIMALS.charAt((dayBranch + 6) % 12) + " " + OFFICERS[officer] + "日");
        if (withHours) {
            List<Map<String, Object>> hours = new ArrayList<>();
            int firstStem = (dayStem % 5) * 2;
            for (int i = 0; i < 12; i++) {
                Map<String, Object> h = new LinkedHashMap<>();
                int start = (23 + 2 * i) % 24;
                h.put("time", String.format("%02d:00-%02d:59", start, (start + 1) % 24));
                h.put("ganzhi", "" + STEMS.charAt((firstStem + i) % 10) + BRANCHES.charAt(i) + "时");
                hours.add(h);
            }
            b.put("hours", hours);
        }
        return b;
    }

    static String ganzhi(int index60) {
        return "" + STEMS.charAt(index60 % 10) + BRANCHES.charAt(index60 % 12);
    }

    static LocalDate parseYmd(String ymd) {
        if (ymd == null) {
            throw new IllegalArgumentException();
        }
        String digits = ymd.replaceAll("[^0-9]", "");
        if (digits.length() != 8) {
            throw new IllegalArgumentException();
        }
        return LocalDate.of(Integer.parseInt(digits.substring(0, 4)), Integer.parseInt(digits.substring(4, 6)), Integer.parseInt(digits.substring(6)));
    }

    // ---------------------------------------------------------------- horoscope (872-1)

    /** pinyin key, name, first month and day of the sign. */
    static final String[][] SIGNS = {
            {"baiyang", "白羊", "3", "21"}, {"jinniu", "金牛", "4", "20"}, {"shuangzi", "双子", "5", "21"},
            {"juxie", "巨蟹", "6", "22"}, {"shizi", "狮子", "7", "23"}, {"chunv", "处女", "8", "23"},
            {"tiancheng", "天秤", "9", "23"}, {"tianxie", "天蝎", "10", "24"}, {"sheshou", "射手", "11", "23"},
            {"mojie", "摩羯", "12", "22"}, {"shuiping", "水瓶", "1", "20"}, {"shuangyu", "双鱼", "2", "19"},
    };
    static final String[] COLORS = {"红色", "橙色", "黄色", "绿色", "青色", "蓝色", "紫色", "白色"};
    static final String[][] PHRASES = {
            // general, love, work, money: one line for each number of stars (1..5)
            {"诸事宜守不宜攻，放慢脚步。", "状态平平，按部就班即可。", "运势平稳，小有收获。", "运势上扬，做事顺手。", "运势极佳，心想事成。"},
            {"容易因小事起争执，多些体谅。", "感情平淡，多些沟通。", "相处融洽，适合约会。", "桃花渐旺，单身者有机会。", "甜蜜满满，感情升温。"},
            {"工作阻力较大，谨慎行事。", "按计划推进，不宜冒进。", "工作顺利，效率不错。", "能力受到认可，适合争取机会。", "表现出色，贵人相助。"},
            {"财运低迷，避免冲动消费。", "收支平衡，理财宜稳。", "财运尚可，有小额进账。", "正财稳定，偏财有望。", "财运亨通，投资有回报。"},
    };

    static String[] findSign(String star) {
        if (star == null) {
            return null;
        }
        String s = star.trim().toLowerCase().replace("座", "");
        for (String[] sign : SIGNS) {
            if (sign[0].equals(s) || sign[1].equals(s)) {
                return sign;
            }
        }
        return null;
    }

    static String starOfDate(int month, int day) {
        // The sign whose start is the latest one not after the date.
        String name = "摩羯";
        int best = -1;
        for (String[] sign : SIGNS) {
            int start = Integer.parseInt(sign[2]) * 100 + Integer.parseInt(sign[3]);
            if (start <= month * 100 + day && start > best) {
                best = start;
                name = sign[1];
            }
        }
        return name;
    }

    static Map<String, Object> constellation(Map<String, String> p) {
        String[] sign = findSign(p.get("star"));
        if (sign == null) {
            return fail("unknown star: " + p.get("star"));
        }
        LocalDate today = LocalDate.now();
        Map<String, Object> b = ok();
        b.put("star", sign[0]);
        b.put("day", fortune(sign, "day" + today, today.getMonthValue() + "月" + today.getDayOfMonth() + "日"));
        if ("1".equals(p.get("needTomorrow"))) {
            LocalDate t = today.plusDays(1);
            b.put("tomorrow", fortune(sign, "day" + t, t.getMonthValue() + "月" + t.getDayOfMonth() + "日"));
        }
        if ("1".equals(p.get("needWeek"))) {
            LocalDate monday = today.with(DayOfWeek.MONDAY);
            b.put("week", fortune(sign, "week" + today.get(IsoFields.WEEK_BASED_YEAR) + "-" + today.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR),
                    monday.getMonthValue() + "月" + monday.getDayOfMonth() + "日-" + monday.plusDays(6).getMonthValue() + "月" + monday.plusDays(6).getDayOfMonth() + "日"));
        }
        if ("1".equals(p.get("needMonth"))) {
            b.put("month", fortune(sign, "month" + today.getYear() + "-" + today.getMonthValue(), today.getYear() + "年" + today.getMonthValue() + "月"));
        }
        if ("1".equals(p.get("needYear"))) {
            b.put("year", fortune(sign, "year" + today.getYear(), today.getYear() + "年"));
        }
        return b;
    }

    static Map<String, Object> fortune(String[] sign, String period, String time) {
        int seed = seed(sign[0], period);
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("time", time);
        int stars = 1 + seed % 5;
        f.put("summary_star", stars);
        f.put("general_txt", sign[1] + "座" + PHRASES[0][stars - 1]);
        f.put("love_txt", PHRASES[1][(seed / 5) % 5]);
        f.put("work_txt", PHRASES[2][(seed / 25) % 5]);
        f.put("money_txt", PHRASES[3][(seed / 125) % 5]);
        f.put("lucky_color", COLORS[(seed / 625) % COLORS.length]);
        f.put("lucky_num", String.valueOf(1 + (seed / 5000) % 9));
        return f;
    }

    // ---------------------------------------------------------------- today in history (119-42)

    /** month-day, year, title, more. */
    static final String[][] EVENTS = {
            {"0101", "1912", "中华民国成立", "孙中山在南京就任临时大总统。"},
            {"0211", "1990", "曼德拉获释", "南非反种族隔离领袖曼德拉结束27年的牢狱生活。"},
            {"0314", "1879", "爱因斯坦出生", "物理学家爱因斯坦在德国乌尔姆出生。"},
            {"0412", "1961", "人类首次进入太空", "加加林乘“东方1号”飞船绕地球飞行一圈。"},
            {"0415", "1912", "“泰坦尼克号”沉没", "邮轮在首航中撞上冰山后沉没。"},
            {"0504", "1919", "五四运动爆发", "北京学生走上街头，反对巴黎和会的决定。"},
            {"0606", "1944", "诺曼底登陆", "盟军在法国诺曼底海岸登陆。"},
            {"0704", "1776", "美国《独立宣言》通过", "大陆会议在费城通过《独立宣言》。"},
            {"0720", "1969", "“阿波罗11号”登月", "登月舱在月球静海着陆。"},
            {"0801", "1927", "南昌起义", "中国共产党在南昌发动武装起义。"},
            {"0901", "1939", "第二次世界大战全面爆发", "德国入侵波兰。"},
            {"1001", "1949", "中华人民共和国成立", "开国大典在北京天安门广场举行。"},
            {"1004", "1957", "第一颗人造地球卫星发射", "苏联发射“斯普特尼克1号”。"},
            {"1010", "1911", "武昌起义", "辛亥革命由此爆发。"},
            {"1109", "1989", "柏林墙开放", "东西柏林之间的边界口岸开放。"},
            {"1112", "1866", "孙中山出生", "孙中山在广东香山出生。"},
            {"1215", "1791", "美国《权利法案》生效", "宪法的前十条修正案获批准生效。"},
            {"1217", "1903", "人类首次动力飞行", "莱特兄弟驾驶“飞行者一号”飞行成功。"},
            {"1226", "1893", "毛泽东出生", "毛泽东在湖南湘潭韶山冲出生。"},
    };

    static Map<String, Object> todayHistory(Map<String, String> p) {
        String date = p.get("date");
        if (date == null) {
            LocalDate now = LocalDate.now();
            date = String.format("%02d%02d", now.getMonthValue(), now.getDayOfMonth());
        }
        if (!date.matches("\\d{4}")) {
            return fail("date must be MMDD");
        }
        boolean content = "1".equals(p.get("needContent"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] e : EVENTS) {
            if (e[0].equals(date)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("title", e[1] + "年" + Integer.parseInt(e[0].substring(0, 2)) + "月" + Integer.parseInt(e[0].substring(2)) + "日 " + e[2]);
                item.put("year", e[1]);
                item.put("month", String.valueOf(Integer.parseInt(e[0].substring(0, 2))));
                item.put("day", String.valueOf(Integer.parseInt(e[0].substring(2))));
                if (content) {
                    item.put("content", e[3]);
                }
                list.add(item);
            }
        }
        Map<String, Object> b = ok();
        b.put("list", list);
        return b;
    }

    // ---------------------------------------------------------------- dreams (1601-2)

    static final String[][] DREAMS = {
            {"蛇", "动物", "梦见蛇，多预示将有财运或意外的机遇。"},
            {"水", "自然", "梦见清水，表示心境平和、事情顺利；梦见浑水则要提防小人。"},
            {"掉牙", "人体", "梦见掉牙，多表示对家人健康的担心，宜多关心家人。"},
            {"飞", "活动", "梦见自己在空中飞，表示渴望摆脱束缚，近期志向高远。"},
            {"考试", "活动", "梦见考试，表示近来压力较大，担心自己准备不足。"},
            {"下雨", "自然", "梦见下雨，表示烦恼将被洗去，事情会有转机。"},
            {"鱼", "动物", "梦见鱼，寓意年年有余，预示收入增加。"},
            {"火", "自然", "梦见大火，预示事业兴旺；梦见灭火则要注意身体。"},
            {"钱", "物品", "梦见捡钱，提醒近期不要贪图小便宜。"},
            {"狗", "动物", "梦见狗，表示将得到朋友的帮助。"},
    };

    static Map<String, Object> dream(Map<String, String> p) {
        String key = p.get("keyWords");
        if (empty(key)) {
            return fail("keyWords is required");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] d : DREAMS) {
            if (key.contains(d[0]) || d[0].contains(key)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("title", "梦见" + d[0]);
                item.put("type", d[1]);
                item.put("content", d[2]);
                list.add(item);
            }
        }
        if (list.isEmpty()) {
            return fail("no dream found for " + key);
        }
        Map<String, Object> b = ok();
        b.put("list", list);
        return b;
    }

    // ---------------------------------------------------------------- brain teasers (1618-2, 1618-3)

    static final String[][] TEASERS = {
            {"什么东西越洗越脏？", "水"},
            {"什么书在书店里买不到？", "秘书"},
            {"什么门永远关不上？", "球门"},
            {"什么布剪不断？", "瀑布"},
            {"什么车寸步难行？", "风车"},
            {"铁放在外面会生锈，那金子呢？", "会被偷走"},
            {"小明的爸爸有三个儿子，老大叫大毛，老二叫二毛，老三叫什么？", "小明"},
            {"什么蛋打不烂、煮不熟，更不能吃？", "考试得的零蛋"},
            {"一年中哪个月有28天？", "每个月都有"},
            {"什么动物天天熬夜？", "熊猫，它总有黑眼圈"},
            {"什么东西人们都不喜欢吃？", "吃亏"},
            {"什么路最窄？", "冤家路窄"},
    };
    static final int PAGE_SIZE = 5;
    static final AtomicInteger nextTeaser = new AtomicInteger();

    static Map<String, Object> teaser(int index) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("id", String.valueOf(index + 1));
        t.put("question", TEASERS[index][0]);
        t.put("answer", TEASERS[index][1]);
        return t;
    }

    static Map<String, Object> teaserPage(Map<String, String> p) {
        int allPages = (TEASERS.length + PAGE_SIZE - 1) / PAGE_SIZE;
        int page;
        try {
            page = Integer.parseInt(p.get("page"));
        } catch (NumberFormatException e) {
            return fail("page must be a number");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; page >= 1 && i < Math.min(page * PAGE_SIZE, TEASERS.length); i++) {
            list.add(teaser(i));
        }
        Map<String, Object> b = ok();
        b.put("allPages", allPages);
        b.put("currentPage", page);
        b.put("list", list);
        return b;
    }

    /** len items, going on from where the last call ended. */
    static Map<String, Object> teaserRandom(Map<String, String> p) {
        int len;
        try {
            len = empty(p.get("len")) ? 1 : Integer.parseInt(p.get("len"));
        } catch (NumberFormatException e) {
            return fail("len must be a number");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < Math.min(Math.max(len, 0), TEASERS.length); i++) {
            list.add(teaser(Math.floorMod(nextTeaser.getAndIncrement(), TEASERS.length)));
        }
        Map<String, Object> b = ok();
        b.put("list", list);
        return b;
    }

    // ---------------------------------------------------------------- number auspiciousness

    /** The lucky numbers of the 81-number reckoning; 2, 27, 28, 36, 38, 40, 42, 43, 50-56, 58-60... are not. */
    static final int[] LUCKY = {1, 3, 5, 6, 7, 8, 11, 13, 15, 16, 17, 18, 21, 23, 24, 25, 29, 31, 32, 33, 35, 37, 39, 41, 45, 47, 48, 52, 57, 61, 63, 65, 67, 68, 81};

    /**
     * The number of the first field sent (other than the credentials): its last four digits
     * divided by 80, the fraction times 80, rounded (0 counts as 80), is looked up among the lucky
     * numbers.
     */
    static Map<String, Object> numberLuck(Map<String, String> p) {
        String number = null;
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!e.getKey().startsWith("showapi_")) {
                number = e.getValue();
            }
        }
        String digits = number == null ? "" : number.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return fail("a number is required");
        }
        int last4 = Integer.parseInt(digits.substring(Math.max(0, digits.length() - 4)));
        double fraction = last4 / 80.0 - Math.floor(last4 / 80.0);
        int shuli = (int) Math.round(fraction * 80);
        if (shuli == 0) {
            shuli = 80;
        }
        boolean lucky = false;
        for (int n : LUCKY) {
            lucky |= n == shuli;
        }
        Map<String, Object> b = ok();
        b.put("number", number);
        b.put("shuli", shuli);
        b.put("luck", lucky ? "吉" : "凶");
        b.put("desc", "尾数" + String.format("%04d", last4) + "折算数理为" + shuli + "，" + (lucky ? "属吉数" : "属凶数"));
        return b;
    }

    // ---------------------------------------------------------------- translation

    /** A small Chinese-English word list. */
    static final String[][] WORDS = {
            {"待翻译的文本", "text to translate"}, {"早上好", "good morning"}, {"晚上好", "good evening"},
            {"谢谢", "thank you"}, {"再见", "goodbye"}, {"你好", "hello"}, {"世界", "world"}, {"翻译", "translate"},
            {"中国", "China"}, {"苹果", "apple"}, {"今天", "today"}, {"天气", "weather"}, {"很好", "very good"},
            {"朋友", "friend"}, {"我们", "we"}, {"喜欢", "like"}, {"我", "I"}, {"你", "you"}, {"爱", "love"},
            {"好", "good"}, {"猫", "cat"}, {"狗", "dog"}, {"书", "book"}, {"是", "is"}, {"的", "of"},
    };

    /**
     * Translates between zh and en word by word with WORDS (longest match first); text of no
     * entry stays as it is. Returns null for another pair of languages.
     */
    static String translate(String text, String source, String target) {
        if (text == null) {
            return null;
        }
        if (source != null && source.equals(target)) {
            return text;
        }
        if ("zh".equals(source) && "en".equals(target)) {
            StringBuilder out = new StringBuilder();
            int i = 0;
            while (i < text.length()) {
                String[] hit = null;
                for (String[] w : WORDS) {
                    if (text.startsWith(w[0], i) && (hit == null || w[0].length() > hit[0].length())) {
                        hit = w;
                    }
                }
                String piece = hit == null ? String.valueOf(text.charAt(i)) : hit[1];
                if (hit != null || !Character.isWhitespace(text.charAt(i))) {
                    if (out.length() > 0 && (hit != null || Character.isLetterOrDigit(out.charAt(out.length() - 1))) && out.charAt(out.length() - 1) != ' ') {
                        out.append(' ');
                    }
                    out.append(piece);
                }
                i += hit == null ? 1 : hit[0].length();
            }
            return out.toString();
        }
        if ("en".equals(source) && "zh".equals(target)) {
            String lower = text.toLowerCase();
            StringBuilder out = new StringBuilder();
            int i = 0;
            while (i < lower.length()) {
                String[] hit = null;
                for (String[] w : WORDS) {
                    String en = w[1].toLowerCase();
                    boolean whole = lower.startsWith(en, i)
                            && (i + en.length() == lower.length() || !Character.isLetter(lower.charAt(i + en.length())));
                    if (whole && (hit == null || w[1].length() > hit[1].length())) {
                        hit = w;
                    }
                }
                if (hit != null) {
                    out.append(hit[0]);
                    i += hit[1].length();
                } else if (Character.isLetter(lower.charAt(i))) {
                    int end = i;
                    while (end < lower.length() && Character.isLetter(lower.charAt(end))) {
                        end++;
                    }
                    out.append(text, i, end);
                    i = end;
                } else {
                    if (!Character.isWhitespace(lower.charAt(i))) {
                        out.append(text.charAt(i));
                    }
                    i++;
                }
            }
            return out.toString();
        }
        return null;
    }

    /** Checks the AI platform's sign of a request, then answers it. */
    static Map<String, Object> aiSigned(Map<String, String> p, Body answer) throws Exception {
        String key = AI_APP_KEYS.get(p.get("app_id"));
        if (key == null) {
            return aiFail(16384, "unknown app_id");
        }
        if (!aiSign(p, key).equals(p.get("sign"))) {
            return aiFail(16388, "sign invalid");
        }
        return answer.answer(p);
    }

    /** Sorted non-empty fields but sign, url-encoded, joined, with &app_key=; upper-case MD5. */
    static String aiSign(Map<String, String> p, String appKey) throws Exception {
        StringBuilder q = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
            if ("sign".equals(e.getKey()) || empty(e.getValue())) {
                continue;
            }
            if (q.length() > 0) {
                q.append('&');
            }
            q.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        q.append("&app_key=").append(appKey);
        byte[] d = MessageDigest.getInstance("MD5").digest(q.toString().getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : d) {
            hex.append(String.format("%02X", b & 0xff));
        }
        return hex.toString();
    }

    static Map<String, Object> aiFail(int ret, String msg) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("ret", ret);
        out.put("msg", msg);
        out.put("data", new LinkedHashMap<>());
        return out;
    }

    static Map<String, Object> aiOk(Map<String, Object> data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("ret", 0);
        out.put("msg", "ok");
        out.put("data", data);
        return out;
    }

    static Map<String, Object> aiText(Map<String, String> p) {
        String text = p.get("text");
        if (empty(text)) {
            return aiFail(16385, "text is empty");
        }
        String target = translate(text, p.get("source"), p.get("target"));
        if (target == null) {
            return aiFail(16389, "unsupported language pair " + p.get("source") + "-" + p.get("target"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("source_text", text);
        data.put("target_text", target);
        return aiOk(data);
    }

    /** The text found in the image (a QR code or barcode in it) and its translation. */
    static Map<String, Object> aiImage(Map<String, String> p) throws Exception {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(p.get("image") == null ? "" : p.get("image"));
        } catch (IllegalArgumentException e) {
            return aiFail(16385, "image is not base64");
        }
        // The real image route recognises printed text in the picture. Here the only text is what
        // TranslateRoutes.readQr returns, and the single record built below always spans the whole
        // image from 0,0.
        BufferedImage image = bytes.length == 0 ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        if (image == null) {
            return aiFail(16385, "image can't be read");
        }
        String found = TranslateRoutes.readQr(image);
        if (found == null) {
            return aiFail(16402, "no text found in the image");
        }
        String target = translate(found, p.get("source"), p.get("target"));
        if (target == null) {
            return aiFail(16389, "unsupported language pair " + p.get("source") + "-" + p.get("target"));
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("source_text", found);
        record.put("target_text", target);
        record.put("x", 0);
        record.put("y", 0);
        record.put("width", image.getWidth());
        record.put("height", image.getHeight());
        List<Map<String, Object>> records = new ArrayList<>();
        records.add(record);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("session_id", p.get("session_id"));
        data.put("source_text", found);
        data.put("target_text", target);
        data.put("image_records", records);
        return aiOk(data);
    }

    /** No speech can be recognised here: answers how much audio came, with a failure code. */
    static Map<String, Object> aiSpeech(Map<String, String> p) {
        byte[] audio;
        try {
            audio = Base64.getMimeDecoder().decode(p.get("speech_chunk") == null ? "" : p.get("speech_chunk"));
        } catch (IllegalArgumentException e) {
            return aiFail(16385, "speech_chunk is not base64");
        }
        if (audio.length == 0) {
            return aiFail(16385, "speech_chunk is empty");
        }
        // Every non-empty chunk ends in this failure, whereas the real speech route recognises the
        // audio and returns its translation.
        return aiFail(16402, "no speech recognised in " + audio.length + " bytes of audio");
    }

    /** The cloud TextTranslate action, answered in its Response envelope. */
    static Map<String, Object> cloudTextTranslate(Map<String, String> p) {
        Map<String, Object> response = new LinkedHashMap<>();
        // No signature or other credential of the request is checked here, unlike the cloud API,
        // which refuses unsigned requests. RequestId is a hash of Nonce and Timestamp, so sending
        // the same pair again gives the same id.
        response.put("RequestId", Integer.toHexString(seed(String.valueOf(p.get("Nonce")), String.valueOf(p.get("Timestamp")))));
        String target = "TextTranslate".equals(p.get("Action")) ? translate(p.get("SourceText"), p.get("Source"), p.get("Target")) : null;
        if (target == null) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("Code", "UnsupportedOperation");
            error.put("Message", "Action " + p.get("Action") + " " + p.get("Source") + "-" + p.get("Target") + " is not supported");
            response.put("Error", error);
        } else {
            response.put("TargetText", target);
            response.put("Source", p.get("Source"));
            response.put("Target", p.get("Target"));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("Response", response);
        return out;
    }
}
