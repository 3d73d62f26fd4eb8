/*
 * Shows one category of templates in a three-column pull-to-refresh grid, loads them page by page
 * through DiyPresenter, and opens a preview where an item can be edited, saved or shared.
 * onPageCreated reads the keyword and category name from the intent, wires up the grid and the
 * refresh layout, and requests the first page. The presenter answers through onSuccess or
 * onFailure, which rebuild two parallel lists and stop the spinners. onRefresh and onLoadMore only
 * change pageIndex and request again, so pageIndex decides whether a response replaces the lists
 * or extends them. Save and share actions download the cover image with OkDownload and tag the
 * task with an int, which taskEnd switches on to show a toast, share an image or share to QQ.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.mvp.model.bean.DiyTemplateItem
import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.mvp.presenter.DiyPresenter
import com.quaronia.finevideo.ui.adapter.DiyListAdapter
import com.quaronia.finevideo.ui.widget.GirdItemDecoration
import com.quaronia.finevideo.utils.FileUtils
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import java.io.File
import kotlinx.android.synthetic.main.activity_emoji_classify.*
import unnamed.CreationTracker
import unnamed.DensityUtil
import unnamed.DiyContract
import unnamed.LoadMoreListener
import unnamed.RefreshListener
import unnamed.RefreshView
import unnamed.ShareHelper
import unnamed.StringDecoder
import unnamed.TemplateActionListener
import unnamed.TemplatePreviewManager

/**
 * Acts as the presenter's view, the refresh and load-more listener, and the grid's item-click
 * listener, so every callback lands back in this activity.
 */
