package unnamed

import com.quaronia.finevideo.mvp.model.bean.IHttpResult

/** The screens a presenter answers. */
interface BaseContract {

    interface View {
        /** The answer of the request named [requestCode]. */
        fun onDataLoaded(requestCode: String, iHttpResult: IHttpResult<*>)
    }
}
