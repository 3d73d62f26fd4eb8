package unnamed

/** Show animations of the popups: duration and the alpha they fade in from. */
enum class AnimRes(val durationMillis: Long, val fromAlpha: Float) {
    DEFAULT(300L, 0f)
}
