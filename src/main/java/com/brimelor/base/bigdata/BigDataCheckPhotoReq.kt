package com.brimelor.base.bigdata

import androidx.annotation.Keep
import org.json.JSONArray
import org.json.JSONObject
import unnamed.BaseRequest
import unnamed.Param
import unnamed.StringDecoder

@Keep
data class BigDataCheckPhotoReq(val urlSuffix: String) : BaseRequest(
    Param.of(StringDecoder.decode(""), StringDecoder.decode("")),
    Param.of(StringDecoder.decode(""), StringDecoder.decode("")),
    Param.of(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    ),
    Param.of(StringDecoder.decode(""), buildBody(urlSuffix)),
    Param.of(StringDecoder.decode(""), StringDecoder.decode(""))
) {

    companion object {
        // Wraps the single URL into a JSON array under one key of the request body.
        fun buildBody(imageUrl: String): String {
            val jsonObject = JSONObject()
            val key = StringDecoder.decode("")
            val imageUrlArray = JSONArray()
            imageUrlArray.put(imageUrl)
            jsonObject.put(key, imageUrlArray)
            return jsonObject.toString()
        }
    }

    override fun toString(): String {
        return StringDecoder.decode("") + urlSuffix + ")"
    }
}
