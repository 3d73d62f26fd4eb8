package unnamed;

/**
 * The account layer's id encryption (its key belongs to the maker's server, which cannot be had):
 * it hands back the text it is given.
 */
public class StringEncryptor {

    public static String encrypt(String text) {
        return text;
    }
}
