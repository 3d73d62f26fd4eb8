package com.dalritro.pipi.wallpaper.functions.img2video.vm

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VTaskResultVideo
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import java.io.File
import unnamed.Analytics
import unnamed.LoginManager
import unnamed.MediaSaver

/**
 * 图生视频结果页 ViewModel（不在第一次提交里，按 I2VResultActivity 的调用写成）：结果视频、来源，
 * 以及保存到相册（先下载到缓存，同一视频只存一次）。
 */
class I2VResultVM : ViewModel() {

    enum class SaveState { SAVING, SUCCESS, SAVED, FAILED }

    var taskResult: I2VTaskResultVideo? = null
    var source: String = ""
    var showSave: Boolean = true

    val isLoggedIn: Boolean get() = LoginManager.isLogin()
    val taskId: String get() = taskResult?.url.orEmpty()
    val pageName: String = "i2v_result"

    private val _saveState = MutableLiveData<Pair<SaveState, String>>()
    val saveState: LiveData<Pair<SaveState, String>> = _saveState
    private var savedUrl: String? = null

    /** 未登录用户的事件 */
    fun reportEvent(element: String, action: String) {
        Analytics.trackClickEvent(pageName, element, source, action)
    }

    fun save(context: Context) {
        val url = taskResult?.url.orEmpty()
        if (url.isNotEmpty() && url == savedUrl) {
            _saveState.value = SaveState.SAVED to url
            return
        }
        if (_saveState.value?.first == SaveState.SAVING) return
        _saveState.value = SaveState.SAVING to url
        scopeNetLife {
            val file = Get<File>(url) {
                setDownloadDir(File(context.cacheDir, "i2v"))
            }.await()
            if (MediaSaver.saveVideo(context.applicationContext, file.path)) {
                savedUrl = url
                _saveState.value = SaveState.SUCCESS to file.path
            } else {
                _saveState.value = SaveState.FAILED to file.path
            }
        }.catch {
            _saveState.value = SaveState.FAILED to (it.message ?: it.javaClass.simpleName)
        }
    }
}
