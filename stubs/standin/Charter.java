/*
 * Stand-in server (see StandInServer), the business charter and the order lists: car types, estimates, charter orders and the unpaid-order check.
 * Its data is in charter.json, which data.json includes.
 */
package standin;

final class Charter {
    private Charter() {
    }

    static void routes(StandInServer s) {
    }
}
