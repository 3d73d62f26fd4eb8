/*
 * Describes one sticker layout slot by index, type, URL and an optional in-memory bitmap. The
 * bitmap is skipped by kotlinx serialization, so decoded copies hold null until setBitmap supplies
 * it; the other fields are read-only through their getters.
 */
package com.dalritro.pipi.wallpaper.functions.img_sticker.bean

import android.graphics.Bitmap

import androidx.annotation.Keep

import java.io.Serializable

import unnamed.StringDecoder

@kotlinx.serialization.Serializable
@Keep
data class ImgStickerLayout(private val index: Int = 0, private val type: Int = 1,
                       private val url: String = "", @kotlinx.serialization.Transient private var bitmap: Bitmap? = null
) : Serializable {

    fun getBitmap(): Bitmap? {
        return bitmap
    }

    fun getIndex(): Int {
        return index
    }

    fun getType(): Int {
        return type
    }

    fun getUrl(): String {
        return url
    }

    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
    }


    /**
     * The bitmap prints through its own toString, or as null.
     */
    override fun toString(): String {
        return (StringDecoder.decode("fVhfZkZRUllRRnlZTF1NRRpdWlFdTQ8=") + index + StringDecoder.decode("GBVMTEJdDA==")
                + type + StringDecoder.decode("GBVNR14F") + url + StringDecoder.decode("GBVaXEZVUEIJ") + bitmap + ")")
    }
}
