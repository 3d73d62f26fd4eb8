package com.dalritro.pipi.wallpaper.functions.img2video.helper

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectPollingTaskStatus() {
            I2VHelper.getPollingFlow().collect(TaskStatusCollector)
        }
