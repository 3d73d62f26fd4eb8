package com.quaronia.finevideo.mvp.presenter

import android.app.Activity
import android.provider.MediaStore
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.mvp.model.bean.LocalFolder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ResultListener

/**
 * Loads the device's pictures from the media store, newest first, as folders: the first holds all
 * of them, the others each picture folder's; the attached screen gets them as result type 1, once it
 * has been laid out (its folder list is sized from its layout).
 */
class ImageLoadPresenter {
    private var activity: Activity? = null
    private var callback: ResultListener.ResultCallback? = null

    fun <V> attachView(view: V) where V : Activity, V : ResultListener.ResultCallback {
        activity = view
        callback = view
    }

    /** Loads the pictures (with the GIFs too when [withGif]). */
    fun loadImages(withGif: Boolean) {
        val context = activity ?: return
        MainScope().launch {
            val folders = withContext(Dispatchers.IO) {
                val all = LocalFolder(ALL_FOLDER)
                val byFolder = LinkedHashMap<String, LocalFolder>()
                context.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_MODIFIED,
                        MediaStore.Images.Media.MIME_TYPE),
                    null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC"
                )?.use { cursor ->
                    while (cursor.moveToNext()) {
                        val path = cursor.getString(0) ?: continue
                        if (!withGif && cursor.getString(3) == "image/gif") continue
                        val file = LocalFile(path, cursor.getLong(1), cursor.getLong(2) * 1000)
                        all.localFiles.add(file)
                        val folderName = File(path).parentFile?.name ?: ""
                        byFolder.getOrPut(folderName) { LocalFolder(folderName) }.localFiles.add(file)
                    }
                }
                arrayListOf(all).apply { addAll(byFolder.values) }
            }
            context.window.decorView.post { callback?.onFoldersLoaded(TYPE_FOLDERS, folders) }
        }
    }

    companion object {
        const val TYPE_FOLDERS = 1
        private const val ALL_FOLDER = "All"
    }
}
