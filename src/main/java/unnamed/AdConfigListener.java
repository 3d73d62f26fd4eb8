package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * Told when an ad position's config has come (from the server, the cache or the preset) or could
 * not be had. The position config manager calls success and failure by two names each.
 */
public interface AdConfigListener {

    default void onSuccess(PositionConfigBean config) {
        onConfigLoaded(config);
    }

    default void onConfigLoaded(PositionConfigBean config) {
        loadForConfig(config);
    }

    default void loadForConfig(PositionConfigBean config) {
    }

    default void onFail(int code, String msg) {
        onLoadError(code, msg);
    }

    default void onLoadError(int code, String msg) {
        onAdFailed(msg);
    }

    default void onAdFailed(String msg) {
    }
}
