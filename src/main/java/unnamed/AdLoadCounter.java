package unnamed;

public class AdLoadCounter {

    private int pendingCount;
    private int loadedCount;
    private int failedCount;
    private int timeoutCount;

    public int getLoadedCount() {
        return loadedCount;
    }

    public void setTimeoutCount(int timeoutCount) {
        this.timeoutCount = timeoutCount;
    }

    public void setFailedCount(int failedCount) {
        this.failedCount = failedCount;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    public int getFailedCount() {
        return failedCount;
    }

    public void setLoadedCount(int loadedCount) {
        this.loadedCount = loadedCount;
    }

    public int getTimeoutCount() {
        return timeoutCount;
    }

}
