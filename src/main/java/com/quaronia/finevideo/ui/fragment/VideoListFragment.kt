package com.quaronia.finevideo.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.module.detail.face.FaceDetailActivity
import com.quaronia.finevideo.module.detail.video.VideoDetailActivity
import com.quaronia.finevideo.module.photosing.detail.page.PhotoSingDetailActivity
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.ui.adapter.VideoListAdapter
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DataCallback
import unnamed.Event
import unnamed.EventBus
import unnamed.StringDecoder
import unnamed.TemplateTypeChecker
import unnamed.VideoLoadMoreView

/**
 * The videos of one category (or of a face's play way) in a grid through [VideoListAdapter], with
 * its feed ad slots, asked for when the page is first shown and again on each reload, the next page
 * while the answer has one; each answer (or failure) is told on the event bus as event 20019, which
 * ends the effects page's pull-to-refresh, as the other list pages do.
 */
class VideoListFragment : Fragment(), VideoListAdapter.OnItemClickListener, VideoListAdapter.RequestLoadMoreListener {

    private var loaded = false
    private var page = 1
    private lateinit var adapter: VideoListAdapter

    /** The category the page lists. */
    val faceId: String
        get() = requireArguments().getString(ARG_FACE_ID, "")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_video_list, container, false)
        val list = root.findViewById<RecyclerView>(R.id.video_list)
        loaded = false // a page the pager puts back draws a new, empty list
        list.layoutManager = GridLayoutManager(requireContext(), 2)
        adapter = VideoListAdapter(R.layout.item_video_list, ArrayList(), requireArguments().getString(ARG_FACE_NAME), 2, false)
        adapter.apply {
            setItemClickListener(this@VideoListFragment)
            bindToRecyclerView(list)
            setLoadMoreView(VideoLoadMoreView())
            setPreLoadNumber(15)
            setOnLoadMoreListener(this@VideoListFragment, list)
        }
        return root
    }

    override fun onResume() {
        super.onResume()
        if (!loaded || requireArguments().getBoolean(ARG_AUTO_REFRESH)) reloadList()
    }

    /** Asks for the first page again and shows it. */
    fun reloadList() {
        loaded = true
        page = 1
        load()
    }

    override fun onLoadMoreRequested() {
        page++
        load()
    }

    private fun load() {
        val arguments = requireArguments()
        val request = VideoListRequest(faceId, arguments.getInt(ARG_FACE_TYPE)).apply { pageSize = PAGE_SIZE; page = this@VideoListFragment.page }
        viewLifecycleOwner.lifecycleScope.launch {
            val answer = withContext(Dispatchers.IO) { fetch(request) }
            val videos = answer?.videos?.firstOrNull()?.videoTemplates ?: emptyList()
            if (request.page == 1) adapter.setNewData(videos) else adapter.addData(videos)
            when {
                answer == null -> {
                    if (page == request.page) page--
                    adapter.loadMoreFail()
                }
                answer.isHasNext -> adapter.loadMoreComplete()
                else -> adapter.loadMoreEnd()
            }
            EventBus.getDefault().post(Event(20019, null))
        }
    }

    override fun onItemClick(view: View?, position: Int) {
        open(adapter.getItem(position - adapter.headerLayoutCount), position)
    }

    /**
     * Opens a template as the category page does (VideoCategoryActivity.onItemClick): a face
     * template in its detail (a singing photo's own), any other video in the video detail.
     */
    private fun open(video: VideoItem, position: Int) {
        val type = video.templateType ?: 1
        val name = requireArguments().getString(ARG_FACE_NAME)
        val templates = adapter.data.filter { it.itemType == 1 || it.itemType == 3 || it.itemType == 5 }
        val ids = templates.mapTo(ArrayList()) { it.id ?: "" }
        val index = ids.indexOf(video.id)
        when {
            video.itemType == 1 && TemplateTypeChecker.isPhotoSingType(type, video.videoType) ->
                PhotoSingDetailActivity.launch(requireContext(), index, name, ids)
            video.itemType == 3 || video.itemType == 1 && TemplateTypeChecker.isSupportedTemplate(type, video.videoType) ->
                FaceDetailActivity.start(requireContext(), index, name, ids)
            video.itemType == 1 -> startActivity(Intent(requireContext(), VideoDetailActivity::class.java)
                .putExtra(StringDecoder.decode("", ""), templates.mapTo(ArrayList()) { VideoTemplateItem().apply { exchangeByVideoItem(it) } })
                .putExtra(StringDecoder.decode("", ""), 2)
                .putExtra(StringDecoder.decode("", ""), name)
                .putExtra(StringDecoder.decode("", ""), position)
                .putExtra(StringDecoder.decode("", ""), index))
        }
    }

    /** [reloadList] under the name the effects page calls it by. */
    fun refreshCurrentList() = reloadList()

    private fun fetch(request: VideoListRequest): VideoListResponse? {
        var page: VideoListResponse? = null
        RetrofitHelper.request(
            PATH,
            request,
            object : DataCallback<HttpResult<VideoListResponse>>() {
                override fun onSuccess(result: HttpResult<VideoListResponse>) {
                    page = result.data
                }
            },
            Consumer { page = null }
        )
        return page
    }

    companion object {
        private const val PATH = "video/list"
        private const val PAGE_SIZE = 20
        private const val ARG_INDEX = "index"
        private const val ARG_FACE_ID = "face_id"
        private const val ARG_FACE_NAME = "face_name"
        private const val ARG_FACE_TYPE = "face_type"
        private const val ARG_IS_SHOWN = "is_shown"
        private const val ARG_IS_SUPPORT_TOPIC = "is_support_topic"
        private const val ARG_IS_SEARCH_RESULT = "is_search_result"
        private const val ARG_AUTO_REFRESH = "auto_refresh"

        fun newInstance(
            index: Int,
            faceId: String,
            faceName: String,
            faceType: Int,
            isShown: Boolean = false,
            isSupportTopic: Boolean = false,
            isSearchResult: Boolean = false,
            autoRefresh: Boolean = false
        ) = VideoListFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_INDEX, index)
                putString(ARG_FACE_ID, faceId)
                putString(ARG_FACE_NAME, faceName)
                putInt(ARG_FACE_TYPE, faceType)
                putBoolean(ARG_IS_SHOWN, isShown)
                putBoolean(ARG_IS_SUPPORT_TOPIC, isSupportTopic)
                putBoolean(ARG_IS_SEARCH_RESULT, isSearchResult)
                putBoolean(ARG_AUTO_REFRESH, autoRefresh)
            }
        }
    }
}
