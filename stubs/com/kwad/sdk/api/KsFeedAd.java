// Stand-in for Kuaishou's com.kwad.sdk.api.KsFeedAd: its feed view is a plain placeholder that
// tells onAdShow when it comes on screen and onAdClicked when tapped.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class KsFeedAd {

    private TextView feedView;
    private AdInteractionListener adInteractionListener;

    KsFeedAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        adInteractionListener = listener;
    }

    public void setVideoSoundEnable(boolean enable) {
    }

    public java.util.Map<String, Object> getMediaExtraInfo() {
        return new java.util.HashMap<>();
    }

    public int getECPM() {
        return 100;
    }

    public View getFeedView(Context context) {
        if (feedView == null) {
            feedView = new TextView(context);
            feedView.setText("AD");
            feedView.setGravity(Gravity.CENTER);
            feedView.setTextColor(Color.WHITE);
            feedView.setBackgroundColor(Color.GRAY);
            feedView.setMinHeight(200);
            feedView.setOnClickListener(v -> {
                if (adInteractionListener != null) {
                    adInteractionListener.onAdClicked();
                }
            });
            feedView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (adInteractionListener != null) {
                        adInteractionListener.onAdShow();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return feedView;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
