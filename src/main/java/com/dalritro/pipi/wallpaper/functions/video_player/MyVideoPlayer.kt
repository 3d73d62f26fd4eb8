package com.dalritro.pipi.wallpaper.functions.video_player

import android.app.Activity
import android.net.Uri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.RawResourceDataSource

/**
 * 弹窗背景视频：循环、静音播放一个 raw 资源视频（资源为 0 时不播放）
 */
class MyVideoPlayer(private val activity: Activity) {

    private var player: ExoPlayer? = null
    private var videoResId = 0

    fun setup(view: StyledPlayerView, resId: Int) {
        videoResId = resId
        view.useController = false
    }

    fun play(activity: Activity, view: StyledPlayerView) {
        if (videoResId == 0) return
        val exoPlayer = player ?: ExoPlayer.Builder(activity).build().also { player = it }
        view.player = exoPlayer
        exoPlayer.setMediaItem(MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(videoResId)))
        exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
        exoPlayer.volume = 0f
        exoPlayer.prepare()
        exoPlayer.play()
    }

    fun stop() {
        player?.stop()
    }

    fun release() {
        player?.release()
        player = null
    }
}
