package unnamed;

/**
 * Why an ad failed to show: the ad source's code and message.
 */
public class AdErrorInfo {

    private final int code;
    private final String message;

    public AdErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
