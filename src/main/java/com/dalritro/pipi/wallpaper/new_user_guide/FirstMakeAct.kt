package com.dalritro.pipi.wallpaper.new_user_guide

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.constants.Tag
import com.brimelor.wallpaper.base.enum_class.BusinessScene
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.activity.MakingAct
import com.dalritro.pipi.wallpaper.functions.video_player.MyVideoPlayer
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.main.MainActivity
import org.json.JSONObject
import unnamed.AppState
import unnamed.ConfigFetcher
import unnamed.EventTracker4
import unnamed.FaceMediaPicker
import unnamed.LoadingDialogHelper
import unnamed.MediaPickCallback
import unnamed.RequestSender2
import unnamed.StringDecoder

class FirstMakeAct : BaseActivity() {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, FirstMakeAct::class.java)
            context.startActivity(intent)
        }
    }

    private var currentMaterial: MaterialBean? = null
    private var videoPlayer: MyVideoPlayer = MyVideoPlayer(this, 1.0f)

    override fun onDestroy() {
        super.onDestroy()
        videoPlayer.release()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_first_make
    }

    override fun initData() {
        super.initData()

        LoadingDialogHelper.show()
        // 请求素材数据
        RequestSender2().fetchPing(object :
            ConfigFetcher.ResponseListener {
            override fun onSuccess(json: JSONObject?) {
                LoadingDialogHelper.dismiss()
                json?.let {
                    val list = GsonUtils.fromJson<ArrayList<MaterialBean>>(
                        it.optString(StringDecoder.decode("")),
                        GsonUtils.getListType(MaterialBean::class.java)
                    )
                    applyMaterials(list)
                }
            }

            override fun onError(json: JSONObject?) {
                LoadingDialogHelper.dismiss()
                // 上报埋点
                trackEvent(label = StringDecoder.decode(""))
            }

        })

    }

    override fun initWidgets() {
        super.initWidgets()
        findViewById<TextView>(R.id.tvMake).setOnClickListener(::onMakeClick)
        findViewById<TextView>(R.id.tvPass).setOnClickListener(::onPassClick)
    }

    override fun initListeners() {
        super.initListeners()
        // 应用缩放动画
        val animation = AnimationUtils.loadAnimation(this, R.anim.scale_anim)
        findViewById<TextView>(R.id.tvMake).startAnimation(animation)

        // 显示跳过按钮
        findViewById<TextView>(R.id.tvPass).visibility = View.VISIBLE
    }

    private fun applyMaterials(list: List<MaterialBean>) {
        // 设置当前素材并播放
        var loadingShowed = true
        if (list.isNotEmpty()) {
            currentMaterial = list.find {
                it.gender == AppState.getGender().code
            } ?: list[0]
            currentMaterial?.videoUrl?.let { url ->
                loadingShowed = false
                // 初始化播放器
                Tag.log(StringDecoder.decode("") + url)
                videoPlayer.play(
                    findViewById<StyledPlayerView>(R.id.playerView),
                    url
                )
                // 上报埋点
                trackEvent(label = StringDecoder.decode(""))

            }
        }
        if (loadingShowed) {
            LoadingDialogHelper.dismiss()
        }
    }

    private fun onMakeClick(view: View) {
        // 上报开始制作点击埋点
        trackEvent(
            action = StringDecoder.decode(""),
            label = StringDecoder.decode("")
        )
        startMake()
    }

    private fun startMake() {
        if (currentMaterial == null) {
            ToastUtils.showShort(StringDecoder.decode(""))
            return
        }
        requestVideo { media ->
            MakingAct.launch(this@FirstMakeAct, currentMaterial!!, media, FunctionScene.VIDEO_FACE_CHANGE, businessScene = BusinessScene.FIRST_MAKE_GUIDE)
        }
    }

    private fun requestVideo(callback: (media: LocalMedia) -> Unit) {
        FaceMediaPicker.selectWithPermission(
            this,
            FaceMediaPicker.SelectParams(
                FunctionScene.VIDEO_FACE_CHANGE_FIRST_MAKE,
                PageTag("")
            ),
            object : MediaPickCallback {
                override fun onMediaSelected(media: LocalMedia) {
                    callback(media)
                }

                override fun cancel() {
                }
            },
        )
    }

    private fun onPassClick(view: View) {
        // 上报跳过引导埋点
        trackEvent(
            action = StringDecoder.decode(""),
            label = StringDecoder.decode("")
        )
        MainActivity.start(this)
        finish()
    }

    // 返回键交互
    override fun onBackPressed() {
        // 首次制作引导页禁用返回键
        return
    }

    private fun trackEvent(action: String = "", label: String) {
        EventTracker4.track(
            StringDecoder.decode(""),
            EventTracker4.buildParams(
                pageTag = StringDecoder.decode(""),
                elementTag = StringDecoder.decode(""),
                action = action,
                label = label,
                materialName = currentMaterial?.name ?: "",
            )
        )
    }
}
