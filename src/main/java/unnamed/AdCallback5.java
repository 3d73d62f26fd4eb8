package unnamed;

/**
 * An {@link AdCallback6} that also takes the failure's details, the request and the reward.
 */
public interface AdCallback5 extends AdCallback6 {

    default void onAdRequest() {
    }

    default void onAdError(AdError2 error) {
    }

    default void onAdFailed(AdError2 error) {
        onAdError(error);
    }

    default void onError(AdError error) {
    }

    default void onError(AdError2 error) {
    }

    default void onRewardGranted(RewardGrantInfo info) {
    }
}
