package unnamed

/**
 * 新用户礼包弹窗事件，type 为 1 时用另一个广告位
 */
class NewUserEvent(val type: Int)
