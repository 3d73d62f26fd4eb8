package unnamed

import com.dalritro.pipi.wallpaper.mine.bean.MineWorkBean
import org.json.JSONArray
import org.json.JSONObject
import unnamed.RequestTypes.Callback2
import unnamed.RequestTypes.MessageBuilder

object ApiClient2 : BaseRequest() {
    override val tag: String = StringDecoder.decode("")

    private val collectUrl = StringDecoder.decode("")
    private val deleteUrl = StringDecoder.decode("")
    private val reportUrl = StringDecoder.decode("")
    private val shareUrl = StringDecoder.decode("")
    private val updateUrl = StringDecoder.decode("")
    private val batchDeleteUrl = StringDecoder.decode("")
    private val clearUrl = StringDecoder.decode("")

    fun collectWork(data: JSONObject, listener: Callback2) {
        val message = MessageBuilder()
        message.withKey(apiPath(updateUrl))
            .withExtras(data)
        message.setListener(listener)
        enqueue(message, true)
    }

    fun deleteWork(data: JSONObject, listener: Callback2) {
        val message = MessageBuilder()
        message.withKey(apiPath(deleteUrl))
            .withExtras(data)
        message.setListener(listener)
        enqueue(message, true)
    }

    fun deleteWorks(data: List<MineWorkBean>, listener: Callback2) {
        // Beans without an id are skipped
        val ids = JSONArray().apply {
            data.forEach {
                put(it.id ?: return@forEach)
            }
        }
        val json = JSONObject().apply {
            put(StringDecoder.decode(""), ids)
        }
        val message = MessageBuilder()
        message.withKey(apiPath(batchDeleteUrl))
            .withExtras(json)
        message.setListener(listener)
        enqueue(message, true)
    }

    fun reportWork(data: JSONObject, listener: Callback2) {
        val message = MessageBuilder()
        message.withKey(apiPath(collectUrl))
            .withExtras(data)
        message.setListener(listener)
        enqueue(message, true)
    }

    fun shareWork(data: JSONObject, listener: Callback2) {
        val message = MessageBuilder()
        message.withKey(apiPath(shareUrl))
            .withExtras(data)
        message.setListener(listener)
        enqueue(message, true)
    }

    fun clearWorks(listener: Callback2) {
        val message = MessageBuilder()
        message.withKey(apiPath(clearUrl))
            .withExtras(JSONObject())
        message.setListener(listener)
        enqueue(message, true)
    }

    fun updateWork(data: JSONObject, listener: Callback2) {
        val message = MessageBuilder()
        message.withKey(apiPath(reportUrl))
            .withExtras(data)
        message.setListener(listener)
        enqueue(message, true)
    }
}
