package unnamed

import android.content.Context
import android.graphics.Bitmap

/**
 * A picture (a cut-out portrait or a template's figure) put on the cut-out canvas as a framed
 * sticker; show: whether the canvas selects it as it is added. Written from its caller (not in the
 * first commit).
 */
class CanvasBitmapData(context: Context, bitmap: Bitmap, val bitmapWidth: Int, val bitmapHeight: Int, show: Boolean) :
    DecorationElement(context, bitmap) {
    init {
        showDecoration = show
    }
}
