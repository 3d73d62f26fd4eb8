package unnamed

/** Ad events, each a no-op until overridden. */
open class AdListenerAdapter {
    open fun onAdLoaded() {}
    open fun onAdShown() {}
    open fun onAdClosed() {}
    open fun onAdFailed(errorMessage: String?) {}
}
