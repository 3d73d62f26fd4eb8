package com.quaronia.finevideo.ui.activity

import com.blankj.utilcode.util.ResourceUtils
import com.quaronia.finevideo.utils.FileUtils
import java.io.File
import kotlin.jvm.internal.Ref
import unnamed.StringDecoder

internal inline fun copyBackgroundVideo(result: Ref.BooleanRef) {
    val externalVideoDir = File(FileUtils.getBaseDir() + File.separator
            + StringDecoder.decode("", ""))
    if (!externalVideoDir.exists()) externalVideoDir.mkdir()
    result.element = ResourceUtils.copyFileFromAssets(StringDecoder.decode("", ""), externalVideoDir.absolutePath)
}
