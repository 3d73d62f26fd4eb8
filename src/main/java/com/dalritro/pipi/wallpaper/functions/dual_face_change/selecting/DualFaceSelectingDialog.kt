package com.dalritro.pipi.wallpaper.functions.dual_face_change.selecting

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.databinding.DialogDualFaceSelectingBinding
import com.dalritro.pipi.wallpaper.functions.dual_face_change.making.DualFaceMakingActivity
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.vip.VipViewCommon
import razerdp.basepopup.BasePopupWindow
import unnamed.AppState as AccountManager
import unnamed.AnimRes as PopupAnimationConfig
import unnamed.AnimationBuilder as PopupAnimationHelper
import unnamed.StringDecoder
import unnamed.ToastUtil
import unnamed.VipDialogHelper
import unnamed.Closeable as VipGrantListener

class DualFaceSelectingDialog(
    private val activity: Activity,
    private val materialBean: MaterialBean
) : BasePopupWindow(activity) {
    companion object {

        fun show(activity: Activity, bean: MaterialBean): Unit {
            DualFaceSelectingDialog(activity, bean).showPopupWindow()
        }

        private fun onManageClick(self: DualFaceSelectingDialog, v: View): Unit {
            self.toggleManageMode()
        }

        private fun onConfirmClick(self: DualFaceSelectingDialog, v: View): Unit {
            self.confirmSelection()
        }

        private fun onBackClick(self: DualFaceSelectingDialog, v: View): Unit {
            self.dismiss()
        }

    }

    private val binding: DialogDualFaceSelectingBinding = DialogDualFaceSelectingBinding.inflate(
        LayoutInflater.from(activity)
    )

    init {
        setContentView(binding.root)
        setPopupGravity(Gravity.BOTTOM)
    }


    override fun onCreateShowAnimation(): Animation {
        return PopupAnimationHelper.create()
            .withConfig(PopupAnimationConfig.SHOW)
            .build()
    }

    override fun onCreateDismissAnimation(): Animation {
        return PopupAnimationHelper.create()
            .withConfig(PopupAnimationConfig.DISMISS)
            .build()
    }


    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)

        binding.btnBack.setOnClickListener {
            onBackClick(this, it)
        }

        binding.btnManage.setOnClickListener {
            onManageClick(this, it)
        }

        binding.btnConfirm.setOnClickListener {
            onConfirmClick(this, it)
        }

        binding.targetBundleView.bindMaterial(materialBean)

        setupViews()
    }

    private fun setupViews() {
        binding.userImgLibView.bindTargetBundleView(binding.targetBundleView)
        binding.userImgLibView.setActivity(activity)
    }

    private fun toggleManageMode(): Unit {
        binding.userImgLibView.refreshAdapter()
        binding.btnManage.setImageResource(
            if (binding.userImgLibView.isEditMode()) {
                R.mipmap.ic_activity_dual_face_selecting_btn_manage_finish
            } else {
                R.mipmap.ic_activity_dual_face_selecting_btn_manage
            }
        )
    }

    private fun confirmSelection(): Unit {
        // 检查VIP状态
        if (!AccountManager.isVip()) {
            VipDialogHelper.showVipDialog(
                activity,
                VipViewCommon.Params(
                    VipViewCommon.GrantScene.FUNCTION_UNLOCK,
                    FunctionScene.DUAL_FACE_IMG,
                    null,
                ),
                object : VipGrantListener {
                    override fun onGrantSuccess() {
                        // do nothing
                    }
                })
            return
        }

        // 从图库视图获取已选择的图片
        val selectedImages = ArrayList<LocalMedia>()
        val selectedMediaMap = binding.userImgLibView.selectedMediaMap

        // 将选中的图片添加到列表中，未选中的位置用空图片占位
        if (selectedMediaMap[0] != null) {
            selectedImages.add(selectedMediaMap[0]!!)
        } else {
            selectedImages.add(LocalMedia())
        }

        if (selectedMediaMap[1] != null) {
            selectedImages.add(selectedMediaMap[1]!!)
        } else {
            selectedImages.add(LocalMedia())
        }


        if (selectedImages.count { it.path.isNullOrEmpty() } > 1) {
            ToastUtil.show(StringDecoder.decode(""), context)
            return
        }

        DualFaceMakingActivity.start(activity, materialBean, selectedImages)
    }

}
