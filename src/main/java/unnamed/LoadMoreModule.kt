package unnamed

/** BRVAH's load-more marker: an adapter that implements it gets its loadMoreModule. */
typealias LoadMoreModule = com.chad.library.adapter.base.module.LoadMoreModule
