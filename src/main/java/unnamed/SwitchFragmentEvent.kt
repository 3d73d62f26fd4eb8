package unnamed

import com.brimelor.wallpaper.base.enum_class.FunctionScene

/**
 * 主界面切换到某个 Fragment（按类名），MainFragment 再切到 [scene] 的页面
 */
class SwitchFragmentEvent(val fragmentClassName: String, val scene: FunctionScene = FunctionScene.UNKNOWN)
