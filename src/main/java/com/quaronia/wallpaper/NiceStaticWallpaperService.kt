/*
 * Draws a static wallpaper image from a configured file path and, outside preview, a draggable
 * floating ball on top of it. The engine repaints the full frame (wallpaper first, then ball) when
 * the surface is created, when the wallpaper becomes visible again, on each drag move and on each
 * tick of the snap animation. A touch goes down, move, up: down records whether the ball was hit,
 * moves drag the ball, and up either opens the app entry (a tap with no drag) or animates the ball
 * to the nearer side edge. The ball position lives in mFloatBallRect, which the touch handler, the
 * animator and drawFloatBall all read and write.
 */
package com.quaronia.wallpaper

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.service.wallpaper.WallpaperService
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import unnamed.AnalyticsTracker
import unnamed.AppLaunchState
import unnamed.BitmapCropper
import unnamed.DensityUtils as DimensionUtils
import unnamed.WallpaperConfig

/**
 * 静态壁纸底部的个性化动效：悬浮球
 */
class NiceStaticWallpaperService : WallpaperService() {

    /**
     * Holds the most recently created engine; onStartCommand only checks it for null.
     */
    private var engine: StaticWallpaperEngine? = null

    override fun onCreateEngine(): Engine {
        val result = StaticWallpaperEngine(this)
        engine = result
        return result
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        engine?.let {
            if (intent != null) {
                return super.onStartCommand(intent, flags, startId)
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Returns null when the file cannot be decoded, and drawWallpaper then draws nothing;
     * otherwise the image is cropped to the screen size so drawing it at 0,0 fills the screen.
     */
    private fun loadFileBitmap(filePath: String): Bitmap? {
        val bitmapFactoryOptions = BitmapFactory.Options()
        bitmapFactoryOptions.inJustDecodeBounds = false
        bitmapFactoryOptions.inDensity = bitmapFactoryOptions.outWidth
        return BitmapFactory.decodeFile(filePath, bitmapFactoryOptions)
            ?.let { BitmapCropper.cropToFit(it, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) }
    }

    /**
     * Crops the ball image to a 42 dp square, the same size as the ball rectangle built in
     * onCreate, so the drawn image matches the hit area. The resource is decoded again on every
     * call.
     */
    private fun loadResourceBitmap(resId: Int): Bitmap? {
        val origin = BitmapFactory.decodeResource(resources, resId)
        val ballWidth = DimensionUtils.dpToPx(42, this)
        return BitmapCropper.cropToFit(origin, ballWidth, ballWidth)
    }

    /**
     * surfaceHolder is set in onSurfaceCreated and cleared in onSurfaceDestroyed; canvas is
     * overwritten by every lockCanvas call and is only valid until the matching
     * unlockCanvasAndPost.
     */
    private inner class StaticWallpaperEngine(val context: Context) : Engine() {

        private var surfaceView: MySurfaceView? = null
        private var surfaceHolder: SurfaceHolder? = null
        private var canvas: Canvas? = null
        private var animator: ValueAnimator? = null

        private var downX = 0f //手指按下时的x坐标
        private var downY = 0f //手指按下时的y坐标

        /**
         * 悬浮球的矩形
         */
        private val mFloatBallRect: Rect by lazy { Rect() }

        /**
         * 悬浮球画笔
         */
        private val mFloatBallPaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }

        /**
         * 如果用户手指触摸处在悬浮球的边界内，在用户手指抬起之前都标记为手指正在点悬浮球
         */
        private var touchingBall = false

        /**
         * 用户有没有真正开始拖动悬浮球
         */
        private var dragging = false

        /**
         * 是否正在动画
         */
        private var animating = false

        /**
         * The ball starts flush with the right edge as a 42 dp square whose top is 270 dp above
         * the screen bottom. Example at density 3 on a 1080x2340 screen: padding 126, top
         * 2340-810=1530, rect (954, 1530, 1080, 1656).
         */
        override fun onCreate(surfaceHolder: SurfaceHolder?) {
            super.onCreate(surfaceHolder)
            resetSurfaceView()

            var padding = DimensionUtils.dpToPx(42, context)
            mFloatBallRect.set(
                ScreenUtils.getScreenWidth() - padding,
                ScreenUtils.getScreenHeight() - DimensionUtils.dpToPx(270, context),
                ScreenUtils.getScreenWidth(),
                ScreenUtils.getScreenHeight() - DimensionUtils.dpToPx(270, context) + padding
            )

            AnalyticsTracker.info(TAG, "onCreate, $modeLabel")
        }

        override fun onDestroy() {
            super.onDestroy()
            AnalyticsTracker.error(TAG, "onDestroy, $modeLabel")
        }

        /**
         * getHolder returns the engine's holder rather than one of its own, and the surface
         * callbacks only log.
         */
        inner class MySurfaceView(val mContext: Context) : SurfaceView(mContext), SurfaceHolder.Callback {

            override fun getHolder(): SurfaceHolder {
                return this@StaticWallpaperEngine.getSurfaceHolder()
            }

            /**
             * Makes the protected onDetachedFromWindow callable so resetSurfaceView can detach the
             * previous view before replacing it.
             */
            fun detachFromWindow() {
                super.onDetachedFromWindow()
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                AnalyticsTracker.debug(TAG, "MySurfaceView surfaceCreated")
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                AnalyticsTracker.debug(TAG, "MySurfaceView surfaceChanged")
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                AnalyticsTracker.debug(TAG, "MySurfaceView surfaceDestroyed")
            }

        }

        fun resetSurfaceView() {
            this.surfaceView?.detachFromWindow()
            surfaceView = MySurfaceView(context)
        }

        /**
         * The path is read on every redraw, so a changed configuration shows up on the next frame.
         */
        private fun drawWallpaper(canvas: Canvas) {
            val wallpaperPath = WallpaperConfig.getWallpaperPath()
            loadFileBitmap(wallpaperPath)?.also {
                canvas.drawBitmap(it, 0f, 0f, null)
            }
        }

        /**
         * The holder is stored before the empty-path check so later redraws can still use it even
         * when nothing is drawn here; in preview only the wallpaper is drawn.
         */
        override fun onSurfaceCreated(holder: SurfaceHolder?) {
            super.onSurfaceCreated(holder)
            surfaceHolder = holder

            if (WallpaperConfig.getWallpaperPath().isEmpty())
                return

            surfaceHolder?.also { holder ->
                canvas = holder.lockCanvas()
                drawWallpaper(canvas!!)

                if (!isPreview) {
                    drawFloatBall(canvas!!)
                }

                holder.unlockCanvasAndPost(canvas)
            }

            AnalyticsTracker.info(TAG, "onSurfaceCreated, $modeLabel")
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder?) {
            super.onSurfaceDestroyed(holder)
            destroyed = true
            // With the holder cleared, onVisibilityChanged and animation frames skip drawing once
            // the surface is gone; the drag handler reads getSurfaceHolder() instead of this
            // field.
            surfaceHolder = null
            AnalyticsTracker.debug(TAG, "onSurfaceDestroyed")
        }

        /**
         * Redraws wallpaper and ball when the home-screen wallpaper becomes visible; the
         * configured path is not checked here.
         */
        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (isPreview) return
            if (!visible) return
            // 桌面壁纸重新可见时重绘
            surfaceHolder?.also { holder ->
                canvas = holder.lockCanvas()
                drawWallpaper(canvas!!)
                drawFloatBall(canvas!!)
                holder.unlockCanvasAndPost(canvas)
            }
        }

        /**
         * Checks run in order: preview, running animation, null event, ball disabled. A touch
         * during the snap animation is dropped entirely, including its up event.
         */
        override fun onTouchEvent(event: MotionEvent?) {
            super.onTouchEvent(event)
            //预览壁纸时，不处理触摸事件
            if (isPreview) return
            //如果正在动画，则禁止触摸操作，不允许处理手指的触摸事件
            if (animating) {
                return
            }
            if (event == null) return
            //悬浮球是否开启
            if (!WallpaperConfig.isFloatBallEnabled()) return
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    // Only a down event sets touchingBall, so a drag must begin on the ball (with
                    // slop) to move it.
                    touchingBall = isTouchOnBall(event)
                }
            }
            if (event.actionMasked == MotionEvent.ACTION_MOVE && touchingBall) {
                //只允许按下时点中悬浮球，才能拖动悬浮球

                val ballHeight = mFloatBallRect.height()
                val ballWidth = mFloatBallRect.width()

                //y坐标是悬浮球的最上边，x坐标是悬浮球的最左边
                // 悬浮按钮不能消失，因此Y必须处在可移动的范围内
                // 更新悬浮球的位置
                val y = event.y.toInt()
                val x = event.x.toInt()
                // Math.min below uses these as the greatest allowed top and left, keeping the ball
                // from crossing the bottom and right edges. Example: ball 126 px, screen height
                // 2340 gives 2214; a finger at y=2300 puts the top at 2214.
                val minY = ScreenUtils.getScreenHeight() - ballHeight

                val minX = ScreenUtils.getScreenWidth() - ballWidth

                // Any move after a down on the ball marks dragging, so the following up is not
                // treated as a tap.
                dragging = true
                val realY = Math.min(y, minY)
                val realX = Math.min(x, minX)
                //处理越界的问题
                mFloatBallRect.left = realX
                mFloatBallRect.right = realX + ballWidth
                mFloatBallRect.top = realY
                mFloatBallRect.bottom = mFloatBallRect.top + ballHeight
                //重绘
                getSurfaceHolder()?.also { holder ->
                    canvas = holder.lockCanvas()
                    drawWallpaper(canvas!!)
                    //绘制悬浮球
                    drawFloatBall(canvas!!)
                    // Exceptions from posting the frame are swallowed so touch handling continues.
                    try {
                        getSurfaceHolder().unlockCanvasAndPost(canvas)
                    } catch (e: Exception) {
                    }
                }
            }
            // A tap (up on the ball without dragging) opens the app; an up after dragging snaps
            // the ball instead.
            if (event.actionMasked == MotionEvent.ACTION_UP) {
                if (isTouchOnBall(event) && !dragging) {
                    // 进入App
                    openAppEntry()
                }

                // 手指如果真正拖动过悬浮球，抬起之后，悬浮球需要粘在屏幕边缘
                if (dragging) {
                    snapBallToEdge()
                }

                //清空标记
                touchingBall = false
                // Both flags are reset on every up so the next gesture starts fresh.
                dragging = false
            }
        }

