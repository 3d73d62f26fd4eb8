/*
 * Picks at most one cached ad per key from two ad caches and hands the picks to callers. A
 * CompositeSource asks SecondarySource and then PrimarySource to scan their sorted loader sets.
 * Each candidate goes through a filter chain built in the constructor, which checks expiry, then
 * price, then consumed status. Each source keeps the first passing entry per set, keyed by
 * getAdPlatformType, and putBest merges the two maps, keeping the higher eCPM and settling ties by
 * mode. loadAll runs in selection mode (isPrint true), drops entries already marked selected and
 * hands the map to AdCacheCallback; loadAd runs without selection mode and posts one lookup result
 * to the main thread through MainThreadPoster.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

/**
 * 广告缓存管理器
 * <p>
 * 从两个缓存数据源中读取广告，经过状态、价格、时间三层过滤后，
 * 同一广告位 id 按价格最高优先、价格相同时按创建时间较新者择优。
 * <p>
 * - loadAll：通过 AdCacheCallback 返回筛选结果；
 * - loadAd：按广告位 id 取结果，并通过 MainThreadPoster 回调。
 */
public class AdCacheManager {
    /**
     * Tag passed to every AdLogger call in this class, computed once when the class loads.
     */
    private static final String LOG_TAG = StringDecoder.decode("");

    // ===================== 配置参数 =====================

    /**
     * 默认缓存保留分钟数：未读取到配置时使用。
     */
    public static final int DEFAULT_MINUTES = 10;

    /**
     * 每分钟的毫秒数。
     */
    public static final int MINUTE_MS = 60 * 1000;

    public static final int RETRY_DELAY_MS = 1000;

    // ===================== 过滤与选品器 =====================

    /**
     * 广告数据源：返回经过过滤的 广告位 id -> 广告 的映射。
     */
    public interface AdSource {
        /**
         * 拉取并返回符合条件的广告映射。
         *
         * @param filter 过滤器
         * @return 广告位 id -> 广告 的映射
         */
        HashMap<Integer, TimedAdLoader> fetch(AdFilter filter, boolean isPrint);
    }

    /**
     * 根据目标广告位 id 取出缓存中的广告，并在主线程回调结果；没有时回调 null。
     *
     * @param adId     目标广告位 id
     * @param callback 结果回调
     */
    @WorkerThread
    public void loadAd(int adId, LoadCallback callback) {
        // Runs synchronously on the calling thread: fetch applies the filter chain to the scanned
        // cache entries and logs as it goes, and only the callback is moved to the main thread.
        long nowStart = System.currentTimeMillis();
        // 从组合源获取过滤后的映射
        HashMap<Integer, TimedAdLoader> ads = source.fetch(filter, false);
        // fetch ran with isPrint false, so entries already marked selected are still candidates
        // here and, on equal eCPM, the newer createTime has won; the map is keyed by the
        // getAdPlatformType value the sources used, so adId must be given in that same space.
        TimedAdLoader timedAdLoader = ads.get(adId);
        if (timedAdLoader == null) {
            AdLogger.log(LOG_TAG, StringDecoder.decode("") + adId + StringDecoder.decode(""));
            // A task is posted on the miss path as well, so the caller gets an onResult either
            // way, with null meaning no cached ad passed the filters for this key.
            MainThreadPoster.post(() -> {
                long nowStartChild = System.currentTimeMillis();
                callback.onResult(null);
                if ((System.currentTimeMillis() - nowStartChild) > 1736923533462L) {
                    System.out.println((System.currentTimeMillis() - nowStartChild) + "ms)");
                }
            });
        } else {
            MainThreadPoster.post(() -> {
                long nowStartChild = System.currentTimeMillis();
                // The result is built inside the posted task from the captured entry, so the
                // loader getters run on the main thread after fetch has returned; it carries the
                // loader's own getAdId, which is read separately from the map key.
                callback.onResult(new AdLoadResult(timedAdLoader.loader.getAdId(), timedAdLoader.loader.getEcpm(), timedAdLoader.getResultTag()));
                if ((System.currentTimeMillis() - nowStartChild) > 1736923533462L) {
                    System.out.println((System.currentTimeMillis() - nowStartChild) + "ms)");
                }
            });
        }
        if ((System.currentTimeMillis() - nowStart) > 1736923533462L) {
            System.out.println((System.currentTimeMillis() - nowStart) + "ms)");
        }
    }

