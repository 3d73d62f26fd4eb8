package unnamed

import com.quaronia.finevideo.mvp.model.bean.IHttpResult

/** What the profile presenter tells its page. */
interface PersonEdContract {

    interface IView {
        /** The server's answer to the request of the given path. */
        fun onRequestResult(protocol: String, result: IHttpResult<*>)
    }
}
