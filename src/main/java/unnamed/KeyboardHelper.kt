package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** The soft keyboard. */
object KeyboardHelper {
    /** Hides the keyboard shown for view (the focused view; nothing to do when none). */
    fun hide(context: Context, view: View?) {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (view != null) manager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
