/*
 * Wraps the TTAdSdk full-screen video ad in the AdAdapter lifecycle: loadAd asks TTAdNative for an
 * ad, and on success stores it, wires download and interaction listeners, and tells the shared
 * AdCallback6 it is loaded, while on error it moves on through loadNext and reports the failure.
 * showAd then plays the stored ad on a given Activity. getBidToken and buildBiddingJson feed
 * bidding from the same slot and stored ad. The listeners reach adapter state through the static
 * accessors at the bottom, which read or write the instance fields. So loadAd must complete
 * successfully before showAd or buildBiddingJson has an ad to work with.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * Adapter for one full-screen video placement; one instance holds at most one loaded ad at a time,
 * replaced on each successful load.
 */
@Deprecated
public class FullScreenVideoAdapter extends AdAdapter {

    /**
     * The ad handed over by the load callback; it stays null until onFullScreenVideoAdLoad runs,
     * and showAd does nothing while it is null.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Listener built once per successful load; it is kept so showAd can attach it again before
     * playing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * All arguments go straight to AdAdapter, which owns the callback, slot id, names and ad item
     * read by the accessors below.
     */
    public FullScreenVideoAdapter(Context context, AdConfig2 adConfig2, PositionConfigBean.PositionConfigItem positionConfig, AdCallback6 adCallback, AdContainer media, String summary) {
        super(context, adConfig2, positionConfig, adCallback, media, summary);
    }

