package unnamed

/**
 * Stand-in for the set-up of the other service SDKs (push, statistics), none of which is linked.
 */
object ExtraSdkInitializer {
    fun init() {}
}
