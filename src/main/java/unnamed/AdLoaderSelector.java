package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;

public class AdLoaderSelector {

    // Ranks a loader by its state; -1 for a missing loader.
    private static int getPriority(@Nullable AdLoader loader) {
        long methodStartTime_1736923533730 = System.currentTimeMillis();
        if (loader == null) {
            long duration_1736923533730 = System.currentTimeMillis() - methodStartTime_1736923533730;
            if (duration_1736923533730 > 1736923533730L) {
                System.out.println(duration_1736923533730 + "ms)");
            }
            return -1;
        }
        boolean isShowing = loader.isShowing();
        boolean isLoadFail = loader.isLoadFailed();
        boolean isExpired = loader.isExpired();
        boolean isReady = loader.isReady();
        boolean isValid = isReady && !isShowing && !isLoadFail && !isExpired;
        int result = 0;
        if (!loader.isReady()) {
            result = 10;
        } else if (isValid) {
            result = 9;
        } else if (isShowing) {
            result = 8;
        } else if (isLoadFail) {
            result = 7;
        } else if (isExpired) {
            result = 6;
        }
        long duration_1736923533730 = System.currentTimeMillis() - methodStartTime_1736923533730;
        if (duration_1736923533730 > 1736923533730L) {
            System.out.println(duration_1736923533730 + "ms)");
        }
        return result;
    }

