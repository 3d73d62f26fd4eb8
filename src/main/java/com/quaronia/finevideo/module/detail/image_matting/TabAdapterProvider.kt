package com.quaronia.finevideo.module.detail.image_matting

import com.quaronia.finevideo.module.detail.image_matting.adapter.ImageMattingDetailTabAdapter

internal object TabAdapterProvider : () -> ImageMattingDetailTabAdapter {
    override fun invoke() = ImageMattingDetailTabAdapter()
}
