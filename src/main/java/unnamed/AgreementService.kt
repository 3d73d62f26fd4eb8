package unnamed

import android.app.Activity

/**
 * Shows the app's privacy policy and user agreement; the app registers [Pages] with [ServiceLocator]
 * as it starts. Written from its callers (not in the first commit).
 */
interface AgreementService {
    fun showPrivacyPolicy(activity: Activity)

    fun showUserAgreement(activity: Activity)

    /** The agreement pages at their addresses ([SettingsNavigator]). */
    class Pages : AgreementService {
        override fun showPrivacyPolicy(activity: Activity) = SettingsNavigator.openPrivacyPolicyPage(activity)

        override fun showUserAgreement(activity: Activity) = SettingsNavigator.openUserAgreementPage(activity)
    }
}
