/*
 * Loads one of two lists, chosen by a feature flag, and publishes it through UnPeekLiveData. When
 * the flag is on, it posts the local wallpaper list. When it is off, it parses a bundled JSON
 * asset into matting items. Each call to loadImageMattingData posts to only one of the two
 * streams.
 */
package com.daltelix.axxx.substitute.main.vm

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.daltelix.axxx.substitute.main.bean.AiXuanXiuXiuImageMattingListDataItem
import com.daltelix.axxx.substitute.wallpaper.AiXuanXiuXiuResourceHelper
import com.daltelix.axxx.substitute.wallpaper.AiXuanXiuXiuWallpaperInfo
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.FeatureFlags

class AiXuanXiuXiuMainVM : ViewModel() {
  private val imageMattingListLiveData = UnPeekLiveData<List<AiXuanXiuXiuImageMattingListDataItem>>()
  private val wallpaperListLiveData = UnPeekLiveData<List<AiXuanXiuXiuWallpaperInfo>>()

  val imageMattingList: ProtectedUnPeekLiveData<List<AiXuanXiuXiuImageMattingListDataItem>>
    get() = imageMattingListLiveData

  val wallpaperList: ProtectedUnPeekLiveData<List<AiXuanXiuXiuWallpaperInfo>>
    get() = wallpaperListLiveData

  fun loadImageMattingData(context: Context) {
    if (FeatureFlags.isEnabled(context)) {
      loadLocalWallpapers()
    } else {
      fetchImageMattingList(context)
    }
  }

  /**
   * Parses on the IO dispatcher. The TypeToken subclass keeps the list's element type for Gson,
   * and the finally block closes the reader even if parsing throws.
   */
  fun fetchImageMattingList(context: Context) = viewModelScope.launch(Dispatchers.IO) {
    val reader: InputStreamReader? = openMattingListReader(context)
    val list =
      try {
        Gson().fromJson<Any>(reader, ImageMattingListType().type) as List<AiXuanXiuXiuImageMattingListDataItem>
      } finally {
        reader?.close()
      }
    imageMattingListLiveData.postValue(list)
  }

  private fun openMattingListReader(context: Context): InputStreamReader? {
    val path = "aixuanxiuxiu_image_matting_list_data.json"
    // If the asset cannot be opened, this returns null instead of throwing.
    return try {
      InputStreamReader(context.resources.assets.open(path))
    } catch (e: IOException) {
      e.printStackTrace()
      null
    }
  }

  private fun loadLocalWallpapers() {
    val wallpapers = AiXuanXiuXiuResourceHelper.getWallpaperInfos()
    // postValue lets this run from any thread, and the value reaches observers on the main thread.
    wallpaperListLiveData.postValue(wallpapers)
  }
}
