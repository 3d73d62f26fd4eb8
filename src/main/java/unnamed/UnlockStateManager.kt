package unnamed

/** Which materials the user unlocked (by an ad) in this session; a new session starts with none. */
object UnlockStateManager {
    private val unlocked = java.util.Collections.synchronizedSet(HashSet<String>())

    @JvmStatic
    fun reset() {
        unlocked.clear()
    }
}
