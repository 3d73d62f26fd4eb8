package com.quaronia.finevideo.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import androidx.appcompat.widget.AppCompatImageView
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows a picture filling its frame (centred, cropped) and cuts that framed part out of it at a
 * given size.
 */
class ClipView(context: Context) : AppCompatImageView(context) {

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    /**
     * Cuts the centred part of [source] of the aspect width:height, scales it to width x height,
     * saves it as a JPEG in the app's cache and hands its path to [onClipped] on the main thread.
     */
    fun clipBitmap(source: Bitmap, width: Int, height: Int, onClipped: (String) -> Unit) {
        MainScope().launch {
            val path = withContext(Dispatchers.IO) {
                val scale = maxOf(width.toFloat() / source.width, height.toFloat() / source.height)
                val matrix = Matrix().apply {
                    setScale(scale, scale)
                    postTranslate((width - source.width * scale) / 2f, (height - source.height * scale) / 2f)
                }
                val clipped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                Canvas(clipped).drawBitmap(source, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
                val file = File(context.cacheDir, "clip_${System.currentTimeMillis()}.jpg")
                FileOutputStream(file).use { clipped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                file.absolutePath
            }
            onClipped(path)
        }
    }
}
