package com.brimelor.wallpaper.base.play_list

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import unnamed.VideoItem

/**
 * 一页一项的视频列表：每项记成一个 [VideoItem]，列表停下时播放第一个完整可见项的视频（一个播放器，
 * 循环），首帧出来后由子类隐藏封面。No file in the first commit: written from its subclasses' calls.
 */
abstract class BasePlayListAdapter<T>(layoutResId: Int) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId) {

    private val holderMap = HashMap<Int, VideoItem>()
    private var player: ExoPlayer? = null
    private var playingPosition = RecyclerView.NO_POSITION

    abstract fun createItemHolder(holder: BaseViewHolder, bean: T): VideoItem

    abstract fun findFirstVisiblePosition(): Int

    /** 当前项的视频已出画面 */
    abstract fun hideCurrentCover()

    /** 列表停在一项上 */
    abstract fun showUnlockOverlay()

    fun getHolderMap(): Map<Int, VideoItem> = holderMap

    fun getItemAt(position: Int): T? = getItemOrNull(position)

    override fun convert(holder: BaseViewHolder, item: T) = bindItem(holder, item)

    open fun bindItem(holder: BaseViewHolder, bean: T) {
        holderMap.values.removeAll { it.viewHolder === holder }
        holderMap[holder.layoutPosition] = createItemHolder(holder, bean)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    showUnlockOverlay()
                    playCurrent()
                }
            }
        })
    }

    /** 播放第一个完整可见项的视频；它已在播放时不动 */
    fun playCurrent() {
        val position = findFirstVisiblePosition()
        val item = holderMap[position] ?: return
        if (position == playingPosition) return
        playingPosition = position
        val exoPlayer = player ?: ExoPlayer.Builder(context).build().also {
            it.repeatMode = Player.REPEAT_MODE_ONE
            it.addListener(object : Player.Listener {
                override fun onRenderedFirstFrame() = hideCurrentCover()
            })
            player = it
        }
        holderMap.values.forEach { it.viewHolder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView)?.player = null }
        item.viewHolder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView)?.player = exoPlayer
        exoPlayer.setMediaItem(MediaItem.fromUri(item.url))
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
    }

    fun pause() {
        player?.pause()
    }

    fun resume() {
        player?.play()
    }

    fun release() {
        player?.release()
        player = null
        playingPosition = RecyclerView.NO_POSITION
    }
}
