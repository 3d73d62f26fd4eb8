/*
 * Converts a locally picked photo through one of several image-conversion requests and lets the
 * user save the result as a JPG under DCIM. onLocalFileSelected base64-encodes the chosen file,
 * caches it and posts the list of items the screen offers. convertItem either reuses a cached
 * result or, after a three-second throttle, starts launchConvert in a network scope kept in
 * netScope so that cancelRequest can stop it. Results and save states live in two maps keyed by
 * item name, and saveCurrentImage writes the cached result for currentItem to disk. The UI learns
 * of every change through UnPeekLiveData fields that are posted from background threads.
 */
package com.daltelix.axxx.substitute.main.playway.vm

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Base64
import androidx.lifecycle.ViewModel
import com.drake.net.utils.scopeNetLife
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.drake.net.exception.HttpResponseException
import com.drake.net.scope.AndroidScope
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.net.VolcNetHelper
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.substitute.common.LocalFile
import com.daltelix.axxx.substitute.R
import com.daltelix.axxx.substitute.main.playway.bean.AiXuanXiuXiuPlayWayItemSaveState
import com.daltelix.axxx.substitute.main.playway.bean.AiXuanXiuXiuPlayWayItemType
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AiXuanXiuXiuPlayWayChoosingVM : ViewModel() {

    companion object {
        const val FOLDER_NAME = "AiXuanXiuXiu"
        const val MIN_REQUEST_INTERVAL_MS = 3000
        const val JPG_SUFFIX = ".jpg"

        /**
         * Returns the app's external cache directory with a trailing separator, creating it when
         * missing; if there is none or it still does not exist, a FOLDER_NAME folder at the
         * external storage root is used instead.
         */
        private fun getExternalCacheDirPath(): String {
            var api24CacheDir = Utils.getApp().externalCacheDir
            if (api24CacheDir != null) {
                if (!api24CacheDir.isDirectory || !api24CacheDir.exists()) {
                    api24CacheDir.mkdirs()
                }
            }
            if (api24CacheDir == null || !api24CacheDir.exists()) {
                val externalStorageDirectory = Environment.getExternalStorageDirectory()
                api24CacheDir = File(externalStorageDirectory, FOLDER_NAME)
                if (!api24CacheDir.isDirectory || !api24CacheDir.exists()) {
                    api24CacheDir.mkdirs()
                }
            }
            // The fallback branch always assigns a File, so the value is non-null here.
            return api24CacheDir!!.absolutePath + File.separator
        }

        /**
         * Builds <external storage>/DCIM/AiXuanXiuXiu/; mkdir creates only the last level, and a
         * failure is just logged, so the path is returned either way and a later write there would
         * fail.
         */
        private fun getDcimSavePath(): String {
            var path =
                Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_DCIM + File.separator +
                        FOLDER_NAME + File.separator
            try {
                File(path).let { file ->
                    if (!file.exists()) {
                        file.mkdir()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return path
        }
    }

    /**
     * The running conversion request; launchConvert's finally clears it only while it still points
     * to that same request.
     */
    private var netScope: AndroidScope? = null
    /**
     * Start time of the latest conversion, read by canRequest; updateSelectedItem sets it back to
     * 0, so the throttle only holds after a request that has not succeeded.
     */
    private var lastRequestTime = 0L

    val loadingLiveData = UnPeekLiveData(false)
    val toastLiveData = UnPeekLiveData("")
    private val resultData = UnPeekLiveData<String>()
    val resultLiveData: ProtectedUnPeekLiveData<String>
        get() = resultData
    private val itemsData = UnPeekLiveData<List<AiXuanXiuXiuPlayWayItemType>>()
    val itemsLiveData: ProtectedUnPeekLiveData<List<AiXuanXiuXiuPlayWayItemType>>
        get() = itemsData
    private val saveStateData = UnPeekLiveData<AiXuanXiuXiuPlayWayItemSaveState>()
    val saveStateLiveData: ProtectedUnPeekLiveData<AiXuanXiuXiuPlayWayItemSaveState>
        get() = saveStateData

    /**
     * Holds base64 image text rather than file paths, keyed by itemName; it is a concurrent map
     * because launchConvert writes it from the IO dispatcher.
     */
    private val resultPathCache = ConcurrentHashMap<String, String>(6)
    /**
     * A missing key reads as FAILED through getSaveState.
     */
    private val saveStateCache = HashMap<String, AiXuanXiuXiuPlayWayItemSaveState>(6)

    private val defaultItem = AiXuanXiuXiuPlayWayItemType.ORIGIN_PHOTO_RESTORATION
    /**
     * currentItem is the item whose result is shown and saved; selectedItem moves as soon as a
     * conversion starts, while currentItem moves only once a result is available.
     */
    private var currentItem = defaultItem
    var selectedItem = defaultItem

    /**
     * 取消当前请求及UI
     */
    fun cancelRequest() {
        // isLoading reads the LiveData's current value, which can lag behind a postValue that is
        // still pending.
        if (isLoading()) {
            if (netScope?.isActive == true) {
                netScope?.let {
                    it.cancel()
                    loadingLiveData.postValue(false)
                }
            }
        }
    }

    private fun scanMediaFile(path: String) {
        val uri: Uri = Uri.parse("file://$path")
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = uri
        Utils.getApp().sendBroadcast(intent)
    }

    /**
     * Returns (toast, detail); three known codes get their own toast, others keep defaultToast.
     * Non-JSON, a non-object or a missing "code" lands in the catch, keeping the default toast.
     * Example: {"code":60102,"message":"m"} gives the no-face toast and "m".
     */
    private fun parseErrorBody(bodyStr: String, defaultToast: String): Pair<String, String> {
        var toast = defaultToast
        var msg = ""
        try {
            val json = JsonParser.parseString(bodyStr) as JsonObject

            (json.get("code").asInt).let { code ->
                when (code) {
                    60208 -> { // 上传图片包含敏感信息
                        toast = "上传图片包含敏感信息, 试试其他照片吧~"
                        msg = json.get("message").asString
                    }

                    60102 -> { // 无法检测到人脸
                        toast = "无法检测到人脸，试试其他照片吧~"
                        msg = json.get("message").asString
                    }

                    62600 -> { // 检测到人脸数量大于3个
                        toast = "检测到人脸数量大于3个, 试试其他照片吧~"
                        msg = json.get("message").asString
                    }

                    else -> msg = "code = $code, msg = ${json.get("message").asString}"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            msg = "$e"
        }
        return Pair(toast, msg)
    }

    /**
     * 错误处理
     */
    private fun handleError(e: Throwable) {
        var toast = "转换失败，请尝试使用其他图片"
        // An HTTP error body is read once through string(); without a body the detail falls back
        // to the response's code and message.
        val error = if (e is HttpResponseException) {
            e.response.run {
                body?.let { responseBody ->
                    parseErrorBody(responseBody.string(), toast).run {
                        toast = first
                        second
                    }
                } ?: "code = $code, msg = $message"
            }
        } else {
            "$e"
        }
        // Only the toast text reaches the UI; showErrorToast ignores the detail string.
        showErrorToast(Pair(toast, error))
    }

    fun saveCurrentImage() {
        val itemName = currentItem.itemName
        val saveState = getSaveState(itemName)
        // A result already saved, or the original, which onLocalFileSelected marks SAVED, only
        // reports SAVED and writes no second file.
        if (saveState == AiXuanXiuXiuPlayWayItemSaveState.SUCCESS || saveState == AiXuanXiuXiuPlayWayItemSaveState.SAVED) {
            postSaveState(AiXuanXiuXiuPlayWayItemSaveState.SAVED)
            return
        }
        val cacheImg = getCachedPath(itemName)
        // Nothing cached for the current item, so saving fails without touching the disk.
        if (cacheImg.isEmpty()) {
            AiXuanXiuXiuPlayWayItemSaveState.FAILED.also { state ->
                postSaveState(state)
                putSaveState(itemName, state)
            }
            return
        }
        // Runs in viewModelScope, so cancelRequest does not stop a save; only clearing the
        // ViewModel does.
        viewModelScope.launch {
            val result = saveBase64Image(
                fileExtension = JPG_SUFFIX,
                base64Str = cacheImg
            )
            (if (result) AiXuanXiuXiuPlayWayItemSaveState.SUCCESS else AiXuanXiuXiuPlayWayItemSaveState.FAILED).also { state ->
                postSaveState(state)
                putSaveState(itemName, state)
            }
        }
    }

    private suspend fun requestConvertBase64(
        originImgBase64: String,
        targetItem: AiXuanXiuXiuPlayWayItemType
    ): String {
        // type 0 asks for photo restoration, 1 for the Jp cartoon with targetItem.option, 2 for
        // the Tc cartoon; any other type returns "", which launchConvert treats as no result.
        return when (targetItem.type) {
            0 -> {
                val response = VolcNetHelper.requestPhotoRestoration(originImgBase64)
                response.image
            }

            // 动漫化
            1 -> {
                val response = VolcNetHelper.requestJpCartoon(
                    targetItem.option,
                    originImgBase64
                )
                response.image
            }

            2 -> {
                val response = VolcNetHelper.requestTcCartoon(originImgBase64)
                response.image
            }

            else -> {
                "" // Unknown type
            }
        }
    }

    private fun launchConvert(targetItem: AiXuanXiuXiuPlayWayItemType): AndroidScope =
        scopeNetLife(Dispatchers.IO) {
            // Stamped at the start so canRequest measures from when the request began.
            lastRequestTime = System.currentTimeMillis()
            setLoading(true)
            // Reads the source image from the ORIGIN_PHOTO_RESTORATION entry of resultPathCache;
            // "" is passed on unchanged if nothing is cached there.
            val originImgBase64 =
                getCachedPath(AiXuanXiuXiuPlayWayItemType.ORIGIN_PHOTO_RESTORATION.itemName)
            val resultBase64 = requestConvertBase64(originImgBase64, targetItem)
            // An empty result just clears loading; nothing is cached or posted.
            if (resultBase64.isEmpty()) {
                setLoading(false)
                return@scopeNetLife
            }
            // Skips caching and posting unless the current netScope is still active.
            if (netScope?.isActive != true) {
                return@scopeNetLife
            }
            // Cached before posting so that a later convertItem for the same item is served from
            // the map without a request.
            putResultPath(targetItem.itemName, resultBase64)
            resultData.postValue(resultBase64)
            // This also resets lastRequestTime to 0, so the next conversion is not throttled.
            updateSelectedItem(targetItem)
            setLoading(false)
        }.catch { e ->
            handleError(e)
            setLoading(false)
        }.finally {
            // Clearing netScope here, while it still refers to this request, means cancelRequest
            // has nothing to cancel once this request has finished, whichever way it ended.
            if (netScope === this) {
                netScope = null
            }
        }

    override fun onCleared() {
        super.onCleared()
        resultPathCache.clear()
        saveStateCache.clear()
    }

    /**
     * Maps each item to its preview image; any other item falls back to the face_pretty image.
     */
    fun getItemImageRes(item: AiXuanXiuXiuPlayWayItemType): Int {
        return when (item) {
            AiXuanXiuXiuPlayWayItemType.FACE_PRETTY -> R.mipmap.aixuanxiuxiu_img_activity_play_way_choosing_face_pretty

            AiXuanXiuXiuPlayWayItemType.PHOTO_RESTORATION -> R.mipmap.aixuanxiuxiu_img_activity_play_way_choosing_photo_restoration

            AiXuanXiuXiuPlayWayItemType.HK_CARTOON -> R.mipmap.aixuanxiuxiu_img_activity_play_way_choosing_hk_cartoon

            AiXuanXiuXiuPlayWayItemType.TC_CARTOON -> R.mipmap.aixuanxiuxiu_img_activity_play_way_choosing_tc_cartoon

            AiXuanXiuXiuPlayWayItemType.CLASSIC_CARTOON -> R.mipmap.aixuanxiuxiu_img_activity_play_way_choosing_classic_cartoon

            AiXuanXiuXiuPlayWayItemType.JP_CARTOON -> R.mipmap.aixuanxiuxiu_img_activity_play_way_choosing_jp_cartoon

            else -> R.mipmap.aixuanxiuxiu_img_activity_play_way_choosing_face_pretty
        }
    }

    /**
     * A null error is ignored; only the NoFaceInPhoto code gets its own toast.
     */
    fun handleTcVisualError(e: TCVisualError?) {
        if (e == null) {
            return
        }
        val toast = if (e.code == "InvalidParameterValue.NoFaceInPhoto") {
            "请更换有人脸的图片重试~"
        } else {
            "转换失败，请尝试使用其他图片"
        }
        showErrorToast(Pair(toast, e.message))
    }

    fun onLocalFileSelected(intent: Intent) {
        // The cast throws if "key_local_file" is missing; the whole file is read into memory and
        // encoded with NO_WRAP.
        val localFile = intent.getSerializableExtra("key_local_file") as LocalFile
        val file = FileUtils.getFileByPath(localFile.path)
        val originImgBase64 = Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
        if (originImgBase64.isEmpty()) {
            return
        }
        // The original is stored under ORIGIN_CARTOON and marked SAVED, so needSave is false while
        // it is shown.
        AiXuanXiuXiuPlayWayItemType.ORIGIN_CARTOON.also { type ->
            putResultPath(type.itemName, originImgBase64)
            putSaveState(type.itemName, AiXuanXiuXiuPlayWayItemSaveState.SAVED)
        }
        itemsData.postValue(
            when (intent.getIntExtra("key_type", 1)) {
                0 -> listOf(AiXuanXiuXiuPlayWayItemType.PHOTO_RESTORATION)
                1 -> listOf( // 动漫照
                    AiXuanXiuXiuPlayWayItemType.JP_CARTOON,
                    AiXuanXiuXiuPlayWayItemType.HK_CARTOON,
                    AiXuanXiuXiuPlayWayItemType.CLASSIC_CARTOON,
                    AiXuanXiuXiuPlayWayItemType.TC_CARTOON
                )

                2 -> listOf(AiXuanXiuXiuPlayWayItemType.FACE_PRETTY) // 变美照
                else -> { // Unknown type
                    emptyList()
                }
            }
        )
    }

    /**
     * Commits a selection after a cache hit or a finished conversion.
     */
    fun updateSelectedItem(targetItem: AiXuanXiuXiuPlayWayItemType) {
        currentItem = targetItem
        selectedItem = targetItem
        lastRequestTime = 0
    }

    fun convertItem(targetItem: AiXuanXiuXiuPlayWayItemType) {
        // 如果转换的图片已存在 直接使用
        getCachedPath(targetItem.itemName).let { path ->
            if (path.isNotEmpty()) {
                // A cache hit still cancels any request in flight so that it cannot overwrite the
                // result just shown.
                cancelRequest()
                resultData.postValue(path)
                updateSelectedItem(targetItem)
                return
            }
        }
        // 如果请求太频繁，提示
        if (!canRequest()) {
            toastLiveData.postValue("请求太频繁啦~请稍后再试")
            return
        }
        // 发起请求转换
        cancelRequest()
        // Set before launching so the UI highlights the item while its request runs.
        selectedItem = targetItem
        netScope = launchConvert(targetItem)
    }

    /**
     * True unless the current item is SUCCESS or SAVED; an item with no state reads as FAILED and
     * so needs saving.
     */
    fun needSave(): Boolean {
        val saveState = getSaveState(currentItem.itemName)
        return saveState != AiXuanXiuXiuPlayWayItemSaveState.SUCCESS && saveState != AiXuanXiuXiuPlayWayItemSaveState.SAVED
    }

    private fun getSaveState(type: String): AiXuanXiuXiuPlayWayItemSaveState {
        return saveStateCache[type] ?: AiXuanXiuXiuPlayWayItemSaveState.FAILED
    }

    /**
     * Items count as the same when their itemName matches.
     */
    fun isItemSelected(item: AiXuanXiuXiuPlayWayItemType) = item.itemName == selectedItem.itemName

    private fun getCachedPath(type: String) = resultPathCache[type] ?: ""

    fun isLoading() = loadingLiveData.value == true

    private fun getFolderName() = FOLDER_NAME

    /**
     * Strictly greater: a second request exactly 3000 ms after the first is still refused, e.g.
     * 10000 then 13000 ms.
     */
    private fun canRequest() =
        (System.currentTimeMillis() - lastRequestTime) > MIN_REQUEST_INTERVAL_MS

    private fun setLoading(loading: Boolean) {
        loadingLiveData.postValue(loading)
    }

    private fun putSaveState(type: String, state: AiXuanXiuXiuPlayWayItemSaveState) {
        saveStateCache[type] = state
    }

    private fun putResultPath(type: String, path: String) {
        resultPathCache[type] = path
    }

    private fun showErrorToast(pair: Pair<String, String>) {
        toastLiveData.postValue(pair.first)
    }

    private fun postSaveState(state: AiXuanXiuXiuPlayWayItemSaveState) {
        saveStateData.postValue(state)
    }

    /**
     * Writes to DCIM/AiXuanXiuXiu/AiXuanXiuXiu_<millis>.jpg on the IO dispatcher; invalid base64
     * throws inside the try and returns false, as does any write error.
     */
    private suspend fun saveBase64Image(
        fileExtension: String, base64Str: String,
    ): Boolean {
        return withContext(Dispatchers.IO) {
            val path = getDcimSavePath() +
                    getFolderName() + "_" + System.currentTimeMillis() + fileExtension
            val saveFile = File(path)
            try {
                FileOutputStream(saveFile).use { fos ->
                    val bytes = Base64.decode(base64Str, Base64.NO_WRAP)
                    fos.write(bytes)
                    fos.flush()
                    // The stream is closed by use, also when write throws.
                }
                // Scanning happens only after the stream is closed, once the bytes are on disk.
                scanMediaFile(saveFile.absolutePath)
                return@withContext true
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext false
            }
        }
    }
}
