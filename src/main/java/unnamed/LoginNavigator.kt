package unnamed

import android.content.Context

/** Opens the login and register screens; registered in [ServiceLocator] by the module that has them. */
interface LoginNavigator {
    fun login(context: Context)
    fun register(context: Context)
    fun openUserProtocol(context: Context)
    fun openUserAgreement(context: Context)
    fun openPrivacyPolicy(context: Context)
}
