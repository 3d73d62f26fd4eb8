package unnamed

/** 耗时的文字：分、秒与毫秒 */
object DurationFormatter {
    fun format(millis: Long): String {
        val minutes = millis / 60000
        val seconds = millis % 60000 / 1000
        return if (minutes > 0) "${minutes}m${seconds}s" else "${seconds}.${millis % 1000 / 100}s"
    }
}
