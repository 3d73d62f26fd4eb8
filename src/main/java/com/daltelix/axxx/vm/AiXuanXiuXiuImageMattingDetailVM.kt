package com.daltelix.axxx.vm

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import com.luck.picture.lib.entity.LocalMedia
import com.quaronia.nature.model.NatureImgResultUrlBean
import com.brimelor.base.oss.OssParameters
import com.brimelor.wallpaper.base.constants.Tag
import java.io.File
import org.json.JSONObject
import unnamed.ConfigFetcher
import unnamed.LoadingDialogHelper
import unnamed.OssUploadCallback
import unnamed.OssUploader
import unnamed.RequestSender2
import unnamed.StringDecoder

class AiXuanXiuXiuImageMattingDetailVM : ViewModel() {

    private val _loading = MutableLiveData<Boolean>()
    private val _resultBitmap = MutableLiveData<Bitmap>()
    private val _statusMessage = MutableLiveData<String>()

    val loading: LiveData<Boolean> get() = _loading
    val resultBitmap: LiveData<Bitmap> get() = _resultBitmap
    val statusMessage: LiveData<String> get() = _statusMessage

    fun processMedia(media: LocalMedia) {
        uploadImage(media)
    }


    private fun uploadImage(media: LocalMedia) {
        LoadingDialogHelper.show(StringDecoder.decode(""))
        OssUploader.upload(
            Utils.getApp(),
            OssParameters().apply {
                ossFilePath = OssUploader.OssPathConfig.pathPrefix + media.fileName
                contentType = OssUploader.OssPathConfig.folder
                path = media.cacheFileName
            },
            object : OssUploadCallback {
                override fun onFailed() {
                    _statusMessage.postValue(StringDecoder.decode(""))
                    _loading.postValue(false)
                }
                override fun onSuccess(errorCode: String) {
                    Tag.log(StringDecoder.decode("") + errorCode)
                    requestMatting(errorCode)
                }
            }
        )
    }


    private fun requestMatting(url: String) {
        val body = JSONObject()
        body.put(StringDecoder.decode(""), url)
        body.put(StringDecoder.decode(""), 1)
        RequestSender2().sendSettings(body,
            object : ConfigFetcher.ResponseListener {
                override fun onSuccess(response: JSONObject?) {
                    val result =
                        response?.optString(StringDecoder.decode("")) ?: return run {
                            ToastUtils.showShort(StringDecoder.decode(""))
                            _statusMessage.postValue(StringDecoder.decode(""))
                            _loading.postValue(false)
                        }
                    val bean = GsonUtils.fromJson(result, NatureImgResultUrlBean::class.java)
                    bean?.resultUrl?.let {
                        Tag.log(StringDecoder.decode("") + it)
                        showResultBitmap(it)
                    } ?: run {
                        ToastUtils.showShort(StringDecoder.decode(""))
                        _statusMessage.postValue(StringDecoder.decode(""))
                        _loading.postValue(false)
                    }
                }

                override fun onError(response: JSONObject?) {
                    ToastUtils.showShort(StringDecoder.decode(""))
                    _statusMessage.postValue(StringDecoder.decode(""))
                    _loading.postValue(false)
                }
            }
        )
    }

    private fun showResultBitmap(base64: String) {
        val imageBytes: ByteArray = Base64.decode(base64, Base64.DEFAULT)
        val decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        _resultBitmap.postValue(decodedImage)
    }

    private fun encodeFileToBase64(filePath: String): String {
        return Base64.encodeToString(UriUtils.uri2Bytes(UriUtils.file2Uri(File(filePath))), Base64.NO_WRAP)
    }
    var imagePath: String? = null
    var resultUrl: String? = null
    var isUploading = false
    var hasPendingResult = false
    var isCancelled = false
    var isMattingEnabled = true

    companion object {
        private val PRIMARY_TEXT =
            StringDecoder.decode("")
        private val SECONDARY_TEXT = StringDecoder.decode("")

    }
}
