package com.dalritro.pipi.wallpaper.functions.img2video.helper

import com.drake.net.Post
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VUserMakeTimesResp
import kotlinx.coroutines.CoroutineScope
import unnamed.Logger
import com.brimelor.wallpaper.networkv2.SerializationConverter
import unnamed.StringDecoder

        suspend fun CoroutineScope.queryUserMakeTimes() {
            val resData = Post<I2VUserMakeTimesResp>(StringDecoder.decode("")) {
                converter = SerializationConverter()
            }.await()
            I2VHelper.queueLimit = resData.totalNum
            I2VHelper.pendingCount = resData.remainNum
            Logger.d(
                StringDecoder.decode(""),
                StringDecoder.decode("") + I2VHelper.pendingCount +
                    StringDecoder.decode("") + I2VHelper.queueLimit
            )
        }
