/*
 * Shows a full-screen membership status popup with a background video and keeps its date text in
 * step with user state. The only entry point is the companion show, which builds the popup through
 * PopupBuilder. onCreate sets statusText from the grant and function scenes; this value becomes
 * the source of each tracking event. initView prepares the player, initData swaps the cover for
 * the playing video, and postData registers a user-state callback. onDismiss unregisters it,
 * records through VipDialogHelper and tracks, onDetachedFromWindow releases the player, and
 * onDestroy resets the helper's shown state.
 */
package com.dalritro.pipi.wallpaper.vip.dialog

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.brimelor.wallpaper.base.dialog.BaseFullScreenPopupView
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.functions.video_player.MyVideoPlayer
import com.dalritro.pipi.wallpaper.vip.VipViewCommon
import unnamed.AppState
import unnamed.EventTracker4 as EventTracker
import unnamed.Executable
import unnamed.PopupBuilder
import unnamed.StringDecoder
import unnamed.VipDialogHelper

/**
 * 会员状态弹窗
 */
class VipStateDialog private constructor(
    var mActivity: Activity,
    var params: VipViewCommon.Params
) : BaseFullScreenPopupView(mActivity), Executable {

    companion object {
        /**
         * The constructor is private, so every instance is made and shown here.
         */
        fun show(activity: Activity, params: VipViewCommon.Params) {
            PopupBuilder.Builder(activity)
                .asCustom(VipStateDialog(activity, params))
                .show()
        }
    }

    // Scene label reported with the tracking events
    private var statusText = ""
    /**
     * Read from params on each access rather than stored.
     */
    private val bgVideoResId: Int get() = params.bgVideoResId
    /**
     * Created with the popup and released in onDetachedFromWindow, so each popup has its own
     * player.
     */
    private val player = MyVideoPlayer(mActivity)

    override fun getImplLayoutId() = R.layout.dialog_vip_state

    override fun initEvent() {
        // Reports the back tap with the current statusText before dismissing.
        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            EventTracker.track(StringDecoder.decode("RFRB"), EventTracker.buildEvent(
                category = StringDecoder.decode("0qGX0YmgABwE"),
                page = StringDecoder.decode("Ynxo0Ymg2YaN3ZSN3K+a"),
                buttonId = StringDecoder.decode("3Iqs0Kmm"),
                action = StringDecoder.decode("07eB0LWD"),
                gender = AppState.gender.code,
                source = statusText,
                extName = params.extra?.getExtName() ?: ""
            ))
            dismiss()
        }
    }

    /**
     * Rewrites tvVipDate on any state change, using a fixed fallback text when there is no user
     * info or its vipDate is null.
     */
    private val userStateCallback = object : AppState.UserStateCallback {
        override fun onUserStateChanged(state: Int) {
            findViewById<TextView>(R.id.tvVipDate).text =
                AppState.loadUserInfo()?.vipDate ?: StringDecoder.decode("06C90YiT17u00qmx06+71qm+")
        }
    }

    override fun postData() {
        // Each show builds a new popup; its callback is removed on dismissal, so a dismissed popup is not kept.
        AppState.addUserStateCallback(userStateCallback)
    }

    /**
     * Unregistering here pairs with postData; without it AppState would keep calling into a
     * dismissed popup.
     */
    override fun onDismiss() {
        super.onDismiss()
        AppState.removeUserStateCallback(userStateCallback)
        VipDialogHelper.saveTodayDate()
        VipDialogHelper.markShown()
        EventTracker.track(StringDecoder.decode("RFRB"), EventTracker.buildEvent(
            category = StringDecoder.decode("0qGX0YmgABwE"),
            page = StringDecoder.decode("Ynxo0Ymg2YaN3ZSN3K+a"),
            action = StringDecoder.decode("0q6l0Lex"),
            gender = AppState.gender.code,
            keyword = params.extra?.getExecId() ?: "",
            source = statusText,
            extName = params.extra?.getExtName() ?: ""
        ))
    }

    override fun initData() {
        // A zero delay posts the swap to the view's queue, so it runs after the current pass and
        // the cover stays visible until then.
        findViewById<FrameLayout>(R.id.flCover).postDelayed({
            findViewById<FrameLayout>(R.id.flCover).visibility = View.GONE
            findViewById<StyledPlayerView>(R.id.playerView).visibility = View.VISIBLE
            player.play(mActivity, findViewById<StyledPlayerView>(R.id.playerView))
        }, 0)
    }

    override fun initView() {
        // Binds the view and video resource here; playback itself starts only in initData.
        player.setup(findViewById(R.id.playerView), bgVideoResId)
    }

    override fun onCreate() {
        super.onCreate()
        execute()
        // A grant scene or function scene not listed here gives an empty statusText, so the events
        // carry an empty source.
        statusText = when (params.grantScene) {
            VipViewCommon.GrantScene.FIRST_LAUNCH -> StringDecoder.decode("3ZOu056Z1KKb0b+Q")
            VipViewCommon.GrantScene.OTHER_LAUNCH -> StringDecoder.decode("3aim3JSu156V0aWX0LiQ")
            VipViewCommon.GrantScene.HOME_ENTRY -> StringDecoder.decode("3ZOu3JON1LeR0bqb")
            VipViewCommon.GrantScene.MINE_ENTRY -> StringDecoder.decode("0r2p0qi81LeR0bqb")
            VipViewCommon.GrantScene.PORTRAIT_DRIVER_ENTRY -> StringDecoder.decode("07Cf0ru/1KaF0pi00qe02K+W0bCd0L2b")
            VipViewCommon.GrantScene.FUNCTION_UNLOCK -> when (params.functionScene) {
                FunctionScene.IMG_FACE_CHANGE -> StringDecoder.decode("07Cf0ru/17+W3LGA")
                FunctionScene.VIDEO_FACE_CHANGE -> StringDecoder.decode("3JK+3JCp17+W3LGA")
                FunctionScene.PORTRAIT_DRIVER -> StringDecoder.decode("07Cf0ru/1KaF0pi0")
                else -> ""
            }
            else -> ""
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        player.release()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shown state only at destruction, after onDismiss has already marked it shown.
        VipDialogHelper.resetDialogShown()
    }
}
