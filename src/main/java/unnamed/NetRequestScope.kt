package unnamed

import com.drake.net.exception.NetException
import com.drake.net.request.BaseRequest
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.google.gson.Gson
import java.io.IOException
import java.lang.reflect.Type
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope

/**
 * Runs block on context (as kotlinx.coroutines.withContext does) in a scope whose Get and Post
 * send a Net request at once and answer its status with its body read as JSON. Written from its
 * callers (TCNetHelper; not in the first commit).
 */
suspend fun <T> withContext(context: CoroutineContext, block: suspend NetRequestScope.() -> T): T =
    kotlinx.coroutines.withContext(context) { NetRequestScope(this).block() }

/** The scope of [withContext]: its Get and Post wait for the answer on the calling thread. */
class NetRequestScope(scope: CoroutineScope) : CoroutineScope by scope {

    @OptIn(ExperimentalStdlibApi::class)
    inline fun <reified M> Get(path: String, noinline block: UrlRequest.() -> Unit = {}): NetResponse<M> =
        NetResponse.execute(UrlRequest().apply {
            this.path = path
            method = Method.GET
            block()
        }, typeOf<M>().javaType)

    @OptIn(ExperimentalStdlibApi::class)
    inline fun <reified M> Post(path: String, noinline block: BodyRequest.() -> Unit = {}): NetResponse<M> =
        NetResponse.execute(BodyRequest().apply {
            this.path = path
            method = Method.POST
            block()
        }, typeOf<M>().javaType)
}

/** An answer's HTTP status and, for a successful one, its body read as the type asked for. */
class NetResponse<M>(private val code: Int, private val body: M?) {

    fun code(): Int = code

    fun body(): M? = body

    companion object {
        /** Sends request; a request that cannot reach the server throws NetException. */
        fun <M> execute(request: BaseRequest, type: Type): NetResponse<M> {
            val call = request.buildRequest()
            val response = try {
                request.client.newCall(call).execute()
            } catch (e: IOException) {
                throw NetException(call, e.message, e)
            }
            return response.use {
                NetResponse(it.code, if (it.isSuccessful) Gson().fromJson<M>(it.body!!.string(), type) else null)
            }
        }
    }
}
