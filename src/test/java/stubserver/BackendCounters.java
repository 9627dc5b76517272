/*
 * Gives tests read access to BackendRoutes' counters by key; it cannot be instantiated.
 */
package stubserver;

import java.util.concurrent.atomic.AtomicInteger;

/** Test access to the stand-in backend's ad counters ("static/11", "pop/ID", ...). */
public final class BackendCounters {
    private BackendCounters() {
    }

    public static int get(String key) {
        return BackendRoutes.counter(key);
    }
}
