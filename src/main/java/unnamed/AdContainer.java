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

    // h8: whether a splash shown in this container may shrink to its floating icon after it closes
    private boolean clickEyeEnabled;

    public boolean isClickEyeEnabled() {
        return clickEyeEnabled;
    }
}
