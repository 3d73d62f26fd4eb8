/*
 * Builds a log record when the manager reports logging as enabled, stores it with the manager,
 * then publishes it to each registered handler.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class GlobalLogger extends BaseLogger {

    @Override
    public void setAppId(String appId) {
        // Only warns, leaving any stored appId untouched.
        warn("You should not set appId on global logger instance");
    }

    @Override
    public void logRecord(int level, int appId, List<String> tags, Throwable ex,
                   String messageFormat, Object... args) {
        // Returning here skips formatting, recording and publishing entirely.
        if (!LoggerManager.isEnabled()) {
            return;
        }

        LogRecord record = LogRecord.builder()
                .level(level)
                .count(appId)
                .thread(Thread.currentThread().getName())
                .throwable(ex)
                .tags(copyTags(tags))
                .message(format(messageFormat, args))
                .build();

        // Recording happens before any handler sees the record.
        LoggerManager.record(record);

        Iterator<LogHandler> handlers = LoggerManager.getHandlers();
        while (handlers.hasNext()) {
            handlers.next().publish(record);
        }
    }
}
