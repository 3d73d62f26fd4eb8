package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import unnamed.AdCallback5;
import unnamed.AdCallback6;
import unnamed.AdConfig2;
import unnamed.AdContainer;
import unnamed.AdLoadController;
import unnamed.AdPositionConfig;
import unnamed.AdReport;
import unnamed.AdStatsInfo;
import unnamed.BidFactory;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Stand-in for the bookkeeping of the maker's ad mediation SDK's loader (not served): what the ad
 * core reads and sets on a loader (its source, position, prices, times, flags and its place in a
 * chain of loaders) is kept here as it is set; the steps hand on to the loader's own load, show
 * and destroy. No ad logic of its own.
 */
public abstract class AdLoaderState {

    // what the ad core's loaders were made with
    protected AdConfig2 adConfig2;
    protected AdCallback6 callback;
    protected AdContainer adContainer;
    protected String positionId;
    // the native material a self-rendered source loaded
    protected unnamed.AdContent<?> adContent;

    // (h5) a self-rendered source's show (FeedAdLoader): the SDK's render view draws its native
    // material in the position's container, which tells the source's callback of the show and clicks
    protected void bindActivity() {
        android.view.ViewGroup container = adContainer == null ? null : adContainer.getContainer();
        if (adContent == null || container == null) {
            return;
        }
        container.removeAllViews();
        new unnamed.NativeBannerAd(container.getContext(), container).setNativeDate(adContent);
    }

    // the chain of loaders of one position
    private AdLoader prev;
    private AdLoader next;
    private AdLoader fallback;

    // the load's outcome, as the ad core reads it
    public boolean loadFinished;
    public boolean loadSucceeded;
    public boolean notified;
    public boolean consumed;

    private int flags;
    private int state;
    private int priority;
    private int position;
    private int sortIndex;
    private int loadSource;
    private String positionKey;
    private long timeoutMillis;
    private long cacheTime;
    private final long createTime = System.currentTimeMillis();
    private long loadStartTime;
    private long loadEndTime;
    private boolean requested;
    private boolean cancelled;
    private boolean released;
    private boolean timedOut;
    private boolean cached;
    private boolean used;
    private boolean usable = true;
    private boolean preloaded;
    private PositionConfigBean boundConfig;
    private final AdReport adReport = new AdReport();
    private final AdStatsInfo statsInfo = new AdStatsInfo();

    public abstract boolean isLoaded();

    public abstract boolean isShown();

    public abstract void loadAd();

    public abstract void show(Activity activity);

    public abstract void destroy();

    public abstract double getEcpm();

    public abstract String getCodeId();

    public abstract PositionConfigBean.PositionConfigItem getPositionConfigItem();

    // --- the loader's source and position ---

    /** The ad source (platform) that the loader loads from. */
    public AdConfig2 getAdConfig() {
        return adConfig2;
    }

    public void setAdConfig(AdConfig2 adConfig2) {
        this.adConfig2 = adConfig2;
    }

    public AdConfig2 getConfig() {
        return adConfig2;
    }

    public String getSourceId() {
        if (adConfig2 != null) {
            return adConfig2.getSdkTag();
        }
        PositionConfigBean.PositionConfigItem item = getPositionConfigItem();
        return item != null ? item.getAdPlatform() : null;
    }

    /** The loader's ad source as the ad core logs it. */
    public class Source {
        public String getId() {
            return getSourceId();
        }

        public String getName() {
            return getSourceName();
        }

        public int getSourceType() {
            return getAdType();
        }
    }

    public Source getSource() {
        return new Source();
    }

    public String getSourceName() {
        return getSourceId();
    }

    public String getPositionId() {
        return positionId;
    }

    public String getPlacementId() {
        return getCodeId();
    }

    public String getAdId() {
        return getCodeId();
    }

    public int getAdType() {
        PositionConfigBean.PositionConfigItem item = getPositionConfigItem();
        return item != null ? item.getAdPositionType() : 0;
    }

    public double getPrice() {
        return getEcpm();
    }

    public AdReport getAdReport() {
        return adReport;
    }

