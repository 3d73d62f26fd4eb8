/*
 * Defines an ActionCallback whose lambda yields the constant -1 and reads no configuration.
 */
package com.brimelor.base.helper

import unnamed.ActionCallback

val BannerAdN21Pos = ActionCallback<Int> {
    -1
}
