// Stand-in for Pangle's (CSJ) com.bytedance.sdk.openadsdk.TTFeedAd: a self-rendered feed ad's data.
package com.bytedance.sdk.openadsdk;

import java.util.HashMap;
import java.util.Map;

public class TTFeedAd {

    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    private boolean destroyed;

    TTFeedAd() {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void destroy() {
        destroyed = true;
    }
}
