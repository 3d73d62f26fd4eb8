package com.dalritro.pipi.wallpaper.functions.video_player

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * 循环播放一段视频到 [StyledPlayerView]，音量为 [volume]
 */
class MyVideoPlayer(private val context: Context, private val volume: Float = 1.0f) {

    private var player: ExoPlayer? = null

    fun play(playerView: StyledPlayerView, url: String) {
        val exoPlayer = player ?: ExoPlayer.Builder(context).build().also { player = it }
        exoPlayer.volume = volume
        exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
        playerView.player = exoPlayer
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
    }

    fun release() {
        player?.release()
        player = null
    }
}
