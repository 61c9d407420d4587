/*
 * Stands in for the app's API server, which can't be had here: every endpoint of app/net/ApiService.kt
 * and the word-bank download of app/net/FileDownloadApi.kt, served on 127.0.0.1 at a free port with the
 * JDK's com.sun.net.httpserver and Gson. State lives in memory and every answer is computed from the
 * requests received. Replies use the app's envelope {"code","data","msg"}: 200 on success, 401 for an
 * unknown token, 400 with a msg when a rule refuses the request. GET calls read the query string, POST
 * calls read the JSON body, as the app sends them.
 *
 * Rules: a user per WeChat code, holding one token that login and token login replace. Money is in
 * 1/10000 yuan. An award adds a random red packet (doubled when behavior is 1, the ad was clicked),
 * savings and popularity; a share adds 10 popularity (capped at 2500 like the app); answer/integral adds
 * 1 to 5 points to the total and to the day's score; savingPot moves the savings into money once a day
 * (receiveAward tells whether today's is still open) and counts countdownDay down a 7-day cycle;
 * returnMoney takes a listed amount while the balance and the remaining count allow it, and leaves a
 * record (amounts under 1 yuan are paid at once, others stay under review) and a message.
 *
 * The word bank zip is built at start from stubs/phrase/{user,phrase,question,scenario}.json under
 * "phrase/" (where RedEnvelopeViewModel reads them); its version is a hash of those files. A user's
 * nickname and head are user.json's entry for its id, so the integral ranking's uid joins that file.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ApiServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] WORD_BANK = {"user.json", "phrase.json", "question.json", "scenario.json"};
    /** Every ApiService call but login, which is the one without a token. */
    private static final Set<String> ROUTES = Set.of(
            "POST /api/v1/redPacket/user/tokenLogin", "POST /api/v1/redPacket/user/award",
            "POST /api/v1/redPacket/user/savingPot", "POST /api/v1/redPacket/user/share",
            "POST /api/v1/answer/integral", "GET /api/v1/dictionary/query", "GET /api/v1/raking/integral",
            "GET /api/v1/raking/popularity", "GET /api/v1/raking/popularityKing", "GET /api/v1/record/message",
            "GET /api/v1/record/returnMoney", "GET /api/v1/withdrawDeposit/query",
            "POST /api/v1/withdrawDeposit/returnMoney");
    private static final int MAX_POPULAR = 2500;
    private static final int RANKING_SIZE = 50;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** 提现金额: id, yuan, count, repetition (true: the count comes back every day) */
    private static final Object[][] AMOUNTS = {
            {1, 0.3, 1, false}, {2, 1.0, 3, true}, {3, 5.0, 1, true},
            {4, 10.0, 1, false}, {5, 30.0, 1, false}, {6, 50.0, 1, false}};

    private static class User {
        int id;
        String token, nickname, head;
        int money, integral, popularValue, savingPot, countdownDay = 7;
        LocalDate savingPotDay, withdrawDay;
        final Map<LocalDate, Integer> integralByDay = new HashMap<>();
        final Map<Integer, Integer> withdrawn = new HashMap<>(), withdrawnToday = new HashMap<>();
        final List<Map<String, Object>> messages = new ArrayList<>(), returnMoney = new ArrayList<>();
    }

    private final File phraseDir;
    private final Random random = new Random();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> byCode = new HashMap<>(), byToken = new HashMap<>();
    private List<Map<String, String>> profiles;
    private byte[] zip;
    private String version;
    private HttpServer server;
    private String baseUrl;

    public ApiServer() {
        this(new File("stubs/phrase"));
    }

    public ApiServer(File phraseDir) {
        this.phraseDir = phraseDir;
    }

    /** Starts on a free port and returns the base URL, e.g. "http://127.0.0.1:PORT/". */
    public String start() throws IOException {
        return start(0);
    }

    public String start(int port) throws IOException {
        buildWordBank();
        InetAddress host = InetAddress.getByName("127.0.0.1");
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        // No executor is set, so one thread handles the requests in turn and the state needs no locks.
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static void main(String[] args) throws IOException {
        ApiServer apiServer = new ApiServer();
        System.out.println(apiServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    /** 词库: the four files zipped under phrase/, versioned by their hash. */
    private void buildWordBank() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        MessageDigest sha;
        try {
            sha = MessageDigest.getInstance("SHA-1");
        } catch (Exception e) {
            throw new IOException(e);
        }
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (String name : WORD_BANK) {
                byte[] data = Files.readAllBytes(new File(phraseDir, name).toPath());
                sha.update(data);
                out.putNextEntry(new ZipEntry("phrase/" + name));
                out.write(data);
                out.closeEntry();
            }
        }
        zip = bytes.toByteArray();
        StringBuilder hex = new StringBuilder();
        for (byte b : sha.digest()) hex.append(String.format("%02x", b));
        version = hex.substring(0, 10);
        Map<String, Map<String, String>> userJson = GSON.fromJson(
                new String(Files.readAllBytes(new File(phraseDir, "user.json").toPath()), StandardCharsets.UTF_8),
                new TypeToken<Map<String, Map<String, String>>>() {}.getType());
        profiles = new ArrayList<>();
        for (int i = 0; userJson.containsKey(String.valueOf(i)); i++) profiles.add(userJson.get(String.valueOf(i)));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (method.equals("GET") && path.equals("/res/wordbank-" + version + ".zip")) {
            send(exchange, 200, "application/zip", zip);
            return;
        }
        if (method.equals("GET") && path.equals("/share")) {
            send(exchange, 200, "text/html; charset=utf-8",
                    "<html><body><h3>红包答题</h3><p>好友邀请你一起抢红包、答题赢积分</p></body></html>"
                            .getBytes(StandardCharsets.UTF_8));
            return;
        }
        Object[] reply;
        try {
            JsonObject params = method.equals("POST")
                    ? JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject()
                    : query(exchange.getRequestURI().getRawQuery());
            reply = route(method + " " + path, params);
        } catch (JsonParseException | IllegalStateException | NumberFormatException | UnsupportedOperationException e) {
            reply = fail(400, "参数错误");
        }
        if (reply == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", reply[0]);
        envelope.put("data", reply[1]);
        envelope.put("msg", reply[2]);
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    /** {code, data, msg} for an ApiService path, or null for an unknown one. */
    private Object[] route(String route, JsonObject params) {
        if (route.equals("POST /api/v1/redPacket/user/login")) return login(params);
        if (!ROUTES.contains(route)) return null;
        User user = byToken.get(str(params, "token"));
        if (user == null) return fail(401, "登录已失效，请重新登录");
        switch (route) {
            case "POST /api/v1/redPacket/user/tokenLogin":
                // The token stays valid: requests already sent with it still get their answers.
                return ok(userInfo(user));
            case "POST /api/v1/redPacket/user/award":
                return award(user, params);
            case "POST /api/v1/redPacket/user/savingPot":
                return savingPot(user);
            case "POST /api/v1/redPacket/user/share":
                user.popularValue = Math.min(MAX_POPULAR, user.popularValue + 10);
                return ok(user.popularValue);
            case "POST /api/v1/answer/integral":
                return answerIntegral(user, params);
            case "GET /api/v1/dictionary/query":
                Map<String, Object> dictionary = new LinkedHashMap<>();
                dictionary.put("resourceUrl", baseUrl + "res/wordbank-" + version + ".zip");
                dictionary.put("resourceVersion", version);
                dictionary.put("downloadUrl", baseUrl + "share?uid=" + user.id);
                return ok(dictionary);
            case "GET /api/v1/raking/integral":
                return ok(integralRanking(params.has("today") && params.get("today").getAsBoolean()
                        ? LocalDate.now() : LocalDate.now().minusDays(1)));
            case "GET /api/v1/raking/popularity":
                List<Map<String, Object>> ranking = new ArrayList<>();
                for (User u : popularityRanking()) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("head", u.head);
                    row.put("nickname", u.nickname);
                    row.put("popularValue", u.popularValue);
                    ranking.add(row);
                }
                return ok(ranking);
            case "GET /api/v1/raking/popularityKing":
                List<User> kings = popularityRanking();
                Map<String, Object> king = new LinkedHashMap<>();
                king.put("index", kings.indexOf(user));
                king.put("popularValue", kings.isEmpty() ? 0 : kings.get(0).popularValue);
                return ok(king);
            case "GET /api/v1/record/message":
                return ok(page(user.messages, params));
            case "GET /api/v1/record/returnMoney":
                return ok(page(user.returnMoney, params));
            case "GET /api/v1/withdrawDeposit/query":
                List<Map<String, Object>> amounts = new ArrayList<>();
                for (Object[] amount : AMOUNTS) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("count", remaining(user, amount));
                    row.put("id", amount[0]);
                    row.put("money", amount[1]);
                    row.put("repetition", amount[3]);
                    amounts.add(row);
                }
                return ok(amounts);
            default: // POST /api/v1/withdrawDeposit/returnMoney, the last of ROUTES
                return returnMoney(user, params);
        }
    }

    /** 登录: {code, deviceId}; a new WeChat code makes a new user. */
    private Object[] login(JsonObject params) {
        String code = str(params, "code");
        if (code == null || code.isEmpty()) return fail(400, "登录失败，请重试");
        String deviceId = str(params, "deviceId");
        if (deviceId == null || deviceId.trim().isEmpty()) return fail(400, "该设备异常，禁止登陆");
        User user = byCode.get(code);
        if (user == null) {
            user = new User();
            user.id = users.size();
            Map<String, String> profile = profiles.isEmpty() ? null : profiles.get(user.id % profiles.size());
            user.nickname = profile != null ? profile.get("nickname") : "用户" + user.id;
            user.head = profile != null ? profile.get("head") : "";
            users.add(user);
            byCode.put(code, user);
            message(user, "欢迎加入", "欢迎你，" + user.nickname + "！领红包、答题、分享都能攒钱，满0.3元即可提现。");
        }
        newToken(user);
        return ok(userInfo(user));
    }

    /** 领取奖励: {adId, behavior?, token} */
    private Object[] award(User user, JsonObject params) {
        String adId = str(params, "adId");
        if (adId == null || adId.isEmpty()) return fail(400, "奖励获取失败，未获取到相关广告信息");
        int redPacket = 1000 + random.nextInt(4001);
        if (params.has("behavior") && !params.get("behavior").isJsonNull() && params.get("behavior").getAsInt() == 1) redPacket *= 2;
        int saving = 500 + random.nextInt(1501);
        int popular = Math.min(1 + random.nextInt(5), MAX_POPULAR - user.popularValue);
        user.money += redPacket;
        user.savingPot += saving;
        user.popularValue += popular;
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("addRedPacket", redPacket);
        vo.put("addSavingBot", saving);
        vo.put("addPopularValue", popular);
        return ok(vo);
    }

    /** 领取存钱罐: once a day, the savings go into money. */
    private Object[] savingPot(User user) {
        if (LocalDate.now().equals(user.savingPotDay)) return fail(400, "今天已经领取过了，明天再来吧");
        if (user.savingPot <= 0) return fail(400, "存钱罐还是空的，领红包可以攒钱哦");
        message(user, "存钱罐到账", "存钱罐里的" + yuan(user.savingPot) + "元已转入你的余额");
        user.money += user.savingPot;
        user.savingPot = 0;
        user.savingPotDay = LocalDate.now();
        user.countdownDay = user.countdownDay <= 1 ? 7 : user.countdownDay - 1;
        return ok(userInfo(user));
    }

    /** 答题积分: {integral, token}; one round has 5 questions. */
    private Object[] answerIntegral(User user, JsonObject params) {
        int integral = params.has("integral") ? params.get("integral").getAsInt() : 0;
        if (integral < 1 || integral > 5) return fail(400, "积分无效");
        user.integral += integral;
        user.integralByDay.merge(LocalDate.now(), integral, Integer::sum);
        return ok(user.integral);
    }

    /** 提现申请: {token, returnMoneyId}; answers the new balance. */
    private Object[] returnMoney(User user, JsonObject params) {
        int id = params.has("returnMoneyId") ? params.get("returnMoneyId").getAsInt() : -1;
        Object[] amount = null;
        for (Object[] candidate : AMOUNTS) if ((Integer) candidate[0] == id) amount = candidate;
        if (amount == null) return fail(400, "没有这个提现金额");
        boolean daily = (Boolean) amount[3];
        if (remaining(user, amount) <= 0) return fail(400, daily ? "今日没有剩余次数了" : "没有剩余次数了");
        double yuan = (Double) amount[1];
        int cost = (int) Math.round(yuan * 10000);
        if (user.money < cost) return fail(400, "红包卷不足");
        user.money -= cost;
        (daily ? user.withdrawnToday : user.withdrawn).merge(id, 1, Integer::sum);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("createTime", LocalDateTime.now().format(TIME));
        record.put("money", yuan);
        record.put("status", yuan < 1);
        user.returnMoney.add(0, record);
        message(user, "提现申请", "你申请提现" + yuan(cost) + "元，" + (yuan < 1 ? "已转账到微信" : "正在审核中"));
        return ok(user.money);
    }

    private int remaining(User user, Object[] amount) {
        if (!LocalDate.now().equals(user.withdrawDay)) {
            user.withdrawnToday.clear();
            user.withdrawDay = LocalDate.now();
        }
        Map<Integer, Integer> used = (Boolean) amount[3] ? user.withdrawnToday : user.withdrawn;
        return (Integer) amount[2] - used.getOrDefault((Integer) amount[0], 0);
    }

    private List<Map<String, Object>> integralRanking(LocalDate day) {
        List<User> list = new ArrayList<>();
        for (User u : users) if (u.integralByDay.getOrDefault(day, 0) > 0) list.add(u);
        list.sort(Comparator.comparing((User u) -> -u.integralByDay.get(day)).thenComparing(u -> u.id));
        List<Map<String, Object>> ranking = new ArrayList<>();
        for (User u : list.subList(0, Math.min(RANKING_SIZE, list.size()))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("integral", u.integralByDay.get(day));
            row.put("uid", u.id);
            ranking.add(row);
        }
        return ranking;
    }

    /** Users with some popularity, highest first. */
    private List<User> popularityRanking() {
        List<User> list = new ArrayList<>();
        for (User u : users) if (u.popularValue > 0) list.add(u);
        list.sort(Comparator.comparing((User u) -> -u.popularValue).thenComparing(u -> u.id));
        return list.subList(0, Math.min(RANKING_SIZE, list.size()));
    }

    /** current counts from 1. */
    private static Map<String, Object> page(List<Map<String, Object>> all, JsonObject params) {
        int current = Math.max(1, params.has("current") ? params.get("current").getAsInt() : 1);
        int pageSize = Math.max(1, params.has("pageSize") ? params.get("pageSize").getAsInt() : 8);
        int from = Math.min(all.size(), (current - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("hasNextPage", to < all.size());
        page.put("list", new ArrayList<>(all.subList(from, to)));
        return page;
    }

    private Map<String, Object> userInfo(User user) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("countdownDay", user.countdownDay);
        vo.put("head", user.head);
        vo.put("id", user.id);
        vo.put("money", user.money);
        vo.put("nickname", user.nickname);
        vo.put("popularValue", user.popularValue);
        vo.put("receiveAward", !LocalDate.now().equals(user.savingPotDay));
        vo.put("savingPot", user.savingPot);
        vo.put("token", user.token);
        vo.put("integral", user.integral);
        return vo;
    }

    /** The user's token is replaced, so the old one stops working. */
    private void newToken(User user) {
        if (user.token != null) byToken.remove(user.token);
        user.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(user.token, user);
    }

    private static void message(User user, String title, String msg) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("createTime", LocalDateTime.now().format(TIME));
        row.put("msg", msg);
        row.put("title", title);
        user.messages.add(0, row);
    }

    private static String yuan(int money) {
        return new java.text.DecimalFormat("#.##").format(money / 10000.0);
    }

    private static Object[] ok(Object data) {
        return new Object[]{200, data, "成功"};
    }

    private static Object[] fail(int code, String msg) {
        return new Object[]{code, null, msg};
    }

    private static String str(JsonObject params, String key) {
        JsonElement element = params.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static JsonObject query(String raw) {
        JsonObject params = new JsonObject();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            params.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
