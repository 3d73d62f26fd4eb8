package unnamed

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation

/**
 * 弹窗构建：设置弹窗的行为后显示
 */
class PopupBuilder {

    class Builder(private val context: Context) {
        private var dismissOnTouchOutside: Boolean? = null
        private var dismissOnBackPressed: Boolean? = null
        private var hasShadowBg: Boolean? = null
        private var isDestroyOnDismiss: Boolean? = null
        private var popupAnimation: PopupAnimation? = null
        private var popup: BasePopupView? = null

        fun dismissOnTouchOutside(value: Boolean) = apply { dismissOnTouchOutside = value }

        fun setDismissOnTouchOutside(value: Boolean) = dismissOnTouchOutside(value)

        fun dismissOnBackPressed(value: Boolean) = apply { dismissOnBackPressed = value }

        fun setCancelable(value: Boolean) = apply { dismissOnTouchOutside = value; dismissOnBackPressed = value }

        fun hasShadowBg(value: Boolean) = apply { hasShadowBg = value }

        fun setHasShadowBg(value: Boolean) = hasShadowBg(value)

        fun isDestroyOnDismiss(value: Boolean) = apply { isDestroyOnDismiss = value }

        fun popupAnimation(value: PopupAnimation) = apply { popupAnimation = value }

        fun setPopup(popup: BasePopupView) = apply { this.popup = asCustom(popup) }

        fun withPopup(popup: BasePopupView) = setPopup(popup)

        /** 按已设置的行为配置弹窗并返回它 */
        fun <T : BasePopupView> asCustom(popup: T): T {
            dismissOnTouchOutside?.let { popup.popupInfo.isDismissOnTouchOutside = it }
            dismissOnBackPressed?.let { popup.popupInfo.isDismissOnBackPressed = it }
            hasShadowBg?.let { popup.popupInfo.hasShadowBg = it }
            isDestroyOnDismiss?.let { popup.popupInfo.isDestroyOnDismiss = it }
            popupAnimation?.let { popup.popupInfo.popupAnimation = it }
            return popup
        }

        fun show(): BasePopupView? = popup?.show()
    }
}
