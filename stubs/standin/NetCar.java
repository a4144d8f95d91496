/*
 * Stand-in server (see StandInServer), carpools and custom buses: lines between places, carpools, tickets, orders through the trip, refunds, coupons and shares.
 * Its data is in netcar.json, which data.json includes.
 */
package standin;

final class NetCar {
    private NetCar() {
    }

    static void routes(StandInServer s) {
    }
}
