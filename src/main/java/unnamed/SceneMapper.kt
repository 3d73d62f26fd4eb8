package unnamed

import com.brimelor.wallpaper.base.enum_class.FunctionScene

/**
 * 功能场景与上报用场景码的对应
 */
object SceneMapper {
    fun toSceneCode(scene: FunctionScene?): String = scene?.des ?: ""
}
