package com.quaronia.finevideo.module.adfocuseduser.wheel.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.constraintlayout.widget.ConstraintSet.TOP
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserActivityWheelConfig
import unnamed.DensityUtils
import unnamed.StringDecoder

/**
 * 广告关注抽奖转盘视图
 *
 * 全部代码用Kotlin实现，xml布局放在代码里实现
 */
class AdFocusedUserWheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    // 转盘内部面板
    private var innerPanView: AdFocusedUserWheelInnerPanView? = null
    private val countFormat = StringDecoder.decode("", "")
    private var countText: TextView? = null

    init {
        // 生成View Id，返回值未使用
        generateViewId()
        // 添加转盘背景
        addBackgroundImage()
        // 添加转盘内部面板
        addInnerPanView()
        // 在上层添加面板覆盖物
        addOverlayViews()
    }

    /**
     * 添加转盘内部面板
     */
    private fun addInnerPanView() {
        innerPanView = AdFocusedUserWheelInnerPanView(context).apply {
            id = View.generateViewId()
            layoutParams = LayoutParams(
                resources.getDimension(R.dimen.ad_focused_user_wheel_inner_pan_diameter).toInt(),
                resources.getDimension(R.dimen.ad_focused_user_wheel_inner_pan_diameter).toInt(),
            )
        }.also {
            addView(it)
        }

        // 添加约束属性
        ConstraintSet().apply {
            clone(this@AdFocusedUserWheelView)
            connect(innerPanView!!.id, TOP, id, TOP)
            connect(innerPanView!!.id, BOTTOM, id, BOTTOM)
            connect(innerPanView!!.id, LEFT, id, LEFT)
            connect(innerPanView!!.id, RIGHT, id, RIGHT)
            setVerticalBias(innerPanView!!.id, 0.57F)
        }.applyTo(this)
    }

    /**
     * 添加转盘背景
     */
    private fun addBackgroundImage() {
        val backgroundView = ImageView(context).apply {
            id = View.generateViewId()
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            )
            setImageResource(R.mipmap.bg_activity_ad_focused_user_wheel_pan)
            adjustViewBounds = true
        }.also { addView(it) }

        // 添加约束属性
        ConstraintSet().apply {
            clone(this@AdFocusedUserWheelView)
            connect(backgroundView.id, TOP, id, TOP)
            connect(backgroundView.id, BOTTOM, id, BOTTOM)
            connect(backgroundView.id, LEFT, id, LEFT)
            connect(backgroundView.id, RIGHT, id, RIGHT)
        }.applyTo(this)
    }

    /**
     * 添加转盘上层指针、中心点以及抽奖次数文本
     */
    private fun addOverlayViews() {
        // 顶部指针
        val pointerView = ImageView(context).apply {
            id = View.generateViewId()
            layoutParams = LayoutParams(DensityUtils.dp2px(84, context), DensityUtils.dp2px(84, context)).apply {
                setMargins(0, DensityUtils.dp2px(67, context), 0, 0)
            }
            setImageResource(R.mipmap.img_activity_ad_focused_user_wheel_pointer)
            adjustViewBounds = true
        }.also {
            addView(it)
        }

        // 中心点
        val centerView = ImageView(context).apply {
            id = View.generateViewId()
            layoutParams = LayoutParams(DensityUtils.dp2px(146, context), DensityUtils.dp2px(146, context))
            setImageResource(R.mipmap.img_activity_ad_focused_user_wheel_center)
            adjustViewBounds = true
        }.also {
            addView(it)
        }

        // 次数
        TextView(context).apply {
            id = View.generateViewId()
            text = countFormat.format(-1, -1)
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, 0, DensityUtils.dp2px(51, context))
            }
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
            setTextColor(Color.WHITE)
            includeFontPadding = false
        }.also {
            countText = it
            addView(it)
        }

        // 设置相关属性
        ConstraintSet().apply {
            clone(this@AdFocusedUserWheelView)

            // 布局中心点
            connect(centerView.id, TOP, id, TOP)
            connect(centerView.id, BOTTOM, id, BOTTOM)
            connect(centerView.id, LEFT, id, LEFT)
            connect(centerView.id, RIGHT, id, RIGHT)

            // 布局指针
            connect(pointerView.id, TOP, id, TOP)
            connect(pointerView.id, LEFT, id, LEFT)
            connect(pointerView.id, RIGHT, id, RIGHT)

            // 布局次数文本
            connect(countText!!.id, BOTTOM, centerView.id, BOTTOM)
            connect(countText!!.id, LEFT, centerView.id, LEFT)
            connect(countText!!.id, RIGHT, centerView.id, RIGHT)
        }.applyTo(this)
    }

    /**
     * 更新转盘配置
     */
    fun updateConfigAsync(wheelConfig: AdFocusedUserActivityWheelConfig) {
        post {
            innerPanView?.setConfig(wheelConfig)
            countText?.text = countFormat.format(wheelConfig.remainDraw, wheelConfig.totalDrawNum)
        }
    }

    /**
     * 设置转盘监听器
     */
    fun setWheelListener(wheelListener: AdFocusedUserWheelInnerPanView.OnWheelSpinListener) {
        innerPanView?.wheelListener = wheelListener
    }

    /**
     * 启动转盘旋转
     */
    fun startRotation() {
        innerPanView?.startSpin()
    }

    /**
     * 停止转盘旋转
     */
    fun stopRotation() {
        innerPanView?.startSpin(true)
    }
}
