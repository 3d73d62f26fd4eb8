package unnamed;

import android.view.ViewGroup;

/**
 * The show options of the second shell's ads: the container they are put in.
 */
public class AdContainer extends AdOptions {

    public void setContainerView(ViewGroup container) {
        setContainer(container);
    }

    public ViewGroup getContainerView() {
        return getContainer();
    }

    private boolean finished;

    /** Whether the position that was handed this container has had its load's answer. */
    public boolean isFinished() {
        return finished;
    }

    // --- what the ad core reads of a position's show options (AdLoadController, AdPositionController) ---
    private String key;
    private String containerId;
    private String appId;
    private String extraParams;
    private boolean enabled;
    private boolean skipHighEcpm;

    /** The ad id these options were made for. */
    public String getKey() {
        return key;
    }

    /** The id a bid request goes out under. */
    public String getContainerId() {
        return containerId;
    }

    public String getAppId() {
        return appId;
    }

    public String getExtraParams() {
        return extraParams;
    }

    public String getPayload() {
        return extraParams;
    }

    /** Whether the position may preload with these options. */
    public boolean isEnabled() {
        return enabled;
    }

    /** Whether the high-eCPM pool is left out (a no-fill load). */
    public boolean skipHighEcpm() {
        return skipHighEcpm;
    }

    /** Whether an ad chain has a view to show in. */
    public boolean isChainValid() {
        return getContainer() != null;
    }

    public AdContainer copy() {
        AdContainer copy = new AdContainer();
        copy.setContainer(getContainer());
        copy.setAdViewFactory(getAdViewFactory());
        copy.key = key;
        copy.containerId = containerId;
        copy.appId = appId;
        copy.extraParams = extraParams;
        copy.enabled = enabled;
        copy.skipHighEcpm = skipHighEcpm;
        return copy;
    }

    // h8: whether a splash shown in this container may shrink to its floating icon after it closes
    private boolean clickEyeEnabled;

    public boolean isClickEyeEnabled() {
        return clickEyeEnabled;
    }
}
