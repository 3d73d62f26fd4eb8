/*
 * Holds a job id, a process time and a process id, defaulting to empty or zero.
 */
package com.dalritro.pipi.wallpaper.core

import androidx.annotation.Keep

@Keep
data class SubmitTaskBean (var jobId: String = "",var processTime: Long = 0,var processId: String = "")
