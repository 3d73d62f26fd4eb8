/*
 * Fetches a server list of platform rules and re-requests ads for cached loaders that match a
 * rule. startRefresh is the entry point. It checks a price floor, then calls fetchRiskPlatforms,
 * which posts a signed request and returns the parsed list through an Observer. On arrival the
 * list becomes a lowercase-keyed map, and matchLoaders fills one shared map of loaders from the
 * load, buffer, cache and queue managers, in that order. startLoaders then filters each match
 * through isLoaderValid and starts a fresh load for its position. The static running flag lets
 * only one refresh run at a time.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.AbnormalParamResp;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicBoolean;

public class AbnormalParamManager {
    /**
     * Shared guard for startRefresh: it is true from a successful compareAndSet until the price
     * check fails or the fetch callback finishes.
     */
    private static final AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Asynchronous: the method returns right after start(), and the callback is invoked later from
     * the success or error handler. The callback may be null, and each handler checks for that
     * before calling it.
     */
    private static void fetchRiskPlatforms(final Observer<List<AbnormalParamResp.AbnormalParam>> callback) {
        long startTime = System.currentTimeMillis();
        // The base address depends on whether the configured environment equals 0. The endpoint is
        // then built from it with two extra decoded arguments.
        String base = ServiceLocator.get(AppConfig.class).getEnvironment() == 0 ? StringDecoder.decode("") : StringDecoder.decode("");
        String endpoint = DeviceInfoHelper.buildSignature(base, StringDecoder.decode(""), StringDecoder.decode(""));
        ((ApiRequest) ApiRequest.newBuilder(AppInitializer.getApp()).setUrl(endpoint).onSuccess(response -> {
            long startTime1 = System.currentTimeMillis();
            List<AbnormalParamResp.AbnormalParam> list = null;
            // The list stays null when the response is null or fastjson parses it to null. The
            // callback then receives null, the same as on the error path.
            if (response != null) {
                if (AppInitializer.isDebugBuild()) {
                    AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + response.toString());
                }
                AbnormalParamResp resp = JSON.parseObject(response.toString(), AbnormalParamResp.class);
                if (resp != null) {
                    list = resp.getRiskPlatforms();
                }
            }
            if (callback != null) {
                callback.onChanged(list);
            }
            long duration1 = System.currentTimeMillis() - startTime1;
            // Each timing block in this class prints the elapsed milliseconds only when they
            // exceed this fixed limit. Otherwise it has no effect.
            if (duration1 > 1736923533736L) {
                System.out.println("" + duration1 + "ms)");
            }
        }).onError(error -> {
            long startTime1 = System.currentTimeMillis();
            // Failures are reported as a null list, which startRefresh treats as an empty result
            // and ends the refresh.
            if (callback != null) {
                callback.onChanged(null);
            }
            long duration1 = System.currentTimeMillis() - startTime1;
            if (duration1 > 1736923533736L) {
                System.out.println("" + duration1 + "ms)");
            }
        }).setMethod(1).setRetryPolicy(new RequestRetryPolicy(15000, 3, 1.0f)).build()).start();
        // This measures only the time to build and start the request, not the network round trip.
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533736L) {
            System.out.println("" + duration + "ms)");
        }
    }

    /**
     * Returns true only when the loader and its controller exist and every check below passes.
     * Each failed check logs the position and ad ids and returns false. A null loader also returns
     * false.
     */
    private static boolean isLoaderValid(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader != null) {
            // A missing controller is rejected without logging, unlike the later checks.
            if (loader.getController() == null) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1736923533736L) {
                    System.out.println("" + duration + "ms)");
                }
                return false;
            }
            AdLoadController controller = loader.getController();
            // The active and shown flags are checked first, so a loader already in use or
            // displayed is never reloaded.
            if (controller.hasFlagActive()) {
                AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode(""));
                long duration2 = System.currentTimeMillis() - startTime;
                if (duration2 > 1736923533736L) {
                    System.out.println("" + duration2 + "ms)");
                }
                return false;
            }
            if (controller.hasFlagShown()) {
                AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode(""));
                long duration3 = System.currentTimeMillis() - startTime;
                if (duration3 > 1736923533736L) {
                    System.out.println("" + duration3 + "ms)");
                }
                return false;
            }
            // A loader whose controller reports that reuse is allowed is rejected here.
            if (controller.isReuseAllowed()) {
                AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode(""));
                long duration4 = System.currentTimeMillis() - startTime;
                if (duration4 > 1736923533736L) {
                    System.out.println("" + duration4 + "ms)");
                }
                return false;
            }
            // Rejects the loader if the load manager already holds an entry for the controller's
            // effective slot id.
            if (AdManager.getLoadManager().findBySlotId(controller.getEffectiveSlotId()) != null) {
                AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode(""));
                long duration5 = System.currentTimeMillis() - startTime;
                if (duration5 > 1736923533736L) {
                    System.out.println("" + duration5 + "ms)");
                }
                return false;
            }
            // A missing load callback counts as not finished, so the buffer lookup still applies
            // in that case.
            boolean finished = controller.getLoadCallback() != null && controller.getLoadCallback().isFinished();
            // The buffer check runs only while loading is unfinished. A finished loader that is
            // still buffered passes this step.
            if (!finished && AdManager.getBufferManager().findLoader(controller.getLoaderKey(), true) != null) {
                AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode(""));
                long duration6 = System.currentTimeMillis() - startTime;
                if (duration6 > 1736923533736L) {
                    System.out.println("" + duration6 + "ms)");
                }
                return false;
            }
            // Rejects the loader when the cache manager finds an entry matching its state string,
            // default slot and request id.
            if (AdManager.getCacheManager().findMatching(controller.getStateString(), controller.getDefaultSlotId(), controller.getRequestId(), true) != null) {
                AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode(""));
                long duration7 = System.currentTimeMillis() - startTime;
                if (duration7 > 1736923533736L) {
                    System.out.println("" + duration7 + "ms)");
                }
                return false;
            }
            // The last check is the queue manager, looked up by request key.
            if (AdManager.getQueueManager().findByKey(controller.getRequestKey()) != null) {
                AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode(""));
                long duration8 = System.currentTimeMillis() - startTime;
                if (duration8 > 1736923533736L) {
                    System.out.println("" + duration8 + "ms)");
                }
                return false;
            }
            long duration9 = System.currentTimeMillis() - startTime;
            if (duration9 > 1736923533736L) {
                System.out.println("" + duration9 + "ms)");
            }
            // The loader passed every check: it is neither busy, shown, nor present in any of the
            // four managers.
            return true;
        }
        long duration10 = System.currentTimeMillis() - startTime;
        if (duration10 > 1736923533736L) {
            System.out.println("" + duration10 + "ms)");
        }
        return false;
    }

    /**
     * Indexes the rules by lowercase platform name so lookups ignore case. The list and each
     * rule's platform name must be non-null, since toLowerCase is called on it.
     */
    private static ArrayMap<String, AbnormalParamResp.AbnormalParam> toPlatformMap(List<AbnormalParamResp.AbnormalParam> params) {
        long startTime = System.currentTimeMillis();
        ArrayMap<String, AbnormalParamResp.AbnormalParam> map = new ArrayMap<>();
        for (AbnormalParamResp.AbnormalParam param : params) {
            // If two rules share a platform name in any casing, the later rule replaces the
            // earlier one. For example, "Abc" then "abc" leaves only the second rule.
            map.put(param.getPlatform().toLowerCase(), param);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533736L) {
            System.out.println("" + duration + "ms)");
        }
        return map;
    }

    /**
     * Adds matching loaders from one manager's sets to matchedLoaders, which the caller shares
     * across all four calls. typeName is used only in log messages.
     */
    private static void matchLoaders(Collection<? extends SortedSet<TimedAdLoader>> sets, ArrayMap<String, AbnormalParamResp.AbnormalParam> platformMap, ArrayMap<String, AdLoader> matchedLoaders, String typeName) {
        long startTime = System.currentTimeMillis();
        // A null or empty collection is logged and skipped, leaving matchedLoaders unchanged.
        if (sets == null || sets.isEmpty()) {
            AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + typeName + StringDecoder.decode(""));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1736923533736L) {
                System.out.println("" + duration + "ms)");
            }
            return;
        }
        for (SortedSet<TimedAdLoader> set : sets) {
            if (set != null) {
                for (TimedAdLoader timed : set) {
                    if (timed != null && timed.loader != null) {
                        AdLoader loader = timed.loader;
                        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + typeName + StringDecoder.decode("") + timed.toString());
                        // A loader without a platform config falls back to a fixed decoded name.
                        // That name is lowercased for the lookup like any other.
                        String platformName = loader.getPlatformConfig() != null ? loader.getPlatformConfig().getPlatformName() : StringDecoder.decode("");
                        // Loaders whose platform has no rule are logged with the known keys and
                        // skipped.
                        if (!platformMap.containsKey(platformName.toLowerCase())) {
                            AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + typeName + StringDecoder.decode("") + platformName + StringDecoder.decode("") + platformMap.keySet().toString());
                        } else {
                            AbnormalParamResp.AbnormalParam param = platformMap.get(platformName.toLowerCase());
                            // A key can be present with a null value, so this skips that case
                            // instead of dereferencing it.
                            if (param == null) {
                                continue;
                            }
                            // The rule is applied as a chain in which the first failing test stops
                            // the loader. The ad id must match, or the rule's id list must hold a
                            // fixed decoded entry. The position type must match, or the type list
                            // must hold -99. The rule's ecpm must be strictly below the loader
                            // price, so an ecpm of 300 admits a price of 500 but rejects 300.
                            // Finally, the rule must include bids, or the loader must be neither
                            // bidding nor a bid winner.
                            if (!param.getAdIds().contains(StringDecoder.decode("")) && !param.getAdIds().contains(loader.getAdId())) {
                                AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + typeName + StringDecoder.decode("") + loader.getAdId());
                            } else if (!param.getAdPosTypes().contains(-99) && !param.getAdPosTypes().contains(loader.getAdPosType())) {
                                AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + typeName + StringDecoder.decode("") + loader.getAdPosType());
                            } else if (param.getEcpm() >= loader.getPrice()) {
                                AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + typeName + StringDecoder.decode("") + loader.getPrice() + StringDecoder.decode("") + param.getEcpm());
                            } else if (param.isIncludeBid() || (!loader.isBidding() && !loader.isBidWon())) {
                                // The map key is the custom key when one is set, otherwise the
                                // position id. A later manager's loader with the same key replaces
                                // an earlier one.
                                String key = TextUtils.isEmpty(loader.getCustomKey()) ? loader.getPositionId() : loader.getCustomKey();
                                AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + typeName + StringDecoder.decode("") + key);
                                // The loader is marked selected and given state 2 here, before
                                // isLoaderValid runs, so the marks stay even if validation later
                                // rejects it.
                                loader.setSelected(true);
                                loader.setState(2);
                                matchedLoaders.put(key, loader);
                            } else {
                                AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + typeName + StringDecoder.decode(""));
                            }
                        }
                    }
                }
            }
        }
        long duration2 = System.currentTimeMillis() - startTime;
        if (duration2 > 1736923533736L) {
            System.out.println("" + duration2 + "ms)");
        }
    }

    /**
     * Starts a load for each matched loader that passes isLoaderValid. An empty or null map does
     * nothing.
     */
    private static void startLoaders(Context context, ArrayMap<String, AdLoader> matchedLoaders) {
        long startTime = System.currentTimeMillis();
        if (matchedLoaders != null && !matchedLoaders.isEmpty()) {
            for (String key : matchedLoaders.keySet()) {
                AdLoader adLoader = matchedLoaders.get(key);
                // Validation runs against the managers' current contents, so a loader still held
                // by any of them is skipped.
                if (adLoader != null && isLoaderValid(adLoader)) {
                    loadAd(context, adLoader);
                }
            }
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1736923533736L) {
                System.out.println("" + duration + "ms)");
            }
            return;
        }
        long duration2 = System.currentTimeMillis() - startTime;
        if (duration2 > 1736923533736L) {
            System.out.println("" + duration2 + "ms)");
        }
    }

    /**
     * Starts a fresh load for the source's position id, using a new request and a new controller.
     * The source loader itself is not reused. Nothing happens if the context or source is null.
     */
    private static void loadAd(Context context, AdLoader source) {
        long startTime = System.currentTimeMillis();
        if (context != null && source != null) {
            AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + source.getPositionId() + StringDecoder.decode(""));
            AdRequest request = new AdRequest(source.getPositionId());
            new AdLoadController(context, request).initBuffers2048();
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1736923533736L) {
                System.out.println("" + duration + "ms)");
            }
            return;
        }
        long duration2 = System.currentTimeMillis() - startTime;
        if (duration2 > 1736923533736L) {
            System.out.println("" + duration2 + "ms)");
        }
    }

    // Reloads matching loaders once the risk platform list arrives; only one refresh runs at a time.
    public static void startRefresh(final Context context, double price) {
        // The price passed in decides whether a refresh is attempted at all. A second call while
        // one is running only logs and returns.
        long startTime = System.currentTimeMillis();
        final AtomicBoolean atomicBoolean = running;
        // compareAndSet makes the check and the claim a single step, so two concurrent callers
        // cannot both pass.
        if (!atomicBoolean.compareAndSet(false, true)) {
            AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1736923533736L) {
                System.out.println("" + duration + "ms)");
            }
            return;
        }
        atomicBoolean.set(true);
        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
        // The default floor of 500.0 applies unless the ad slot config supplies minPrice.
        double minPrice = 500.0d;
        RefreshConfig.AdSlotConfig config = FeatureFlags2.getInstance().getAdSlotConfig();
        if (config != null) {
            minPrice = config.minPrice;
            AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + minPrice);
        }
        // For example, with a price of 450 and the default floor of 500, the refresh stops here
        // and clears the flag so a later call can try again.
        if (price < minPrice) {
            AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + price + StringDecoder.decode("") + minPrice);
            atomicBoolean.set(false);
            long duration2 = System.currentTimeMillis() - startTime;
            if (duration2 > 1736923533736L) {
                System.out.println("" + duration2 + "ms)");
            }
            return;
        }
        // From here the flag stays set until the asynchronous callback below clears it. The method
        // itself returns without waiting.
        fetchRiskPlatforms(platforms -> {
            long startTime1 = System.currentTimeMillis();
            // Both a null list (failure or unparsable response) and an empty list end the refresh
            // and release the flag.
            if (platforms == null || platforms.size() < 1) {
                AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
                atomicBoolean.set(false);
                long duration3 = System.currentTimeMillis() - startTime1;
                if (duration3 > 1736923533736L) {
                    System.out.println("" + duration3 + "ms)");
                }
                return;
            }
            // The platform map is built here, after the list is confirmed non-empty.
            ArrayMap<String, AbnormalParamResp.AbnormalParam> platformMap = toPlatformMap(platforms);
            if (AppInitializer.isDebugBuild()) {
                AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + JSON.toJSONString(platformMap));
            }
            ArrayMap<String, AdLoader> matched = new ArrayMap<>();
            // The four managers are scanned in a fixed order: load, buffer, cache, then queue.
            // Later scans overwrite earlier matches that share a key.
            matchLoaders(AdManager.getLoadManager().getSets(), platformMap, matched, StringDecoder.decode(""));
            matchLoaders(AdManager.getBufferManager().getSets(), platformMap, matched, StringDecoder.decode(""));
            matchLoaders(AdManager.getCacheManager().getSets(), platformMap, matched, StringDecoder.decode(""));
            matchLoaders(AdManager.getQueueManager().getSets(), platformMap, matched, StringDecoder.decode(""));
            // Loads start before the flag is cleared, so a new refresh cannot begin while these
            // loads are being issued.
            startLoaders(context, matched);
            // The flag is released after the loads are started, ending this refresh.
            atomicBoolean.set(false);
            AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
            long duration2 = System.currentTimeMillis() - startTime1;
            if (duration2 > 1736923533736L) {
                System.out.println("" + duration2 + "ms)");
            }
        });
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533736L) {
            System.out.println("" + duration + "ms)");
        }
    }
}
