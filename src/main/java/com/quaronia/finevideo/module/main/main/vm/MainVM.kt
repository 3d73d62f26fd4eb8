package com.quaronia.finevideo.module.main.main.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.LoginRequest
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.http.bean.TextFontResponse
import com.quaronia.finevideo.http.bean.UserDeRequest
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.newuser.NewUserCashActivityMgr
import com.quaronia.finevideo.module.newuser.bean.NewUserCashDialogProcessType
import com.quaronia.finevideo.module.sign.bean.SignConfig
import com.quaronia.finevideo.mvp.model.bean.CheckVersionResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.TagIconResponse
import com.quaronia.finevideo.utils.DateTimeUtils
import kotlinx.coroutines.launch
import unnamed.AdLogger
import unnamed.AppEventBus
import unnamed.ConfigCenter
import unnamed.DataCallback
import unnamed.DispatcherProvider
import unnamed.Event
import unnamed.FeatureFlags
import unnamed.SharedPrefs
import unnamed.SignManager
import unnamed.SpecialEffectEvent
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.UserManager

class MainVM : ViewModel() {
    
    private val _messageEvent = UnPeekLiveData<SpecialEffectEvent>()
    val messageEvent: ProtectedUnPeekLiveData<SpecialEffectEvent> get() = _messageEvent
    private val _refreshEvent = UnPeekLiveData<Boolean>()
    val refreshEvent: ProtectedUnPeekLiveData<Boolean> get() = _refreshEvent
    private val _cashDialogEvent = UnPeekLiveData<NewUserCashDialogProcessType>()
    val cashDialogEvent: ProtectedUnPeekLiveData<NewUserCashDialogProcessType> get() = _cashDialogEvent
    private val _cashLimitEvent = UnPeekLiveData<Boolean>()
    val cashLimitEvent: ProtectedUnPeekLiveData<Boolean> get() = _cashLimitEvent
    private val _tabSelectEvent = UnPeekLiveData<Int>()
    val tabSelectEvent: ProtectedUnPeekLiveData<Int> get() = _tabSelectEvent
    val loginRequired = MutableLiveData<Boolean>()
    private val _signConfig = UnPeekLiveData<SignConfig>()
    val signConfig: ProtectedUnPeekLiveData<SignConfig> get() = _signConfig
    val tabItems = MutableLiveData<List<TagIconResponse.TabItemBean>>()
    val versionConfig = MutableLiveData<CheckVersionResponse.Config>()
    val tabShownMap = HashMap<Int, Boolean>()
    private val _selectedImages = UnPeekLiveData<ArrayList<String>>()
    val selectedImages: ProtectedUnPeekLiveData<ArrayList<String>> get() = _selectedImages
    
    var downloadUrl: String? = null
    var adSourceId: String? = null
    var pageSource: String? = null
    var extraInfo: String? = null
    var lastRatio = 0.0
    var cashDialogShown = false
    var newUserCashPending = false
    var firstTime = true
    
    var completedTaskCount = 0
    var cashBlocked = false
    private var useDefaultAdProduct = true
    private val featureEnabled = SharedPrefs.getBoolean(StringDecoder.decode("", ""))
    
    var selectedTabType = -1
    var pendingTabIndex = -1
    var tabsRefreshing = false
    var loginPending = false
    var guestLoginDone = false
    var versionChecked = false
    var imagesSelected = false

    init {
        viewModelScope.launch {
            UserManager.prepare()
        }
    }

    fun requireLogin() {
        if (FeatureFlags.isHidden()) {
            return
        }
        if (UserManager.isLoginRequired()) {
            loginRequired.postValue(true)
        }
    }

