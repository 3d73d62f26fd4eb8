package unnamed

import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.enum_class.FunctionScene

/**
 * 打开选择器或编辑器的功能场景与来源页
 */
class PageParams(val scene: FunctionScene, val fromPage: PageTag)
