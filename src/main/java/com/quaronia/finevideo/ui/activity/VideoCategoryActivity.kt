package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.http.bean.VideoCategoryResponse
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.module.detail.face.FaceDetailActivity
import com.quaronia.finevideo.module.detail.video.VideoDetailActivity
import com.quaronia.finevideo.module.photosing.detail.page.PhotoSingDetailActivity
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.mvp.model.bean.AdInfo
import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.model.bean.IHttpResultSignIn
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.mvp.presenter.VideoPresenter
import com.quaronia.finevideo.ui.adapter.VideoListAdapter
import com.quaronia.finevideo.ui.widget.VideoListItemDecoration
import com.quaronia.finevideo.utils.ArithHelper

import kotlinx.android.synthetic.main.activity_video_category.*

import kotlin.math.abs

import unnamed.Analytics
import unnamed.DensityUtil
import unnamed.ImageLoader
import unnamed.OnRefreshListener
import unnamed.RefreshLayout
import unnamed.StatusBarHelper
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.TemplateTypeChecker
import unnamed.VideoListResultView
import unnamed.VideoLoadMoreView

/**
 * 类功能: 分类列表页面
 */
class VideoCategoryActivity : BaseActivity(),
    VideoListResultView.HttpResultListener, OnRefreshListener,
    VideoListAdapter.OnItemClickListener, VideoListAdapter.RequestLoadMoreListener {

    private var page = 1
    private val pageSize = 40
    private var categoryId: String? = null
    private var isTopicMode: Boolean = false
    private var categoryName: String? = null
    private var videoAdapter: VideoListAdapter? = null
    private var adInfo: AdInfo? = null
    //做模板列表
    private val templateItems = ArrayList<VideoTemplateItem>()

    override fun getLayoutId(): Int {
        return R.layout.activity_video_category
    }

    override fun getSensorEventId() = getString(R.string.sensor_event_id_new_video_category)

    override fun getSensorPageName(): String? {
        return null
    }

    override fun getSensorTitle() = getString(R.string.sensor_title_new_video_category)

    private val videoPresenter by lazy {
        VideoPresenter()
    }

    private fun initViews() {
        tb_toolbar.title = ""
        setSupportActionBar(tb_toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        val fromDeeplink = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        videoAdapter = VideoListAdapter(
            R.layout.item_video_list, ArrayList(),
            categoryName, 2,fromDeeplink
        )
        video_list.layoutManager = GridLayoutManager(this, 2)
        val space = DensityUtil.dpToPx(16f)
        val item = VideoListItemDecoration(space, space, space)
        item.setSpacing(DensityUtil.dpToPx(4f))
        video_list.addItemDecoration(item)
        video_list.animation = null
        video_list.setHasFixedSize(true)
        videoAdapter?.apply {
            setItemClickListener(this@VideoCategoryActivity)
            bindToRecyclerView(video_list)
            setLoadMoreView(VideoLoadMoreView())
            setPreLoadNumber(15)
            setEmptyState(18, getSensorTitle(), 40)
            setOnLoadMoreListener(
                this@VideoCategoryActivity,
                video_list
            )
        }
        refresh_layout?.apply {
            setEnableOverScrollBounce(false)
            setEnableOverScrollDrag(false)
            setOnRefreshListener(this@VideoCategoryActivity)
            setEnableAutoLoadMore(false)
            setHeaderHeight(90f)
            setEnableLoadMore(false)
        }
        StatusBarHelper.applyToolbar(this, tb_toolbar, false)
        app_layout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
            updateToolbarAlpha(appBar, verticalOffset)
        })
        if (fromDeeplink) {
            Analytics.trackEvent(StringDecoder.decode("", ""))
        }
    }

    private fun updateToolbarAlpha(appBar: AppBarLayout, verticalOffset: Int) {
        val totalScrollRange = appBar.totalScrollRange
        if (abs(verticalOffset) <= totalScrollRange) {
            val abs = abs(verticalOffset).toFloat() / appBar.totalScrollRange
            tb_toolbar.alpha = abs
        }
    }

    private fun loadCategoryData() {
        categoryId = intent?.getStringExtra(StringDecoder.decode("", ""))
        isTopicMode =intent?.getBooleanExtra(StringDecoder.decode("", ""), false) ==true
        if (categoryId.isNotEmptyOrNull()) {
            videoPresenter.attachView(this)
            if (!isTopicMode) {
                videoPresenter.loadCategoryVideos(page, pageSize, categoryId!!)
            } else {
                videoPresenter.loadTopicVideos(VideoListRequest(page,pageSize,categoryId!!,false))
            }
        } else {
            finish()
        }
    }

    override fun onPageCreated(savedInstanceState: Bundle?) {
        initViews()
        loadCategoryData()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoPresenter.detachView()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true).transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    override fun onSignInResult(httpResultSignIn: IHttpResultSignIn<*>) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1009 && resultCode == Activity.RESULT_OK) {
            page = 1
            loadCategoryData()
        }
    }

    override fun onLoadMoreRequested() {
        page++
        categoryId?.apply {
            if (!isTopicMode) {
                videoPresenter.loadCategoryVideos(page, pageSize, this)
            } else {
                videoPresenter.loadTopicVideos(VideoListRequest(page, pageSize, this, false))
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            goBack()
        }
        return true
    }

    override fun goBack() {
        if (intent.getBooleanExtra(StringDecoder.decode("", ""), false)) {
            Analytics.currentTrackInfo()?.apply {
                Analytics.trackEffectEvent(StringDecoder.decode("", ""), this)
            }
        }
        super.goBack()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        categoryId?.apply {
            if (!isTopicMode) {
                videoPresenter.loadCategoryVideos(page, pageSize, this)
            } else {
                videoPresenter.loadTopicVideos(VideoListRequest(page, pageSize, this, false,1))
            }
        }
    }

    override fun onLoadFailed(errorMessage: String) {
        hideLoading()
        if (page > 1) {
            page--
        }
        refresh_layout?.apply {
            finishRefresh()
            videoAdapter?.loadMoreFail()
        }
    }

    override fun onDataLoaded(type: Int, httpResult: IHttpResult<*>) {
        if (type == VideoPresenter.TYPE_CATEGORY || type == VideoPresenter.TYPE_TOPIC) {
           //这里做了两种处理，主题视频和分类的模板
            val videoCategoryResponse = httpResult.data as VideoCategoryResponse
            if (page == 1) {
                refresh_layout?.apply {
                    finishRefresh()
                }
            }
            if (videoCategoryResponse.videos.isListNotEmpty()) {
                val videos = videoCategoryResponse.videos[0]
                if (videos != null) {
                    categoryName = videos.classifyName
                    if (videos.topicUrl.isNotEmptyOrNull()) {
                        val topicUrl = videos.topicUrl
                        ImageLoader.loadImage(
                            this,topicUrl,iv_category_bg, R.color.color_9e9e9e
                        )
                    }
                    if (videos.name.isNotEmptyOrNull()) {
                        tv_toolbar_title.text = videos.name
                        tv_category_title.text = videos.name
                    } else if(StringUtils2.isNotEmpty(categoryName)) {
                        tv_toolbar_title.text = categoryName
                        tv_category_title.text = categoryName
                    }
                    if (!TextUtils.isEmpty(videos.topicColor)) {
                        try {
                            val parseColor = Color.parseColor(videos.topicColor)
                            tv_category_title.setTextColor(parseColor)
                            tv_category_desc_1.setTextColor(parseColor)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    if (videos.count.isNotEmptyOrNull()) {
                        tv_make_count.text = ArithHelper.formatNumber(videos.count.toFloat().toInt(),
                            ArithHelper.NumericFormatTypeEnum.CHINESE) + StringDecoder.decode("", "")
                    }
                    StatusBarHelper.applyBottomStyle(iv_category_bottom)
                    if (videos.describe.isNotEmptyOrNull()) {
                        tv_category_desc_1.text = videos.describe
                    }
                    val videoTemplates = videos.videoTemplates
                    //过滤掉 itemType 为 45 的条目
                    val filteredList = videoTemplates.filter {
                        it.itemType != 45
                    }
                    if (filteredList.isListNotEmpty()) {
                        if (page == 1) {
                            templateItems.clear()
                            videoAdapter?.setNewData(filteredList)
                        } else {
                            videoAdapter?.addData(filteredList)
                        }
                        filteredList.forEach { videoTemplate ->
                            when(videoTemplate.itemType){
                                1, 5, 3 -> {
                                    VideoTemplateItem().apply {
                                        exchangeByVideoItem(videoTemplate)
                                    }.also { videoTemplateItem ->
                                        templateItems.add(videoTemplateItem)
                                    }
                                }
                            }

                        }
                    }
                }
            }
            if (videoCategoryResponse.isHasNext) {
                videoAdapter?.loadMoreComplete()
            } else {
                videoAdapter?.loadMoreEnd()
            }
        }
    }

    private fun startImageEdit(videoItem: VideoItem, pos: Int) {
        val intent = Intent(this, ImageEditActivity::class.java)
        intent.putExtra(StringDecoder.decode("", ""), videoItem.id)
        intent.putExtra(StringDecoder.decode("", ""), videoItem.name)
        intent.putExtra(StringDecoder.decode("", ""), videoItem.templateType)
        intent.putExtra(StringDecoder.decode("", ""), 1)
        intent.putExtra(StringDecoder.decode("", ""), categoryName)
        intent.putExtra(StringDecoder.decode("", ""), pos + 1)
        launchIntent(intent)
    }

    override fun onItemClick(view: View?, position: Int) {
        val newPos = position - videoAdapter!!.headerLayoutCount
        if (newPos < 0) {
            return
        }
        val videoItem = videoAdapter?.getItem(newPos)
        videoItem?.apply {
            val itemType = videoItem.templateType ?: 1
            val isRecognizeTemplate = TemplateTypeChecker.isSupportedTemplate(itemType, videoItem.videoType)
            when(videoItem.itemType){
                //视频
                1 ->{
                    val newCategoryId = categoryName ?: ""
                    val trackInfo = VideoEffectTrackInfo.fromVideoItem(videoItem,newCategoryId,isRecognizeTemplate)
                    Analytics.updateTrackInfo(trackInfo)
                    if (isRecognizeTemplate) {
                        val recList = ArrayList<String>()
                        templateItems.forEach { templateItem ->
                            if (!templateItem.isAdItemType()) {
                                recList.add(templateItem.templateId ?: "")
                            }
                        }
                        val posReal = recList.indexOfFirst { it == videoItem.id }
                        if (TemplateTypeChecker.isPhotoSingType(itemType, videoItem.videoType)) {
                            PhotoSingDetailActivity.launch(this@VideoCategoryActivity, posReal,categoryName,recList)
                        } else {
                            FaceDetailActivity.start(this@VideoCategoryActivity, posReal,categoryName,recList)
                        }
                        Analytics.currentTrackInfo()?.apply {
                            Analytics.trackEffectEvent(StringDecoder.decode("", ""), this)
                        }
                        return
                    }
                    val postReal = templateItems.indexOfFirst { it.templateId == videoItem.id }
                    val intent = Intent(this@VideoCategoryActivity, VideoDetailActivity::class.java)
                    intent.putExtra(StringDecoder.decode("", ""), templateItems)
                    intent.putExtra(StringDecoder.decode("", ""), 2)
                    intent.putExtra(StringDecoder.decode("", ""), categoryName)
                    intent.putExtra(StringDecoder.decode("", ""), newPos)
                    intent.putExtra(StringDecoder.decode("", ""), postReal)
                    launchIntent(intent)
                    Analytics.currentTrackInfo()?.apply {
                        Analytics.trackEffectEvent(StringDecoder.decode("", ""), this)
                    }
                    return
                }
                3 ->{
                    val newCategoryId = categoryName ?: ""
                    val trackInfo = VideoEffectTrackInfo.fromVideoItem(videoItem, newCategoryId,isRecognizeTemplate)
                    Analytics.updateTrackInfo(trackInfo)
                    val recList = ArrayList<String>()
                    templateItems.forEach { videoTemplateItem ->
                        if (!videoTemplateItem.isAdItemType()) {
                            recList.add(videoTemplateItem.templateId ?: "")
                        }
                    }
                    val posReal = recList.indexOfFirst { it == videoItem.id }
                    FaceDetailActivity.start(this@VideoCategoryActivity, posReal,categoryName,recList )
                    Analytics.currentTrackInfo()?.apply {
                        Analytics.trackEffectEvent(StringDecoder.decode("", ""), this)
                    }
                    return
                }
            }
        }

    }

}
