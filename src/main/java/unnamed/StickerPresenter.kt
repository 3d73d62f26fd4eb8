package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.functions.img_sticker.bean.ImgStickerBean
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import org.json.JSONObject

/** The sticker list page's view: its categories, or the end of a failed load. */
interface StickerView {
    fun onRefreshFinished(code: Int)
    fun onCategoriesLoaded(categories: List<CategoryBean>)
}

/** One category's sticker grid: a loaded page of stickers. */
interface StickerItemListener {
    fun onImagesLoaded(list: ArrayList<ImgStickerBean>)
    fun onPositionChanged(newPosition: Int)
}

/**
 * Loads the sticker list pages' data from the shell's server ([StickerService], as the sticker detail
 * page's presenter asks it): the categories for [StickerView], a category's pages of stickers for
 * [StickerItemListener]. Answers that come after [detachView]/[release] are dropped.
 */
class StickerPresenter {
    private var view: StickerView? = null
    private var listener: StickerItemListener? = null

    fun attachView(view: StickerView) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    fun setListener(listener: StickerItemListener) {
        this.listener = listener
    }

    fun release() {
        listener = null
    }

    fun fetchCategories() {
        StickerService.fetchCategories(JSONObject().apply {
            put(StringDecoder.decode(""), StringDecoder.decode(""))
        }, object : ConfigFetcher.ResponseListener {
            override fun onSuccess(response: JSONObject?) {
                val list: List<CategoryBean> = response?.optString(StringDecoder.decode(""))
                    ?.let<String, ArrayList<CategoryBean>> { GsonUtils.fromJson(it, GsonUtils.getListType(CategoryBean::class.java)) }
                    ?: emptyList()
                view?.onCategoriesLoaded(list)
            }

            override fun onError(response: JSONObject?) {
                view?.onRefreshFinished(-1)
            }
        })
    }

    fun loadStickers(category: CategoryBean, page: Int, pageSize: Int) {
        val params = JSONObject()
        params.put(StringDecoder.decode(""), category.modelCode ?: "")
        params.put(StringDecoder.decode(""), category.categoryCode ?: "")
        params.put(StringDecoder.decode(""), page)
        params.put(StringDecoder.decode(""), pageSize)
        StickerService.fetchStickers(params, object : ConfigFetcher.ResponseListener {
            override fun onSuccess(response: JSONObject?) {
                val list = response?.optString(StringDecoder.decode(""))
                    ?.let<String, ArrayList<ImgStickerBean>> { GsonUtils.fromJson(it, GsonUtils.getListType(ImgStickerBean::class.java)) }
                    ?: arrayListOf()
                listener?.onImagesLoaded(list)
            }

            override fun onError(response: JSONObject?) {
                listener?.onImagesLoaded(arrayListOf())
            }
        })
    }
}
