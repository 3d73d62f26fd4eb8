package com.luck.picture.lib

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.wallpaper.base.expand.runOnMainThread
import unnamed.ActionCallback
import unnamed.ResultCallback
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

internal class Copy2CacheTask(
    private val localMedia: LocalMedia,
    private val context: Context,
    private val targetFilePath: String,
    private val callBack: ResultCallback<File, *>,
) : ActionCallback<Unit> {
    override fun invoke() {
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        val destFile = File(targetFilePath)
        try {
            val uri = Uri.parse(localMedia.smartPath)
            inputStream = context.contentResolver.openInputStream(uri)
            outputStream = FileOutputStream(destFile)
            val buffer = ByteArray(1024)
            var read = inputStream!!.read(buffer)
            while (read != -1) {
                outputStream.write(buffer, 0, read)
                read = inputStream.read(buffer)
            }
            inputStream.close()
            outputStream.close()
            runOnMainThread(Copy2CacheSuccess(callBack, destFile))
        } catch (e: Exception) {
            e.printStackTrace()
            runCatching { inputStream?.close() }
            runCatching { outputStream?.close() }
            if (outputStream != null) destFile.delete()
            runOnMainThread(Copy2CacheFailure(callBack))
        }
    }
}
