package com.quaronia.finevideo.module.aieffect.common

import androidx.lifecycle.ViewModel
import unnamed.StringDecoder

/**
 * The names of the AI effect actions, from the view model that the AI effect pages share. The rest
 * of that view model (loading, converting and saving effects) waits in
 * unbuilt/com/quaronia/finevideo/module/aieffect/common/AIEffectCommonViewModel.kt for the network
 * helpers it calls; bring it here whole when they build.
 */
abstract class AIEffectCommonViewModel : ViewModel() {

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
