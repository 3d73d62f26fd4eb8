package unnamed

import com.quaronia.finevideo.mvp.model.bean.HttpResult

/** A page that logs in through [com.quaronia.finevideo.mvp.presenter.LoginPresenter]: its answer, or why it failed. */
interface LoginView {
    fun onLoginResult(loginType: String, result: HttpResult<*>)

    /** 0: the request failed; 1: the code was wrong; 2: the account could not be read. */
    fun showErrorTip(type: Int)
}
