/*
 * Startup step that suspends until I2VHelper.checkTaskInQueue has finished.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.helper

class I2VInitializer {
    suspend fun run() {
        I2VHelper.checkTaskInQueue()
    }
}
