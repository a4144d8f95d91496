package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The carpool and custom-bus rules the jobs rest on: prices, the line's states by seats and time, lapses, refunds. */
public class NetCarRulesTest {
    private static StandInServer server;

    @BeforeClass
    public static void start() {
        server = StandInServer.start(0); // a server of its own: these tests move its clock
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @After
    public void clockBack() {
        NetCar.minutesAhead = 0;
    }

    static String token(String phone) {
        return new JsonParser().parse(server.issueToken(phone)).getAsJsonObject().get("accessToken").getAsString();
    }

    /** The answer to a request, or "status message" when it is refused. */
    static String call(String method, String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        boolean ok = c.getResponseCode() < 400;
        try (InputStream in = ok ? c.getInputStream() : c.getErrorStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            String text = s.hasNext() ? s.next() : "";
            return ok ? text : c.getResponseCode() + " " + new JsonParser().parse(text).getAsJsonObject().get("message").getAsString();
        }
    }

    static JsonObject json(String text) {
        return new JsonParser().parse(text).getAsJsonObject();
    }

    static int balance(String phone) {
        return server.userByPhone(phone).get("balance").getAsInt();
    }

    /** A plan from 中央大街 to 锦州医科大学 starting in some hours, for count seats. */
    static String plan(String token, int hours, int count, String coupon) throws Exception {
        String time = NetCar.fmt((NetCar.now() / 600000 + 6 * hours) * 600000, NetCar.TIME);
        String body = "{\"startTime\":\"" + time + "\",\"order\":{\"count\":" + count + coupon + "},\"stations\":["
                + "{\"stationName\":\"中央大街\",\"lat\":41.0951,\"lng\":121.1270,\"type\":1,\"order\":1},"
                + "{\"stationName\":\"锦州医科大学\",\"lat\":41.0870,\"lng\":121.1390,\"type\":2,\"order\":2}]}";
        return call("POST", "/mobile/public/lines/preprocess", token, body);
    }

    /** Launches and pays from the balance; returns the order id. */
    static JsonObject launch(String token, int hours, int count) throws Exception {
        JsonObject order = json(call("POST", "/mobile/lines", token, plan(token, hours, count, ""))).getAsJsonObject("order");
        assertEquals("{\"payReturn\":{\"success\":true,\"message\":\"支付成功\"}}",
                call("POST", "/mobile/orders/pay", token, "{\"lineId\":\"" + order.get("lineId").getAsString() + "\",\"orderId\":\"" + order.get("id").getAsString() + "\",\"type\":3}"));
        return order;
    }

    static JsonObject join(String token, String lineId, int count) throws Exception {
        JsonObject order = json(call("POST", "/mobile/orders", token, "{\"lineId\":\"" + lineId + "\",\"ticketCount\":" + count + ",\"couponId\":\"\",\"useCoupon\":false}"));
        call("POST", "/mobile/orders/pay", token, "{\"lineId\":\"" + lineId + "\",\"orderId\":\"" + order.get("id").getAsString() + "\",\"type\":3}");
        return order;
    }

    static JsonObject order(String token, String id) throws Exception {
        return json(call("GET", "/mobile/orders/" + id, token, null));
    }

    @Test
    public void aCarpoolPriceFollowsTheSeatsAndTheCoupon() throws Exception {
        String a = token("13800011001");
        JsonObject one = json(plan(a, 3, 1, "")), four = json(plan(a, 3, 4, ""));
        int seat = one.get("realPrice").getAsInt();
        assertTrue(seat < one.get("price").getAsInt());
        assertEquals(seat, one.getAsJsonObject("order").get("payAmount").getAsInt());
        assertEquals(4 * seat, four.getAsJsonObject("order").get("payAmount").getAsInt());
        // asked for a coupon without naming one: the best usable one (满20减5, the total is over 20 yuan but under 50)
        JsonObject best = json(plan(a, 3, 6, ",\"useCoupon\":true")).getAsJsonObject("order");
        assertEquals("cp1101", best.get("couponId").getAsString());
        assertEquals(6 * seat - 500, best.get("payAmount").getAsInt());
        // one named whose minimum the total doesn't reach, or expired, is refused
        assertEquals("400 该优惠券不可用", plan(a, 3, 1, ",\"useCoupon\":true,\"couponId\":\"cp1102\""));
        assertEquals("400 该优惠券不可用", plan(a, 3, 6, ",\"useCoupon\":true,\"couponId\":\"cp1103\""));
        assertEquals("400 一次最多购票数量不能大于10", plan(a, 3, 11, ""));
        assertEquals("400 该出发时间已不能发起拼车，请重新选择出发时间", plan(a, 1, 1, ""));
    }

    @Test
    public void aLineGroupsWhenItsSeatsArePaidThenMovesByTheClock() throws Exception {
        String a = token("13800011001"), b = token("13800011002");
        int before = balance("13800011002");
        JsonObject launched = launch(a, 3, 4);
        String lineId = launched.get("lineId").getAsString();
        assertEquals(1, order(a, launched.get("id").getAsString()).getAsJsonObject("line").get("status").getAsInt());
        JsonObject joined = join(b, lineId, 6);
        JsonObject line = order(b, joined.get("id").getAsString()).getAsJsonObject("line");
        assertEquals(10, line.get("status").getAsInt()); // LINE_COUNT_MIN (10) seats paid
        assertEquals(10, line.get("validPeople").getAsInt());
        assertEquals(before - 6 * line.get("realPrice").getAsInt(), balance("13800011002"));
        assertEquals("400 您已在该拼车中，请到我的行程查看", call("POST", "/mobile/public/orders/precheck", b, "{\"lineId\":\"" + lineId + "\",\"ticketCount\":1}"));

        String start = line.get("startTime").getAsString();
        clockTo(start, -60); // LINE_TIME_DISPATCH before the start: a bus is sent
        line = order(a, launched.get("id").getAsString()).getAsJsonObject("line");
        assertEquals(20, line.get("status").getAsInt());
        assertFalse(line.getAsJsonObject("bus").get("palteNo").getAsString().isEmpty());
        clockTo(start, 0);
        assertEquals(5, order(a, launched.get("id").getAsString()).get("status").getAsInt()); // boarded
        clockTo(start, 10);
        JsonObject done = order(b, joined.get("id").getAsString());
        assertEquals(40, done.getAsJsonObject("line").get("status").getAsInt());
        assertEquals(6, done.get("status").getAsInt());
    }

    @Test
    public void aLineShortOfSeatsFailsAndIsPaidBack() throws Exception {
        String a = token("13800011001");
        int before = balance("13800011001");
        JsonObject launched = launch(a, 4, 2);
        assertTrue(balance("13800011001") < before);
        // grouping closes LINE_TIME_DISPATCH + LINE_TIME_BEFORE_START before the start
        clockTo(order(a, launched.get("id").getAsString()).getAsJsonObject("line").get("startTime").getAsString(), -120);
        JsonObject o = order(a, launched.get("id").getAsString());
        assertEquals(94, o.getAsJsonObject("line").get("status").getAsInt());
        assertEquals(4, o.get("status").getAsInt()); // refunded
        assertEquals(before, balance("13800011001"));
        assertEquals(6, json(call("GET", "/mobile/orders/trade/detail/" + launched.get("id").getAsString(), a, null)).get("orderStatus").getAsInt());
    }

    @Test
    public void anUnpaidOrderHoldsTheGateUntilItLapses() throws Exception {
        String c = token("13800011003"); // 10.00 yuan: too little for the seats
        String lineId = launch(token("13800011002"), 3, 1).get("lineId").getAsString();
        JsonObject order = json(call("POST", "/mobile/orders", c, "{\"lineId\":\"" + lineId + "\",\"ticketCount\":5}"));
        String pay = "{\"lineId\":\"" + lineId + "\",\"orderId\":\"" + order.get("id").getAsString() + "\",\"type\":";
        assertEquals("400 账户余额不足", call("POST", "/mobile/orders/pay", c, pay + "3}"));
        assertFalse(json(call("POST", "/mobile/orders/pay", c, pay + "2}")).getAsJsonObject("payReturn").get("success").getAsBoolean());
        JsonObject gate = json(call("GET", "/usercenter/notpayorders", c, null));
        assertTrue(gate.get("result").getAsBoolean());
        assertEquals("carpooling", gate.get("biz").getAsString());
        NetCar.minutesAhead = 16;
        assertEquals(2, order(c, order.get("id").getAsString()).get("status").getAsInt()); // cancelled
        assertFalse(json(call("GET", "/usercenter/notpayorders", c, null)).get("result").getAsBoolean());
        assertEquals("400 订单已超时取消", call("POST", "/mobile/orders/pay", c, pay + "3}"));
    }

    @Test
    public void aTicketPriceFollowsTheCountTheDaysAndTheCoupon() throws Exception {
        String b = token("13800011002");
        String day1 = NetCar.fmt(NetCar.now() + 86400000L, NetCar.DAY), day2 = NetCar.fmt(NetCar.now() + 2 * 86400000L, NetCar.DAY);
        String ask = "{\"lineId\":\"F1102\",\"flight\":\"08:00\",\"upStationId\":\"311\",\"downStationId\":\"313\",\"buyDate\":[\"" + day1 + "\"";
        assertEquals(400, json(call("POST", "/mobile/public/orders/fastline/preorder", b, ask + "],\"count\":\"1\"}")).get("payAmount").getAsInt());
        assertEquals(1200, json(call("POST", "/mobile/public/orders/fastline/preorder", b, ask + "],\"count\":\"3\"}")).get("payAmount").getAsInt());
        JsonObject withCoupon = json(call("POST", "/mobile/public/orders/fastline/preorder", b, ask + ",\"" + day2 + "\"],\"count\":\"2\",\"couponId\":\"\",\"useCoupon\":true}"));
        assertEquals(1600 - 200, withCoupon.get("payAmount").getAsInt());
        assertEquals("cp1104", withCoupon.getAsJsonObject("coupon").get("id").getAsString());
        assertEquals("400 上车站须在下车站之前", call("POST", "/mobile/public/orders/fastline/preorder", b,
                ask.replace("\"311\"", "\"314\"") + "],\"count\":\"1\"}"));
    }

    @Test
    public void aRefundReturnsThePaidShareLessTheFeeForTheDaysLeft() throws Exception {
        String a = token("13800011001");
        int before = balance("13800011001");
        // O1107: 2 persons on 3 days (in 2, 3 and 4 days) at 6.00 yuan, paid from the balance
        JsonObject days = json(call("GET", "/mobile/orders/tradedetail/validticket/O1107", a, null));
        assertEquals(3, days.getAsJsonArray("validDateList").size());
        String in2 = days.getAsJsonArray("validDateList").get(0).getAsString(), in3 = days.getAsJsonArray("validDateList").get(1).getAsString();
        String ask = "{\"orderId\":\"O1107\",\"count\":2,\"refundDates\":[\"" + in2 + "\"]}";
        JsonObject quote = json(call("PUT", "/mobile/orders/prerefund", a, ask));
        assertEquals(1200, quote.get("refundAmount").getAsInt());
        assertEquals(1200, quote.get("realAmount").getAsInt()); // 2 days left: no fee
        NetCar.minutesAhead = 24 * 60; // now 1 day left: 10%
        assertEquals(1080, json(call("PUT", "/mobile/orders/prerefund", a, ask)).get("realAmount").getAsInt());
        call("PUT", "/mobile/orders/refund", a, ask);
        assertEquals(before + 1080, balance("13800011001"));
        clockTo(in3 + " 00:01:00", 0); // the ride refunded, and the next one's day has come: 20%
        JsonObject trade = json(call("GET", "/mobile/orders/trade/detail/O1107", a, null));
        assertEquals(2, trade.get("refundTickets").getAsInt());
        assertEquals(1080, trade.get("refundAmount").getAsInt());
        String today = "{\"orderId\":\"O1107\",\"count\":2,\"refundDates\":[\"" + in3 + "\"]}";
        assertEquals(960, json(call("PUT", "/mobile/orders/prerefund", a, today)).get("realAmount").getAsInt());
        assertEquals("400 " + in2 + "已过退票时间,无法进行退票", call("PUT", "/mobile/orders/refund", a, ask));
        clockTo(in3 + " 07:30:00", 0); // after it left 中央大街 at 07:18: no refund
        assertEquals("400 " + in3 + "已过退票时间,无法进行退票", call("PUT", "/mobile/orders/refund", a, today));
    }

    /** Moves the server's clock to a minute after the time given, and some minutes on. */
    static void clockTo(String time, int minutes) {
        NetCar.minutesAhead = (NetCar.parse(time, NetCar.TIME) - System.currentTimeMillis()) / 60000 + 1 + minutes;
    }

    @Test
    public void aSharedLinkOpensTheLineAndTheUsersOrderOnIt() throws Exception {
        String a = token("13800011001");
        JsonObject launched = launch(a, 3, 1);
        String lineId = launched.get("lineId").getAsString();
        JsonObject share = json(call("POST", "/usercenter/shares", a, "{\"type\":2,\"objectId\":\"" + lineId + "\",\"toChannel\":1}"));
        assertTrue(share.get("appUrl").getAsString().endsWith("objectId=" + lineId + "&shareCode=" + share.get("shareCode").getAsString()));
        JsonElement mine = json(call("GET", "/mobile/public/lines/status/" + lineId + "/2", a, null)).get("order");
        assertEquals(launched.get("id").getAsString(), mine.getAsJsonObject().get("id").getAsString());
        JsonObject others = json(call("GET", "/mobile/public/lines/status/" + lineId + "/2", token("13800011002"), null));
        assertEquals(1, others.get("status").getAsInt());
        assertFalse(others.has("order"));
        assertEquals("404 线路不存在", call("GET", "/mobile/public/lines/status/L9999/2", a, null));
    }
}
