package unnamed

/** The refresh layout a refresh listener is handed: the served SmartRefreshLayout's ([y04]). */
typealias RefreshLayout = y04
