package unnamed

import android.content.Context

/**
 * 消息中心：未读状态与消息页
 */
interface MessageApi {
    /** 未读状态变化时告诉 observer（null 为未知） */
    fun observeUnread(observer: (Boolean?) -> Unit)

    fun openMessageCenter(context: Context)
}
