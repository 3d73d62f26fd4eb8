package com.quaronia.finevideo.module.detail.face

import com.quaronia.finevideo.module.camera.FaceCameraActivity
import unnamed.StringDecoder

internal suspend fun takePhotoClicked(fragment: FaceDetailFragment) {
    if (!fragment.checkCameraPermission()) {
        return
    }

    fragment.getViewModel().trackEvent(StringDecoder.decode("", ""))
    FaceCameraActivity.Launcher.start(
        fragment
    )
}
