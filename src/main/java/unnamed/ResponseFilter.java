package unnamed;

/**
 * Screens an ad source's bid response before its ad is shown. A debug build's test switch may
 * put a preset response in place of every loader's own ({@link #testResponse}); the screening
 * rules come with the ad SDK's risk config, which holds none for responses here, so no response
 * is screened out.
 */
public final class ResponseFilter {

    /** The preset response that a debug build's test switch hands every loader (none set). */
    public static String testResponse;

    private ResponseFilter() {
    }

    public static boolean shouldFilter(String sourceId, String response) {
        return false;
    }
}