    private fun createDefaultTabs(): List<TagIconResponse.TabItemBean> {
        val tabs = mutableListOf<TagIconResponse.TabItemBean>()

        val firstTab = TagIconResponse.TabItemBean().apply {
            tabType = 2
            sort = 0
            tabName = StringDecoder.decode("", "")
            beforeTabIcon = StringDecoder.decode(
                "",
                ""
            )
            afterTabIcon = StringDecoder.decode(
                "",
                ""
            )
            isHidden = 0
            composeName = StringDecoder.decode("", "")
        }
        tabs.add(firstTab)

        val secondTab = TagIconResponse.TabItemBean().apply {
            tabType = 4
            sort = 1
            tabName = StringDecoder.decode("", "")
            beforeTabIcon = StringDecoder.decode(
                "",
                ""
            )
            afterTabIcon = StringDecoder.decode(
                "",
                ""
            )
            isHidden = 0
            composeName = StringDecoder.decode("", "")
        }
        tabs.add(secondTab)

        if (!FeatureFlags.isHidden()) {
            val thirdTab = TagIconResponse.TabItemBean().apply {
                tabType = 14
                sort = 2
                tabName = StringDecoder.decode("", "")
                beforeTabIcon = StringDecoder.decode(
                    "",
                    ""
                )
                afterTabIcon = StringDecoder.decode(
                    "",
                    ""
                )
                isHidden = 0
                composeName = ""
            }
            tabs.add(thirdTab)
        }

        return tabs
    }

    private fun loadCachedTabs(): List<TagIconResponse.TabItemBean> {
        val key = StringDecoder.decode("", "")
        val json = SharedPrefs.getString(key, "")

        return if (StringUtils2.isEmpty(json)) {
            createDefaultTabs()
        } else {
            try {
                val listType = object : TypeToken<List<TagIconResponse.TabItemBean>>() {}.type
                Gson().fromJson(json, listType)
            } catch (e: Exception) {
                createDefaultTabs()
            }
        }
    }

    fun processNewUserCash() {
        val config = NewUserCashActivityMgr.getCachedConfig()
        if (config == null || config.indexCashStatus == 1) {
            newUserCashPending = true
            if (SignManager.isSigned() || cashBlocked) {
                _cashDialogEvent.postValue(NewUserCashDialogProcessType.CANT_SHOW)
                return
            }
            _cashLimitEvent.postValue(true)
            firstTime = false
            return
        }

        _cashDialogEvent.postValue(NewUserCashDialogProcessType.AD_AT_START)
    }

    fun markTabShown(tabType: Int) {
        if (tabShownMap[tabType] == true) return
        tabShownMap[tabType] = true
        _tabSelectEvent.postValue(tabType)
        AdLogger.log(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + tabType + StringDecoder.decode("", "")
        )
    }

    fun isThresholdReached(): Boolean {
        var threshold = SharedPrefs.getInt(StringDecoder.decode("", ""))
        // Falls back to 90 when no positive value is stored
        if (threshold <= 0) {
            threshold = 90
        }
        val overrideThreshold = UserManager.getThresholdOverride()
        if (UserManager.hasThresholdOverride()) {
            AdLogger.log(
                StringDecoder.decode("", ""),
                StringDecoder.decode(
                    "",
                    ""
                ) + overrideThreshold
            )
            threshold = overrideThreshold
        }
        val enabled = ConfigCenter.isEnabled()
        AdLogger.log(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") +
                (!firstTime && completedTaskCount >= threshold && enabled) +
                StringDecoder.decode("", "") + firstTime +
                StringDecoder.decode("", "") + completedTaskCount +
                StringDecoder.decode("", "") + threshold +
                StringDecoder.decode("", "") + enabled
        )
        return !firstTime && completedTaskCount >= threshold && enabled
    }

