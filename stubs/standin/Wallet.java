/*
 * Stand-in server (see StandInServer), the wallet: balance, recharge, transaction records, balance refund, deposits and the face-payment service.
 * Its data is in wallet.json, which data.json includes.
 */
package standin;

final class Wallet {
    private Wallet() {
    }

    static void routes(StandInServer s) {
    }
}
