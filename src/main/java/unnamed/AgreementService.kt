package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.quaronia.finevideo.ui.activity.LoginActivity

/**
 * Shows the app's privacy policy and user agreement; the app registers [Pages] with [ServiceLocator]
 * as it starts. Written from its callers (not in the first commit).
 */
interface AgreementService {
    fun showPrivacyPolicy(activity: Activity)

    fun showUserAgreement(activity: Activity)

    /** The agreement pages at their addresses ([SettingsNavigator]); also the app's [LoginNavigator]. */
    class Pages : AgreementService, LoginNavigator {
        override fun showPrivacyPolicy(activity: Activity) = SettingsNavigator.openPrivacyPolicyPage(activity)

        override fun showUserAgreement(activity: Activity) = SettingsNavigator.openUserAgreementPage(activity)

        override fun openUserProtocol(context: Context) = SettingsNavigator.openUserAgreementPage(context)

        override fun openUserAgreement(context: Context) = SettingsNavigator.openUserAgreementPage(context)

        override fun openPrivacyPolicy(context: Context) = SettingsNavigator.openPrivacyPolicyPage(context)

        /** The phone login, which also registers a new number. */
        override fun login(context: Context) {
            val intent = Intent(context, LoginActivity::class.java).putExtra(LoginActivity.EXTRA_SHOW_CLOSE, true)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        override fun register(context: Context) = login(context)
    }
}
