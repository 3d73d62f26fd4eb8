/*
 * Drives the loading of ad loaders held in a slot list grouped by priority, one round at a time. A
 * Handler on the main looper takes three kinds of message: a load request posted when a loader is
 * added, a dispatch that starts a round, and a timeout for each dispatched loader. Each round runs
 * doLoad through ThreadUtils.runInBackground. doLoad picks a priority range with findLoadRange,
 * and loadRange marks the slots in that range as dispatched and arms their timeouts. The running,
 * pending and cancelled flags keep rounds from overlapping. They also stop further work once
 * startLoad finds a loaded ad or cancel is called. Until setSlots supplies a list, most methods
 * return early or report nothing to load.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/** Manages the ordered execution queue of {@link AdLoader} instances. */
public class AdLoadManager implements AdScheduler {

    /**
     * MODE_NORMAL and MODE_FORCE travel in arg1 of MSG_LOAD. Only MODE_FORCE lets the loader's
     * priority pass on as the target of the following dispatch.
     */
    private static final int MODE_NORMAL = 1;
    /**
     * What codes for the handler: MSG_LOAD comes from postLoader, MSG_DISPATCH starts a round
     * through startLoading, and MSG_TIMEOUT is armed for each dispatched loader.
     */
    private static final int MSG_TIMEOUT = 4;
    private static final int MSG_DISPATCH = 3;
    private static final int MSG_LOAD = 2;
    /**
     * Means "no priority": findReadyPriority returns it, and start and the pending re-dispatch use
     * it as the target.
     */
    private static final int NO_INDEX = -1;
    private static final int MODE_FORCE = 2;

    private String logTag;
    /**
     * Set by setSlots and nulled by destroy. Each AdItem2 holds a loader, its priority and a
     * dispatched flag. Several scans depend on list order: startLoad stops at priority group
     * boundaries, and findLoadRange caps a range at the priority of the last slot.
     */
    public List<AdItem2> slots;
    private String sessionId;
    private String warnTag;
    private String logPrefix;
    /** Set when a load round was requested while another round was still running. */
    public final AtomicBoolean pending = new AtomicBoolean(false);
    /**
     * Loader chain that supplies the load timeout, the destroyed flag, pending loaders,
     * statistics, and the head used when detaching loaders.
     */
    private final CachingAdChain queue;
    /**
     * True while a round is in flight. startLoading sets it with compareAndSet, and doLoad clears
     * it on every exit path, including a thrown error.
     */
    private final AtomicBoolean running;
    /**
     * Set by cancel() or when startLoad selects a loaded ad, and no method here clears it. Once it
     * is set, MSG_LOAD flushes the queue's pending loaders instead of dispatching, and doLoad
     * returns at once.
     */
    private final AtomicBoolean cancelled;
    /** Identifiers of loaders which were already handed to a channel. */
    public final Set<String> loadedKeys;
    /**
     * Bound to the main looper, so the load, dispatch and timeout messages are handled one after
     * another on that thread.
     */
    public final Handler handler;
    private final ChannelRegistry channelRegistry;

