package unnamed

/** Whether text holds at least one character. Written from its callers (not in the first commit). */
fun isNotNullOrEmpty(text: String?): Boolean = !text.isNullOrEmpty()
