package com.dalritro.pipi.wallpaper.functions.hair_change.exec

import android.content.Context
import android.content.Intent
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.brimelor.base.my_enum.GenderEnum
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.utils.MediaSaveError
import com.dalritro.pipi.wallpaper.functions.hair_change.bean.HairResultBean
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.drake.net.Post
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppState
import unnamed.EventTracker4
import unnamed.FeatureSwitch
import unnamed.PageTagHelper
import unnamed.RemoteImageSaver
import com.brimelor.wallpaper.networkv2.SerializationConverter
import unnamed.SaveCallback
import unnamed.StringDecoder

/**
 * 换发型制作页的数据：所选照片与性别，服务端按级别（或所选发型素材）做出的结果，结果图保存到相册。
 * 测试组（[FeatureSwitch.isTestGroup]）按级别列出发型素材，由用户选一款再制作。
 */
class HairChangeExecVM : ViewModel() {

    private var selectedMedia: LocalMedia? = null
    private var gender: GenderEnum = AppState.gender
    private var pageTag = PageTag("")

    private val testGroupHolder = HairChangeExecTestGroupHolder()
    val normalHolder = HairChangeExecNormalHolder()

    var isFirstGuideShown = false
    var isSecondGuideShown = false

    private val loadingLiveData = MutableLiveData<Boolean>()
    /** The level whose result was just made. */
    private val stateLiveData = MutableLiveData<Int>()
    private val saveResultLiveData = MutableLiveData<HairChangeSaveResult>()
    /** A chosen material of the test group, and whether the choice was the user's. */
    private val materialLiveData = MutableLiveData<Pair<MaterialBean, Boolean>>()

    private var makingJob: Job? = null

    fun getLoadingLiveData(): LiveData<Boolean> = loadingLiveData
    fun getStateLiveData(): LiveData<Int> = stateLiveData
    fun getSaveResultLiveData(): LiveData<HairChangeSaveResult> = saveResultLiveData
    fun getMaterialLiveData(): LiveData<Pair<MaterialBean, Boolean>> = materialLiveData

    fun getTestGroupHolder() = testGroupHolder
    fun isTestGroupEnabled(): Boolean = FeatureSwitch.isTestGroup()
    fun getSelectedMedia(): LocalMedia? = selectedMedia
    fun getGender(): GenderEnum = gender

    /** Reads the photo and gender that [HairChangeExecVBAct.start] put in; the test group then lists its haircuts. */
    fun parseIntent(intent: Intent) {
        selectedMedia = intent.getParcelableExtra(StringDecoder.decode("")) as? LocalMedia
        gender = intent.getSerializableExtra(HairChangeExecVBAct.EXTRA_GENDER) as? GenderEnum ?: AppState.gender
        pageTag = PageTagHelper.fromIntent(intent) ?: pageTag
        if (!isTestGroupEnabled()) return
        testGroupHolder.selectionListener = { material, updateUI -> materialLiveData.value = material to updateUI }
        viewModelScope.launch {
            testGroupHolder.fetchHaircutList(gender)
            testGroupHolder.getMaterialsByType(testGroupHolder.selectedType).firstOrNull()?.let {
                testGroupHolder.selectMaterial(it, updateUI = false)
            }
        }
    }

    fun saveEvent(
        eventName: String, actionType: String = "", position: String = "",
        contentName: String = "", resultState: String = ""
    ) {
        EventTracker4.report(
            eventName,
            EventTracker4.buildEvent(
                actionType = actionType, optionCode = position, name = contentName, label = resultState,
                sexCode = gender.code, pageTag = pageTag.info, faceShape = selectedMedia?.faceShape
            )
        )
    }

    /** Makes the selected level for the photo (the server picks the haircut of the level). */
    fun startHairChange(level: Int) {
        make(level, null)
    }

    /** Makes the photo with the given haircut at the selected level. */
    fun unlockWithMaterialId(material: MaterialBean) {
        if (isTestGroupEnabled()) {
            testGroupHolder.selectMaterial(material, updateUI = false)
            make(testGroupHolder.selectedType, material)
        } else {
            make(normalHolder.selectType, material)
        }
    }

    private fun make(level: Int, material: MaterialBean?) {
        makingJob?.cancel()
        loadingLiveData.value = true
        makingJob = viewModelScope.launch {
            try {
                val photo = withContext(Dispatchers.IO) {
                    val media = selectedMedia ?: throw IllegalStateException("no photo")
                    Base64.encodeToString(File(media.cacheFileName ?: media.realPath ?: "").readBytes(), Base64.NO_WRAP)
                }
                val result = Post<HairResultBean>(StringDecoder.decode("")) {
                    converter = SerializationConverter()
                    param(StringDecoder.decode(""), photo)
                    param(StringDecoder.decode(""), gender.code)
                    param(StringDecoder.decode(""), level)
                    param(StringDecoder.decode(""), material?.materialId.orEmpty())
                }.await()
                if (material != null && result.name.isEmpty()) result.name = material.name.orEmpty()
                if (isTestGroupEnabled()) {
                    testGroupHolder.putResult(level, material?.materialId ?: result.materialId, result)
                } else {
                    normalHolder.putResult(level, result)
                    normalHolder.selectType = level
                }
                loadingLiveData.value = false
                stateLiveData.value = level
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                e.printStackTrace()
                loadingLiveData.value = false
                ToastUtils.showShort(StringDecoder.decode(""))
            }
        }
    }

    /** The user left the making: it is dropped and no result comes. */
    fun saveResultLiveDataReset() {
        makingJob?.cancel()
        makingJob = null
        loadingLiveData.value = false
    }

    /** Saves the shown result to the gallery. */
    fun saveImage(context: Context) {
        val url = if (isTestGroupEnabled()) testGroupHolder.getSelectedResult()?.resultUrl else normalHolder.getSourceUrl()
        if (url.isNullOrEmpty()) {
            saveResultLiveData.value = HairChangeSaveResult.Failure(StringDecoder.decode(""))
            return
        }
        RemoteImageSaver.saveImage(context, url, object : SaveCallback {
            override fun onSuccess() {
                saveResultLiveData.value = HairChangeSaveResult.Success(url)
            }

            override fun onError(error: MediaSaveError) {
                saveResultLiveData.value = HairChangeSaveResult.Failure(error.message ?: "")
            }
        })
    }
}
