package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * 打开协议网页：取链接文字里的第一个网址，交给浏览器打开（没有可打开的应用时不动）
 */
object WebOpener {

    private val urlPattern = Regex("https?://[^\\s'\"<>]+")

    fun openWeb(activity: Activity, link: String) {
        val url = urlPattern.find(link)?.value ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }
}
