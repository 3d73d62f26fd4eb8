package com.quaronia.finevideo.module.maintabswitch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.quaronia.finevideo.ui.activity.MainActivity
import unnamed.AdListener
import unnamed.AdLoader
import unnamed.AdLogger
import unnamed.AdProductConfig
import unnamed.StringDecoder

class MainTabSwitchHelper(val activity: MainActivity) {

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("", "")
        const val adTimeoutMillis = 8000L
        const val maxRetries = 3
    }

    private var adLoader: AdLoader? = null
    private var started = false
    private var adLoaded = false
    private var retryCount = 0
    private var lastShownAt = 0L

    fun initialize() {
        if (started) return
        if (activity.isDestroyed || activity.isFinishing) return
        started = true
        loadAd()
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    adLoader?.destroy()
                    adLoader = null
                }
                else -> {}
            }
        })
    }

    fun loadAd() {
        adLoader?.destroy()
        val config = AdProductConfig(StringDecoder.decode("", ""))
        adLoader = AdLoader(activity, config)
        adLoader?.setAdListener(object : unnamed.AdListener() {
            override fun onAdFailed(error: String?) {
                AdLogger.warn(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + error
                )
                if (retryCount >= maxRetries) {
                    AdLogger.warn(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    return
                }
                retryCount++
                adLoader?.load()
                AdLogger.info(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }

            override fun onAdLoaded() {
                adLoaded = true
                AdLogger.info(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
        })
        adLoader?.load()
    }

    fun showAd(tabId: Int) {
        if (!started) return
        if (tabId == 2) {
            AdLogger.warn(TAG, StringDecoder.decode("", ""))
            return
        }
        val now = System.currentTimeMillis()
        if (now - lastShownAt < adTimeoutMillis) {
            AdLogger.warn(TAG, StringDecoder.decode("", ""))
            return
        }
        if (!adLoaded) {
            AdLogger.warn(TAG, StringDecoder.decode("", ""))
            return
        }
        adLoader?.show(activity)
        lastShownAt = System.currentTimeMillis()
        AdLogger.info(TAG, StringDecoder.decode("", ""))
    }
}
