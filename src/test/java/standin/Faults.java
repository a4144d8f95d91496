package standin;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Test helper: the server answers the requests whose path holds a given part with a given reply, as a terminal that
 * fails would, or drops them unanswered (the connection closes), as a lost network does; off() serves all again.
 */
public final class Faults {
    private static final Map<String, Object[]> replies = new LinkedHashMap<>();

    private Faults() {
    }

    /** Requests whose path holds part get this JSON reply; with null they are dropped. */
    public static void on(StandInServer s, String part, String json) {
        on(s, part, 200, json);
    }

    /** Requests whose path holds part get this HTTP code and JSON reply; with null they are dropped. */
    public static synchronized void on(StandInServer s, String part, int code, String json) {
        replies.put(part, new Object[]{code, json});
        s.http.removeContext("/");
        s.http.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            for (Map.Entry<String, Object[]> e : snapshot().entrySet()) {
                if (path.contains(e.getKey())) {
                    if (e.getValue()[1] == null) {
                        ex.close();
                    } else {
                        StandInServer.send(ex, (Integer) e.getValue()[0], "application/json;charset=UTF-8",
                                ((String) e.getValue()[1]).getBytes(StandardCharsets.UTF_8));
                    }
                    return;
                }
            }
            s.handle(ex);
        });
    }

    public static synchronized void off(StandInServer s) {
        replies.clear();
        s.http.removeContext("/");
        s.http.createContext("/", s::handle);
    }

    private static synchronized Map<String, Object[]> snapshot() {
        return new LinkedHashMap<>(replies);
    }
}
