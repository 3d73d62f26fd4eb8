package unnamed

/**
 * 换脸成功后通知视频素材列表页刷新的事件（EventBus）
 */
class RefreshEvent
