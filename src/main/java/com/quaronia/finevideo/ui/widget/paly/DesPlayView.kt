/*
 * Wraps an AliyunVodPlayer in a FrameLayout that stacks a TextureView, a cover image, top, middle
 * and bottom control views and a thin bottom progress bar, all built by initAttrs while the view
 * is constructed. Playback calls such as prepare, start, pause, replay and seek go to the player,
 * and the player's callbacks push the matching play state into the middle view and the progress
 * into the bottom view. A ProgressHandler message refreshes progress every second and re-arms
 * itself, while the mFadeOut runnable hides the controls three seconds after they are shown.
 * toggleFullScreen moves this view between the parent given to setParentViewGroup and the
 * activity's content view. releasePlayer tears everything down, after which the null checks turn
 * most methods into no-ops.
 */
package com.quaronia.finevideo.ui.widget.paly

import android.app.Activity
import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.aliyun.vodplayer.media.AliyunLocalSource
import com.aliyun.vodplayer.media.AliyunMediaInfo
import com.aliyun.vodplayer.media.AliyunPlayAuth
import com.aliyun.vodplayer.media.AliyunVodPlayer
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.aliyun.vodplayer.media.IAliyunVodPlayer.PlayerState
import com.bumptech.glide.Glide
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.detail.video.VideoDetailActivity
import java.lang.ref.WeakReference
import unnamed.CreationTracker
import unnamed.DensityUtil
import unnamed.GestureHelper
import unnamed.ImageLoader
import unnamed.Logger
import unnamed.NetworkHelper

class DesPlayView constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        FrameLayout(context, attrs, defStyleAttr) {
    /**
     * 当前播放的surface
     */
    var mCurrSurface: SurfaceTexture? = null
    var currAliyunPlayAuth: AliyunPlayAuth? = null
    private var rightView: DesRightView? = null
    var mDesTopView: DesTopView? = null
    private var middleView: DesMiddleView? = null
    private var textureView: TextureView? = null
    var mBottomView: DesBottomView? = null
    var mCoverView: ImageView? = null
    var mBottomProgress: ProgressBar? = null
    lateinit var mGestureControl: GestureHelper
    private var mediaInfo: AliyunMediaInfo? = null

    //记录小屏时的布局参数
    private var savedLayoutParams: ViewGroup.LayoutParams? = null
    private var waterMarkView: ImageView? = null
    /**
     * Remembers the requested watermark visibility, so toggleFullScreen hides it in full screen
     * and restores it only if it was shown.
     */
    private var waterMarkVisible = false
    private var onReplayListener: OnReplayListener? = null
    /**
     * The container this view returns to when leaving full screen; toggleFullScreen does nothing
     * in small mode until it is set.
     */
    private var parentViewGroup: ViewGroup? = null

    //是否播放完成
    private var completed = false

    //是否可以播放
    var canPlay = true

    //是否可以切换小全屏
    var enableSwitchShowModel = true

    //用于缓存调用findViewById返回的View
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    //是否处于拖动进度条状态
    private var seeking = false
    /**
     * Receives each click from the right view, if initRightView has built one.
     */
    var weChartShartListener: OnClickListener? = null
    var mCollectionListener: OnClickListener? = null
    private var player: AliyunVodPlayer? = null
    /**
     * Read from the styleable in initAttrs with a default of 1. In style 1 the whole bottom view
     * is hidden when the controls hide; in other styles only its controls are animated out.
     */
    private var layoutStyle: Int = 1

    /**
     * 屏幕显示模式.
     */
    enum class ScreenMode {
        Small, Full
    }

    /**
     * 显示模式.
     */
    enum class VisibilityMode {
        GONE, VISIBLE
    }

    //屏幕显示模式
    var mCurrentScreenMode: ScreenMode = ScreenMode.Small
    /**
     * Tracks whether the controls are shown; showControls uses it to choose between revealing them
     * and toggling playback.
     */
    private var visibilityMode: VisibilityMode = VisibilityMode.GONE//默认为GONE

