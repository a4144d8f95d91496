/*
 * Stand-in server (see StandInServer), EV charging: stations, terminals, charges, orders, reservations, favourites, cars, coupons, points, bills and invoices.
 * Its data is in charge.json, which data.json includes.
 *
 * A terminal's state (branchStatus) is the one its data gives (0 free, 2 gun plugged in and free, 1 charging by
 * someone outside this data, 5 out of order) unless what users do to it says otherwise: a running charge makes
 * it 1 (charging), a finished charge whose car still stands there 4 (finished), a held reservation 3 (reserved).
 * A charge runs on the server's clock, sped up by chargeSettings.clockFactor (60: one second is a charging
 * minute): at the terminal's power, from the car's starting charge (startSoc of batteryKWh), priced minute by
 * minute at the station's rate for that time of day, until the user stops it or its mode's limit is reached
 * (0 full, 1 minutes, 2 percent, 3 amount in fen, 4 kWh). Then it leaves an unpaid order; coupons and points
 * chosen for it come off when it is paid. The car stays occupyMinutes (charging minutes) on the spot; past the
 * station's free parking minutes that leaves a parking (placeholder) order.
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
import static standin.StandInServer.strings;

final class Charge {
    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    /** The charging modes as CheckChargeTypeDialog shows them (its toast reads "请输入充电" + name). */
    static final String[] MODES = {"充满", "时长", "百分比", "金额", "电量"};

    private Charge() {
    }

    static void routes(StandInServer s) {
        history(s);
        // stations and terminals
        s.on("GET", "/public/appapi/station/queryCityLocals", r -> arr(s.data, "chargeCities"));
        s.on("GET", "/public/appapi/station/queryCondition", r -> conditions(s));
        s.on("POST", "/public/appapi/station/list", r -> stationList(s, r));
        s.on("GET", "/public/appapi/station/getStationInfo/{id}", r -> stationView(s, station(s, r.g[0]), r.user));
        s.on("GET", "/public/appapi/station/getBranchDetailById/{id}", r -> terminalView(s, terminal(s, r.g[0]), r.user));
        s.on("GET", "/mobile/public/cities", r -> cities(s));
        s.on("PUT", "/appapi/favorites/favorites/{id}/{type}/{kind}", r -> favorite(s, r));
        s.on("GET", "/appapi/favorites/list", r -> favorites(s, r.user, "stations"));
        s.on("GET", "/appapi/favorites/branchList", r -> favorites(s, r.user, "branches"));
        // cars
        s.on("GET", "/appapi/usercar", r -> cars(s, r.user));
        s.on("POST", "/appapi/usercar", r -> saveCar(s, r));
        s.on("DELETE", "/appapi/usercar/{id}", r -> deleteCar(s, r));
        // charging
        s.on("GET", "/appapi/sweepcharging/statue/user", r -> userState(s, r.user));
        s.on("POST", "/appapi/sweepcharging/isShowParkingPrice", r -> parkingNotice(s, r));
        s.on("POST", "/appapi/sweepcharging/otherway", r -> start(s, r));
        s.on("GET", "/appapi/sweepcharging/statue/charger/{orderNo}", r -> chargerState(s, r));
        s.on("PUT", "/appapi/sweepcharging/stop/{orderNo}", r -> stop(s, r));
        s.on("GET", "/appapi/sweepcharging/{orderNo}", r -> chargeDetail(s, r));
        s.on("POST", "/appapi/sweepcharging", r -> scan(s, r));
        // orders, payment, unpaid-order check, monthly bill
        s.on("GET", "/appapi/order/list", r -> orderList(s, r.user));
        s.on("GET", "/appapi/order/info/park/{id}", r -> parkOrderView(s, mine(arr(s.data, "chargeParkOrders"), "orderNo", r, "订单不存在")));
        s.on("GET", "/appapi/order/info/{id}", r -> orderView(s, mine(arr(s.data, "chargeOrders"), "id", r, "订单不存在")));
        s.on("GET", "/appapi/order/park/list", r -> parkOrders(s, r.user));
        s.on("GET", "/appapi/order/month", r -> monthBill(s, r));
        s.on("POST", "/account/order/pay", r -> pay(s, r));
        s.unpaidChecks.add((user, biz) -> notPaid(s, user, biz).get("result").getAsBoolean() ? "charge" : null);
        // reservations
        s.on("POST", "/appapi/reservation", r -> reserve(s, r));
        s.on("GET", "/appapi/reservation", r -> currentReservation(s, r.user));
        s.on("GET", "/appapi/reservation/list", r -> reservations(s, r.user));
        s.on("GET", "/appapi/reservation/{id}", r -> str(mine(arr(s.data, "chargeReservations"), "id", r, "预约不存在"), "status"));
        s.on("PUT", "/appapi/reservation/{id}", r -> cancelReservation(s, r));
        // coupons, points, deduction switches
        s.on("GET", "/marketing/ticket/user/group", r -> couponGroups(s, r));
        s.on("GET", "/marketing/ticket/page2/{page}/size/{size}", r -> couponPage(s, r));
        s.on("GET", "/marketing/config/activity/listByTicketUseType/{type}", r -> arr(s.data, "chargeActivities"));
        s.on("GET", "/usercenter/integral/record", r -> perUser(s, "chargeIntegralRecords", r.user));
        s.on("GET", "/usercenter/integral/config", r -> integralConfig(s, r.user));
        s.on("GET", "/public/appapi/dictinfo", r -> dictInfo(s));
        // invoices
        s.on("GET", "/appapi/invoice", r -> perUser(s, "chargeInvoiceHeaders", r.user));
        s.on("POST", "/appapi/invoice", r -> saveHeader(s, r));
        s.on("PUT", "/appapi/invoice", r -> saveHeader(s, r));
        s.on("GET", "/appapi/order/list/invoice", r -> invoiceableOrders(s, r));
        s.on("POST", "/appapi/invoice/order", r -> issueInvoice(s, r));
        s.on("GET", "/appapi/invoice/order/list", r -> invoices(s, r.user));
    }

    // ---------------------------------------------------------------- clock and rules

    static JsonObject settings(StandInServer s) {
        return obj(s.data, "chargeSettings");
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String time(long ms) {
        return new SimpleDateFormat(TIME).format(new Date(ms));
    }

    static long parse(String text) {
        try {
            return new SimpleDateFormat(TIME).parse(text).getTime();
        } catch (ParseException e) {
            throw new StandInServer.Fail(400, "时间格式不正确");
        }
    }

    /** Minutes of the day of "HH:mm" ("24:00" is 1440). */
    static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0].trim()) * 60 + Integer.parseInt(p[1].trim());
    }

    static int minuteOfDay(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    /** The station's rate for a minute of the day: the one whose [startTime, endTime) holds it. */
    static JsonObject rateAt(JsonObject station, int minuteOfDay) {
        for (JsonElement e : arr(station, "electricityRates")) {
            JsonObject rate = e.getAsJsonObject();
            if (minutes(str(rate, "startTime")) <= minuteOfDay && minuteOfDay < minutes(str(rate, "endTime"))) {
                return rate;
            }
        }
        throw new StandInServer.Fail(500, "场站计费规则不完整");
    }

    /** Charging minutes (on the server's clock) between two moments. */
    static double chargeMinutes(StandInServer s, long from, long to) {
        return Math.max(0, to - from) / 60000.0 * settings(s).get("clockFactor").getAsDouble();
    }

    /**
     * What a charge has reached after so many charging minutes, stopping early at its mode's limit:
     * minutes, kWh, soc, elec and service fees (fen, unrounded), and whether the limit was reached.
     */
    static double[] progress(StandInServer s, JsonObject order, double upTo) {
        JsonObject station = station(s, str(order, "stationId"));
        double power = Double.parseDouble(str(terminal(s, str(order, "terminalId")), "bbPower"));
        double battery = settings(s).get("batteryKWh").getAsDouble();
        double soc = settings(s).get("startSoc").getAsDouble();
        int mode = order.get("mode").getAsInt();
        double value = mode == 0 ? 0 : Double.parseDouble(str(order, "value"));
        if (mode == 3) {
            // a prepaid amount is what the balance pays: the coupon and points chosen with it add to it
            value += order.get("couponAmount").getAsLong() + order.get("points").getAsLong();
        }
        int startMinute = minuteOfDay(order.get("startAt").getAsLong());
        double step = 0.1, t = 0, kwh = 0, elec = 0, service = 0;
        boolean limit = false;
        while (t < upTo - 1e-9) {
            double d = Math.min(step, upTo - t), got = Math.min(power * d / 60, battery * (100 - soc) / 100);
            JsonObject rate = rateAt(station, (startMinute + (int) t) % 1440);
            kwh += got;
            soc += got / battery * 100;
            elec += got * Double.parseDouble(str(rate, "electricPrice")) * 100;
            service += got * Double.parseDouble(str(rate, "servePrice")) * 100;
            t += d;
            limit = mode == 0 && soc >= 100 - 1e-9 || mode == 1 && t >= value - 1e-9 || mode == 2 && soc >= value - 1e-9
                    || mode == 3 && elec + service >= value - 1e-9 || mode == 4 && kwh >= value - 1e-9 || soc >= 100 - 1e-9;
            if (limit) {
                break;
            }
        }
        return new double[]{t, kwh, soc, elec, service, limit ? 1 : 0};
    }

    /** Moves every charge, occupied spot and reservation on to where the clock has brought it. */
    static void tick(StandInServer s) {
        long now = now();
        for (JsonElement e : arr(s.data, "chargeOrders")) {
            JsonObject o = e.getAsJsonObject();
            String state = str(o, "state");
            if ("starting".equals(state) && now >= o.get("startAt").getAsLong()) {
                o.addProperty("state", state = "charging");
            }
            if ("charging".equals(state)) {
                double[] p = progress(s, o, chargeMinutes(s, o.get("startAt").getAsLong(), now));
                if (p[5] == 1) {
                    finish(s, o, o.get("startAt").getAsLong() + (long) (p[0] * 60000 / settings(s).get("clockFactor").getAsDouble()));
                }
            }
            if ("done".equals(str(o, "state")) && !o.has("leftAt") && chargeMinutes(s, o.get("endAt").getAsLong(), now)
                    >= settings(s).get("occupyMinutes").getAsDouble()) {
                leave(s, o);
            }
        }
        for (JsonElement e : arr(s.data, "chargeReservations")) {
            JsonObject b = e.getAsJsonObject();
            if ("0".equals(str(b, "status")) && now >= parse(str(b, "bookTime"))) {
                b.addProperty("status", "3");
            }
        }
    }

    /** Ends a charge at the given moment: its readings and price are fixed and it becomes an unpaid order. */
    static void finish(StandInServer s, JsonObject o, long endAt) {
        double[] p = progress(s, o, chargeMinutes(s, o.get("startAt").getAsLong(), endAt));
        o.addProperty("state", "done");
        o.addProperty("endAt", endAt);
        o.addProperty("creTime", time(endAt));
        o.addProperty("length", (int) Math.round(p[0]));
        o.addProperty("chargeValue", Math.round(p[1] * 100) / 100.0);
        o.addProperty("soc", (int) p[2]);
        o.addProperty("elecPrice", Math.round(p[3]));
        o.addProperty("serviceFee", Math.round(p[4]));
        o.addProperty("price", Math.round(p[3]) + Math.round(p[4]));
        JsonObject station = station(s, str(o, "stationId")), t = terminal(s, str(o, "terminalId")), d = new JsonObject();
        d.addProperty("orderId", str(o, "id"));
        d.addProperty("stationName", str(station, "stationName"));
        d.addProperty("chargeName", str(t, "chargerName"));
        d.addProperty("branchName", str(t, "branchName"));
        d.addProperty("length", o.get("length").getAsInt());
        d.addProperty("chargeValue", o.get("chargeValue").getAsString());
        d.addProperty("insTime", str(o, "insTime"));
        d.addProperty("price", yuan(o.get("price").getAsLong()));
        tell(s, o, "1", "充电完成", "您在" + str(station, "stationName") + "的充电已完成，消费" + yuan(o.get("price").getAsLong()) + "元。", d, time(endAt));
    }

    static String yuan(long fen) {
        return String.format("%.2f", fen / 100.0);
    }

    /**
     * A charging message to the order's user, in the users' message store (data "messages", per user id, as the
     * message list and detail read it): type 1 a finished charge (its detail as ChargeNewsDetailModel), 2 a
     * parking order.
     */
    static void tell(StandInServer s, JsonObject order, String type, String title, String content, JsonObject detail, String at) {
        if (!s.data.has("messages")) {
            s.data.add("messages", new JsonObject());
        }
        JsonObject all = obj(s.data, "messages");
        if (!all.has(str(order, "userId"))) {
            all.add(str(order, "userId"), new JsonArray());
        }
        detail.addProperty("title", title);
        detail.addProperty("type", type);
        detail.addProperty("serviceType", "charge");
        JsonObject extra = new JsonObject(), m = new JsonObject();
        extra.addProperty("orderId", str(detail, "orderId"));
        extra.addProperty("type", type);
        extra.addProperty("state", "1".equals(type) ? "2" : "1");
        extra.addProperty("price", str(detail, "price"));
        extra.addProperty("time", at);
        m.addProperty("id", "m" + str(detail, "orderId"));
        m.addProperty("service", "charge");
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("insTime", str(extra, "time"));
        m.add("extraMap", extra);
        m.add("detail", detail);
        all.getAsJsonArray(str(order, "userId")).add(m);
    }

    /** The car leaves the spot after a finished charge; parking past the free minutes leaves a parking order. */
    static void leave(StandInServer s, JsonObject o) {
        long left = o.get("endAt").getAsLong() + (long) (settings(s).get("occupyMinutes").getAsDouble() * 60000
                / settings(s).get("clockFactor").getAsDouble());
        o.addProperty("leftAt", left);
        JsonObject station = station(s, str(o, "stationId"));
        if (arr(station, "parkingPriceInfos").size() == 0) {
            return;
        }
        JsonObject rule = arr(station, "parkingPriceInfos").get(0).getAsJsonObject();
        double parked = chargeMinutes(s, o.get("startAt").getAsLong(), left);
        double free = Double.parseDouble(str(rule, "startTime"));
        if (parked <= free) {
            return;
        }
        long amount = Math.min(Math.round(Math.ceil(parked - free) * Double.parseDouble(str(rule, "parkingPrice")) * 100),
                Math.round(Double.parseDouble(str(rule, "maxAmount")) * 100));
        JsonObject t = terminal(s, str(o, "terminalId"));
        JsonObject p = new JsonObject();
        p.addProperty("orderNo", s.newId());
        p.addProperty("userId", str(o, "userId"));
        p.addProperty("sessionId", str(o, "id"));
        p.addProperty("stationName", str(station, "stationName"));
        p.addProperty("chargerName", str(t, "chargerName"));
        p.addProperty("branchName", str(t, "branchName"));
        p.addProperty("createTime", time(left));
        p.addProperty("startTime", str(o, "insTime"));
        p.addProperty("endTime", time(left));
        p.addProperty("timeLength", (int) Math.round(parked));
        p.addProperty("amount", amount);
        arr(s.data, "chargeParkOrders").add(p);
        JsonObject d = new JsonObject();
        d.addProperty("orderId", str(p, "orderNo"));
        d.addProperty("price", yuan(amount));
        tell(s, o, "2", "占位费账单", "充电完成后占用车位" + (int) Math.round(parked - free) + "分钟，占位费" + yuan(amount) + "元。", d, time(left));
    }

    /**
     * Charges of the data that ended endedHoursAgo before the server started (a mode 1 charge of value minutes):
     * priced on the rules as tick would have, the car gone, and paid (charge, and its parking unless parkingPaid
     * says otherwise) before the data was written. A reservation of the data with bookInMinutes is booked that many
     * minutes after the server starts, so it is current on any day; it was made 30 minutes (the most) ahead.
     */
    static void history(StandInServer s) {
        for (JsonElement e : arr(s.data, "chargeReservations")) {
            JsonObject b = e.getAsJsonObject();
            if (b.has("bookInMinutes")) {
                long bookTime = now() + b.get("bookInMinutes").getAsLong() * 60000;
                b.addProperty("bookTime", time(bookTime));
                b.addProperty("insTime", time(bookTime - 30 * 60000L));
            }
        }
        for (JsonElement e : arr(s.data, "chargeOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("endedHoursAgo")) {
                continue;
            }
            long endAt = now() - o.get("endedHoursAgo").getAsLong() * 3600000;
            long startAt = endAt - (long) (Double.parseDouble(str(o, "value")) * 60000 / settings(s).get("clockFactor").getAsDouble());
            o.addProperty("stationId", str(stationOf(s, terminal(s, str(o, "terminalId"))), "id"));
            o.addProperty("startAt", startAt);
            o.addProperty("insTime", time(startAt));
            o.addProperty("couponsNo", "");
            o.addProperty("couponAmount", 0);
            o.addProperty("points", 0);
            finish(s, o, endAt);
            leave(s, o);
            if (o.get("paid").getAsBoolean()) {
                s.paidOrders.add(str(o, "id"));
                o.addProperty("paidAmount", o.get("price").getAsLong());
                o.addProperty("paidPoints", 0);
                o.addProperty("payTime", str(o, "creTime"));
            }
            for (JsonElement p : arr(s.data, "chargeParkOrders")) {
                if (str(p.getAsJsonObject(), "sessionId").equals(str(o, "id")) && (!o.has("parkingPaid") || o.get("parkingPaid").getAsBoolean())) {
                    s.paidOrders.add(str(p.getAsJsonObject(), "orderNo"));
                }
            }
        }
    }

    // ---------------------------------------------------------------- stations and terminals

    static JsonObject station(StandInServer s, String id) {
        return find(arr(s.data, "chargeStations"), "id", id, "充电站不存在");
    }

    static JsonObject terminal(StandInServer s, String id) {
        for (JsonElement st : arr(s.data, "chargeStations")) {
            for (JsonElement t : arr(st.getAsJsonObject(), "stationBranchBeans")) {
                JsonObject o = t.getAsJsonObject();
                if (id.equals(str(o, "id")) || id.equals(str(o, "branchSno")) || id.equals(str(o, "erCode"))) {
                    return o;
                }
            }
        }
        throw new StandInServer.Fail(404, "充电终端不存在");
    }

    static JsonObject stationOf(StandInServer s, JsonObject terminal) {
        for (JsonElement st : arr(s.data, "chargeStations")) {
            if (arr(st.getAsJsonObject(), "stationBranchBeans").contains(terminal)) {
                return st.getAsJsonObject();
            }
        }
        throw new StandInServer.Fail(404, "充电站不存在");
    }

    /** The terminal's state now: what users did to it, else what its data gives. */
    static int status(StandInServer s, JsonObject terminal) {
        tick(s);
        for (JsonElement e : arr(s.data, "chargeOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(terminal, "id").equals(str(o, "terminalId"))) {
                String state = str(o, "state");
                if ("starting".equals(state) || "charging".equals(state)) {
                    return 1;
                }
                if ("done".equals(state) && !o.has("leftAt")) {
                    return 4;
                }
            }
        }
        return heldBy(s, terminal) != null ? 3 : terminal.get("branchStatus").getAsInt();
    }

    static boolean free(int status) {
        return status == 0 || status == 2;
    }

    /** The reservation that holds the terminal now, or null. */
    static JsonObject heldBy(StandInServer s, JsonObject terminal) {
        for (JsonElement e : arr(s.data, "chargeReservations")) {
            JsonObject b = e.getAsJsonObject();
            if ("0".equals(str(b, "status")) && str(terminal, "id").equals(str(b, "branchId"))) {
                return b;
            }
        }
        return null;
    }

    static JsonObject favoritesOf(StandInServer s, JsonObject user) {
        JsonObject all = obj(s.data, "chargeFavorites");
        if (user != null && !all.has(str(user, "id"))) {
            JsonObject mine = new JsonObject();
            mine.add("stations", new JsonArray());
            mine.add("branches", new JsonArray());
            all.add(str(user, "id"), mine);
        }
        return user == null ? null : all.getAsJsonObject(str(user, "id"));
    }

    static boolean collected(StandInServer s, JsonObject user, String kind, String id) {
        return user != null && StandInServer.contains(arr(favoritesOf(s, user), kind), id);
    }

    /** The station's rates with their totals and which one is current. */
    static JsonArray rates(JsonObject station) {
        JsonArray out = new JsonArray();
        int minute = minuteOfDay(now());
        for (JsonElement e : arr(station, "electricityRates")) {
            JsonObject rate = e.getAsJsonObject().deepCopy();
            rate.addProperty("totalPrice", String.format("%.2f", Double.parseDouble(str(rate, "electricPrice")) + Double.parseDouble(str(rate, "servePrice"))));
            rate.addProperty("isCurrent", minutes(str(rate, "startTime")) <= minute && minute < minutes(str(rate, "endTime")) ? 1 : 0);
            out.add(rate);
        }
        return out;
    }

    /** The terminal as TermimalNewModel, with its state now and its station's prices. */
    static JsonObject terminalView(StandInServer s, JsonObject t, JsonObject user) {
        JsonObject station = stationOf(s, t);
        JsonObject o = t.deepCopy();
        o.addProperty("branchStatus", status(s, t));
        o.addProperty("stationId", str(station, "id"));
        o.addProperty("stationName", str(station, "stationName"));
        o.addProperty("isCollect", collected(s, user, "branches", str(t, "id")) ? 1 : 0);
        JsonArray rates = rates(station);
        o.add("electricityRates", rates);
        for (int i = 0; i < rates.size(); i++) {
            JsonObject rate = rates.get(i).getAsJsonObject();
            if (rate.get("isCurrent").getAsInt() == 1) {
                JsonObject next = rates.get((i + 1) % rates.size()).getAsJsonObject();
                o.addProperty("currentElectricityPrice", str(rate, "totalPrice"));
                o.addProperty("currentDateQuantum", str(rate, "startTime") + "-" + str(rate, "endTime"));
                o.addProperty("nextElectricityPrice", str(next, "totalPrice"));
                o.addProperty("nextDateQuantum", str(next, "startTime") + "-" + str(next, "endTime"));
            }
        }
        return o;
    }

    /** The station as ChargeStationNewBean, with its terminals, counts and state taken from them. */
    static JsonObject stationView(StandInServer s, JsonObject st, JsonObject user) {
        JsonObject o = st.deepCopy();
        o.remove("cityId");
        o.remove("online");
        JsonArray terminals = new JsonArray();
        int idle = 0, total = 0, fastIdle = 0, fastTotal = 0;
        for (JsonElement e : arr(st, "stationBranchBeans")) {
            JsonObject t = terminalView(s, e.getAsJsonObject(), user);
            terminals.add(t);
            boolean free = free(t.get("branchStatus").getAsInt()), fast = t.get("isFastCharge").getAsInt() == 1;
            total++;
            idle += free ? 1 : 0;
            fastTotal += fast ? 1 : 0;
            fastIdle += fast && free ? 1 : 0;
        }
        o.add("stationBranchBeans", terminals);
        o.addProperty("idleNumBranch", idle);
        o.addProperty("totalNumBranch", total);
        o.addProperty("fastIdleNumBranch", fastIdle);
        o.addProperty("fastTotalNumBranch", fastTotal);
        o.addProperty("slowIdleNumBranch", idle - fastIdle);
        o.addProperty("slowTotalNumBranch", total - fastTotal);
        // 1 online with a free terminal, 2 online and full, 3 offline
        o.addProperty("stationStatue", !st.get("online").getAsBoolean() ? 3 : idle > 0 ? 1 : 2);
        o.addProperty("isCollect", collected(s, user, "stations", str(st, "id")) ? 1 : 0);
        JsonArray pics = new JsonArray();
        for (String pic : strings(st.get("picUrls"))) {
            pics.add(s.absolute(pic));
        }
        o.add("picUrls", pics);
        o.add("electricityRates", rates(st));
        for (JsonElement e : o.getAsJsonArray("electricityRates")) {
            if (e.getAsJsonObject().get("isCurrent").getAsInt() == 1) {
                o.addProperty("currentElectricityPrice", str(e.getAsJsonObject(), "totalPrice"));
            }
        }
        int minute = minuteOfDay(now());
        JsonArray parking = new JsonArray();
        for (JsonElement e : arr(st, "parkingPriceInfos")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("stationId", str(st, "id"));
            p.addProperty("timeRange", str(p, "beginTime") + "-" + str(p, "endTime"));
            p.addProperty("isCurrent", minutes(str(p, "beginTime")) <= minute && minute < minutes(str(p, "endTime")) ? 1 : 0);
            parking.add(p);
        }
        o.add("parkingPriceInfos", parking);
        // the bare price a minute of the period that holds now; none where the station has no parking charge
        for (JsonElement e : parking) {
            if (e.getAsJsonObject().get("isCurrent").getAsInt() == 1) {
                o.addProperty("currentPrakingPrice", str(e.getAsJsonObject(), "parkingPrice"));
            }
        }
        return o;
    }

    /** The tags a station answers to: those in its data, and fast (c1) or slow (c2) from its terminals. */
    static List<String> tags(JsonObject st) {
        List<String> tags = new ArrayList<>();
        for (JsonElement t : arr(st, "tags")) {
            tags.add(str(t.getAsJsonObject(), "tagType"));
        }
        for (JsonElement t : arr(st, "stationBranchBeans")) {
            tags.add(t.getAsJsonObject().get("isFastCharge").getAsInt() == 1 ? "c1" : "c2");
        }
        return tags;
    }

    static Object stationList(StandInServer s, StandInServer.Req r) {
        List<String> locaIds = strings(r.json == null ? null : r.json.get("locaIds"));
        List<String> wanted = strings(r.json == null ? null : r.json.get("tags"));
        String name = r.p("stationName"), locaName = r.p("locaName");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : arr(s.data, "chargeStations")) {
            JsonObject st = e.getAsJsonObject();
            boolean inArea = locaIds.isEmpty() || locaIds.contains(str(st, "localNo")) || locaIds.contains(str(st, "cityId"));
            boolean named = (name.isEmpty() || str(st, "stationName").contains(name) || str(st, "address").contains(name))
                    && (locaName.isEmpty() || str(st, "address").contains(locaName.replace("市", "")) || str(st, "localName").contains(locaName));
            if (inArea && named && tags(st).containsAll(wanted)) {
                found.add(stationView(s, st, r.user));
            }
        }
        // nearest first from the point the request names, when it names one
        if (!r.p("lat").isEmpty() && !r.p("lon").isEmpty()) {
            double lat = r.d("lat"), lon = r.d("lon");
            found.sort((a, b) -> Double.compare(StandInServer.meters(lat, lon, a.get("lat").getAsDouble(), a.get("lon").getAsDouble()),
                    StandInServer.meters(lat, lon, b.get("lat").getAsDouble(), b.get("lon").getAsDouble())));
        }
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return out;
    }

    static Object conditions(StandInServer s) {
        JsonObject o = obj(s.data, "chargeConditions").deepCopy();
        o.add("location", arr(s.data, "chargeCities"));
        return o;
    }

    /** The charging cities as CityBean rows for the city choice (pinyin from the app's own TextPinyinUtil). */
    static Object cities(StandInServer s) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(s.data, "chargeCities")) {
            JsonObject c = e.getAsJsonObject(), o = new JsonObject();
            o.addProperty("id", str(c, "id"));
            o.addProperty("name", str(c, "location"));
            o.addProperty("pinyin", str(c, "pinyin"));
            o.addProperty("level", "2");
            o.addProperty("isValid", "1");
            o.addProperty("pid", "");
            out.add(o);
        }
        return out;
    }

    static Object favorite(StandInServer s, StandInServer.Req r) {
        String kind = "1".equals(r.g[2]) ? "stations" : "branches";
        if ("stations".equals(kind)) {
            station(s, r.g[0]);
        } else {
            terminal(s, r.g[0]);
        }
        JsonArray list = arr(favoritesOf(s, r.user), kind);
        list.remove(new com.google.gson.JsonPrimitive(r.g[0]));
        if ("1".equals(r.g[1])) {
            list.add(r.g[0]);
        }
        return "true";
    }

    static Object favorites(StandInServer s, JsonObject user, String kind) {
        JsonArray out = new JsonArray();
        for (String id : strings(arr(favoritesOf(s, user), kind))) {
            out.add("stations".equals(kind) ? stationView(s, station(s, id), user) : terminalView(s, terminal(s, id), user));
        }
        return out;
    }

    // ---------------------------------------------------------------- cars

    static JsonArray perUser(StandInServer s, String key, JsonObject user) {
        JsonObject all = obj(s.data, key);
        if (!all.has(str(user, "id"))) {
            all.add(str(user, "id"), new JsonArray());
        }
        return all.getAsJsonArray(str(user, "id"));
    }

    static JsonArray cars(StandInServer s, JsonObject user) {
        return perUser(s, "chargeCars", user);
    }

    static Object saveCar(StandInServer s, StandInServer.Req r) {
        String carNo = r.need("carNo", "请输入车牌号码").toUpperCase();
        if (!carNo.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) {
            throw new StandInServer.Fail(400, "车牌号码格式不正确");
        }
        JsonArray cars = cars(s, r.user);
        JsonObject car = null;
        for (JsonElement e : cars) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "id").equals(r.p("id"))) {
                car = c;
            } else if (str(c, "carNo").equals(carNo)) {
                throw new StandInServer.Fail(400, "该车辆已添加");
            }
        }
        if (car == null) {
            car = new JsonObject();
            car.addProperty("id", s.newId());
            cars.add(car);
        }
        car.addProperty("carNo", carNo);
        car.addProperty("carType", r.need("carType", "请输入车型"));
        car.addProperty("life", r.need("life", "请输入续航里程"));
        car.addProperty("productDate", r.need("productDate", "请选择生产日期"));
        // the first car is the default; a new default takes the place of the old one
        boolean defaul = "1".equals(r.p("defaul")) || cars.size() == 1;
        if (defaul) {
            for (JsonElement e : cars) {
                e.getAsJsonObject().addProperty("defaul", 0);
            }
        }
        car.addProperty("defaul", defaul ? 1 : 0);
        return "true";
    }

    static Object deleteCar(StandInServer s, StandInServer.Req r) {
        JsonArray cars = cars(s, r.user);
        JsonObject car = find(cars, "id", r.g[0], "车辆不存在");
        cars.remove(car);
        if (car.get("defaul").getAsInt() == 1 && cars.size() > 0) {
            cars.get(0).getAsJsonObject().addProperty("defaul", 1);
        }
        return "true";
    }

    // ---------------------------------------------------------------- charging

    /** The user's charge that is not yet an order (prepared, starting or charging), or null. */
    static JsonObject running(StandInServer s, JsonObject user) {
        tick(s);
        for (JsonElement e : arr(s.data, "chargeOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(user, "id").equals(str(o, "userId")) && !"done".equals(str(o, "state"))) {
                return o;
            }
        }
        return null;
    }

    static JsonObject host(JsonObject o, int type, JsonObject terminal) {
        JsonObject h = new JsonObject();
        h.addProperty("branchSno", str(terminal, "branchSno"));
        h.addProperty("orderNo", str(o, "id"));
        h.addProperty("type", type);
        return h;
    }

    /** A scanned (or the terminal page's) code: holds the terminal for the user and says how the charge may go on. */
    static Object scan(StandInServer s, StandInServer.Req r) {
        JsonObject terminal = terminal(s, r.need("qrCode", "二维码不能为空"));
        JsonObject o = running(s, r.user);
        if (o != null && !"prepared".equals(str(o, "state"))) {
            return host(o, 10, terminal(s, str(o, "terminalId")));
        }
        checkStartable(s, terminal, r.user);
        if (o == null) {
            o = new JsonObject();
            o.addProperty("id", s.newId());
            o.addProperty("userId", str(r.user, "id"));
            arr(s.data, "chargeOrders").add(o);
        }
        o.addProperty("state", "prepared");
        o.addProperty("terminalId", str(terminal, "id"));
        o.addProperty("stationId", str(stationOf(s, terminal), "id"));
        o.addProperty("carNo", r.p("carNo"));
        long balance = r.user.get("balance").getAsLong(), min = settings(s).get("minBalance").getAsLong();
        // with too little balance for an open charge the app asks for a prepaid amount (type 1, amount: more than minPrepay)
        JsonObject h = host(o, balance < min ? 1 : 0, terminal);
        h.addProperty("amount", settings(s).get("minPrepay").getAsLong());
        JsonArray types = new JsonArray();
        for (int i = 0; i < MODES.length; i++) {
            JsonObject type = new JsonObject();
            type.addProperty("index", i);
            type.addProperty("name", MODES[i]);
            types.add(type);
        }
        h.add("chargerTypes", types);
        return h;
    }

    static void checkStartable(StandInServer s, JsonObject terminal, JsonObject user) {
        JsonObject station = stationOf(s, terminal);
        int status = status(s, terminal);
        JsonObject held = heldBy(s, terminal);
        if (!station.get("online").getAsBoolean() || status == 5) {
            throw new StandInServer.Fail(400, "充电终端离线，暂不能充电");
        }
        if (held != null && !str(held, "userId").equals(str(user, "id"))) {
            throw new StandInServer.Fail(400, "该充电终端已被预约");
        }
        if (held == null && !free(status)) {
            throw new StandInServer.Fail(400, "该充电终端正在使用中，请更换终端");
        }
    }

    static Object start(StandInServer s, StandInServer.Req r) {
        JsonObject terminal = terminal(s, r.need("branchSno", "充电终端编号不能为空"));
        JsonObject o = running(s, r.user);
        if (o != null && !"prepared".equals(str(o, "state"))) {
            throw new StandInServer.Fail(400, "您有正在进行的充电");
        }
        checkStartable(s, terminal, r.user);
        int mode = r.i("type", 0);
        if (mode < 0 || mode >= MODES.length) {
            throw new StandInServer.Fail(400, "充电方式不正确");
        }
        double value = mode == 0 ? 0 : r.p("value").isEmpty() ? -1 : r.d("value");
        if (mode != 0 && value <= 0 || mode == 2 && value > 100) {
            throw new StandInServer.Fail(400, "请输入正确的充电" + MODES[mode]);
        }
        if (mode == 3 && value > r.user.get("balance").getAsLong()) {
            throw new StandInServer.Fail(400, "账户余额不足，请充值");
        }
        if (o == null) {
            o = new JsonObject();
            o.addProperty("id", s.newId());
            o.addProperty("userId", str(r.user, "id"));
            arr(s.data, "chargeOrders").add(o);
        }
        JsonObject parameters = r.json != null && r.json.has("parameters") ? r.json.getAsJsonObject("parameters") : new JsonObject();
        String couponsNo = str(parameters, "couponsNo");
        o.addProperty("couponsNo", couponsNo);
        o.addProperty("couponAmount", couponsNo.isEmpty() ? 0 : usableCoupon(s, r.user, couponsNo).get("ticketAmount").getAsLong());
        o.addProperty("points", parameters.has("codeValue") ? checkPoints(s, r.user, parameters.get("codeValue").getAsLong()) : 0);
        o.addProperty("terminalId", str(terminal, "id"));
        o.addProperty("stationId", str(stationOf(s, terminal), "id"));
        if (!r.p("carNo").isEmpty()) {
            o.addProperty("carNo", r.p("carNo"));
        }
        o.addProperty("mode", mode);
        o.addProperty("value", mode == 0 ? "0" : r.p("value"));
        o.addProperty("state", "starting");
        o.addProperty("status", 0);
        long startAt = now() + settings(s).get("startDelayMs").getAsLong();
        o.addProperty("startAt", startAt);
        o.addProperty("insTime", time(startAt));
        JsonObject held = heldBy(s, terminal);
        if (held != null) {
            held.addProperty("status", "4");
        }
        return host(o, 10, terminal);
    }

    static JsonObject session(StandInServer s, StandInServer.Req r) {
        tick(s);
        return mine(arr(s.data, "chargeOrders"), "id", r, "充电订单不存在");
    }

    /** An item of the user's own, by its key in the path. */
    static JsonObject mine(JsonArray items, String key, StandInServer.Req r, String missing) {
        JsonObject o = find(items, key, r.g[0], missing);
        if (!str(o, "userId").equals(str(r.user, "id"))) {
            throw new StandInServer.Fail(404, missing);
        }
        return o;
    }

    /** 0 starting, 4 charging, 2 ended (an order is made). */
    static int sessionStatus(JsonObject o) {
        String state = str(o, "state");
        return "charging".equals(state) ? 4 : "done".equals(state) ? 2 : 0;
    }

    static Object chargerState(StandInServer s, StandInServer.Req r) {
        JsonObject o = session(s, r);
        JsonObject h = new JsonObject();
        h.addProperty("status", sessionStatus(o));
        h.addProperty("orderNo", str(o, "id"));
        h.addProperty("branchSno", str(terminal(s, str(o, "terminalId")), "branchSno"));
        h.addProperty("payment", o.has("status") ? o.get("status").getAsInt() : 0);
        return h;
    }

    /** The user's charging state: 1 starting (with its host), 4 charging, else 3. */
    static Object userState(StandInServer s, JsonObject user) {
        JsonObject o = running(s, user), h = new JsonObject();
        String state = o == null ? "" : str(o, "state");
        h.addProperty("status", "starting".equals(state) ? 1 : "charging".equals(state) ? 4 : 3);
        if ("starting".equals(state) || "charging".equals(state)) {
            JsonObject terminal = terminal(s, str(o, "terminalId"));
            h.addProperty("orderNo", str(o, "id"));
            h.addProperty("branchSno", str(terminal, "branchSno"));
            h.add("host", host(o, 10, terminal));
        }
        return h;
    }

    static Object chargeDetail(StandInServer s, StandInServer.Req r) {
        JsonObject o = session(s, r);
        JsonObject terminal = terminal(s, str(o, "terminalId"));
        String state = str(o, "state");
        double[] p = "done".equals(state) ? progress(s, o, chargeMinutes(s, o.get("startAt").getAsLong(), o.get("endAt").getAsLong()))
                : "charging".equals(state) ? progress(s, o, chargeMinutes(s, o.get("startAt").getAsLong(), now())) : new double[6];
        double power = Double.parseDouble(str(terminal, "bbPower"));
        double battery = settings(s).get("batteryKWh").getAsDouble();
        JsonObject d = new JsonObject();
        d.addProperty("branchName", str(stationOf(s, terminal), "stationName") + " " + str(terminal, "branchName"));
        d.addProperty("chargerLength", String.valueOf((int) p[0]));
        d.addProperty("chargerValue", String.format("%.2f", p[1]));
        d.addProperty("soc", "charging".equals(state) || "done".equals(state) ? (int) p[2] : settings(s).get("startSoc").getAsInt());
        d.addProperty("power", "charging".equals(state) ? String.format("%.1f", power) : "0");
        d.addProperty("vout", "charging".equals(state) ? "500" : "0");
        d.addProperty("iout", "charging".equals(state) ? String.format("%.1f", power * 1000 / 500) : "0");
        d.addProperty("remainTime", "charging".equals(state) ? String.valueOf((int) Math.ceil(battery * (100 - p[2]) / 100 / power * 60)) : "0");
        d.addProperty("elecPrice", Math.round(p[3]));
        d.addProperty("serviceFee", Math.round(p[4]));
        d.addProperty("totalPrice", Math.round(p[3]) + Math.round(p[4]));
        JsonObject run = new JsonObject();
        run.addProperty("index", sessionStatus(o));
        run.addProperty("name", "charging".equals(state) ? "充电中" : "done".equals(state) ? "充电结束" : "启动中");
        run.addProperty("value", state);
        d.add("runStatus", run);
        d.addProperty("maxAllowableVout", str(terminal, "voltageUpperLimits"));
        d.addProperty("maxBatteryOc", "250");
        return d;
    }

    static Object stop(StandInServer s, StandInServer.Req r) {
        JsonObject o = session(s, r);
        String state = str(o, "state");
        if ("prepared".equals(state)) {
            throw new StandInServer.Fail(400, "充电尚未开始");
        }
        if (!"done".equals(state)) {
            // a charge stopped while still starting ends with nothing charged
            finish(s, o, Math.max(now(), o.get("startAt").getAsLong()));
        }
        return "true";
    }

    static Object parkingNotice(StandInServer s, StandInServer.Req r) {
        JsonObject station = stationOf(s, terminal(s, r.need("qrCode", "二维码不能为空")));
        JsonObject o = new JsonObject();
        JsonArray rules = arr(station, "parkingPriceInfos");
        o.addProperty("status", rules.size() > 0);
        if (rules.size() > 0) {
            JsonObject rule = rules.get(0).getAsJsonObject();
            o.addProperty("notes", "充电结束后请及时驶离车位：充电开始后" + str(rule, "startTime") + "分钟内免费，超出后每分钟"
                    + str(rule, "parkingPrice") + "元，单次最高" + str(rule, "maxAmount") + "元。");
        }
        return o;
    }

    // ---------------------------------------------------------------- orders and payment

    static List<JsonObject> orders(StandInServer s, JsonObject user) {
        tick(s);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(s.data, "chargeOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(user, "id").equals(str(o, "userId")) && "done".equals(str(o, "state"))) {
                o.addProperty("status", s.isPaid(str(o, "id")) ? 1 : 0);
                out.add(o);
            }
        }
        out.sort((a, b) -> Long.compare(b.get("endAt").getAsLong(), a.get("endAt").getAsLong()));
        return out;
    }

    /** The order as ChargeOrderNewBean / BillOrderModel rows show it. */
    static JsonObject orderRow(StandInServer s, JsonObject o) {
        JsonObject terminal = terminal(s, str(o, "terminalId"));
        JsonObject station = station(s, str(o, "stationId"));
        JsonObject v = new JsonObject();
        v.addProperty("id", str(o, "id"));
        v.addProperty("cusId", str(o, "userId"));
        v.addProperty("stationNo", str(station, "stationNo"));
        v.addProperty("stationName", str(station, "stationName"));
        v.addProperty("chargerNo", str(terminal, "chargerId"));
        v.addProperty("chargerName", str(terminal, "chargerName"));
        v.addProperty("branchNo", str(terminal, "branchSno"));
        v.addProperty("branchName", str(terminal, "branchName"));
        for (String key : new String[]{"chargeValue", "length", "price", "elecPrice", "serviceFee", "status", "insTime", "creTime", "payTime"}) {
            if (o.has(key)) {
                v.add(key, o.get(key));
            }
        }
        v.addProperty("payAmount", o.has("paidAmount") ? o.get("paidAmount").getAsLong() : o.get("price").getAsLong());
        return v;
    }

    static Object orderList(StandInServer s, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonObject o : orders(s, user)) {
            out.add(orderRow(s, o));
        }
        return out;
    }

    static Object orderView(StandInServer s, JsonObject o) {
        tick(s);
        if (!"done".equals(str(o, "state"))) {
            throw new StandInServer.Fail(400, "充电尚未结束");
        }
        o.addProperty("status", s.isPaid(str(o, "id")) ? 1 : 0);
        JsonObject v = orderRow(s, o);
        v.addProperty("parkNo", str(terminal(s, str(o, "terminalId")), "parkingNo"));
        v.addProperty("discountAmount", 0);
        v.addProperty("serviceDiscountAmount", 0);
        v.addProperty("jfAmount", o.has("paidPoints") ? o.get("paidPoints").getAsLong() : 0);
        v.addProperty("useTicket", settings(s).get("ticketEnabled").getAsInt() == 1);
        v.add("payLogDeduction", o.has("deductions") ? o.get("deductions") : new JsonArray());
        return v;
    }

    static JsonObject usableCoupon(StandInServer s, JsonObject user, String code) {
        JsonObject c = find(perUser(s, "chargeCoupons", user), "ticketCode", code, "优惠券不存在");
        if (c.get("ticketState").getAsInt() != 0 || now() > parse(str(c, "expirationTime"))) {
            throw new StandInServer.Fail(400, "优惠券已使用或已过期");
        }
        return c;
    }

    /** Points are spent one to a fen; the user must hold them. */
    static long checkPoints(StandInServer s, JsonObject user, long points) {
        if (points < 0 || points > user.get("integral").getAsLong()) {
            throw new StandInServer.Fail(400, "积分不足");
        }
        return points;
    }

    static JsonObject deduction(StandInServer s, int type, long amount, String orderId) {
        JsonObject d = new JsonObject();
        d.addProperty("id", s.newId());
        d.addProperty("dkType", type);
        d.addProperty("dkStatus", 1);
        d.addProperty("dkPrice", amount);
        d.addProperty("paylogId", orderId);
        d.addProperty("insTime", time(now()));
        return d;
    }

    /** payType 1 Alipay, 2 WeChat, 3 balance; orderType 1 charge, 2 parking. */
    static Object pay(StandInServer s, StandInServer.Req r) {
        String orderId = r.need("orderId", "订单号不能为空");
        int payType = r.i("payType", 0), orderType = r.i("orderType", 1);
        JsonObject order = find(orderType == 2 ? arr(s.data, "chargeParkOrders") : arr(s.data, "chargeOrders"),
                orderType == 2 ? "orderNo" : "id", orderId, "订单不存在");
        if (!str(order, "userId").equals(str(r.user, "id")) || orderType != 2 && !"done".equals(str(order, "state"))) {
            throw new StandInServer.Fail(404, "订单不存在");
        }
        if (s.isPaid(orderId)) {
            throw new StandInServer.Fail(400, "订单已支付");
        }
        long price = orderType == 2 ? order.get("amount").getAsLong() : order.get("price").getAsLong();
        String couponsNo = orderType == 2 ? "" : r.p("couponsNo").isEmpty() ? str(order, "couponsNo") : r.p("couponsNo");
        long points = orderType == 2 ? 0 : r.i("integral", 0) > 0 ? r.i("integral", 0) : order.has("points") ? order.get("points").getAsLong() : 0;
        JsonObject coupon = couponsNo.isEmpty() ? null : usableCoupon(s, r.user, couponsNo);
        long couponAmount = coupon == null ? 0 : Math.min(price, coupon.get("ticketAmount").getAsLong());
        points = Math.min(checkPoints(s, r.user, points), price - couponAmount);
        long due = price - couponAmount - points;
        JsonObject payReturn = new JsonObject();
        if (payType == 3 || due == 0) {
            s.payFromBalance(r.user, orderId, due, "charge", orderType == 2 ? "停车费" : "充电费");
            if (coupon != null) {
                coupon.addProperty("ticketState", 1);
            }
            r.user.addProperty("integral", r.user.get("integral").getAsLong() - points);
            if (points > 0) {
                JsonObject record = new JsonObject();
                record.addProperty("id", s.newId());
                record.addProperty("integralType", 2);
                record.addProperty("note", "充电抵扣");
                record.addProperty("outerId", orderId);
                record.addProperty("creatDate", time(now()));
                record.addProperty("factor", -points);
                record.addProperty("serviceType", "charge");
                perUser(s, "chargeIntegralRecords", r.user).add(record);
            }
            JsonArray deductions = new JsonArray();
            if (coupon != null) {
                deductions.add(deduction(s, 88, couponAmount, orderId));
            }
            if (points > 0) {
                deductions.add(deduction(s, 99, points, orderId));
            }
            order.add("deductions", deductions);
            order.addProperty("paidAmount", due);
            order.addProperty("paidPoints", points);
            order.addProperty("payTime", time(now()));
            payReturn.addProperty("success", true);
        } else if (payType == 1 || payType == 2) {
            // WeChat Pay and Alipay are not taken here: the order stays unpaid until a test marks it paid
            payReturn.addProperty("success", false);
            payReturn.addProperty("orderInfo", "standin-" + orderId);
        } else {
            throw new StandInServer.Fail(400, "请选择支付方式");
        }
        JsonObject o = new JsonObject();
        o.add("payReturn", payReturn);
        return o;
    }

    /** Whether the user has an unpaid charging or parking order (biz "charge"). */
    static JsonObject notPaid(StandInServer s, JsonObject user, String biz) {
        boolean unpaid = false;
        if (biz.isEmpty() || "charge".equals(biz)) {
            for (JsonObject o : orders(s, user)) {
                unpaid |= o.get("status").getAsInt() == 0;
            }
            for (JsonElement e : arr(s.data, "chargeParkOrders")) {
                JsonObject p = e.getAsJsonObject();
                unpaid |= str(p, "userId").equals(str(user, "id")) && !s.isPaid(str(p, "orderNo"));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("result", unpaid);
        o.addProperty("biz", unpaid ? "charge" : "");
        return o;
    }

    static JsonObject parkOrderView(StandInServer s, JsonObject p) {
        JsonObject v = p.deepCopy();
        v.remove("userId");
        v.addProperty("payStatus", s.isPaid(str(p, "orderNo")) ? 1 : 0);
        return v;
    }

    static Object parkOrders(StandInServer s, JsonObject user) {
        tick(s);
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(s.data, "chargeParkOrders")) {
            if (str(e.getAsJsonObject(), "userId").equals(str(user, "id"))) {
                out.add(parkOrderView(s, e.getAsJsonObject()));
            }
        }
        return out;
    }

    /** The month's (date yyyy-MM) charging orders: count, kWh and amount, and each order. */
    static Object monthBill(StandInServer s, StandInServer.Req r) {
        String month = r.need("date", "请选择月份");
        long total = 0;
        double kwh = 0;
        JsonArray list = new JsonArray();
        for (JsonObject o : orders(s, r.user)) {
            if (str(o, "creTime").startsWith(month)) {
                total += o.get("price").getAsLong();
                kwh += o.get("chargeValue").getAsDouble();
                JsonObject row = new JsonObject();
                row.addProperty("id", str(o, "id"));
                row.addProperty("totalPrice", o.get("price").getAsLong());
                row.addProperty("stationName", str(station(s, str(o, "stationId")), "stationName"));
                row.addProperty("insTime", str(o, "creTime"));
                row.addProperty("status", o.get("status").getAsInt());
                list.add(row);
            }
        }
        JsonObject b = new JsonObject();
        b.addProperty("totalNumber", String.valueOf(list.size()));
        b.addProperty("totalPrice", total);
        b.addProperty("totalValue", String.format("%.2f", kwh));
        b.add("payLogInfoList", list);
        return b;
    }

    // ---------------------------------------------------------------- reservations

    static Object reserve(StandInServer s, StandInServer.Req r) {
        JsonObject terminal = terminal(s, r.need("branchId", "请选择充电终端"));
        long bookTime = parse(r.need("bookTime", "请选择预约时间"));
        if (bookTime <= now() || bookTime > now() + 30 * 60000L + 60000L) {
            throw new StandInServer.Fail(400, "预约时间必须在30分钟以内");
        }
        if (terminal.get("bookType").getAsInt() != 1) {
            throw new StandInServer.Fail(400, "该充电终端不支持预约");
        }
        tick(s);
        for (JsonElement e : arr(s.data, "chargeReservations")) {
            JsonObject b = e.getAsJsonObject();
            if ("0".equals(str(b, "status")) && str(b, "userId").equals(str(r.user, "id"))) {
                throw new StandInServer.Fail(400, "您已有一个预约，请先取消");
            }
        }
        if (!free(status(s, terminal))) {
            throw new StandInServer.Fail(400, "该充电终端暂不能预约");
        }
        JsonObject station = stationOf(s, terminal);
        JsonObject b = new JsonObject();
        b.addProperty("id", s.newId());
        b.addProperty("userId", str(r.user, "id"));
        b.addProperty("branchId", str(terminal, "id"));
        b.addProperty("bookTime", time(bookTime));
        b.addProperty("carNo", r.p("carNo"));
        b.addProperty("status", "0");
        b.addProperty("insTime", time(now()));
        b.addProperty("stationName", str(station, "stationName"));
        b.addProperty("address", str(station, "address"));
        b.addProperty("parkNo", str(terminal, "parkingNo"));
        b.addProperty("chargerNo", str(terminal, "chargerId"));
        b.addProperty("chargerName", str(terminal, "chargerName"));
        b.addProperty("branchNo", str(terminal, "branchSno"));
        b.addProperty("branchName", str(terminal, "branchName"));
        arr(s.data, "chargeReservations").add(b);
        return b.get("id").getAsString();
    }

    static final String[] RESERVATION_STATES = {"预约中", "已取消", "预约失败", "已过期", "已使用"};

    static JsonObject reservationView(JsonObject b) {
        JsonObject v = b.deepCopy();
        v.remove("userId");
        JsonObject status = new JsonObject();
        int index = Integer.parseInt(str(b, "status"));
        status.addProperty("index", index);
        status.addProperty("name", RESERVATION_STATES[index]);
        status.addProperty("value", str(b, "status"));
        v.add("status", status);
        return v;
    }

    static Object currentReservation(StandInServer s, JsonObject user) {
        tick(s);
        for (JsonElement e : arr(s.data, "chargeReservations")) {
            JsonObject b = e.getAsJsonObject();
            if ("0".equals(str(b, "status")) && str(b, "userId").equals(str(user, "id"))) {
                return reservationView(b);
            }
        }
        return "";
    }

    static Object reservations(StandInServer s, JsonObject user) {
        tick(s);
        JsonArray out = new JsonArray();
        JsonArray all = arr(s.data, "chargeReservations");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (str(all.get(i).getAsJsonObject(), "userId").equals(str(user, "id"))) {
                out.add(reservationView(all.get(i).getAsJsonObject()));
            }
        }
        return out;
    }

    static Object cancelReservation(StandInServer s, StandInServer.Req r) {
        tick(s);
        JsonObject b = mine(arr(s.data, "chargeReservations"), "id", r, "预约不存在");
        if (!"0".equals(str(b, "status"))) {
            throw new StandInServer.Fail(400, "该预约已结束");
        }
        b.addProperty("status", "1");
        return "true";
    }

    // ---------------------------------------------------------------- coupons and points

    static boolean usable(JsonObject c) {
        return c.get("ticketState").getAsInt() == 0 && now() <= parse(str(c, "expirationTime"));
    }

    /** The user's coupons of a use type, unused (0) or no longer usable (1: used or expired), one row per kind with its count. */
    static Object couponGroups(StandInServer s, StandInServer.Req r) {
        int state = r.i("ticketState", 0);
        JsonArray out = new JsonArray();
        for (JsonElement e : perUser(s, "chargeCoupons", r.user)) {
            JsonObject c = e.getAsJsonObject();
            if (usable(c) != (state == 0) || c.get("useType").getAsInt() != r.i("useType", 1)) {
                continue;
            }
            JsonObject same = null;
            for (JsonElement g : out) {
                if (str(g.getAsJsonObject(), "ticketConfigId").equals(str(c, "ticketConfigId"))
                        && g.getAsJsonObject().get("ticketAmount").equals(c.get("ticketAmount"))) {
                    same = g.getAsJsonObject();
                }
            }
            if (same == null) {
                same = c.deepCopy();
                same.addProperty("numb", "0");
                out.add(same);
            }
            same.addProperty("numb", String.valueOf(Integer.parseInt(str(same, "numb")) + 1));
        }
        return out;
    }

    /** One page of the user's coupons in a state (0 usable), as CouponBean's list. */
    static Object couponPage(StandInServer s, StandInServer.Req r) {
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : perUser(s, "chargeCoupons", r.user)) {
            if (usable(e.getAsJsonObject()) == (r.i("ticketState", 0) == 0)) {
                found.add(e);
            }
        }
        r.params.put("number", r.g[0]);
        r.params.put("pageSize", r.g[1]);
        return s.page(found, r);
    }

    /** IntegralBean: the user's points (factor) and how many make a yuan (outerId). */
    static Object integralConfig(StandInServer s, JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(user, "id"));
        o.addProperty("integralType", 1);
        o.addProperty("serviceType", "charge");
        o.addProperty("factor", user.get("integral").getAsLong());
        o.addProperty("outerId", str(settings(s), "pointsPerYuan"));
        o.addProperty("note", "积分抵扣充电费用，1积分抵扣0.01元");
        return o;
    }

    /** ConfigModel rows: fieldType 0 coupons, 1 points, each enabled or not. */
    static Object dictInfo(StandInServer s) {
        JsonArray out = new JsonArray();
        String[] keys = {"ticketEnabled", "pointsEnabled"};
        for (int i = 0; i < keys.length; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("fieldType", i);
            c.addProperty("enableState", settings(s).get(keys[i]).getAsInt());
            out.add(c);
        }
        return out;
    }

    // ---------------------------------------------------------------- invoices

    /** Adds (POST) or changes (PUT, with its id) an invoice header: a company (1) needs its tax number. */
    static Object saveHeader(StandInServer s, StandInServer.Req r) {
        String name = r.need("invoiceName", "请输入发票抬头");
        int type = r.i("headerType", 1);
        if (type == 1 && r.p("companyTaxNum").isEmpty()) {
            throw new StandInServer.Fail(400, "请输入税号");
        }
        JsonArray headers = perUser(s, "chargeInvoiceHeaders", r.user);
        JsonObject h;
        if ("PUT".equals(r.method)) {
            h = find(headers, "id", r.need("id", "抬头不存在"), "抬头不存在");
        } else {
            h = new JsonObject();
            h.addProperty("id", s.newId());
            h.addProperty("insTime", time(now()));
            headers.add(h);
        }
        h.addProperty("invoiceName", name);
        h.addProperty("headerType", type);
        for (String key : new String[]{"companyTaxNum", "companyAddress", "companyTel", "companyOpenBank", "companyBankCard"}) {
            h.addProperty(key, r.p(key));
        }
        return "true";
    }

    static boolean invoiced(StandInServer s, String orderId) {
        for (JsonElement e : arr(s.data, "chargeInvoices")) {
            if (StandInServer.contains(e.getAsJsonObject().getAsJsonArray("logIds"), orderId)) {
                return true;
            }
        }
        return false;
    }

    /** Paid orders not yet invoiced, ended between start and end (yyyy-MM-dd) when given. */
    static Object invoiceableOrders(StandInServer s, StandInServer.Req r) {
        String start = r.p("start"), end = r.p("end");
        JsonArray out = new JsonArray();
        for (JsonObject o : orders(s, r.user)) {
            String day = str(o, "creTime").substring(0, 10);
            if (o.get("status").getAsInt() == 1 && !invoiced(s, str(o, "id"))
                    && (start.isEmpty() || day.compareTo(start.substring(0, Math.min(10, start.length()))) >= 0)
                    && (end.isEmpty() || day.compareTo(end.substring(0, Math.min(10, end.length()))) <= 0)) {
                out.add(orderRow(s, o));
            }
        }
        return out;
    }

    static Object issueInvoice(StandInServer s, StandInServer.Req r) {
        List<String> ids = strings(r.json == null ? null : r.json.get("logIds"));
        if (ids.isEmpty()) {
            throw new StandInServer.Fail(400, "请选择开票订单");
        }
        String name = r.need("invoiceName", "请输入发票抬头");
        if (r.i("headerType", 1) == 1 && r.p("companyTaxNum").isEmpty()) {
            throw new StandInServer.Fail(400, "请输入税号");
        }
        r.need("invoiceMail", "请输入电子邮箱");
        long amount = 0;
        for (String id : ids) {
            JsonObject o = find(arr(s.data, "chargeOrders"), "id", id, "订单不存在");
            if (!str(o, "userId").equals(str(r.user, "id")) || !s.isPaid(id)) {
                throw new StandInServer.Fail(400, "订单未支付，不能开票");
            }
            if (invoiced(s, id)) {
                throw new StandInServer.Fail(400, "订单已开票");
            }
            amount += o.has("paidAmount") ? o.get("paidAmount").getAsLong() : o.get("price").getAsLong();
        }
        JsonObject inv = new JsonObject();
        inv.addProperty("id", s.newId());
        inv.addProperty("userId", str(r.user, "id"));
        inv.addProperty("invoiceName", name);
        inv.addProperty("headerType", r.i("headerType", 1));
        inv.addProperty("invoiceType", r.i("invoiceType", 2));
        inv.addProperty("invoiceAmount", amount);
        for (String key : new String[]{"companyTaxNum", "contactPhone", "invoiceMail", "mailingAddress"}) {
            inv.addProperty(key, r.p(key));
        }
        inv.addProperty("insTime", time(now()));
        inv.addProperty("invoiceState", 0);
        inv.add("logIds", r.json.get("logIds"));
        arr(s.data, "chargeInvoices").add(inv);
        return "true";
    }

    static Object invoices(StandInServer s, JsonObject user) {
        JsonArray out = new JsonArray();
        JsonArray all = arr(s.data, "chargeInvoices");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (str(all.get(i).getAsJsonObject(), "userId").equals(str(user, "id"))) {
                out.add(all.get(i));
            }
        }
        return out;
    }
}
