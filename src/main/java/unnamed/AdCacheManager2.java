/*
 * Adapts the key-based loader store inherited from AdManager to IAdCacheManager by putting one
 * fixed prefix from StringDecoder in front of each caller key and then calling the matching base
 * method (findLoader, addLoader, acquireLoader and others). Callers always pass bare keys, and the
 * prefix is added exactly once on the way down. Every public method wraps its work in the same
 * try/finally timer: it measures wall-clock milliseconds and prints them only when they exceed
 * 1736923533745. The finally block runs on both return and exception, and the result or exception
 * passes through unchanged. Loader requests are built with AdRequest4 builders whose consume,
 * owner, force and multiple flags are set per method.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 广告管理器实现类
 * 该类继承自AdManager并实现了IAdCacheManager接口，提供了广告缓存管理的核心功能
 * 主要职责包括：广告加载器的注册、获取、清理等操作
 */
public final class AdCacheManager2 extends AdManager implements IAdCacheManager {

    /**
     * 构造函数
     * 在日志标签后追加管理器标识符
     */
    public AdCacheManager2() {
        // logTag is inherited from AdManager, so this suffix lands after whatever the super
        // constructor set; the tag-taking constructor at the end of the class does not append it.
        logTag += StringDecoder.decode("ENC9qdeCpNeNi9Cpv9SJkQ==");
    }

