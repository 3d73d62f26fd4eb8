/*
 * Runs blocks on three lazily built targets: a cached pool for general work, a five-thread pool
 * for downloads, and a Handler on the main looper. Each runner fetches its target through a
 * private getter, so nothing is created until its first use.
 */
package com.brimelor.wallpaper.base.expand

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Reuses idle threads and starts new ones without a limit; threads left idle for 60 seconds end.
 */
private val cachedExecutors: Lazy<ExecutorService> = lazy {
    Executors.newCachedThreadPool()
}

private val downloadExecutors: Lazy<ThreadPoolExecutor> = lazy {
    // Five core threads; further tasks wait in an unbounded queue, so the pool stays at five threads.
    ThreadPoolExecutor(
        5,
        20,
        60L,
        TimeUnit.SECONDS,
        LinkedBlockingQueue(),
        Executors.defaultThreadFactory()
    )
}

private val mainExecutors: Lazy<Handler> = lazy {
    Handler(Looper.getMainLooper())
}

fun runOnMainThread(block: () -> Unit) {
    // 确保 mainExecutors 在使用前已初始化
    getMainHandler().post {
        block.invoke()
    }
}

fun executeDownload(block: () -> Unit) {
    // 确保 downloadExecutors 在使用前已初始化
    getDownloadExecutors().execute {
        block.invoke()
    }
}

fun executeCached(block: () -> Unit) {
    // 确保 cachedExecutors 在使用前已初始化
    getCachedExecutors().execute {
        block.invoke()
    }
}

private fun getCachedExecutors(): ExecutorService{
    return cachedExecutors.value
}

private fun getDownloadExecutors(): ThreadPoolExecutor{
    return downloadExecutors.value
}

private fun getMainHandler(): Handler{
    return mainExecutors.value
}