    public static AdLoader[] loadCandidates(String position, AdLoadController controller, AdLoader requestLoader, boolean isLoadingState, boolean isForSlot) {
        long methodStartTime_1736923533716 = System.currentTimeMillis();
        double minEcpm = requestLoader != null ? requestLoader.getEcpm() : -1.0;
        PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(position);
        String cpmKey = controller.getSlotId();
        String balancePosition = controller.getDefaultSlotId();
        String bottomKey = controller.getStateString();
        String vAdKey = controller.getEffectiveSlotId();
        String logTag = controller.getLogTag();
        AdLoader[] highEcpmLoaders = null;
        if (HighEcpmPositionManager.getInstance().checkPositionEnabled(position, positionConfig)) {
            AdLogger.log(logTag, StringDecoder.decode(""));
            highEcpmLoaders = AdManager.getKeyStore().acquireAllLoaders(balancePosition, requestLoader, isLoadingState);
            if (highEcpmLoaders != null && highEcpmLoaders[0] != null) {
                AdLoader highEcpmLoader = highEcpmLoaders[0];
                AdLogger.log(logTag, StringDecoder.decode("") + highEcpmLoader.getPositionId());
                AdLogger.log(logTag, StringDecoder.decode("") + highEcpmLoader.getEcpm());
            } else {
                AdLogger.log(logTag, StringDecoder.decode(""));
            }
        } else {
            AdLogger.log(logTag, StringDecoder.decode(""));
        }
        AdLoader[] bottomLoaders = null;
        if (FeatureFlags2.isFeatureEnabled()) {
            AdLogger.log(logTag, StringDecoder.decode(""));
            bottomLoaders = AdManager.getPolicy().createLoaders(bottomKey, position, controller.getEffectiveSlotId(), requestLoader, isLoadingState);
            if (bottomLoaders != null && bottomLoaders[0] != null) {
                AdLoader bottomLoader = bottomLoaders[0];
                AdLogger.log(logTag, StringDecoder.decode("") + bottomLoader.getPositionId());
                AdLogger.log(logTag, StringDecoder.decode("") + bottomLoader.getEcpm());
            } else {
                AdLogger.log(logTag, StringDecoder.decode(""));
            }
        } else {
            AdLogger.log(logTag, StringDecoder.decode(""));
        }
        AdLoader[] cacheLoaders = null;
        if (positionConfig != null && positionConfig.isEnableCache()) {
            AdLogger.log(logTag, StringDecoder.decode(""));
            cacheLoaders = AdManager.getSetStore().getLoaders(cpmKey, requestLoader, isLoadingState);
            if (cacheLoaders != null && cacheLoaders[0] != null) {
                AdLoader cacheLoader = cacheLoaders[0];
                AdLogger.log(logTag, StringDecoder.decode("") + cacheLoader.getPositionId());
                AdLogger.log(logTag, StringDecoder.decode("") + cacheLoader.getEcpm());
            } else {
                AdLogger.log(logTag, StringDecoder.decode(""));
            }
        } else {
            AdLogger.log(logTag, StringDecoder.decode(""));
        }
        AdLoader[] vAdLoaders = null;
        if (BottomAdPoolManager.getInstance().checkPosition(position, positionConfig)) {
            AdLogger.log(logTag, StringDecoder.decode(""));
            vAdLoaders = AdManager.getTracker().obtainLoaders(vAdKey, requestLoader, isLoadingState);
            if (vAdLoaders != null && vAdLoaders[0] != null) {
                AdLoader vAdLoader = vAdLoaders[0];
                AdLogger.log(logTag, StringDecoder.decode("") + vAdLoader.getPositionId());
                AdLogger.log(logTag, StringDecoder.decode("") + vAdLoader.getEcpm());
            } else {
                AdLogger.log(logTag, StringDecoder.decode(""));
            }
        } else {
            AdLogger.log(logTag, StringDecoder.decode(""));
        }
        NavigableSet<TimedAdLoader> sortedSet = new TreeSet<>();
        addLoaders(sortedSet, cacheLoaders);
        addLoaders(sortedSet, highEcpmLoaders);
        addLoaders(sortedSet, vAdLoaders);
        addLoaders(sortedSet, bottomLoaders);
        TimedAdLoader first = sortedSet.isEmpty() ? null : sortedSet.first();
        AdLoader bestLoader = first != null ? first.loader : null;
        addLoaders(sortedSet, requestLoader);
        TimedAdLoader second = (first == null || sortedSet.isEmpty()) ? null : sortedSet.higher(first);
        AdLoader secondLoader = second != null ? second.loader : null;
        AdLoader[] resultArray = new AdLoader[]{null, secondLoader};
        if (bestLoader != null) {
            if (bestLoader == requestLoader) {
                AdLogger.log(logTag, StringDecoder.decode(""));
                long duration_1736923533716 = System.currentTimeMillis() - methodStartTime_1736923533716;
                if (duration_1736923533716 > 1736923533730L) {
                    System.out.println(duration_1736923533716 + "ms)");
                }
                return resultArray;
            }
            double ecpm = bestLoader.getEcpm();
            AdLogger.log(logTag, StringDecoder.decode("") + bestLoader.getSourceName() + StringDecoder.decode("") + bestLoader.getPositionId() + StringDecoder.decode("") + ecpm);
            if (isLoadingState && requestLoader != null && AdLoaderHelper.isCoolingDown(requestLoader)) {
                AdLogger.log(logTag, StringDecoder.decode("") + ecpm);
            } else if (ecpm < minEcpm) {
                AdLogger.log(logTag, StringDecoder.decode("") + ecpm + StringDecoder.decode("") + minEcpm + StringDecoder.decode(""));
                resultArray[1] = bestLoader;
                long duration_1736923533716 = System.currentTimeMillis() - methodStartTime_1736923533716;
                if (duration_1736923533716 > 1736923533730L) {
                    System.out.println(duration_1736923533716 + "ms)");
                }
                return resultArray;
            } else {
                if (ecpm == minEcpm) {
                    int bestPriority = getPriority(bestLoader);
                    int requestPriority = getPriority(requestLoader);
                    if (requestPriority >= bestPriority) {
                        AdLogger.log(logTag, StringDecoder.decode("") + ecpm + StringDecoder.decode("") + bestLoader.getPositionId() + StringDecoder.decode("") + requestLoader.getPositionId() + StringDecoder.decode(""));
                        long duration_1736923533716 = System.currentTimeMillis() - methodStartTime_1736923533716;
                        if (duration_1736923533716 > 1736923533730L) {
                            System.out.println(duration_1736923533716 + "ms)");
                        }
                        return resultArray;
                    }
                }
            }
            if (!isForSlot) {
                bestLoader.markUsed();
            }
            resultArray[0] = bestLoader;
        }
        long methodDuration_1736923533716 = System.currentTimeMillis() - methodStartTime_1736923533716;
        if (methodDuration_1736923533716 > 1736923533730L) {
            System.out.println(methodDuration_1736923533716 + "ms)");
        }
        return resultArray;
    }

