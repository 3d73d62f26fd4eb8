// Stands in for com.drake.net.request.BaseRequest, UrlRequest and BodyRequest (Net), which no registry
// serves: what a Get/Post block sets up (path, tag, headers, parameters, body, converter, where a
// download goes) and its execution through NetConfig's OkHttp client.
package com.drake.net.request

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.component.Progress
import com.drake.net.interfaces.ProgressListener
import kotlinx.coroutines.CancellationException
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.File
import java.lang.reflect.Type
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KType
import unnamed.ResponseConverter

abstract class BaseRequest {

    var path: String = ""
    var method: Method = Method.GET
    var tag: Any? = null
    var converter: ResponseConverter = NetConfig.converter

    /** The Kotlin type that Get/Post asked for, tagged on the OkHttp request for converters. */
    var kType: KType? = null
    var client: OkHttpClient = NetConfig.okHttpClient

    /** The group (the scope's exception handler) that a request started in a scope belongs to. */
    var contextElement: CoroutineContext.Element? = null

    /** The OkHttp request that [build] fills in; tags set on it (the asked type) stay. */
    private val okHttpRequest = Request.Builder()
    protected val headers = Headers.Builder()
    protected val queries = mutableListOf<Pair<String, String?>>()
    internal var downloadDir: File? = null
    internal var downloadFile: File? = null
    internal var downloadTempFile = false
    internal val downloadListeners = mutableListOf<ProgressListener>()

    fun setHeader(name: String, value: String) {
        headers.set(name, value)
    }

    fun addHeader(name: String, value: String) {
        headers.add(name, value)
    }

    /** Sets the headers that block names with [header]. */
    fun headers(block: BaseRequest.() -> Unit) {
        block()
    }

    /** A header of a [headers] block: replaces any one of the same name. */
    fun header(name: String, value: String) {
        setHeader(name, value)
    }

    /** A query parameter of the URL. */
    open fun param(name: String, value: Any?) {
        queries += name to value?.toString()
    }

    /** Downloads go into this directory, named after the URL's last segment. */
    fun setDownloadDir(dir: File) {
        downloadDir = dir
    }

    fun setDownloadDir(dir: String) {
        downloadDir = File(dir)
    }

    fun setDownloadFilePath(path: String) {
        downloadFile = File(path)
    }

    /** The download's name in the directory set by setDownloadDir (else the cache directory). */
    fun setDownloadFileName(name: String) {
        downloadFile = File(downloadDir ?: NetConfig.app.cacheDir, name)
    }

    /** Writes a download to a temporary file first and renames it when complete. */
    fun setDownloadTempFile(enabled: Boolean = true) {
        downloadTempFile = enabled
    }

    /** Told the progress of the download as it is written. */
    fun addDownloadListener(listener: ProgressListener) {
        downloadListeners += listener
    }

    protected abstract fun requestBody(): RequestBody?

    fun url(): HttpUrl {
        val absolute = if (path.startsWith("http://") || path.startsWith("https://")) path else NetConfig.host + path
        val builder = absolute.toHttpUrl().newBuilder()
        for ((name, value) in queries) builder.addQueryParameter(name, value)
        return builder.build()
    }

    fun buildRequest(): Request {
        NetConfig.requestInterceptor?.interceptor(this)
        return build()
    }

    fun builder(): Request.Builder = okHttpRequest

    /** The OkHttp request as set up so far, its converter tagged on it; the interceptor is not run. */
    fun build(): Request {
        val body = requestBody()
        okHttpRequest
            .url(url())
            .headers(headers.build())
            .method(method.name, if (method == Method.GET || method == Method.HEAD) null else body ?: ByteArray(0).toRequestBody())
            .tag(BaseRequest::class.java, this)
            .tag(ResponseConverter::class.java, converter)
            .tag(CoroutineContext.Element::class.java, contextElement)
        kType?.let { okHttpRequest.tag(KType::class.java, it) }
        return okHttpRequest.build()
    }

    /** Sends the request and converts its response to [type]; runs on the calling thread. */
    fun <M> execute(type: Type): M {
        val request = buildRequest()
        val response = try {
            client.newCall(request).execute()
        } catch (e: java.io.IOException) {
            throw NetException(request, e.message, e)
        }
        try {
            @Suppress("UNCHECKED_CAST")
            return converter.convert<M>(type, response) ?: throw ConvertException(response, "The converter gave null")
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, e.message, e)
        }
    }

    companion object {
        /** Writes a successful response's body to the file its request was set up with. */
        fun download(response: Response): File {
            val request = response.request.tag(BaseRequest::class.java)
            val target = request?.downloadFile
                ?: File(request?.downloadDir ?: NetConfig.app.cacheDir, response.request.url.pathSegments.lastOrNull()?.ifEmpty { null } ?: "download")
            target.parentFile?.mkdirs()
            val written = if (request?.downloadTempFile == true) File(target.path + ".net-download") else target
            val body = response.body!!
            val total = body.contentLength()
            body.byteStream().use { input ->
                written.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var count = 0L
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        count += read
                        request?.downloadListeners?.forEach { it.onProgress(Progress(count, total)) }
                    }
                }
            }
            if (written != target && !written.renameTo(target)) {
                throw ConvertException(response, "Cannot rename $written")
            }
            return target
        }
    }
}

open class UrlRequest : BaseRequest() {
    override fun requestBody(): RequestBody? = null
}

open class BodyRequest : BaseRequest() {

    var body: RequestBody? = null

    /** The media type of the JSON bodies set with json(). */
    var mediaType: MediaType = JSON
    private val form = FormBody.Builder()
    private var hasForm = false

    init {
        method = Method.POST
    }

    /** A form field of the body. */
    override fun param(name: String, value: Any?) {
        hasForm = true
        form.add(name, value?.toString() ?: "")
    }

    fun json(body: JSONObject?) {
        this.body = (body?.toString() ?: "{}").toRequestBody(mediaType)
    }

    fun json(body: String?) {
        this.body = (body ?: "{}").toRequestBody(mediaType)
    }

    fun json(body: Map<String, Any?>?) {
        json(JSONObject(body ?: emptyMap<String, Any?>()))
    }

    fun json(vararg body: Pair<String, Any?>) {
        json(body.toMap())
    }

    override fun requestBody(): RequestBody? = body ?: if (hasForm) form.build() else null

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
