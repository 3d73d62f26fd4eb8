package com.quaronia.finevideo.module.user.vip.ui

import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper

private class InteractiveAdShower(private val interactiveAdHelper: NiceTempAdHelper) :
    (Boolean) -> Unit {
    override fun invoke(finished: Boolean) {

        interactiveAdHelper.showAd()

    }
}
