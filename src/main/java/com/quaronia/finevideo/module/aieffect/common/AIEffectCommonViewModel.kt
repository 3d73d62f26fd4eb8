package com.quaronia.finevideo.module.aieffect.common

import androidx.lifecycle.ViewModel
import unnamed.StringDecoder

/**
 * The AI effect pages' shared view model. Only what the built code calls: the whole class (its
 * upload, effect requests and saving) waits in unbuilt/ for the effect network helpers.
 */
class AIEffectCommonViewModel : ViewModel() {

    companion object {
        fun actionName(actionType: Int): String = when (actionType) {
            1 -> StringDecoder.decode("", "")
            2 -> StringDecoder.decode("", "")
            3 -> StringDecoder.decode("", "")
            4 -> StringDecoder.decode("", "")
            5 -> StringDecoder.decode("", "")
            6 -> StringDecoder.decode("", "")
            7 -> StringDecoder.decode("", "")
            9 -> StringDecoder.decode("", "")
            10 -> StringDecoder.decode("", "")
            else -> ""
        }
    }
}
