package com.quaronia.finevideo.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.LongSparseArray
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.hubert.guide.core.Controller
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.http.bean.TextFontResponse
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.mvp.model.bean.ExpressionMaterial
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.ImageConfigJson
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.mvp.model.bean.ProductDetailResponse
import com.quaronia.finevideo.mvp.model.bean.TextFont
import com.quaronia.finevideo.mvp.model.db.LocalCreation
import com.quaronia.finevideo.mvp.model.db.Record
import com.quaronia.finevideo.mvp.presenter.ImageDetailPresenter
import com.quaronia.finevideo.ui.adapter.MaterialMultipleAdapter
import com.quaronia.finevideo.ui.adapter.TextColorAdapter
import com.quaronia.finevideo.ui.adapter.TextFontAdapter
import com.quaronia.finevideo.ui.fragment.AddTemplateFragment
import com.quaronia.finevideo.ui.widget.ImageEditView
import com.quaronia.finevideo.ui.widget.SpacesItemDecoration
import com.quaronia.finevideo.utils.ArithHelper
import com.quaronia.finevideo.utils.EasyPhoto
import com.quaronia.finevideo.utils.FileUtils
import kotlinx.android.synthetic.main.activity_image_edit.*
import java.io.File
import java.io.IOException
import java.util.Date
import top.zibin.luban.OnCompressListener
import unnamed.DoubleClickGuard as AntiShakeCheckUtil
import unnamed.BusEvent
import unnamed.CreationTracker as EventTracker
import unnamed.GuideManager
import unnamed.ImageCompressor
import unnamed.ImageConfigHelper
import unnamed.ImageDetailContract
import com.quaronia.finevideo.ui.activity.ImageSelectorListener
import unnamed.KeyboardHeightObserver
import unnamed.KeyboardHeightProvider
import unnamed.KeyboardHelper as KeyboardUtils
import unnamed.MakeStatReporter
import unnamed.Md5Utils
import unnamed.OnFileSelectedListener
import unnamed.RxBus
import unnamed.ScreenUtils
import unnamed.SharedPrefs as SpUtils
import unnamed.StringDecoder
import unnamed.TypefaceHelper
import unnamed.UrlDecoder
import unnamed.ViewSnapshotUtils
import unnamed.ZipUtils

