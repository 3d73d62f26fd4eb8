/*
 * Adapts a plain action to Closeable and runs it each time onGrantSuccess is called.
 */
package com.dalritro.pipi.wallpaper.functions.age_change

import unnamed.Closeable

class AgeChangeExecCloseable(
    private val action: () -> Unit
) : Closeable {

    override fun onGrantSuccess() {
        action.invoke()
    }

}
