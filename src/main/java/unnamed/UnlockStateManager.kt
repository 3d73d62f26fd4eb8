package unnamed

/** Which materials the user unlocked (by an ad) in this session; a new session starts with none. */
object UnlockStateManager {
    private val unlocked = java.util.Collections.synchronizedSet(HashSet<String>())

    /** Whether the user unlocked a material by an ad in this session. */
    @JvmStatic
    fun isUnlocked(): Boolean = unlocked.isNotEmpty()

    @JvmStatic
    fun reset() {
        unlocked.clear()
    }
}
