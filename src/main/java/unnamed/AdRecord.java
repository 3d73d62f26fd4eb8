package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * An ad position's state as its controller (AdPositionController) keeps and reports it: its ids,
 * config source, strategy, loader, prices, status and times. A bean: each value is kept as set; as a
 * position config (its ids, prices, ratio and status there) AdReporter2 reports it.
 */
public class AdRecord extends AdPositionConfig {

    private String vAdPosId;
    private String stgId;
    private String configSource;
    private String autoStrategyId;
    private String strategyKey;
    private String adId;
    private String sourceId;
    private String adSourceName;
    private String errorMessage;
    private int adPositionType;
    private int resolvedAdType;
    private int selectedChainType;
    private int configStatus;
    private int errorCode;
    private int priority;
    private int state;
    private int timeout;
    private int fallbackState;
    private int loadStatus;
    private boolean ready;
    private boolean completed;
    private long startTime;
    private long requestTime;
    private Long firstRequestTime;
    private long timestamp;
    private long loadStartTime;
    private long loadEndTime;
    private AdLoader loader;

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public void setConfigSource(String configSource) {
        this.configSource = configSource;
    }

    public void setAutoStrategyId(String autoStrategyId) {
        this.autoStrategyId = autoStrategyId;
    }

    public String getStrategyKey() {
        return strategyKey;
    }

    public String getAdId() {
        return adId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setAdSourceName(String adSourceName) {
        this.adSourceName = adSourceName;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public void setResolvedAdType(int resolvedAdType) {
        this.resolvedAdType = resolvedAdType;
    }

    public void setSelectedChainType(int selectedChainType) {
        this.selectedChainType = selectedChainType;
    }

    public void setConfigStatus(int configStatus) {
        this.configStatus = configStatus;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getFallbackState() {
        return fallbackState;
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public Long getFirstRequestTime() {
        return firstRequestTime;
    }

    public void setFirstRequestTime(Long firstRequestTime) {
        this.firstRequestTime = firstRequestTime;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getLoadStartTime() {
        return loadStartTime;
    }

    public long getLoadEndTime() {
        return loadEndTime;
    }

    public void setLoader(AdLoader loader) {
        this.loader = loader;
    }

    /** The loader that the position holds. */
    public AdLoader getCachedLoader() {
        return loader;
    }

    /** The loader the position falls back to: the one it holds. */
    public AdLoader getDefaultLoader() {
        return loader;
    }

    public long getLoadDuration() {
        return loadEndTime > loadStartTime ? loadEndTime - loadStartTime : 0;
    }

    // --- the strategy kind (fillPositionState) and the state AdReporter2 reports ---

    private int autoStrategyType;

    public void setAutoStrategyType(int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
    }

    // AdReporter2 reads the values above under its own names (the config names: AdPositionConfig)
    public String getSessionKey() {
        return vAdPosId;
    }

    public int getSessionType() {
        return adPositionType;
    }

    public String getSessionTime() {
        return stgId;
    }

    public String getSessionSource() {
        return getSource();
    }

    public String getSessionSourceName() {
        return configSource;
    }

    public String getSessionKeyAlt() {
        return autoStrategyId;
    }

    public int getSessionTimeAlt() {
        return autoStrategyType;
    }

    public int getSessionCount() {
        return priority;
    }

    public int getSessionLength() {
        return timeout;
    }

    public int getSessionStatus() {
        return getStatus();
    }

    public int getSessionFlag() {
        return state;
    }

    public int getSessionCode() {
        return errorCode;
    }

    public String getSessionTag() {
        return adSourceName;
    }

    public String getSessionAction() {
        return getAdSourceText();
    }

    public String getSessionMessage() {
        return errorMessage;
    }

    public long getSessionStamp() {
        return timestamp;
    }

    public long getSessionDuration() {
        return getLoadDuration();
    }

    public double getSessionReason() {
        return getPrice();
    }

    public double getSessionDetail() {
        return getBidPrice();
    }

    public int getSessionLevel() {
        return selectedChainType;
    }

    public int getSessionCountValue() {
        return resolvedAdType;
    }

    public int getSessionStep() {
        return configStatus;
    }

    public boolean getSessionState() {
        return ready;
    }

    public boolean getSessionMeta() {
        return completed;
    }

    public int getSessionBase() {
        return getAdType();
    }

    public long getSessionLimit() {
        return requestTime;
    }

    public Long getSessionToken() {
        return firstRequestTime;
    }

    /** The source id of the loader {@code level} steps down the held loader's chain (0: the held one). */
    public String getSessionValue(int level) {
        AdLoader node = loader;
        for (int i = 0; i < level && node != null; i++) {
            node = node.getNext();
        }
        return level < 0 || node == null ? null : node.getSourceId();
    }
}