class ImageEditActivity : BaseActivity(), ImageDetailContract.View, View.OnClickListener,
    KeyboardHeightObserver, OnItemClickListener, OnItemChildClickListener,
    RadioGroup.OnCheckedChangeListener {

    // 画布尺寸
    private var canvasWidth: Int = 0
    private var canvasHeight: Int = 0
    private var mergedImagePath: String? = null

    // 软键盘高度监听
    var helper: KeyboardHeightProvider? = null
    var keyboardShown: Boolean = false // 软键盘是否已显示
    var keyboardOffset: Int = 0

    // 颜色与字体
    var colorIndex = 0
    var colorAdapter: TextColorAdapter? = null
    var textColors: List<String>? = ArrayList()
    var fontIndex = 0
    var fontAdapter: TextFontAdapter? = null

    // 统计相关
    var alignChangeCount = 0
    var colorChangeCount = 0
    var fontChangeCount = 0
    var imageViewIndex = 0
    var textTagIndex = 0
    var materialCount = 0 // 素材替换次数
    var confirmCount = 0

    // 当前选中的视图
    var selectedImageView: ImageEditView? = null
    var textEditView: TextView? = null
    private var textEditMode = false // 是否处于文字编辑模式
    private var textWatcher: TextWatcher? = null
    var pendingUpdate = false
    private var centerAlign = 0
    private var downloadTask: DownloadTask? = null
    private var templateType = 0
    private var imageConfig: ImageConfigJson? = null
    private var videoDetail: VideoDetailResponse? = null
    private var alphaView: ImageView? = null
    private var productDetail: ProductDetailResponse? = null
    private var sourceChannel = 0
    var materialUrl: String? = null
    private var sourceFrom = 0
    private var newbieGuide: Controller? = null

    // 下载与资源管理
    var materialLocalPath: String? = null
    private var resourceReady = false // 素材资源包是否已下载解压完成
    private var loadFinished = false // 加载是否完成
    private var materialAdapter: MaterialMultipleAdapter? = null

    // 常量与配置
    private val maxTextLength = 50
    private val videoDownloadTag = 300
    private val fontDownloadTag = 301
    private val alignLeft = 1
    private val alignRight = 2

    // 素材与状态
    private var materials = ArrayList<ExpressionMaterial>()
    var materialFolder: String? = null
    var materialViews = LongSparseArray<View>()
    var materialReadyMap = LongSparseArray<Boolean>()
    private var fontReadyMap = LongSparseArray<Boolean>()

    private val presenterLazy = lazy { ImageDetailPresenter() }

    private val easyPhoto: EasyPhoto =
        EasyPhoto().setCallback { file ->
            ImageCompressor.compress(this, file.absolutePath, compressListener)
        }

    private val compressListener = object : OnCompressListener {
        override fun onSuccess(index: Int, file: File) {
            materialCount += 1
            if (file.exists() && file.isFile) {
                setMaterialImageFor(file.absolutePath)
            }
            GuideManager.getInstance().dismiss()
            if (!SpUtils.getBoolean(StringDecoder.decode("", ""))
                && selectedImageView != null
            ) {
                selectedImageView?.postDelayed({
                    showReplaceGuide(StringDecoder.decode("", ""))
                }, 200)
            }
            val classify = intent.getStringExtra(StringDecoder.decode("", ""))
            EventTracker.trackMaterialReplaced(
                videoDetail?.id,
                4,
                videoDetail?.name,
                classify,
                templateType,
                StringDecoder.decode("", ""),
                videoDetail?.templateLockType ?: 0
            )
        }

        override fun onError(index: Int, e: Throwable) {
        }

        override fun onStart() {
        }
    }

    /**
     * 下载任务监听器
     */
    private val downloadListener: DownloadListener4WithSpeed =
        object : DownloadListener4WithSpeed() {
            private var startTime: Long = 0 // 下载开始时间

            override fun taskEnd(task: DownloadTask, cause: EndCause, e: Exception?, taskSpeed: SpeedCalculator) {
                when (task.tag) {
                    fontDownloadTag -> {
                        fontAdapter?.let { adapter ->
                            var fontId = -1L
                            val fontUrl: String?
                            val item = if (fontIndex >= 0 && fontIndex < adapter.data.size) adapter.data[fontIndex] else null
                            if (item != null) {
                                fontId = item.id
                                fontUrl = item.fontUrl
                            } else {
                                fontUrl = null
                            }
                            // 校验字体文件
                            if (cause == EndCause.COMPLETED && isNotEmpty(task.url) && task.file != null && task.file!!.exists() && isNotEmpty(fontUrl)
                                && fontUrl.equals(task.url) && fontId >= 0L
                            ) {
                                SpUtils.putString(task.url, task.file!!.absolutePath)
                                applyFontSelection(fontIndex, fontId, task.url)
                            } else {
                                printLog(StringDecoder.decode("", "") + task.url)
                                fontReadyMap.put(fontId, false)
                                SpUtils.remove(task.url)
                            }
                            adapter.setFontStates(fontReadyMap)
                        }
                    }

                    videoDownloadTag -> {
                        val from = intent.getStringExtra(StringDecoder.decode("", ""))
                        val tabId = intent.getIntExtra(StringDecoder.decode("", ""), 0)
                        val costTime = (System.currentTimeMillis() - startTime) / 1000
                        SpUtils.putString(videoDetail?.videoTemplateId!!, videoDetail?.materialUrl!!)
                        resourceReady = isMaterialVerified()
                        if (resourceReady && isNotEmpty(materialLocalPath) && isNotEmpty(materialFolder)) {
                            extractMaterialArchive(materialLocalPath!!)
                            EventTracker.trackMaterialDownload(videoDetail?.id, 4, videoDetail?.name, videoDetail?.templateLockType ?: 0, from, tabId, templateType, true, costTime)
                        } else {
                            EventTracker.trackMaterialDownload(videoDetail?.id, 4, videoDetail?.name, videoDetail?.templateLockType ?: 0, from, tabId, templateType, false, costTime)
                            showToastRes(R.string.toast_material_download_faild)
                            finish()
                        }
                    }

                    else -> {}
                }
            }

            override fun blockEnd(task: DownloadTask, blockIndex: Int, info: BlockInfo?, blockSpeed: SpeedCalculator) {
            }

            override fun connectEnd(task: DownloadTask, blockIndex: Int, responseCode: Int, responseHeaderFields: Map<String, List<String>>) {
            }

            override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: Map<String, List<String>>) {
            }

            override fun infoReady(task: DownloadTask, info: BreakpointInfo, fromBreakpoint: Boolean, model: Listener4SpeedAssistExtend.Listener4SpeedModel) {
            }

            override fun progress(task: DownloadTask, currentOffset: Long, taskSpeed: SpeedCalculator) {
            }

            override fun progressBlock(task: DownloadTask, blockIndex: Int, currentBlockOffset: Long, blockSpeed: SpeedCalculator) {
            }

            override fun taskStart(task: DownloadTask) {
                startTime = System.currentTimeMillis()
            }
        }

    private val imageSelectorListener = object : ImageSelectorListener {
        override fun onSelected(view: View?, selected: Boolean) {
            onMaterialViewClicked(view)
            EventTracker.trackClick(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                ""
            )
        }

        override fun onPressed(time: Long) {
        }

        override fun onReleased(time: Long, moved: Boolean) {
        }
    }

    fun getVideoDetail() = videoDetail
    fun getTemplateType() = templateType
    fun pickImageForActivity(view: View?) = pickImageFromAlbum(view)
    fun vibrate() = vibrateDevice()

    // 获取Presenter（懒加载）
    fun getPresenter(): ImageDetailPresenter {
        return presenterLazy.value
    }

    /**
     * 判断是否还有未替换的素材
     */
    fun hasPendingMaterials(): Boolean {
        for (i in 0 until materialReadyMap.size()) {
            if (!materialReadyMap.valueAt(i)) return true
        }
        return false
    }

    /**
     * 构建素材UI布局
     */
    @Throws(IOException::class)
    fun buildMaterialLayout() {
        hideLoading()
        val configPath = materialFolder + StringDecoder.decode("", "")
        imageConfig = ImageConfigHelper.parse(configPath)
        imageConfig?.run {
            if (width <= 0f || height <= 0f || isEmpty(fileName) || isEmptyList(layers)) {
                showToastRes(R.string.toast_material_json_error)
                finish()
                return
            }
            var matrixWidth = ScreenUtils.getScreenWidth()
            val minAreaHeight = (ScreenUtils.getScreenHeight() * 0.54).toInt() // 54%屏幕高度
            canvasWidth = width.toInt()
            canvasHeight = height.toInt()
            var matrixHeight: Int
            if (width > height) {
                matrixWidth = ScreenUtils.getScreenWidth()
                matrixHeight = (height * matrixWidth / width).toInt()
                if (matrixHeight > minAreaHeight) {
                    matrixWidth = (width * minAreaHeight / height).toInt()
                    matrixHeight = minAreaHeight
                }
            } else {
                val fitWidth = (width * minAreaHeight / height).toInt()
                if (fitWidth > matrixWidth) {
                    matrixHeight = (height * matrixWidth / width).toInt()
                } else {
                    matrixHeight = minAreaHeight
                    matrixWidth = fitWidth
                }
            }
            fl_container.layoutParams.height = minAreaHeight
            fl_material.layoutParams.width = matrixWidth
            fl_material.layoutParams.height = matrixHeight
            val bgZIndex = zIndex
            if (bgZIndex == 0 && isNotEmpty(fileName)) {
                addBackgroundImage("$materialFolder${File.separator}$fileName", matrixWidth, matrixHeight)
            }
            val scale = ArithHelper.divide(matrixWidth, width.toInt())
            val imageScale = ArithHelper.divide(matrixHeight, height.toInt())
            val imagePath = "$materialFolder${File.separator}$fileName"
            ImageConfigHelper.sortLayers(layers!!)
            for (i in 0 until 11) {
                if (i < layers!!.size) {
                    val imageMaterial = layers!![i]
                    if (imageMaterial.form == 1) {
                        addTextLayer(imageMaterial, scale, imageScale)
                    } else if (imageMaterial.form == 2) {
                        addImageLayer(
                            imageMaterial,
                            imageMaterial.nomalImg,
                            width,
                            matrixWidth,
                            matrixHeight,
                            scale,
                            imageScale
                        )
                    }
                }
                if (bgZIndex != 0 && bgZIndex == i) {
                    addBackgroundImage(imagePath, matrixWidth, matrixHeight)
                }
            }
            materialAdapter = MaterialMultipleAdapter(materials).apply {
                setOnItemChildClickListener(this@ImageEditActivity)
            }
            materialAdapter?.bindToRecyclerView(rv_materials)
            rv_materials.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
            if (rv_materials.itemDecorationCount == 0) {
                rv_materials.addItemDecoration(SpacesItemDecoration(15))
            }
            helper = KeyboardHeightProvider(this@ImageEditActivity)
            // 等待 layout 完成后再显示引导
            fl_container.post {
                showGuideOnFirstMaterial()
            }
        }
    }

    /**
     * 校验本地素材包是否可用
     */
    fun isMaterialVerified(): Boolean {
        val savedUrl = SpUtils.getString(videoDetail?.videoTemplateId!!)
        if (isNotEmpty(savedUrl)) {
            val trimmed = savedUrl?.trim()?.toString()
            if (trimmed != videoDetail?.materialUrl) {
                return false
            }
        }
        if (isNotEmpty(materialUrl) && isNotEmpty(videoDetail?.verification)) {
            var verified = true
            val fileName = materialUrl!!.substring(materialUrl!!.lastIndexOf('/') + 1)
            val jsonFile = File(FileUtils.getDownloadDir(), fileName)
            if (jsonFile.exists() && jsonFile.isFile) {
                val verificationCode = Md5Utils.getFileMd5(jsonFile)
                printLog(StringDecoder.decode("", "") + verificationCode)
                if (isNotEmpty(verificationCode)) {
                    if (!verificationCode.equals(videoDetail?.verification)) {
                        verified = false
                    }
                } else {
                    verified = false
                }
                val path = if (verified) {
                    fileName.substring(0, fileName.lastIndexOf(StringDecoder.decode("", "")))
                } else ""
                if (isNotEmpty(path)) {
                    materialFolder = FileUtils.getUnzipPath(path)
                }
                return verified
            }
        }
        return false
    }

    override fun getScreenTitle(): String? {
        var title = getString(R.string.app_name)
        if (intent != null && intent.hasExtra(StringDecoder.decode("", ""))) {
            title = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        }
        return title
    }

    override fun initView(savedInstanceState: Bundle?) {
        btn_make.setOnClickListener(this)
        mask_text_material.setOnClickListener(this)
        rg_selector.setOnCheckedChangeListener(this)
        rg_align.setOnCheckedChangeListener(this)
        initFromIntent()
    }

    fun initFromIntent() {
        initImmersionBar()
        sourceFrom = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        sourceChannel = intent.getIntExtra(
            StringDecoder.decode("", ""), 0
        )
        getPresenter().attachView(this)
        templateType =
            intent.getIntExtra(StringDecoder.decode("", ""), 1)
        val templateId = intent.getStringExtra(StringDecoder.decode("", ""))
        val type = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        if (isNotEmpty(templateId) && type == 3) {
            getPresenter().getTemplateDetail(templateId ?: "", type)
        } else {
            hideLoading()
            val error = getString(R.string.toast_template_error)
            showToast(error)
            finish()
        }
    }

    /**
     * 添加背景图片View
     */
    fun addBackgroundImage(imgUrl: String, width: Int, height: Int) {
        val params = FrameLayout.LayoutParams(width, height).apply {
            gravity = Gravity.CENTER
        }
        alphaView = ImageView(getContext())
        alphaView!!.setImageURI(Uri.parse(imgUrl))
        fl_material.addView(alphaView, params)
    }

    /**
     * 展示首个素材新手引导
     */
    private fun showGuideOnFirstMaterial() {
        helper?.start()
        helper?.setKeyboardHeightObserver(this)
        val background = alphaView
        if (background != null) {
            for (i in 0 until materialViews.size()) {
                val view = materialViews.valueAt(i)
                if (view != null && view is ImageEditView) {
                    view.setAlpahView(background)
                }
            }
        }
        val isGuideShowed =
            SpUtils.getBoolean(StringDecoder.decode("", ""))

        val firstMaterialHolder = rv_materials.layoutManager?.findViewByPosition(0) ?: return
        if (isGuideShowed) return

        val topY = firstMaterialHolder.top + firstMaterialHolder.measuredHeight + rv_materials.top
        val bottomY = firstMaterialHolder.bottom + firstMaterialHolder.measuredHeight + rv_materials.top
        val targetRect = RectF(
            firstMaterialHolder.left.toFloat(),
            topY.toFloat(),
            firstMaterialHolder.right.toFloat(),
            bottomY.toFloat()
        )
        SpUtils.putBoolean(StringDecoder.decode("", ""), true)
    }

    /**
     * 检查是否有未替换的素材，有则先弹窗确认
     */
    fun checkDailyTip() {
        if (hasPendingMaterials()) {
            showDialog(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                DialogInterface.OnClickListener { _, _ ->
                    onSaveClicked()
                    EventTracker.trackClick(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        ""
                    )
                },
                StringDecoder.decode("", ""),
                DialogInterface.OnClickListener { _, _ ->
                    EventTracker.trackClick(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        ""
                    )
                }
            )
        } else {
            onSaveClicked()
        }
    }

    /**
     * 下载素材文件
     */
    fun downloadFile(fileCache: Int, url: String?, saveUrl: String?, tag: Int) {
        if (isEmpty(url) || isEmpty(saveUrl)) return
        printLog(StringDecoder.decode("", "") + fileCache + StringDecoder.decode("", "") + url)
        val file = File(saveUrl!!)
        downloadTask = DownloadTask.Builder(url!!, file)
            .setMinIntervalMillisCallbackProcess(20)
            .setPassIfAlreadyCompleted(false)
            .build()
        downloadTask?.tag = tag
        downloadTask?.enqueue(downloadListener)
        when (tag) {
            fontDownloadTag -> {
                fontAdapter?.setMaterialReady(fileCache)
            }
        }
    }

    fun setTextViewsBackground(bgId: Int) {
        for (i in 0 until materialViews.size()) {
            val view = materialViews.valueAt(i)
            if (view != null && view is TextView) {
                if (bgId > 0) {
                    view.setBackgroundResource(bgId)
                } else {
                    view.background = null
                }
            }
        }
    }

    /**
     * 绑定模板详情到界面
     */
    @Throws(IOException::class)
    fun bindTemplateDetail() {
        if (isNotEmpty(videoDetail?.content)) {
            tv_replace_tips.text = videoDetail?.content
            tv_replace_tips.visibility = View.VISIBLE
        } else {
            tv_replace_tips.visibility = View.INVISIBLE
        }
        if (isNotEmpty(videoDetail?.userNickname)) {
            val authorName = String.format(getString(R.string.text_image_author), videoDetail?.userNickname!!)
            tv_author.text = authorName
            tv_author.visibility = View.VISIBLE
        } else {
            tv_author.visibility = View.GONE
        }
        materialUrl = UrlDecoder.decode(videoDetail?.materialUrl, StringDecoder.decode("", ""))
        printLog(StringDecoder.decode("", "") + materialUrl)

        val materialName =
            materialUrl!!.substring(materialUrl!!.lastIndexOf('/') + 1)
        materialLocalPath =
            FileUtils.getDownloadDir() + File.separator + materialName
        // 检查本地素材包是否已解压到本地
        resourceReady = isMaterialVerified()
        if (resourceReady && isNotEmpty(materialFolder)) {
            printLog(StringDecoder.decode("", ""))
            buildMaterialLayout()
        } else {
            printLog(StringDecoder.decode("", ""))
            downloadFile(0, materialUrl, materialLocalPath, videoDownloadTag)
        }
        loadFinished = true
        btn_make.isEnabled = isNotEmpty(materialUrl)
        EventTracker.trackTemplateShow(
            videoDetail?.id, 4, videoDetail?.name,
            templateType, videoDetail?.templateLockType ?: 0
        )
        videoDetail?.let {
            val id = intent.getStringExtra(StringDecoder.decode("", ""))
            val classify = intent.getStringExtra(StringDecoder.decode("", ""))
            val tabId = intent.getIntExtra(StringDecoder.decode("", ""), 0)
            getPresenter().saveHistory(
                id ?: "",
                it.name,
                it.coverUrl,
                Record.IMAGE_TYPE,
                "",
                it.templateType,
                templateType,
                classify ?: "",
                tabId,
                sourceFrom,
                sourceChannel
            )
        }
    }

    /**
     * 已替换过的图片素材，展示引导并在点击时重新选图
     */
    fun pickMaterialFromGallery(targetView: View?) {
        if (targetView == null) return
        var pos = 0
        GuideManager.getInstance().showMaterialGuide(getContext(), rv_materials, false, object : GuideManager.OnGuideClickListener {
            override fun onGuideClick() {
                pos++
                vibrateDevice()
                pickImageFromAlbum(targetView)
            }
        })
    }

    /**
     * 选择图片（相册）
     */
    private fun pickImageFromAlbum(targetView: View?) {
        if (targetView == null) return
        if (targetView is ImageEditView) {
            imageViewIndex = targetView.getTag(R.id.tag_material_ui_index) as Int
            selectedImageView = targetView
            AddTemplateFragment.newInstance(false, 1, 1).setOnFileSelectedListener(
                object : OnFileSelectedListener {
                    override fun onFileSelected(
                        availableMedia: List<LocalFile>,
                        selectedMedia: List<LocalFile>?
                    ) {
                        for (media in availableMedia) {
                            materialCount += 1
                            setMaterialImageFor(media.path)
                            if (!SpUtils.getBoolean(StringDecoder.decode("", ""))
                                && selectedImageView != null
                            ) {
                                selectedImageView?.postDelayed({
                                    showReplaceGuide(StringDecoder.decode("", ""))
                                }, 200)
                            }
                            val classify = intent.getStringExtra(StringDecoder.decode("", ""))
                            EventTracker.trackMaterialReplaced(videoDetail?.id, 4, videoDetail?.name, classify, templateType, StringDecoder.decode("", ""), videoDetail?.templateLockType ?: 0)
                        }
                    }
                }
            ).show(supportFragmentManager, null)
            GuideManager.getInstance().dismiss()
        }
    }

    /**
     * 键盘状态监听回调，处理文本编辑输入面板显示与隐藏
     * @param keyboardOffsetHeight 键盘高度，>0 表示键盘显示
     */
    override fun onKeyboardHeightChanged(keyboardOffsetHeight: Int, orientation: Int) {
        if (keyboardOffsetHeight > 0) {
            // 键盘弹出，切换到文本编辑模式
            if (textEditMode) {
                ll_text_material.visibility = View.VISIBLE // 显示文本编辑区域
                rv_text_material.visibility = View.GONE // 隐藏RecyclerView
                rg_align.visibility = View.GONE // 隐藏对齐按钮
                mask_keyboard.visibility = View.VISIBLE
                rg_selector.check(R.id.rb_content) // 选择内容标签
                btn_make.visibility = View.INVISIBLE // 隐藏生成按钮
                return
            }
            // 延时进入文本编辑模式
            rl_video_edit.postDelayed({ enterTextEditMode(keyboardOffsetHeight) }, 200)
        } else {
            // 键盘隐藏，退出文本编辑模式
            if (rg_selector.checkedRadioButtonId == R.id.rb_content) {
                selectedImageView?.setCanTransform(true)
                textEditMode = false
                tv_text_count.text = ""
                ll_text_material.visibility = View.GONE
                keyboardOffset = keyboardOffsetHeight
                btn_make.visibility = View.VISIBLE
            }
        }
        keyboardShown = keyboardOffsetHeight > 0
    }

    /**
     * 进入文本编辑模式，初始化编辑面板、字体与颜色列表
     */
    private fun enterTextEditMode(keyboardHeight: Int) {
        selectedImageView?.setCanTransform(false)
        textEditMode = true
        if (textEditView != null) {
            ll_text_material.visibility = View.VISIBLE
            btn_make.visibility = View.INVISIBLE
            rv_text_material.visibility = View.GONE
            rg_align.visibility = View.GONE
            rg_selector.check(R.id.rb_content)
            val align = textEditView?.getTag(R.id.tag_text_material_align) ?: centerAlign
            val content = textEditView?.text.toString()
            mask_keyboard.visibility = View.VISIBLE
            (mask_keyboard.layoutParams as LinearLayout.LayoutParams).height = keyboardHeight + Math.abs(keyboardOffset)
            when (align) {
                alignLeft -> rg_align.check(R.id.rb_align_left)
                centerAlign -> rg_align.check(R.id.rb_align_center)
                alignRight -> rg_align.check(R.id.rb_align_right)
            }
            var maxLength: Any? = textEditView?.getTag(R.id.tag_text_material_max_lenght)
            maxLength = if (maxLength != null && maxLength is Int && maxLength > 0) maxLength else maxTextLength
            tv_text_count.text = String.format(getString(R.string.text_material_limit), content.length, maxLength)
            et_text_material.filters = textEditView?.filters
            et_text_material.setText(content)
            et_text_material.setSelection(content.length)
            et_text_material.requestFocus()
            textWatcher?.let { et_text_material.removeTextChangedListener(it) }
            textWatcher = object : TextWatcher {
                override fun afterTextChanged(editable: Editable) {
                    val length = editable.length
                    tv_text_count.text = String.format(getString(R.string.text_material_limit), length, maxLength)
                    tv_confirm.isEnabled = length > 0
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }
            et_text_material.addTextChangedListener(textWatcher)
            tv_confirm.setOnClickListener { onTextConfirmClicked() }
            fontIndex = (textEditView?.getTag(R.id.tag_text_material_font) ?: 0) as Int
            if (fontAdapter == null) {
                val fonts = ArrayList<TextFont>()
                fonts.add(TextFont(0L, StringDecoder.decode("", ""), 104))
                fonts.add(TextFont(1L, StringDecoder.decode("", ""), 213))
                try {
                    val response = SpUtils.getObject(StringDecoder.decode("", "")) as TextFontResponse
                    if (isNotEmptyList(response.fontInfoList)) {
                        fonts.addAll(response.fontInfoList)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                for (font in fonts) {
                    if (isNotEmpty(font.fontUrl)) {
                        val fontPath = SpUtils.getString(font.fontUrl!!)
                        val downloaded = if (isNotEmpty(fontPath)) FileUtils.isFileExists(fontPath!!) else false
                        fontReadyMap.put(font.id, downloaded)
                        if (isNotEmpty(fontPath) && !downloaded) {
                            SpUtils.remove(font.fontUrl!!)
                        }
                    }
                }
                fontAdapter = TextFontAdapter(fonts, fontReadyMap).apply {
                    setOnItemClickListener(this@ImageEditActivity)
                }
                rv_text_material.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
                if (rv_text_material.itemDecorationCount == 0) {
                    rv_text_material.addItemDecoration(SpacesItemDecoration(24))
                }
            }
            var color = textEditView?.getTag(R.id.tag_text_material_color)
            if (color == null) {
                color = StringDecoder.decode("", "")
            }
            val colors = ArrayList<String>()
            colors.add(color as String)
            if (isEmptyList(textColors)) {
                textColors = resources?.getStringArray(R.array.textColor)?.toList()
            }
            textColors?.let { list ->
                for (item in list.filter { it != color }) {
                    colors.add(item)
                }
            }
            if (colorAdapter == null) {
                colorAdapter = TextColorAdapter(R.layout.item_text_material_color, colors).apply {
                    setOnItemClickListener(this@ImageEditActivity)
                }
                rv_text_material.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
                if (rv_text_material.itemDecorationCount == 0) {
                    rv_text_material.addItemDecoration(SpacesItemDecoration(24))
                }
            } else {
                colorAdapter?.setNewData(colors)
            }
        }
    }

    /**
     * 确认文字修改
     */
    private fun onTextConfirmClicked() {
        confirmCount++
        textEditView?.text = et_text_material.text
        if (textEditView?.getTag(R.id.tag_material_ui_index) != null) {
            val index = textEditView?.getTag(R.id.tag_material_ui_index) as Int
            for (material in materials) {
                if (material.zIndex == index) {
                    material.setText(et_text_material.text.toString())
                    materialReadyMap.put(index.toLong(), true)
                }
            }
            materialAdapter?.notifyDataSetChanged()
        }
        KeyboardUtils.hideKeyboard(getContext(), et_text_material)
        if (rg_selector.checkedRadioButtonId != R.id.rb_content) {
            selectedImageView?.setCanTransform(true)
            textEditMode = false
            tv_text_count.text = ""
            ll_text_material.visibility = View.GONE
            btn_make.visibility = View.VISIBLE
        }
        val classify = intent.getStringExtra(StringDecoder.decode("", ""))
        EventTracker.trackMaterialReplaced(
            videoDetail?.id,
            4,
            videoDetail?.name,
            classify,
            templateType,
            StringDecoder.decode("", ""),
            videoDetail?.templateLockType ?: 0
        )
    }

    /**
     * 页面结果回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1005 && resultCode == RESULT_OK
            && data != null && data.hasExtra(StringDecoder.decode("", ""))
            && data.hasExtra(StringDecoder.decode("", ""))
        ) {
            // 处理返回的图片路径
            val path = data.getStringExtra(StringDecoder.decode("", ""))
            val code = data.getIntExtra(StringDecoder.decode("", ""), -1)
            if (isNotEmpty(path) && code == 0) {
                ImageCompressor.compress(this, path ?: "", compressListener)
            }
        } else if (requestCode == 1016 && resultCode == RESULT_OK) {
            // 处理编辑完成返回
            finish()
        }
    }

    /**
     * 单选按钮组切换监听（对齐/内容/颜色/字体）
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (group?.id) {
            com.daltelix.axxx.R.id.rg_align -> {
                // 处理对齐方式切换
                when (checkedId) {
                    R.id.rb_align_center -> {
                        textEditView?.gravity = Gravity.CENTER
                        textEditView?.setTag(R.id.tag_text_material_align, centerAlign)
                        EventTracker.trackClick(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "")
                    }

                    R.id.rb_align_left -> {
                        textEditView?.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                        textEditView?.setTag(R.id.tag_text_material_align, alignLeft)
                        EventTracker.trackClick(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "")
                    }

                    R.id.rb_align_right -> {
                        textEditView?.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                        textEditView?.setTag(R.id.tag_text_material_align, alignRight)
                        EventTracker.trackClick(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "")
                    }
                }
                alignChangeCount++
            }

            com.daltelix.axxx.R.id.rg_selector -> {
                // 处理内容/颜色/字体切换
                when (checkedId) {
                    R.id.rb_color -> {
                        colorAdapter?.setSelected(colorIndex)
                        rv_text_material.adapter = colorAdapter
                        rv_text_material.scrollToPosition(0)
                        mask_keyboard.visibility = View.GONE
                        rv_text_material.visibility = View.VISIBLE
                        rg_align.visibility = View.GONE
                        KeyboardUtils.hideKeyboard(getContext(), et_text_material)
                        EventTracker.trackClick(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "")
                    }

                    R.id.rb_content -> {
                        mask_keyboard.visibility = View.VISIBLE
                        rv_text_material.visibility = View.GONE
                        rg_align.visibility = View.GONE
                        et_text_material.requestFocus()
                        if (!keyboardShown) {
                            KeyboardUtils.showKeyboard(getContext(), et_text_material)
                        }
                    }

                    R.id.rb_font -> {
                        fontAdapter?.setSelected(fontIndex)
                        rv_text_material.adapter = fontAdapter
                        rv_text_material.scrollToPosition(fontIndex)
                        mask_keyboard.visibility = View.GONE
                        rv_text_material.visibility = View.VISIBLE
                        rg_align.visibility = View.GONE
                        KeyboardUtils.hideKeyboard(getContext(), et_text_material)
                    }

                    R.id.rb_align -> {
                        mask_keyboard.visibility = View.GONE
                        rv_text_material.visibility = View.GONE
                        rg_align.visibility = View.VISIBLE
                        KeyboardUtils.hideKeyboard(getContext(), et_text_material)
                        EventTracker.trackClick(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "")
                    }
                }
            }
        }
    }

    /**
     * 点击事件处理（生成、蒙层）
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            com.daltelix.axxx.R.id.btn_make -> {
                checkDailyTip()
                val from = intent.getStringExtra(StringDecoder.decode("", ""))
                val position = intent.getIntExtra(StringDecoder.decode("", ""), 0)
                EventTracker.trackMakeClick(videoDetail?.id, 4, videoDetail?.name, materialCount, confirmCount, 0, alignChangeCount, colorChangeCount, fontChangeCount, videoDetail?.templateLockType, from, position, templateType)
            }

            com.daltelix.axxx.R.id.mask_text_material -> {
                KeyboardUtils.hideKeyboard(getContext(), et_text_material)
                selectedImageView?.setCanTransform(true)
                textEditMode = false
                tv_text_count.text = ""
                ll_text_material.visibility = View.GONE
                btn_make.visibility = View.VISIBLE
            }
        }
    }

    /**
     *  生命周期：销毁
     */
    override fun onDestroy() {
        super.onDestroy()
        downloadTask?.cancel()
        if (helper != null) {
            helper!!.close()
        }
    }

    /**
     * 素材列表子项点击（文字/图片替换）
     */
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // 避免快速点击
        if (AntiShakeCheckUtil.isFastClick()) return

        val data = adapter?.getItem(position)
        if (data != null && data is ExpressionMaterial) {
            val m: ExpressionMaterial = data

            val targetView =
                if (materialViews.indexOfKey(m.zIndex.toLong()) >= 0)
                    materialViews.get(m.zIndex.toLong())
                else return

            if (m.materialType == 1)
                onTextViewClicked(targetView)
            else if (m.materialType == 2)
                onMaterialViewClicked(targetView)
        }
    }

    /**
     * 颜色/字体列表点击
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (adapter == colorAdapter) {
            colorAdapter?.setSelected(position)
            val color = colorAdapter?.data?.get(position)
            if (isNotEmpty(color)) {
                colorChangeCount++
                textEditView?.setTextColor(Color.parseColor(color))
                textEditView?.setTag(R.id.tag_text_material_color, color)
            }
        } else if (adapter == fontAdapter) {
            fontIndex = position
            fontAdapter?.setSelected(position)
            val font = fontAdapter?.data?.get(position)
            if (font != null) {
                fontChangeCount += 1
                if (position in 0..1) {
                    applyFontSelection(position, font.id, font.fontUrl)
                } else {
                    if (fontReadyMap.indexOfKey(font.id) >= 0 && fontReadyMap.get(font.id)) {
                        applyFontSelection(position, font.id, font.fontUrl)
                    } else {
                        val fileName = font.fontUrl!!.substring(font.fontUrl!!.lastIndexOf('/') + 1)
                        downloadFile(
                            position,
                            font.fontUrl,
                            FileUtils.getFontPath(fileName),
                            fontDownloadTag
                        )
                    }
                }
                val color = textEditView?.getTag(R.id.tag_text_material_color)
                if (color != null && color is String) {
                    EventTracker.trackFontSelect(4, font.name, position + 1, color)
                } else {
                    EventTracker.trackFontSelect(4, font.name, position + 1, null)
                }
            }
        }
    }

    /**
     * 应用字体选择
     */
    private fun applyFontSelection(index: Int, id: Long, fontUrl: String?) {
        if (index == 0) {
            // 默认字体
            TypefaceHelper.setBold(textEditView, false)
            textEditView?.setTag(R.id.tag_text_material_font, index)
        } else if (index == 1) {
            // 粗体
            TypefaceHelper.setBold(textEditView, true)
            textEditView?.setTag(R.id.tag_text_material_font, index)
        } else if (isNotEmpty(fontUrl)) {
            // 下载的字体
            val fontPath = SpUtils.getString(fontUrl!!)
            if (isNotEmpty(fontPath) && File(fontPath!!).exists()) {
                TypefaceHelper.setTypeface(textEditView, false, fontPath)
                fontReadyMap.put(id, true)
                textEditView?.setTag(R.id.tag_text_material_font, index)
            } else {
                SpUtils.remove(fontUrl)
                fontReadyMap.put(id, false)
                textEditView?.setTag(R.id.tag_text_material_font, 0)
            }
        }
    }

    /**
     * 生命周期：暂停
     */
    override fun onPause() {
        super.onPause()
        helper?.setKeyboardHeightObserver(null)
    }

    /**
     *  生命周期：恢复
     */
    override fun onResume() {
        super.onResume()
        helper?.setKeyboardHeightObserver(this)
    }

    /**
     * 模板详情与会员权益回调
     */
    @Throws(IOException::class)
    override fun onRequestSuccess(role: Int, response: HttpResult<*>) {
        if (role == ImageDetailContract.Companion.templateDetailType()) {
            // 模板详情
            val data = response.data as VideoDetailResponse
            if (isDetailComplete(data)) {
                videoDetail = data
                bindTemplateDetail()
            } else {
                hideLoading()
                showToast(getString(R.string.toast_get_template_detail_faild))
                finish()
            }
        } else if (role == ImageDetailContract.Companion.productDetailType()) {
            // 会员权益
            val productInfo = response.data as ProductDetailResponse
            if (productInfo.vipProduct != null && productInfo.vipProduct.price > 0 && productInfo.vipProduct.point > 0) {
                productDetail = productInfo
            }
        }
    }

    /**
     * 合成图片并保存作品
     */
    fun onSaveClicked() {
        if (AntiShakeCheckUtil.isFastClick()) return
        btn_make.isEnabled = false
        val startTime = System.currentTimeMillis()
        val classify = intent.getStringExtra(StringDecoder.decode("", ""))
        val tabId = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        setTextViewsBackground(0)
        mergedImagePath = saveLayoutAsImage(fl_material, canvasWidth, canvasHeight)
        val success = isNotEmpty(mergedImagePath)
        if (success) {
            showToastRes(R.string.toast_merge_image_success)
            val fileName = mergedImagePath!!.substring(
                mergedImagePath!!.lastIndexOf(StringDecoder.decode("", "")) + 1
            )
            val creation = LocalCreation(
                1000,
                videoDetail?.name,
                videoDetail?.coverUrl,
                fileName,
                mergedImagePath,
                videoDetail?.videoTemplateId,
                videoDetail?.templateType ?: 4,
                videoDetail?.templateLockType ?: 0,
                classify,
                tabId,
                materialUrl,
                Date()
            )
            creation.outputWidth = canvasWidth
            creation.outputHeight = canvasHeight
            val executor = creation.saveAsync()
            executor?.listen { _ ->
                RxBus.getInstance().post(BusEvent<Any>(10010))
                val completedIntent = Intent(getContext(), ImageMakeCompletedActivity::class.java)
                completedIntent.putExtra(StringDecoder.decode("", ""), creation)
                completedIntent.putExtra(StringDecoder.decode("", ""), templateType)
                launchForResult(completedIntent, 1016)
            }
        } else {
            showToastRes(R.string.toast_merge_image_faild)
        }
        btn_make.isEnabled = true
        setTextViewsBackground(R.drawable.bg_white_text_material_shape)
        val costTime = (System.currentTimeMillis() - startTime) / 1000
        EventTracker.trackMakeResult(
            success, costTime, videoDetail?.id, 4, videoDetail?.name,
            materialCount, confirmCount, 0, alignChangeCount, colorChangeCount, fontChangeCount,
            videoDetail?.templateLockType, classify, tabId, templateType
        )
        MakeStatReporter.reportMakeResult(
            success, costTime, videoDetail?.id, 4, videoDetail?.name,
            materialCount, confirmCount, 0, alignChangeCount, colorChangeCount, fontChangeCount,
            videoDetail?.templateLockType, classify, tabId, templateType
        )
    }

    /**
     * 将布局保存为图片，返回图片路径，失败返回null
     */
    fun saveLayoutAsImage(layout: View, outputWidth: Int = 0, outputHeight: Int = 0): String? {
        val path = FileUtils.getImageDir() + File.separator + System.currentTimeMillis() +
                StringDecoder.decode("", "")
        if (ViewSnapshotUtils.saveViewToFile(layout, path, outputWidth, outputHeight)) {
            return path
        }
        return null
    }

    /**
     * 显示图片素材的替换引导
     */
    private fun showReplaceGuide(guideKey: String) {
        val p = selectedImageView!!.displayRect
        val baseY = fl_material.top
        val windowRect = Rect(
            p.left, p.top + baseY, p.right, p.bottom + baseY
        )
        GuideManager.getInstance().showImageGuide(
            this, selectedImageView, windowRect
        )
        SpUtils.putBoolean(guideKey, true)
    }

    fun addImageLayer(imageMaterial: ImageConfigJson.LayersBean,
                      normalImage: String?, width: Float, normalWidth: Int, normalHeight: Int,
                      scale: Float, imageScale: Float) {
        if (!isImageLayerValid(imageMaterial)) {
            return
        }
        val left = imageMaterial.bound!![0]
        val top = imageMaterial.bound!![1]
        val right = imageMaterial.bound!![2]
        // 宽高各加15的边距
        val imageViewWidth = right + 15
        val imageViewHeight = imageMaterial.bound!![3] + 15
        val resizeScale = ArithHelper.div(imageViewWidth, width)

        val imageEditView = ImageEditView(getContext())
        if (isNotEmpty(normalImage) && File("$materialFolder${File.separator}$normalImage").exists()) {
            imageEditView.setImageURI(Uri.parse("$materialFolder${File.separator}$normalImage"))
        } else {
            imageEditView.setImageResource(R.mipmap.bg_default_image_material)
        }
        imageEditView.setImageRotation(imageMaterial.rotate)
        imageEditView.setStartX(ArithHelper.mul(left, scale))
        imageEditView.setStartY(ArithHelper.mul(top, imageScale))
        imageEditView.setScale(resizeScale)
        imageEditView.setTag(R.id.tag_material_ui_index, imageMaterial.zIndex)
        imageEditView.setImageSelectorListener(imageSelectorListener)
        imageEditView.setViewWidth(ArithHelper.mul(imageViewWidth, scale))
        imageEditView.setViewHeight(ArithHelper.mul(imageViewHeight, imageScale))
        imageEditView.setScrollView(scrollview)

        val paramsImage = FrameLayout.LayoutParams(normalWidth, normalHeight)
        fl_material.addView(imageEditView, paramsImage)

        imageEditView.post {
            imageEditView.apply {
                setChooseImage(false)
                setShowFrame(false)
                refreshDisplay()
                setAllImageClipBounds(clipRect)
            }
        }

        materialViews.put(imageMaterial.zIndex.toLong(), imageEditView)
        materialReadyMap.put(imageMaterial.zIndex.toLong(), false)
        materials.add(
            ExpressionMaterial(
                2,
                imageMaterial.zIndex,
                imageMaterial.placeholder
            )
        )
    }

    fun addTextLayer(bean: ImageConfigJson.LayersBean,
                     scale: Float, imageScale: Float) {
        if (!isTextLayerValid(bean)) {
            return
        }
        if (scale <= 0f || imageScale <= 0f) return
        val left = bean.bound!![0]
        val top = bean.bound!![1]
        val right = bean.bound!![2]
        val bottom = bean.bound!![3]
        val maxLength = if (bean.max > 0) bean.max else maxTextLength
        var align = centerAlign
        val textView = AppCompatTextView(getContext()).apply {
            text = bean.text
            val textColor = if (isNotEmpty(bean.color)) bean.color else StringDecoder.decode("", "")
            setTextColor(Color.parseColor(textColor))
            if (isNotEmpty(bean.bgcolor)) {
                val alpha = ArithHelper.toHexString((bean.bgalpha * 255).toInt())
                val bgColor = bean.bgcolor!!.replace(StringDecoder.decode("", ""), "")
                val argb = String.format(
                    StringDecoder.decode("", ""),
                    alpha, bgColor
                )
                setBackgroundColor(
                    Color.parseColor(
                        argb.replace(
                            " ",
                            ""
                        )
                    )
                )
            }
            if (bean.fontSize > 0f) {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, bean.fontSize)
            }
            val textGravity = when (bean.align) {
                alignLeft -> {
                    align = alignLeft
                    Gravity.CENTER_VERTICAL or Gravity.LEFT
                }

                centerAlign -> {
                    align = centerAlign
                    Gravity.CENTER
                }

                alignRight -> {
                    align = alignRight
                    Gravity.CENTER_VERTICAL or Gravity.RIGHT
                }

                else -> Gravity.CENTER
            }
            TypefaceHelper.setBold(this, false)
            setGravity(textGravity)
            setBackgroundResource(R.drawable.bg_white_text_material_shape)
            includeFontPadding = false
            setPadding(3, 3, 3, 3)
            filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(maxLength)
            )
            setOnClickListener {
                onTextViewClicked(this)
            }
            setTag(R.id.tag_material_ui_index, bean.zIndex)
            setTag(R.id.tag_text_material_align, align)
            setTag(R.id.tag_text_material_color, textColor)
            setTag(R.id.tag_text_material_font, 0)
            setTag(R.id.tag_text_material_max_lenght, maxLength)
            // 启用自动调整字体大小
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            // 设置自动调整的最小/最大字体大小和步进
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 6, 40, 1, TypedValue.COMPLEX_UNIT_SP)
        }
        val wTv = ArithHelper.mul(right, scale)
        val hTv = ArithHelper.mul(bottom, imageScale)
        val textParams = FrameLayout.LayoutParams(wTv.toInt(), hTv.toInt())
        fl_material.addView(textView, textParams)
        fl_material.post {
            textView.translationX = ArithHelper.mul(left, scale)
            textView.translationY = ArithHelper.mul(top, imageScale)
            textView.rotation = bean.rotate
        }
        materialViews.put(bean.zIndex.toLong(), textView)
        materialReadyMap.put(bean.zIndex.toLong(), false)
        val textMaterial = ExpressionMaterial(1, bean.zIndex, bean.placeholder)
        textMaterial.setMaxTextLenght(maxLength)
        materials.add(textMaterial)
    }

    fun onTextViewClicked(targetView: View?) {
        if (KeyboardUtils.isKeyboardShown(this)) {
            KeyboardUtils.hideKeyboard(getContext(), et_text_material)
            return
        }
        if (targetView != null && targetView is TextView) {
            textEditView = targetView
            colorIndex = 0
            textTagIndex = targetView.getTag(R.id.tag_material_ui_index) as Int
            selectedImageView?.setCanTransform(false)
            if (rg_selector.checkedRadioButtonId == R.id.rb_content) {
                // 显示键盘
                KeyboardUtils.showKeyboard(getContext(), et_text_material)
            } else {
                // 切换到内容标签
                rg_selector.check(R.id.rb_content)
            }
        }
    }

    private fun vibrateDevice() {
        // 震动反馈
        val vibrator = getSystemService(StringDecoder.decode("", "")) as Vibrator
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(50L)
        }
    }

    fun isDetailComplete(info: VideoDetailResponse): Boolean {
        return isNotEmpty(info.coverUrl) && isNotEmpty(info.videoTemplateId) && isNotEmpty(
            info.materialUrl
        )
    }

    /**
     * 图片图层配置是否有效
     */
    fun isImageLayerValid(imageMaterial: ImageConfigJson.LayersBean) =
        isNotEmptyList(imageMaterial.bound) && imageMaterial.bound?.size == 4

    /**
     * 文字图层配置是否有效
     */
    fun isTextLayerValid(textMaterial: ImageConfigJson.LayersBean) =
        isNotEmpty(textMaterial.text) && textMaterial.fontSize > 0 &&
                isNotEmpty(textMaterial.color) && isNotEmptyList(textMaterial.bound) && textMaterial.bound?.size == 4

    private fun onMaterialViewClicked(targetView: View?) {
        var path: String? = null
        if (targetView == null || targetView !is ImageEditView) return
        val index = targetView.getTag(R.id.tag_material_ui_index) as Int
        for (material in materials) {
            if (material.zIndex == index) {
                path = material.materialPath
            }
        }
        if (isEmpty(path)) {
            // 尚未替换，选择图片
            pickImageFromAlbum(targetView)
        } else {
            pickMaterialFromGallery(targetView)
        }
    }

    private fun setMaterialImageFor(src: String) {
        selectedImageView?.takeIf { it.getTag(R.id.tag_material_ui_index) != null }?.apply {
            setChooseImage(false)
            setImageFromFilePath(src)
            val index = getTag(R.id.tag_material_ui_index) as Int
            for (material in materials) {
                if (material.zIndex == index) {
                    material.setMaterialPath(src)
                    materialReadyMap.put(
                        index.toLong(),
                        true
                    )
                }
            }
            materialAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 资源包解压并构建布局
     */
    private fun extractMaterialArchive(materialPath: String) {
        try {
            ZipUtils.unzip(materialPath, FileUtils.getUnzipDir())
            resourceReady = true
            buildMaterialLayout()
            btn_make.isEnabled = true
        } catch (e: Exception) {
            hideLoading()
            e.printStackTrace()
            FileUtils.deleteFile(materialPath)
            resourceReady = false
            showToastRes(R.string.toast_material_download_faild)
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_image_edit
    }

    override fun getSensorEventId(): String? {
        return getString(R.string.sensor_event_id_image_edit)
    }

    override fun getSensorTitle(): String? {
        return getString(R.string.sensor_title_image_edit)
    }
}
