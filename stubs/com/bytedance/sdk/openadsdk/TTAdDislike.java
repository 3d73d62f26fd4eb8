// Stand-in for Pangle's (CSJ) com.bytedance.sdk.openadsdk.TTAdDislike: the "not interested" callback of
// an express ad; the stand-in's ads have no dislike menu, so it is kept and never called.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
