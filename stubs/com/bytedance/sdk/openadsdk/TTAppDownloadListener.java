// Stand-in for Pangle's (CSJ) com.bytedance.sdk.openadsdk.TTAppDownloadListener: told of an advertised
// app's download; the stand-in's ads download nothing, so it is never called.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
}
