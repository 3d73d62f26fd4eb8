package unnamed;

/** An ad position's failure: its code and message, a kind of {@link AdError} that can be set. */
public class AdError2 extends AdError {

    private int code;
    private String message;

    public AdError2() {
        super(0, null);
    }

    public AdError2(int code, String message) {
        super(code, message);
        this.code = code;
        this.message = message;
    }

    @Override
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }

    public void setErrorCode(int code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
