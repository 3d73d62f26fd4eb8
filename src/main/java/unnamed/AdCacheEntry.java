package unnamed;

/**
 * The state that an ad position (AdLoadController) keeps for one page or cache key: whether it is
 * enabled, loaded, used and reported, its counts and times, its config and its last report.
 */
public class AdCacheEntry {

    private AdPositionConfig config = new AdPositionConfig();
    private AdReport report;
    private final SlotState slotState = new SlotState();
    private boolean enabled = true;
    private boolean valid;
    private boolean cached;
    private boolean used;
    private boolean dirty;
    private boolean reported;
    private int state;
    private String status;
    private String tag;
    private int priority;
    private int weight;
    private int count;
    private int clickCount;
    private long timestamp;
    private long startTime;
    private long lastLoadTime;

    /** Whether a slot of the page may show an ad. */
    public static class SlotState {
        private boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public SlotState getSlotState() {
        return slotState;
    }

    public AdPositionConfig getConfig() {
        return config;
    }

    public AdReport getReport() {
        return report;
    }

    public void register(AdReport report) {
        this.report = report;
        this.reported = true;
    }

    public boolean isReported() {
        return reported;
    }

    public boolean isEnabled() {
        return enabled && slotState.isEnabled();
    }

    public boolean isAvailable() {
        return isEnabled() && valid;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    /** Marks the entry used (or not); a change of use leaves the entry to be reported again. */
    public void markUsed(boolean used) {
        if (this.used != used) {
            dirty = true;
        }
        this.used = used;
    }

    public boolean needsUpdate() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setState(int state) {
        this.state = state;
        this.valid = state > 0;
    }

    /** The page's state as a number (its last {@link #setState}). */
    public int getStatus() {
        return state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /** The page's last status text. */
    public String getValue() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public int getPriority() {
        return priority;
    }

    public int getWeight() {
        return weight;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getLastLoadTime() {
        return lastLoadTime;
    }

    public void setLastLoadTime(long lastLoadTime) {
        this.lastLoadTime = lastLoadTime;
    }

    public void setConfig(AdPositionConfig config) {
        this.config = config;
    }
}
