package unnamed;

import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the popups that are showing: the base popup views add themselves when shown and remove
 * themselves when dismissed.
 */
public final class PopupTracker {

    public static final PopupTracker INSTANCE = new PopupTracker();

    private final List<BasePopupView> popups = new ArrayList<>();

    private PopupTracker() {
    }

    public void add(BasePopupView popup) {
        if (!popups.contains(popup)) {
            popups.add(popup);
        }
    }

    public void remove(BasePopupView popup) {
        popups.remove(popup);
    }
}
