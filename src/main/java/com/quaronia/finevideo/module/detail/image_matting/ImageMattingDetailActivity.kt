package com.quaronia.finevideo.module.detail.image_matting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quaronia.finevideo.databinding.ActivityImageMattingDetailBinding
import unnamed.ImageLoader

/**
 * The detail of an image-matting template: its cover and name, opened from the image-matting
 * list (startWithFields) or its guide (start) with the template's files, or from the play-ways
 * page (startWithDetails) with its id. (Its making part, with
 * module/detail/image_matting/vm/ImageMattingDetailVM, waits in unbuilt/.)
 */
class ImageMattingDetailActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_FORCE_UNLOCK = "force_unlock"
        const val EXTRA_ID = "id"
        const val EXTRA_SOURCE = "source"
        const val EXTRA_CATEGORY_NAME = "category_name"
        const val EXTRA_DESIGN_ID = "design_id"
        const val EXTRA_COVER_URL = "cover_url"
        const val EXTRA_VIDEO_URL = "video_url"
        const val EXTRA_UI_JSON_URL = "ui_json_url"
        const val EXTRA_EXTRA_JSON_URL = "extra_json_url"
        const val EXTRA_FROM = "from"

        fun start(
            context: Context,
            forceUnlock: Boolean,
            templateId: String?,
            source: String,
            coverUrl: String?,
            videoUrl: String?,
            uiJsonUrl: String?,
            extraJsonUrl: String?,
            from: String
        ) {
            context.startActivity(
                templateIntent(context, templateId, coverUrl, videoUrl, uiJsonUrl, extraJsonUrl)
                    .putExtra(EXTRA_FORCE_UNLOCK, forceUnlock)
                    .putExtra(EXTRA_SOURCE, source)
                    .putExtra(EXTRA_FROM, from)
            )
        }

        fun startWithFields(
            context: Context,
            category: String,
            templateId: String?,
            designId: String,
            coverUrl: String?,
            videoUrl: String?,
            uiJsonUrl: String?,
            extraJsonUrl: String?
        ) {
            context.startActivity(
                templateIntent(context, templateId, coverUrl, videoUrl, uiJsonUrl, extraJsonUrl)
                    .putExtra(EXTRA_CATEGORY_NAME, category)
                    .putExtra(EXTRA_DESIGN_ID, designId)
            )
        }

        fun startWithDetails(context: Context, categoryName: String, idStr: String?) {
            Intent().apply {
                putExtra(EXTRA_CATEGORY_NAME, categoryName)
                putExtra(EXTRA_ID, idStr)
                setClass(context, ImageMattingDetailActivity::class.java)
            }.let {
                context.startActivity(it)
            }
        }

        private fun templateIntent(
            context: Context,
            templateId: String?,
            coverUrl: String?,
            videoUrl: String?,
            uiJsonUrl: String?,
            extraJsonUrl: String?
        ): Intent = Intent(context, ImageMattingDetailActivity::class.java)
            .putExtra(EXTRA_ID, templateId)
            .putExtra(EXTRA_COVER_URL, coverUrl)
            .putExtra(EXTRA_VIDEO_URL, videoUrl)
            .putExtra(EXTRA_UI_JSON_URL, uiJsonUrl)
            .putExtra(EXTRA_EXTRA_JSON_URL, extraJsonUrl)
    }

    private val binding by lazy { ActivityImageMattingDetailBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.tvTitle.text = intent.getStringExtra(EXTRA_CATEGORY_NAME)
        ImageLoader.load(this, 0, intent.getStringExtra(EXTRA_COVER_URL), null, binding.ivCover)
        binding.ivBack.setOnClickListener { finish() }
    }
}
