package com.luck.picture.lib

import android.content.Context
import android.database.Cursor
import android.net.Uri
import androidx.annotation.Keep
import androidx.core.text.util.EncodeUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.base.bigdata.BigDataCheckPhotoResult
import com.brimelor.base.tc.DetectResponse
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.constants.Tag
import com.brimelor.wallpaper.base.expand.executeCached
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppContextProvider2
import unnamed.AppLogger
import unnamed.AsyncCallback
import unnamed.ImageCompressor
import unnamed.StringDecoder

object DualFaceMediaExecHelper {

	@Keep
	data class DualFaceParams(
		val localMedia: LocalMedia,
		val getPhotoMode: String,
		val fromPage: PageTag
	)

	interface DetectCallback {
		fun onSuccess(response: DetectResponse)
		fun onFail(failMsg: String)
	}

	sealed class CheckResult {
		data class Success(val data: List<BigDataCheckPhotoResult.Detection>) : CheckResult()
		data class Status(val status: Int) : CheckResult()
		data class Failure(val message: String) : CheckResult()
	}

	private val logTag = StringDecoder.decode("")
	private const val retryCount = 5
	private const val retryDelayMillis = 2000L

	fun execMediaCheck(
		fragment: Fragment,
		params: DualFaceParams,
		callback: DetectCallback
	) {
		fragment.viewLifecycleOwner.lifecycleScope.launch(block = MediaCheckTask(fragment, params, callback))
	}

 	private fun isLargerThanLimit(localMedia: LocalMedia) :Boolean {
		val maxSize = 75 * 1024
		return localMedia.getSize() > maxSize;
	}

	// Copies small media directly and compresses larger media into the cache directory
	private suspend fun ensureCached(context: Context, localMedia: LocalMedia): Boolean {
		val result= suspendCoroutine<Boolean> { gs ->
			
			val cacheDirectory = getCacheDirectory(context)
			val path = cacheDirectory + File.separator + localMedia.getFileName()
			val dest = File(path)
			if (dest.exists()) {
				Tag.log(StringDecoder.decode(""))
				localMedia.setCacheFileName(path)
				gs.resume(true)
				return@suspendCoroutine
			}
			if (!isLargerThanLimit(localMedia)) {
				Tag.log(StringDecoder.decode(""))
				copy2Cache(context, localMedia, path,CopyResultCallback(localMedia, dest, gs))
				return@suspendCoroutine
			}
			Tag.log(StringDecoder.decode(""))
			val queryFilePaths = queryFilePaths(context, localMedia)


			if (queryFilePaths.size == 0) {
				ToastUtils.showShort(StringDecoder.decode(""))
				gs.resume(false)
				return@suspendCoroutine
			}
			val fileName = localMedia.getFileName()
			ImageCompressor.with(context)
				.load(queryFilePaths)
				.ignoreBy(75)
				.setTargetDir(cacheDirectory)
				.filter(DefaultCallback)
				.setRenameListener(FileNameCallback(fileName))
				.setCompressListener(ResultCallback(localMedia, gs))
				.launch()
			


		}
		return result
	}

	private suspend fun uploadToOss(context: Context, localMedia: LocalMedia, scope: CoroutineScope): String {
		return suspendCoroutine { gs ->
			scope.launch(block = UploadToOssTask(localMedia, context, gs))
		}
	}


	private fun parseBigDataResult(
		json: String
	): CheckResult {
		return try {
			val bigDataCheckPhotoResult = BigDataCheckPhotoResult.parse(json)



			if (bigDataCheckPhotoResult.isOk()) {
				CheckResult.Success(bigDataCheckPhotoResult.getDetections())
			} else {
				CheckResult.Failure(StringDecoder.decode("") + bigDataCheckPhotoResult.getReason().elementAt(0))
			}
		} catch (e: Exception) {
			// Handle JSON parsing error
			AppLogger.e(logTag, StringDecoder.decode("") + e.message)
			CheckResult.Failure(StringDecoder.decode("") + e.message)
		}
	}

	private suspend fun execBigDataDetect(scope: CoroutineScope, image:String):CheckResult {
		return suspendCoroutine { gs ->
			scope.launch(block = BigDataDetectTask(image, gs, scope))
		}
	}

	private suspend fun checkPhotoResult(scope: CoroutineScope, image: String, mode: String): CheckResult {
		return suspendCoroutine { gs ->
			scope.launch(block = CheckPhotoResultTask(image, gs, mode))
		}
	}

	// Helper function to copy media to cache
	private fun copy2Cache(context: Context, localMedia: LocalMedia, path: String, callback: AsyncCallback<File,Any>) {
		val task = Copy2CacheTask(localMedia, context, path, callback)
		executeCached(task)
	}

	private fun encodeIfNeeded(s: String): String {
		return if (AppContextProvider2.isPathEncodingSkipped()) {
			s
		} else {
			val aDe3 = EncodeUtils.aDe3(s)
			return aDe3 ?: ""
		}
	}

	// Helper function to query file paths
	private fun queryFilePaths(context: Context, localMedia: LocalMedia): ArrayList<String> {
		val result = ArrayList<String>()
		
		try {
			val uri: Uri = Uri.parse(localMedia.getSmartPath())
			val projection = arrayOf(StringDecoder.decode(""))
			val cursor: Cursor? = context.getContentResolver().query(uri, projection, null, null, null)
			cursor?.moveToFirst()
			val idx = cursor?.getColumnIndex(projection[0])
			val realPath = cursor?.getString(idx!!)
			cursor?.close()
			result.add(realPath!!)
		} catch (e: Exception) {
			e.printStackTrace()
			try {
				val originalPath = localMedia.getPath()
				val file = File(originalPath)
				if (file.exists() && file.isFile) {
					result.add(originalPath)
				}
			} catch (fallbackException: Exception) {
				fallbackException.printStackTrace()
			}
		}
		
		return result
	}

	// Helper function to get cache directory
	private fun getCacheDirectory(context: Context): String {
		val cacheDirName = StringDecoder.decode("")
		val cacheDir = context.getExternalCacheDir()?.absolutePath + File.separator + cacheDirName + File.separator
		File(cacheDir).mkdirs()
		return cacheDir
	}


	suspend fun getImageWidth(path: String):Int?{
		val task = GetImageWidthTask(path)

		return withContext(Dispatchers.IO, task)
	}






}
