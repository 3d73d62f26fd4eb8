package com.dalritro.pipi.wallpaper.detail.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.brimelor.base.bean.UnlockType
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.constants.Tag
import com.brimelor.wallpaper.base.enum_class.BusinessScene
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.brimelor.wallpaper.utils.AppLinkHelper
import com.brimelor.wallpaper.utils.MediaSaveError
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper
import com.dalritro.pipi.wallpaper.detail.elment.CustomerFeedbackDispleasureDialog
import com.dalritro.pipi.wallpaper.detail.elment.CustomerFeedbackSatisfyDialog
import com.dalritro.pipi.wallpaper.detail.elment.MakeResultSaveSuccessDialog
import com.dalritro.pipi.wallpaper.detail.elment.SaveSuccessCustomerFeedbackDialog
import com.dalritro.pipi.wallpaper.dialog.MakeSuccess4FirstDialog
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.mine.bean.MineWorkBean
import com.dalritro.pipi.wallpaper.new_user_guide.FirstMakeAct
import kotlinx.android.synthetic.main.activity_make_result.*
import org.greenrobot.eventbus.EventBus
import unnamed.AppState
import unnamed.EventTracker4
import unnamed.ImageLoader4
import unnamed.LoadingDialogHelper
import unnamed.PayOrder
import unnamed.PopupBuilder
import unnamed.RefreshEvent
import unnamed.RemoteImageSaver
import unnamed.SaveCallback
import unnamed.SceneMapper
import unnamed.StringDecoder

/**
 * 合成结果页
 */
class MakeResultAct : BaseActivity() {

