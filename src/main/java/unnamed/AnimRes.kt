package unnamed

/** Show and dismiss animations of the popups: duration and the alpha they fade from and to. */
enum class AnimRes(val durationMillis: Long, val fromAlpha: Float, val toAlpha: Float = 1f) {
    DEFAULT(300L, 0f),
    SHOW(300L, 0f),
    DISMISS(300L, 1f, 0f)
}
