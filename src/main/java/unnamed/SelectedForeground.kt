package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * 发型列表里选中项的前景：圆角描边，颜色随级别（1 到 3）而不同
 */
class SelectedForeground(context: Context, level: Int) : GradientDrawable() {
    init {
        cornerRadius = DimenUtil.dpToPxFloat(12, context)
        setStroke(DimenUtil.dpToPx(2, context), LEVEL_COLORS[(level - 1).coerceIn(0, LEVEL_COLORS.size - 1)])
    }

    private companion object {
        val LEVEL_COLORS = intArrayOf(Color.rgb(0x4C, 0x8D, 0xFF), Color.rgb(0xA0, 0x5C, 0xFF), Color.rgb(0xFF, 0x8A, 0x00))
    }
}
