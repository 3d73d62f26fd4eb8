/*
 * Downloads an update package named by the starting intent, checks its MD5 against the expected
 * value and offers it for installation. onHandleIntent reads the extras and installs at once if
 * the file on disk already matches. Otherwise startDownloadTask fetches the file in a network
 * scope. Progress reaches the notification because DownloadProgressListener sets
 * progressUpdater.progress and posts it through listener. notifier and listener exist only while a
 * download runs, and both are released and nulled before the service stops.
 */
package com.quaronia.finevideo.http.service

import android.app.IntentService
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.drake.net.Get
import com.drake.net.scope.AndroidScope
import com.drake.net.utils.scopeNet
import com.quaronia.finevideo.utils.FileUtils
import java.io.File
import unnamed.DownloadNotifier
import unnamed.EventHandler
import unnamed.Md5Utils
import unnamed.StringUtils2

class UpdateApkService(name: String?) : IntentService(name) {

    private var downloadUrl: String? = null
    private var filePath: String? = null
    private var fileMd5: String? = null
    /**
     * Hash of a file already at filePath with newlines removed; it is reset on each intent so an
     * earlier value can't carry over.
     */
    private var existingMd5: String? = null

    /**
     * One Runnable is reused for every post, and it reads the progress current when it runs.
     */
    internal val progressUpdater = ProgressUpdater()
    private var notifier: DownloadNotifier? = null
    internal var listener: EventHandler? = null

    constructor() : this("UpdateApkService")

    private fun startDownloadTask(fileTemp: File): AndroidScope {
        return scopeNet {
            if (StringUtils2.isEmpty(downloadUrl)) {
                return@scopeNet
            }
            // The handler and notifier are created only after the URL check, so the early return
            // leaves both null.
            listener = EventHandler.obtain("UpdateEvent")
            notifier = DownloadNotifier(this@UpdateApkService)
            notifier?.show()
            val file = Get<File>(downloadUrl!!) {
                setDownloadFilePath(fileTemp.absolutePath)
                addDownloadListener(DownloadProgressListener(this@UpdateApkService))
                setDownloadTempFile()
            }.await()
            //下载完成后校验MD5,一致时提示安装
            val md5 = if (file.exists()) {
                // Newlines are stripped because the comparison below is exact, case included.
                Md5Utils.getFileMd5(file)?.replace("\n", "")
            } else {
                null
            }
            // A missing file or a mismatched hash skips the install prompt, but the cleanup below
            // still runs.
            if (md5 != null && md5 == fileMd5) {
                notifier?.showInstall(createInstallIntent())
            }
            notifier?.release()
            listener?.release()
            notifier = null
            listener = null
            stopSelf()
        }.catch {
            notifier?.release()
            listener?.release()
            notifier = null
            listener = null
            stopSelf()
        }
    }

    /**
     * 创建安装intent
     *
     * @return intent
     */
    private fun createInstallIntent(): PendingIntent {
        val file = File(filePath!!)
        var intent = Intent(Intent.ACTION_VIEW)
        // From Android 7.0 file URIs can't be shared with other apps, so a content URI with a read
        // grant is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果在Android7.0以上,使用FileProvider获取Uri
            val contentUri = FileProvider.getUriForFile(applicationContext, "com.daltelix.axxx.fileprovider", file)
            intent = Intent(Intent.ACTION_VIEW)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
        } else {
            //否则使用Uri.fromFile(file)方法获取Uri
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        val pendingIntent: PendingIntent
        // Android 12 and later require an explicit mutability flag on every PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)

        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, 0)
        }
        // This launches the installer right away and also returns the PendingIntent for the
        // notification.
        startActivity(intent)
        return pendingIntent
    }

    override fun onHandleIntent(intent: Intent?) {
        downloadUrl = intent?.getStringExtra("downloadUrl")
        filePath = intent?.getStringExtra("downloadFilePath")
        fileMd5 = intent?.getStringExtra("downloadFileMd5")
        // The URL and path must be non-empty; otherwise the service stops without any work.
        if (StringUtils2.isNotEmpty(downloadUrl) &&
            StringUtils2.isNotEmpty(filePath) && StringUtils2.isNotEmpty(downloadUrl)) {
            val file = File(filePath!!)
            existingMd5 = null
            if (file.exists()) {
                val md5 = Md5Utils.getFileMd5(file)
                existingMd5 = md5?.replace("\n", "")
            }
            // An empty or null expected MD5 never matches, because existingMd5 must be non-empty
            // and equals is exact.
            if (!TextUtils.isEmpty(existingMd5) && existingMd5.equals(fileMd5)) {
                FileUtils.installApk(this, filePath)
                stopSelf()
            } else {
                // The target path given in the intent is also the download destination.
                startDownloadTask(file)
            }
        } else {
            stopSelf()
        }
    }

    /**
     * Runs on the handler and pushes the last stored percentage to the notification.
     */
    inner class ProgressUpdater : Runnable {
        var progress: Int = 0
        override fun run() {
            notifier?.updateProgress(progress)
        }
    }
}
