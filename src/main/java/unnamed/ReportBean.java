package unnamed;

/** A bean that AdReporter2.reportObject sends as an event with all its fields (ErrorInfo, ErrorReport). */
public class ReportBean {
}
