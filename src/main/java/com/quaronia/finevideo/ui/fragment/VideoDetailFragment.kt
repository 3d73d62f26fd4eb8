package com.quaronia.finevideo.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.aliyun.vodplayer.media.AliyunPlayAuth
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.PlayRequest
import com.quaronia.finevideo.http.bean.PlayResponse
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.module.detail.video.vm.VideoDetailVM
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.ui.widget.CommonVideoView
import io.reactivex.disposables.Disposable
import unnamed.DataCallback
import unnamed.Event
import unnamed.EventBus
import unnamed.ImageLoader

/**
 * A page of the video detail screen (module/detail/video/VideoDetailActivity): the template at
 * [index] of the screen's list, showing its cover and name once its detail is loaded, and its video
 * once the server hands out the play auth. The screen loads the details and hands each to its page
 * through [updateDetail] while the page has a view ([canUpdate]); a page whose view is made later
 * takes the detail the screen kept for its index. The page in front plays; the screen's event 20002
 * with this page's template id plays it, 20001 pauses it.
 */
class VideoDetailFragment : Fragment(R.layout.fragment_video_detail) {

    private var templateId: String? = null
    private var detail: VideoDetailResponse? = null
    private var events: Disposable? = null
    private var playAuthRequest: Disposable? = null

    private val index: Int get() = requireArguments().getInt(ARG_INDEX)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        templateId = templateId ?: requireArguments().getString(ARG_TEMPLATE_ID)
        if (detail == null) {
            detail = ViewModelProvider(requireActivity())[VideoDetailVM::class.java].getCachedDetail(index)
        }
        val player = view.findViewById<CommonVideoView>(R.id.cvv_video)
        player.setOnFirstFrameStartListener { view.findViewById<View>(R.id.iv_cover).isVisible = false }
        events = EventBus.getDefault().toObservable(Event::class.java).subscribe { event ->
            // 20001: pause; 20002: play the template whose id it carries
            if (event.code == 20001) {
                player.pausePlay()
                player.setCanPlay(false)
            } else if (event.code == 20002 && event.data == templateId) {
                player.resumePlay()
                player.setCanPlay(true)
            }
        }
        showDetail()
    }

    override fun onPause() {
        super.onPause()
        view?.findViewById<CommonVideoView>(R.id.cvv_video)?.apply {
            pausePlay()
            setCanPlay(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        events?.dispose()
        playAuthRequest?.dispose()
        playAuthRequest = null
        view?.findViewById<CommonVideoView>(R.id.cvv_video)?.releasePlayer()
    }

    /** Whether the page has its view, so that a detail handed to it shows at once. */
    fun canUpdate(): Boolean = view != null

    /** Shows the loaded detail of the template templateId. */
    fun updateDetail(templateId: String?, detail: VideoDetailResponse?) {
        this.templateId = templateId
        this.detail = detail
        showDetail()
    }

    /** Whether the page took the back key for itself; it has nothing of its own (no popup) to close. */
    fun handleBackPressed(): Boolean = false

    private fun showDetail() {
        val root = view ?: return
        val shown = detail ?: return
        root.findViewById<TextView>(R.id.tv_name).text = shown.name
        ImageLoader.loadImage(requireContext(), shown.coverUrl, root.findViewById<ImageView>(R.id.iv_cover))
        val videoId = shown.videoId
        if (playAuthRequest != null || videoId.isNullOrEmpty()) return
        playAuthRequest = RetrofitHelper.request(PLAY_AUTH_PATH, PlayRequest(videoId, templateId, 1),
            object : DataCallback<HttpResult<PlayResponse>>() {
                override fun onSuccess(result: HttpResult<PlayResponse>) {
                    val playAuth = AliyunPlayAuth.AliyunPlayAuthBuilder()
                    playAuth.setVid(videoId)
                    playAuth.setPlayAuth(result.data.playAuth)
                    // Only the page in front (the one resumed) starts at once.
                    root.findViewById<CommonVideoView>(R.id.cvv_video).apply {
                        setAutoPlay(isResumed)
                        prepare(playAuth.build())
                    }
                }
            })
    }

    companion object {
        /** The play auth address, as the first commit's ExitVipWithTryTimesDialog asks it. */
        private const val PLAY_AUTH_PATH = "nice-finevideo-service/api/alivod/play_auth/get"
        private const val ARG_SHARE_URL = "share_url"
        private const val ARG_SELECTED_INDEX = "selected_index"
        private const val ARG_INDEX = "index"
        private const val ARG_TEMPLATE_ID = "template_id"

        fun newInstance(shareUrl: String?, selectedIndex: Int, index: Int, templateId: String?) =
            VideoDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_SHARE_URL, shareUrl)
                    putInt(ARG_SELECTED_INDEX, selectedIndex)
                    putInt(ARG_INDEX, index)
                    putString(ARG_TEMPLATE_ID, templateId)
                }
            }
    }
}
