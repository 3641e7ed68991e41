package server;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The server stand-in's memory: one user (profile, coins, sign-in, drink records, red packets,
 * tasks, income, withdrawals, feedback) and what every user sees (cups, tips, find items, common
 * data, latest version), plus the WeChat OAuth grants. The rules that use it are written at the
 * top of {@link Server}. Read it from tests through {@link Server#state()}; every method is
 * synchronized because the app's server and WeChat's OAuth host run on two threads.
 */
public class State {

    public static final int USER_ID = 10001;
    /** gold coins of day 1..7 of the sign-in cycle, as the app's sign grid shows them */
    static final int[] SIGN_GOLD = {10, 20, 30, 40, 50, 80, 100};
    static final int DRINK_GOLD = 20;
    static final int RED_PACKET_GOLD = 100;
    static final int PLAIN_GOLD = 50;
    static final int RED_PACKETS = 5;
    /** withdrawal amounts in fen (the app asks 100 coins per fen); the first is for a new user only */
    static final List<Integer> WITHDRAW_FEN = Arrays.asList(10, 100, 500, 1000, 2000);
    /** rows of a withdrawal page (CommonConfig.PAGESIZE) */
    static final int WITHDRAW_PAGE_SIZE = 20;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    final String baseUrl;

    // --- shared data ---
    final List<Cup> cups = new ArrayList<>();
    final List<String> tips = new ArrayList<>();
    final List<FindItem> findItems = new ArrayList<>();
    private String latestVersion = "1.0.0";
    private int versionStatus = 0;
    private boolean openEarn = true;
    private int redPacketsPerRound = RED_PACKETS;

    // --- the WeChat user and OAuth grants ---
    final String openid = "oWx_stand_in_water_user_01";
    final String unionid = "uWx_stand_in_water_user_01";
    final String nickname = "喝水达人";
    private final Set<String> issuedCodes = new HashSet<>();
    private final Set<String> accessTokens = new HashSet<>();
    private final Set<String> refreshTokens = new HashSet<>();
    /** set when sns/userinfo was answered for a valid token; taken by the next login */
    private boolean wxAuthorized;

    // --- the one user ---
    private boolean account;
    private int sex;
    private int weight;
    private long getupTime;
    private long sleepTime;
    private long noonrestTime;
    private long noonworkTime;
    private int targetVolume;
    private long cupId;
    private int withdrawGold;
    private int totalGold;
    private int signDays;
    private LocalDate lastSignDay;
    private int pendingDrinkRewards;
    private long redPacketRoundEnd;
    private int redPacketsOpened;
    private int nextRecordId = 1;
    private final List<Record> records = new ArrayList<>();
    private final List<Income> incomes = new ArrayList<>();
    private final List<Withdrawal> withdrawals = new ArrayList<>();
    private final List<Feedback> feedbacks = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private LocalDate taskDay;
    /** page answered last by each paged list (0 first), -1 after its empty end */
    private int incomePage = -1;
    private int withdrawPage = -1;

    State(String baseUrl) {
        this.baseUrl = baseUrl;
        long created = at(LocalDate.now().minusDays(30), 8, 0);
        String[][] cupData = {{"小杯", "100"}, {"纸杯", "150"}, {"玻璃杯", "200"}, {"马克杯", "300"}, {"运动水壶", "500"}};
        for (int i = 0; i < cupData.length; i++) {
            cups.add(new Cup(i + 1, created + i * 1000L, created + i * 1000L, baseUrl + "img/cup" + (i + 1) + ".png",
                    cupData[i][0], Integer.parseInt(cupData[i][1])));
        }
        tips.add("早上起床后先喝一杯温水，唤醒身体。");
        tips.add("饭前半小时喝水，有助于消化。");
        tips.add("运动后要少量多次地补充水分。");
        tips.add("口渴时身体已经缺水了，不要等渴了再喝。");
        tips.add("睡前一小时少喝水，睡得更安稳。");
        String[][] findData = {
                {"每天喝多少水才够", "成年人每天约需1500到2000毫升水"},
                {"喝水的最佳时间", "一天中这几个时间喝水最好"},
                {"温水还是凉水", "不同温度的水对身体的影响"},
                {"运动时怎样补水", "运动前、中、后的补水方法"},
                {"喝水的误区", "这些喝水习惯你可能做错了"}};
        for (int i = 0; i < findData.length; i++) {
            findItems.add(new FindItem(findData[i][0], findData[i][1],
                    LocalDate.now().minusDays(i).format(DAY), baseUrl + "img/find" + (i + 1) + ".png",
                    baseUrl + "page/find" + (i + 1) + ".html", "webview"));
        }
    }

    // ================= read by tests / set by tests =================

    public synchronized boolean hasAccount() {
        return account;
    }

    public synchronized int getWithdrawGold() {
        return withdrawGold;
    }

    public synchronized int getTotalGold() {
        return totalGold;
    }

    public synchronized int getSignDays() {
        return signDays;
    }

    public synchronized boolean isSignedToday() {
        return LocalDate.now().equals(lastSignDay);
    }

    public synchronized int getRedPacketsLeft() {
        newRoundIfOver();
        return redPacketsPerRound - redPacketsOpened;
    }

    public synchronized List<Record> getRecords() {
        return new ArrayList<>(records);
    }

    public synchronized List<Income> getIncomes() {
        return new ArrayList<>(incomes);
    }

    public synchronized List<Withdrawal> getWithdrawals() {
        return new ArrayList<>(withdrawals);
    }

    public synchronized List<Feedback> getFeedbacks() {
        return new ArrayList<>(feedbacks);
    }

    public synchronized long getCupId() {
        return cupId;
    }

    public synchronized int getTargetVolume() {
        return targetVolume;
    }

    /** The latest version checkUpdate answers (status 0 may be skipped, 1 may not). */
    public synchronized void setLatestVersion(String versionName, int status) {
        latestVersion = versionName;
        versionStatus = status;
    }

    /** commonData's openEarn: true shows the earn tab, false the find list. */
    public synchronized void setOpenEarn(boolean openEarn) {
        this.openEarn = openEarn;
    }

    /** Red packets in a round (5 at start); 0 lets advertGold go on to the tasks. */
    public synchronized void setRedPacketsPerRound(int count) {
        redPacketsPerRound = count;
    }

    /** Pays coins to the user as the server's own grant (an income row "系统奖励"). */
    public synchronized void grantGold(int gold) {
        pay(gold, "系统奖励");
    }

    /**
     * The user agreeing in the WeChat app: a fresh auth code for SendAuth.Resp.code, good for one
     * sns/oauth2/access_token exchange.
     */
    public synchronized String issueWeChatCode() {
        String code = "code_" + UUID.randomUUID().toString().replace("-", "");
        issuedCodes.add(code);
        return code;
    }

    // ================= WeChat OAuth =================

    synchronized Map<String, Object> wxAccessToken(String code) {
        // An unused code stays valid here until it is exchanged, while WeChat also lets an auth
        // code lapse a few minutes after it is issued.
        if (code == null || !issuedCodes.remove(code)) {
            return wxError(40029, "invalid code");
        }
        return newWxToken();
    }

    synchronized Map<String, Object> wxRefreshToken(String refreshToken) {
        if (refreshToken == null || !refreshTokens.contains(refreshToken)) {
            return wxError(40030, "invalid refresh_token");
        }
        refreshTokens.remove(refreshToken);
        return newWxToken();
    }

    synchronized Map<String, Object> wxUserInfo(String accessToken, String openid) {
        if (accessToken == null || !accessTokens.contains(accessToken)) {
            return wxError(40001, "invalid credential, access_token is invalid or not latest");
        }
        if (!this.openid.equals(openid)) {
            return wxError(40003, "invalid openid");
        }
        wxAuthorized = true;
        return wxUser();
    }

    private Map<String, Object> newWxToken() {
        String accessToken = "at_" + UUID.randomUUID().toString().replace("-", "");
        String refreshToken = "rt_" + UUID.randomUUID().toString().replace("-", "");
        accessTokens.add(accessToken);
        refreshTokens.add(refreshToken);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("access_token", accessToken);
        // The reply claims a lifetime of 7200 seconds, but this stub never expires an access
        // token; WeChat rejects an access_token once that time has passed.
        map.put("expires_in", 7200);
        map.put("refresh_token", refreshToken);
        map.put("openid", openid);
        map.put("scope", "snsapi_userinfo");
        map.put("unionid", unionid);
        return map;
    }

    private static Map<String, Object> wxError(int code, String msg) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("errcode", code);
        map.put("errmsg", msg);
        return map;
    }

    private Map<String, Object> wxUser() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("openid", openid);
        map.put("nickname", nickname);
        map.put("sex", 1);
        map.put("province", "广东");
        map.put("city", "深圳");
        map.put("country", "中国");
        map.put("headimgurl", baseUrl + "img/head.png");
        map.put("privilege", new ArrayList<String>());
        map.put("unionid", unionid);
        return map;
    }

    // ================= the app's server =================

    /** appLogin/saveLoginInfo */
    synchronized Map<String, Object> login() {
        if (!wxAuthorized) {
            throw new Server.ApiError("500", "微信授权失败，请重新登录");
        }
        wxAuthorized = false;
        if (!account) {
            newAccount();
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("platform", 2);
        map.put("wxInfo", wxUser());
        map.put("userInfo", userInfo());
        return map;
    }

    private void newAccount() {
        account = true;
        sex = 1;
        weight = 60;
        LocalDate today = LocalDate.now();
        getupTime = at(today, 7, 0);
        sleepTime = at(today, 23, 0);
        noonrestTime = at(today, 12, 0);
        noonworkTime = at(today, 13, 30);
        targetVolume = 1800;
        // the cup the app picks first (the third when there are more than two)
        cupId = cups.get(cups.size() > 2 ? 2 : 0).id;
        withdrawGold = 0;
        totalGold = 0;
        signDays = 0;
        lastSignDay = null;
        pendingDrinkRewards = 0;
        redPacketRoundEnd = 0;
        redPacketsOpened = 0;
        records.clear();
        incomes.clear();
        withdrawals.clear();
        tasks.clear();
        taskDay = null;
    }

    /** appLogin/logoOut: the account and everything it owns are deleted. */
    synchronized String deleteAccount() {
        requireAccount();
        newAccount();
        account = false;
        return "注销成功";
    }

    synchronized Map<String, Object> userInfo() {
        requireAccount();
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", USER_ID);
        map.put("sex", sex);
        map.put("weight", weight);
        map.put("getupTime", getupTime);
        map.put("sleepTime", sleepTime);
        map.put("noonrestTime", noonrestTime);
        map.put("noonworkTime", noonworkTime);
        map.put("targetVolume", targetVolume);
        map.put("cupId", cupId);
        map.put("withdrawGoldValue", String.valueOf(withdrawGold));
        map.put("totalGoldValue", String.valueOf(totalGold));
        return map;
    }

    /** appLogin/modifyUser: the new values are in the encrypted body; the profile stays. */
    synchronized String modifyUser() {
        requireAccount();
        return "修改成功";
    }

    synchronized Map<String, Object> version() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", latestVersion);
        map.put("status", versionStatus);
        map.put("url", baseUrl + "download/water" + latestVersion + ".apk");
        return map;
    }

    synchronized Map<String, Object> commonData() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("planGuide", baseUrl + "page/planGuide.html");
        map.put("privacyPolicy", baseUrl + "page/privacyPolicy.html");
        map.put("shareUrl", baseUrl + "page/share.html");
        map.put("slogan", "每天八杯水，健康又美丽");
        map.put("userProtocol", baseUrl + "page/userProtocol.html");
        map.put("openEarn", openEarn);
        return map;
    }

    synchronized List<FindItem> findItems() {
        return new ArrayList<>(findItems);
    }

    synchronized FindItem agreement() {
        return new FindItem("用户协议", "用户协议", LocalDate.now().format(DAY), "",
                baseUrl + "page/userProtocol.html", "webview");
    }

    synchronized String feedback(int encryptedLength) {
        feedbacks.add(new Feedback(System.currentTimeMillis(), encryptedLength));
        return "提交成功";
    }

    // ----- drink records -----

    /** waterRecord/saveRecordInfo: one cup of the user's cup, now. */
    synchronized int saveRecord() {
        requireAccount();
        Cup cup = cup(cupId);
        Record record = new Record(nextRecordId++, System.currentTimeMillis(), cup.id, cup.name, cup.cupImg,
                cup.volume, USER_ID);
        records.add(record);
        pendingDrinkRewards++;
        return record.id;
    }

    synchronized String saveRecordList() {
        requireAccount();
        return "同步成功";
    }

    /** waterRecord/deleteRecordInfo: the newest record of today; answers its id (0 if none). */
    synchronized int deleteRecord() {
        requireAccount();
        List<Record> today = todayRecords();
        if (today.isEmpty()) {
            return 0;
        }
        Record record = today.get(0);
        records.remove(record);
        return record.id;
    }

    /** Today's records, newest first. */
    synchronized List<Record> todayRecords() {
        requireAccount();
        long start = at(LocalDate.now(), 0, 0);
        List<Record> list = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            if (records.get(i).recordTime >= start) {
                list.add(records.get(i));
            }
        }
        return list;
    }

    synchronized Map<String, Object> statistics() {
        requireAccount();
        LocalDate today = LocalDate.now();
        Map<LocalDate, Integer> monthTotals = new HashMap<>();
        int monthVolume = 0;
        int weekTimes = 0;
        LocalDate weekStart = today.minusDays(6);
        for (Record record : records) {
            LocalDate day = day(record.recordTime);
            if (day.getYear() == today.getYear() && day.getMonth() == today.getMonth()) {
                monthVolume += record.volume;
                monthTotals.merge(day, record.volume, Integer::sum);
            }
            if (!day.isBefore(weekStart) && !day.isAfter(today)) {
                weekTimes++;
            }
        }
        int reachDays = 0;
        for (int total : monthTotals.values()) {
            if (total >= targetVolume) {
                reachDays++;
            }
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("monthVloum", String.valueOf(monthVolume));
        map.put("reachStandDays", String.valueOf(reachDays));
        map.put("weekTimes", String.valueOf(weekTimes));
        return map;
    }

    /** The last 7 days, oldest first. */
    synchronized List<Map<String, Object>> sevenDays() {
        requireAccount();
        List<Map<String, Object>> list = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int i = 6; i >= 0; i--) {
            LocalDate day = today.minusDays(i);
            int total = 0;
            for (Record record : records) {
                if (day(record.recordTime).equals(day)) {
                    total += record.volume;
                }
            }
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("createTime", day.format(DAY));
            map.put("totalWater", total);
            list.add(map);
        }
        return list;
    }

    synchronized List<String> tips() {
        return new ArrayList<>(tips);
    }

    synchronized List<Cup> cups() {
        return new ArrayList<>(cups);
    }

    // ----- coins -----

    /** advertGold: see the rules in Server. */
    synchronized Map<String, Object> reward() {
        requireAccount();
        int gold;
        int replySignDays = 0;
        int curTimes = 0;
        LocalDate today = LocalDate.now();
        if (pendingDrinkRewards > 0) {
            pendingDrinkRewards--;
            gold = DRINK_GOLD;
            pay(gold, "喝水打卡");
        } else if (!today.equals(lastSignDay)) {
            signDays = today.minusDays(1).equals(lastSignDay) ? signDays + 1 : 1;
            lastSignDay = today;
            gold = SIGN_GOLD[(signDays - 1) % SIGN_GOLD.length];
            replySignDays = signDays;
            pay(gold, "每日签到");
        } else if (getRedPacketsLeft() > 0) {
            redPacketsOpened++;
            gold = RED_PACKET_GOLD;
            pay(gold, "拆红包");
        } else {
            Task task = nextTask();
            if (task != null) {
                gold = taskDone(task);
                curTimes = task.curTimes;
            } else {
                gold = PLAIN_GOLD;
                pay(gold, "金币奖励");
            }
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("goldValue", gold);
        map.put("allGoldValue", withdrawGold);
        map.put("signDays", replySignDays);
        map.put("curTimes", curTimes);
        return map;
    }

    /** advert/doTask: the first task with runs left. */
    synchronized Map<String, Object> doTask() {
        requireAccount();
        Task task = nextTask();
        if (task == null) {
            throw new Server.ApiError("500", "今日任务已全部完成");
        }
        int gold = taskDone(task);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("goldValue", gold);
        map.put("allGoldValue", withdrawGold);
        map.put("signDays", 0);
        map.put("curTimes", task.curTimes);
        return map;
    }

    private Task nextTask() {
        long now = System.currentTimeMillis();
        for (Task task : tasks()) {
            if (task.curTimes < task.times && task.endTime <= now) {
                return task;
            }
        }
        return null;
    }

    private int taskDone(Task task) {
        task.curTimes++;
        task.endTime = System.currentTimeMillis() + task.coolDown;
        pay(task.goldVale, task.name);
        return task.goldVale;
    }

    private void pay(int gold, String desc) {
        withdrawGold += gold;
        totalGold += gold;
        incomes.add(new Income(System.currentTimeMillis(), gold, desc));
    }

    /** appLogin/queryUserSign */
    synchronized Map<String, Object> signState() {
        requireAccount();
        LocalDate today = LocalDate.now();
        boolean signedToday = today.equals(lastSignDay);
        boolean streak = signedToday || today.minusDays(1).equals(lastSignDay);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("signDays", streak ? signDays : 0);
        map.put("isSign", signedToday ? 1 : 0);
        return map;
    }

    /** advert/queryTasks: today's tasks (the counts start again each day). */
    synchronized List<Task> tasks() {
        LocalDate today = LocalDate.now();
        if (!today.equals(taskDay)) {
            taskDay = today;
            tasks.clear();
            tasks.add(new Task(1, "看视频领金币", "观看一段小视频即可领取金币", 200, "去观看",
                    baseUrl + "img/task1.png", 5, "look_video", 10 * 60 * 1000L));
            tasks.add(new Task(2, "分享给好友", "把健康喝水计划分享给微信好友", 100, "去分享",
                    baseUrl + "img/task2.png", 3, "share", 0));
            tasks.add(new Task(3, "阅读喝水知识", "阅读一篇喝水小知识", 50, "去阅读",
                    baseUrl + "img/task3.png", 2, "read", 0));
        }
        return new ArrayList<>(tasks);
    }

    /** advert/queryRedBgs */
    synchronized Map<String, Object> redPackets() {
        requireAccount();
        newRoundIfOver();
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("count", redPacketsPerRound);
        map.put("effective", redPacketsPerRound - redPacketsOpened);
        map.put("endTime", redPacketRoundEnd);
        return map;
    }

    /** A round of red packets lasts to the next full hour. */
    private void newRoundIfOver() {
        long now = System.currentTimeMillis();
        if (now >= redPacketRoundEnd) {
            LocalDateTime next = LocalDateTime.now().withMinute(0).withSecond(0).withNano(0).plusHours(1);
            redPacketRoundEnd = next.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            redPacketsOpened = 0;
        }
    }

    /**
     * advert/queryGlodRecords: one day of income (newest income first), the newest day on the
     * first page; moreOfSameList: the rule for paged lists in Server.
     */
    synchronized List<Map<String, Object>> incomeDays(boolean moreOfSameList) {
        requireAccount();
        Map<LocalDate, List<Income>> byDay = new LinkedHashMap<>();
        for (int i = incomes.size() - 1; i >= 0; i--) {
            Income income = incomes.get(i);
            byDay.computeIfAbsent(day(income.time), d -> new ArrayList<>()).add(income);
        }
        incomePage = moreOfSameList && incomePage >= 0 ? incomePage + 1 : 0;
        List<Map<String, Object>> list = new ArrayList<>();
        int index = 0;
        for (List<Income> dayIncomes : byDay.values()) {
            if (index++ != incomePage) {
                continue;
            }
            int sum = 0;
            for (Income income : dayIncomes) {
                sum += income.goldValue;
            }
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("todyGlodValue", String.valueOf(sum));
            map.put("totalGlodValue", String.valueOf(totalGold));
            map.put("end", index == byDay.size());
            map.put("glodInRecordList", dayIncomes);
            list.add(map);
        }
        if (list.isEmpty()) {
            incomePage = -1;
        }
        return list;
    }

    // ----- withdrawals -----

    synchronized Map<String, Object> withdrawLimits() {
        requireAccount();
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("isNew", withdrawals.isEmpty() ? 0 : 1);
        map.put("setDatas", WITHDRAW_FEN);
        return map;
    }

    /**
     * appLogin/withdrawApply: the amount the withdraw screen offers first (the lowest for a new
     * user, else the second), 100 coins per fen.
     */
    synchronized String withdraw() {
        requireAccount();
        int fen = withdrawals.isEmpty() ? WITHDRAW_FEN.get(0) : WITHDRAW_FEN.get(1);
        int cost = fen * 100;
        if (withdrawGold < cost) {
            throw new Server.ApiError("500", "您金币不足，赶紧去做任务领金币去哦");
        }
        withdrawGold -= cost;
        withdrawals.add(new Withdrawal(0, fen, LocalDateTime.now().format(TIME), 1));
        return "提现申请已提交";
    }

    /** A page of withdrawals, newest first; moreOfSameList: the rule for paged lists in Server. */
    synchronized List<Withdrawal> withdrawRecords(boolean moreOfSameList) {
        requireAccount();
        List<Withdrawal> list = new ArrayList<>(withdrawals);
        java.util.Collections.reverse(list);
        withdrawPage = moreOfSameList && withdrawPage >= 0 ? withdrawPage + 1 : 0;
        int from = Math.min(withdrawPage * WITHDRAW_PAGE_SIZE, list.size());
        List<Withdrawal> page = new ArrayList<>(list.subList(from, Math.min(from + WITHDRAW_PAGE_SIZE, list.size())));
        if (page.isEmpty()) {
            withdrawPage = -1;
        }
        return page;
    }

    // ----- helpers -----

    private void requireAccount() {
        if (!account) {
            throw new Server.ApiError("401", "请先登录");
        }
    }

    private Cup cup(long id) {
        for (Cup cup : cups) {
            if (cup.id == id) {
                return cup;
            }
        }
        return cups.get(0);
    }

    private static long at(LocalDate day, int hour, int minute) {
        return day.atTime(LocalTime.of(hour, minute)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static String time(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDateTime().format(TIME);
    }

    // ================= rows (Gson writes their fields as the app's beans read them) =================

    public static class Cup {
        public final long id;
        public final long createTime;
        public final long updateTime;
        public final String cupImg;
        public final String name;
        public final int volume;

        Cup(long id, long createTime, long updateTime, String cupImg, String name, int volume) {
            this.id = id;
            this.createTime = createTime;
            this.updateTime = updateTime;
            this.cupImg = cupImg;
            this.name = name;
            this.volume = volume;
        }
    }

    public static class Record {
        public final int id;
        public final long recordTime;
        public final long cupId;
        public final String cupName;
        public final String cupImg;
        public final int volume;
        public final int userId;

        Record(int id, long recordTime, long cupId, String cupName, String cupImg, int volume, int userId) {
            this.id = id;
            this.recordTime = recordTime;
            this.cupId = cupId;
            this.cupName = cupName;
            this.cupImg = cupImg;
            this.volume = volume;
            this.userId = userId;
        }
    }

    public static class Income {
        final transient long time;
        public final int goldValue;
        public final String createTime;
        public final int type = 0;
        public final String typeDesc;

        Income(long time, int goldValue, String typeDesc) {
            this.time = time;
            this.goldValue = goldValue;
            this.createTime = time(time);
            this.typeDesc = typeDesc;
        }
    }

    public static class Withdrawal {
        public final int type;
        public final int money;
        public final String widthdrawDate;
        public final int auditStatus;

        Withdrawal(int type, int money, String widthdrawDate, int auditStatus) {
            this.type = type;
            this.money = money;
            this.widthdrawDate = widthdrawDate;
            this.auditStatus = auditStatus;
        }
    }

    public static class Feedback {
        public final long time;
        /** length of the encrypted body, all that can be seen of it */
        public final int encryptedLength;

        Feedback(long time, int encryptedLength) {
            this.time = time;
            this.encryptedLength = encryptedLength;
        }
    }

    public static class Task {
        public final int id;
        public final String name;
        public final String taskDesc;
        public final int goldVale;
        public final String btnText;
        public final String icon;
        public final int times;
        public int curTimes;
        public long endTime;
        public final String cmd;
        final transient long coolDown;

        Task(int id, String name, String taskDesc, int goldVale, String btnText, String icon, int times,
                String cmd, long coolDown) {
            this.id = id;
            this.name = name;
            this.taskDesc = taskDesc;
            this.goldVale = goldVale;
            this.btnText = btnText;
            this.icon = icon;
            this.times = times;
            this.cmd = cmd;
            this.coolDown = coolDown;
        }
    }

    public static class FindItem {
        public final String title;
        public final String description;
        public final String createTime;
        public final String img;
        public final String url;
        public final String cmd;

        FindItem(String title, String description, String createTime, String img, String url, String cmd) {
            this.title = title;
            this.description = description;
            this.createTime = createTime;
            this.img = img;
            this.url = url;
            this.cmd = cmd;
        }
    }
}