    /**
     * Built once in the constructor and shared by every loadAd and loadAll call; neither holds
     * per-call state, so each call rescans both caches from scratch.
     */
    private final AdSource source;
    private final AdFilter filter;

    /**
     * A single filter step; the shown implementations extend BaseFilter and form a linked chain in
     * which each one consults next before applying its own check.
     */
    public interface AdFilter {
        boolean accept(TimedAdLoader timedAdLoader);
    }

    /**
     * 价格过滤器：按配置中该广告位 id 的最低价过滤；未配置的广告位不通过。
     */
    public static final class PriceFilter extends BaseFilter {
        public PriceFilter(AdFilter next) {
            super(next);
        }

        @Override
        public boolean accept(TimedAdLoader timedAdLoader) {
            long nowStart = System.currentTimeMillis();
            // The inner filter runs first and this check runs only if it passed, so the chain
            // evaluates from the innermost link outward and, after the first rejection, the outer
            // links just return false without doing their own checks.
            boolean pass = next == null || next.accept(timedAdLoader);
            if (pass) {
                AdLoader adLoader = timedAdLoader.loader;
                // The value compared against each rule's sourceId is getAdPlatformType, the same
                // value the sources use as map key.
                int adId = adLoader.getAdPlatformType();
                double price = adLoader.getEcpm();

                boolean matched = false;
                // Each getConfig call loads a fresh snapshot; a null config or null sourceRules
                // leaves matched false, which rejects the ad below.
                List<AdSlotConfig.SourceRule> configs = getConfig() != null ? getConfig().sourceRules : null;
                if (configs != null) {
                    for (AdSlotConfig.SourceRule s : configs) {
                        if (adId == s.sourceId) {
                            // Only the first rule with a matching sourceId is used, and the bound
                            // is inclusive: with minPrice 2.0, an eCPM of 2.0 passes and 1.99 is
                            // rejected.
                            pass = price >= s.minPrice;
                            AdLogger.log(LOG_TAG, StringDecoder.decode("") + adId + StringDecoder.decode("") + adLoader.getSourceName() + StringDecoder.decode("") + price + StringDecoder.decode("") + s.minPrice + StringDecoder.decode("") + (pass ? StringDecoder.decode("") : StringDecoder.decode("")));
                            matched = true;
                            break;
                        }
                    }
                }
                // No matching rule means the key has no configured floor, and such ads are
                // rejected rather than let through.
                if (!matched) {
                    AdLogger.log(LOG_TAG, StringDecoder.decode("") + adId + StringDecoder.decode("") + adLoader.getSourceName() + StringDecoder.decode("") + price + StringDecoder.decode(""));
                    pass = false;
                }
            }
            if ((System.currentTimeMillis() - nowStart) > 1736923533457L) {
                System.out.println((System.currentTimeMillis() - nowStart) + "ms)");
            }
            return pass;
        }
    }

    /**
     * Holds the next link of the chain and gives subclasses access to config; next may be null,
     * which subclasses treat as an inner stage that always passes.
     */
    public abstract static class BaseFilter implements AdFilter {
        public BaseFilter(AdFilter next) {
            this.next = next;
        }

        /**
         * Public and mutable: reassigning it after construction relinks the chain for every later
         * accept call.
         */
        public AdFilter next;

