/*
 * Stand-in server (see StandInServer), the wallet: balance, recharge, transaction records, balance refund, deposits and the face-payment service.
 * Its data is in wallet.json, which data.json includes: the recharge rules, the deposit rules of the services, the
 * record types, the wallet's orders ("walletOrders": recharge and deposit orders, and unpaid orders of other services
 * given in the data) and each user's records and deposits ("wallet", keyed by user id).
 * An order is paid when the balance pays it (payFromBalance) or when a test marks it paid (markPaid); WeChat and Alipay
 * only get their pay parameters here. A paid order takes effect (settle) when the user's wallet is next asked for.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class Wallet {
    private Wallet() {
    }

    static void routes(StandInServer s) {
        s.on("GET", "/account/pay/rule", r -> rules(s));
        s.on("GET", "/account/pay/getRolePrice/{money}", r -> rolePrice(s, r));
        s.on("POST", "/account/order/recharge", r -> rechargeOrder(s, r));
        s.on("POST", "/account/order/deposit", r -> depositOrder(s, r));
        s.on("POST", "/account/pay", r -> pay(s, r));
        s.on("POST", "/account/cashout", r -> cashout(s, r));
        s.unpaidChecks.add((user, biz) -> notPaid(s, user, biz));
        s.on("GET", "/account/record/type/list", r -> StandInServer.arr(s.data, "recordTypes"));
        s.on("GET", "/account/record/amount/info", r -> amountInfo(s, r));
        s.on("GET", "/account/record/list", r -> s.page(records(s, r), r));
        s.on("GET", "/account/deposit/{id}/detail", r -> depositView(s, r.user, service(s, "id", r.g[0]).get("type").getAsString()));
        s.on("GET", "/account/deposit/{type}/amount", r -> depositView(s, r.user, r.g[0]));
        s.on("GET", "/account/deposit/service/{type}", r -> service(s, "type", r.g[0]));
        s.on("GET", "/account/deposit/back/{type}", r -> depositBack(s, r));
        s.on("POST", "/face/fusions/openFaceService", r -> openFace(s, r));
        s.on("POST", "/face/fusions/closeFaceService", r -> closeFace(s, r));
    }

    // ---------------------------------------------------------------- the user's wallet

    /** The wallet state of a user: "records" (newest last) and "deposits" (service type -> {amount, paidBy}). */
    static JsonObject state(StandInServer s, JsonObject user) {
        JsonObject all = s.data.getAsJsonObject("wallet");
        if (all == null) {
            s.data.add("wallet", all = new JsonObject());
        }
        String id = StandInServer.str(user, "id");
        if (!all.has(id)) {
            all.add(id, new JsonObject());
        }
        JsonObject state = all.getAsJsonObject(id);
        for (String key : new String[]{"records", "deposits"}) {
            if (!state.has(key)) {
                state.add(key, key.equals("records") ? new JsonArray() : new JsonObject());
            }
        }
        return state;
    }

    /** Puts into effect the user's orders that have been paid since: a recharge adds to the balance, a deposit is held. */
    static void settle(StandInServer s, JsonObject user) {
        for (JsonElement e : StandInServer.arr(s.data, "walletOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (!StandInServer.str(o, "userId").equals(StandInServer.str(user, "id")) || o.has("settled")
                    || !s.isPaid(StandInServer.str(o, "orderNo"))) {
                continue;
            }
            long amount = o.get("amount").getAsLong();
            if ("recharge".equals(StandInServer.str(o, "biz"))) {
                long discount = o.get("discount").getAsLong();
                add(user, "balance", amount + discount);
                add(user, "discountAmount", discount);
                s.record(user, "recharge", amount + discount, discount > 0 ? "账户充值（含赠送" + yuan(discount) + "元）" : "账户充值",
                        StandInServer.str(o, "orderNo"));
            } else if ("deposit".equals(StandInServer.str(o, "biz"))) {
                JsonObject held = new JsonObject();
                held.addProperty("amount", amount);
                held.addProperty("paidBy", o.has("paidBy") ? "balance" : "channel");
                state(s, user).getAsJsonObject("deposits").add(StandInServer.str(o, "serviceType"), held);
            }
            o.addProperty("settled", true);
        }
    }

    static void add(JsonObject user, String key, long amount) {
        user.addProperty(key, (user.has(key) ? user.get(key).getAsLong() : 0) + amount);
    }

    static String yuan(long fen) {
        return String.format("%.2f", fen / 100.0);
    }

    /** The deposits the user holds now, in fen. */
    static long deposits(StandInServer s, JsonObject user) {
        settle(s, user);
        long sum = 0;
        for (java.util.Map.Entry<String, JsonElement> e : state(s, user).getAsJsonObject("deposits").entrySet()) {
            sum += e.getValue().getAsJsonObject().get("amount").getAsLong();
        }
        return sum;
    }

    /** The city's services that take a deposit, with their deposit rule (CityConfigModel and DepositModel). */
    static List<JsonObject> depositServices(StandInServer s) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject rules = StandInServer.obj(s.data, "depositRules");
        for (JsonElement e : StandInServer.arr(s.data, "services")) {
            JsonObject rule = rules.getAsJsonObject(StandInServer.str(e.getAsJsonObject(), "type"));
            if (rule != null) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                for (java.util.Map.Entry<String, JsonElement> m : rule.entrySet()) {
                    o.add(m.getKey(), m.getValue());
                }
                out.add(o);
            }
        }
        return out;
    }

    static JsonObject service(StandInServer s, String key, String value) {
        for (JsonObject o : depositServices(s)) {
            if (value.equals(StandInServer.str(o, key))) {
                return o;
            }
        }
        throw new StandInServer.Fail(404, "该服务无需保证金");
    }

    // ---------------------------------------------------------------- recharge

    static JsonObject rules(StandInServer s) {
        return StandInServer.obj(s.data, "rechargeRules");
    }

    /** The gift for a recharge of money fen: that of the largest fixed amount not above it, when gifts are on. */
    static long discountFor(StandInServer s, long money) {
        long gift = 0, best = -1;
        if (rules(s).get("enabledDis").getAsBoolean()) {
            for (JsonElement e : StandInServer.arr(rules(s), "fixed")) {
                long price = e.getAsJsonObject().get("price").getAsLong();
                if (price <= money && price > best) {
                    best = price;
                    gift = e.getAsJsonObject().get("discountAmount").getAsLong();
                }
            }
        }
        return gift;
    }

    static long fen(String text, String message) {
        try {
            long v = Long.parseLong(text.trim());
            if (v > 0) {
                return v;
            }
        } catch (NumberFormatException ignored) {
        }
        throw new StandInServer.Fail(400, message);
    }

    static Object rolePrice(StandInServer s, StandInServer.Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("rulePrice", discountFor(s, fen(r.g[0], "充值金额不正确")));
        return o;
    }

    /** A recharge order: a fixed amount by its rule, or a free amount not below the free rule's least. */
    static Object rechargeOrder(StandInServer s, StandInServer.Req r) {
        String ruleId = r.need("ruleId", "请选择充值金额");
        long amount = fen(r.p("amount"), "充值金额不正确"), discount;
        JsonObject free = rules(s).getAsJsonObject("free");
        if (ruleId.equals(StandInServer.str(free, "id"))) {
            if (amount < free.get("price").getAsLong()) {
                throw new StandInServer.Fail(400, "充值金额不能低于" + yuan(free.get("price").getAsLong()) + "元");
            }
            discount = discountFor(s, amount);
        } else {
            JsonObject rule = StandInServer.find(StandInServer.arr(rules(s), "fixed"), "id", ruleId, "充值规则不存在");
            if (rule.get("price").getAsLong() != amount) {
                throw new StandInServer.Fail(400, "充值金额与充值规则不符");
            }
            discount = rules(s).get("enabledDis").getAsBoolean() ? rule.get("discountAmount").getAsLong() : 0;
        }
        JsonObject order = order(s, r.user, "recharge", "account", amount, "账户充值");
        order.addProperty("discount", discount);
        return orderNo(order);
    }

    static JsonObject order(StandInServer s, JsonObject user, String biz, String serviceType, long amount, String title) {
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", s.newId());
        o.addProperty("userId", StandInServer.str(user, "id"));
        o.addProperty("biz", biz);
        o.addProperty("serviceType", serviceType);
        o.addProperty("amount", amount);
        o.addProperty("title", title);
        if (!s.data.has("walletOrders")) {
            s.data.add("walletOrders", new JsonArray());
        }
        s.data.getAsJsonArray("walletOrders").add(o);
        return o;
    }

    static JsonObject orderNo(JsonObject order) {
        JsonObject o = new JsonObject();
        o.add("orderNo", order.get("orderNo"));
        return o;
    }

    /**
     * Pays a wallet order (PayModel): 3 from the balance at once, 1 Alipay's order string, 2 WeChat's pay parameters;
     * the last two leave the order unpaid.
     */
    static Object pay(StandInServer s, StandInServer.Req r) {
        String orderNo = r.need("orderNo", "订单号不能为空");
        JsonObject order = StandInServer.find(StandInServer.arr(s.data, "walletOrders"), "orderNo", orderNo, "订单不存在");
        if (!StandInServer.str(order, "userId").equals(StandInServer.str(r.user, "id"))) {
            throw new StandInServer.Fail(404, "订单不存在");
        }
        if (s.isPaid(orderNo)) {
            throw new StandInServer.Fail(400, "订单已支付");
        }
        long amount = order.get("amount").getAsLong();
        String title = StandInServer.str(order, "title");
        JsonObject back = new JsonObject();
        back.addProperty("success", true);
        switch (r.p("payType")) {
            case "3":
                if ("recharge".equals(StandInServer.str(order, "biz"))) {
                    throw new StandInServer.Fail(400, "充值不能使用余额支付");
                }
                s.payFromBalance(r.user, orderNo, amount, StandInServer.str(order, "biz"), title);
                order.addProperty("paidBy", "balance");
                settle(s, r.user);
                back.addProperty("message", "支付成功");
                break;
            case "1":
                back.addProperty("orderInfo", "out_trade_no=" + orderNo + "&total_amount=" + yuan(amount) + "&subject=" + title);
                break;
            case "2":
                JsonObject data = new JsonObject();
                data.addProperty("appid", StandInServer.str(s.settings, "wechatAppId"));
                data.addProperty("partnerid", StandInServer.str(s.settings, "wechatPartnerId"));
                data.addProperty("prepayid", "wx" + orderNo);
                data.addProperty("package", "Sign=WXPay");
                data.addProperty("noncestr", Long.toHexString(s.random.nextLong()));
                data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                StringBuilder signed = new StringBuilder();
                for (String key : new String[]{"appid", "noncestr", "package", "partnerid", "prepayid", "timestamp"}) {
                    signed.append(signed.length() == 0 ? "" : "&").append(key).append('=').append(data.get(key).getAsString());
                }
                data.addProperty("sign", md5(signed.toString()));
                back.add("data", data);
                break;
            default:
                throw new StandInServer.Fail(400, "不支持该支付方式");
        }
        JsonObject o = new JsonObject();
        o.add("payReturn", back);
        return o;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- refund (cash-out) and unpaid orders

    /** Pays the balance out, less the gift part, which is cleared with it. */
    static Object cashout(StandInServer s, StandInServer.Req r) {
        settle(s, r.user);
        long balance = r.user.get("balance").getAsLong();
        long gift = Math.min(balance, r.user.has("discountAmount") ? r.user.get("discountAmount").getAsLong() : 0);
        JsonObject o = new JsonObject();
        if (balance - gift <= 0) {
            o.addProperty("success", false);
            o.addProperty("message", "当前没有可提现的余额");
            return o;
        }
        r.user.addProperty("balance", 0);
        r.user.addProperty("discountAmount", 0);
        s.record(r.user, "cashout", -(balance - gift), "余额提现", "");
        if (gift > 0) {
            s.record(r.user, "cashout", -gift, "提现清空优惠余额", "");
        }
        o.addProperty("success", true);
        o.addProperty("message", "提现成功，" + yuan(balance - gift) + "元将退回原支付账户");
        return o;
    }

    /** The service of an unpaid order of the user's among the wallet's (recharge and deposit orders aside), or null. */
    static String notPaid(StandInServer s, JsonObject user, String only) {
        for (JsonElement e : StandInServer.arr(s.data, "walletOrders")) {
            JsonObject order = e.getAsJsonObject();
            String biz = StandInServer.str(order, "biz");
            if (StandInServer.str(order, "userId").equals(StandInServer.str(user, "id")) && !biz.equals("recharge")
                    && !biz.equals("deposit") && (only.isEmpty() || only.equals(biz)) && !s.isPaid(StandInServer.str(order, "orderNo"))) {
                return biz;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- records

    /** The user's records in the time range (start, end: dates or times) of the types asked (values, comma-separated), newest first. */
    static List<JsonElement> records(StandInServer s, StandInServer.Req r) {
        settle(s, r.user);
        String start = r.p("start"), end = r.p("end");
        start = start.length() == 10 ? start + " 00:00:00" : start;
        end = end.length() == 10 ? end + " 23:59:59" : end;
        List<String> types = new ArrayList<>();
        for (String t : r.p("type").split(",")) {
            if (!t.trim().isEmpty()) {
                types.add(t.trim());
            }
        }
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : state(s, r.user).getAsJsonArray("records")) {
            JsonObject o = e.getAsJsonObject();
            String time = StandInServer.str(o, "insTime");
            if ((types.isEmpty() || types.contains(StandInServer.str(o, "type")))
                    && (start.isEmpty() || time.compareTo(start) >= 0) && (end.isEmpty() || time.compareTo(end) <= 0)) {
                found.add(0, o);
            }
        }
        return found;
    }

    /** RecordAmountInfoModel: money in and out (fen, both positive) over the records asked for. */
    static Object amountInfo(StandInServer s, StandInServer.Req r) {
        long in = 0, out = 0;
        for (JsonElement e : records(s, r)) {
            long amount = e.getAsJsonObject().get("amount").getAsLong();
            if (amount > 0) {
                in += amount;
            } else {
                out -= amount;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("in", in);
        o.addProperty("out", out);
        return o;
    }

    // ---------------------------------------------------------------- deposits

    static Object depositView(StandInServer s, JsonObject user, String type) {
        settle(s, user);
        JsonObject held = state(s, user).getAsJsonObject("deposits").getAsJsonObject(type);
        JsonObject o = new JsonObject();
        o.addProperty("amount", held == null ? 0 : held.get("amount").getAsLong());
        return o;
    }

    static Object depositOrder(StandInServer s, StandInServer.Req r) {
        JsonObject service = service(s, "type", r.need("serviceType", "服务类型不能为空"));
        settle(s, r.user);
        if (state(s, r.user).getAsJsonObject("deposits").has(StandInServer.str(service, "type"))) {
            throw new StandInServer.Fail(400, "已缴纳该服务的保证金");
        }
        return orderNo(order(s, r.user, "deposit", StandInServer.str(service, "type"), service.get("certifiedAmount").getAsLong(),
                StandInServer.str(service, "serviceName") + "保证金"));
    }

    /** Gives a held deposit back: to the balance when the balance paid it, else to the way it was paid. */
    static Object depositBack(StandInServer s, StandInServer.Req r) {
        JsonObject service = service(s, "type", r.g[0]);
        settle(s, r.user);
        JsonObject held = state(s, r.user).getAsJsonObject("deposits").getAsJsonObject(r.g[0]);
        JsonObject o = new JsonObject();
        o.addProperty("success", held != null);
        if (held == null) {
            o.addProperty("message", "未缴纳该服务的保证金");
            return o;
        }
        state(s, r.user).getAsJsonObject("deposits").remove(r.g[0]);
        long amount = held.get("amount").getAsLong();
        if ("balance".equals(StandInServer.str(held, "paidBy"))) {
            add(r.user, "balance", amount);
            s.record(r.user, "deposit", amount, "退还" + StandInServer.str(service, "serviceName") + "保证金", "");
            o.addProperty("message", "保证金已退回账户余额");
        } else {
            o.addProperty("message", "保证金已退回原支付账户");
        }
        return o;
    }

    // ---------------------------------------------------------------- face payment

    /** A face photo for the service: kept, and the service waits for its check (faceState 2). */
    static Object openFace(StandInServer s, StandInServer.Req r) {
        JsonObject o = new JsonObject();
        byte[] photo = r.files.get("file");
        if (r.user.get("identityState").getAsInt() != 1) {
            o.addProperty("ResponseStatus", "0");
            o.addProperty("Message", "未实名认证，不能开通人脸服务");
        } else if (photo == null || photo.length == 0) {
            o.addProperty("ResponseStatus", "0");
            o.addProperty("Message", "请上传人脸照片");
        } else {
            String name = "face-" + StandInServer.str(r.user, "id") + ".jpg";
            s.uploads.put(name, photo);
            r.user.addProperty("faceImg", "/public/upload/" + name);
            r.user.addProperty("faceState", 2);
            o.addProperty("ResponseStatus", "1");
            o.addProperty("Message", "照片已提交，等待审核");
        }
        return o;
    }

    static Object closeFace(StandInServer s, StandInServer.Req r) {
        JsonObject o = new JsonObject();
        boolean open = r.user.get("faceState").getAsInt() != 0;
        o.addProperty("ResponseStatus", open ? "1" : "0");
        o.addProperty("Message", open ? "人脸支付服务已关闭" : "人脸支付服务未开通");
        r.user.addProperty("faceState", 0);
        return o;
    }
}
