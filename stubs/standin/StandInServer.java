/*
 * Stand-in for the app's backend server, which can't be had here: the user centre (sign-up, sign-in,
 * text-message codes, tokens, user info), adverts, news and notices, app configuration, bus lines with
 * real-time buses, and charging stations. It is a small HTTP server (JDK com.sun.net.httpserver, Gson)
 * on 127.0.0.1 that answers the app's endpoints from one data file (System property tmbus.data, default
 * stubs/standin/data.json, with the files it includes) and from what requests changed, all kept in memory.
 * Each service's own endpoints are in the class of its name beside this one (Home, Wallet, Bus, Charge, Card,
 * NetCar, Charter), its data in the file of that name that data.json includes.
 *
 * Its protocol is the app's: answers are the JSON (or plain "true") that each caller parses; errors are
 * an HTTP 4xx/5xx whose body is {"status","code","message","error"}; paths with a /public/ segment need
 * no sign-in, all others need "Authorization: Bearer <accessToken>"; the nearby-lines answer is DES
 * encrypted with DESUtil's own key and IV when the request says encrypt=1.
 * It holds no RSA private key: the fields that the app RSA-encrypts (phone, password, ID number) are
 * taken as plain text, so a request whose fields are missing or still encrypted is refused.
 * Text messages are not sent: the code is printed to the console and kept for lastCode(phone).
 * Payments by WeChat or Alipay are not taken: such an order is paid only after markPaid(orderId), which only
 * tests call; the balance pays at once when it covers the amount (payFromBalance).
 */
package standin;

import com.belmedor.base.util.DESUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.imageio.ImageIO;

public class StandInServer {

    // ---------------------------------------------------------------- API

