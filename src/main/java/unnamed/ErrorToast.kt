package unnamed

/**
 * A failure as the user sees it (displayText, the toast) and as it is logged and reported (message:
 * the code and message or exception behind it). Written from its callers (not in the first commit).
 */
data class ErrorToast(val displayText: String, val message: String)
