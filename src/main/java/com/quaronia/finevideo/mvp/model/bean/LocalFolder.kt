package com.quaronia.finevideo.mvp.model.bean

/** A folder of the device's pictures: its name and its pictures, newest first. */
class LocalFolder(var name: String, var localFiles: ArrayList<LocalFile> = ArrayList()) {
    override fun toString(): String = "$name (${localFiles.size})"
}
