package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** The soft keyboard. */
object KeyboardHelper {

    /** Hides the keyboard shown for view, else for the activity's window. */
    @JvmStatic
    fun hideKeyboard(activity: Activity, view: View?) {
        val token = (view ?: activity.window.decorView).windowToken ?: return
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(token, 0)
    }

    /** Hides the keyboard shown for view. */
    fun hideKeyboard(context: Context, view: View?) = hide(context, view)

    /** Shows the keyboard for view, focusing it. */
    fun showKeyboard(context: Context, view: View) {
        view.requestFocus()
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Whether the keyboard shows over the activity's window. */
    fun isKeyboardShown(activity: Activity): Boolean {
        val insets = ViewCompat.getRootWindowInsets(activity.window.decorView) ?: return false
        return insets.isVisible(WindowInsetsCompat.Type.ime())
    }

    /** Hides the keyboard shown for view (the focused view; nothing to do when none). */
    fun hide(context: Context, view: View?) {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (view != null) manager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
