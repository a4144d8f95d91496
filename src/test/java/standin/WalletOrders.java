package standin;

import com.google.gson.JsonElement;

/** Test helper: the number of the wallet order a user made last (the app does not show it). */
public final class WalletOrders {
    private WalletOrders() {
    }

    public static String last(StandInServer s, String userId) {
        String orderNo = null;
        for (JsonElement e : StandInServer.arr(s.data, "walletOrders")) {
            if (userId.equals(StandInServer.str(e.getAsJsonObject(), "userId"))) {
                orderNo = StandInServer.str(e.getAsJsonObject(), "orderNo");
            }
        }
        return orderNo;
    }
}
