package com.quaronia.finevideo.module.main.specialeffects.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/** Asks for the banners of one position. */
@Keep
class SpecialEffectTopBannerRequest(val position: Int) : BaseRequestData()
