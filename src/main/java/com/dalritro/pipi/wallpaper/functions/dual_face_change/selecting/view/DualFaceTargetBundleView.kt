/*
 * Lays out two DualFaceTargetView slots side by side and keeps one of them, or none after
 * clearSelection, marked as selected. Clicks and selectIndex both go through selectTarget, which
 * swaps the visual state, records selectedView and reports the new index through
 * onSelectionChangedListener. selectedView is the shared state the other methods read:
 * setUserImage writes into whichever slot is selected, and selectedIndex maps it back to 0, 1 or
 * -1. Sample face images come from bindMaterial, while user images are set and cleared separately.
 */
package com.dalritro.pipi.wallpaper.functions.dual_face_change.selecting.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.luck.picture.lib.entity.LocalMedia
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.home.bean.PhotoFaceResp
import unnamed.DimenUtil

class DualFaceTargetBundleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // 视图缓存
    val viewCache = mutableMapOf<Int, View>()

    companion object {
        const val FIRST_INDEX = 0
        const val SECOND_INDEX = 1
    }

    private val firstTarget: DualFaceTargetView
    private val secondTarget: DualFaceTargetView

    /**
     * Called with FIRST_INDEX or SECOND_INDEX after each actual change of selection; it is not
     * called for the default selection made in init, which runs before any listener can be
     * assigned, nor by clearSelection.
     */
    var onSelectionChangedListener: ((index: Int) -> Unit)? = null
    private var selectedView: DualFaceTargetView? = null

    init {
        orientation = HORIZONTAL

        // Both slots get the same size; only the second slot has a start margin, which puts a gap
        // between the two.
        firstTarget = DualFaceTargetView(context).apply {
            layoutParams = LinearLayout.LayoutParams(DimenUtil.dp(96, context), DimenUtil.dp(110, context))
        }
        secondTarget = DualFaceTargetView(context).apply {
            layoutParams = LinearLayout.LayoutParams(DimenUtil.dp(96, context), DimenUtil.dp(110, context)).apply {
                setMargins(DimenUtil.dp(12, context), 0, 0, 0)
            }
        }

        addView(firstTarget)
        addView(secondTarget)

        // 绑定点击事件
        bindClickListeners()

        // 默认选中第一个
        selectTarget(firstTarget)
    }

    /**
     * 获取当前选中索引
     */
    val selectedIndex: Int get() {
        // Gives -1 only while selectedView is null, which happens after clearSelection.
        return when (selectedView) {
            firstTarget -> FIRST_INDEX
            secondTarget -> SECOND_INDEX
            else -> -1
        }
    }

    private fun bindClickListeners() {
        firstTarget.setOnClickListener { handleFirstClick(it) }
        secondTarget.setOnClickListener { handleSecondClick(it) }
    }

    private fun handleFirstClick(view: View) {
        selectTarget(firstTarget)
    }

    private fun handleSecondClick(view: View) {
        selectTarget(secondTarget)
    }

    private fun selectTarget(target: DualFaceTargetView) {
        // Reselecting the current slot returns here, so repeated clicks neither restyle the slot
        // nor fire the listener again.
        if (target == selectedView) return
        selectedView?.setUnselectedState()
        target.setSelectedState()
        selectedView = target

        // Only two slots exist, so any target other than firstTarget is reported as SECOND_INDEX.
        val index = if (target == firstTarget) FIRST_INDEX else SECOND_INDEX
        onSelectionChangedListener?.invoke(index)
    }

    /**
     * 清除选中
     */
    fun clearSelection() {
        // Leaves selectedIndex at -1 without notifying the listener; the user images already shown
        // stay in place.
        selectedView?.setUnselectedState()
        selectedView = null
    }

    /**
     * 绑定数据
     */
    fun bindMaterial(bean: MaterialBean) {
        // 显示示例图
        bean.photoFaceResp?.let { photoFaceResp: PhotoFaceResp ->
            val faceImgUrls = photoFaceResp.faceImgUrls
            // Both slots are filled only when at least two URLs exist; with one or none, neither
            // sample image changes and any extra URLs beyond two are ignored.
            if (faceImgUrls.isNotEmpty() && faceImgUrls.size >= 2) {
                // 绑定人脸示例图到对应的目标视图
                firstTarget.setSampleImg(faceImgUrls[0]) // 第一张人脸
                secondTarget.setSampleImg(faceImgUrls[1])
            }
        }
    }

    /**
     * 清除用户图片
     */
    fun clearUserImage(index: Int) {
        // Any index other than 0 or 1 falls through and clears nothing.
        when (index) {
            FIRST_INDEX -> firstTarget.clearUserImage()
            SECOND_INDEX -> secondTarget.clearUserImage()
        }
    }

    /**
     * 设置用户图片
     */
    fun setUserImage(media: LocalMedia) {
        // Does nothing while no slot is selected; otherwise the slot picked by the latest
        // selection shows the media's cacheFileName.
        selectedView?.setUserImg(media.cacheFileName)
    }

    /**
     * 选择指定索引的目标
     */
    fun selectIndex(index: Int) {
        // Out-of-range indices are ignored, leaving the current selection and listener untouched.
        if (index !in 0..1) return

        when (index) {
            0 -> selectTarget(firstTarget)
            1 -> selectTarget(secondTarget)
        }
    }

    /**
     * 清除视图缓存
     */
    fun clearCachedViews() {
        viewCache.clear()
    }

    /**
     * 获取缓存的子视图
     */
    fun findCachedView(id: Int): View? {
        val map = viewCache
        var view = map[id]
        // Only hits are stored; a failed lookup is not cached, so a later call searches the
        // hierarchy again.
        if (view == null) {
            view = findViewById(id)
            if (view == null) {
                return null
            }
            map[id] = view
        }
        return view
    }
}
