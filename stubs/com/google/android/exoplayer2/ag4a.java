// Stands in for com.google.android.exoplayer2.ag4a, the shrunk-build name of ExoPlayer's MediaItem
// (aqv = MediaItem.fromUri): a holder of the served ExoPlayer 2.19.1 MediaItem.
package com.google.android.exoplayer2;

import android.net.Uri;

public final class ag4a {

    final MediaItem mediaItem;

    private ag4a(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public static ag4a aqv(Uri uri) {
        return new ag4a(MediaItem.fromUri(uri));
    }
}
