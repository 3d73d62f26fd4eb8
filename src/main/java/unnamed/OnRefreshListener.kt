package unnamed

/** A pull-to-refresh listener: the served SmartRefreshLayout's. */
typealias OnRefreshListener = com.scwang.smart.refresh.layout.listener.OnRefreshListener