    /**
     * 设置控制栏的显示状态
     */
    private fun setCurrVisibleType(mode: VisibilityMode) {
        this.visibilityMode = mode
        if (mode == VisibilityMode.GONE) {
            if (layoutStyle == 1) mBottomView?.setVisibility(GONE)
            mBottomView?.animateControls(hideAnim, true)

            // The thin bar stands in while the controls are hidden and is hidden while they are
            // shown, so only one progress indicator is visible at a time.
            mBottomProgress?.setVisibility(VISIBLE)
        } else {
            if (layoutStyle == 1) mBottomView?.setVisibility(VISIBLE)
            mBottomView?.animateControls(showAnim, false)

            mBottomProgress?.setVisibility(GONE)
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    /**
     * 暂停播放.
     */
    fun pausePlayback() {
        // The middle view is set to NotPlaying before any check, so the UI changes even when no
        // pause actually happens.
        middleView?.setPlayState(DesMiddleView.PlayState.NotPlaying)
        if (player == null) {
            return
        }
        // Only a player that is Started or actually playing is paused; in any other state the call
        // returns early.
        if (player!!.getPlayerState() !== PlayerState.Started && !player!!.isPlaying()) {
            // player不在playstart状态， 不能pause
            return
        }
        player!!.pause()
    }

    /**
     * 控制开始暂停.
     */
    fun togglePlayPause() {
        // Started pauses, Paused or Prepared starts, and Completed replays; a null player or any
        // other state does nothing.
        when (player?.playerState) {
            PlayerState.Started -> pausePlayback()
            PlayerState.Paused, PlayerState.Prepared -> startPlayback()
            PlayerState.Completed -> replayVideo()
            else -> {
            }
        }
    }

    fun initTopView() {
        mDesTopView = DesTopView(context, layoutStyle).apply {
            setClickListener {
                // The back button acts only in full screen, where it switches back to small mode.
                if (it.id == R.id.btn_back) {
                    if (mCurrentScreenMode === ScreenMode.Full) {
                        toggleFullScreen()
                    }
                }
            }
        }
        addChildView(mDesTopView!!)
    }

    /**
     * 更新进度.
     *
     * @param msg
     */
    fun updateProgress(msg: Message?) {
        // While a seek is pending, the bar is not overwritten with the player's old position. The
        // message argument is not read.
        if (player != null && !seeking) {
            mBottomView?.updateProgress(
                player!!.currentPosition.toInt(), player!!.bufferingPosition.toInt()
            )
        }
        // Re-arms the one-second message, so each refresh schedules the next until cancelHideTimer
        // or releasePlayer stops the loop.
        resetHideTimer()
    }

    /**
     * 跳转并播放.
     *
     * @param position seek位置
     */
    fun seekAndPlay(position: Int) {
        if (player == null) {
            return
        }
        // seeking stays true until the seek-complete or first-frame callback clears it, which
        // stops updateProgress from moving the bar in the meantime.
        seeking = true
        player!!.seekTo(position)
        // start follows seekTo, so a seek made while paused also resumes playback.
        player!!.start()
        middleView?.setPlayState(DesMiddleView.PlayState.Playing)
    }

    fun initGestureControl() {
        mGestureControl = GestureHelper(context, this)
        mGestureControl.setGestureListener(object : GestureHelper.GestureListener {
            override fun onScrollVertical(percent: Float, currentHeight: Float) {
            }

            override fun onScrollHorizontal(percent: Float,
                                            currentHeight: Float) {
            }

            override fun onFling(percent: Float,
                                 currentHeight: Float) {
            }

            override fun onSingleTap() {
                // In small mode with switching enabled, a tap reveals the controls, or toggles
                // playback if they are already shown; otherwise it toggles playback directly.
                if (mCurrentScreenMode === ScreenMode.Small &&
                        enableSwitchShowModel
                ) {
                    showControls()
                } else {
                    togglePlayPause()
                }
            }

            override fun onDoubleTap() {
                togglePlayPause()
            }

            override fun onGestureEnd() {
            }
        })
    }

    fun initRightView() {
        rightView = DesRightView(context)
        rightView!!.setClickListener {
            if (weChartShartListener != null) {
                weChartShartListener!!.onClick(it)
            }
        }
        addChildView(rightView!!)
    }

    /**
     * 点击返回处理，切换为小屏或退出播放.
     *
     * @return
     */
    fun onBackPressed(): Boolean {
        // Returns true when the back press was used to leave full screen, and false so the caller
        // can handle it another way.
        if (mCurrentScreenMode === ScreenMode.Full) {
            toggleFullScreen()
            return true
        }
        return false
    }

    fun initPlayer() {
        // A failing constructor is only logged; player then stays null, and the methods that use
        // it check for that.
        try {
            player = AliyunVodPlayer(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Playback starts muted.
        if (player != null) player!!.setMuteMode(true)
        player?.disableNativeLog()
        player?.let { vodPlayer ->
            vodPlayer.enableNativeLog()
            vodPlayer.setOnPreparedListener {
                // The player's duration is copied into the media info before it goes to the bottom
                // view, and the middle view shows NotPlaying until playback starts.
                mediaInfo = vodPlayer.mediaInfo
                if (mediaInfo != null) {
                    mediaInfo?.setDuration(vodPlayer.duration.toInt())
                    mBottomView?.mediaInfo = mediaInfo!!
                }
                middleView?.setPlayState(DesMiddleView.PlayState.NotPlaying)
            }
            vodPlayer.setOnRePlayListener {
                middleView?.setPlayState(DesMiddleView.PlayState.Playing)
                resetHideTimer()
            }
            vodPlayer.setOnLoadingListener(object : IAliyunVodPlayer.OnLoadingListener {
                override fun onLoadStart() {
                    middleView?.setPlayState(DesMiddleView.PlayState.Loading)
                }

                override fun onLoadProgress(i: Int) {}
                // If canPlay is false when buffering ends, the player is paused instead of being
                // shown as playing, so canPlay gates playback that resumes after loading.
                override fun onLoadEnd() {
                    if (canPlay) middleView?.setPlayState(DesMiddleView.PlayState.Playing)
                    else vodPlayer.pause()
                }
            })
            vodPlayer.setOnSeekCompleteListener {
                seeking = false
                Logger.d(TAG, "setOnSeekCompleteListener")
            }
            vodPlayer.setOnAutoPlayListener {
                // A NotPlaying state set by a pause or stop is left alone, so auto-play does not
                // switch the UI back to Playing.
                if (middleView?.mPlayState !== DesMiddleView.PlayState.NotPlaying) {
                    completed = false
                    middleView?.setPlayState(DesMiddleView.PlayState.Playing)
                }
            }
            // The first rendered frame hides the cover, clears seeking and completed, and starts
            // the progress refresh loop.
            vodPlayer.setOnFirstFrameStartListener {
                completed = false
                seeking = false
                resetHideTimer()
                if (mCoverView != null) mCoverView?.setVisibility(GONE)
            }
            // On completion the progress loop stops and the elapsed text and both bars are set to
            // their end values. The replay control is shown, and replayVideo then puts the UI into
            // Loading and calls replay on the player.
            vodPlayer.setOnCompletionListener {
                completed = true
                cancelHideTimer()
                mBottomView?.let { bottom ->
                    if (bottom.mCurrDurationText != null) bottom.mCurrDurationText?.setText(
                        bottom.mDurationText?.getText()
                    )
                    bottom.mSeekBar?.let { seekBar ->
                        seekBar.progress = seekBar.max
                        bottom.mBottomProgress?.progress = seekBar.max
                    }
                }
                middleView?.setPlayState(DesMiddleView.PlayState.NotPlaying)
                middleView?.setReplayVisibility(VISIBLE)
                replayVideo()
                // In full screen only the scaling mode is reset; in small mode the replay listener
                // is notified instead.
                if (mCurrentScreenMode === ScreenMode.Full) vodPlayer.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT)
                else if (onReplayListener != null) onReplayListener!!.onReplay()
            }
        }
    }

    /**
     * 准备封面.
     */
    fun initCoverView() {
        mCoverView = ImageView(context)
        mCoverView!!.setScaleType(ImageView.ScaleType.FIT_XY)
        addChildView(mCoverView!!)
    }

    /**
     * 准备播放器播放源.
     *
     * @param aliyunPlayAuth
     */
    fun prepareWithAuth(aliyunPlayAuth: AliyunPlayAuth) {
        // The loading state is shown only when a network is available, but prepareAsync is issued
        // either way.
        if (NetworkHelper.isNetworkAvailable(context)) middleView?.setPlayState(DesMiddleView.PlayState.Loading)
        player?.prepareAsync(aliyunPlayAuth)
    }

    /**
     * 显示控制栏.
     */
    fun showControls() {
        // A tap on controls that are already visible toggles play/pause instead of hiding them;
        // either way the three-second hide is restarted.
        if (visibilityMode === VisibilityMode.GONE) {
            setCurrVisibleType(VisibilityMode.VISIBLE)
        } else {
            togglePlayPause()
        }
        // Removing before posting keeps only one mFadeOut pending, so the hide always counts from
        // the latest call.
        removeCallbacks(mFadeOut)
        postDelayed(mFadeOut, delayMillis)
    }

    fun initMiddleView() {
        middleView = DesMiddleView(context).apply {
            setMOnPlayStateClickListener(object : DesMiddleView.OnPlayStateClickListener {
                override fun onPlayStateClick() {
                    togglePlayPause()
                }
            })
            setReplayClickListener {
                replayVideo()
            }
        }
        addChildView(middleView!!)
    }

    /**
     * 开始播放.
     */
    fun startPlayback() {
        middleView?.setPlayState(DesMiddleView.PlayState.Playing)
        if (player == null) return
        val state = player!!.getPlayerState()
        // Starts only from Paused or Prepared, or when the player is already playing; Completed
        // and any other state are ignored.
        if (state !== PlayerState.Paused && state !== PlayerState.Prepared && !player!!.isPlaying()) {
            return
        }
        player!!.start()
    }

    /**
     * 停止播放.
     */
    fun stopPlayback() {
        if (player != null) player!!.stop()
        middleView?.setPlayState(DesMiddleView.PlayState.NotPlaying)
    }

    fun initWaterMark() {
        waterMarkView = ImageView(context)
        Glide.with(context).load(R.drawable.ic_video_mark_logo)
                .into(waterMarkView!!)
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.BOTTOM
        waterMarkView?.setLayoutParams(params)
        // The watermark starts hidden; setWaterMark(true) shows it.
        setWaterMark(false)
    }

    /**
     * 重播.
     */
    fun replayVideo() {
        // Loading is shown and the replay control hidden before replay is called, and any
        // exception from the player is only logged.
        middleView?.setPlayState(DesMiddleView.PlayState.Loading)
        middleView?.setReplayVisibility(GONE)
        try {
            player?.replay()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 重设进度刷新计时.
     */
    fun resetHideTimer() {
        mHandler?.run {
            // Only message code 0 is used, so removing it before sending leaves exactly one
            // refresh pending. After releasePlayer, mHandler is null and this does nothing.
            removeMessages(0)
            sendEmptyMessageDelayed(0, 1000L)
        }
    }

    fun initAttrs(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DesPlayView)
        val indexCount = typedArray.indexCount
        var i = 0
        while (i < indexCount) {
            val index = typedArray.getIndex(i)
            i++
            when (index) {
                // The styleable entry at index 0 sets layoutStyle, with a default of 1.
                0 -> layoutStyle = typedArray.getInt(index, 1)
            }
        }
        typedArray.recycle()
        // Attributes are read first because the top and bottom views receive layoutStyle when they
        // are built. The add order sets the stacking: texture lowest, then cover, top, middle,
        // bottom view, and the thin progress bar on top.
        initTextureView()
        initCoverView()
        initGestureControl()
        initTopView()

        initMiddleView()
        initWaterMark()
        initBottomView()
        // The player is created last, so the middle and bottom views its callbacks update already
        // exist.
        initPlayer()
    }

    /**
     * 设置水印大小.
     *
     * @param width
     * @param height
     */
    fun setWaterMarkSize(width: Int, height: Int) {
        // Does nothing unless the watermark view exists and has layout params, which initWaterMark
        // sets.
        val params = if (waterMarkView == null) null else waterMarkView!!.getLayoutParams()
        if (params != null) params.width = width
        if (params != null) params.height = height
        if (waterMarkView != null) waterMarkView!!.setLayoutParams(params)
    }

    /**
     * 根据url视频.
     *
     * @param url
     */
    fun prepareWithUrl(url: String) {
        // The URL is wrapped as an AliyunLocalSource and prepared asynchronously; unlike
        // prepareWithAuth, the loading state is shown whether or not a network is available.
        val builder = AliyunLocalSource.AliyunLocalSourceBuilder()
        builder.setSource(url)
        val source: AliyunLocalSource = builder.build()
        middleView?.setPlayState(DesMiddleView.PlayState.Loading)
        player?.prepareAsync(source)
    }

    fun initTextureView() {
        textureView = TextureView(context.applicationContext)
        addChildView(textureView!!)
        textureView!!.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture,
                                                   width: Int,
                                                   height: Int) {
                // The first surface is bound to the player and saved. A later one, such as after
                // toggleFullScreen detaches and re-adds the view, is replaced with the saved
                // texture, so the player keeps drawing to the surface it already has.
                if (mCurrSurface == null) {
                    if (player != null) player?.setSurface(Surface(surface))
                    mCurrSurface = surface
                } else {
                    if (textureView != null) {
                        textureView!!.setSurfaceTexture(mCurrSurface!!)
                    }
                }
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture,
                                                     width: Int,
                                                     height: Int) {
                if (player != null) player?.surfaceChanged()
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // Returning false tells the TextureView not to release the texture, so the texture
                // survives detaching and releasePlayer releases it instead.
                return false
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
    }

    /**
     * 停止播放，并释放native部分资源.
     */
    fun releasePlayer() {
        // The player is stopped and released, then the progress loop is cancelled and the saved
        // surface released, and finally the references are dropped. After this the refresh loop
        // cannot restart.
        stopPlayback()
        if (player != null) {
            player!!.release()
        }
        cancelHideTimer()
        mCurrSurface?.release()
        mCurrSurface = null
        mHandler = null
        textureView = null
        mBottomView = null
        player = null
    }

    /**
     * 取消延迟消息.
     */
    fun cancelHideTimer() {
        mHandler?.run { removeMessages(0) }
    }

    /**
     * 当前播放位置.
     *
     * @return
     */
    val currentPosition: Int
        get() = if (player == null) 0 else player!!.currentPosition.toInt()

    /**
     * 设置自动播放.
     *
     * @param autoPlay
     */
    fun setAutoPlay(autoPlay: Boolean) {
        player?.setAutoPlay(autoPlay)
    }

    /**
     * 设置循环播放.
     *
     * @param isCirclePlay
     */
    fun setLoop(isCirclePlay: Boolean) {
        if (player != null) {
            player!!.setCirclePlay(isCirclePlay)
        }
    }

    fun initBottomView() {
        // The thin bar is 2dp high and sits at the bottom. It is added with addView so it keeps
        // these params instead of the full-size ones addChildView applies.
        mBottomProgress = inflate(context, R.layout.layout_play_process, null) as ProgressBar
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(2f))
        lp.gravity = Gravity.BOTTOM
        mBottomProgress?.setLayoutParams(lp)
        mBottomView = DesBottomView(context, layoutStyle).apply {
            this.setCurrLayoutStyle(this@DesPlayView.layoutStyle)
            setFullClickListener {
                toggleFullScreen()
                if(context is VideoDetailActivity){
                    CreationTracker.track("视频详情页", "全屏", "")
                }
            }

            this.setOnSeekListener(object : DesBottomView.OnSeekListener {
                // Dragging updates the bar and seeks at once, unless playback has completed; in
                // that case seeking is set to false and no seek happens.
                override fun onProgressChanged(progress: Int) {
                    mBottomView?.updateProgress(progress, 0)
                    seeking = !isCompleted
                    if (seeking) seekAndPlay(progress)
                }

                override fun onStopTrackingTouch() {
                    // Releasing the thumb sets seeking, so updateProgress holds off until a
                    // seek-complete or first-frame callback clears it.
                    seeking = true
                }
            })
            // The bottom view shares this ProgressBar, which the completion callback fills to the
            // seek bar's max.
            this.mBottomProgress = this@DesPlayView.mBottomProgress
        }
        // In layout style 1 the bottom view starts hidden, matching the initial GONE visibility
        // mode.
        if (layoutStyle == 1) mBottomView?.setVisibility(GONE)
        addChildView(mBottomView!!)
        addView(mBottomProgress!!)
    }

    /**
     * 是否为完成状态.
     *
     * @return
     */
    val isCompleted: Boolean
        get() = completed

    fun setCompleted(completed: Boolean) {
        this.completed = completed
    }

    /**
     * 设置是否显示水印.
     *
     * @param show 显示或隐藏
     */
    fun setWaterMark(show: Boolean) {
        waterMarkVisible = show
        if (waterMarkView != null) waterMarkView!!.setVisibility(if (waterMarkVisible) VISIBLE else GONE)
    }

    /**
     * 切换屏幕显示模式.
     */
    fun toggleFullScreen() {
        // An Activity context is needed to reach its content view; otherwise nothing happens.
        if (context !is Activity) {
            return
        }
        val activity = context as Activity
        if (mCurrentScreenMode === ScreenMode.Small) {
            // Going full screen needs the parent from setParentViewGroup, since that is where the
            // view returns later.
            if (parentViewGroup == null) {
                return
            }
            // The current params are saved so that returning to small mode restores the original
            // size.
            savedLayoutParams = layoutParams
            if (parentViewGroup != null) parentViewGroup!!.removeView(this)
            val liftFull: LayoutParams =
                    LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT
                    )
            setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT)
            // The view is moved into the activity's content view at full size; being added last,
            // it draws above that view's other children.
            val content = activity.findViewById<View>(android.R.id.content) as ViewGroup
            content.addView(this, liftFull)
            mCurrentScreenMode = ScreenMode.Full
            if (mDesTopView != null) mDesTopView!!.setFullScreenMode(false)
            // The pending hide is cancelled on entering full screen, so the controls keep whatever
            // visibility they have.
            removeCallbacks(mFadeOut)
            if (waterMarkVisible && waterMarkView != null) waterMarkView!!.setVisibility(GONE)
        } else {
            setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
            val content = activity.findViewById<View>(android.R.id.content) as ViewGroup
            content.removeView(this)
            // Without saved params, the view goes back filling its parent.
            if (savedLayoutParams == null) {
                val liftSmall: LayoutParams =
                        LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                LayoutParams.MATCH_PARENT
                        )
                if (parentViewGroup != null) parentViewGroup!!.addView(this, liftSmall)
            } else {
                if (parentViewGroup != null) parentViewGroup!!.addView(this, savedLayoutParams!!)
            }
            mCurrentScreenMode = ScreenMode.Small
            mBottomView?.mFullStateBtn?.setImageResource(R.drawable.ic_play_full)
            if (mDesTopView != null) mDesTopView!!.setFullScreenMode(true)
            // Returning to small mode schedules the controls to hide after three seconds.
            postDelayed(mFadeOut, delayMillis)
            if (waterMarkVisible && waterMarkView != null) waterMarkView!!.setVisibility(VISIBLE)
        }
        if (mBottomView != null) mBottomView?.setScreenMode(mCurrentScreenMode)
    }

