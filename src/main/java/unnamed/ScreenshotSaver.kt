package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.core.view.drawToBitmap
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.PermissionUtils
import java.io.File
import java.io.FileOutputStream

object ScreenshotSaver {

    private fun saveToGallery(context: Context, bitmap: Bitmap, picName: String): Boolean {
        try {
            val filePath = buildFilePath(picName)
            val outputStream = FileOutputStream(filePath)
            outputStream.use {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) return false
                outputStream.flush()
            }

            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
            val uri = Uri.parse("file://$filePath")
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
                data = uri
            }
            context.sendBroadcast(intent)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun buildFilePath(picName: String): String {
        val separator = File.separator
        val dirPath = PathUtils.getExternalDcimPath() + separator + "diy"
        val dir = File(dirPath)
        dir.mkdirs()

        return dir.absolutePath + separator + picName + ".jpg"
    }

    fun captureView(activity: Activity, targetView: View): Bitmap {
        val rootView = activity.window.decorView
        var screenShot: Bitmap = rootView.drawToBitmap()
        if (screenShot != null) {
            val layoutW = targetView.width
            val layoutH = targetView.height
            val targetLoc = IntArray(2)
            targetView.getLocationOnScreen(targetLoc)
            screenShot = Bitmap.createBitmap(
                screenShot, targetLoc[0], targetLoc[1], layoutW, layoutH
            )
        }
        return screenShot
    }

    fun saveImage(
        context: Context,
        bitmap : Bitmap,
        title: String,
        onSuccess: ActionCallback<Unit>,
        onFail: ActionCallback<Unit>
    ) {
        try {
            PermissionUtils.permission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onDenied() {
                        onFail.invoke()
                    }

                    override fun onGranted() {
                        if (saveToGallery(context, bitmap, title)) {
                            onSuccess.invoke()
                        } else {
                            onFail.invoke()
                        }
                    }
                })
                .request()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
