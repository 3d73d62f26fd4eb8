package com.dalritro.pipi.wallpaper.widget

/**
 * The widgets the app asks the launcher to pin; the code comes back in [AddWidgetReceiver]'s
 * intent once the widget is added (the quick-entry widget's own request code is 2).
 */
enum class AddWidgetRequestCode(private val code: Int) {
    QUICK_ENTRY(2);

    fun getCode(): Int = code
}
