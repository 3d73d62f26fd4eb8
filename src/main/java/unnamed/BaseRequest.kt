package unnamed

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.drake.net.NetConfig
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * 接口请求的基类：拼出接口地址，以 JSON POST 发出，结果回到主线程交给
 * [RequestTypes.Callback2]；地址无效、网络失败、非 2xx 或响应不是 JSON 时走 onError。
 */
abstract class BaseRequest {

    /** 作为请求体时的表单字段（如 BigDataCheckPhotoReq）；接口类没有 */
    val params: List<Param>

    constructor() {
        params = emptyList()
    }

    constructor(vararg params: Param) {
        this.params = params.toList()
    }

    open val tag: String = javaClass.simpleName

    /** 接口地址的公共前缀：本壳的服务器（[NetConfig.host]，启动时取自设置） */
    open fun getEndpoint(): String = NetConfig.host

    protected fun servicePath(service: String, path: String): String = getEndpoint() + service + path

    protected fun apiPath(path: String): String = getEndpoint() + path

    /**
     * @param onMainThread 为 true 时在主线程回调
     */
    protected fun enqueue(builder: RequestTypes.MessageBuilder, onMainThread: Boolean) {
        val listener = builder.listener
        val deliver: (() -> Unit) -> Unit = { action ->
            if (onMainThread) mainHandler.post(action) else action()
        }
        val request = try {
            Request.Builder()
                .url(builder.key)
                .post(builder.extras.toString().toRequestBody(JSON))
                .build()
        } catch (e: IllegalArgumentException) {
            Log.w(tag, e.toString())
            deliver { listener?.onError(null) }
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                deliver { listener?.onError(null) }
            }

            override fun onResponse(call: Call, response: Response) {
                val json = response.use {
                    try {
                        if (it.isSuccessful) JSONObject(it.body?.string().orEmpty()) else null
                    } catch (e: Exception) {
                        null
                    }
                }
                deliver { if (json != null) listener?.onSuccess(json) else listener?.onError(null) }
            }
        })
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
        private val client by lazy { OkHttpClient() }
        private val mainHandler = Handler(Looper.getMainLooper())
    }
}
