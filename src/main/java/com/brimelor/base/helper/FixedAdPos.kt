/*
 * Reads listFixedAd_sm from AppState's app config on each invocation, giving 3 if the config or
 * the value is null.
 */
package com.brimelor.base.helper

import unnamed.ActionCallback
import unnamed.AppState

val FixedAdPos = ActionCallback<Int> { //默认3
    AppState.getAppConfig()?.listFixedAd_sm?: 3
}
