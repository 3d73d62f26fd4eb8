package unnamed

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Watches the soft keyboard's height over [activity]'s content (from the window insets it is given)
 * once [start]ed, and tells the observer each change; [close] stops it.
 */
class KeyboardHeightProvider(private val activity: Activity) {

    private var observer: KeyboardHeightObserver? = null
    private var keyboardHeight = 0
    private val content: View get() = activity.findViewById(android.R.id.content)

    fun start() {
        ViewCompat.setOnApplyWindowInsetsListener(content) { view, insets ->
            val height = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            if (height != keyboardHeight) {
                keyboardHeight = height
                observer?.onKeyboardHeightChanged(height, activity.resources.configuration.orientation)
            }
            ViewCompat.onApplyWindowInsets(view, insets)
        }
    }

    fun setKeyboardHeightObserver(observer: KeyboardHeightObserver?) {
        this.observer = observer
    }

    fun close() {
        observer = null
        ViewCompat.setOnApplyWindowInsetsListener(content, null)
    }
}
