package com.quaronia.finevideo.ui.widget.paly

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import com.aliyun.vodplayer.media.AliyunMediaInfo
import com.quaronia.finevideo.R

/**
 * The player's bottom bar: title and description, the played time, the seek bar, the length and the
 * full-screen button. Moving the seek bar tells its [OnSeekListener].
 */
class DesBottomView(context: Context, private var layoutStyle: Int) : FrameLayout(context) {

    interface OnSeekListener {
        fun onProgressChanged(progress: Int)
        fun onStopTrackingTouch()
    }

    var mCurrDurationText: TextView? = TextView(context)
    var mDurationText: TextView? = TextView(context)
    var mSeekBar: SeekBar? = SeekBar(context)
    var mFullStateBtn: ImageView? = ImageView(context).apply {
        id = R.id.btn_full_state
        setImageResource(R.drawable.ic_play_full)
    }
    var mBottomProgress: ProgressBar? = null
    private val titleText = TextView(context)
    private val descText = TextView(context)
    private val controls = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
    private var onSeekListener: OnSeekListener? = null

    /** The playing video's information: its length sets the seek bar's range. */
    var mediaInfo: AliyunMediaInfo? = null
        set(value) {
            field = value
            val duration = value?.duration ?: 0
            mSeekBar?.max = duration
            mBottomProgress?.max = duration
            mDurationText?.text = formatTime(duration)
        }

    init {
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        column.addView(titleText)
        column.addView(descText)
        controls.addView(mCurrDurationText)
        controls.addView(mSeekBar, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        controls.addView(mDurationText)
        val size = resources.getDimensionPixelSize(R.dimen.play_button_size_q5)
        controls.addView(mFullStateBtn, LinearLayout.LayoutParams(size, size))
        column.addView(controls)
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        mSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) onSeekListener?.onProgressChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                onSeekListener?.onStopTrackingTouch()
            }
        })
    }

    fun setCurrLayoutStyle(style: Int) {
        layoutStyle = style
    }

    fun setFullClickListener(listener: View.OnClickListener) {
        mFullStateBtn?.setOnClickListener(listener)
    }

    fun setOnSeekListener(listener: OnSeekListener) {
        onSeekListener = listener
    }

    /** Shows the played position and the buffered one, in milliseconds. */
    fun updateProgress(position: Int, buffered: Int) {
        mSeekBar?.progress = position
        mSeekBar?.secondaryProgress = buffered
        mBottomProgress?.progress = position
        mCurrDurationText?.text = formatTime(position)
    }

    /** Runs [animation] on the controls and leaves them hidden ([hide]) or shown. */
    fun animateControls(animation: Animation, hide: Boolean) {
        controls.startAnimation(animation)
        controls.visibility = if (hide) View.INVISIBLE else View.VISIBLE
    }

    /** The full-screen button shows the small-screen icon in full screen. */
    fun setScreenMode(mode: DesPlayView.ScreenMode) {
        mFullStateBtn?.setImageResource(
            if (mode == DesPlayView.ScreenMode.Full) R.drawable.ic_play_small else R.drawable.ic_play_full
        )
    }

    fun setTitles(title: String?, desp: String?) {
        titleText.text = title
        descText.text = desp
    }

    private fun formatTime(millis: Int): String {
        val seconds = millis / 1000
        return String.format("%02d:%02d", seconds / 60, seconds % 60)
    }
}
