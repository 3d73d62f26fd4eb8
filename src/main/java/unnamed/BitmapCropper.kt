package unnamed

import android.graphics.Bitmap

/**
 * Scales a bitmap to cover width x height and crops the overflow evenly from both sides.
 * Written from its callers (not in the first commit).
 */
object BitmapCropper {
    @JvmStatic
    fun cropToFit(source: Bitmap, width: Int, height: Int): Bitmap {
        val scale = maxOf(width.toFloat() / source.width, height.toFloat() / source.height)
        val scaled = Bitmap.createScaledBitmap(
            source, maxOf(width, Math.round(source.width * scale)), maxOf(height, Math.round(source.height * scale)), true
        )
        return Bitmap.createBitmap(scaled, (scaled.width - width) / 2, (scaled.height - height) / 2, width, height)
    }
}