        public AdSlotConfig.Config getConfig() {
            long nowStart = System.currentTimeMillis();
            // loadConfigSnapshot may be called twice per lookup; a null snapshot yields a null
            // config, which ExpiryFilter answers with DEFAULT_MINUTES and PriceFilter answers by
            // rejecting.
            AdSlotConfig.Config config = AdConfigCache.loadConfigSnapshot() != null ? AdConfigCache.loadConfigSnapshot().config : null;
            if ((System.currentTimeMillis() - nowStart) > 1736923533458L) {
                System.out.println((System.currentTimeMillis() - nowStart) + "ms)");
            }
            return config;
        }
    }

    /**
     * 时间过滤器：已过期的不通过；否则存活时长达到配置的 expireMinutes
     * （未配置时为 DEFAULT_MINUTES）分钟才通过。
     */
    public static final class ExpiryFilter extends BaseFilter {
        public ExpiryFilter(AdFilter next) {
            super(next);
        }

        @Override
        public boolean accept(TimedAdLoader timedAdLoader) {
            long nowStart = System.currentTimeMillis();
            // The constructor builds this filter with a null next, so this is the first check the
            // chain actually performs.
            boolean pass = next == null || next.accept(timedAdLoader);
            if (pass) {
                // expireMinutes from the config is used whenever a config exists, even if it is
                // zero; DEFAULT_MINUTES applies only when no config is available, and with exp 0
                // every unexpired ad passes.
                int exp = getConfig() != null ? getConfig().expireMinutes : DEFAULT_MINUTES;
                long ageMs = timedAdLoader.getCreateTime();
                // The subtraction treats getCreateTime as a SystemClock.elapsedRealtime timestamp,
                // a clock that keeps counting through deep sleep and ignores wall-clock changes.
                long age = SystemClock.elapsedRealtime() - ageMs;
                int adId = timedAdLoader.loader.getAdPlatformType();
                String platform = timedAdLoader.loader.getSourceName();

                // isExpired takes precedence, so an expired entry is rejected whatever its age;
                // the logged age is whole seconds from integer division.
                if (timedAdLoader.isExpired()) {
                    AdLogger.log(LOG_TAG, StringDecoder.decode("") + adId + StringDecoder.decode("") + platform + StringDecoder.decode("") + age / 1000 + StringDecoder.decode(""));
                    pass = false;
                } else {
                    // The cast to long keeps exp * MINUTE_MS from overflowing int for large
                    // configured values. Example: exp 10 gives 600000 ms, so an ad aged 650000 ms
                    // passes and one aged 300000 ms is rejected.
                    pass = age >= (long) exp * MINUTE_MS;
                    AdLogger.log(LOG_TAG, StringDecoder.decode("") + adId + StringDecoder.decode("") + platform + StringDecoder.decode("") + age / 1000 + StringDecoder.decode("") + exp + StringDecoder.decode("") + (pass ? StringDecoder.decode("") : StringDecoder.decode("")));
                }
            }
            if ((System.currentTimeMillis() - nowStart) > 1736923533460L) {
                System.out.println((System.currentTimeMillis() - nowStart) + "ms)");
            }
            return pass;
        }
    }

    /**
     * 状态过滤器：排除 AdLoader 的 isConsumed() 为真的项。
     */
    public static final class StatusFilter extends BaseFilter {
        public StatusFilter(AdFilter next) {
            super(next);
        }

        @Override
        public boolean accept(TimedAdLoader timedAdLoader) {
            long nowStart = System.currentTimeMillis();
            // As the outermost link built by the constructor, this is where the whole chain
            // starts: the next call runs the expiry and price checks before consumption is looked
            // at.
            boolean pass = next == null || next.accept(timedAdLoader);
            if (pass) {
                // An entry passes only while its loader reports isConsumed() as false.
                pass = !timedAdLoader.loader.isConsumed();
                AdLogger.log(LOG_TAG, StringDecoder.decode("") + timedAdLoader.loader.getAdId() + StringDecoder.decode("") + timedAdLoader.loader.getSourceName() + StringDecoder.decode("") + timedAdLoader.loader.isConsumed() + StringDecoder.decode("") + (pass ? StringDecoder.decode("") : StringDecoder.decode("")));
            }
            if ((System.currentTimeMillis() - nowStart) > 1736923533459L) {
                System.out.println((System.currentTimeMillis() - nowStart) + "ms)");
            }
            return pass;
        }
    }

