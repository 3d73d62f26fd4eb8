package unnamed;

/** A status report of the ad layer (AppInitializer.reportWithSignature): its status code and key. */
public class ReportEvent {
    public int status;
    public String key;

    public ReportEvent(int status, String key) {
        this.status = status;
        this.key = key;
    }
}