    public static AdLoader selectLoader(String position, AdLoadController controller, AdLoader requestLoader, boolean isLoadingState, boolean isForSlot) {
        long methodStartTime_1736923533729 = System.currentTimeMillis();
        double minEcpm = requestLoader != null ? requestLoader.getEcpm() : -1.0;
        PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(position);
        String cpmKey = controller.getSlotId();
        String balancePosition = controller.getDefaultSlotId();
        String bottomKey = controller.getStateString();
        String vAdKey = controller.getEffectiveSlotId();
        String logTag = controller.getLogTag();
        AdLoader highEcpmLoader = null;
        if (HighEcpmPositionManager.getInstance().checkPositionEnabled(position, positionConfig)) {
            AdLogger.log(logTag, StringDecoder.decode(""));
            highEcpmLoader = AdManager.getKeyStore().acquireLoaderFor(balancePosition, requestLoader, isLoadingState, true);
            if (highEcpmLoader != null) {
                AdLogger.log(logTag, StringDecoder.decode("") + highEcpmLoader.getPositionId());
                AdLogger.log(logTag, StringDecoder.decode("") + highEcpmLoader.getEcpm());
            } else {
                AdLogger.log(logTag, StringDecoder.decode(""));
            }
        } else {
            AdLogger.log(logTag, StringDecoder.decode(""));
        }
        AdLoader bottomLoader = null;
        if (FeatureFlags2.isFeatureEnabled()) {
            AdLogger.log(logTag, StringDecoder.decode(""));
            bottomLoader = AdManager.getPolicy().createLoaderWithFlags(bottomKey, position, controller.getEffectiveSlotId(), requestLoader, isLoadingState, true);
            if (bottomLoader != null) {
                AdLogger.log(logTag, StringDecoder.decode("") + bottomLoader.getPositionId());
                AdLogger.log(logTag, StringDecoder.decode("") + bottomLoader.getEcpm());
            } else {
                AdLogger.log(logTag, StringDecoder.decode(""));
            }
        } else {
            AdLogger.log(logTag, StringDecoder.decode(""));
        }
        AdLoader cacheLoader = null;
        if (positionConfig != null && positionConfig.isEnableCache()) {
            AdLogger.log(logTag, StringDecoder.decode(""));
            cacheLoader = AdManager.getSetStore().getOrCreateLoader(cpmKey, requestLoader, isLoadingState, true);
            if (cacheLoader != null) {
                AdLogger.log(logTag, StringDecoder.decode("") + cacheLoader.getPositionId());
                AdLogger.log(logTag, StringDecoder.decode("") + cacheLoader.getEcpm());
            } else {
                AdLogger.log(logTag, StringDecoder.decode(""));
            }
        } else {
            AdLogger.log(logTag, StringDecoder.decode(""));
        }
        AdLoader vAdLoader = null;
        if (BottomAdPoolManager.getInstance().checkPosition(position, positionConfig)) {
            AdLogger.log(logTag, StringDecoder.decode(""));
            vAdLoader = AdManager.getTracker().obtainLoader(vAdKey, requestLoader, isLoadingState);
            if (vAdLoader != null) {
                AdLogger.log(logTag, StringDecoder.decode("") + vAdLoader.getPositionId());
                AdLogger.log(logTag, StringDecoder.decode("") + vAdLoader.getEcpm());
            } else {
                AdLogger.log(logTag, StringDecoder.decode(""));
            }
        } else {
            AdLogger.log(logTag, StringDecoder.decode(""));
        }
        AdLoader bestLoader = higherPriceLoader(cacheLoader, higherPriceLoader(highEcpmLoader, higherPriceLoader(vAdLoader, bottomLoader)));
        if (bestLoader != null) {
            if (bestLoader == requestLoader) {
                AdLogger.log(logTag, StringDecoder.decode(""));
                long duration_1736923533729 = System.currentTimeMillis() - methodStartTime_1736923533729;
                if (duration_1736923533729 > 1736923533730L) {
                    System.out.println(duration_1736923533729 + "ms)");
                }
                return null;
            }
            double ecpm = bestLoader.getEcpm();
            AdLogger.log(logTag, StringDecoder.decode("") + bestLoader.getSourceName() + StringDecoder.decode("") + bestLoader.getPositionId() + StringDecoder.decode("") + ecpm);
            if (isLoadingState && requestLoader != null && AdLoaderHelper.isCoolingDown(requestLoader)) {
                AdLogger.log(logTag, StringDecoder.decode("") + ecpm);
            } else if (ecpm < minEcpm) {
                AdLogger.log(logTag, StringDecoder.decode("") + ecpm + StringDecoder.decode("") + minEcpm + StringDecoder.decode(""));
                long duration_1736923533729 = System.currentTimeMillis() - methodStartTime_1736923533729;
                if (duration_1736923533729 > 1736923533730L) {
                    System.out.println(duration_1736923533729 + "ms)");
                }
                return null;
            } else {
                if (ecpm == minEcpm) {
                    int bestPriority = getPriority(bestLoader);
                    int requestPriority = getPriority(requestLoader);
                    if (requestPriority >= bestPriority) {
                        AdLogger.log(logTag, StringDecoder.decode("") + ecpm + StringDecoder.decode("") + bestLoader.getPositionId() + StringDecoder.decode("") + requestLoader.getPositionId() + StringDecoder.decode(""));
                        long duration_1736923533729 = System.currentTimeMillis() - methodStartTime_1736923533729;
                        if (duration_1736923533729 > 1736923533730L) {
                            System.out.println(duration_1736923533729 + "ms)");
                        }
                        return null;
                    }
                }
            }
            if (!isForSlot) {
                bestLoader.markUsed();
            }
            long duration_1736923533729 = System.currentTimeMillis() - methodStartTime_1736923533729;
            if (duration_1736923533729 > 1736923533730L) {
                System.out.println(duration_1736923533729 + "ms)");
            }
            return bestLoader;
        }
        long duration_1736923533729 = System.currentTimeMillis() - methodStartTime_1736923533729;
        if (duration_1736923533729 > 1736923533730L) {
            System.out.println(duration_1736923533729 + "ms)");
        }
        return null;
    }

