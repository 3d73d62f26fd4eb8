package com.quaronia.finevideo.module.adhelper

import android.app.Activity
import unnamed.AdConfig
import unnamed.AdErrorInfo
import unnamed.AdOptions
import unnamed.AdWorker
import unnamed.SimpleAdListener

/**
 * Loads and shows the full-screen ad (reward or full video, interstitial) of one ad position for a
 * page, and tells the page each step through the callbacks it sets.
 */
open class NiceAdHelper(private val activity: Activity?, adId: String) {

    var adId: String = adId
        private set
    private var placement: String = adId
    private var worker: AdWorker? = null
    private var loaded = false
    private var rewarded = false
    private var autoShow = false
    private var showWhenLoaded = false
    private var showCondition: () -> Boolean = { true }
    private var onLoadedListener: () -> Boolean = { true }
    private var onLoadedOnce: (() -> Unit)? = null
    private var onShowResult: ((Boolean) -> Unit)? = null
    private val loadedCallbacks = mutableListOf<() -> Unit>()
    private val shownCallbacks = mutableListOf<() -> Unit>()
    private val closedCallbacks = mutableListOf<() -> Unit>()
    private val skippedCallbacks = mutableListOf<() -> Unit>()
    private val failedCallbacks = mutableListOf<() -> Unit>()
    private val rewardCallbacks = mutableListOf<() -> Unit>()
    private val rewardResultCallbacks = mutableListOf<(Boolean) -> Unit>()

    private val listener = object : SimpleAdListener() {
        override fun onAdLoaded() {
            loaded = true
            if (!onLoadedListener()) return
            loadedCallbacks.forEach { it() }
            onLoadedOnce?.let {
                onLoadedOnce = null
                it()
            }
            if (autoShow || showWhenLoaded) {
                showWhenLoaded = false
                showNow()
            }
        }

        override fun onAdFailed(msg: String?) {
            loaded = false
            failedCallbacks.forEach { it() }
            onShowResult?.let {
                onShowResult = null
                it(false)
            }
        }

        override fun onAdShowed() {
            shownCallbacks.forEach { it() }
        }

        override fun onAdShowFailed(info: AdErrorInfo?) {
            failedCallbacks.forEach { it() }
        }

        override fun onRewardFinish() {
            rewarded = true
            rewardCallbacks.forEach { it() }
        }

        override fun onSkippedVideo() {
            skippedCallbacks.forEach { it() }
        }

        override fun onAdClosed() {
            loaded = false
            closedCallbacks.forEach { it() }
            rewardResultCallbacks.forEach { it(rewarded) }
        }
    }

    fun load() {
        worker?.destroy()
        loaded = false
        rewarded = false
        worker = AdWorker(activity, AdConfig(adId), AdOptions(), listener).also { it.load() }
    }

    fun load(onLoaded: () -> Unit) {
        onLoadedOnce = onLoaded
        load()
    }

    fun loadAd() = load()

    fun loadAd(onLoaded: () -> Unit) = load(onLoaded)

    fun prepare() {
        worker?.reportLoad() ?: AdWorker(activity, AdConfig(adId), AdOptions(), null).reportLoad()
    }

    private fun showNow(): Boolean {
        val current = worker
        if (activity == null || current == null || !current.isReady || !showCondition()) {
            return false
        }
        current.show(activity)
        return true
    }

    /** Shows the loaded ad; with [loadIfNeeded], loads it first when none is loaded. */
    fun show(loadIfNeeded: Boolean) {
        if (!showNow() && loadIfNeeded && !loaded) {
            showWhenLoaded = true
            load()
        }
    }

    fun show() {
        showNow()
    }

    fun show(condition: () -> Boolean) {
        if (condition()) showNow()
    }

    fun showAd() {
        showNow()
    }

    /** Shows the loaded ad and tells [onResult] whether one could show. */
    fun showAd(onResult: (Boolean) -> Unit) {
        onResult(showNow())
    }

    fun showRewardAd(condition: () -> Boolean) = show(condition)

    fun watchAd(condition: () -> Boolean) {
        if (!condition()) return
        if (!showNow() && !loaded) {
            showWhenLoaded = true
            load()
        }
    }

    fun showInteractiveAd() {
        showNow()
    }

    fun showInteractiveAd(onShown: () -> Unit) {
        if (showNow()) onShown()
    }

    fun showInteractionAd(condition: () -> Boolean) = show(condition)

    fun checkShowInteractiveAd(condition: () -> Boolean) = show(condition)

    fun setAutoShow(autoShow: Boolean) {
        this.autoShow = autoShow
    }

    open fun setShowCondition(condition: () -> Boolean) {
        showCondition = condition
    }

    open fun setFilter(filter: () -> Boolean) {
        showCondition = filter
    }

    /** [onResult] runs each time an ad has loaded. */
    fun setOnResult(onResult: () -> Unit) {
        loadedCallbacks.add(onResult)
    }

    /** [listener] hears that an ad loaded; when it answers false, the load's callbacks do not run. */
    fun setOnAdLoadedListener(listener: () -> Boolean) {
        onLoadedListener = listener
    }

    fun onAdLoaded(callback: () -> Unit) {
        loadedCallbacks.add(callback)
    }

    fun onAdClosed(callback: () -> Unit) {
        closedCallbacks.add(callback)
    }

    fun onAdSkipped(callback: () -> Unit) {
        skippedCallbacks.add(callback)
    }

    fun onAdFailed(callback: () -> Unit) {
        failedCallbacks.add(callback)
    }

    fun setOnAdShow(callback: () -> Unit) {
        shownCallbacks.add(callback)
    }

    fun setOnAdClose(callback: () -> Unit) {
        closedCallbacks.add(callback)
    }

    fun setRewardAdCloseListener(callback: () -> Unit) {
        closedCallbacks.add(callback)
    }

    fun setFullVideoAdCloseListener(callback: () -> Unit) {
        closedCallbacks.add(callback)
    }

    /** [callback] runs when the ad grants its reward. */
    fun setUnlockSuccessListener(callback: () -> Unit) {
        rewardCallbacks.add(callback)
    }

    /** [callback] hears, when the ad closes, whether it granted its reward. */
    fun setOnRewardResult(callback: (Boolean) -> Unit) {
        rewardResultCallbacks.add(callback)
    }

    fun setOnSaveResult(callback: (Boolean) -> Unit) {
        rewardResultCallbacks.add(callback)
    }

    /** The ad position id for [key], or this helper's own when [key] is empty. */
    fun resolveAdId(key: String?): String = if (key.isNullOrEmpty()) adId else key

    fun setAdUnit(adId: String, placement: String) {
        this.adId = adId
        this.placement = placement
    }

    fun getPlacement(): String = placement

    fun destroy() {
        worker?.destroy()
        worker = null
        loaded = false
    }

    fun release() = destroy()

    fun destroyAd() = destroy()

    fun dismissAd() = destroy()
}
