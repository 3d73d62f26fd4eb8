package com.dalritro.pipi.wallpaper.mine.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VWorkItem
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import kotlinx.coroutines.coroutineScope
import unnamed.StringDecoder

/**
 * 图生视频作品列表：分页拉取作品，记录删除模式下选中的作品 id，删除选中的作品
 */
class MineWorkI2VVM : ViewModel() {

    private val pageSize = 12
    private val listPath = StringDecoder.decode("")
    private val deletePath = StringDecoder.decode("")

    private val selectedIds = mutableSetOf<Int>()

    /** 删除完成 */
    val deleteDone = MutableLiveData<Boolean>()

    fun hasSelection(): Boolean = selectedIds.isNotEmpty()

    fun isSelected(id: Int): Boolean = id in selectedIds

    fun toggleSelection(id: Int) {
        if (!selectedIds.remove(id)) selectedIds.add(id)
    }

    fun clearSelection() {
        selectedIds.clear()
    }

    /**
     * 第 [page] 页的作品，以及是否可能还有下一页（本页满一页时）
     */
    suspend fun fetchList(page: Int): Pair<List<I2VWorkItem>, Boolean> = coroutineScope {
        val list = Post<List<I2VWorkItem>>(listPath) {
            json(StringDecoder.decode("") to page, StringDecoder.decode("") to pageSize)
        }.await()
        list to (list.size >= pageSize)
    }

    fun deleteSelected() {
        val ids = selectedIds.toList()
        scopeNetLife {
            Post<String>(deletePath) {
                json(StringDecoder.decode("") to ids)
            }.await()
            selectedIds.clear()
            deleteDone.value = true
        }
    }
}
