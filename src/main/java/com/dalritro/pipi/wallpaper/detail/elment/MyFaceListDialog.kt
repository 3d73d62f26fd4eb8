/*
 * Bottom popup that lets the user pick one of their saved face pictures, or a new one from the
 * media picker, and hands it back through MediaCallback. The companion show() keeps at most one
 * live dialog in INSTANCE and dismisses the previous one before opening a new one. Every choice
 * goes through selectMedia, which sets hasSelection before dismissing, so dismiss reports onCancel
 * only when nothing was chosen. The edit button's selected state serves as the edit-mode flag: it
 * drives its label, disables the set button and switches the list into edit mode.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ClickUtils
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.dialog.BaseBottomPopupView
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.functions.hair_change.HairChangePictureListView as MinePictureListView

import unnamed.AppState
import unnamed.EventTracker4
import unnamed.FaceMediaPicker
import unnamed.MediaPickCallback
import unnamed.PopupBuilder
import unnamed.SceneMapper
import unnamed.StringDecoder

/**
 * 特效页视频换脸的「我的形象」对话框。
 */
@SuppressLint("ViewConstructor")
class MyFaceListDialog private constructor(
    context: Context,
    private val params: MaterialScene,
    private val callback: MediaCallback,
) : BaseBottomPopupView(context) {

    data class MaterialScene(
        val material: MaterialBean,
        val scene: FunctionScene,
    )

    interface MediaCallback {
        fun onSelected(media: LocalMedia)

        fun onCancel()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_my_face_list

    /**
     * Set only in selectMedia, just before it dismisses; read by dismiss to decide whether to
     * report onCancel.
     */
    private var hasSelection = false

    /**
     * Reports onCancel on any dismiss without a prior selection, including the cancel button and
     * the dismissal of an older dialog from show().
     */
    override fun dismiss() {
        if (!hasSelection) {
            callback.onCancel()
        }
        super.dismiss()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Clears INSTANCE only when it still points at this dialog, so a late onDismiss from an
        // older dialog does not drop the reference to a newer one.
        if (INSTANCE === this) {
            INSTANCE = null
        }
        // Uses an empty label and overrides the default position argument of trackEvent.
        trackEvent("", position = StringDecoder.decode("0q6l0Lex"))
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<MinePictureListView>(R.id.minePicList).setListParams(
            MinePictureListView.ListParams(
                mode = MinePictureListView.SceneMode.MAKE,
                scene = params.scene,
            ),
        )

        findViewById<TextView>(R.id.tvEdit).setOnClickListener {
            // The click is tracked only when the list has pictures, but the mode is toggled either
            // way.
            if (findViewById<MinePictureListView>(R.id.minePicList).hasPics()) {
                trackEvent(StringDecoder.decode("05uZ0qK+"))
            }
            toggleEditMode()
        }

        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            trackEvent(StringDecoder.decode("0bqu04Sw"))
            dismiss()
        }

        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.tvSet)) {
            trackEvent(StringDecoder.decode("0Ym40JWz1LqC0Iik"))
            val selectedItem = findViewById<MinePictureListView>(R.id.minePicList).selectedItem
            // With nothing selected, the set button opens the picker; otherwise the selected item
            // is returned at once and the dialog closes.
            if (selectedItem == null) {
                // 未选中时调起相册选择新素材
                showMediaPicker()
            } else {
                selectMedia(selectedItem)
            }
        }

        findViewById<MinePictureListView>(R.id.minePicList).apply {
            setEventCallback(object : MinePictureListView.PicListListener {
                override fun onMediaSelected(media: LocalMedia) {
                    onMediaPicked(media)
                }

                override fun onListUpdated() {
                    refreshList()
                    // If the list becomes empty while editing, edit mode is switched off so the
                    // set button is enabled again.
                    if (isEditMode && !hasPics()) {
                        toggleEditMode()
                    }
                }
            })
            setMaterial(params.material)
        }
    }

    /**
     * Reloads the list so the new media appears before selectMedia returns it and closes the
     * dialog.
     */
    private fun onMediaPicked(media: LocalMedia) {
        val minePicList = findViewById<MinePictureListView>(R.id.minePicList)
        minePicList.reload()
        if (!minePicList.hasPics()) {
            toggleEditMode()
        }
        selectMedia(media)
    }

    /**
     * The callback runs first, then hasSelection is set before dismiss, so dismiss does not also
     * send onCancel.
     */
    private fun selectMedia(media: LocalMedia) {
        callback.onSelected(media)
        hasSelection = true
        dismiss()
    }

    /**
     * Each call inverts tvEdit's selected state; while it is selected, tvSet is disabled, so no
     * picture can be confirmed in edit mode.
     */
    private fun toggleEditMode() {
        findViewById<TextView>(R.id.tvEdit).isSelected =
            !findViewById<TextView>(R.id.tvEdit).isSelected
        val isEdit = findViewById<TextView>(R.id.tvEdit).isSelected
        findViewById<TextView>(R.id.tvEdit).text =
            StringDecoder.decode(if (isEdit) "0Zu007qo" else "05uZ0qK+")
        findViewById<TextView>(R.id.tvSet).isEnabled = !isEdit
        findViewById<MinePictureListView>(R.id.minePicList).setEditMode(isEdit)
    }

    /**
     * 在特效页上下文中弹出媒体选择器。
     * 选择完成后交给 [onMediaPicked] 处理。
     */
    private fun showMediaPicker() {
        // Without an Activity context, the picker is not opened and the call does nothing.
        val act = context as? Activity ?: return
        val selectParams = FaceMediaPicker.SelectParams(
            openScene = FunctionScene.VIDEO_FACE_CHANGE,
            fromPage = PageTag(StringDecoder.decode("3JK+3JCp17+W3LGA"))
        )
        FaceMediaPicker.selectWithPermission(act, selectParams, object : MediaPickCallback {
            override fun onPicked(media: LocalMedia) {
                // 同时更新特效页的素材源
                SpecialEffectsModuleHelper.saveMedia(media)
                onMediaPicked(media)
            }

            override fun cancel() {
                // 用户取消，不做处理
            }
        })
    }

    /**
     * action and position fall back to their defaults; the material tab comes from
     * EffectsDetailAct and becomes empty when that list or its category is null.
     */
    private fun trackEvent(
        label: String,
        action: String = StringDecoder.decode("0I+C3baA2LK90r6R05O+"),
        position: String = StringDecoder.decode("07eB0LWD"),
    ) {
        val categoryBean = EffectsDetailAct.getMaterialList()
        EventTracker4.report(
            StringDecoder.decode("UlRbUG1dV1RRV0E="),
            EventTracker4.buildParams(
                module = StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                action = action,
                actionValue = label,
                position = position,
                materialTab = categoryBean?.category?.categoryName.orEmpty(),
                materialCategory = params.material.unlockType().des,
                location = AppState.gender.code,
                videoId = params.material.videoNo.orEmpty(),
                pageName = SceneMapper.getPageName(params.scene),
            ),
        )
    }

    companion object {
        /**
         * Holds at most one dialog, the one opened by the latest show() call, until it is dismissed.
         */
        private var INSTANCE: MyFaceListDialog? = null

        /**
         * 拉起「我的形象」对话框。
         */
        fun show(activity: Activity, params: MaterialScene, callback: MediaCallback) {
            // 先关闭已有的实例，防止重复弹出
            try {
                // Dismissing the old dialog runs its own onCancel if it had no selection; any
                // exception is printed and ignored so the new dialog still opens.
                INSTANCE?.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            INSTANCE = null
            INSTANCE = MyFaceListDialog(activity, params, callback)

            // INSTANCE was assigned on the line above, so the non-null assertion holds here.
            PopupBuilder.Builder(activity).asCustom(INSTANCE!!).show()
        }
    }
}
