package unnamed

/**
 * 启动回调的订阅：隐私协议已同意时立即回调，否则等 [PrivacyDialog] 中同意后 [publish] 再回调。
 * 回调值为本次启动次数。
 */
object SubscriptionManager {

    private val pending = mutableListOf<Callback2<Int>>()

    fun subscribe(callback: Callback2<Int>) {
        if (AppConfig2.isAgreed()) {
            callback.call(AppState.getLaunchCount())
        } else {
            pending.add(callback)
        }
    }

    fun publish() {
        val callbacks = pending.toList()
        pending.clear()
        callbacks.forEach { it.call(AppState.getLaunchCount()) }
    }
}
