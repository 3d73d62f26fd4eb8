package unnamed;

/**
 * The code's hidden strings pass through here. This build decodes none of them: every method
 * hands back the string it is given.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String s) {
        return s;
    }

    public static String decode(String s, String key) {
        return s;
    }

    public static String decrypt(String s, String key) {
        return s;
    }

    public static String 解密字符串(String s) {
        return s;
    }

    public static String b64d(String s) {
        return s;
    }
}
