package unnamed

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import com.brimelor.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.vip.VipViewCommon
import com.dalritro.pipi.wallpaper.vip.dialog.GrantVipDialog
import com.dalritro.pipi.wallpaper.vip.dialog.VipStateDialog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object VipDialogHelper {

    @JvmField
    val TAG = StringDecoder.decode("")
    private val lastShownDateKey = StringDecoder.decode("")

    private var todayValid = true //今天是否有效
    private var dialogShown = false // 是否已展示过

    //判断今天是否展示过
    private fun isShownToday(): Boolean {
        val lastShownDate = SPUtils.getInstance().getString(lastShownDateKey)
        if (TextUtils.isEmpty(lastShownDate)) {
            return false
        }

        if (lastShownDate == getTodayDate()) {
            return true
        }

        todayValid = false
        return false
    }

    private fun getFilePath(context: Context): String {
        return StringBuilder()
            .append(context.getExternalFilesDir(StringDecoder.decode(""))?.absolutePath)
            .append(File.separator)
            .append(StringDecoder.decode(""))
            .toString()
    }

    private fun getTodayDate(): String {
        return SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA)
            .format(Date())
    }

    fun markShown() {
        this.dialogShown = true
    }

    fun saveTodayDate() {
        SPUtils.getInstance().put(lastShownDateKey, getTodayDate())
    }

    // 已经下载的文件
    fun findCacheFile(context: Context): File? {
        val absolutePath = getFilePath(context)
        val file = File(absolutePath)
        if (file.exists()) {
            return file
        }

        return null
    }

    fun getTodayValid(): Boolean {
        return todayValid
    }

    fun getDialogShown(): Boolean {
        return dialogShown
    }

    fun resetDialogShown() {
        dialogShown = false
    }

    fun downloadFile(context: Context, url: String, callback: ActionCallback<CallbackResult>) {
        val path = getFilePath(context)
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }

        DownloadManager2.getInstance()
            .url(url)
            .path(path)
            .listener(object : DownloadListener() {
                override fun onError(f: DownloadInfo?, e: Throwable?) {
                    Tag.log(StringDecoder.decode("") + url + ")", TAG)
                    callback.invoke()
                }

                override fun onStart(f: DownloadInfo?, current: Int, total: Int) {
                }

                override fun onProgress(f: DownloadInfo?, current: Int, total: Int) {
                }

                override fun onComplete(f: DownloadInfo?) {
                    Tag.log(StringDecoder.decode("") + url + ")", TAG)
                    callback.invoke()
                }

                override fun onStop(f: DownloadInfo?) {

                }

                override fun onPause(f: DownloadInfo?, current: Int, total: Int) {

                }
            })
            .start()
    }

    // 弹窗前的判断
    fun needGrant(): Boolean {
        if (isShownToday()) {
            return false
        }

        return true
    }

    //显示 vip 弹窗
    fun showVipDialog(
        activity: Activity,
        param: VipViewCommon.Params = VipViewCommon.Params(),
        listener: Closeable = object : Closeable {}
    ) {
        if (AppState.isVip()) {
            VipStateDialog.show(activity, param)
        } else {
            GrantVipDialog.show(activity, param, listener)
        }
    }

    //设置 todayValid 是否有效
    fun setTodayValid(value: Boolean) {
        todayValid = value
    }
}
