package unnamed

import com.dalritro.pipi.wallpaper.functions.cartoon_change.CartoonChangeBean

/**
 * The cartoon change page as its presenter sees it: the style list, a shown style and a status
 * (100: the making failed).
 */
interface CartoonChangeExecView {
    fun onCartoonListLoaded(list: ArrayList<CartoonChangeBean>)

    fun onCartoonSelected(bean: CartoonChangeBean, position: Int, isLocal: Boolean)

    fun onStatusCode(code: Int)
}
