package com.quaronia.finevideo.module.photosing.detail.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.FileUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.quaronia.business.bean.FuseFaceTemplateInfoItem
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.AddPreviewNumRequest
import com.quaronia.finevideo.http.bean.CollectRequest
import com.quaronia.finevideo.http.bean.PlayRequest
import com.quaronia.finevideo.http.bean.PlayResponse
import com.quaronia.finevideo.http.bean.VideoDetailRequest
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingExportType
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import io.reactivex.functions.Consumer
import java.lang.reflect.Type
import unnamed.Analytics
import unnamed.DataCallback
import unnamed.LocalFace
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.TemplateTypeChecker
import unnamed.UserManager
import unnamed.WheelConfigManager

class PhotoSingDetailVM : ViewModel() {

    var photoId: String? = null
    var position: Int = 0
    var material: LocalFace? = null
    var pair: Pair<String, String> = Pair("", "")
    var pathList: ArrayList<String> = arrayListOf()
    var detail: VideoDetailResponse? = null
    var collected: Boolean = false
    var restricted: Boolean = false
    var paidLock: Boolean = false
    var pendingPath: String? = null
    var enabled: Boolean = true
    var loading: Boolean = false
    var categoryName: String? = null
    val isVipTemplate: Boolean
        get() = detail?.lockType == 4
    private var makeClicked = false
    private var pageVisible = false

    fun setMakeClicked(clicked: Boolean) { makeClicked = clicked }
    fun setPageVisible(visible: Boolean) { pageVisible = visible }
    fun isPageVisible() = pageVisible

    private val detailData = MutableLiveData<VideoDetailResponse?>()
    private val playData = MutableLiveData<PlayResponse>()
    private val collectData = MutableLiveData<Boolean>()

    val detailLiveData: LiveData<VideoDetailResponse?>
        get() = detailData
    val playLiveData: LiveData<PlayResponse>
        get() = playData
    val collectLiveData: LiveData<Boolean>
        get() = collectData

    fun loadDetail() {
        val id = photoId.takeIf { !StringUtils2.isEmpty(it) } ?: return
        RetrofitHelper.request(
            StringDecoder.decode(
                "",
                ""
            ),
            VideoDetailRequest(id, 1),
            object : DataCallback<HttpResult<VideoDetailResponse>>() {
                override fun onSuccess(httpResult: HttpResult<VideoDetailResponse>) {
                    val detail = httpResult.data
                    collected = detail.isCollect
                    this@PhotoSingDetailVM.detail = detail
                    detailData.postValue(detail)
                }
            },
            Consumer { e -> detailData.postValue(null) }
        )
    }

    fun requestPlayAuth() {
        val videoId = detail?.videoId.takeIf { !StringUtils2.isEmpty(it) } ?: return
        detail?.id.takeIf { !StringUtils2.isEmpty(it) } ?: return
        RetrofitHelper.post(
            StringDecoder.decode(
                "",
                ""
            ),
            PlayRequest(videoId, detail?.id, 1),
            object : DataCallback<HttpResult<PlayResponse>>() {
                override fun onSuccess(httpResult: HttpResult<PlayResponse>) {
                    if (StringUtils2.isNotEmpty(httpResult.data.playAuth)) {
                        playData.postValue(httpResult.data)
                    }
                }
            }
        )
    }

    fun recordPreviewCount() {
        val id = photoId.takeIf { !StringUtils2.isEmpty(it) } ?: return
        RetrofitHelper.postWithoutCallback(
            StringDecoder.decode(
                "",
                ""
            ),
            AddPreviewNumRequest(id)
        )
    }

    fun recordPreview() {
        val id = photoId.takeIf { !StringUtils2.isEmpty(it) } ?: return
        RetrofitHelper.postWithoutCallback(
            StringDecoder.decode(
                "",
                ""
            ),
            AddPreviewNumRequest(id)
        )
    }

    fun toggleCollect() {
        val id = photoId.takeIf { !StringUtils2.isEmpty(it) } ?: return
        RetrofitHelper.request(
            StringDecoder.decode(
                "",
                ""
            ),
            CollectRequest(id, if (collected) 1 else 0),
            object : DataCallback<HttpResult<*>>() {
                override fun onSuccess(httpResult: HttpResult<*>) {
                    collected = !collected
                    collectData.postValue(true)
                }
            },
            Consumer { e -> e.printStackTrace() }
        )
    }

    fun isTemplateVideo(): Boolean {
        val detail = this.detail ?: return false
        return TemplateTypeChecker.isPhotoSingType(detail.templateType, detail.videoType)
    }

    fun isLockedType(lockType: Int): Boolean {
        if (!UserManager.isVip()) {
            if (hasFreeMaterial()) return false
            if (!!UserManager.isVipEntryEnabled()) return false
            return lockType != 0 && lockType != 1
        }
        return false
    }

    fun getLockHint(): String? {
        if (UserManager.isVip()) return null
        if (hasFreeMaterial()) return StringDecoder.decode(
            "",
            ""
        )
        if (!UserManager.isVipEntryEnabled()) return StringDecoder.decode(
            "",
            ""
        )
        return null
    }

    // checkRestricted() records its result, so it runs before the lock type is read
    fun needsUnlock(): Boolean {
        return !UserManager.isVip() && !hasFreeMaterial() && !paidLock && !checkRestricted()
                && detail?.lockType == 2
    }

    fun checkRestricted(): Boolean {
        if (!UserManager.isVipEntryEnabled()) {
            restricted = true
            return true
        }
        return false
    }

    fun clearMaterial() {
        material = null
    }

    fun hasFreeMaterial(): Boolean {
        val config = WheelConfigManager.wheelConfig
        return (config?.freeUseMaterial ?: 0) > 0
    }

    fun buildMaterialList(): List<LocalFace> {
        return if (material != null) listOf(material!!) else emptyList()
    }

    fun hasMaterialFile(): Boolean {
        return material != null && FileUtils.isFileExists(material?.path)
    }

    fun parseFaceTemplates(json: String?): List<FuseFaceTemplateInfoItem> {
        if (json.isNullOrEmpty()) return emptyList()
        return try {
            val array = JsonParser.parseString(json).asJsonArray
            val type: Type = object : TypeToken<List<FuseFaceTemplateInfoItem>>() {}.type
            Gson().fromJson(array, type)
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun buildInfoJson(): String {
        val detail = this.detail ?: return ""
        val faceMakingInfo = FaceMakingInfo(
            detail.name ?: "",
            detail.id ?: "",
            detail.templateType,
            detail.lockType,
            detail.videoType,
            detail.uiJsonUrl ?: "",
            detail.configJsonUrl ?: "",
            detail.coverUrl ?: "",
            detail.coverGifUrl ?: "",
            detail.videoId ?: "",
            detail.id ?: "",
            detail.extraJsonUrl ?: "",
            parseFaceTemplates(detail.extraJsonUrl),
            0 to 0,
            buildMaterialList(),
            isTemplateVideo(),
            "",
            "",
            FaceMakingExportType.STORE_TO_DCIM,
            !UserManager.isVip()
        )
        return Gson().toJson(faceMakingInfo)
    }

    fun reportEvent(tag: String, extra: String = "") {
        val trackInfo = Analytics.currentTrackInfo()
        trackInfo?.let { Analytics.trackEvent(tag, extra, it) }
    }

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(
            "",
            ""
        )
    }
}
