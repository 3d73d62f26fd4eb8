package unnamed

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.dalritro.pipi.wallpaper.R

/**
 * 隐私协议弹窗：同意后记下同意状态并放行启动流程（[SubscriptionManager.publish]），不同意则关闭页面。
 */
object PrivacyDialog {

    fun show(activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.privacy_dialog_title)
            .setMessage(R.string.privacy_dialog_message)
            .setCancelable(false)
            .setPositiveButton(R.string.privacy_dialog_agree) { dialog, _ ->
                dialog.dismiss()
                AppConfig2.setAgreed(true)
                SubscriptionManager.publish()
            }
            .setNegativeButton(R.string.privacy_dialog_disagree) { dialog, _ ->
                dialog.dismiss()
                activity.finish()
            }
            .show()
    }
}
