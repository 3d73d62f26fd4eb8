package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.drake.net.convert.NetConverter
import java.lang.reflect.Type
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * Net 请求的响应转换：回复是一个对象时取其中的数据字段（键是隐藏字符串），否则整个回复就是数据；
 * 数据按请求要的类型由 Gson 解析。非 2xx 的回复和 String 等类型交给 Net 的默认转换。
 */
class ResponseConverter : NetConverter {

    override fun <R> onConvert(succeed: Type, response: Response): R? {
        if (!response.isSuccessful || succeed == String::class.java || succeed == Response::class.java) {
            return NetConverter.DEFAULT.onConvert(succeed, response)
        }
        val body = response.body?.string() ?: return null
        val data = try {
            JSONObject(body).optString(StringDecoder.decode(""))
        } catch (e: JSONException) {
            body
        }
        return GsonUtils.fromJson<R>(data, succeed)
    }
}