        /**
         * Only the horizontal position changes. Example: screen 1080, ball 126 gives maxX 954 and
         * midX 540; left 300 animates to 0, left 700 animates to 954, and left 0 or 954 returns
         * without animating.
         */
        private fun snapBallToEdge() {
            val ballWidth = mFloatBallRect.width()
            val maxX = ScreenUtils.getScreenWidth() - ballWidth
            val midX = ScreenUtils.getScreenWidth() / 2
            // 如果left刚好等于maxX或者0，说明已经贴边，就没必要移动
            if (mFloatBallRect.left == maxX || mFloatBallRect.left == 0) return
            if (mFloatBallRect.left < midX) {
                //贴在屏幕左边
                animateBallTo(mFloatBallRect.left, 0)
            } else {
                //贴在屏幕右边
                animateBallTo(mFloatBallRect.left, maxX)
            }
        }

        /**
         * animating stays true until onAnimationEnd, blocking touches for the 500 ms run. The
         * animator is built once; later calls only replace its start and end values with
         * setIntValues, so listeners are never added twice.
         */
        private fun animateBallTo(from: Int, to: Int) {
            animating = true
            if (null == animator) {
                animator = ValueAnimator.ofInt(from, to).apply {
                    addUpdateListener {
                        val ballWidth = mFloatBallRect.width()
                        mFloatBallRect.left = it.animatedValue as Int
                        mFloatBallRect.right = mFloatBallRect.left + ballWidth
                        // Uses the surfaceHolder field, so frames are not drawn after the surface
                        // has been destroyed.
                        surfaceHolder?.also { holder ->
                            canvas = holder.lockCanvas()
                            drawWallpaper(canvas!!)
                            drawFloatBall(canvas!!)
                            try {
                                getSurfaceHolder().unlockCanvasAndPost(canvas)
                            } catch (e: Exception) {
                            }
                        }
                    }
                    duration = 500
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            animating = false
                        }
                    })
                }
            } else {
                animator?.setIntValues(from, to)
            }
            animator?.start()
        }

        /**
         * The hit box is the ball rectangle grown by 8 dp on every side. Example at density 3:
         * slop 24 px, left 954 gives touches with x ≥ 930 a hit horizontally.
         */
        private fun isTouchOnBall(event: MotionEvent): Boolean {
            val touchSlop = DimensionUtils.dpToPx(8, context)
            //判定手指触摸在不在悬浮球范围的时候，要在原基础上增加一定的阈值touchSlop
            return event.y >= mFloatBallRect.top - touchSlop && event.y <= mFloatBallRect.bottom + touchSlop
                    && event.x >= mFloatBallRect.left - touchSlop
                    && event.x <= mFloatBallRect.right + touchSlop
        }

        /**
         * Draws nothing when the ball is disabled, even if the ball was dragged earlier.
         */
        private fun drawFloatBall(canvas: Canvas) {
            if (!WallpaperConfig.isFloatBallEnabled()) return
            loadResourceBitmap(
                R.mipmap.ic_nice_wallpaper_float_ball
            )?.also {
                canvas.drawBitmap(it, mFloatBallRect.left.toFloat(), mFloatBallRect.top.toFloat(), mFloatBallPaint)
            }
        }

        /**
         * If AppLaunchState reports that the splash ad has not been shown, an explicit intent
         * targets the splash ad activity in this package with the given view URI; otherwise the
         * launcher activity is started.
         */
        private fun openAppEntry() {
            if (!AppLaunchState.isSplashAdShown()) {
                // 开屏广告未展示
                val splashIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("nicesplash://nice:8000/launchAd")
                ).apply {
                    component =
                        ComponentName(
                            context.packageName,
                            "com.quaronia.finevideo.module.splashad.SplashAdActivity"
                        )
                }
                ActivityUtils.startActivity(splashIntent)
            } else {
                // 开屏广告已展示
                ActivityUtils.startLauncherActivity()
            }
        }

        // Surface 是否已销毁
        private var destroyed = false

        /**
         * 模式标签
         */
        private val modeLabel: String
            get() = if (isPreview) "预览壁纸" else "桌面壁纸"
    }

    /**
     * TAG is the tag passed to every AnalyticsTracker call in the engine.
     */
    public companion object {

        private const val TAG = "NiceStaticWallpaperService"

    }

}