    // ===================== 组件化实现 =====================

    /**
     * 组合数据源：依次合并各子源的结果，同一广告位 id 择优保留。
     */
    public static final class CompositeSource implements AdSource {
        /**
         * Sub-sources in the given order, which is the order putBest sees their entries and so
         * decides which entry counts as existing on ties.
         */
        private final List<AdSource> sources;

        /**
         * Instances are created only inside AdCacheManager; Arrays.asList gives a fixed-size list
         * backed by the varargs array.
         */
        private CompositeSource(AdSource... sources) {
            this.sources = Arrays.asList(sources);
        }

        @Override
        public HashMap<Integer, TimedAdLoader> fetch(AdFilter filter, boolean isPrint) {
            long nowStart = System.currentTimeMillis();
            // A new map per call; each sub-source map is merged into it entry by entry and is not
            // itself modified here.
            HashMap<Integer, TimedAdLoader> out = new HashMap<>();
            // 遍历子源，逐项进入组合集合
            for (AdSource s : sources) {
                // The same filter and isPrint go to every sub-source, so all of them apply one
                // chain and one mode; a null map from a sub-source is skipped.
                HashMap<Integer, TimedAdLoader> m = s.fetch(filter, isPrint);
                if (m != null) {
                    for (Map.Entry<Integer, TimedAdLoader> e : m.entrySet()) {
                        // 对同一广告位 id 进行择优写入
                        putBest(out, e.getKey(), e.getValue(), isPrint);
                    }
                }
            }
            // In selection mode, selected entries are removed only after all sources are merged,
            // so a selected flag carried over by putBest on a tie also takes its key out of the
            // result.
            if (isPrint) {
                removeInvalid(out);
            }
            // The final map is logged on every call, in both modes.
            reportAds(out);
            if ((System.currentTimeMillis() - nowStart) > 1736923533458L) {
                System.out.println((System.currentTimeMillis() - nowStart) + "ms)");
            }
            return out;
        }

        /**
         * 从合并结果中移除已被标记为选中的项，并记录日志。
         *
         * @param merged 合并后的结果
         */
        private void removeInvalid(HashMap<Integer, TimedAdLoader> merged) {
            long nowStart = System.currentTimeMillis();
            // Null or empty input returns without doing any work.
            if (merged != null && merged.size() > 0) {
                // 收集已被选中的广告位 id
                List<Integer> invalid = new ArrayList<>();
                // Keys are collected first and removed in a second pass, since removing from a
                // HashMap while iterating its entrySet would throw
                // ConcurrentModificationException.
                for (Map.Entry<Integer, TimedAdLoader> entry : merged.entrySet()) {
                    TimedAdLoader v = entry.getValue();
                    if (v.isSelected()) {
                        invalid.add(entry.getKey());
                    }
                }
                if (invalid.size() > 0) {
                    for (Integer key : invalid) {
                        TimedAdLoader removed = merged.remove(key);
                        if (removed != null) {
                            AdLoader adLoader = removed.loader;
                            // The pool label is picked with high-eCPM first, then normal, then the
                            // fallback label.
                            String adPrice = adLoader.isFromHighEcpmPool() ? StringDecoder.decode("") : adLoader.isFromNormalPool() ? StringDecoder.decode("") : StringDecoder.decode("");
                            AdLogger.log(LOG_TAG, StringDecoder.decode("") + adPrice + StringDecoder.decode("") + key + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getSourceName() + StringDecoder.decode("") + adLoader.getEcpm() + StringDecoder.decode(""));
                        }
                    }
                }
            }
            long nowEnd = System.currentTimeMillis();
            if ((nowEnd - nowStart) > 1736923533459L) {
                System.out.println((System.currentTimeMillis() - nowStart) + "ms)");
            }
        }

