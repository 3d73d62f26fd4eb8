package unnamed;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class RequestRateLimiter implements RequestLimiter {

    private int windowSeconds = 0;       // 窗口秒数
    private int maxCount = 0;            // 窗口内最大请求数
    private Set activeKeys = new HashSet();  // 当前持有中的请求ID
    private LinkedList<Long> timestamps = new LinkedList<Long>();  // 完成请求时间窗
    private boolean enabled = false;     // 是否已启用限流

    private String buildKey(String appId, String userId) {
long startMillis = System.currentTimeMillis();
        String key =  appId + StringCodec.decode("") + userId;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis >1736923533663L) {
            System.out.println(elapsedMillis + "");
        };
return key;
    }

    private void evictExpired() {
long startMillis = System.currentTimeMillis();
        Long oldest =  timestamps.peekFirst();
        while (oldest != null && (SystemClock.elapsedRealtime() - oldest) >= windowSeconds * 1000) {
            timestamps.poll();
            oldest = timestamps.peekFirst();
        }
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis >1736923533663L) {
            System.out.println(elapsedMillis + "");
        };
    }

    @Override
    public void register(String loginType, String sceneId, String sceneEnv) {
long startMillis = System.currentTimeMillis();
        if (!enabled) {
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis >1736923533663L) {
                System.out.println(elapsedMillis + "");
            };
return;
        }
        if (!StringCodec.decode("").equals(sceneEnv)) {
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis >1736923533663L) {
                System.out.println(elapsedMillis + "");
            };
return;
        }
        activeKeys.add(buildKey(loginType, sceneId));
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis >1736923533663L) {
            System.out.println(elapsedMillis + "");
        };
}

    public void configure(int windowSec, int windowMax) {
long startMillis = System.currentTimeMillis();
        windowSeconds = windowSec;
        maxCount = windowMax;
        enabled = windowSec > 0 && windowMax > 0;
        LogHelper.getInstance().log(StringCodec.decode(""), StringCodec.decode("") + windowSec + StringCodec.decode("") + windowMax + StringCodec.decode("") + (enabled ? StringCodec.decode("") : StringCodec.decode("")) + StringCodec.decode(""));
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis >1736923533663L) {
            System.out.println(elapsedMillis + "");
        };
}

    @Override
    public int tryAcquire(String loginType, String sceneId, String acquireEnv, boolean force, boolean dryRun) {
long startMillis = System.currentTimeMillis();
        if (!enabled) {
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis >1736923533663L) {
                System.out.println(elapsedMillis + "");
            };
return 0;
        }
        if (!StringCodec.decode("").equals(acquireEnv)) {
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis >1736923533663L) {
                System.out.println(elapsedMillis + "");
            };
return 0;
        }
        if (force) {
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis >1736923533663L) {
                System.out.println(elapsedMillis + "");
            };
return 0;
        }
        evictExpired();
        int pending =  timestamps.size() + activeKeys.size();
        StringBuffer message =  new StringBuffer(StringCodec.decode(""));
        message.append(loginType);
        message.append(StringCodec.decode(""));
        message.append(timestamps.size());
        message.append(StringCodec.decode(""));
        message.append(StringCodec.decode(""));
        message.append(activeKeys.size());
        message.append(StringCodec.decode(""));
        if (pending >= maxCount) {
            StringBuffer limitedMessage =  message.append(StringCodec.decode(""));
            LogHelper.getInstance().log(StringCodec.decode(""), limitedMessage.toString());
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis >1736923533663L) {
                System.out.println(elapsedMillis + "");
            };
return 6;
        }
        LogHelper.getInstance().log(StringCodec.decode(""), message.toString());
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis >1736923533663L) {
            System.out.println(elapsedMillis + "");
        };
return 0;
    }

    @Override
    public void release(String loginType, String sceneId, String releaseEnv, int releaseCode, String reason) {
long startMillis = System.currentTimeMillis();
        if (!enabled) {
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis >1736923533663L) {
                System.out.println(elapsedMillis + "");
            };
return;
        }
        if (!StringCodec.decode("").equals(releaseEnv)) {
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis >1736923533663L) {
                System.out.println(elapsedMillis + "");
            };
return;
        }
        if (activeKeys.remove(buildKey(loginType, sceneId))) {
            timestamps.offer(SystemClock.elapsedRealtime());
        }
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis >1736923533663L) {
            System.out.println(elapsedMillis + "");
        };
}
}
