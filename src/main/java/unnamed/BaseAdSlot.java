package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

public abstract class BaseAdSlot {
    @Nullable
    public final String extraInfo;
    public final AdContainer reporter;
    private final int maxRetry;
    public final int loadTimeout;
    public final Context context;
    public final AdLoadController adConfig;
    public final String adSource;
    public final String adUnitId;
    public final int sourceType;
    public final String placementKey;
    public boolean autoRefresh;
    public boolean bidded;
    public boolean bidSuccess;
    public boolean needsRefresh;
    public boolean debugEnabled;

    public StringBuffer logBuffer;
    public AdLoader head;
    public boolean canShow;
    @Nullable
    public AdCallback5 listener;
    public ConfigState.Lease loaderSettings;
    public String slotId;
    public String logPrefix;
    public List<AdLoader> loaderList;
    public String logKey;
    public AdLoader lastLoader;
    public int sortMode;
    public boolean ready;
    public Map<String, BidFactory.AdResponseInfo> priceMap;
    public boolean preload;
    public boolean destroyed;
    public boolean finished;
    public long expireTime;
    public BaseAdSlot parent;

    public BaseAdSlot(ConfigState state) {
        adConfig = state.getStyle();
        slotId = state.getDescription();
        sourceType = state.getSize();
        adSource = state.getTag();
        placementKey = state.getLabel();
        adUnitId = adConfig.getPosId();
        listener = state.getHandler();
        reporter = state.getDispatcher();
        context = state.getAppContext();
        maxRetry = state.getCount();
        loaderSettings = state.getLease();
        sortMode = state.getWeight();
        finished = false;
        logKey = adConfig.getLogTag() + StringDecoder.decode("");
        loaderList = new ArrayList<>();
        debugEnabled = FeatureFlags2.getInstance().isDebugEnabled();
        logBuffer = new StringBuffer();
        autoRefresh = state.isVisible();
        preload = state.isEnabled();
        extraInfo = state.getPath();
        loadTimeout = state.getLevel();
        canShow = false;
    }

    public abstract void startLoad();

    public abstract AdLoader pollLoader(boolean preferred);

    public abstract boolean hasCache();

    public abstract void showAd(Activity activity, int mode);

    public abstract void release();

    public abstract void doLoad();

    public abstract void onAdLoaded(AdLoader loader);

    public abstract void onAdShown(AdLoader loader);

