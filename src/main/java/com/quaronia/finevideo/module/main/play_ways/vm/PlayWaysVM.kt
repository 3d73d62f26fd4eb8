package com.quaronia.finevideo.module.main.play_ways.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.main.play_ways.bean.HomeResponse
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerRedirectInfo
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import org.json.JSONObject
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.DispatcherProvider
import unnamed.DataCallback
import unnamed.FeatureSwitch
import unnamed.StringDecoder

class PlayWaysVM : ViewModel(){
    private val TAG = StringDecoder.decode("", "")

    val homeInfo = MutableLiveData<HomeResponse?>()


    init {
        loadHomeInfo()
    }

    fun parseRedirect(redirectJson: String?): String {
        return try {
            JSONObject(redirectJson ?: "").getString(StringDecoder.decode("", ""))
        } catch (e: Exception) {
            e.printStackTrace()
            if (FeatureSwitch.isLogEnabled()) {
                AnalyticsTracker.report(
                    TAG,
                    StringDecoder.decode("", "") + redirectJson + StringDecoder.decode("", "")
                )
            }
            ""
        }
    }
    fun loadHomeInfo() = viewModelScope.launch(DispatcherProvider.io()) {
        RetrofitHelper.postRequest(
            StringDecoder.decode("", ""),
            BaseRequestData(),
            object : DataCallback<HttpResult<HomeResponse>>() {
                override fun onSuccess(result: HttpResult<HomeResponse>) {
                    homeInfo.postValue(result.data)
                }
            }
        ) { homeInfo.postValue(null) }
    }

    fun parseBannerRedirect(redirectJson: String): SpecialEffectTopBannerRedirectInfo? {
        return try {
            Gson().fromJson(redirectJson, SpecialEffectTopBannerRedirectInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun getLogTag(): String {
        return TAG
    }

}
