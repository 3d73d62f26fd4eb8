package com.quaronia.finevideo.ui.widget

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout
import com.aliyun.vodplayer.media.AliyunLocalSource
import com.aliyun.vodplayer.media.AliyunPlayAuth
import com.aliyun.vodplayer.media.AliyunVodPlayer
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import unnamed.VideoSizeListener

/**
 * A template's video on Aliyun's VOD player, drawn on a TextureView. Once prepared it starts by itself
 * only while the page lets it (setCanPlay): a page that is not in front keeps it from starting.
 */
class CommonVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener {

    private val player = AliyunVodPlayer(context)
    private val textureView = TextureView(context)
    private var canPlay = true
    private var paused = false
    private var autoPlay = false
    private var videoSizeListener: VideoSizeListener? = null

    init {
        addView(textureView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        textureView.surfaceTextureListener = this
        player.setCirclePlay(true)
        player.setOnPreparedListener {
            if (autoPlay && canPlay) resumePlay()
        }
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    fun setMuteMode(mute: Boolean) = player.setMuteMode(mute)

    /** Kept for the player's size answer (the VOD player stand-in reports no video size). */
    fun setMVideoSizeListener(listener: VideoSizeListener?) {
        videoSizeListener = listener
    }

    /** Caches what plays in dir, up to maxDuration seconds and maxSizeMb megabytes. */
    fun setCacheConfig(enable: Boolean, dir: String, maxDuration: Int, maxSizeMb: Long) =
        player.setPlayingCache(enable, dir, maxDuration, maxSizeMb)

    fun setVideoScalingMode(mode: IAliyunVodPlayer.VideoScalingMode) = player.setVideoScalingMode(mode)

    fun setOnFirstFrameStartListener(listener: IAliyunVodPlayer.OnFirstFrameStartListener) =
        player.setOnFirstFrameStartListener(listener)

    fun prepare(playAuth: AliyunPlayAuth) = player.prepareAsync(playAuth)

    /** Plays the video file at path. */
    fun setVideoPath(path: String) =
        player.prepareAsync(AliyunLocalSource.AliyunLocalSourceBuilder().apply { setSource(path) }.build())

    fun setCanPlay(canPlay: Boolean) {
        this.canPlay = canPlay
    }

    fun pausePlay() {
        paused = true
        player.pause()
    }

    fun resumePlay() {
        paused = false
        player.start()
    }

    fun isPaused() = paused || !player.isPlaying

    fun releasePlayer() = player.release()

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) =
        player.setSurface(Surface(surface))

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) =
        player.surfaceChanged()

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
