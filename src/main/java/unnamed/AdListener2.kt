package unnamed

/**
 * [AdManager2] 各阶段的回调，按需覆盖
 */
abstract class AdListener2 {
    open fun onAdLoaded(adManager: AdManager2) {}
    open fun onAdLoadFailed(adManager: AdManager2) {}
    open fun onAdFailed(adManager: AdManager2) {}
    open fun onAdShown(adManager: AdManager2) {}
    open fun onAdShowFailed(adManager: AdManager2) {}
    open fun onAdCompleted(adManager: AdManager2) {}
    open fun onAdSkipped(adManager: AdManager2) {}
    open fun onAdClosed(adManager: AdManager2) {}
    open fun onAdDismissed(adManager: AdManager2) {}
    open fun onAdTimeout(adManager: AdManager2) {}
    open fun onAdRewarded(adManager: AdManager2) {}
    open fun onNoReward(adManager: AdManager2) {}
}
