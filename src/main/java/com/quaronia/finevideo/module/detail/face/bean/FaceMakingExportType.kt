package com.quaronia.finevideo.module.detail.face.bean

/** Where a making's video goes once made: the DCIM folder (the default), a share, or a wallpaper. */
enum class FaceMakingExportType {
    STORE_TO_DCIM,
    SHARE,
    SET_WALLPAPER,
    SET_WALLPAPER_THOUGH_PREVIEW
}
