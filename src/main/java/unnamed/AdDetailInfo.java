package unnamed;

import java.util.List;

/**
 * The server's answer about the app and its user (RemoteConfigManager's config, AppGate's gate):
 * a JSON bean, read as it is written.
 */
public class AdDetailInfo {

    public int status;
    public int code;
    public String id;
    public String name;
    public int type;
    public String key;
    public boolean vip;
    public int errorCode;
    public boolean loggedIn;
    public boolean cached;
    public long syncTime;
    public User user;
    public List<String> allowedTypes;
    public boolean appUnusable;
    public boolean blocked;
    public boolean queueEnabled;
    public Long queueTimeout;
    public String noticeTitle;
    public String noticeContent;

    public boolean isEmpty() {
        return key == null || key.isEmpty();
    }

    public static class User {
        public String userId;
    }
}
