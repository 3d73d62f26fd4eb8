package unnamed

import android.app.Activity
import com.quaronia.finevideo.ui.activity.CommonWebActivity

/**
 * The substitute "mine" page's list entries: the list of the user's information the app collects
 * (manifest meta-data USER_INFO_LIST_URL) and the list of third-party SDKs (THIRD_PARTY_SDK_LIST_URL),
 * each a web page. Written from its caller (not in the first commit).
 */
object PageNavigator {
    @JvmStatic
    fun openSecondEntry(activity: Activity) = CommonWebActivity.launcher.start(activity, metaData(activity, "USER_INFO_LIST_URL"))

    @JvmStatic
    fun openThirdEntry(activity: Activity) = CommonWebActivity.launcher.start(activity, metaData(activity, "THIRD_PARTY_SDK_LIST_URL"))

    private fun metaData(activity: Activity, name: String): String =
        activity.packageManager.getApplicationInfo(activity.packageName, android.content.pm.PackageManager.GET_META_DATA)
            .metaData?.getString(name) ?: ""
}
