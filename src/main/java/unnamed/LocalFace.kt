package unnamed

/** A face picture the user has chosen for making: its id, file path and when it was added. */
data class LocalFace(
    val id: Long = 0L,
    val path: String,
    val createTime: Long
)
