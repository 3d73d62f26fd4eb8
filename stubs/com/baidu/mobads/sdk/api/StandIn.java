// Part of the stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): what its ads
// share here: callbacks on the main thread, whether a load can be answered (the SDK started or an
// app sid is set, and a place id is given), the bid result a loser or winner is told, the load and
// show of its video ads, and a plain placeholder view for an ad. No network.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import java.util.LinkedHashMap;

class StandIn {

    /** How long a shown ad plays before it ends as a watched one does. */
    static final long SHOW_MILLIS = 5000L;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }

    static boolean canLoad(String appSid, String adPlaceId) {
        return (BDAdConfig.isInitialized() || !TextUtils.isEmpty(appSid)) && !TextUtils.isEmpty(adPlaceId);
    }

    static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setMinimumHeight(300);
        return view;
    }

    /** An ad that hears how its bid ended. */
    static class Bid {
        public void biddingSuccess(String price, LinkedHashMap<String, Object> info) {
        }

        public void biddingFail(String reason, LinkedHashMap<String, Object> info) {
        }

        /** The price level the SDK bid for the ad: the stand-in bids none. */
        public String getECPMLevel() {
            return "";
        }
    }

    /**
     * A full screen or reward video ad: load answers at once (loaded when a load can be answered, else
     * failed); show tells shown, and after SHOW_MILLIS the video ends as a watched one does (watched).
     */
    abstract static class Video<L> extends Bid {
        final L listener;
        private final String adPlaceId;
        private String appSid;
        private boolean ready;

        Video(String adPlaceId, L listener) {
            this.adPlaceId = adPlaceId;
            this.listener = listener;
        }

        public void setAppSid(String appSid) {
            this.appSid = appSid;
        }

        public void load() {
            post(() -> {
                if (listener == null) {
                    return;
                }
                if (!canLoad(appSid, adPlaceId)) {
                    failed("no ad");
                    return;
                }
                ready = true;
                loaded();
            });
        }

        public void show() {
            if (!ready || listener == null) {
                return;
            }
            ready = false;
            shown();
            postDelayed(this::watched, SHOW_MILLIS);
        }

        /** Tells the listener onAdFailed. */
        abstract void failed(String reason);

        /** Tells the listener onAdLoaded, then onVideoDownloadSuccess. */
        abstract void loaded();

        /** Tells the listener onAdShow. */
        abstract void shown();

        /** Tells the listener the video ended as a watched one does. */
        abstract void watched();
    }
}
