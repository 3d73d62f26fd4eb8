package com.quaronia.finevideo.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.Utils
import java.io.File

/** Directories of the main product's files. */
object FileUtils {
    /** The app's files directory. */
    @JvmStatic
    fun getBaseDir(): String = Utils.getApp().filesDir.absolutePath

    @JvmStatic
    fun baseDir(): String = getBaseDir()

    /** The app's own pictures directory (made if missing), where made pictures wait before saving. */
    @JvmStatic
    fun imageDir(): String = File(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "image").apply { mkdirs() }.absolutePath

    /** Makes the directory dir (with its parents) if missing; whether it stands now. */
    @JvmStatic
    fun createDir(dir: String): Boolean = com.blankj.utilcode.util.FileUtils.createOrExistsDir(dir)

    /** A new path in the gallery's pictures directory, named by the time and ending with suffix. */
    @JvmStatic
    fun createTempName(suffix: String): String = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() },
        System.currentTimeMillis().toString() + suffix
    ).absolutePath

    /** Copies src to the path dst (replacing a file there); throws if it fails. */
    @JvmStatic
    fun copyFile(src: File, dst: String) {
        src.copyTo(File(dst), overwrite = true)
    }

    /** Whether a file is at path. */
    @JvmStatic
    fun isFileExists(path: String?): Boolean = com.blankj.utilcode.util.FileUtils.isFileExists(path)

    /** The app's cache directory. */
    @JvmStatic
    fun getCacheRootPath(): String = Utils.getApp().cacheDir.absolutePath

    /** The app's cache directory, ending with a separator. */
    @JvmStatic
    fun getCacheDirPath(): String = getCacheRootPath() + File.separator

    /** The directory where made pictures are saved (made if missing). */
    @JvmStatic
    fun getSaveDirPath(): String = imageDir()

    /** Where exported works are copied for the album (the public pictures folder, which the media scan sees). */
    @JvmStatic
    fun getExportDir(): String =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "export").apply { mkdirs() }.absolutePath

    @JvmStatic
    fun deleteFile(path: String?): Boolean = com.blankj.utilcode.util.FileUtils.delete(path)

    /** Where downloaded files are kept (the app's external downloads folder). */
    @JvmStatic
    fun getDownloadDir(): String =
        File(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "download").apply { mkdirs() }.absolutePath

    /** Where downloaded material packages are unpacked (made if missing). */
    @JvmStatic
    fun getUnzipDir(): String = File(getDownloadDir(), "unzip").apply { mkdirs() }.absolutePath

    /** The folder of the unpacked package [name]. */
    @JvmStatic
    fun getUnzipPath(name: String): String = getUnzipDir() + File.separator + name

    /** Where the downloaded font [fileName] is kept. */
    @JvmStatic
    fun getFontPath(fileName: String): String = File(File(getBaseDir(), "font").apply { mkdirs() }, fileName).absolutePath

    /** Where made pictures are saved (made if missing). */
    @JvmStatic
    fun getImageDir(): String = imageDir()

    /** The directory where played videos are cached (made if missing). */
    @JvmStatic
    fun getVideoCacheDir(): String = java.io.File(Utils.getApp().cacheDir, "video").apply { mkdirs() }.absolutePath

    /** Opens the package installer on the apk at [path] (through the app's FileProvider from Android 7). */
    @JvmStatic
    fun installApk(context: Context, path: String?) {
        val file = File(path ?: return)
        val intent = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val uri = FileProvider.getUriForFile(context, "com.daltelix.axxx.fileprovider", file)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
        }
        context.startActivity(intent)
    }

    /** The total size in bytes of a file or of everything under a directory (0 when absent). */
    @JvmStatic
    fun getFolderSize(file: File): Long = com.blankj.utilcode.util.FileUtils.getLength(file)

    /** A size in bytes as text, e.g. "1.50MB". */
    @JvmStatic
    fun formatSize(size: Long): String = com.blankj.utilcode.util.ConvertUtils.byte2FitMemorySize(size)

    /** Deletes everything under the directory at path, keeping the directory. */
    @JvmStatic
    fun deleteFiles(path: String): Boolean = com.blankj.utilcode.util.FileUtils.deleteAllInDir(path)

    /** Where the installer of a version is downloaded to (outside the cache that the settings clear). */
    @JvmStatic
    fun apkPathFor(versionName: String): String = File(File(getBaseDir(), "apk"), "$versionName.apk").absolutePath

    /** The cache directory of the films being made. */
    @JvmStatic
    fun getFilmCacheDir(): String = File(Utils.getApp().cacheDir, "film").apply { mkdirs() }.absolutePath

    /** Deletes the pictures (jpg, jpeg, png) directly in dir. */
    @JvmStatic
    fun clearImageFiles(dir: String) {
        File(dir).listFiles()?.filter { it.isFile && it.extension.lowercase() in setOf("jpg", "jpeg", "png") }?.forEach { it.delete() }
    }

    /** A new file's path in the public camera album (DCIM), named by the time and displayName. */
    @JvmStatic
    fun createPublicFile(displayName: String): String {
        val dir = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM).apply { mkdirs() }
        return File(dir, "${System.currentTimeMillis()}$displayName").absolutePath
    }
}
