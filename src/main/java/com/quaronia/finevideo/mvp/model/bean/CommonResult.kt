package com.quaronia.finevideo.mvp.model.bean

/** Whether a check succeeded, and the message it failed with (empty when none). */
class CommonResult(val isSuccess: Boolean, private val message: String = "") {

    fun getMessage(): String = message
}