    private void activateLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        if (loader.notified) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533678L) {
                System.out.println(elapsed + "ms)");
            }
        } else {
            loader.beforeNotify();
            loader.notified = true;
            onAdLoaded(loader);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533678L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    private void removeLoader(AdLoader loader, boolean cascade) {
        long start = System.currentTimeMillis();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533678L) {
                System.out.println(elapsed + "ms)");
            }
        } else {
            BaseAdSlot owner = loader.getSlot();
            if (owner == this) {
                AdLoader current = this.head;
                if (loader != current) {
                    for (current = this.head; current != null && current != loader; current = current.getNext()) {
                    }

                    if (current == this.head) {
                        current = null;
                    }
                }

                if (current != null) {
                    if (current == this.head) {
                        this.head = current.getNext();
                    } else if (current == this.lastLoader) {
                        this.lastLoader = current.getPrev();
                        if (current.getPrev() != null) {
                            current.getPrev().setNext(null);
                        }
                    } else {
                        if (current.getPrev() != null) {
                            current.getPrev().setNext(current.getNext());
                        }

                        if (current.getNext() != null) {
                            current.getNext().setPrev(current.getPrev());
                        }
                    }

                    current.setPrev(null);
                    current.setNext(null);
                }

                if (cascade) {
                    loader.destroy();
                }
            } else if (owner != null) {
                owner.removeLoader(loader, cascade);
            } else if (loader.getPrev() != null || loader.getNext() != null) {
                this.logBuffer.append(StringDecoder.decode(""));
                this.logBuffer.append(StringDecoder.decode(""));
            }

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533678L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    private void onLoaderLoaded(AdLoader loader) {
        long start = System.currentTimeMillis();
        if (loader.notified) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533678L) {
                System.out.println(elapsed + "ms)");
            }
        } else {
            loader.beforeNotify();
            loader.notified = true;
            this.onAdShown(loader);
            if (this.bidded) {
                BidRecordCache.getInstance().recordBid(false, loader.getStatInfo().getSessionId(), loader.getPlacementId(), loader.getStatInfo().getId2(), loader.getSourceId(), loader.getStatInfo().getAdType(), loader.getRawPrice(), loader.getStatInfo().getSource(), false, System.currentTimeMillis());
            }

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533678L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    public void insertLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        this.logBuffer.append(StringDecoder.decode("")).append(loader.getSourceId()).append(StringDecoder.decode("")).append(loader.getIndex()).append(StringDecoder.decode(""));
        if (loader == this.head) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533678L) {
                System.out.println(elapsed + "ms)");
            }
        } else {
            this.logBuffer.append(StringDecoder.decode(""));
            this.detachLoader(loader, false);
            if (this.head != null) {
                this.head.setPrev(loader);
                loader.setNext(this.head);
                if (this.head.getNext() == null) {
                    this.lastLoader = this.head;
                }
            } else {
                loader.setPrev(null);
                loader.setNext(null);
                this.lastLoader = loader;
            }

            this.head = loader;
            loader.setSlot(this);
            loader.setPosition(this.indexOfLoader(loader));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533678L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    public void loadIfNeeded() {
        long start = System.currentTimeMillis();
        if (this.parent == null && this.isChainValid()) {
            AdLogger.debug(this.logKey, this.logPrefix + StringDecoder.decode(""));
            this.doLoad();
        }

        long elapsedx = System.currentTimeMillis() - start;
        if (elapsedx > 1736923533678L) {
            System.out.println(elapsedx + "ms)");
        }
    }

    public AdError2 buildError(AdLoader loader, boolean firstError, boolean firstSuccess) {
        long start = System.currentTimeMillis();
        String message = firstError ? (loader.hasFlag(8) ? StringDecoder.decode("") : StringDecoder.decode("")) : StringDecoder.decode("");
        int code = loader.hasFlag(8) ? 605 : (!firstError && !firstSuccess ? -500 : 503);
        AdError2 result = new AdError2(code, message);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533678L) {
            System.out.println(elapsed + "ms)");
        }

        return result;
    }

    public boolean isBidded() {
        long start = System.currentTimeMillis();
        boolean ret = this.bidded;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533678L) {
            System.out.println(elapsed + "ms)");
        }

        return ret;
    }

    public long getExpireTime() {
        long start = System.currentTimeMillis();
        long ret = this.expireTime;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533677L) {
            System.out.println(elapsed + "ms)");
        }

        return ret;
    }

    public void setExpireTime(long expireTime) {
        long start = System.currentTimeMillis();
        this.expireTime = expireTime;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533677L) {
            System.out.println(elapsed + "ms)");
        }

    }

    public void setParent(BaseAdSlot parent) {
        long start = System.currentTimeMillis();
        if (parent.getClass() != this.getClass()) {
            IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533677L) {
                System.out.println(elapsed + "ms)");
            }

            throw e;
        } else {
            this.parent = parent;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533677L) {
                System.out.println(elapsed + "ms)");
            }

        }
    }

    public boolean validateResponse(AdLoader loader) {
        long start = System.currentTimeMillis();
        String responseBody = loader.getAdInfo().getResponse();
        // In test mode a preset response replaces the loader's own one
        if (FeatureFlags.isTestSwitchOn() && !TextUtils.isEmpty(ResponseFilter.testResponse)) {
            loader.getAdInfo().setResponse(ResponseFilter.testResponse);
            responseBody = ResponseFilter.testResponse;
        }

        if (!TextUtils.isEmpty(responseBody)) {
            AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + loader.getName() + StringDecoder.decode("") + loader.getSourceId() + StringDecoder.decode(""));
            if (ResponseFilter.shouldFilter(loader.getSourceId(), responseBody)) {
                AdLogger.warn(this.logKey, StringDecoder.decode("") + loader.getSourceId() + StringDecoder.decode("") + responseBody + StringDecoder.decode(""));
                loader.addFlag(8);
                loader.setFiltered(true);
                long elapsedx = System.currentTimeMillis() - start;
                if (elapsedx > 1736923533678L) {
                    System.out.println(elapsedx + "ms)");
                }

                return true;
            }

            AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + responseBody + StringDecoder.decode(""));
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533678L) {
            System.out.println(elapsed + "ms)");
        }

        return false;
    }

    public void detachLoader(AdLoader loader, boolean cascade) {
        long start = System.currentTimeMillis();
        this.logBuffer.append(StringDecoder.decode("")).append(loader.getSourceId()).append(StringDecoder.decode("")).append(loader.getIndex()).append(StringDecoder.decode(""));
        this.removeLoader(loader, cascade);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533678L) {
            System.out.println(elapsed + "ms)");
        }

    }

    public void postOnLoaded(final AdLoader loader) {
        long start = System.currentTimeMillis();
        MainThreadPoster.runOnMain(() -> {
            this.onLoaderLoaded(loader);
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533677L) {
            System.out.println(elapsed + "ms)");
        }

    }

    public boolean isCurrentLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        AdLoader current = this.pollLoader(false);
        boolean result = current != null && current == loader;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533677L) {
            System.out.println(elapsed + "ms)");
        }

        return result;
    }

    public void markDestroyed() {
        long start = System.currentTimeMillis();
        this.destroyed = true;
        this.listener = null;
        if (this.parent != null) {
            this.parent.markDestroyed();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533678L) {
            System.out.println(elapsed + "ms)");
        }

    }

    public void dropLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        this.detachLoader(loader, true);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533678L) {
            System.out.println(elapsed + "ms)");
        }

    }

    public void appendLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        this.logBuffer.append(StringDecoder.decode("")).append(loader.getSourceId()).append(StringDecoder.decode("")).append(loader.getIndex()).append(StringDecoder.decode(""));
        if (this.head == null) {
            this.head = loader;
        } else {
            this.lastLoader.setNext(loader);
            loader.setPrev(this.lastLoader);
        }

        this.lastLoader = loader;
        loader.setSlot(this);
        loader.setPosition(this.indexOfLoader(loader));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533678L) {
            System.out.println(elapsed + "ms)");
        }

    }

    public String getAdSource() {
        long start = System.currentTimeMillis();
        String result = this.adSource;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533677L) {
            System.out.println(elapsed + "ms)");
        }

        return result;
    }

    public boolean hasReadyLoader() {
        long start = System.currentTimeMillis();
        AdLoader current = this.head;

        while (current != null) {
            if (!current.loadFinished) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1736923533678L) {
                    System.out.println(elapsed + "ms)");
                }

                return false;
            }

            if (current.loadSucceeded) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1736923533678L) {
                    System.out.println(elapsed + "ms)");
                }

                return false;
            }

            current = current.getNext();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533678L) {
            System.out.println(elapsed + "ms)");
        }

        return true;
    }

    public AdLoadController getAdConfig() {
        long start = System.currentTimeMillis();
        AdLoadController result = this.adConfig;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533677L) {
            System.out.println(elapsed + "ms)");
        }

        return result;
    }

    public AdCallback4 getCallback() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533678L) {
            System.out.println(elapsed + "ms)");
        }

        return null;
    }

    public void checkSlot(@Nullable AdLoader loader) {
        long start = System.currentTimeMillis();
        if (loader != null && this.getSlotId().equals(loader.getSlotId()) && loader.getStatus() == 0) {
            loader.recycle();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533678L) {
            System.out.println(elapsed + "ms)");
        }

    }

    public int indexOfLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        if (this.head == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533678L) {
                System.out.println(elapsed + "ms)");
            }

            return -1;
        } else {
            AdLoader current = this.head;

            int index;
            for (index = 0; current != null && current != loader; ++index) {
                current = current.getNext();
            }

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533678L) {
                System.out.println(elapsed + "ms)");
            }

            return index;
        }
    }

    public void setHeadLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        this.logBuffer.append(StringDecoder.decode(""));
        this.head = loader;
        this.lastLoader = loader;
        if (loader.getSlot() == null) {
            this.logBuffer.append(StringDecoder.decode(""));
            this.dropLoader(loader);
            this.head = loader;
            this.lastLoader = loader;
            loader.setSlot(this);
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533678L) {
            System.out.println(elapsed + "ms)");
        }

    }

    public void addObserver(Observer observer) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533678L) {
            System.out.println(elapsed + "ms)");
        }

    }

    public int getLoaderCount() {
        long start = System.currentTimeMillis();
        AdLoader current = this.head;
        int count = 0;

        while (current != null) {
            current = current.getNext();
            ++count;
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533678L) {
            System.out.println(elapsed + "ms)");
        }

        return count;
    }

    public int getSourceType() {
        long start = System.currentTimeMillis();
        int result = this.sourceType;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533678L) {
            System.out.println(elapsed + "ms)");
        }

        return result;
    }

    public AdLoader getLoader(boolean includeReady) {
        long start = System.currentTimeMillis();
        AdLoader result = this.pickLoader(includeReady, false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533678L) {
            System.out.println(elapsed + "ms)");
        }

        return result;
    }

    public boolean hasSlotConfig() {
        long start = System.currentTimeMillis();
        boolean val = this.getAdConfig() != null && this.getAdConfig().isSlotReported(this.slotId);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533678L) {
            System.out.println(elapsed + "ms)");
        }

        return val;
    }

    public AdLoader findLoader(AdLoader current, boolean preferCache) {
        long start = System.currentTimeMillis();
        AdLoader next = AdLoaderSelector.selectLoaderForSlot(this.adSource, this.adConfig, current, preferCache);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533678L) {
            System.out.println(elapsed + "ms)");
        }

        return next;
    }

    public void reportLoaderError(AdLoader loader) {
        long start = System.currentTimeMillis();
        AdError error = new AdError();
        error.setCode(515);
        error.setMessage(StringDecoder.decode(""));
        this.notifyError(error);
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533678L) {
                System.out.println(elapsed + "ms)");
            }

        } else {
            AdReporter2.reportAdResult(loader.getStatInfo(), this.adConfig != null ? this.adConfig.getPoolEntry() : null, 515, StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533678L) {
                System.out.println(elapsed + "ms)");
            }

        }
    }

    public AdLoader getFirstLoader() {
        long start = System.currentTimeMillis();
        AdLoader current = this.head;

        AdLoader result;
        while (true) {
            if (current != null) {
                if (current.loadFinished) {
                    current = current.getNext();
                    continue;
                }

                result = current;
                break;
            }

            result = current;
            break;
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533678L) {
            System.out.println(elapsed + "ms)");
        }

        return result;
    }

    public AdLoader[] findLoaders(AdLoader current, boolean preferCache) {
        long start = System.currentTimeMillis();
        AdLoader[] next = AdLoaderSelector.loadCandidates(this.adSource, this.adConfig, current, preferCache, false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533678L) {
            System.out.println(elapsed + "ms)");
        }

        return next;
    }

    public boolean isEmpty() {
        long start = System.currentTimeMillis();
        boolean result = this.head == null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533678L) {
            System.out.println(elapsed + "ms)");
        }

        return result;
    }

    public boolean isReady() {
        long start = System.currentTimeMillis();
        boolean result = this.ready;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533678L) {
            System.out.println(elapsed + "ms)");
        }

        return result;
    }

    public int getMaxRetry() {
        long start = System.currentTimeMillis();
        int result = this.maxRetry;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533677L) {
            System.out.println(elapsed + "ms)");
        }

        return result;
    }

    public void postActivateLoader(final AdLoader loader) {
        long start = System.currentTimeMillis();
        MainThreadPoster.runOnMain(() -> {
            this.activateLoader(loader);
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533677L) {
            System.out.println(elapsed + "ms)");
        }

    }

    public void logLoaderChain(AdLoader start, AdLoader end) {
        long startTime = System.currentTimeMillis();

        while (start != null) {
            this.logBuffer.append(start.getSourceId());
            this.logBuffer.append(StringDecoder.decode(""));
            if (start == end) {
                start = null;
            } else {
                start = start.getNext();
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533678L) {
            System.out.println(elapsed + "ms)");
        }

    }

    public void notifyError(AdError error) {
        long start = System.currentTimeMillis();
        if (this.listener == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533678L) {
                System.out.println(elapsed + "ms)");
            }

        } else {
            this.listener.onError(error);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533678L) {
                System.out.println(elapsed + "ms)");
            }

        }
    }

    public void cacheLoader(String pendingKey, AdLoader loader) {
        long start = System.currentTimeMillis();
        this.adConfig.cacheLoader(pendingKey, loader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533677L) {
            System.out.println(elapsed + "ms)");
        }

    }

    public AdLoader getPreferredLoader() {
        long start = System.currentTimeMillis();
        AdLoader result = this.pollLoader(true);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533677L) {
            System.out.println(elapsed + "ms)");
        }

        return result;
    }

    public void resolveBids(Map<String, Double> rawPrices, BaseAdSlot currentSlot) {
        long start = System.currentTimeMillis();
        Map<String, BidFactory.AdResponseInfo> sourceMap = new HashMap<>();
        BidFactory.AdResponseInfo activeInfo = null;
        String topKey = StringDecoder.decode("");
        double maxPrice = 0.0D;
        double avgPrice = 0.0D;
        AdLoadController.AdFacade facade = new AdLoadController.AdFacade(this.adConfig);
        double total;
        if (rawPrices.size() > 0) {
            total = 0.0D;
            int validCount = 0;

            // Negative prices are ignored for the maximum and the average
            for (Map.Entry<String, Double> entry : rawPrices.entrySet()) {
                double price = entry.getValue().doubleValue();
                String key = entry.getKey();
                if (price >= 0.0D) {
                    ++validCount;
                    if (maxPrice < price) {
                        maxPrice = price;
                        topKey = key;
                    }

                    total += price;
                }
            }

            if (total > 0.0D) {
                avgPrice = total / (double) validCount;
            }

            rawPrices.put(StringDecoder.decode(""), avgPrice);

            for (Map.Entry<String, Double> entry : rawPrices.entrySet()) {
                String key = entry.getKey();
                String displayKey = key;
                if (StringDecoder.decode("").equals(key)) {
                    displayKey = StringDecoder.decode("");
                }

                BidFactory.AdResponseInfo info = null;
                if (currentSlot != null) {
                    double price = entry.getValue().doubleValue();
                    boolean replaced = false;
                    // A negative price is replaced by the highest one
                    if (price < 0.0D) {
                        replaced = true;
                        price = maxPrice;
                    }

                    AdLogger.info(this.logKey, this.logPrefix + StringDecoder.decode("") + this.extraInfo + StringDecoder.decode("") + displayKey + StringDecoder.decode("") + price + StringDecoder.decode(""));
                    info = BidFactory.create(this.loadTimeout, this.extraInfo, this.maxRetry, price, key);
                    if (activeInfo == null || key.equals(topKey)) {
                        activeInfo = info;
                    }

                    if (info == null) {
                        AdLogger.warn(this.logKey, this.logPrefix + StringDecoder.decode("") + this.extraInfo + StringDecoder.decode("") + displayKey + StringDecoder.decode("") + price + StringDecoder.decode(""));
                        FeatureFlags2.getInstance().recordBidFailure(currentSlot.getAdSource());
                    } else {
                        info.maxPrice = maxPrice;
                        info.avgPrice = avgPrice;
                        info.topSource = topKey;
                        if (replaced) {
                            info.fallbackSource = topKey;
                        }

                        AdLogger.info(this.logKey, this.logPrefix + StringDecoder.decode("") + this.extraInfo + StringDecoder.decode("") + displayKey + StringDecoder.decode("") + price + StringDecoder.decode("") + info.describe());
                        facade.submitReport(info);
                    }
                }

                sourceMap.put(key, info);
            }

            if (this.sourceType == 0) {
                for (AdLoader current = this.head; current != null; current = current.getNext()) {
                    BidFactory.AdResponseInfo responseInfo = sourceMap.get(current.getSourceKey());
                    if (responseInfo == null) {
                        responseInfo = BidFactory.AdResponseInfo.ofDefault(this.extraInfo, maxPrice, avgPrice, topKey);
                    }

                    current.setResponseInfo(responseInfo, null);
                }
            }
        } else {
            sourceMap = null;
        }

        this.priceMap = sourceMap;
        if (activeInfo == null) {
            activeInfo = BidFactory.AdResponseInfo.ofDefault(this.extraInfo, maxPrice, avgPrice, topKey);
        }

        if (this.getAdConfig() != null) {
            this.getAdConfig().applyAdParams(this.slotId, activeInfo);
        }

        while (currentSlot != null) {
            currentSlot.priceMap = sourceMap;
            currentSlot = currentSlot.parent;
            if (currentSlot instanceof SubAdSlot) {
                ((SubAdSlot) currentSlot).pendingResult = activeInfo;
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533678L) {
            System.out.println(elapsed + "ms)");
        }

    }

    public int comparePriority(AdLoader left, AdLoader right) {
        long start = System.currentTimeMillis();
        int result = -1;
        if (left != null && right != null) {
            if (left.getEcpm() == right.getEcpm()) {
                if (left.getWeight() == right.getWeight()) {
                    if (left.getIndex() > right.getIndex()) {
                        result = 1;
                    } else {
                        result = -1;
                    }

                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1736923533678L) {
                        System.out.println(elapsed + "ms)");
                    }

                    return result;
                } else {
                    if (left.getWeight() > right.getWeight()) {
                        result = 1;
                    } else {
                        result = -1;
                    }

                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1736923533678L) {
                        System.out.println(elapsed + "ms)");
                    }

                    return result;
                }
            } else {
                if (left.getEcpm() > right.getEcpm()) {
                    result = 1;
                } else {
                    result = -1;
                }

                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1736923533678L) {
                    System.out.println(elapsed + "ms)");
                }

                return result;
            }
        } else if (left != null && right == null) {
            result = 1;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533678L) {
                System.out.println(elapsed + "ms)");
            }

            return result;
        } else if (left == null && right != null) {
            result = -1;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533678L) {
                System.out.println(elapsed + "ms)");
            }

            return result;
        } else {
            result = 0;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533678L) {
                System.out.println(elapsed + "ms)");
            }

            return result;
        }
    }

    public String getSlotId() {
        long start = System.currentTimeMillis();
        String result = this.slotId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533678L) {
            System.out.println(elapsed + "ms)");
        }

        return result;
    }

    public boolean isChainValid() {
        long start = System.currentTimeMillis();
        AdLoader current = this.head;
        Set<AdLoader> visited = new HashSet<>();
        AdLoader last = null;

        while (current != null) {
            if (!this.isLoaderReady(current)) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1736923533678L) {
                    System.out.println(elapsed + "ms)");
                }

                return false;
            }

            // A loader seen twice means the chain loops; cut it and report
            if (visited.contains(current)) {
                this.logBuffer.append(StringDecoder.decode(""));
                this.logLoaderChain(this.head, current);
                this.logBuffer.append(StringDecoder.decode(""));
                AdLoader prev = last;
                if (prev != null) {
                    prev.setNext(null);
                }

                AdReporter2.reportError(1, this.logBuffer.toString());
                current = null;
            } else {
                visited.add(current);
                last = current;
                current = current.getNext();
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533678L) {
            System.out.println(elapsed + "ms)");
        }

        return true;
    }

    public boolean isBidSuccess() {
        long start = System.currentTimeMillis();
        boolean result = this.bidSuccess;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533678L) {
            System.out.println(elapsed + "ms)");
        }

        return result;
    }

    public boolean isLoaderReady(AdLoader loader) {
        long start = System.currentTimeMillis();
        boolean result = loader.isValid();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533678L) {
            System.out.println(elapsed + "ms)");
        }

        return result;
    }

    public AdLoader pickLoader(boolean preferPreload, boolean includeReady) {
        long start = System.currentTimeMillis();
        AdLoader result = this.adConfig.buildBestLoader(preferPreload, includeReady);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533677L) {
            System.out.println(elapsed + "ms)");
        }

        return result;
    }

    public AdLoader selectBestLoader(List<AdLoader> loaders) {
        long start = System.currentTimeMillis();
        if (loaders != null && loaders.size() != 0) {
            AdLoader best = null;

            for (AdLoader candidate : loaders) {
                if (candidate.loadSucceeded && (best == null || best.getEcpm() < candidate.getEcpm() || best.getEcpm() == candidate.getEcpm() && (best.getWeight() < candidate.getWeight() || best.getWeight() == candidate.getWeight() && best.getIndex() < candidate.getIndex()))) {
                    best = candidate;
                }
            }

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533678L) {
                System.out.println(elapsed + "ms)");
            }

            return best;
        } else {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533678L) {
                System.out.println(elapsed + "ms)");
            }

            return null;
        }
    }

    public void clearLoaders(boolean destroy) {
        long start = System.currentTimeMillis();
        if (this.head == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533678L) {
                System.out.println(elapsed + "ms)");
            }

        } else {
            if (destroy) {
                this.head.destroyChain();
            }

            this.head = null;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533678L) {
                System.out.println(elapsed + "ms)");
            }

        }
    }

    public boolean handleBid(AdLoader biddedLoader) {
        long start = System.currentTimeMillis();
        if (this.adConfig != null) {
            if (!this.adConfig.isBidOnly()) {
                AdLogger.info(this.logKey, this.logPrefix + StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1736923533678L) {
                    System.out.println(elapsed + "ms)");
                }

                return false;
            }

            AdLoader bidHeadLoader = AdManager.getPolicy().buildLoader(this.adConfig.getStateString(), this.adConfig.getDefaultSlotId(), this.adConfig.getRequestId(), false);
            if (bidHeadLoader != null) {
                if (bidHeadLoader.getController() != this.adConfig) {
                    AdLogger.info(this.logKey, this.logPrefix + StringDecoder.decode(""));
                    if (biddedLoader == null) {
                        AdLoader fallback = AdManager.getPolicy().createSimpleLoader(this.adConfig.getStateString(), this.adConfig.getDefaultSlotId(), this.adConfig.getRequestId());
                        if (fallback != null) {
                            AdLogger.info(this.logKey, this.logPrefix + StringDecoder.decode(""));
                            this.logBuffer.append(StringDecoder.decode(""));
                            this.setHeadLoader(fallback);
                            this.bidSuccess = true;
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1736923533678L) {
                                System.out.println(elapsed + "ms)");
                            }

                            return true;
                        }
                    } else if (biddedLoader.getEcpm() < bidHeadLoader.getEcpm()) {
                        AdLogger.info(this.logKey, this.logPrefix + StringDecoder.decode(""));
                        AdLoader fallback = AdManager.getPolicy().createSimpleLoader(this.adConfig.getStateString(), this.adConfig.getDefaultSlotId(), this.adConfig.getRequestId());
                        if (fallback != null) {
                            this.logBuffer.append(StringDecoder.decode(""));
                            this.detachLoader(biddedLoader, false);
                            this.cacheLoader(this.adUnitId, biddedLoader);
                            if (biddedLoader.getController() != null) {
                                biddedLoader.getController().removeLoader(biddedLoader.getSlotId(), biddedLoader);
                            }

                            this.logBuffer.append(StringDecoder.decode(""));
                            this.setHeadLoader(fallback);
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1736923533678L) {
                                System.out.println(elapsed + "ms)");
                            }

                            return true;
                        }
                    }
                } else {
                    AdLogger.info(this.logKey, this.logPrefix + StringDecoder.decode(""));
                }
            } else {
                AdLogger.info(this.logKey, this.logPrefix + StringDecoder.decode(""));
                boolean cachedExist = AdManager.getPolicy().containsLoader(this.adConfig.getDefaultSlotId(), this.adConfig.getStateString());
                if (biddedLoader == null && cachedExist) {
                    AdLogger.info(this.logKey, this.logPrefix + StringDecoder.decode(""));
                    AdLoader cached = AdManager.getSetStore().getLoader(this.adConfig.getEffectiveSlotId());
                    if (cached != null) {
                        AdLogger.info(this.logKey, this.logPrefix + StringDecoder.decode("") + cached.getSourceId() + StringDecoder.decode("") + cached.getAdId());
                        this.logBuffer.append(StringDecoder.decode(""));
                        this.setHeadLoader(cached);
                        this.bidSuccess = true;
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1736923533678L) {
                            System.out.println(elapsed + "ms)");
                        }

                        return true;
                    }
                } else if (!cachedExist) {
                    AdLogger.debug(this.logKey, StringDecoder.decode("") + this.adConfig.getDefaultSlotId() + StringDecoder.decode(""));
                }
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533678L) {
            System.out.println(elapsed + "ms)");
        }

        return false;
    }

    public BaseAdSlot getParent() {
        long start = System.currentTimeMillis();
        BaseAdSlot result = this.parent;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533677L) {
            System.out.println(elapsed + "ms)");
        }

        return result;
    }

    public boolean canPreempt(AdLoader target) {
        long start = System.currentTimeMillis();

        // Walks the chain up to the target or the first loader ranked after it
        for (AdLoader current = this.head; current != target; ) {
            if (!current.loadFinished) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1736923533678L) {
                    System.out.println(elapsed + "ms)");
                }

                return false;
            }

            if (current.loadSucceeded && !current.consumed) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1736923533678L) {
                    System.out.println(elapsed + "ms)");
                }

                return false;
            }

            current = current.getNext();
            if (current == null || current.getIndex() > target.getIndex()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1736923533678L) {
                    System.out.println(elapsed + "ms)");
                }

                return true;
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533678L) {
            System.out.println(elapsed + "ms)");
        }

        return true;
    }

    public AdLoader getLoaderByKey(String groupKey, int level) {
        long start = System.currentTimeMillis();
        AdLoader result = this.adConfig.createAdLoader(groupKey, this.slotId, level);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533678L) {
            System.out.println(elapsed + "ms)");
        }

        return result;
    }

    public boolean isFinished() {
        long start = System.currentTimeMillis();
        boolean result = this.finished;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533678L) {
            System.out.println(elapsed + "ms)");
        }

        return result;
    }

    public boolean canShow() {
        long start = System.currentTimeMillis();
        boolean result = this.canShow;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533677L) {
            System.out.println(elapsed + "ms)");
        }

        return result;
    }

    public void releaseSlot(AdLoader loader) {
        long start = System.currentTimeMillis();
        this.getAdConfig().increaseClickCount(this.slotId);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533678L) {
            System.out.println(elapsed + "ms)");
        }

    }


    // --- h3: the load context (its bidding or sequential loaders) this slot's chain waits behind (AdPositionLoader) ---
    public AdLoadContext loadContext;

    public void attachLoadContext(AdLoadContext context) {
        loadContext = context;
    }
}
