package unnamed;

import android.os.SystemClock;

import java.util.Random;
import java.util.UUID;

public final class IdUtils {
    public static int randomInt() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            return new Random(System.nanoTime()).nextInt(899999999) + 100000000;
        } finally {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923529036L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    public static String generateUniqueId() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            String str = "";
            try {
                str = DeviceInfo2.getAndroidId(ServiceLocator.get(AppConfig.class).getApplication());
            } catch (Exception unused) {
            }
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            sb.append(UUID.randomUUID().toString());
            sb.append(System.currentTimeMillis());
            sb.append(SystemClock.elapsedRealtimeNanos());
            return HashUtil.hash(sb.toString());
        } finally {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923529036L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }
}
