package unnamed

/**
 * 挂件点击带给 [IntentRouter] 的路由类型：整体点击进首页分类列表，“我的”进我的作品，预览图进特效详情
 */
object ExtraKeys {
    object Values {
        val firstValue = IntentRouter.RouteCodes.homeListCode
        val secondValue = IntentRouter.RouteCodes.mineWorkCode
        val thirdValue = IntentRouter.RouteCodes.effectsDetailCode
    }
}
