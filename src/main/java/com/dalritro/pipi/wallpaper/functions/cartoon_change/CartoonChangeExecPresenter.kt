/*
 * Turns a user's picked photo into a cartoon-style image and saves the result. Selecting a locked
 * entry uploads the photo to OSS, sends the returned URL in a JSON request, parses the reply into
 * a CartoonResultBean on that list entry, and reports it to the view. Entries flagged isDefault or
 * isUnlock are reported at once, with no network call. saveResult downloads the selected entry's
 * resultUrl, shows a loading dialog while it runs, then shows SaveSuccessDialog or a toast.
 * selectedIndex is shared between selection and the async replies, and every callback reaches the
 * view only through a nullable reference.
 */
package com.dalritro.pipi.wallpaper.functions.cartoon_change

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.base.oss.OssParameters
import com.brimelor.wallpaper.utils.MediaSaveError
import com.dalritro.pipi.wallpaper.R
import org.json.JSONObject
import unnamed.CartoonChangeExecView
import unnamed.ConfigFetcher
import unnamed.LoadingDialogHelper
import unnamed.OssUploadCallback
import unnamed.OssUploader
import unnamed.RemoteImageSaver
import unnamed.RequestSender2
import unnamed.SaveCallback
import unnamed.StringDecoder

class CartoonChangeExecPresenter {
    /**
     * Cleared by detachView; every use is a safe call, so replies that arrive after detach are
     * dropped.
     */
    private var view: CartoonChangeExecView? = null
    /**
     * selectCartoon, requestCartoon and saveResult all index this list by position, and saveResult
     * treats index 0 specially.
     */
    private val cartoonList = arrayListOf(
        CartoonChangeBean(0, 0),
        CartoonChangeBean(R.mipmap.img_cartoon_1, 1)
    )
    /**
     * Starts at 0, so saveResult before any selection works on the first entry.
     */
    private var selectedIndex: Int = 0

    /**
     * 上传图片
     *
     * @param mu 回调上传后的地址，失败时为空字符串
     */
    private fun uploadImage(
        context: Context,
        localMedia: LocalMedia,
        mu: (String) -> Unit
    ) {
        // The object key is the configured prefix plus the media file name, and the cached copy is
        // the file that gets uploaded. Failure reaches the callback as an empty string, which
        // uploadAndConvert checks for.
        val parameters = OssParameters()
        val fileName = localMedia.getFileName()
        val ossFilePath = OssUploader.OssPathConfig.pathPrefix + fileName
        parameters.ossFilePath = ossFilePath
        parameters.contentType = OssUploader.OssPathConfig.folder
        parameters.path = localMedia.getCacheFileName()
        OssUploader.upload(
            context,
            parameters,
            object : OssUploadCallback {
                override fun onFailed() {
                    mu.invoke("")
                }

                override fun onSuccess(url: String) {
                    mu.invoke(url)
                }
            })
    }

    private fun requestCartoon(imgUrl: String, convertIndex: Int) {
        val params = JSONObject()
        // Sends the uploaded URL plus a fixed integer 1 under two decoded keys.
        params.put(StringDecoder.decode("XVhZUlc="), imgUrl)
        params.put(StringDecoder.decode("XVhZUldsSEJR"), 1)
        RequestSender2().sendAccountUpdate(params, object : ConfigFetcher.ResponseListener {
            override fun onSuccess(obj: JSONObject?) {
                // A null reply leaves cartoon null, which drops to the failure branch below.
                val cartoon = obj?.let {
                    val result = it.optString(StringDecoder.decode("UFRMVA=="))
                    GsonUtils.fromJson(
                        result, CartoonResultBean::class.java
                    )
                }
                // Stays false unless a parsed bean arrived, so every other outcome reports status
                // 100.
                var result = false
                cartoon?.let {
                    // Uses the entry the conversion was started for, not the selection at
                    // response time.
                    val item = cartoonList[convertIndex]
                    item.result = it
                    // Passes false as the default flag because a converted result is never the
                    // default entry. Shown only while that entry is still the selection.
                    if (convertIndex == selectedIndex) view?.onCartoonSelected(item, convertIndex, false)
                    result = true
                }
                if (!result) {
                    //失败
                    view?.onStatusCode(100)
                }
            }

            // Uses the same code 100 as upload and parse failures, so the view cannot tell them
            // apart.
            override fun onError(obj: JSONObject?) {
                //失败
                view?.onStatusCode(100)
            }

        })
    }

    //执行过程
    private fun uploadAndConvert(context: Context, media: LocalMedia, convertIndex: Int) {
        // An empty URL means the upload failed, so no conversion request is sent.
        uploadImage(context, media) { imgUrl ->
            if (TextUtils.isEmpty(imgUrl)) {
                //失败
                view?.onStatusCode(100)
                return@uploadImage
            }
            requestCartoon(imgUrl, convertIndex)
        }
    }

    fun detachView() {
        this.view = null
    }

    fun attachView(view: CartoonChangeExecView) {
        this.view = view
    }

    fun selectCartoon(context: Context, localMedia: LocalMedia, position: Int) {
        // Out-of-range positions return before selectedIndex changes.
        if (position < 0 || position >= cartoonList.size) return
        val item = cartoonList[position]
        // Here the entry's own isDefault value is passed, unlike the false used for converted
        // results.
        if (item.isDefault || item.isUnlock) {
            view?.onCartoonSelected(item, position, item.isDefault)
        } else {
            //上传执行过程
            uploadAndConvert(context, localMedia, position)
        }
        // Records the current selection; a conversion result goes to the entry it was started for.
        selectedIndex = position
    }

    fun saveResult(context: Context) {
        val size = cartoonList.size
        if (selectedIndex < 0 || selectedIndex >= size) return
        // Index 0 only shows a toast and does not return, so saving still goes ahead if that entry
        // holds a result.
        if (selectedIndex == 0) {
            ToastUtils.showShort(
                StringDecoder.decode(
                    "0bun0KmG1IWG0Iql0J+g2Y2z24m03Z2P1Le83bWx07mR15qV0qiH0KGe"
                )
            )
        }
        val item = cartoonList[selectedIndex]
        val result = item.result
        // With no result yet, nothing is saved and no message is shown.
        if (result != null) {
            // Both callbacks dismiss this dialog before showing their outcome.
            LoadingDialogHelper.show(StringDecoder.decode("0Iql0J+g1YqZ"))
            RemoteImageSaver.save(context, result.resultUrl, object : SaveCallback {
                override fun onSuccess() {
                    LoadingDialogHelper.dismiss()
                    SaveSuccessDialog.show(context)
                }

                override fun onError(error: MediaSaveError) {
                    LoadingDialogHelper.dismiss()
                    ToastUtils.showShort(
                        StringDecoder.decode(
                            "0Iql0J+g1JaF3IGd"
                        )
                    )
                }
            })

        }
    }

    fun showCartoonList() {
        // Hands over the presenter's own list, so results written later by requestCartoon land on
        // the same bean instances.
        view?.onCartoonListLoaded(cartoonList)
    }
}
