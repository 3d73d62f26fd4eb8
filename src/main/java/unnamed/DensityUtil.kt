package unnamed

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils

/** Screen and text sizes, in pixels. */
object DensityUtil {
    @JvmStatic
    fun getScreenHeight(): Int = ScreenUtils.getScreenHeight()

    /** A length in dp, in pixels. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = SizeUtils.dp2px(dp)

    @JvmStatic
    fun dp(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun dp2px(dp: Float): Int = dpToPx(dp)

    /** A text size in sp, in pixels. */
    @JvmStatic
    fun spToDp(sp: Float): Int = SizeUtils.sp2px(sp)

    @JvmStatic
    fun screenWidth(): Int = ScreenUtils.getScreenWidth()
}