    @Override
    public void loadAd() {
        // Each method below, except the constructor, takes a start time and on exit prints the
        // elapsed milliseconds only when they exceed a fixed constant; that check never changes a
        // result or return value.
        long startTime = System.currentTimeMillis();
        // A new TTAdNative is obtained for every load, and the slot is built fresh by buildAdSlot,
        // so settings changed in the base class between loads are picked up.
        TTAdNative adNative = createAdNative2();
        // The SDK answers asynchronously through exactly one of onError or
        // onFullScreenVideoAdLoad, and may later report caching; loadAd itself returns before any
        // of them run.
        adNative.loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(final int code, final String msg) {
                // This local shadows the outer startTime, so each callback times only its own
                // body.
                long startTime = System.currentTimeMillis();
                // Inside this anonymous listener an unqualified toString() resolves to the
                // listener object, not the adapter, so the log shows the listener's identity.
                AdLogger.logError(getSlotId(FullScreenVideoAdapter.this), toString() + StringDecoder.decode("") + getAdName(FullScreenVideoAdapter.this) + StringDecoder.decode("") + getAdTitleText(FullScreenVideoAdapter.this) + StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                // Control passes to the inherited loadNext before the failure is reported, so the
                // next attempt starts first.
                invokeLoad(FullScreenVideoAdapter.this);
                // The failure text is the SDK error code and message joined by a decoded
                // separator, passed on with the controller through reportError.
                reportError(FullScreenVideoAdapter.this, code + StringDecoder.decode("") + msg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923531386L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ad) {
                long startTime = System.currentTimeMillis();
                // Logged before any state changes, so the entry appears even if the wiring below
                // throws.
                AdLogger.logInfo(getSlotIdHolder(FullScreenVideoAdapter.this), toString() + StringDecoder.decode("") + getAdNameValue(FullScreenVideoAdapter.this) + StringDecoder.decode("") + getAdTitle(FullScreenVideoAdapter.this));
                // The ad is stored first because every later step, and showAd, reads it from the
                // field.
                fullScreenAd = ad;
                // The ad's media extra info is handed to the inherited applyExtraMap before the
                // caller is told the ad is loaded.
                applyExtraMap(fullScreenAd.getMediaExtraInfo());
                // Download events from the ad go to an AdDownloadListener bound to this adapter.
                fullScreenAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdapter.this));
                // The field is assigned here and read back through getInteractionListener further
                // down, so the ad receives this exact listener both now and again in showAd.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        // Shown events log the ad name and title; the callback is then told, and
                        // the show is counted with the app-wide event reporter.
                        AdLogger.logInfo(getSlotIdName(FullScreenVideoAdapter.this), StringDecoder.decode("") + getAdNameText(FullScreenVideoAdapter.this) + StringDecoder.decode("") + getAdTag(FullScreenVideoAdapter.this));
                        // getShowCallback and getCachedCallback both read the same callback field,
                        // so the null check guards the very reference that is invoked.
                        if (getShowCallback(FullScreenVideoAdapter.this) != null) {
                            getCachedCallback(FullScreenVideoAdapter.this).onShow();
                        }
                        // The reported name comes from the ad item; when the ad item is null an
                        // empty string is sent, so the report still goes out.
                        AdEventReporter.getInstance(getApplication(FullScreenVideoAdapter.this)).reportShow(getAdItem(FullScreenVideoAdapter.this) != null ? getAdItemRef(FullScreenVideoAdapter.this).getName() : "");
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1736923531385L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        // Bar clicks are forwarded as onAdClicked on the shared callback; nothing
                        // is reported to the event reporter for them.
                        AdLogger.logInfo(getSlotIdText(FullScreenVideoAdapter.this), StringDecoder.decode(""));
                        if (getAdCallbackRef(FullScreenVideoAdapter.this) != null) {
                            getSkipCallback(FullScreenVideoAdapter.this).onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1736923531386L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.logInfo(getSlotIdAlias(FullScreenVideoAdapter.this), StringDecoder.decode(""));
                        // On close the callback gets onClose and then onAdClosed, in that order
                        // and only when the callback is set.
                        if (getAdCallback(FullScreenVideoAdapter.this) != null) {
                            getClickCallback(FullScreenVideoAdapter.this).onClose();
                            getReadyCallback(FullScreenVideoAdapter.this).onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1736923531386L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.logInfo(getSlotIdValue(FullScreenVideoAdapter.this), StringDecoder.decode(""));
                        // The callback hears of completion only when set, but reportComplete runs
                        // either way, so completions are counted even without a callback.
                        if (getCloseCallback(FullScreenVideoAdapter.this) != null) {
                            getVideoCallback(FullScreenVideoAdapter.this).onVideoComplete();
                        }
                        AdEventReporter.getInstance(getContextApp(FullScreenVideoAdapter.this)).reportComplete();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1736923531386L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.logInfo(getSlotIdRef(FullScreenVideoAdapter.this), StringDecoder.decode(""));
                        // A skip is forwarded only to the callback; neither the event reporter nor
                        // the completion path is touched.
                        if (getFinishCallback(FullScreenVideoAdapter.this) != null) {
                            getBarClickCallback(FullScreenVideoAdapter.this).onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1736923531386L) {
                            System.out.println(elapsed + "");
                        }
                    }
                };
                // The listener is attached as soon as the ad loads; showAd attaches the same
                // listener again just before playing.
                fullScreenAd.setFullScreenVideoAdInteractionListener(getInteractionListener(FullScreenVideoAdapter.this));
                // onAdLoaded fires only after the ad is stored and wired, so a caller that reacts
                // by calling showAd finds an ad ready to play.
                if (getCompleteCallback(FullScreenVideoAdapter.this) != null) {
                    getAdLoadedCallback(FullScreenVideoAdapter.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923531386L) {
                    System.out.println(elapsed + "");
                }
            }

            // The variant that carries the ad does nothing but the timing check; the ad was
            // already stored at load, so the argument is not used.
            @Override
            public void onFullScreenVideoCached(final TTFullScreenVideoAd ad) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923531386L) {
                    System.out.println(elapsed + "");
                }
            }

            // The variant without arguments only logs; neither caching callback notifies the
            // AdCallback6, whose loaded signal was already sent from onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();
                AdLogger.logInfo(getSlotIdLabel(FullScreenVideoAdapter.this), toString() + StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923531386L) {
                    System.out.println(elapsed + "");
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        // The token is requested from the global ad manager with a freshly built slot and fixed
        // boolean and integer arguments, so it needs no loaded ad.
        String returnString = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnString;
    }

