package com.quaronia.finevideo.module.wallpaper

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.view.Gravity
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.quaronia.finevideo.R
import unnamed.ToastHelper
import unnamed.WallpaperResultCallback
import unnamed.WallpaperSetter

/**
 * The wallpaper preview page, as the face fusion page starts it for a user who is not logged in
 * with the picture's path: the picture fills the screen as a wallpaper would, and its button sets
 * it as the home and lock screens' wallpaper ([NiceWallpaperPreviewVM.enabled] while no setting
 * runs), toasting the outcome. Not in the first commit: written from its caller and view model.
 */
class NiceWallpaperPreviewActivity : AppCompatActivity() {

    val viewModel: NiceWallpaperPreviewVM by lazy { ViewModelProvider(this)[NiceWallpaperPreviewVM::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val path = intent.getStringExtra(EXTRA_PATH) ?: ""
        val picture = ImageView(this).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        val set = Button(this).apply { setText(R.string.wallpaper_set_q4) }
        setContentView(FrameLayout(this).apply {
            addView(picture)
            addView(set, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        })
        Glide.with(this).load(path).into(picture)
        viewModel.enabled = path.isNotEmpty()
        set.setOnClickListener {
            if (!viewModel.enabled) return@setOnClickListener
            viewModel.enabled = false
            WallpaperSetter.setWallpaper(path, true, this, object : WallpaperResultCallback {
                override fun onResult(success: Boolean) {
                    viewModel.enabled = true
                    ToastHelper.show(if (success) R.string.wallpaper_set_done_q4 else R.string.wallpaper_set_failed_q4,
                        this@NiceWallpaperPreviewActivity)
                }
            })
        }
    }

    companion object {
        const val EXTRA_PATH = "path"

        fun start(activity: Activity, path: String) {
            activity.startActivity(Intent(activity, NiceWallpaperPreviewActivity::class.java).putExtra(EXTRA_PATH, path))
        }
    }
}
