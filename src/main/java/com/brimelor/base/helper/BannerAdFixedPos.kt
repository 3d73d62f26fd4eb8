/*
 * Defines an ActionCallback whose lambda yields the constant -1 and reads no configuration.
 */
package com.brimelor.base.helper

import unnamed.ActionCallback

val BannerAdFixedPos = ActionCallback<Int> {
    -1
}
