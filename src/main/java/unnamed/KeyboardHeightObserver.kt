package unnamed

/** Told the soft keyboard's height (0 once it is hidden) and the screen's orientation. */
interface KeyboardHeightObserver {
    fun onKeyboardHeightChanged(height: Int, orientation: Int)
}
