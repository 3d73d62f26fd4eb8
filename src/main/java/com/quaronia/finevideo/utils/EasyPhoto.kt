package com.quaronia.finevideo.utils

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.UriUtils
import java.io.File

/**
 * Picks a picture from the album and hands its file to the callback. The pick runs through a
 * fragment without a view added to the page, which receives the album's result.
 */
class EasyPhoto {

    private var callback: ((File) -> Unit)? = null

    fun setCallback(callback: (File) -> Unit): EasyPhoto {
        this.callback = callback
        return this
    }

    fun openAlbum(activity: FragmentActivity) {
        val manager = activity.supportFragmentManager
        val fragment = manager.findFragmentByTag(TAG) as? ResultFragment
            ?: ResultFragment().also { manager.beginTransaction().add(it, TAG).commitNowAllowingStateLoss() }
        fragment.onPicked = { file -> callback?.invoke(file) }
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"),
            REQUEST_ALBUM
        )
    }

    class ResultFragment : Fragment() {
        var onPicked: ((File) -> Unit)? = null

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            @Suppress("DEPRECATION")
            super.onActivityResult(requestCode, resultCode, data)
            val uri = data?.data
            if (requestCode != REQUEST_ALBUM || resultCode != Activity.RESULT_OK || uri == null) return
            val file = UriUtils.uri2File(uri)
            if (file != null && file.exists()) onPicked?.invoke(file)
        }
    }

    companion object {
        private const val TAG = "EasyPhoto"
        private const val REQUEST_ALBUM = 2000
    }
}
