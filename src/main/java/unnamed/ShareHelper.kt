package unnamed

import android.app.Activity
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import java.io.File

/** Shares a made picture: to a platform's app, or through the system's chooser ([ShareUtils]). */
object ShareHelper {
    @JvmStatic
    fun shareImage(activity: Activity, path: String, title: String, text: String) =
        ShareUtils.shareSystemImage(activity, path, text)

    @JvmStatic
    fun shareToPlatform(activity: Activity, shareApi: UMShareAPI, platform: SHARE_MEDIA, file: File) {
        val title = activity.getString(com.quaronia.finevideo.R.string.app_name)
        when (platform) {
            SHARE_MEDIA.QQ -> ShareUtils.shareQq(activity, file.absolutePath, title)
            SHARE_MEDIA.WEIXIN_CIRCLE -> ShareUtils.shareWechatTimeline(activity, file.absolutePath, title)
            SHARE_MEDIA.SINA -> ShareUtils.shareWeiboImage(activity, file.absolutePath, title)
            else -> ShareUtils.shareWechatTimeline(activity, file.absolutePath, title)
        }
    }

    /** An expression, shared to WeChat under its title. */
    @JvmStatic
    fun shareEmoji(activity: Activity, path: String, appName: String, title: String) =
        ShareUtils.shareWechatTimeline(activity, path, title)

    @JvmStatic
    fun shareFile(activity: Activity, shareApi: UMShareAPI, platform: SHARE_MEDIA, file: File) =
        shareToPlatform(activity, shareApi, platform, file)

    /** Through the system's chooser. */
    @JvmStatic
    fun shareVideo(activity: Activity, path: String, text: String) = ShareUtils.shareSystemImage(activity, path, text)
}
