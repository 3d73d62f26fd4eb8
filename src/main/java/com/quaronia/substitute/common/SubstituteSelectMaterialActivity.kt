package com.quaronia.substitute.common

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import unnamed.MediaPickCallback
import unnamed.MediaSelector

/**
 * Picks one picture from the system's gallery for a substitute page, copies it into the app's
 * cache and answers the starting page (request 1028) with it as a [LocalFile] under "localFile";
 * a cancelled pick answers RESULT_CANCELED. Written from its callers (not in the first commit).
 */
class SubstituteSelectMaterialActivity : AppCompatActivity() {

    companion object {
        const val REQUEST_CODE = 1028
        const val EXTRA_LOCAL_FILE = "localFile"

        fun start(activity: Activity) {
            activity.startActivityForResult(Intent(activity, SubstituteSelectMaterialActivity::class.java), REQUEST_CODE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MediaSelector.registerCallback(this, object : MediaPickCallback {
            override fun onPicked(media: LocalMedia) {
                val target = File(cacheDir, "material_${System.currentTimeMillis()}.jpg")
                val copied = try {
                    contentResolver.openInputStream(Uri.parse(media.path))?.use { input ->
                        target.outputStream().use { input.copyTo(it) }
                    } != null
                } catch (e: Exception) {
                    false
                }
                if (copied) {
                    setResult(RESULT_OK, Intent().putExtra(EXTRA_LOCAL_FILE, LocalFile(target.path, target.length(), target.lastModified())))
                }
                finish()
            }

            override fun cancel() {
                finish()
            }
        })
    }
}
