// Stands in for com.google.android.exoplayer2.OrP, the shrunk-build name of ExoPlayer (worked out from
// the calls the app makes on it: dAzUK(context).GDw() = new ExoPlayer.Builder(context).build(),
// b0 = addListener, qKP5 = setVideoSurfaceView, H = setMediaItem, n0 = setRepeatMode,
// OrP = setVolume, N3z = prepare, vPO = setPlayWhenReady): each call handed on to the served
// ExoPlayer 2.19.1.
package com.google.android.exoplayer2;

import android.content.Context;
import android.view.SurfaceView;

public class OrP {

    private final ExoPlayer player;

    private OrP(ExoPlayer player) {
        this.player = player;
    }

    public static Builder dAzUK(Context context) {
        return new Builder(context);
    }

    public void b0(Player.Listener listener) {
        player.addListener(listener);
    }

    public void qKP5(SurfaceView surfaceView) {
        player.setVideoSurfaceView(surfaceView);
    }

    public void H(ag4a mediaItem) {
        player.setMediaItem(mediaItem.mediaItem);
    }

    public void n0(int repeatMode) {
        player.setRepeatMode(repeatMode);
    }

    public void OrP(float volume) {
        player.setVolume(volume);
    }

    public void N3z() {
        player.prepare();
    }

    public void vPO(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    public void release() {
        player.release();
    }

    public static class Builder {
        private final ExoPlayer.Builder builder;

        Builder(Context context) {
            builder = new ExoPlayer.Builder(context);
        }

        public OrP GDw() {
            return new OrP(builder.build());
        }
    }
}
