package unnamed;

/**
 * A task's page events (partial: only the members the built code calls; the whole first-commit
 * class, the ad SDK's event reporter, waits in unbuilt/unnamed/EventReporter.java), reported
 * through {@link Analytics}.
 */
public class EventReporter {

    /** The page was shown for the task. */
    public static void reportExposure(String taskId, String pageName) {
        Analytics.trackPageView(pageName, taskId);
    }

    /** An element of the page was clicked for the task. */
    public static void report(String taskId, String element, String pageName) {
        Analytics.trackClickEvent(pageName, element, taskId, null);
    }
}
