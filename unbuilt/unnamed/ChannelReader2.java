/*
 * Resolves a channel string once and caches it in the static field `channel`. `getChannel` returns
 * the cached value when it is non-empty. Otherwise it asks `ChannelReader`, and if that yields
 * empty, it falls back to a zip entry name found in the installed APK. `loadChannelFromApk` fills
 * the shared `apkEntryName`, which `getChannel` then splits and validates.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader2 {
    private static final String ENTRY_PREFIX = StringDecoder.decode("");
    /**
     * Null means the APK has not been scanned yet; "" means it was scanned and no entry matched.
     */
    private static String apkEntryName;
    public static String channel;

    public static String getChannel(Context c) {
        long st = System.currentTimeMillis();
        if (!TextUtils.isEmpty(channel)) {
            String channel = ChannelReader2.channel;
            long currentTimeMillis = System.currentTimeMillis() - st;
            if (currentTimeMillis > 1736923533865L) {
                System.out.println(currentTimeMillis + "");
            }
            return channel;
        }
        channel = ChannelReader.getChannel(c);
        if (TextUtils.isEmpty(channel)) {
            if (apkEntryName == null) {
                loadChannelFromApk(c);
            }
            // This is non-null here because the finally block in `loadChannelFromApk` always
            // assigns it. For a name splitting into A, B, C, the channel becomes B.
            final String[] split = apkEntryName.split(StringDecoder.decode(""));
            channel = "";
            if (split.length >= 2) {
                channel = split[1];
            }
            try {
                // The parsed value is discarded, so this only checks the piece. "12" is kept,
                // while "ab" or a number beyond int range becomes "".
                Integer.parseInt(channel);
            } catch (Exception e) {
                channel = "";
            }
        }
        String channel2 = ChannelReader2.channel;
        long currentTimeMillis = System.currentTimeMillis() - st;
        if (currentTimeMillis > 1736923533865L) {
            System.out.println(currentTimeMillis + "");
        }
        return channel2;
    }

    private synchronized static void loadChannelFromApk(Context context) {
        final long st = System.currentTimeMillis();
        String apkPath = context.getApplicationInfo().sourceDir;
        String prefix = StringDecoder.decode("");
        ZipFile appZipFile = null;
        try {
            appZipFile = new ZipFile(apkPath);
            final Enumeration<? extends ZipEntry> entries = appZipFile.entries();
            while (entries.hasMoreElements()) {
                final ZipEntry zipEntry = entries.nextElement();
                final String name = zipEntry.getName();
                // The loop does not break, so the last matching entry in zip order wins.
                if (name.startsWith(prefix)) {
                    apkEntryName = name;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (appZipFile != null) {
                try {
                    appZipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Using "" instead of null lets later calls skip the rescan and lets `split` run
            // safely.
            if (apkEntryName == null) {
                apkEntryName = "";
            }
        }
        final long currentTimeMillis = System.currentTimeMillis() - st;
        if (currentTimeMillis > 1736923533865L) {
            System.out.println(currentTimeMillis + "");
        }
    }
}
