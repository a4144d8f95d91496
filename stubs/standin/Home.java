/*
 * Stand-in server (see StandInServer), the home and information jobs: news, notices, messages, feedback, customer service, civilized service, car wash, surveys, web pages, update check and account cancellation.
 * Its data is in home.json, which data.json includes.
 */
package standin;

final class Home {
    private Home() {
    }

    static void routes(StandInServer s) {
    }
}
