package com.dalritro.pipi.wallpaper.functions.img2video.helper

import android.content.Context
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import kotlinx.coroutines.launch
import java.io.File
import unnamed.CoroutineScopeFactory
import unnamed.DefaultHttpDataSource
import unnamed.DefaultMediaSourceFactory
import unnamed.DispatcherProvider
import unnamed.ExoPlayer
import unnamed.LeastRecentlyUsedCacheEvictor
import unnamed.Logger
import unnamed.MediaItem
import unnamed.SimpleCache
import unnamed.StandaloneDatabaseProvider
import unnamed.StringDecoder

class I2VPlayerMgr(private val context: Context, private val lifecycle: Lifecycle) :
    LifecycleEventObserver {
    private lateinit var cacheFactory: CacheDataSource.Factory
    private var player: ExoPlayer? = null
    private var position: Long = 0
    private var mediaItemIndex: Int = 0
    private var visible: Boolean = false

    companion object {
        private val TAG = StringDecoder.decode("")
        private var cacheInstance: SimpleCache? = null

        @Synchronized
        fun obtainCache(context: Context): SimpleCache {
            if (cacheInstance == null) {
                val folder = File(context.cacheDir, StringDecoder.decode(""))
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                val evictor = LeastRecentlyUsedCacheEvictor(104857600L) // 100MB cache size
                val databaseProvider = StandaloneDatabaseProvider(context)
                cacheInstance = SimpleCache(folder, evictor, databaseProvider)
            }
            return cacheInstance!!
        }

        fun clearCache() {
            cacheInstance?.also { cache ->
                CoroutineScopeFactory.create(DispatcherProvider.dispatcher()).launch {
                    cache.release()
                    cacheInstance = null
                }
            }
        }
    }

    private var playRequested: Boolean = true
    private var resumed: Boolean = true
    var errorListener: ErrorListener? = null

    interface ErrorListener {
        fun onError()
    }


    private fun updatePlayback() {
        if (visible && playRequested && resumed) {
            Logger.log(TAG, StringDecoder.decode(""))
            player?.play()
        } else {
            Logger.log(TAG, StringDecoder.decode(""))
            player?.pause()
        }
    }

    private fun releasePlayer() {
        player?.also {
            position = it.currentPosition
            mediaItemIndex = it.曓曓垜渆嚫渆垜曓()
            playRequested = it.渆渆渆渆垜嚫垜渆曓嚫()
            it.嚫垜曓渆嚫曓嚫嚫垜渆(playerListener)
            it.release()
        }
        Logger.log(TAG, StringDecoder.decode(""))
        player = null
    }

    init {
        initCache()
    }

    private fun initCache() {
        val cache: SimpleCache = obtainCache(context)
        val dataSourceFactory = DefaultHttpDataSource.Factory()
        cacheFactory = CacheDataSource.Factory().曓曓渆渆曓嚫曓(cache).渆嚫曓渆嚫垜嚫(dataSourceFactory).渆曓垜渆(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    fun startPlaybackRequest() {
        playRequested = true
        updatePlayback()
    }

    fun stopPlaybackRequest() {
        playRequested = false
        updatePlayback()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                Logger.log(TAG, StringDecoder.decode(""))
                resumed = true
                updatePlayback()
            }

            Lifecycle.Event.ON_PAUSE -> {
                Logger.log(TAG, StringDecoder.decode(""))
                resumed = false
                updatePlayback()
            }

            Lifecycle.Event.ON_DESTROY -> {
                Logger.log(TAG, StringDecoder.decode(""))
                releasePlayer()
            }

            else -> {}
        }
    }

    private val playerListener = object : Player.Listener {
        override fun 垜曓垜垜曓曓(state: Int) {
            when (state) {
                Player.STATE_READY -> {
                    Logger.log(TAG, StringDecoder.decode(""))
                    visible = true
                    updatePlayback()
                }

                Player.STATE_BUFFERING -> {
                    Logger.log(TAG, StringDecoder.decode(""))
                    visible = false
                }
            }
        }

        override fun 嚫渆渆曓曓曓垜嚫(error: PlaybackException) {
            super.嚫渆渆曓曓曓垜嚫(error)
            errorListener?.onError()
        }
    }

    fun playVideo(playerView: StyledPlayerView, path: String) {
        lifecycle.addObserver(this)
        // 创建带缓存的数据源工厂
        val mediaSourceFactory = DefaultMediaSourceFactory(cacheFactory)

        // 创建ExoPlayer实例并添加缓存
        val exoPlayer = ExoPlayer.ObjectReleaser(context).渆嚫渆嚫垜曓曓嚫渆嚫(mediaSourceFactory).曓嚫曓嚫曓()
        playerView.player = exoPlayer
        exoPlayer.渆垜嚫曓嚫(1.0f)

        // 构建媒体项
        val mediaItem = MediaItem.嚫垜渆嚫渆嚫渆垜(Uri.parse(path))
        exoPlayer.曓嚫嚫嚫垜嚫(mediaItem)
        exoPlayer.嚫垜嚫垜渆渆垜嚫垜(true)
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL)
        exoPlayer.渆垜垜渆渆渆渆垜垜(playerListener)
        exoPlayer.prepare()
        Logger.log(TAG, StringDecoder.decode(""))

        player = exoPlayer
    }

}
