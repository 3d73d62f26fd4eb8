/*
 * Reads a file in the background, Base64-encodes its bytes and reports the string or a failure to
 * the callback on the main thread.
 */
package com.brimelor.base.tc

import android.util.Base64
import com.brimelor.wallpaper.base.expand.executeCached
import com.brimelor.wallpaper.base.expand.runOnMainThread
import java.io.File
import java.io.FileInputStream
import unnamed.MediaCallback

/**
 * 工具函数
 */
object TCFuncUtils {
    //   在后台读取文件并转成Base64，结果在主线程回调
    fun media2Base64(path: String, media2Base64Call: MediaCallback) {
        executeCached {
            try {
                val stream = FileInputStream(File(path))
                // The buffer is sized from available() and filled by a single read; length is the
                // count actually read, so only those bytes get encoded.
                val bs = ByteArray(stream.available())
                val length = stream.read(bs)
                stream.close()
                val encodeToString =
                    Base64.encodeToString(bs, 0, length, Base64.DEFAULT)
                runOnMainThread {
                    media2Base64Call.onSuccess(encodeToString)
                }
            } catch (ex: Exception) {
                runOnMainThread {
                    media2Base64Call.onFailed()
                }
            }
        }
    }
}
