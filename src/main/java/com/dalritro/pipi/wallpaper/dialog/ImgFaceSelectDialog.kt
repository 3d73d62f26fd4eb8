/*
 * Shows a picked image full screen, scaled to the screen width in a FaceSelectImageView together
 * with its detection result, and offers close, confirm and change buttons. Each button reports a
 * tracking event tagged with the mapped scene, calls the matching Callback method and then
 * dismisses. onDismiss reports one more event, so every button press produces two reports. In the
 * DUAL_FACE_IMG scene, confirming is blocked until a face is selected. The preview bitmap loads
 * asynchronously after onCreate, so the buttons work before the image appears.
 */
package com.dalritro.pipi.wallpaper.dialog

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ScreenUtils
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.wallpaper.base.dialog.BaseFullScreenPopupView
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.elements.FaceSelectImageView
import unnamed.EventTracker4 as EventReporter
import unnamed.ImageLoader4
import unnamed.ImageTarget
import unnamed.ImageTransition
import unnamed.PopupBuilder
import unnamed.SceneMapper
import unnamed.StringDecoder
import unnamed.ToastHelper.show as showToast

/**
 * 展示一个弹窗，让用户选择目标人物
 * 待编辑的图片作为人物选择器，并提供关闭、确认和更换图片入口
 */
class ImgFaceSelectDialog(
    var mActivity: Activity,
    var params: Params,
    var callback: Callback
) : BaseFullScreenPopupView(mActivity) {
    companion object {

        /**
         * Builds the popup through PopupBuilder and shows it; the caller learns what the user
         * chose only through callback.
         */
        public fun show(activity: Activity, params: Params, callback: Callback) {
            PopupBuilder.Builder(activity).asCustom(
                ImgFaceSelectDialog(
                    activity, params, callback
                )
            ).show()
        }
    }

    /**
     * Read lazily on the first bitmap load and used as the preview's width, so the image always
     * spans the screen.
     */
    val screenWidth: Int by lazy {
        ScreenUtils.getScreenWidth()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_image_face_select
    }

    override fun onCreate() {
        super.onCreate()

        // Starts the asynchronous image load before the listeners are attached, so they can be
        // used while it is still loading.
        loadPreview(params.media)

        // Alias that the click lambdas use to reach callback, params and dismiss on this popup.
        val dialog = this

        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            EventReporter.report(
                StringDecoder.decode("UlRbUG1dV1RRV0E="), EventReporter.buildParams(
                    StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                    StringDecoder.decode("0ZGi0YiC2baM05SW3Zyc2JOB3aia"),
                    StringDecoder.decode("3Iqs0Kmm"),
                    StringDecoder.decode("07eB0LWD"),
                    sceneName = SceneMapper.map(params.scene)
                )
            )

            // The callback runs before dismiss, so the caller's handler runs before the onDismiss
            // event is reported.
            dialog.callback.onClose()
            dialog.dismiss();
        }

        findViewById<ConstraintLayout>(R.id.clSure).setOnClickListener {
            EventReporter.report(
                StringDecoder.decode("UlRbUG1dV1RRV0E="), EventReporter.buildParams(
                    StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                    StringDecoder.decode("0ZGi0YiC2baM05SW3Zyc2JOB3aia"),
                    StringDecoder.decode("05SW3Zyc"),
                    StringDecoder.decode("07eB0LWD"),
                    sceneName = SceneMapper.map(params.scene)
                )
            )

            // Only the dual-face scene needs a selected face; in every other scene confirming goes
            // straight to onSure.
            if (dialog.params.scene == FunctionScene.DUAL_FACE_IMG) {
                val imageView = findViewById<FaceSelectImageView>(R.id.imgPreView)
                if (!imageView.hasSelectedFace()) {
                    //for 双人换脸，只有选中人脸的情况下，才能进行下一步

                    showToast(StringDecoder.decode("3JqP3LKx17md0I240I6Y1YiO3LGA"), dialog.getContext())
                    // Returning here keeps the dialog open and skips both onSure and dismiss, so
                    // the user can pick a face and press again.
                    return@setOnClickListener
                }
            }

            dialog.callback.onSure()
            dialog.dismiss();
        }

        findViewById<ConstraintLayout>(R.id.clChange).setOnClickListener {
            EventReporter.report(
                StringDecoder.decode("UlRbUG1dV1RRV0E="), EventReporter.buildParams(
                    StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                    StringDecoder.decode("0ZGi0YiC2baM05SW3Zyc2JOB3aia"),
                    StringDecoder.decode("0ria0ref1ruz"),
                    StringDecoder.decode("07eB0LWD"),
                    sceneName = SceneMapper.map(params.scene)
                )
            )

            dialog.callback.onChange()
            dialog.dismiss();
        }
    }

    /**
     * Hands the detection data to the view at once, then loads media.path as a bitmap and resizes
     * the view to the image's aspect ratio when it arrives.
     */
    private fun loadPreview(media: LocalMedia) {
        val view = findViewById<FaceSelectImageView>(R.id.imgPreView)
        view.setDetectResponse(media.detectResponse)

        ImageLoader4.with(mActivity).asBitmap().load(media.path)
            .into(object : ImageTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: ImageTransition<in Bitmap>?) {
                    // Keeps the aspect ratio at full screen width: a 1000x1500 bitmap on a
                    // 1080-wide screen gives 1500*1080/1000 = 1620. Multiplying before dividing
                    // avoids truncating the ratio to an integer first.
                    val screenH: Int =
                        resource.getHeight() * screenWidth / resource.getWidth()

                    val layoutParams: ViewGroup.LayoutParams =
                        findViewById<FaceSelectImageView>(R.id.imgPreView).layoutParams
                    layoutParams.width = screenWidth
                    layoutParams.height = screenH

                    // Assigning the params back makes the view lay itself out again at the new
                    // size.
                    findViewById<FaceSelectImageView>(R.id.imgPreView).layoutParams =
                        layoutParams
                    // The detection data is set again together with the bitmap, so the view holds
                    // both once the image is shown.
                    findViewById<FaceSelectImageView>(R.id.imgPreView).setDetectResponse(
                        media.detectResponse
                    )
                    findViewById<FaceSelectImageView>(R.id.imgPreView).setImageBitmap(
                        resource
                    )
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }

    /**
     * Runs on every dismissal, after the button handlers too, so this event follows each button's
     * own event.
     */
    override fun onDismiss() {
        super.onDismiss()
        EventReporter.report(
            StringDecoder.decode("UlRbUG1dV1RRV0E="), EventReporter.buildParams(
                StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                StringDecoder.decode("0ZGi0YiC2baM05SW3Zyc2JOB3aia"),
                actionName = StringDecoder.decode("0q6l0Lex"),
                sceneName = SceneMapper.map(params!!.scene)
            )
        )
    }

    /**
     * Hooks for the caller; each button press calls exactly one of them before the dialog
     * dismisses.
     */
    interface Callback {
        /*点击确认*/
        public fun onSure()

        /*点击更换*/
        public fun onChange()

        /*点击关闭*/
        public fun onClose()
    }

    /**
     * media supplies the preview path and detectResponse; scene decides whether confirming needs a
     * selection and names the scene in every event.
     */
    data class Params(var media: LocalMedia, val scene: FunctionScene)
}