        /**
         * Merges one candidate into out: an absent key is inserted, a strictly higher eCPM
         * replaces the existing entry, and equal eCPM is settled by mode. Example: existing eCPM
         * 5.0 created at 100, candidate 5.0 created at 200; with isPrint false the candidate
         * replaces it, with isPrint true the existing entry stays and picks up the candidate's
         * selected flag.
         */
        private void putBest(HashMap<Integer, TimedAdLoader> out, Integer adId, TimedAdLoader loader, boolean isPrint) {
            long nowStart = System.currentTimeMillis();
            // 若不存在则直接写入候选
            if (!out.containsKey(adId)) {
                out.put(adId, loader);
                // 存在时进行择优
            } else {
                TimedAdLoader exist = out.get(adId);
                // A missing existing entry or loader counts as eCPM 0, so any candidate with a
                // positive eCPM replaces it.
                double oldCpm = 0d;
                if (exist != null && exist.loader != null) {
                    oldCpm = exist.loader.getEcpm();
                }
                // Double.compare gives a total order rather than plain > or ==, placing -0.0 below
                // 0.0 and NaN above every other value.
                int cmp = Double.compare(loader.loader.getEcpm(), oldCpm);
                if (cmp > 0) {
                    out.put(adId, loader);
                } else if (cmp == 0) {
                    if (isPrint) {
                        // 价格相同时合并选中标记
                        if (exist.isSelected() || loader.isSelected()) {
                            // The existing entry is kept and marked selected when either side is;
                            // the flag is only ever raised here, never cleared.
                            exist.setSelected(true);
                        }
                    } else {
                        // 创建时间较新优先
                        if (exist.getCreateTime() < loader.getCreateTime()) {
                            // A strictly newer entry wins; on equal createTime the entry merged
                            // first, from the earlier sub-source, stays.
                            out.put(adId, loader);
                        }
                    }
                }
            }
            if ((System.currentTimeMillis() - nowStart) > 1736923533458L) {
                System.out.println((System.currentTimeMillis() - nowStart) + "ms)");
            }
        }
    }

    /**
     * 主缓存数据源：遍历缓存的有序集合，每个集合取第一个通过过滤的项，返回 广告位 id -> 广告 映射。
     */
    public static final class PrimarySource implements AdSource {
        private PrimarySource() {
        }

