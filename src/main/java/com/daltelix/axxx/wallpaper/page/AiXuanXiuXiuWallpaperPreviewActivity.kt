package com.daltelix.axxx.wallpaper.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.brimelor.wallpaper.base.BaseNatureActivity
import com.daltelix.axxx.databinding.AixuanxiuxiuActivityWallpaperPreviewBinding
import com.daltelix.axxx.wallpaper.AiXuanXiuXiuResourceHelper
import unnamed.ImageLoader2

/**
 * Shows one wallpaper of the list; save puts it in the system album.
 */
class AiXuanXiuXiuWallpaperPreviewActivity : BaseNatureActivity<AixuanxiuxiuActivityWallpaperPreviewBinding, ViewModel>() {

    companion object {
        private const val EXTRA_URL = "wallpaper_url"

        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, AiXuanXiuXiuWallpaperPreviewActivity::class.java).putExtra(EXTRA_URL, url))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val url = intent.getStringExtra(EXTRA_URL) ?: ""
        ImageLoader2.load(binding.wallpaperPreview, url, 0)
        binding.backButton.setOnClickListener { finish() }
        binding.saveButton.setOnClickListener { AiXuanXiuXiuResourceHelper.saveToDisk(url, "wallpaper") }
    }
}
