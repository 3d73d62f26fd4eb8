// Stand-in for Pangle's (CSJ) com.bytedance.sdk.openadsdk.TTImage: a picture of a self-rendered ad.
package com.bytedance.sdk.openadsdk;

public class TTImage {

    private final String imageUrl;

    public TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
