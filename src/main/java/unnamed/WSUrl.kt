package unnamed

/**
 * 接口环境（0 测试，1 正式，2 预发）：调试页存下的选择，未选过时为正式
 */
object WSUrl {
    fun 设置全局环境(): Int = PrefsStore.getSpUtils().getInt(StringDecoder.decode(""), 1)
}
