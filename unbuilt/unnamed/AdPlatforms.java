package unnamed;

import android.text.TextUtils;

public final class AdPlatforms {

    public interface PlatformConsumer {
        void accept(AdPlatform platform);
    }

    public interface PlatformFilter {
        boolean test(AdPlatform platform);
    }

    public interface BundleSupplier {
        ExtraData get();
    }

    public static void forEachPlatform(PlatformConsumer consumer) {
        for (final AdPlatform platform : AdPlatform.platforms) {
            consumer.accept(platform);
        }
    }

    public static void dispatchArgs(String[] args) {
        for (final AdPlatform platform : AdPlatform.platforms) {
            platform.updateArgs(args.clone());
        }
    }

    public static void applyToMatching(ExtraData data, PlatformFilter filter) {
        for (final AdPlatform platform : AdPlatform.platforms) {
            if (filter.test(platform)) {
                platform.applyExtra(data.clone());
            }
        }
    }

    // 仅在有匹配的平台时才获取数据
    public static void applyLazily(BundleSupplier supplier, PlatformFilter filter) {
        ExtraData data = null;
        for (final AdPlatform platform : AdPlatform.platforms) {
            if (filter.test(platform)) {
                if (data == null) {
                    data = supplier.get();
                }
                platform.applyExtra(data.clone());
            }
        }
    }


    public static boolean containsName(String value) {
        return !TextUtils.isEmpty(value) && anyMatch(platform -> value.equals(platform.name));
    }

    public static AdPlatform findByName(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        for (final AdPlatform platform : AdPlatform.platforms) {
            if (value.equals(platform.name)) {
                return platform;
            }
        }
        return null;
    }

    public static boolean anyMatch(PlatformFilter filter) {
        for (final AdPlatform platform : AdPlatform.platforms) {
            if (filter.test(platform)) {
                return true;
            }
        }
        return false;
    }

    public static String appendAppId(AppInfo appInfo, String platformName) {
        return AppManager.getDefaultAppInfo() == appInfo
                ? platformName
                : platformName + "_" + appInfo.getAppId();
    }

    //region Predefined Filters
    public static PlatformFilter enabledFilter = new PlatformFilter() {
        @Override
        public boolean test(AdPlatform platform) {
            return platform.isEnabled();
        }
    };

    public static PlatformFilter hasActiveFilter = new PlatformFilter() {
        @Override
        public boolean test(AdPlatform platform) {
            return platform.getPlatformState() != null && platform.getPlatformState().isReady();
        }
    };

    public static PlatformFilter inactiveFilter = new PlatformFilter() {
        @Override
        public boolean test(AdPlatform platform) {
            return !(platform.getPlatformState() != null && platform.getPlatformState().isPaused());
        }
    };
    //endregion

}
