/*
 * Stand-in server (see StandInServer), EV charging: stations, terminals, charges, orders, reservations, favourites, cars, coupons, points, bills and invoices.
 * Its data is in charge.json, which data.json includes.
 */
package standin;

final class Charge {
    private Charge() {
    }

    static void routes(StandInServer s) {
    }
}
