/*
 * Pairs a PayTask2 with the FunctionInnerBuy.BuyCallback that receives that task's order result.
 */
package com.dalritro.pipi.wallpaper.vip.bean

import androidx.annotation.Keep
import com.talratra.guang.base.services.function.FunctionInnerBuy
import unnamed.PayTask2

@Keep
data class CheckTask(val payTask: PayTask2, val orderResult: FunctionInnerBuy.BuyCallback)
