package com.quaronia.finevideo.module.main.specialeffects.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.TemplatePhotoStudioTabListRequest
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.main.play_ways.bean.FaceIcon
import com.quaronia.finevideo.module.main.play_ways.bean.HomeResponse
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerConfig
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerRedirectInfo
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerRequest
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectsResponse
import com.quaronia.finevideo.module.main.template.bean.PhotoStudioTabItem
import com.quaronia.finevideo.module.main.template.bean.TemplatePhotoStudioTabResponse
import com.quaronia.finevideo.module.main.template.bean.TemplateTabRequest
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.DataCallback
import unnamed.SpecialEffectEvent
import unnamed.StringDecoder

/**
 * @Description 特效容器页 VM
 */
class SpecialEffectContainerVM : ViewModel() {

    /** 当前选中的 Tab 下标 */
    var currentTab: Int = 0

    /** 全部特效列表（第一个 Tab 的数据来源） */
    var specialEffectsResponse: SpecialEffectsResponse? = null

    /** 写真馆 Tab 列表（第二个 Tab 数据来源） */
    var photoStudioTabs: List<PhotoStudioTabItem> = emptyList()

    /** 换脸 Tab 列表（第三个 Tab 数据来源） */
    var faceIcons: List<FaceIcon> = emptyList()

    /** 当前选中的特效 */
    var selectedEffect: SpecialEffectEvent? = null

    private val _topBannerConfigLiveData = UnPeekLiveData<List<SpecialEffectTopBannerConfig>>()
    val topBannerConfigLiveData: ProtectedUnPeekLiveData<List<SpecialEffectTopBannerConfig>>
        get() = _topBannerConfigLiveData

    private val _selectedEffectLiveData = UnPeekLiveData<SpecialEffectEvent>()
    val selectedEffectLiveData: ProtectedUnPeekLiveData<SpecialEffectEvent>
        get() = _selectedEffectLiveData

    /**
     * 按 secondTabId 记录横幅节点内容 List
     */
    var topBannerConfigCache = HashMap<Int, List<SpecialEffectTopBannerConfig>>()

    /**
     * 选中 Tab 事件
     */
    private val _tabIndexLiveData = UnPeekLiveData(0)
    val tabIndexLiveData: ProtectedUnPeekLiveData<Int>
        get() = _tabIndexLiveData

    /**
     * 拉取全部 Tab 所需的数据并回填到当前 VM。
     */
    fun fetchAllTabListInfo() {
        viewModelScope.launch {
            // 1. 特效 Tab 列表
            specialEffectsResponse = fetchSpecialEffects()
            // 2. 写真馆 Tab 列表
            photoStudioTabs = fetchPhotoStudioTabs()
            // 3. 换脸 Tab 列表
            faceIcons = fetchFaceIcons()
        }
    }

    /**
     * 切换顶部横幅列表
     */
    fun switchTopBannerConfigList(secondTabId: Int) {
        viewModelScope.launch {
            _topBannerConfigLiveData.postValue(fetchTopBannerConfigs(secondTabId))
        }
    }

    /**
     * 确定选中特效所在的 Tab 并发送选中事件。
     *  - position != -1 时直接使用该 event
     *  - 否则依次在写真馆-2、换脸-3、特效列表-1 中按 id 查找
     *
     * @param event 当前选中的特效 event
     */
    fun selectEffect(event: SpecialEffectEvent) {
        val pos = event.position()
        if (pos != -1) {
            selectedEffect = event
            _selectedEffectLiveData.postValue(event)
            return
        }

        // 2. 写真馆作品
        val idx2 = photoStudioTabs.indexOfFirst { it.id == event.id() }
        if (idx2 != -1) {
            val specialEffectEvent = SpecialEffectEvent(event.tabId(), 2, event.id())
            _selectedEffectLiveData.postValue(specialEffectEvent)
            selectedEffect = specialEffectEvent
            return
        }
        // 3. 换脸作品
        val idx3 = faceIcons.indexOfFirst { it.id == event.id() }
        if (idx3 != -1) {
            val specialEffectEvent = SpecialEffectEvent(event.tabId(), 3, event.id())
            _selectedEffectLiveData.postValue(specialEffectEvent)
            selectedEffect = specialEffectEvent
            return
        }
        // 4. 特效分类列表
        val idx4 = specialEffectsResponse?.classifyList?.indexOfFirst { it.id == event.id() } ?: -1
        if (idx4 != -1) {
            val specialEffectEvent = SpecialEffectEvent(event.tabId(), 1, event.id())
            _selectedEffectLiveData.postValue(specialEffectEvent)
            selectedEffect = specialEffectEvent
        }
    }

