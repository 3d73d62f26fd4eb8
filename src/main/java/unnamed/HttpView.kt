package unnamed

import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.model.bean.IHttpResultSignIn

/** The screens a DiyPresenter answers. */
interface HttpView {

    interface Listener {
        /** The answer of the request of [requestType] (1003: a channel's sort list). */
        fun onRequestSuccess(requestType: Int, iHttpResult: IHttpResult<*>)

        fun onSignInResult(iHttpResultSignIn: IHttpResultSignIn<*>)

        /** A message for the user, such as a failed request's. */
        fun onToastMessage(msg: String)
    }
}
