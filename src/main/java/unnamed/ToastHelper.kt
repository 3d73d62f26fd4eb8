package unnamed

import android.content.Context
import android.widget.Toast

/** Short toasts of a string resource or a text. */
object ToastHelper {

    @JvmStatic
    fun show(resId: Int, context: Context) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showText(text: String, context: Context) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
