// Stand-in for Baidu's com.baidu.mobads.sdk.api.SplashInteractionListener: the splash ad's callbacks.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();

    void onAdFailed(String reason);

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onAdPresent();

    void onAdExposed();

    void onAdClick();

    void onAdSkip();

    void onLpClosed();

    void onAdDismissed();
}
