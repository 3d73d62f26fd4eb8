package unnamed

import com.quaronia.finevideo.mvp.model.bean.LocalFile

/** Told the files the user picked: those that can be used, and all that were selected. */
interface OnFileSelectedListener {
    fun onFileSelected(availableMedia: List<LocalFile>, selectedMedia: List<LocalFile>?)
}
