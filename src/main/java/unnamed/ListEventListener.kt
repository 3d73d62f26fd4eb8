package unnamed

/** A list's refresh and load-more listener: the served SmartRefreshLayout's. */
typealias ListEventListener = com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/** The refresh layout a list listener is handed. */
typealias RefreshHost = RefreshLayout
