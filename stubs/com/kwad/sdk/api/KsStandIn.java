// Part of the stand-in for Kuaishou's ad SDK (com.kwad.sdk, not served): the plain placeholder view its
// ads show ("AD" on grey, a tap counts as a click), the main-thread poster its callbacks go through, and
// the play time of its splash and video ads.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

final class KsStandIn {

    /** How long a splash or a video ad plays before it ends as a watched one does. */
    static final long PLAY_MILLIS = 3000L;

    private KsStandIn() {
    }

    /** The ad's placeholder: onShow when it comes on screen, onClick when tapped. */
    static TextView view(Context context, Runnable onShow, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setMinHeight(200);
        view.setOnClickListener(v -> onClick.run());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
