package com.quaronia.finevideo.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseMvpActivity
import com.quaronia.finevideo.http.bean.LikeInfoResponse
import com.quaronia.finevideo.http.bean.UserVideoRequest
import com.quaronia.finevideo.http.bean.VideoDownLoadRequest
import com.quaronia.finevideo.http.bean.VideoDownResponse
import com.quaronia.finevideo.http.bean.VideosByDataResponse
import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import com.quaronia.finevideo.mvp.presenter.MiVideoPresenter
import com.quaronia.finevideo.ui.adapter.HistoryVideoAdapter
import com.quaronia.finevideo.utils.FileUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.util.Date
import kotlinx.android.synthetic.main.activity_history_creation.*
import unnamed.ActivityContract
import unnamed.DoubleClickGuard
import unnamed.CreationTracker
import unnamed.Event
import unnamed.RxBus
import unnamed.ListEventListener
import unnamed.Logger
import unnamed.RefreshHost
import unnamed.StringDecoder
import unnamed.UserManager
import unnamed.VideoCallbacks

class HistoryCreationActivity : BaseMvpActivity(), VideoCallbacks.RequestCallback,
    HistoryVideoAdapter.OnItemChildClickListener, View.OnClickListener, ActivityContract,
    ListEventListener {
    private var videoCount = 0
    private var visitCount = 0
    private var filePath: String? = null
    private var hasExported = false
    private var selectedVideo: VideosByDataResponse.VideoListBean.VideosBean? = null
    private var videosResponse: VideosByDataResponse? = null
    private var adapter: HistoryVideoAdapter? = null
    private var hasDeleted = false
    private var page = 1
    private var pageSize = 30
    private var selectedPosition = -1
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun getLayoutId() = R.layout.activity_history_creation

    private lateinit var presenter: MiVideoPresenter

    fun getPresenter(): MiVideoPresenter = presenter

    fun setPresenter(presenter: MiVideoPresenter) {
        this.presenter = presenter
    }

    override fun initView(savedInstanceState: Bundle?) {
        setPresenter(MiVideoPresenter())
        getPresenter().attachView(this)
        tv_title.text = getString(R.string.title_my_history)
        val emptyView = View.inflate(this, R.layout.layout_mine_child_common_empty, null)
        refresh_layout.setOnRefreshListener(this)
        refresh_layout.setOnLoadMoreListener(this)
        refresh_layout.setHeaderHeight(90f)
        refresh_layout.setEnableAutoLoadMore(true)
        refresh_layout.setEnableLoadMore(true)
        adapter = HistoryVideoAdapter(R.layout.item_my_history, mutableListOf())
        // 设置3列的网格布局
        rv_my_creation.layoutManager = GridLayoutManager(this, 3)
        rv_my_creation.itemAnimator = null
        adapter?.setEmptyView(emptyView)
        adapter?.emptyView?.visibility = View.GONE
        rv_my_creation.setHasFixedSize(true)
        adapter?.bindToRecyclerView(rv_my_creation)
        adapter?.setOnItemChildClickListener(this)
        loadVideos(page)
        //监听返回按钮的事件
        iv_back.setOnClickListener(this)
    }

    private fun loadVideos(page: Int) {
        val userId = UserManager.getUserId()
        userId?.let {
            getPresenter().getUserVideos(
                UserVideoRequest(page, userId, pageSize)
            )
        }
    }

    override fun onResult(reqId: String, result: IHttpResult<*>) {
        when (reqId) {
            StringDecoder.decode("", "") -> {
                /** 删除视频成功后重新加载第一页 */
                if (result.code == 0) {
                    if (selectedPosition != -1) {
                        if (adapter?.data!!.size == 0) {
                            adapter?.emptyView!!.visibility = View.VISIBLE
                        }
                        selectedPosition = -1
                        page = 1
                        loadVideos(page)
                        hasDeleted = true
                    }
                }
            }
            StringDecoder.decode("", "") -> {
                /** 获取用户视频列表 */
                val response: VideosByDataResponse = result.data as VideosByDataResponse
                videosResponse = response
                videoCount = response.videoCount
                visitCount = response.visitCount
                if (isNotEmptyList(response.videoList)) {
                    val temp: MutableList<VideosByDataResponse.VideoListBean.VideosBean> =
                        mutableListOf()
                    for (bean in response.videoList) {
                        if (isNotEmptyList(bean.videos)) {
                            temp.addAll(bean.videos)
                        }
                    }
                    /** 当是第一页的时候需要添加Header */
                    if (response.currPage == 1) {
                        val header = LayoutInflater.from(getContext())
                            .inflate(R.layout.layout_my_creation_header, null)
                        val tvHeader = header.findViewById<TextView>(R.id.tv_header)
                        tvHeader.text = getContext().getString(R.string.text_mini_program_tip)
                        adapter?.setHeaderView(header)
                        adapter?.setNewData(temp)
                    } else {
                        adapter?.addData(temp)
                    }
                } else if (response.currPage == 1) {
                    adapter?.setNewData(mutableListOf())
                    adapter?.emptyView!!.visibility = View.VISIBLE
                }
                // 处理刷新状态或加载完成状态等
                refresh_layout.finishRefresh()
                refresh_layout.finishLoadMore()
                refresh_layout.setNoMoreData(!response.isHasNext)
                if (!response.isHasNext) {
                    refresh_layout.finishLoadMoreWithNoMoreData()
                    refresh_layout.finishLoadMore(true)
                }
            }
            StringDecoder.decode("", "") -> {
                /** 获取视频的下载链接地址 **/
                val response: VideoDownResponse = result.data as VideoDownResponse
                if (!TextUtils.isEmpty(response.downloadUrl)) {
                    filePath = FileUtils.getDownloadDir() + File.separator + selectedVideo?.id +
                            StringDecoder.decode("", "")
                    getPresenter().downloadVideo(
                        response.downloadUrl, File(FileUtils.getDownloadDir()),
                        selectedVideo?.id + StringDecoder.decode("", "")
                    )
                } else {
                    showToastRes(R.string.toast_video_no_down)
                }
            }
            StringDecoder.decode("", "") -> {
                /** 文件存在时才保存到本地数据库 */
                if (File(filePath).exists()) {
                    selectedVideo?.let { mineVideo ->
                        Logger.log(null, StringDecoder.decode("", "") + filePath)
                        val videos = UploadVideo()
                        videos.title = mineVideo.name
                        videos.filePath = filePath
                        videos.coverUrl = mineVideo.coverUrl
                        videos.fileName = filePath?.substring(filePath!!.lastIndexOf(StringDecoder.decode("", "")) + 1)
                        videos.templateId = mineVideo.videoTemplateId
                        videos.createDate = Date()
                        videos.needPonit = true
                        videos.saveAsync()?.listen {
                            hasExported = true
                            showToastRes(R.string.text_export_to_creation)
                        }
                    }
                }
            }
            StringDecoder.decode("", "") -> {
                /** 点赞用户信息，刷新对应的条目 */
                val response: LikeInfoResponse = result.data as LikeInfoResponse
                selectedVideo?.setAllLikeUser(response.likeUser)
                selectedVideo?.setShowAllUser(true)
                adapter?.notifyItemChanged(selectedPosition)
            }
        }
    }

    override fun onRequestFinished(reqId: String) {
        val refreshLayout: SmartRefreshLayout = refresh_layout
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        videosResponse?.let {
            refreshLayout.setNoMoreData(!it.isHasNext)
            if (!it.isHasNext) {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            com.daltelix.axxx.R.id.iv_back -> this.goBack()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onDestroy() {
        disposables.clear()
        if (hasExported) {
            /** 有视频导出保存时发送事件 */
            RxBus.getInstance().post(Event(10011))
            RxBus.getInstance().post(Event(10010))
        }
        if (hasDeleted) {
            /** 有视频被删除时发送事件 */
            RxBus.getInstance().post(Event(10012))
        }
        super.onDestroy()
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        if (DoubleClickGuard.isFastClick()) {
            return
        }
        if (adapter != null) {
            selectedVideo = adapter.getItem(position) as VideosByDataResponse.VideoListBean.VideosBean
            selectedPosition = position
            when (view?.id) {
                R.id.iv_mine_cover -> {
                    val intent = Intent(this, FullPlayActivity::class.java)
                    intent.putExtra(StringDecoder.decode("", ""), selectedVideo!!.videoId)
                    intent.putExtra(StringDecoder.decode("", ""), selectedVideo!!.coverUrl)
                    intent.putExtra(StringDecoder.decode("", ""), selectedVideo!!.id)
                    launchIntent(intent)
                    CreationTracker.track(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "")
                }
                R.id.tv_mine_download -> {
                    if (!TextUtils.isEmpty(selectedVideo?.videoId)) {
                        getPresenter().getVideoDownloadUrl(
                            VideoDownLoadRequest(selectedVideo!!.id, false, false)
                        )
                    } else {
                        showToast(getString(R.string.text_no_file))
                        return
                    }
                    CreationTracker.track(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""), "")
                }
                R.id.tv_mine_delete -> {
                    showConfirmDialog(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        { dialog, which ->
                            if (!isVideoBusy(selectedVideo!!.id)) {
                                getPresenter().deleteVideo(selectedVideo!!.id)
                                CreationTracker.trackDelete(selectedVideo?.id, 1, selectedVideo?.name, selectedVideo!!.progressState)
                            }
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                        }, StringDecoder.decode("", ""), null
                    )
                    CreationTracker.track(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "")
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshHost) {
        page = 1
        loadVideos(page)
    }

    override fun onLoadMore(refreshLayout: RefreshHost) {
        loadVideos(++page)
    }

    override fun getSensorEventId(): String = getString(R.string.sensor_event_id_history_creation)

    override fun getSensorTitle(): String = getString(R.string.sensor_title_history_creation)

    override fun getSensorPageName(): String? = null
}
