/*
 * Stand-in server (see StandInServer), the bus jobs: lines, stations, live buses, search, transfer plans, followed lines, reminders and custom lines.
 * Its data is in bus.json, which data.json includes: the lines (number, type, both directions with their stations in
 * order, first and last bus, price, headways), the stations with their coordinates, the buses running on each
 * direction (at a station, or past it on the way to the next), a few places, and what is kept for users.
 * Buses stay where the data puts them. What users keep (followed stations, reminders, home and company, search
 * words) is held per signed-in user, else per the device number the request names.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static standin.StandInServer.arr;
import static standin.StandInServer.find;
import static standin.StandInServer.meters;
import static standin.StandInServer.str;

final class Bus {
    private Bus() {
    }

    static void routes(StandInServer s) {
        s.on("GET", "/busline/public/line/near", r -> near(s, r));
        s.on("GET", "/busline/public/line/search", r -> search(s, r));
        s.on("POST", "/busline/public/line/search-log", r -> searchLog(s, r));
        s.on("GET", "/busline/public/line/list", r -> lineList(s, r));
        s.on("GET", "/busline/public/line/static/info", r -> staticInfo(s, r));
        s.on("GET", "/busline/public/line/runtime/info", r -> runtime(s, r));
        s.on("GET", "/busline/public/line/flights", r -> {
            JsonArray out = flights(s, line(s, r.need("lineNo", "请选择线路")), upDown(s, r), r.i("labelNo", 1));
            return "1".equals(r.p("encrypt")) ? new StandInServer.Encrypted(StandInServer.desEncrypt(s.gson.toJson(out))) : out;
        });
        s.on("GET", "/busline/public/line/bus/time", r -> timetable(s, r));
        s.on("GET", "/busline/public/line/bus/info", r -> busInfo(s, r));
        s.on("GET", "/busline/public/station/name/list", r -> stationsNamed(s, r));
        s.on("GET", "/busline/public/line/station/info", r -> stationInfo(s, r));
        s.on("GET", "/busline/public/common/lines", r -> linesAt(s, r.need("stationId", "请选择站点")));
        s.on("GET", "/busline/public/line/solutions", r -> solutions(s, r));
        s.on("GET", "/busline/public/station/status", r -> stationStatus(s, r));
        s.on("POST", "/busline/public/remind/add", r -> remind(s, r, true));
        s.on("DELETE", "/busline/public/remind/delete", r -> remind(s, r, false));
        s.on("GET", "/busline/public/favor", r -> followed(s, r));
        s.on("DELETE", "/busline/public/favor/{id}", r -> unfollow(s, r));
        s.on("GET", "/usercenter/public/lines/poi", r -> places(s, r));
        s.on("GET", "/usercenter/public/lines/mypoi", r -> myPlaces(s, r));
        s.on("PUT", "/usercenter/public/lines/mypoi", r -> setMyPlace(s, r));
    }

    // ---------------------------------------------------------------- lines, stations, live buses

    static JsonObject line(StandInServer s, String lineNo) {
        return find(arr(s.data, "busLines"), "lineNo", lineNo, "线路不存在");
    }

    static JsonObject station(StandInServer s, String id) {
        return find(arr(s.data, "busStations"), "id", id, "站点不存在");
    }

    static JsonArray stops(JsonObject line, int isUpDown) {
        for (JsonElement d : arr(line, "directions")) {
            if (d.getAsJsonObject().get("isUpDown").getAsInt() == isUpDown) {
                return arr(d.getAsJsonObject(), "stations");
            }
        }
        throw new StandInServer.Fail(404, "线路方向不存在");
    }

    /** The direction asked for; else the one on which the station stands at that label; else the first. */
    static int upDown(StandInServer s, StandInServer.Req r) {
        if (!r.p("isUpDown").isEmpty()) {
            return r.i("isUpDown", 0);
        }
        JsonObject line = line(s, r.need("lineNo", "请选择线路"));
        int label = r.i("labelNo", 0);
        for (JsonElement d : arr(line, "directions")) {
            JsonArray stops = arr(d.getAsJsonObject(), "stations");
            if (label > 0 && label <= stops.size() && stops.get(label - 1).getAsString().equals(r.p("stationId"))) {
                return d.getAsJsonObject().get("isUpDown").getAsInt();
            }
        }
        return arr(line, "directions").get(0).getAsJsonObject().get("isUpDown").getAsInt();
    }

    static boolean inService(JsonObject line) {
        String now = new SimpleDateFormat("HH:mm").format(new Date());
        return now.compareTo(str(line, "firstTime")) >= 0 && now.compareTo(str(line, "lastTime")) <= 0;
    }

    static double lat(StandInServer s, String stationId) {
        return station(s, stationId).get("lat").getAsDouble();
    }

    static double lng(StandInServer s, String stationId) {
        return station(s, stationId).get("lng").getAsDouble();
    }

    /** Metres along the direction from stop index a to stop index b (a <= b), station to station. */
    static double along(StandInServer s, JsonArray stops, int a, int b) {
        double m = 0;
        for (int i = a; i < b; i++) {
            String p = stops.get(i).getAsString(), q = stops.get(i + 1).getAsString();
            m += meters(lat(s, p), lng(s, p), lat(s, q), lng(s, q));
        }
        return m;
    }

    /** The buses of one direction where they are: labelNo is their stop's, onStation 1 at it, 2 past it. */
    static List<JsonObject> buses(StandInServer s, JsonObject line, int isUpDown) {
        JsonArray stops = stops(line, isUpDown);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(line, "buses")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("isUpDown").getAsInt() != isUpDown) {
                continue;
            }
            int at = b.get("stationIndex").getAsInt();
            boolean past = b.get("onStation").getAsInt() == 2 && at < stops.size() - 1;
            String p = stops.get(at).getAsString(), q = stops.get(past ? at + 1 : at).getAsString();
            JsonObject o = new JsonObject();
            o.add("busNo", b.get("busNo"));
            o.add("busNoChar", b.get("busNo"));
            o.addProperty("lat", (lat(s, p) + lat(s, q)) / 2);
            o.addProperty("lng", (lng(s, p) + lng(s, q)) / 2);
            o.addProperty("labelNo", at + 1);
            o.addProperty("onStation", past ? 2 : 1);
            o.add("comfortIndex", b.get("comfortIndex"));
            out.add(o);
        }
        return out;
    }

    /**
     * The buses coming to the stop of that label, nearest first (at most three): how many stations and metres away
     * they are. A bus at the stop has arrived (code 2), one past the stop before it is arriving (1), others are
     * N stations away (3).
     */
    static JsonArray flights(StandInServer s, JsonObject line, int isUpDown, int label) {
        JsonArray stops = stops(line, isUpDown);
        List<JsonObject> coming = new ArrayList<>();
        for (JsonObject bus : buses(s, line, isUpDown)) {
            int at = bus.get("labelNo").getAsInt() - 1;
            boolean past = bus.get("onStation").getAsInt() == 2;
            int away = label - 1 - at;
            if (away < 0 || away == 0 && past) {
                continue;
            }
            double m = along(s, stops, at, label - 1)
                    - (past ? along(s, stops, at, at + 1) / 2 : 0);
            JsonObject f = new JsonObject();
            f.add("busNo", bus.get("busNo"));
            f.add("busNoChar", bus.get("busNoChar"));
            f.addProperty("display", "busNo");
            f.add("comfortIndex", bus.get("comfortIndex"));
            f.addProperty("code", away == 0 ? "2" : away == 1 && past ? "1" : "3");
            f.addProperty("msg", away == 0 ? "已到站" : away == 1 && past ? "即将到站" : away + "站");
            f.addProperty("note", away == 0 ? "" : m >= 1000 ? String.format("%.1f公里", m / 1000) : Math.round(m) + "米");
            f.addProperty("stops", away);
            f.addProperty("meters", Math.round(m));
            coming.add(f);
        }
        coming.sort(Comparator.comparingDouble(f -> f.get("meters").getAsDouble()));
        JsonArray out = new JsonArray();
        for (JsonObject f : coming.subList(0, Math.min(3, coming.size()))) {
            out.add(f);
        }
        return out;
    }

    static Object runtime(StandInServer s, StandInServer.Req r) throws Exception {
        JsonObject line = line(s, r.need("lineNo", "请选择线路"));
        int isUpDown = upDown(s, r), label = r.i("labelNo", 1);
        JsonObject o = new JsonObject();
        JsonArray all = new JsonArray(), at = new JsonArray();
        for (JsonObject bus : buses(s, line, isUpDown)) {
            all.add(bus);
            if (bus.get("labelNo").getAsInt() == label && bus.get("onStation").getAsInt() == 1) {
                at.add(bus);
            }
        }
        o.add("flightList", flights(s, line, isUpDown, label));
        o.addProperty("isUse", o.getAsJsonArray("flightList").size() == 0 && !inService(line) ? 1 : 0);
        o.add("allBusList", all);
        o.add("busList", at);
        o.add("roadList", new JsonArray());
        return "1".equals(r.p("encrypt")) ? new StandInServer.Encrypted(StandInServer.desEncrypt(s.gson.toJson(o))) : o;
    }

    /** Both directions of a line with their stations in order (labelNo from 1) and the route's points. */
    static Object staticInfo(StandInServer s, StandInServer.Req r) {
        JsonObject line = line(s, r.need("lineNo", "请选择线路"));
        JsonArray out = new JsonArray();
        for (JsonElement d : arr(line, "directions")) {
            JsonArray stops = arr(d.getAsJsonObject(), "stations"), stations = new JsonArray(), points = new JsonArray();
            for (int i = 0; i < stops.size(); i++) {
                JsonObject st = station(s, stops.get(i).getAsString());
                JsonObject o = new JsonObject();
                o.addProperty("labelNo", i + 1);
                o.addProperty("stationId", Integer.parseInt(str(st, "id")));
                o.add("stationName", st.get("name"));
                o.add("lat", st.get("lat"));
                o.add("lng", st.get("lng"));
                stations.add(o);
                JsonObject p = new JsonObject();
                p.addProperty("pointNo", i + 1);
                p.add("pointLat", st.get("lat"));
                p.add("pointLng", st.get("lng"));
                points.add(p);
            }
            JsonObject o = new JsonObject();
            o.add("isUpDown", d.getAsJsonObject().get("isUpDown"));
            o.add("lineNo", line.get("lineNo"));
            o.add("firstStation", stations.get(0).getAsJsonObject().get("stationName"));
            o.add("lastStation", stations.get(stations.size() - 1).getAsJsonObject().get("stationName"));
            o.addProperty("icinfo", "首班" + str(line, "firstTime") + " 末班" + str(line, "lastTime") + " 票价" + str(line, "price") + "元");
            o.add("stationList", stations);
            o.add("pointPreList", points);
            o.add("offLineList", new JsonArray());
            out.add(o);
        }
        return out;
    }

    /** Departure times of the first stop, from the line's headways: each range with its times and the next one. */
    static Object timetable(StandInServer s, StandInServer.Req r) {
        JsonObject line = line(s, r.need("lineNo", "请选择线路"));
        JsonArray stops = stops(line, upDown(s, r));
        String now = new SimpleDateFormat("HH:mm").format(new Date());
        JsonArray ranges = new JsonArray();
        for (JsonElement e : arr(line, "headways")) {
            JsonObject h = e.getAsJsonObject(), o = new JsonObject();
            JsonArray times = new JsonArray();
            int from = minutes(str(h, "from")), to = minutes(str(h, "to"));
            for (int t = from; t < to; t += h.get("every").getAsInt()) {
                String time = String.format("%02d:%02d", t / 60, t % 60);
                times.add(time);
                if (!o.has("nextTime") && time.compareTo(now) >= 0) {
                    o.addProperty("nextTime", time);
                }
            }
            o.addProperty("planRange", str(h, "from") + "-" + str(h, "to"));
            o.add("zwType", h.get("zwType"));
            o.add("time", times);
            ranges.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("lineName", line.get("name"));
        o.add("firstStation", station(s, stops.get(0).getAsString()).get("name"));
        o.add("lastStation", station(s, stops.get(stops.size() - 1).getAsString()).get("name"));
        o.add("startTime", line.get("firstTime"));
        o.add("endTime", line.get("lastTime"));
        o.add("planRange", ranges);
        return o;
    }

    static int minutes(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3));
    }

    /** One bus's way along its direction: for each stop still ahead, how many stations away and when it gets there. */
    static Object busInfo(StandInServer s, StandInServer.Req r) {
        JsonObject line = line(s, r.need("lineNo", "请选择线路"));
        int isUpDown = r.i("isUpDown", 0);
        JsonArray stops = stops(line, isUpDown);
        JsonObject o = new JsonObject();
        o.addProperty("busNo", r.p("busNo"));
        o.addProperty("status", 0);
        o.addProperty("statusInfo", "车辆不在线路上");
        for (JsonObject bus : buses(s, line, isUpDown)) {
            if (!str(bus, "busNo").equals(r.p("busNo"))) {
                continue;
            }
            int at = bus.get("labelNo").getAsInt() - 1;
            boolean past = bus.get("onStation").getAsInt() == 2;
            double speed = s.settings.get("busSpeedKmh").getAsDouble() / 3.6;
            JsonArray list = new JsonArray();
            for (int i = 0; i < stops.size(); i++) {
                JsonObject st = station(s, stops.get(i).getAsString()), b = new JsonObject();
                b.add("name", st.get("name"));
                b.add("stationId", st.get("id"));
                if (i > at || i == at && !past) {
                    double m = along(s, stops, at, i) - (past ? along(s, stops, at, at + 1) / 2 : 0);
                    b.addProperty("count", (i - at) + "站");
                    b.addProperty("time", new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis() + (long) (m / speed * 1000))));
                }
                list.add(b);
            }
            o.addProperty("status", 1);
            o.addProperty("statusInfo", "运营中");
            o.addProperty("velocity", s.settings.get("busSpeedKmh").getAsString());
            o.add("stationList", list);
        }
        return o;
    }

    /** Each line direction that stops at the station (not as its last stop), with its nearest coming bus. */
    static JsonArray linesAt(StandInServer s, String stationId) {
        station(s, stationId);
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(s.data, "busLines")) {
            JsonObject line = e.getAsJsonObject();
            for (JsonElement d : arr(line, "directions")) {
                int isUpDown = d.getAsJsonObject().get("isUpDown").getAsInt();
                JsonArray stops = stops(line, isUpDown);
                int at = StandInServer.indexOf(stops, stationId);
                if (at < 0 || at == stops.size() - 1) {
                    continue;
                }
                JsonObject o = new JsonObject();
                for (String key : new String[]{"lineNo", "name", "firstTime", "lastTime", "type"}) {
                    o.add(key, line.get(key));
                }
                o.addProperty("labelNo", at + 1);
                o.addProperty("isUpDown", isUpDown);
                o.add("toStation", station(s, stops.get(stops.size() - 1).getAsString()).get("name"));
                JsonArray coming = flights(s, line, isUpDown, at + 1);
                JsonObject first = coming.size() > 0 ? coming.get(0).getAsJsonObject() : null;
                o.addProperty("status", first == null ? (inService(line) ? 4 : 5) : "2".equals(str(first, "code")) ? 0 : "1".equals(str(first, "code")) ? 1 : 3);
                o.addProperty("statusInfo", first == null ? (inService(line) ? "等待发车" : "已停运") : str(first, "msg"));
                o.addProperty("distance", first == null ? 0 : first.get("meters").getAsDouble());
                out.add(o);
            }
        }
        return out;
    }

    /**
     * Stations within the radius of the point, nearest first, each with the lines through it; isSpecial "true" keeps
     * only custom lines, "false" only the others.
     */
    static Object near(StandInServer s, StandInServer.Req r) throws Exception {
        double lat = r.d("lat"), lng = r.d("lng");
        String cityCode = r.p("cityCode"), special = r.p("isSpecial");
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement e : arr(s.data, "busStations")) {
            JsonObject st = e.getAsJsonObject();
            double distance = meters(lat, lng, st.get("lat").getAsDouble(), st.get("lng").getAsDouble());
            if (distance <= s.settings.get("busNearRadiusMeters").getAsDouble() && (cityCode.isEmpty() || cityCode.equals(str(st, "cityCode")))) {
                JsonObject o = new JsonObject();
                o.add("stationId", st.get("id"));
                o.add("name", st.get("name"));
                o.add("lat", st.get("lat"));
                o.add("lng", st.get("lng"));
                o.addProperty("distance", Math.round(distance));
                near.add(o);
            }
        }
        near.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
        JsonArray out = new JsonArray();
        for (JsonObject st : near) {
            JsonArray lines = new JsonArray();
            for (JsonElement l : linesAt(s, str(st, "stationId"))) {
                boolean isSpecial = line(s, str(l.getAsJsonObject(), "lineNo")).get("special").getAsBoolean();
                if (special.isEmpty() || special.equals(String.valueOf(isSpecial))) {
                    lines.add(l);
                }
            }
            if (lines.size() > 0 && out.size() < s.settings.get("busNearMax").getAsInt()) {
                st.add("lineNames", lineNames(lines));
                st.add("lines", lines);
                out.add(st);
            }
        }
        return "1".equals(r.p("encrypt")) ? new StandInServer.Encrypted(StandInServer.desEncrypt(s.gson.toJson(out))) : out;
    }

    /** The lines in groups of their type: custom lines with flag "special", else the others. */
    static Object lineList(StandInServer s, StandInServer.Req r) {
        boolean special = "special".equals(r.p("flag"));
        JsonArray out = new JsonArray();
        for (JsonElement t : arr(s.data, "busLineTypes")) {
            JsonObject group = t.getAsJsonObject().deepCopy();
            JsonArray lines = new JsonArray();
            for (JsonElement e : arr(s.data, "busLines")) {
                JsonObject line = e.getAsJsonObject();
                if (line.get("special").getAsBoolean() == special && str(line, "type").equals(str(group, "key"))) {
                    JsonArray stops = stops(line, 0);
                    JsonObject o = new JsonObject();
                    o.add("lineNo", line.get("lineNo"));
                    o.add("lineName", line.get("name"));
                    o.add("type", line.get("type"));
                    o.add("firstTime", line.get("firstTime"));
                    o.add("lastTime", line.get("lastTime"));
                    o.add("firstStation", station(s, stops.get(0).getAsString()).get("name"));
                    o.add("lastStation", station(s, stops.get(stops.size() - 1).getAsString()).get("name"));
                    lines.add(o);
                }
            }
            if (lines.size() > 0) {
                group.add("lines", lines);
                out.add(group);
            }
        }
        return out;
    }

    static Object stationsNamed(StandInServer s, StandInServer.Req r) {
        String name = r.need("stationName", "请输入站点名称");
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(s.data, "busStations")) {
            JsonObject st = e.getAsJsonObject();
            if (name.equals(str(st, "name"))) {
                JsonObject o = new JsonObject();
                o.add("stationId", st.get("id"));
                o.add("name", st.get("name"));
                o.add("lat", st.get("lat"));
                o.add("lng", st.get("lng"));
                out.add(o);
            }
        }
        return out;
    }

    static Object stationInfo(StandInServer s, StandInServer.Req r) {
        String id = r.need("stationId", "请选择站点");
        JsonArray lines = linesAt(s, id);
        JsonObject o = new JsonObject();
        o.addProperty("stationId", Integer.parseInt(id));
        o.add("lineNames", lineNames(lines));
        o.add("lines", lines);
        return o;
    }

    static JsonArray lineNames(JsonArray lines) {
        JsonArray names = new JsonArray();
        for (JsonElement l : lines) {
            if (!StandInServer.contains(names, str(l.getAsJsonObject(), "name"))) {
                names.add(str(l.getAsJsonObject(), "name"));
            }
        }
        return names;
    }

    // ---------------------------------------------------------------- search and places

    /** Lines, stations and places whose name holds the word. */
    static Object search(StandInServer s, StandInServer.Req r) {
        String key = r.need("key", "请输入搜索关键字"), city = r.p("cityCode");
        JsonArray lines = new JsonArray(), stations = new JsonArray(), pois = new JsonArray();
        for (JsonElement e : arr(s.data, "busLines")) {
            JsonObject line = e.getAsJsonObject();
            if ((str(line, "name").contains(key) || str(line, "lineNo").contains(key)) && (city.isEmpty() || city.equals(str(line, "cityCode")))) {
                JsonArray stops = stops(line, 0);
                JsonObject o = new JsonObject();
                o.addProperty("type", 1);
                o.add("name", line.get("name"));
                o.add("lineNo", line.get("lineNo"));
                o.add("lineType", line.get("type"));
                o.addProperty("address", str(station(s, stops.get(0).getAsString()), "name") + "-" + str(station(s, stops.get(stops.size() - 1).getAsString()), "name"));
                lines.add(o);
            }
        }
        for (JsonElement e : arr(s.data, "busStations")) {
            JsonObject st = e.getAsJsonObject();
            if (str(st, "name").contains(key) && (city.isEmpty() || city.equals(str(st, "cityCode")))) {
                JsonArray names = lineNames(linesAt(s, str(st, "id")));
                JsonObject o = new JsonObject();
                o.addProperty("type", 2);
                o.add("name", st.get("name"));
                o.add("stationId", st.get("id"));
                o.add("lat", st.get("lat"));
                o.add("lng", st.get("lng"));
                o.addProperty("address", String.join(",", StandInServer.strings(names)));
                stations.add(o);
            }
        }
        for (JsonElement e : arr(s.data, "busPlaces")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "name").contains(key)) {
                JsonObject o = p.deepCopy();
                o.addProperty("type", 3);
                pois.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("lines", lines);
        o.add("stations", stations);
        o.add("pois", pois);
        return o;
    }

    /** The word the user chose from a search, kept among the signed-in user's search words. */
    static Object searchLog(StandInServer s, StandInServer.Req r) {
        String word = r.need("word", "请输入搜索关键字");
        if (r.user != null) {
            JsonObject log = new JsonObject();
            log.addProperty("word", word);
            log.addProperty("type", r.i("type", 0));
            log.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            kept(s, r, "").getAsJsonArray("searchLogs").add(log);
        }
        return "true";
    }

    /** Places and stations whose name holds the keyword, as the place pickers show them. */
    static Object places(StandInServer s, StandInServer.Req r) {
        String key = r.need("keyword", "请输入搜索关键字");
        JsonArray out = new JsonArray();
        for (String kind : new String[]{"busPlaces", "busStations"}) {
            for (JsonElement e : arr(s.data, kind)) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "name").contains(key)) {
                    JsonObject o = new JsonObject(), center = new JsonObject();
                    o.add("name", p.get("name"));
                    o.addProperty("nickName", "");
                    o.addProperty("address", kind.equals("busPlaces") ? str(p, "address") : str(p, "name") + "(公交站)");
                    center.add("lat", p.get("lat"));
                    center.add("lng", p.get("lng"));
                    o.add("center", center);
                    out.add(o);
                }
            }
        }
        return out;
    }

    static Object myPlaces(StandInServer s, StandInServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : kept(s, r, "userId").getAsJsonArray("places")) {
            if (r.p("type").isEmpty() || r.p("type").equals(str(e.getAsJsonObject(), "type"))) {
                out.add(e);
            }
        }
        return out;
    }

    /** Sets the home (type 1) or the company (type 2) place. */
    static Object setMyPlace(StandInServer s, StandInServer.Req r) {
        int type = r.i("type", 0);
        if (type != 1 && type != 2) {
            throw new StandInServer.Fail(400, "地址类型不正确");
        }
        JsonObject center = r.json == null ? null : r.json.getAsJsonObject("center");
        if (center == null || !center.has("lat") || !center.has("lng")) {
            throw new StandInServer.Fail(400, "请选择地址");
        }
        JsonObject place = new JsonObject();
        place.addProperty("name", r.need("name", "请选择地址"));
        place.addProperty("type", type);
        place.add("center", center);
        JsonArray places = kept(s, r, "userId").getAsJsonArray("places");
        for (int i = places.size() - 1; i >= 0; i--) {
            if (places.get(i).getAsJsonObject().get("type").getAsInt() == type) {
                places.remove(i);
            }
        }
        places.add(place);
        return place;
    }

    /** What the user keeps here: the signed-in user's, else the device's that the parameter names. */
    static JsonObject kept(StandInServer s, StandInServer.Req r, String deviceParam) {
        String owner = r.user != null ? str(r.user, "id") : "device:" + r.need(deviceParam, "缺少设备号");
        JsonObject all = s.data.getAsJsonObject("busUsers");
        if (!all.has(owner)) {
            all.add(owner, new JsonObject());
        }
        JsonObject o = all.getAsJsonObject(owner);
        for (String key : new String[]{"places", "reminds", "searchLogs"}) {
            if (!o.has(key)) {
                o.add(key, new JsonArray());
            }
        }
        return o;
    }

    // ---------------------------------------------------------------- reminders and followed stations

    /** Type 0 is the get-on reminder of a station, 2 the station followed for waiting (the get-off reminder is the app's own). */
    static Object stationStatus(StandInServer s, StandInServer.Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("upClockStatus", findRemind(s, r, 0) >= 0);
        o.addProperty("downClockStatus", findRemind(s, r, 1) >= 0);
        o.addProperty("waitBusStatus", findRemind(s, r, 2) >= 0);
        return o;
    }

    static int findRemind(StandInServer s, StandInServer.Req r, int type) {
        JsonArray reminds = kept(s, r, "deviceNo").getAsJsonArray("reminds");
        for (int i = 0; i < reminds.size(); i++) {
            JsonObject m = reminds.get(i).getAsJsonObject();
            if (m.get("type").getAsInt() == type && str(m, "lineNo").equals(r.p("lineNo"))
                    && str(m, "stationId").equals(r.p("stationId")) && str(m, "labelNo").equals(r.p("labelNo"))) {
                return i;
            }
        }
        return -1;
    }

    static Object remind(StandInServer s, StandInServer.Req r, boolean add) {
        JsonObject line = line(s, r.need("lineNo", "请选择线路"));
        int type = r.i("type", -1);
        if (type != 0 && type != 2) {
            throw new StandInServer.Fail(400, "提醒类型不正确");
        }
        int at = findRemind(s, r, type), isUpDown = upDown(s, r);
        JsonArray reminds = kept(s, r, "deviceNo").getAsJsonArray("reminds");
        if (add && at < 0) {
            JsonArray stops = stops(line, isUpDown);
            int label = r.i("labelNo", 0);
            if (label < 1 || label > stops.size() || !stops.get(label - 1).getAsString().equals(r.p("stationId"))) {
                throw new StandInServer.Fail(400, "站点不在该线路上");
            }
            JsonObject m = new JsonObject();
            m.addProperty("id", s.newId());
            m.add("lineNo", line.get("lineNo"));
            m.addProperty("isUpDown", isUpDown);
            m.addProperty("stationId", r.p("stationId"));
            m.addProperty("labelNo", label);
            m.addProperty("type", type);
            reminds.add(m);
        } else if (!add && at >= 0) {
            reminds.remove(at);
        }
        return "true";
    }

    /** The followed stations with the buses coming to them; flag "special" keeps those of custom lines. */
    static Object followed(StandInServer s, StandInServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : kept(s, r, "deviceNo").getAsJsonArray("reminds")) {
            JsonObject m = e.getAsJsonObject(), line = line(s, str(m, "lineNo"));
            if (m.get("type").getAsInt() != 2 || "special".equals(r.p("flag")) && !line.get("special").getAsBoolean()) {
                continue;
            }
            JsonArray stops = stops(line, m.get("isUpDown").getAsInt());
            JsonArray coming = flights(s, line, m.get("isUpDown").getAsInt(), m.get("labelNo").getAsInt());
            JsonObject o = new JsonObject();
            for (String key : new String[]{"id", "lineNo", "isUpDown", "labelNo", "stationId"}) {
                o.add(key, m.get(key));
            }
            o.add("lineName", line.get("name"));
            o.add("stationName", station(s, str(m, "stationId")).get("name"));
            o.add("toStation", station(s, stops.get(stops.size() - 1).getAsString()).get("name"));
            o.addProperty("workTime", str(line, "firstTime") + "-" + str(line, "lastTime"));
            o.addProperty("firstWaitInfo", coming.size() > 0 ? wait(coming.get(0).getAsJsonObject()) : inService(line) ? "等待发车" : "已停运");
            o.addProperty("secondWaitInfo", coming.size() > 1 ? wait(coming.get(1).getAsJsonObject()) : "");
            out.add(o);
        }
        return out;
    }

    static String wait(JsonObject flight) {
        return (str(flight, "msg") + " " + str(flight, "note")).trim();
    }

    static Object unfollow(StandInServer s, StandInServer.Req r) {
        JsonArray reminds = kept(s, r, "deviceNo").getAsJsonArray("reminds");
        for (int i = 0; i < reminds.size(); i++) {
            if (r.g[0].equals(str(reminds.get(i).getAsJsonObject(), "id"))) {
                reminds.remove(i);
                return "true";
            }
        }
        throw new StandInServer.Fail(404, "关注不存在");
    }

    // ---------------------------------------------------------------- transfer plans

    /**
     * Plans from one point to another: a walk to a station within reach, a bus, (a change at a station both lines
     * stop at, a second bus,) and a walk to the end. Direct lines are given when there are any, else plans with one
     * change; each line direction (or pair) once, at its best stations, ordered by the chosen preference. Points
     * close enough to walk get suggestWalking and no plan.
     */
    static Object solutions(StandInServer s, StandInServer.Req r) {
        double[] from = {r.d("latStart"), r.d("lngStart")}, to = {r.d("latEnd"), r.d("lngEnd")};
        JsonObject o = new JsonObject();
        JsonArray plans = new JsonArray();
        o.addProperty("transferType", r.p("type"));
        o.addProperty("suggestWalking", meters(from[0], from[1], to[0], to[1]) <= s.settings.get("busWalkOnlyMeters").getAsDouble());
        o.add("solutionItems", plans);
        if (o.get("suggestWalking").getAsBoolean()) {
            return o;
        }
        Map<String, JsonObject> direct = new LinkedHashMap<>(), changed = new LinkedHashMap<>();
        double reach = s.settings.get("busWalkMeters").getAsDouble();
        for (Leg a : boardings(s, id -> meters(lat(s, id), lng(s, id), from[0], from[1]) <= reach, null)) {
            if (a.reach(s, to)) {
                keepBest(direct, a.key(), plan(s, from, to, a));
            }
            for (int k = a.board + 1; k < a.stops.size(); k++) {
                for (Leg b : boardings(s, a.stops.get(k).getAsString()::equals, a.line)) {
                    if (b.reach(s, to)) {
                        keepBest(changed, a.key() + "/" + b.key(), plan(s, from, to, a.to(k), b));
                    }
                }
            }
        }
        List<JsonObject> found = new ArrayList<>((direct.isEmpty() ? changed : direct).values());
        String type = r.p("type");
        found.sort(Comparator.comparingDouble(p -> "LESS_WALK".equals(type) ? p.get("walkDistance").getAsDouble()
                : "MIN_DISTANCE".equals(type) ? p.getAsJsonObject("guide").get("totalDistance").getAsDouble()
                : "LESS_TRANSFER".equals(type) ? p.get("transferCount").getAsInt() * 10000 + p.get("needTime").getAsInt()
                : p.get("needTime").getAsDouble()));
        for (JsonObject p : found.subList(0, Math.min(found.size(), Math.max(1, r.i("count", 3))))) {
            plans.add(p);
        }
        return o;
    }

    static void keepBest(Map<String, JsonObject> plans, String key, JsonObject plan) {
        if (!plans.containsKey(key) || plans.get(key).get("needTime").getAsInt() > plan.get("needTime").getAsInt()) {
            plans.put(key, plan);
        }
    }

    /** A ride on one line direction, boarding at stop index board. */
    static final class Leg {
        JsonObject line;
        int isUpDown, board, alight;
        JsonArray stops;

        /** The same ride, getting off at stop index alight. */
        Leg to(int alight) {
            Leg leg = new Leg();
            leg.line = line;
            leg.isUpDown = isUpDown;
            leg.board = board;
            leg.stops = stops;
            leg.alight = alight;
            return leg;
        }

        String key() {
            return str(line, "lineNo") + ":" + isUpDown;
        }

        /** Sets alight to the stop from which the point is nearest on foot, if one after board is within reach. */
        boolean reach(StandInServer s, double[] point) {
            double best = s.settings.get("busWalkMeters").getAsDouble();
            alight = -1;
            for (int j = board + 1; j < stops.size(); j++) {
                String id = stops.get(j).getAsString();
                double m = meters(lat(s, id), lng(s, id), point[0], point[1]);
                if (m <= best) {
                    best = m;
                    alight = j;
                }
            }
            return alight > 0;
        }
    }

    /** Rides on each line direction (but the one given) from each of its stops that the test accepts. */
    static List<Leg> boardings(StandInServer s, Predicate<String> at, JsonObject except) {
        List<Leg> out = new ArrayList<>();
        for (JsonElement e : arr(s.data, "busLines")) {
            for (JsonElement d : arr(e.getAsJsonObject(), "directions")) {
                JsonArray stops = arr(d.getAsJsonObject(), "stations");
                for (int i = 0; i < stops.size() - 1 && e != except; i++) {
                    if (at.test(stops.get(i).getAsString())) {
                        Leg leg = new Leg();
                        leg.line = e.getAsJsonObject();
                        leg.isUpDown = d.getAsJsonObject().get("isUpDown").getAsInt();
                        leg.board = i;
                        leg.stops = stops;
                        out.add(leg);
                    }
                }
            }
        }
        return out;
    }

    static JsonObject plan(StandInServer s, double[] from, double[] to, Leg... rides) {
        JsonArray items = new JsonArray(), lineNames = new JsonArray(), linesItems = new JsonArray();
        double walk = 0, total = 0, cost = 0;
        int minutes = 0, stopCount = 0, wait = s.settings.get("busWaitMinutes").getAsInt() * rides.length;
        double[] here = from;
        String hereName = "起点";
        for (Leg ride : rides) {
            String boardId = ride.stops.get(ride.board).getAsString(), alightId = ride.stops.get(ride.alight).getAsString();
            double[] board = {lat(s, boardId), lng(s, boardId)};
            if (meters(here[0], here[1], board[0], board[1]) > 0) {
                walk += walkItem(s, items, here, board, hereName, str(station(s, boardId), "name"));
            }
            JsonObject item = new JsonObject(), route = new JsonObject();
            JsonArray points = new JsonArray(), names = new JsonArray();
            for (int i = ride.board; i <= ride.alight; i++) {
                String id = ride.stops.get(i).getAsString();
                points.add(point(lat(s, id), lng(s, id)));
                names.add(str(station(s, id), "name"));
            }
            double m = along(s, ride.stops, ride.board, ride.alight);
            int min = (int) Math.ceil(m / (s.settings.get("busSpeedKmh").getAsDouble() / 3.6) / 60);
            route.addProperty("type", "bus");
            route.add("points", points);
            item.addProperty("isWalking", false);
            item.add("name", ride.line.get("name"));
            item.add("lineName", ride.line.get("name"));
            item.add("lineAliasName", ride.line.get("lineNo"));
            item.add("lineType", ride.line.get("type"));
            item.add("firstTime", ride.line.get("firstTime"));
            item.add("lastTime", ride.line.get("lastTime"));
            item.addProperty("isUpDown", ride.isUpDown);
            item.addProperty("startIndex", ride.board);
            item.addProperty("endIndex", ride.alight);
            item.addProperty("passStopCount", ride.alight - ride.board);
            item.add("startStopName", names.get(0));
            item.add("endStopName", names.get(names.size() - 1));
            item.add("toStation", station(s, ride.stops.get(ride.stops.size() - 1).getAsString()).get("name"));
            item.add("stationNames", names);
            item.addProperty("distance", Math.round(m));
            item.addProperty("duration", String.valueOf(min));
            item.add("route", route);
            item.add("startPosition", points.get(0));
            item.add("endPosition", points.get(points.size() - 1));
            items.add(item);
            JsonObject lineItem = new JsonObject(), lineItems = new JsonObject();
            for (String key : new String[]{"name", "lineName", "isUpDown", "startStopName", "endStopName", "toStation"}) {
                lineItem.add(key, item.get(key));
            }
            lineItem.add("lineAliasName", ride.line.get("lineNo"));
            lineItem.addProperty("startStopIndex", ride.board);
            lineItem.addProperty("endStopIndex", ride.alight);
            lineItems.add("lineItems", new JsonArray());
            lineItems.getAsJsonArray("lineItems").add(lineItem);
            linesItems.add(lineItems);
            lineNames.add(ride.line.get("name"));
            total += m;
            minutes += min;
            stopCount += ride.alight - ride.board;
            cost += ride.line.get("price").getAsDouble();
            here = new double[]{lat(s, alightId), lng(s, alightId)};
            hereName = str(station(s, alightId), "name");
        }
        walk += walkItem(s, items, here, to, hereName, "终点");
        total += walk;
        minutes += wait;
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("isWalking").getAsBoolean()) {
                minutes += e.getAsJsonObject().get("duration").getAsInt();
            }
        }
        JsonObject guide = new JsonObject(), plan = new JsonObject();
        guide.addProperty("count", items.size());
        guide.addProperty("needTime", String.valueOf(minutes));
        guide.addProperty("stops", String.valueOf(stopCount));
        guide.addProperty("transferCount", String.valueOf(rides.length - 1));
        guide.addProperty("totalDistance", Math.round(total));
        guide.addProperty("walkDistance", Math.round(walk));
        guide.add("items", items);
        plan.addProperty("cost", cost);
        plan.add("guide", guide);
        plan.addProperty("needTime", minutes);
        plan.addProperty("stops", stopCount);
        plan.addProperty("transferCount", rides.length - 1);
        plan.addProperty("waitTime", wait);
        plan.addProperty("walkDistance", Math.round(walk));
        plan.add("lineNames", lineNames);
        plan.add("linesItems", linesItems);
        return plan;
    }

    /** A straight walk between two points, its length and time at walking pace; returns its metres. */
    static double walkItem(StandInServer s, JsonArray items, double[] a, double[] b, String fromName, String toName) {
        double m = meters(a[0], a[1], b[0], b[1]);
        JsonObject item = new JsonObject(), route = new JsonObject();
        JsonArray points = new JsonArray();
        points.add(point(a[0], a[1]));
        points.add(point(b[0], b[1]));
        route.addProperty("type", "walk");
        route.add("points", points);
        item.addProperty("isWalking", true);
        item.addProperty("name", "步行");
        item.addProperty("startStopName", fromName);
        item.addProperty("endStopName", toName);
        item.addProperty("distance", Math.round(m));
        item.addProperty("duration", String.valueOf((int) Math.ceil(m / s.settings.get("busWalkMetersPerMinute").getAsDouble())));
        item.add("route", route);
        item.add("startPosition", points.get(0));
        item.add("endPosition", points.get(1));
        items.add(item);
        return m;
    }

    static JsonObject point(double lat, double lng) {
        JsonObject p = new JsonObject();
        p.addProperty("x", lng);
        p.addProperty("y", lat);
        return p;
    }
}