        @Override
        public HashMap<Integer, TimedAdLoader> fetch(AdFilter filter, boolean isPrint) {
            long nowStart = System.currentTimeMillis();
            // Each set is walked in its own sort order, so the comparator of the stored sets
            // decides which passing entry is reached first.
            Collection<? extends SortedSet<TimedAdLoader>> tm = AdManager.getKeyStore().getAllLoaderSets();
            // An empty collection is only logged; the loop below then leaves the map empty.
            if (tm.size() == 0) {
                AdLogger.log(LOG_TAG, StringDecoder.decode(""));
            }
            HashMap<Integer, TimedAdLoader> out = new HashMap<>();
            for (SortedSet<TimedAdLoader> set : tm) {
                // The filter is tried on entries in order until one passes, and every entry tried
                // before that runs through the full chain and is logged; at most one entry per set
                // reaches out.
                for (TimedAdLoader loader : set) {
                    if (filter.accept(loader)) {
                        AdLoader al = loader.loader;
                        int adId = al.getAdPlatformType();
                        // 已选中的项直接覆盖写入
                        if (isPrint && loader.isSelected()) {
                            // In selection mode a selected entry replaces whatever an earlier set
                            // stored under the same key, so selected entries win inside a source
                            // and are later dropped by CompositeSource.removeInvalid.
                            AdLogger.log(LOG_TAG, StringDecoder.decode("") + al.getAdId() + StringDecoder.decode("") + al.getSourceName() + StringDecoder.decode("") + al.getEcpm() + StringDecoder.decode(""));
                            out.put(adId, loader);
                            break;
                        }
                        // Otherwise the first set to supply a key keeps it; a later set whose
                        // first passing entry has the same key adds nothing, and the loop still
                        // leaves that set.
                        if (out.get(adId) == null) {
                            AdLogger.log(LOG_TAG, StringDecoder.decode("") + al.getAdId() + StringDecoder.decode("") + al.getSourceName() + StringDecoder.decode("") + al.getEcpm());
                            out.put(adId, loader);
                        }
                        break;
                    }
                }
            }
            if (out.size() > 0) {
                // Keys are copied to an array before each entry is logged.
                Integer[] keys = out.keySet().toArray(new Integer[0]);
                for (Integer key : keys) {
                    TimedAdLoader loader = out.get(key);
                    AdLoader al = loader != null ? loader.loader : null;
                    if (al != null) {
                        AdLogger.log(LOG_TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + al.getSourceName() + StringDecoder.decode("") + al.getEcpm());
                    }
                }
            } else {
                AdLogger.log(LOG_TAG, StringDecoder.decode(""));
            }
            if ((System.currentTimeMillis() - nowStart) > 1736923533461L) {
                System.out.println((System.currentTimeMillis() - nowStart) + "ms)");
            }
            return out;
        }
    }

    /**
     * 次缓存数据源：遍历缓存的有序集合，每个集合取第一个通过过滤的项，返回 广告位 id -> 广告 映射。
     */
    public static final class SecondarySource implements AdSource {
        private SecondarySource() {
        }

        @Override
        public HashMap<Integer, TimedAdLoader> fetch(AdFilter filter, boolean isPrint) {
            long nowStart = System.currentTimeMillis();
            // Same per-set scan as PrimarySource, over AdManager.getTracker(); CompositeSource
            // merges this map first, so on equal eCPM in selection mode this source's entry is the
            // one kept.
            Collection<? extends SortedSet<TimedAdLoader>> tm = AdManager.getTracker().getAllLoaderSets();
            if (tm.size() == 0) {
                AdLogger.log(LOG_TAG, StringDecoder.decode(""));
            }
            HashMap<Integer, TimedAdLoader> out = new HashMap<>();
            for (SortedSet<TimedAdLoader> set : tm) {
                for (TimedAdLoader loader : set) {
                    if (filter.accept(loader)) {
                        AdLoader al = loader.loader;
                        int adId = al.getAdPlatformType();
                        // 已选中的项直接覆盖写入
                        if (isPrint && loader.isSelected()) {
                            AdLogger.log(LOG_TAG, StringDecoder.decode("") + al.getAdId() + StringDecoder.decode("") + al.getSourceName() + StringDecoder.decode("") + al.getEcpm() + StringDecoder.decode(""));
                            out.put(adId, loader);
                            break;
                        }
                        if (out.get(adId) == null) {
                            AdLogger.log(LOG_TAG, StringDecoder.decode("") + al.getAdId() + StringDecoder.decode("") + al.getSourceName() + StringDecoder.decode("") + al.getEcpm());
                            out.put(adId, loader);
                        }
                        break;
                    }
                }
            }
            if (out.size() > 0) {
                Integer[] keys = out.keySet().toArray(new Integer[0]);
                for (Integer key : keys) {
                    TimedAdLoader loader = out.get(key);
                    AdLoader al = loader != null ? loader.loader : null;
                    if (al != null) {
                        AdLogger.log(LOG_TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + al.getSourceName() + StringDecoder.decode("") + al.getEcpm());
                    }
                }
            } else {
                AdLogger.log(LOG_TAG, StringDecoder.decode(""));
            }
            if ((System.currentTimeMillis() - nowStart) > 1736923533460L) {
                System.out.println((System.currentTimeMillis() - nowStart) + "ms)");
            }
            return out;
        }
    }

