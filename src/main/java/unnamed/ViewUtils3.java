package unnamed;

import android.view.View;

/** View helpers of the ad render views. */
public final class ViewUtils3 {

    private ViewUtils3() {
    }

    /** Lays the view out again and redraws it once its content changed. */
    public static void refreshView(View view) {
        view.requestLayout();
        view.invalidate();
    }
}
