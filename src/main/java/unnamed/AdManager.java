package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

public abstract class AdManager {

    public final Map<String, ConcurrentSkipListSet<TimedAdLoader>> loaderSetsByKey = new ConcurrentHashMap<>();

    public String logTag = StringDecoder.decode("");

    public boolean disabled = false;

    public static AdPolicy getPolicy() {
        return InstanceHolder.getPolicy();
    }

    /** The record of shown reward videos that the CSJ reward loader asks (RewardVideoAdAdapter). */
    public static AdShowRecord getInstance() {
        return AdShowRecord.INSTANCE;
    }
    private void logLoaders(List<TimedAdLoader> entries, String key, String channelName, String subChannelName) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringDecoder.decode("")).append(key).append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(channelName).append(StringDecoder.decode("")).append(subChannelName).append(StringDecoder.decode("")).append(StringDecoder.decode(""));
        new SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA);
        for (TimedAdLoader entry : entries) {
            stringBuilder.append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(entry.loader.getChannel()).append(StringDecoder.decode("")).append(entry.loader.getSubChannel()).append(StringDecoder.decode("")).append(entry.loader.getName()).append(StringDecoder.decode("")).append(entry.loader.getSource().getId()).append(StringDecoder.decode("")).append(entry.loader.getScore()).append(StringDecoder.decode("")).append(entry.getCreateTime()).append(StringDecoder.decode("")).append(StringDecoder.decode(""));
        }
        stringBuilder.append(StringDecoder.decode(""));
        AdLogger.info(this.logTag, stringBuilder.toString());
    }

    public static AdKeyStore getKeyStore() {
        return InstanceHolder.getKeyStore();
    }

    public static AdSetStore getSetStore() {
        return InstanceHolder.getSetStore();
    }

    private void removeEntry(String key, ConcurrentSkipListSet<TimedAdLoader> loaderSet, TimedAdLoader timedEntry) {
        if (timedEntry == null) {
            return;
        } else {
            AdLogger.warn(this.logTag, StringDecoder.decode("") + timedEntry.loader.getName());
            List<TimedAdLoader> list = new ArrayList<>(loaderSet);
            TimedAdLoader removeEntry = null;
            for (TimedAdLoader timedLoader : list) {
                if (timedLoader.loader == timedEntry.loader) {
                    removeEntry = timedLoader;
                    break;
                }
            }
            if (removeEntry != null && !loaderSet.remove(removeEntry)) {
                list.remove(removeEntry);
                loaderSetsByKey.put(key, new ConcurrentSkipListSet<>(list));
            }
        }
    }

    private TimedAdLoader findFallbackEntry(TimedAdLoader current) {
        TimedAdLoader bestLoader = null;

        String key1 = "";
        if (current.loader.getController() != null) {
            key1 = StringDecoder.decode("") + current.loader.getController().getStateString();
        }
        String key2 = "";
        if (current.loader.getController() != null) {
            key2 = StringDecoder.decode("") + current.loader.getController().getDefaultSlotId();
        }
        String key3 = "";
        if (current.loader.getController() != null) {
            key3 = AdLoadController.getSlotTag(current.loader.getController());
        }

        try {

            for (String key : this.loaderSetsByKey.keySet()) {
                if (!key.equals(key1) && !key.equals(key2) && !key.equals(key3)) {
                    continue;
                }
                ConcurrentSkipListSet<TimedAdLoader> loaderSet = this.loaderSetsByKey.get(key);
                if (loaderSet != null && loaderSet.size() != 0) {
                    if (bestLoader == null) {
                        bestLoader = loaderSet.first();
                    } else if (bestLoader.loader.getScore() < loaderSet.first().loader.getScore()) {
                        bestLoader = loaderSet.first();
                    }
                }

            }

        } catch (NoSuchElementException e) {}

        // The current entry stays when it outscores every candidate.
        if (bestLoader != null && bestLoader.loader.getScore() < current.loader.getScore()) {
            return current;
        }

        return bestLoader;
    }

    private boolean hasAvailableLoader(String key) {
        if (key == null) {
            return false;

        } else if (this.loaderSetsByKey.containsKey(key)) {
            ConcurrentSkipListSet<TimedAdLoader> loaderSet = this.loaderSetsByKey.get(key);
            if (loaderSet != null && !loaderSet.isEmpty()) {
                this.pruneSet(loaderSet);
            }

            List<TimedAdLoader> availableLoaders = new ArrayList<>();
            if (loaderSet != null) {
                for (TimedAdLoader entry : loaderSet) {
                    AdLoader loader = entry.loader;
                    if (loader != null && loader.getAvailableCount() > 0) {
                        availableLoaders.add(entry);
                    }
                }
            }

            return !availableLoaders.isEmpty();

        } else {
            return false;
        }
    }

    private void notifyLoaded(AdLoader requestLoader, AdLoader loader) {
        if (!AdSettings.getInstance().isLoggingEnabled()) {
            AdLogger.debug(StringDecoder.decode(""),
                    StringDecoder.decode("") + requestLoader.getSource().getId() + StringDecoder.decode("") +
                            requestLoader.getChannel() + " " + requestLoader.getName() + " " + requestLoader.getPriority() +
                            StringDecoder.decode(""));
            AdLogger.debug(StringDecoder.decode(""),
                    StringDecoder.decode("") + requestLoader.getChannel() + " " + requestLoader.getName() +
                            StringDecoder.decode(""));
            return;
        }
        AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
        if (requestLoader != null && requestLoader.getAvailableCount() == 0) {
            AdLogger.debug(StringDecoder.decode(""),
                    StringDecoder.decode("") + requestLoader.getSource().getId() + StringDecoder.decode("") +
                            requestLoader.getChannel() + " " + requestLoader.getName() + " " + requestLoader.getPriority() +
                            StringDecoder.decode(""));
            if (requestLoader.getController() != null) {
                AdLoaderSwapper.linkLoaders(requestLoader, loader);
            } else {
                AdLogger.warn(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            }
            AdLogger.debug(StringDecoder.decode(""),
                    StringDecoder.decode("") + requestLoader.getSource().getId() + StringDecoder.decode("") +
                            requestLoader.getChannel() + " " + requestLoader.getName() + " " +
                            requestLoader.getPriority() + StringDecoder.decode(""));
            return;
        }
        AdLogger.debug(StringDecoder.decode(""),
                StringDecoder.decode("") + requestLoader.getSource().getId() + StringDecoder.decode("") +
                        requestLoader.getChannel() + " " + requestLoader.getName() + " " + requestLoader.getPriority() +
                        StringDecoder.decode(""));
    }

    public static AdKeyStore createKeyStore(String suffix) {
        return new AdLoaderCache(StringDecoder.decode("") + suffix);
    }

    private boolean checkLoaderState(AdLoader loader, int stateCheck) {
        if (stateCheck == 1) {
            return loader.isLoading() || loader.isClosed();
        }
        return !loader.isLoading() && !loader.isClosed();
    }

    private TimedAdLoader selectBestEntry(AdRequest4 request, TimedAdLoader currentEntry, ConcurrentSkipListSet<TimedAdLoader> loaderSet) {
        String key = request.getKey();
        String channelName = request.getChannelName();
        String subChannelName = request.getSubChannelName();
        boolean isBypass = request.isBypass();
        boolean isExclusive = request.isExclusive();

        if (TextUtils.isEmpty(channelName) && TextUtils.isEmpty(subChannelName)) {
            return currentEntry;
        }

        List<TimedAdLoader> availableLoaders = new ArrayList<>();
        double currentScore = currentEntry.loader.getPriority();

        for (TimedAdLoader loaderEntry : loaderSet) {
            AdLoader loader = loaderEntry.loader;

            if (loader == null || loaderEntry.isExpired() || loader.isDestroyed() || loaderEntry == currentEntry) {
                continue;
            }

            if (!isBypass && this.isLoggingEnabled() && this.isLoaderIdle(loader)) {
                AdLogger.info(this.logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + loader.getName() + StringDecoder.decode("") + (loader.getController() == null ? "" : AdLoadController.getSlotTag(loader.getController())) + StringDecoder.decode(""));
                continue;
            }

            if (isExclusive && AdLoaderHelper.isSkippable(loader)) {
                continue;
            }

            // The set is ordered by priority, so the first loader with another priority ends the search.
            if (currentScore != loader.getPriority()) {
                break;
            }

            if (availableLoaders.size() == 0) {
                availableLoaders.add(currentEntry);
            }

            availableLoaders.add(loaderEntry);
        }

        TimedAdLoader selectedEntry;
        if (availableLoaders.size() > 0) {
            Collections.sort(availableLoaders, (first, second) -> {
                boolean firstChannelMatches = first.loader.getChannel().equals(channelName);
                boolean secondChannelMatches = second.loader.getChannel().equals(channelName);
                boolean firstMatchesBySubChannel = first.loader.getSubChannel() != null && first.loader.getSubChannel().equals(subChannelName);
                boolean secondMatchesBySubChannel = second.loader.getSubChannel() != null && second.loader.getSubChannel().equals(subChannelName);

                if (firstChannelMatches && secondChannelMatches) {
                    return first.getCreateTime() < second.getCreateTime() ? -1 : 1;
                } else if (firstChannelMatches) {
                    return -1;
                } else if (secondChannelMatches) {
                    return 1;
                } else if (firstMatchesBySubChannel && secondMatchesBySubChannel) {
                    return first.getCreateTime() < second.getCreateTime() ? -1 : 1;
                } else if (firstMatchesBySubChannel) {
                    return -1;
                } else if (secondMatchesBySubChannel) {
                    return 1;
                } else {
                    return first.getCreateTime() < second.getCreateTime() ? -1 : 1;
                }
            });

            this.logLoaders(availableLoaders, key, channelName, subChannelName);

            selectedEntry = availableLoaders.get(0);
            AdLogger.info(this.logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + selectedEntry.loader.getChannel() + StringDecoder.decode("") + selectedEntry.loader.getName());
        } else {

            selectedEntry = currentEntry;
            AdLogger.info(this.logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + currentEntry.loader.getName());
        }

        return selectedEntry;
    }

    private AdLoader pickHigherPrice(AdLoader loader1, AdLoader loader2) {
        if (loader1 == null) {
            return loader2;
        }
        if (loader2 == null) {
            return loader1;
        }
        return loader1.getScore() >= loader2.getScore() ? loader1 : loader2;
    }

    public static AdSetStore createSetStore(String tag) {
        return new SetKeyStore(tag, true);
    }

    public static IAdCacheManager createTracker(String prefix) {
        return new AdCacheManager2(StringDecoder.decode("") + prefix);
    }

    public static IAdCacheManager getTracker() {
        return InstanceHolder.getTracker();
    }

    private void trimEntries(ConcurrentSkipListSet<TimedAdLoader> entries, AdLoader preferredLoader) {
        if (this.disabled) {
            return;
        }
        if (entries != null && entries.size() >= 1) {
            AdLoader activeLoader;
            if (preferredLoader == null) {
                activeLoader = entries.first().loader;
            } else {
                activeLoader = preferredLoader;
            }

            int maxCount = AdSettings.getInstance().getMaxLoaders();
            if (entries.size() > maxCount) {

                ConcurrentSkipListSet<TimedAdLoader> newEntries = new ConcurrentSkipListSet<>();
                AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + maxCount + StringDecoder.decode("") + entries.size());
                TimedAdLoader firstEntry;
                ArrayList<TimedAdLoader> idleEntries;
                firstEntry = entries.first();
                idleEntries = new ArrayList<>();

                for (TimedAdLoader entry : entries) {
                    AdLoader entryLoader = entry.loader;
                    if (!entryLoader.isReady()) {
                        newEntries.add(entry);
                        continue;
                    }

                    if (entry.isExpired()) {
                        boolean removed = entries.remove(entry);
                        AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + entryLoader.getChannel() + StringDecoder.decode("") + entryLoader.getName() + StringDecoder.decode("") + entryLoader.getPriority() + StringDecoder.decode("") + removed + StringDecoder.decode("") + Integer.toHexString(entry.hashCode()));
                        this.notifyLoaded(entryLoader, firstEntry.loader);
                    } else if (entryLoader.getAvailableCount() == 0 && !entryLoader.isDestroyed()) {
                        idleEntries.add(entry);
                    } else {
                        newEntries.add(entry);
                    }
                }
                Collections.sort(idleEntries, (first, second) -> {
                    if (first.loader.getScore() > second.loader.getScore()) {
                        return -1;
                    } else if (first.loader.getScore() < second.loader.getScore()) {
                        return 1;
                    } else {
                        return first.getCreateTime() <= second.getCreateTime() ? 1 : -1;
                    }
                });
                AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + idleEntries.size());
                if (idleEntries.size() > maxCount) {
                    int limit = 0;
                    for (TimedAdLoader idleEntry : idleEntries) {
                        limit++;
                        if (limit <= maxCount) {
                            newEntries.add(idleEntry);
                        } else {
                            AdLoader candidate = idleEntry.loader;
                            boolean filteredByActive = activeLoader.getController() != null && activeLoader.getController().isLoaderFiltered(candidate);
                            boolean filteredBySelf = candidate.getController() != null && candidate.getController().isLoaderFiltered(candidate);
                            if (filteredByActive || filteredBySelf || candidate.getPendingCount() > 0) {
                                newEntries.add(idleEntry);
                                AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + candidate.getChannel() + StringDecoder.decode("") + candidate.getName() + StringDecoder.decode("") + candidate.getPriority() + StringDecoder.decode("") + Integer.toHexString(idleEntry.hashCode()));
                                continue;
                            }
                            boolean removed = entries.remove(idleEntry);
                            AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + candidate.getChannel() + StringDecoder.decode("") + candidate.getName() + StringDecoder.decode("") + candidate.getPriority() + StringDecoder.decode("") + removed + StringDecoder.decode("") + Integer.toHexString(idleEntry.hashCode()));
                            this.notifyLoaded(candidate, firstEntry.loader);
                        }
                    }
                } else {
                    newEntries.addAll(idleEntries);
                }

                if (newEntries.size() > 0 && newEntries.size() != entries.size()) {
                    entries.clear();
                    entries.addAll(newEntries);
                }
                if (AppInitializer.isDebugBuild()) {
                    for (TimedAdLoader debug : entries) {
                        AdLoader debugLoader = debug.loader;
                        AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + debugLoader.getChannel() + StringDecoder.decode("") + debugLoader.getName() + StringDecoder.decode("") + Integer.toHexString(debug.hashCode()) + StringDecoder.decode("") + (debugLoader.getAvailableCount() == 0) + StringDecoder.decode("") + ((SystemClock.elapsedRealtime() - debug.getCreateTime()) / 1000L) + StringDecoder.decode("") + debugLoader.getScore());
                    }
                }
            }
        }

    }

    private void updateLoaderStatus(AdLoader loader, int reportType, int filterLevel) {
        if (loader == null) {
            return;
        }
        AdPositionConfig config = loader.getPositionConfig();
        String reason = null;

        String str = null;
        AdLoadController controller = loader.getController();
        if (controller != null) {
            str = loader.getController().getPosId();
        }

        if (!TextUtils.isEmpty(str)) config.setPrefix2(this.describeSet(str));
        if (reportType == 3) {
            if (filterLevel == 4 || filterLevel == 8) {
                reason = StringDecoder.decode("");
            } else if (filterLevel == 2) {
                reason = StringDecoder.decode("");
            }
        }
        AdReporter2.reportAdEvent(config, str, reportType, loader.getName(), reason);
    }

    private void assignPositions(ConcurrentSkipListSet<TimedAdLoader> entries, int index) {
        if (entries == null) return;

        for (TimedAdLoader timedAdLoader : entries) {
            timedAdLoader.loader.setSortIndex(index);
            index++;
        }
    }

    public void pruneSet(ConcurrentSkipListSet<TimedAdLoader> set) {
        if (set == null) {
            return;
        }

        boolean pruned = false;
        int index = -1;

        for (TimedAdLoader timedAdLoader : set) {
            AdLoader loader = timedAdLoader.loader;
            index = loader.getIndex();

            if (timedAdLoader.isExpired()) {
                this.updateLoaderStatus(loader, 1, 0);

                TimedAdLoader fallback = this.findFallbackEntry(timedAdLoader);

                boolean removed = set.remove(timedAdLoader);
                AdLogger.debug(StringDecoder.decode(""),
                        StringDecoder.decode("") + loader.getChannel() + StringDecoder.decode("") + loader.getName() + StringDecoder.decode("") +
                                loader.getPriority() + StringDecoder.decode("") + removed);

                AdLoader fallbackLoader = (fallback != null) ? fallback.loader : null;

                this.notifyLoaded(timedAdLoader.loader, fallbackLoader);

                pruned = true;
            } else if (loader.hasFlag(4)) {
                this.updateLoaderStatus(loader, 3, 4);
                set.remove(timedAdLoader);
                AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + loader.getChannel() + StringDecoder.decode("") + loader.getName() + StringDecoder.decode("") + loader.getPriority() + StringDecoder.decode(""));
                pruned = true;

            } else if (loader.hasFlag(8)) {
                this.updateLoaderStatus(loader, 3, 8);
                set.remove(timedAdLoader);
                AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + loader.getChannel() + StringDecoder.decode("") + loader.getName() + StringDecoder.decode("") + loader.getPriority() + StringDecoder.decode(""));
                pruned = true;

            } else if (loader.hasFlag(2)) {
                this.updateLoaderStatus(loader, 3, 2);
                set.remove(timedAdLoader);
                AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + loader.getChannel() + StringDecoder.decode("") + loader.getName() + StringDecoder.decode("") + loader.getPriority() + StringDecoder.decode(""));
                pruned = true;
            } else if (loader.isDestroyed()) {
                this.updateLoaderStatus(loader, 2, 0);
                set.remove(timedAdLoader);
                AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + loader.getChannel() + StringDecoder.decode("") + loader.getName() + StringDecoder.decode("") + loader.getPriority() + StringDecoder.decode(""));
                pruned = true;
            }
        }

        if (pruned && set.size() == 0) {
            this.logPosition(index);
        }
    }

    public boolean hasMatchingLoader(String key, String channelName, String subChannelName, boolean anyMatch) {
        if (key == null) {
            return false;
        }

        if (loaderSetsByKey.containsKey(key)) {
            ConcurrentSkipListSet<TimedAdLoader> loaderSet = this.loaderSetsByKey.get(key);
            if (loaderSet != null && !loaderSet.isEmpty()) {
                pruneSet(loaderSet);
            }

            if (loaderSet != null && !loaderSet.isEmpty()) {
                boolean requiresChannelMatch = key.startsWith(StringDecoder.decode("")) && AdSettings.getInstance().isChannelAllowed(channelName);

                if (requiresChannelMatch) {
                    for (TimedAdLoader loaderEntry : loaderSet) {
                        AdLoader loader = loaderEntry.loader;
                        if ((anyMatch || !this.isLoaderIdle(loader)) &&
                                ((!TextUtils.isEmpty(loader.getChannel()) && loader.getChannel().equals(channelName)) ||
                                        (!TextUtils.isEmpty(loader.getSubChannel()) && loader.getSubChannel().equals(subChannelName)))) {
                            return true;
                        }
                    }
                } else {
                    if (anyMatch) {
                        return true;
                    }
                    for (TimedAdLoader loaderEntry : loaderSet) {
                        if (loaderEntry.loader.getAvailableCount() > 0) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public void logPosition(int index) {}

    public String describeSet(String key) {
        StringBuilder builder = new StringBuilder(StringDecoder.decode(""));
        ConcurrentSkipListSet<TimedAdLoader> loaderSet = this.loaderSetsByKey.get(key);

        if (loaderSet != null) {
            builder.append(StringDecoder.decode("")).append(key).append(StringDecoder.decode(""));
            for (TimedAdLoader timedAdLoader : loaderSet) {
                builder.append(timedAdLoader.loader.getName());
                builder.append(StringDecoder.decode(""));
            }
        }

        return builder.toString();
    }

    public String describeAll() {
        StringBuffer buffer = new StringBuffer(StringDecoder.decode(""));

        for (String key : this.loaderSetsByKey.keySet()) {
            if (!key.startsWith(StringDecoder.decode(""))) {
                ConcurrentSkipListSet<TimedAdLoader> loaderSet = this.loaderSetsByKey.get(key);
                if (loaderSet != null) {
                    buffer.append(key).append(StringDecoder.decode(""));
                    buffer.append(loaderSet.toString());
                    buffer.append("\n\n");
                }
            }
        }

        return buffer.toString();
    }

    public int countLoaders(String key, boolean allowSkippable) {
        if (key == null) {
            return 0;
        }

        if (this.loaderSetsByKey.containsKey(key)) {
            ConcurrentSkipListSet<TimedAdLoader> loaderSet = this.loaderSetsByKey.get(key);
            if (loaderSet != null && !loaderSet.isEmpty()) {
                pruneSet(loaderSet);
            }

            List<TimedAdLoader> availableLoaders = new ArrayList<>();
            if (loaderSet != null) {
                for (TimedAdLoader loaderEntry : loaderSet) {
                    AdLoader loader = loaderEntry.loader;
                    if (loader != null) {
                        if (allowSkippable) {
                            availableLoaders.add(loaderEntry);
                        } else if (!isLoaderIdle(loader)) {
                            availableLoaders.add(loaderEntry);
                        }
                    }
                }
            }
            return availableLoaders.size();
        }

        return 0;
    }

    public boolean hasLoader(String key, boolean allowSkippable) {
        return this.hasMatchingLoader(key, null, null, allowSkippable);
    }

    public static class InstanceHolder {

        private static final AdKeyStore keyStore = new AdLoaderCache();

        private static final AdSetStore setStore = new SetKeyStore();

        private static final AdPolicy policy = new DefaultPolicy();

        private static final IAdCacheManager tracker = new AdCacheManager2();

        private InstanceHolder() {}

        public static AdPolicy getPolicy() {
            return policy;
        }

        public static IAdCacheManager getTracker() {
            return tracker;
        }

        public static AdSetStore getSetStore() {
            return setStore;
        }

        public static AdKeyStore getKeyStore() {
            return keyStore;
        }
    }

    public AdManager() {}

    public AdManager(String suffix) {
        logTag = logTag + StringDecoder.decode("") + suffix;
    }

    public Collection<? extends SortedSet<TimedAdLoader>> getAllSets() {
        return loaderSetsByKey.values();
    }

    public Set<TimedAdLoader> getSet(String key) {
        return getEntries(key, false);
    }

    public boolean isLoaderIdle(AdLoader loader) {
        return loader != null && loader.getAvailableCount() == 0 && !loader.isFinished();
    }

    public boolean isLoggingEnabled() {
        return AdSettings.getInstance().isLoggingEnabled();
    }

    public Set<TimedAdLoader> getEntries(String key, boolean needPrune) {
        if (key == null) {
            return null;

        } else if (this.loaderSetsByKey.containsKey(key)) {
            ConcurrentSkipListSet<TimedAdLoader> set = this.loaderSetsByKey.get(key);
            if (needPrune && set != null && set.size() > 0) {
                this.pruneSet(set);
            }
            return set;

        } else {
            return null;
        }
    }

    public void clearKey(String key) {
        if (key == null) {
            return;
        }

        AdLogger.info(this.logTag, StringDecoder.decode("") + key + StringDecoder.decode(""));

        if (this.loaderSetsByKey.containsKey(key)) {
            ConcurrentSkipListSet<TimedAdLoader> set = this.loaderSetsByKey.get(key);
            if (set != null) {
                set.clear();
                if (AppInitializer.isDebugBuild()) {
                    AdLogger.info(this.logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + set.toString());
                }
            }

        }
    }

    public boolean hasLoaderForKey(String tag) {
        return hasMatchingLoader(tag, null, null, !isLoggingEnabled());
    }

    public AdLoader acquireLoader(AdRequest4 request) {
        String key = request.getKey();
        boolean peekOnly = request.isPeek();
        String channel = request.getChannelName();
        String subChannel = request.getSubChannelName();
        AdLoader preferred = request.getPreferredLoader();
        boolean exclusive = request.isExclusive();
        boolean bypass = request.isBypass();

        if (!loaderSetsByKey.containsKey(key)) {
            return null;
        }
        ConcurrentSkipListSet<TimedAdLoader> s = loaderSetsByKey.get(key);
        if (s == null || s.isEmpty()) {
            return null;
        }
        pruneSet(s);
        if (s.isEmpty()) {
            return null;
        } else {
            boolean matchChannel = key.startsWith(StringDecoder.decode("")) && AdSettings.getInstance().isChannelAllowed(channel);
            boolean skippedPreferred = false;

            for (TimedAdLoader entry : s) {
                AdLoader loader = entry.loader;
                int index = loader.getIndex();

                if (matchChannel && !(!TextUtils.isEmpty(loader.getChannel())
                        && loader.getChannel().equals(channel) || !TextUtils.isEmpty(loader.getSubChannel())
                        && loader.getSubChannel().equals(subChannel))) {
                    continue;
                }
                AdLogger.info(this.logTag, StringDecoder.decode("") + channel + StringDecoder.decode("") + subChannel);
                if (!bypass && this.isLoggingEnabled() && this.isLoaderIdle(loader)) {
                    AdLogger.info(this.logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + loader.getName() + StringDecoder.decode("") + loader.getPriority() + StringDecoder.decode("") + (loader.getController() == null ? "" : AdLoadController.getSlotTag(loader.getController())) + StringDecoder.decode(""));
                    continue;
                }

                TimedAdLoader selected = selectBestEntry(request, entry, s);
                AdLoader selectedLoader = selected.loader;

                if (exclusive && AdLoaderHelper.isSkippable(selectedLoader)) {
                    AdLogger.debug(this.logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + selectedLoader.getName() + StringDecoder.decode("") + index + StringDecoder.decode("") + selectedLoader.getPlacementId() + StringDecoder.decode(""));
                    if (preferred != null && selectedLoader == preferred) {
                        skippedPreferred = true;
                        continue;
                    } else {
                        AdReporter2.reportAdFailure(selectedLoader.getPositionConfig(), 1);
                    }

                } else {
                    // The preferred loader was skipped earlier in favour of another one.
                    if (skippedPreferred && selectedLoader != preferred) {
                        AdReporter2.reportAdFailure(preferred.getPositionConfig(), 1);
                    }
                    if (AppInitializer.isDebugBuild()) {
                        if (peekOnly) {
                            AdLogger.info(this.logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + selectedLoader.getName() + StringDecoder.decode("") + (selectedLoader.getController() == null ? "" : AdLoadController.getSlotTag(selectedLoader.getController())) + StringDecoder.decode(""));
                        } else {
                            AdLogger.info(this.logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + selectedLoader.getName() + StringDecoder.decode("") + (selectedLoader.getController() == null ? "" : AdLoadController.getSlotTag(selectedLoader.getController())) + StringDecoder.decode(""));
                        }
                    }
                    if (AppInitializer.isDebugBuild()) {
                        AdLogger.info(this.logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + s.toString());
                    }
                    if (!peekOnly) {
                        selectedLoader.release();
                    }
                    selectedLoader.getPositionConfig().setWeight2(-1.0d);

                    return selectedLoader;
                }
            }
            return null;
        }
    }

    public void moveEntries(String key, Set<TimedAdLoader> from, Set<TimedAdLoader> skipSet) {
        AdLogger.info(this.logTag, StringDecoder.decode("") + key + StringDecoder.decode(""));
        if (from != null && !from.isEmpty()) {

            for (TimedAdLoader entry : from) {
                if (entry != null && entry.loader.isDestroyed()) {
                    if (skipSet != null) {
                        skipSet.add(entry);
                    }
                }
            }

            AdLogger.info(this.logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + from.toString());
            ConcurrentSkipListSet<TimedAdLoader> targetSet = this.loaderSetsByKey.get(key);
            if (targetSet == null) {
                targetSet = new ConcurrentSkipListSet<>();
                this.loaderSetsByKey.put(key, targetSet);
            }

            if (skipSet == null || skipSet.size() == 0) {
                targetSet.addAll(from);
            } else {
                for (TimedAdLoader entry : from) {
                    if (!skipSet.contains(entry)) {
                        targetSet.add(entry);
                    } else {
                        AdLogger.warn(this.logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + entry.loader.getName() + StringDecoder.decode(""));
                    }
                }
            }
            this.trimEntries(targetSet, from.iterator().next().loader);
            AdLogger.info(this.logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + targetSet.toString());
            from.clear();
            AdLogger.info(this.logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + from.toString());
        } else {
            AdLogger.info(this.logTag, StringDecoder.decode("") + key + StringDecoder.decode(""));
        }
    }

    public String describePrefixedSets() {
        StringBuffer buffer = new StringBuffer(StringDecoder.decode(""));

        for (String key : this.loaderSetsByKey.keySet()) {
            if (key.startsWith(StringDecoder.decode(""))) {
                ConcurrentSkipListSet<TimedAdLoader> loaderSet = this.loaderSetsByKey.get(key);
                if (loaderSet != null) {
                    buffer.append(key).append(StringDecoder.decode(""));
                    buffer.append(loaderSet.toString());
                    buffer.append("\n\n");
                }
            }
        }

        return buffer.toString();
    }

    public void removeLoader(String key, AdLoader loader) {
        AdLogger.info(this.logTag, StringDecoder.decode("") + key);
        if (key == null) {
            return;
        }
        if (this.loaderSetsByKey.containsKey(key)) {
            ConcurrentSkipListSet<TimedAdLoader> loaderSet = this.loaderSetsByKey.get(key);
            if (AppInitializer.isDebugBuild()) {
                AdLogger.info(this.logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + loaderSet.toString());
            }

            if (!loaderSet.isEmpty()) {
                TimedAdLoader searchKey = TimedAdLoader.createNow(loader);
                boolean removed = loaderSet.remove(searchKey);

                AdLogger.info(this.logTag, StringDecoder.decode("") + removed);
                if (removed) {
                    AdLogger.info(this.logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + loader.getName() + StringDecoder.decode("") + (loader.getController() == null ? "" : AdLoadController.getSlotTag(loader.getController())) + StringDecoder.decode(""));
                    if (AppInitializer.isDebugBuild()) {
                        AdLogger.info(this.logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + loaderSet.toString());
                    }
                    return;
                }

                this.removeEntry(key, loaderSet, searchKey);
                if (AppInitializer.isDebugBuild()) {
                    AdLogger.info(this.logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + loaderSetsByKey.get(key).toString());
                }
            }
        }
    }

    public AdLoader[] acquireLoaders(AdRequest4 request) {
        String key = request.getKey();
        boolean peekOnly = request.isPeek();
        String channel = request.getChannelName();
        String subChannel = request.getSubChannelName();
        AdLoader preferred = request.getPreferredLoader();
        boolean exclusive = request.isExclusive();

        AdLoader[] result = new AdLoader[2];
        if (!loaderSetsByKey.containsKey(key)) {
            return result;
        }
        ConcurrentSkipListSet<TimedAdLoader> s = loaderSetsByKey.get(key);
        TimedAdLoader lastTaken = null;
        int taken = 0;
        if (s != null && !s.isEmpty()) {
            pruneSet(s);
            if (s.isEmpty()) {
                return result;
            }
            Iterator<TimedAdLoader> iter = s.iterator();
            AdLogger.info(this.logTag, StringDecoder.decode(""));
            boolean matchChannel = key.startsWith(StringDecoder.decode("")) && AdSettings.getInstance().isChannelAllowed(channel);
            while (iter.hasNext() && taken < 2) {
                AdLogger.info(this.logTag, StringDecoder.decode("") + taken);
                TimedAdLoader entry = iter.next();
                AdLoader candidate = entry.loader;

                if (matchChannel && !(!TextUtils.isEmpty(candidate.getChannel()) && candidate.getChannel().equals(channel) || !TextUtils.isEmpty(candidate.getSubChannel()) && candidate.getSubChannel().equals(subChannel))) {
                    continue;
                }

                if (exclusive && AdLoaderHelper.isSkippable(candidate)) {
                    AdLogger.debug(this.logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + candidate.getName() + StringDecoder.decode("") + candidate.getIndex() + StringDecoder.decode("") + candidate.getPlacementId() + StringDecoder.decode(""));
                    if (preferred != null && candidate == preferred) {
                        AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + candidate.getChannel() + StringDecoder.decode("") + candidate.getName() + StringDecoder.decode(""));
                    } else {
                        AdReporter2.reportAdFailure(candidate.getPositionConfig(), 1);
                    }
                    continue;
                }
                if (AppInitializer.isDebugBuild()) {
                    if (peekOnly) {
                        AdLogger.info(this.logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + candidate.getName() + StringDecoder.decode("") + (candidate.getController() == null ? "" : AdLoadController.getSlotTag(candidate.getController())) + StringDecoder.decode(""));
                    } else {
                        AdLogger.info(this.logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + candidate.getName() + StringDecoder.decode("") + (candidate.getController() == null ? "" : AdLoadController.getSlotTag(candidate.getController())) + StringDecoder.decode(""));
                    }
                }
                if (AppInitializer.isDebugBuild()) {
                    AdLogger.info(this.logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + s.toString());
                }
                candidate.getPositionConfig().setWeight2(-1.0d);
                result[taken++] = candidate;
                lastTaken = entry;
            }
        }
        if (taken > 0 && (!TextUtils.isEmpty(channel) || !TextUtils.isEmpty(subChannel))) {
            AdLoader sel = selectBestEntry(request, lastTaken, s).loader;
            if (taken == 2) {
                AdLoader defaultLoader = result[0];
                AdLoader customLoader = result[1];
                if (sel == defaultLoader || sel == customLoader) {
                    if (defaultLoader.getPriority() == customLoader.getPriority()) {
                        if (customLoader == sel) {
                            AdLoader tmp = result[0];
                            result[0] = result[1];
                            result[1] = tmp;
                        }
                    }
                } else if (defaultLoader.getPriority() == customLoader.getPriority()) {
                    result[0] = sel;
                    result[1] = defaultLoader;
                } else {
                    result[1] = sel;
                }
            } else {
                result[0] = sel;
            }
        }
        if (!peekOnly) {
            for (int j = 0; j < 2; j++) {
                AdLoader loader = result[j];
                if (loader != null) {
                    loader.release();
                }
            }
        }
        return result;
    }

    public void addLoader(String key, AdLoader loader) {
        if (loader == null) {
            return;
        }
        if (!loader.isAvailable()) {
            if (AppInitializer.isDebugBuild()) {
                AdLogger.info(this.logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + loader.getName() + StringDecoder.decode("") + (loader.getController() == null ? "" : AdLoadController.getSlotTag(loader.getController())) + StringDecoder.decode(""));
            }
            return;
        }
        if (loader.isDestroyed()) {
            if (AppInitializer.isDebugBuild()) {

                AdLogger.info(this.logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + loader.getName() + StringDecoder.decode("") + (loader.getController() == null ? "" : AdLoadController.getSlotTag(loader.getController())) + StringDecoder.decode(""));
            }
            return;
        }
        AdLoadController lc = loader.getController();
        boolean needsRebuild = true;
        if (lc != null) {
            if (lc.isBit4Set() || lc.hasFlagReady()) {
                loader.prepareLoad();
            } else if (lc.hasFlagActive()) {
                loader.resetState();
                needsRebuild = false;
            } else if (lc.hasFlagShown()) {
                loader.cancelLoad();
                needsRebuild = false;
            }
        }
        AdLoader fallbackLoader = loader.getNextLoader();
        ConcurrentSkipListSet<TimedAdLoader> targetSet;
        if (this.loaderSetsByKey.containsKey(key)) {
            targetSet = this.loaderSetsByKey.get(key);
            if (targetSet == null) {
                targetSet = new ConcurrentSkipListSet<>();
            }
        } else {
            targetSet = new ConcurrentSkipListSet<>();
            this.loaderSetsByKey.put(key, targetSet);
        }
        targetSet.add(TimedAdLoader.createNow(fallbackLoader));

        if (AppInitializer.isDebugBuild()) {
            AdLogger.info(this.logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + fallbackLoader.getName() + StringDecoder.decode("") + fallbackLoader.getPriority() + StringDecoder.decode("") + (fallbackLoader.getController() == null ? "" : AdLoadController.getSlotTag(fallbackLoader.getController())) + StringDecoder.decode(""));
        }
        if (needsRebuild) {
            this.trimEntries(targetSet, loader);
        }

        int startIndex = 0;

        if (lc != null && lc.isBit1Set() && loader.getFallbackLoader() != null) {
            startIndex = 1;
        }

        this.assignPositions(targetSet, startIndex);
        this.loaderSetsByKey.put(key, targetSet);

        if (AppInitializer.isDebugBuild()) {
            AdLogger.info(this.logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + targetSet.toString());
        }
    }

    public void addEntries(String key, Set<TimedAdLoader> entries) {
        this.moveEntries(key, entries, null);
    }

    public boolean hasLoaderFor(String key, String channelName, String subChannelName) {
        return this.hasMatchingLoader(key, channelName, subChannelName, !this.isLoggingEnabled());
    }

    public AdLoader findLoader(String key, String placementId, int state) {
        if (placementId == null) {
            return null;

        } else if (this.loaderSetsByKey.containsKey(key)) {
            ConcurrentSkipListSet<TimedAdLoader> loaderSet = this.loaderSetsByKey.get(key);

            if (loaderSet == null) {
                return null;

            } else {
                for (TimedAdLoader loaderEntry : loaderSet) {
                    if (!loaderEntry.isExpired()) {
                        AdLoader loader = loaderEntry.loader;
                        if (loader != null && !loader.isDestroyed()
                                && placementId.equals(loader.getPlacementId()) && checkLoaderState(loader, state)) {
                            return loader;
                        }
                    }
                }
                return null;
            }
        } else {
            return null;
        }
    }

}
