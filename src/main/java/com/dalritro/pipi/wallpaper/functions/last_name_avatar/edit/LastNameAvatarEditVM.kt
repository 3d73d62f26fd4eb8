/*
 * Resolves a font file for the current material, using a copy already in FontStorage or else
 * downloading resourceUrl into its cache directory. initFontStorage must run before
 * fetchCustomFont, which suspends until the network scope returns a file or null.
 */
package com.dalritro.pipi.wallpaper.functions.last_name_avatar.edit

import android.content.Context
import androidx.lifecycle.ViewModel
import com.drake.net.utils.scopeNetLife
import com.drake.net.Get
import com.dalritro.pipi.wallpaper.functions.last_name_avatar.bean.LastNameAvatarMaterial
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.DownloadConverter
import unnamed.FontStorage
import unnamed.StringDecoder
import unnamed.StringUtils

class LastNameAvatarEditVM : ViewModel() {

    var material: LastNameAvatarMaterial? = null

    private lateinit var fontStorage: FontStorage

    fun initFontStorage(context: Context) {
        fontStorage = FontStorage(context)
    }

    /**
     * Resumes with null when material is unset, when the request fails or when the scope is
     * cancelled, and otherwise with the cached or downloaded file.
     */
    suspend fun fetchCustomFont(): File? = suspendCoroutine { cont ->
        scopeNetLife {
            if (material == null) {
                cont.resume(null)
                return@scopeNetLife
            }

            // 优先读取本地缓存
            val name = material?.resourceUrl?.split(StringDecoder.decode("Gw=="))?.first()
            // The cache key is the text of resourceUrl before the first decoded separator, and an
            // empty key goes straight to download.
            if (StringUtils.isNotEmpty(name)) {
                val file = fontStorage[name ?: ""]
                if (file != null) {
                    cont.resume(file)
                    return@scopeNetLife
                }
            }
            val fontFile = Get<File>(material?.resourceUrl ?: "") {
                converter = DownloadConverter()
                setDownloadDir(fontStorage.cacheDir)
            }.await()
            cont.resume(fontFile)
        }.catch {
            cont.resume(null)
        }.finally {
            if (it is CancellationException) cont.resume(null)
        }
    }
}
