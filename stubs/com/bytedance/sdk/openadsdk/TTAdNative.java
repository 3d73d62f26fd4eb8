// Stand-in for Pangle's (CSJ) com.bytedance.sdk.openadsdk.TTAdNative: no network. A splash request
// with a code id loads at once on the main thread (load success, then render success); without a
// code id it fails.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdNative {

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!TTAdSdk.isInitSuccess() || adSlot == null || TextUtils.isEmpty(adSlot.getCodeId())) {
                listener.onSplashLoadFail(new CSJAdError(40001, "no ad"));
                return;
            }
            CSJSplashAd splashAd = new CSJSplashAd(context);
            listener.onSplashLoadSuccess(splashAd);
            listener.onSplashRenderSuccess(splashAd);
        });
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }
}
