package unnamed

import com.dalritro.pipi.wallpaper.functions.img_sticker.bean.ImgStickerBean
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean

/**
 * 图片贴纸详情页：接收 [com.dalritro.pipi.wallpaper.functions.img_sticker.ImgStickerDetailPresenter] 的结果
 */
interface ImgStickerDetailView {
    /** 贴纸分类已加载 */
    fun showCategories(categoryList: List<CategoryBean>)

    /** 选中了一个贴纸，页面加载它的图层 */
    fun loadStickers(categoryBean: CategoryBean, imgStickerBean: ImgStickerBean)

    fun onPageChanged(position: Int)

    /** 分类加载失败 */
    fun showError() {}
}
