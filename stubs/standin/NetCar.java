/*
 * Stand-in server (see StandInServer), carpools and custom buses: lines between places, carpools, tickets, orders through the trip, refunds, coupons and shares.
 * Its data is in netcar.json, which data.json includes; the line settings (group size, lead times, days, tickets at
 * once) are the company properties of data.json, the same ones the app reads.
 *
 * Carpool lines have a start and an end station. Launching one makes the line and the launcher's unpaid order; others
 * join it while its seats last and until joinCloseMinutes before it starts. The server moves each line by the clock
 * and its paid seats: 1 grouping, 10 grouped (LINE_COUNT_MIN paid seats), 20 dispatched with a bus (LINE_TIME_DISPATCH
 * minutes before the start), 30 under way (at the start, paid orders boarded), 40 ended (after its driving time, orders
 * done); a line still grouping LINE_TIME_BEFORE_START minutes before dispatch fails (94) and its paid orders are refunded.
 * Custom-bus (fastline) tickets are bought for a flight, two stations, a count and some days of the sale window.
 * Orders: unpaid, paid, boarded, done, refunding, refunded, cancelled (unpaid after unpaidMinutes) or quit.
 * A price is the line's price times the count (and days) less the coupon chosen, or the best usable one when the app
 * asks for a coupon without naming one. A refund returns the paid share of the tickets less the fee that refundRules
 * set for the days left before the ride; it goes back to the balance at once when the balance paid, else it stays
 * refunding (no payment service can be reached here).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static standin.StandInServer.*;

final class NetCar {
    static final String TIME = "yyyy-MM-dd HH:mm:ss", DAY = "yyyy-MM-dd";
    static final List<String> ACTIVE = java.util.Arrays.asList("unpaid", "paid", "boarded", "done");

    /** Lines dispatched so far: each takes the next bus. */
    int dispatched;

    /** Minutes this server's clock runs ahead of the machine's; only tests move it, as time would. */
    static long minutesAhead;

    final StandInServer s;
    final JsonObject conf, props;
    final JsonArray stations, lines, fastlines, coupons, orders, shares;

    private NetCar(StandInServer s) {
        this.s = s;
        conf = obj(s.data, "netcar");
        props = arr(s.data, "properties").get(0).getAsJsonObject();
        stations = list(s, "carpoolStations");
        lines = list(s, "carpoolLines");
        fastlines = list(s, "fastlines");
        coupons = list(s, "coupons");
        orders = list(s, "netcarOrders");
        shares = list(s, "netcarShares");
        long minute = now() / 60000 * 60000;
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            if (line.has("startInMinutes")) {
                line.addProperty("startTime", fmt(minute + line.get("startInMinutes").getAsLong() * 60000, TIME));
            }
            measure(line);
        }
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("orderTime", fmt(minute - 3600000, TIME));
            o.addProperty("payTime", fmt(minute - 3500000, TIME));
            if (o.has("rideDays")) {
                JsonArray dates = new JsonArray();
                for (JsonElement d : o.getAsJsonArray("rideDays")) {
                    dates.add(fmt(minute + d.getAsLong() * 86400000, DAY));
                }
                o.add("buyDate", dates);
                JsonObject f = fastline(str(o, "lineId"));
                price(o, f.get("ticketPrice").getAsInt(), f.get("discountPrice").getAsInt(), o.get("count").getAsInt() * dates.size());
            } else {
                JsonObject line = line(str(o, "lineId"));
                price(o, line.get("price").getAsInt(), line.get("realPrice").getAsInt(), o.get("count").getAsInt());
            }
        }
        for (JsonElement e : coupons) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("creationTime", fmt(minute - 86400000L * 10, TIME));
            c.addProperty("expirationTime", fmt(minute + 86400000L * c.get("expiresInDays").getAsLong(), DAY) + " 23:59:59");
        }
    }

    static JsonArray list(StandInServer s, String key) {
        if (!s.data.has(key)) {
            s.data.add(key, new JsonArray());
        }
        return s.data.getAsJsonArray(key);
    }

    static void routes(StandInServer s) {
        NetCar n = new NetCar(s);
        // carpools: lines, launching, joining
        n.on("GET", "/mobile/public/lines/recommend", n::recommend);
        n.on("GET", "/mobile/public/lines/starttimes", n::startTimes);
        n.on("GET", "/mobile/public/lines/stations", n::nearStations);
        n.on("GET", "/mobile/public/lines/status/{id}/{type}", n::lineStatus);
        n.on("POST", "/mobile/public/lines/preprocess", r -> {
            JsonObject plan = n.plan(r, false);
            plan.remove("line");
            return plan;
        });
        n.on("POST", "/mobile/public/lines/precheck", r -> n.plan(r, true) != null ? "true" : "");
        n.on("GET", "/mobile/public/lines/{id}", r -> n.lineView(n.line(r.g[0]), null));
        n.on("GET", "/mobile/public/lines", n::linesBetween);
        n.on("GET", "/mobile/lines/mylines", n::myLines);
        n.on("POST", "/mobile/lines", n::launch);
        n.on("POST", "/mobile/public/orders/preorder", r -> n.joinQuote(r, false));
        n.on("POST", "/mobile/public/orders/precheck", r -> n.joinQuote(r, true) != null ? "true" : "");
        n.on("POST", "/mobile/orders", n::join);
        // custom buses
        n.on("GET", "/mobile/public/fastlines/recommend", r -> n.fastlines(r, "near"));
        n.on("GET", "/mobile/public/fastlines/list", r -> n.fastlines(r, "all"));
        n.on("GET", "/mobile/public/fastlines/search", n::fastSearch);
        n.on("GET", "/mobile/public/fastlines/detail", n::fastDetail);
        n.on("GET", "/mobile/public/fastlines/ticketInfo", n::ticketInfo);
        n.on("POST", "/mobile/public/orders/fastline/preorder", r -> n.ticketQuote(r, false));
        n.on("POST", "/mobile/public/orders/fastline/precheck", r -> n.ticketQuote(r, true) != null ? "true" : "");
        n.on("POST", "/mobile/public/fastlines/ticketnotice", n::buyTickets);
        // orders, payment, refunds, coupons, shares
        n.on("POST", "/mobile/orders/pay", n::pay);
        n.on("GET", "/mobile/orders/list", n::orderList);
        n.on("GET", "/mobile/orders/coupons", n::orderCoupons);
        n.on("GET", "/mobile/orders/trade/detail/{id}", r -> n.tradeView(n.mine(r, r.g[0])));
        n.on("GET", "/mobile/orders/tradedetail/validticket/{id}", n::refundDays);
        n.on("GET", "/mobile/orders/{id}", r -> n.orderView(n.mine(r, r.g[0])));
        n.on("PUT", "/mobile/orders/quit", n::quit);
        n.on("PUT", "/mobile/orders/prerefund", r -> n.refund(r, false));
        n.on("PUT", "/mobile/orders/refund", r -> n.refund(r, true));
        n.on("GET", "/mobile/coupons", n::myCoupons);
        n.on("POST", "/usercenter/shares", n::share);
        // its unpaid orders are in the shared list that Charter's check reads; the clock moves them first
        s.unpaidChecks.add((user, biz) -> {
            n.advance();
            return null;
        });
    }

    /** Each answer is given as the clock stands: lines and orders are first moved on. */
    void on(String method, String path, Handler h) {
        s.on(method, path, r -> {
            advance();
            return h.handle(r);
        });
    }

    // ---------------------------------------------------------------- time and settings

    static long now() {
        return System.currentTimeMillis() + minutesAhead * 60000;
    }

    static String fmt(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    static long parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text).getTime();
        } catch (ParseException e) {
            throw new Fail(400, "时间格式不正确");
        }
    }

    /** A company property (data.json "properties"), e.g. LINE_COUNT_MIN. */
    int setting(String key) {
        return Integer.parseInt(str(props, key));
    }

    int conf(String key) {
        return conf.get(key).getAsInt();
    }

    static long start(JsonObject line) {
        return parse(str(line, "startTime"), TIME);
    }

    // ---------------------------------------------------------------- the clock moves lines and orders

    void advance() {
        long t = now();
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if ("unpaid".equals(str(o, "status"))) {
                if (s.isPaid(str(o, "id"))) {
                    paid(o);
                } else if (parse(str(o, "orderTime"), TIME) + conf("unpaidMinutes") * 60000L < t) {
                    cancel(o);
                }
            }
            if ("fastline".equals(str(o, "biz")) && "paid".equals(str(o, "status")) && rides(o, false).isEmpty()) {
                o.addProperty("status", "done");
            }
        }
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            long start = start(line);
            int status = line.get("status").getAsInt();
            long groupEnd = start - (setting("LINE_TIME_DISPATCH") + setting("LINE_TIME_BEFORE_START")) * 60000L;
            if (status == 1 && people(line, false) == 0) {
                status = 90; // nobody is on it any more
            } else if (status == 1 && people(line, true) >= setting("LINE_COUNT_MIN")) {
                status = 10;
            } else if (status == 10 && people(line, true) < setting("LINE_COUNT_MIN") && t < groupEnd) {
                status = 1; // a quit left it short while grouping is still open
            } else if (status == 1 && t >= groupEnd) {
                status = 94;
                for (JsonObject o : lineOrders(line)) {
                    if ("unpaid".equals(str(o, "status"))) {
                        cancel(o);
                    } else if ("paid".equals(str(o, "status"))) {
                        refundTickets(o, tickets(o), 0, 2, "拼车未成团，系统自动退款", "");
                    }
                }
            }
            if (status == 10 && t >= start - setting("LINE_TIME_DISPATCH") * 60000L) {
                status = 20;
                JsonArray buses = conf.getAsJsonArray("buses");
                JsonObject bus = buses.get(dispatched++ % buses.size()).getAsJsonObject().deepCopy();
                JsonObject first = station(line.getAsJsonArray("stations").get(0).getAsString());
                bus.add("location", location(first));
                bus.addProperty("gpsTime", fmt(t, TIME));
                line.add("bus", bus);
            }
            if (status == 20 && t >= start) {
                status = 30;
                moveOrders(line, "paid", "boarded");
            }
            if (status == 30 && t >= start + line.get("time").getAsLong() * 1000) {
                status = 40;
                moveOrders(line, "boarded", "done");
                moveOrders(line, "paid", "done");
            }
            line.addProperty("status", status);
        }
    }

    /** An unpaid order lapses: its coupon is free again and it no longer waits for payment. */
    void cancel(JsonObject o) {
        o.addProperty("status", "cancelled");
        useCoupon(o, false);
        Charter.settled(s, str(o, "id"));
    }

    void moveOrders(JsonObject line, String from, String to) {
        for (JsonObject o : lineOrders(line)) {
            if (from.equals(str(o, "status"))) {
                o.addProperty("status", to);
            }
        }
    }

    // ---------------------------------------------------------------- look-ups

    JsonObject station(String id) {
        return find(stations, "id", id, "站点不存在");
    }

    JsonObject line(String id) {
        return find(lines, "id", id, "线路不存在");
    }

    JsonObject fastline(String id) {
        return find(fastlines, "id", id, "线路不存在");
    }

    JsonObject fastStation(JsonObject f, String id) {
        return find(f.getAsJsonArray("stations"), "id", id, "站点不存在");
    }

    int indexOf(JsonObject f, String stationId) {
        JsonArray list = f.getAsJsonArray("stations");
        for (int i = 0; i < list.size(); i++) {
            if (stationId.equals(str(list.get(i).getAsJsonObject(), "id"))) {
                return i;
            }
        }
        throw new Fail(404, "站点不存在");
    }

    static JsonObject user(Req r) {
        if (r.user == null) {
            throw new Fail(401, "请先登录");
        }
        return r.user;
    }

    /** An order of the signed-in user. */
    JsonObject mine(Req r, String id) {
        JsonObject o = find(orders, "id", id, "订单不存在");
        if (!str(o, "userId").equals(str(user(r), "id"))) {
            throw new Fail(404, "订单不存在");
        }
        return o;
    }

    List<JsonObject> lineOrders(JsonObject line) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : orders) {
            if ("carpooling".equals(str(e.getAsJsonObject(), "biz")) && str(e.getAsJsonObject(), "lineId").equals(str(line, "id"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Seats taken on a carpool line: by active orders, or only by paid ones. */
    int people(JsonObject line, boolean paidOnly) {
        int n = 0;
        for (JsonObject o : lineOrders(line)) {
            String status = str(o, "status");
            if (ACTIVE.contains(status) && !(paidOnly && "unpaid".equals(status))) {
                n += o.get("count").getAsInt() - o.get("refundedCount").getAsInt();
            }
        }
        return n;
    }

    /** Seats a line still sells: the people allowed before dispatch, then the bus's seats. */
    int seatsLeft(JsonObject line) {
        int status = line.get("status").getAsInt();
        int seats = status == 1 || status == 10 ? setting("LINE_COUNT_MAX_NOTDISPATCH") : line.getAsJsonObject("bus").get("totalCount").getAsInt();
        return seats - people(line, false);
    }

    boolean joinable(JsonObject line) {
        int status = line.get("status").getAsInt();
        return (status == 1 || status == 10 || status == 20) && now() + conf("joinCloseMinutes") * 60000L < start(line) && seatsLeft(line) > 0;
    }

    // ---------------------------------------------------------------- prices and coupons

    /** A carpool line's length (meters, between its stations), driving time (seconds) and seat price (fen). */
    void measure(JsonObject line) {
        JsonArray ids = line.getAsJsonArray("stations");
        JsonObject a = station(ids.get(0).getAsString()), b = station(ids.get(ids.size() - 1).getAsString());
        long length = Math.round(meters(a.get("lat").getAsDouble(), a.get("lng").getAsDouble(), b.get("lat").getAsDouble(), b.get("lng").getAsDouble()));
        JsonObject rule = conf.getAsJsonObject("carpoolPrice");
        long price = Math.round((rule.get("startFen").getAsInt() + rule.get("perKmFen").getAsInt() * length / 1000.0) / 10) * 10;
        line.addProperty("length", length);
        line.addProperty("time", Math.round(length / (conf("speedKmh") / 3.6)));
        line.addProperty("price", price);
        line.addProperty("realPrice", Math.round(price * rule.get("discountPercent").getAsInt() / 1000.0) * 10);
    }

    static void price(JsonObject o, int price, int realPrice, int tickets) {
        o.addProperty("price", price);
        o.addProperty("realPrice", realPrice);
        o.addProperty("payAmount", (long) realPrice * tickets);
        o.addProperty("refundedCount", 0);
        o.add("refunds", new JsonArray());
    }

    boolean usable(JsonObject c, JsonObject user, long total) {
        return str(c, "holder").equals(str(user, "id")) && c.get("enabled").getAsInt() == 1 && c.get("used").getAsInt() == 0
                && parse(str(c, "expirationTime"), TIME) >= now() && total >= c.get("minAmount").getAsLong();
    }

    /** The coupon an order of this total uses: the one named, or the best usable one, or none. */
    JsonObject coupon(JsonObject user, long total, String couponId, boolean useCoupon) {
        if (!useCoupon || user == null) {
            return null;
        }
        if (!couponId.isEmpty()) {
            JsonObject c = find(coupons, "id", couponId, "优惠券不存在");
            if (!usable(c, user, total)) {
                throw new Fail(400, "该优惠券不可用");
            }
            return c;
        }
        JsonObject best = null;
        for (JsonElement e : coupons) {
            JsonObject c = e.getAsJsonObject();
            if (usable(c, user, total) && (best == null || c.get("amount").getAsLong() > best.get("amount").getAsLong())) {
                best = c;
            }
        }
        return best;
    }

    /** What an order of this total pays: {payAmount, couponId, coupon}. */
    JsonObject quote(JsonObject user, long total, String couponId, boolean useCoupon) {
        JsonObject c = coupon(user, total, couponId, useCoupon);
        JsonObject q = new JsonObject();
        q.addProperty("payAmount", c == null ? total : Math.max(0, total - c.get("amount").getAsLong()));
        q.addProperty("useCoupon", c != null);
        if (c != null) {
            q.addProperty("couponId", str(c, "id"));
            q.add("coupon", c);
        }
        return q;
    }

    void useCoupon(JsonObject order, boolean used) {
        for (JsonElement e : coupons) {
            if (str(e.getAsJsonObject(), "id").equals(str(order, "couponId"))) {
                e.getAsJsonObject().addProperty("used", used ? 1 : 0);
            }
        }
    }

    int count(Req r, String key, int max) {
        int count = r.i(key, 0);
        if (count < 1) {
            throw new Fail(400, "乘车人数不能小于1");
        }
        if (count > max) {
            throw new Fail(400, "一次最多购票数量不能大于" + max);
        }
        return count;
    }

    // ---------------------------------------------------------------- carpool lines

    JsonObject location(JsonObject place) {
        JsonObject o = new JsonObject();
        o.add("lat", place.get("lat"));
        o.add("lng", place.get("lng"));
        return o;
    }

    JsonObject stationView(JsonObject station) {
        JsonObject o = new JsonObject();
        o.add("id", station.get("id"));
        o.add("name", station.get("name"));
        o.add("location", location(station));
        return o;
    }

    /** A line's stations as the app reads them: the place asked for, the station and the walk between. */
    JsonArray lineStations(JsonObject line) {
        JsonArray ids = line.getAsJsonArray("stations"), places = line.getAsJsonArray("places"), out = new JsonArray();
        for (int i = 0; i < ids.size(); i++) {
            JsonObject station = station(ids.get(i).getAsString());
            JsonObject place = places == null ? station : places.get(i).getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("stationName", str(place, places == null ? "name" : "stationName"));
            o.add("lat", place.get("lat"));
            o.add("lng", place.get("lng"));
            o.addProperty("type", i == 0 ? 1 : 2);
            o.addProperty("order", i + 1);
            long walk = Math.round(meters(place.get("lat").getAsDouble(), place.get("lng").getAsDouble(), station.get("lat").getAsDouble(), station.get("lng").getAsDouble()));
            o.addProperty("walkingDistance", walk);
            o.addProperty("walkingtime", Math.round(walk / conf.get("walkMetersPerSecond").getAsDouble()));
            o.add("station", stationView(station));
            out.add(o);
        }
        return out;
    }

    /** A carpool line (ResponseLineDetailsModel, RecommendedLineModel); with an order, as that order's line. */
    JsonObject lineView(JsonObject line, JsonObject order) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "startTime", "status", "price", "realPrice", "length", "time", "creator", "bus"}) {
            o.add(key, line.get(key));
        }
        o.addProperty("people", people(line, false));
        o.addProperty("validPeople", people(line, true));
        o.addProperty("type", 1);
        o.addProperty("companyId", setting("companyId"));
        o.addProperty("enabled", true);
        o.addProperty("endTime", fmt(start(line) + line.get("time").getAsLong() * 1000, TIME));
        o.add("stations", lineStations(line));
        if (order != null) { // MyOrderModel.Line: the stations as Stations, its name and rules
            JsonArray stations = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("stations")) {
                JsonObject st = e.getAsJsonObject();
                st.remove("lat");
                st.remove("lng");
                stations.add(st);
            }
            o.add("stations", stations);
            o.add("sections", stations);
            o.addProperty("name", stations.get(0).getAsJsonObject().getAsJsonObject("station").get("name").getAsString() + "—"
                    + stations.get(stations.size() - 1).getAsJsonObject().getAsJsonObject("station").get("name").getAsString());
            o.addProperty("refundRuleDesc", str(conf, "refundRuleDesc"));
        }
        return o;
    }

    JsonArray sortedLineViews(List<JsonObject> found) {
        found.sort((a, b) -> str(a, "startTime").compareTo(str(b, "startTime")));
        JsonArray out = new JsonArray();
        for (JsonObject line : found) {
            out.add(lineView(line, null));
        }
        return out;
    }

    /** Lines others can join, with someone paid on them. */
    List<JsonObject> open() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            if (joinable(line) && people(line, true) > 0) {
                out.add(line);
            }
        }
        return out;
    }

    double distance(JsonObject station, double lat, double lng) {
        return meters(lat, lng, station.get("lat").getAsDouble(), station.get("lng").getAsDouble());
    }

    JsonObject end(JsonObject line, int i) {
        JsonArray ids = line.getAsJsonArray("stations");
        return station(ids.get(i < 0 ? ids.size() - 1 : i).getAsString());
    }

    /** Open lines near the user, nearest first station first; where the user is isn't known (0, 0), the coming ones. */
    Object recommend(Req r) {
        double lat = r.d("lat"), lng = r.d("lng");
        if (lat == 0 && lng == 0) {
            return sortedLineViews(open());
        }
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject line : open()) {
            if (distance(end(line, 0), lat, lng) <= conf("recommendMeters")) {
                near.add(line);
            }
        }
        near.sort((a, b) -> Double.compare(distance(end(a, 0), lat, lng), distance(end(b, 0), lat, lng)));
        JsonArray out = new JsonArray();
        for (JsonObject line : near) {
            out.add(lineView(line, null));
        }
        return out;
    }

    /** Open lines from a station near the start to a station near the end. */
    Object linesBetween(Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject line : open()) {
            if (distance(end(line, 0), r.d("startLat"), r.d("startLng")) <= conf("nearMeters")
                    && distance(end(line, -1), r.d("endLat"), r.d("endLng")) <= conf("nearMeters")) {
                found.add(line);
            }
        }
        return sortedLineViews(found);
    }

    /** The start times a carpool can be launched for (DateItem > HourItem > MinuteItem), from the grouping lead on. */
    Object startTimes(Req r) {
        int step = setting("LINE_TIME_SELECT_INTERVAL");
        long first = now() + (setting("LINE_TIME_DISPATCH") + setting("LINE_TIME_BEFORE_START") + step) * 60000L;
        first = (first / (step * 60000L) + 1) * step * 60000L;
        long last = parse(fmt(now(), DAY), DAY) + setting("ORDER_TIME_DAY_MAX") * 86400000L;
        JsonArray days = new JsonArray();
        JsonObject day = null, hour = null;
        for (long t = first; t < last; t += step * 60000L) {
            if (day == null || !str(day, "value").equals(fmt(t, DAY))) {
                day = item(days, fmt(t, DAY), fmt(t, "MM月dd日"), "hours");
                hour = null;
            }
            if (hour == null || !str(hour, "value").equals(fmt(t, "HH"))) {
                hour = item(day.getAsJsonArray("hours"), fmt(t, "HH"), fmt(t, "HH") + "时", "minutes");
            }
            item(hour.getAsJsonArray("minutes"), fmt(t, "mm"), fmt(t, "mm") + "分", null);
        }
        return days;
    }

    static JsonObject item(JsonArray into, String value, String text, String children) {
        JsonObject o = new JsonObject();
        o.addProperty("value", value);
        o.addProperty("displayText", text);
        if (children != null) {
            o.add(children, new JsonArray());
        }
        into.add(o);
        return o;
    }

    /** Stations near a place, nearest first (the on and off stations a launcher may choose). */
    Object nearStations(Req r) {
        double lat = r.d("lat"), lng = r.d("lng");
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement e : stations) {
            if (distance(e.getAsJsonObject(), lat, lng) <= conf("recommendMeters")) {
                near.add(e.getAsJsonObject());
            }
        }
        near.sort((a, b) -> Double.compare(distance(a, lat, lng), distance(b, lat, lng)));
        JsonArray out = new JsonArray();
        for (JsonObject station : near) {
            out.add(stationView(station));
        }
        return out;
    }

    /**
     * A carpool to launch (ResponseLaunchCarpoolModel) from the time, count and two places asked for: the station
     * chosen for each place or the nearest within nearMeters, the length, time and price between them.
     */
    JsonObject plan(Req r, boolean check) {
        JsonObject body = r.json == null ? new JsonObject() : r.json;
        JsonArray asked = body.getAsJsonArray("stations");
        if (asked == null || asked.size() < 2) {
            throw new Fail(400, "请选择上下车地点");
        }
        String startTime = str(body, "startTime");
        long start = parse(startTime, TIME);
        if (start < now() + (setting("LINE_TIME_DISPATCH") + setting("LINE_TIME_BEFORE_START")) * 60000L) {
            throw new Fail(400, "该出发时间已不能发起拼车，请重新选择出发时间");
        }
        JsonObject order = body.has("order") ? body.getAsJsonObject("order") : new JsonObject();
        int count = order.has("count") ? order.get("count").getAsInt() : 0;
        if (count < 1 || count > setting("ORDER_TICKET_MAX_ONCE")) {
            throw new Fail(400, count < 1 ? "乘车人数不能小于1" : "一次最多购票数量不能大于" + setting("ORDER_TICKET_MAX_ONCE"));
        }
        JsonObject line = new JsonObject();
        JsonArray ids = new JsonArray(), places = new JsonArray();
        for (JsonElement e : new JsonElement[]{asked.get(0), asked.get(asked.size() - 1)}) {
            JsonObject place = e.getAsJsonObject();
            JsonObject chosen = place.getAsJsonObject("station");
            JsonObject station = chosen != null && chosen.has("id") ? station(str(chosen, "id")) : nearest(place);
            ids.add(str(station, "id"));
            JsonObject p = new JsonObject();
            p.addProperty("stationName", str(place, "stationName"));
            p.add("lat", place.get("lat"));
            p.add("lng", place.get("lng"));
            places.add(p);
        }
        if (ids.get(0).equals(ids.get(1))) {
            throw new Fail(400, "上下车站点相同，请重新选择地点");
        }
        line.addProperty("startTime", startTime);
        line.add("stations", ids);
        line.add("places", places);
        measure(line);
        if (check) {
            return line;
        }
        JsonObject plan = new JsonObject();
        plan.addProperty("cityCode", str(body, "cityCode"));
        for (String key : new String[]{"startTime", "price", "realPrice", "length", "time"}) {
            plan.add(key, line.get(key));
        }
        JsonObject q = quote(r.user, line.get("realPrice").getAsLong() * count, str(order, "couponId"),
                order.has("useCoupon") && order.get("useCoupon").getAsBoolean());
        q.addProperty("count", count);
        plan.add("order", q);
        plan.add("stations", lineStations(line));
        plan.add("line", line);
        return plan;
    }

    JsonObject nearest(JsonObject place) {
        double lat = place.get("lat").getAsDouble(), lng = place.get("lng").getAsDouble();
        JsonObject best = null;
        for (JsonElement e : stations) {
            if (best == null || distance(e.getAsJsonObject(), lat, lng) < distance(best, lat, lng)) {
                best = e.getAsJsonObject();
            }
        }
        if (best == null || distance(best, lat, lng) > conf("nearMeters")) {
            throw new Fail(400, str(place, "stationName") + "附近暂无拼车站点");
        }
        return best;
    }

    /** Launches the carpool: the line and the launcher's unpaid order ({order: {id, lineId}}). */
    Object launch(Req r) {
        JsonObject user = user(r);
        JsonObject plan = plan(r, false), line = plan.getAsJsonObject("line"), q = plan.getAsJsonObject("order");
        line.addProperty("id", "L" + s.newId());
        line.addProperty("creator", str(user, "id"));
        line.addProperty("status", 1);
        lines.add(line);
        JsonObject order = newOrder(user, "carpooling", line, q, q.get("count").getAsInt(), q.get("count").getAsInt());
        JsonObject o = new JsonObject(), out = new JsonObject();
        o.add("id", order.get("id"));
        o.add("lineId", line.get("id"));
        out.add("order", o);
        return out;
    }

    JsonObject newOrder(JsonObject user, String biz, JsonObject line, JsonObject quote, int count, int tickets) {
        JsonObject o = new JsonObject();
        o.addProperty("id", "O" + s.newId());
        o.addProperty("userId", str(user, "id"));
        o.addProperty("biz", biz);
        o.add("lineId", line.get("id"));
        o.addProperty("count", count);
        o.addProperty("status", "unpaid");
        o.addProperty("orderTime", fmt(now(), TIME));
        price(o, line.get(line.has("ticketPrice") ? "ticketPrice" : "price").getAsInt(),
                line.get(line.has("discountPrice") ? "discountPrice" : "realPrice").getAsInt(), tickets);
        o.add("payAmount", quote.get("payAmount"));
        if (quote.has("couponId")) {
            o.add("couponId", quote.get("couponId"));
            useCoupon(o, true);
        }
        orders.add(o);
        Charter.owes(s, str(user, "id"), biz, str(o, "id"));
        return o;
    }

    /** Joining a line: its price for the count (preorder: {lineId, payAmount, coupon}) and, to check, its seats. */
    JsonObject joinQuote(Req r, boolean check) {
        JsonObject line = line(r.need("lineId", "线路不存在"));
        int count = count(r, "ticketCount", setting("ORDER_TICKET_MAX_ONCE"));
        if (!joinable(line)) {
            throw new Fail(400, "该拼车已停止售票");
        }
        if (count > seatsLeft(line)) {
            throw new Fail(400, "余票不足，还可乘坐" + seatsLeft(line) + "人");
        }
        if (check) {
            for (JsonObject o : lineOrders(line)) {
                if (str(o, "userId").equals(str(user(r), "id")) && ACTIVE.contains(str(o, "status"))) {
                    throw new Fail(400, "您已在该拼车中，请到我的行程查看");
                }
            }
        }
        JsonObject q = quote(r.user, line.get("realPrice").getAsLong() * count, r.p("couponId"), "true".equals(r.p("useCoupon")));
        q.add("lineId", line.get("id"));
        return q;
    }

    /** Joins a line: an unpaid order ({id, line: {id}}). */
    Object join(Req r) {
        JsonObject user = user(r);
        JsonObject q = joinQuote(r, true), line = line(r.p("lineId"));
        JsonObject order = newOrder(user, "carpooling", line, q, r.i("ticketCount", 0), r.i("ticketCount", 0));
        JsonObject out = new JsonObject(), l = new JsonObject();
        out.add("id", order.get("id"));
        l.add("id", line.get("id"));
        out.add("line", l);
        return out;
    }

    /** The shared link's trip: the line's state and the signed-in user's order on it. */
    Object lineStatus(Req r) {
        String id = r.g[0], type = r.g[1];
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        if ("2".equals(type)) {
            out.add("status", line(id).get("status"));
        } else if ("3".equals(type)) {
            fastline(id);
            out.addProperty("status", 1);
        } else {
            throw new Fail(404, "行程不存在");
        }
        JsonObject mine = null;
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if (r.user != null && id.equals(str(o, "lineId")) && str(o, "userId").equals(str(r.user, "id"))
                    && !"cancelled".equals(str(o, "status"))) {
                mine = o;
            }
        }
        if (mine != null) {
            JsonObject o = new JsonObject();
            o.add("id", mine.get("id"));
            out.add("order", o);
        }
        return out;
    }

    /** The user's trips of one kind (1 carpool, else custom bus): paid orders, the coming ones only when isLast. */
    Object myLines(Req r) {
        JsonObject user = user(r);
        String biz = r.i("lineType", 1) == 1 ? "carpooling" : "fastline";
        boolean coming = "true".equals(r.p("isLast"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            String status = str(o, "status");
            if (str(o, "userId").equals(str(user, "id")) && biz.equals(str(o, "biz"))
                    && ("paid".equals(status) || "boarded".equals(status) || !coming && "done".equals(status))) {
                found.add(orderView(o));
            }
        }
        found.sort((a, b) -> str(a.getAsJsonObject("line"), "startTime").compareTo(str(b.getAsJsonObject("line"), "startTime")));
        JsonArray list = new JsonArray();
        for (JsonObject o : found) {
            JsonObject line = o.getAsJsonObject("line"), item = new JsonObject(), order = new JsonObject();
            for (String key : new String[]{"id", "name", "startTime", "type", "status", "stations"}) {
                item.add(key, line.get(key));
            }
            for (String key : new String[]{"id", "status", "count"}) {
                order.add(key, o.get(key));
            }
            item.add("order", order);
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    // ---------------------------------------------------------------- custom buses

    static JsonObject site(JsonObject station) {
        JsonObject o = new JsonObject();
        o.addProperty("id", station.get("id").getAsInt());
        o.add("name", station.get("name"));
        return o;
    }

    /** A custom-bus line (LineBusModel), boarding at up and leaving at down. */
    JsonObject fastView(JsonObject f, JsonObject up, JsonObject down) {
        JsonArray list = f.getAsJsonArray("stations");
        JsonObject o = new JsonObject();
        o.add("id", f.get("id"));
        o.add("lineNo", f.get("lineNo"));
        o.add("ticketPrice", f.get("ticketPrice"));
        o.add("discountPrice", f.get("discountPrice"));
        List<String> flights = new ArrayList<>();
        for (JsonElement e : f.getAsJsonArray("flights")) {
            flights.add(str(e.getAsJsonObject(), "name"));
        }
        o.addProperty("flight", String.join(",", flights));
        o.add("startStation", site(list.get(0).getAsJsonObject()));
        o.add("endStation", site(list.get(list.size() - 1).getAsJsonObject()));
        o.add("upStation", site(up));
        o.add("downStation", site(down));
        return o;
    }

    /** All lines, or (near, where the user is known) those with a station within recommendMeters, boarding at the nearest. */
    Object fastlines(Req r, String which) {
        if (r.d("lat") == 0 && r.d("lng") == 0) {
            which = "all";
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : fastlines) {
            JsonObject f = e.getAsJsonObject();
            JsonArray list = f.getAsJsonArray("stations");
            JsonObject first = list.get(0).getAsJsonObject(), last = list.get(list.size() - 1).getAsJsonObject(), up = first;
            if ("near".equals(which)) {
                double lat = r.d("lat"), lng = r.d("lng");
                for (int i = 0; i < list.size() - 1; i++) {
                    if (distance(list.get(i).getAsJsonObject(), lat, lng) < distance(up, lat, lng)) {
                        up = list.get(i).getAsJsonObject();
                    }
                }
                if (distance(up, lat, lng) > conf("recommendMeters")) {
                    continue;
                }
            }
            out.add(fastView(f, up, last));
        }
        return out;
    }

    /** Lines with a station near the start and a later one near the end, the nearest of each (LineBusSearchModel). */
    Object fastSearch(Req r) {
        JsonArray found = new JsonArray();
        for (JsonElement e : fastlines) {
            JsonObject f = e.getAsJsonObject(), up = null, down = null;
            JsonArray list = f.getAsJsonArray("stations");
            int on = -1;
            for (int i = 0; i < list.size(); i++) {
                JsonObject st = list.get(i).getAsJsonObject();
                double meters = distance(st, r.d("startLat"), r.d("startLng"));
                if (meters <= conf("nearMeters") && (up == null || meters < distance(up, r.d("startLat"), r.d("startLng")))) {
                    up = st;
                    on = i;
                }
            }
            for (int i = on + 1; on >= 0 && i < list.size(); i++) {
                JsonObject st = list.get(i).getAsJsonObject();
                double meters = distance(st, r.d("endLat"), r.d("endLng"));
                if (meters <= conf("nearMeters") && (down == null || meters < distance(down, r.d("endLat"), r.d("endLng")))) {
                    down = st;
                }
            }
            if (down != null) {
                found.add(fastView(f, up, down));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("result", found.size() > 0);
        out.add("fastLineList", found);
        return out;
    }

    /** A line with its stations and flights (LineBusDetailModel). */
    Object fastDetail(Req r) {
        JsonObject f = fastline(r.need("lineId", "线路不存在"));
        JsonObject o = new JsonObject();
        o.addProperty("fastLineId", str(f, "id"));
        o.add("lineNo", f.get("lineNo"));
        o.addProperty("discountPrice", str(f, "discountPrice"));
        JsonArray list = new JsonArray();
        for (JsonElement e : f.getAsJsonArray("stations")) {
            JsonObject st = e.getAsJsonObject(), v = new JsonObject();
            v.add("id", st.get("id"));
            v.add("name", st.get("name"));
            v.addProperty("type", 0);
            v.add("location", location(st));
            list.add(v);
        }
        o.add("stations", list);
        o.add("flightList", f.get("flights"));
        return o;
    }

    /** The time a flight is at a station ("HH:mm"). */
    String at(JsonObject f, String flight, String stationId) {
        JsonObject fl = find(f.getAsJsonArray("flights"), "name", flight, "班次不存在");
        return fl.getAsJsonArray("data").get(indexOf(f, stationId)).getAsString();
    }

    /** Seats a flight still has on a day between the two stations' line. */
    int seatsLeft(JsonObject f, String flight, String date) {
        int taken = 0;
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "lineId").equals(str(f, "id")) && flight.equals(str(o, "flight")) && ACTIVE.contains(str(o, "status"))
                    && contains(o.getAsJsonArray("buyDate"), date) && !contains(refundedDates(o), date)) {
                taken += o.get("count").getAsInt();
            }
        }
        return f.get("seats").getAsInt() - taken;
    }

    /** The days of the sale window a flight still leaves from the boarding station, with their seats (DateModel). */
    Object ticketInfo(Req r) {
        JsonObject f = fastline(r.need("lineId", "线路不存在"));
        String up = r.p("upStationId"), down = r.p("downStationId"), flight = r.p("flight");
        if (indexOf(f, up) >= indexOf(f, down)) {
            throw new Fail(400, "上车站须在下车站之前");
        }
        JsonArray days = new JsonArray();
        long today = parse(fmt(now(), DAY), DAY);
        for (int d = 0; d < conf("saleDays"); d++) {
            String date = fmt(today + d * 86400000L, DAY);
            if (parse(date + " " + at(f, flight, up) + ":00", TIME) > now()) {
                JsonObject day = new JsonObject();
                day.addProperty("validDate", date);
                day.addProperty("count", seatsLeft(f, flight, date));
                days.add(day);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("ticketType", 1);
        o.add("discountPrice", f.get("discountPrice"));
        o.addProperty("order_no", "");
        o.add("validTicketList", days);
        return o;
    }

    /** Tickets for a flight, two stations, a count and days: their price ({payAmount, coupon}); to check, the seats. */
    JsonObject ticketQuote(Req r, boolean check) {
        JsonObject f = fastline(r.need("lineId", "线路不存在"));
        String flight = r.p("flight"), up = r.p("upStationId"), down = r.p("downStationId");
        int count = count(r, "count", setting("FAST_ORDER_TICKET_MAX_ONCE"));
        JsonArray dates = r.json == null ? null : r.json.getAsJsonArray("buyDate");
        if (dates == null || dates.size() == 0) {
            throw new Fail(400, "请选择出发日期");
        }
        if (indexOf(f, up) >= indexOf(f, down)) {
            throw new Fail(400, "上车站须在下车站之前");
        }
        for (JsonElement d : dates) {
            long leaves = parse(d.getAsString() + " " + at(f, flight, up) + ":00", TIME);
            if (leaves <= now() || leaves >= parse(fmt(now(), DAY), DAY) + conf("saleDays") * 86400000L) {
                throw new Fail(400, d.getAsString() + "不在售票时间内");
            }
            if (check && seatsLeft(f, flight, d.getAsString()) < count) {
                throw new Fail(400, d.getAsString() + "余票不足");
            }
        }
        return quote(r.user, f.get("discountPrice").getAsLong() * count * dates.size(), r.p("couponId"), "true".equals(r.p("useCoupon")));
    }

    /** Buys the tickets: an unpaid order ({id, lineId}). */
    Object buyTickets(Req r) {
        JsonObject user = user(r);
        JsonObject q = ticketQuote(r, true), f = fastline(r.p("lineId"));
        JsonArray dates = r.json.getAsJsonArray("buyDate");
        JsonObject order = newOrder(user, "fastline", f, q, r.i("count", 0), r.i("count", 0) * dates.size());
        order.addProperty("flight", r.p("flight"));
        order.addProperty("upStationId", r.p("upStationId"));
        order.addProperty("downStationId", r.p("downStationId"));
        order.add("buyDate", dates);
        JsonObject out = new JsonObject();
        out.add("id", order.get("id"));
        out.add("lineId", f.get("id"));
        return out;
    }

    static JsonArray refundedDates(JsonObject o) {
        return o.has("refundedDates") ? o.getAsJsonArray("refundedDates") : new JsonArray();
    }

    /** A ticket order's rides not refunded, by date: all of them, or those not yet arrived. */
    List<String> rides(JsonObject o, boolean all) {
        JsonObject f = fastline(str(o, "lineId"));
        List<String> out = new ArrayList<>();
        for (JsonElement d : o.getAsJsonArray("buyDate")) {
            String date = d.getAsString();
            if (!contains(refundedDates(o), date)
                    && (all || parse(date + " " + at(f, str(o, "flight"), str(o, "downStationId")) + ":00", TIME) > now())) {
                out.add(date);
            }
        }
        out.sort(null);
        return out;
    }

    // ---------------------------------------------------------------- payment

    /** Pays an order: from the balance at once; WeChat and Alipay get their parameters and stay unpaid. */
    Object pay(Req r) {
        JsonObject user = user(r), o = mine(r, r.need("orderId", "订单不存在"));
        if (!"unpaid".equals(str(o, "status"))) {
            throw new Fail(400, "cancelled".equals(str(o, "status")) ? "订单已超时取消" : "订单已支付");
        }
        int type = r.i("type", 0);
        o.addProperty("payType", type);
        JsonObject payReturn = new JsonObject();
        if (type == 3) {
            s.payFromBalance(user, str(o, "id"), o.get("payAmount").getAsLong(), str(o, "biz"), title(o));
            paid(o);
            payReturn.addProperty("success", true);
            payReturn.addProperty("message", "支付成功");
        } else if (type == 1 || type == 2) {
            payReturn.addProperty("success", false);
            payReturn.addProperty("orderInfo", type == 1 ? "out_trade_no=" + str(o, "id") + "&total_amount=" + o.get("payAmount").getAsLong() / 100.0 : "");
            JsonObject wx = new JsonObject();
            wx.addProperty("prepayid", "wx" + str(o, "id"));
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("timestamp", String.valueOf(now() / 1000));
            payReturn.add("data", wx);
        } else {
            throw new Fail(400, "请选择支付方式");
        }
        JsonObject out = new JsonObject();
        out.add("payReturn", payReturn);
        return out;
    }

    void paid(JsonObject o) {
        o.addProperty("status", "paid");
        o.addProperty("payTime", fmt(now(), TIME));
    }

    String title(JsonObject o) {
        if ("fastline".equals(str(o, "biz"))) {
            return "大站快车" + str(fastline(str(o, "lineId")), "lineNo");
        }
        JsonObject line = line(str(o, "lineId"));
        return "拼车" + str(end(line, 0), "name") + "—" + str(end(line, -1), "name");
    }

    // ---------------------------------------------------------------- orders

    static final String[] STATES = {"unpaid", "paid", "cancelled", "quit", "refunded", "boarded", "done", "refunding"};

    int tickets(JsonObject o) {
        return o.has("buyDate") ? o.get("count").getAsInt() * o.getAsJsonArray("buyDate").size() : o.get("count").getAsInt();
    }

    /** An order as MyOrderModel: its line (with the ride it is at for tickets), counts and state. */
    JsonObject orderView(JsonObject o) {
        JsonObject v = new JsonObject();
        for (String key : new String[]{"id", "couponId", "lineId", "orderTime", "payAmount", "payTime", "price", "userId"}) {
            v.add(key, o.get(key));
        }
        v.addProperty("count", tickets(o));
        v.addProperty("refoundCount", o.get("refundedCount").getAsInt());
        v.addProperty("currentCount", tickets(o) - o.get("refundedCount").getAsInt());
        v.addProperty("status", java.util.Arrays.asList(STATES).indexOf(str(o, "status")));
        if ("carpooling".equals(str(o, "biz"))) {
            v.add("line", lineView(line(str(o, "lineId")), o));
            return v;
        }
        JsonObject f = fastline(str(o, "lineId")), line = new JsonObject();
        JsonObject up = fastStation(f, str(o, "upStationId")), down = fastStation(f, str(o, "downStationId"));
        List<String> coming = rides(o, false), all = rides(o, true);
        String date = !coming.isEmpty() ? coming.get(0) : all.isEmpty() ? o.getAsJsonArray("buyDate").get(0).getAsString() : all.get(all.size() - 1);
        String flight = str(o, "flight");
        long leaves = parse(date + " " + at(f, flight, str(up, "id")) + ":00", TIME);
        long arrives = parse(date + " " + at(f, flight, str(down, "id")) + ":00", TIME);
        line.add("id", f.get("id"));
        line.add("name", f.get("lineNo"));
        line.addProperty("type", 2);
        line.addProperty("startTime", fmt(leaves, TIME));
        line.addProperty("endTime", fmt(arrives, TIME));
        line.addProperty("status", coming.isEmpty() ? 40 : now() >= leaves ? 30 : 20);
        line.add("price", f.get("ticketPrice"));
        line.add("realPrice", f.get("discountPrice"));
        line.addProperty("length", Math.round(distance(up, down.get("lat").getAsDouble(), down.get("lng").getAsDouble())));
        line.addProperty("time", (arrives - leaves) / 1000);
        line.addProperty("refundRuleDesc", str(conf, "refundRuleDesc"));
        JsonArray stations = new JsonArray();
        for (JsonObject st : new JsonObject[]{up, down}) {
            JsonObject item = new JsonObject();
            item.addProperty("order", stations.size() + 1);
            item.addProperty("type", stations.size() + 1);
            item.add("station", stationView(st));
            stations.add(item);
        }
        line.add("stations", stations);
        line.add("sections", stations);
        v.add("line", line);
        return v;
    }

    /** The user's orders of one kind (type 1 carpool, 2 custom bus), newest first, by page. */
    Object orderList(Req r) {
        JsonObject user = user(r);
        String biz = r.i("type", 1) == 1 ? "carpooling" : "fastline";
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "userId").equals(str(user, "id")) && biz.equals(str(o, "biz"))) {
                mine.add(0, o);
            }
        }
        int size = Math.max(1, r.i("pageSize", 10)), from = (Math.max(1, r.i("pageNum", 1)) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(mine.size(), from + size); i++) {
            out.add(orderView(mine.get(i)));
        }
        return out;
    }

    /** An order's trade details (TradeDetailsModel). */
    JsonObject tradeView(JsonObject o) {
        JsonObject v = new JsonObject(), view = orderView(o), line = view.getAsJsonObject("line");
        String status = str(o, "status");
        boolean system = false;
        long refunded = 0, fees = 0;
        for (JsonElement e : o.getAsJsonArray("refunds")) {
            refunded += e.getAsJsonObject().get("refundAmount").getAsLong();
            fees += e.getAsJsonObject().get("serviceFee").getAsLong();
            system |= e.getAsJsonObject().get("refundType").getAsInt() == 2;
        }
        int[] codes = {1, 3, 2, 10, system ? 6 : 5, 4, 4, 5};
        long face = o.get("price").getAsLong() * tickets(o);
        v.add("orderId", o.get("id"));
        v.addProperty("tradeNo", "T" + str(o, "id") + str(o, "payTime").replaceAll("\\D", ""));
        v.add("lineNo", line.get("name"));
        v.add("plateNo", line.has("bus") && line.get("bus").isJsonObject() ? line.getAsJsonObject("bus").get("palteNo") : null);
        v.addProperty("ticketCount", tickets(o));
        v.add("startTime", line.get("startTime"));
        v.addProperty("orderStatus", codes[java.util.Arrays.asList(STATES).indexOf(status)]);
        v.addProperty("orderAmount", face);
        v.add("realAmount", o.get("payAmount"));
        v.addProperty("preferentialAmount", face - o.get("payAmount").getAsLong());
        v.add("orderTime", o.get("orderTime"));
        v.add("payTime", o.get("payTime"));
        if (o.has("buyDate")) {
            List<String> dates = new ArrayList<>();
            for (JsonElement d : o.getAsJsonArray("buyDate")) {
                dates.add(d.getAsString());
            }
            v.addProperty("buyDate", String.join(",", dates));
            v.add("boardingTime", line.get("startTime"));
        }
        v.addProperty("refundAmount", refunded);
        v.addProperty("refundTickets", o.get("refundedCount").getAsInt());
        v.addProperty("refundServiceFee", fees);
        v.add("refundList", o.get("refunds"));
        return v;
    }

    // ---------------------------------------------------------------- quitting and refunds

    /** Leaves a carpool before it is dispatched: all paid back, no fee. */
    Object quit(Req r) {
        JsonObject o = mine(r, r.need("orderId", "订单不存在"));
        JsonObject line = line(str(o, "lineId"));
        int status = line.get("status").getAsInt();
        if (!"paid".equals(str(o, "status"))) {
            throw new Fail(400, "当前订单无法退出拼车");
        }
        if (status != 1 && status != 10) {
            throw new Fail(400, "已派车，无法退出拼车");
        }
        refundTickets(o, tickets(o) - o.get("refundedCount").getAsInt(), 0, 1, "退出拼车", "");
        o.addProperty("status", "quit");
        return "true";
    }

    /** The fee part of refundRules for a ride on this date ("yyyy-MM-dd"), or -1 when it may no longer be refunded. */
    int feePercent(String date, long leaves) {
        if (leaves <= now()) {
            return -1;
        }
        long daysLeft = (parse(date, DAY) - parse(fmt(now(), DAY), DAY)) / 86400000L;
        for (JsonElement e : conf.getAsJsonArray("refundRules")) {
            if (daysLeft >= e.getAsJsonObject().get("daysLeft").getAsInt()) {
                return e.getAsJsonObject().get("feePercent").getAsInt();
            }
        }
        return -1;
    }

    /** The days of a ticket order that may still be refunded (RefundDaysModel). */
    Object refundDays(Req r) {
        JsonObject o = mine(r, r.g[0]);
        JsonArray days = new JsonArray();
        if (o.has("buyDate") && ("paid".equals(str(o, "status")) || "refunding".equals(str(o, "status")))) {
            JsonObject f = fastline(str(o, "lineId"));
            for (String date : rides(o, false)) {
                if (feePercent(date, parse(date + " " + at(f, str(o, "flight"), str(o, "upStationId")) + ":00", TIME)) >= 0) {
                    days.add(date);
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("validDateList", days);
        out.addProperty("msg", days.size() == 0 ? "已过退票时间,无法进行退票" : "");
        return out;
    }

    /**
     * Refunds tickets: a carpool's remaining tickets (count), or a ticket order's days (refundDates) for its persons.
     * The prerefund only tells {refundAmount (their paid share), realAmount (back to the user), serviceFee}.
     */
    Object refund(Req r, boolean doIt) {
        JsonObject o = mine(r, r.need("orderId", "订单不存在"));
        String status = str(o, "status");
        if (!"paid".equals(status) && !"boarded".equals(status) && !"refunding".equals(status)) {
            throw new Fail(400, "当前订单无法退票");
        }
        int tickets;
        long fee = 0;
        List<String> dates = new ArrayList<>();
        if (o.has("buyDate")) {
            JsonObject f = fastline(str(o, "lineId"));
            JsonArray asked = r.json == null ? null : r.json.getAsJsonArray("refundDates");
            if (asked == null || asked.size() == 0) {
                throw new Fail(400, "请选择退票日期");
            }
            for (JsonElement d : asked) {
                String date = d.getAsString();
                int percent = !rides(o, true).contains(date) ? -1
                        : feePercent(date, parse(date + " " + at(f, str(o, "flight"), str(o, "upStationId")) + ":00", TIME));
                if (percent < 0) {
                    throw new Fail(400, date + "已过退票时间,无法进行退票");
                }
                dates.add(date);
                fee += share(o, o.get("count").getAsInt()) * percent / 100;
            }
            tickets = o.get("count").getAsInt() * dates.size();
        } else {
            JsonObject line = line(str(o, "lineId"));
            int percent = line.get("status").getAsInt() == 40 ? -1 : feePercent(fmt(start(line), DAY), start(line) + line.get("time").getAsLong() * 1000);
            if (percent < 0) {
                throw new Fail(400, "行程已结束，无法退票");
            }
            tickets = tickets(o) - o.get("refundedCount").getAsInt();
            fee = share(o, tickets) * percent / 100;
        }
        JsonObject out = new JsonObject();
        out.addProperty("refundAmount", share(o, tickets));
        out.addProperty("realAmount", share(o, tickets) - fee);
        out.addProperty("serviceFee", fee);
        if (doIt) {
            refundTickets(o, tickets, fee, 1, "用户退票", String.join(",", dates));
            for (String date : dates) {
                if (!o.has("refundedDates")) {
                    o.add("refundedDates", new JsonArray());
                }
                o.getAsJsonArray("refundedDates").add(date);
            }
        }
        return out;
    }

    /** What the order paid for some of its tickets. */
    long share(JsonObject o, int tickets) {
        return o.get("payAmount").getAsLong() * tickets / tickets(o);
    }

    /** Refunds tickets of an order less the fee: to the balance at once when it paid, else refunding. */
    void refundTickets(JsonObject o, int tickets, long fee, int type, String reason, String date) {
        long paidShare = share(o, tickets);
        boolean balance = o.has("payType") && o.get("payType").getAsInt() == 3;
        JsonObject rec = new JsonObject();
        rec.addProperty("ticketCount", tickets);
        rec.addProperty("realAmount", paidShare);
        rec.addProperty("refundAmount", paidShare - fee);
        rec.addProperty("serviceFee", fee);
        rec.add("serviceFeeList", new JsonArray());
        rec.addProperty("status", balance ? 1 : 0);
        rec.addProperty("refundTime", fmt(now(), TIME));
        rec.addProperty("refundType", type);
        rec.addProperty("operationReason", reason);
        rec.addProperty("refundDate", date);
        o.getAsJsonArray("refunds").add(rec);
        o.addProperty("refundedCount", o.get("refundedCount").getAsInt() + tickets);
        if (balance) {
            JsonObject user = s.userById(str(o, "userId"));
            user.addProperty("balance", user.get("balance").getAsLong() + paidShare - fee);
            s.record(user, str(o, "biz"), paidShare - fee, "退款-" + title(o), str(o, "id"));
        }
        if (o.get("refundedCount").getAsInt() >= tickets(o)) {
            o.addProperty("status", balance ? "refunded" : "refunding");
        }
    }

    // ---------------------------------------------------------------- coupons and shares

    /** The user's coupons by state (actived, used, expired as 1 or 0). */
    Object myCoupons(Req r) {
        JsonObject user = user(r);
        JsonArray out = new JsonArray();
        for (JsonElement e : coupons) {
            JsonObject c = e.getAsJsonObject();
            boolean expired = parse(str(c, "expirationTime"), TIME) < now();
            if (str(c, "holder").equals(str(user, "id")) && c.get("enabled").getAsInt() == r.i("actived", 1)
                    && c.get("used").getAsInt() == r.i("used", 0) && expired == (r.i("expired", 0) == 1)) {
                out.add(c);
            }
        }
        return out;
    }

    /** The coupons an order of this seat price and count may use. */
    Object orderCoupons(Req r) {
        JsonObject user = user(r);
        JsonArray out = new JsonArray();
        for (JsonElement e : coupons) {
            if (usable(e.getAsJsonObject(), user, (long) r.i("price", 0) * r.i("count", 0))) {
                out.add(e);
            }
        }
        return out;
    }

    /** A share of a trip (type 2 carpool line, 3 custom-bus line): its code and the link that opens the trip. */
    Object share(Req r) {
        JsonObject user = user(r);
        String type = r.need("type", "分享类型不能为空"), id = r.need("objectId", "分享内容不能为空");
        if ("2".equals(type)) {
            line(id);
        } else {
            fastline(id);
        }
        String code = Long.toString(Math.abs(s.random.nextLong()) % 2176782336L, 36).toUpperCase();
        JsonObject o = new JsonObject();
        o.addProperty("shareCode", code);
        o.addProperty("type", type);
        o.addProperty("objectId", id);
        o.addProperty("userId", str(user, "id"));
        o.addProperty("toChannel", r.p("toChannel"));
        o.addProperty("time", fmt(now(), TIME));
        shares.add(o);
        JsonObject out = o.deepCopy();
        out.addProperty("appUrl", "/public/share/trip?type=" + type + "&objectId=" + id + "&shareCode=" + code);
        return out;
    }
}
