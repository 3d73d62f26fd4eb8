package com.quaronia.finevideo.module.detail.image_matting

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.ActivityImageMattingDetailBinding
import com.quaronia.finevideo.module.completed.CompletedActivity
import com.quaronia.finevideo.module.detail.image_matting.vm.ImageMattingDetailVM
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity
import com.quaronia.finevideo.utils.FileUtils
import java.io.File
import unnamed.ImageLoader
import unnamed.StringDecoder
import unnamed.ToastHelper
import unnamed.UserManager

/**
 * The detail of an image-matting template: its cover and name, opened from the image-matting
 * list (startWithFields) or its guide (start) with the template's files, or from the play-ways
 * page (startWithDetails) with its id. The making runs on the first commit's [ImageMattingDetailVM]:
 * a photo picked ([SelectMaterialActivity]), its subject cut out by the cloud's portrait
 * segmentation, a background chosen from the categories' pictures, and the work drawn into the
 * gallery's pictures and shown on [CompletedActivity].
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
        private const val REQUEST_PICK = 1028
        /** The picker's kind for a photo with no face check. */
        private const val TYPE_PHOTO = 0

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

    val binding by lazy { ActivityImageMattingDetailBinding.inflate(layoutInflater) }
    val viewModel: ImageMattingDetailVM by lazy { ViewModelProvider(this)[ImageMattingDetailVM::class.java] }
    private val tabAdapter by lazy(TabAdapterProvider)
    private val imageAdapter by lazy(ImageAdapterProvider)

    /** The subject cut out of the picked photo, and the chosen background. */
    var cutOut: Bitmap? = null
        private set
    private var background: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        viewModel.templateId = intent.getStringExtra(EXTRA_ID)
        viewModel.categoryName = intent.getStringExtra(EXTRA_CATEGORY_NAME)
        viewModel.coverUrl = intent.getStringExtra(EXTRA_COVER_URL)
        binding.tvTitle.text = viewModel.categoryName
        ImageLoader.load(this, 0, viewModel.coverUrl, null, binding.ivCover)
        binding.ivBack.setOnClickListener { finish() }
        binding.rvTabs.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvTabs.adapter = tabAdapter
        binding.rvImages.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvImages.adapter = imageAdapter
        tabAdapter.setOnItemClickListener { _, _, position -> selectTab(position) }
        imageAdapter.setOnItemClickListener { _, _, position -> selectBackground(imageAdapter.getItem(position)) }
        binding.tvPick.setOnClickListener { SelectMaterialActivity.start(this, TYPE_PHOTO, REQUEST_PICK) }
        binding.tvSave.setOnClickListener { onSaveClicked() }

        viewModel.tabListLiveData.observe(this) { tabs ->
            tabAdapter.setList(tabs)
            if (tabs.isNotEmpty()) selectTab(0)
        }
        viewModel.videoListLiveData.observe(this) { imageAdapter.setList(it) }
        viewModel.titleLiveData.observe(this) { path ->
            val bitmap = path?.let { BitmapFactory.decodeFile(it) } ?: return@observe
            cutOut = bitmap
            binding.ivCover.setImageBitmap(bitmap)
        }
        viewModel.toastEvent.observe(this) { if (it.isNotEmpty()) ToastHelper.show(it, this) }
        viewModel.detailLiveData.observe(this) { detail ->
            if (detail == null) {
                ToastHelper.show(R.string.toast_get_template_detail_faild, this)
            } else if (cutOut == null && viewModel.coverUrl == null) {
                ImageLoader.load(this, 0, detail.coverUrl, null, binding.ivCover)
            }
        }
        viewModel.fetchDetail(viewModel.templateId)
        viewModel.fetchLocalTabList()
    }

    private fun selectTab(position: Int) {
        val tab = tabAdapter.data.getOrNull(position) ?: return
        tabAdapter.selectedPosition = position
        viewModel.selectedTab = tab
        viewModel.fetchVideosByClassId(tab.id)
    }

    private fun selectBackground(item: VideoItem) {
        viewModel.selectedVideo = item
        Glide.with(this).asBitmap().load(item.coverUrl).into(ImageMattingDetailBitmapTarget { bitmap ->
            background = bitmap
            binding.ivBackground.setImageBitmap(bitmap)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK) return
        val file = data?.getSerializableExtra(StringDecoder.decode("", "")) as? LocalFile ?: return
        viewModel.requestSegmentPortraitPic(file.path)
    }

    /** A member saves at once; anyone else watches a video first ([ImageMattingDetailAdDialog]). */
    private fun onSaveClicked() {
        if (cutOut == null) {
            ToastHelper.show(R.string.image_matting_pick_first_q4, this)
            return
        }
        if (UserManager.isVip()) {
            save()
        } else {
            ImageMattingDetailAdDialog(this) { watched -> if (watched) save() }.showPopupWindow()
        }
    }

    /** Draws the cut-out over the chosen background into the gallery's pictures and shows the work. */
    private fun save() {
        val subject = cutOut ?: return
        val picture = Bitmap.createBitmap(subject.width, subject.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(picture)
        canvas.drawColor(Color.WHITE)
        background?.let { canvas.drawBitmap(it, null, Rect(0, 0, subject.width, subject.height), null) }
        canvas.drawBitmap(subject, 0f, 0f, null)
        val path = FileUtils.createTempName(".png")
        File(path).outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        CompletedActivity.start(this, viewModel.buildFaceMakingJson(path), false)
    }
}