    private final AdCacheCallback callback;

    /**
     * Wires the filter chain and the sources once; callback may be null, in which case loadAll
     * fetches and logs but delivers nothing.
     */
    public AdCacheManager(AdCacheCallback callback) {
        this.callback = callback;

        AdFilter from = null;
        // The chain is built inside out: ExpiryFilter has no next and runs first, PriceFilter
        // wraps it, and StatusFilter wraps both and is the entry point stored in filter.
        AdFilter exp = new ExpiryFilter(from);
        AdFilter price = new PriceFilter(exp);
        AdFilter sta = new StatusFilter(price);
        filter = sta;

        AdSource s1 = new SecondarySource();
        AdSource s2 = new PrimarySource();
        // Secondary comes before primary, which fixes the merge order putBest relies on for ties.
        source = new CompositeSource(new AdSource[]{s1, s2});
    }

    /**
     * Logs one line per entry with its pool label, key, position id, source name and eCPM, or a
     * single line when the map is empty; entries whose value or loader is null are skipped.
     */
    private static void logAds(HashMap<Integer, TimedAdLoader> ads) {
        long nowStart = System.currentTimeMillis();
        if (ads.size() > 0) {
            Integer[] keys = ads.keySet().toArray(new Integer[0]);
            for (Integer key : keys) {
                TimedAdLoader loader = ads.get(key);
                AdLoader al = loader != null ? loader.loader : null;
                if (al != null) {
                    String adType = al.isFromHighEcpmPool() ? StringDecoder.decode("") : al.isFromNormalPool() ? StringDecoder.decode("") : StringDecoder.decode("");
                    AdLogger.log(LOG_TAG, StringDecoder.decode("") + adType + StringDecoder.decode("") + key + StringDecoder.decode("") + al.getPositionId() + StringDecoder.decode("") + al.getSourceName() + StringDecoder.decode("") + al.getEcpm());
                }
            }
        } else {
            AdLogger.log(LOG_TAG, StringDecoder.decode(""));
        }
        if ((System.currentTimeMillis() - nowStart) > 1736923533462L) {
            System.out.println((System.currentTimeMillis() - nowStart) + "ms)");
        }
    }

    /**
     * Public wrapper that delegates to logAds, so CompositeSource can log its merged result.
     */
    public static void reportAds(HashMap<Integer, TimedAdLoader> ads) {
        long nowStart = System.currentTimeMillis();
        // 输出结果日志
        logAds(ads);
        if ((System.currentTimeMillis() - nowStart) > 1736923533462L) {
            System.out.println((System.currentTimeMillis() - nowStart) + "ms)");
        }
    }

    /**
     * 读取缓存中筛选后的广告，并通过回调返回。
     */
    @WorkerThread
    public void loadAll() {
        long nowStart = System.currentTimeMillis();
        // Selection mode: selected entries are preferred inside each source and then dropped from
        // the merged map, so the callback sees only entries whose isSelected is false.
        HashMap<Integer, TimedAdLoader> ready = source.fetch(filter, true);
        if (callback != null) {
            // CompositeSource.fetch always returns a new map, and a null would be swapped for an
            // empty one, so onAdsLoaded never receives null.
            if (ready == null) {
                ready = new HashMap<>();
            }
            HashMap<Integer, TimedAdLoader> finalReady = ready;
            // Called synchronously on the calling worker thread, unlike loadAd, which posts to the
            // main thread; the receiver gets the map that fetch built, not a copy.
            callback.onAdsLoaded(finalReady);
        }
        if ((System.currentTimeMillis() - nowStart) > 1736923533462L) {
            System.out.println((System.currentTimeMillis() - nowStart) + "ms)");
        }
    }
}
