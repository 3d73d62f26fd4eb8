package unnamed

/** Ad load events, each a no-op until overridden. */
open class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailed(error: String?) {}
}
