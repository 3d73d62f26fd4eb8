package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.listener.CoordinatorLayoutListener;

public class AppBarOffsetHelper {

    /**
     * Set up listener on AppBar offset change
     *
     * @param view    rootView
     * @param host    RefreshLayoutHost
     * @param callback Callback when Offset changed
     */
    public static void setupAppBarListener(View view, RefreshKernel host, CoordinatorLayoutListener callback) {
        try {
            if (view instanceof CoordinatorLayout) {
                host.getRefreshLayout().setEnableNestedScroll(false);
                attachOffsetListeners((ViewGroup) view, callback);
            }
        } catch (Throwable e) {
        }
    }

    private static void attachOffsetListeners(ViewGroup container, final CoordinatorLayoutListener callback) {
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            View child = container.getChildAt(i);
            if (child instanceof AppBarLayout) {
                ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout layout, int offset) {
                        callback.onCoordinatorUpdate(offset >= 0, layout.getTotalScrollRange() + offset <= 0);
                    }
                });
            }
        }
    }
}
