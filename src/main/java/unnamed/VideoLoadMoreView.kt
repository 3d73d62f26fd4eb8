package unnamed

import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The load-more row of the video lists: BRVAH's own loading, failed, end and complete views. */
class VideoLoadMoreView : BaseLoadMoreView() {
    private val row = SimpleLoadMoreView()

    override fun getRootView(parent: ViewGroup) = row.getRootView(parent)

    override fun getLoadingView(holder: BaseViewHolder) = row.getLoadingView(holder)

    override fun getLoadComplete(holder: BaseViewHolder) = row.getLoadComplete(holder)

    override fun getLoadEndView(holder: BaseViewHolder) = row.getLoadEndView(holder)

    override fun getLoadFailView(holder: BaseViewHolder) = row.getLoadFailView(holder)
}
