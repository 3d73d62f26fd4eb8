package unnamed;

/** A reward video's listener that also hears its load failure and its show error with details. */
public interface RewardAdCallback extends AdCallback6 {

    default void onLoadFailed(AdError2 error) {
        onAdFailed(error != null ? error.getMessage() : null);
    }

    default void reportError(AdError2 error) {
        onAdShowFailed();
    }
}
