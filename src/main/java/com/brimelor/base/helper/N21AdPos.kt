/*
 * Reads listN21Ad_sm from AppState's app config on each invocation, giving 7 if the config or the
 * value is null.
 */
package com.brimelor.base.helper

import unnamed.ActionCallback
import unnamed.AppState

val N21AdPos = ActionCallback<Int> { //默认兜底为7
    AppState.getAppConfig()?.listN21Ad_sm?: 7
}
