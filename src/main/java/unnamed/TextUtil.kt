package unnamed

/** Text checks. */
object TextUtil {
    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()
}
