/*
 * Plays a guide video chosen by the user's gender with a looping finger animation, then lets the
 * user pick one media item and sends it, together with a gender-matched material, to the making
 * screen. At startup, initData fetches a material list and selectMaterialByGender stores the match
 * in selectedMaterial. Tapping make runs pickMediaAndMake, which needs that field to be set
 * already. routeMaking then picks one of three paths: showVipUnlock, showAdUnlockDialog or
 * startMaking. The video player is created with the activity and released in onDestroy, and
 * tracking events are sent on start, on back and on the make tap.
 */
package com.dalritro.pipi.wallpaper.functions.first_make_guide

import android.content.Context
import android.content.Intent
import android.view.animation.AnimationUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.base.my_enum.GenderEnum
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.enum_class.BusinessScene
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct
import com.dalritro.pipi.wallpaper.detail.activity.MakingAct
import com.dalritro.pipi.wallpaper.functions.video_face_change.EffectsFaceChangeAdUnlockDialog
import com.dalritro.pipi.wallpaper.functions.video_player.MyVideoPlayer
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.vip.VipViewCommon
import kotlinx.android.synthetic.main.act_first_make_guide_video_face_change.*
import unnamed.AppState as AccountManager
import unnamed.EventTracker4 as EventReporter
import unnamed.RequestSender2
import unnamed.LoadingDialogHelper
import unnamed.RequestTypes
import unnamed.StringDecoder
import unnamed.VipDialogHelper
import unnamed.Closeable as VipGrantListener
import org.json.JSONObject

/**
 * 视频换脸首次制作引导页面
 *
 * 包含引导视频播放、手指动画和"马上制作"入口。
 */
class FirstMakeGuide4VideoFaceChangeAct : BaseActivity() {


    companion object {

        /**
         * 启动页面的静态方法
         *
         * @param context 上下文
         */
        fun start(context: Context) {
            // The Intent carries no extras, so the screen loads its material list and reads the
            // gender on its own.
            context.startActivity(Intent(context, FirstMakeGuide4VideoFaceChangeAct::class.java))
        }
    }

    // ==================== 变量区 ====================

    private val videoPlayer: MyVideoPlayer = MyVideoPlayer(this)
    // ==================== 选中的素材（根据性别设置） ====================
    private var selectedMaterial: MaterialBean? = null


    // ==================== 生命周期方法区 ====================

    override fun onDestroy() {
        super.onDestroy()
        // The player is released after the base teardown, so it holds its decoder and surface
        // until the activity is gone.
        videoPlayer.release()
    }

    // ==================== 初始化方法区 ====================

    override fun getLayoutId(): Int {
        return R.layout.act_first_make_guide_video_face_change
    }

    override fun initWidgets() {
        // The back button is routed through onBackPressed so that on-screen back and system back
        // both send the same back event.
        super.initWidgets()
        // ==================== 返回按钮点击事件 ====================
        rlBack.setOnClickListener {
            onBackPressed()
        }

        // ==================== "马上制作"按钮点击事件 ====================
        tvMake.setOnClickListener {
            // This uses the same event type and name as onStart and onBackPressed and differs only
            // in the action field. The gender code is read at tap time, so a gender changed
            // elsewhere shows up here.
            EventReporter.report(
                StringDecoder.decode("UlRbUG1dV1RRV0E="),
                EventReporter.buildEvent(
                    type = StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                    name = StringDecoder.decode("0qOI0qaQ17qD0Ymt0J2E2JOB"),
                    action = StringDecoder.decode("0b2O0Y+k17693aeW"),
                    eventType = StringDecoder.decode("07eB0LWD"),
                    gender = AccountManager.getGender().code
                )
            )
            // ==================== 调用选择媒体和制作的方法 ====================
            pickMediaAndMake()
        }
    }

