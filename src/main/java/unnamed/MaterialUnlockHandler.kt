package unnamed

import android.app.Activity
import com.brimelor.base.bean.UnlockType
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.detail.MakeEffectsExtParams
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct
import com.dalritro.pipi.wallpaper.detail.activity.MakingAct
import com.dalritro.pipi.wallpaper.detail.elment.AdsUnlockedDialog
import com.dalritro.pipi.wallpaper.detail.elment.MyFaceListDialog
import com.dalritro.pipi.wallpaper.functions.video_face_change.EffectsFaceChangeAdUnlockDialog
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.vip.VipViewCommon
import com.luck.picture.lib.entity.LocalMedia

/**
 * 换脸详情页的列表：当前素材、点击计时，及以一个素材制作：在「我的形象」里选脸（[MyFaceListDialog]），
 * 按素材解锁（会员素材先给非会员会员弹窗，关掉后看广告；广告素材看广告 [EffectsFaceChangeAdUnlockDialog]；
 * 会员或免费素材直接做），再打开 [MakingAct]。No file in the first commit: written from its callers.
 */
interface MaterialUnlockHandler {
    fun getCurrentMaterial(): MaterialBean?

    fun recordClickTime()

    /** 看广告解锁这个素材（[AdsUnlockedDialog]），解锁后选脸直接制作 */
    fun showUnlockDialog(activity: Activity, item: MaterialBean, functionScene: FunctionScene, position: Int) {
        val params = MakeEffectsExtParams().apply {
            bean = item
            scene = functionScene
            objectId = item.materialId.orEmpty()
        }
        PopupBuilder.Builder(activity).asCustom(AdsUnlockedDialog(activity, params, object : AdsUnlockedDialog.OnAdsUnlockListener {
            override fun onClose() {}
            override fun onUnlock() = pickFace(activity, item, functionScene, true)
        })).show()
    }

    /** 以这个素材制作：选脸、解锁、制作 */
    fun openSetting(activity: Activity, item: MaterialBean, functionScene: FunctionScene) =
        pickFace(activity, item, functionScene, false)

    private fun pickFace(activity: Activity, item: MaterialBean, scene: FunctionScene, unlocked: Boolean) {
        MyFaceListDialog.show(activity, MyFaceListDialog.MaterialScene(item, scene), object : MyFaceListDialog.MediaCallback {
            override fun onSelected(media: LocalMedia) {
                if (unlocked || AppState.isVip() || item.unlockType() == UnlockType.Free) {
                    MakingAct.launch(activity, item, media, scene)
                } else if (item.unlockType() == UnlockType.VIP) {
                    VipDialogHelper.showVipDialog(activity, VipViewCommon.Params(VipViewCommon.GrantScene.FUNCTION_UNLOCK, scene, item),
                        object : Closeable {
                            override fun onGrantSuccess() = MakingAct.launch(activity, item, media, scene)
                        })
                } else {
                    EffectsFaceChangeAdUnlockDialog.show(activity,
                        EffectsFaceChangeAdUnlockDialog.Params(item, media, EffectsDetailAct.getMaterialList()?.category?.categoryName.orEmpty(), scene),
                        object : EffectsFaceChangeAdUnlockDialog.Callback {
                            override fun onRewarded() = MakingAct.launch(activity, item, media, scene)
                            override fun close() {}
                        })
                }
            }

            override fun onCancel() {}
        })
    }
}
