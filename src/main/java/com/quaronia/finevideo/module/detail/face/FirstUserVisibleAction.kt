package com.quaronia.finevideo.module.detail.face

import unnamed.StringDecoder
import unnamed.ToastUtils

internal class FirstUserVisibleAction(
    private val fragment: FaceDetailFragment
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        if (fragment.getViewModel().canGotoMaking()) {
            FaceDetailFragment.gotoMakingPageOf(fragment)
            return
        }
        if (fragment.getViewModel().isLoading()) {
            ToastUtils.show(
                StringDecoder.decode("", ""),
                fragment.requireContext()
            )
            return
        }
        FaceDetailFragment.openAddPortrait(fragment)
    }
}
