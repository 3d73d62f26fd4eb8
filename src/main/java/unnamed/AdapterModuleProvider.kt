package unnamed

import com.chad.library.adapter.base.module.LoadMoreModule

/** BRVAH 的加载更多模块：适配器实现它即有 loadMoreModule */
typealias AdapterModuleProvider = LoadMoreModule
