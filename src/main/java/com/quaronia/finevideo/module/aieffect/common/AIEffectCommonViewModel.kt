package com.quaronia.finevideo.module.aieffect.common

import android.content.Intent
import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drake.net.scope.AndroidScope
import com.drake.net.utils.scopeNetLife
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.VolcNetHelper
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoRequest
import com.quaronia.finevideo.module.aieffect.consts.VolcEngineSaveState
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.utils.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AnalyticsTracker
import unnamed.CropUtils
import unnamed.DataCallback
import unnamed.DispatcherProvider
import unnamed.ErrorToast
import unnamed.Logger
import unnamed.ReportManager
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.UserManager

abstract class AIEffectCommonViewModel : ViewModel() {

    var scope: AndroidScope? = null
    var lastRequestTime: Long = 0L

    open val tag: String = StringDecoder.decode("", "")

    private val loadingLiveData = UnPeekLiveData<Boolean>(false)
    private val messageLiveData = UnPeekLiveData<String>("")
    private var classifyListLiveData = UnPeekLiveData<List<AIEffectClassifyInfoItem>>(emptyList())
    private val saveStateLiveData = UnPeekLiveData<VolcEngineSaveState>(VolcEngineSaveState.FAILED)
    private val resultPathLiveData = UnPeekLiveData<String>("")
    private val lockTypeLiveData = UnPeekLiveData<Int>(4)
    private val selectedIndexLiveData = UnPeekLiveData<Int>(0)

    private val urlToPathMap=ConcurrentHashMap<String, String>(6)
    private val urlToSaveStateMap=HashMap<String, VolcEngineSaveState>(6)
    private val urlUnlockedMap=HashMap<String, Boolean>(6)
    open val cacheDirName: String get() = CACHE_DIR_NAME
    open val errorTag: String
        get() = StringDecoder.decode("", "")
    private val emptyItem = createEmptyItem()
    private var currentItem = emptyItem
    var selectedItem = emptyItem
    var trackInfo: AIEffectTrackInfo = AIEffectTrackInfo(-1, "", "", "")
        private set

    abstract fun createEmptyItem(): AIEffectClassifyInfoItem

    abstract val requestTimeout: Int
    open val fileExtension: String get() = ".jpg"

    abstract suspend fun convertImage(originImgBase64: String, targetItem: AIEffectClassifyInfoItem): String

    fun loadClassifyList() {
        RetrofitHelper.post(
            StringDecoder.decode("", ""),
            AIEffectClassifyInfoRequest(actionType = requestTimeout),
            object : DataCallback<HttpResult<List<AIEffectClassifyInfoItem>>>() {
                override fun onSuccess(data: HttpResult<List<AIEffectClassifyInfoItem>>) {
                    AnalyticsTracker.logInfo(tag, StringDecoder.decode("", "") + data.data.size)
                    val list = mutableListOf<AIEffectClassifyInfoItem>()
                    list.add(0, createEmptyItem())
                    list.addAll(data.data.filter { it.itemType == 0 })
                    classifyListLiveData.setValue(list)
                }
            },
            { e ->
                AnalyticsTracker.logWarn(tag, StringDecoder.decode("", "") + e)
            }
        )
    }

    fun getClassifyItems(): ProtectedUnPeekLiveData<List<AIEffectClassifyInfoItem>> = classifyListLiveData

    // Posts the lock type when the item still has to be unlocked
    private fun checkItemUnlocked(item: AIEffectClassifyInfoItem): Boolean {
        if (UserManager.isVip()) return true
        if (urlUnlockedMap[item.classifyUrl] == true || item.lockType == 0) return true
        lockTypeLiveData.postValue(item.lockType)
        return false
    }

    private fun markUnlocked(item: AIEffectClassifyInfoItem) {
        urlUnlockedMap[item.classifyUrl] = true
    }

    fun getResultPathLiveData(): UnPeekLiveData<String> = resultPathLiveData

    fun getProtectedResultPathLiveData(): ProtectedUnPeekLiveData<String> = resultPathLiveData

    private fun getSaveState(url: String): VolcEngineSaveState = urlToSaveStateMap[url] ?: VolcEngineSaveState.FAILED

    fun getResultPath(url: String): String = urlToPathMap[url] ?: ""

    fun putResultPath(url: String, path: String) {
        urlToPathMap[url] = path
    }

    fun putSaveState(url: String, state: VolcEngineSaveState) {
        urlToSaveStateMap[url] = state
    }

    private fun indexOfItem(item: AIEffectClassifyInfoItem): Int {
        val list = getClassifyItems().value.orEmpty()
        return if (list.isEmpty()) -1 else list.indexOf(item)
    }

    fun isRequestCooldownOver(): Boolean =
        System.currentTimeMillis() - lastRequestTime > REQUEST_TIMEOUT_MS

