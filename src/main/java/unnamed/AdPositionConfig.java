package unnamed;

/**
 * The client-side state of an ad position as its controller and reports read it: the loader in
 * use and its source, prices, counts, times and flags. A bean: each value is kept as it is set.
 */
public class AdPositionConfig {

    private double price;
    private double bidPrice;
    private double ratio;
    private String label2;
    private String revision;
    private String capacity;
    private String priority;
    private double count4;
    private String title2;
    private int count;
    private String token;
    private String token2;
    private String name2;
    private String tag4;
    private Object footer;
    private int header;
    private long description;
    private boolean enabled;
    private boolean summary3;
    private long elapsed;
    private long effectiveRate;
    private boolean enabled2;
    private int retryCount;
    private String summary2;
    private String description3;
    private String currentAdId;
    private boolean hidden;
    private int index2;
    private int index3;
    private boolean installed;
    private long lastSeen;
    private int limit3;
    private int offset;
    private String path3;
    private String positionId;
    private String prefix2;
    private int priority2;
    private int rank2;
    private String requestId;
    private boolean visible;
    private String caption2;

    public double getPrice() {
        return price;
    }

    public double getBidPrice() {
        return bidPrice;
    }

    public double getRatio() {
        return ratio;
    }

    public String getLabel2() {
        return label2;
    }

    public String getRevision() {
        return revision;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getPriority() {
        return priority;
    }

    public double getCount4() {
        return count4;
    }

    public void setCount4(double count4) {
        this.count4 = count4;
    }

    public String getTitle2() {
        return title2;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setToken2(String token2) {
        this.token2 = token2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getTag4() {
        return tag4;
    }

    public void setFooter(Object footer) {
        this.footer = footer;
    }

    public void setHeader(int header) {
        this.header = header;
    }

    public void setDescription(long description) {
        this.description = description;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getSummary3() {
        return summary3;
    }

    public long getElapsed() {
        return elapsed;
    }

    public long getEffectiveRate() {
        return effectiveRate;
    }

    public boolean getEnabled2() {
        return enabled2;
    }

    public void setEnabled2(boolean enabled2) {
        this.enabled2 = enabled2;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getSummary2() {
        return summary2;
    }

    public void setSummary2(String summary2) {
        this.summary2 = summary2;
    }

    public String getDescription3() {
        return description3;
    }

    public void setCurrentAdId(String currentAdId) {
        this.currentAdId = currentAdId;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setIndex2(int index2) {
        this.index2 = index2;
    }

    public void setIndex3(int index3) {
        this.index3 = index3;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setLimit3(int limit3) {
        this.limit3 = limit3;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPath3(String path3) {
        this.path3 = path3;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setPrefix2(String prefix2) {
        this.prefix2 = prefix2;
    }

    public void setPriority2(int priority2) {
        this.priority2 = priority2;
    }

    public void setRank2(int rank2) {
        this.rank2 = rank2;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setCaption2(String caption2) {
        this.caption2 = caption2;
    }

    // --- a loader's record as the ad slots read it: its response, source, kind and expiry ---
    private String response;
    private String source;
    private int adType;
    private int expireTime;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getSessionId() {
        return requestId;
    }

    public String getPosition() {
        return positionId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    /** Minutes after its load that the loader's ad may still be shown (0: no limit). */
    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }
}
