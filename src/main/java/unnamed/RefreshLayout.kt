package unnamed

/** The refresh layout a refresh listener is handed: the served SmartRefreshLayout's. */
typealias RefreshLayout = com.scwang.smart.refresh.layout.api.RefreshLayout
