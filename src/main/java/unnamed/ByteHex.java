package unnamed;

import java.io.UnsupportedEncodingException;

public final class ByteHex {
    public static final byte[] HEX_DIGITS =
            new byte[] {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String toHex(byte b, int minLength) {
        byte[] result = new byte[2];
        int value = b & 0xFF;
        result[0] = HEX_DIGITS[value >>> 4];
        result[1] = HEX_DIGITS[value & 0xF];
        try {
            String raw = new String(result, "ASCII");
            StringBuilder sb = new StringBuilder();
            if (raw.length() < minLength) {
                int needPrefixCount = minLength - raw.length();
                while (needPrefixCount > 0) {
                    sb.append('0');
                    --needPrefixCount;
                }
            }

            return sb.append(raw).toString();
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
