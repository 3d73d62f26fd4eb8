/*
 * Asks for a runtime permission, then opens a one-image selector and passes the chosen picture to
 * a caller callback. In the two face-swap scenes, the picked image's detected face count decides
 * the outcome: the result is delivered, confirmed through a face selection dialog, or refused with
 * a toast. A denied permission on the general path loads a chain of ads and does not open the
 * selector. The image-to-video path sets up its selector differently and returns a list of images
 * through a separate callback type. No state is kept between calls; each flow carries its
 * SelectParams through the nested callbacks.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.base.ad.AdTag
import com.brimelor.base.helper.PermissionHelper
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.dialog.ImgFaceSelectDialog
import com.dalritro.pipi.wallpaper.functions.img2video.bean.business.I2VImgSelectParams
import unnamed.MediaSelector.ResultListener

/**
 * 图片选择入口：权限校验、打开选择器、人脸数量检测
 */
object FaceMediaPicker {

    /**
     * Carries the scene, the source page and the open type from the permission step through the
     * selector and the face check. openScene is read again inside later callbacks, so that step
     * sees the value it holds at that moment.
     */
    class SelectParams(
        var openScene: FunctionScene = FunctionScene.UNKNOWN,
        val fromPage: PageTag,
        var selectorOpenType: String = StringDecoder.decode("e0VdW3VZXV5RRkw="),
    )

    /**
     * 带权校验
     */
    fun selectWithPermission(activity: Activity, param: SelectParams, callback: MediaPickCallback) {

        //按打开方式选择权限申请方式
        when(val openType = getOpenType(param)){
            // Only this one decoded open type gets the dialog-backed permission request; every
            // other value goes to the plain request below.
            StringDecoder.decode("e0VdW3FZXFdGVQ==")->{
                PermissionHelper.requestPermissionWithDialog(activity,
                    PermissionHelper.Params(param.openScene, param.fromPage),
                    object : PermissionHelper.PermissionCallback {
                        override fun onDenied() {
                            showInterstitialAd(activity)
                        }

                        override fun onGranted() {
                            // Passes the same decoded value this branch matched, so the selector's
                            // title equals the open type.
                            openMediaSelector(activity, param, callback,StringDecoder.decode("e0VdW3FZXFdGVQ=="))
                        }
                    })
            }
            else->{
                PermissionHelper.requestPermission(activity,
                    PermissionHelper.Params(param.openScene, param.fromPage),
                    object : PermissionHelper.PermissionCallback {
                    override fun onDenied() {
                        showInterstitialAd(activity)
                    }

                    override fun onGranted() {
                        // openType was read before the request, so the selector uses the value
                        // present when selection started, not a later change to param.
                        openMediaSelector(activity, param, callback, openType)
                    }
                })
            }
        }
    }


    private fun getOpenType(params: SelectParams): String {
        return params.selectorOpenType
    }

    /**
     * 带权校验，图生视频选图
     */
    fun selectImgToVideo(
        activity: Activity,
        selectImgParams: I2VImgSelectParams,
        altOpenType: Boolean,
        callback: ImagesCallback
    ) {
        // PageTag is built from an empty string and the scene is fixed to IMG_TO_VIDEO, so neither
        // the permission request nor the selector on this path gets a caller's source page.
        val selectParams = SelectParams(FunctionScene.IMG_TO_VIDEO, PageTag(""))
        PermissionHelper.requestPermission(
            activity, PermissionHelper.Params(selectParams.openScene, selectParams.fromPage),
            object : PermissionHelper.PermissionCallback {
                override fun onGranted() {
                    startImgToVideoSelect(activity,selectParams,  selectImgParams, altOpenType, callback)
                }

                // A denial ends this flow without a signal: neither ImagesCallback method is
                // called, and no ad is loaded, unlike selectWithPermission.
                override fun onDenied() {
                }
            }
        )
    }

    private fun showInterstitialAd(activity: Activity) {
        // The second ad is requested only from onAdLoaded of this AD_44002 ad, so if the first
        // never reports loaded, AD_22004 is never requested.
        val adManager = AdManager2.Builder(AdTag.AD_44002).withDefaults()
            .setListener(object : AdListener2() {
                override fun onAdLoaded(manager: AdManager2) {
                    super.onAdLoaded(manager)
                    showRewardAd(activity)
                }
            }).build()
        adManager.loadAd(activity)
    }


    private fun showRewardAd(activity: Activity) {
        // Built with no listener, so nothing here reacts to how this ad loads.
        val adManager = AdManager2.Builder(AdTag.AD_22004).withDefaults()
            .build()
        adManager.loadAd(activity)
    }


    private fun openMediaSelector(
        activity: Activity,
        param: SelectParams,
        callback: MediaPickCallback,
        openType: String = StringDecoder.decode("e0VdW3VZXV5RRkw="),
    ) {
        // Opens a three-column, cropping, preview-enabled selector capped at one image, whose
        // launcher opens the image editor. Calls from the face dialog omit openType, so those
        // reopenings use the default title, not the one the first open had.
        MediaSelector.create(activity)
            .setMimeType(MediaType.image())
            .setImageEngine(ImageEngine.create())
            .setPageParams(PageParams(param.openScene, param.fromPage))
            .setScene(param.openScene)
            .setMaxCount(1)
            .setPreview(true)
            .setGridCount(3)//网格数
            .setCrop(true)
            .setTitle(openType)
            .setLauncher { fragment, resultCode, requestCode ->
                launchImageEditor(param, fragment, resultCode, requestCode)
            }
            .forResult(object : ResultListener<LocalMedia> {
                override fun onResult(imgs: ArrayList<LocalMedia>?) {
                    // A null result returns without calling cancel, and an empty list is ignored
                    // the same way. Only the first item is checked, since the selector allows one.
                    imgs ?: return
                    if (imgs.size > 0) {
                        val media = imgs[0]
                        checkFaceCount(activity, media, param, callback)
                    }
                }

                override fun onCancel() {
                    callback.cancel()
                }
            })
    }

