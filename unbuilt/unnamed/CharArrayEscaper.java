package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.escape.ElementTypesAreNonnullByDefault;

import javax.annotation.CheckForNull;

@ElementTypesAreNonnullByDefault
@Beta
@GwtCompatible
public abstract class CharArrayEscaper extends Escaper {

    @CheckForNull
    public abstract char[] escapeChar(char charValue);

    @Override
    public String escape(String yxThis) {

        Checks.checkNotNull(yxThis);
        int yxIndex = yxThis.length();

        for (int i = 0; i < yxIndex; ++i) {
            char[] yxChar = escapeChar(yxThis.charAt(i));
            if (yxChar != null) {
                return escapeSlow(yxThis, i);
            }
        }

        return yxThis;
    }

    // Escapes the string starting at the first character that needs escaping,
    // growing the output buffer as replacements are copied in.
    public final String escapeSlow(String value, int index) {
        int valueLength = value.length();

        char[] arr01 = CharBufferPool.charBuffer();
        int patternLength = arr01.length;
        int ip = 0;
        int lastEndIndex = 0;

        while (index < valueLength) {
            char ch = value.charAt(index);
            char[] chars = escapeChar(ch);
            if (chars != null) {
                int charsLength = chars.length;
                int len = index - lastEndIndex;
                int ip2 = ip + len;
                int charsIp = ip2 + charsLength;

                if (patternLength < charsIp) {
                    patternLength = charsIp + (valueLength - index) * 2;
                    arr01 = growBuffer(arr01, ip, patternLength);
                }

                if (len > 0) {
                    value.getChars(lastEndIndex, index, arr01, ip);
                    ip = ip2;
                }

                if (charsLength > 0) {
                    System.arraycopy(chars, 0, arr01, ip, charsLength);
                    ip += charsLength;
                }

                lastEndIndex = index + 1;
            }
            ++index;
        }

        int len = valueLength - lastEndIndex;
        if (len > 0) {
            int ip2 = ip + len;
            if (patternLength < ip2) {
                arr01 = growBuffer(arr01, ip, ip2);
            }

            value.getChars(lastEndIndex, valueLength, arr01, ip);
            ip = ip2;
        }

        return new String(arr01, 0, ip);
    }

    private static final int EXTRA_CAPACITY = 2;

    // Copies the first `length` chars into a new buffer of `newSize`; a negative size means the size overflowed.
    private static char[] growBuffer(char[] buffer, int length, int newSize) {
        if (newSize < 0) {
            throw new AssertionError("Cannot increase internal buffer any further");
        } else {
            char[] grown = new char[newSize];
            if (length > 0) {
                System.arraycopy(buffer, 0, grown, 0, length);
            }

            return grown;
        }
    }
}
