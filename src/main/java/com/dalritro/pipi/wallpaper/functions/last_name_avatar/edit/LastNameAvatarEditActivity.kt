package com.dalritro.pipi.wallpaper.functions.last_name_avatar.edit

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.brimelor.wallpaper.base.BaseNatureActivity
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.databinding.ActivityLastNameAvatarEditBinding
import com.dalritro.pipi.wallpaper.functions.last_name_avatar.bean.LastNameAvatarMaterial
import com.dalritro.pipi.wallpaper.vip.VipViewCommon
import kotlinx.coroutines.launch
import unnamed.AppState
import unnamed.Closeable
import unnamed.MediaSaver
import unnamed.VipDialogHelper

/**
 * 姓氏头像编辑页：以列表页点开的素材打开（[start]）。第一次提交中没有这个文件，按它的调用方与
 * 编辑部件写成：底图与姓氏的位置、颜色来自素材，[LastNameAvatarEditVM] 下载素材的字体
 * （失败时提示并用默认字体），[com.dalritro.pipi.wallpaper.functions.last_name_avatar.view.LastNameAvatarView]
 * 画输入的姓氏；保存把画好的头像存进相册，VIP 素材只给会员保存（非会员先弹开通会员）。
 */
class LastNameAvatarEditActivity : BaseNatureActivity<ActivityLastNameAvatarEditBinding, LastNameAvatarEditVM>() {

    companion object {
        val EXTRA_MATERIAL = LastNameAvatarEditActivity::class.java.name + ".material"

        fun start(context: Context, material: LastNameAvatarMaterial) {
            context.startActivity(Intent(context, LastNameAvatarEditActivity::class.java).apply {
                putExtra(EXTRA_MATERIAL, material)
            })
        }
    }

    override fun isStatusBarLightMode(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.backView.setOnClickListener { finish() }
        viewModel.material = intent.getParcelableExtra(EXTRA_MATERIAL)
        viewModel.initFontStorage(this)

        val info = viewModel.material?.info ?: return
        binding.avatarView.loadImage(viewModel.material?.baseImgUrl ?: "")
        binding.avatarView.setBounds(info.x, info.y, info.width, info.height)
        binding.avatarView.setFontColor(info.fontColor)
        binding.etLastName.doAfterTextChanged { binding.avatarView.setText(it?.toString() ?: "") }
        binding.etLastName.setText(info.text)
        binding.btnSave.setOnClickListener { save() }
    }

    override fun initListeners() {
        lifecycleScope.launch {
            val font = viewModel.fetchCustomFont()
            if (font != null) {
                binding.avatarView.setCustomFont(font.absolutePath)
            } else {
                Toast.makeText(this@LastNameAvatarEditActivity, R.string.p3_last_name_font_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun save() {
        if (viewModel.material?.vipStatus == 1 && !AppState.isVip()) {
            VipDialogHelper.showVipDialog(
                this,
                VipViewCommon.Params(VipViewCommon.GrantScene.FUNCTION_UNLOCK, FunctionScene.LAST_NAME_AVATAR),
                object : Closeable {
                    override fun onGrantSuccess() {
                        saveAvatar()
                    }
                }
            )
            return
        }
        saveAvatar()
    }

    private fun saveAvatar() {
        val avatar = Bitmap.createBitmap(binding.avatarView.width, binding.avatarView.height, Bitmap.Config.ARGB_8888)
        binding.avatarView.draw(Canvas(avatar))
        val saved = MediaSaver.saveBitmapToGallery(this, avatar)
        Toast.makeText(
            this, if (saved) R.string.p3_last_name_avatar_saved else R.string.p3_last_name_avatar_save_failed,
            Toast.LENGTH_SHORT
        ).show()
    }
}
