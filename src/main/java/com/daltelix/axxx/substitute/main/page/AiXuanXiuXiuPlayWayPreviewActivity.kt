/*
 * Shows a preview for one play-way type, lets the user pick a photo, and passes both on to the
 * choosing page. start() stores the type as a Serializable extra under KEY_TYPE, and both
 * onInitView and onActivityResult read it back from this activity's intent. The select button
 * opens SubstituteSelectMaterialActivity, and its result returns through onActivityResult as a
 * LocalFile under the "localFile" key. That file and the type's numeric value then go to
 * AiXuanXiuXiuPlayWayChoosingActivity.
 */
package com.daltelix.axxx.substitute.main.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.substitute.base.BaseSubstituteVBActivity
import com.quaronia.substitute.common.LocalFile
import com.quaronia.substitute.common.SubstituteSelectMaterialActivity
import com.daltelix.axxx.substitute.R
import com.daltelix.axxx.substitute.databinding.AixuanxiuxiuActivityPlayWayPreviewBinding
import com.daltelix.axxx.substitute.main.playway.bean.AiXuanXiuXiuPlayWayItemType
import com.daltelix.axxx.substitute.main.playway.page.AiXuanXiuXiuPlayWayChoosingActivity

class AiXuanXiuXiuPlayWayPreviewActivity : BaseSubstituteVBActivity<AixuanxiuxiuActivityPlayWayPreviewBinding, ViewModel>() {

    companion object {

        const val KEY_TYPE = "key_type"

        fun start(context: Context, type: AiXuanXiuXiuPlayWayItemType) {
            val intent = Intent(context, AiXuanXiuXiuPlayWayPreviewActivity::class.java).apply {
                // The type travels as a Serializable extra, so every read has to cast
                // getSerializableExtra back to AiXuanXiuXiuPlayWayItemType.
                putExtra(KEY_TYPE, type)
            }
            context.startActivity(intent)
        }
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()

        binding.ivBack.setOnClickListener { finish() }
        binding.btnSelectPhoto.setOnClickListener { SubstituteSelectMaterialActivity.start(this) }

        // A missing extra casts to null and falls back to FACE_PRETTY, while an extra of another
        // class would throw ClassCastException.
        val type: AiXuanXiuXiuPlayWayItemType =
            intent.getSerializableExtra(KEY_TYPE) as AiXuanXiuXiuPlayWayItemType?
                ?: AiXuanXiuXiuPlayWayItemType.FACE_PRETTY

        // The face-pretty images are the defaults: case 2 changes only the text. Any value other
        // than 0, 1 or 2 keeps these images and leaves tvDescription as the layout set it.
        var previewImage = R.mipmap.aixuanxiuxiu_img_activity_play_way_preview_face_pretty
        var titleImage = R.mipmap.aixuanxiuxiu_img_activity_play_way_preview_title_face_pretty
        when (type.type) {
            1 -> {
                binding.tvDescription.text = "一键查看漫画风"
                previewImage = R.mipmap.aixuanxiuxiu_img_activity_play_way_preview_cartoon
                titleImage = R.mipmap.aixuanxiuxiu_img_activity_play_way_preview_title_cartoon
            }

            0 -> {
                binding.tvDescription.text = "一键照片变清晰"
                previewImage = R.mipmap.aixuanxiuxiu_img_activity_play_way_preview_photo_restoration
                titleImage = R.mipmap.aixuanxiuxiu_img_activity_play_way_preview_title_photo_restoration
            }

            2 -> binding.tvDescription.text = "一键看变美后的你"
        }
        binding.ivPreview.setImageResource(previewImage)
        binding.ivTitle.setImageResource(titleImage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, a null result Intent or a result without "localFile" ends here with no
        // navigation.
        if (resultCode != RESULT_OK || null == data || !data.hasExtra("localFile")) return
        val selectFile = data.getSerializableExtra("localFile") as LocalFile
        // The type is read again with the same fallback as onInitView, so both places agree on the
        // type.
        val type: AiXuanXiuXiuPlayWayItemType =
            intent.getSerializableExtra(KEY_TYPE) as AiXuanXiuXiuPlayWayItemType?
                ?: AiXuanXiuXiuPlayWayItemType.FACE_PRETTY
        AiXuanXiuXiuPlayWayChoosingActivity.start(this, type.type, selectFile)
    }
}