    public AdStatsInfo getStatsInfo() {
        return statsInfo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void bindConfig(PositionConfigBean config) {
        this.boundConfig = config;
    }

    public void setPositionKey(String positionKey) {
        this.positionKey = positionKey;
    }

    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public long getTimeout() {
        return timeoutMillis;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setLoadSource(int loadSource) {
        this.loadSource = loadSource;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getStatus() {
        return state;
    }

    public void addFlag(int flag) {
        flags |= flag;
    }

    public boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }

    // --- the chain ---

    public AdLoader getPrev() {
        return prev;
    }

    public void setPrev(AdLoader prev) {
        this.prev = prev;
    }

    public AdLoader getNext() {
        return next;
    }

    public void setNext(AdLoader next) {
        this.next = next;
    }

    public AdLoader next() {
        return next;
    }

    /** The loader that holds this chain's ad: this one or the first after it whose ad is loaded, else this one. */
    public AdLoader getNextLoader() {
        AdLoader ready = takeReadyLoader();
        return ready != null ? ready : (AdLoader) this;
    }

    public void setFallback(AdLoader fallback) {
        this.fallback = fallback;
    }

    public AdLoader getFallbackLoader() {
        return fallback;
    }

    public boolean isLinkable() {
        return next == null;
    }

    /** This loader or the first after it in the chain that has its ad (a chain that loops back is walked once). */
    public AdLoader takeReadyLoader() {
        Set<AdLoaderState> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        for (AdLoaderState cursor = this; cursor != null && seen.add(cursor); cursor = cursor.next) {
            if (cursor.isLoaded() && !cursor.isShown()) {
                return (AdLoader) cursor;
            }
        }
        return null;
    }

    public void destroyChain() {
        Set<AdLoaderState> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        AdLoaderState cursor = this;
        while (cursor != null && seen.add(cursor)) {
            AdLoaderState following = cursor.next;
            cursor.release();
            cursor = following;
        }
    }

    // --- steps, handed on to the loader ---

    public void load() {
        cancelled = false;
        requested = true;
        loadStartTime = System.currentTimeMillis();
        loadAd();
    }

    /** Records the end of a load (the loader's own notify steps call it). */
    protected void markLoadResult(boolean succeeded) {
        loadEndTime = System.currentTimeMillis();
        loadFinished = true;
        loadSucceeded = succeeded;
        if (!succeeded) {
            timedOut = true;
        }
    }

    public void prepareLoad() {
        resetState();
    }

    public void cancel() {
        cancelled = true;
    }

    public void cancelLoad() {
        cancel();
    }

    public void release() {
        if (!released) {
            released = true;
            destroy();
        }
    }

    public void recycle() {
        release();
    }

    public void reset() {
        resetState();
    }

    public void resetState() {
        cancelled = false;
        timedOut = false;
        used = false;
    }

    public void markCached() {
        cached = true;
    }

    public void markUsed() {
        used = true;
        consumed = true;
    }

    public void markShown() {
    }

    public void setFiltered(boolean filtered) {
    }

    public void setLimited(boolean limited) {
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public void setPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
    }

    // --- state ---

    public boolean isReleased() {
        return released;
    }

    public boolean isDestroyed() {
        return released;
    }

    public boolean isCached() {
        return cached;
    }

    public boolean isConsumed() {
        return used || isShown();
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    public boolean isLoadFailed() {
        return timedOut;
    }

    public boolean hasFailed() {
        return timedOut || cancelled;
    }

    public boolean isLoading() {
        return !cancelled && !released && !timedOut && !isLoaded();
    }

    public boolean isAvailable() {
        return usable && !released && isLoaded() && !isConsumed();
    }

    public boolean isLoadable() {
        return usable && !released;
    }

    public boolean isValid() {
        return isAvailable();
    }

    public boolean isShowing() {
        return isShown() && !released;
    }

    public boolean isFinished() {
        return isShown();
    }

    public boolean isReusable() {
        return !isConsumed();
    }

    public boolean isReleasable() {
        return !isShowing();
    }

    public boolean canDestroy() {
        return !isShowing();
    }

    public boolean needsReload() {
        return hasFailed() || isConsumed();
    }

    public int getAvailableCount() {
        return isAvailable() ? 1 : 0;
    }

    public int getPendingCount() {
        return isLoading() && requested ? 1 : 0;
    }

    public int getCacheCount() {
        return cached ? 1 : 0;
    }

    public int getCacheMode() {
        return cached ? 1 : 0;
    }

    public int getLoadMode() {
        return loadSource;
    }

    public int getResultState() {
        return state;
    }

    public int getIndex() {
        return position;
    }

    public int getWeight() {
        return priority;
    }

    public double getScore() {
        return getEcpm();
    }

    public double getRawPrice() {
        return getEcpm();
    }

    public String getPriceInfo() {
        return String.valueOf(getEcpm());
    }

    /** The ad's kind (AdSourceType's number), by which the ad core counts and filters. */
    public int getLoaderId() {
        return getAdType();
    }

    public int getLoaderType() {
        return getAdType();
    }

    public int getAdTypeCode() {
        return getAdType();
    }

    /** The ad source's number: its place in {@link AdVersion} (0 for none). */
    public int getAdPlatformType() {
        String source = getSourceId();
        for (AdVersion version : AdVersion.values()) {
            if (version.getTargetName().equalsIgnoreCase(source)) {
                return version.ordinal() + 1;
            }
        }
        return 0;
    }

    public String getName() {
        return getSourceName();
    }

    public String getLoaderName() {
        return getSourceName();
    }

    public String getChannel() {
        return getSourceId();
    }

    public String getSourceKey() {
        return getSourceId();
    }

    public String getUnitId() {
        return getCodeId();
    }

    public String getPlacement() {
        return getCodeId();
    }

    public String getSubChannel() {
        return getCodeId();
    }

    public String getCacheKey() {
        return cacheKey != null ? cacheKey : positionKey;
    }

    public String getAdScene() {
        return positionId;
    }

    public long getElapsedStart() {
        return loadStartTime;
    }

    public long getLastModified() {
        return loadEndTime;
    }

    public long getTimeCost() {
        return loadEndTime > loadStartTime ? loadEndTime - loadStartTime : 0;
    }

    public int getLoadTimeout() {
        return (int) timeoutMillis;
    }

    public String describe() {
        return getClass().getSimpleName() + "{" + getSourceId() + ", " + getCodeId() + ", " + getEcpm() + "}";
    }

    /** The position config the loader was bound to (its strategy id), as AdDebugLog logs it. */
    public PositionConfigBean getStgConfig() {
        return boundConfig;
    }

    /** The loader's own report of its position (AdReporter2's events read it), under each name the ad core uses. */
    private final unnamed.AdPositionConfig positionConfig = new unnamed.AdPositionConfig();

    public unnamed.AdPositionConfig getPositionConfig() {
        return positionConfig;
    }

    public unnamed.AdPositionConfig getRecord() {
        return positionConfig;
    }

    public unnamed.AdPositionConfig getAdInfo() {
        return positionConfig;
    }

    // --- what the ad slots (BaseAdSlot and its kinds) read and set on a loader ---

    /** The loader's stats record, handed to the ad reports. */
    public final AdPositionConfig adInfo = positionConfig;
    private Object slot;
    private String failureReason;
    private BidFactory.AdResponseInfo responseInfo;

    /** The ad slot (a BaseAdSlot) whose chain holds this loader, or null. */
    @SuppressWarnings("unchecked")
    public <T> T getSlot() {
        return (T) slot;
    }

    public void setSlot(Object slot) {
        this.slot = slot;
    }

    /** Joins the loader to the position's controller under the position's key. */
    public void attach(AdLoadController controller, String positionKey) {
        this.controller = controller;
        setPositionKey(positionKey);
        adInfo.setPositionId(positionKey);
        adInfo.setSource(getSourceId());
        adInfo.setAdType(getAdType());
    }

    /** Binds the loader to the controller, container, position and listener it shows for. */
    public AdLoader init(Context context, AdLoadController controller, AdContainer container, String positionId, AdCallback5 listener) {
        this.controller = controller;
        this.adContainer = container;
        this.positionId = positionId;
        this.callback = listener;
        return (AdLoader) this;
    }

    /** Binds the loader again for a show; a slot without a container shows in the one its controller was last given. */
    public AdLoader recreate(Context context, AdLoadController controller, AdContainer container, String positionId, AdCallback5 listener) {
        return init(context, controller, container == null && controller != null ? AdLoadController.getAdSlot(controller) : container, positionId, listener);
    }

    public void show(Activity activity, int adType) {
        show(activity);
    }

    public AdPositionConfig getStatInfo() {
        return adInfo;
    }

    public String getSlotId() {
        return positionKey;
    }

    public int getCacheLevel() {
        return getCacheMode();
    }

    /** Told the moment its result is handed to the slot. */
    public void beforeNotify() {
    }

    /** Past its record's expiry (minutes after its load); none set never expires. */
    public boolean isExpired() {
        int minutes = adInfo.getExpireTime();
        return minutes > 0 && loadEndTime > 0 && System.currentTimeMillis() - loadEndTime > minutes * 60_000L;
    }

    /** Its price comes from its config, not from a bid: this build's ad sources do not bid. */
    public boolean isBidding() {
        return false;
    }

    public boolean isCacheable() {
        return isLoadable();
    }

    /** A load that fails: the position's listener hears it (a failure after the load ended is only kept). */
    public void reportFailure(AdLoadController controller, String reason) {
        failureReason = reason;
        if (!loadFinished && callback != null) {
            callback.onAdFailed(reason);
        }
    }

    public void reportShowFail(AdLoadController controller, String reason) {
        failureReason = reason;
    }

    /** Keeps why a shown ad failed (a video's play error). */
    public void updateMessage(String message) {
        failureReason = message;
    }

    /** The slot's bid round info for this loader's source. */
    public void setResponseInfo(BidFactory.AdResponseInfo responseInfo, Object extra) {
        this.responseInfo = responseInfo;
    }

    // --- h6: what the ad core's pools read (TimedAdLoader, AdLoaderSelector, AdCacheManager, DefaultPolicy) ---

    /** Minutes a loaded ad stays usable in a pool (the ad core's default, AdCacheManager.DEFAULT_MINUTES). */
    private int expireMinutes = 10;
    private boolean important;
    private boolean lead;
    private boolean lowEcpm;
    private boolean fromHighEcpmPool;
    private boolean fromNormalPool;
    protected unnamed.AdLoadController controller;
    protected unnamed.AdLoadController preloadController;

    public long getCacheTime() {
        return cacheTime;
    }

    public int getExpireMinutes() {
        return expireMinutes;
    }

    public boolean hasImport() {
        return important;
    }

    public boolean hasLead() {
        return lead;
    }

    public boolean isLowEcpm() {
        return lowEcpm;
    }

    public boolean isFromHighEcpmPool() {
        return fromHighEcpmPool;
    }

    public boolean isFromNormalPool() {
        return fromNormalPool;
    }

    /** The position (AdLoadController) that loads and shows this loader. */
    public unnamed.AdLoadController getController() {
        return controller;
    }

    /** The position that preloaded this loader into a pool, if another than {@link #getController()}. */
    public unnamed.AdLoadController getPreloadController() {
        return preloadController;
    }

    // --- h3: what an ad position (AdLoadController, AdPositionLoader, AdLoadScheduler2) reads and sets ---
    /** Whether the position may take this loader's price as a fallback bid. */
    public boolean fallbackAllowed;
    /** The show options of the position's request (the ad sources read none). */
    public void setRequest(unnamed.AdOptions request) {
    }

    public BidFactory.AdResponseInfo getBidInfo() {
        return responseInfo;
    }

    /** The key the position caches this loader under, when its bid gave one (AdLoadController). */
    private String cacheKey;

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    // --- h6: the ad SDK's extra info of the loaded ad (the GDT loaders set it; PreloadManager hands it on) ---
    private Object extraInfo;

    public Object getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Object extraInfo) {
        this.extraInfo = extraInfo;
    }

    // --- h8: the bidding state that the ad sources' bidding bases (AdSourceBase and its subclasses) keep ---
    protected String logTag = getClass().getSimpleName();
    protected Double bidPrice;

    public void applyPrice(Double price) {
        this.bidPrice = price;
    }

    public Double getBidPrice() {
        return bidPrice;
    }

    public void updateLoadState() {
        loadEndTime = System.currentTimeMillis();
    }

    public void onPriceUpdated() {
    }

    public void setBiddingState(int biddingState) {
    }

    public void setReportState(int reportState) {
    }

    /** Told that {@code winner} (this loader or another) won the position's bid. */
    public void onBidWon(AdLoader winner) {
    }

    /** Told that this loader lost the position's bid to {@code winner}. */
    public void onBidLost(AdLoader winner) {
    }

    public void clearBid() {
        bidPrice = null;
    }

    public void trackEvent(String event) {
    }

    // h8: the server-side bidding hooks and settings an ad source overrides or reads
    protected String primeRit;
    protected int adloadSeq;
    protected String userId;
    protected String mediaExtra;
    protected boolean biddingDone;

    public boolean isBiddingSupported() {
        return false;
    }

    public boolean isBiddingAvailable() {
        return false;
    }

    public boolean isEnabled() {
        return usable;
    }

    public void startBidding() {
    }

    public void fallbackBid() {
        biddingDone = true;
    }

    public void prepareBidding() {
        biddingDone = true;
    }

    public void saveBidResult(String result) {
        this.failureReason = result;
    }

    public void reportWinUrls() {
    }

    public void reportLossUrls() {
    }

    public void reportPendingUrls() {
    }

    /** The ad SDK's cached global settings; the stand-in has none. */
    public Object loadConfigJson() throws Throwable {
        return null;
    }

    public void loadCachedConfig() {
    }

    public void logStatus() {
    }

    public String getUserId() {
        return userId;
    }

    public String getMediaExtra() {
        return mediaExtra;
    }

    // h8: an ad source's show step (AdLoader.doShow hands on to it) and its bid's material
    public void showAd(Activity activity) {
    }

    public Object buildBiddingJson() throws Throwable {
        return null;
    }

    // (h3) the Baidu loaders' failure step: the position's listener hears why the load failed (the
    // message updateMessage kept)
    public void dispatchFailure() {
        reportFailure(controller, failureReason);
    }
}
