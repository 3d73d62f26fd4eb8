package unnamed

import androidx.fragment.app.Fragment

/**
 * 主界面底部的一个 Tab：页面、图标（未选中/选中）与名称
 */
class TabBean(
    val fragment: Fragment?,
    val iconRes: Int,
    val selectedIconRes: Int,
    val title: String,
)