    /** Starts the server on 127.0.0.1:port (0 = any free port) with the data file named by tmbus.data. */
    public static StandInServer start(int port) {
        try {
            StandInServer server = new StandInServer(System.getProperty("tmbus.data", "stubs/standin/data.json"), port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server: " + e.getMessage(), e);
        }
    }

    /** java standin.StandInServer [port]: runs the server until the process is stopped. */
    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("[standin] listening on " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The text-message code last generated for this phone, or null. */
    public String lastCode(String phone) {
        SentCode code = codes.get(phone);
        return code == null ? null : code.code;
    }

    /** Signs in a user of the data as the sign-in endpoint does; returns the token JSON as the app stores it. */
    public synchronized String issueToken(String phone) {
        JsonObject user = userByPhone(phone);
        if (user == null) {
            throw new IllegalArgumentException("no such user: " + phone);
        }
        JsonObject token = newToken(user);
        token.addProperty("expiresTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() + token.get("expires").getAsLong())));
        return gson.toJson(token);
    }

    /** Lets the user's access tokens run out now, as time would (only tests call this); refresh tokens stay valid. */
    public synchronized void expireTokens(String phone) {
        for (Session s : accessTokens.values()) {
            if (s.userId.equals(str(userByPhone(phone), "id"))) {
                s.expiresAt = System.currentTimeMillis() - 1;
            }
        }
    }

    /** Marks an order as paid (payments are never taken here; only tests call this). */
    public void markPaid(String orderId) {
        paidOrders.add(orderId);
    }

    // ---------------------------------------------------------------- state

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final SecureRandom random = new SecureRandom();
    final HttpServer http;
    final ExecutorService pool;
    final JsonObject data;
    final JsonObject settings;
    final List<Route> routes = new ArrayList<>();
    final Map<String, Session> accessTokens = new ConcurrentHashMap<>();
    final Map<String, Session> refreshTokens = new ConcurrentHashMap<>();
    final Map<String, SentCode> codes = new ConcurrentHashMap<>();
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    final Set<String> paidOrders = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    /**
     * How the services that keep their own orders find a user's unpaid one for the unpaid-order check (Charter):
     * given the user and a service ("" for any), the service of an unpaid order, or null.
     */
    final List<java.util.function.BiFunction<JsonObject, String, String>> unpaidChecks = new ArrayList<>();
    long nextId = 10001;

    static final class Session {
        String userId, accessToken, refreshToken;
        long expiresAt, refreshExpiresAt;
    }

    static final class SentCode {
        String code, type;
        long expiresAt;
        boolean used;
    }

    private StandInServer(String dataPath, int port) throws IOException {
        data = readJson(dataPath);
        // the files that "include" names, beside it: each adds its keys (arrays of a key both hold are joined)
        // (an included file's own "include" names join the list, so a data file may include data.json)
        JsonArray include = arr(data, "include");
        for (int i = 0; i < include.size(); i++) {
            for (Map.Entry<String, JsonElement> e : readJson(new java.io.File(new java.io.File(dataPath).getParentFile(), include.get(i).getAsString()).getPath()).entrySet()) {
                JsonElement had = data.get(e.getKey());
                if (had != null && had.isJsonArray() && e.getValue().isJsonArray()) {
                    had.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
                } else if (had != null && had.isJsonObject() && e.getValue().isJsonObject()) {
                    for (Map.Entry<String, JsonElement> m : e.getValue().getAsJsonObject().entrySet()) {
                        had.getAsJsonObject().add(m.getKey(), m.getValue());
                    }
                } else {
                    data.add(e.getKey(), e.getValue());
                }
            }
        }
        settings = obj(data, "settings");
        for (JsonElement u : arr(data, "users")) {
            try {
                nextId = Math.max(nextId, Long.parseLong(str(u.getAsJsonObject(), "id")) + 1);
            } catch (NumberFormatException ignored) {
            }
        }
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    private static JsonObject readJson(String path) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    /** A new id for something the server makes (a user, an order, a record). */
    synchronized String newId() {
        return String.valueOf(nextId++);
    }

    boolean isPaid(String orderId) {
        return paidOrders.contains(orderId);
    }

    /**
     * Pays an order from the user's balance (fen) at once, or refuses it when the balance doesn't cover it, and
     * records it among the user's transactions. Each service's pay endpoint calls this for the balance way.
     */
    synchronized void payFromBalance(JsonObject user, String orderId, long amount, String type, String title) {
        if (paidOrders.contains(orderId)) {
            throw new Fail(400, "订单已支付");
        }
        long balance = user.get("balance").getAsLong();
        if (amount > balance) {
            throw new Fail(400, "账户余额不足");
        }
        user.addProperty("balance", balance - amount);
        record(user, type, -amount, title, orderId);
        paidOrders.add(orderId);
    }

    /**
     * A transaction of the user's (amount in fen, negative when paid out), as TransactionRecordActivity reads it
     * (RecordListModel: note, amount, insTime, state 1 in / 2 out). Its "type" is a value of the record type list
     * ("recordTypes"); any other type (a service's, such as "charge") is kept as "biz" and listed as a payment
     * ("consume") or, when money comes back, a refund ("refund").
     */
    synchronized JsonObject record(JsonObject user, String type, long amount, String title, String orderId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", newId());
        boolean listed = false;
        for (JsonElement t : arr(data, "recordTypes")) {
            listed |= type.equals(str(t.getAsJsonObject(), "value"));
        }
        o.addProperty("type", listed ? type : amount < 0 ? "consume" : "refund");
        o.addProperty("biz", type);
        o.addProperty("amount", amount);
        o.addProperty("note", title);
        o.addProperty("orderId", orderId);
        o.addProperty("insTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        o.addProperty("state", amount < 0 ? 2 : 1);
        Wallet.state(this, user).getAsJsonArray("records").add(o);
        return o;
    }

    // ---------------------------------------------------------------- route table

    void routes() {
        // start: launch advert, grey mode, token refresh, configuration, version check
        on("GET", "/usercenter/public/advert/init", r -> adverts(r, true));
        on("GET", "/usercenter/public/advert/list", r -> adverts(r, false));
        on("PUT", "/usercenter/public/advert/click/{id}", this::advertClick);
        on("GET", "/ykt/public/conf/getConfValue/{key}", this::confValue);
        open("POST", "/usercenter/refreshToken", this::refreshToken);
        on("GET", "/mobile/public/properties", this::properties);
        on("GET", "/mobile/public/properties/system", r -> obj(data, "systemProperties"));
        on("GET", "/usercenter/public/versions/latest", this::latestVersion);
        on("GET", "/public/download/{name}", this::download);
        on("GET", "/usercenter/public/serve/list", r -> arr(data, "services"));
        on("POST", "/usercenter/user/jpush/bind", this::jpushBind);
        // home: news and notices
        on("GET", "/usercenter/public/news/list", this::newsList);
        on("GET", "/usercenter/public/news/{id}", r -> newsView(find(arr(data, "news"), "id", r.g[0], "公告不存在"), true));
        on("GET", "/usercenter/public/notice/list", this::noticeList);
        on("GET", "/usercenter/public/notice/{id}", r -> find(arr(data, "notices"), "id", r.g[0], "公告不存在"));
        // account balance
        on("GET", "/account/amount", this::amount);
        // account
        on("GET", "/usercenter/public/user/{phone}/{type}/safecode", this::sendCode);
        on("POST", "/usercenter/public/user/register", this::register);
        open("POST", "/usercenter/login", this::login);
        on("POST", "/usercenter/public/user/password", this::resetPassword);
        on("POST", "/usercenter/public/user/updatePassword", this::updatePassword);
        on("GET", "/usercenter/user/info", r -> userView(r.user));
        on("POST", "/usercenter/user/nickname", this::nickname);
        on("POST", "/usercenter/user/birthday", this::birthday);
        on("POST", "/usercenter/user/area", this::area);
        on("POST", "/usercenter/user/img/head", this::headImage);
        on("GET", "/usercenter/city/list", r -> arr(data, "regions"));
        on("POST", "/usercenter/user/mobile", this::changeMobile);
        on("POST", "/usercenter/user/card", this::realName);
        on("POST", "/cardOf/upLoadIdCard", this::uploadIdCard);
        on("GET", "/usercenter/public/config/list/feedback", r -> arr(data, "feedbackTypes"));
        on("POST", "/usercenter/feedbacks", this::addFeedback);
        on("GET", "/usercenter/feedbacks", this::myFeedbacks);
        on("GET", "/usercenter/feedbacks/detail/{id}", this::feedbackDetail);
        // pictures: placeholders named in the data, and uploaded files
        on("GET", "/public/img/{name}", this::placeholderImage);
        on("GET", "/public/upload/{name}", this::uploaded);
        // each service's own endpoints
        Home.routes(this);
        Wallet.routes(this);
        Bus.routes(this);
        Charge.routes(this);
        Card.routes(this);
        NetCar.routes(this);
        Charter.routes(this);
    }

    // ---------------------------------------------------------------- start and home

    Object adverts(Req r, boolean launch) {
        String type = r.p("type"), module = r.p("module"), level = r.p("moduleLevel"), city = r.p("city");
        int count = r.i("count", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : arr(data, "adverts")) {
            JsonObject a = e.getAsJsonObject();
            if ((type.isEmpty() || type.equals(str(a, "type"))) && (module.isEmpty() || module.equals(str(a, "module")))
                    && (level.isEmpty() || level.equals(str(a, "moduleLevel")))
                    && (city.isEmpty() || str(a, "city").isEmpty() || city.equals(str(a, "city")))) {
                found.add(a);
            }
        }
        found.sort((a, b) -> Integer.compare(a.get("sort").getAsInt(), b.get("sort").getAsInt()));
        JsonArray out = new JsonArray();
        for (JsonObject a : found) {
            if (count > 0 && out.size() >= count) {
                break;
            }
            JsonObject o = new JsonObject();
            if (launch) { // HomeBannerModel
                o.addProperty("ID", a.get("id").getAsInt());
                o.addProperty("TITLE", str(a, "title"));
                o.addProperty("DESCRIPTION", str(a, "description"));
                o.addProperty("SORT", a.get("sort").getAsInt());
                o.addProperty("LINK", absolute(str(a, "link")));
                o.addProperty("imgUrl", absolute(str(a, "imgUrl")));
            } else { // BannerModel
                o.addProperty("id", str(a, "id"));
                o.addProperty("title", str(a, "title"));
                o.addProperty("imgUrl", absolute(str(a, "imgUrl")));
                o.addProperty("link", absolute(str(a, "link")));
                o.add("width", a.get("width"));
                o.add("height", a.get("height"));
            }
            out.add(o);
        }
        return out;
    }

    Object advertClick(Req r) {
        JsonObject advert = find(arr(data, "adverts"), "id", r.g[0], "广告不存在");
        advert.addProperty("clicks", advert.get("clicks").getAsInt() + 1);
        return "true";
    }

    Object confValue(Req r) {
        JsonElement value = obj(data, "conf").get(r.g[0]);
        if (value == null) {
            throw new Fail(404, "配置项不存在");
        }
        return value.getAsString();
    }

    Object properties(Req r) {
        String cityCode = r.p("cityCode");
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(data, "properties")) {
            if (cityCode.isEmpty() || cityCode.equals(str(e.getAsJsonObject(), "cityCode"))) {
                out.add(e);
            }
        }
        return out;
    }

    /** The newest release above the app's version; forced when the app is below the release's minVersionCode. */
    Object latestVersion(Req r) {
        int current = r.i("versionCode", 0);
        JsonObject latest = null;
        for (JsonElement e : arr(data, "versions")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("versionCode").getAsInt() > current && (latest == null || v.get("versionCode").getAsInt() > latest.get("versionCode").getAsInt())) {
                latest = v;
            }
        }
        if (latest == null) {
            return ""; // an empty answer tells the app it is up to date
        }
        JsonObject o = latest.deepCopy();
        o.addProperty("url", absolute(str(latest, "url")));
        o.addProperty("ifCompel", current < o.get("minVersionCode").getAsInt() ? 1 : o.get("ifCompel").getAsInt());
        return o;
    }

    /** A release's package at the url that the release names: an unsigned package (a zip) holding its notes. */
    Object download(Req r) throws IOException {
        for (JsonElement e : arr(data, "versions")) {
            JsonObject v = e.getAsJsonObject();
            if (str(v, "url").endsWith("/" + r.g[0])) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
                    zip.putNextEntry(new java.util.zip.ZipEntry("RELEASE.txt"));
                    zip.write((str(v, "version") + "\n" + str(v, "describe")).getBytes(StandardCharsets.UTF_8));
                }
                System.out.println("[standin] 下载 " + r.g[0] + " (" + out.size() + " bytes)");
                return new Binary("application/vnd.android.package-archive", out.toByteArray());
            }
        }
        throw new Fail(404, "文件不存在");
    }

    Object jpushBind(Req r) {
        r.user.addProperty("jpushToken", r.need("jpushToken", "推送标识不能为空"));
        return "true";
    }

    Object newsList(Req r) {
        String type = r.p("type");
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : arr(data, "news")) {
            if (type.isEmpty() || type.equals(str(e.getAsJsonObject(), "type"))) {
                found.add(newsView(e.getAsJsonObject(), false));
            }
        }
        found.sort((a, b) -> str(b.getAsJsonObject(), "updateTime").compareTo(str(a.getAsJsonObject(), "updateTime")));
        return page(found, r);
    }

