package unnamed;

/** A config that could not be read: its key, its text and why. */
public class ErrorInfo {
    public String key;
    public String value;
    public String message;
}
