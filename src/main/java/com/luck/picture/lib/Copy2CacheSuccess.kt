package com.luck.picture.lib

import unnamed.ActionCallback
import unnamed.ResultCallback
import java.io.File

internal class Copy2CacheSuccess(
    private val callBack: ResultCallback<File, *>,
    private val destFile: File,
) : ActionCallback<Unit> {
    override fun invoke() {
        callBack.onSuccess(destFile)
    }
}
