package unnamed

import android.content.res.Resources

/**
 * 艺术滤镜页的一个分类标签：标题与分类类型（[ArtFilter.tabType]）。
 */
class FilterTab(private val title: String, val type: Int) {

    fun title(): String = title

    /** 标签的宽度（像素） */
    fun tabWidth(): Int = (TAB_WIDTH_DP * Resources.getSystem().displayMetrics.density).toInt()

    private companion object {
        const val TAB_WIDTH_DP = 64
    }
}
