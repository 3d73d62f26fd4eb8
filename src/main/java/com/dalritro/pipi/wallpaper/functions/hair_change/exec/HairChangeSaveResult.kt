/*
 * A save outcome is either Success holding a result URL or Failure holding a message; a `when`
 * over it must cover both.
 */
package com.dalritro.pipi.wallpaper.functions.hair_change.exec

import androidx.annotation.Keep

@Keep
sealed class HairChangeSaveResult {
    data class Success(val resultUrl: String) : HairChangeSaveResult()
    data class Failure(val failMsg: String) : HairChangeSaveResult()
}
