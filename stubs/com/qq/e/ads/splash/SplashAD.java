// Stand-in for Tencent GDT's com.qq.e.ads.splash.SplashAD: no network. fetchAdOnly loads at once
// once GDTAdSdk has started (onADLoaded); showAd puts a plain placeholder view in the container
// (onADPresent, onADExposure), counts down SHOW_MILLIS (onADTick) and then dismisses it (onADDismissed).
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class SplashAD extends LiteAbstractAD {

    public static final long SHOW_MILLIS = 5000L;
    public static final long EXPIRE_MILLIS = 30 * 60 * 1000L;

    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean shown;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        super(posId);
        this.listener = listener;
    }

    public void fetchAdOnly() {
        handler.post(() -> {
            if (!GDTAdSdk.isStarted() || TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(5004, "no ad"));
                return;
            }
            loaded = true;
            listener.onADLoaded(SystemClock.elapsedRealtime() + EXPIRE_MILLIS);
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded || shown || container == null) {
            listener.onNoAD(new AdError(4014, "ad not ready"));
            return;
        }
        shown = true;
        TextView view = new TextView(container.getContext());
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setOnClickListener(v -> listener.onADClicked());
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADPresent();
        listener.onADExposure();
        for (long left = SHOW_MILLIS - 1000L; left >= 0; left -= 1000L) {
            final long millis = left;
            handler.postDelayed(() -> listener.onADTick(millis), SHOW_MILLIS - left);
        }
        handler.postDelayed(() -> {
            container.removeView(view);
            listener.onADDismissed();
        }, SHOW_MILLIS);
    }
}