    private var videoUrl: String = ""
    private var hasSaved = false
    private var functionScene: FunctionScene = FunctionScene.VIDEO_FACE_CHANGE
    private var businessScene: BusinessScene = BusinessScene.COMMON
    private val player: ExoPlayer by lazy {
        ExoPlayer.Builder(this).build().apply {
            repeatMode = Player.REPEAT_MODE_ONE
            addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    if (playbackState == Player.STATE_READY) {
                        //播放好了开始播放
                        if (!player.isPlaying) {
                            player.play()
                        }
                    }
                }
            })
        }
    }

    private fun trackEvent(
        eventName: String,
        reserved1: String = StringDecoder.decode(""),
        reserved2: String = "",
        reserved3: String = "",
        reserved4: String = ""
    ) {
        val item = currentResult
        when {
            item?.isMaterial() == true -> trackResultEvent(
                eventName,
                source = reserved1,
                productInfo = reserved2,
                action4 = reserved3,
                action5 = reserved4
            )
            item?.isMineWork() == true -> trackMineWork(
                eventName,
                source = reserved1,
                action3 = reserved2,
                action4 = reserved3,
                action5 = reserved4
            )
        }
    }

    /** 素材埋点 */
    private fun trackResultEvent(
        action: String,
        scene: String = StringDecoder.decode(""),
        source: String = StringDecoder.decode(""),
        productInfo: String = "",
        action4: String = "",
        action5: String = ""
    ) {
        val selectedCategory =
            currentResult?.item?.let { it as? MaterialBean }
                ?: return
        val originalCategory = EffectsDetailAct.getMaterialList()
        val categoryName = originalCategory?.category?.categoryName ?: ""
        EventTracker4.track(
            StringDecoder.decode(""),
            EventTracker4.buildParams(
                category = StringDecoder.decode(""),
                reserved1 = scene,
                lv2ItemName = categoryName, //二级标签
                action2 = selectedCategory.unlockType().des, //会员状态分类
                action3 = AppState.gender.code, //根据不同性别进行分类
                itemCode = selectedCategory.videoNo ?: "", //资源ID
                functionName = SceneMapper.getFunctionName(functionScene),
                action = action, //事件
                source = source, //来源
                productInfo = selectedCategory.name ?: "", //资源名称
                reserved5 = action5, //扩展
                functionType = SceneMapper.getFunctionType(functionScene)
            )
        )
    }

    private fun trackMineWork(
        action: String,
        scene: String = StringDecoder.decode(""),
        source: String = StringDecoder.decode(""),
        action3: String = "",
        action4: String = "",
        action5: String = ""
    ) {
        val selectedCategory =
            currentResult?.item?.let { it as? MineWorkBean }
                ?: return
        EventTracker4.track(
            StringDecoder.decode(""),
            EventTracker4.buildParams(
                category = StringDecoder.decode(""),
                reserved1 = scene,
                action = action, //事件
                source = source, //来源
                itemCode = selectedCategory.materialId ?: "", //资源ID
                functionName = SceneMapper.getFunctionName(functionScene),
                reserved5 = action5, //扩展
                functionType = SceneMapper.getFunctionType(functionScene)
            )
        )
    }

    private fun saveVideo() {
        hasSaved = true
        llSave.isEnabled = false
        var callback = object : SaveCallback {
            override fun onSuccess() {
                llSave.isEnabled = true
                LoadingDialogHelper.dismiss()
                finishWithFeedback()
            }

            override fun onError(error: MediaSaveError) {
                llSave.isEnabled = true
                LoadingDialogHelper.dismiss()
                ToastUtils.showShort(StringDecoder.decode(""))
            }
        }
        LoadingDialogHelper.show(StringDecoder.decode(""))
        when (functionScene) {
            FunctionScene.VIDEO_FACE_CHANGE,
            FunctionScene.PORTRAIT_DRIVER -> {
                RemoteImageSaver.saveVideo(this, videoUrl, callback)
            }

            FunctionScene.IMG_FACE_CHANGE,
            FunctionScene.DUAL_FACE_IMG -> {
                RemoteImageSaver.saveImage(
                    this,
                    videoUrl,
                    callback,
                )
            }

            else -> {
                ToastUtils.showShort(StringDecoder.decode(""))
            }
        }
    }

    override fun onBackPressed() {
        //首次制作引导流程中不响应返回键
        if (businessScene == BusinessScene.FIRST_MAKE_GUIDE) {
            //不执行回退
        } else {
            handleExit()
        }
    }

    override fun initViews() {
        super.initViews()
        videoUrl = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        functionScene =
            intent.getSerializableExtra(StringDecoder.decode("")) as? FunctionScene ?: FunctionScene.VIDEO_FACE_CHANGE
        businessScene =
            intent.getSerializableExtra(StringDecoder.decode("")) as? BusinessScene ?: BusinessScene.COMMON
        trackEvent("", StringDecoder.decode(""))
    }

    override fun initEvent() {
        super.initEvent()
        val act = this
        ivClose.setOnClickListener { onCloseClick(act, it) }
        ivWxShared.setOnClickListener { onWechatShareClick(act, it) }
        ivDyShared.setOnClickListener { onDouyinShareClick(act, it) }
        ivKsShared.setOnClickListener { onKuaishouShareClick(act, it) }
        llChange.setOnClickListener { onChangeClick(act, it) }
        llMain.setOnClickListener { onMainClick(act, it) }
        llSave.setOnClickListener { onSaveClick(act, it) }
    }

    override fun initListeners() {
        super.initListeners()
        Tag.log(StringDecoder.decode("") + functionScene.des)
        when (businessScene) {
            BusinessScene.FIRST_MAKE_GUIDE -> {
                llMain.visibility = View.VISIBLE
                llChange.visibility = View.GONE
            }

            else -> {
                when (currentResult?.item) {
                    is MaterialBean -> {
                        llMain.visibility = View.GONE
                        llChange.visibility = View.VISIBLE
                    }

                    else -> {
                        llMain.visibility = View.GONE
                        llChange.visibility = View.GONE
                    }
                }
            }
        }
        when (functionScene) {
            //视频换脸
            //静态图驱动
            FunctionScene.VIDEO_FACE_CHANGE,
            FunctionScene.PORTRAIT_DRIVER -> {
                surfaceView.visibility = View.VISIBLE
                imgPreView.visibility = View.GONE
                surfaceView.useController = false
                surfaceView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                surfaceView.player = player
                val parse = Uri.parse(videoUrl)
                player.setMediaItem(MediaItem.fromUri(parse))
                player.prepare()
                player.play()
            }

            //图片换脸
            //双人同框
            FunctionScene.IMG_FACE_CHANGE,
            FunctionScene.DUAL_FACE_IMG
            -> {
                imgPreView.visibility = View.VISIBLE
                surfaceView.visibility = View.GONE
                ImageLoader4.with(this)
                    .load(videoUrl)
                    .into(imgPreView)
            }

            else -> {

            }
        }
        when (currentResult?.item) {
            is MaterialBean -> {
                //弹出toast提示
                ToastUtils.make()
                    .setGravity(Gravity.CENTER, 0, 0)
                    .setDurationIsLong(false)
                    .show(StringDecoder.decode(""))
                SpecialEffectsModuleHelper.showFirstMakeSuccessDialog(
                    MakeSuccess4FirstDialog.Params(
                        functionScene
                    )
                )
            }
        }
    }

    private fun showSaveSuccessDialog() {
        val dialog =
            MakeResultSaveSuccessDialog(this@MakeResultAct, functionScene)
        PopupBuilder.Builder(this@MakeResultAct)
            .setPopup(dialog)
            .show()
    }

    private fun showFeedbackDialog(elegantlySaved: Boolean) {
        SaveSuccessCustomerFeedbackDialog.show(
            this,
            elegantlySaved,
            functionScene,
            {//满意
                if(it){
                    val touchFullArray = SpecialEffectsModuleHelper.pendingSatisfyFeedback
                    if (touchFullArray.isEmpty()) {
                        if (elegantlySaved.not()) {
                            finish()
                        }
                    } else {
                        CustomerFeedbackSatisfyDialog.show(
                            this,
                            functionScene,
                        ) { result ->
                            if (result) {
                                if (elegantlySaved.not()) {
                                    finish()
                                }
                            }
                        }
                    }
                }else{//不满意
                    val preferentialTarget = SpecialEffectsModuleHelper.pendingDispleasureFeedback
                    if (preferentialTarget.isEmpty()) {
                        if (elegantlySaved.not()) {
                            finish()
                        }
                    } else {
                        CustomerFeedbackDispleasureDialog.show(
                            this,
                            functionScene,
                        ) { result ->
                            if (result) {
                                if (elegantlySaved.not()) {
                                    finish()
                                }
                            }
                        }
                    }
                }
            },
        ) {
            if (it) {
                if (elegantlySaved.not()) {
                    finish()
                }
            }
        }
    }

    /**
     * 点击关闭
     */
    private fun onCloseClick(context: Context, view: View) {
        handleExit()
    }

    private fun handleExit() {
        if (businessScene == BusinessScene.FIRST_MAKE_GUIDE) {
            MainActivity.start(this)
            finish()
        } else {
            when (currentResult?.item) {

                is MaterialBean -> {
                    trackEvent(StringDecoder.decode(""))
                    if (!hasSaved) {
                        finish()
                    } else {
                        finish()
                    }
                }

                else -> {
                    finish()
                }
            }
        }
    }

    /**
     * 微信分享点击
     */
    private fun onWechatShareClick(context: Context, view: View) {
        trackEvent(StringDecoder.decode(""), reserved4 = StringDecoder.decode(""))
        AppLinkHelper.openApp(context as Activity, AppLinkHelper.AppInfo.Wechat)
    }

    /**
     * 快手分享点击
     */
    private fun onKuaishouShareClick(context: Context, view: View) {
        trackEvent(StringDecoder.decode(""), reserved4 = StringDecoder.decode(""))
        AppLinkHelper.openApp(context as Activity, AppLinkHelper.AppInfo.KS)
    }

    /**
     * 抖音分享点击
     */
    private fun onDouyinShareClick(context: Context, view: View) {
        trackEvent(StringDecoder.decode(""), reserved4 = StringDecoder.decode(""))
        AppLinkHelper.openApp(context as Activity, AppLinkHelper.AppInfo.DouYin)
    }

    /**
     * 保存作品点击
     */
    private fun onSaveClick(context: Context, view: View) {
        trackEvent(StringDecoder.decode(""))
        saveVideo()
    }

    /**
     * 完成保存导向弹框
     */
    private fun finishWithFeedback() {
        when (currentResult?.item) {
            is MaterialBean -> {
                trackEvent(
                    StringDecoder.decode(""),
                    reserved1 = StringDecoder.decode("")
                )
                //弹出一个保存完成弹框
                showSaveSuccessDialog()
            }

            is MineWorkBean -> {
                showSaveSuccessDialog()
            }
        }
    }

    /**
     * 更换一个点击
     */
    private fun onChangeClick(context: Context, view: View) {
        val currentResult = currentResult
        val mSelectUnlockType: UnlockType? =
            currentResult?.item?.let {
                (it as? MaterialBean)?.unlockType()

            }

        val category = currentResult?.label ?: ""
        EventTracker4.track(
            event = StringDecoder.decode(""),
            params = EventTracker4.buildParams(
                category = StringDecoder.decode(""),
                reserved1 = StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                lv2ItemName = category,
                action2 = mSelectUnlockType?.des ?: "",
                action3 = AppState.gender.code,
                itemCode = (currentResult?.item as? MaterialBean)?.videoNo ?: "",
                functionName = SceneMapper.getFunctionName(functionScene),
                productInfo = (currentResult?.item as? MaterialBean)?.name ?: "",
                source = StringDecoder.decode(""),
                functionType = SceneMapper.getFunctionType(functionScene)
            )
        )
        //传递给视频素材列表页换脸成功刷新事件
        EventBus.getDefault().post(RefreshEvent())
        finish()
    }

    private fun onMainClick(context: Context, view: View) {
        ActivityUtils.finishActivity(FirstMakeAct::class.java)
        //去到主页
        MainActivity.start(this) {
            Intent(this, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)//清掉空间栈顶的所有页面
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            player.release();
        } catch (e: Exception) {
            e.printStackTrace()
        }
        currentResult = null
    }

    override fun onStart() {
        super.onStart()
        player.play()
    }

    override fun onStop() {
        super.onStop()
        player.pause()
    }



    class ResultHolder {
        /**结果页标签*/
        var label: String = ""

        /**结果页作品*/
        var item: PayOrder? = null
        fun isMaterial(): Boolean = item is MaterialBean
        fun isMineWork(): Boolean = item is MineWorkBean
    }

    companion object {

        /**记录合成结果*/
        private var currentResult: ResultHolder? = null

        /**获取合成结果*/
        fun getCurrentResult() = currentResult

        /**设置合成结果*/
        fun setResult(result: ResultHolder?) {
            currentResult = result
        }

        fun start(
            context: Context,
            result: ResultHolder,
            videoUrl: String,
            functionScene: FunctionScene,
            businessScene: BusinessScene = BusinessScene.COMMON,
        ) {
            setResult(result)
            context.startActivity(Intent(context,
                MakeResultAct::class.java).apply {
                this.putExtra(StringDecoder.decode(""), videoUrl)
                this.putExtra(StringDecoder.decode(""), functionScene)
                this.putExtra(StringDecoder.decode(""), businessScene)
            })
        }
    }

    override fun getLayoutId() = R.layout.activity_make_result


}