    public static AdLoader selectLoaderForSlot(String position, AdLoadController controller, AdLoader requestLoader, boolean isLoadingState) {
        long methodStartTime_1736923533729 = System.currentTimeMillis();
        AdLoader result = selectLoader(position, controller, requestLoader, isLoadingState, false);
        long duration_1736923533729 = System.currentTimeMillis() - methodStartTime_1736923533729;
        if (duration_1736923533729 > 1736923533729L) {
            System.out.println(duration_1736923533729 + "ms)");
        }
        return result;
    }

    public static List<AdItem> getLoaderItems(@NonNull String requestPosition, int usageLabel) {
        long methodStartTime_1736923533730 = System.currentTimeMillis();
        PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(requestPosition);
        String adPositionId = positionConfig != null ? positionConfig.getVAdPosId() : null;
        if (TextUtils.isEmpty(adPositionId)) {
            adPositionId = requestPosition;
        }
        String positionNotImmersion = String.valueOf(usageLabel);
        String bottomNotImmersion = String.valueOf(usageLabel);
        String vAdNotImmersion = String.valueOf(usageLabel);
        List<AdItem> items = new ArrayList<>();
        boolean highEcpmEnabled = HighEcpmPositionManager.getInstance().checkPositionEnabled(requestPosition, positionConfig);
        boolean bottomEnabled = FeatureFlags2.isFeatureEnabled();
        boolean cacheEnabled = positionConfig != null && positionConfig.isEnableCache();
        boolean vAdEnabled = BottomAdPoolManager.getInstance().checkPosition(requestPosition, positionConfig);
        if (cacheEnabled) {
            Set<TimedAdLoader> cachedLoaders = AdManager.getSetStore().getAllLoaders(adPositionId);
            addCacheItems(items, cachedLoaders);
        }
        if (highEcpmEnabled) {
            Set<TimedAdLoader> highEcpmLoaders = AdManager.getKeyStore().getLoaderEntries(bottomNotImmersion, true);
            addCacheItems(items, highEcpmLoaders);
        }
        if (vAdEnabled) {
            Set<TimedAdLoader> vAdLoaders = AdManager.getTracker().fetchEntries(vAdNotImmersion, true);
            addCacheItems(items, vAdLoaders);
        }
        if (bottomEnabled) {
            Set<TimedAdLoader> bottomLoaders = AdManager.getPolicy().getLoaders(positionNotImmersion, true);
            addCacheItems(items, bottomLoaders);
        }
        Collections.sort(items, new PriorityComparator());
        long duration_1736923533730 = System.currentTimeMillis() - methodStartTime_1736923533730;
        if (duration_1736923533730 > 1736923533730L) {
            System.out.println(duration_1736923533730 + "ms)");
        }
        return items;
    }

