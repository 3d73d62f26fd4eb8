/*
 * Builds one face slot as a stack of child views made in code: a sample image, a selected border,
 * a small user-image badge at the bottom end, an unselected border and a check icon. Children
 * added later draw on top, so the addView order sets the layering. setSelectedState and
 * setUnselectedState swap which border and whether the check icon is visible and update
 * isSelected; the owning bundle view calls them. Sample and user images are loaded through
 * ImageLoader2, and the view cache is separate from this state and only fills on lookup.
 */
package com.dalritro.pipi.wallpaper.functions.dual_face_change.selecting.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLImageView
import com.noober.background.view.BLView
import com.dalritro.pipi.wallpaper.R
import unnamed.ColorHelper
import unnamed.DimenUtil
import unnamed.ImageLoader2
import unnamed.StringDecoder

class DualFaceTargetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // 视图缓存
    val cachedViews = mutableMapOf<Int, View>()

    private val sampleImageView: ImageView
    private val userImageView: ImageView

    /**
     * Once either state method has run, only one of the two borders is visible; init matches the
     * unselected state, with only unselectedBorder showing.
     */
    private val selectedBorder: BLView
    private val unselectedBorder: BLView

    private val checkIcon: ImageView

    init {
        sampleImageView = ImageView(context).apply {
            id = ViewGroup.generateViewId()
            // Constrained to the parent's top, start and end, which centres the sample image
            // horizontally with equal side margins.
            layoutParams = LayoutParams(DimenUtil.dp(88, context), DimenUtil.dp(88, context)).apply {
                setMargins(DimenUtil.dp(4, context), DimenUtil.dp(4, context), DimenUtil.dp(4, context), 0)
                topToTop = LayoutParams.PARENT_ID
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
            }
        }
        addView(sampleImageView)

        selectedBorder = BLView(context).apply {
            // Full width with height 0 lets ConstraintLayout work out the height from
            // dimensionRatio, so this border scales with the slot's width.
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                0
            ).apply {
                dimensionRatio = StringDecoder.decode("BQ8J")
            }
            background = DrawableCreator.Builder()
                .setStrokeWidth(DimenUtil.dp(1.5f, context))
                .setStrokeColor(ColorHelper.parseColor(StringDecoder.decode("F3MBAAF5cA==")))
                .setCornersRadius(DimenUtil.radius(20, context).toFloat())
                .build()
            visibility = GONE
        }
        addView(selectedBorder)

        // Hidden until setUserImg runs; setPadding and background inside the layout-params block
        // act on the image view itself, since the params object has neither, giving the badge its
        // own outlined frame.
        userImageView = BLImageView(context).apply {
            id = View.generateViewId()
            layoutParams = LayoutParams(DimenUtil.dp(42, context), DimenUtil.dp(42, context)).apply {
                setPadding(DimenUtil.dp(2, context), DimenUtil.dp(2, context), DimenUtil.dp(2, context), DimenUtil.dp(2, context))
                setMargins(0, 0, 0, DimenUtil.dp(14, context))
                background = DrawableCreator.Builder()
                    .setStrokeWidth(DimenUtil.dp(1.5f, context))
                    .setStrokeColor(ColorHelper.parseColor(StringDecoder.decode("F3MBAAF5cA==")))
                    .setCornersRadius(DimenUtil.radius(20, context).toFloat())
                    .build()
                bottomToBottom = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
            }
            visibility = GONE
        }
        addView(userImageView)

        unselectedBorder = BLView(context).apply {
            // Same size, margins and constraints as sampleImageView, so this border outlines the
            // sample image; it is added after the badge and so draws above it where they overlap.
            layoutParams = LayoutParams(DimenUtil.dp(88, context), DimenUtil.dp(88, context)).apply {
                setMargins(DimenUtil.dp(4, context), DimenUtil.dp(4, context), DimenUtil.dp(4, context), 0)
                topToTop = LayoutParams.PARENT_ID
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
            }
            background = DrawableCreator.Builder()
                .setStrokeWidth(DimenUtil.dp(2f, context))
                .setStrokeColor(ColorHelper.parseColor(StringDecoder.decode("FwYLc3R+d3Ry")))
                .setCornersRadius(DimenUtil.radius(16, context).toFloat())
                .build()
            visibility = VISIBLE
        }
        addView(unselectedBorder)

        // Centred along the bottom edge and hidden until setSelectedState shows it.
        checkIcon = ImageView(context).apply {
            id = View.generateViewId()
            layoutParams = LayoutParams(DimenUtil.dp(16, context), DimenUtil.dp(10, context)).apply {
                bottomToBottom = LayoutParams.PARENT_ID
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                setMargins(0, 0, 0, DimenUtil.dp(-1, context))
            }
            adjustViewBounds = true
            setImageResource(R.mipmap.ic_dual_face_target_selected)
            visibility = GONE
        }
        addView(checkIcon)
    }

    fun setSampleImg(url: String) {
        // The last argument is the corner radius passed to the loader.
        ImageLoader2.loadRounded(sampleImageView, url, DimenUtil.dp(16, context))
    }

    fun setUserImg(url: String) {
        ImageLoader2.loadRounded(userImageView, url, DimenUtil.dp(20, context))
        // The badge is shown on each call, undoing the GONE set by init or clearUserImage.
        userImageView.visibility = VISIBLE
    }

    fun setUnselectedState() {
        // Setting isSelected on this layout also passes the selected state down to its children.
        isSelected = false
        checkIcon.visibility = GONE
        selectedBorder.visibility = GONE

        unselectedBorder.visibility = VISIBLE
    }

    fun setSelectedState() {
        isSelected = true
        checkIcon.visibility = VISIBLE
        selectedBorder.visibility = VISIBLE

        unselectedBorder.visibility = GONE
    }

    /**
     * 清除用户图片
     */
    fun clearUserImage() {
        // Resource 0 removes the current drawable, and hiding the badge returns the slot to its
        // look before any user image was set.
        userImageView.setImageResource(0)
        userImageView.visibility = GONE
    }

    /**
     * 获取缓存的子视图
     */
    fun findCachedView(id: Int): View? {
        val map = cachedViews
        var view = map[id]
        // Only hits are stored; a missing id is not cached, so each later call searches the
        // children again.
        if (view == null) {
            view = findViewById(id)
            if (view == null) {
                return null
            }
            map[id] = view
        }
        return view
    }

    /**
     * 清除视图缓存
     */
    fun clearCachedViews() {
        // Only forgets the stored references; the child views themselves stay in the layout.
        cachedViews.clear()
    }

}
