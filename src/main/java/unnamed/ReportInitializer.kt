package unnamed

/** Set-up of event reporting. No reporting SDK is in this build; it records the call. */
object ReportInitializer {
    @Volatile
    var initialized = false
        private set

    @JvmStatic
    fun init() {
        initialized = true
    }
}
