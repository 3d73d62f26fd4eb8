// Stands in for com.drake.net.convert.NetConverter (Net), which no registry serves: turns an OkHttp
// response into the type a request asks for. DEFAULT gives String, ByteArray, File (a download) or
// the Response itself. The app names Net's converter unnamed.ResponseConverter (its convert is
// onConvert here), which requests and NetConfig take.
package com.drake.net.convert

import com.drake.net.exception.ConvertException
import com.drake.net.request.BaseRequest
import unnamed.ResponseConverter
import okhttp3.Response
import java.io.File
import java.lang.reflect.Type

abstract class NetConverter : ResponseConverter {

    @Throws(Throwable::class)
    abstract fun <R> onConvert(succeed: Type, response: Response): R?

    override fun <R> convert(type: Type, response: Response): R? = onConvert(type, response)

    companion object DEFAULT : NetConverter() {
        @Suppress("UNCHECKED_CAST")
        override fun <R> onConvert(succeed: Type, response: Response): R? {
            if (succeed == Response::class.java) return response as R
            if (!response.isSuccessful) {
                throw ConvertException(response, "HTTP ${response.code}")
            }
            return when (succeed) {
                String::class.java -> response.body?.string() as R?
                ByteArray::class.java -> response.body?.bytes() as R?
                File::class.java -> BaseRequest.download(response) as R?
                else -> throw ConvertException(response, "No converter for $succeed")
            }
        }
    }
}
