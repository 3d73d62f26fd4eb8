// Stand-in for Aliyun VOD's player (com.aliyun.vodplayer.media.AliyunVodPlayer, not served). It
// decodes nothing: it keeps the player's state and position and calls the listeners as
// the player moves between states. A VOD source (play auth) needs Aliyun's servers, which are not
// here; a local source is taken as given.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.view.Surface;

public class AliyunVodPlayer implements IAliyunVodPlayer {

    private PlayerState state = PlayerState.Idle;
    private AliyunMediaInfo mediaInfo;
    private long currentPosition;
    private boolean autoPlay;

    private OnPreparedListener onPreparedListener;
    private OnRePlayListener onRePlayListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnAutoPlayListener onAutoPlayListener;
    private OnFirstFrameStartListener onFirstFrameStartListener;

    public AliyunVodPlayer(Context context) {
    }

    public void prepareAsync(AliyunPlayAuth playAuth) {
        AliyunMediaInfo info = new AliyunMediaInfo();
        prepared(info);
    }

    public void prepareAsync(AliyunLocalSource source) {
        AliyunMediaInfo info = new AliyunMediaInfo();
        prepared(info);
    }

    private void prepared(AliyunMediaInfo info) {
        mediaInfo = info;
        currentPosition = 0;
        state = PlayerState.Prepared;
        if (onPreparedListener != null) onPreparedListener.onPrepared();
        if (autoPlay) {
            start();
            if (onAutoPlayListener != null) onAutoPlayListener.onAutoPlayStarted();
        }
    }

    public void start() {
        if (state == PlayerState.Idle || state == PlayerState.Released) return;
        boolean first = state == PlayerState.Prepared || state == PlayerState.Stopped;
        state = PlayerState.Started;
        if (first && onFirstFrameStartListener != null) onFirstFrameStartListener.onFirstFrameStart();
    }

    public void pause() {
        if (state == PlayerState.Started) state = PlayerState.Paused;
    }

    public void stop() {
        if (state != PlayerState.Idle && state != PlayerState.Released) state = PlayerState.Stopped;
    }

    public void replay() {
        if (state == PlayerState.Idle || state == PlayerState.Released) return;
        currentPosition = 0;
        state = PlayerState.Started;
        if (onRePlayListener != null) onRePlayListener.onReplaySuccess();
    }

    public void seekTo(int position) {
        currentPosition = Math.max(0, Math.min(position, getDuration()));
        if (onSeekCompleteListener != null) onSeekCompleteListener.onSeekComplete();
    }

    public void release() {
        state = PlayerState.Released;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    public boolean isPlaying() {
        return state == PlayerState.Started;
    }

    public AliyunMediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public long getDuration() {
        return mediaInfo == null ? 0 : mediaInfo.getDuration();
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public long getBufferingPosition() {
        return currentPosition;
    }

    public void setSurface(Surface surface) {
    }

    public void surfaceChanged() {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setCirclePlay(boolean circlePlay) {
    }

    public void setMuteMode(boolean muteMode) {
    }

    public void enableNativeLog() {
    }

    public void disableNativeLog() {
    }

    public void setVideoScalingMode(VideoScalingMode scalingMode) {
    }

    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnRePlayListener(OnRePlayListener listener) {
        onRePlayListener = listener;
    }

    public void setOnLoadingListener(OnLoadingListener listener) {
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnAutoPlayListener(OnAutoPlayListener listener) {
        onAutoPlayListener = listener;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
        onFirstFrameStartListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
    }
}
