package unnamed

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.widget.TextView

/** The fonts of the VIP pages' prices and texts, read from the app's assets. */
object TextViewHelper {
    /** Sets textView's typeface to the asset font at fontPath; a font that is not there leaves it as it is. */
    @JvmStatic
    fun applyStyle(context: Context, textView: TextView, isNumberFont: Boolean, fontPath: String) {
        if (fontPath.isEmpty()) return
        try {
            textView.typeface = Typeface.createFromAsset(context.assets, fontPath)
        } catch (e: RuntimeException) {
            LogHelper.e("TextViewHelper", "no font $fontPath")
        }
    }

    /** [applyStyle] under the name the wheel's dialogs call it by. */
    @JvmStatic
    fun setFontTypeFace(context: Context, textView: TextView, isNumberFont: Boolean, fontPath: String) =
        applyStyle(context, textView, isNumberFont, fontPath)

    /**
     * Paints textView's text with a horizontal gradient through the colours of textGradientRangeColor
     * (comma separated); with fewer than two colours the text keeps its colour.
     */
    @JvmStatic
    fun setGradientText(context: Context, textView: TextView, needCenterv: Boolean, textGradientRangeColor: String) {
        val colors = textGradientRangeColor.split(',').map { it.trim() }.filter { it.startsWith('#') }.map { ColorHelper.parseColor(it) }
        if (colors.size < 2) return
        val width = textView.paint.measureText(textView.text.toString())
        textView.paint.shader = LinearGradient(0f, 0f, width, 0f, colors.toIntArray(), null, Shader.TileMode.CLAMP)
        textView.invalidate()
    }
}