    @Override
    public void showAd(final Activity activity) {
        long startTime = System.currentTimeMillis();
        // Nothing happens and no callback fires when no ad has loaded yet or the activity is null,
        // so a caller gets no signal from an early call.
        if (fullScreenAd != null && activity != null) {
            // Attaching the stored listener again before showing ensures the played ad reports to
            // this adapter's listener.
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenAd.showFullScreenVideoAd(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Serialises the stored ad through the inherited toJsonObject; before a successful load the
     * argument is null, and how that is handled is up to toJsonObject.
     */
    public JSONObject buildPayload() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject returnJSONObject = toJsonObject(fullScreenAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnJSONObject;
    }

    /**
     * Static bridge that lets the load callbacks call the adapter's loadNext.
     */
    public static void invokeLoad(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        fullScreenVideoAdapter.loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Returns the shared callback field; onAdClose uses it for its null check, paired with
     * getClickCallback and getReadyCallback for the calls.
     */
    public static AdCallback6 getAdCallback(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdCallback6 returnAdCallback = fullScreenVideoAdapter.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnAdCallback;
    }

    /**
     * Returns the ad item; onAdShow uses it for the null check and getAdItemRef for reading the
     * name, and both read the same field.
     */
    public static AdContainer getAdItem(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdContainer returnAdContainer = fullScreenVideoAdapter.adItem;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnAdContainer;
    }

    /**
     * Ignores its argument and returns the application held by AppInitializer; onAdShow passes it
     * to the event reporter.
     */
    public static Application getApplication(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        Application returnApplication = AppInitializer.getApp();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnApplication;
    }

    /**
     * Stores the listener in the given adapter and returns the same object, so the assignment can
     * be used as an expression.
     */
    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener setInteractionListener(FullScreenVideoAdapter fullScreenVideoAdapter, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener aFullScreenVideoAdInteractionListener) {
        long startTime = System.currentTimeMillis();
        fullScreenVideoAdapter.interactionListener = aFullScreenVideoAdInteractionListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return aFullScreenVideoAdInteractionListener;
    }

    /**
     * Returns the base-class slot id; this and the other getSlotId variants all read the same
     * field and serve as the log tag for different callbacks.
     */
    public static String getSlotId(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String returnString = fullScreenVideoAdapter.slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnString;
    }

    /**
     * Same callback field; onAdVideoBarClick checks it before calling through getSkipCallback.
     */
    public static AdCallback6 getAdCallbackRef(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdCallback6 returnAdCallback = fullScreenVideoAdapter.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnAdCallback;
    }

    /**
     * Returns adTitle, appended to the show log after the ad name.
     */
    public static String getAdTag(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String returnString = fullScreenVideoAdapter.adTitle;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnString;
    }

    /**
     * Slot id used as the log tag for skipped videos.
     */
    public static String getSlotIdRef(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String returnString = fullScreenVideoAdapter.slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnString;
    }

    /**
     * Same callback field; onVideoComplete checks it before calling through getVideoCallback.
     */
    public static AdCallback6 getCloseCallback(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdCallback6 returnAdCallback = fullScreenVideoAdapter.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnAdCallback;
    }

    public static AdCallback6 getClickCallback(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdCallback6 returnAdCallback = fullScreenVideoAdapter.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnAdCallback;
    }

    /**
     * Returns adName, used in the error log together with getAdTitleText.
     */
    public static String getAdName(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String returnString = fullScreenVideoAdapter.adName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnString;
    }

    /**
     * Same callback field, called for bar clicks after getAdCallbackRef found it set.
     */
    public static AdCallback6 getSkipCallback(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdCallback6 returnAdCallback = fullScreenVideoAdapter.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnAdCallback;
    }

    /**
     * Slot id used as the log tag for bar clicks.
     */
    public static String getSlotIdText(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String returnString = fullScreenVideoAdapter.slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnString;
    }

    /**
     * Returns adTitle for the success log on load.
     */
    public static String getAdTitle(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String returnString = fullScreenVideoAdapter.adTitle;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnString;
    }

    /**
     * Slot id used as the log tag in the no-argument caching callback.
     */
    public static String getSlotIdLabel(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String returnString = fullScreenVideoAdapter.slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnString;
    }

    /**
     * Reads the stored ad; it is null until a successful load.
     */
    public static TTFullScreenVideoAd getFullScreenAd(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        TTFullScreenVideoAd returnTTFullScreenVideoAd = fullScreenVideoAdapter.fullScreenAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnTTFullScreenVideoAd;
    }

    /**
     * Slot id used as the log tag when the ad is shown.
     */
    public static String getSlotIdName(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String returnString = fullScreenVideoAdapter.slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnString;
    }

    /**
     * Same callback field; the load success path checks it before getAdLoadedCallback calls
     * onAdLoaded.
     */
    public static AdCallback6 getCompleteCallback(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdCallback6 returnAdCallback = fullScreenVideoAdapter.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnAdCallback;
    }

    /**
     * Returns the listener field; right after a load it is the listener just built.
     */
    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener getInteractionListener(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener returnFullScreenVideoAdInteractionListener = fullScreenVideoAdapter.interactionListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnFullScreenVideoAdInteractionListener;
    }

    /**
     * Returns adName for the show log.
     */
    public static String getAdNameText(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String returnString = fullScreenVideoAdapter.adName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnString;
    }

    /**
     * Slot id used as the log tag on video completion.
     */
    public static String getSlotIdValue(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String returnString = fullScreenVideoAdapter.slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnString;
    }

    /**
     * Slot id used as the log tag for a successful load.
     */
    public static String getSlotIdHolder(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String returnString = fullScreenVideoAdapter.slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnString;
    }

    /**
     * Replaces the stored ad and returns the value it was given, mirroring setInteractionListener.
     */
    public static TTFullScreenVideoAd setFullScreenAd(FullScreenVideoAdapter fullScreenVideoAdapter, TTFullScreenVideoAd aTTFullScreenVideoAd) {
        long startTime = System.currentTimeMillis();
        fullScreenVideoAdapter.fullScreenAd = aTTFullScreenVideoAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return aTTFullScreenVideoAd;
    }

    /**
     * Returns adName for the load success log.
     */
    public static String getAdNameValue(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String returnString = fullScreenVideoAdapter.adName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnString;
    }

    /**
     * Same callback field, invoked with onAdLoaded once the ad is wired.
     */
    public static AdCallback6 getAdLoadedCallback(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdCallback6 returnAdCallback = fullScreenVideoAdapter.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnAdCallback;
    }

    /**
     * Sends the message with the adapter's controller to the inherited reportFailure.
     */
    public static void reportError(FullScreenVideoAdapter fullScreenVideoAdapter, String string) {
        long startTime = System.currentTimeMillis();
        fullScreenVideoAdapter.reportFailure(fullScreenVideoAdapter.getController(), string);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Returns adTitle for the error log.
     */
    public static String getAdTitleText(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String returnString = fullScreenVideoAdapter.adTitle;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnString;
    }

    /**
     * Same callback field, checked before onShow is sent through getCachedCallback.
     */
    public static AdCallback6 getShowCallback(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdCallback6 returnAdCallback = fullScreenVideoAdapter.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnAdCallback;
    }

    /**
     * Slot id used as the log tag on close.
     */
    public static String getSlotIdAlias(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String returnString = fullScreenVideoAdapter.slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnString;
    }

    /**
     * Same callback field, receiving onVideoComplete.
     */
    public static AdCallback6 getVideoCallback(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdCallback6 returnAdCallback = fullScreenVideoAdapter.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnAdCallback;
    }

    /**
     * Same ad item field as getAdItem; it is read for the name only after that null check passed.
     */
    public static AdContainer getAdItemRef(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdContainer returnAdContainer = fullScreenVideoAdapter.adItem;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnAdContainer;
    }

    /**
     * Same callback field, receiving onSkippedVideo after getFinishCallback found it set.
     */
    public static AdCallback6 getBarClickCallback(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdCallback6 returnAdCallback = fullScreenVideoAdapter.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnAdCallback;
    }

    /**
     * Same callback field, receiving onShow.
     */
    public static AdCallback6 getCachedCallback(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdCallback6 returnAdCallback = fullScreenVideoAdapter.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnAdCallback;
    }

    /**
     * Same callback field, checked before a skip is forwarded.
     */
    public static AdCallback6 getFinishCallback(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdCallback6 returnAdCallback = fullScreenVideoAdapter.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnAdCallback;
    }

    /**
     * Same callback field, receiving onAdClosed right after onClose.
     */
    public static AdCallback6 getReadyCallback(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdCallback6 returnAdCallback = fullScreenVideoAdapter.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnAdCallback;
    }

    /**
     * Like getApplication, it ignores the adapter and returns the AppInitializer application, here
     * for reportComplete.
     */
    public static Application getContextApp(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        Application returnApplication = AppInitializer.getApp();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnApplication;
    }

    /**
     * Returns true unconditionally, whether or not an ad has been loaded or shown.
     */
    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return true;
    }

    /**
     * Bidding JSON is whatever buildPayload produces from the stored ad; any Throwable from
     * serialisation reaches the caller unchanged.
     */
    @Override
    public Object buildBiddingJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object returnObject = buildPayload();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531387L) {
            System.out.println(elapsed + "");
        }
        return returnObject;
    }

}
