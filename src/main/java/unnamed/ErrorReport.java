package unnamed;

/** An ad pool's failure as it is reported: its kind and message. */
public class ErrorReport extends ReportBean {
    public String type;
    public String message;
}
