package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoDetailRequest
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.db.LocalCreation
import com.quaronia.finevideo.utils.FileUtils
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.File
import unnamed.DataCallback
import unnamed.ImageLoader
import unnamed.StringDecoder
import unnamed.ToastHelper

/**
 * The expression editor (not in the first commit): its callers open it with an expression
 * template's id, name, type (4), category and index. It asks the server for the template, shows
 * its picture under the name with the caption typed on it; make draws the two into a picture, keeps
 * it as the user's work ([LocalCreation]) and opens the completed page, whose answer closes it.
 */
class EmojiEditActivity : AppCompatActivity() {
    private var template: VideoDetailResponse? = null
    private var request: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_emoji_edit)
        title = intent.getStringExtra(EXTRA_NAME) ?: ""
        val templateId = intent.getStringExtra(EXTRA_ID)
        if (templateId.isNullOrEmpty()) {
            ToastHelper.showToast(R.string.toast_template_error, this)
            finish()
            return
        }
        val caption = findViewById<TextView>(R.id.tv_caption)
        findViewById<EditText>(R.id.et_caption).doAfterTextChanged { caption.text = it }
        val make = findViewById<Button>(R.id.btn_make)
        make.isEnabled = false
        make.setOnClickListener { makeExpression() }
        request = RetrofitHelper.post(DETAIL_PATH, VideoDetailRequest(templateId, intent.getIntExtra(EXTRA_TYPE, 4)),
            object : DataCallback<HttpResult<VideoDetailResponse?>>() {
                override fun onSuccess(result: HttpResult<VideoDetailResponse?>) {
                    val detail = result.data ?: return onDetailFailed()
                    template = detail
                    ImageLoader.loadImage(this@EmojiEditActivity, detail.coverUrl, findViewById<ImageView>(R.id.iv_emoji))
                    make.isEnabled = true
                }
            },
            Consumer { onDetailFailed() })
    }

    private fun onDetailFailed() {
        ToastHelper.showToast(R.string.toast_get_template_detail_faild, this)
        finish()
    }

    /** The picture with its caption, saved as the user's work, then the completed page. */
    private fun makeExpression() {
        val canvas = findViewById<View>(R.id.fl_canvas)
        val bitmap = Bitmap.createBitmap(canvas.width.coerceAtLeast(1), canvas.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        canvas.draw(Canvas(bitmap))
        val file = File(FileUtils.imageDir(), "${System.currentTimeMillis()}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val work = LocalCreation().apply {
            title = template?.name?.takeIf { it.isNotEmpty() } ?: this@EmojiEditActivity.title.toString()
            filePath = file.absolutePath
            templateId = template?.id
            categoryName = intent.getStringExtra(EXTRA_CATEGORY)
            templateIndex = intent.getIntExtra(EXTRA_INDEX, 0)
            templateLockType = template?.templateLockType ?: 0
        }
        work.save()
        // The completed page reads the work and its material type (2, an expression) under one hidden key, "" here: the work is put last so that it stands.
        val completed = Intent(this, ImageMakeCompletedActivity::class.java)
            .putExtra(StringDecoder.decode("", ""), 2)
            .putExtra(StringDecoder.decode("", ""), work)
        startActivityForResult(completed, REQUEST_COMPLETED)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_COMPLETED && resultCode == RESULT_OK) finish()
    }

    override fun onDestroy() {
        request?.dispose()
        super.onDestroy()
    }

    companion object {
        private const val DETAIL_PATH = "template/detail"
        private const val REQUEST_COMPLETED = 1016

        /** The keys its callers put the template under (hidden strings, handed back as written). */
        const val EXTRA_ID = "laRVNdJeQQ==\n"
        const val EXTRA_NAME = "ZgDvoUZPXaB1\n"
        const val EXTRA_TYPE = "Q4s3eRjVyXRjlyps\n"
        const val EXTRA_CATEGORY = "E2zaaqmYlTI+bMNq\n"
        const val EXTRA_INDEX = "IRaxoQlWTaocHbi0HQ==\n"
    }
}
