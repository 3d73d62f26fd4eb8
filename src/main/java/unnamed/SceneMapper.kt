package unnamed

import com.brimelor.wallpaper.base.enum_class.FunctionScene

/**
 * 功能场景在埋点里的名称
 */
object SceneMapper {
    fun getPageName(scene: FunctionScene): String = scene.des

    fun map(scene: FunctionScene): String = scene.des
}
