package unnamed;

/**
 * Why an ad failed to load or show: the ad source's code and message.
 */
public class AdError {

    private int code;
    private String message;

    public AdError() {
    }

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