    /**
     * 拉起编辑器
     */
    private fun launchImageEditor(
        param: SelectParams,
        fragment: Fragment,
        resultCode: Int,
        requestCode: Int
    ) {
        // Runs as the selector's launcher and starts the editor from the hosting fragment's
        // activity with the selector's request code, so the result is routed back to that
        // fragment.
        ImageEditor.create()
            .setShowCamera(true)
            .setMaxCount(1)
            .setPreview(true)
            .setPageParams(PageParams(param.openScene, param.fromPage))
            .setImageLoader { context, uri, imageView ->
                loadPreview(context, uri, imageView)
            }
            .start(fragment.requireActivity(), fragment, requestCode)
    }

    /**
     * 拉起面部选择
     */
    private fun launchFaceSelection(
        selectParams: SelectParams,
        fragment: Fragment,
        resultCode: Int,
        requestCode: Int
    ) {
        // Same editor setup as launchImageEditor, but with no camera option and loadImage as the
        // loader; the image-to-video selector uses it.
        ImageEditor.create()
            .setMaxCount(1)
            .setPreview(true)
            .setPageParams(PageParams(selectParams.openScene, selectParams.fromPage))
            .setImageLoader { context, uri, imageView ->
                loadImage(context, uri, imageView)
            }
            .start(fragment.requireActivity(), fragment, requestCode)
    }

    /**
     * 图片检测人脸
     */
    private fun checkFaceCount(
        activity: Activity,
        media: LocalMedia,
        param: SelectParams,
        callback: MediaPickCallback
    ) {
        when (param.openScene) {
            FunctionScene.VIDEO_FACE_CHANGE, FunctionScene.DUAL_FACE_IMG -> {
                // A missing FaceInfos counts as one face, so images without detection data pass
                // straight through. For example, null gives 1 and onPicked, 3 faces open the
                // dialog, and 0 faces shows the toast.
                val faceCount = media.detectResponse.FaceInfos?.size ?: 1
                when {
                    faceCount == 1 -> callback.onPicked(media)
                    faceCount > 1 -> {
                        // Confirming delivers the original media unchanged; closing or asking to
                        // change starts the selector again with the same params and callback.
                        ImgFaceSelectDialog.show(
                            activity, ImgFaceSelectDialog.Params(media, param.openScene),
                            object : ImgFaceSelectDialog.Callback {
                                override fun onSure() {
                                    callback.onPicked(media)
                                }

                                override fun onClose() {
                                    openMediaSelector(activity, param, callback)
                                }

                                override fun onChange() {
                                    openMediaSelector(activity, param, callback)
                                }
                            })
                    }
                    else -> {
                        ToastUtils.showShort(StringDecoder.decode("3bWx0L2u1qiw0a6G0ru/16eE0riW0I661IqM"))
                    }
                }
            }

            else -> {
                // All other scenes skip the face count check.
                callback.onPicked(media)
            }
        }
    }

    private fun startImgToVideoSelect(
        activity: Activity,
        selectParams: SelectParams,
        selectImgParams: I2VImgSelectParams,
        altOpenType: Boolean,
        callback: ImagesCallback
    ) {
        // Face checking and single-image mode are left to the selector through the
        // I2VImgSelectParams flags; checkFaceCount is not used on this path.
        MediaSelector.create(activity)
            .setMimeType(MediaType.image())
            .setImageEngine(ImageEngine.create())
            .setPageParams(PageParams(selectParams.openScene, selectParams.fromPage))
            .setScene(FunctionScene.IMG_TO_VIDEO)
            .setCheckFace(selectImgParams.isCheckFace)
            .setSingleImg(selectImgParams.isSingleImgType)
            .setSampleList(selectImgParams.sampleList)
            .setMaxCount(1)
            .setTitle(
                if (altOpenType) {
                    // altOpenType chooses between the same two decoded values that
                    // selectWithPermission uses for its open types.
                    StringDecoder.decode("e0VdW3FZXFdGVQ==")
                } else {
                    StringDecoder.decode("e0VdW3VZXV5RRkw=")
                }
            )
            .setPreview(true)
            .setGridCount(3)//网格数
            .setCompress(true)
            .setCrop(true)
            .setLauncher { fragment, resultCode, requestCode ->
                launchFaceSelection(selectParams, fragment, resultCode, requestCode)
            }
            .forResult(object : ResultListener<LocalMedia>{
                override fun onCancel() {
                    callback.cancel()
                }

                override fun onResult(imgs: ArrayList<LocalMedia>?) {
                    // Unlike the general path, a null result counts as a cancel here. Otherwise
                    // nulls are dropped and the rest of the list, even if empty, is delivered.
                    imgs ?: run {
                        callback.cancel()
                        return
                    }
                    callback.onPicked(imgs.filterNotNull().toList())
                }
            })
    }

    private fun loadImage(
        context: Context,
        uri: String,
        imageView: ImageView
    ) {
        ImageLoader4.with(context).load(uri).into(imageView)
    }

    private fun loadPreview(
        context: Context,
        uri: String,
        imageView: ImageView
    ) {

        // Same ImageLoader4 call as loadImage: it loads the uri string into the given view using
        // the supplied context.
        ImageLoader4.with(context).load(uri).into(imageView)

    }
}
