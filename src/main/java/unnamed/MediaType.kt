package unnamed

/**
 * 选择器可选的媒体类型（MIME）
 */
object MediaType {
    fun image() = "image/*"
}
