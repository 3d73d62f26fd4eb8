package com.dalritro.pipi.wallpaper.detail

import android.content.Context
import androidx.activity.ComponentActivity
import com.blankj.utilcode.util.SPUtils
import com.brimelor.base.my_enum.GenderEnum
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.dialog.MakeSuccess4FirstDialog
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.luck.picture.lib.entity.LocalMedia
import org.greenrobot.eventbus.EventBus
import unnamed.LocalMediaStore
import unnamed.MinePictureChangeEvent
import unnamed.MediaSelector
import unnamed.PopupBuilder

/**
 * 特效模块的状态：是否已初始化、本次启动是否已展示过特效
 */
object SpecialEffectsModuleHelper {

    private var enabled = false

    private var effectsShown = false

    /** 启动流程中初始化特效模块 */
    fun initModule() {
        enabled = true
    }

    fun isEnabled(): Boolean = enabled

    fun isEffectsShown(): Boolean = effectsShown

    /** 展示特效（次数提示等） */
    fun playEffect(times: Int) {
        if (times > 0) effectsShown = true
    }

    /** 把选到的照片存进用户的图库（我的形象），「我的」页随之刷新（false：只刷新，不切编辑模式） */
    fun saveMedia(media: LocalMedia) {
        LocalMediaStore.addMedia(media)
        EventBus.getDefault().post(MinePictureChangeEvent(false))
    }

    /** 做成了一个特效 */
    fun onEffectGenerated() = playEffect(1)

    /** 选图结果 */
    interface MediaSelectListener {
        fun onSelected(media: LocalMedia)
        fun onCancel()
    }

    private val KEY_GENDER = SpecialEffectsModuleHelper::class.java.name + ".gender"

    /** 特效（换发型）所选的性别，未选为 UNKNOWN */
    fun getGender(): GenderEnum {
        val code = SPUtils.getInstance().getInt(KEY_GENDER, GenderEnum.UNKNOWN.code)
        return GenderEnum.values().firstOrNull { it.code == code } ?: GenderEnum.UNKNOWN
    }

    fun setGender(gender: GenderEnum) {
        SPUtils.getInstance().put(KEY_GENDER, gender.code)
    }

    /** 为素材从相册选图（系统选图器）；选好的图在缓存目录留一份（cacheFileName：制作上传、页面展示都读它） */
    fun selectMedia(
        activity: ComponentActivity,
        material: MaterialBean,
        functionScene: FunctionScene,
        maxSelect: Int,
        listener: MediaSelectListener,
    ) {
        MediaSelector.create(activity).setScene(functionScene).setMaxCount(maxSelect).setCompress(true)
            .forResult(object : MediaSelector.ResultListener<LocalMedia> {
                override fun onResult(imgs: ArrayList<LocalMedia>?) {
                    imgs?.firstOrNull()?.let { listener.onSelected(it) } ?: listener.onCancel()
                }

                override fun onCancel() = listener.onCancel()
            })
    }

    /** 详情页一项视频的标签：素材 id */
    fun resolveTag(context: Context, bean: MaterialBean): String = bean.materialId.orEmpty()

    /** 特效制作是否免解锁：此构建没有免解锁的开关，总为 false */
    fun isBlocked(): Boolean = false

    /** 非会员解锁方式：0 先给会员弹窗（关掉后看广告），其它直接看广告；此构建没有下发它的配置，为 0 */
    fun getUnlockType(): Int = 0

    /** 满意时可选的反馈项，空则不再弹出满意反馈弹窗 */
    var pendingSatisfyFeedback: List<String> = emptyList()

    /** 不满意时可选的原因，空则不再弹出不满意反馈弹窗 */
    var pendingDispleasureFeedback: List<String> = emptyList()

    fun feedbackOptions(): List<String> = pendingSatisfyFeedback

    fun getDispleasureReasons(): List<String> = pendingDispleasureFeedback

    private val KEY_FIRST_MAKE_SUCCESS = SpecialEffectsModuleHelper::class.java.name + ".firstMakeSuccess"

    /** 首次制作成功时在当前页面弹出一次提示，之后不再弹出 */
    fun showFirstMakeSuccessDialog(params: MakeSuccess4FirstDialog.Params) {
        if (SPUtils.getInstance().getBoolean(KEY_FIRST_MAKE_SUCCESS, false)) return
        val activity = BaseActivity.getTopActivity() ?: return
        SPUtils.getInstance().put(KEY_FIRST_MAKE_SUCCESS, true)
        PopupBuilder.Builder(activity).asCustom(MakeSuccess4FirstDialog(activity, params)).show()
    }
}
