package unnamed

/**
 * 自然版首页的一格：示例图与标题
 */
data class NatureItem(val imageRes: Int, val title: String)
