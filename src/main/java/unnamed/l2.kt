package unnamed

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/** Glide 的请求选项（缩减构建里的名字） */
typealias l2 = RequestOptions

/** Glide 的磁盘缓存策略（缩减构建里的名字） */
typealias u6e06u66d3u66d3u66d3 = DiskCacheStrategy
