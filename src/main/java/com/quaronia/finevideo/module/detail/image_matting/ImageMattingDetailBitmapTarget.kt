package com.quaronia.finevideo.module.detail.image_matting

import android.graphics.Bitmap
import unnamed.ImageLoadTarget
import unnamed.ImageLoadTransition

class ImageMattingDetailBitmapTarget(
    private val callback: (Bitmap) -> Unit
) : ImageLoadTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: ImageLoadTransition<in Bitmap>?) {
        super.onResourceReady(resource, transition)
        callback(resource)
    }
}
