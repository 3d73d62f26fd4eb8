package unnamed;

/**
 * The default constants
 */
public final class Constants {
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_4 = 4;
    public static final int CODE_10 = 10;
    public static final int CODE_909 = 909;
    public static final int CODE_1102 = 1102;
    public static final int CODE_188 = 188;
    public static final int CODE_60 = 60;
    public static final int NO_VALUE = -1;
    public static final int FLAG_NONE = -1;
    public static final int FLAG_ONE = 1;

    public static final String STRING_1 = StringDecoder.decode("");

    private static final String STRING_2 = StringDecoder.decode("");
    public static final String STRING_3 = StringDecoder.decode("");
    public static final String STRING_4 = StringDecoder.decode("");
    public static final String STRING_5 = StringDecoder.decode("");
    public static final String STRING_6 = StringDecoder.decode("");
    public static final String STRING_7 = StringDecoder.decode("");
    public static final String STRING_8 = StringDecoder.decode("");
    public static final String STRING_9 = StringDecoder.decode("");
    public static final String STRING_10 = StringDecoder.decode("");
    public static final String STRING_11 = StringDecoder.decode("");
    public static final String STRING_12 = StringDecoder.decode("");
    public static final String STRING_13 = StringDecoder.decode("");
    public static final String STRING_14 = StringDecoder.decode("");
    public static final String STRING_15 = StringDecoder.decode("");
    public static final String STRING_16 = StringDecoder.decode("");
    public static final String STRING_17 = StringDecoder.decode("");
    public static final String STRING_18 = StringDecoder.decode("");
    public static final String STRING_19 = StringDecoder.decode("");
}