    JsonObject newsView(JsonObject n, boolean withContent) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "title", "updateTime"}) {
            o.addProperty(key, str(n, key));
        }
        o.addProperty("link", absolute(str(n, "link")));
        o.addProperty("imgUrl", absolute(str(n, "imgUrl")));
        if (withContent) {
            o.addProperty("content", str(n, "content"));
        }
        return o;
    }

    Object noticeList(Req r) {
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : arr(data, "notices")) {
            found.add(e);
        }
        found.sort((a, b) -> str(b.getAsJsonObject(), "instime").compareTo(str(a.getAsJsonObject(), "instime")));
        return page(found, r);
    }

    /** One page of items: number (1-based) and pageSize as the callers send them (page/limit also read). */
    JsonObject page(List<JsonElement> items, Req r) {
        int number = Math.max(1, r.i("number", r.i("page", 1)));
        int size = r.i("pageSize", r.i("limit", 10));
        if (size <= 0) {
            size = 10;
        }
        JsonArray list = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(items.size(), number * size); i++) {
            list.add(items.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("total", items.size());
        o.addProperty("pages", (items.size() + size - 1) / size);
        o.addProperty("number", number);
        o.addProperty("pageSize", size);
        return o;
    }

    // ---------------------------------------------------------------- account balance

    /** AccountAmountModel: balance, its gift part and the deposits held (fen), and the services that take a deposit. */
    Object amount(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("deposit", Wallet.deposits(this, r.user));
        o.add("balance", r.user.get("balance"));
        o.add("discountAmount", r.user.get("discountAmount"));
        JsonArray services = new JsonArray();
        for (JsonObject service : Wallet.depositServices(this)) {
            services.add(service);
        }
        o.add("services", services);
        return o;
    }

    // ---------------------------------------------------------------- account

    /** Code types as the app sends them: 1 sign-in, 2 sign-up, 3 password, 4 new phone number. */
    Object sendCode(Req r) {
        String phone = r.g[0], type = r.g[1];
        checkPhone(phone);
        if (!type.matches("[1-4]")) {
            throw new Fail(400, "验证码类型错误");
        }
        boolean known = userByPhone(phone) != null;
        if (("2".equals(type) || "4".equals(type)) && known) {
            throw new Fail(400, "该手机号已注册");
        }
        if (("1".equals(type) || "3".equals(type)) && !known) {
            throw new Fail(400, "该手机号未注册");
        }
        SentCode code = new SentCode();
        code.code = String.format("%06d", random.nextInt(1000000));
        code.type = type;
        code.expiresAt = System.currentTimeMillis() + settings.get("codeExpiresMs").getAsLong();
        codes.put(phone, code);
        System.out.println("[standin] 短信验证码 " + phone + " (类型" + type + "): " + code.code);
        return "true";
    }

    void checkCode(String phone, String type, String given) {
        if (given.isEmpty()) {
            throw new Fail(400, "请输入验证码");
        }
        SentCode code = codes.get(phone);
        if (code == null || code.used || !code.type.equals(type) || code.expiresAt < System.currentTimeMillis()) {
            throw new Fail(400, "验证码已失效，请重新获取");
        }
        if (!code.code.equals(given)) {
            throw new Fail(400, "验证码错误");
        }
        code.used = true;
    }

    Object register(Req r) {
        String phone = r.need("username", "手机号或密码不能为空"), password = r.need("password", "手机号或密码不能为空");
        checkPhone(phone);
        if (userByPhone(phone) != null) {
            throw new Fail(400, "该手机号已注册");
        }
        checkPassword(password);
        checkCode(phone, "2", r.p("safeCode"));
        JsonObject user = new JsonObject();
        user.addProperty("id", newId());
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        for (String key : new String[]{"nickname", "realName", "idNo", "birthday", "province", "city", "area", "imgUrl"}) {
            user.addProperty(key, "");
        }
        for (String key : new String[]{"identityState", "faceState", "sex", "integral", "balance", "discountAmount", "deposit"}) {
            user.addProperty(key, 0);
        }
        user.add("cars", new JsonArray());
        arr(data, "users").add(user);
        return userView(user);
    }

    /** username is "1:phone" with the password, or "0:phone" with the sign-in code as password. */
    Object login(Req r) {
        String username = r.need("username", "用户名或密码不能为空"), password = r.need("password", "用户名或密码不能为空");
        int colon = username.indexOf(':');
        String way = colon > 0 ? username.substring(0, colon) : "1", phone = username.substring(colon + 1);
        JsonObject user = userByPhone(phone);
        if ("0".equals(way)) {
            if (user == null) {
                throw new Fail(400, "该手机号未注册");
            }
            checkCode(phone, "1", password);
        } else if (user == null || !password.equals(str(user, "password"))) {
            // the message LoginByPassActivity turns into its own "账号或密码错误"
            throw new Fail(400, "密码或验证码不正确");
        }
        return newToken(user);
    }

    Object refreshToken(Req r) {
        Session old = refreshTokens.get(r.p("refreshToken"));
        JsonObject user = old == null ? null : userById(old.userId);
        if (user == null || old.refreshExpiresAt < System.currentTimeMillis()) {
            throw new Fail(401, "登录已过期，请重新登录");
        }
        accessTokens.remove(old.accessToken);
        refreshTokens.remove(old.refreshToken);
        return newToken(user);
    }

    /** Forgotten (or changed) password: phone, new password, ID number if the user is verified, code of type 3. */
    Object resetPassword(Req r) {
        String phone = r.need("username", "手机号或密码不能为空"), password = r.need("password", "手机号或密码不能为空");
        JsonObject user = userByPhone(phone);
        if (user == null) {
            throw new Fail(400, "该手机号未注册");
        }
        if (!str(user, "idNo").isEmpty() && !str(user, "idNo").equalsIgnoreCase(r.p("idNo"))) {
            throw new Fail(400, "身份证号与账户不符");
        }
        checkPassword(password);
        checkCode(phone, "3", r.p("safeCode"));
        setPassword(user, password);
        return "true";
    }

    Object updatePassword(Req r) {
        String phone = r.need("mobile", "手机号不能为空"), password = r.need("password", "新密码不能为空");
        JsonObject user = userByPhone(phone);
        if (user == null || !str(user, "password").equals(r.p("oldPassWord"))) {
            throw new Fail(400, "原密码错误");
        }
        checkPassword(password);
        setPassword(user, password);
        return "true";
    }

    /** A new password ends the user's sessions: they sign in again with it. */
    void setPassword(JsonObject user, String password) {
        user.addProperty("password", password);
        for (Session s : new ArrayList<>(refreshTokens.values())) {
            if (s.userId.equals(str(user, "id"))) {
                accessTokens.remove(s.accessToken);
                refreshTokens.remove(s.refreshToken);
            }
        }
    }

    Object nickname(Req r) {
        String nickname = r.need("nickname", "昵称不能为空");
        if (nickname.length() > 16) {
            throw new Fail(400, "昵称不能超过16个字");
        }
        r.user.addProperty("nickname", nickname);
        return "true";
    }

    Object birthday(Req r) {
        String birthday = r.need("birthday", "生日不能为空");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        try {
            if (birthday.length() != 10 || format.parse(birthday).after(new Date())) {
                throw new Fail(400, "生日不正确");
            }
        } catch (ParseException e) {
            throw new Fail(400, "生日格式应为yyyy-MM-dd");
        }
        r.user.addProperty("birthday", birthday);
        return "true";
    }

    Object area(Req r) {
        for (String key : new String[]{"province", "city", "area"}) {
            r.user.addProperty(key, r.need(key, "请选择所在地区"));
        }
        return "true";
    }

    Object headImage(Req r) {
        r.user.addProperty("imgUrl", store(r, "请选择头像图片"));
        return "true";
    }

    Object changeMobile(Req r) {
        String phone = r.need("mobile", "请输入手机号码");
        checkPhone(phone);
        if (userByPhone(phone) != null) {
            throw new Fail(400, "该手机号已注册");
        }
        checkCode(phone, "4", r.p("safeCode"));
        r.user.addProperty("phone", phone);
        return "true";
    }

    Object realName(Req r) {
        String idNo = r.need("idNo", "身份证号不能为空"), name = r.need("realName", "姓名不能为空");
        if (!idNo.matches("\\d{17}[0-9Xx]")) {
            throw new Fail(400, "身份证号不正确");
        }
        for (JsonElement e : arr(data, "users")) {
            JsonObject other = e.getAsJsonObject();
            if (other != r.user && idNo.equalsIgnoreCase(str(other, "idNo"))) {
                throw new Fail(400, "该身份证号已被其他账户认证");
            }
        }
        r.user.addProperty("idNo", idNo.toUpperCase());
        r.user.addProperty("realName", name);
        r.user.addProperty("sex", "1".equals(r.p("sex")) ? 1 : 0);
        r.user.addProperty("identityState", 1);
        return "true";
    }

    Object addFeedback(Req r) {
        String type = r.need("type", "请选择反馈类型"), content = r.need("content", "请输入反馈内容");
        find(arr(data, "feedbackTypes"), "configValue", type, "反馈类型不存在");
        if (content.length() > 200) {
            throw new Fail(400, "反馈内容不能超过200字");
        }
        JsonObject f = new JsonObject();
        f.addProperty("id", newId());
        f.addProperty("userId", str(r.user, "id"));
        f.addProperty("type", type);
        f.addProperty("content", content);
        f.addProperty("contact", r.p("contact"));
        f.addProperty("state", 0);
        f.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        f.add("replyList", new JsonArray());
        if (!data.has("feedbacks")) {
            data.add("feedbacks", new JsonArray());
        }
        arr(data, "feedbacks").add(f);
        return "true";
    }

    /** The user's own feedback, newest first. */
    Object myFeedbacks(Req r) {
        JsonArray out = new JsonArray();
        JsonArray all = arr(data, "feedbacks");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (str(r.user, "id").equals(str(all.get(i).getAsJsonObject(), "userId"))) {
                out.add(all.get(i));
            }
        }
        return out;
    }

    Object feedbackDetail(Req r) {
        JsonObject f = find(arr(data, "feedbacks"), "id", r.g[0], "反馈不存在");
        if (!str(r.user, "id").equals(str(f, "userId"))) {
            throw new Fail(404, "反馈不存在");
        }
        return f;
    }

    Object uploadIdCard(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("data", store(r, "请选择身份证照片"));
        return o;
    }

    /** Keeps the uploaded "file" and returns its path (relative to the server). */
    String store(Req r, String missing) {
        byte[] file = r.files.get("file");
        if (file == null || file.length == 0) {
            throw new Fail(400, missing);
        }
        String name = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + ".jpg";
        uploads.put(name, file);
        return "/public/upload/" + name;
    }

    /** UserModel as the app parses it. */
    JsonObject userView(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(u, "id"));
        o.addProperty("username", str(u, "phone"));
        o.addProperty("mobile", str(u, "phone"));
        for (String key : new String[]{"nickname", "realName", "imgUrl", "birthday", "province", "city", "area"}) {
            o.addProperty(key, str(u, key));
        }
        String idNo = str(u, "idNo");
        o.addProperty("idNo", idNo.length() > 8 ? idNo.substring(0, 4) + "**********" + idNo.substring(idNo.length() - 4) : idNo);
        for (String key : new String[]{"identityState", "faceState", "integral", "sex"}) {
            o.add(key, u.get(key));
        }
        o.addProperty("totalNum", 0);
        o.add("busTickets", new JsonArray());
        return o;
    }

    JsonObject newToken(JsonObject user) {
        Session s = new Session();
        s.userId = str(user, "id");
        s.accessToken = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        s.refreshToken = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        long expires = settings.get("tokenExpiresMs").getAsLong();
        s.expiresAt = System.currentTimeMillis() + expires;
        s.refreshExpiresAt = System.currentTimeMillis() + settings.get("refreshExpiresMs").getAsLong();
        accessTokens.put(s.accessToken, s);
        refreshTokens.put(s.refreshToken, s);
        JsonObject o = new JsonObject();
        o.addProperty("accessToken", s.accessToken);
        o.addProperty("refreshToken", s.refreshToken);
        o.addProperty("expires", expires);
        return o;
    }

    static void checkPhone(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new Fail(400, "请输入正确的手机号码");
        }
    }

    static void checkPassword(String password) {
        if (password.length() < 6 || password.length() > 20) {
            throw new Fail(400, "密码长度应为6-20位");
        }
    }

    JsonObject userByPhone(String phone) {
        for (JsonElement e : arr(data, "users")) {
            if (phone.equals(str(e.getAsJsonObject(), "phone"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject userById(String id) {
        for (JsonElement e : arr(data, "users")) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- pictures

    /** A plain coloured picture for an image path named in the data (there are no art files here). */
    Object placeholderImage(Req r) throws IOException {
        BufferedImage image = new BufferedImage(r.i("w", 750), r.i("h", 350), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((r.g[0].hashCode() & 0xff) / 255f, 0.45f, 0.9f));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Binary("image/png", out.toByteArray());
    }

    Object uploaded(Req r) {
        byte[] file = uploads.get(r.g[0]);
        if (file == null) {
            throw new Fail(404, "文件不存在");
        }
        return new Binary("image/jpeg", file);
    }

    String absolute(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : url() + path;
    }

    // ---------------------------------------------------------------- DES, as DESUtil decrypts it

    static String desEncrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE,
                SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(desConstant("key").getBytes("utf-8"))),
                new IvParameterSpec(desConstant("ivParameter").getBytes("utf-8")));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes("utf-8")));
    }

    /** DESUtil's own key and IV, read from it so that both ends always use the same ones. */
    static String desConstant(String name) throws Exception {
        Field field = DESUtil.class.getDeclaredField(name);
        field.setAccessible(true);
        return (String) field.get(null);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final class Route {
        String method;
        Pattern pattern;
        boolean open;
        Handler handler;
    }

    static final class Encrypted {
        final String text;

        Encrypted(String text) {
            this.text = text;
        }
    }

    static final class Binary {
        final String type;
        final byte[] bytes;

        Binary(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** An error answer: HTTP status and the message shown to the user. */
    static final class Fail extends RuntimeException {
        final int http;

        Fail(int http, String message) {
            super(message);
            this.http = http;
        }
    }

    /** A request: parameters from the query, a form, a multipart form or a JSON object body. */
    static final class Req {
        String method, path, token, body = "";
        String[] g = new String[0];
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        JsonObject json, user;

        String p(String name) {
            String v = params.get(name);
            return v == null || "null".equals(v) ? "" : v.trim();
        }

        String need(String name, String message) {
            if (p(name).isEmpty()) {
                throw new Fail(400, message);
            }
            return p(name);
        }

        int i(String name, int fallback) {
            try {
                return p(name).isEmpty() ? fallback : (int) Double.parseDouble(p(name));
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数" + name + "不正确");
            }
        }

        double d(String name) {
            try {
                return Double.parseDouble(p(name));
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数" + name + "不正确");
            }
        }
    }

    /** A route; a path with a /public/ segment needs no sign-in. */
    void on(String method, String path, Handler handler) {
        Route route = new Route();
        route.method = method;
        route.pattern = Pattern.compile(path.replaceAll("\\{[a-zA-Z]+\\}", "([^/]+)"));
        route.open = path.contains("/public/");
        route.handler = handler;
        routes.add(route);
    }

    /** A route outside /public/ that still needs no access token (sign-in, token refresh). */
    void open(String method, String path, Handler handler) {
        on(method, path, handler);
        routes.get(routes.size() - 1).open = true;
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            Req r = read(ex);
            Route route = null;
            boolean pathKnown = false;
            for (Route candidate : routes) {
                Matcher m = candidate.pattern.matcher(r.path);
                if (m.matches()) {
                    pathKnown = true;
                    if (candidate.method.equals(r.method)) {
                        route = candidate;
                        r.g = new String[m.groupCount()];
                        for (int i = 0; i < r.g.length; i++) {
                            r.g[i] = m.group(i + 1);
                        }
                        break;
                    }
                }
            }
            if (route == null) {
                throw pathKnown ? new Fail(405, "请求方式不支持") : new Fail(404, "接口不存在");
            }
            Object result;
            synchronized (this) {
                Session session = r.token == null ? null : accessTokens.get(r.token);
                if (session != null && session.expiresAt >= System.currentTimeMillis()) {
                    r.user = userById(session.userId);
                }
                if (!route.open && r.user == null) {
                    throw new Fail(401, r.token == null ? "请先登录" : "登录已过期，请重新登录");
                }
                result = route.handler.handle(r);
            }
            if (result instanceof Binary) {
                send(ex, 200, ((Binary) result).type, ((Binary) result).bytes);
            } else if (result instanceof JsonElement) {
                send(ex, 200, "application/json;charset=UTF-8", gson.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8));
            } else {
                String text = result instanceof Encrypted ? ((Encrypted) result).text : String.valueOf(result);
                send(ex, 200, "text/plain;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Fail f) {
            sendError(ex, f.http, f.http, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            sendError(ex, 500, 70001, "获取数据失败，请稍后重试");
        }
    }

    void sendError(HttpExchange ex, int http, int status, String message) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("code", String.valueOf(http));
        o.addProperty("message", message);
        o.addProperty("error", http == 400 ? "Bad Request" : http == 401 ? "Unauthorized" : http == 404 ? "Not Found"
                : http == 405 ? "Method Not Allowed" : "Internal Server Error");
        send(ex, http, "application/json;charset=UTF-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        r.path = ex.getRequestURI().getPath();
        form(ex.getRequestURI().getRawQuery(), r.params);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ") && auth.length() > 7) {
            r.token = auth.substring(7).trim();
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.toLowerCase().startsWith("multipart/") && boundary.find()) {
            multipart(body, boundary.group(1), r);
        } else {
            String text = r.body = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                try {
                    r.json = new JsonParser().parse(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new Fail(400, "请求数据格式不正确");
                }
                for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        r.params.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            } else {
                form(text, r.params);
            }
        }
        return r;
    }

    static void form(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    static void multipart(byte[] body, String boundary, Req r) {
        // ISO-8859-1 maps each byte to one char, so file bytes survive the string split unchanged
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split), content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                r.files.put(name.group(1), bytes);
            } else {
                r.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonObject obj(JsonObject o, String key) {
        return o.getAsJsonObject(key);
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonArray a = o.getAsJsonArray(key);
        return a == null ? new JsonArray() : a;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject find(JsonArray items, String key, String value, String missing) {
        for (JsonElement e : items) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(404, missing);
    }

    static int indexOf(JsonArray items, String value) {
        for (int i = 0; i < items.size(); i++) {
            if (value.equals(items.get(i).getAsString())) {
                return i;
            }
        }
        return -1;
    }

    static boolean contains(JsonArray items, String value) {
        return items.contains(new JsonPrimitive(value));
    }

    static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(item.getAsString());
            }
        }
        return out;
    }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
