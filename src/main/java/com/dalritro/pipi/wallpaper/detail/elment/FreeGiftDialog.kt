/*
 * Shows a full-width centered popup with a close icon and a confirm area. The action field records
 * which one was used, so that doAfterDismiss calls listener.close() or listener.onConfirm() only
 * after the dismissal ends. Each event carries the params' objectId, activityEnter and scene
 * together with the current gender code.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.annotation.SuppressLint
import android.content.Context
import com.blankj.utilcode.util.ScreenUtils
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.MakeEffectsExtParams
import kotlinx.android.synthetic.main.dialog_free_gift.view.*
import unnamed.AppState
import unnamed.EventTracker4 as EventTracker
import unnamed.SceneMapper
import unnamed.StringDecoder

/**
 *  @describe 免费领取弹窗弹窗
 */
@SuppressLint("ViewConstructor")
class FreeGiftDialog(
    mContext: Context,
    private val params: MakeEffectsExtParams,
    private val listener:Listener
) : BaseCenterPopupView(mContext) {


    /**
     * Stays 0 unless llSet is tapped, so any other way of dismissing counts as a close.
     */
    private var action = 0 //0 关闭 1 确认


    interface Listener{
        fun close()
        fun onConfirm()
    }

    /**
     * Supplies a decoded default action name and label when the caller gives none.
     */
    private fun trackEvent(acType:String,acName:String= StringDecoder.decode("0bC13YaB2YeU3bW50I6B1pij"),label:String = StringDecoder.decode("07eB0LWD")){
        reportEvent(acType,acName,label)
    }
    private fun reportEvent(acType:String, acName:String, label:String){
        EventTracker.report(
            StringDecoder.decode("UlRbUG1dV1RRV0E="), EventTracker.buildEvent(
                StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),  acName,
                acType, label, objectId = params.objectId, activityEnter = params.activityEnter, scene = SceneMapper.map(params.scene), sex = AppState.gender.code
            )
        )
    }
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_free_gift
    }

    /**
     * Allows the dialog to be as wide as the screen.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        when(action){
            0->listener.close()
            1->listener.onConfirm()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Reported on every dismissal, in addition to the close or confirm event.
        trackEvent("",label = StringDecoder.decode("0q6l0Lex"))
    }

    override fun onCreate() {
        super.onCreate()
        ivClose.setOnClickListener {
            trackEvent(StringDecoder.decode("0bCL3KWV"))
            dismiss()
        }
        llSet.setOnClickListener {
            trackEvent(StringDecoder.decode("056z0L+L2JCy0bqu"))
            // Set before dismiss() so that doAfterDismiss sees the confirm choice.
            action = 1
            dismiss()
        }
    }
}
