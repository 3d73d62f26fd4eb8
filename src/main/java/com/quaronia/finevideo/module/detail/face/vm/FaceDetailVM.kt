package com.quaronia.finevideo.module.detail.face.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaronia.finevideo.common.db.NiceDatabase
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.CollectRequest
import com.quaronia.finevideo.http.bean.MakingTokenRequest
import com.quaronia.finevideo.http.bean.PlayRequest
import com.quaronia.finevideo.http.bean.PlayResponse
import com.quaronia.finevideo.http.bean.VideoDetailRequest
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Analytics
import unnamed.DataCallback
import unnamed.LocalFace
import unnamed.StringUtils2
import unnamed.UnlockStateManager
import unnamed.UserManager
import unnamed.WheelConfigManager

/**
 * The face template detail: for FaceDetailActivity, the templates it pages through; for each
 * FaceDetailFragment, its template's details from the server, the faces the user chose and the
 * state of making. Requests run in the background and post their answers.
 */
class FaceDetailVM : ViewModel() {

    private var currentIndex = -1
    private var imageList: MutableList<String> = mutableListOf()
    private var currentImage: String? = null
    private var templateId: String? = null
    private var categoryName: String? = null

    private var videoDetail: VideoDetailResponse? = null
    private var collected = false
    private var loading = false
    private var resumed = false
    private var makeClicked = false
    private var pendingMake = false
    private var remainShown = false
    private var fromInfo: String? = null
    private var videoSize: Pair<Int, Int> = 0 to 0
    private var selectedFace: LocalFace? = null
    private var dualFaces: Pair<String, String> = "" to ""
    private val faces = mutableListOf<LocalFace>()

    private val videoDetailData = MutableLiveData<VideoDetailResponse?>()
    private val playAuthData = MutableLiveData<PlayResponse>()
    private val collectResultData = MutableLiveData<Boolean>()
    private val selectedFacesData = MutableLiveData<List<LocalFace>>()
    private val dualFaceModeData = MutableLiveData<Boolean>()
    private val dualFaceExamplesData = MutableLiveData<List<String>>()
    private val showRemainDialogData = MutableLiveData<Boolean>()

    fun getCurrentIndex() = currentIndex
    fun setCurrentIndex(index: Int) { currentIndex = index }
    fun getImageList(): MutableList<String> = imageList
    fun setImageList(list: MutableList<String>) { imageList = list }
    fun getCurrentImage() = currentImage
    fun setCurrentImage(image: String?) { currentImage = image }
    fun getTemplateId() = templateId
    fun setTemplateId(id: String?) { templateId = id }
    fun getCategoryName() = categoryName
    fun setCategoryName(name: String?) { categoryName = name }
    fun getVideoDetail() = videoDetail
    fun getFromInfo() = fromInfo
    fun getDualFaces() = dualFaces
    fun setDualFaces(faces: Pair<String, String>) { dualFaces = faces }
    fun setVideoSize(size: Pair<Int, Int>) { videoSize = size }
    fun setResumed(resumed: Boolean) { this.resumed = resumed }
    fun setMakeClicked(clicked: Boolean) { makeClicked = clicked }
    fun setPendingMake(pending: Boolean) { pendingMake = pending }
    fun setSelectedFace(face: LocalFace?) { selectedFace = face }

    fun videoDetailLiveData(): LiveData<VideoDetailResponse?> = videoDetailData
    fun playAuthLiveData(): LiveData<PlayResponse> = playAuthData
    fun collectResultLiveData(): LiveData<Boolean> = collectResultData
    fun selectedFacesLiveData(): LiveData<List<LocalFace>> = selectedFacesData
    fun dualFaceModeLiveData(): LiveData<Boolean> = dualFaceModeData
    fun dualFaceExamplesLiveData(): LiveData<List<String>> = dualFaceExamplesData
    fun showRemainDialogLiveData(): LiveData<Boolean> = showRemainDialogData

    /** Asks for the template's details; a failure posts null. */
    fun loadVideoDetail() {
        val id = templateId
        if (StringUtils2.isEmpty(id) || loading) return
        loading = true
        viewModelScope.launch(Dispatchers.IO) {
            RetrofitHelper.request("template/detail", VideoDetailRequest(id!!, 1),
                object : DataCallback<HttpResult<VideoDetailResponse>>() {
                    override fun onSuccess(result: HttpResult<VideoDetailResponse>) {
                        val detail = result.data
                        collected = detail.isCollect
                        videoDetail = detail
                        loading = false
                        videoDetailData.postValue(detail)
                        if (isDualFace()) {
                            dualFaceModeData.postValue(true)
                            dualFaceExamplesData.postValue(detail.faceExampleUrls ?: emptyList())
                        }
                    }
                },
                Consumer {
                    loading = false
                    videoDetailData.postValue(null)
                })
        }
    }

