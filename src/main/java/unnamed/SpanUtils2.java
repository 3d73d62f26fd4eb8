package unnamed;

import android.text.Spannable;

/**
 * SpanUtils
 * <ul>
 *     <li>{@link #setSpanUnique(Spannable, Object, int, int, int)} 相同范围的 span 重复设置就只保留一个</li>
 * </ul>
 *
 */

public final class SpanUtils2 {

    private SpanUtils2() {
    }

    /**
     * 相同范围的 span 重复设置就只保留一个
     */
    public static void setSpanUnique(Spannable spannable, Object what, int start, int end, int flags) {
        Class<?> typeClass = what.getClass();
        Object[] oldSpans = spannable.getSpans(start, end, typeClass);
        for (Object oldSpan : oldSpans) {
            int oldStart = spannable.getSpanStart(oldSpan);
            int oldEnd = spannable.getSpanEnd(oldSpan);
            int oldFlags = spannable.getSpanFlags(oldSpan);
            if (oldStart == start && oldEnd == end && oldFlags == flags) {
                spannable.removeSpan(oldSpan);
            }
        }
        spannable.setSpan(what, start, end, flags);
    }
}
