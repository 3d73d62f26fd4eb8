package unnamed

/** Told the size of a video once its player knows it. */
interface VideoSizeListener {
    fun onVideoSizeChanged(width: Int, height: Int)
}
