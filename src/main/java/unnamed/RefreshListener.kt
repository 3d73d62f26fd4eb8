package unnamed

/** A pull-to-refresh listener: the served SmartRefreshLayout's, as [OnRefreshListener]. */
typealias RefreshListener = com.scwang.smart.refresh.layout.listener.OnRefreshListener

/** A load-more listener: the served SmartRefreshLayout's. */
typealias LoadMoreListener = com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

/** The refresh layout a refresh or load-more listener is handed, as [RefreshLayout]. */
typealias RefreshView = RefreshLayout
