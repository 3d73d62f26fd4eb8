// Part of the stand-in for Kuaishou's ad SDK (com.kwad.sdk, not served): the plain placeholder view its
// ads show ("AD" on grey, a tap counts as a click), the main-thread poster its callbacks go through, the
// play time of its splash and video ads, and the show of its full screen and reward video ads.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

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

    static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /** A full screen or reward video ad: showable until it is shown once. */
    abstract static class Video {
        private final Map<String, Object> mediaExtraInfo = new HashMap<>();
        private boolean shown;

        public Map<String, Object> getMediaExtraInfo() {
            return mediaExtraInfo;
        }

        public boolean isAdEnable() {
            return !shown;
        }

        /** Unless shown before or told to no listener: start now, and end after the play time. */
        void play(Object listener, Runnable start, Runnable end) {
            if (listener == null || shown) {
                return;
            }
            shown = true;
            start.run();
            postDelayed(end, PLAY_MILLIS);
        }
    }
}
