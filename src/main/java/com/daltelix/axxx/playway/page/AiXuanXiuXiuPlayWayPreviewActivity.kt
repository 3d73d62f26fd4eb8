package com.daltelix.axxx.playway.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.wallpaper.base.BaseNatureActivity
import com.daltelix.axxx.R
import com.daltelix.axxx.databinding.AixuanxiuxiuActivityPlayWayPreviewBinding
import unnamed.MediaPickCallback
import unnamed.MediaSelector
import unnamed.StringDecoder

class AiXuanXiuXiuPlayWayPreviewActivity : BaseNatureActivity<AixuanxiuxiuActivityPlayWayPreviewBinding, ViewModel>() {
    companion object {
        fun start(context: Context, type: Int) {
            val intent = Intent(context, AiXuanXiuXiuPlayWayPreviewActivity::class.java)
            intent.putExtra(EXTRA_TYPE, type)
            context.startActivity(intent)
        }

        @JvmField
        val EXTRA_TYPE = StringDecoder.decode("")
    }

    private fun selectMedia() {
        MediaSelector.select(this, object : MediaPickCallback {
            override fun onPicked(media: LocalMedia) {
                val i = intent.getIntExtra(EXTRA_TYPE, 1)
                AiXuanXiuXiuPlayWayChoosingActivity.start(this@AiXuanXiuXiuPlayWayPreviewActivity, i, media)
            }

            override fun cancel() {
            }

        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.backButton.setOnClickListener {
            finish()
        }
        binding.uploadButton.setOnClickListener {
            selectMedia()
        }
        val i = intent.getIntExtra(EXTRA_TYPE, 1)
        var resId = R.mipmap.aixuanxiuxiu_img_activity_play_way_preview_face_pretty
        var resId2 = R.mipmap.aixuanxiuxiu_img_activity_play_way_preview_title_face_pretty
        // Types 1 and 4 bring their own preview art; other types keep the default images
        when (i) {
            1 -> {
                binding.subTitle.setText(StringDecoder.decode(""))
                resId2 = R.mipmap.aixuanxiuxiu_img_activity_play_way_preview_title_cartoon
                resId = R.mipmap.aixuanxiuxiu_img_activity_play_way_preview_cartoon
            }

            2 -> {
                binding.subTitle.setText(StringDecoder.decode(""))
            }

            4 -> {
                binding.subTitle.setText(StringDecoder.decode(""))
                resId = R.mipmap.aixuanxiuxiu_img_activity_play_way_preview_photo_restoration
                resId2 = R.mipmap.aixuanxiuxiu_img_activity_play_way_preview_title_photo_restoration
            }
        }
        binding.previewImage.setImageResource(resId)
        binding.titleImage.setImageResource(resId2)
    }

}
