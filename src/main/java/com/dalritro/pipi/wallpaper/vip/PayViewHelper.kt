package com.dalritro.pipi.wallpaper.vip

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.dalritro.pipi.wallpaper.vip.bean.CheckTask
import unnamed.OrderCallback
import unnamed.ResultCallback

/**
 * 支付页面的订单查询：签约支付下单后，用户回到页面时查询订单，已支付则通知 callback
 */
class PayViewHelper(private val activity: Activity) : LifecycleEventObserver {

    private var callback: OrderCallback? = null

    /** 待查询的订单 */
    var task: CheckTask? = null

    init {
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    fun setCallback(callback: OrderCallback) {
        this.callback = callback
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_RESUME) return
        val checkTask = task ?: return
        task = null
        PayManager.checkOrder4Ali(activity, checkTask, object : ResultCallback<Int, Int> {
            override fun onSuccess(result: Int) {
                if (result == 200) callback?.onSuccess()
            }

            override fun onFailure(error: Int) {
            }
        })
    }

    fun release() {
        task = null
        callback = null
        (activity as? LifecycleOwner)?.lifecycle?.removeObserver(this)
    }
}
