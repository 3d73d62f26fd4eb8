package unnamed

/** Set-up of the third-party SDKs that need the device id. None is in this build; it records the call. */
object ThirdPartyInitializer {
    @Volatile
    var initialized = false
        private set

    @JvmStatic
    fun init() {
        initialized = true
    }
}
