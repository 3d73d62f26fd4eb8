package com.quaronia.finevideo.module.user.vip.ui

private object PlanAdapterFactory : () -> DialogVipSubscribePlanListAdapter {
    override fun invoke(): DialogVipSubscribePlanListAdapter {
        return DialogVipSubscribePlanListAdapter()
    }
}
