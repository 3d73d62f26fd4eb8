package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.entity.LocalMedia
import com.quaronia.business.net.TCNetHelper
import com.quaronia.finevideo.R
import com.quaronia.finevideo.common.db.NiceDatabase
import com.quaronia.finevideo.module.camera.dialog.NoFaceDetectedDialog
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.utils.FileUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.LocalFace
import unnamed.MediaSelector
import unnamed.StringDecoder

/**
 * The page that picks the user's pictures, as the face detail, baby-predict and fuse-face pages
 * start it: the kind of material, the request its answer comes back as, and whether the picked
 * face is kept. It opens the device's album at once, as the app's other pickers do
 * ([MediaSelector]); the picked photo is copied into the app's pictures, and for a face
 * ([TYPE_FACE]) it is checked with the cloud's face detection as the face camera checks its
 * photo: a photo with no face offers the album again. The answer is the photo's [LocalFile]
 * (with the face's gender when the detection tells it). Not in the first commit: written from
 * its callers.
 */
class SelectMaterialActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ProgressBar(this))
        openAlbum()
    }

    private fun openAlbum() {
        MediaSelector.create(this).forResult(object : MediaSelector.ResultListener<LocalMedia> {
            override fun onResult(imgs: ArrayList<LocalMedia>?) {
                val picked = imgs?.firstOrNull()?.path ?: return onCancel()
                lifecycleScope.launch { onPicked(Uri.parse(picked)) }
            }

            override fun onCancel() {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        })
    }

    private suspend fun onPicked(uri: Uri) {
        val file = withContext(Dispatchers.IO) { copyToPictures(uri) }
        if (file == null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        var gender = 0
        if (intent.getIntExtra(EXTRA_TYPE, 0) == TYPE_FACE) {
            val base64 = Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
            val response = runCatching { TCNetHelper.detectFace(base64) }.getOrNull()?.response
            if (response == null) {
                file.delete()
                Toast.makeText(this, R.string.toast_network_error, Toast.LENGTH_SHORT).show()
                openAlbum()
                return
            }
            if (response.error != null || response.faceInfos.isNullOrEmpty()) {
                file.delete()
                NoFaceDetectedDialog(this) { openAlbum() }.showPopupWindow()
                return
            }
            val attributes = response.faceInfos!![0].faceAttributesInfo
            if (attributes != null) gender = if (attributes.gender >= 50) 1 else 2
            if (intent.getBooleanExtra(EXTRA_SAVE_FACE, false)) {
                withContext(Dispatchers.IO) { saveFace(file.absolutePath) }
            }
        }
        setResult(Activity.RESULT_OK, Intent().putExtra(StringDecoder.decode("", ""),
            LocalFile(file.absolutePath, file.length(), file.lastModified(), gender)))
        finish()
    }

    /** The picked photo copied into the app's pictures; null if it cannot be read. */
    private fun copyToPictures(uri: Uri): File? = runCatching {
        val file = File(FileUtils.imageDir(), "material_" + System.currentTimeMillis() + ".jpg")
        contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        file
    }.getOrNull()

    /** Keeps the face in the faces the user has used, the newest five, as the face camera does. */
    private fun saveFace(path: String) {
        val faceDao = NiceDatabase.getInstance().localFaceDao()
        faceDao.insert(LocalFace(path = path, createTime = System.currentTimeMillis()))
        val faceCount = faceDao.count()
        if (faceCount > 5) {
            faceDao.delete(faceDao.getAll().take(faceCount - 5))
        }
    }

    companion object {
        const val EXTRA_TYPE = "type"
        const val EXTRA_SAVE_FACE = "save_face"

        /** The kind of material its callers pick a face photo as. */
        const val TYPE_FACE = 10

        fun start(activity: Activity, type: Int, requestCode: Int = 1028, saveFace: Boolean = false) {
            Intent().apply {
                putExtra(EXTRA_TYPE, type)
                putExtra(EXTRA_SAVE_FACE, saveFace)
                setClass(activity, SelectMaterialActivity::class.java)
            }.let {
                activity.startActivityForResult(it, requestCode)
            }
        }
    }
}