    public AdLoadManager(CachingAdChain queue) {
        this.queue = queue;
        running = new AtomicBoolean(false);
        cancelled = new AtomicBoolean(false);
        loadedKeys = new HashSet<>();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message message) {
                // Each method records a start time and prints the elapsed milliseconds only when
                // they pass a fixed threshold. The check never changes a return value.
                long startTime = System.currentTimeMillis();
                int what = message.what;
                // Load request from postLoader: arg1 holds the mode, arg2 the loader's mPriority
                // and obj its media id.
                if (what == MSG_LOAD) {
                    boolean forceMode = message.arg1 == MODE_FORCE;
                    int priority = forceMode ? message.arg2 : NO_INDEX;
                    String mediaId = (String) message.obj;
                    // After cancellation no new round is started; the queue's waiting loaders are
                    // flushed instead.
                    if (getCancelled(AdLoadManager.this).get()) {
                        String loadStr = StringDecoder.decode("") + mediaId + StringDecoder.decode("")
                                + StringDecoder.decode(forceMode ? "" : "");
                        AdLogger.info(getLogTag(AdLoadManager.this), getLogPrefix(AdLoadManager.this) + loadStr
                                + StringDecoder.decode(""));
                        flushPending();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1736923533723L) {
                            System.out.println(elapsed + "ms)");
                        }
                        return;
                    }
                    // Forwarded as a dispatch. Example: postLoader(x, true) with mPriority 2
                    // yields MSG_DISPATCH with arg1 2, while postLoader(x, false) yields arg1 -1.
                    // The media id becomes the reason shown in startLoading's log.
                    obtainMessage(MSG_DISPATCH, priority, 0, mediaId).sendToTarget();
                } else if (what == MSG_DISPATCH) {
                    Object obj = message.obj;
                    String reason = obj == null ? null : (String) obj;
                    int targetPriority = message.arg1;
                    // Once the queue is destroyed, dispatch messages still in the queue are
                    // dropped without starting a round.
                    if (!queue.destroyed) {
                        startLoading(reason, targetPriority);
                    }
                } else if (what == MSG_TIMEOUT) {
                    // The timeout message carries the same loader object that scheduleTimeout put
                    // in it.
                    AdLoader loader = (AdLoader) message.obj;
                    dispatchLoaderDone(AdLoadManager.this, loader);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923533723L) {
                    System.out.println(elapsed + "ms)");
                }
            }
        };
        // Maps each loader to the AdChannel used by postLoader and loadRange.
        channelRegistry = new ChannelRegistry();
    }

    /** Runs on a worker thread: computes the next load range and hands it to the channels. */
    private void doLoad(String reason, int targetIndex) {
        long startTime = System.currentTimeMillis();
        try {
            // A cancelled manager only releases the running flag. The pending flag is left as it
            // is.
            if (cancelled.get()) {
                if (AdLogger.isDebugEnabled()) {
                    String loadStr = StringDecoder.decode("") + reason + StringDecoder.decode("")
                            + StringDecoder.decode(targetIndex > 0 ? "" : "");
                    AdLogger.info(logTag, logPrefix + loadStr
                            + StringDecoder.decode(""));
                }
                running.compareAndSet(true, false);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923533724L) {
                    System.out.println(elapsed + "ms)");
                }
                return;
            }
            // findLoadRange returns null when no slot is undispatched or still waiting for its
            // load callback. The round then ends with nothing dispatched.
            int[] range = findLoadRange();
            if (range == null) {
                running.compareAndSet(true, false);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923533724L) {
                    System.out.println(elapsed + "ms)");
                }
                return;
            }
            // Dispatches every slot in the inclusive range [range[0], range[1]] that has not been
            // dispatched yet.
            loadRange(range[0], range[1]);
            AdLogger.info(logTag, logPrefix + StringDecoder.decode("") + reason
                    + StringDecoder.decode(""));
        } catch (Throwable e) {
            // Clears running before rethrowing; otherwise every later startLoading call would only
            // set pending and no round could start again.
            running.compareAndSet(true, false);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923533724L) {
                System.out.println(elapsed + "ms)");
            }
            throw e;
        }
        // running is cleared before pending is read. A startLoading call that lands in between
        // starts its own round instead of setting pending.
        running.compareAndSet(true, false);
        // A request arrived while this round was running: start another round.
        if (pending.compareAndSet(true, false)) {
            // The follow-up round is posted to the handler rather than run here. It therefore
            // passes through the destroyed check and startLoading's compareAndSet like any other
            // request.
            if (cancelled.get()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923533724L) {
                    System.out.println(elapsed + "ms)");
                }
                return;
            }
            AdLogger.info(logTag, logPrefix
                    + StringDecoder.decode(""));
            handler.obtainMessage(MSG_DISPATCH, NO_INDEX, 0, null).sendToTarget();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533724L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /** Called when a dispatched loader timed out. */
    private void onLoaderDone(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdLogger.error(logTag, logPrefix + StringDecoder.decode("") + loader.getMediaId()
                + StringDecoder.decode(""));
        // Runs when a MSG_TIMEOUT fires. The loader is marked as timed out first, so the startLoad
        // scan below and queue.onLoaderTimeout see that state.
        loader.markTimeout();
        // postLoader returns at once when the loader's unique key is already in loadedKeys. The
        // loader is re-enqueued only after reset or destroy has cleared that set.
        postLoader(loader, false);
        // Re-evaluates all slots. If one has loaded, this cancels the manager and detaches the
        // loaders that are not showing.
        startLoad(loader);
        AdLogger.debug(logTag, logPrefix + StringDecoder.decode(""));
        queue.onLoaderTimeout(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533724L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private Handler getHandler() {
        long startTime = System.currentTimeMillis();
        Handler result = handler;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533724L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    /**
     * Static bridge that lets the anonymous handler reach the private onLoaderDone.
     */
    public static void dispatchLoaderDone(AdLoadManager adLoadManager, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        adLoadManager.onLoaderDone(adLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533724L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /** Returns the priority of the first slot that finished loading successfully and is idle, or -1. */
    private int findReadyPriority() {
        long startTime = System.currentTimeMillis();
        List<AdItem2> list = slots;
        // Returns -1 at once when slots is null, for example after destroy.
        if (list == null) {
            return NO_INDEX;
        }
        for (AdItem2 slot : list) {
            AdLoader loader = slot.loader;
            // A slot counts as ready only when its load callback has fired, it loaded, and it is
            // not processing. The first such slot in list order wins.
            if (loader.hasCallbackLoadFinish && loader.isLoaded && !loader.isProcessing()) {
                AdLogger.debug(logTag, logPrefix
                        + StringDecoder.decode("")
                        + slot.loader.getId() + StringDecoder.decode("")
                        + slot.priority + StringDecoder.decode(""));
                int priority = slot.priority;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923533724L) {
                    System.out.println(elapsed + "ms)");
                }
                return priority;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533724L) {
            System.out.println(elapsed + "ms)");
        }
        return NO_INDEX;
    }

    private void scheduleTimeout(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        Handler handler = getHandler();
        // Fires after queue.loadTimeout milliseconds with the loader as obj, so cancelTimeout can
        // remove exactly this loader's timeout.
        handler.sendMessageDelayed(handler.obtainMessage(MSG_TIMEOUT, loader), queue.loadTimeout);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533724L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private boolean isDebugEnabled() {
        long startTime = System.currentTimeMillis();
        boolean enabled = AdLogger.isDebugEnabled();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533724L) {
            System.out.println(elapsed + "ms)");
        }
        return enabled;
    }

    /**
     * Static accessors that let the anonymous handler read the private log fields and the
     * cancelled flag.
     */
    public static String getLogPrefix(AdLoadManager adLoadManager) {
        long startTime = System.currentTimeMillis();
        String prefix = adLoadManager.logPrefix;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533724L) {
            System.out.println(elapsed + "ms)");
        }
        return prefix;
    }

    public static String getLogTag(AdLoadManager adLoadManager) {
        long startTime = System.currentTimeMillis();
        String tag = adLoadManager.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533724L) {
            System.out.println(elapsed + "ms)");
        }
        return tag;
    }

    public static AtomicBoolean getCancelled(AdLoadManager adLoadManager) {
        long startTime = System.currentTimeMillis();
        AtomicBoolean flag = adLoadManager.cancelled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533724L) {
            System.out.println(elapsed + "ms)");
        }
        return flag;
    }

    private void cancelTimeout(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Removes only the MSG_TIMEOUT messages whose obj is this same loader object. Timeouts of
        // other loaders stay armed.
        getHandler().removeMessages(MSG_TIMEOUT, loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533724L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        Handler handler = this.handler;
        if (handler != null) {
            // Drops every queued load, dispatch and timeout message, so no timeout fires after
            // destroy.
            handler.removeCallbacksAndMessages(null);
        }
        loadedKeys.clear();
        // With slots null, startLoad returns true, loadRange does nothing, and findReadyPriority
        // and findAvailableSlot report nothing.
        slots = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533724L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void cancel() {
        long startTime = System.currentTimeMillis();
        // Stops future rounds and turns later MSG_LOAD messages into flushes. It does not remove
        // timeouts that are already armed.
        cancelled.set(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533724L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void setSlots(List<AdItem2> list) {
        long startTime = System.currentTimeMillis();
        slots = list;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533724L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void flushPending() {
        long startTime = System.currentTimeMillis();
        // Flushes only when the queue reports pending loaders.
        if (queue.hasPendingLoaders()) {
            AdLogger.debug(logTag, logPrefix
                    + StringDecoder.decode(""));
            queue.flushPendingLoaders();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533724L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public boolean startLoad(AdLoader task) {
        long startTime = System.currentTimeMillis();
        String taskMediaId;
        // The task is used only for its media id in the debug logs. The scan below looks at all
        // slots, not just this loader.
        if (task != null) {
            taskMediaId = task.getMediaId();
        } else {
            taskMediaId = "";
        }
        if (isDebugEnabled()) {
            AdLogger.debug(warnTag, logPrefix + StringDecoder.decode("") + taskMediaId
                    + StringDecoder.decode(""));
        }
        List<AdItem2> list = slots;
        // With no slots, an empty list or a cancelled manager, the method skips the scan and
        // returns true.
        if (list != null && list.size() != 0 && !cancelled.get()) {
            Iterator<AdItem2> iterator = list.iterator();
            // priorityHasRunning records that an earlier slot is undispatched or still awaiting
            // its load callback. prevPriority starts at 0, but it is compared only after that flag
            // is set.
            boolean priorityHasRunning = false;
            int prevPriority = 0;
            AdItem2 loadedItem = null;
            while (iterator.hasNext()) {
                AdItem2 slot = iterator.next();
                int currentPriority = slot.priority;
                // Example: slots with priorities [1, 1, 2], where the first is still loading and
                // the second has loaded. The second shares priority 1, so it is still selected. If
                // instead only the priority-2 slot had loaded, the scan breaks at that slot and
                // returns false.
                if (priorityHasRunning) {
                    if (isDebugEnabled()) {
                        AdLogger.debug(warnTag, logPrefix
                                + StringDecoder.decode("") + prevPriority
                                + StringDecoder.decode(""));
                    }
                    // A higher priority group is still running: stop at the group boundary.
                    if (prevPriority != currentPriority) {
                        if (isDebugEnabled()) {
                            AdLogger.debug(warnTag, logPrefix + StringDecoder.decode("") + prevPriority
                                    + StringDecoder.decode(""));
                        }
                        break;
                    }
                }
                // Only a dispatched slot whose load callback fired can be selected, and only when
                // it loaded.
                if (slot.dispatched.get()) {
                    AdLoader slotLoader = slot.loader;
                    if (slotLoader.hasCallbackLoadFinish) {
                        if (slotLoader.isLoaded) {
                            if (isDebugEnabled()) {
                                String state = describeState(slot.loader);
                                AdLogger.debug(warnTag, logPrefix + StringDecoder.decode("")
                                        + slot.loader.getMediaId()
                                        + StringDecoder.decode("") + currentPriority
                                        + StringDecoder.decode("") + state
                                        + StringDecoder.decode(""));
                            }
                            loadedItem = slot;
                            break;
                        }
                        // Finished without loading: the slot neither blocks the scan nor gets
                        // selected, so the scan moves to the next slot.
                        if (isDebugEnabled()) {
                            String state = describeState(slot.loader);
                            AdLogger.debug(warnTag, logPrefix + StringDecoder.decode("")
                                    + slot.loader.getMediaId()
                                    + StringDecoder.decode("") + currentPriority
                                    + StringDecoder.decode("") + state);
                        }
                    } else {
                        // Dispatched but not finished yet.
                        if (isDebugEnabled()) {
                            AdLogger.debug(warnTag, logPrefix + StringDecoder.decode("")
                                    + slot.loader.getMediaId()
                                    + StringDecoder.decode("") + currentPriority
                                    + StringDecoder.decode(""));
                        }
                        priorityHasRunning = true;
                    }
                } else {
                    // Not dispatched yet.
                    if (isDebugEnabled()) {
                        AdLogger.debug(warnTag, logPrefix + StringDecoder.decode("")
                                + slot.loader.getMediaId()
                                + StringDecoder.decode("") + currentPriority
                                + StringDecoder.decode(""));
                    }
                    // Undispatched slots also block later priority groups, just like loaders that
                    // are still running.
                    priorityHasRunning = true;
                }
                prevPriority = currentPriority;
            }
            if (loadedItem != null) {
                AdLoader loadedLoader = loadedItem.loader;
                // Selecting a loaded ad cancels the manager, so no new rounds start and later load
                // requests are flushed.
                cancelled.set(true);
                AdLogger.debug(logTag, logPrefix + sessionId
                        + StringDecoder.decode("")
                        + loadedLoader.getMediaId() + StringDecoder.decode("")
                        + loadedLoader.mPriority + StringDecoder.decode("") + loadedLoader.getId()
                        + StringDecoder.decode(""));
                // Detach every loader of the chain that is not showing.
                AdLoader next;
                // next is read before detachLoader runs, so the walk continues even if detaching
                // unlinks the current loader.
                for (AdLoader toRemove = queue.head; toRemove != null; toRemove = next) {
                    next = toRemove.getNext();
                    // Showing loaders stay in the chain. Every other loader, including the
                    // selected one, is detached with the flag true.
                    if (!toRemove.isShowing()) {
                        queue.detachLoader(toRemove, true);
                        if (isDebugEnabled()) {
                            AdLogger.debug(warnTag, logPrefix
                                    + StringDecoder.decode("")
                                    + toRemove.getMediaId() + StringDecoder.decode("")
                                    + toRemove.mPriority + StringDecoder.decode(""));
                        }
                    }
                }
            }
            // Returns true only when a loaded slot was selected in this scan.
            boolean result = loadedItem != null;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923533724L) {
                System.out.println(elapsed + "ms)");
            }
            return result;
        }
        if (isDebugEnabled()) {
            AdLogger.debug(warnTag, logPrefix + StringDecoder.decode("") + taskMediaId
                    + StringDecoder.decode(""));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533724L) {
            System.out.println(elapsed + "ms)");
        }
        return true;
    }

    public void postLoader(AdLoader loader, boolean isFirstAdOnLauncher) {
        long startTime = System.currentTimeMillis();
        // Deduplicates by unique key, so an identical loader is handed to its channel only once
        // until reset or destroy clears loadedKeys.
        if (isLoaded(loader)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923533724L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }
        // The key is recorded before enqueueing, so a second postLoader call during enqueue
        // already counts as a duplicate.
        loadedKeys.add(loader.getUniqueKey());
        getChannel(loader).enqueue(loader, isFirstAdOnLauncher);
        // A first ad on launcher sends MODE_FORCE, which makes its priority the dispatch target.
        // The normal mode sends -1.
        handler.obtainMessage(MSG_LOAD, isFirstAdOnLauncher ? MODE_FORCE : MODE_NORMAL, loader.mPriority,
                loader.getMediaId()).sendToTarget();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533724L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public boolean isCancelled() {
        long startTime = System.currentTimeMillis();
        boolean result = cancelled.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533724L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    @Override
    public String describeState(AdLoader item) {
        long startTime = System.currentTimeMillis();
        // Combines an optional processing marker with one of five state labels. The label is
        // chosen first by whether the load callback fired, then by loaded, needRetry or isShowing.
        String prefix = item.isProcessing() ? StringDecoder.decode("") : "";
        String state;
        if (item.hasCallbackLoadFinish) {
            if (item.isLoaded) {
                state = StringDecoder.decode("");
            } else if (item.needRetry()) {
                state = StringDecoder.decode("");
            } else {
                state = StringDecoder.decode("");
            }
        } else if (!item.isShowing()) {
            state = StringDecoder.decode("");
        } else {
            state = StringDecoder.decode("");
        }
        String result = prefix + state;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533724L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public AdChannel getChannel(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Looks up the channel for this loader in channelRegistry on every call.
        AdChannel channel = channelRegistry.findChannel(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533724L) {
            System.out.println(elapsed + "ms)");
        }
        return channel;
    }

    @Override
    public void reset() {
        long startTime = System.currentTimeMillis();
        // Unlike destroy, reset keeps slots and leaves the cancelled, running and pending flags
        // untouched. It only forgets posted keys and drops queued messages, including armed
        // timeouts.
        loadedKeys.clear();
        handler.removeCallbacksAndMessages(null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533724L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /** Dispatches every not yet dispatched slot whose priority lies within [min, max]. */
    public void loadRange(int min, int max) {
        long startTime = System.currentTimeMillis();
        List<AdItem2> list = slots;
        if (list == null) {
            return;
        }
        for (AdItem2 slot : list) {
            int p = slot.priority;
            // Both bounds are inclusive. Example: the range [2, 4] covers slots with priority 2, 3
            // and 4.
            if (p >= min && p <= max) {
                // Slots that were already dispatched keep their state and timeout and are not
                // counted again.
                if (slot.dispatched.get()) {
                    if (AdLogger.isDebugEnabled()) {
                        String desc = describeState(slot.loader);
                        AdLogger.debug(warnTag, logPrefix + StringDecoder.decode("")
                                + slot.loader.getMediaId()
                                + StringDecoder.decode("") + slot.priority
                                + StringDecoder.decode("") + desc + StringDecoder.decode(""));
                    }
                    continue;
                }
                AdChannel ch = getChannel(slot.loader);
                // A slot the channel refuses stays undispatched, so a later findAvailableSlot can
                // return it and a later round can retry it.
                if (ch.canAccept(slot.loader)) {
                    queue.getStatistics().recordRequest(queue.positionId);
                    // The request is recorded and the slot marked before the timeout is armed. A
                    // later round then skips the slot even if its load never completes.
                    slot.dispatched.set(true);
                    scheduleTimeout(slot.loader);
                    AdLogger.info(logTag, logPrefix + StringDecoder.decode("")
                            + slot.loader.getMediaId()
                            + StringDecoder.decode("") + slot.priority
                            + StringDecoder.decode("") + ch.getChannelName()
                            + StringDecoder.decode(""));
                    continue;
                }
                AdLogger.debug(logTag, logPrefix + StringDecoder.decode("")
                        + slot.loader.getMediaId()
                        + StringDecoder.decode("") + slot.priority
                        + StringDecoder.decode("") + ch.getChannelName()
                        + StringDecoder.decode(""));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533724L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void addLoader(AdLoader loader, boolean isFirstAdOnLauncher) {
        long startTime = System.currentTimeMillis();
        // Adding a loader is the same as postLoader: it is deduplicated, enqueued on its channel,
        // and a MSG_LOAD is posted.
        postLoader(loader, isFirstAdOnLauncher);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533724L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /** Computes the priority range [start, end] to load next, or null when nothing is available. */
    @WorkerThread
    public int[] findLoadRange() {
        long startTime = System.currentTimeMillis();
        int[] range = new int[2];
        // The ready priority bounds the search: findAvailableSlot stops once it passes that
        // priority.
        int readyPrio = findReadyPriority();
        AdItem2 head = findAvailableSlot(readyPrio);
        if (head == null) {
            if (AdLogger.isDebugEnabled()) {
                int prioForLog;
                if (readyPrio == NO_INDEX) {
                    List<AdItem2> list = slots;
                    prioForLog = list == null ? NO_INDEX : list.get(list.size() - 1).priority;
                } else {
                    prioForLog = readyPrio;
                }
                String readyStr = readyPrio > 0
                        ? StringDecoder.decode("") + prioForLog + StringDecoder.decode("")
                        : StringDecoder.decode("");
                AdLogger.error(logTag, logPrefix + readyStr
                        + StringDecoder.decode(""));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923533724L) {
                System.out.println(elapsed + "ms)");
            }
            return null;
        }
        // When some slot has already loaded, the range runs from the first open slot up to that
        // slot's priority. Example: head priority 1 and ready priority 3 give [1, 3]. A ready
        // priority of 0 falls through to the window below.
        if (readyPrio > 0) {
            range[0] = head.priority;
            range[1] = readyPrio;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923533724L) {
                System.out.println(elapsed + "ms)");
            }
            return range;
        }
        int priority = head.priority;
        // Without a global config the window size defaults to 3.
        GlobalAdConfig config = AdConfigCenter.getConfig();
        int rangeSize;
        if (config != null) {
            rangeSize = config.loadRangeSize;
        } else {
            rangeSize = 3;
        }
        // minPriority is used as the upper end of the window: the head priority plus the window
        // size.
        int minPriority = priority + rangeSize;
        List<AdItem2> list = slots;
        if (list == null) {
            return null;
        }
        // Example: head priority 2 with size 3 gives 5. If the last slot has priority 4, the range
        // is [2, 4]; if it has 7, the range is [2, 5].
        int maxPriority = Math.min(list.get(list.size() - 1).priority, minPriority);
        if (AdLogger.isDebugEnabled()) {
            AdLogger.debug(logTag, logPrefix
                    + StringDecoder.decode("")
                    + head.loader.getMediaId() + StringDecoder.decode("")
                    + head.loader.getId() + StringDecoder.decode("") + priority
                    + StringDecoder.decode("") + rangeSize
                    + StringDecoder.decode("")
                    + priority + StringDecoder.decode("") + maxPriority + StringDecoder.decode(""));
        }
        range[0] = priority;
        range[1] = maxPriority;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533724L) {
            System.out.println(elapsed + "ms)");
        }
        return range;
    }

    @Override
    public void logLoaderState(AdLoader loader, int reason) {
        long startTime = System.currentTimeMillis();
        boolean finished = loader.hasCallbackLoadFinish;
        AdLogger.warn(logTag, logPrefix
                + StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533724L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /** Returns the first slot that is not dispatched or not finished yet. */
    public AdItem2 findAvailableSlot(int priority) {
        long startTime = System.currentTimeMillis();
        List<AdItem2> list = slots;
        if (list == null) {
            return null;
        }
        for (AdItem2 slot : list) {
            // An undispatched slot is returned first, so loadRange can start it.
            if (!slot.dispatched.get()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923533724L) {
                    System.out.println(elapsed + "ms)");
                }
                return slot;
            }
            // A dispatched slot still waiting for its load callback is also returned, which keeps
            // the range starting at the earliest open priority.
            if (!slot.loader.hasCallbackLoadFinish) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923533724L) {
                    System.out.println(elapsed + "ms)");
                }
                return slot;
            }
            // Example: with ready priority 2, reaching a finished slot of priority 3 ends the
            // search with null. With -1 there is no bound and the whole list is scanned.
            if (priority > 0 && slot.priority > priority) {
                AdLogger.info(logTag, logPrefix + StringDecoder.decode(""));
                break;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533724L) {
            System.out.println(elapsed + "ms)");
        }
        return null;
    }

    /** Within the same priority, compare by insertion order in slots list. */
    @Override
    public boolean isHigherPriority(AdLoader a, AdLoader b) {
        long startTime = System.currentTimeMillis();
        int pa = a.mPriority;
        int pb = b.mPriority;
        // Equal priorities are decided by position in slots, using 1-based indices. A loader that
        // is not found keeps index 0.
        if (pa == pb) {
            int idx = 0;
            int indexA = 0;
            int indexB = 0;
            for (AdItem2 slot : slots) {
                idx++;
                AdLoader slotLoader = slot.loader;
                if (slotLoader == a) {
                    indexA = idx;
                } else if (slotLoader == b) {
                    indexB = idx;
                }
                if (indexA > 0 && indexB > 0) {
                    break;
                }
            }
            // a counts as higher when it sits later in slots than b. Example: a at position 3 and
            // b at position 1 give true, and so does an a that is found when b is not.
            boolean result = indexA > indexB;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923533724L) {
                System.out.println(elapsed + "ms)");
            }
            return result;
        }
        // For different priorities the larger mPriority is higher.
        boolean result = pa > pb;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533724L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    @Override
    public void setSessionId(String sessionId) {
        long startTime = System.currentTimeMillis();
        this.sessionId = sessionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533724L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void retryLoader(AdLoader loader, boolean forceWakeUp) {
        long startTime = System.currentTimeMillis();
        // The timeout is removed first, so this loader's MSG_TIMEOUT cannot also run onLoaderDone
        // after the retry.
        cancelTimeout(loader);
        startLoad(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533724L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void start() {
        long startTime = System.currentTimeMillis();
        // Starts a round directly on the calling thread, without going through the handler. The
        // null reason suppresses startLoading's logs.
        startLoading(null, NO_INDEX);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533724L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /** Check if an identical loader was already handed to a channel (anti-duplicate). */
    public boolean isLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Membership is decided by getUniqueKey, not by object identity, so two loader objects
        // with equal keys count as one.
        boolean loaded = loadedKeys.contains(loader.getUniqueKey());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533724L) {
            System.out.println(elapsed + "ms)");
        }
        return loaded;
    }

    public void startLoading(String reason, int targetIndex) {
        long startTime = System.currentTimeMillis();
        // compareAndSet ensures that only one caller starts a round. Every other caller falls to
        // the branch that sets pending.
        if (running.compareAndSet(false, true)) {
            if (AdLogger.isDebugEnabled() && !TextUtils.isEmpty(reason)) {
                String targetStr = targetIndex > 0
                        ? StringDecoder.decode("") + targetIndex
                        + StringDecoder.decode("")
                        : StringDecoder.decode("");
                AdLogger.info(logTag, logPrefix + StringDecoder.decode("") + reason
                        + StringDecoder.decode("") + targetStr);
            }
            // doLoad is handed to ThreadUtils.runInBackground. running stays true until doLoad
            // clears it, so any request meanwhile is folded into pending.
            ThreadUtils.runInBackground(() -> doLoad(reason, targetIndex));
        } else {
            if (AdLogger.isDebugEnabled() && !TextUtils.isEmpty(reason)) {
                String targetStr = targetIndex > 0
                        ? StringDecoder.decode("") + targetIndex
                        + StringDecoder.decode("")
                        : StringDecoder.decode("");
                AdLogger.info(logTag, logPrefix
                        + StringDecoder.decode("")
                        + reason + StringDecoder.decode("") + targetStr);
            }
            // Repeated requests during one round collapse into a single follow-up round, which
            // doLoad posts after it finishes.
            pending.set(true);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533724L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void setTags(String tag, String logPrefix, String warnTag) {
        long startTime = System.currentTimeMillis();
        // warnTag is the tag for the per-slot debug traces in startLoad and loadRange. logTag is
        // used for the other log lines, and logPrefix starts every message.
        this.logPrefix = logPrefix;
        this.warnTag = warnTag;
        this.logTag = tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533724L) {
            System.out.println(elapsed + "ms)");
        }
    }
}
