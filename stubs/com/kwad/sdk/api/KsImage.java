// Stand-in for Kuaishou's com.kwad.sdk.api.KsImage: one picture of a native ad's material.
package com.kwad.sdk.api;

public class KsImage {

    private final String imageUrl;

    KsImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