    /**
     * The event is reported before super finishes the activity, so the report is made while the
     * screen still exists.
     */
    override fun onBackPressed() {
        // ==================== 上报返回事件 ====================
        EventReporter.report(
            StringDecoder.decode("UlRbUG1dV1RRV0E="),
            EventReporter.buildEvent(
                type = StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                name = StringDecoder.decode("0qOI0qaQ17qD0Ymt0J2E2JOB"),
                action = StringDecoder.decode("3bW40LWC1I6h0ZqE"),
                eventType = StringDecoder.decode("07eB0LWD"),
                gender = AccountManager.getGender().code
            )
        )
        super.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the activity becomes visible again, so returning from the picker
        // or the making screen reports another exposure event, which has no action field.
        EventReporter.report(
            StringDecoder.decode("UlRbUG1dV1RRV0E="),
            EventReporter.buildEvent(
                type = StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                name = StringDecoder.decode("0qOI0qaQ17qD0Ymt0J2E2JOB"),
                eventType = StringDecoder.decode("0q6l0Lex"),
                gender = AccountManager.getGender().code
            )
        )
    }

    override fun initData() {
        super.initData()

        // ==================== 加载特效列表并初始化选中的素材 ====================
        RequestSender2().fetchPing(object : RequestTypes.Callback2 {
            // The loading dialog is hidden on both outcomes. When json is null, selectedMaterial
            // stays unset, and the make button only shows a toast.
            override fun onSuccess(json: JSONObject?) {
                LoadingDialogHelper.hide()
                json ?: return

                // 解析返回的素材列表
                val tempList = GsonUtils.fromJson<ArrayList<MaterialBean>>(
                    json.optString(StringDecoder.decode("UFRMVA==")),
                    GsonUtils.getListType(MaterialBean::class.java)
                )

                // 根据性别选择对应的素材
                selectMaterialByGender(tempList)
            }

            // On failure only the loader is hidden, so no material is selected and making cannot
            // start.
            override fun onError(json: JSONObject?) {
                LoadingDialogHelper.hide()
            }
        })
    }

    override fun initListeners() {
        super.initListeners()
        // ==================== 加载并开始手指动画 ====================
        val animation =
            AnimationUtils.loadAnimation(this, R.anim.anim_effects_guide_dialog_finger)
        // The finger animation starts alongside the video, before the material request has
        // answered.
        imgFinger.startAnimation(animation)

        // ==================== 初始化视频播放器 ====================
        // 根据用户性别选择不同的引导视频
        val videoResId = if (AccountManager.getGender() == GenderEnum.BOY) {
            R.raw.guide_video_boy
        } else {
            // Any gender other than BOY, including an unset one, gets the girl guide video.
            R.raw.guide_video_girl
        }
        // setup binds the raw resource to the surface before play starts, so the order of these
        // two calls matters.
        videoPlayer.setup(surfaceView, videoResId)
        videoPlayer.play(this, surfaceView)
    }

    // ==================== 业务方法区 ====================

    /**
     * 选择媒体并准备制作
     */
    private fun pickMediaAndMake() {
        // This guard covers a tap that comes before the request answers, or after it failed or
        // found no gender match.
        this.selectedMaterial ?: run {
            ToastUtils.showShort(StringDecoder.decode("0qCI07+W1I620Y2A"))
            return
        }
        val material = this.selectedMaterial!!

        // maxSelect is 1, so onSelected hands over a single LocalMedia.
        SpecialEffectsModuleHelper.selectMedia(
            activity = this,
            material = material,
            functionScene = FunctionScene.VIDEO_FACE_CHANGE,
            maxSelect = 1,
            listener = object : SpecialEffectsModuleHelper.MediaSelectListener {
                override fun onSelected(media: LocalMedia) {
                    // ==================== 用户选择媒体后，开始制作流程 ====================
                    routeMaking(selectedMaterial!!, media)
                }

                // Cancelling picks nothing and leaves the guide screen and its video as they were.
                override fun onCancel() {
                }
            }
        )
    }

    /**
     * 路由到制作页面（根据用户状态判断是否需要解锁）
     *
     * @param material 素材信息
     * @param media 选中的媒体文件
     */
    private fun routeMaking(material: MaterialBean, media: LocalMedia) {
        // ==================== 判断是否需要会员或广告解锁 ====================
        val needVipOrAd =
            !AccountManager.isVip() && !SpecialEffectsModuleHelper.isBlocked()

        // Unlocking is skipped for VIP users and when isBlocked is true. Example: a non-VIP user
        // who is not blocked, has no active premium and has unlock type 0 gets the VIP page. The
        // same user with any other unlock type gets the ad dialog.
        if (needVipOrAd) {
            if (!AccountManager.isPremiumActive() && SpecialEffectsModuleHelper.getUnlockType() == 0) {
                // ==================== 显示会员解锁页面 ====================
                showVipUnlock(material, media)
            } else {
                // ==================== 显示广告解锁弹窗 ====================
                showAdUnlockDialog(material, media)
            }
        } else {
            // ==================== 直接开始制作 ====================
            startMaking(material, media)
        }
    }

