package com.quaronia.finevideo.module.main.image_matting.bean

import androidx.annotation.Keep

/** The image-matting categories (tabs) the server lists. */
@Keep
class ImageMattingTabResponse : ArrayList<ImageMattingTabItem>()
