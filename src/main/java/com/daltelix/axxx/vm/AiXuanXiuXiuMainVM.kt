/*
 * Keeps two lists for the UI: wallpaper categories taken from AiXuanXiuXiuResourceHelper, and
 * image-matting items parsed with Gson from a JSON asset. Each list lives in a private
 * MutableLiveData that is exposed read-only, and is written with postValue so background threads
 * can set it. loadData calls AppContextProvider2.prepare before it loads wallpapers, while the
 * matting path opens the asset reader and then parses it on Dispatchers.IO inside viewModelScope.
 */
package com.daltelix.axxx.vm

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltelix.axxx.bean.AiXuanXiuXiuImageMattingListDataItem
import com.daltelix.axxx.wallpaper.AiXuanXiuXiuResourceHelper
import com.daltelix.axxx.wallpaper.AiXuanXiuXiuWallpaperInfo
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppContextProvider2
import unnamed.StringDecoder

class AiXuanXiuXiuMainVM : ViewModel() {

    /**
     * Only this class writes the list; observers get it through the read-only imageMattingList.
     */
    private val _imageMattingList =
        MutableLiveData<List<AiXuanXiuXiuImageMattingListDataItem>>()
    val imageMattingList: LiveData<List<AiXuanXiuXiuImageMattingListDataItem>>
        get() = _imageMattingList

    //壁纸列表数据
    private val _wallpaperList =
        MutableLiveData<List<AiXuanXiuXiuWallpaperInfo>>()
    val wallpaperList: LiveData<List<AiXuanXiuXiuWallpaperInfo>>
        get() = _wallpaperList

    /**
     * Reads the helper on the caller's thread; postValue then delivers on the main thread, and
     * only the last of several quick posts reaches observers.
     */
    private fun loadWallpapers() {
        // 从 Helper 获取数据
        val wallpapers = AiXuanXiuXiuResourceHelper.getWallpaperInfos()

        // 通知 UI 层更新
        _wallpaperList.postValue(wallpapers)
    }

    //获取抠图素材列表数据
    private fun fetchImageMattingList(context: Context) = viewModelScope.launch(Dispatchers.IO) {
        val gson = Gson()
        // The TypeToken keeps the element type so Gson builds matting items instead of maps; an
        // empty document yields null.
        val datas: List<AiXuanXiuXiuImageMattingListDataItem>? = gson.fromJson(
            openAssetReader(context),
            object : TypeToken<List<AiXuanXiuXiuImageMattingListDataItem?>?>() {}.type
        )
        // A null parse result throws inside the IO coroutine, so nothing is posted and observers
        // keep the previous list.
        _imageMattingList.postValue(
            datas
                ?: throw NullPointerException(StringDecoder.decode("WkBUWRJbUFxaW0EYV1cYUlNHQBVMWhJWXlwZWkBUWRJMSEJRFF5XQV5RXxxXW1lUUFFMWF1aRxt0XEFMDVFbWRtLXVtIUFsaVU1ATRxaVFNaGnRRbUdZX2pdQW1RQHtVUFVReVRMQVtWVn5dR0F8VEZZeEZRWQs="))
        )
    }

    /**
     * Returns null when the asset cannot be opened, because the IOException is printed and
     * swallowed instead of rethrown.
     */
    private fun openAssetReader(context: Context): InputStreamReader? {
        var reader: InputStreamReader? = null
        try {
            reader = InputStreamReader(
                context.getResources().getAssets().open(
                    StringDecoder.decode("VVxAQFNWSVtBTFxNaltVUFVRa1hZQUZRX1VrWFxLQW1cUEZVGl9LWlw=")
                )
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return reader
    }

    // 初始化数据加载
    fun loadData(context: Context) {
        // Runs before loadWallpapers, keeping this call order.
        AppContextProvider2.prepare()
        loadWallpapers()
    }

}
