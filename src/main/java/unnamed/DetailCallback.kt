package unnamed

import android.app.Activity
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean

/**
 * 特效详情页（视频）的列表：当前素材、停留计时，及以当前素材制作（即 [MaterialUnlockHandler] 的同名
 * 步骤）。No file in the first commit: written from its callers.
 */
interface DetailCallback : MaterialUnlockHandler {
    fun getCurrentBean(): MaterialBean?

    fun markStayStart()

    override fun getCurrentMaterial(): MaterialBean? = getCurrentBean()

    override fun recordClickTime() = markStayStart()

    /** 以这个素材换脸：选脸、解锁、制作 */
    fun playEffect(activity: Activity, bean: MaterialBean, scene: FunctionScene) = openSetting(activity, bean, scene)
}
