package unnamed

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.quaronia.finevideo.R

/** Tells the user a share came back done. */
object ShareResultHelper {
    @JvmStatic
    fun onResultOk(activity: Activity) {
        ToastUtils.showShort(R.string.toast_share_done_q5)
    }
}
