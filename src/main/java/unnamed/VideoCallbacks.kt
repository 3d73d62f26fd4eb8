package unnamed

import com.quaronia.finevideo.mvp.model.bean.IHttpResult

/** Callbacks of the works' requests. Not in the first commit: written from its caller. */
interface VideoCallbacks {
    /** Told each answer by its request's id, and when a request has ended. */
    interface RequestCallback {
        fun onResult(reqId: String, result: IHttpResult<*>)
        fun onRequestFinished(reqId: String)
    }
}
