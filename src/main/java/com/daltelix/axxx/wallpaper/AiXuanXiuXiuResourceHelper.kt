package com.daltelix.axxx.wallpaper

import android.content.Intent
import android.net.Uri
import android.os.Environment
import com.blankj.utilcode.util.Utils
import com.drake.net.Get
import com.drake.net.utils.scope
import java.io.File
import unnamed.StringDecoder
import unnamed.ToastUtil

/**
 * 壁纸资源管理类
 *
 */
object AiXuanXiuXiuResourceHelper {
	/**
	 * 系统相册目录
	 */
	private val externalPictureDir: File by lazy {
		Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
	}

	/**
	 * 获取壁纸列表
	 */
	 fun getWallpaperInfos() = arrayListOf(
		AiXuanXiuXiuWallpaperInfo(AiXuanXuanXiuXiuWallpaperType.NEW.typeName, getUrlsForType(AiXuanXuanXiuXiuWallpaperType.NEW)),
		AiXuanXiuXiuWallpaperInfo(AiXuanXuanXiuXiuWallpaperType.ZEN.typeName, getUrlsForType(AiXuanXuanXiuXiuWallpaperType.ZEN)),
		AiXuanXiuXiuWallpaperInfo(AiXuanXuanXiuXiuWallpaperType.ABSTRACT.typeName, getUrlsForType(AiXuanXuanXiuXiuWallpaperType.ABSTRACT)),
		AiXuanXiuXiuWallpaperInfo(AiXuanXuanXiuXiuWallpaperType.CARTOON.typeName, getUrlsForType(AiXuanXuanXiuXiuWallpaperType.CARTOON)),
		AiXuanXiuXiuWallpaperInfo(AiXuanXuanXiuXiuWallpaperType.RETRO.typeName, getUrlsForType(AiXuanXuanXiuXiuWallpaperType.RETRO)),
		AiXuanXiuXiuWallpaperInfo(AiXuanXuanXiuXiuWallpaperType.ARCHITECTURE.typeName, getUrlsForType(AiXuanXuanXiuXiuWallpaperType.ARCHITECTURE)),
		AiXuanXiuXiuWallpaperInfo(AiXuanXuanXiuXiuWallpaperType.PET.typeName, getUrlsForType(AiXuanXuanXiuXiuWallpaperType.PET)),
		AiXuanXiuXiuWallpaperInfo(AiXuanXuanXiuXiuWallpaperType.CAR.typeName, getUrlsForType(AiXuanXuanXiuXiuWallpaperType.CAR)),
		AiXuanXiuXiuWallpaperInfo(AiXuanXuanXiuXiuWallpaperType.CYBERPUNK.typeName, getUrlsForType(AiXuanXuanXiuXiuWallpaperType.CYBERPUNK))
	)

	/**
	 * 保存图片到系统相册
	 */
	fun saveToDisk(imgUrl: String, namePrefix: String) = scope {

		val name = namePrefix + "-" + System.currentTimeMillis() + StringDecoder.decode("")

		val file = Get<File>(imgUrl) {
			setDownloadDir(externalPictureDir)
			setDownloadFileName(name)
		}.await()

		val path: String = file.absolutePath

		sendPathBroadcast(path)

		ToastUtil.show(StringDecoder.decode(""), Utils.getApp())
	}

	/**
	 * 发送带文件路径的广播
	 */
	private fun sendPathBroadcast(path: String) {
		val uri = Uri.parse(StringDecoder.decode("") + path)
		val intent = Intent(StringDecoder.decode(""))
		intent.data = uri
		Utils.getApp().sendBroadcast(intent)
	}

	/**
	 * 根据类型获取链接
	 */
	private fun getUrlsForType(type: AiXuanXuanXiuXiuWallpaperType): ArrayList<String> {

		return when (type) {
			AiXuanXuanXiuXiuWallpaperType.NEW -> ArrayList<String>().apply {
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
            }
			AiXuanXuanXiuXiuWallpaperType.ZEN -> ArrayList<String>().apply {
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
            }
			AiXuanXuanXiuXiuWallpaperType.ABSTRACT -> ArrayList<String>().apply {
				add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
            }
			AiXuanXuanXiuXiuWallpaperType.CARTOON -> ArrayList<String>().apply {
				add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
            }
			AiXuanXuanXiuXiuWallpaperType.RETRO -> ArrayList<String>().apply {
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
            }
			AiXuanXuanXiuXiuWallpaperType.ARCHITECTURE -> ArrayList<String>().apply {
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
            }
			AiXuanXuanXiuXiuWallpaperType.PET -> ArrayList<String>().apply {
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
            }
			AiXuanXuanXiuXiuWallpaperType.CAR -> ArrayList<String>().apply {
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
            }
			AiXuanXuanXiuXiuWallpaperType.CYBERPUNK -> ArrayList<String>().apply {
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
            }
		}
	}
}
