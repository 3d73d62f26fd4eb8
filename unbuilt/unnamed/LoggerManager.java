package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A manager to hold {@link LogHandler}s.
 */
public class LoggerManager {

    private static final CopyOnWriteArraySet<LogHandler> listeners = new CopyOnWriteArraySet<>();
    private static final Map<String, LogHandler> namedHandlers = new ConcurrentHashMap<>();

    /**
     * Get a handler by key.
     */
    public static LogHandler getHandler(String key) {
        if (isValidKey(key)) {
            return namedHandlers.get(key);
        }
        return null;
    }

    private static boolean isValidKey(String key) {
        return key != null && key.length() > 0;
    }

    /**
     * Iterate over all listeners.
     */
    public static Iterator<LogHandler> iterateListeners() {
        return listeners.iterator();
    }

    /**
     * Iterate over all named handlers.
     */
    public static Iterator<LogHandler> iterateNamedHandlers() {
        return namedHandlers.values().iterator();
    }

    public static void registerNamed(String key, LogHandler handler) {
        namedHandlers.put(key, handler);
    }

    public static void register(LogHandler handler) {
        listeners.add(handler);
    }

    public static boolean isEmpty() {
        return listeners.isEmpty() && namedHandlers.isEmpty();
    }

    /**
     * Dispatch a log record to all registered handlers.
     */
    public static void dispatch(LogRecord record) {
        if (record == null) {
            return;
        }
        if (listeners.isEmpty()) {
            // Fast path: nothing to do.
            return;
        }
        Iterator<LogHandler> iterator = iterateListeners();
        while (iterator.hasNext()) {
            LogHandler handler = iterator.next();
            handler.handle(record);
        }
    }
}
