package unnamed

inline fun <reified T> ((Throwable) -> Unit).isInstanceOfReified(): Boolean {
    val lambda = this
    return lambda is T
}
