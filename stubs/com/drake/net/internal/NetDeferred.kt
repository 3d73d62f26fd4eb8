// Stands in for com.drake.net.internal.NetDeferred (Net), which no registry serves: a Deferred that
// hands every call on to the one it wraps.
package com.drake.net.internal

import kotlinx.coroutines.Deferred

class NetDeferred<M>(private val deferred: Deferred<M>) : Deferred<M> by deferred
