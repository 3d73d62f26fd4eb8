package unnamed

import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.model.bean.IHttpResultSignIn

/** The screens that show the video lists a VideoPresenter asks the server for. */
interface VideoListResultView {

    /** Told each answer of the presenter's requests. */
    interface HttpResultListener {
        fun onSignInResult(httpResultSignIn: IHttpResultSignIn<*>)

        /** The answer of the request of [type] (1200: a category's page, 1600: a topic's). */
        fun onDataLoaded(type: Int, httpResult: IHttpResult<*>)

        fun onLoadFailed(errorMessage: String)
    }
}
