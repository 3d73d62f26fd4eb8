package unnamed

import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 文件下载：url 下载到 path，过程交给 listener（在下载线程回调；没有任务对象时 task 为 null）
 */
class DownloadManager2 private constructor() {

    companion object {
        private val client by lazy { OkHttpClient() }

        fun getInstance(): DownloadManager2 = DownloadManager2()

        /** The ad layer's start hands the app over (AppInitializer.initComponents): downloads need nothing of it. */
        @JvmStatic
        fun init(application: android.app.Application) {
        }
    }

    private var url = ""
    private var path = ""
    private var listener: DownloadListener? = null

    fun url(url: String) = apply { this.url = url }

    fun path(path: String) = apply { this.path = path }

    fun listener(listener: DownloadListener) = apply { this.listener = listener }

    fun start() {
        Thread {
            try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) {
                        throw java.io.IOException("HTTP " + response.code)
                    }
                    val total = body.contentLength().toInt()
                    listener?.onStart(null, 0, total)
                    val file = File(path)
                    file.parentFile?.mkdirs()
                    var current = 0
                    body.byteStream().use { input ->
                        file.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val read = input.read(buffer)
                                if (read < 0) break
                                output.write(buffer, 0, read)
                                current += read
                                listener?.onProgress(null, current, total)
                            }
                        }
                    }
                    listener?.onComplete(null)
                }
            } catch (e: Exception) {
                listener?.onError(null, e)
            }
        }.start()
    }
}
