// Stand-in for Pangle's (CSJ) com.bytedance.sdk.openadsdk.CSJSplashAd: shows a plain placeholder
// view in the given container, tells onSplashAdShow, and after SHOW_MILLIS ends as a watched
// splash does (onSplashAdClose with the count-down close type).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CSJSplashAd {

    public static final long SHOW_MILLIS = 3000L;
    public static final int CLOSE_TYPE_COUNT_DOWN_OVER = 3;
    public static final int INTERACTION_TYPE_LANDING_PAGE = 3;

    private final TextView splashView;
    private SplashAdListener splashAdListener;
    private SplashClickEyeListener splashClickEyeListener;
    private final Map<String, Object> mediaExtraInfo = new HashMap<>();

    CSJSplashAd(Context context) {
        splashView = new TextView(context);
        splashView.setText("AD");
        splashView.setGravity(Gravity.CENTER);
        splashView.setTextColor(Color.WHITE);
        splashView.setBackgroundColor(Color.DKGRAY);
        splashView.setOnClickListener(v -> {
            if (splashAdListener != null) {
                splashAdListener.onSplashAdClick(this);
            }
        });
    }

    public void setSplashAdListener(SplashAdListener listener) {
        splashAdListener = listener;
    }

    public View getSplashView() {
        return splashView;
    }

    public void showSplashView(ViewGroup container) {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (splashAdListener != null) {
            splashAdListener.onSplashAdShow(this);
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            container.removeView(splashView);
            if (splashAdListener != null) {
                splashAdListener.onSplashAdClose(this, CLOSE_TYPE_COUNT_DOWN_OVER);
            }
            if (splashClickEyeListener != null) {
                splashClickEyeListener.onSplashClickEyeReadyToShow(this);
            }
        }, SHOW_MILLIS);
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    /** The ad's extra info (the stand-in's ads carry none). */
    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    /** How a click opens the ad: the stand-in's ads are plain pages (no app download). */
    public int getInteractionType() {
        return INTERACTION_TYPE_LANDING_PAGE;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /** The small view left after the splash closes: the stand-in has it ready as the splash closes. */
    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        splashClickEyeListener = listener;
    }

    public void showSplashClickEyeView(ViewGroup container) {
        if (container == null) {
            return;
        }
        if (splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        container.addView(splashView);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }
}
