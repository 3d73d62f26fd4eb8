/*
 * Acts as a factory function that returns a new AgeListAdapter on every call.
 */
package com.dalritro.pipi.wallpaper.functions.age_change

object AgeChangeExecAdapterProvider : () -> AgeListAdapter {

    override fun invoke(): AgeListAdapter {
        return AgeListAdapter()
    }

}