    private static void addLoaders(Collection<TimedAdLoader> destination, AdLoader... loaders) {
        long methodStartTime_1736923533730 = System.currentTimeMillis();
        if (loaders == null) {
            long duration_1736923533730 = System.currentTimeMillis() - methodStartTime_1736923533730;
            if (duration_1736923533730 > 1736923533730L) {
                System.out.println(duration_1736923533730 + "ms)");
            }
            return;
        }
        for (AdLoader loader : loaders) {
            if (loader != null) {
                destination.add(TimedAdLoader.createNow(loader));
            }
        }
        long duration_1736923533730 = System.currentTimeMillis() - methodStartTime_1736923533730;
        if (duration_1736923533730 > 1736923533730L) {
            System.out.println(duration_1736923533730 + "ms)");
        }
    }

    private static void addCacheItems(List<AdItem> destination, Set<TimedAdLoader> cacheItems) {
        long methodStartTime_1736923533730 = System.currentTimeMillis();
        if (cacheItems == null || cacheItems.size() == 0) {
            long duration_1736923533730 = System.currentTimeMillis() - methodStartTime_1736923533730;
            if (duration_1736923533730 > 1736923533730L) {
                System.out.println(duration_1736923533730 + "ms)");
            }
            return;
        }
        for (TimedAdLoader item : cacheItems) {
            destination.add(new AdItem(item.loader));
        }
        long duration_1736923533730 = System.currentTimeMillis() - methodStartTime_1736923533730;
        if (duration_1736923533730 > 1736923533730L) {
            System.out.println(duration_1736923533730 + "ms)");
        }
    }

    private static AdLoader higherPriceLoader(AdLoader loaderA, AdLoader loaderB) {
        long methodStartTime_1736923533730 = System.currentTimeMillis();
        if (loaderB == null) {
            long duration_1736923533730 = System.currentTimeMillis() - methodStartTime_1736923533730;
            if (duration_1736923533730 > 1736923533730L) {
                System.out.println(duration_1736923533730 + "ms)");
            }
            return loaderA;
        }
        if (loaderA == null) {
            long duration_1736923533730 = System.currentTimeMillis() - methodStartTime_1736923533730;
            if (duration_1736923533730 > 1736923533730L) {
                System.out.println(duration_1736923533730 + "ms)");
            }
            return loaderB;
        }
        if (loaderA.getEcpm() >= loaderB.getEcpm()) {
            long duration_1736923533730 = System.currentTimeMillis() - methodStartTime_1736923533730;
            if (duration_1736923533730 > 1736923533730L) {
                System.out.println(duration_1736923533730 + "ms)");
            }
            return loaderA;
        }
        long duration_1736923533730 = System.currentTimeMillis() - methodStartTime_1736923533730;
        if (duration_1736923533730 > 1736923533730L) {
            System.out.println(duration_1736923533730 + "ms)");
        }
        return loaderB;
    }
}
