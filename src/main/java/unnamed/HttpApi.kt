package unnamed

/** Paths of the main product's server requests. */
object HttpApi {
    const val CONFIG_PATH = "config/get"
    const val USER_DETAIL_PATH = "user/detail"
    const val UPDATE_USER_PATH = "user/update"
    const val BIND_THIRD_ACCOUNT_PATH = "user/bind/third"

    @JvmStatic
    fun getConfigPath(): String = CONFIG_PATH
}
