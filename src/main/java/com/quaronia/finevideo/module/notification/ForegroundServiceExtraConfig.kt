/*
 * Holds one non-null redirect URL as extra configuration for a foreground service.
 */
package com.quaronia.finevideo.module.notification

import androidx.annotation.Keep

@Keep
data class ForegroundServiceExtraConfig(val redirectUrl: String)
