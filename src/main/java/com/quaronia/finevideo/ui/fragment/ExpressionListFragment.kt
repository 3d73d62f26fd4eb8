package com.quaronia.finevideo.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener2
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.mvp.model.bean.DiyTemplateItem
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.ui.activity.EmojiEditActivity
import com.quaronia.finevideo.utils.FileUtils
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import java.io.File
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DataCallback
import unnamed.ImageLoader
import unnamed.ShareHelper
import unnamed.TemplateActionListener
import unnamed.TemplatePreviewManager

/** The expressions of one sort of the expression collection, from the server, as a grid of pictures. */
class ExpressionListFragment : Fragment() {

    private val expressions = ArrayList<VideoItem>()

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_video_list, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = expressions[position]
            holder.itemView.findViewById<android.widget.TextView>(R.id.tv_video_name).text = item.name
            ImageLoader.loadImage(holder.itemView.context, item.coverUrl, holder.itemView.findViewById<ImageView>(R.id.iv_video_cover), 8)
            holder.itemView.setOnClickListener { preview(holder.bindingAdapterPosition) }
        }

        override fun getItemCount() = expressions.size
    }

    fun getExpressions(): List<VideoItem> = expressions

    /** Opens an expression's preview as the emoji classify page does: save, share, share to QQ, edit. */
    private fun preview(position: Int) {
        val activity = requireActivity()
        val templates = expressions.map { DiyTemplateItem(it.id, it.name, it.coverUrl, it.templateType, it.templateLockType, "", it.itemType) }
        val title = getString(R.string.app_name)
        TemplatePreviewManager.getInstance().showPreview(activity, view, templates, position, object : TemplateActionListener {
            override fun onSave(item: DiyTemplateItem?) = download(item) { ToastUtils.showShort(R.string.toast_export_video_success) }
            override fun onShare(item: DiyTemplateItem?) = download(item) { ShareHelper.shareImage(activity, it.absolutePath, title, title) }
            override fun onShareQQ(item: DiyTemplateItem?) =
                download(item) { ShareHelper.shareToPlatform(activity, UMShareAPI.get(activity), SHARE_MEDIA.QQ, it) }
            override fun onEdit(item: DiyTemplateItem?) = startActivity(Intent(activity, EmojiEditActivity::class.java)
                .putExtra(EmojiEditActivity.EXTRA_ID, item?.id).putExtra(EmojiEditActivity.EXTRA_NAME, item?.name)
                .putExtra(EmojiEditActivity.EXTRA_TYPE, 4).putExtra(EmojiEditActivity.EXTRA_CATEGORY, requireArguments().getString(ARG_SORT_NAME))
                .putExtra(EmojiEditActivity.EXTRA_INDEX, position + 1))
        })
    }

    /** Downloads an expression's picture into the download folder, then hands the file on. */
    private fun download(item: DiyTemplateItem?, then: (File) -> Unit) {
        val url = item?.coverUrl?.takeIf { it.isNotEmpty() } ?: return
        DownloadTask.Builder(url, File(FileUtils.getDownloadDir(), url.substring(url.lastIndexOf('/') + 1)))
            .setPassIfAlreadyCompleted(false).build().enqueue(object : DownloadListener2() {
                override fun taskStart(task: DownloadTask) {}
                override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
                    val file = task.file
                    if (cause == EndCause.COMPLETED && file != null && file.exists()) then(file) else ToastUtils.showShort(R.string.toast_expression_download_fail)
                }
            })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = GridLayoutManager(inflater.context, 3)
        list.adapter = adapter
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val sortId = requireArguments().getString(ARG_SORT_ID)
        viewLifecycleOwner.lifecycleScope.launch {
            val page = withContext(Dispatchers.IO) {
                var answer: VideoListResponse? = null
                RetrofitHelper.request(LIST_PATH, VideoListRequest(1, PAGE_SIZE, sortId, false),
                    object : DataCallback<HttpResult<VideoListResponse>>() {
                        override fun onSuccess(result: HttpResult<VideoListResponse>) {
                            answer = result.data
                        }
                    }, Consumer { })
                answer
            }
            page?.videos?.also { expressions.clear() }?.forEach { expressions.addAll(it.videoTemplates) }
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        private const val ARG_SORT_ID = "sort_id"
        private const val ARG_SORT_NAME = "sort_name"
        private const val PAGE_SIZE = 40
        const val LIST_PATH = "diy/expression/list"

        @JvmStatic
        fun newInstance(sortId: String, sortName: String) = ExpressionListFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_SORT_ID, sortId)
                putString(ARG_SORT_NAME, sortName)
            }
        }
    }
}
