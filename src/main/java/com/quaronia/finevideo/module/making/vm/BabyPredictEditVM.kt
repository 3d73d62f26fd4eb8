package com.quaronia.finevideo.module.making.vm

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.module.completed.vm.BabyPredictCompletedVM
import com.quaronia.finevideo.module.making.bean.BabyPredictInfo
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.utils.FileUtils
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch
import unnamed.Analytics
import unnamed.DataCallback
import unnamed.DispatcherProvider
import unnamed.ReportManager

/**
 * 宝宝预测编辑页的数据: the baby templates of the page's category (a girl's and a boy's, from the
 * server), the parents' photos, the gender chosen, and the making, through the result page's own
 * (first-commit) making. Written from its caller (the view model is not in the first commit).
 */
class BabyPredictEditVM : ViewModel() {

    /** A baby template from the server: gender 1 a boy, 2 a girl (as [LocalFile.gender]). */
    @Keep
    class BabyTemplate(val gender: Int, val templateFaceId: String?, val modelId: String?, val projectId: String?)

    @Keep
    class BabyListRequest(val category: String)

    /** True while the making runs. */
    val loadingLiveData = MutableLiveData<Boolean>()

    /** A message for the user: why the making failed. */
    val primaryResultLiveData = MutableLiveData<String>()

    /** The made picture's path, once the making has succeeded. */
    val secondaryResultLiveData = MutableLiveData<String>()

    private var category = ""
    private var girlTemplate: BabyTemplate? = null
    private var boyTemplate: BabyTemplate? = null
    private var fatherFile: LocalFile? = null
    private var motherFile: LocalFile? = null

    /** True while the father's photo is being picked, false for the mother's. */
    private var enabled = true

    /** True for a girl (the default), false for a boy. */
    private var primaryMode = true

    private var requesting = false

    private var toastShown = false

    /** The result page's view model, whose making (the first commit's) makes this page's baby too. */
    private val making = BabyPredictCompletedVM()
    private val madeObserver = Observer<String> { secondaryResultLiveData.value = it }
    private val failedObserver = Observer<String> {
        primaryResultLiveData.value = it.ifEmpty { Utils.getApp().getString(R.string.baby_predict_failed) }
    }
    private val endObserver = Observer<Boolean> {
        if (!it) {
            requesting = false
            loadingLiveData.value = false
        }
    }

    init {
        making.girlImagePathLiveData.observeForever(madeObserver)
        making.resultImageLiveData.observeForever(failedObserver)
        making.loadingLiveData.observeForever(endObserver)
    }

    fun getCategory(): String = category

    /** Asks the server for the category's baby templates; without them the making fails. */
    fun loadBabyList(sourcePath: String) {
        category = sourcePath
        viewModelScope.launch(DispatcherProvider.io()) {
            RetrofitHelper.request("template/babyPredict/list", BabyListRequest(sourcePath),
                object : DataCallback<HttpResult<List<BabyTemplate>>>() {
                    override fun onSuccess(result: HttpResult<List<BabyTemplate>>) {
                        girlTemplate = result.data.firstOrNull { it.gender == 2 }
                        boyTemplate = result.data.firstOrNull { it.gender == 1 }
                    }
                },
                Consumer { primaryResultLiveData.postValue(Utils.getApp().getString(R.string.baby_predict_failed)) })
        }
    }

    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /** The father's slot takes no woman's face, the mother's no man's; an unknown gender (0) passes. */
    fun isGenderValid(gender: Int): Boolean = gender != if (enabled) 2 else 1

    fun setFatherFile(file: LocalFile) {
        fatherFile = file
    }

    fun setMotherFile(file: LocalFile) {
        motherFile = file
    }

    fun setPrimaryMode(girl: Boolean) {
        primaryMode = girl
    }

    /** At least one parent's photo is there to make the baby from. */
    fun hasValidSourceFile(): Boolean =
        listOfNotNull(fatherFile, motherFile).any { FileUtils.isFileExists(it.path) }

    fun isRequesting(): Boolean = requesting

    fun setToastShown(shown: Boolean) {
        toastShown = shown
    }

    fun reportEvent(event: String) {
        ReportManager.getTrackInfo()?.let { Analytics.trackEvent(event, it) }
    }

    /**
     * Makes the baby of the chosen gender as the result page makes the other one (the first commit's
     * BabyPredictCompletedVM.requestFaceFusion: a girl from the mother's photo, a boy from the
     * father's, the other one's when one is missing; fused through TCNetHelper, converted, saved),
     * posting the picture's path or the failure's message.
     */
    fun startFaceFusion() {
        if (requesting) return
        toastShown = false
        val template = if (primaryMode) girlTemplate else boyTemplate
        val parent = (if (primaryMode) motherFile ?: fatherFile else fatherFile ?: motherFile)?.path ?: ""
        if (template == null || !FileUtils.isFileExists(parent)) {
            if (template == null && category.isNotEmpty()) loadBabyList(category)
            primaryResultLiveData.value = Utils.getApp().getString(R.string.baby_predict_failed)
            return
        }
        requesting = true
        loadingLiveData.value = true
        making.predictInfo = info("")
        making.requestFaceFusion(primaryMode)
    }

    override fun onCleared() {
        making.girlImagePathLiveData.removeObserver(madeObserver)
        making.resultImageLiveData.removeObserver(failedObserver)
        making.loadingLiveData.removeObserver(endObserver)
    }

    /** The result page's payload: the parents' photos, the made picture and the templates, as JSON. */
    fun serializeInfo(jsonStr: String): String = Gson().toJson(info(jsonStr))

    private fun info(completedFilePath: String) = BabyPredictInfo(
        fatherFile?.path, motherFile?.path, completedFilePath,
        girlTemplate?.templateFaceId, girlTemplate?.modelId, girlTemplate?.projectId,
        boyTemplate?.templateFaceId, boyTemplate?.modelId, boyTemplate?.projectId,
        primaryMode
    )
}
