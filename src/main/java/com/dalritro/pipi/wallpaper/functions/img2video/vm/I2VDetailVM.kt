package com.dalritro.pipi.wallpaper.functions.img2video.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.luck.picture.lib.entity.LocalMedia

/**
 * 图生视频详情页 ViewModel（不在第一次提交里，按调用者写：选图弹窗 postMediaList，详情页据此去制作）
 */
class I2VDetailVM : ViewModel() {

    private val mediaList = MutableLiveData<List<LocalMedia>>()

    /** 选好的图片，交给详情页去制作 */
    val mediaListLiveData: LiveData<List<LocalMedia>> get() = mediaList

    fun postMediaList(list: List<LocalMedia>) {
        mediaList.value = list
    }
}
