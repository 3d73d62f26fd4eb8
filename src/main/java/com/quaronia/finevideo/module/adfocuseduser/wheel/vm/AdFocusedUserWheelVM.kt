package com.quaronia.finevideo.module.adfocuseduser.wheel.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserActivityWheelConfig
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserWheelNextRewardConfig
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserWheelReward
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.Analytics
import unnamed.DataCallback
import unnamed.StringDecoder
import unnamed.WheelConfigManager

class AdFocusedUserWheelVM : ViewModel() {

    val eventName = StringDecoder.decode("", "")

    // 转盘配置
    var activityConfig: AdFocusedUserActivityWheelConfig? = null

    // 下一次获得的奖励
    var nextRewardConfig: AdFocusedUserWheelNextRewardConfig? = null

    private val _configLiveData = UnPeekLiveData<AdFocusedUserActivityWheelConfig>()
    val configLiveData: ProtectedUnPeekLiveData<AdFocusedUserActivityWheelConfig>
        get() = _configLiveData

    var spinning = false
    var rewardSource = ""
    var rewardText = ""

    /**
     * 拉取转盘配置
     */
    suspend fun fetchConfigs() {
        activityConfig = WheelConfigManager.get()
        nextRewardConfig = activityConfig?.winConfigResponse
        _configLiveData.postValue(activityConfig)
    }

    suspend fun requestReward(isDoubleReward: Boolean): AdFocusedUserWheelReward? {
        return suspendCoroutine { continuation ->
            val url = StringDecoder.decode(
                if (isDoubleReward) ""
                else "",
                if (isDoubleReward) "" else ""
            )

            RetrofitHelper.post(
                url,
                BaseRequestData(),
                object : DataCallback<HttpResult<AdFocusedUserWheelReward>>() {
                    override fun onSuccess(result: HttpResult<AdFocusedUserWheelReward>) {
                        val normalReward = result.data
                        viewModelScope.launch {

                            Analytics.trackEvent(nextRewardConfig?.name ?: "")

                            fetchConfigs()
                            continuation.resume(normalReward)
                        }
                    }
                },
                Consumer<Throwable> { continuation.resume(null) },
            )
        }
    }

    /**
     * 判断是否可以抽奖
     */
    fun canDraw(config: AdFocusedUserActivityWheelConfig): Boolean {
        return config.remainDraw > 0
    }

    /**
     * 上报点击
     */
    fun reportClick(name: String) {
        val activityName = nextRewardConfig?.name ?: StringDecoder.decode("", "")
        Analytics.trackClickEvent(eventName, name, rewardSource, activityName)
    }
}
