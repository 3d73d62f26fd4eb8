package com.quaronia.finevideo.ui.activity

import com.quaronia.finevideo.module.vip.evaluation.VipSubscribeEvaluationAdapter

internal object EvaluationAdapterProvider : () -> VipSubscribeEvaluationAdapter {
    override fun invoke(): VipSubscribeEvaluationAdapter = VipSubscribeEvaluationAdapter()
}
