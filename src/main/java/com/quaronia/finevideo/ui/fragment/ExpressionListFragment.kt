package com.quaronia.finevideo.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DataCallback
import unnamed.ImageLoader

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
        }

        override fun getItemCount() = expressions.size
    }

    fun getExpressions(): List<VideoItem> = expressions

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
            page?.videos?.forEach { expressions.addAll(it.videoTemplates) }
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
