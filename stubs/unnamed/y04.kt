// Stands in for SmartRefreshLayout's RefreshLayout under its name in a shrunk build of the library
// (y04), the type of the layout a refresh listener is handed: the served 2.1.0's RefreshLayout.
package unnamed

typealias y04 = com.scwang.smart.refresh.layout.api.RefreshLayout
