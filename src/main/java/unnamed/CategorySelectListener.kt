package unnamed

/**
 * 分类弹层（[com.dalritro.pipi.wallpaper.home.elment.CategoryPopLayout]）选中一个分类时的回调
 */
interface CategorySelectListener {
    fun onSelect(position: Int)
}
