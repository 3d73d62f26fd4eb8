package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录当前显示着的弹窗（按显示先后）
 */
public class PopupTracker {

    public static final PopupTracker INSTANCE = new PopupTracker();

    private final List<Object> popups = new ArrayList<>();

    public void add(Object popup) {
        popups.add(popup);
    }

    public void remove(Object popup) {
        popups.remove(popup);
    }

    public boolean isEmpty() {
        return popups.isEmpty();
    }
}
