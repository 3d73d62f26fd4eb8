package com.quaronia.finevideo.module.camera.vm

import android.net.Uri
import android.os.Environment
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.bean.detectface.FaceAttributesInfo
import com.quaronia.finevideo.common.db.NiceDatabase
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.CommonResult
import java.io.File
import kotlinx.coroutines.launch
import top.zibin.luban.Luban
import unnamed.Analytics
import unnamed.DispatcherProvider
import unnamed.LocalFace
import unnamed.StringDecoder

/**
 * @Description: 人脸参数标记
 */
class FaceCameraVM : ViewModel() {
    var imagePath: String? = null

    /** 人脸照片是否合法 */
    var faceValid: Boolean = true

    private fun getImageSaveDir(): String {
        val destDir = File(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES), StringDecoder.decode("", ""))
        if (!destDir.exists()) {
            destDir.mkdirs()
        }
        return destDir.absolutePath
    }

    /**
     * 保存到数据库
     */
    private var saveToDatabase: Boolean = true

    /**
     * 压缩图片文件到指定目录
     * @param uri 需要压缩的原图地址
     */
    private val compressResult: MutableLiveData<Boolean> = MutableLiveData()
    val compressResultData: LiveData<Boolean>
        get() = compressResult
    fun compressFile(uri: File) = viewModelScope.launch(DispatcherProvider.background()) {
        val fileList = Luban.with(Utils.getApp())
            .setTargetDir(getImageSaveDir())
            .load(uri).get()
        if (fileList.isNotEmpty()) {
            try {
                fileList[0]?.let {
                    imagePath = Uri.fromFile(it).path
                    compressResult.postValue(true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                compressResult.postValue(false)
            }
        } else {
            compressResult.postValue(false)
        }
    }

    fun setSaveToDatabase(isSave: Boolean) {
        this.saveToDatabase = isSave
    }

    fun isSaveToDatabase(): Boolean = saveToDatabase

    private fun trackFaceAttributes(info: List<FaceAttributesInfo>) {
        info.forEach {
            Analytics.trackFaceDetectResult(
                StringDecoder.decode("", ""),
                VideoEffectTrackInfo(
                    lockType = 4,
                    templateCategory =  "",
                    template = "",
                    templateType = StringDecoder.decode("", ""),
                    templateId = StringDecoder.decode("", ""),
                    templateName = ""
                ),
                null,
                null,
                it.age,
                StringDecoder.decode("", "").takeIf { _ -> it.gender >= 50 } ?: (StringDecoder.decode("", "")),
                info.size
            )
        }
    }

    private val checkResult: MutableLiveData<CommonResult> = MutableLiveData()
    val checkResultData: LiveData<CommonResult>
        get() = checkResult
    fun checkAIFaceValid() = viewModelScope.launch(DispatcherProvider.background()) {
        val faceFile = FileUtils.getFileByPath(imagePath).readBytes()
        val base64Img = Base64.encodeToString(faceFile, Base64.NO_WRAP)
        val resp = TCNetHelper.detectFace(base64Img)
        val response = (resp ?: run {
            checkResult.postValue(CommonResult(false))
            return@launch
        }).response
        if (response.error == null) {
            if (!response.faceInfos.isNullOrEmpty()) {
                val faceAttributes: MutableList<FaceAttributesInfo> = arrayListOf()
                response.faceInfos!!.forEach {
                    if (it.faceAttributesInfo != null) {
                        faceAttributes.add(it.faceAttributesInfo!!)
                    }
                }
                trackFaceAttributes(faceAttributes)
                if (saveToDatabase) {
                    //开始持久化数据
                    val faceDao = NiceDatabase.getInstance().localFaceDao()
                    faceDao.insert(LocalFace(
                        path = imagePath!!, createTime = System.currentTimeMillis()
                    ))
                    //保存最近5条数据
                    val faceCount = faceDao.count()
                    if (faceCount > 5) {
                        val faceList = faceDao.getAll()
                        faceDao.delete(faceList.take(faceCount - 5))
                    }
                }
            }
            checkResult.postValue(CommonResult(true))
        } else {
            checkResult.postValue(CommonResult(false, response.error!!.message))
        }
    }

}
