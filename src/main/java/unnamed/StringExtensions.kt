package unnamed

/** Whether the string is there and not empty. */
fun String?.hasContent(): Boolean = !isNullOrEmpty()
