package unnamed;

/**
 * Decrypts a server payload's encrypted field (AppInitializer.decodeEncodedContent): its key belongs
 * to the maker's server, which cannot be had, so it hands back what it is given, as StringEncryptor does.
 */
public class PayloadDecoder {

    public static String decryptPayloadField(String json) {
        return json;
    }
}
