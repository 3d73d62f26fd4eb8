package unnamed

import org.json.JSONObject

/**
 * 网络请求的描述（[MessageBuilder]）与回调（[Callback2]），由 [BaseRequest.enqueue] 发送。
 */
object RequestTypes {

    interface Callback2 {
        fun onSuccess(response: JSONObject?)
        fun onError(response: JSONObject?)
    }

    class MessageBuilder {
        var key: String = ""
            private set
        var extras: JSONObject = JSONObject()
            private set
        var listener: Callback2? = null
            private set

        /** 请求地址 */
        fun withKey(key: String): MessageBuilder {
            this.key = key
            return this
        }

        /** 请求体 */
        fun withExtras(extras: JSONObject): MessageBuilder {
            this.extras = extras
            return this
        }

        fun setListener(listener: Callback2): MessageBuilder {
            this.listener = listener
            return this
        }
    }
}
