/*
 * Shows a bottom popup where the user fills two image slots before going on to image-to-video.
 * Each slot opens a media picker. A picked item either goes straight into its slot or, when it has
 * a sample origin URL, first passes through a crop screen whose result comes back through the view
 * model's LiveData. Filled slots are kept in imgs by slot number, which drives the remove buttons,
 * whether each slot can be clicked, and whether the next button is enabled. Next needs both slots;
 * VIP users submit after the popup closes, and other users submit only after the unlock dialog
 * reports a grant.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.page

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.entity.LocalMedia
import com.noober.background.view.BLImageView
import com.brimelor.wallpaper.base.dialog.BaseBottomPopupView
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.databinding.DialogI2vImgSelectBinding
import com.dalritro.pipi.wallpaper.functions.img2video.bean.business.I2VImgSelectParams
import com.dalritro.pipi.wallpaper.functions.img2video.helper.I2VCacheReleaseHelper
import com.dalritro.pipi.wallpaper.functions.img2video.vm.I2VDetailVM
import com.dalritro.pipi.wallpaper.vip.VipViewCommon
import unnamed.AppState
import unnamed.Closeable
import unnamed.DimenUtil
import unnamed.FaceMediaPicker
import unnamed.ImageLoader4
import unnamed.ImagesCallback
import unnamed.PopupBuilder
import unnamed.StringUtils
import unnamed.VipDialogHelper

/**
 * 图生视频多图选择弹窗
 */
