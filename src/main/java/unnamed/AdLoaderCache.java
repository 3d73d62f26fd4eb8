package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

public final class AdLoaderCache extends AdManager implements AdKeyStore {

    public AdLoaderCache() {
        logTag += StringDecoder.decode("");
    }

    @Override
    public AdLoader getLoader(String key, String loaderId, int weight) {
        long a = System.currentTimeMillis();
        AdLoader v = this.findLoader(StringDecoder.decode("") + key, loaderId, weight);
        long elapsed = System.currentTimeMillis() - a;
        if (elapsed > 1736923533746L) {
            System.out.println(elapsed + "ms)");
        }
        return v;
    }

    @Override
    public void clearLoaders(String key) {
        long a = System.currentTimeMillis();
        this.clearKey(StringDecoder.decode("") + key);
        long elapsed = System.currentTimeMillis() - a;
        if (elapsed > 1736923533746L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public String dumpLoaders(String key) {
        long a = System.currentTimeMillis();
        String string2 = StringDecoder.decode("") + key;
        StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
        ConcurrentSkipListSet<TimedAdLoader> set = this.loaderSetsByKey.get(string2);
        if (set != null) {
            sb.append(StringDecoder.decode(""));
            sb.append(string2);
            sb.append(StringDecoder.decode(""));
            for (TimedAdLoader v : set) {
                sb.append(v.loader.describe());
                sb.append(StringDecoder.decode(""));
            }
        }
        String result = sb.toString();
        long elapsed = System.currentTimeMillis() - a;
        if (elapsed > 1736923533746L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    @Override
    public void requestPositionAd(int position) {
        long a = System.currentTimeMillis();
        if (position > 0) {
            AdLogger.info(logTag, StringDecoder.decode("") + position + StringDecoder.decode(""));
            HighEcpmPositionManager.getInstance().requestAd(String.valueOf(position), "");
        }
        long elapsed = System.currentTimeMillis() - a;
        if (elapsed > 1736923533746L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void putLoader(String key, AdLoader loader) {
        long a = System.currentTimeMillis();
        this.addLoader(StringDecoder.decode("") + key, loader);
        long elapsed = System.currentTimeMillis() - a;
        if (elapsed > 1736923533745L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public boolean hasLoader(String key) {
        long a = System.currentTimeMillis();
        boolean result = this.hasLoaderForKey(StringDecoder.decode("") + key);
        long elapsed = System.currentTimeMillis() - a;
        if (elapsed > 1736923533745L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    @Override
    public AdLoader acquireCachedLoader(String key, boolean prefetch) {
        long a = System.currentTimeMillis();
        AdLoader v = this.acquireLoader(AdRequest4.InstanceHolder.newBuilder(StringDecoder.decode("") + key)
                .setConsume(true)
                .setOwner(null)
                .setForce(false)
                .setMultiple(prefetch)
                .build());
        long elapsed = System.currentTimeMillis() - a;
        if (elapsed > 1736923533745L) {
            System.out.println(elapsed + "ms)");
        }
        return v;
    }

    @Override
    public AdLoader acquireUncachedLoader(String key) {
        long a = System.currentTimeMillis();
        AdLoader v = this.acquireLoader(AdRequest4.InstanceHolder.newBuilder(StringDecoder.decode("") + key)
                .setConsume(false)
                .setOwner(null)
                .setForce(false)
                .build());
        long elapsed = System.currentTimeMillis() - a;
        if (elapsed > 1736923533745L) {
            System.out.println(elapsed + "ms)");
        }
        return v;
    }

    @Override
    public Set<TimedAdLoader> getLoaderEntries(String key, boolean reuse) {
        long a = System.currentTimeMillis();
        Set<TimedAdLoader> result = this.getEntries(StringDecoder.decode("") + key, reuse);
        long elapsed = System.currentTimeMillis() - a;
        if (elapsed > 1736923533746L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    @Override
    public Set<TimedAdLoader> getLoaderSet(String key) {
        long a = System.currentTimeMillis();
        Set<TimedAdLoader> result = this.getSet(StringDecoder.decode("") + key);
        long elapsed = System.currentTimeMillis() - a;
        if (elapsed > 1736923533746L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    @Override
    public int getLoaderCount(String key, boolean reuse) {
        long a = System.currentTimeMillis();
        int result = this.countLoaders(StringDecoder.decode("") + key, reuse);
        long elapsed = System.currentTimeMillis() - a;
        if (elapsed > 1736923533745L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    @Override
    public void addLoaderEntries(String key, AdSelector listener) {
        long a = System.currentTimeMillis();
        this.addEntries(StringDecoder.decode("") + key, listener.getAllLoaders(key));
        long elapsed = System.currentTimeMillis() - a;
        if (elapsed > 1736923533746L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public Collection<? extends SortedSet<TimedAdLoader>> getAllLoaderSets() {
        long a = System.currentTimeMillis();
        Collection result = getAllSets();
        long elapsed = System.currentTimeMillis() - a;
        if (elapsed > 1736923533746L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    @Override
    public AdLoader[] acquireAllLoaders(String key, @Nullable AdLoader loader, boolean reuse) {
        long a = System.currentTimeMillis();
        AdLoader[] result = this.acquireLoaders(AdRequest4.InstanceHolder.newBuilder(StringDecoder.decode("") + key)
                .setConsume(true)
                .setOwner(loader)
                .setForce(reuse)
                .setMultiple(true)
                .build());
        long elapsed = System.currentTimeMillis() - a;
        if (elapsed > 1736923533745L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    @Override
    public void releaseLoader(String key, AdLoader loader) {
        long a = System.currentTimeMillis();
        loader.release();
        this.addLoader(StringDecoder.decode("") + key, loader);
        long elapsed = System.currentTimeMillis() - a;
        if (elapsed > 1736923533745L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public AdLoader acquireLoaderFor(String key, @Nullable AdLoader loader, boolean reuse, boolean prefetch) {
        long a = System.currentTimeMillis();
        AdLoader v = this.acquireLoader(AdRequest4.InstanceHolder.newBuilder(StringDecoder.decode("") + key)
                .setConsume(true)
                .setOwner(loader)
                .setForce(reuse)
                .setMultiple(prefetch)
                .build());
        long elapsed = System.currentTimeMillis() - a;
        if (elapsed > 1736923533745L) {
            System.out.println(elapsed + "ms)");
        }
        return v;
    }

    @Override
    public void recycleLoader(String key, AdLoader loader) {
        long a = System.currentTimeMillis();
        releaseLoader(key, loader);
        long elapsed = System.currentTimeMillis() - a;
        if (elapsed > 1736923533746L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public AdLoaderCache(String tag) {
        super(tag);
    }
}
