package unnamed

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils

/** Screen and text sizes, in pixels. */
object DensityUtil {
    @JvmStatic
    fun getScreenHeight(): Int = ScreenUtils.getScreenHeight()

    /** A text size in sp, in pixels. */
    @JvmStatic
    fun spToDp(sp: Float): Int = SizeUtils.sp2px(sp)
}
