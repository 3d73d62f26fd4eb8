/*
 * Downloads ringtone mp3s into a private cache folder, plays cached ones on a looping player, and
 * sets them as the system ringtone or copies them to the public Music folder. Every call finds the
 * file through fullPath, so a song must first be downloaded under the same name before play,
 * setAsRingtone or saveToExternalStorage can find it. A new download cancels the previous one if
 * it is still active. currentSong holds the name of the last song play started, and pause or stop
 * clear it, which is what isCurrent checks.
 */
package com.quaronia.substitute.product.qulian.freeringtone

import android.content.ContentValues
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.drake.net.Get
import com.drake.net.scope.AndroidScope
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.isActive
import unnamed.AnalyticsTracker
import unnamed.runInScope

object QuLianRingtoneMgr {

    const val TAG = "QuLianRingtoneMgr"

    /**
     * Scope of the latest download, replaced on each call and kept so that the next call can
     * cancel it.
     */
    private var downloadScope: AndroidScope? = null

    private val cacheDir: String by lazy {
        Utils.getApp().cacheDir.absolutePath + "/QuLianRingtone"
    }

    private val externalMusicDir: File by lazy {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
    }

    private fun fileName(songName: String) = "$songName.mp3"

    /**
     * For example, "abc" maps to "<cacheDir>/abc.mp3". The song name is used as given, with no
     * escaping.
     */
    private fun fullPath(songName: String) = "$cacheDir/${fileName(songName)}"

    /**
     * Derived from the file extension. It is null when MimeTypeMap does not know the extension.
     */
    private fun mimeType(path: String) = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
        File(path).extension
    )

    /**
     * Suspends until the download ends. It resumes with the downloaded file, or with null on
     * failure or cancellation.
     */
    suspend fun download(url: String, songName: String): File? =
        suspendCoroutine { cont ->
            downloadScope?.run {
                // Cancelling the older download makes its finally block resume that caller with
                // null.
                if (isActive) {
                    cancel()
                }
            }
            downloadScope = AndroidScope().launch {
                val file = Get<File>(url) {
                    // A temporary file is used while the download runs, so the final name in
                    // cacheDir should only appear once the download completes.
                    setDownloadTempFile(true)
                    setDownloadDir(cacheDir)
                    setDownloadFileName(fileName(songName))
                    addDownloadListener(DownloadProgressListener(songName))
                }.await()
                AnalyticsTracker.i(TAG, "下载完毕, songName = $songName")
                cont.resume(file)
            }.catch {
                AnalyticsTracker.w(TAG, "下载失败, songName = $songName, songUrl = $url, e = ${it.message}")
                cont.resume(null)
            }.finally {
                // Cancellation ends up here rather than in catch, so a superseded caller still
                // resumes with null.
                if (it is CancellationException) cont.resume(null)
            }
        }

    // 当前需要播放的声音
    private var currentSong = ""

    /**
     * Created on first use. Playback starts from the prepared listener, so play only has to
     * prepare the player.
     */
    private val player by lazy {
        MediaPlayer().apply {
            isLooping = true
            setOnPreparedListener {
                start()
            }
        }
    }

    /**
     * Creates the cache folder if it is missing, then reports whether the song's file exists.
     */
    fun isCached(songName: String): Boolean {
        val path = "$cacheDir"
        val file = File(path)
        if (!file.exists()) {
            file.mkdir()
        }
        val fullPath = fullPath(songName)
        return File(fullPath).exists()
    }

    /**
     * Does nothing for songs that are not cached. Calling reset first clears any earlier source,
     * so setDataSource is accepted.
     */
    fun play(songName: String) {
        if (isCached(songName)) {
            player.run {
                reset()
                setDataSource(fullPath(songName))
                prepare()
            }
            currentSong = songName
        }
    }

    /**
     * isCurrent returns false after this call, even though the player is only paused.
     */
    fun pause() {
        currentSong = ""
        player.pause()
    }

    fun stop() {
        currentSong = ""
        player.reset()
    }

    fun isCurrent(songName: String) = songName == currentSong

    /**
     * Returns false on any failure. From Q on, it inserts a new MediaStore row and copies the file
     * bytes through the resolver stream. Earlier versions copy the file into the public Music folder
     * (the app's cache is private, so the system could not read it) and point DATA at the copy.
     */
    fun setAsRingtone(songName: String): Boolean {
        val sourceFile = File(fullPath(songName))
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.TITLE, sourceFile.name)
            put(MediaStore.MediaColumns.DISPLAY_NAME, sourceFile.nameWithoutExtension)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType(sourceFile.absolutePath))
            // Marks the row as a ringtone, so ringtone pickers can list it.
            put(MediaStore.Audio.Media.IS_RINGTONE, true)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Inserts a new MediaStore row on each call, and the catch below deletes it if the
            // copy fails.
            val newUri = Utils.getApp().contentResolver.insert(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                values
            )
            try {
                val dest = Utils.getApp().contentResolver.openOutputStream(newUri!!)
                dest.use {
                    // The whole file is read into a single buffer sized to its length, using one
                    // read call.
                    val fileInputStream = sourceFile.length().toInt()
                    val buffer = ByteArray(fileInputStream)
                    try {
                        BufferedInputStream(FileInputStream(sourceFile)).apply {
                            read(buffer, 0, buffer.size)
                            close()
                        }
                        dest?.write(buffer)
                        dest?.close()
                        dest?.flush()
                    } catch (e: IOException) {
                        throw e
                    }
                }
            } catch (e: Exception) {
                // Removes the inserted row, so a failed copy does not leave an empty entry behind.
                newUri?.let { Utils.getApp().contentResolver.delete(it, null, null) }
                return false
            }
            RingtoneManager.setActualDefaultRingtoneUri(
                Utils.getApp(),
                RingtoneManager.TYPE_RINGTONE,
                newUri
            )
            return true
        }
        return try {
            // Uses the same public file name as saveToExternalStorage, which is "铃声-" + songName +
            // ".mp3".
            val publicFile = File(externalMusicDir, "铃声-${songName}.mp3")
            if (!FileUtils.copy(sourceFile, publicFile)) return false
            values.apply {
                put(MediaStore.Audio.Media.DATA, publicFile.absolutePath)
                // Deletes any existing row for this path before the new insert below, so the path
                // is not registered twice.
                Utils.getApp().contentResolver.delete(
                    MediaStore.Audio.Media.getContentUriForPath(publicFile.absolutePath)!!,
                    MediaStore.MediaColumns.DATA + "=?", arrayOf(publicFile.absolutePath)
                )
            }
            RingtoneManager.setActualDefaultRingtoneUri(
                Utils.getApp(),
                RingtoneManager.TYPE_RINGTONE,
                Utils.getApp().contentResolver.insert(
                    MediaStore.Audio.Media.getContentUriForPath(publicFile.absolutePath)!!,
                    values
                )
            )
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Copies the cached song to the public Music folder. The result is the Boolean from
     * FileUtils.copy, or Unit if copying throws, which is why the return type is Any.
     */
    suspend fun saveToExternalStorage(songName: String): Any = runInScope {
        val sourceFile = File(fullPath(songName))
        try {
            val destFile = File(externalMusicDir, "铃声-${songName}.mp3")
            FileUtils.copy(sourceFile, destFile)
        } catch (e: Exception) {
            Unit
        }
    }
}
