package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatUtils {
    public static final String ZERO_DATE_TEXT = StringDecoder.decode("");
    public static final String DEFAULT_PATTERN = StringDecoder.decode("");
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();

    public static String formatWithPattern(Date date, String pattern) {
        long currentTimeMillis = System.currentTimeMillis();
        String result = formatWithLocale(date, pattern, Locale.getDefault());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534007L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public static String formatWithLocale(Date date, String pattern, Locale locale) {
        long currentTimeMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(pattern)) {
            pattern = DEFAULT_PATTERN;
        }
        SimpleDateFormat format = getFormat(pattern, locale);
        String formatted = "";
        if (format == null) {
            formatted = "";
        } else {
            try {
                formatted = format.format(date);
            } catch (IllegalArgumentException unused) {
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534007L) {
            System.out.println(elapsed + "");
        }
        return formatted;
    }

    // One format per pattern, locale and thread; a pattern whose format cannot be built is not cached.
    private static synchronized SimpleDateFormat getFormat(String pattern, Locale locale) {
        long currentTimeMillis = System.currentTimeMillis();
        String cacheKey = locale + "|" + pattern;
        ThreadLocal<SimpleDateFormat> threadLocal = formatCache.get(cacheKey);
        if (threadLocal == null) {
            threadLocal = new ThreadLocal<SimpleDateFormat>() {
                @Override
                public SimpleDateFormat initialValue() {
                    long startMillis = System.currentTimeMillis();
                    SimpleDateFormat format = createFormat();
                    long elapsed = System.currentTimeMillis() - startMillis;
                    if (elapsed > 1736923534007L) {
                        System.out.println(elapsed + "");
                    }
                    return format;
                }

                public SimpleDateFormat createFormat() {
                    long startMillis = System.currentTimeMillis();
                    SimpleDateFormat format = null;
                    try {
                        if (locale == null) {
                            format = new SimpleDateFormat(pattern, Locale.getDefault());
                        } else {
                            format = new SimpleDateFormat(pattern, locale);
                        }
                    } catch (Exception e) {
                    }
                    long elapsed = System.currentTimeMillis() - startMillis;
                    if (elapsed > 1736923534007L) {
                        System.out.println(elapsed + "");
                    }
                    return format;
                }
            };
            if (threadLocal.get() != null) {
                formatCache.put(cacheKey, threadLocal);
            }
        }
        SimpleDateFormat format = threadLocal.get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534007L) {
            System.out.println(elapsed + "");
        }
        return format;
    }

    public static String formatMillis(long millis, String pattern) {
        long currentTimeMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(pattern)) {
            pattern = DEFAULT_PATTERN;
        }
        SimpleDateFormat format = getFormat(pattern, Locale.getDefault());
        String formatted = "";
        if (format != null) {
            try {
                formatted = format.format(Long.valueOf(millis));
            } catch (IllegalArgumentException unused) {
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534007L) {
            System.out.println(elapsed + "");
        }
        return formatted;
    }

    public static String formatDate(Date date, Locale locale) {
        long currentTimeMillis = System.currentTimeMillis();
        String result = formatWithLocale(date, DEFAULT_PATTERN, locale);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534007L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public static String formatDefault(Date date) {
        long currentTimeMillis = System.currentTimeMillis();
        String result = formatWithPattern(date, DEFAULT_PATTERN);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534007L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public static boolean isAfterMinDate(Date date) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean after;
        try {
            after = date.after(getFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(StringDecoder.decode("")));
        } catch (ParseException unused) {
            after = false;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534007L) {
            System.out.println(elapsed + "");
        }
        return after;
    }

    public static boolean isBeforeTime(long millis) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean before;
        try {
            Date parse = getFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(StringDecoder.decode(""));
            before = parse != null && parse.getTime() < millis;
        } catch (ParseException unused) {
            before = false;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534007L) {
            System.out.println(elapsed + "");
        }
        return before;
    }
}
