/*
 * Stand-in server (see StandInServer), the home and information jobs: news and advert pages, the web pages the app
 * names under its own host, messages per service, customer service (questions, answers, hotlines), civilized
 * service, car wash, travel surveys, the update check and account cancellation.
 * Its data is in home.json, which data.json includes.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

final class Home {
    private Home() {
    }

    static void routes(StandInServer s) {
        // pages: news, adverts, and each page the app names (a path of its own, as "pages" lists it)
        s.on("GET", "/public/news/{id}\\.html", r -> page(s, str(find(arr(s.data, "news"), "id", r.g[0], "公告不存在"), "title"),
                str(find(arr(s.data, "news"), "id", r.g[0], "公告不存在"), "content")));
        s.on("GET", "/public/advert/{id}\\.html", r -> page(s, str(find(arr(s.data, "adverts"), "id", r.g[0], "广告不存在"), "title"),
                "<p>" + str(find(arr(s.data, "adverts"), "id", r.g[0], "广告不存在"), "description") + "</p>"));
        for (Map.Entry<String, JsonElement> p : obj(s.data, "pages").entrySet()) {
            JsonObject content = p.getValue().getAsJsonObject();
            s.open("GET", Pattern.quote(p.getKey()), r -> page(s, str(content, "title"), str(content, "body")));
        }
        // messages of the signed-in user, per service
        s.on("GET", "/usercenter/message/list/{service}", r -> messages(s, r));
        s.on("GET", "/usercenter/message/{id}", r -> message(s, r));
        // customer service
        s.on("GET", "/usercenter/public/question/list", r -> arr(s.data, "questions"));
        s.on("GET", "/usercenter/public/phone/list", r -> arr(s.data, "hotlines"));
        s.on("GET", "/usercenter/public/answer/list", r -> answers(s, r));
        // civilized service, car wash, travel survey
        s.on("GET", "/usercenter/public/civilizationNotice", r -> obj(s.data, "civilizationNotice"));
        s.on("POST", "/usercenter/public/civilization", r -> civilization(s, r));
        s.on("GET", "/usercenter/public/carwash", r -> obj(s.data, "carwash"));
        s.on("POST", "/mobile/public/travels", r -> travelSurvey(s, r));
        // account cancellation
        s.on("GET", "/usercenter/user/off/flag", r -> offFlag(r));
        s.on("GET", "/usercenter/user/off", r -> logOff(s, r));
    }

    static StandInServer.Binary page(StandInServer s, String title, String body) {
        return new StandInServer.Binary("text/html;charset=UTF-8", ("<html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** MessageListModel: the user's messages of that service, newest first. */
    static JsonObject messages(StandInServer s, StandInServer.Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : arr(obj(s.data, "messages"), str(r.user, "id"))) {
            if (r.g[0].equals(str(e.getAsJsonObject(), "service"))) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort((a, b) -> str(b, "insTime").compareTo(str(a, "insTime")));
        JsonArray list = new JsonArray();
        for (JsonObject m : found) {
            JsonObject o = new JsonObject();
            for (String key : new String[]{"id", "title", "content", "insTime"}) {
                o.addProperty(key, str(m, key));
            }
            o.add("extraMap", m.get("extraMap"));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /** CarcodeNewsDetailModel: the trade that one of the user's messages tells of. */
    static JsonObject message(StandInServer s, StandInServer.Req r) {
        JsonObject m = find(arr(obj(s.data, "messages"), str(r.user, "id")), "id", r.g[0], "消息不存在");
        if (!m.has("detail")) {
            throw new StandInServer.Fail(404, "消息不存在");
        }
        return m.getAsJsonObject("detail");
    }

    /** The questions whose title has the words asked, or one of whose keywords the words have. */
    static JsonArray answers(StandInServer s, StandInServer.Req r) {
        String key = r.need("key", "请输入内容");
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(s.data, "questions")) {
            JsonObject q = e.getAsJsonObject();
            boolean match = str(q, "title").contains(key);
            for (String word : StandInServer.strings(q.get("keywords"))) {
                match |= key.contains(word);
            }
            if (match) {
                out.add(q);
            }
        }
        return out;
    }

    static String civilization(StandInServer s, StandInServer.Req r) {
        String type = r.need("type", "请选择类型");
        if (!type.matches("[12]")) {
            throw new StandInServer.Fail(400, "类型不正确");
        }
        JsonObject report = new JsonObject();
        report.addProperty("id", s.newId());
        report.addProperty("userId", r.user == null ? "" : str(r.user, "id"));
        report.addProperty("type", Integer.parseInt(type));
        for (String key : new String[]{"line", "carNumber", "content", "name", "mobile", "travelTime", "travelAddress"}) {
            report.addProperty(key, key.equals("carNumber") ? r.p(key) : r.need(key, "请填写完整信息"));
        }
        StandInServer.checkPhone(r.p("mobile"));
        try {
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(r.p("travelTime"));
        } catch (java.text.ParseException e) {
            throw new StandInServer.Fail(400, "乘车时间格式不正确");
        }
        JsonArray photos = new JsonArray();
        for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
            String name = Long.toHexString(s.random.nextLong() & Long.MAX_VALUE) + ".jpg";
            s.uploads.put(name, f.getValue());
            photos.add("/public/upload/" + name);
        }
        report.add("photos", photos);
        report.addProperty("createTime", now());
        add(s, "civilizationReports", report);
        return "true";
    }

    static String travelSurvey(StandInServer s, StandInServer.Req r) {
        r.need("startStationName", "请选择出发地");
        r.need("endStationName", "请选择目的地");
        if (r.json == null || !r.json.has("upLat") || !r.json.has("downLat")) {
            throw new StandInServer.Fail(400, "请选择出发地和目的地");
        }
        JsonObject survey = r.json.deepCopy();
        survey.addProperty("id", s.newId());
        survey.addProperty("userId", r.user == null ? "" : str(r.user, "id"));
        survey.addProperty("createTime", now());
        add(s, "travelSurveys", survey);
        return "true";
    }

    /** A user who still has money or a deposit with us can't be cancelled. */
    static String offFlag(StandInServer.Req r) {
        if (r.user.get("balance").getAsLong() > 0 || r.user.get("deposit").getAsLong() > 0) {
            throw new StandInServer.Fail(400, "账户尚有余额或押金，不能注销");
        }
        return "true";
    }

    /** Removes the user and ends their sessions: they can no longer sign in. */
    static String logOff(StandInServer s, StandInServer.Req r) {
        offFlag(r);
        arr(s.data, "users").remove(r.user);
        String id = str(r.user, "id");
        s.accessTokens.values().removeIf(x -> x.userId.equals(id));
        s.refreshTokens.values().removeIf(x -> x.userId.equals(id));
        return "true";
    }

    static void add(StandInServer s, String key, JsonObject item) {
        if (!s.data.has(key)) {
            s.data.add(key, new JsonArray());
        }
        arr(s.data, key).add(item);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JsonObject obj(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonObject(key) : new JsonObject();
    }

    static JsonArray arr(JsonObject o, String key) {
        return StandInServer.arr(o, key);
    }

    static String str(JsonObject o, String key) {
        return StandInServer.str(o, key);
    }

    static JsonObject find(JsonArray items, String key, String value, String missing) {
        return StandInServer.find(items, key, value, missing);
    }
}