    /**
     * Only the key is prefixed; type and boost go to findLoader unchanged, so the same bare key
     * reaches the same stored set that registerLoader fills and containsLoader checks.
     */
    @Override
    public AdLoader getLoader(String key, String type, int boost) {
        long startTime = System.currentTimeMillis();
        try {
            AdLoader loader = findLoader(StringDecoder.decode("dXFnZX13fW12e2Fsen9n") + key, type, boost);
            return loader;
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            // The limit is a fixed literal compared against elapsed milliseconds, and the same
            // check is copied into every method, so changing the reporting rule means editing each
            // finally block.
            if (duration > 1736923533745L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    /**
     * 获取缓存池描述信息
     *
     * @param key    广告加载器的唯一标识符
     * @return 缓存池中所有广告加载器列表的字符串表示
     */
    @Override
    public String describeSet(String key) {
        long startTime = System.currentTimeMillis();
        try {
            String fullKey = StringDecoder.decode("dXFnZX13fW12e2Fsen9n") + key;
            // The result always starts with this fixed header, so a key with no stored set yields
            // just the header rather than null or an empty string.
            StringBuilder str = new StringBuilder(StringDecoder.decode("0bCk0Iit1IuL0aSy04OY"));
            // The base class's map is read directly with the prefixed key; a missing key gives
            // null and skips the whole body.
            ConcurrentSkipListSet<TimedAdLoader> loaderSet = loaderSetsByKey.get(fullKey);
            if (loaderSet != null) {
                str.append(StringDecoder.decode("X1BBDw==")).append(fullKey).append(StringDecoder.decode("GA=="));
                // ConcurrentSkipListSet iterates in its comparator's order, and its iterator is
                // weakly consistent, so loaders added or removed meanwhile may or may not show up,
                // without a ConcurrentModificationException.
                Iterator<TimedAdLoader> iter = loaderSet.iterator(); // 使用有序迭代器
                while (iter.hasNext()) {
                    TimedAdLoader item = iter.next();
                    // Each loader's describe() is followed by the same separator used after the
                    // key, so whenever the set exists the string ends with a separator, even if
                    // the set is empty.
                    str.append(item.loader.describe()).append(StringDecoder.decode("GA=="));
                }
            }
            return str.toString();
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1736923533745L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    /**
     * 写一条日志，然后交给 PreloadManager.clean 处理；参数未使用
     * @param position 广告位置标识
     */
    @Override
    public void logPosition(int position) {
        long startTime = System.currentTimeMillis();
        try {

            Logger.log(logTag, StringDecoder.decode("04mr0J+g2Y2z0qmn0KK23o640ZqB0Iis1oOP0auz0qi814OU0Zio0YqC1puO24m03ZOd1Lex0bCk0Iit14OU0ZST0Le916WC0qmC"));
            // position is never read, so every value has the same effect: one log line, then a
            // clean on the shared PreloadManager instance.
            PreloadManager.getInstance().clean();
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1736923533745L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    @Override
    public void unregisterLoader(String key, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        try {
            removeLoader(StringDecoder.decode("dXFnZX13fW12e2Fsen9n") + key, loader);
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1736923533745L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    @Override
    public boolean isLoggingEnabled() {
        long startTime = System.currentTimeMillis();
        try {
            // Always false; the timer around it has nothing to measure.
            return false;
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1736923533745L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    @Override
    public Set<TimedAdLoader> fetchEntries(String key, boolean useOld) {
        long startTime = System.currentTimeMillis();
        try {
            // useOld is passed through untouched; the only change is the key prefix.
            return getEntries(StringDecoder.decode("dXFnZX13fW12e2Fsen9n") + key, useOld);
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1736923533745L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    @Override
    public boolean containsLoader(String key, boolean useOld) {
        long startTime = System.currentTimeMillis();
        try {
            return hasLoader(StringDecoder.decode("dXFnZX13fW12e2Fsen9n") + key, useOld);
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1736923533745L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    @Override
    public AdLoader getCachedLoader(String key) {
        long startTime = System.currentTimeMillis();
        try {
            // The key stays bare here because obtainLoader adds the prefix itself, and prefixing
            // it here would apply it twice; this is obtainLoader with no owner and force false.
            return obtainLoader(key, null, false);
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1736923533745L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    @Override
    public Set<TimedAdLoader> getLoaderSet(String key) {
        long startTime = System.currentTimeMillis();
        try {
            return getSet(StringDecoder.decode("dXFnZX13fW12e2Fsen9n") + key);
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1736923533745L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    /**
     * 获取缓存池中广告加载器的数量
     * @param key 广告加载器的唯一标识符
     * @return 缓存池中广告加载器的数量
     */
    @Override
    public int getLoaderCount(String key, boolean useOld) {
        long startTime = System.currentTimeMillis();
        try {
            return countLoaders(StringDecoder.decode("dXFnZX13fW12e2Fsen9n") + key, useOld);
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1736923533745L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    @Override
    public void removeKey(String key) {
        long startTime = System.currentTimeMillis();
        try {
            // clearKey receives the prefixed key, so it targets the same set that registerLoader
            // and putEntries fill for this bare key.
            clearKey(StringDecoder.decode("dXFnZX13fW12e2Fsen9n") + key);
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1736923533745L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    @Override
    public void putEntries(String key, AdSelector selector) {
        long startTime = System.currentTimeMillis();
        try {
            // selector.select gets the bare key while addEntries gets the prefixed one, so the
            // selector sees exactly what the caller passed.
            addEntries(StringDecoder.decode("dXFnZX13fW12e2Fsen9n") + key, selector.select(key));
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1736923533745L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    @Override
    public void registerLoader(String key, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        try {
            // markCached runs before addLoader, so it has already taken effect if addLoader then
            // throws.
            loader.markCached();
            addLoader(StringDecoder.decode("dXFnZX13fW12e2Fsen9n") + key, loader);
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1736923533745L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    @Override
    public Collection<? extends SortedSet<TimedAdLoader>> getAllLoaderSets() {
        long startTime = System.currentTimeMillis();
        try {
            // No key is involved, so no prefix applies; whatever getAllSets returns is handed back
            // as is.
            return getAllSets();
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1736923533745L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    @Override
    public AdLoader createLoader(String key) {
        long startTime = System.currentTimeMillis();
        try {
            // consume is false here, unlike obtainLoader and obtainLoaders, and owner and force
            // are not set, so they keep the builder's defaults.
            return acquireLoader(AdRequest4.InstanceHolder.newBuilder(StringDecoder.decode("dXFnZX13fW12e2Fsen9n") + key).setConsume(false).build());
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1736923533745L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    @Override
    public AdLoader obtainLoader(String key, @Nullable AdLoader owner, boolean force) {
        long startTime = System.currentTimeMillis();
        try {
            // owner may be null and goes straight into the request; force is passed through as
            // given.
            return acquireLoader(AdRequest4.InstanceHolder.newBuilder(StringDecoder.decode("dXFnZX13fW12e2Fsen9n") + key).setConsume(true).setOwner(owner).setForce(force).build());
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1736923533745L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    @Override
    public AdLoader[] obtainLoaders(String key, @Nullable AdLoader owner, boolean force) {
        long startTime = System.currentTimeMillis();
        try {
            // Multiple is true, so the request can
            // return several loaders instead of one.
            return acquireLoaders(AdRequest4.InstanceHolder.newBuilder(StringDecoder.decode("dXFnZX13fW12e2Fsen9n") + key)
                    .setConsume(true).setOwner(owner).setForce(force).setMultiple(true).build());
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1736923533745L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    @Override
    public void putLoader(String key, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        try {
            // Going through registerLoader rather than addLoader means putLoader also calls
            // markCached and applies the prefix exactly once.
            registerLoader(key, loader);
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1736923533745L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    /**
     * Hands tag to AdManager and skips the logTag suffix that the no-argument constructor appends.
     */
    public AdCacheManager2(String tag) {
        super(tag);
    }
}
