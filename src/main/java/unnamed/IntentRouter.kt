package unnamed

import android.app.Activity
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.brimelor.base.message.SelectHomeListCategory4MainMessage
import com.brimelor.base.message.SelectHomeListCategoryMessage
import com.brimelor.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.mine.MineWorkAct
import com.dalritro.pipi.wallpaper.new_user_guide.GenderSelectAct
import org.greenrobot.eventbus.EventBus

object IntentRouter {

    @JvmField
    val EXTRA_ROUTE_TYPE = StringDecoder.decode("")

    object RouteCodes {
        var mainCode = 0
        var homeListCode = 1
        var effectsDetailCode = 2
        var mineWorkCode = 3
    }

    private fun routeToHomeList(activity: Activity) {
        val intent = activity.intent
        val categoryId = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        val linkUrl = intent.getStringExtra(StringDecoder.decode("")).orEmpty()
        val targetType = intent.getIntExtra(StringDecoder.decode(""), -1).let {
            when (it) {
                1 -> StringDecoder.decode("")
                3 -> StringDecoder.decode("")
                else -> ""
            }
        }

        EventTracker4.report(
            StringDecoder.decode(""),
            EventTracker4.buildEvent(
                type = StringDecoder.decode(""),
                name = StringDecoder.decode(""),
                cName = linkUrl,
                cType = StringDecoder.decode(""),
                contentId = "",
                target = targetType
            )
        )

        EventBus.getDefault().postSticky(SelectHomeListCategoryMessage(null, categoryId))
        EventBus.getDefault().post(SelectHomeListCategory4MainMessage(categoryId))
        MainActivity.start(activity)
    }

    private fun openEffects(activity: Activity) {
        EffectsDetailAct.start(activity)
    }

    private fun restartEffectsDetail(activity: Activity, intent: Intent) {
        val sourceAdDesc = intent.getStringExtra(StringDecoder.decode("")).orEmpty()
        val nInfoStr = intent.getStringExtra(EffectsDetailAct.extraKey).orEmpty()
        EventTracker4.report(
            StringDecoder.decode(""),
            EventTracker4.buildEvent(
                type = StringDecoder.decode(""),
                name = StringDecoder.decode(""),
                cName = sourceAdDesc,
                cType = StringDecoder.decode(""),
                contentId = nInfoStr,
                target = StringDecoder.decode("")
            )
        )

        ActivityUtils.finishActivity(EffectsDetailAct::class.java)
        intent.setClass(activity, EffectsDetailAct::class.java)
        EffectsDetailAct.restart(activity, intent)
    }

    private fun openMineWork(activity: Activity) {
        val intent = activity.intent
        val linkUrl = intent.getStringExtra(StringDecoder.decode("")).orEmpty()
        EventTracker4.report(
            StringDecoder.decode(""),
            EventTracker4.buildEvent(
                type = StringDecoder.decode(""),
                name = StringDecoder.decode(""),
                cName = linkUrl,
                cType = StringDecoder.decode(""),
                contentId = "",
                target = StringDecoder.decode("")
            )
        )
        intent.setClass(activity, MineWorkAct::class.java)
        activity.startActivity(intent)
    }

    private fun routeWhenSignedIn(activity: Activity) {
        if (AppConfig2.isRootedDevice()) {
            HomeNavigator.navigate()
        } else {
            MainActivity.start(activity)
        }
    }

    private fun ensureEffectsModule(activity: Activity) {
        if (!SpecialEffectsModuleHelper.isEnabled()) {
            Tag.log(StringDecoder.decode(""))
            NetworkChecker.preloadAds(activity)
        }
    }

    fun route(activity: Activity) {
        ensureEffectsModule(activity)

        val intent = activity.intent
        when {
            IntentChecker.isRouteIntent(intent) -> {
                when (intent.getIntExtra(EXTRA_ROUTE_TYPE, 0)) {
                    RouteCodes.mainCode -> MainActivity.start(activity)
                    RouteCodes.homeListCode -> routeToHomeList(activity)
                    RouteCodes.effectsDetailCode -> restartEffectsDetail(activity, intent)
                    RouteCodes.mineWorkCode -> openMineWork(activity)
                }
            }

            IntentChecker.isPushIntent(intent) -> {
                EventTracker4.report(
                    StringDecoder.decode(""),
                    EventTracker4.buildEvent(
                        type = StringDecoder.decode(""),
                        name = StringDecoder.decode(""),
                        page = StringDecoder.decode(""),
                        cType = StringDecoder.decode("")
                    )
                )
                MainActivity.start(activity)
            }

            AppState.isPremiumActive() -> routeWhenSignedIn(activity)
            AppState.hasLaunchedOnce() -> GenderSelectAct.start(activity)
            else -> MainActivity.start(activity)
        }

        AppState.markFinishing()
    }
}
