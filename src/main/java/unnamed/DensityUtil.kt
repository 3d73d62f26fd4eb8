package unnamed

import com.blankj.utilcode.util.ScreenUtils

/** Screen sizes, in pixels. */
object DensityUtil {
    @JvmStatic
    fun getScreenHeight(): Int = ScreenUtils.getScreenHeight()
}
