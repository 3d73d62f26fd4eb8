/*
 * Provides Gson helpers and small view and resource extensions. fromJson2 and toJson2 share one
 * lazily created Gson through getGson. fromJsonObject and fromJsonList instead read a string
 * field, keyed by StringDecoder.decode, and parse it with GsonUtils.
 */
package com.brimelor.wallpaper.base.expand

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.Group
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import unnamed.StringDecoder

// Lazy 持有 Gson 实例
private val gsonLazy: Lazy<Gson> = lazy { Gson() }

// 内联函数，用于将 JSON 字符串转换为对象
inline fun <reified T> String.fromJson2(): T {
    // The anonymous TypeToken subclass keeps T's full generic type, so a target such as List<Item>
    // keeps its element type.
    val type = object : TypeToken<T>() {}.type
    return getGson().fromJson(this, type)
}

// 将对象转换为 JSON 字符串
fun Any.toJson2(): String {
    return getGson().toJson(this)
}

// 从 JSONObject 中获取对象
inline fun <reified T> JSONObject.fromJsonObject(): T {
    val optString = optString(StringDecoder.decode("UFRMVA=="))
    // T::class.java drops type arguments, so this suits plain classes; lists go through
    // fromJsonList.
    return GsonUtils.fromJson(optString, T::class.java)
}

/**
 * 为Group下面所有控件设置同样的点击事件
 */
fun Group.setGroupClickListener(listener: View.OnClickListener){
    referencedIds.forEach { id-> rootView.findViewById<View>(id).setOnClickListener(listener) }
}

// 获取像素尺寸
fun Context.getPixelDimension(dimensionResId: Int): Int {
    // Rounds to a whole pixel, giving at least 1 for a nonzero size.
    return resources.getDimensionPixelSize(dimensionResId)
}

// 内联函数，用于从 JSONObject 中获取列表
inline fun <reified T> JSONObject.fromJsonList(): ArrayList<T> {
    val optString = optString(StringDecoder.decode("UFRMVA=="))
    val fromJson = GsonUtils.fromJson<Any>(optString, GsonUtils.getListType(T::class.java))
    return fromJson as ArrayList<T>
}

// 获取 Gson 实例
fun getGson(): Gson {
    return gsonLazy.value
}
