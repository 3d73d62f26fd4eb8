package com.dalritro.pipi.wallpaper.functions.img_sticker

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.View
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.base.oss.OssParameters
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.constants.Tag
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.base.TaskError
import com.dalritro.pipi.wallpaper.dialog.SaveSuccessDialog
import com.dalritro.pipi.wallpaper.functions.img_sticker.bean.ImgStickerBean
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import org.json.JSONObject
import unnamed.ConfigFetcher
import unnamed.FaceMediaPicker
import unnamed.LoadingDialogHelper
import unnamed.MediaPickCallback
import unnamed.MediaSaver
import unnamed.OssUploadCallback
import unnamed.OssUploader
import unnamed.ImgStickerDetailView
import unnamed.RequestSender2
import unnamed.ImgStickerListener
import unnamed.StickerService
import unnamed.StringDecoder

class ImgStickerDetailPresenter {

    private val listeners = mutableListOf<ImgStickerListener>()
    val selectedCategory = MutableLiveData<CategoryBean>()
    private val categories = mutableListOf<CategoryBean>()
    var selectedSticker : ImgStickerBean? = null
    private var listener: ImgStickerDetailView? = null

    fun removeListener(listener: ImgStickerListener) {
        listeners.remove(listener)
    }

    fun clearListener() {
        this.listener = null
    }

    fun setPickerListener(listener: ImgStickerDetailView) {
        this.listener = listener
    }


    fun loadCategories() {
        StickerService.fetchCategories(JSONObject().apply {
            put(StringDecoder.decode(""), StringDecoder.decode(""))
        }, object : ConfigFetcher.ResponseListener {
            override fun onSuccess(response: JSONObject?) {
                val categoryList: List<CategoryBean> = response?.optString(StringDecoder.decode(""))
                    ?.let<String, ArrayList<CategoryBean>> { GsonUtils.fromJson(it, GsonUtils.getListType(CategoryBean::class.java)) }
                    ?: emptyList()
                categories.clear()
                categories.addAll(categoryList)
                listener?.showCategories(categoryList)
            }

            override fun onError(response: JSONObject?) {
                listener?.showError()
            }
        })
    }

    fun selectCategory(position: Int) {
        val category = categories[position]
        this.selectedCategory.value = category
    }



