package unnamed

/**
 * 贴纸装饰框的样式：各角图标、虚线颜色、是否可替换
 */
class MattingToolStyle(
    val copyIcon: Int,
    val rotateIcon: Int,
    val deleteIcon: Int,
    val mirrorIcon: Int,
    val replaceIcon: Int,
    val lineColor: Int,
    val isReplaceEnable: Boolean,
)
