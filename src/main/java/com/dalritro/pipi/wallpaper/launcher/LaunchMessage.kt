package com.dalritro.pipi.wallpaper.launcher

/**
 * [LauncherPresenter] 启动流程各步骤的消息
 */
enum class LaunchMessage(val code: Int) {
    INIT(0),
    REQUEST_AB_CODE(1),
    REQUEST_AD_SWITCH(2),
    REQUEST_APP_CONFIG(3),
    REQUEST_USER_INFO(4),
    EXECUTE_AD_AND_GO(5),
}
