package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.ToastUtils
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.db.LocalCreation
import com.quaronia.finevideo.mvp.presenter.VideoMakeCompletedPresenter
import com.quaronia.finevideo.utils.DateTimeUtils
import com.quaronia.finevideo.utils.FileUtils
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import java.io.File
import org.litepal.LitePal
import unnamed.CreationTracker
import unnamed.DensityUtil
import unnamed.ImageLoader
import unnamed.Logger
import unnamed.RequestContract
import unnamed.ShareHelper
import unnamed.ShareResultHelper
import unnamed.SharedPrefs
import unnamed.StringDecoder
import unnamed.TipManager

/**
 * 制作完成
 */
class ImageMakeCompletedActivity : BaseActivity(), View.OnClickListener, RequestContract.HttpResultListener {
    companion object {
        private const val TAG = "ImageMakeCompleted"
    }

    lateinit var shareApi: UMShareAPI

    // 是否是编辑模式
    private var editMode = false

    private var creation: LocalCreation? = null

    private var exportPath: String? = null

    private var materialType = 1

    private var tipText: String? = null
    private var entrySource: Int = 0

    private val mCompletedPresenter by lazy {
        VideoMakeCompletedPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_image_make_completed
    }

    override fun getSensorEventId(): String? {
        return if (materialType == 1) {
            getString(R.string.sensor_event_id_image_completed)
        } else {
            getString(R.string.sensor_event_id_expression_completed)
        }
    }

    override fun getSensorTitle(): String? {
        return if (materialType == 1) {
            getString(R.string.sensor_title_image_completed)
        } else {
            getString(R.string.sensor_title_expression_completed)
        }
    }

    override fun getSensorSource(): String? {
        return null
    }

