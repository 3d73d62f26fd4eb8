// Stand-in for Pangle's (CSJ) com.bytedance.sdk.openadsdk.TTNativeExpressAd: an express (banner, feed,
// draw) ad whose view is a plain placeholder; render() tells onRenderSuccess, the view's first layout
// onAdShow and a tap onAdClicked.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class TTNativeExpressAd {

    private final View expressAdView;
    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    private ExpressAdInteractionListener listener;
    private boolean shown;

    TTNativeExpressAd(Context context) {
        expressAdView = StandInAdView.create(context);
        expressAdView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, 0);
            }
        });
        expressAdView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (!shown && listener != null) {
                shown = true;
                listener.onAdShow(v, 0);
            }
        });
    }

    public View getExpressAdView() {
        return expressAdView;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
    }

    public void setSlideIntervalTime(int slideIntervalMillis) {
    }

    public void render() {
        StandInAdView.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(expressAdView, 0, 0);
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
