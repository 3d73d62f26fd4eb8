package unnamed

/**
 * Asks the main screen to show a tab (by tab type), which of its child lists (childType), and
 * the item or category to select there (targetId, which category pages read as classifyId).
 */
class SpecialEffectEvent(val tabType: Int, val childType: Int, val targetId: String?) {
    val classifyId: String?
        get() = targetId
}