class I2VMultiImgSelectDialog(
    private val activity: FragmentActivity,
    private val params: I2VImgSelectParams
) : BaseBottomPopupView(activity) {
    
    /**
     * Slot numbers are used both as keys into imgs and to pick which views a call touches; any
     * value other than SLOT_SECOND is handled as the first slot.
     */
    companion object {
        private const val SLOT_FIRST = 1
        private const val SLOT_SECOND = 2
        
        /**
         * Builds and shows the popup; tapping outside it closes it.
         */
        fun start(activity: FragmentActivity, params: I2VImgSelectParams) {
            PopupBuilder.Builder(activity)
                .dismissOnTouchOutside(true)
                .asCustom(
                    I2VMultiImgSelectDialog(activity, params)
                )
                .show()
        }
    }
    
    private lateinit var binding: DialogI2vImgSelectBinding
    private lateinit var viewmodel: I2VDetailVM
    /**
     * Maps each filled slot number to its media. It holds at most two entries, so its size is the
     * count of filled slots.
     */
    private val imgs: MutableMap<Int, LocalMedia> = HashMap()
    
    override fun onDestroy() {
        super.onDestroy()
    }
    
    override fun onCreate() {
        binding = DialogI2vImgSelectBinding.bind(popupImplView)
        // The view model is scoped to the host activity, not to this popup, so postMediaList goes
        // to that activity's instance.
        viewmodel = ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory()).get(I2VDetailVM::class.java)
        // Each Pair carries the media and the slot it belongs in, so a cropped result lands in the
        // slot that started the pick.
        viewmodel.selectedMediaLiveData.observe(this) { pair: Pair<LocalMedia, Int> ->
            showSlotMedia(pair.first, pair.second)
        }
        
        // 点击图片
        binding.slotFirst.setOnClickListener { v: View -> onFirstSlotClick(v) }
        binding.slotSecond.setOnClickListener { v: View -> onSecondSlotClick(v) }
        binding.btnRemoveFirst.setOnClickListener { v: View ->
            onFirstSlotRemoveClick(v)
        }
        binding.btnRemoveSecond.setOnClickListener { v: View ->
            onSecondSlotRemoveClick(v)
        }
        // 点击下一步
        binding.tvNext.setOnClickListener { v: View -> onNextClick(v) }
        // The close button only dismisses; nothing is posted and imgs is left as it is.
        binding.btnClose.setOnClickListener { v: View -> onConfirmClick(v) }
    }
    
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_i2v_img_select
    }
    
    private fun onFirstSlotClick(v: View) {
        openPicker(SLOT_FIRST)
    }
    
    private fun onSecondSlotClick(v: View) {
        openPicker(SLOT_SECOND)
    }
    
    private fun onFirstSlotRemoveClick(v: View) {
        removeSlot(SLOT_FIRST)
    }
    
    private fun onSecondSlotRemoveClick(v: View) {
        removeSlot(SLOT_SECOND)
    }
    
    private fun onNextClick(v: View) {
        // This check repeats the gate in updateNextButton, so a click with fewer than two slots
        // filled does nothing.
        if (imgs.values.size < 2) {
            return
        }
        if (AppState.isVip()) {
            // dismissWith runs submitSelected after the popup has closed.
            dismissWith(this::submitSelected)
            return
        }
        // Non-VIP users see the unlock dialog, and the images are posted only once onGrantSuccess
        // fires.
        VipDialogHelper.showVipDialog(
            activity,
            VipViewCommon.Params(VipViewCommon.GrantScene.FUNCTION_UNLOCK, functionScene = FunctionScene.IMG_TO_VIDEO),
            object : Closeable {
                override fun onGrantSuccess() {
                    // Here this is the Closeable object, so submitAfterGrant is its own member; it
                    // still posts the popup's imgs.
                    dismissWith(this::submitAfterGrant)
                }

                private fun submitAfterGrant() {
                    viewmodel.postMediaList(imgs.values.toList())
                }

                // Closing the unlock dialog without a grant leaves this popup open with its
                // selection.
                override fun onClose() {}
            }
        )
    }
    
    private fun onConfirmClick(v: View) {
        dismiss()
    }
    
    private fun openPicker(slot: Int) {
        FaceMediaPicker.selectImgToVideo(activity, params, false, object : ImagesCallback {
            override fun onPicked(list: List<LocalMedia>) {
                if (list.isEmpty()) {
                    return
                }
                // Only the first picked item is used, even if the list holds more.
                val importedMedia = list.first()
                // A non-empty sample origin URL sends the pick through the crop screen instead of
                // showing it directly; the cropped result comes back through the view model's
                // LiveData observed in onCreate.
                if (!StringUtils.isEmpty(importedMedia.i2VSampleOriginUrl)) {
                    I2VImgCropActivity.launcher.launch(activity, params, list.first(), slot)
                    return
                }
                showSlotMedia(importedMedia, slot)
            }

            override fun cancel() {
            }
        })
    }
    
    private fun showSlotMedia(media: LocalMedia, slot: Int) {
        // The image source falls back to cacheFileName when the origin URL is null or empty. For
        // example, "" gives cacheFileName, while a non-empty URL is loaded as it is.
        var source = media.i2VSampleOriginUrl
        if (source != null && source.isEmpty()) {
            source = media.cacheFileName
        }
        if (source == null) {
            source = media.cacheFileName
        }
        if (slot == SLOT_SECOND) {
            // A filled slot stops responding to clicks, so the user has to remove its image before
            // picking again.
            binding.slotSecond.isClickable = false
            binding.btnRemoveSecond.visibility = View.VISIBLE
        } else {
            binding.slotFirst.isClickable = false
            binding.btnRemoveFirst.visibility = View.VISIBLE
        }
        showSlotImage(slot, source)
        // Assigning to an already filled slot replaces its entry, so the count never goes above
        // two.
        imgs[slot] = media
        updateNextButton()
    }
    
    private fun showSlotImage(slot: Int, source: String) {
        // The first slot rounds its left corners by 12dp and the second its right corners, so the
        // two images side by side form one rounded block.
        var topLeft = 0f
        if (slot == SLOT_FIRST) {
            topLeft = DimenUtil.dpToPxF(12, context)
        }
        var topRight = 0f
        if (slot == SLOT_SECOND) {
            topRight = DimenUtil.dpToPxF(12, context)
        }
        var bottomLeft = 0f
        if (slot == SLOT_FIRST) {
            bottomLeft = DimenUtil.dpToPxF(12, context)
        }
        var bottomRight = 0f
        if (slot == SLOT_SECOND) {
            bottomRight = DimenUtil.dpToPxF(12, context)
        }
        // GranularRoundedCorners takes the corners clockwise from top-left, so bottomRight comes
        // before bottomLeft here.
        val radius = GranularRoundedCorners(topLeft, topRight, bottomRight, bottomLeft)
        val target: BLImageView = if (slot == SLOT_SECOND) {
            binding.ivSecond
        } else {
            binding.ivFirst
        }
        ImageLoader4.with(context)
            .load(source)
            .apply(RequestOptions().transform(CenterCrop(), radius))
            .into(target)
    }
    
    private fun removeSlot(slot: Int) {
        // Releases the cached file for the removed media before forgetting it; an empty slot skips
        // the release.
        val removedMedia = imgs[slot]
        if (removedMedia != null) {
            I2VCacheReleaseHelper.removeImmediately(removedMedia)
        }
        imgs.remove(slot)
        if (slot == SLOT_SECOND) {
            binding.ivSecond.setImageDrawable(null)
            binding.btnRemoveSecond.visibility = View.GONE
            binding.slotSecond.isClickable = true
        } else {
            binding.ivFirst.setImageDrawable(null)
            binding.btnRemoveFirst.visibility = View.GONE
            binding.slotFirst.isClickable = true
        }
        updateNextButton()
    }
    
    private fun updateNextButton() {
        val next = binding.tvNext
        // With fewer than two filled slots the button is dimmed to half opacity and cannot be
        // clicked. For example, after one removal the size drops from 2 to 1 and the button is
        // disabled again.
        if (imgs.values.size < 2) {
            next.isClickable = false
            next.alpha = 0.5f
        } else {
            next.isClickable = true
            next.alpha = 1.0f
        }
    }
    
    private fun submitSelected() {
        // Posts the media in the map's iteration order.
        viewmodel.postMediaList(imgs.values.toList())
    }
}
