package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.brimelor.base.ad.AdStateEnum
import com.brimelor.base.ad.AdTag
import com.brimelor.base.ad.AdType
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.constants.Tag

/**
 * 广告管理器：加载、展示广告，并把各阶段的状态通知给监听器。
 */
class AdManager2
private constructor(adId: String, des: String, adType: AdType) {
    private var listener: AdListener2? = null
    var tag: Any? = null
        private set
    private val adId: String
    private var showOnLoad = false
    private var useTimeout = false
    private var ad: AdLoadController? = null
    private var adResult: AdResult? = null
    private var adContainer: AdContainer? = null
    private val description: String
    private val adType: AdType
    private val logTag = StringDecoder.decode("")
    init {
        this.adId = adId
        this.description = des
        this.adType = adType
    }

    private var bypassLimit: Boolean = false
    private var toastText = "" // 广告展示时弹出的 Toast 文本
    var isTimedOut: Boolean = false

    var activityName = "" //展示该广告时的Activity

    var state = AdStateEnum.INITIAL
        private set



    private val timeoutHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            isTimedOut = true
            state = AdStateEnum.TIMEOUT
            listener?.onAdFailed(this@AdManager2)
        }
    }

    private fun canShow(): Boolean {
        if (!NetworkChecker.shouldShowAd()) return false
        if (AppState.isVip) return false
        if (bypassLimit) return true
        return true
    }

    /**
     * 清空广告容器中的所有视图
     */
    fun clearContainer() {
        adContainer?.container?.removeAllViews()

    }

    fun showAd(activity: Activity, ha: AdContainer? = null) {
        activityName = BaseActivity.getTopActivity()?.javaClass?.name ?: ""
        Tag.log(description + StringDecoder.decode("") + adId
                + StringDecoder.decode("")
                + activityName, logTag)
        ad?.startDefaultLoad(activity, ha)//控制状态的操作应都由监听器进行，而非此处。
    }

    fun loadAd(activity: Activity) {
        if (canShow()) {
            //更新广告容器
            adContainer?.container?.visibility = View.GONE
            timeoutHandler.removeCallbacksAndMessages(null)
            isTimedOut = false
            ad = AdLoadController(activity, AdRequest(adId), adContainer, object : AdCallback2() {
                override fun onAdLoaded() {
                    if (isTimedOut)
                        return
                    timeoutHandler.removeCallbacksAndMessages(null)
                    state = AdStateEnum.LOADED
                    Tag.log(description + StringDecoder.decode("") + adId
                            + StringDecoder.decode(""), logTag)
                    adContainer?.container?.visibility = View.VISIBLE
                    listener?.onAdLoaded(this@AdManager2)
                    if (showOnLoad) showAd(activity)
                }

                override fun onAdShowed() {
                    state = AdStateEnum.SHOWED
                    Tag.log(description + StringDecoder.decode("") + adId
                            + StringDecoder.decode(""), logTag)
                    if (toastText.isNotEmpty()) ToastUtils.showLong(toastText)
                    adResult = ad?.loadedInfo
                    if (adType == AdType.FULL || adType == AdType.INSERT || adType == AdType.MOTIVATIONAL)
                        AdStatistics.recordShow(adId, this@AdManager2)
                    listener?.onAdShown(this@AdManager2)
                }

                override fun onAdShowFailed(ra: AdError?) {
                    state = AdStateEnum.SHOW_FAILED
                    Tag.log(description + StringDecoder.decode("") + adId
                            + StringDecoder.decode(""), logTag)
                    adContainer?.container?.visibility = View.GONE
                    listener?.onAdShowFailed(this@AdManager2)
                }

                override fun onAdShowFailed() {
                    state = AdStateEnum.SHOW_FAILED
                    Tag.log(description + StringDecoder.decode("") + adId
                            + StringDecoder.decode(""), logTag)
                    adContainer?.container?.visibility = View.GONE
                    listener?.onAdShowFailed(this@AdManager2)
                }

                override fun onAdClosed() {
                    state = AdStateEnum.CLOSE
                    Tag.log(description + StringDecoder.decode("") + adId
                            + StringDecoder.decode(""), logTag)
                    AdStatistics.recordClose(adId)
                    adContainer?.container?.visibility = View.GONE
                    listener?.onAdClosed(this@AdManager2)
                    if (adResult?.isRewarded == true) {
                        listener?.onAdRewarded(this@AdManager2)
                    } else {
                        listener?.onNoReward(this@AdManager2)
                    }
                }

                override fun onAdFinished() {
                    state = AdStateEnum.FINISH
                    Tag.log(description + StringDecoder.decode("") + adId
                            + StringDecoder.decode(""), logTag)
                    if (adType == AdType.FULL)
                        AdStatistics.recordClose(adId)
                    listener?.onAdCompleted(this@AdManager2)
                }

                override fun onAdFailed(msg: String) {
                    if (isTimedOut)
                        return
                    timeoutHandler.removeCallbacksAndMessages(null)
                    state = AdStateEnum.LOAD_FAILED
                    Tag.log(description + StringDecoder.decode("") + adId
                            + StringDecoder.decode(""), logTag)
                    listener?.onAdFailed(this@AdManager2)
                }
            })

            if (!TextUtils.isEmpty(ad?.effectiveSlotId2)) {
                ad?.initAdCache()
            }
            if (useTimeout) {
                // 加载超时时间（秒），未配置时为 10 秒
                var delyTime = AppState.appConfig?.outTime4LoadAd
                delyTime = delyTime ?: 10
                timeoutHandler.sendEmptyMessageDelayed(4096, delyTime * 1000L)
            }
        } else {
            listener?.onAdFailed(this)
        }
    }

    fun setListener(listener: AdListener2?): AdManager2 {
        this.listener = listener
        return this
    }

    fun prepare(): AdManager2 = this

    fun setUseTimeout(): AdManager2 {
        useTimeout = true
        return this
    }

    /**
     * 加载广告，加载完成后展示
     */
    fun show(activity: Activity) {
        showOnLoad = true
        loadAd(activity)
    }

    fun load(activity: Activity) = loadAd(activity)

    /** 列表广告：建好的管理器即可加载 */
    fun create(): AdManager2 = this

    class Builder(private val adId: String, private val des: String, private val adType: AdType) {
        private var tag: Any? = null
        private var listener: AdListener2? = null
        private var showOnLoad = false
        private var useTimeout = false
        private var adContainer: AdContainer? = null
        private var bypassLimit = false
        private var toastText = ""

        /**
         * 使用 AdTag 中的广告位、描述和类型创建构建器。
         */
        constructor(adTag: AdTag) : this(adTag.adCode, adTag.adDes, adTag.adType)


        /**
         * 默认：加载完成后展示
         */
        fun withDefaults(): Builder = enableShowOnLoad()

        fun configure(): Builder = enableShowOnLoad()

        fun setDefaults(): Builder = enableShowOnLoad()

        fun bypassLimit(): Builder {
            bypassLimit = true
            return this
        }

        fun enableTimeout(): Builder {
            useTimeout = true
            return this
        }

        fun enableShowOnLoad(): Builder {
            showOnLoad = true
            return this
        }

        fun setAdContainer(ha: AdContainer?): Builder {
            adContainer = ha
            return this
        }

        fun setListener(tm: AdListener2?): Builder {
            listener = tm
            return this
        }

        fun tag(tag: Any?): Builder {
            this.tag = tag
            return this
        }

        /** 广告在列表中的位置，作为它的 tag */
        fun setPosition(position: Int): Builder {
            this.tag = position
            return this
        }

        fun toastText(text: String): Builder {
            toastText = text
            return this
        }

        fun build(): AdManager2 {
            val adManager = AdManager2(adId, des, adType)
            adManager.tag = tag
            adManager.adContainer = adContainer
            adManager.listener = listener
            adManager.showOnLoad = showOnLoad
            adManager.bypassLimit = bypassLimit
            adManager.toastText = toastText
            adManager.useTimeout = useTimeout

            return adManager
        }
    }

}
