package com.quaronia.finevideo.module.vip.vipcenter.vm

import androidx.lifecycle.ViewModel

/**
 * The VIP centre's view model. The page reads the saved user from UserManager and asks this
 * model for nothing, so it has no members.
 */
class VipCenterVM : ViewModel()
