package unnamed

/** Whether a user is logged in (a guest login counts). */
object LoginManager {
    @JvmStatic
    fun isLogin(): Boolean = UserManager.isLogin()
}
