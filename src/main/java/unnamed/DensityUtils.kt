package unnamed

import android.content.Context

/** Converts dp to pixels with the context's display density. */
object DensityUtils {
    /** dp in whole pixels, rounded to nearest. */
    @JvmStatic
    fun dp2px(dp: Int, context: Context): Int = floatDpToPx(dp.toFloat(), context)

    /** The same as [dp2px]. */
    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int = dp2px(dp, context)

    /** dp in pixels, unrounded. */
    @JvmStatic
    fun dpToPxFloat(dp: Int, context: Context): Float = dp * context.resources.displayMetrics.density

    /** [floatDpToPx] under the name the VIP page calls it by. */
    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Int = floatDpToPx(dp, context)

    /** A fractional dp in whole pixels, rounded to nearest. */
    @JvmStatic
    fun floatDpToPx(dp: Float, context: Context): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
