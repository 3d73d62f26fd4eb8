package com.quaronia.finevideo.ui.activity

import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper

private class InteractiveAdDisplayCallback(
    private val interactiveAdHelper: NiceTempAdHelper
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        interactiveAdHelper.showAd()
    }
}
