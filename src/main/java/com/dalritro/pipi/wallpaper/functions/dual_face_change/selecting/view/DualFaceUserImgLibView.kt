/*
 * Shows a horizontal strip of the user's cached photos next to an add button, and lets the user
 * assign photos to the two slots, keyed 0 and 1, of a bound DualFaceTargetBundleView. Photos come
 * from DualFaceImgCache: picking a photo adds it to the cache and reloads the list, and deleting
 * one removes it from both the cache and the list. selectedIndexMap tracks each slot's list
 * position and selectedMediaMap tracks its photo, and clicks, picks and deletes update both maps
 * together. The host should call bindTargetBundleView and setActivity, because without an activity
 * the add button does nothing and without a target view item clicks are ignored. The adapter's
 * toggle mode serves as edit mode, which hides selection marks and shows delete buttons.
 */
package com.dalritro.pipi.wallpaper.functions.dual_face_change.selecting.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.luck.picture.lib.entity.LocalMedia
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLLinearLayout
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.databinding.ItemDualFaceUserImgLibBinding
import unnamed.DimenUtil
import unnamed.LocalMediaStore as DualFaceImgCache
import unnamed.FaceMediaPicker
import unnamed.ImageLoader2
import unnamed.MediaPickCallback
import unnamed.StringDecoder
import unnamed.mapToColor

/**
 * 描述：双人换脸-照片库View
 */
class DualFaceUserImgLibView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BLLinearLayout(context, attrs, defStyle) {

    /**
     * Set by setActivity. While it is null, openMediaPicker does nothing.
     */
    private var activity: Activity? = null
    private val mediaList = mutableListOf<LocalMedia>()
    /**
     * Holds the list position of each slot's selected photo, where -1 means the slot is empty.
     * adjustSelectedIndexes keeps it in step when items are removed from the list.
     */
    private val selectedIndexMap = hashMapOf(
        Pair(0, -1),
        Pair(1, -1),
    )
    /**
     * Holds the photo chosen for each slot. A key is absent when its slot has no photo. This map
     * can be read from outside the view.
     */
    val selectedMediaMap = hashMapOf<Int, LocalMedia>()

    private val addButton: ImageView
    private val recyclerView: RecyclerView
    private var targetBundleView: DualFaceTargetBundleView? = null

    init {
        this.background = DrawableCreator.Builder()
            .setSolidColor(StringDecoder.decode("FwR5c3R+d3Ry").mapToColor())
            .setCornersRadius(DimenUtil.dp2pxFloat(16, context))
            .build()
        this.gravity = Gravity.CENTER_VERTICAL
        this.setPadding(DimenUtil.dp2px(12, context), 0, 0, 0)

        // addButton区域
        addButton = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(DimenUtil.dp2px(48, context), DimenUtil.dp2px(48, context))
            setImageResource(R.mipmap.ic_activity_dual_face_selecting_user_img_lib_btn_add)
        }
        // Children are added in order, so the add button sits to the left of the list, and the
        // list fills the remaining width.
        addView(addButton)
        initAddButton()