    /**
     * 显示VIP解锁页面
     *
     * @param material 素材信息
     * @param media 选中的媒体文件
     */
    private fun showVipUnlock(material: MaterialBean, media: LocalMedia) {
        // ==================== 显示VIP对话框 ====================
        VipDialogHelper.showVipDialog(
            this, VipViewCommon.Params(
                VipViewCommon.GrantScene.FUNCTION_UNLOCK, FunctionScene.VIDEO_FACE_CHANGE, material
            ),
            object : VipGrantListener {
                // A successful grant starts making but keeps this screen open, unlike the ad path,
                // which finishes it.
                override fun onGrantSuccess() {
                    // ==================== VIP授权后，开始制作 ====================
                    startMaking(material, media)
                }

                // Closing the VIP page without a grant falls through to the ad unlock dialog, so
                // the user still has a second way to unlock.
                override fun onClose() {
                    super.onClose()
                    // ==================== VIP解锁页关闭后，显示广告解锁弹窗 ====================
                    showAdUnlockDialog(material, media)
                }
            }
        )
    }

    /**
     * 显示广告解锁弹窗
     *
     * @param material 素材信息
     * @param media 选中的媒体文件
     */
    private fun showAdUnlockDialog(material: MaterialBean, media: LocalMedia) {
        // The category name comes from EffectsDetailAct's shared list and becomes an empty string
        // when the list, its category or the name is null.
        val data =
            EffectsFaceChangeAdUnlockDialog.Params(
                // ==================== 传入选中的视频素材和选择的图片 ====================
                bean = material,
                localMedia = media,
                // ==================== 设置特效名 ====================
                categoryName = EffectsDetailAct.getMaterialList()?.category?.categoryName
                    ?: "",
                scene = FunctionScene.VIDEO_FACE_CHANGE,
            )

        // ==================== 显示特效广告解锁弹窗 ====================
        EffectsFaceChangeAdUnlockDialog.show(
            this,
            data,
            object : EffectsFaceChangeAdUnlockDialog.Callback {
                // Making starts before finish, so the making screen is launched from this activity
                // while it is still alive.
                override fun onRewarded() {
                    // ==================== 广告观看完毕后，开始制作 ====================
                    startMaking(material, media)
                    // ==================== 关闭当前页面 ====================
                    finish()
                }

                // Dismissing the ad dialog also closes the guide screen and does not return the
                // user to the video.
                override fun close() {
                    // ==================== 关闭当前页面 ====================
                    finish()
                }
            }
        )
    }

    /**
     * 开始制作（跳转到制作页面）
     *
     * @param material 素材信息
     * @param media 选中的媒体文件
     */
    private fun startMaking(material: MaterialBean, media: LocalMedia) {
        // The FIRST_MAKE_GUIDE business scene tags this launch. This method never finishes the
        // activity, and each caller decides whether the guide stays open.
        MakingAct.launch(
            context = this,
            material = material,
            media = media,
            scene = FunctionScene.VIDEO_FACE_CHANGE,
            businessScene = BusinessScene.FIRST_MAKE_GUIDE
        )
    }

    /**
     * 根据性别选择素材
     *
     * @param list 素材列表
     */
    private fun selectMaterialByGender(list: List<MaterialBean>) {
        // ==================== 根据性别选择对应的素材 ====================
        val genderCode = AccountManager.getGender().code
        // The loop has no break, so the last matching item wins. For example, with gender codes
        // [1, 2, 1] and a user code of 1, the third item is chosen. With no match,
        // selectedMaterial keeps its earlier value, which is null on first load.
        list.forEach { item ->
            if (item.gender == genderCode) {
                this.selectedMaterial = item
            }
        }
    }

}
