package unnamed

import com.quaronia.finevideo.mvp.model.bean.IHttpResult

/** The expression list screens a DiyPresenter answers with the result of an action. */
interface DiyContract {

    interface View {
        /** The answer of the request of [actionId] (1006: a page of expression templates). */
        fun onSuccess(actionId: Int, result: IHttpResult<*>)

        fun onFailure(errorMsg: String)
    }
}
