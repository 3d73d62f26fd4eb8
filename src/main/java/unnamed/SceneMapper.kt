package unnamed

import com.brimelor.wallpaper.base.enum_class.FunctionScene

/**
 * 功能场景在埋点里的名称与场景码
 */
object SceneMapper {
    fun getPageName(scene: FunctionScene): String = scene.des

    fun map(scene: FunctionScene): String = scene.des

    fun getFunctionName(scene: FunctionScene): String = scene.des

    fun getFunctionType(scene: FunctionScene): String = scene.name

    fun toSceneCode(scene: FunctionScene?): String = scene?.des ?: ""

    fun getFuncName(scene: FunctionScene): String = getFunctionName(scene)

    fun getFuncId(scene: FunctionScene): String = getFunctionType(scene)

    fun mapSceneName(scene: FunctionScene): String = map(scene)

    fun mapSceneCode(scene: FunctionScene): String = toSceneCode(scene)

    fun mapName(scene: FunctionScene): String = getPageName(scene)

    fun toName(scene: FunctionScene): String = map(scene)

    fun mapCode(scene: FunctionScene): String = toSceneCode(scene)
}