        recyclerView = RecyclerView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DimenUtil.dp2px(48, context)
            ).apply {
                setMargins(DimenUtil.dp2px(12, context), 0, 0, 0)
            }
            overScrollMode = View.OVER_SCROLL_NEVER
        }
        addView(recyclerView)
        initLibList()
    }

    private fun initAddButton() {
        addButton.setOnClickListener {
            openMediaPicker()
        }
    }

    private fun openMediaPicker() {
        activity?.let {
            FaceMediaPicker.selectWithPermission(
                it,
                FaceMediaPicker.SelectParams(
                    FunctionScene.DUAL_FACE_IMG,
                    PageTag(StringDecoder.decode("0bq00YiC1KK80r61"))
                ),
                object : MediaPickCallback {
                    // The photo is cached first so that the reload in onMediaPicked includes it.
                    // After that, the target moves to slot 1 if slot 1 is still empty.
                    override fun onPicked(media: LocalMedia) {
                        DualFaceImgCache.addMedia(media)
                        onMediaPicked(media)
                        selectDefaultTarget()
                    }

                    override fun cancel() {

                    }
                }
            )
        }
    }

    /**
     * Switches the target view to slot 1 while slot 1 has no photo, so once slot 0 is filled the
     * next choice goes to slot 1.
     */
    private fun selectDefaultTarget() {
        if (selectedIndexMap[1] == -1) {
            targetBundleView?.selectIndex(1)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onMediaPicked(media: LocalMedia) {
        // Rebuilds the list from the cache instead of appending to it, so the picked photo's
        // position comes from indexOf on the reloaded list. The photo goes to the target's current
        // slot, or to slot 0 if no target is bound.
        mediaList.clear()
        mediaList.addAll(DualFaceImgCache.loadMedia())
        recyclerView.models = mediaList
        val selectedIndex = targetBundleView?.selectedIndex ?: 0
        selectedMediaMap[selectedIndex] = media
        selectedIndexMap[selectedIndex] = mediaList.indexOf(media)
        targetBundleView?.setUserImage(media)
        recyclerView.bindingAdapter.notifyDataSetChanged()
    }

    private fun initLibList() {
        // 初始化数据
        mediaList.clear()
        mediaList.addAll(DualFaceImgCache.loadMedia())
        // 渲染列表
        recyclerView.linear(RecyclerView.HORIZONTAL)
            .divider {
                orientation = DividerOrientation.HORIZONTAL
                setDivider(DimenUtil.dp2px(12, context))
                includeVisible = true
            }
            .setup {
                addType<LocalMedia>(R.layout.item_dual_face_user_img_lib)
                onClick(R.id.csl_user_img) {
                    // In edit mode, tapping a photo does not change the selection.
                    if (isEditMode()) return@onClick

                    val position = layoutPosition
                    val selectLeftOrRight = targetBundleView?.selectedIndex ?: return@onClick

                    // The previous position is kept so that both the old row and the new row are
                    // rebound and the selection mark moves.
                    val beforeIndex = selectedIndexMap[selectLeftOrRight]

                    selectedIndexMap[selectLeftOrRight] = position
                    selectedMediaMap[selectLeftOrRight] = getModel<LocalMedia>()
                    notifyItemChanged(beforeIndex ?: 0)
                    notifyItemChanged(position)
                    targetBundleView?.setUserImage(getModel<LocalMedia>())
                    // Filling slot 0 moves the target to slot 1 if slot 1 is empty. Choosing a
                    // photo for slot 1 leaves the target on slot 1.
                    if (selectLeftOrRight != 1) {
                        selectDefaultTarget()
                    }
                }
                onClick(R.id.iv_btn_delete) {
                    removeMedia(layoutPosition, getModel())
                }
                onBind {
                    val vb = ItemDualFaceUserImgLibBinding.bind(itemView)
                    // 绑定数据
                    val media = getModel<LocalMedia>()
                    ImageLoader2.setImg(vb.userImage, media.cacheFileName, DimenUtil.dp2px(24, context))
                    // 设置选中状态
                    val selectLeftOrRight = targetBundleView?.selectedIndex ?: 0
                    // The mark is compared only against the active slot. Switching slots rebinds
                    // every row through the listener set in bindTargetBundleView, so the rows then
                    // show that slot's pick.
                    vb.selectedMark.isVisible = selectedIndexMap[selectLeftOrRight] == layoutPosition && !toggleMode
                    vb.deleteButton.isVisible = toggleMode
                }
                // Entering or leaving toggle mode rebinds each toggled row so that its mark and
                // delete button swap.
                onToggle { position, _, _ ->
                    notifyItemChanged(position)
                }
            }.models = mediaList
    }

    /**
     * The order of steps matters: remove the item from the list, report the removal, shift the
     * selected indexes, and only then rebind the rows from index to the end, since each of their
     * positions dropped by one.
     */
    private fun removeMedia(index: Int, media: LocalMedia) {
        DualFaceImgCache.removeMedia(media)
        mediaList.removeAt(index)
        recyclerView.bindingAdapter.notifyItemRemoved(index)
        adjustSelectedIndexes(index)
        recyclerView.bindingAdapter.notifyItemRangeChanged(index, mediaList.size - index)
    }

    /**
     * For example, with slot 0 at position 2 and slot 1 at position 4, removing position 2 clears
     * slot 0 and its image and moves slot 1 to position 3. Positions below the removed one stay
     * the same.
     */
    private fun adjustSelectedIndexes(removedIndex: Int) {
        for ((key, value) in selectedIndexMap) {
            when {
                value == removedIndex -> {
                    selectedIndexMap[key] = -1
                    targetBundleView?.clearUserImage(key)
                    selectedMediaMap.remove(key)
                }

                value > removedIndex -> {
                    selectedIndexMap[key] = value - 1

                }
            }
        }
    }

    /**
     * Switches the adapter between normal mode and edit mode.
     */
    fun refreshAdapter() {
        recyclerView.bindingAdapter.toggle()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun bindTargetBundleView(targetBundleView: DualFaceTargetBundleView) {
        this.targetBundleView = targetBundleView
        // Each slot change rebinds every row so that the selection mark follows the active slot.
        targetBundleView.onSelectionChangedListener = {
            recyclerView.bindingAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Setting the activity opens the picker at once if the cache holds no photos.
     */
    fun setActivity(activity: Activity) {
        this.activity = activity
        openPickerIfEmpty()
    }

    /**
     * 当前页面是否处于编辑模式
     */
    fun isEditMode(): Boolean {
        return recyclerView.bindingAdapter.toggleMode
    }

    private fun openPickerIfEmpty() {
        // Checks the cache directly rather than mediaList.
        if (DualFaceImgCache.loadMedia().isEmpty()) {
            openMediaPicker()
        }
    }
}
