package unnamed;

/**
 * The hidden strings of the GDT platform (BidSlot): read through StringDecoder.
 */
public class StringCodec {

    public static String decode(String s) {
        return StringDecoder.decode(s);
    }
}
