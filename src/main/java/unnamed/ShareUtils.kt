package unnamed

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/**
 * Shares a made video or picture to an app (WeChat, QQ, Weibo, Douyin, Kuaishou, Xiaohongshu) or
 * through the system's chooser; an app that is not installed gets a toast.
 */
object ShareUtils {
    private const val WECHAT = "com.tencent.mm"
    private const val QQ = "com.tencent.mobileqq"
    private const val WEIBO = "com.sina.weibo"
    private const val DOUYIN = "com.ss.android.ugc.aweme"
    private const val KUAISHOU = "com.smile.gifmaker"
    private const val XIAOHONGSHU = "com.xingin.xhs"
    private const val AUTHORITY = "com.daltelix.axxx.fileprovider"

    @JvmStatic
    fun shareWechat(activity: Activity, path: String, title: String) = share(activity, path, title, "video/*", WECHAT)

    @JvmStatic
    fun shareWechatTimeline(activity: Activity, path: String, title: String) = share(activity, path, title, "image/*", WECHAT)

    /** Opens QQ's Qzone (QQ) for the user to post there. */
    @JvmStatic
    fun shareQqZone(activity: Activity) {
        val intent = activity.packageManager.getLaunchIntentForPackage(QQ)
        if (intent == null) notInstalled(activity) else activity.startActivity(intent)
    }

    @JvmStatic
    fun shareQq(activity: Activity, path: String, title: String) = share(activity, path, title, "image/*", QQ)

    @JvmStatic
    fun shareWeibo(activity: Activity, path: String, title: String) = share(activity, path, title, "video/*", WEIBO)

    @JvmStatic
    fun shareWeiboImage(activity: Activity, path: String, title: String) = share(activity, path, title, "image/*", WEIBO)

    /** Copies the file's path and title for the user to paste. */
    @JvmStatic
    fun shareCopy(activity: Activity, path: String, title: String) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(title, path))
    }

    @JvmStatic
    fun shareDouyin(activity: Activity, path: String, title: String) = share(activity, path, title, "video/*", DOUYIN)

    @JvmStatic
    fun shareKuaishou(activity: Activity, path: String, title: String) = share(activity, path, title, "video/*", KUAISHOU)

    @JvmStatic
    fun shareXiaohongshu(activity: Activity, path: String, title: String) = share(activity, path, title, "image/*", XIAOHONGSHU)

    @JvmStatic
    fun shareSystemVideo(activity: Activity, path: String, title: String) = share(activity, path, title, "video/*", null)

    @JvmStatic
    fun shareSystemImage(activity: Activity, path: String, title: String) = share(activity, path, title, "image/*", null)

    /** Sends the file at path to the app packageName, or through the chooser when it is null. */
    private fun share(activity: Activity, path: String, title: String, type: String, packageName: String?) {
        val file = File(path)
        if (!file.exists()) return
        if (packageName != null && activity.packageManager.getLaunchIntentForPackage(packageName) == null) {
            notInstalled(activity)
            return
        }
        val intent = Intent(Intent.ACTION_SEND)
            .setType(type)
            .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, AUTHORITY, file))
            .putExtra(Intent.EXTRA_TEXT, title)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (packageName == null) {
            activity.startActivity(Intent.createChooser(intent, title))
        } else {
            activity.startActivity(intent.setPackage(packageName))
        }
    }

    private fun notInstalled(activity: Activity) {
        ToastHelper.show(activity.getString(com.quaronia.finevideo.R.string.share_app_not_installed), activity)
    }
}
