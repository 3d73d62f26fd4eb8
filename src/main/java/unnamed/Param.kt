package unnamed

/** One form field of a request body: its key and value. */
class Param(val key: String, val value: String) {
    companion object {
        fun of(key: String, value: String) = Param(key, value)
    }
}
