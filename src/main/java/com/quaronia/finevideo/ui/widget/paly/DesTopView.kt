package com.quaronia.finevideo.ui.widget.paly

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.quaronia.finevideo.R

/** The player's top bar: the back button and the menu button, both handed to one click listener. */
class DesTopView(context: Context, private val layoutStyle: Int) : FrameLayout(context) {
    private val backButton = ImageView(context).apply {
        id = R.id.btn_back
        setImageResource(R.drawable.ic_play_back)
    }
    private val menuButton = ImageView(context).apply {
        id = R.id.btn_menu
        setImageResource(R.drawable.ic_play_menu)
    }

    init {
        val size = resources.getDimensionPixelSize(R.dimen.play_button_size_q5)
        addView(backButton, LayoutParams(size, size, Gravity.TOP or Gravity.START))
        addView(menuButton, LayoutParams(size, size, Gravity.TOP or Gravity.END))
    }

    fun setClickListener(listener: View.OnClickListener) {
        backButton.setOnClickListener(listener)
        menuButton.setOnClickListener(listener)
    }

    /** Small screen (true) shows the back button only in layout style 2; full screen (false) always shows it. */
    fun setFullScreenMode(small: Boolean) {
        backButton.visibility = if (small && layoutStyle == 1) View.GONE else View.VISIBLE
    }

    fun setMenuVisible(visible: Boolean) {
        menuButton.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