    fun selectItem(item: AIEffectClassifyInfoItem) {
        val path = getResultPath(item.classifyUrl)
        if (StringUtils2.isNotEmpty(path)) {
            cancelConvert()
            AnalyticsTracker.logInfo(tag, StringDecoder.decode("", "") + item.name)
            resultPathLiveData.postValue(path)
            setCurrentItem(item)
            return
        }
        if (!isRequestCooldownOver()) {
            AnalyticsTracker.logWarn(tag, StringDecoder.decode("", ""))
            messageLiveData.postValue(StringDecoder.decode("", ""))
            return
        }
        cancelConvert()
        selectedItem = item
        if (!checkItemUnlocked(item)) {
            AnalyticsTracker.logWarn(tag, StringDecoder.decode("", "") + item.name)
            return
        }
        scope = requestConvert(item)
    }

    fun saveResultPath(path: String) {
        if (StringUtils2.isEmpty(path)) return
        val key = TEMP_IMAGE_KEY
        putResultPath(key, path)
        putSaveState(key, VolcEngineSaveState.SAVED)
        resultPathLiveData.value = path
    }

    fun setCurrentItem(item: AIEffectClassifyInfoItem) {
        currentItem = item
        selectedIndexLiveData.postValue(indexOfItem(item))
        selectedItem = item
        lastRequestTime = 0L
    }

    fun isSelectedItem(item: AIEffectClassifyInfoItem): Boolean =
        item.classifyUrl == selectedItem.classifyUrl

    fun reselectCurrentItem() {
        selectItem(currentItem)
    }

    fun refreshSelection() {
        markUnlocked(selectedItem)
        selectItem(selectedItem)
    }

    override fun onCleared() {
        super.onCleared()
        urlToPathMap.clear()
        urlToSaveStateMap.clear()
    }

    fun getLoadingLiveData(): UnPeekLiveData<Boolean> = loadingLiveData
    fun getMessageLiveData(): UnPeekLiveData<String> = messageLiveData
    fun getSaveStateLiveData(): ProtectedUnPeekLiveData<VolcEngineSaveState> = saveStateLiveData
    fun getLockTypeLiveData(): ProtectedUnPeekLiveData<Int> = lockTypeLiveData
    fun getSelectedIndexLiveData(): ProtectedUnPeekLiveData<Int> = selectedIndexLiveData

    fun restoreFromIntent(intent: Intent) {
        val items = intent.getParcelableArrayListExtra<AIEffectClassifyInfoItem>(StringDecoder.decode("", ""))
        if (items.isNullOrEmpty()) {
            AnalyticsTracker.logWarn(tag, StringDecoder.decode("", ""))
            loadClassifyList()
            return
        }
        val list = mutableListOf<AIEffectClassifyInfoItem>()
        list.add(0, createEmptyItem())
        list.addAll(items.filter { it.itemType == 0 })
        classifyListLiveData.postValue(list)
        val selectedType = intent.getStringExtra(StringDecoder.decode("", ""))
        if (!StringUtils2.isNotEmpty(selectedType)) return
        val selectedItem = list.firstOrNull { it.classifyUrl == selectedType } ?: return
        AnalyticsTracker.logInfo(tag, StringDecoder.decode("", "") + selectedType + StringDecoder.decode("", ""))
        this.selectedItem = selectedItem
        refreshSelection()
    }

    fun setLoading(loading: Boolean) {
        loadingLiveData.postValue(loading)
    }

    fun postSaveState(state: VolcEngineSaveState) {
        saveStateLiveData.postValue(state)
    }

    fun isConverting(): Boolean = loadingLiveData.value == true

    private fun showError(error: ErrorToast) {
        Logger.log(6, StringDecoder.decode("", ""), StringDecoder.decode("", "") + error.message, null)
        messageLiveData.postValue(error.displayText)
        reselectCurrentItem()
        trackSaveResult(false, error.message)
    }

    fun showErrorMessage(message: String) {
        showError(ErrorToast(errorTag, message))
    }

    fun handleError(e: Throwable) {
        showError(VolcNetHelper.buildExceptionToast(e, errorTag))
    }

    fun handleNetError(e: Throwable) {
        showError(TCNetHelper.buildExceptionToast(e, errorTag))
    }

    fun handleVisualError(e: TCVisualError) {
        showError(TCNetHelper.buildVisualErrorToast(e, errorTag))
    }

    open fun requestConvert(targetItem: AIEffectClassifyInfoItem): AndroidScope {
        return scopeNetLife(DispatcherProvider.io()) {
            AnalyticsTracker.logInfo(tag, StringDecoder.decode("", ""))
            lastRequestTime = System.currentTimeMillis()
            setLoading(true)
            val path = convertImage(getResultPath(StringDecoder.decode("", "")), targetItem)
            if (!isActive) {
                AnalyticsTracker.logWarn(tag, StringDecoder.decode("", ""))
                return@scopeNetLife
            }
            AnalyticsTracker.logInfo(tag, StringDecoder.decode("", "") + targetItem.name)
            putResultPath(targetItem.classifyUrl, path)
            resultPathLiveData.postValue(path)
            setCurrentItem(targetItem)
            trackSaveResult(true)
            setLoading(false)
        }.catch { e ->
            handleError(e)
            setLoading(false)
        }.finally {
            if (scope === this) scope = null
        }
    }