    /** Posts the faces the user has kept (the picker's and the camera's), the newest first. */
    fun loadInitData() {
        faces.clear()
        faces.addAll(NiceDatabase.getInstance().localFaceDao().getAll().reversed())
        selectedFacesData.postValue(ArrayList(faces))
    }

    fun removeFace(face: LocalFace) {
        NiceDatabase.getInstance().localFaceDao().delete(listOf(face))
        if (faces.remove(face)) selectedFacesData.postValue(ArrayList(faces))
    }

    fun hasSelectedFace() = selectedFace != null

    fun requestPlayAuth() {
        val detail = videoDetail ?: return
        val videoId = detail.videoId
        if (StringUtils2.isEmpty(videoId)) return
        viewModelScope.launch(Dispatchers.IO) {
            RetrofitHelper.post("nice-finevideo-service/api/alivod/play_auth/get", PlayRequest(videoId!!, detail.id, 1),
                object : DataCallback<HttpResult<PlayResponse>>() {
                    override fun onSuccess(result: HttpResult<PlayResponse>) {
                        if (StringUtils2.isNotEmpty(result.data.playAuth)) playAuthData.postValue(result.data)
                    }
                })
        }
    }

    fun isCollected() = collected

    /** Adds the template to the user's collection or takes it out; the answer posts true. */
    fun toggleCollect() {
        val id = videoDetail?.id ?: return
        viewModelScope.launch(Dispatchers.IO) {
            RetrofitHelper.post("template/collect", CollectRequest(id, if (collected) 1 else 0),
                object : DataCallback<HttpResult<Any>>() {
                    override fun onSuccess(result: HttpResult<Any>) {
                        collected = !collected
                        collectResultData.postValue(true)
                    }
                })
        }
    }

    /**
     * The back key: once the user asked to make and has not chosen a face, the first back shows the
     * dialog that asks them to add one (and is taken); later ones leave.
     */
    fun handleBackPressed(): Boolean {
        if (makeClicked && !hasSelectedFace() && !remainShown) {
            remainShown = true
            showRemainDialogData.value = true
            return true
        }
        return false
    }

    fun isLoading() = loading

    fun isAutoPlay() = resumed

    /** A template of video (it has a video to play), not of a picture. */
    fun isVideoTemplate() = StringUtils2.isNotEmpty(videoDetail?.videoId)

    /** A template that takes two faces. */
    fun isDualFace() = (videoDetail?.faceCount ?: 1) >= 2

    /** A template locked for VIP members or an ad (lock type 2), which the unlock page opens. */
    fun isHighQuality() = videoDetail?.lockType == 2

    /** Whether the server lets the user unlock this template by watching an ad. */
    fun canUnlockByAd() = videoDetail?.canAdUnlock == true

    /** Whether the user has already unlocked this template. */
    fun isTemplateUnlocked() = videoDetail?.isUnlock == true

    /** Whether the user has free makings left from the lucky wheel. */
    fun hasFreeChance() = (WheelConfigManager.wheelConfig?.freeUseMaterial ?: 0) > 0

    /** Whether the chosen face may go to the making at once: the template is free or unlocked for this user. */
    fun canGotoMaking() = hasSelectedFace() && (UserManager.isVip() || isTemplateUnlocked() || hasFreeChance()
        || UnlockStateManager.isUnlocked() || videoDetail?.lockType == 0)

    /** Whether the page loads a reward video ahead: for a non-member on a template an ad may unlock. */
    fun needPreloadAd(lockType: Int) =
        !UserManager.isVip() && (lockType == 2 || lockType == 4) && canUnlockByAd()

    /** The user asked to make: without a face yet, the making waits for one. */
    fun onMakeClick() {
        pendingMake = !hasSelectedFace()
    }

    /** The token of the making with the chosen faces, from the server; empty if it cannot be had. */
    suspend fun getMakingParams(): String = withContext(Dispatchers.IO) {
        val id = videoDetail?.id ?: return@withContext ""
        val paths = if (isDualFace()) listOf(dualFaces.first, dualFaces.second)
        else listOfNotNull(selectedFace?.path)
        var token = ""
        RetrofitHelper.request("template/making/token", MakingTokenRequest(id, paths),
            object : DataCallback<HttpResult<String>>() {
                override fun onSuccess(result: HttpResult<String>) {
                    token = result.data ?: ""
                }
            },
            Consumer { })
        token
    }

    /** A page event with the template the user is on. */
    fun trackEvent(event: String) {
        Analytics.trackInfo?.let { Analytics.trackEvent(event, it) }
    }
}
