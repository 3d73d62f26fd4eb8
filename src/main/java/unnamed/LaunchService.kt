package unnamed

import android.app.Application

/** The SDK set-up steps that the launch code runs, in the order it chooses. */
interface LaunchService {
    /** Whether the pre-initialization (before consent) can run in this process. */
    fun buildPreInitResult(application: Application): Boolean

    fun initSdk(application: Application, preInit: Boolean)

    fun initCommercialSdk(application: Application, preInit: Boolean)

    fun initAdSdk(application: Application, mainProcess: Boolean, debug: Boolean)

    fun initAsyncSdk(application: Application)

    fun initPlugins(application: Application)

    fun registerCallback()
}
