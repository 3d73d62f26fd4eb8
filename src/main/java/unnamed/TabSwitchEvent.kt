package unnamed

import com.brimelor.wallpaper.base.enum_class.FunctionScene

/**
 * EventBus 事件：主界面切到名为 [tabName] 的页面，并定位到 [scene]
 */
class TabSwitchEvent(val tabName: String, val scene: FunctionScene)
