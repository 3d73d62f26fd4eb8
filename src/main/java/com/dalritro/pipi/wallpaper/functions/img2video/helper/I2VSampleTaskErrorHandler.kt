package com.dalritro.pipi.wallpaper.functions.img2video.helper

import com.drake.net.scope.AndroidScope
import unnamed.Logger
import unnamed.StringDecoder
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 获取样本视频出错时的处理：记录日志并以空字符串恢复[cont]
 */
internal fun sampleTaskErrorHandler(
    cont: Continuation<String>
): (AndroidScope.(Throwable) -> Unit) =
    {
        Logger.error(
            StringDecoder.decode("fQdufVdUQVdG"),
            StringDecoder.decode("05GC0Yyz1KmK0I6D0LiZ172k0I+c0JaJ2YaRGBVdR0B1QlUUDhU=") + it.message
        )
        cont.resume("")
    }