    override fun onPageCreated(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_toolbar_more).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_export).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_share_wechat).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_share_pyq).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_share_qq).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_share_weibo).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_share_more).setOnClickListener(this)
        mCompletedPresenter.attachView(this)

        shareApi = UMShareAPI.get(this)

        editMode = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        materialType = intent.getIntExtra(StringDecoder.decode("", ""), 1)
        entrySource = intent.getIntExtra(StringDecoder.decode("", ""), 1)

        if (!intent.hasExtra(StringDecoder.decode("", "")) || intent.getSerializableExtra(StringDecoder.decode("", "")) == null) {
            ToastUtils.showShort(R.string.toast_material_json_error)
            finish()
        } else {
            creation = intent.getSerializableExtra(StringDecoder.decode("", "")) as LocalCreation?
            if (creation?.filePath.isNotEmptyOrNull()) {
                ImageLoader.loadImage(
                    this,
                    creation?.filePath,
                    findViewById<ImageView>(R.id.iv_make_completed),
                    4
                )
            }
        }

        if (materialType == 1) {
            if (!editMode) {
                checkDailyTip()
            }
        }
    }

    /**
     * 检测每日第一次导出作品提示
     */
    private fun checkDailyTip() {
        val currentDay = DateTimeUtils.formatDate(
            DateTimeUtils.now(),
            DateTimeUtils.FormatTimeType.yyyyMMdd_zh
        )

        val tipDay: String = SharedPrefs.getString(StringDecoder.decode("", ""))
        if (TextUtils.isEmpty(tipDay)) {
            tipText = StringDecoder.decode("", "")
            mCompletedPresenter.showTip(StringDecoder.decode("", ""))
        } else if (tipDay != currentDay) {
            tipText = StringDecoder.decode("", "")
            mCompletedPresenter.showTip(StringDecoder.decode("", ""))
        } else {
            Logger.d(TAG, StringDecoder.decode("", "") + currentDay)
        }
    }

    /**
     * 检测每日第一次App导出提示（分享时）
     */
    private fun checkExportTip() {
        val currentDay = DateTimeUtils.formatDate(
            DateTimeUtils.now(),
            DateTimeUtils.FormatTimeType.yyyyMMdd_zh
        )
        val tipDay: String = SharedPrefs.getString(StringDecoder.decode("", ""))
        if (TextUtils.isEmpty(tipDay)) {
            tipText = StringDecoder.decode("", "")
            mCompletedPresenter.showTip(StringDecoder.decode("", ""))
        } else if (tipDay != currentDay) {
            tipText = StringDecoder.decode("", "")
            mCompletedPresenter.showTip(StringDecoder.decode("", ""))
        } else {
            Logger.d(TAG, StringDecoder.decode("", "") + currentDay)
        }
    }

    override fun requestData() {

    }

    override fun onRequestResult(requestId: Int, result: HttpResult<*>) {
        when (requestId) {
            9 -> {
                if (tipText == StringDecoder.decode("", "")) {
                    val currentDay: String = DateTimeUtils.formatDate(
                        DateTimeUtils.now(),
                        DateTimeUtils.FormatTimeType.yyyyMMdd_zh
                    )
                    SharedPrefs.put(StringDecoder.decode("", ""), currentDay)
                    Logger.d(TAG, StringDecoder.decode("", "") + currentDay)
                } else {
                    val currentDay: String = DateTimeUtils.formatDate(
                        DateTimeUtils.now(),
                        DateTimeUtils.FormatTimeType.yyyyMMdd_zh
                    )
                    SharedPrefs.put(StringDecoder.decode("", ""), currentDay)
                }
            }
        }
    }

    private fun shareTo(shareType: Int) {
        saveExportPath(creation?.filePath)
        when (shareType) {
            2001 -> {
                checkExportTip()
                exportPath?.run {
                    if (materialType == 2) {
                        // 表情包以作品标题分享，标题为空时使用应用名
                        var title = creation?.title
                        if (title.isNullOrEmpty()) {
                            title = getString(R.string.app_name)
                        }
                        val appName: String = getString(R.string.app_name)
                        ShareHelper.shareEmoji(this@ImageMakeCompletedActivity, this, appName, title!!)
                    } else {
                        ShareHelper.shareFile(this@ImageMakeCompletedActivity,shareApi, SHARE_MEDIA.WEIXIN, File(this))
                    }
                }
            }

            2002 -> {
                checkExportTip()
                exportPath?.run {
                    ShareHelper.shareFile(this@ImageMakeCompletedActivity,shareApi, SHARE_MEDIA.WEIXIN_CIRCLE, File(this))
                }
            }

            2005 -> {
                checkExportTip()
                exportPath?.run {
                    ShareHelper.shareFile(this@ImageMakeCompletedActivity,shareApi, SHARE_MEDIA.QQ, File(this))
                }
            }

            2007 -> {
                checkExportTip()
                exportPath?.run {
                    ShareHelper.shareFile(this@ImageMakeCompletedActivity,shareApi, SHARE_MEDIA.SINA, File(this))
                }
            }

            2008 -> {
                checkExportTip()
                exportPath?.run {
                    ShareHelper.shareVideo(this@ImageMakeCompletedActivity, this, getString(R.string.text_share_video))
                }
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1017 && resultCode == RESULT_OK) {
            ShareResultHelper.onResultOk(this)
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * 保存App导出的路径信息到数据库
     */
    private fun saveExportPath(path: String?) {
        // The work the page was handed: findCreation's condition is hidden and binds no record here.
        val creation = this.creation
        if (creation != null) {
            if (creation.exportPath.isNullOrEmpty() || !File(creation.exportPath).exists()) {
                creation.exportPath = copyToAlbum(path)
                creation.save()
            }

            exportPath = creation.exportPath
        }
    }

    /**
     * 添加文件到相册
     */
    private fun copyToAlbum(filePath: String?): String {
        val postfix = if (filePath?.contains(StringDecoder.decode("", "")) == true) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        val path = FileUtils.getExportDir() + File.separator + System.currentTimeMillis() + postfix
        FileUtils.copyFile(File(filePath), path)
        val uri = Uri.parse(StringDecoder.decode("", "") + path)
        val scanFileIntent =
            Intent(StringDecoder.decode("", "")) //Broadcast File
        scanFileIntent.data = uri
        sendBroadcast(scanFileIntent)
        return path
    }

    /**
     *  按文件路径查询作品记录
     */
    private fun findCreation(): LocalCreation? {
        val defaultUser: List<LocalCreation> =
            LitePal.where(StringDecoder.decode("", ""), creation?.filePath)
                .order(StringDecoder.decode("", ""))
                .find(LocalCreation::class.java)
        return if (defaultUser.isNotEmpty()) {
            defaultUser[0]
        } else {
            null
        }
    }

    override fun initImmersionBar() {

        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(false)
            .statusBarColor(R.color.color_1c1924)
            .fitsSystemWindows(true)
            .init()
    }

    // 删除动作
    private val onDeleteClick = { view: View ->
        showConfirmDialog(
            StringDecoder.decode("",""),
            getString(
                R.string.confirm
            ),
            { _, _ ->
                findCreation()?.run {
                    val title = this.title
                    val typeCode = if (materialType == 1) 4 else 5
                    val filePath = this.filePath
                    FileUtils.deleteFile(filePath)
                    this.delete()
                    CreationTracker.trackDelete(this.templateId, typeCode, title, 2)
                    finish()
                }
            }, getString(R.string.cancel), null)
        TipManager.get().markTipShown()
        CreationTracker.trackClick(if (materialType == 1) StringDecoder.decode("","") else StringDecoder.decode("",""),
            StringDecoder.decode("",""), "")
    }

    // 提示动作
    private val onTipsClick = { view: View ->
        val intent = Intent(this, SimpleActivity::class.java)
        intent.putExtra(StringDecoder.decode("",""),  StringDecoder.decode("",""))
        launchIntent(intent)
        TipManager.get().markTipShown()
        CreationTracker.trackClick(if (materialType == 1) StringDecoder.decode("","") else StringDecoder.decode("",""),StringDecoder.decode("",""), "")
    }

    // 编辑动作
    private val onEditClick = { view: View ->
        TipManager.get().markTipShown()
        if (creation != null) {
            val templateId = creation?.templateId
            val title = creation?.title
            if (templateId.isNotEmptyOrNull() && title.isNotEmptyOrNull()) {
                if (editMode) { // 编辑模式，跳转编辑页面
                    when (materialType) {
                        1 -> {
                            val intent = Intent(this, ImageEditActivity::class.java)
                            intent.putExtra(StringDecoder.decode("", ""), creation?.templateId)
                            intent.putExtra(StringDecoder.decode("", ""), creation?.title)
                            intent.putExtra(StringDecoder.decode("", ""), 3)
                            intent.putExtra(StringDecoder.decode("", ""), 1)
                            intent.putExtra(StringDecoder.decode("", ""), creation?.categoryName)
                            intent.putExtra(StringDecoder.decode("", ""), creation?.templateIndex)
                            launchIntent(intent)
                        }

                        2 -> {
                            val intent = Intent(this, EmojiEditActivity::class.java)
                            intent.putExtra(StringDecoder.decode("", ""), creation?.templateId)
                            intent.putExtra(StringDecoder.decode("", ""), creation?.title)
                            intent.putExtra(StringDecoder.decode("", ""), 4)
                            intent.putExtra(StringDecoder.decode("", ""), 15)
                            intent.putExtra(StringDecoder.decode("", ""), creation?.categoryName)
                            intent.putExtra(StringDecoder.decode("", ""), creation?.templateIndex)
                            launchIntent(intent)
                        }

                    }
                } else { // 制作完成
                    finish()
                }
            }
        }
        CreationTracker.trackEdit(creation?.templateId, 4, creation?.title, entrySource);
    }

    // 显示作品保存路径提示弹窗
    private fun showFilePathDialog() {
        val builder = AlertDialog.Builder(this, R.style.SystemShareTipsDialog)
        val view = View.inflate(
            AppContext.instance.applicationContext,
            R.layout.dialog_completed_filepath_tips,
            null
        )
        builder.setView(view)
        builder.setCancelable(true)
        val dialog = builder.create()
        dialog.show()

        val tvTitle = view.findViewById<TextView>(com.quaronia.base.R.id.tv_title)
        val tvContent = view.findViewById<TextView>(com.quaronia.base.R.id.tv_content)
        val tvComfirm = view.findViewById<TextView>(R.id.tv_comfirm)

        tvTitle.text =
            getString(if (materialType == 1) R.string.text_image_filepath_title else R.string.text_emoji_filepath_title)
        tvContent.text = getString(R.string.text_creation_filepath)

        tvComfirm.setOnClickListener {
            dialog.dismiss()
        }
    }

    fun finishWithResult() {
        if (materialType == 2) {
            setResult(RESULT_OK)
        }
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            com.daltelix.axxx.R.id.iv_back -> {
                finishWithResult()
                CreationTracker.trackClick(if (materialType == 1) StringDecoder.decode("","") else StringDecoder.decode("",""),StringDecoder.decode("",""), "")
            }
            com.daltelix.axxx.R.id.iv_toolbar_more -> {
                TipManager.get().showTipMenu(
                    this@ImageMakeCompletedActivity,
                    v,
                    true,
                    onEditClick,
                    onDeleteClick,
                    onTipsClick
                )
            }
            com.daltelix.axxx.R.id.iv_export -> { // 导出
                saveExportPath(creation?.filePath)
                ToastUtils.showLong(R.string.toast_export_video_success)
                CreationTracker.trackExport(
                    "",
                    creation?.templateId,
                    4,
                    creation?.title,
                    creation?.exportPath.isNullOrEmpty(),
                    true,
                    templateLockType = creation?.templateLockType ?: 0
                )
                CreationTracker.trackClick(if (materialType == 1) StringDecoder.decode("","") else StringDecoder.decode("",""),
                    StringDecoder.decode("",""), "")
            }
            com.daltelix.axxx.R.id.iv_share_wechat -> {  // 微信分享
                shareTo(2001)
                CreationTracker.trackShare(if (materialType == 1) StringDecoder.decode("","") else StringDecoder.decode("",""),StringDecoder.decode("",""), "", creation?.templateId, if (materialType == 1) 4 else 5, creation?.title, creation?.categoryName, 2, 1)
            }
            com.daltelix.axxx.R.id.iv_share_pyq -> {  // 朋友圈分享
                shareTo(2002)
                CreationTracker.trackShare(if (materialType == 1) StringDecoder.decode("","") else StringDecoder.decode("",""),StringDecoder.decode("",""), "", creation?.templateId, if (materialType == 1) 4 else 5, creation?.title, creation?.categoryName, 2, 1)
            }
            com.daltelix.axxx.R.id.iv_share_qq -> { // qq 分享
                shareTo(2005)
                CreationTracker.trackShare(if (materialType == 1) StringDecoder.decode("","") else StringDecoder.decode("",""),StringDecoder.decode("",""), "", creation?.templateId, if (materialType == 1) 4 else 5, creation?.title, creation?.categoryName, 2, 1)
            }
            com.daltelix.axxx.R.id.iv_share_weibo -> {  // 微博分享
                shareTo(2007)
                CreationTracker.trackShare(if (materialType == 1) StringDecoder.decode("","") else StringDecoder.decode("",""),StringDecoder.decode("",""), "", creation?.templateId, if (materialType == 1) 4 else 5, creation?.title, creation?.categoryName, 2, 1)
            }
            com.daltelix.axxx.R.id.iv_share_more -> { // 更多分享
                shareTo(2008)
                CreationTracker.trackShare(if (materialType == 1) StringDecoder.decode("","") else StringDecoder.decode("",""),StringDecoder.decode("",""), "", creation?.templateId, if (materialType == 1) 4 else 5, creation?.title, creation?.categoryName, 2, 1)
            }
        }
    }

}
