/*
 * Creates a new NetCoroutineScope on the IO dispatcher each time it is invoked.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.helper

import com.drake.net.scope.NetCoroutineScope
import kotlinx.coroutines.Dispatchers

object NetScopeInitializer : () -> NetCoroutineScope {
    override fun invoke(): NetCoroutineScope {
        return NetCoroutineScope(dispatcher = Dispatchers.IO)
    }
}
