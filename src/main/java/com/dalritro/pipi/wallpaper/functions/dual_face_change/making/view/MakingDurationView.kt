package com.dalritro.pipi.wallpaper.functions.dual_face_change.making.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dalritro.pipi.wallpaper.R

/**
 * 制作页的预计耗时：按给定的毫秒数显示整秒数。
 */
class MakingDurationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setDuration(durationMillis: Long) {
        text = context.getString(R.string.dual_face_making_duration, durationMillis / 1000)
    }
}
