package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseLogger2 implements Logger {
    private static final char DEFAULT_CHAR = ' ';
    private static final Map<String, Logger> LOGGERS = new ConcurrentHashMap<>();
    private String appId;
    private final List<String> tags;

    public BaseLogger2() {
        this.tags = new ArrayList<>();
        this.tags.add("logger@" + this.hashCode());
    }

    private String stringOf(Object object) {
        return object != null ? object.toString() : "";
    }

    public static Logger getLogger(String appId) {
        return LOGGERS.get(appId);
    }

    public List<String> withTags(List<String> passedTags) {
        if (passedTags != null && passedTags.size() > 0) {
            List<String> mergedTags = new ArrayList<>();
            mergedTags.addAll(this.tags);
            mergedTags.addAll(passedTags);
            return mergedTags;
        }
        return this.tags;
    }

    // Replaces each "{}" in the message with the next parameter.
    public String format(String message, Object... params) {
        try {
            StringBuilder sb = new StringBuilder();
            if (params != null && params.length != 0) {
                if (!message.contains("{}")) {
                    sb.append(message);
                } else {
                    int messageLength = message.length();
                    int paramsLength = params.length;
                    char placeholderH = '{';
                    char placeholderT = '}';
                    int currentArgIndex = 0;
                    for (int currentIdx = 0; currentIdx < messageLength; ++currentIdx) {
                        char nextCh;
                        char currentCh = message.charAt(currentIdx);
                        if (currentIdx < messageLength - 1) {
                            nextCh = message.charAt(currentIdx + 1);
                        } else {
                            nextCh = DEFAULT_CHAR;
                        }
                        if (currentCh == placeholderH && nextCh == placeholderT) {
                            if (currentArgIndex < paramsLength) {
                                Object argObj = params[currentArgIndex++];
                                sb.append(stringOf(argObj));
                            }
                            ++currentIdx;
                        } else {
                            sb.append(currentCh);
                        }
                    }
                }
            } else {
                sb.append(message);
            }
            message = sb.toString();
        } catch (Throwable ignored) {
        }
        return message;
    }

    @Override
    public void bindAppId(String appId) {
        this.appId = appId;
        LOGGERS.put(appId, this);
        info("Current logger bind to appId {}", appId);
    }

    public void log(int priority, int category, List<String> tags, Throwable throwable, String rawMessage, Object... params) {
        if (LoggerManager.isDisabled()) {
            return;
        }
        LogRecord record = LogRecord.builder()
                .setAppId(this.appId)
                .setLevel(priority)
                .setType(category)
                .setThreadName(Thread.currentThread().getName())
                .setThrowable(throwable)
                .setTags(this.withTags(tags))
                .setMessage(this.format(rawMessage, params))
                .build();
        LoggerManager.dispatch(record);
        LogHandler handler = LoggerManager.getHandler(this.appId);
        if (handler != null) {
            handler.handle(record);
        }
    }
}
