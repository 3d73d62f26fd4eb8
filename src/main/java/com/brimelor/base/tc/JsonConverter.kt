package com.brimelor.base.tc

import com.drake.net.convert.NetConverter
import com.google.gson.Gson
import java.lang.reflect.Type
import okhttp3.Response

/** Net's converter for the vision API: the whole JSON reply is the answer, parsed by Gson. */
class JsonConverter : NetConverter() {
    override fun <R> onConvert(succeed: Type, response: Response): R? {
        if (!response.isSuccessful || succeed == String::class.java || succeed == Response::class.java) {
            return NetConverter.DEFAULT.onConvert(succeed, response)
        }
        return Gson().fromJson<R>(response.body?.string() ?: return null, succeed)
    }
}
