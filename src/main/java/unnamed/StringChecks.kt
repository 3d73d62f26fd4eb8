package unnamed

/** 文本检查。 */
object StringChecks {
    /** 没有 id（null 或空串） */
    fun isEmptyId(id: String?): Boolean = id.isNullOrEmpty()
}
