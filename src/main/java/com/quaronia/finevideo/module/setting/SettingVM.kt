package com.quaronia.finevideo.module.setting

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.LoginRequest
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.http.bean.LogoutRespone
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.mvp.model.bean.CheckVersionResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.utils.FileUtils
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.functions.Consumer
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import unnamed.DataCallback
import unnamed.Event
import unnamed.MessageBus
import unnamed.SharedPrefs
import unnamed.StringDecoder
import unnamed.UserManager
import unnamed.WheelConfigManager

class SettingVM : ViewModel() {

    private val versionLiveData = UnPeekLiveData<CheckVersionResponse>()
    private val logoutLiveData = UnPeekLiveData<Boolean>()
    var versionInfo: CheckVersionResponse? = null
    var cacheSize: Long = 0


    init {
        cacheSize =
            FileUtils.getFolderSize(File(FileUtils.getCacheRootPath()))
    }

    fun versionResult(): ProtectedUnPeekLiveData<CheckVersionResponse> {
        return versionLiveData
    }

    fun logoutResult(): ProtectedUnPeekLiveData<Boolean> {
        return logoutLiveData
    }

    /**
     * 退出登录
     */
    fun logout(activity: Activity) {
        val base = BaseRequestData()
        RetrofitHelper.request(
            StringDecoder.decode(
                "", ""
            ),
            base,
            object :
                DataCallback<HttpResult<LogoutRespone>>() {
                override fun onSuccess(data: HttpResult<LogoutRespone>) {
                    viewModelScope.launch {
                        AppContext.getInstance().clearLoginInfo()
                        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, null)
                        login()
                        WheelConfigManager.fetchWheelConfig()
                        SharedPrefs.putInt(StringDecoder.decode("", ""),data.data.lastLoginType)
                        logoutLiveData.postValue(true)
                    }
                }
            }, Consumer {
                logoutLiveData.postValue(false)
            })
    }

    private fun logError(e: Throwable) {
        e.printStackTrace()
    }

    fun checkVersion() {
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            BaseRequestData(), object : DataCallback<HttpResult<CheckVersionResponse>>() {
                override fun onSuccess(result: HttpResult<CheckVersionResponse>) {
                    val t = result.data ?: return
                    versionInfo = t
                    versionLiveData.postValue(versionInfo)
                }
            }, Consumer {
                logError(it)
            }
        )

    }


    // Logs in again and resumes with whether it succeeded.
    suspend  fun login(): Boolean = suspendCoroutine { continuation ->
        val base = LoginRequest(0)
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            base,
            object :
                DataCallback<HttpResult<LoginResponse>>() {
                override fun onSuccess(data: HttpResult<LoginResponse>) {
                    data.data?.let { loginResponse ->
                        UserManager.saveLoginInfo(loginResponse, true, true)
                        SharedPrefs.putInt(StringDecoder.decode("", ""),loginResponse.registerType)
                        MessageBus.getInstance().post(Event(10002))
                        continuation.resume(true)
                    } ?: continuation.resume(false)
                }
            }, Consumer {
                continuation.resume(false)
                it.printStackTrace()
            })
    }



    fun savePrivacyAgreed(agreed: Boolean) {
        SharedPrefs.putBoolean(StringDecoder.decode("", ""), agreed)
    }

    fun isPrivacyAgreed(): Boolean {
        return SharedPrefs.getBoolean(
            StringDecoder.decode("", ""),
            true
        )
    }


}
