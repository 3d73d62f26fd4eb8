package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep

/** An ad entry of a server list (a banner); the category screen keeps one but reads nothing of it yet. */
@Keep
class AdInfo
