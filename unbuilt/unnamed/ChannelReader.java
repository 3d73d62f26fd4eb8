package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Map;

/**
 * 渠道工具类。
 */
public final class ChannelReader {
    private ChannelReader() {
        //no instance.
    }

    /**
     * 阻塞获取渠道信息，找不到时返回null。
     *
     * @param context 用于获取apk路径信息。
     * @return 返回渠道信息。
     */
    @Nullable
    public static String getChannel(@NonNull Context context) {
        long start = System.currentTimeMillis();
        String out = getChannelOrDefault(context, null);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923530073L) {
            System.out.println(elapsed + "ms)");
        }
        return out;
    }

    /**
     * 阻塞获取渠道信息。
     *
     * @param context 用于获取apk路径。
     * @return 返回渠道信息的键值对，如果不存在则返回null。
     */
    @Nullable
    public static Map<String, String> getChannelMap(@NonNull Context context) {
        long start = System.currentTimeMillis();
        String path = getSourceDir(context);
        if (TextUtils.isEmpty(path)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923530073L) {
                System.out.println(elapsed + "ms)");
            }
            return null;
        }
        Map<String, String> out = ChannelParser.readMap(new File(path));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923530073L) {
            System.out.println(elapsed + "ms)");
        }
        return out;
    }

    /**
     * 阻塞读取渠道信息。
     *
     * @param context 用于获取apk路径。
     * @return 如果存在，则返回渠道信息，否则返回null。
     */
    @Nullable
    public static ChannelInfo getChannelInfo(@NonNull Context context) {
        long start = System.currentTimeMillis();
        String path = getSourceDir(context);
        if (TextUtils.isEmpty(path)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923530073L) {
                System.out.println(elapsed + "ms)");
            }
            return null;
        }
        ChannelInfo out = ChannelParser.readInfo(new File(path));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923530073L) {
            System.out.println(elapsed + "ms)");
        }
        return out;
    }

    /**
     * 阻塞获取渠道信息，如果找不到，则使用默认值返回。
     *
     * @param context 用于获取apk信息。
     * @param defV    默认的渠道信息。
     * @return 如果找不到渠道信息，则返回默认值。
     */
    @Nullable
    public static String getChannelOrDefault(@NonNull Context context, @NonNull String defV) {
        long start = System.currentTimeMillis();
        ChannelInfo cv = getChannelInfo(context);
        if (cv == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923530073L) {
                System.out.println(elapsed + "ms)");
            }
            return defV;
        }
        String out = cv.getChannel();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923530073L) {
            System.out.println(elapsed + "ms)");
        }
        return out;
    }

    @Nullable
    public static String getValueFor(@NonNull Context context, @NonNull String k) {
        long start = System.currentTimeMillis();
        Map<String, String> cv = getChannelMap(context);
        if (cv == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923530073L) {
                System.out.println(elapsed + "ms)");
            }
            return null;
        }
        String out = cv.get(k);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923530073L) {
            System.out.println(elapsed + "ms)");
        }
        return out;
    }

    @Nullable
    private static String getSourceDir(@NonNull Context context) {
        long start = System.currentTimeMillis();
        String sourceDir = null;
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            if (appInfo == null) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1736923530073L) {
                    System.out.println(elapsed + "ms)");
                }
                return null;
            }
            sourceDir = appInfo.sourceDir;
        } catch (Throwable ignored) {
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923530073L) {
            System.out.println(elapsed + "ms)");
        }
        return sourceDir;
    }
}
