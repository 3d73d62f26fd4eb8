package com.quaronia.finevideo.module.main.template.bean

import androidx.annotation.Keep

/** The photo studio's tabs, as the server lists them. */
@Keep
class TemplatePhotoStudioTabResponse : ArrayList<PhotoStudioTabItem>()
