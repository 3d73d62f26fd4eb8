package unnamed

import com.drake.net.NetConfig
import com.drake.net.interceptor.RequestInterceptor
import com.drake.net.request.BaseRequest
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Response

/** Net 请求的全局设置（在 NetConfig.initialize 的配置块中调用） */
fun OkHttpClient.Builder.setConverter(converter: ResponseConverter) = apply { NetConfig.converter = converter }

fun OkHttpClient.Builder.setDebug(debug: Boolean) = apply { NetConfig.debug = debug }

fun OkHttpClient.Builder.setRequestInterceptor(interceptor: RequestInterceptor) =
    apply { NetConfig.requestInterceptor = interceptor }

/** 把成功的下载回复写成请求所设的文件 */
fun Response.toFile(): File = BaseRequest.download(this)
