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

    /** The main tab's type, as the tab pages read it. */
    val mainTab: Int
        get() = tabType

    /** The child list's type (1 effects, 2 photo studio, 3 play ways), as the child pages read it. */
    val type: Int
        get() = childType

    fun tabId(): Int = tabType

    /** The child list's type; -1 when the list holding [targetId] is still to be found. */
    fun position(): Int = childType

    fun id(): String? = targetId
}
