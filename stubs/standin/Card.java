/*
 * Stand-in server (see StandInServer), the ride code and transit cards: the ride-code service, ride orders, card recharge and monthly passes, inspection, card applications and outlets.
 * Its data is in card.json, which data.json includes.
 */
package standin;

final class Card {
    private Card() {
    }

    static void routes(StandInServer s) {
    }
}
