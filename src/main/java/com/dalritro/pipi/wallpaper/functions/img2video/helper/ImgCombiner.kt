package com.dalritro.pipi.wallpaper.functions.img2video.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import java.io.File
import java.io.FileOutputStream

/**
 * 双图制作：两张图片按同一高度左右拼成一张，存入缓存目录
 */
object ImgCombiner {

    fun combine(context: Context, path1: String, path2: String): File {
        val first = BitmapFactory.decodeFile(path1)
        val second = BitmapFactory.decodeFile(path2)
        val height = maxOf(first.height, second.height)
        val firstWidth = first.width * height / first.height
        val secondWidth = second.width * height / second.height
        val combined = Bitmap.createBitmap(firstWidth + secondWidth, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(combined)
        val scaledFirst = Bitmap.createScaledBitmap(first, firstWidth, height, true)
        canvas.drawBitmap(scaledFirst, 0f, 0f, null)
        scaledFirst.recycle()
        first.recycle()
        val scaledSecond = Bitmap.createScaledBitmap(second, secondWidth, height, true)
        canvas.drawBitmap(scaledSecond, firstWidth.toFloat(), 0f, null)
        scaledSecond.recycle()
        second.recycle()
        val file = File(context.cacheDir, "i2v_combined_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { combined.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        combined.recycle()
        return file
    }
}
