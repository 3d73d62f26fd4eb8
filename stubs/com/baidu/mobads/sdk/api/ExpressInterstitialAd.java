// Stand-in for Baidu's com.baidu.mobads.sdk.api.ExpressInterstitialAd: no network. load loads at
// once when the SDK started or an app sid is set (onADLoaded, onAdCacheSuccess, onVideoDownloadSuccess), else onNoAd; show puts a plain
// placeholder in a dialog (onADExposed) and closes it after SHOW_MILLIS as a watched ad does
// (onAdClose).
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public class ExpressInterstitialAd extends StandIn.Bid {

    public static final long SHOW_MILLIS = 5000L;

    private final String adPlaceId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String appSid;
    private ExpressInterstitialListener listener;
    private boolean ready;
    private Dialog dialog;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setRequestParameters(RequestParameters requestParameters) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if ((!BDAdConfig.isInitialized() && TextUtils.isEmpty(appSid)) || TextUtils.isEmpty(adPlaceId)) {
                listener.onNoAd(3040001, "no ad");
                return;
            }
            ready = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready || activity == null) {
            if (listener != null) {
                listener.onADExposureFailed();
            }
            return;
        }
        ready = false;
        TextView adView = new TextView(activity);
        adView.setText("AD");
        adView.setGravity(Gravity.CENTER);
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(Color.DKGRAY);
        adView.setMinimumHeight(600);
        adView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
        dialog = new Dialog(activity);
        dialog.setContentView(adView);
        dialog.setCancelable(false);
        dialog.show();
        if (listener != null) {
            listener.onADExposed();
        }
        handler.postDelayed(() -> {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        }, SHOW_MILLIS);
    }

    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        listener = null;
    }
}
