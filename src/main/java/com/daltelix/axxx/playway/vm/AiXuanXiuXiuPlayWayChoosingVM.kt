package com.daltelix.axxx.playway.vm

import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.Utils
import java.io.File
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.daltelix.axxx.playway.bean.AiXuanXiuXiuPlayWayItemType
import com.daltelix.axxx.playway.page.AiXuanXiuXiuPlayWayChoosingActivity
import com.daltelix.axxx.substitute.main.playway.page.AiXuanXiuXiuPlayWayChoosingActivity as SubstituteChoosing
import com.luck.picture.lib.entity.LocalMedia
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.nature.enums.CommonPlayWayItemSaveState
import com.daltelix.axxx.substitute.main.playway.vm.AiXuanXiuXiuPlayWayChoosingVM as SubstituteVM

/**
 * The nature play-way page's model: the substitute page's model under the names the nature page
 * calls, fed the picked photo (a [LocalMedia]) and its type (1 cartoon, 2 face pretty, 4 photo
 * restoration, which the substitute model numbers 0). Written from its page's calls (not in the
 * first commit).
 */
class AiXuanXiuXiuPlayWayChoosingVM : ViewModel() {
    private val twin = SubstituteVM()

    fun getLoadingLiveData(): LiveData<Boolean> = twin.loadingLiveData

    fun getMessageLiveData(): LiveData<String> = twin.toastLiveData

    fun getResultLiveData(): LiveData<String> = twin.resultLiveData

    fun getSaveStateLiveData(): LiveData<CommonPlayWayItemSaveState> = twin.saveStateLiveData

    fun getItemsLiveData(): LiveData<List<AiXuanXiuXiuPlayWayItemType>> = twin.itemsLiveData

    fun getItemImageRes(item: AiXuanXiuXiuPlayWayItemType): Int = twin.getItemImageRes(item)

    fun chooseItem(item: AiXuanXiuXiuPlayWayItemType) = twin.convertItem(item)

    fun saveCurrentItem() = twin.saveCurrentImage()

    fun loadImageFromIntent(intent: Intent) {
        val media = intent.getParcelableExtra<LocalMedia>(AiXuanXiuXiuPlayWayChoosingActivity.EXTRA_MEDIA) ?: return
        val type = intent.getIntExtra(AiXuanXiuXiuPlayWayChoosingActivity.EXTRA_TYPE, 1).let { if (it == 4) 0 else it }
        twin.onLocalFileSelected(
            Intent().putExtra(SubstituteChoosing.EXTRA_TYPE, type)
                .putExtra(SubstituteChoosing.EXTRA_LOCAL_FILE, LocalFile(localPath(media)))
        )
    }

    /** The picked photo as a file: the gallery's content address is copied into the cache first. */
    private fun localPath(media: LocalMedia): String {
        val path = media.realPath?.takeIf { it.isNotEmpty() } ?: media.path ?: ""
        if (Uri.parse(path).scheme == null) return path
        val app = Utils.getApp()
        val target = File(app.cacheDir, "play_way_${System.currentTimeMillis()}.jpg")
        app.contentResolver.openInputStream(Uri.parse(path))?.use { input -> target.outputStream().use { input.copyTo(it) } }
        return target.path
    }

    override fun onCleared() {
        twin.cancelRequest()
    }
}
