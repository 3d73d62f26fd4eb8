// Stand-in for Pangle's (CSJ) com.bytedance.sdk.openadsdk.TTAdManager: makes TTAdNative stand-ins.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
