package unnamed

import android.content.Context

object DisplayUtils2 {
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
