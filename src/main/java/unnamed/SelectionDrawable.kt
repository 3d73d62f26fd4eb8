package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * 列表里选中项的前景：圆角描边
 */
class SelectionDrawable(context: Context) : GradientDrawable() {
    init {
        cornerRadius = DimenUtil.dpToPxFloat(12, context)
        setStroke(DimenUtil.dpToPx(2, context), Color.rgb(0x4C, 0x8D, 0xFF))
    }
}
