package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.text.Html

/**
 * 提示弹窗：显示一段（可含链接的）HTML 文字，确定关闭
 */
object DialogHelper {

    fun showDialog(activity: Activity, html: String) {
        AlertDialog.Builder(activity)
            .setMessage(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
