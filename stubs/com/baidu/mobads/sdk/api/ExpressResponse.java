// Stand-in for Baidu's com.baidu.mobads.sdk.api.ExpressResponse: an express (feed) ad whose view is a
// plain placeholder; render() tells onAdRenderSuccess, the view's first layout onAdExposed and a tap
// onAdClick.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class ExpressResponse extends StandIn.Bid {

    private final View expressAdView;
    private ExpressInteractionListener listener;
    private boolean exposed;

    ExpressResponse(Context context) {
        expressAdView = StandIn.placeholder(context);
        expressAdView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
        expressAdView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (!exposed && listener != null) {
                exposed = true;
                listener.onAdExposed();
            }
        });
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    /** Renders at once (the view is a placeholder). */
    public void render() {
        if (listener != null) {
            listener.onAdRenderSuccess(expressAdView, 0, 0);
        }
    }

    public View getExpressAdView() {
        return expressAdView;
    }

    /** Not yet shown (an express ad is shown once). */
    public boolean isAdAvailable() {
        return !exposed;
    }

    /** The template of the ad: the stand-in has one kind. */
    public int getStyleType() {
        return 0;
    }

    public void bindInteractionActivity(Activity activity) {
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdUnionClick();

        void onAdExposed();

        void onAdRenderFail(View view, String msg, int code);

        void onAdRenderSuccess(View view, float width, float height);
    }
}
