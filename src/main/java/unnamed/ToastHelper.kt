package unnamed

import android.content.Context

/** Short toasts by the names the detail pages call; each one is [ToastUtil]'s. */
object ToastHelper {

    @JvmStatic
    fun show(message: String, context: Context) = ToastUtil.show(message, context)

    @JvmStatic
    fun show(messageRes: Int, context: Context) = ToastUtil.show(context.getString(messageRes), context)

    @JvmStatic
    fun showToast(message: String, context: Context) = ToastUtil.show(message, context)

    @JvmStatic
    fun showText(message: String, context: Context) = ToastUtil.show(message, context)

    @JvmStatic
    fun showTextToast(message: String, context: Context) = ToastUtil.show(message, context)

    @JvmStatic
    fun showToast(messageRes: Int, context: Context) = ToastUtil.show(context.getString(messageRes), context)
}
