// Stand-in for AndroidAutoSize's AutoSizeUtils (me.jessyan:autosize, not served): dp to px with
// the display's density.
package me.jessyan.autosize.utils

import android.content.Context

object AutoSizeUtils {
    @JvmStatic
    fun dp2px(context: Context, value: Float): Int =
        (value * context.resources.displayMetrics.density + 0.5f).toInt()
}
