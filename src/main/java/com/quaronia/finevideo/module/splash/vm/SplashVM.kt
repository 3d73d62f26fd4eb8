package com.quaronia.finevideo.module.splash.vm

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.GetConfigRequest
import com.quaronia.finevideo.http.bean.LoginRequest
import com.quaronia.finevideo.http.bean.UserDeRequest
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerRequest
import com.quaronia.finevideo.module.newuser.NewUserCashActivityMgr
import com.quaronia.finevideo.utils.DateTimeUtils
import com.quaronia.finevideo.utils.FileUtils
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.http.bean.GetConfigResponse
import com.quaronia.finevideo.module.splash.bean.ABValueResponse
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerConfig
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import io.reactivex.functions.Consumer
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdConfigManager
import unnamed.AdLogger
import unnamed.DataCallback
import unnamed.DispatcherProvider
import unnamed.Analytics
import unnamed.Event
import unnamed.MessageBus
import unnamed.FeatureFlags
import unnamed.SharedPrefs
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.UnlockStateManager
import unnamed.UserManager
import unnamed.WheelConfigManager

class SplashVM : ViewModel() {

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("", "")
    }

    val loginLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val bannerLiveData: MutableLiveData<Boolean> = MutableLiveData()

    fun loginForGuest(): Job {
        return viewModelScope.launch(DispatcherProvider.io()) {
            RetrofitHelper.request(
                StringDecoder.decode(
                    "",
                    ""
                ),
                LoginRequest(0),
                object : DataCallback<HttpResult<LoginResponse>>() {
                    override fun onSuccess(t: HttpResult<LoginResponse>) {
                        UserManager.saveLoginInfo(t.data, true, true)
                        MessageBus.getInstance().post(Event(10002))
                        loginLiveData.postValue(true)
                    }

                },
                Consumer {
                    loginLiveData.postValue(false)
                })
        }
    }

    fun loadAppWidgetBannerList(): Job {
        return viewModelScope.launch(DispatcherProvider.io()) {
            if (FeatureFlags.isBannerDisabled()) {
                return@launch
            }
            RetrofitHelper.post(
                StringDecoder.decode(
                    "",
                    ""
                ),
                SpecialEffectTopBannerRequest(52),
                object : DataCallback<HttpResult<List<SpecialEffectTopBannerConfig>>>() {
                    override fun onSuccess(result: HttpResult<List<SpecialEffectTopBannerConfig>>) {
                        if (!result.data.isNullOrEmpty() && result.data.size >= 4) {
                            val now = System.currentTimeMillis()
                            val c0 = result.data[0].backPicUrl
                            val c1 = result.data[1].backPicUrl
                            val c2 = result.data[2].backPicUrl
                            val c3 = result.data[3].backPicUrl

                            val storedFlag =
                                SharedPrefs.getBoolean(StringDecoder.decode("", ""))
                            val storedFlagTime =
                                SharedPrefs.getLong(StringDecoder.decode("", ""))
                            if (storedFlag && (now - storedFlagTime) > 30 * 60 * 1000L) {
                                SharedPrefs.putBoolean(StringDecoder.decode("", ""), false)
                            }

                            val d0 = SharedPrefs.getString(StringDecoder.decode("", ""))
                            val d1 = SharedPrefs.getString(StringDecoder.decode("", ""))
                            val d2 = SharedPrefs.getString(StringDecoder.decode("", ""))
                            val d3 = SharedPrefs.getString(StringDecoder.decode("", ""))

                            SharedPrefs.putString(StringDecoder.decode("", ""), c0)
                            SharedPrefs.putString(StringDecoder.decode("", ""), c1)
                            SharedPrefs.putString(StringDecoder.decode("", ""), c2)
                            SharedPrefs.putString(StringDecoder.decode("", ""), c3)

                            if (d0 != c0 || d1 != c1 || d2 != c2 || d3 != c3) {
                                SharedPrefs.putBoolean(StringDecoder.decode("", ""), true)
                                SharedPrefs.putLong(StringDecoder.decode("", ""), now)
                            }

                            bannerLiveData.postValue(true)
                        }
                    }
                }
            )
        }
    }

    private fun loadBindAccountCancelConfig(): Job {
        return viewModelScope.launch(DispatcherProvider.io()) {
            RetrofitHelper.post(
                StringDecoder.decode("", ""),
                GetConfigRequest(StringDecoder.decode("", "")),
                object : DataCallback<HttpResult<GetConfigResponse>>() {
                    override fun onSuccess(result: HttpResult<GetConfigResponse>) {
                        val enabled = result.data.value == StringDecoder.decode("", "")
                        SharedPrefs.putBoolean(StringDecoder.decode("", ""), enabled)
                    }
                }
            )
        }
    }

    val isCacheFileExists: Boolean
        get() = File(cacheFilePath).exists()

    val cacheFilePath: String
        get() = FileUtils.getBaseDir() + File.separator + StringDecoder.decode(
            "",
            ""
        )

    fun handleLaunchIntent(intent: Intent) {
        val stringExtra = intent.getStringExtra(StringDecoder.decode("", ""))
        val intExtra = intent.getIntExtra(StringDecoder.decode("", ""), -1)
        val booleanExtra = intent.getBooleanExtra(StringDecoder.decode("", ""), false)

        if (StringUtils2.isNotEmpty(stringExtra)) {
            Analytics.track(
                StringDecoder.decode("", ""),
                stringExtra ?: "",
                intExtra,
                count = DateTimeUtils.getCurrentDay()
            )
        }

        if (booleanExtra) {
            Analytics.track(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                -1,
                count = -1
            )
            Analytics.track(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                -1,
                count = -1
            )
        }
    }

    private suspend fun fetchConfig(): Boolean = suspendCoroutine { cont ->
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            GetConfigRequest(StringDecoder.decode("", "")),
            object : DataCallback<HttpResult<GetConfigResponse>>() {
                override fun onSuccess(result: HttpResult<GetConfigResponse>) {
                    var channelAllowed = true
                    if (StringUtils2.isNotEmpty(result.data.value)) {
                        val parts = result.data.value.split(StringDecoder.decode("", ""))
                        val currentChannel = FeatureFlags.getChannel()
                        for (part in parts) {
                            if (currentChannel == part) {
                                channelAllowed = false
                            }
                        }
                    }
                    SharedPrefs.putBoolean(StringDecoder.decode("", ""), !channelAllowed)
                    if (channelAllowed && !FeatureFlags.isLoginDisabled()) {
                        val guest = UserManager.isGuestUser()
                        cont.resume(!guest)
                        SharedPrefs.putBoolean(StringDecoder.decode("", ""), !guest)
                    } else {
                        cont.resume(false)
                    }
                }
            },
            Consumer {
                SharedPrefs.putBoolean(StringDecoder.decode("", ""), true)
                cont.resume(false)
            }
        )
    }

    private fun resetSession() {
        UserManager.clearLoginInfo()
        UnlockStateManager.reset()
    }

    private suspend fun fetchAbValues(): Boolean = suspendCoroutine { cont ->
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            BaseRequestData(),
            object : DataCallback<HttpResult<ABValueResponse>>() {
                override fun onSuccess(result: HttpResult<ABValueResponse>) {
                    SharedPrefs.putValue(StringDecoder.decode("", ""), result.data.newUserUseMaterialAbValue)
                    AdConfigManager.setEid465(result.data.eid0000465 ?: 0)
                    AdConfigManager.setAdAddAbValue(result.data.adAddAbValue ?: 0)
                    AdLogger.log(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + result.data.adAddAbValue
                    )
                    AdConfigManager.setEid514(result.data.eid0000514 ?: 0)
                    AdLogger.log(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + result.data.eid0000513 + StringDecoder.decode("", "") + result.data.eid0000514
                    )
                    AdConfigManager.setIconAbValue(result.data.iconAbValue ?: 0)
                    cont.resume(true)
                }
            },
            Consumer {
                cont.resume(false)
            }
        )
    }

    private suspend fun fetchUserInfo() = suspendCoroutine<Unit> { cont ->
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            UserDeRequest(UserManager.getUserId()),
            object : DataCallback<HttpResult<LoginResponse>>() {
                override fun onSuccess(result: HttpResult<LoginResponse>) {
                    UserManager.saveUser(result.data)
                    cont.resume(Unit)
                }
            },
            Consumer {
                cont.resume(Unit)
            }
        )
    }

    suspend fun setup() = withContext(DispatcherProvider.io()) {
        fetchUserInfo()
        UserManager.initLocalUser()
        UserManager.loadLocalUser()
        WheelConfigManager.fetchWheelConfig()
        WheelConfigManager.fetchWheelSettings()
        fetchAbValues()
        UserManager.fetchUserPrivileges()
        UserManager.fetchUserBenefits()
        NewUserCashActivityMgr.fetchUserCashConfig()
        UserManager.checkUserStatus()
        loadBindAccountCancelConfig()
        fetchConfig()
    }
}
