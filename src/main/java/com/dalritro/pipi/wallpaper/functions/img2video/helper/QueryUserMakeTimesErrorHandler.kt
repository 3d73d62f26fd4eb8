package com.dalritro.pipi.wallpaper.functions.img2video.helper

import com.drake.net.scope.AndroidScope
import unnamed.Logger
import unnamed.StringDecoder

/**
 * 查询用户制作次数失败时的处理
 */
        internal object QueryUserMakeTimesErrorHandler : (AndroidScope, Throwable) -> Unit {

            override fun invoke(scope: AndroidScope, e: Throwable) {
                Logger.e(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") + e.message
                )
            }

        }
