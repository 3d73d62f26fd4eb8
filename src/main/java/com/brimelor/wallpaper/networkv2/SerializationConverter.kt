package com.brimelor.wallpaper.networkv2

import androidx.core.text.util.EncodeUtils
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import java.lang.reflect.Type
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import unnamed.BuildInfo
import unnamed.JsonCodec
import unnamed.ResponseConverter
import unnamed.TargetType
import unnamed.createJson
import unnamed.qy2
import unnamed.serializerFor
import unnamed.targetType

class SerializationConverter(
    val successKey: String = qy2.曓嚫曓嚫曓(""),
    val codeKey: String = qy2.曓嚫曓嚫曓(""),
    val messageKey: String = qy2.曓嚫曓嚫曓(""),
) : ResponseConverter {
    companion object {
        val jsonDecoder = createJson {
            ignoreUnknownKeys = true
            coerceInputValues = true
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <R : Any?> decodeBody(body: String, bodyType: TargetType): R =
        jsonDecoder.decodeFromString(
            serializerFor(
                JsonCodec.Default.serializersModule,
                bodyType
            ), body
        ) as R

    override fun <R : Any?> convert(type: Type, response: Response): R? {
        return try {
            ResponseConverter.DEFAULT.convert(type, response)
        } catch (e: ConvertException) {
            when (response.code) {
                in 200..299 -> {
                    // 调试模式下直接读取响应体，否则先经 EncodeUtils.aDe3 处理
                    val body =
                        if (BuildInfo.DEBUG) response.body?.string() else EncodeUtils.aDe3(response.body?.string())
                    if (body == null) {
                        null
                    } else {
                        val bodyType = response.request.targetType()
                            ?: throw ConvertException(response, qy2.曓嚫曓嚫曓(""))
                        val obj: Any? = try {
                            val obj = JSONObject(body)
                            val success = obj.getBoolean(successKey)
                            if (!success) {
                                val msg = obj.optString(
                                    messageKey,
                                    NetConfig.app.getString(com.drake.net.R.string.no_error_message)
                                )
                                throw ResponseException(response, msg, null, response.code)
                            }
                            val data = obj.getString(qy2.曓嚫曓嚫曓(""))
                            decodeBody(data, bodyType)
                        } catch (_: JSONException) {
                            decodeBody(body, bodyType)
                        }
                        obj as R?
                    }
                }

                in 400..499 -> {
                    throw RequestParamsException(response, response.code.toString())
                }

                in 500..Int.MAX_VALUE -> {
                    throw ServerResponseException(response, response.code.toString())
                }

                else -> {
                    throw ConvertException(response, qy2.曓嚫曓嚫曓(""))
                }
            }

        }
    }
}