    /**
     * 根据当前持有的 [currentTab] 通过 [tabIndexLiveData] 回调外部。
     */
    fun postSelectedTab() {
        val tab = when (currentTab) {
            1 -> 2        // AI写真馆
            2 -> 3        // 换脸工坊
            else -> 1     // AI 特效
        }
        _tabIndexLiveData.postValue(tab)
    }

    /**
     * 获取特效 Tab 列表（第一个 Tab）
     */
    private suspend fun fetchSpecialEffects(): SpecialEffectsResponse? =
        suspendCoroutine { cont ->
            RetrofitHelper.request(
                StringDecoder.decode(
                    "",
                    ""
                ),
                BaseRequestData(),
                object : DataCallback<HttpResult<SpecialEffectsResponse>>() {
                    override fun onSuccess(result: HttpResult<SpecialEffectsResponse>) {
                        cont.resume(result.data)
                    }
                },
                Consumer { cont.resume(null) }
            )
        }

    /**
     * 获取写真馆 Tab 列表（第二个 Tab）
     */
    private suspend fun fetchPhotoStudioTabs(): List<PhotoStudioTabItem> =
        suspendCoroutine { cont ->
            RetrofitHelper.request(
                StringDecoder.decode(
                    "",
                    ""
                ),
                TemplatePhotoStudioTabListRequest(),
                object : DataCallback<HttpResult<TemplatePhotoStudioTabResponse>>() {
                    override fun onSuccess(result: HttpResult<TemplatePhotoStudioTabResponse>) {
                        cont.resume(result.data)
                    }
                },
                Consumer { cont.resume(emptyList()) }
            )
        }

    /**
     * 获取换脸图标列表（第三个 Tab）
     */
    private suspend fun fetchFaceIcons(): List<FaceIcon> =
        suspendCoroutine { cont ->
            RetrofitHelper.request(
                StringDecoder.decode(
                    "",
                    ""
                ),
                TemplateTabRequest(),
                object : DataCallback<HttpResult<HomeResponse>>() {
                    override fun onSuccess(result: HttpResult<HomeResponse>) {
                        cont.resume(result.data.faceIconList)
                    }
                },
                Consumer { cont.resume(emptyList()) }
            )
        }

    private suspend fun fetchTopBannerConfigs(secondTabId: Int): List<SpecialEffectTopBannerConfig> =
        suspendCoroutine { cont ->
            // 读取缓存
            val get = topBannerConfigCache[secondTabId]
            if (!get.isNullOrEmpty()) {
                cont.resume(get)
                return@suspendCoroutine
            }
            RetrofitHelper.request(
                StringDecoder.decode(
                    "",
                    ""
                ),
                //根据 secondTabId 获取对应的接口请求参数
                SpecialEffectTopBannerRequest(
                    when (secondTabId) {
                        2 -> 46
                        3 -> 47
                        else -> 44
                    }
                ),
                object : DataCallback<HttpResult<List<SpecialEffectTopBannerConfig>>>() {
                    override fun onSuccess(result: HttpResult<List<SpecialEffectTopBannerConfig>>) {
                        val data = result.data
                        if (data.isNullOrEmpty()) {
                            cont.resume(emptyList())
                        } else {
                            // 添加缓存
                            topBannerConfigCache[secondTabId] = data
                            cont.resume(data)
                        }
                    }
                },
                Consumer { cont.resume(emptyList()) }
            )
        }

    /**
     * redirectInfo 是一个 JSON 字符串，解析为 [SpecialEffectTopBannerRedirectInfo]
     */
    fun parseRedirectInfo(redirectJson: String): SpecialEffectTopBannerRedirectInfo? = try {
        Gson().fromJson(redirectJson, SpecialEffectTopBannerRedirectInfo::class.java)
    } catch (e: Exception) {
        null
    }

}
