package com.dalritro.pipi.wallpaper.functions.img2video.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.luck.picture.lib.entity.LocalMedia

/**
 * 图生视频详情页 ViewModel（不在第一次提交里，按调用者写：选图弹窗 postMediaList，详情页据此去制作；
 * 裁剪页裁好的图片连同它的位置经 selectedMediaLiveData 回到选图弹窗）
 */
class I2VDetailVM : ViewModel() {

    private val selectedMedia = MutableLiveData<Pair<LocalMedia, Int>>()

    /** 裁剪好的图片与它所在的位置 */
    val selectedMediaLiveData: LiveData<Pair<LocalMedia, Int>> get() = selectedMedia

    fun postSelectedMedia(media: LocalMedia, slot: Int) {
        selectedMedia.value = media to slot
    }

    private val mediaList = MutableLiveData<List<LocalMedia>>()

    /** 选好的图片，交给详情页去制作 */
    val mediaListLiveData: LiveData<List<LocalMedia>> get() = mediaList

    fun postMediaList(list: List<LocalMedia>) {
        mediaList.value = list
    }
}
