package com.quaronia.finevideo.ui.widget.paly

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.quaronia.finevideo.R

/** The player's share button on its right side. */
class DesRightView(context: Context) : FrameLayout(context) {
    private val shareButton = ImageView(context).apply {
        id = R.id.btn_share
        setImageResource(R.drawable.ic_play_share)
    }

    init {
        val size = resources.getDimensionPixelSize(R.dimen.play_button_size_q5)
        addView(shareButton, LayoutParams(size, size, Gravity.CENTER_VERTICAL or Gravity.END))
    }

    fun setClickListener(listener: View.OnClickListener) {
        shareButton.setOnClickListener(listener)
    }
}
