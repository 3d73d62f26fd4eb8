// Stand-in for Baidu's com.baidu.mobads.sdk.api.SplashAd: no network. load answers at once
// (onADLoaded, onAdCacheSuccess when the SDK started or an app sid is set, else onAdFailed); show
// puts a plain placeholder view in the given container (onAdPresent, onAdExposed) and after
// SHOW_MILLIS takes it away as a watched splash ends (onAdDismissed).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd extends StandIn.Bid {

    public static final long SHOW_MILLIS = StandIn.SHOW_MILLIS;

    private final Context context;
    private final String adPlaceId;
    private SplashInteractionListener listener;
    private String appSid;
    private boolean ready;
    private View adView;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void load() {
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (!StandIn.canLoad(appSid, adPlaceId)) {
                listener.onAdFailed("no ad");
                return;
            }
            ready = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        if (!ready || container == null || listener == null) {
            return;
        }
        ready = false;
        adView = StandIn.placeholder(context);
        adView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdPresent();
        listener.onAdExposed();
        StandIn.postDelayed(() -> {
            if (adView != null && listener != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
                adView = null;
                listener.onAdDismissed();
            }
        }, SHOW_MILLIS);
    }

    public void destroy() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
        listener = null;
    }
}
