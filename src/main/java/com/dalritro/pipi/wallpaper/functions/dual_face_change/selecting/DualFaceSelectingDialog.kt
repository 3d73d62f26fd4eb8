package com.dalritro.pipi.wallpaper.functions.dual_face_change.selecting

import android.app.Activity
import android.view.Gravity
import android.widget.FrameLayout
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import razerdp.basepopup.BasePopupWindow

/**
 * 双人换脸选图弹窗（部分）：只有已编入的代码调用的 [show]，弹出一个空的底部弹窗。整个弹窗（两张脸的
 * 目标、用户图库、VIP 校验后打开制作页）在
 * unbuilt/com/dalritro/pipi/wallpaper/functions/dual_face_change/selecting/DualFaceSelectingDialog.kt，
 * 等待它的视图绑定、三个选图视图（selecting/view/）、DualFaceMakingActivity 与 BasePopup 的缩短名。
 */
class DualFaceSelectingDialog(
    private val activity: Activity,
    val materialBean: MaterialBean
) : BasePopupWindow(activity) {
    companion object {

        fun show(activity: Activity, bean: MaterialBean): Unit {
            DualFaceSelectingDialog(activity, bean).showPopupWindow()
        }
    }

    init {
        setContentView(FrameLayout(activity))
        setPopupGravity(Gravity.BOTTOM)
    }
}
