package unnamed

import com.blankj.utilcode.util.ActivityUtils
import com.brimelor.wallpaper.base.LoadingDialog

/**
 * 在最上层页面显示/关闭加载中弹窗（同一时间只有一个）
 */
object LoadingDialogHelper {

    private var dialog: LoadingDialog? = null

    fun show(text: String = "") {
        val activity = ActivityUtils.getTopActivity() ?: return
        dismiss()
        dialog = PopupBuilder.Builder(activity)
            .dismissOnTouchOutside(false)
            .asCustom(LoadingDialog(activity, text))
        dialog?.show()
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    fun hide() = dismiss()

    fun showLoading(text: String = "") = show(text)

    fun hideLoading() = dismiss()
}
