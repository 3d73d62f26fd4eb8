package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.quaronia.finevideo.R

/** The notification of an update download: its progress, then a tap to install. */
class DownloadNotifier(private val service: Service) {

    private val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val builder = NotificationCompat.Builder(service, CHANNEL_ID)
        .setSmallIcon(R.mipmap.ic_launcher)
        .setContentTitle(service.getString(R.string.update_apk_downloading))
        .setOnlyAlertOnce(true)
        .setOngoing(true)

    fun show() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, service.getString(R.string.update_apk_channel), NotificationManager.IMPORTANCE_LOW)
            )
        }
        builder.setProgress(100, 0, false)
        manager.notify(NOTIFICATION_ID, builder.build())
    }

    fun updateProgress(progress: Int) {
        builder.setProgress(100, progress, false)
        manager.notify(NOTIFICATION_ID, builder.build())
    }

    fun showInstall(intent: PendingIntent) {
        builder.setProgress(0, 0, false)
            .setContentTitle(service.getString(R.string.update_apk_install))
            .setContentIntent(intent)
            .setOngoing(false)
            .setAutoCancel(true)
        manager.notify(INSTALL_NOTIFICATION_ID, builder.build())
    }

    /** Takes the progress notification away; an install notification stays. */
    fun release() {
        manager.cancel(NOTIFICATION_ID)
    }

    companion object {
        private const val CHANNEL_ID = "update_apk"
        private const val NOTIFICATION_ID = 1201
        private const val INSTALL_NOTIFICATION_ID = 1202
    }
}
