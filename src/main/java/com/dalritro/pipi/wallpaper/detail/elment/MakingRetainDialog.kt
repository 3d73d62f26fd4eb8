/*
 * A centered popup that offers to exit or stay, reporting a tracking event for each choice. The
 * exit button reports, passes true to resultCallback and dismisses. The retain button reports and
 * dismisses without calling the callback. Each dismissal also runs onDismiss, which reports again,
 * so one tap produces two events. Every event combines the business scene, the mapped function
 * scene and the category of the material list from EffectsDetailAct.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.annotation.SuppressLint
import android.content.Context
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.brimelor.wallpaper.base.enum_class.BusinessScene
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct
import kotlinx.android.synthetic.main.dialog_making_retain.view.*
import unnamed.Callback2
import unnamed.StringDecoder
import unnamed.EventTracker4
import unnamed.SceneMapper

/**
 * 制作挽留弹窗
 */
@SuppressLint("ViewConstructor")
class MakingRetainDialog(
    context: Context,
    private val functionScene: FunctionScene,
    private val businessScene: BusinessScene,
    private val source: String = "",
    private val resultCallback: Callback2<Boolean>
) : BaseCenterPopupView(context) {
    /**
     * Builds one event from this dialog's scenes and source plus the given fields, then reports
     * it; fields left at their defaults are sent as empty strings.
     */
    private fun reportEvent(
        entranceRetention: String = "",
        buttonName: String = StringDecoder.decode("07eB0LWD"),
        videoMaterialName: String = "",
        videoMaterialType: String = "",
        videoGradeName: String = ""
    ) {
        // Only FIRST_MAKE_GUIDE gets its own entrance name; every other business scene shares the
        // second one.
        val entranceName = when (businessScene) {
            BusinessScene.FIRST_MAKE_GUIDE -> StringDecoder.decode("3ZOu056Z1KKb0b+QGNewh9aJqNyZgA==")
            else -> StringDecoder.decode("0pib0K6Q1LqC0Iik0YqV2JOB3aia")
        }
        // If the material list or its category is null, videoName falls back to an empty string.
        val material = EffectsDetailAct.getMaterialList()
        val category = material?.category
        val result = EventTracker4.buildEvent(
            type = StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
            entranceName = entranceName,
            entranceRetention = entranceRetention,
            buttonName = buttonName,
            videoName = category?.categoryName ?: "",
            videoMaterialName = videoMaterialName,
            videoMaterialType = videoMaterialType,
            videoGradeName = videoGradeName,
            pageName = SceneMapper.mapName(functionScene),
            pageCode = SceneMapper.mapCode(functionScene),
            source = source
        )

        EventTracker4.report(StringDecoder.decode("UlRbUG1dV1RRV0E="), result)
    }

    override fun onDismiss() {
        super.onDismiss()
        // This runs after both buttons call dismiss(), so it follows the button's own event.
        reportEvent(
            entranceRetention = StringDecoder.decode("05SW3Zyc1pSP0Ym40I6B1pij"),
            buttonName = StringDecoder.decode("0q6l0Lex")
        )
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_making_retain

    override fun onCreate() {
        super.onCreate()
        tvExit.setOnClickListener {
            reportEvent(entranceRetention = StringDecoder.decode("05OD0I64"))
            // The callback runs before dismiss(), so the caller gets the exit result before
            // onDismiss reports.
            resultCallback.call(true)
            dismiss()
        }
        tvRetain.setOnClickListener {
            reportEvent(entranceRetention = StringDecoder.decode("0bO10q6z1q6/"))
            dismiss()
        }
    }
}
