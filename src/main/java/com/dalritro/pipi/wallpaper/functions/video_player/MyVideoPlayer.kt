package com.dalritro.pipi.wallpaper.functions.video_player

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.RawResourceDataSource

/**
 * 循环播放一段视频到 [StyledPlayerView]，音量为 [volume]：一个网址，或弹窗背景的 raw 资源视频
 * （先 setup，资源为 0 时不播放）
 */
class MyVideoPlayer(private val context: Context, private val volume: Float = 1.0f) {

    private var player: ExoPlayer? = null
    private var videoResId = 0

    fun play(playerView: StyledPlayerView, url: String) {
        val exoPlayer = player ?: ExoPlayer.Builder(context).build().also { player = it }
        exoPlayer.volume = volume
        exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
        playerView.player = exoPlayer
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
    }

    fun setup(view: StyledPlayerView, resId: Int) {
        videoResId = resId
        view.useController = false
    }

    fun play(context: Context, view: StyledPlayerView) {
        if (videoResId == 0) return
        play(view, RawResourceDataSource.buildRawResourceUri(videoResId).toString())
    }

    fun stop() {
        player?.stop()
    }

    fun release() {
        player?.release()
        player = null
    }
}
