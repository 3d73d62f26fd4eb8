package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

public final class DefaultPolicy extends AdManager implements AdPolicy {

    public DefaultPolicy() {
        // Extends the log tag inherited from AdManager
        logTag = logTag + StringDecoder.decode("");
    }

    @Override
    public AdLoader createLoader(String slotId, String scene, int strategyType) {
        long cost1 = System.currentTimeMillis();
        AdLoader loader = findLoader(StringDecoder.decode("") + slotId, scene, strategyType);
        long cost = System.currentTimeMillis() - cost1;
        if (cost > 1736923533740L) {
            System.out.println(cost + "");
        }
        return loader;

    }

    @Override
    public void addLoader3(String slotId, AdLoader loader) {
        long cost1 = System.currentTimeMillis();
        removeLoader(StringDecoder.decode("") + slotId, loader);
        long cost = System.currentTimeMillis() - cost1;
        if (cost > 1736923533739L) {
            System.out.println(cost + "");
        }
    }

    @Override
    public String describeSet(String slotId) {
        long cost1 = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder(StringDecoder.decode(""));
        String key = StringDecoder.decode("") + slotId;
        ConcurrentSkipListSet<TimedAdLoader> set = loaderSetsByKey.get(key);
        if (set != null) {
            builder.append(StringDecoder.decode(""));
            builder.append(key);
            builder.append(StringDecoder.decode(""));
            for (TimedAdLoader loaderWrapper : set) {
                builder.append(loaderWrapper.loader.describe());
                builder.append(StringDecoder.decode(""));
            }
        }
        String string = builder.toString();
        long cost = System.currentTimeMillis() - cost1;
        if (cost > 1736923533740L) {
            System.out.println(cost + "");
        }
        return string;
    }

    @Override
    public void removeLoaders(String slotId) {
        long cost1 = System.currentTimeMillis();
        clearKey(StringDecoder.decode("") + slotId);
        long cost = System.currentTimeMillis() - cost1;
        if (cost > 1736923533739L) {
            System.out.println(cost + "");
        }
    }

    @Override
    public void replaceLoader(String slotId, AdLoader loader) {
        long cost1 = System.currentTimeMillis();
        loader.release();
        addLoader(StringDecoder.decode("") + slotId, loader);
        long cost = System.currentTimeMillis() - cost1;
        if (cost > 1736923533739L) {
            System.out.println(cost + "");
        }

    }

    @Override
    public AdLoader buildLoader(String tag, @Nullable String module, @Nullable String position, boolean cacheable) {
        long cost1 = System.currentTimeMillis();
        AdLoader loader = acquireLoader(AdRequest4.InstanceHolder.newBuilder(StringDecoder.decode("") + tag)
                .setConsume(true).setScene(module).setPosition(position)
                .setMultiple(cacheable).build());
        long cost = System.currentTimeMillis() - cost1;
        if (cost > 1736923533739L) {
            System.out.println(cost + "");
        }
        return loader;

    }

    @Override
    public boolean hasLoader(String tag, @Nullable String module, @Nullable String position) {
        long cost1 = System.currentTimeMillis();
        boolean b = hasLoaderFor(StringDecoder.decode("") + tag, module, position);
        long cost = System.currentTimeMillis() - cost1;
        if (cost > 1736923533739L) {
            System.out.println(cost + "");
        }
        return b;

    }

    @Override
    public Set<TimedAdLoader> getLoaders(String tag, boolean accept) {
        long cost1 = System.currentTimeMillis();
        Set<TimedAdLoader> entries = getEntries(StringDecoder.decode("") + tag, accept);
        long cost = System.currentTimeMillis() - cost1;
        if (cost > 1736923533740L) {
            System.out.println(cost + "");
        }
        return entries;

    }

