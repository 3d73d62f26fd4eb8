/*
 * A bottom popup lets the user choose a face picture for a hair change material, either from its
 * own picture list or, when none is selected there, through a media picker. The chosen media goes
 * to a DialogCallback and the popup closes. The companion show() tracks one open instance and
 * dismisses the previous one before building and showing a new one. The edit toggle drives the
 * list's edit mode and enables or disables the set button. Selection passes through applyMedia or
 * setSelectedMedia, which set hasSelection before dismiss(), so onCancel fires only when nothing
 * was chosen.
 */
package com.dalritro.pipi.wallpaper.functions.hair_change.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ClickUtils
import com.luck.picture.lib.entity.LocalMedia
import com.noober.background.view.BLTextView
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.dialog.BaseBottomPopupView
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct
import com.dalritro.pipi.wallpaper.functions.hair_change.HairChangePictureListView
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import kotlinx.android.synthetic.main.dialog_hair_change_face_list.view.*
import unnamed.AppState
import unnamed.EventTracker4
import unnamed.FaceMediaPicker
import unnamed.MediaPickCallback
import unnamed.PopupBuilder
import unnamed.SceneMapper
import unnamed.StringDecoder

@SuppressLint("ViewConstructor")
class HairChangeFaceListDialog private constructor(
    context: Context,
    private val params: FaceListParams,
    private val callback: DialogCallback
) : BaseBottomPopupView(context) {

    /**
     * The material goes to the list and supplies unlock type and video number for events; the
     * scene sets the list mode and is mapped for events.
     */
    data class FaceListParams(val material: MaterialBean, val scene: FunctionScene)

    /**
     * Set only after a media item has been delivered to the callback; it decides whether
     * dismiss() reports onCancel.
     */
    private var hasSelection = false

    override fun getImplLayoutId(): Int = R.layout.dialog_hair_change_face_list

    /**
     * dismiss() runs from the cancel button, from setSelectedMedia and from show(), so this
     * check runs on each of those calls, not just the first.
     */
    override fun dismiss() {
        if (!hasSelection) {
            callback.onCancel()
        }
        super.dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        val dialog = this@HairChangeFaceListDialog
        // The list gets its mode and scene first, and setMaterial is called only at the end of
        // onCreate, after the event callback is attached.
        findViewById<HairChangePictureListView>(R.id.minePicList).setListParams(
            HairChangePictureListView.ListParams(
                HairChangePictureListView.SceneMode.MAKE,
                params.scene
            )
        )

        tvEdit.setOnClickListener {
            // isEditMode is read before refreshToggle flips it, so this event is sent only when
            // entering edit mode.
            if (!minePicList.isEditMode) {
                reportEvent(StringDecoder.decode("05uZ0qK+"))
            }
            refreshToggle()
        }

        // Debouncing keeps a quick double tap from opening the picker or delivering the selection
        // twice.
        ClickUtils.applySingleDebouncing(tvSet) {
            reportEvent(StringDecoder.decode("0Ym40JWz1LqC0Iik"))

            val selectedMedia = minePicList.selectedItem
            // With no list selection, new media is picked instead; if the context is not an
            // Activity, the tap only reports the event.
            if (selectedMedia == null) {
                val activity = context as? Activity ?: return@applySingleDebouncing
                FaceMediaPicker.selectWithPermission(
                    activity,
                    FaceMediaPicker.SelectParams(
                        FunctionScene.VIDEO_FACE_CHANGE,
                        PageTag(StringDecoder.decode("3JK+3JCp17+W3LGA"))
                    ),
                    object : MediaPickCallback {
                        // Cancelling the picker leaves this popup open and calls neither callback
                        // method.
                        override fun cancel() {}
                        override fun onPicked(media: LocalMedia) {
                            // The media is saved before applyMedia reloads the list and delivers
                            // it.
                            SpecialEffectsModuleHelper.saveMedia(media)
                            applyMedia(media)
                        }
                    }
                )
            } else {
                setSelectedMedia(selectedMedia)
            }

        }

        tvCancel.setOnClickListener {
            reportEvent(StringDecoder.decode("0bqu04Sw"))
            // hasSelection is still false here, so dismiss() reports onCancel before closing.
            dialog.dismiss()
        }

        minePicList.setEventCallback(object : HairChangePictureListView.PicListListener {
            override fun onListUpdated() {
                minePicList.refreshList()
                // refreshToggle flips the state, so with pictures present and edit mode on, this
                // takes the list out of edit mode and re-enables the set button.
                if (minePicList.hasPics() && minePicList.isEditMode) {
                    refreshToggle()
                }
            }

            override fun onMediaSelected(media: LocalMedia) {
                applyMedia(media)
            }

        })
        minePicList.setMaterial(params.material)
    }

    private fun applyMedia(media: LocalMedia) {
        // Reloading shows the new media in the list, and edit mode is left before setSelectedMedia
        // delivers the media and closes.
        minePicList.reload()
        if (minePicList.isEditMode) {
            refreshToggle()
        }
        setSelectedMedia(media)
    }

    private fun refreshToggle() {
        // tvEdit.isSelected holds the toggle state, and the label, set button and list follow it.
        // For example, false becomes true: the edit-mode label shows, tvSet is disabled and the
        // list enters edit mode.
        tvEdit.isSelected = !tvEdit.isSelected
        val isEditMode = tvEdit.isSelected
        tvEdit.text = StringDecoder.decode(if (isEditMode) "0Zu007qo" else "05uZ0qK+")
        tvSet.isEnabled = !isEditMode
        minePicList.setEditMode(isEditMode)
    }

    private fun setSelectedMedia(media: LocalMedia?) {
        // A null media does nothing, and the popup stays open.
        media?.let {
            callback.onMediaSelected(it)
            // The flag must be set before dismiss(), so that after a selection the callback gets
            // onMediaSelected and no onCancel.
            hasSelection = true
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // show() may already have stored a newer dialog, so only the dialog that is still tracked
        // clears the reference.
        if (instance === this) {
            instance = null
        }
        // The close event is sent with an empty value and its own event type, whether the popup
        // closed by selection or by cancel.
        reportEvent("", eventType = StringDecoder.decode("0q6l0Lex"))
    }

    private fun reportEvent(
        eventValue: String,
        pageName: String = StringDecoder.decode("0I+C3baA2LK90r6R05O+"),
        eventType: String = StringDecoder.decode("07eB0LWD")
    ) {
        val currentMaterialModel = EffectsDetailAct.getMaterialList()
        // Missing material list, category or video number become empty strings, so the event is
        // still sent.
        val category = currentMaterialModel?.category?.categoryName ?: ""
        val subCategory = params.material.unlockType().des
        val videoId = params.material.videoNo ?: ""
        val gender = AppState.getGender().code
        val scene = SceneMapper.map(params.scene)
        EventTracker4.trackEvent(
            StringDecoder.decode("UlRbUG1dV1RRV0E="),
            EventTracker4.buildParams(
                StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                pageName,
                eventValue,
                eventType,
                category,
                subCategory,
                gender,
                videoId,
                scene
            )
        )
    }

    companion object {
        /**
         * Holds the shown dialog until it is dismissed, so the next show() can act on it first.
         */
        private var instance: HairChangeFaceListDialog? = null

        /**
         * Only one dialog is tracked: any previous instance gets dismiss() before the new one is
         * built, and a failure there is only printed so the new dialog still opens.
         */
        fun show(activity: Activity, params: FaceListParams, callback: DialogCallback) {
            try {
                instance?.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The reference is cleared before construction, so a constructor that throws leaves no
            // stale dialog behind.
            instance = null
            instance = HairChangeFaceListDialog(activity, params, callback)
            PopupBuilder.Builder(activity).asCustom(instance!!).show()
        }
    }

    interface DialogCallback {
        fun onCancel()

        fun onMediaSelected(media: LocalMedia)
    }
}
