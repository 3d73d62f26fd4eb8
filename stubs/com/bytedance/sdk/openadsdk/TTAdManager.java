// Stand-in for Pangle's (CSJ) com.bytedance.sdk.openadsdk.TTAdManager: makes TTAdNative stand-ins.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The SDK plug-in version; the stand-in loads no plug-in. */
    public String getPluginVersion() {
        return null;
    }

    /** The token a server-side bid sends for this slot; the stand-in takes part in no bidding. */
    public String getBiddingToken(AdSlot adSlot, boolean isSplash, int adType) {
        return null;
    }
}
