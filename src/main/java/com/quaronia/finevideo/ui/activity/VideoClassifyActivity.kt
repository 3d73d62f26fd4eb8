package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.module.detail.video.VideoDetailActivity
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.model.bean.IHttpResultSignIn
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.mvp.presenter.VideoPresenter
import com.quaronia.finevideo.ui.adapter.VideoListAdapter
import com.quaronia.finevideo.ui.widget.VideoListItemDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import io.reactivex.disposables.CompositeDisposable

import unnamed.CreationTracker
import unnamed.DensityUtil
import unnamed.VideoLoadMoreView
import unnamed.OnRefreshListener
import unnamed.RefreshLayout
import unnamed.StringDecoder
import unnamed.VideoListResultView

/**
 * 视频分类
 */
class VideoClassifyActivity : BaseActivity(), VideoListResultView.HttpResultListener,
    VideoListAdapter.OnItemClickListener,
    View.OnClickListener, OnRefreshListener,
    VideoListAdapter.RequestLoadMoreListener {
    private var classifyId: String? = null
    private var adapter: VideoListAdapter? = null
    private var layoutManager: GridLayoutManager? = null
    private var placeholderView: View? = null

    private var sourceName: String? = null
    private val presenterLazy = lazy { VideoPresenter() }
    private var pageIndex = 1
    private val pageSize = 40
    private val videoPresenter: VideoPresenter get() = presenterLazy.value
    private var disposables: CompositeDisposable = CompositeDisposable()
    private var templateItems = arrayListOf<VideoTemplateItem>()
    private fun openImageEdit(item: VideoItem, position: Int) {
        val intent = Intent(this, ImageEditActivity::class.java)
        intent.putExtra(StringDecoder.decode("", ""), item.id)
        intent.putExtra(StringDecoder.decode("", ""), item.name)
        intent.putExtra(StringDecoder.decode("", ""), item.templateType)
        intent.putExtra(StringDecoder.decode("", ""), 1)
        intent.putExtra(StringDecoder.decode("", ""), sourceName)
        intent.putExtra(StringDecoder.decode("", ""), position + 1)
        launchIntent(intent)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_video_list
    }

    override fun getSensorEventId(): String? {
        return getString(R.string.sensor_event_id_category)
    }

    override fun getSensorTitle(): String? {
        return getString(R.string.sensor_title_category)
    }
    override fun getPageTitle(): String? {
        return getString(R.string.title_video_collection)
    }

    override fun onSignInResult(`in`: IHttpResultSignIn<*>) {

    }

    override fun onDataLoaded(code: Int, result: IHttpResult<*>) {
        when (code) {
            VideoPresenter.TYPE_CATEGORY -> getVideoData(result.data)
        }
    }

    private fun getVideoData(data: Any?) {
        val videoList = data as VideoListResponse
        if (pageIndex == 1) {
            // 清除数据
            templateItems.clear()
            adapter?.setNewData(null)
            // 结束刷新
            findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
        }
        if (videoList.videos.isListNotEmpty()) {
            if (videoList.videos[0].classifyName.isNotEmptyOrNull())
                title = videoList.videos[0].classifyName

            val videoTemplates = videoList.videos[0].videoTemplates
            if (videoTemplates.isListNotEmpty()) {
                if (pageIndex == 1)
                    adapter?.setNewData(videoTemplates)
                else
                    adapter?.addData(videoTemplates)

                videoTemplates.forEach {
                    if (it.itemType == 1 || it.itemType == 5) {
                        val templateNew = VideoTemplateItem()
                        templateNew.exchangeByVideoItem(it)
                        templateItems.add(templateNew)
                    }
                }
            }
        }

        if (videoList.isHasNext) {
            adapter?.loadMoreComplete()
        } else {
            adapter?.loadMoreEnd()
        }
    }

    override fun onItemClick(view: View?, position: Int) {
        // 计算正确的数据位置（减去头部数量）
        val correctPosition = position - adapter!!.headerLayoutCount

        // 检查位置有效性并获取item
        if (correctPosition >= 0) {
            val item = adapter?.getItem(correctPosition)
            item?.let {
                if (it.itemType == 1 || it.itemType == 5) {
                    // 通过 item.id 查找在模板列表中的位置
                    val correctPos = templateItems.indexOfFirst { it.templateId == item.id }

                    val categoryName = it.name
                    val templateType = it.templateType ?: 1
                    val isVipRequired = it.templateLockType

                    val intent = Intent(this, VideoDetailActivity::class.java)
                    intent.putExtra(StringDecoder.decode("", ""), templateItems)
                    intent.putExtra(StringDecoder.decode("", ""), 2)
                    intent.putExtra(StringDecoder.decode("", ""), sourceName)
                    intent.putExtra(StringDecoder.decode("", ""), correctPosition)
                    intent.putExtra(StringDecoder.decode("", ""), correctPos)
                    launchIntent(intent)
                    CreationTracker.trackTemplateClick(
                        item.id,
                        categoryName,
                        sourceName,
                        templateType,
                        correctPosition,
                        isVipRequired,
                        2
                    )
                } else if (it.itemType == 3) {
                    // 图片数据跳转
                    openImageEdit(it, correctPosition)
                }
            }
        }
    }

    override fun onPageCreated(savedInstanceState: Bundle?) {
        classifyId = intent.getStringExtra(StringDecoder.decode("", ""))
        videoPresenter.attachView(this)
        sourceName = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        title = sourceName!!.ifEmpty { getString(R.string.title_video_collection) }

        adapter = VideoListAdapter(
            R.layout.item_video_list,
            arrayListOf(),
            sourceName,
            2,
            false
        )
        layoutManager = GridLayoutManager(this, 2)

        // 设置间距
        val spacing = DensityUtil.dpToPx(14f)
        val itemDecoration = VideoListItemDecoration(spacing, spacing, spacing)
        itemDecoration.setOffset(-DensityUtil.dpToPx(7f))
        findViewById<RecyclerView>(R.id.video_list).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.video_list).addItemDecoration(itemDecoration)
        findViewById<RecyclerView>(R.id.video_list).animation = null
        findViewById<RecyclerView>(R.id.video_list).setHasFixedSize(true)
        adapter?.setItemClickListener(this)
        adapter?.bindToRecyclerView(findViewById(R.id.video_list))


        // 自定义 LoadMore 样式
        val loadView: VideoLoadMoreView = VideoLoadMoreView()
        adapter?.setLoadMoreView(loadView)
        adapter?.setPreLoadNumber(15)
        adapter?.setOnLoadMoreListener(this, findViewById<RecyclerView>(R.id.video_list))
        // 下拉刷新
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.let {
            it.setEnableOverScrollBounce(false)
            it.setEnableOverScrollDrag(false)
            it.setOnRefreshListener(this)
            it.setEnableAutoLoadMore(false)
            it.setHeaderHeight(90f)
            it.setEnableLoadMore(false)
        }
        findViewById<RecyclerView>(R.id.video_list)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // 使用 layoutManager 的成员变量，而不是依赖传入的参数 dx/dy
                val currPosition = layoutManager?.findFirstVisibleItemPosition()
                currPosition?.let {
                    if (it > 1) {
                        findViewById<ImageButton>(R.id.btn_scroll_top)?.visibility = View.VISIBLE
                    } else {
                        findViewById<ImageButton>(R.id.btn_scroll_top)?.visibility = View.GONE
                    }
                }

            }
        })
        findViewById<ImageButton>(R.id.btn_scroll_top)?.setOnClickListener(this)
        videoPresenter.requestVideoList(
            VideoListRequest(
                pageIndex,
                pageSize, classifyId, false
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        if (presenterLazy.isInitialized()) videoPresenter.detachView()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.daltelix.axxx.R.id.btn_scroll_top -> {
                findViewById<RecyclerView>(R.id.video_list)?.scrollToPosition(0)
            }
        }
    }

    override fun onLoadFailed(error: String) {
        if (pageIndex > 1) pageIndex--
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.let {
            it.finishRefresh()
            adapter?.loadMoreFail()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        videoPresenter.requestVideoList(
            VideoListRequest(
                pageIndex,
                pageSize,
                classifyId,
                false
            )
        )
    }

    override fun onLoadMoreRequested() {
        pageIndex++
        videoPresenter.requestVideoList(
            VideoListRequest(
                pageIndex,
                pageSize,
                classifyId,
                false
            )
        )
    }
}
