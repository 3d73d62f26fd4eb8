package com.quaronia.finevideo.ui.activity

import android.view.View
import com.quaronia.finevideo.ui.widget.ImageEditView
import kotlin.jvm.internal.Ref
import unnamed.CreationTracker
import unnamed.ImageEditHelper
import unnamed.StringDecoder

/**
 * @Des: 编辑图片的View操作监听器
 */
class ImageEditViewListener(
    private val view: View,
    private val activity: ImageEditActivity,
    private val ref: Ref.IntRef
) : ImageEditHelper.Listener {

    override fun onMaterialAdded() {
        if (view is ImageEditView) {
            activity.materialCount = activity.materialCount + 1
            view.addMaterial()

            CreationTracker.trackCreationEvent(
                creationId = activity.getVideoDetail()?.id,
                creationType = 4,
                creationName = activity.getVideoDetail()?.name,
                previousPageName = activity.intent.getStringExtra(
                    StringDecoder.decode("", "")
                ),
                categoryId = activity.getTemplateType(),
                pageName = StringDecoder.decode("", ""),
                tabName = activity.getVideoDetail()?.templateLockType ?: 0
            )
        }
        CreationTracker.trackEvent(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            ""
        )
    }

    override fun onImageReplaced() {
        activity.pickImageForActivity(view)
        CreationTracker.trackEvent(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            ""
        )
    }

    override fun onMaterialIndexChanged(index: Int) {
        if (index == 0) {
            activity.materialCount = activity.materialCount + 1
            activity.vibrate()
        }
        if (view is ImageEditView) {
            view.changeMaterialIndex(index - ref.element, true)

            ref.element = index

            CreationTracker.trackCreationEvent(
                creationId = activity.getVideoDetail()?.id,
                creationType = 4,
                creationName = activity.getVideoDetail()?.name,
                previousPageName = activity.intent.getStringExtra(
                    StringDecoder.decode("", "")
                ),
                categoryId = activity.getTemplateType(),
                pageName = StringDecoder.decode("", ""),
                tabName = activity.getVideoDetail()?.templateLockType ?: 0
            )
        }
    }

    override fun onMaterialLocked() {
        if (view is ImageEditView) {
            activity.materialCount = activity.materialCount + 1
            view.lockMaterial(false)

            CreationTracker.trackCreationEvent(
                creationId = activity.getVideoDetail()?.id,
                creationType = 4,
                creationName = activity.getVideoDetail()?.name,
                previousPageName = activity.intent.getStringExtra(
                    StringDecoder.decode("", "")
                ),
                categoryId = activity.getTemplateType(),
                pageName = StringDecoder.decode("", ""),
                tabName = activity.getVideoDetail()?.templateLockType ?: 0
            )
        }
    }

    override fun onMaterialDeleted() {
        if (view is ImageEditView) {
            activity.materialCount = activity.materialCount + 1
            view.deleteMaterial()

            CreationTracker.trackCreationEvent(
                creationId = activity.getVideoDetail()?.id,
                creationType = 4,
                creationName = activity.getVideoDetail()?.name,
                previousPageName = activity.intent.getStringExtra(
                    StringDecoder.decode("", "")
                ),
                categoryId = activity.getTemplateType(),
                pageName = StringDecoder.decode("", ""),
                tabName = activity.getVideoDetail()?.templateLockType ?: 0
            )
        }
        CreationTracker.trackEvent(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            ""
        )
    }

    override fun onMaterialMoved() {
        if (view is ImageEditView) {
            activity.materialCount = activity.materialCount + 1
            view.moveMaterial()

            CreationTracker.trackCreationEvent(
                creationId = activity.getVideoDetail()?.id,
                creationType = 4,
                creationName = activity.getVideoDetail()?.name,
                previousPageName = activity.intent.getStringExtra(
                    StringDecoder.decode("", "")
                ),
                categoryId = activity.getTemplateType(),
                pageName = StringDecoder.decode("", ""),
                tabName = activity.getVideoDetail()?.templateLockType ?: 0
            )
        }
    }

    override fun onFinished() {
        ImageEditHelper.getInstance().dismiss()
    }
}
