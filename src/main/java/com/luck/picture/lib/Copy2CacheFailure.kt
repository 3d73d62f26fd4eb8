package com.luck.picture.lib

import unnamed.ActionCallback
import unnamed.ResultCallback
import java.io.File

internal class Copy2CacheFailure(private val callBack: ResultCallback<File, *>) : ActionCallback<Unit> {
    override fun invoke() {
        callBack.onFailure(null)
    }

}
