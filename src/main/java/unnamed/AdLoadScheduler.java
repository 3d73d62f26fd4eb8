package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps which ad position (AdLoadController) loads for a virtual position or slot tag: a position
 * takes the key (the last one to load holds it) and frees it when it stops (schedule); a released
 * position's loader is destroyed only while it holds a key (isScheduled). A key is never waited
 * on, so tryAcquire/tryLoad let every position load.
 */
public class AdLoadScheduler {

    private static final AdLoadScheduler INSTANCE = new AdLoadScheduler();

    private final Map<String, AdLoadController> loading = new ConcurrentHashMap<>();

    public static AdLoadScheduler getInstance() {
        return INSTANCE;
    }

    public boolean tryAcquire(String key, AdLoadController controller) {
        loading.put(key, controller);
        return false;
    }

    public boolean tryLoad(String key, AdLoadController controller) {
        return tryAcquire(key, controller);
    }

    public void schedule(AdLoadController controller) {
        loading.values().remove(controller);
    }

    public boolean isScheduled(AdLoadController controller) {
        return loading.containsValue(controller);
    }
}
