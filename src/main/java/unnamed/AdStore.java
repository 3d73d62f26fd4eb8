package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The ad positions' shared record: events in order, and values and flags by key. */
public class AdStore {

    private final List<String> events = new ArrayList<>();
    private final Map<String, Object> values = new HashMap<>();

    public synchronized void add(String event) {
        events.add(event);
    }

    public synchronized void record(String key, String value) {
        values.put(key, value);
    }

    public synchronized void record(String key, int value) {
        values.put(key, value);
    }

    public synchronized void setFlag(String key, boolean enabled) {
        values.put(key, enabled);
    }
}
