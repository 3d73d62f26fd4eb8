/*
 * Marks one item unlocked, then tells the activity which position changed, so the flag is already
 * set when the activity handles it.
 */
package com.dalritro.pipi.wallpaper.functions.age_change

class AgeChangeUnlockAction(
    private val ageChangeBean: AgeChangeBean,
    private val act: AgeChangeExecAct,
    private val position: Int
) : () -> Unit {

    override fun invoke() {
        ageChangeBean.isUnlock = true
        AgeChangeExecAct.onItemUnlocked(
            act,
            position
        )
    }

}
