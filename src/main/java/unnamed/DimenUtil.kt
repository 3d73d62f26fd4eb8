package unnamed

import android.content.Context

import me.jessyan.autosize.utils.AutoSizeUtils

fun Float.dpToPxFloat(context: Context): Float = AutoSizeUtils.dp2px(context, this).toFloat()

fun Int.dpToPxFloat(context: Context): Float = dpToPx(context).toFloat()

fun Float.dpToPx(context: Context): Int = AutoSizeUtils.dp2px(context, this)

fun Int.dpToPx(context: Context): Int = AutoSizeUtils.dp2px(context, this.toFloat())

object DimenUtil {

    fun dp2px(dp: Int, context: Context): Int = dp.dpToPx(context)

    fun dpToPxFloat(dp: Int, context: Context): Float = dp.dpToPxFloat(context)

    fun dpToPx(dp: Int, context: Context): Int = dp2px(dp, context)

    fun dpToPxF(dp: Int, context: Context): Float = dpToPxFloat(dp, context)

    fun dp(dp: Int, context: Context): Int = dp2px(dp, context)

    fun dp(dp: Float, context: Context): Float = dp.dpToPxFloat(context)

    fun dp2pxFloat(dp: Int, context: Context): Float = dpToPxFloat(dp, context)

    fun toPx(dp: Int, context: Context): Int = dp2px(dp, context)

    fun radius(dp: Int, context: Context): Int = dp2px(dp, context)
}
