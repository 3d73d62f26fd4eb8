/*
 * Reads only the image header to get the pixel width, returning -1 when the file is missing or
 * cannot be read.
 */
package com.luck.picture.lib

import android.graphics.BitmapFactory
import java.io.File
import java.io.FileInputStream
import unnamed.StringDecoder

/**
 * 获取图片的像素宽度（使用 BitmapFactory，不加载完整 Bitmap）
 *
 * @param fileName 图片文件名
 * @return 图片的像素宽度（px），文件不存在或读取失败时返回 -1
 */
fun getImageWidth(fileName: String): Int {

    var fis: FileInputStream? = null
    var result = -1
    try {
        val file = File(fileName)
        if (!file.exists()) {
            // This exception is caught below, so callers get -1 instead of a thrown error.
            throw IllegalArgumentException(StringDecoder.decode("clxUUBJcXldHFFtXQRJdSVtHQA8Y") + fileName)
        }
        val options = BitmapFactory.Options()
        // 只解码边界信息，不加载完整图片
        options.inJustDecodeBounds = true

        fis = FileInputStream(file)
        BitmapFactory.decodeStream(fis, null, options)
        val width = options.outWidth
        // If the stream fails to decode, outWidth is -1, and that value is returned.
        result = width

    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        // The stream is closed on both the success path and the failure path.
        fis?.close()
    }
    return result
}
