/*
 * Stand-in server (see StandInServer), the business charter and the order lists: car types, estimates, charter orders and the unpaid-order check.
 * Its data is in charter.json, which data.json includes.
 *
 * The estimate: each car costs its type's beginPrice for the first beginDistance metres of the straight distance between
 * the two places (as AMapUtil shows it, in metres), then overPrice for each kiloBase metres begun; a return trip costs the
 * way twice, and dayPrice for each day the cars are kept beyond the first.
 * The order states (status): 0 waiting (not enough cars of its types are free on its days), 1 unpaid (confirmed, to be
 * paid online within bizOrderTimeOut minutes of the order), 2 confirmed (confirmed by a company that takes the payment at
 * the trip), 3 paid, 4 cancelled (unpaid in time, or never confirmed before its start), 5 done (its trip is over). A
 * company's acceptMode says which way it confirms: 1 online payment, 0 at the trip. States move when an order is read.
 * The unpaid orders of every service are kept in one shared place, the data's "notPayOrders" ({userId, biz, orderId}):
 * a service that makes an order to be paid later calls owes(...) and, if the order is cancelled unpaid, settled(...);
 * a paid order (isPaid) no longer counts. Services that keep their own orders add a check to the server's unpaidChecks.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static standin.StandInServer.arr;
import static standin.StandInServer.find;
import static standin.StandInServer.obj;
import static standin.StandInServer.str;

final class Charter {
    private Charter() {
    }

    static void routes(StandInServer s) {
        // orders in the data that are waiting for their payment count it from the start of the server
        for (JsonElement e : arr(s.data, "charterOrders")) {
            if (str(e.getAsJsonObject(), "orderTime").isEmpty()) {
                e.getAsJsonObject().addProperty("orderTime", time(new Date()));
            }
        }
        s.on("GET", "/mobile/public/bizcars/model/list", r -> models(s, r.p("companyId")));
        s.on("GET", "/mobile/public/bizcars/branchCompany/list", r -> branches(s, r.p("companyId")));
        s.on("GET", "/mobile/public/bizcars/starttimes", r -> startTimes(s));
        s.on("POST", "/mobile/public/bizcars/model/prePrice", r -> estimate(s, r));
        s.on("GET", "/mobile/bizcars/order/page", r -> orderPage(s, r));
        s.on("POST", "/mobile/bizcars/order/", r -> order(s, r));
        s.on("GET", "/mobile/bizcars/order/{id}", r -> orderView(s, mine(s, r, r.g[0])));
        s.on("POST", "/mobile/orders/bizPay", r -> pay(s, r));
        s.on("GET", "/usercenter/notpayorders", r -> notPaid(s, r.user, ""));
        s.on("GET", "/usercenter/notpayorders/{biz}", r -> notPaid(s, r.user, r.g[0]));
    }

    static JsonObject settings(StandInServer s) {
        return obj(s.data, "charter");
    }

    // ---------------------------------------------------------------- car types, companies, start times

    static JsonArray models(StandInServer s, String companyId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(settings(s), "models")) {
            if (companyId.isEmpty() || companyId.equals(str(e.getAsJsonObject(), "companyId"))) {
                out.add(e);
            }
        }
        return out;
    }

    static JsonArray branches(StandInServer s, String companyId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(settings(s), "branches")) {
            JsonObject b = e.getAsJsonObject();
            if (companyId.isEmpty() || companyId.equals(str(b, "companyId"))) {
                JsonObject o = new JsonObject();
                o.add("code", b.get("code"));
                o.add("name", b.get("name"));
                out.add(o);
            }
        }
        return out;
    }

    /** The days ahead, each with its hours and minutes from fromHour to toHour, from leadMinutes after now on. */
    static JsonArray startTimes(StandInServer s) {
        JsonObject t = obj(settings(s), "startTimes");
        int step = t.get("minuteStep").getAsInt();
        Calendar earliest = Calendar.getInstance();
        earliest.add(Calendar.MINUTE, t.get("leadMinutes").getAsInt());
        JsonArray days = new JsonArray();
        for (int d = 0; d < t.get("days").getAsInt(); d++) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, d);
            JsonArray hours = new JsonArray();
            for (int h = t.get("fromHour").getAsInt(); h <= t.get("toHour").getAsInt(); h++) {
                JsonArray minutes = new JsonArray();
                for (int m = 0; m < 60; m += step) {
                    day.set(Calendar.HOUR_OF_DAY, h);
                    day.set(Calendar.MINUTE, m);
                    if (!day.before(earliest)) {
                        minutes.add(item(String.format("%02d", m), String.format("%02d分", m)));
                    }
                }
                if (minutes.size() > 0) {
                    JsonObject hour = item(String.format("%02d", h), String.format("%02d点", h));
                    hour.add("minutes", minutes);
                    hours.add(hour);
                }
            }
            if (hours.size() > 0) {
                JsonObject date = item(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()),
                        d == 0 ? "今天" : new SimpleDateFormat("M月d日").format(day.getTime()));
                date.add("hours", hours);
                days.add(date);
            }
        }
        return days;
    }

    static JsonObject item(String value, String displayText) {
        JsonObject o = new JsonObject();
        o.addProperty("value", value);
        o.addProperty("displayText", displayText);
        return o;
    }

    // ---------------------------------------------------------------- the estimate

    /** BusinessCarEstimateMoneyModel for the request's places, times and cars. */
    static JsonObject estimate(StandInServer s, StandInServer.Req r) {
        JsonObject o = new JsonObject();
        JsonObject trip = price(s, r);
        o.add("distance", trip.get("distance"));
        o.add("originPrice", trip.get("originPrice"));
        o.add("peopleNum", trip.get("peopleNum"));
        return o;
    }

    /** The distance (m), price (fen), passengers and the chosen cars (as the order keeps them) of a request. */
    static JsonObject price(StandInServer s, StandInServer.Req r) {
        double upLat = r.d("upLat"), upLng = r.d("upLng"), downLat = r.d("downLat"), downLng = r.d("downLng");
        if (upLat == 0 || upLng == 0) {
            throw new StandInServer.Fail(400, "请选择出发地点");
        }
        if (downLat == 0 || downLng == 0) {
            throw new StandInServer.Fail(400, "请选择目的地点");
        }
        long distance = Math.round(StandInServer.meters(upLat, upLng, downLat, downLng));
        Date start = r.p("startTime").isEmpty() ? null : date(r.p("startTime"), "请选择出发时间");
        Date back = r.p("returnTime").isEmpty() ? null : date(r.p("returnTime"), "请选择返程时间");
        if (start != null && back != null && !back.after(start)) {
            throw new StandInServer.Fail(400, "返程时间应大于出发时间");
        }
        long days = start != null && back != null ? days(start, back) : 0;
        long price = 0, people = 0;
        JsonArray cars = new JsonArray();
        for (JsonElement e : r.json == null ? new JsonArray() : arr(r.json, "detailList")) {
            JsonObject item = e.getAsJsonObject();
            int count = item.has("carNum") ? item.get("carNum").getAsInt() : 0;
            if (count <= 0) {
                continue;
            }
            JsonObject model = find(arr(settings(s), "models"), "id", str(item, "modelId"), "车型不存在");
            long over = Math.max(0, distance - model.get("beginDistance").getAsLong());
            long kilo = model.get("kiloBase").getAsLong();
            long way = model.get("beginPrice").getAsLong() + (over + kilo - 1) / kilo * model.get("overPrice").getAsLong();
            price += count * (way * (back == null ? 1 : 2) + days * model.get("dayPrice").getAsLong());
            people += count * Long.parseLong(str(model, "peopleNum"));
            JsonObject car = new JsonObject();
            for (String key : new String[]{"id", "modelName", "modelSpec", "peopleNum"}) {
                car.add(key, model.get(key));
            }
            car.addProperty("carNum", count);
            cars.add(car);
        }
        if (cars.size() == 0) {
            throw new StandInServer.Fail(400, "请选择车型");
        }
        JsonObject o = new JsonObject();
        o.addProperty("distance", distance);
        o.addProperty("originPrice", price);
        o.addProperty("peopleNum", people);
        o.add("detailList", cars);
        return o;
    }

    /** Calendar days from the first date to the second (0 on the same day). */
    static long days(Date from, Date to) {
        return Math.round((day(to).getTimeInMillis() - day(from).getTimeInMillis()) / 86400000.0);
    }

    static Calendar day(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    static Date date(String text, String message) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format.setLenient(false);
            return format.parse(text);
        } catch (ParseException e) {
            throw new StandInServer.Fail(400, message);
        }
    }

    static String time(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    // ---------------------------------------------------------------- orders

    static Object order(StandInServer s, StandInServer.Req r) {
        String upName = r.need("upName", "请选择出发地点"), downName = r.need("downName", "请选择目的地点");
        Date start = date(r.need("startTime", "请选择出发时间"), "请选择出发时间");
        if (start.before(new Date())) {
            throw new StandInServer.Fail(400, "出发时间已过，请重新选择");
        }
        JsonObject trip = price(s, r);
        String contacts = r.need("contacts", "请输入联系人姓名"), phone = r.need("contactPhone", "请输入联系人电话");
        if (!phone.matches("1\\d{10}")) {
            throw new StandInServer.Fail(400, "请输入正确的联系人电话");
        }
        if (r.p("appendInfo").length() > 100) {
            throw new StandInServer.Fail(400, "备注不能超过100字");
        }
        int branchCode = r.i("branchCode", 0);
        if (branchCode != 0) {
            find(arr(settings(s), "branches"), "code", String.valueOf(branchCode), "分公司不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", s.newId());
        o.addProperty("userId", str(r.user, "id"));
        o.addProperty("status", 0);
        o.addProperty("upName", upName);
        o.addProperty("downName", downName);
        for (String key : new String[]{"upLat", "upLng", "downLat", "downLng"}) {
            o.addProperty(key, r.d(key));
        }
        o.addProperty("startTime", time(start));
        o.addProperty("returnTime", r.p("returnTime").isEmpty() ? "" : time(date(r.p("returnTime"), "")));
        o.addProperty("contacts", contacts);
        o.addProperty("contactPhone", phone);
        o.addProperty("appendInfo", r.p("appendInfo"));
        o.addProperty("companyId", r.p("companyId"));
        o.addProperty("branchCode", branchCode);
        o.addProperty("branchCompany", branchCode == 0 ? "" : r.p("branchCompany"));
        for (String key : new String[]{"distance", "originPrice", "peopleNum", "detailList"}) {
            o.add(key, trip.get(key));
        }
        o.addProperty("payPrice", 0);
        o.addProperty("orderTime", time(new Date()));
        o.addProperty("paymentNo", "");
        o.addProperty("phone", "");
        if (!s.data.has("charterOrders")) {
            s.data.add("charterOrders", new JsonArray());
        }
        arr(s.data, "charterOrders").add(o);
        advance(s, o);
        return orderView(s, o);
    }

    static JsonObject mine(StandInServer s, StandInServer.Req r, String id) {
        JsonObject o = find(arr(s.data, "charterOrders"), "id", id, "订单不存在");
        if (!str(o, "userId").equals(str(r.user, "id"))) {
            throw new StandInServer.Fail(404, "订单不存在");
        }
        return o;
    }

    /** The user's orders, newest first, a page (pageNum, pageSize) as a plain list. */
    static JsonArray orderPage(StandInServer s, StandInServer.Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : arr(s.data, "charterOrders")) {
            if (str(e.getAsJsonObject(), "userId").equals(str(r.user, "id"))) {
                found.add(0, e.getAsJsonObject());
            }
        }
        int size = Math.max(1, r.i("pageSize", 10)), from = (Math.max(1, r.i("pageNum", 1)) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + size); i++) {
            out.add(orderView(s, found.get(i)));
        }
        return out;
    }

    /** BusinessCharterOrderModel, in its state as of now. */
    static JsonObject orderView(StandInServer s, JsonObject o) {
        advance(s, o);
        JsonObject v = o.deepCopy();
        v.remove("userId");
        v.addProperty("acceptMode", acceptMode(s, o));
        v.addProperty("bizOrderTimeOut", settings(s).get("bizOrderTimeOut").getAsInt());
        v.addProperty("systemTime", time(new Date()));
        return v;
    }

    static int acceptMode(StandInServer s, JsonObject o) {
        for (JsonElement e : arr(settings(s), "branches")) {
            if (str(e.getAsJsonObject(), "code").equals(str(o, "branchCode"))) {
                return e.getAsJsonObject().get("acceptMode").getAsInt();
            }
        }
        return settings(s).get("acceptMode").getAsInt();
    }

    /** Moves the order on to the state that the time, its payment and the free cars give it. */
    static void advance(StandInServer s, JsonObject o) {
        long now = System.currentTimeMillis();
        Date start = date(str(o, "startTime"), "");
        Date end = str(o, "returnTime").isEmpty() ? start : date(str(o, "returnTime"), "");
        int status = o.get("status").getAsInt();
        if (status == 0 && start.getTime() <= now) {
            status(o, 4);
        } else if (status == 0 && carsFree(s, o)) {
            o.addProperty("payPrice", o.get("originPrice").getAsLong());
            o.addProperty("phone", settings(s).get("phone").getAsString());
            if (acceptMode(s, o) == 1) {
                status(o, 1);
                owes(s, str(o, "userId"), "specialcar", str(o, "id"));
            } else {
                status(o, 2);
            }
        } else if (status == 1 && s.isPaid(str(o, "id"))) {
            status(o, 3);
            if (str(o, "paymentNo").isEmpty()) {
                o.addProperty("paymentNo", str(o, "id"));
            }
        } else if (status == 1 && date(str(o, "orderTime"), "").getTime() + settings(s).get("bizOrderTimeOut").getAsLong() * 60000 <= now) {
            status(o, 4);
            settled(s, str(o, "id"));
        } else if ((status == 2 || status == 3) && end.getTime() <= now) {
            status(o, 5);
        } else {
            return;
        }
        advance(s, o);
    }

    static void status(JsonObject o, int status) {
        o.addProperty("status", status);
    }

    /** Whether the cars of each type that the order asks for are not taken by other orders on its days. */
    static boolean carsFree(StandInServer s, JsonObject o) {
        for (JsonElement c : arr(o, "detailList")) {
            JsonObject car = c.getAsJsonObject();
            long taken = car.get("carNum").getAsLong();
            for (JsonElement e : arr(s.data, "charterOrders")) {
                JsonObject other = e.getAsJsonObject();
                int status = other.get("status").getAsInt();
                if (other != o && status >= 1 && status <= 3 && overlaps(o, other)) {
                    for (JsonElement oc : arr(other, "detailList")) {
                        if (str(oc.getAsJsonObject(), "id").equals(str(car, "id"))) {
                            taken += oc.getAsJsonObject().get("carNum").getAsLong();
                        }
                    }
                }
            }
            if (taken > find(arr(settings(s), "models"), "id", str(car, "id"), "车型不存在").get("cars").getAsLong()) {
                return false;
            }
        }
        return true;
    }

    static boolean overlaps(JsonObject a, JsonObject b) {
        return firstDay(a).compareTo(lastDay(b)) <= 0 && firstDay(b).compareTo(lastDay(a)) <= 0;
    }

    static String firstDay(JsonObject o) {
        return str(o, "startTime").substring(0, 10);
    }

    static String lastDay(JsonObject o) {
        return (str(o, "returnTime").isEmpty() ? str(o, "startTime") : str(o, "returnTime")).substring(0, 10);
    }

    /** PayModel: the balance pays at once (payFromBalance); Alipay and WeChat answer unpaid until markPaid. */
    static JsonObject pay(StandInServer s, StandInServer.Req r) {
        JsonObject o = mine(s, r, r.need("orderId", "订单不存在"));
        advance(s, o);
        if (o.get("status").getAsInt() != 1) {
            throw new StandInServer.Fail(400, "订单当前状态不能支付");
        }
        String type = r.need("type", "请选择支付方式");
        long amount = o.get("payPrice").getAsLong();
        JsonObject payReturn = new JsonObject();
        if ("3".equals(type)) {
            s.payFromBalance(r.user, str(o, "id"), amount, "specialcar", "包车");
            advance(s, o);
            payReturn.addProperty("success", true);
            payReturn.addProperty("message", "支付成功");
        } else if ("1".equals(type) || "2".equals(type)) {
            payReturn.addProperty("success", false);
            payReturn.addProperty("orderInfo", "out_trade_no=" + str(o, "id") + "&total_amount=" + amount / 100.0);
            JsonObject data = new JsonObject();
            data.addProperty("prepayid", str(o, "id"));
            payReturn.add("data", data);
        } else {
            throw new StandInServer.Fail(400, "不支持的支付方式");
        }
        JsonObject out = new JsonObject();
        out.add("payReturn", payReturn);
        return out;
    }

    // ---------------------------------------------------------------- the unpaid orders of every service

    /** Registers an order of the user's, of the service biz (its type in the city's service list), to be paid. */
    static void owes(StandInServer s, String userId, String biz, String orderId) {
        if (!s.data.has("notPayOrders")) {
            s.data.add("notPayOrders", new JsonArray());
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        o.addProperty("biz", biz);
        o.addProperty("orderId", orderId);
        arr(s.data, "notPayOrders").add(o);
    }

    /** The order no longer waits for its payment (cancelled unpaid). */
    static void settled(StandInServer s, String orderId) {
        JsonArray all = arr(s.data, "notPayOrders");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (orderId.equals(str(all.get(i).getAsJsonObject(), "orderId"))) {
                all.remove(i);
            }
        }
    }

    /** NoPayOrderModel: whether the user has an unpaid order (of the service biz, or of any), and its service. */
    static JsonObject notPaid(StandInServer s, JsonObject user, String biz) {
        for (JsonElement e : arr(s.data, "charterOrders")) {
            if (str(e.getAsJsonObject(), "userId").equals(str(user, "id"))) {
                advance(s, e.getAsJsonObject());
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("result", false);
        for (java.util.function.BiFunction<JsonObject, String, String> check : s.unpaidChecks) {
            String found = check.apply(user, biz);
            if (found != null) {
                out.addProperty("result", true);
                out.addProperty("biz", found);
                return out;
            }
        }
        for (JsonElement e : arr(s.data, "notPayOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "userId").equals(str(user, "id")) && (biz.isEmpty() || biz.equals(str(o, "biz"))) && !s.isPaid(str(o, "orderId"))) {
                out.addProperty("result", true);
                out.addProperty("biz", str(o, "biz"));
                break;
            }
        }
        return out;
    }
}
