package unnamed

/**
 * Asks the main screen to show a tab (by tab type), which of its child lists (childType), and
 * the item or category to select there (targetId, which category pages read as classifyId).
 * Senders name them type, todoType and defaultSelectId.
 */
class SpecialEffectEvent(type: Int, todoType: Int, defaultSelectId: String?) {
    val tabType = type
    val childType = todoType
    val targetId = defaultSelectId
    val classifyId: String?
        get() = targetId
}
