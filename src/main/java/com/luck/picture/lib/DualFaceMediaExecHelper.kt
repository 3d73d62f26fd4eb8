package com.luck.picture.lib

import android.content.Context
import android.database.Cursor
import android.net.Uri
import androidx.annotation.Keep
import androidx.core.text.util.EncodeUtils
import androidx.activity.ComponentActivity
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
import unnamed.BuildInfo
import unnamed.Logger
import unnamed.ResultCallback as AsyncCallback
import top.zibin.luban.Luban as ImageCompressor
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
		fragment: ComponentActivity,
		params: DualFaceParams,
		callback: DetectCallback
	) {
		fragment.lifecycleScope.launch { this.execMediaCheck(fragment, params, callback) }
	}

 	private fun isLargerThanLimit(localMedia: LocalMedia) :Boolean {
		val maxSize = 75 * 1024
		return localMedia.getSize() > maxSize;
	}

	// Copies small media directly and compresses larger media into the cache directory
	internal suspend fun ensureCached(context: Context, localMedia: LocalMedia): Boolean {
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
				copy2Cache(context, localMedia, path,CacheFileCallback(localMedia, dest, gs))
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
				.filter(PathFilterPredicate)
				.setRenameListener(PathLogMapper(fileName))
				.setCompressListener(MediaCacheCallback(localMedia, gs))
				.launch()
			


		}
		return result
	}

	internal suspend fun uploadToOss(context: Context, localMedia: LocalMedia, scope: CoroutineScope): String {
		return suspendCoroutine { gs ->
			scope.launch { uploadToOssTask(localMedia, context, gs) }
		}
	}


	internal fun parseBigDataResult(
		json: String
	): CheckResult {
		return try {
			val bigDataCheckPhotoResult = BigDataCheckPhotoResult.parse(json)



			if (bigDataCheckPhotoResult.isOk) {
				CheckResult.Success(bigDataCheckPhotoResult.detections)
			} else {
				CheckResult.Failure(StringDecoder.decode("") + bigDataCheckPhotoResult.reason.elementAt(0))
			}
		} catch (e: Exception) {
			// Handle JSON parsing error
			Logger.e(logTag, StringDecoder.decode("") + e.message)
			CheckResult.Failure(StringDecoder.decode("") + e.message)
		}
	}

	internal suspend fun execBigDataDetect(scope: CoroutineScope, image:String):CheckResult {
		return suspendCoroutine { gs ->
			scope.launch { execBigDataDetectBody(image, gs, scope) }
		}
	}

	internal suspend fun checkPhotoResult(scope: CoroutineScope, image: String, mode: String): CheckResult {
		return suspendCoroutine { gs ->
			scope.launch { checkPhotoResult(image, mode, gs) }
		}
	}

	// Helper function to copy media to cache
	private fun copy2Cache(context: Context, localMedia: LocalMedia, path: String, callback: AsyncCallback<File,Any?>) {
		val task = Copy2CacheTask(localMedia, context, path, callback)
		executeCached(task)
	}

	internal fun encodeIfNeeded(s: String): String {
		return if (BuildInfo.DEBUG) {
			s
		} else {
			return EncodeUtils.aDe3(s) ?: ""
		}
	}

	// Helper function to query file paths
	private fun queryFilePaths(context: Context, localMedia: LocalMedia): ArrayList<String> {
		val result = ArrayList<String>()
		
		try {
			val uri: Uri = Uri.parse(localMedia.getSmartPath())
			val projection = arrayOf(StringDecoder.decode(""))
			val cursor: Cursor? = context.getContentResolver().query(uri, projection, null, null, null)
			val realPath = cursor?.use {
				it.moveToFirst()
				val idx = it.getColumnIndex(projection[0])
				it.getString(idx)
			}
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


	suspend fun getImageWidth(path: String):Int{
		return withContext(Dispatchers.IO) { com.luck.picture.lib.getImageWidth(path) }
	}






}
