package com.quaronia.finevideo.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.module.detail.video.vm.VideoDetailVM
import unnamed.ImageLoader

/**
 * A page of the video detail screen (module/detail/video/VideoDetailActivity): the template at
 * [index] of the screen's list, showing its cover and name once its detail is loaded. The screen
 * loads the details and hands each to its page through [updateDetail] while the page has a view
 * ([canUpdate]); a page whose view is made later takes the detail the screen kept for its index.
 */
class VideoDetailFragment : Fragment(R.layout.fragment_video_detail) {

    private var templateId: String? = null
    private var detail: VideoDetailResponse? = null

    private val index: Int get() = requireArguments().getInt(ARG_INDEX)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        templateId = templateId ?: requireArguments().getString(ARG_TEMPLATE_ID)
        if (detail == null) {
            detail = ViewModelProvider(requireActivity())[VideoDetailVM::class.java].getCachedDetail(index)
        }
        showDetail()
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
    }

    companion object {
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