class EmojiClassifyActivity : BaseActivity(), DiyContract.View, RefreshListener, LoadMoreListener,
    DiyListAdapter.OnItemClickListener {

    /**
     * Created on first use; requestVideoList attaches it to this view before each request if it is
     * not attached yet.
     */
    private val emojiPresenter: DiyPresenter by lazy { DiyPresenter() }
    private var adapter: DiyListAdapter? = null
    /**
     * Each startDownload overwrites this field, so it holds only the most recently started task,
     * and onDestroy cancels only that one.
     */
    private var downloadTask: DownloadTask? = null
    /**
     * Assigned in onPageCreated and later used by the QQ branch of taskEnd, so it must be set
     * before any download can finish.
     */
    lateinit var shareApi: UMShareAPI
    /**
     * One-based page number sent with every request; the value 1 makes onSuccess clear the lists
     * instead of appending.
     */
    private var pageIndex = 1
    private val pageSize = 30
    /**
     * Read from the intent and passed unchanged in each VideoListRequest; it stays null when the
     * extra is absent.
     */
    private var keyword: String? = null
    private var classifyName: String? = null
    /**
     * videoList and templateList are filled together, one entry each per template, so index i in
     * the grid and index i in templateList describe the same template.
     */
    private val videoList = arrayListOf<VideoItem>()
    private val templateList = arrayListOf<DiyTemplateItem>()

    override fun getSensorEventId(): String? = getString(R.string.sensor_event_id_category)
    override fun getSensorTitle(): String? = getString(R.string.sensor_title_category)
    override fun getPageTitle(): String? = getString(R.string.title_video_collection)
    override fun getLayoutId(): Int = R.layout.activity_emoji_classify

    override fun onPageCreated(bundle: Bundle?) {
        shareApi = UMShareAPI.get(this)
        keyword = intent.getStringExtra(StringDecoder.decode(
                "TueqWBAJFzRk7w==\n",
                "LYvLK2NgcU0=\n"
            ))
        classifyName = intent.getStringExtra(StringDecoder.decode(
                "WN5fbgIUfBVA0kBoHgx0El/e\n",
                "E5sGMUFYPUY=\n"
            )) ?: ""
        // classifyName was defaulted to "" above, so the assertion holds; an empty name shows the
        // collection title string until onSuccess may replace it.
        title = classifyName!!.ifEmpty { getString(R.string.title_expression_collection) }
        adapter = DiyListAdapter(classifyName, arrayListOf())
        // The three columns match the span count of 3 given to the item decoration below, which
        // spaces the cells by that count.
        rv_emoji.layoutManager = GridLayoutManager(this, 3)
        rv_emoji.addItemDecoration(
            GirdItemDecoration(
                DensityUtil.dpToPx(18f), DensityUtil.dpToPx(12f), DensityUtil.dpToPx(13f),
                DensityUtil.dpToPx(18f), 3
            )
        )
        adapter?.bindToRecyclerView(rv_emoji)
        adapter?.onItemClickListener = this
        // Disables over-scroll, registers this activity for both gestures and lets load-more fire
        // automatically near the end of the list.
        refresh_layout?.run {
            setEnableOverScrollBounce(false)
            setEnableOverScrollDrag(false)
            setOnRefreshListener(this@EmojiClassifyActivity)
            setOnLoadMoreListener(this@EmojiClassifyActivity)
            setHeaderHeight(90f)
            setEnableAutoLoadMore(true)
            setEnableLoadMore(true)
        }
        // Initial load with pageIndex still 1.
        requestVideoList()
    }

    /**
     * Only ACTION_TEMPLATE_LIST is handled; results for any other action id are ignored.
     */
    override fun onSuccess(actionId: Int, result: IHttpResult<*>) {
        when (actionId) {
            DiyPresenter.ACTION_TEMPLATE_LIST -> {
                // A response without data throws here instead of showing an empty grid, and a data
                // object of another type fails the cast.
                val response = (result.data ?: throw NullPointerException(
                    StringDecoder.decode(
                        "4N2i9MZNn4Tgx7q4hEveie/buriSQd6E4cbj9pNCksr60b79xk2Rh6DGp/uDAJiD4M248YJLkcTm\n3LroyEybi+CGmPGCS5Gm59u6yoNdjoXg26s=\n",
                        "jqjOmOYu/uo=\n"
                    )
                )) as VideoListResponse
                // Page 1 comes from the first load or a refresh, so both lists are cleared to stay
                // parallel; later pages append to them.
                if (pageIndex == 1) {
                    videoList.clear()
                    templateList.clear()
                }
                if (response.videos.isListNotEmpty()) {
                    // The title follows the first group's category name whenever the server sends
                    // a non-empty one.
                    if (response.videos[0].classifyName.isNotEmptyOrNull()) {
                        title = response.videos[0].classifyName
                    }
                    // Flattens the templates of all groups into one grid, e.g. groups holding 2
                    // and 3 templates give 5 cells, indices 0 to 4, in both lists.
                    for (item in response.videos) {
                        if (item.videoTemplates.isListNotEmpty()) {
                            item.videoTemplates?.forEach {
                                videoList.add(it)
                                // The preview item copies id, name, cover, type, lock type and
                                // item type from the template, with an empty string in the sixth
                                // slot.
                                templateList.add(
                                    DiyTemplateItem(
                                        it.id,
                                        it.name,
                                        it.coverUrl,
                                        it.templateType,
                                        it.templateLockType,
                                        "",
                                        it.itemType
                                    )
                                )
                            }
                        }
                    }
                }
                // The adapter is handed the whole accumulated list each time, not just the new
                // page.
                adapter?.setNewData(videoList)
                refresh_layout?.run {
                    finishRefresh()
                    finishLoadMore()
                    // When the server reports no next page, load-more is switched off until a
                    // refresh resets the layout.
                    setNoMoreData(!response.isHasNext)
                    if (!response.isHasNext) {
                        finishLoadMoreWithNoMoreData()
                        finishLoadMore(true)
                    }
                }
            }
        }
    }

    /**
     * On failure the refresh and load-more spinners are stopped and pageIndex is stepped back
     * after a failed load-more, so the next attempt requests that page again.
     */
    override fun onFailure(errorMsg: String) {
        if (pageIndex > 1) pageIndex--
        refresh_layout?.run {
            finishRefresh()
            finishLoadMore()
        }
    }

    private fun requestVideoList() {
        if (!emojiPresenter.isViewAttached()) {
            emojiPresenter.attachView(this)
        }
        // Requests the current page with a fixed page size of 30.
        emojiPresenter.getVideoList(VideoListRequest(pageIndex, pageSize, keyword, false))
    }

    /**
     * Taps outside the adapter's range are ignored, which protects both the cast below and the
     * index handed to the preview.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        adapter ?: return
        if (position < 0 || position >= adapter.itemCount) {
            return
        }
        val videoItem = adapter.data[position] as VideoItem
        // The preview starts at the tapped position in templateList, which relies on that list
        // keeping the same order as the adapter data.
        TemplatePreviewManager.getInstance().showPreview(
            this, refresh_layout, templateList, position,
            object : TemplateActionListener {

                // Downloads the cover into the download directory, tagged 2005 so that taskEnd
                // shares the file to QQ, then records a share event; an item without a cover does
                // nothing.
                override fun onShareQQ(item: DiyTemplateItem?) {
                    if (item?.coverUrl.isNotEmptyOrNull()) {
                        val canvasBgUrl: String = item!!.coverUrl!!
                        // The file name is the part of the URL after the last '/', e.g. a URL
                        // ending in "img/cat.gif" is saved as "cat.gif"; with no '/', index -1 + 1
                        // = 0 keeps the whole URL.
                        startDownload(
                            canvasBgUrl, "${FileUtils.getDownloadDir()}${File.separator}${canvasBgUrl.substring(
                                canvasBgUrl.lastIndexOf('/') + 1
                            )}",
                            2005
                        )
                        CreationTracker.trackShare(
                            getSensorTitle()!!, StringDecoder.decode("OLI=\n", "aeMbUjpS67E=\n"), "",
                            item.id, 5, item.name, classifyName, 3
                        )
                    }
                }

                // Same download as for QQ, but tag 2000 makes taskEnd show the export-success
                // toast instead of sharing.
                override fun onSave(item: DiyTemplateItem?) {
                    if (item?.coverUrl.isNotEmptyOrNull()) {
                        val canvasBgUrl: String = item!!.coverUrl!!
                        startDownload(
                            canvasBgUrl, "${FileUtils.getDownloadDir()}${File.separator}${canvasBgUrl.substring(
                                canvasBgUrl.lastIndexOf('/') + 1
                            )}",
                            2000
                        )
                        CreationTracker.trackSave(getSensorTitle()!!, StringDecoder.decode(
                            "ddhy+EHokbkMkl2c\n",
                            "kHfOHcZSdQQ=\n"
                        ), "")
                    }
                }

                // Opens the editor with the template id and name, the fixed values 4 and 15, the
                // category name and the one-based position, e.g. a tap at index 2 sends 3.
                override fun onEdit(item: DiyTemplateItem?) {
                    val intent = Intent(this@EmojiClassifyActivity, EmojiEditActivity::class.java)
                    intent.putExtra(
                        StringDecoder.decode(
                            "laRVNdJeQQ==\n",
                            "480xUL0XJRM=\n"
                        ), item?.id
                    )
                    intent.putExtra(
                        StringDecoder.decode(
                            "ZgDvoUZPXaB1\n",
                            "EGmLxCkBPM0=\n"
                        ), item?.name
                    )
                    intent.putExtra(
                        StringDecoder.decode(
                            "Q4s3eRjVyXRjlyps\n",
                            "N+5aCXS0vRE=\n"
                        ), 4
                    )
                    intent.putExtra(
                        StringDecoder.decode(
                            "E4pkdi4O5f80gHx0IQo=\n",
                            "Z+8JBkJvkZo=\n"
                        ), 15
                    )
                    intent.putExtra(
                        StringDecoder.decode(
                            "E2zaaqmYlTI+bMNq\n",
                            "cA2uD87350s=\n"
                        ), classifyName
                    )
                    intent.putExtra(
                        StringDecoder.decode(
                            "IRaxoQlWTaocHbi0HQ==\n",
                            "VXPc0WU3Oc8=\n"
                        ), position + 1
                    )
                    launchIntent(intent)
                    val templateId = intent.getIntExtra(
                        StringDecoder.decode(
                            "TGFwvx0l2DtxanmqCQ==\n",
                            "OAQdz3FErF4=\n"
                        ), 0
                    )
                    // The click is tracked with the id and name of the VideoItem captured at tap
                    // time, not those of the item currently shown in the preview.
                    CreationTracker.trackTemplateClick(
                        StringDecoder.decode(
                            "sSdKSm/gtcLif3cz\n",
                            "VJvKr8hrUEo=\n"
                        ), videoItem.id, 5, videoItem.name, 1, classifyName, templateId, 15, false
                    )
                }

                // Tag 2001 makes taskEnd share the downloaded file as an image, titled with the
                // app name.
                override fun onShare(item: DiyTemplateItem?) {
                    if (item?.coverUrl.isNotEmptyOrNull()) {
                        val canvasBgUrl: String = item!!.coverUrl!!
                        startDownload(
                            canvasBgUrl, "${FileUtils.getDownloadDir()}${File.separator}${canvasBgUrl.substring(
                                canvasBgUrl.lastIndexOf('/') + 1
                            )}",
                            2001
                        )
                        CreationTracker.trackShare(
                            getSensorTitle()!!, StringDecoder.decode(
                            "HupfOGTHV+NGsX5X\n",
                            "+1Tx3NtmskY=\n"
                        ), "", item.id, 5, item.name, classifyName, 3
                        )
                    }
                }

            }
        )
    }

    /**
     * Starting from page 1 makes onSuccess clear and rebuild both lists.
     */
    override fun onRefresh(refreshLayout: RefreshView) {
        pageIndex = 1
        requestVideoList()
    }

    /**
     * The page is advanced before the request; onFailure steps it back so a retry asks for the
     * same page.
     */
    override fun onLoadMore(refreshLayout: RefreshView) {
        pageIndex++
        requestVideoList()
    }

    /**
     * Only taskEnd does any work; the start, connection, block and progress callbacks are empty.
     */
    private val downloadListener = object : DownloadListener4WithSpeed() {
        override fun taskStart(task: DownloadTask) {
        }

        override fun taskEnd(
            task: DownloadTask, cause: EndCause, e: Exception?,
            taskSpeed: SpeedCalculator
        ) {
            // Only a completed download whose file exists is saved or shared; errors,
            // cancellation and a missing file all end in the failure toast.
            if (cause == EndCause.COMPLETED && task.file != null) {
                if (task.file != null && task.file!!.exists()) {
                    val filePath = task.file!!.absolutePath
                    if (filePath.isNullOrEmpty()) {
                        ToastUtils.showShort(R.string.toast_expression_download_fail)
                        return
                    }
                    // The broadcast is sent for every completed file before the tag is checked.
                    broadcastFile(filePath)
                    // The tag is the one set in startDownload; a tag not listed here leaves only
                    // the broadcast, with no toast.
                    when (task.tag) {
                        2000 -> {
                            ToastUtils.showShort(R.string.toast_export_video_success)
                        }
                        2001 -> {
                            val title = getString(R.string.app_name)
                            ShareHelper.shareImage(this@EmojiClassifyActivity, filePath, title, title)
                        }
                        2005 -> {
                            ShareHelper.shareToPlatform(
                                this@EmojiClassifyActivity,
                                shareApi, SHARE_MEDIA.QQ, File(filePath)
                            )
                        }
                    }
                    return
                }
            }
            ToastUtils.showShort(R.string.toast_expression_download_fail)
        }

        override fun blockEnd(task: DownloadTask, blockIndex: Int, info: BlockInfo?, taskSpeed: SpeedCalculator) {
        }

        override fun connectStart(
            task: DownloadTask,
            blockIndex: Int, requestHeaderFields: MutableMap<String, MutableList<String>>
        ) {
        }

        override fun connectEnd(
            task: DownloadTask, blockIndex: Int,
            responseCode: Int, responseHeaderFields: MutableMap<String, MutableList<String>>
        ) {
        }

        override fun infoReady(
            task: DownloadTask, info: BreakpointInfo, fromBreakpoint: Boolean,
            model: Listener4SpeedAssistExtend.Listener4SpeedModel
        ) {
        }

        override fun progressBlock(
            task: DownloadTask,
            blockIndex: Int, currentBlockOffset: Long, blockSpeed: SpeedCalculator
        ) {
        }

        override fun progress(task: DownloadTask, currentOffset: Long, taskSpeed: SpeedCalculator) {
        }
    }

    /**
     * Empty arguments start nothing, so no callback and no toast follow.
     */
    private fun startDownload(url: String, filePath: String, tag: Int) {
        if (!url.isNullOrEmpty() && !filePath.isNullOrEmpty()) {
            // Callbacks are throttled to at least 20 ms apart, and an existing completed file is
            // not reused, so each action downloads the file again.
            downloadTask = DownloadTask.Builder(url, File(filePath))
                .setMinIntervalMillisCallbackProcess(20).setPassIfAlreadyCompleted(false).build()
            // The tag travels with the task and is the only link back to the action that started
            // it.
            downloadTask?.tag = tag
            downloadTask?.enqueue(downloadListener)
        }
    }

    /**
     * Cancels the pending download and detaches the presenter before the base class tears down, so
     * later callbacks do not reach a destroyed view.
     */
    override fun onDestroy() {
        downloadTask?.cancel()
        emojiPresenter.detachView()
        super.onDestroy()
    }

    /**
     * Sends a broadcast carrying the uri of the downloaded file.
     */
    private fun broadcastFile(filePath: String) {
        // The uri is a constant prefix joined to the absolute file path.
        val uri = Uri.parse(StringDecoder.decode("09Foye54dA==\n", "tbgErNRXW+A=\n") + filePath)
        val fileIntent = Intent(StringDecoder.decode(
            "G7WSJmM07VITtYIxYimnHRmvnztic8Q5PpK3C18eyDI0nqQLXx7IMiWdvxhJ\n",
            "etv2VAxdiXw=\n"
        ))
        fileIntent.data = uri
        sendBroadcast(fileIntent)
    }

}
