package unnamed

import com.drake.net.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.drake.net.request.BaseRequest
import java.io.File
import java.lang.reflect.Type
import okhttp3.Response

/**
 * Net 下载的响应转换：成功的回复写成请求所设下载目录里的文件（以地址最后一段为名），交回这个文件；
 * 非 2xx 的回复是失败。
 */
class DownloadConverter : NetConverter() {

    override fun <R> onConvert(succeed: Type, response: Response): R? {
        if (!response.isSuccessful) {
            throw ConvertException(response, "HTTP ${response.code}")
        }
        @Suppress("UNCHECKED_CAST")
        return BaseRequest.download(response) as R?
    }
}
