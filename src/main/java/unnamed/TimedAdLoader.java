package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.concurrent.TimeUnit;

/**
 * 实现Comparable接口， 支持按照优先级比较
 */
public class TimedAdLoader  implements Comparable{
    private final long createTime;
    public final AdLoader loader;
    private boolean selected;
    private final String logTag;

    private TimedAdLoader(AdLoader loader, long createTime) {
        this.loader = loader;
        this.createTime = createTime;
        loader.setCacheTime(createTime);
        this.selected = false;
        logTag = StringDecoder.decode("") + loader.getPositionId();
    }

    private boolean isLoaderEmpty(@Nullable AdLoader loader) {
        long startTime = System.currentTimeMillis();

        boolean loaderEmpty = loader != null && loader.getCacheCount() == 0;


        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533749L) {
            System.out.println(cost + "ms)");
        }
        return loaderEmpty;
    }

    public static boolean isLoaderReady(@Nullable AdLoader loader) {
        long startTime = System.currentTimeMillis();


        if (loader == null || loader.getCacheTime() == 0) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533749L) {
                System.out.println(cost + "ms)");
            }
            return false;
        }


        boolean result = create(loader, loader.getCacheTime()).isExpired();


        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533749L) {
            System.out.println(cost + "ms)");
        }
        return result;
    }

    @NotNull
    public static TimedAdLoader create(@NotNull AdLoader loader, long createTime) {
        long startTime = System.currentTimeMillis();


        TimedAdLoader loader1 = new TimedAdLoader(loader, createTime);


        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533749L) {
            System.out.println(cost + "ms)");
        }
        return loader1;
    }

    @NotNull
    public static TimedAdLoader createNow(@NotNull AdLoader loader) {
        long startTime = System.currentTimeMillis();


        TimedAdLoader loader1 = create(loader, SystemClock.elapsedRealtime());


        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533749L) {
            System.out.println(cost + "ms)");
        }
        return loader1;
    }

    @Override
    public int compareTo(@NotNull Object o) {

        long startTime = System.currentTimeMillis();


        TimedAdLoader other = (TimedAdLoader) o;
        int result = compareWith(other);


        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533749L) {
            System.out.println(cost + "ms)");
        }
        return result;
    }

    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();


        String string = StringDecoder.decode("") + loader.getSourceId() + StringDecoder.decode("") + loader.getCacheCount() + StringDecoder.decode("") + loader.getSortIndex()
                + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + loader.getSource().getName() + StringDecoder.decode("") + loader.getPriority() + '}';
        string += StringDecoder.decode("") + (loader.getController() == null ? "" : AdLoadController.getTraceId(loader.getController())) + StringDecoder.decode("");


        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533749L) {
            System.out.println(cost + "ms)");
        }
        return string;
    }

    /**
     * 是否超时
     *
     * @return 是否已经超时
     */
    public boolean isExpired() {


        long startTime = System.currentTimeMillis();


        boolean isEmpty = isLoaderEmpty(loader); // 标记是否为空缓存
        int timeout;
        if (isEmpty && FeatureFlags2.getInstance().isEmptyCacheExpireEnabled()
                && AdConfigCache.loadConfigSnapshot() != null) { // 如果缓存剩余量为空，尝试使用空缓存的存活时间来计算过期时间
            timeout = AdConfigCache.loadConfigSnapshot().emptyCacheLifetimeMinutes;
        } else {
            timeout = loader.getExpireMinutes(); // 回退原始超时时间
        }
        long openTimeMs = SystemClock.elapsedRealtime() - createTime; // 预加载持续时间
        boolean isExpired = openTimeMs >= TimeUnit.MINUTES.toMillis(timeout);

        AdLogger.debug(logTag,  StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + Integer.toHexString(hashCode()) + StringDecoder.decode("")+isEmpty + StringDecoder.decode("") + openTimeMs / 1000 + StringDecoder.decode("") + timeout + StringDecoder.decode("") );


        AdLoadController loadController = loader.getController();
        if (isExpired && isEmpty) {
            // 空缓存已超时：若加载器仍被控制器持有，则改用原始超时时间判断
            boolean isStartTimeout;
            if (loadController == null || loadController.isLoading() || loadController.isLoaderReady() || loadController.isShowing()
                    || loadController.isClosed() || loadController.isDestroyed() || loadController.isFailed()) {
                isStartTimeout = loader.getPreloadController() != null && loader.getPreloadController().isLoaderFiltered(loader);
                AdLogger.debug(logTag, StringDecoder.decode("") + isStartTimeout);
            } else {
                AdLoadController controller = loader.getPreloadController() != null ? loader.getPreloadController() : loader.getController();
                isStartTimeout = controller != null && controller.isLoaderFiltered(loader);
                AdLogger.debug(logTag, StringDecoder.decode("") + isStartTimeout);
            }
            if (isStartTimeout) {
                timeout = loader.getExpireMinutes();
                isStartTimeout = openTimeMs >= TimeUnit.MINUTES.toMillis(timeout);
                AdLogger.debug(logTag,  StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + timeout + StringDecoder.decode("") + isStartTimeout);
                isExpired = isStartTimeout;
            } else {
                AdLogger.debug(logTag,  StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + timeout + StringDecoder.decode("") );
            }
        } else if (isExpired) {
            AdLogger.debug(logTag,  StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + timeout + StringDecoder.decode("") );
        }


        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533749L) {
            System.out.println(cost + "ms)");
        }
        return isExpired;

    }

    public long getRemainingTime() {
        long startTime = System.currentTimeMillis();


        long openTimeMs = SystemClock.elapsedRealtime() - createTime; // 预加载持续时间
        long remaining = Math.max(0, loader.getExpireMinutes() * 60L * 1000L - openTimeMs);


        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533749L) {
            System.out.println(cost + "ms)");
        }
        return remaining;
    }

    public long getCreateTime() {
        long startTime = System.currentTimeMillis();


        long result = createTime;


        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533749L) {
            System.out.println(cost + "ms)");
        }
        return result;
    }

    public boolean isSelected() {
        long startTime = System.currentTimeMillis();


        boolean result = selected;


        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533749L) {
            System.out.println(cost + "ms)");
        }
        return result;
    }

    public void setSelected(boolean selected) {
        long startTime = System.currentTimeMillis();


        this.selected = selected;


        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533749L) {
            System.out.println(cost + "ms)");
        }
    }

    public int compareWith(@NotNull TimedAdLoader other) {
        long startTime = System.currentTimeMillis();


        if (this.loader == other.loader) {

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533749L) {
                System.out.println(cost + "ms)");
            }
            return 0;
        }

        boolean hasImportA = loader.hasImport();
        if (hasImportA && other.loader.hasImport() || loader.hasLead() && other.loader.hasLead()
                || loader.isLowEcpm() && other.loader.isLowEcpm()) {
            // 比较优先级
            if (loader.getPriority() > other.loader.getPriority()) {

                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1736923533749L) {
                    System.out.println(cost + "ms)");
                }
                return -1;
            } else if (loader.getPriority() < other.loader.getPriority()) {

                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1736923533749L) {
                    System.out.println(cost + "ms)");
                }
                return 1;
            } else {
                // 优先级相同、比较创建时间

                int result = Long.compare(createTime, other.getCreateTime());
                if (result == 0) {
                    result = Integer.compare(loader.hashCode(), other.loader.hashCode());
                }


                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1736923533749L) {
                    System.out.println(cost + "ms)");
                }
                return result;

            }
        }

        if (!isLoaderEmpty(loader) && !isLoaderEmpty(other.loader)) {

            // 比较缓存数量
            if (loader.getCacheCount() < other.loader.getCacheCount()) {

                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1736923533749L) {
                    System.out.println(cost + "ms)");
                }
                return -1;
            } else if (loader.getCacheCount() > other.loader.getCacheCount()) {

                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1736923533749L) {
                    System.out.println(cost + "ms)");
                }
                return 1;
            } else if (loader.getSortIndex() < other.loader.getSortIndex()) {

                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1736923533749L) {
                    System.out.println(cost + "ms)");
                }
                return -1;
            } else if (loader.getSortIndex() > other.loader.getSortIndex()) {

                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1736923533749L) {
                    System.out.println(cost + "ms)");
                }
                return 1;
            }

            // 最后按 hashCode 比较
            int cmp = Integer.compare(loader.hashCode(), other.loader.hashCode());


            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533749L) {
                System.out.println(cost + "ms)");
            }
            return cmp;
        } else {
            // 任一方缓存为空时按优先级比较
            int result = Integer.compare(other.loader.getPriority(), loader.getPriority());
            if (result == 0) {
                result = Integer.compare(loader.hashCode(), other.loader.hashCode());
            }


            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533749L) {
                System.out.println(cost + "ms)");
            }
            return result;
        }


    }
}