    /**
     * The delay before mFadeOut hides the controls, used by showControls and toggleFullScreen.
     */
    private val delayMillis = 3000L
    val mFadeOut = Runnable {
        setCurrVisibleType(VisibilityMode.GONE)
    }
    /**
     * Holds this view weakly. releasePlayer sets it to null, so no more refresh messages are sent
     * after that.
     */
    private var mHandler: ProgressHandler? = ProgressHandler(this)
    /**
     * These initializers sit above the init block, so they already hold values when initAttrs
     * runs.
     */
    private val showAnim: Animation = AnimationUtils.loadAnimation(context, R.anim.dkplayer_anim_alpha_in)
    private val hideAnim: Animation = AnimationUtils.loadAnimation(context, R.anim.dkplayer_anim_alpha_out)

    fun addChildView(view: View) {
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * 获取View.
     *
     * @param viewId
     * @return
     */
    fun findViewCached(viewId: Int): View? {
        // Only views that are found get cached; a missing id returns null and is looked up again
        // on the next call, and clearViewCache drops every cached entry.
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view == null) {
                return null
            }
            viewCache[viewId] = view
        }
        return view
    }

    /**
     * 设置是否允许缓存.
     *
     * @param enable
     * @param saveDir 保存目录
     * @param during 缓存时长
     */
    fun setPlayingCache(enable: Boolean, saveDir: String, during: Int, size: Long) {
        if (player != null) player!!.setPlayingCache(enable, saveDir, during, size)
    }

    fun setVideoScalingMode(scallingMode: IAliyunVodPlayer.VideoScalingMode) {
        if (player != null) player!!.setVideoScalingMode(scallingMode)
    }

    /**
     * 设置父布，用于全屏和非全屏转换.
     *
     * @param parentViewGroup
     */
    fun setParentViewGroup(parentViewGroup: ViewGroup) {
        this.parentViewGroup = parentViewGroup
    }

    /**
     * 是否处于播放状态.
     *
     * @return
     */
    fun isPlayingOrStarted(): Boolean {
        // True when the player reports Started or isPlaying; false for a null player.
        return player?.playerState ==PlayerState.Started || player != null && player!!.isPlaying
    }

    /**
     * 设置封面地址.
     * @param coverUrl
     */
    fun setCoverUrl(coverUrl: String?) {
        // Relies on mCoverView, which initAttrs always creates through initCoverView.
        ImageLoader.loadImage(context, coverUrl, mCoverView!!, 0)
    }

    /**
     * 设置视频标题和描述.
     */
    fun setTitles(title: String?, desp: String?) {
        mBottomView?.setTitles(title, desp)
    }

    /**
     * 清除所有View缓存.
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    fun setOnReplayListener(listener: OnReplayListener?) {
        onReplayListener = listener
    }

    /**
     * 重播监听器.
     */
    interface OnReplayListener {
        /**
         * 重播回调方法.
         */
        fun onReplay()
    }

    /**
     * 定时刷新播放进度.
     */
    class ProgressHandler(aliyunVodPlayerView: DesPlayView) : Handler() {
        /**
         * A weak reference keeps pending messages from holding the view alive; once the view is
         * collected, the message is dropped, which also ends the refresh loop.
         */
        val viewReference: WeakReference<DesPlayView> = WeakReference(aliyunVodPlayerView)

        override fun handleMessage(msg: Message) {
            val view = viewReference.get()
            view?.updateProgress(msg)
            super.handleMessage(msg)
        }
    }

    companion object {
        const val TAG = "FullPlayView"
    }

    /**
     * Runs after every property above has been assigned, so setup can use mHandler, the animations
     * and mFadeOut.
     */
    init {
        initAttrs(context, attrs)
    }
}
