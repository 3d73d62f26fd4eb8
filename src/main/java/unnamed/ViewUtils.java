package unnamed;

import android.view.View;

/**
 * Ties an ad view's life to the container it is put in: when the container leaves the window,
 * the ad is let go (the GDT banner and express loaders' destroy).
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void observeDetach(View container, View adView, Runnable onDetached) {
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onDetached.run();
            }
        });
    }

    public static void bindView(View container, View adView, Runnable onDetached) {
        observeDetach(container, adView, onDetached);
    }
}
