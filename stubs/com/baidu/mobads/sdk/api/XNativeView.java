// Stand-in for Baidu's com.baidu.mobads.sdk.api.XNativeView: the view a native video ad plays in; a
// plain placeholder here (no video is played, so the progress bar's settings are not kept).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {

    public XNativeView(Context context) {
        super(context);
    }

    public void setShowProgress(boolean showProgress) {
    }

    public void setProgressBarColor(int color) {
    }

    public void setProgressBackgroundColor(int color) {
    }

    public void setProgressHeightInDp(int heightDp) {
    }

    public void setNativeItem(NativeResponse nativeItem) {
    }

    public void render() {
        if (getChildCount() == 0) {
            addView(StandIn.placeholder(getContext()));
        }
    }
}
