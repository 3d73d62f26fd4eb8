package unnamed

/** The answer of an identifier fetch: the id (null when none) and the fetch's code (0 success). */
data class IdResult(val id: String?, val code: Int)
