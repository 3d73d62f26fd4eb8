package unnamed

import android.graphics.Typeface
import android.widget.TextView

/** Sets a text's font: the normal or bold one, or a font file. */
object TypefaceHelper {

    @JvmStatic
    fun setBold(textView: TextView?, bold: Boolean) {
        textView?.typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    /** The font of the file at [path] (in bold when [bold]). */
    @JvmStatic
    fun setTypeface(textView: TextView?, bold: Boolean, path: String) {
        textView?.setTypeface(Typeface.createFromFile(path), if (bold) Typeface.BOLD else Typeface.NORMAL)
    }
}
