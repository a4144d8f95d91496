/*
 * Stand-in server (see StandInServer), the bus jobs: lines, stations, live buses, search, transfer plans, followed lines, reminders and custom lines.
 * Its data is in bus.json, which data.json includes.
 */
package standin;

final class Bus {
    private Bus() {
    }

    static void routes(StandInServer s) {
    }
}
