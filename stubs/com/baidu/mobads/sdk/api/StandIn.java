// Part of the stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): what its ads
// share here: callbacks on the main thread, whether a load can be answered (the SDK started or an
// app sid is set, and a place id is given), the bid result a loser or winner is told, and a plain
// placeholder view for an ad. No network.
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
        private Boolean won;
        private String price;
        private LinkedHashMap<String, Object> info;

        public void biddingSuccess(String price, LinkedHashMap<String, Object> info) {
            won = true;
            this.price = price;
            this.info = info;
        }

        public void biddingFail(String reason, LinkedHashMap<String, Object> info) {
            won = false;
            this.price = reason;
            this.info = info;
        }

        /** The price level the SDK bid for the ad: the stand-in bids none. */
        public String getECPMLevel() {
            return "";
        }
    }
}
