package unnamed

import com.quaronia.finevideo.mvp.model.bean.HttpResult

/** The picture editor's requests: what the page is told, and the answer types it tells apart. */
interface ImageDetailContract {

    interface View {
        /** The answer of type [role] ([templateDetailType] or [productDetailType]). */
        fun onRequestSuccess(role: Int, response: HttpResult<*>)
    }

    companion object {
        fun templateDetailType(): Int = 1
        fun productDetailType(): Int = 2
    }
}
