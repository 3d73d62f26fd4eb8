package unnamed

import android.content.Context

/** Opens the login and register screens; the app registers [AgreementService.Pages] as it in [ServiceLocator]. */
interface LoginNavigator {
    fun login(context: Context)
    fun register(context: Context)
    fun openUserProtocol(context: Context)
    fun openUserAgreement(context: Context)
    fun openPrivacyPolicy(context: Context)
}
