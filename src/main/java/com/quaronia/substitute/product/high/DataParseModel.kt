package com.quaronia.substitute.product.high

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/** Draws a laid-out view into a new bitmap of its size. Written from its caller (not in the first commit). */
object DataParseModel {
    @JvmStatic
    fun captureBitmap(activity: Activity, view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
