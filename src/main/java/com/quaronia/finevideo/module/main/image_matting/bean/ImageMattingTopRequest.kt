/*
 * Request for image-matting top content, whose type defaults to a string decoded each time it is
 * constructed.
 */
package com.quaronia.finevideo.module.main.image_matting.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData
import unnamed.StringDecoder

@Keep
class ImageMattingTopRequest(val type:String = StringDecoder.decode("Z4E=\n", "U7hZJgKgE/E=\n")): BaseRequestData()
