package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Test helper: records each step AdManager2 tells its listener, by name, in order. */
public class RecordingAdListener extends AdListener2 {

    public final List<String> events = new ArrayList<>();

    @Override
    public void onAdLoaded(AdManager2 adManager) {
        events.add("loaded");
    }

    @Override
    public void onAdFailed(AdManager2 adManager) {
        events.add("failed");
    }

    @Override
    public void onAdShown(AdManager2 adManager) {
        events.add("shown");
    }

    @Override
    public void onAdClosed(AdManager2 adManager) {
        events.add("closed");
    }

    @Override
    public void onAdRewarded(AdManager2 adManager) {
        events.add("rewarded");
    }

    @Override
    public void onNoReward(AdManager2 adManager) {
        events.add("noReward");
    }
}
