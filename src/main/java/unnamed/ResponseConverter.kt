package unnamed

import com.drake.net.exception.ConvertException
import okhttp3.Response
import okio.ByteString
import java.io.File
import java.io.IOException
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

/**
 * 将 OkHttp Response 转换为指定的类型
 */
interface ResponseConverter {

    companion object {
        /**
         * 默认以 Response 类型进行返回, 无支持类型 throw Exception
         */
        @JvmField
        val DEFAULT: DefaultConverter = DefaultConverter
    }

    @Suppress("UNCHECKED_CAST")
    object DefaultConverter : ResponseConverter {
        @Throws(IOException::class)
        override fun <R> convert(type: Type, response: Response): R? {
            when {
                type == String::class.java -> if (response.isSuccessful) return response.body?.string() as R?
                type == ByteString::class.java -> if (response.isSuccessful) return response.body?.byteString() as R?
                // byte[]
                type == ByteArray::class.java || type is GenericArrayType && type.genericComponentType == Byte::class.java -> if (response.isSuccessful) return response.body?.bytes() as R?
                type == File::class.java -> if (response.isSuccessful) return response.toFile() as R?
                type == Response::class.java -> return response as R?
            }
            throw ConvertException(response, "An exception occurred while converting the NetConverter.DEFAULT")
        }
    }

    @Throws(Throwable::class)
    fun <R> convert(type: Type, response: Response): R?

}
