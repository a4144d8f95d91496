package standin;

import com.google.gson.JsonElement;

/** Test helper: the stand-in server's newest recharge order of a card (what a payment service would be told to take). */
public final class CardOrders {
    private CardOrders() {
    }

    public static String newest(StandInServer s, String cardNo) {
        String found = null;
        for (JsonElement e : StandInServer.arr(s.data, "cardOrders")) {
            if (cardNo.equals(StandInServer.str(e.getAsJsonObject(), "cardNo"))) {
                found = StandInServer.str(e.getAsJsonObject(), "orderNo");
            }
        }
        return found;
    }
}
