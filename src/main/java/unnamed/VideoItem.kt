package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 播放列表的一项：项的视图、视频地址与标签（素材 id）。No file in the first commit: written from
 * its callers.
 */
class VideoItem(val viewHolder: BaseViewHolder, val url: String, val tag: String)