    fun checkVersion() = viewModelScope.launch(DispatcherProvider.io()) {
        SharedPrefs.putBoolean(StringDecoder.decode("", ""), false)

        if (featureEnabled) {
            requireLogin()
            return@launch
        }

        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            BaseRequestData(),
            object : DataCallback<HttpResult<CheckVersionResponse>>() {
                override fun onSuccess(result: HttpResult<CheckVersionResponse>) {
                    val versionResponse = result.data
                    if (versionResponse.isUpdateFlag &&
                        versionResponse.config != null &&
                        StringUtils2.isNotEmpty(versionResponse.config?.downUrl) &&
                        StringUtils2.isNotEmpty(versionResponse.config?.versionName) &&
                        StringUtils2.isNotEmpty(versionResponse.config?.size)
                    ) {
                        versionConfig.postValue(versionResponse.config)
                    } else {
                        requireLogin()
                    }
                }
            }
        ) {
            it.printStackTrace()
            requireLogin()
        }
    }

    fun cacheTabList(list: List<TagIconResponse.TabItemBean>) = viewModelScope.launch(DispatcherProvider.io()) {
        val listType = object : TypeToken<List<TagIconResponse.TabItemBean>>() {}.type
        val json = Gson().toJson(list, listType)
        SharedPrefs.putString(StringDecoder.decode("", ""), json)
    }

    fun requestUserInfo() = viewModelScope.launch(DispatcherProvider.io()) {
        if (UserManager.hasLocalUser()) {
            fetchUserDetail()
        } else {
            loginForGuest()
        }
    }

    fun fetchTabInfo() = viewModelScope.launch(DispatcherProvider.io()) {
        SignManager.refresh()
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            BaseRequestData(),
            object : DataCallback<HttpResult<TagIconResponse>>() {
                override fun onSuccess(result: HttpResult<TagIconResponse>) {
                    val tabList = result.data.list
                    if (tabList.isNotEmpty()) {
                        tabItems.postValue(tabList)
                        cacheTabList(tabList)
                    } else {
                        tabItems.postValue(loadCachedTabs())
                    }
                }
            }
        ) {
            tabItems.postValue(loadCachedTabs())
        }
    }

    fun loadTextFont() = viewModelScope.launch(DispatcherProvider.io()) {
        val cachedDate = SharedPrefs.getString(StringDecoder.decode("", ""))
        val cachedFont: Any? = SharedPrefs.getObject(StringDecoder.decode("", ""))
        val today = DateTimeUtils.formatTime(System.currentTimeMillis(), DateTimeUtils.FormatTimeType.yyyyMMdd_en)

        if (StringUtils2.isEmpty(cachedDate) || cachedDate != today || cachedFont == null) {
            RetrofitHelper.request(
                StringDecoder.decode("", ""),
                BaseRequestData(),
                object : DataCallback<HttpResult<TextFontResponse>>() {
                    override fun onSuccess(result: HttpResult<TextFontResponse>) {
                        if (result.data.fontInfoList.isNotEmpty()) {
                            SharedPrefs.putObject(StringDecoder.decode("", ""), result.data)
                            SharedPrefs.putString(
                                StringDecoder.decode("", ""),
                                DateTimeUtils.formatTime(System.currentTimeMillis(), DateTimeUtils.FormatTimeType.yyyyMMdd_en)
                            )
                        }
                    }
                }
            ) {
                it.printStackTrace()
            }
        }
    }

    fun fetchUserDetail() = viewModelScope.launch(DispatcherProvider.io()) {
        val userToken = UserManager.getUserToken()
        if (!TextUtils.isEmpty(userToken)) {
            RetrofitHelper.request(
                StringDecoder.decode("", ""),
                UserDeRequest(userToken),
                object : DataCallback<HttpResult<LoginResponse>>() {
                    override fun onSuccess(result: HttpResult<LoginResponse>) {
                        UserManager.updateUserInfo(result.data)
                    }
                }
            ) {
                it.printStackTrace()
            }
        }
    }

    private fun loginForGuest() = viewModelScope.launch(DispatcherProvider.io()) {
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            LoginRequest(0),
            object : DataCallback<HttpResult<LoginResponse>>() {
                override fun onSuccess(result: HttpResult<LoginResponse>) {
                    UserManager.saveLoginInfo(result.data, true, true)
                    SharedPrefs.putInt(StringDecoder.decode("", ""), result.data.registerType)
                    AppEventBus.getDefault().post(Event(10002))
                }
            }
        ) {
            it.printStackTrace()
        }
    }

    fun hasPendingNewUserTasks(): Boolean {
        val config = NewUserCashActivityMgr.getCachedConfig()
        val completed = config?.userCompleteTaskNum ?: -1
        return completed < 5
    }

    fun postMessage(iv: SpecialEffectEvent) {
        _messageEvent.postValue(iv)
    }

    fun triggerRefresh() {
        _refreshEvent.postValue(true)
    }

    fun setSignConfig(config: SignConfig) {
        _signConfig.postValue(config)
    }

    fun updateSelectedImages(list: ArrayList<String>) {
        imagesSelected = true
        _selectedImages.postValue(list)
    }

    fun getAdProductId(): String {
        return if (useDefaultAdProduct) StringDecoder.decode("", "") else AdProductIdConst.MAIN_PAGE_AD
    }

    fun toggleAdProduct() {
        useDefaultAdProduct = !useDefaultAdProduct
    }

    fun isTabShown(tabType: Int) = tabShownMap[tabType] ?: false
}
