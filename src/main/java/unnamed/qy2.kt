package unnamed

/**
 * 隐藏字符串的另一个解码入口（与 [StringDecoder] 相同：交回所给的串）
 */
object qy2 {
    @JvmStatic
    fun 曓嚫曓嚫曓(s: String): String = StringDecoder.decode(s)
}
