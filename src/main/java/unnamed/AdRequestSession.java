package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * One preload of a position (PreloadManager): the position, the loaded ad's price and when the
 * load began, which the position's controller takes as its strategy.
 */
public class AdRequestSession {

    private final long startTimeMillis = System.currentTimeMillis();
    private String positionId;
    private double ecpm;
    private AdLoader firstLoader;
    private int retryCount;
    private long timeLeft;

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public Double getPrice() {
        return ecpm;
    }

    public double getPriority() {
        return ecpm;
    }

    public AdLoader getFirstLoader() {
        return firstLoader;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public long getStartTimeMillis() {
        return startTimeMillis;
    }

    public long getTimeLeft() {
        return timeLeft;
    }

    // the loader that PreloadManager.loadAutoBiddingAd hands on (its source type, session and extras)
    private int sourceType;
    private String sessionId;
    private Object extraInfo;

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setExtraInfo(Object extraInfo) {
        this.extraInfo = extraInfo;
    }
}
