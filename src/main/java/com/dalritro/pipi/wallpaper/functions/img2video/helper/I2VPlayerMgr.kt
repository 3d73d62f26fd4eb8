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
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import unnamed.DispatcherProvider
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import unnamed.Logger
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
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
            Logger.d(TAG, StringDecoder.decode(""))
            player?.play()
        } else {
            Logger.d(TAG, StringDecoder.decode(""))
            player?.pause()
        }
    }

    private fun releasePlayer() {
        player?.also {
            position = it.currentPosition
            mediaItemIndex = it.currentMediaItemIndex
            playRequested = it.playWhenReady
            it.removeListener(playerListener)
            it.release()
        }
        Logger.d(TAG, StringDecoder.decode(""))
        player = null
    }

    init {
        initCache()
    }

    private fun initCache() {
        val cache: SimpleCache = obtainCache(context)
        val dataSourceFactory = DefaultHttpDataSource.Factory()
        cacheFactory = CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(dataSourceFactory).setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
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
                Logger.d(TAG, StringDecoder.decode(""))
                resumed = true
                updatePlayback()
            }

            Lifecycle.Event.ON_PAUSE -> {
                Logger.d(TAG, StringDecoder.decode(""))
                resumed = false
                updatePlayback()
            }

            Lifecycle.Event.ON_DESTROY -> {
                Logger.d(TAG, StringDecoder.decode(""))
                releasePlayer()
            }

            else -> {}
        }
    }

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                Player.STATE_READY -> {
                    Logger.d(TAG, StringDecoder.decode(""))
                    visible = true
                    updatePlayback()
                }

                Player.STATE_BUFFERING -> {
                    Logger.d(TAG, StringDecoder.decode(""))
                    visible = false
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            errorListener?.onError()
        }
    }

    fun playVideo(playerView: StyledPlayerView, path: String) {
        lifecycle.addObserver(this)
        // 创建带缓存的数据源工厂
        val mediaSourceFactory = DefaultMediaSourceFactory(cacheFactory)

        // 创建ExoPlayer实例并添加缓存
        val exoPlayer = ExoPlayer.Builder(context).setMediaSourceFactory(mediaSourceFactory).build()
        playerView.player = exoPlayer
        exoPlayer.volume = 1.0f

        // 构建媒体项
        val mediaItem = MediaItem.fromUri(Uri.parse(path))
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.playWhenReady = true
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL)
        exoPlayer.addListener(playerListener)
        exoPlayer.prepare()
        Logger.d(TAG, StringDecoder.decode(""))

        player = exoPlayer
    }

}
