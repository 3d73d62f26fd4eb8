// Stands in for com.drake.net.interfaces.ProgressListener (Net), which no registry serves: told the
// progress of a download as its bytes arrive.
package com.drake.net.interfaces

import com.drake.net.component.Progress

abstract class ProgressListener {
    abstract fun onProgress(info: Progress)
}
