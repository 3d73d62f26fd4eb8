package unnamed;

/** A config that could not be read: its key, its text and why. */
public class ErrorInfo extends ReportBean {
    public String key;
    public String value;
    public String message;
}
