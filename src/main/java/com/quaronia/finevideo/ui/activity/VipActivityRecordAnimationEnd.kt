package com.quaronia.finevideo.ui.activity

import com.quaronia.finevideo.mvp.model.bean.RecentVipRecordResponse
import java.util.Random
import kotlinx.coroutines.withContext
import unnamed.DispatcherProvider
import unnamed.ImageLoader
import unnamed.StringDecoder

/**
 * Animation end handler: alternates between showing a random recent VIP record
 * and moving it out of view again.
 */
internal suspend fun VipActivity.onRecordAnimationEnd(
    lamps: List<RecentVipRecordResponse.LampsBean>,
    viewBlockHeight: Int
) {
    recordFadeAnimator?.cancel()

    if (interactiveAdShown) {
        // Show a random recent VIP record
        val randomIndex = Random().nextInt(lamps.size)
        val lamps = lamps[randomIndex]

        ImageLoader.loadAvatar(this, lamps.userHeadUrl, binding.ivRecentVipRecordHead, true, false)
        val content = "${
            lamps.userName.take(4)
        }…${lamps.timeMinutes}${StringDecoder.decode("dMIHMPyKyWsc\n", "kUqB2W4VLOI=\n")}"
        binding.tvRecentVipRecordContent.text = content
        binding.tvRecentVipRecordRight.text =
            StringDecoder.decode("7lFv6ExkZX2N\n", "C+3vAcz+gcc=\n") + lamps.vipPackage
        binding.clRecentVipRecord.translationY = 0f
        recordSlideAnimator?.setFloatValues(0f, viewBlockHeight.toFloat())
        recordFadeAnimator?.setFloatValues(0f, 1f)
    } else {
        withContext(DispatcherProvider.dispatcher()) {
            recordAnimationEndBlock()
        }
        recordSlideAnimator?.setFloatValues(viewBlockHeight.toFloat(), viewBlockHeight.toFloat() * 2)
        recordFadeAnimator?.setFloatValues(1f, 0f)
    }

    interactiveAdShown = !interactiveAdShown
    recordFadeAnimator?.start()
    recordSlideAnimator?.start()
}