    fun cancelConvert() {
        if (!isConverting() || scope?.isActive != true) return
        scope?.let {
            AnalyticsTracker.logWarn(tag, StringDecoder.decode("", ""))
            it.cancel()
            setLoading(false)
        }
    }

    fun needsSave(): Boolean {
        val state = getSaveState(currentItem.classifyUrl)
        return state != VolcEngineSaveState.SUCCESS && state != VolcEngineSaveState.SAVED
    }

    fun saveCurrentImage() {
        val item = currentItem
        val url = item.classifyUrl
        val state = getSaveState(url)
        if (state == VolcEngineSaveState.SUCCESS || state == VolcEngineSaveState.SAVED) {
            postSaveState(VolcEngineSaveState.SAVED)
            trackConvertResult(false, StringDecoder.decode("", ""))
            return
        }
        val path = getResultPath(url)
        if (StringUtils2.isEmpty(path)) {
            postSaveState(VolcEngineSaveState.FAILED)
            trackConvertResult(false, StringDecoder.decode("", ""))
            putSaveState(url, VolcEngineSaveState.FAILED)
            return
        }
        viewModelScope.launch {
            val success = saveFileFromBase64(fileExtension, path)
            val saveState = if (success) VolcEngineSaveState.SUCCESS else VolcEngineSaveState.FAILED
            postSaveState(saveState)
            putSaveState(url, saveState)
            trackConvertResult(success, if (success) null else StringDecoder.decode("", ""))
        }
    }

    private suspend fun saveFileFromBase64(fileExtension: String, base64Str: String): Boolean {
        return withContext(DispatcherProvider.io()) {
            FileUtils.createDir(CACHE_PATH)
            val path = "$CACHE_PATH${cacheDirName}_${System.currentTimeMillis()}$fileExtension"
            val file = File(path)
            try {
                FileOutputStream(file).use { stream ->
                    stream.write(Base64.decode(base64Str, Base64.NO_WRAP))
                    stream.flush()
                }
                CropUtils.insertToGallery(file.absolutePath)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    suspend fun saveBase64ToFile(fileExtension: String, base64Str: String): String = suspendCoroutine { continuation ->
        val path = "$SAVE_DIR${cacheDirName}_${System.currentTimeMillis()}$fileExtension"
        val file = File(path)
        file.createNewFile()
        try {
            FileOutputStream(file).use { stream ->
                stream.write(Base64.decode(base64Str, Base64.NO_WRAP))
                stream.flush()
            }
            continuation.resume(path)
        } catch (e: Exception) {
            e.printStackTrace()
            continuation.resumeWithException(e)
        }
    }

    fun updateTrackInfo(info: AIEffectTrackInfo?) {
        if (info != null) {
            trackInfo = info
        }
    }

    fun trackClickEvent() {
        ReportManager.trackEvent(StringDecoder.decode("", ""), VideoEffectTrackInfo.fromAiEffectTrackInfo(trackInfo))
    }

    fun trackTemplateSelect(categoryName: String, name: String, lockType: Int) {
        trackInfo.templateType = "$categoryName-$name"
        trackInfo.templateCategory = categoryName
        trackInfo.templateName = name
        trackInfo.lockType = lockType
        ReportManager.trackEvent(StringDecoder.decode("", ""), VideoEffectTrackInfo.fromAiEffectTrackInfo(trackInfo))
    }

    fun trackSaveResult(success: Boolean, message: String? = null) {
        val action = if (success) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        ReportManager.trackEvent(StringDecoder.decode("", "") + action, VideoEffectTrackInfo.fromAiEffectTrackInfo(trackInfo), message)
    }

    fun trackShareEvent() {
        ReportManager.trackEvent(StringDecoder.decode("", ""), VideoEffectTrackInfo.fromAiEffectTrackInfo(trackInfo))
    }

    fun trackConvertResult(success: Boolean, message: String? = null) {
        val action = if (success) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        ReportManager.trackEvent(StringDecoder.decode("", "") + action, VideoEffectTrackInfo.fromAiEffectTrackInfo(trackInfo), message)
    }

    companion object {
        @JvmField
        val TEMP_IMAGE_KEY = StringDecoder.decode("", "")
        @JvmField
        val TYPE_IMAGE = StringDecoder.decode("", "")
        @JvmField
        val ERROR_TAG = StringDecoder.decode("", "")
        @JvmField
        val CACHE_DIR_NAME = StringDecoder.decode("", "")
        private val CACHE_PATH = FileUtils.getCacheDirPath()
        private val SAVE_DIR = FileUtils.getSaveDirPath() + File.separator
        const val FIRST_PAGE = 0
        const val REQUEST_TIMEOUT_MS = 3000

        fun actionName(actionType: Int): String = when (actionType) {
            1 -> StringDecoder.decode("", "")
            2 -> StringDecoder.decode("", "")
            3 -> StringDecoder.decode("", "")
            4 -> StringDecoder.decode("", "")
            5 -> StringDecoder.decode("", "")
            6 -> StringDecoder.decode("", "")
            7 -> StringDecoder.decode("", "")
            9 -> StringDecoder.decode("", "")
            10 -> StringDecoder.decode("", "")
            else -> ""
        }
    }
}
