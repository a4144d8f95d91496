/*
 * Stand-in server (see StandInServer), the ride code and transit cards: the ride-code service, ride orders, card recharge and monthly passes, inspection, card applications and outlets.
 * Its data is in card.json, which data.json includes.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static standin.StandInServer.Fail;
import static standin.StandInServer.Req;
import static standin.StandInServer.arr;
import static standin.StandInServer.find;
import static standin.StandInServer.obj;
import static standin.StandInServer.str;

final class Card {
    private Card() {
    }

    /** The terminal number the server's loads name (6 bytes). */
    static final String TERMINAL = "910000000020";

    static void routes(StandInServer s) {
        for (String[] orders : new String[][]{{"rideOrders", "ID"}, {"cardOrders", "orderNo"}}) {
            for (JsonElement e : arr(s.data, orders[0])) {
                if (e.getAsJsonObject().has("paid")) { // paid before the data was written
                    s.paidOrders.add(str(e.getAsJsonObject(), orders[1]));
                }
            }
        }
        // the ride-code gate: unpaid ride orders, the deposit and the lowest balance
        s.unpaidChecks.add((user, biz) -> notPaid(s, user, biz));
        // the ride service: its announcement, closing it, the codes, rides and their orders
        s.on("POST", "/public/fusions/getAdvertisements/{a}/{b}", r -> adverts(s));
        s.on("GET", "/public/fusions/getAdvertisements", r -> adverts(s));
        s.on("GET", "/public/fusions/getPubContent", r -> pubContent(s, r));
        s.on("POST", "/fusions/closeService", r -> closeService(s, r));
        s.on("GET", "/fusions/getQrcodeData", r -> qrcodes(s, r));
        s.on("POST", "/fusions/public/ride", r -> ride(s, r.need("code", "乘车码不能为空"), r.p("line"), r.p("vehicle")));
        s.on("GET", "/fusions/getCustomerInfo", r -> rideOrders(s, r));
        s.on("POST", "/fusions/pay", r -> payRide(s, r));
        // the card: reading it, recharge orders, paying them, writing them to the card, records
        s.on("GET", "/cardOf/getCityApdu", r -> cityApdu(s));
        s.on("POST", "/fusions/certValidate", r -> certValidate(s, r));
        s.on("POST", "/fusions/recharge", r -> recharge(s, r));
        s.on("POST", "/fusions/nfcAccRecharge", r -> rechargeFromBalance(s, r));
        s.on("GET", "/fusions/queryRechargableMoney", r -> toWrite(s, r.p("cardNo")));
        s.on("GET", "/fusions/allRecharge", r -> toWrite(s, r.p("cardNo")));
        s.on("POST", "/fusions/nfcRecharge", r -> writeStep(s, r));
        s.on("GET", "/cardOf/charge_list_cardNo", r -> cardRecords(s, r.p("cardNo")));
        s.on("POST", "/fusions/detail/page/{page}/{size}", r -> rechargeOrders(s, r));
        // the monthly pass and the senior card's yearly inspection, for a card read or typed
        s.on("POST", "/fusions/certValidateMonth", r -> monthly(s, r));
        s.on("POST", "/fusions/monthlyTicketRecharge", r -> monthlyRecharge(s, r));
        s.on("POST", "/fusions/certCardYearValidate", r -> inspection(s, r));
        s.on("POST", "/fusions/certCardYearTransference", r -> inspect(s, r));
        s.on("POST", "/cardOf/annualInspection", r -> inspectionApdus(s, r));
        s.on("POST", "/cardOf/annualsurveyFinshConfirm", r -> inspectionWritten(s, r));
        s.on("POST", "/line/getLineDrop", r -> arr(s.data, "cardLines"));
        s.on("POST", "/line/getUserCommonLine/{id}", r -> commonLines(s, r.g[0]));
        s.on("POST", "/line/setUserCommonLine/{id}", r -> { // the body is the chosen lines, a JSON array
            JsonArray codes = new JsonArray();
            for (JsonElement e : new com.google.gson.JsonParser().parse(r.body.isEmpty() ? "[]" : r.body).getAsJsonArray()) {
                codes.add(str(find(arr(s.data, "cardLines"), "lineCode", str(e.getAsJsonObject(), "lineCode"), "线路不存在"), "lineCode"));
            }
            keyed(s, "commonLines").add(r.g[0], codes);
            return "true";
        });
        // card applications, the card types they name, and the outlets
        s.on("GET", "/cardOf/getCardType", r -> arr(s.data, "cardTypes"));
        s.on("POST", "/cardOf/applyCard", r -> apply(s, r));
        s.on("GET", "/cardOf/getApplyCardStatus", r -> applications(s, r));
        s.on("POST", "/ykt/cardtype/xytCarcodeCardType/list", r -> arr(s.data, "userCardTypes"));
        s.on("POST", "/ykt/cardtype/xytCardApplyRecord/upLoadImage", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("code", 200);
            o.addProperty("data", s.store(r, "请选择图片"));
            return o;
        });
        s.on("POST", "/ykt/cardtype/xytCardApplyRecord", r -> changeType(s, r));
        s.on("POST", "/ykt/cardtype/xytCardApplyRecord/page/{page}/{size}", r -> {
            List<JsonElement> mine = new ArrayList<>();
            for (JsonElement e : arr(s.data, "cardTypeChanges")) {
                if (mine(r, e)) {
                    mine.add(0, e);
                }
            }
            return page(s, mine, r, r.g[0], r.g[1]);
        });
        // the bank e-account: whether the user opened one, and the bank's page for a business (01 opens one)
        s.on("GET", "/account/changShaBank/open_status", r -> String.valueOf(keyed(s, "bankAccounts").has(str(r.user, "id"))));
        s.on("POST", "/account/changShaBank/getChangShaBankH5Url", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("h5Url", s.absolute("/public/changShaBank/h5?bussinessCode=" + r.need("bussinessCode", "业务类型不能为空") + "&userId=" + str(r.user, "id")));
            return o;
        });
        s.on("GET", "/public/changShaBank/h5", r -> new StandInServer.Binary("text/html;charset=UTF-8",
                ("<html><body><h3>电子账户</h3><p>业务 " + r.p("bussinessCode") + "：银行页面在此不可用</p></body></html>").getBytes("UTF-8")));
        s.on("POST", "/public/fusions/outlets/page/{page}/size/{size}", r -> {
            List<JsonElement> outlets = new ArrayList<>();
            arr(s.data, "outlets").forEach(outlets::add);
            return page(s, outlets, r, r.g[0], r.g[1]).get("list");
        });
    }

    static String now(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }

    static JsonObject keyed(StandInServer s, String key) {
        if (!s.data.has(key)) {
            s.data.add(key, new JsonObject());
        }
        return obj(s.data, key);
    }

    // ---------------------------------------------------------------- the ride-code gate

    /** Whether the user has an unpaid ride order (biz names one service, or any): "carcode", or null. */
    static String notPaid(StandInServer s, JsonObject user, String biz) {
        if (biz.isEmpty() || "carcode".equals(biz)) {
            for (JsonElement e : arr(s.data, "rideOrders")) {
                if (str(user, "id").equals(str(e.getAsJsonObject(), "userId")) && !s.isPaid(str(e.getAsJsonObject(), "ID"))) {
                    return "carcode";
                }
            }
        }
        return null;
    }

    static boolean mine(Req r, JsonElement e) {
        return str(r.user, "id").equals(str(e.getAsJsonObject(), "userId"));
    }

    /** The deposit (fen) the user holds for a service, as the wallet keeps it. */
    static long deposit(StandInServer s, JsonObject user, String type) {
        return ((JsonObject) Wallet.depositView(s, user, type)).get("amount").getAsLong();
    }

    /** The boarding services' adverts, as HomeBannerModel. */
    static Object adverts(StandInServer s) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(s.data, "carcodeAdverts")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("imgUrl", s.absolute(str(o, "imgUrl")));
            out.add(o);
        }
        return out;
    }

    static Object pubContent(StandInServer s, Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(s.data, "pubContents")) {
            if (r.p("code").equals(str(e.getAsJsonObject(), "GROUPCODE"))) {
                out.add(e);
            }
        }
        return out;
    }

    /** Closing the ride service hands the deposit back to the balance. */
    static Object closeService(StandInServer s, Req r) {
        String type = r.p("serviceType").isEmpty() ? "carcode" : r.p("serviceType");
        long amount = deposit(s, r.user, type);
        if (amount <= 0) {
            throw new Fail(400, "您尚未开通乘车码服务");
        }
        Wallet.state(s, r.user).getAsJsonObject("deposits").remove(type);
        r.user.addProperty("balance", r.user.get("balance").getAsLong() + amount);
        s.record(r.user, "deposit", amount, "退还乘车码保证金", "");
        return "true";
    }

    /**
     * Ten ride codes for the user, one a minute: each Time is the second (from now) up to which it is shown.
     * Only a verified user with the deposit and the lowest balance may ride.
     */
    static Object qrcodes(StandInServer s, Req r) {
        if (r.user.get("identityState").getAsInt() != 1) {
            throw new Fail(400, "请先实名认证");
        }
        if (deposit(s, r.user, "carcode") <= 0) {
            throw new Fail(400, "您尚未开通乘车码服务");
        }
        if (r.user.get("balance").getAsLong() < Wallet.service(s, "type", "carcode").get("lowestAmount").getAsLong()) {
            throw new Fail(400, "账户余额不足，请先充值");
        }
        JsonArray out = new JsonArray();
        JsonObject issued = keyed(s, "rideCodes");
        long minute = System.currentTimeMillis() / 60000;
        for (int i = 0; i < 10; i++) {
            String code = "JZCCM" + str(r.user, "id") + (minute + i) + String.format("%04d", s.random.nextInt(10000));
            JsonObject o = new JsonObject();
            o.addProperty("Code", code);
            o.addProperty("Time", (i + 1) * 60);
            out.add(o);
            issued.addProperty(code, str(r.user, "id"));
        }
        return out;
    }

    /** A bus reader took a ride code: the ride becomes an order of the code's user, to pay at the line's fare. */
    static Object ride(StandInServer s, String code, String line, String vehicle) {
        JsonElement userId = keyed(s, "rideCodes").remove(code);
        if (userId == null) {
            throw new Fail(400, "乘车码无效");
        }
        JsonObject fares = obj(s.data, "rideFares");
        JsonObject o = new JsonObject();
        o.addProperty("ID", s.newId());
        o.addProperty("userId", userId.getAsString());
        o.addProperty("LINECODE", line);
        o.addProperty("VEHICLECODE", vehicle);
        o.addProperty("ORDERMONEY", fares.has(line) ? fares.get(line).getAsInt() : fares.get("default").getAsInt());
        o.addProperty("TRADETIME", now("yyyy-MM-dd HH:mm:ss"));
        o.addProperty("TRADENO", code);
        arr(s.data, "rideOrders").add(o);
        return rideView(s, o);
    }

    static JsonObject rideView(StandInServer s, JsonObject order) {
        JsonObject o = order.deepCopy();
        o.remove("userId");
        o.remove("paid");
        o.addProperty("TRADEFARE", o.get("ORDERMONEY").getAsInt());
        o.addProperty("PAYSTATE", s.isPaid(str(order, "ID")) ? "已支付" : "未支付");
        return o;
    }

    /** The user's ride orders, newest first, a page (pageIndex from 1) at a time. */
    static Object rideOrders(StandInServer s, Req r) {
        List<JsonElement> mine = new ArrayList<>();
        for (JsonElement e : arr(s.data, "rideOrders")) {
            if (mine(r, e)) {
                mine.add(0, rideView(s, e.getAsJsonObject()));
            }
        }
        return page(s, mine, r, r.p("pageIndex"), r.p("pageSize")).get("list");
    }

    /** One page (number from 1) of the items, as StandInServer.page answers it. */
    static JsonObject page(StandInServer s, List<JsonElement> items, Req r, String number, String size) {
        r.params.put("number", number);
        r.params.put("pageSize", size);
        return s.page(items, r);
    }

    static Object payRide(StandInServer s, Req r) {
        JsonObject order = find(arr(s.data, "rideOrders"), "ID", r.need("id", "订单不存在"), "订单不存在");
        if (!mine(r, order)) {
            throw new Fail(404, "订单不存在");
        }
        JsonObject answer = pay(s, r.user, str(order, "ID"), order.get("ORDERMONEY").getAsLong(), r.p("payType"), "乘车码乘车 " + str(order, "LINECODE"));
        if (s.isPaid(str(order, "ID"))) {
            order.addProperty("PAYTIME", now("yyyy-MM-dd HH:mm:ss"));
            order.addProperty("CONSUMEPAYTYPE", "余额支付");
            order.addProperty("TRANSACTIONNUMBER", "ZF" + s.newId());
        }
        return answer;
    }

    /** PayModel for the way chosen: the balance pays at once, WeChat and Alipay get what their SDKs start with. */
    static JsonObject pay(StandInServer s, JsonObject user, String orderId, long amount, String payType, String title) {
        JsonObject ret = new JsonObject(), o = new JsonObject();
        if ("3".equals(payType)) {
            s.payFromBalance(user, orderId, amount, "carcode", title);
            ret.addProperty("success", true);
        } else if ("1".equals(payType)) {
            ret.addProperty("orderInfo", "out_trade_no=" + orderId + "&total_amount=" + amount / 100.0 + "&subject=" + title);
        } else if ("2".equals(payType)) {
            JsonObject data = new JsonObject();
            data.addProperty("appid", "YOUR_WECHAT_APP_ID");
            data.addProperty("prepayid", orderId);
            data.addProperty("package", "Sign=WXPay");
            data.addProperty("noncestr", Long.toHexString(s.random.nextLong()));
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            ret.add("data", data);
        } else {
            throw new Fail(400, "请选择支付方式");
        }
        o.add("payReturn", ret);
        return o;
    }

    // ---------------------------------------------------------------- the card and its recharge

    /** The commands that find a card: SELECT of each application the city's cards may carry, then the read of its number. */
    static Object cityApdu(StandInServer s) {
        JsonObject o = new JsonObject(), out = new JsonObject();
        out.add("APDULIST", arr(s.data, "cityApdu"));
        o.addProperty("RESULT", "9000");
        o.add("OUTPUT", out);
        return o;
    }

    static JsonObject card(StandInServer s, String cardNo) {
        for (JsonElement e : arr(s.data, "cards")) {
            String no = str(e.getAsJsonObject(), "cardNo");
            if (!cardNo.isEmpty() && (no.equals(cardNo) || no.equals(cardNo.replaceFirst("^0", "")))) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(400, "卡号不存在，请核对后重新输入");
    }

    /** The card as read: its holder's data, its state, and any paid recharge not yet written to it (DSTATUS 1). */
    static Object certValidate(StandInServer s, Req r) {
        JsonObject card = card(s, r.need("appSid", "请先读卡")), o = cardView(s, card), out = o.getAsJsonObject("OUTPUT");
        out.addProperty("ISWALLETRECHARGE", "1");
        out.addProperty("CITYCODE", "2107");
        out.addProperty("OPNO", "JZ001");
        out.addProperty("SCODE", Long.toHexString(s.random.nextLong()));
        JsonObject pending = pendingOrder(s, str(card, "cardNo"));
        if (pending != null) {
            out.addProperty("WMONEY", str(pending, "chargeMoney"));
            out.addProperty("ORDERNO", str(pending, "orderNo"));
            out.addProperty("SERNO", str(pending, "exserial"));
        }
        return o;
    }

    /** The oldest paid wallet recharge of the card that is not yet on it. */
    static JsonObject pendingOrder(StandInServer s, String cardNo) {
        for (JsonElement e : arr(s.data, "cardOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (cardNo.equals(str(order, "cardNo")) && "1".equals(str(order, "chargeType")) && "0".equals(str(order, "status"))
                    && s.isPaid(str(order, "orderNo"))) {
                return order;
            }
        }
        return null;
    }

    static JsonObject newCardOrder(StandInServer s, Req r, String chargeType) {
        String amount = r.need("amount", "请选择充值金额");
        if (!amount.matches("\\d+") || Long.parseLong(amount) <= 0 || Long.parseLong(amount) > 100000) {
            throw new Fail(400, "充值金额不正确");
        }
        JsonObject card = card(s, r.need("cardNo", "请输入卡号")), o = new JsonObject();
        o.addProperty("orderNo", "CZ" + now("yyyyMMdd") + s.newId());
        o.addProperty("exserial", s.newId());
        o.addProperty("userId", str(r.user, "id"));
        o.addProperty("cardNo", str(card, "cardNo"));
        o.addProperty("chargeType", chargeType); // 1 wallet recharge
        o.addProperty("chargeMoney", amount);
        o.addProperty("status", "0"); // 0 not on the card yet, 1 written
        // the way paid, as the record reads it: 0 balance (payType 3), 3 Alipay (1), 4 WeChat (2)
        String way = r.p("payType");
        o.addProperty("fundSource", "3".equals(way) ? "0" : "1".equals(way) ? "3" : "2".equals(way) ? "4" : way);
        o.addProperty("time", now("yyyy-MM-dd HH:mm:ss"));
        arr(s.data, "cardOrders").add(o);
        return o;
    }

    /** A recharge order paid online: unpaid until paid (only a test's markPaid here). */
    static Object recharge(StandInServer s, Req r) {
        JsonObject order = newCardOrder(s, r, "1");
        return pay(s, r.user, str(order, "orderNo"), Long.parseLong(str(order, "chargeMoney")), r.p("payType"), "市民卡充值 " + str(order, "cardNo"));
    }

    static Object rechargeFromBalance(StandInServer s, Req r) {
        JsonObject order = newCardOrder(s, r, "1");
        order.addProperty("fundSource", "0");
        s.payFromBalance(r.user, str(order, "orderNo"), Long.parseLong(str(order, "chargeMoney")), "nfc", "市民卡充值 " + str(order, "cardNo"));
        return moneyView(order);
    }

    /** RechargableMoneyModel of the card's paid order that waits to be written. */
    static Object toWrite(StandInServer s, String cardNo) {
        JsonObject order = pendingOrder(s, str(card(s, cardNo), "cardNo"));
        if (order == null) {
            throw new Fail(400, "该卡没有待写卡的充值订单");
        }
        return moneyView(order);
    }

    static JsonObject moneyView(JsonObject order) {
        JsonObject data = new JsonObject(), o = new JsonObject();
        data.addProperty("WMONEY", str(order, "chargeMoney"));
        data.addProperty("MONEY", str(order, "chargeMoney"));
        data.addProperty("ORDERNO", str(order, "orderNo"));
        data.addProperty("SERNO", str(order, "exserial"));
        data.addProperty("OPCARDNO", str(order, "cardNo"));
        o.add("Data", data);
        return o;
    }

    /**
     * One round of writing a paid order to the card. Step 0: the card is to select its application and
     * initialise the load; step 1: from what that returned, the credit with the MAC2 that only the issuer
     * makes; step 2: the card's TAC came back, the order is written. Each round records the results.
     */
    static Object writeStep(StandInServer s, Req r) {
        JsonObject input = r.json == null ? null : r.json.getAsJsonObject("input");
        if (input == null) {
            throw new Fail(400, "请求数据格式不正确");
        }
        JsonObject order = find(arr(s.data, "cardOrders"), "orderNo", str(input, "orderno"), "订单不存在");
        if (!str(order, "cardNo").equals(str(input, "appsid")) || !s.isPaid(str(order, "orderNo"))) {
            return cardAnswer("9001", "订单未支付或卡号不符", null);
        }
        if ("1".equals(str(order, "status"))) {
            return cardAnswer("9002", "订单已写卡", null);
        }
        JsonArray results = input.has("inapdu") && input.get("inapdu").isJsonObject() ? arr(input.getAsJsonObject("inapdu"), "apdu") : new JsonArray();
        if (!order.has("steps")) {
            order.add("steps", new JsonArray());
        }
        order.getAsJsonArray("steps").add(results);
        String step = str(input, "step");
        JsonArray apdus = new JsonArray();
        String amount = String.format("%08X", Long.parseLong(str(order, "chargeMoney")));
        if ("0".equals(step)) {
            apdus.add(apdu("00A40400" + String.format("%02X", TransitCard.AID.length() / 2) + TransitCard.AID, "00"));
            apdus.add(apdu("805000020B01" + amount + TERMINAL + "10", "01"));
            return cardAnswer("9000", "", round("1", str(order, "exserial"), apdus, "00"));
        }
        if ("1".equals(step)) {
            String init = results.size() == 0 ? "" : str(results.get(0).getAsJsonObject(), "retdata");
            if (init.length() != 32) {
                return cardAnswer("9003", "圈存初始化失败", null);
            }
            byte[] dateTime = TransitCard.unhex(now("yyyyMMddHHmmss"));
            byte[] load = TransitCard.unhex(amount + TERMINAL + init.substring(16, 24));
            order.addProperty("preRechargeBalance", Long.parseLong(init.substring(0, 8), 16));
            String mac2 = TransitCard.hex(TransitCard.mac2(load, Integer.parseInt(init.substring(8, 12), 16), dateTime));
            apdus.add(apdu("805200000B" + TransitCard.hex(dateTime) + mac2 + "04", "01"));
            return cardAnswer("9000", "", round("2", str(order, "exserial"), apdus, "01"));
        }
        if (results.size() == 0 || !"9000".equals(str(results.get(0).getAsJsonObject(), "apdusw"))) {
            return cardAnswer("9004", "写卡失败", null);
        }
        order.addProperty("status", "1");
        order.addProperty("chargeTime", now("yyyy-MM-dd HH:mm:ss"));
        order.addProperty("rechargeBalance", order.get("preRechargeBalance").getAsLong() + Long.parseLong(str(order, "chargeMoney")));
        return cardAnswer("9000", "", round("3", str(order, "exserial"), apdus, "01"));
    }

    static JsonObject apdu(String command, String dataFlag) {
        JsonObject o = new JsonObject();
        o.addProperty("APDUDATA", command);
        o.addProperty("DATAFLAG", dataFlag);
        return o;
    }

    static JsonObject round(String step, String serno, JsonArray apdus, String last) {
        JsonObject out = new JsonObject(), outApdu = new JsonObject();
        outApdu.addProperty("LASTAPDU", last);
        outApdu.add("APDU", apdus);
        out.addProperty("STEP", step);
        out.addProperty("SERNO", serno);
        out.add("OUTAPDU", outApdu);
        return out;
    }

    static JsonObject cardAnswer(String result, String message, JsonObject output) {
        JsonObject o = new JsonObject();
        o.addProperty("RESULT", result);
        o.addProperty("RESMSG", message);
        if (output != null) {
            o.add("OUTPUT", output);
        }
        return o;
    }

    /** The recharges written to a card, as CardRecordModel: TRADES with their time (yyyyMMddHHmmss) and amount (fen). */
    static Object cardRecords(StandInServer s, String cardNo) {
        JsonArray trades = new JsonArray();
        for (JsonElement e : arr(s.data, "cardOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (cardNo.equals(str(order, "cardNo")) && "1".equals(str(order, "status"))) {
                JsonObject t = new JsonObject();
                t.addProperty("STIME", str(order, "chargeTime").replaceAll("[^0-9]", ""));
                t.addProperty("SMONEY", str(order, "chargeMoney"));
                trades.add(t);
            }
        }
        JsonObject out = new JsonObject();
        out.add("TRADES", trades);
        return cardAnswer("9000", "", out);
    }

    /** The user's paid card recharges, newest first, a page at a time: status 2 waits to be written, 3 written; money in yuan. */
    static Object rechargeOrders(StandInServer s, Req r) {
        List<JsonElement> mine = new ArrayList<>();
        for (JsonElement e : arr(s.data, "cardOrders")) {
            if (mine(r, e) && s.isPaid(str(e.getAsJsonObject(), "orderNo"))) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.remove("steps");
                o.remove("paid");
                o.addProperty("status", "1".equals(str(o, "status")) ? "3" : "2");
                for (String key : new String[]{"chargeMoney", "preRechargeBalance", "rechargeBalance"}) {
                    if (o.has(key)) {
                        o.addProperty(key, String.format("%.2f", o.get(key).getAsLong() / 100.0));
                    }
                }
                mine.add(0, o);
            }
        }
        return page(s, mine, r, r.g[0], r.g[1]).get("list");
    }

    // ---------------------------------------------------------------- monthly pass, inspection, lines

    /** The card's monthly-pass state; the card is named by appSid (a read card) as the other card requests do. */
    static Object monthly(StandInServer s, Req r) {
        if (r.p("appSid").isEmpty()) {
            return cardAnswer("9001", "未获取到卡号，请重新查询", null);
        }
        JsonObject card = card(s, r.p("appSid")), o = cardView(s, card);
        for (String key : new String[]{"MONTHNUM", "MONTHMONEY", "SDATE", "EDATE", "ISMONTHRECHARGE"}) {
            o.getAsJsonObject("OUTPUT").addProperty(key, str(card, key));
        }
        return o;
    }

    /**
     * A monthly-pass order for the card it names, for the months chosen (yyyyMM); the balance pays at once. The pass
     * is then loaded onto the card at an outlet or a bus (status 2, waiting to be written).
     */
    static Object monthlyRecharge(StandInServer s, Req r) {
        String start = r.need("startMonth", "请选择充值月份"), end = r.need("endMonth", "请选择充值月份");
        if (!start.matches("\\d{6}") || !end.matches("\\d{6}") || end.compareTo(start) < 0) {
            throw new Fail(400, "充值月份不正确");
        }
        JsonObject order = newCardOrder(s, r, "2");
        order.addProperty("startMonth", start);
        order.addProperty("endMonth", end);
        JsonObject answer = pay(s, r.user, str(order, "orderNo"), Long.parseLong(str(order, "chargeMoney")), r.p("payType"), "月票充值 " + str(order, "cardNo"));
        if (s.isPaid(str(order, "orderNo"))) {
            answer.getAsJsonObject("payReturn").add("data", moneyView(order).get("Data"));
        }
        return answer;
    }

    /** CertValidateModel of a card: its holder, type and state, and its yearly inspection. */
    static JsonObject cardView(StandInServer s, JsonObject card) {
        JsonObject out = new JsonObject(), o = new JsonObject();
        for (String key : new String[]{"CSTATE", "TYPENAME", "CMTYPE", "CSDATE", "VDATE", "RECHARGEABLE", "CHECKYEAR", "ONAME"}) {
            out.addProperty(key, str(card, key));
        }
        out.addProperty("CHEAKCHARGE", str(obj(s.data, "inspection"), "fee"));
        out.addProperty("DSTATUS", pendingOrder(s, str(card, "cardNo")) == null ? "0" : "1");
        o.addProperty("RESULT", "9000");
        o.add("OUTPUT", out);
        return o;
    }

    /** Only a senior card is inspected, once a year: CHECKYEAR is the last year it was. */
    static Object inspection(StandInServer s, Req r) {
        JsonObject card = card(s, r.need("appSid", "请输入卡号"));
        String types = str(obj(s.data, "inspection"), "cardTypes");
        if (!types.contains(str(card, "CMTYPE"))) {
            return cardAnswer("9001", "该卡无需年检", null);
        }
        if (now("yyyy").equals(str(card, "CHECKYEAR"))) {
            return cardAnswer("9002", "该卡本年度已年检", null);
        }
        return cardView(s, card);
    }

    /** The inspection order of the year: the card counts as inspected this year. */
    static Object inspect(StandInServer s, Req r) {
        JsonObject card = card(s, r.need("cardNo", "请输入卡号"));
        r.params.put("appSid", str(card, "cardNo"));
        Object check = inspection(s, r);
        if (!"9000".equals(str((JsonObject) check, "RESULT"))) {
            return check;
        }
        return inspected(s, r, card);
    }

    /** The card counts as inspected this year, and the inspection is recorded. */
    static Object inspected(StandInServer s, Req r, JsonObject card) {
        card.addProperty("CHECKYEAR", now("yyyy"));
        JsonObject o = new JsonObject();
        o.addProperty("cardNo", str(card, "cardNo"));
        o.addProperty("userId", str(r.user, "id"));
        o.addProperty("year", now("yyyy"));
        o.addProperty("time", now("yyyy-MM-dd HH:mm:ss"));
        arr(s.data, "inspections").add(o);
        return cardAnswer("9000", "", null);
    }

    /** The commands that write this year's inspection to a read card (its application, then the year). */
    static Object inspectionApdus(StandInServer s, Req r) {
        r.params.put("appSid", r.need("appSid", "请先读卡"));
        JsonObject check = (JsonObject) inspection(s, r);
        if (!"9000".equals(str(check, "RESULT"))) {
            return check;
        }
        JsonArray apdus = new JsonArray();
        apdus.add(apdu("00A40400" + String.format("%02X", TransitCard.AID.length() / 2) + TransitCard.AID, "00"));
        apdus.add(apdu("00D6960002" + now("yyyy"), "01"));
        return cardAnswer("9000", "", round("1", s.newId(), apdus, "01"));
    }

    /** The card took the year (its answer came back 9000): the card counts as inspected this year. */
    static Object inspectionWritten(StandInServer s, Req r) {
        JsonObject card = card(s, r.need("appSid", "请先读卡"));
        JsonArray results = r.json != null && r.json.has("inapdu") ? arr(r.json.getAsJsonObject("inapdu"), "apdu") : new JsonArray();
        if (results.size() == 0 || !"9000".equals(str(results.get(0).getAsJsonObject(), "apdusw"))) {
            return cardAnswer("9004", "年检写卡失败", null);
        }
        return inspected(s, r, card);
    }

    static Object commonLines(StandInServer s, String id) {
        JsonArray out = new JsonArray();
        JsonArray mine = arr(keyed(s, "commonLines"), id);
        for (JsonElement e : arr(s.data, "cardLines")) {
            if (mine.contains(e.getAsJsonObject().get("lineCode"))) {
                out.add(e);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- card applications

    /** A card application of the user: who, which card type, the photos uploaded; it waits for review (CHECKSTATUS 0). */
    static Object apply(StandInServer s, Req r) {
        JsonObject type = find(arr(s.data, "cardTypes"), "TYPENO", r.need("cardType", "请先选择卡类型"), "卡类型不存在");
        String idNo = r.need("sidNo", "请输入身份证号"), name = r.need("sname", "请输入姓名");
        if (!idNo.matches("[1-9](\\d{16}|\\d{13})[0-9xX]")) {
            throw new Fail(400, "请检查身份证号正确性");
        }
        for (String key : new String[]{"headPic", "idCardImageFront", "idCardImageFrontBack"}) {
            r.need(key, "请上传证件照片");
        }
        for (JsonElement e : arr(s.data, "cardApplications")) {
            JsonObject a = e.getAsJsonObject();
            if (idNo.equalsIgnoreCase(str(a, "sidNo")) && str(type, "TYPENO").equals(str(a, "cardType")) && a.get("CHECKSTATUS").getAsInt() != 2) {
                throw new Fail(400, "该证件已申请过此类卡，请勿重复申请");
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("TRADENO", "SK" + now("yyyyMMdd") + s.newId());
        o.addProperty("userId", str(r.user, "id"));
        o.addProperty("cardType", str(type, "TYPENO"));
        o.addProperty("TYPENAME", str(type, "TYPENAME"));
        o.addProperty("REGMONEY", String.format("%.2f", Long.parseLong(str(type, "REGMONEY")) / 100.0)); // the type's fee is in fen, the record's in yuan
        o.addProperty("ONAME", name);
        o.addProperty("sidNo", idNo.toUpperCase());
        o.addProperty("sphone", r.p("sphone"));
        o.addProperty("REGISTERDATE", now("yyyy-MM-dd HH:mm:ss"));
        o.addProperty("CHECKSTATUS", 0); // 0 under review, 1 passed, 2 refused
        o.addProperty("PAYSTATUS", 0);
        arr(s.data, "cardApplications").add(o);
        return "true";
    }

    /** The user's applications, newest first. */
    static Object applications(StandInServer s, Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(s.data, "cardApplications")) {
            if (mine(r, e)) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.remove("userId");
                o.remove("sidNo");
                out.add(o);
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = out.size() - 1; i >= 0; i--) {
            newestFirst.add(out.get(i));
        }
        return newestFirst;
    }

    /** A request to change the ride-code card type: stored for review (state 1), one open request at a time. */
    static Object changeType(StandInServer s, Req r) {
        JsonObject type = find(arr(s.data, "userCardTypes"), "code", r.need("cardTypeCode", "请选择卡类型"), "卡类型不存在"), o = new JsonObject();
        for (String key : new String[]{"userImg", "idFrontImg", "idBackImg"}) {
            r.need(key, "请上传照片");
        }
        for (JsonElement e : arr(s.data, "cardTypeChanges")) {
            if (mine(r, e) && e.getAsJsonObject().get("state").getAsInt() == 1) {
                o.addProperty("code", 400);
                o.addProperty("message", "您有一条申请正在审核中，请勿重复提交");
                return o;
            }
        }
        JsonObject change = new JsonObject();
        change.addProperty("userId", str(r.user, "id"));
        change.addProperty("cardTypeName", str(type, "name"));
        change.addProperty("userName", str(r.user, "realName"));
        change.addProperty("applyTime", now("yyyy-MM-dd HH:mm:ss"));
        change.addProperty("remark", "");
        change.addProperty("state", 1); // 1 under review, 2 passed, 3 refused, 4 void
        arr(s.data, "cardTypeChanges").add(change);
        o.addProperty("code", 200);
        o.addProperty("message", "");
        return o;
    }
}
