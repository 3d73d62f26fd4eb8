// Stands in for pieces of Net (com.drake.net) that the app's inlined copies of Net's Post call:
// Converter.of the converter a built request carries (else NetConfig's), attach tags an OkHttp request
// with the Kotlin type asked for.
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import kotlin.reflect.KType
import java.lang.reflect.Type
import okhttp3.Request
import okhttp3.Response

class Converter private constructor(private val converter: ResponseConverter) {

    /** The response as [type]; a converter that gives null fails as Net's requests do. */
    fun <R> convert(type: Type, response: Response): R =
        converter.convert<R>(type, response) ?: throw ConvertException(response, "The converter gave null")

    companion object {
        fun of(request: Request) = Converter(request.tag(ResponseConverter::class.java) ?: NetConfig.converter)
    }
}

fun Request.Builder.attach(type: KType): Request.Builder = tag(KType::class.java, type)
