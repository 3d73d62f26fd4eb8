package unnamed

import com.dalritro.pipi.wallpaper.functions.img_sticker.bean.ImgStickerBean
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean

/**
 * 一个分类的贴纸列表页：接收共享 presenter 的贴纸分页结果
 */
interface ImgStickerListener {
    fun onCategorySelected(category: CategoryBean)

    /** 某个分类的一页贴纸已加载（各分类共用一个 presenter，需按分类过滤） */
    fun onImagesLoaded(category: CategoryBean, list: ArrayList<ImgStickerBean>)

    fun onPositionChanged(newPosition: Int)
}