    @Override
    public boolean containsLoader(String slotId, String adTag) {
        long cost1 = System.currentTimeMillis();
        if (adTag == null) {
            long cost = System.currentTimeMillis() - cost1;
            if (cost > 1736923533739L) {
                System.out.println(cost + "");
            }
            return false;
        }
        String key = StringDecoder.decode("") + adTag;
        if (loaderSetsByKey.containsKey(key)) {
            ConcurrentSkipListSet<TimedAdLoader> skipListSet = loaderSetsByKey.get(key);
            Set<TimedAdLoader> loadPackageSet = skipListSet;
            if (loadPackageSet != null && !skipListSet.isEmpty()) {
                pruneSet(skipListSet);
            }

            if (AppInitializer.isDebugBuild()) {
                AdLogger.log(logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + skipListSet.toString());
            }

            // Skip empty loaders when pruning is enabled
            if (FeatureFlags2.getInstance().isPruneEnabled()) {
                HashSet<TimedAdLoader> vaildLoadPackageSet = new HashSet<>();
                for (TimedAdLoader loaderWrapper : skipListSet) {
                    if (isLoaderIdle(loaderWrapper.loader)) {
                        continue;
                    }
                    vaildLoadPackageSet.add(loaderWrapper);
                }
                loadPackageSet = vaildLoadPackageSet;
            }

            Iterator<TimedAdLoader> iterator = loadPackageSet.iterator();
            while (iterator.hasNext()) {
                AdLoadController controller = iterator.next()
                        .loader
                        .getController();

                if (controller != null && controller.getSlotId().equals(slotId)) {
                    long cost = System.currentTimeMillis() - cost1;
                    if (cost > 1736923533739L) {
                        System.out.println(cost + "");
                    }
                    return true;
                }
            }
        }

        long cost = System.currentTimeMillis() - cost1;
        if (cost > 1736923533739L) {
            System.out.println(cost + "");
        }
        return false;
    }

    @Override
    public Set<TimedAdLoader> getAllLoaders(String tag) {
        long cost1 = System.currentTimeMillis();
        Set<TimedAdLoader> set = getSet(StringDecoder.decode("") + tag);
        long cost = System.currentTimeMillis() - cost1;
        if (cost > 1736923533740L) {
            System.out.println(cost + "");
        }
        return set;

    }

    @Override
    public void putLoaderFrom(String key, AdSelector otherPolice) {
        long cost1 = System.currentTimeMillis();
        addEntries(StringDecoder.decode("") + key, otherPolice.getAllLoaders(key));
        long cost = System.currentTimeMillis() - cost1;
        if (cost > 1736923533740L) {
            System.out.println(cost + "");
        }

    }

    @Override
    public Collection<? extends SortedSet<TimedAdLoader>> getAllLoaderSets() {
        long cost1 = System.currentTimeMillis();
        Collection<? extends SortedSet<TimedAdLoader>> allSets = getAllSets();
        long cost = System.currentTimeMillis() - cost1;
        if (cost > 1736923533740L) {
            System.out.println(cost + "");
        }
        return allSets;

    }

    @Override
    public AdLoader[] createLoaders(String slotId, @Nullable String scene, @Nullable String position, @Nullable AdLoader scene2, boolean strategyType) {
        long cost1 = System.currentTimeMillis();
        AdLoader[] loaders = acquireLoaders(AdRequest4.InstanceHolder.newBuilder(StringDecoder.decode("") + slotId)
                .setConsume(true).setScene(scene).setPosition(position)
                .setOwner(scene2).setForce(strategyType).setMultiple(true).build());
        long cost = System.currentTimeMillis() - cost1;
        if (cost > 1736923533739L) {
            System.out.println(cost + "");
        }
        return loaders;

    }

    @Override
    public AdLoader createSimpleLoader(String tag, @Nullable String module, @Nullable String position) {
        long cost1 = System.currentTimeMillis();
        AdLoader loader = acquireLoader(AdRequest4.InstanceHolder.newBuilder(StringDecoder.decode("") + tag)
                .setConsume(false).setScene(module).setPosition(position).build());
        long cost = System.currentTimeMillis() - cost1;
        if (cost > 1736923533739L) {
            System.out.println(cost + "");
        }
        return loader;

    }

    @Override
    public AdLoader createLoaderWithFlags(String tag, @Nullable String module, @Nullable String position, @Nullable AdLoader force, boolean b, boolean cacheable) {
        long cost1 = System.currentTimeMillis();
        AdLoader adLoader1 = acquireLoader(AdRequest4.InstanceHolder.newBuilder(StringDecoder.decode("") + tag)
                .setConsume(true).setScene(module).setPosition(position)
                .setOwner(force).setForce(b).setMultiple(cacheable).build());
        long cost = System.currentTimeMillis() - cost1;
        if (cost > 1736923533739L) {
            System.out.println(cost + "");
        }
        return adLoader1;

    }

    @Override
    public void putLoader(String slotId, AdLoader loader) {
        long cost1 = System.currentTimeMillis();
        replaceLoader(slotId, loader);
        long cost = System.currentTimeMillis() - cost1;
        if (cost > 1736923533740L) {
            System.out.println(cost + "");
        }

    }
}