    fun saveViewBitmap(activity: Activity, view: View) {
        val bitmap = ConvertUtils.view2Bitmap(view)
        if (MediaSaver.saveBitmapToGallery(activity, bitmap)) {
            SaveSuccessDialog.show(activity)
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }




    fun loadStickers(category: CategoryBean, page: Int, count: Int = 10, position: Int) {
        val params = JSONObject()
        params.put(StringDecoder.decode(""), category?.modelCode ?: "")
        params.put(StringDecoder.decode(""), category?.categoryCode ?: "")
        params.put(StringDecoder.decode(""), page)
        params.put(StringDecoder.decode(""), count)
        if (selectedSticker != null) {
            params.put(StringDecoder.decode(""), selectedSticker?.materialId)
        }
        StickerService.fetchStickers(params, object : ConfigFetcher.ResponseListener {
            override fun onSuccess(response: JSONObject?) {
                val list = response?.optString(StringDecoder.decode("")
                )?.let<String, ArrayList<ImgStickerBean>> { GsonUtils.fromJson(it, GsonUtils.getListType(
                    ImgStickerBean::class.java)) } ?: arrayListOf()

                listeners.forEach { it.onImagesLoaded(category, list) }

                if (position == 0 && page == 1) {
                    list.firstOrNull()?.let { stickers ->
                        listener?.loadStickers(category, stickers)
                    }
                }
            }

            override fun onError(response: JSONObject?) {
                listeners.forEach { it.onImagesLoaded(category, arrayListOf()) }
            }
        })
    }

    fun addListener(listener: ImgStickerListener) {
        this.listeners.add(listener)
    }


    fun dispatchStickerSelected(category: CategoryBean, sticker: ImgStickerBean) {
        this.listener?.loadStickers(category, sticker)
    }

    fun pickLocalMedia(activity: Activity, params: SceneParams, callback: BitmapCallback) {
        val bitmapCallback = object : BitmapCallback {
            override fun onSuccess(bitmap: Bitmap) {
                LoadingDialogHelper.dismiss()
                callback.onSuccess(bitmap)
            }
            override fun onError(error: TaskError) {
                LoadingDialogHelper.dismiss()
                callback.onError(error)
            }
        }
        FaceMediaPicker.selectWithPermission(
            activity,
            FaceMediaPicker.SelectParams(FunctionScene.IMG_STICKER, PageTag("")),
            object : MediaPickCallback {
                override fun cancel() {
                }
                override fun onMediaSelected(media: LocalMedia) {
                    uploadToOss(activity, params, media, bitmapCallback)
                }
            }
        )
    }


    private fun decodeBase64Bitmap(activity: Activity, encoded: String, callback: BitmapCallback) {
        val data = try { Base64.decode(encoded, Base64.DEFAULT) } catch (e: IllegalArgumentException) { null }
        val bitmap: Bitmap? = data?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        if (bitmap != null) callback.onSuccess(bitmap) else callback.onError(TaskError.TASK_EXECUTE_FAILED)
    }
    /**
     * 请求图片抠取接口
     */
    private fun requestImageCapture(
        activity: Activity,
        params: SceneParams,
        media: LocalMedia,
        ossKey: String,
        callback: BitmapCallback
    ) {
        val json = JSONObject().apply {
            put(StringDecoder.decode(""), ossKey)
            put(StringDecoder.decode(""), 1)
        }

        RequestSender2().sendSettings(json, object : ConfigFetcher.ResponseListener {
            override fun onSuccess(response: JSONObject?) {
                val result = response?.optString(StringDecoder.decode("")) ?.let {
                     GsonUtils.fromJson(it, CaptureImgResultBean::class.java)
                 }
                result?.resultUrl?.let { base64 ->
                    Tag.log(StringDecoder.decode("") + base64)
                    decodeBase64Bitmap(activity, base64, callback)
                } ?: run {
                    ToastUtils.showShort(StringDecoder.decode(""))
                    callback.onError(TaskError.TASK_EXECUTE_FAILED)
                }
            }

            override fun onError(response: JSONObject?) {
                ToastUtils.showShort(StringDecoder.decode(""))
                callback.onError(TaskError.TASK_EXECUTE_FAILED)
            }
        })
    }
    /**
     * 上传素材到 OSS
     */
    private fun uploadToOss(
        activity: Activity,
        params: SceneParams,
        media: LocalMedia,
        callback: BitmapCallback
    ) {
        LoadingDialogHelper.show(StringDecoder.decode(""))
        OssUploader.upload(
            activity,
            OssParameters().apply {
                ossFilePath = OssUploader.OssPathConfig.pathPrefix + media.fileName
                contentType = OssUploader.OssPathConfig.folder
                path = media.cacheFileName
            },
            object : OssUploadCallback {
                override fun onSuccess(url: String) {
                    Tag.log(StringDecoder.decode("") + url)
                    requestImageCapture(activity, params, media, url, callback)
                }

                override fun onFailed() {
                    callback.onError(TaskError.OSS_UPLOAD_ERROR)
                }
            }
        )
    }

    data class SceneParams(
        var scene:FunctionScene = FunctionScene.IMG_STICKER
    )

    /**
     * 抠图返回参数
     */
    @Keep
    data class CaptureImgResultBean(
        var resultUrl:String = ""
    )

    /**
     * 图片贴纸抠图result
     */
    interface BitmapCallback {
        // 抠图成功的回调
        fun onSuccess(bitmap: Bitmap)
        // 抠图失败的回调
        fun onError(errorType: TaskError)
    }

}
