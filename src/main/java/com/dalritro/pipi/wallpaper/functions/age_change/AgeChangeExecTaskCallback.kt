/*
 * Handles the end of an age-change task for one list item. Both outcomes first close the loading
 * dialog. Failure then shows a short toast, and success records the result on the item and asks
 * the activity to show it.
 */
package com.dalritro.pipi.wallpaper.functions.age_change

import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.base.TaskError
import com.dalritro.pipi.wallpaper.core.AgeChangeTaskBean
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper
import unnamed.LoadingDialogHelper
import unnamed.StringDecoder
import unnamed.TaskCallback

class AgeChangeExecTaskCallback(
    private val ageChangeBean: AgeChangeBean,
    private val act: AgeChangeExecAct
) : TaskCallback {

    override fun onFailure(e: TaskError) {

        LoadingDialogHelper.dismiss()

        ToastUtils.showShort(StringDecoder.decode("0qCI07+W1Jaw06W+0I661IqM24m03Z2P1pq50aW20LS12Z2h"))
    }

    override fun onSuccess(bean: AgeChangeTaskBean) {

        LoadingDialogHelper.dismiss()

        SpecialEffectsModuleHelper.onEffectGenerated()

        // Set before showResult, so the item handed to the activity already carries the result.
        ageChangeBean.ageChangeTaskBean = bean
        AgeChangeExecAct.showResult(act, ageChangeBean)
    }

}
