package com.quaronia.finevideo.ui.widget.paly

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.quaronia.finevideo.R

/** The player's centre: the play/pause button, a loading spinner and the replay button. */
class DesMiddleView(context: Context) : FrameLayout(context) {

    enum class PlayState { Playing, NotPlaying, Loading }

    interface OnPlayStateClickListener {
        fun onPlayStateClick()
    }

    var mPlayState: PlayState = PlayState.NotPlaying
        private set
    private var mOnPlayStateClickListener: OnPlayStateClickListener? = null

    private val playButton = ImageView(context).apply { id = R.id.btn_play_state }
    private val loading = ProgressBar(context)
    private val replayButton = ImageView(context).apply {
        id = R.id.btn_replay
        setImageResource(R.drawable.ic_play_replay)
        visibility = View.GONE
    }

    init {
        val size = resources.getDimensionPixelSize(R.dimen.play_button_size_q5)
        addView(playButton, LayoutParams(size, size, Gravity.CENTER))
        addView(loading, LayoutParams(size, size, Gravity.CENTER))
        addView(replayButton, LayoutParams(size, size, Gravity.CENTER))
        playButton.setOnClickListener { mOnPlayStateClickListener?.onPlayStateClick() }
        setPlayState(PlayState.NotPlaying)
    }

    /** Playing shows the pause icon, not playing the play icon, loading the spinner alone. */
    fun setPlayState(state: PlayState) {
        mPlayState = state
        loading.visibility = if (state == PlayState.Loading) View.VISIBLE else View.GONE
        playButton.visibility = if (state == PlayState.Loading) View.GONE else View.VISIBLE
        playButton.setImageResource(if (state == PlayState.Playing) R.drawable.ic_play_pause else R.drawable.ic_play_start)
    }

    fun setMOnPlayStateClickListener(listener: OnPlayStateClickListener) {
        mOnPlayStateClickListener = listener
    }

    fun setReplayVisibility(visibility: Int) {
        replayButton.visibility = visibility
    }

    fun setReplayClickListener(listener: View.OnClickListener) {
        replayButton.setOnClickListener(listener)
    }
}
