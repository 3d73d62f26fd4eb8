package com.quaronia.finevideo.module.fuseface.page

import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.fuseface.vm.FuseFaceResultVM
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import org.litepal.LitePal
import unnamed.ShareUtils
import unnamed.StringDecoder

/**
 * The face fusion's result page, which the edit page opens with the saved picture's intent. Its
 * extras share one hidden key, so what it reads there is the template's id (the last one put):
 * it shows the newest work saved from that template (the edit page saved it with its path),
 * offers sharing it, and lists the templates [FuseFaceResultVM] asks the server to recommend
 * for it. Not in the first commit: written from its caller and its view model.
 */
class FuseFaceResultActivity : AppCompatActivity() {

    val viewModel: FuseFaceResultVM by lazy { ViewModelProvider(this)[FuseFaceResultVM::class.java] }
    var work: UploadVideo? = null
        private set
    lateinit var recommendList: LinearLayout
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.faceId = intent.getStringExtra(StringDecoder.decode("", ""))
        val picture = ImageView(this)
        val share = Button(this).apply { setText(R.string.completed_share_q4) }
        recommendList = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(picture, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(share)
            addView(recommendList)
        })
        val faceId = viewModel.faceId ?: ""
        work = LitePal.where("templateid = ?", faceId).order("id desc").find(UploadVideo::class.java).firstOrNull()
        work?.filePath?.let { Glide.with(this).load(it).into(picture) }
        share.setOnClickListener {
            work?.filePath?.let { ShareUtils.shareSystemImage(this, it, getString(R.string.text_share_video)) }
        }
        viewModel.recommendVideos.observe(this) { response ->
            recommendList.removeAllViews()
            response.videoTemplates.forEach { item ->
                recommendList.addView(TextView(this).apply { text = item.name })
            }
        }
        if (faceId.isNotEmpty()) {
            Thread { viewModel.loadRecommendVideos(faceId) }.start()
        }
    }
}
