package unnamed

/**
 * 广告开关变化（true 打开）
 */
class AdStateEvent(val enabled: Boolean)
