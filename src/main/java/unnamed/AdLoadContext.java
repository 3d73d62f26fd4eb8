package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * A slot that first loads the position's bidding (or sequential) loaders itself and then hands on
 * to the chain of slots attached to it (AdPositionLoader.loadAdChain). Its load strategy
 * (AdLoadTask: ImmediateAdLoadTask, AdLoadScheduler2, DefaultAdLoadTask) decides when the bid is
 * over; the context then tells the position's listener of the ready loader, or lets the chain
 * (its fallback node first) load.
 */
public abstract class AdLoadContext extends BaseAdSlot {

    public final String slotTag;
    public final String logTag;
    public final String cacheKey;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public AdFallbackNode fallbackNode;
    public volatile boolean activated;
    public volatile boolean configReady;
    public volatile boolean flagsReset;
    public volatile boolean hasNewLoader;
    public volatile boolean sessionActive;
    private AdLoadTask loadTask;
    private Runnable startTask;
    private BaseAdSlot slot;

    public AdLoadContext(ConfigState state) {
        super(state);
        slotTag = logKey;
        logTag = logKey;
        cacheKey = adUnitId;
    }

    public void setLoadTask(AdLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    /** The first slot of the position's chain; the first fallback node on it takes the later config. */
    public void attachSlot(BaseAdSlot first) {
        slot = first;
        for (BaseAdSlot node = first; node != null && fallbackNode == null; node = node.getParent()) {
            if (node instanceof AdFallbackNode) {
                fallbackNode = (AdFallbackNode) node;
            }
        }
    }

    public BaseAdSlot getParentNode() {
        return slot;
    }

    /** Nothing to bid: the strategy may finish at once. */
    public boolean isRunnable() {
        return isEmpty();
    }

    public AdLoader getCurrentLoader() {
        return head != null ? head.takeReadyLoader() : null;
    }

    /** The bid is over: its winner is the position's ad, or the chain loads when none won. */
    public void notifyLoaderReady() {
        AdLoader loader = getCurrentLoader();
        if (loader == null) {
            notifyFailed();
            return;
        }
        bidSuccess = true;
        finished = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * No bid won: the attached chain loads (its fallback node from the config it has), or the
     * position fails when it has none.
     */
    public void notifyFailed() {
        bidSuccess = false;
        if (fallbackNode != null) {
            fallbackNode.notifyFinished();
        } else if (slot != null) {
            slot.startLoad();
        } else {
            finished = true;
            if (listener != null) {
                listener.onAdFailed(logPrefix);
            }
        }
    }

    @Override
    public void startLoad() {
        if (loadTask == null || !loadTask.canStart()) {
            return;
        }
        for (AdLoader loader = head; loader != null; loader = loader.getNext()) {
            loader.load();
        }
        // the strategy goes on when the loaders are done, or once they have had their time
        startTask = loadTask.getStartTask();
        handler.postDelayed(startTask, AdLoadController.timeoutMillis);
    }

    @Override
    public AdLoader pollLoader(boolean preferred) {
        AdLoader loader = getCurrentLoader();
        if (loader == null && slot != null) {
            loader = slot.pollLoader(preferred);
        }
        return loader;
    }

    /** This context's load ends now: its ready loader is the ad, or the chain goes on. */
    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        if (loadTask != null) {
            loadTask.updateLoaderState();
        } else {
            notifyLoaderReady();
        }
    }

    @Override
    public void doLoad() {
        if (getCurrentLoader() == null && slot != null) {
            slot.doLoad();
        } else {
            getAdConfig().setSlotId(slotId);
        }
    }

    @Override
    public void onAdLoaded(AdLoader loader) {
        onLoaderDone();
    }

    @Override
    public void onAdShown(AdLoader loader) {
        onLoaderDone();
    }

    /** A loader of the bid won against the one after it; a strategy that compares prices takes it. */
    public void onBidWin(AdLoader winLoader, AdLoader nextLoader) {
    }

    private void onLoaderDone() {
        hasNewLoader = true;
        for (AdLoader loader = head; loader != null; loader = loader.getNext()) {
            if (!loader.loadFinished) {
                return;
            }
        }
        if (loadTask != null) {
            handler.removeCallbacks(startTask);
            loadTask.activate();
        }
    }
}
