package unnamed

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.quaronia.finevideo.ui.activity.CommonWebActivity
import com.quaronia.finevideo.ui.activity.FeedbackTypeActivity

/**
 * The substitute "mine" page's entries, opened from the page on top: feedback, the privacy policy
 * and user agreement pages, and customer service. Written from its caller (not in the first commit).
 */
class MineActions private constructor() {

    private fun context(): android.content.Context = ActivityUtils.getTopActivity() ?: Utils.getApp()

    fun openFeedback() {
        val context = context()
        context.startActivity(Intent(context, FeedbackTypeActivity::class.java).apply {
            if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    fun openPrivacy() = SettingsNavigator.openPrivacyPolicyPage(context())

    fun openUserAgreement() = SettingsNavigator.openUserAgreementPage(context())

    fun openContact() = CommonWebActivity.launcher.start(context(), WebUrlConfig.getCustomServiceUrl())

    companion object {
        private val instance = MineActions()

        @JvmStatic
        fun getInstance(): MineActions? = instance
    }
}
