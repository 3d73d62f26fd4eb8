package com.quaronia.finevideo.ui.activity

import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper

internal class InteractiveAdShower(
    private val interactiveAdHelper: NiceTempAdHelper,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        interactiveAdHelper.showAd()
    }
}
