// Stand-in for Baidu's com.baidu.mobads.sdk.api.XAdNativeResponse: the one native ad the stand-in's
// BaiduNativeManager answers with: no material (no title, pictures or video), a tap on a bound view
// tells onAdClick and recordImpression onADExposed.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.List;

public class XAdNativeResponse extends StandIn.Bid implements NativeResponse {

    private AdInteractionListener listener;
    private boolean exposed;

    XAdNativeResponse(Context context) {
    }

    @Override public String getTitle() { return ""; }
    @Override public String getDesc() { return ""; }
    @Override public String getIconUrl() { return ""; }
    @Override public String getImageUrl() { return ""; }
    @Override public List<String> getMultiPicUrls() { return Collections.emptyList(); }
    @Override public String getVideoUrl() { return ""; }
    @Override public int getDuration() { return 0; }
    @Override public String getBrandName() { return ""; }
    @Override public String getBaiduLogoUrl() { return ""; }
    @Override public int getAdActionType() { return 1; }
    @Override public int getStyleType() { return 0; }

    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        this.listener = listener;
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (this.listener != null) {
                    this.listener.onAdClick();
                }
            });
        }
    }

    @Override
    public void recordImpression(View view) {
        if (!exposed && listener != null) {
            exposed = true;
            listener.onADExposed();
        }
    }

    /** Nothing to preload: the stand-in's ad has no video. */
    public void preloadVideoMaterial() {
    }
}
