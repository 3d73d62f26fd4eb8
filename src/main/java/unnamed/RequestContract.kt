package unnamed

import com.quaronia.finevideo.mvp.model.bean.HttpResult

/** The screens a request presenter answers. */
interface RequestContract {

    interface HttpResultListener {
        fun requestData()

        /** The answer of the request [requestId] (9: a tip shown). */
        fun onRequestResult(requestId: Int, result: HttpResult<*>)
    }
}
